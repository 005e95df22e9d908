/*
 * Hosts the main screen: a toolbar showing the school name and a two-page tab pager holding the
 * home and personal-center fragments. initialized sets up push notifications and registers the
 * activity as SchoolModel's result callback. It then starts two background fetches. The school
 * record, on success, replaces the title text and is published through BaseApplication; the
 * friends-circle user profile is written into the "UserId" shared preferences file. The
 * swipe-refresh layout stays disabled, and a second back press within two seconds closes the
 * activity.
 */
package com.prireza.kindergartenfamily.activity.home;

import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.adapter.TabPagerAdapter;
import com.prireza.kindergartenfamily.api.Api;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BaseFragment;
import com.prireza.kindergartenfamily.bean.SchoolData;
import com.prireza.kindergartenfamily.bean.UserData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.helper.ApplicationHelper;
import com.prireza.kindergartenfamily.helper.CommonUtil;
import com.prireza.kindergartenfamily.helper.PreferencesHelper;
import com.prireza.kindergartenfamily.model.SchoolModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import retrofit2.adapter.rxjava.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements ResultCallback<BaseData<SchoolData>>{

    @Bind(R.id.title_toolbar) protected Toolbar mToolbar;
    @Bind(R.id.title_text) protected TextView mTitleText;
    @Bind(R.id.tab_main_vp) protected ViewPager mTabViewPager;
    @Bind(R.id.tab_main_tl) protected TabLayout mTabLayout;
    @Bind(R.id.home_swipe) protected SwipeRefreshLayout mRefreshLayout;
    /**
     * Tab titles, in the same order as the fragments added in initTabLayout; TabPagerAdapter
     * receives both.
     */
    private String[] mTabName = {"首页", "我"};
    /**
     * Static, so the pending-exit flag is shared by every MainActivity instance; onBackPressed
     * sets it and a timer clears it two seconds later.
     */
    private static boolean isExit = false;
    private UserData mUser = null;
    private HomeFragment mHome = new HomeFragment();
    private CenterFragment mCenter = new CenterFragment();
    private SchoolModel mSchool;
    /**
     * Starts as an empty SchoolData in initialized and is replaced by the first element of each
     * successful school response.
     */
    protected SchoolData mSchoolData;
    /**
     * Run on a plain Thread from initialized, so mSchool.getSchool is called off the UI thread;
     * mSchool must already be assigned when the thread starts, which initialized ensures.
     */
    Runnable downloadRun = new Runnable() {
        @Override
        public void run() {
            getData();
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }


    /**
     * SchoolModel gets its callback before any request is made. downloadRun and
     * getFriendsCircleUser each run on a background thread, so the toolbar and tabs are built
     * without waiting for them.
     */
    @Override
    protected void initialized() {
        super.initialized();
        mSchoolData=new SchoolData();
        // Swipes never start a refresh here; the listener below only stops the spinner if one is
        // triggered anyway.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.setRefreshing(false);
            }
        });
        initJpush();
        mSchool = new SchoolModel(getActivity());
        mSchool.setResultCallbackListener(this);
        new Thread(downloadRun).start();
        getFriendsCircleUser();
        initToolbar();
        initTabLayout();
    }

    /**
     * If push was stopped it is only resumed; otherwise JPush is initialized, the device gets one
     * fixed tag, the "user" preference becomes the alias (null when absent), and only the latest
     * five notifications are kept.
     */
    private void initJpush() {
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        } else {
            JPushInterface.setDebugMode(ApplicationHelper.isDebug());
            JPushInterface.init(this);// 初始化 JPush
            Set<String> set = new HashSet<String>();
            set.add("kindergartenfamily");
            JPushInterface.setTags(this, set, null);
            SharedPreferences mPreferences = PreferencesHelper.getAppPreferences(getActivity());
            String alias = mPreferences.getString("user", null);
            JPushInterface.setAlias(this, alias, null);
            JPushInterface.setLatestNotificationNumber(getActivity(), 5);
        }
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        mTitleText.setVisibility(View.VISIBLE);
        // Shows the name saved under "SchoolName" in the preferences file of the same name, or the
        // literal "SchoolName" when nothing is stored, until onSuccess replaces it with the
        // fetched name.
        SharedPreferences sp = getSharedPreferences("SchoolName", 0);
        String name=sp.getString("SchoolName","SchoolName");
        mTitleText.setText(name);
        ActionBar actionBar = getSupportActionBar();
        // Hides the built-in title so only mTitleText is shown in the toolbar.
        actionBar.setDisplayShowTitleEnabled(false);
    }

    private void initTabLayout() {
        // List order fixes tab order: index 0 is mHome and index 1 is mCenter, matching mTabName.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(mHome);
        fragments.add(mCenter);
        TabPagerAdapter tabAdapater = new TabPagerAdapter(getSupportFragmentManager(), mTabName, fragments);
        mTabViewPager.setAdapter(tabAdapater);
        mTabLayout.setupWithViewPager(mTabViewPager);
    }

    /**
     * Asks SchoolModel for the school record; the result comes back to this activity through
     * onSuccess or onFail.
     */
    private void getData() {
        mSchool.getSchool();
    }


    /**
     * The first press shows a toast and opens a two-second window; a second press inside it
     * finishes the activity. Presses at 0 s and 1.5 s finish; presses at 0 s and 2.5 s each show
     * the toast, since the timer has already cleared the flag.
     */
    @Override
    public void onBackPressed() {
        if (!isExit){
            isExit = true;
            Toast.makeText(this,R.string.application_exit,Toast.LENGTH_SHORT).show();
            Timer mExit = new Timer();
            mExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            },2000);
        }else {
            finish();
        }
    }

    /**
     * Stops and disables the spinner, keeps only the first element of the returned array where
     * BaseApplication.getmSchool reads it, and posts the title update to the UI thread.
     */
    @Override
    public void onSuccess(BaseData<SchoolData> data) {
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnabled(false);
        mSchoolData = data.getData()[0];
        BaseApplication.setmSchool(mSchoolData);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTitleText.setText(mSchoolData.geteName());
            }
        });
    }

    /**
     * Only stops the spinner; when the model passes a response, its reason is shown as a network
     * toast, and null means there is nothing to report.
     */
    @Override
    public void onFail(BaseData<SchoolData> data) {
        mRefreshLayout.setRefreshing(false);
        if (data!=null)ApiStatus.networkToast(getActivity(), data.getReason());
    }

    /**
     * mUser starts null and changes only through setmUser; nothing in this class reads it.
     */
    public UserData getmUser() {
        return mUser;
    }

    public void setmUser(UserData mUser) {
        this.mUser = mUser;
    }

    /**
     * 获取朋友圈用户信息并保存到本地
     */
    public  void getFriendsCircleUser(){
        // The request is built on its own thread with the credentials from BaseApplication, a
        // timestamp from Api and InfoTime "0"; id 100 lets MyStringCallback tell its replies
        // apart.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpUtils.post()//
                            .url("https://api.app-backend.example/FriendsCircle/")//
                            .addParams("token_id", BaseApplication.getTokenId())
                            .addParams("open_id", BaseApplication.getOpenId())
                            .addParams("eTime", Api.getTimeStamp())
                            .addParams("InfoTime", "0")
                            .id(100)
                            .build()
                            .execute(new MyStringCallback());
                } catch (IOException | HttpException e) {
                    // No server time, so no request: the same as the callback's error for id 100.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Dispatches replies by request id; only id 100 is acted on, and any other id is ignored.
     */
    public class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Failures for id 100 are only printed and logged, so previously saved profile values
            // stay in place.
            switch (id) {
                case 100:
                    e.printStackTrace();
                    Log.i("ssss",e.toString());
                    break;
                default:
                    break;
            }
        }
        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 100:
                    JSONObject jsonObj = CommonUtil.parseToJSONObj(response);
                    // optString yields an empty string for a missing key, so a reply without
                    // "reason" is skipped rather than throwing; only reason "100" counts as a
                    // profile.
                    if (jsonObj != null && jsonObj.optString("reason").equals("100")) {
                        // Each getString throws if its key is missing, and all four reads come
                        // before any put, so a partial reply saves nothing.
                        try {
                            String FriendsCircleUserNick = jsonObj.getString("FriendsCircleUserNick");
                            String FriendsCircleUserId=jsonObj.getString("FriendsCircleUserId");
                            String FriendsCircleUserImg=jsonObj.getString("FriendsCircleUserImg");
                            String UserGender=jsonObj.getString("Gender");
                            SharedPreferences sp=getSharedPreferences("UserId", 0);
                            SharedPreferences.Editor edit=sp.edit();
                            // Stored keys differ from the JSON names: the nick goes under eName,
                            // the image under PortraitUrl and the gender under UserGender.
                            edit.putString("UserId",FriendsCircleUserId);
                            edit.putString("eName",FriendsCircleUserNick);
                            edit.putString("PortraitUrl",FriendsCircleUserImg);
                            edit.putString("UserGender",UserGender);
                            edit.commit();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }
}
