/*
 * Shows a paged, pull-to-refresh list of school cameras, and on a tap asks a bound camera service
 * for a live stream address before opening the player. Page requests go through SchoolModel, and
 * their results come back to onSuccess or onFail. A tap checks the stored admin and salesman
 * flags. For other users it checks the server time against the account end time and the camera's
 * three open windows before getRtmpUrl sends the command. The reply arrives in receivedMessage,
 * which reads the play URL and starts PlayerActivity. A 10-second timer started on each tap closes
 * the progress dialog if no reply came.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vlang.xmpp.service.CameraService;
import cn.vlang.xmpp.service.IConnectionStatusCallback;
import cn.vlang.xmpp.service.ReceiveMessageListener;

import com.google.gson.Gson;
import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.adapter.VideoAdapter;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseAdapter;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BasePagesData;
import com.prireza.kindergartenfamily.base.BaseSubscriber;
import com.prireza.kindergartenfamily.bean.ReceivedData;
import com.prireza.kindergartenfamily.bean.TimerStampData;
import com.prireza.kindergartenfamily.bean.VideoData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.dialog.RemindDialog;
import com.prireza.kindergartenfamily.helper.PreferencesHelper;
import com.prireza.kindergartenfamily.model.SchoolModel;
import com.prireza.kindergartenfamily.model.UserModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the page-result callback, the service status callback and the service message listener,
 * so all three paths read and change this one instance's state.
 */
