/*
 * Shows a week of school courses as seven tabbed pages. initialized sets up the toolbar and a
 * SchoolModel whose results come back to this activity's onSuccess and onFail, then starts a first
 * request with the spinner on. onSuccess fills mCourseData, and initLayout turns its first seven
 * entries into one CourseFragment per day, wires them to the pager and tabs, and marks the current
 * day's tab. Once data has loaded, pull-to-refresh is disabled; after a failure it stays enabled
 * so a swipe retries.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.adapter.CoursePagerAdapter;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.bean.CourseData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.helper.TimeHelper;
import com.prireza.kindergartenfamily.model.SchoolModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourseActivity extends BaseActivity implements ResultCallback<BaseData<CourseData>> {
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.tab_course_vp)
    protected ViewPager mTabViewPager;
    @Bind(R.id.tab_course_tl)
    protected TabLayout mTabLayout;
    @Bind(R.id.course_ll)
    protected LinearLayout mLinearLayout;
    @Bind(R.id.course_refresh)
    protected SwipeRefreshLayout mRefresh;

    private SchoolModel mSchool;
    /**
     * Reused across loads, since onSuccess clears it before refilling. initLayout reads indexes 0
     * to 6, so it must hold at least seven entries when that runs.
     */
    private List<CourseData> mCourseData = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_couse;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        mSchool = new SchoolModel(getActivity());
        mSchool.setResultCallbackListener(this);
        // Posted to the view's queue, so the spinner and first request start after initialized
        // returns rather than during it.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
                getData();
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData() {
        // Sent with the openid and token held by BaseApplication; the reply arrives in onSuccess
        // or onFail through the callback set in initialized.
        mSchool.getSchoolCourse(BaseApplication.getOpenId(),BaseApplication.getTokenId());
    }

    private void initLayout() {
        // Shows the tab container; this runs only from onSuccess, after mCourseData has been
        // filled.
        mLinearLayout.setVisibility(View.VISIBLE);
        List<Fragment> mFragments = new ArrayList<>();
        // Each day's page gets its entry under the key DATA, which CourseFragment reads back; list
        // position 0 goes to Monday and 6 to Sunday.
        CourseFragment Monday = new CourseFragment();
        Bundle mondayBundle = new Bundle();
        mondayBundle.putSerializable("DATA",mCourseData.get(0));
        Monday.setArguments(mondayBundle);
        CourseFragment Tuesday = new CourseFragment();
        Bundle tuesdayBundle = new Bundle();
        tuesdayBundle.putSerializable("DATA",mCourseData.get(1));
        Tuesday.setArguments(tuesdayBundle);
        CourseFragment Wednesday = new CourseFragment();
        Bundle wednesdayBundle = new Bundle();
        wednesdayBundle.putSerializable("DATA",mCourseData.get(2));
        Wednesday.setArguments(wednesdayBundle);
        CourseFragment Thursday = new CourseFragment();
        Bundle thursdayBundle = new Bundle();
        thursdayBundle.putSerializable("DATA",mCourseData.get(3));
        Thursday.setArguments(thursdayBundle);
        CourseFragment Friday = new CourseFragment();
        Bundle fridayBundle = new Bundle();
        fridayBundle.putSerializable("DATA",mCourseData.get(4));
        Friday.setArguments(fridayBundle);
        CourseFragment Saturday = new CourseFragment();
        Bundle saturdayBundle = new Bundle();
        saturdayBundle.putSerializable("DATA",mCourseData.get(5));
        Saturday.setArguments(saturdayBundle);
        CourseFragment Sunday = new CourseFragment();
        Bundle sundayBundle = new Bundle();
        sundayBundle.putSerializable("DATA",mCourseData.get(6));
        Sunday.setArguments(sundayBundle);
        mFragments.add(Monday);
        mFragments.add(Tuesday);
        mFragments.add(Wednesday);
        mFragments.add(Thursday);
        mFragments.add(Friday);
        mFragments.add(Saturday);
        mFragments.add(Sunday);
        // Adapter order sets tab order, so tab index i shows mCourseData entry i.
        CoursePagerAdapter tabAdapter = new CoursePagerAdapter(getSupportFragmentManager(), mFragments);
        mTabViewPager.setAdapter(tabAdapter);
        mTabLayout.setupWithViewPager(mTabViewPager);
        // One TextView replaces the default label of the current day's tab to show it in red at
        // 15sp; it is attached to a single tab only.
        TextView tabText = new TextView(getActivity());
        tabText.setTextSize(15);
        tabText.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_red));
        // A getWeek value of 2 selects tab 0 (Monday) and so on up to 7 for tab 5 (Saturday),
        // while 1 selects tab 6 (Sunday); a value of 4, for example, selects and labels tab 2. Any
        // other value leaves the selection as setupWithViewPager made it and restyles no tab.
        switch (TimeHelper.getWeek()) {
            case 2:
                mTabLayout.getTabAt(0).select();
                tabText.setText(getString(R.string.monday_1));
                mTabLayout.getTabAt(0).setCustomView(tabText);
                break;
            case 3:
                mTabLayout.getTabAt(1).select();
                tabText.setText(getString(R.string.tuesday_1));
                mTabLayout.getTabAt(1).setCustomView(tabText);
                break;
            case 4:
                mTabLayout.getTabAt(2).select();
                tabText.setText(getString(R.string.wednesday_1));
                mTabLayout.getTabAt(2).setCustomView(tabText);
                break;
            case 5:
                mTabLayout.getTabAt(3).select();
                tabText.setText(getString(R.string.thursday_1));
                mTabLayout.getTabAt(3).setCustomView(tabText);
                break;
            case 6:
                mTabLayout.getTabAt(4).select();
                tabText.setText(getString(R.string.friday_1));
                mTabLayout.getTabAt(4).setCustomView(tabText);
                break;
            case 7:
                mTabLayout.getTabAt(5).select();
                tabText.setText(getString(R.string.saturday_1));
                mTabLayout.getTabAt(5).setCustomView(tabText);
                break;
            case 1:
                mTabLayout.getTabAt(6).select();
                tabText.setText(getString(R.string.sunday_1));
                mTabLayout.getTabAt(6).setCustomView(tabText);
                break;
        }
    }

    /*初始化TitleBar*/
    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.course));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow opens MainActivity and closes this screen, the same path the back key takes
        // below.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inetnt = new Intent(CourseActivity.this, MainActivity.class);
                startActivity(inetnt);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, not its repeats, opens MainActivity and finishes; the default
        // handler still runs for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//重写返回键
            Intent inetnt = new Intent(this, MainActivity.class);
            startActivity(inetnt);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(BaseData<CourseData> result) {
        mCourseData.clear();
        CourseData[] mCourseDatas = result.getData();
        // An empty array is replaced by seven references to one blank CourseData, so initLayout
        // still has its seven entries and every day shows that blank entry's contents.
        if(mCourseDatas.length>0){
            Collections.addAll(mCourseData, result.getData());
        }else {
            CourseData courseData = new CourseData();
            CourseData[] courses={courseData,courseData,courseData,courseData,courseData,courseData,courseData};
            Collections.addAll(mCourseData,courses);
        }
        // Each success rebuilds all seven fragments and a new adapter.
        initLayout();
        mRefresh.setRefreshing(false);
        // Disabling after the first success means swipes no longer reload; onFail does not
        // disable, so a failed load can be retried by swiping.
        mRefresh.setEnabled(false);
    }

    @Override
    public void onFail(BaseData<CourseData> reason) {
        mRefresh.setRefreshing(false);
        // A null reason only stops the spinner, with no toast.
        if (reason != null) {
            ApiStatus.networkToast(getActivity(), reason.getReason());
        }
    }
}
