/*
 * Shows one student's profile and latest sign record, then fetches that student's sign history to
 * show the screenshot for the latest sign. The student code comes from the "STUDENTID" extra. The
 * first SchoolModel loads the student and reports to this activity's onSuccess and onFail. Only
 * after a student arrives does the second SchoolModel request a history page, which an anonymous
 * callback handles. Order matters here: initView and the history callback both read mStudent,
 * which is set only in onSuccess. Leaving by the toolbar or the back key opens MainActivity and
 * finishes this screen, while openHistory opens SignHistoryActivity with the same code.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BasePagesData;
import com.prireza.kindergartenfamily.bean.SignHistoryData;
import com.prireza.kindergartenfamily.bean.StudentData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.helper.PicassoHelper;
import com.prireza.kindergartenfamily.model.SchoolModel;
import com.prireza.kindergartenfamily.widget.CircularImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 学生分页面
 */
public class StudentActivity extends BaseActivity implements ResultCallback<BaseData<BasePagesData<StudentData>>> {
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.student_swipe)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.studentt_studentpic_ci)
    protected CircularImage mStudentPic;
    @Bind(R.id.student_id_tv)
    protected TextView mStudentId;
    @Bind(R.id.student_name_tv)
    protected TextView mStudentName;
    @Bind(R.id.student_guardian_name)
    protected TextView mGuardianName;
    @Bind(R.id.student_guardian_phone)
    protected TextView mGuardianPhone;
    @Bind(R.id.student_sign_time)
    protected TextView mSignTime;
    @Bind(R.id.student_sign_temperature)
    protected TextView mSignTemperature;
    @Bind(R.id.student_sign_type)
    protected TextView mSignType;
    @Bind(R.id.student_sign_screenshot)
    protected ImageView mmSignScreenshot;
    /**
     * Page count and next page for the history request; they follow the same acceptance rule as
     * the full history screen, and one history request is made for each student response.
     */
    private int mPagerNum = 1;
    private int mPage = 1;
    private SchoolModel mSchool;
    /**
     * A separate model for history, so its callback does not replace this activity as the listener
     * for student results.
     */
    private SchoolModel mHistory;
    private List<SignHistoryData> mSignHistoryData = new ArrayList<>();
    private String mStudenCode;
    /**
     * Set in onSuccess; it is null until the first student response arrives.
     */
    private StudentData mStudent;

    @Override
    public int setLayout() {
        return R.layout.activity_student;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        mStudenCode = (String) getIntent().getExtras().getSerializable("STUDENTID");
        mSchool = new SchoolModel(getActivity());
        mHistory = new SchoolModel(getActivity());
        mSchool.setResultCallbackListener(this);

        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                getStudentData(mStudenCode);
            }
        });

        // Pull-to-refresh reloads the student, and it is disabled once a student has loaded.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStudentData(mStudenCode);
            }
        });
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.baby_sign));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inetnt = new Intent(StudentActivity.this, MainActivity.class);
                startActivity(inetnt);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, not its repeats; super.onKeyDown still runs
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent inetnt = new Intent(this, MainActivity.class);
            startActivity(inetnt);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取学生信息
     *
     * @param studentId 学生id
     */
    private void getStudentData(String studentId) {
        mSchool.getStudentInfo(BaseApplication.getOpenId(), BaseApplication.getTokenId(), studentId);
    }

    /**
     * 获取签到历史
     *
     * @param page      页码
     * @param studentId 学生id
     */
    private void getStudentHistory(int page, String studentId) {
        // The listener is set right after the request is issued and is replaced with a new one on
        // each call.
        mHistory.getSchoolSignHistory(BaseApplication.getOpenId(), BaseApplication.getTokenId(), page, studentId);
        mHistory.setResultCallbackListener(new ResultCallback<BaseData<BasePagesData<SignHistoryData>>>() {
            @Override
            public void onSuccess(BaseData<BasePagesData<SignHistoryData>> data) {
                // Only the first page block is read, and the page count is taken from every
                // history response.
                BasePagesData<SignHistoryData> pagesData = data.getData()[0];
                SignHistoryData[] signHistoryDatas = pagesData.getData();
                mPagerNum = pagesData.getPageNum();

                if (signHistoryDatas.length > 0) {
                    // The first record supplies the screenshot, and the image field depends on the
                    // student's current sign type: "1" (entering) uses image 1, "2" (leaving) uses
                    // image 2, and any other type shows nothing.
                    SignHistoryData historyData = signHistoryDatas[0];
                    switch (mStudent.getSignType()) {
                        case "1"://入园
                            if (!TextUtils.isEmpty(historyData.getImgUrl_1())) {
                                PicassoHelper.getImage(getActivity(), historyData.getImgUrl_1(), mmSignScreenshot);
                            }
                            break;
                        case "2"://出园
                            if (!TextUtils.isEmpty(historyData.getImgUrl_2())) {
                                PicassoHelper.getImage(getActivity(), historyData.getImgUrl_2(), mmSignScreenshot);
                            }
                            break;
                        default:
                            break;
                    }
                }

                // Records are appended to mSignHistoryData only while mPage has not passed the
                // page count and the page is not empty; mPage then moves on to the next page.
                if (mPage <= mPagerNum && signHistoryDatas.length != 0) {
                    mPage++;
                    Collections.addAll(mSignHistoryData, signHistoryDatas);
                }
            }

            @Override
            public void onFail(BaseData<BasePagesData<SignHistoryData>> data) {
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        if (!TextUtils.isEmpty(mStudent.getStudentPic())) {
            PicassoHelper.getImage(getActivity(), mStudent.getStudentPic(), mStudentPic);
        }
        mStudentId.setText(mStudent.geteCode());
        mStudentName.setText(mStudent.geteName());
        mGuardianName.setText(mStudent.getGuardianName());
        mGuardianPhone.setText(mStudent.getGuardianTel());
        // The sign time drops its last three characters, so a 19-character value shows as its
        // first 16; an empty value shows the no-history text.
        mSignTime.setText(TextUtils.isEmpty(mStudent.getSignTime()) ? getString(R.string.not_history) : mStudent.getSignTime().substring(0, mStudent.getSignTime().length() - 3));
        // An empty temperature shows a placeholder; otherwise the value gets a degree Celsius
        // sign.
        mSignTemperature.setText(TextUtils.isEmpty(mStudent.getTemperature()) ? getString(R.string.not_temperature) : mStudent.getTemperature() + "℃");
        String signType;
        if (mStudent.getSignType().equals("1")) {
            signType = getString(R.string.sign_register);
        } else if (mStudent.getSignType().equals("2")) {
            signType = getString(R.string.sign_out);
        } else {
            signType = getString(R.string.not_history);
        }
        mSignType.setText(signType);
    }

    /**
     * 查看历史
     */
    @OnClick(R.id.student_see_history)
    protected void openHistory(View view) {
        Intent intent = new Intent(getActivity(), SignHistoryActivity.class);
        Bundle bundle = new Bundle();
        // This is the same key SignHistoryActivity reads its student id from.
        bundle.putSerializable("STUDENTID", mStudenCode);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onSuccess(BaseData<BasePagesData<StudentData>> data) {
        // The first student of the first page block becomes mStudent. Refresh is then stopped and
        // disabled, the views are filled from it, and history page mPage is requested.
        mStudent = data.getData()[0].getData()[0];
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnabled(false);
        initView();
        getStudentHistory(mPage, mStudenCode);
    }

    @Override
    public void onFail(BaseData<BasePagesData<StudentData>> data) {
        // The toast appears only when a response body exists, and refresh stays enabled so the
        // user can retry.
        mRefreshLayout.setRefreshing(false);
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }
}