public class VideoActivity extends AppCompatActivity implements ResultCallback<BaseData<BasePagesData<VideoData>>>, IConnectionStatusCallback, ReceiveMessageListener {
    private static final String TAG = "VideoActivity";
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.task_swipe)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.task_recycle)
    protected RecyclerView mRecycleView;

    /**
     * True until the first page result arrives; that result attaches the adapter and records the
     * page count.
     */
    private boolean isFirstLoad = true;
    private VideoAdapter mAdapter;
    /**
     * Page count taken from the first result only; later results never update it.
     */
    private int mPagerNum = 1;
    /**
     * Next page to request: it starts at 1, goes back to 1 on refresh and grows by one for each
     * non-empty page accepted in onSuccess.
     */
    private int mPage = 1;
    private List<VideoData> mData = new ArrayList<>();
    private SchoolModel mSchool;
    private UserModel mUser;
    /**
     * Set by a pull-to-refresh so that the next successful result clears the old rows before
     * appending.
     */
    private boolean mIsUpLoad;
    private ProgressDialog dialog;
    /**
     * Admin and salesman flags are read from preferences as strings; the value "1" in either lets
     * a tap skip the time checks.
     */
    private String mIsAdamin;
    private String mIsSale;
    /**
     * Account end time as text in the yyyy/MM/dd HH:mm:ss form, compared with the server time in
     * valiOpenTimer.
     */
    private String mEndTime = "";
    /**
     * Cleared when the 10-second wait runs out, so a late stream reply no longer opens the player;
     * each tap sets it again.
     */
    private boolean mIsOpen = true;
    /**
     * Pending timeout of the latest tap, kept so that the next tap can cancel it.
     */
    private Subscription mTimeOut;
    /**
     * Camera chosen by the last tap; its monitor IP addresses the stream command, and it is passed
     * to the player.
     */
    private VideoData mVideoData;
    /**
     * Null until the service connects and again after it disconnects; getRtmpUrl checks it before
     * use.
     */
    private CameraService mCameraService;
    ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registers this activity for messages and status changes, then logs in if the service
            // is not yet authenticated; a later status of 0 sends the command for the selected
            // camera.
            mCameraService = ((CameraService.CameraBinder) service).getService();
            mCameraService.addReceiveMessageListener(VideoActivity.this);
            mCameraService.registerConnectionStatusCallback(VideoActivity.this);
            CameraService.init(mCameraService);
            if (!mCameraService.isAuthenticated()) {
                mCameraService.Login(apikey, secretkey);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Unregisters before dropping the reference, so status changes stop reaching this
            // activity.
            mCameraService.unRegisterConnectionStatusCallback();
            mCameraService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The connection arrives asynchronously, so a tap made before it arrives finds
        // mCameraService null and sends nothing.
        bindXMPPService();
        setContentView(R.layout.activity_task);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        initToolbar();
        mSchool = new SchoolModel(this);
        mUser = new UserModel(this);
        // Posting defers the first load until the layout is attached, so the refresh spinner can
        // show while page 1 is requested.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                getData(mPage);
            }
        });
        // Missing preferences default to "2" and "0", and neither value opens the direct path in
        // isUserPower.
        SharedPreferences preferences = PreferencesHelper.getAppPreferences(this);
        mIsAdamin = preferences.getString("admin", "2");
        mIsSale = preferences.getString("salesman", "0");
        mEndTime = BaseApplication.getsEndTimer();
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在获取播放地址");
        dialog.setCancelable(false);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);
        // The adapter is built over mData here but is attached to the list only when the first
        // result arrives in onSuccess.
        mAdapter = new VideoAdapter(this, mData, mIsAdamin, mIsSale);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and marks the list to be cleared only when the
                // result arrives, so the old rows stay visible until then.
                mPage = 1;
                mIsUpLoad = true;
                getData(mPage);
            }
        });
        mAdapter.setOnClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The timeout starts before the checks, so every tap replaces the previous wait,
                // even one later refused by a toast; in that case the dialog is not showing and
                // the timer does nothing.
                isTimerOut();
                mVideoData = mData.get(position);
                mIsOpen = true;
                isUserPower();
            }
        });
        mAdapter.setOnLoadingListener(mRecycleView, new BaseAdapter.OnLoadingListener() {
            @Override
            public void loading() {
                // Load-more requests the current mPage, which the last accepted page has already
                // advanced.
                getData(mPage);
            }
        });
    }

    private void isTimerOut() {
        // A new tap replaces the wait of the tap before it.
        if (mTimeOut != null) {
            mTimeOut.unsubscribe();
        }
        // After 10 seconds, on the main thread: if the progress dialog is still up, no reply has
        // closed it, so it is dismissed, mIsOpen is cleared and an error toast is shown.
        mTimeOut = Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Long>(this) {
                    @Override
                    public void onNext(Long aLong) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            mIsOpen = false;
                            Toast.makeText(VideoActivity.this, getString(R.string.get_video_url_err), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void isUserPower() {
        // Admins and salesmen go straight to the stream request. Others are refused when the
        // camera's today flag is the string "False"; otherwise the server time is checked first.
        if ("1".equals(mIsAdamin) || "1".equals(mIsSale)) {
            dialog.show();
            getRtmpUrl();
        } else {
            if ("False".equals(mVideoData.getToDay())) {
                Toast.makeText(VideoActivity.this, getString(R.string.current_open_remind_error), Toast.LENGTH_SHORT).show();
            } else {
                dialog.show();
                getServiceTime();
            }
        }
    }

    private void getServiceTime() {
        mUser.getServiceTimer();
        mUser.setResultCallbackListener(new ResultCallback<BaseData<TimerStampData>>() {
            @Override
            public void onSuccess(BaseData<TimerStampData> result) {
                // Only the first element of the result array is used, and its now-time string goes
                // to the window check.
                TimerStampData time = result.getData()[0];
                String nowTimer = time.getNowTime();
                valiOpenTimer(nowTimer);
            }

            @Override
            public void onFail(BaseData<TimerStampData> errorData) {
                // On failure only the dialog closes; no message is shown.
                dialog.dismiss();
            }
        });
    }

    private void valiOpenTimer(String timer) {
        try {
            // Both times are parsed with this pattern; text in any other form throws
            // ParseException, which is caught below and only closes the dialog.
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            long endLong = dfs.parse(mEndTime).getTime();
            System.out.println(timer);
            long nowLong = dfs.parse(timer).getTime();
            // Past the account end time, the stream is refused whatever the camera's windows are.
            if (nowLong > endLong) {
                dialog.dismiss();
                Toast.makeText(VideoActivity.this, getString(R.string.end_Time_remid), Toast.LENGTH_SHORT).show();
            } else {
                // The last eight characters are the time of day: a now-time ending in 09:30:00
                // gives "09:30:00". Parsing it the same way as the window times means only the
                // time of day is compared.
                String subTimer = timer.substring(timer.length() - 8, timer.length());
                SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                long nowTime = df.parse(subTimer).getTime();
                long open1Time = df.parse(mVideoData.getOpen1()).getTime();
                long close1Time = df.parse(mVideoData.getClose1()).getTime();
                long open2Time = df.parse(mVideoData.getOpen2()).getTime();
                long close2Time = df.parse(mVideoData.getClose2()).getTime();
                long open3Time = df.parse(mVideoData.getOpen3()).getTime();
                long close3Time = df.parse(mVideoData.getClose3()).getTime();
                // When all three open/close pairs are equal, the stream is allowed at any hour.
                // Otherwise the current time must fall strictly inside one window: with 08:00:00
                // to 11:00:00, a tap at exactly 08:00:00 is refused and one at 08:00:01 passes.
                if (open1Time == close1Time && open2Time == close2Time && open3Time == close3Time) {
                    getRtmpUrl();
                } else if (nowTime > open1Time && nowTime < close1Time) {
                    getRtmpUrl();
                } else if (nowTime > open2Time && nowTime < close2Time) {
                    getRtmpUrl();
                } else if (nowTime > open3Time && nowTime < close3Time) {
                    getRtmpUrl();
                } else {
                    dialog.dismiss();
                    Toast.makeText(VideoActivity.this, getString(R.string.current_open_remind_error), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    private void getData(int page) {
        // Every page request reports back through this activity's onSuccess or onFail.
        mSchool.getCamera(BaseApplication.getOpenId(), BaseApplication.getTokenId(), page);
        mSchool.setResultCallbackListener(this);
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.video));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up navigation, like the back key below, starts MainActivity and finishes this
                // screen.
                Intent inetnt = new Intent(VideoActivity.this, MainActivity.class);
                startActivity(inetnt);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press opens MainActivity; the event still goes on to the
        // default handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent inetnt = new Intent(this, MainActivity.class);
            startActivity(inetnt);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindXMPPService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back, for example from the player, allows a player to open again; receivedMessage
        // clears this after starting one, so repeated replies don't stack players.
        mIsPlayer = true;
    }

    private void bindXMPPService() {
        Intent mServiceIntent = new Intent(this, CameraService.class);
        bindService(mServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbindXMPPService() {
        try {
            // Unbinding a connection that isn't registered throws IllegalArgumentException, which
            // is only logged here.
            unbindService(mServiceConnection);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Service wasn't bound!");
        }
    }

    public static String apikey = "YOUR_API_KEY";
    public static String secretkey = "YOUR_SECRET_KEY";
    private boolean mIsPlayer = true;

    /**
     * 获取rtmp播放地址
     */
    private void getRtmpUrl() {
        // With no service nothing is sent. When the service is not authenticated it logs in, and
        // the command goes out later from connectionStatusChanged. Otherwise the stream command
        // goes straight to the selected camera's monitor IP.
        if (mCameraService != null) {
            if (!mCameraService.isAuthenticated()) {
                mCameraService.Login(apikey, secretkey);
            } else {
                if (mVideoData != null) {
                    mCameraService.sendCommand(mVideoData.getMonitorIP(), "{\"cmd\":40,\"channel_id\": 0,\"dev_type\":1 }");
                }
            }
        }
    }


    @Override
    public void connectionStatusChanged(int connectedState, String reason) {
        // A status of 0 sends the stream command for the last tapped camera, so a tap made before
        // login still gets its request out once the status changes.
        if (connectedState == 0) {
            if (mVideoData != null) {
                mCameraService.sendCommand(mVideoData.getMonitorIP(), "{\"cmd\":40,\"channel_id\": 0,\"dev_type\":1 }");
            }
        }
    }

    /**
     * 收到信息
     *
     * @param from    ： 设备ID
     * @param message ：内容
     */
    @Override
    public void receivedMessage(final String from, final String message) {
        try {
            Gson gson = new Gson();
            // A message that fails to parse skips the dialog and the player and falls to the catch
            // below.
            ReceivedData msgBean = gson.fromJson(message, ReceivedData.class);
            dialog.dismiss();
            // The player opens only if the timeout hasn't fired since the tap and no player has
            // started since the last onResume; request code 1 ties its result to onActivityResult.
            if (mIsOpen) {
                if (mIsPlayer) {
                    Intent intent = new Intent(this, PlayerActivity.class);
                    intent.putExtra("data", mVideoData);
                    intent.putExtra("url", msgBean.getPlay_url());
                    intent.putExtra("live", true);
                    startActivityForResult(intent, 1);
                    mIsPlayer = false;
                }
            }
        } catch (Exception e) {
            // Unparsed messages are logged only when the sender contains both the selected
            // camera's monitor IP and "ipc".
            if (mVideoData != null) {
                if (from.contains(mVideoData.getMonitorIP())) {
                    if (from.contains("ipc")) {
                        Log.e(TAG, "摄像机" + from + "是否可用：" + message);
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(BaseData<BasePagesData<VideoData>> result) {
        BasePagesData<VideoData> data = result.getData()[0];
        final VideoData[] videoData = data.getData();
        // The adapter is attached and the page count is recorded only from the first result.
        if (isFirstLoad) {
            mRecycleView.setAdapter(mAdapter);
            mPagerNum = data.getPageNum();
            isFirstLoad = false;
        }
        if (mIsUpLoad) {
            mData.clear();
            mIsUpLoad = false;
        }
        // A page is appended while mPage is within the count and the page has rows. With a count
        // of 3, pages 1 to 3 are appended and mPage reaches 4; after that, any result marks
        // load-more as ended.
        if (mPage <= mPagerNum && videoData.length != 0) {
            mPage++;
            Collections.addAll(mData, videoData);
            mAdapter.notifyDataSetChanged();
            mAdapter.setLoadMoreSuccess();
            mRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.setLoadMoreEnd();
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFail(BaseData<BasePagesData<VideoData>> errorData) {
        // Load-more goes to its error state and the spinner stops; a toast is shown only when
        // error data is given.
        mAdapter.setLoadMoreError();
        mRefreshLayout.setRefreshing(false);
        if (errorData != null) {
            ApiStatus.networkToast(this, errorData.getReason());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from the player under request code 1 shows a reminder dialog that closes
        // when its confirm button is pressed.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    final RemindDialog dialog = new RemindDialog(null, getString(R.string.open_time_end));
                    dialog.show(getFragmentManager(), "VideoActivity");
                    dialog.setOnClickListener(new RemindDialog.onClickListener() {
                        @Override
                        public void OnEnterCliclListener(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
            }
        }
    }
}
