/*
 * Shows one class activity handed over in the launching intent and lets the user sign up for it.
 * initialized sets up the toolbar, creates the SchoolModel with this screen as its callback, reads
 * the item and then fills the views, so the item must be read before initView runs. A tap on the
 * enrol label sends a request only while sign-up is still open. onSuccess or onFail then shows a
 * dialog whose confirm button ends the screen with result 100, which the launching list treats as
 * a reason to reload.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseActivity;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.bean.ActivitysData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.dialog.RemindDialog;
import com.prireza.kindergartenfamily.model.SchoolModel;

import java.util.Date;

/**
 * 活动详情
 */
public class ActivityDetailsActivity extends BaseActivity implements ResultCallback<BaseData> {

    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.activitydetails_title)
    protected TextView mTitleText;
    @Bind(R.id.activitydetails_name)
    protected TextView mNameText;
    @Bind(R.id.activitydetails_class)
    protected TextView mClassText;
    @Bind(R.id.activitydetails_start_time)
    protected TextView mStartText;
    @Bind(R.id.activitydetails_end_time)
    protected TextView mEndText;
    @Bind(R.id.basedetails_enroll)
    protected TextView mEnrollText;
    @Bind(R.id.basicdetails_web)
    protected WebView mWebView;

    /**
     * Item from the intent; its sign-up flag is "0" before signing up and is flipped locally after
     * each successful request.
     */
    private ActivitysData mData;
    private SchoolModel mSchool;
    /**
     * Cleared when the sign-up end time has passed, which turns enroll into a no-op.
     */
    private boolean mIsEnroll = true;

    @Override
    public int setLayout() {
        return R.layout.activity_acttivitydetails;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        mSchool = new SchoolModel(getActivity());
        mSchool.setResultCallbackListener(this);
        // Requires extras holding a Serializable ActivitysData under "DATA"; every later method
        // dereferences mData.
        mData = (ActivitysData) getIntent().getExtras().getSerializable("DATA");
        initView();
    }

    private void initView() {
        mTitleText.setText(mData.getTitle());
        mNameText.setText(mData.getAuthor());
        mClassText.setText(mData.getClassName());
        mStartText.setText(mData.getSignUp1());
        mEndText.setText(mData.getSignUp2());
        long nowTime = new Date().getTime();
        // The end string is parsed by the Date(String) constructor. If it is later than now, e.g.
        // an hour from now, the label shows enrol or already enrolled and taps are accepted;
        // otherwise the expired label is shown.
        Date endDate = new Date(mData.getSignUp2());
        long endTime = endDate.getTime();
        if (nowTime < endTime) {
            mEnrollText.setText(mData.getIsSignUp().equals("0") ? getString(R.string.enroll) : getString(R.string.already_enroll));
            mIsEnroll = true;
        } else {
            mEnrollText.setText(getString(R.string.enroll_out_timer));
            mIsEnroll = false;
        }
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The prepended style forces every image in the HTML body to 320px wide, with !important
        // overriding the images' own width styles.
        String checkImage = "<head><style>img{width:320px !important;}</style></head>";
        mWebView.loadDataWithBaseURL(null, checkImage + mData.getContent(), "text/html", "UTF-8", null);
    }

    private void initToolbar() {
        mToolbar.setTitle(R.string.details);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 立即报名
     * @param view
     */
    @OnClick(R.id.basedetails_enroll)
    protected void enroll(View view) {
        if (mIsEnroll) {
            // The type sent mirrors the current flag: "0" if not yet signed up and "1" for
            // anything else; onSuccess later flips the flag the same way.
            String type = mData.getIsSignUp().equals("0") ? "0" : "1";
            mSchool.onEnrollActivity(type,mData.geteCode(),null,null);
        }
    }

    private void showDialog(String content) {
        // Both success and failure use this dialog, so confirming it always sets result 100 and
        // closes the screen.
        final RemindDialog dialog = new RemindDialog(null, content);
        dialog.show(getFragmentManager(), "ActivityDetailsActivity");
        dialog.setOnClickListener(new RemindDialog.onClickListener() {
            @Override
            public void OnEnterCliclListener(View v) {
                dialog.dismiss();
                setResult(100);
                finish();
            }
        });
    }

    @Override
    public void onSuccess(BaseData data) {
        // The response body is not read; the label and flag are toggled from the flag's value when
        // the reply arrives.
        if (mData.getIsSignUp().equals("0")) {
            mData.setIsSignUp("1");
            mEnrollText.setText(getString(R.string.already_enroll));
            showDialog(getString(R.string.enroll_activity_success));
        } else {
            mData.setIsSignUp("0");
            mEnrollText.setText(getString(R.string.enroll));
            showDialog(getString(R.string.enroll_success));
        }
    }

    @Override
    public void onFail(BaseData data) {
        showDialog(getString(R.string.enroll_activity_fail));
    }
}
