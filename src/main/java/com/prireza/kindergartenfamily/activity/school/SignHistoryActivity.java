/*
 * Shows a paged list of one student's sign records, with pull-to-refresh and load-more. The
 * student id arrives as the serializable "STUDENTID" extra. Each request goes through a
 * SchoolModel that reports back to this activity's onSuccess and onFail. Both paths update a
 * shared list that the adapter displays. mPage holds the next page to ask for, and every caller
 * sends mPage, so onSuccess must advance it after each accepted page.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.adapter.SignHistoryAdapter;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseActivity;
import com.prireza.kindergartenfamily.base.BaseAdapter;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BasePagesData;
import com.prireza.kindergartenfamily.bean.SignHistoryData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.model.SchoolModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 历史登记页面
 */
public class SignHistoryActivity extends BaseActivity implements ResultCallback<BaseData<BasePagesData<SignHistoryData>>> {
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.history_swipe)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.history_recycle)
    protected RecyclerView mRecycleView;
    /**
     * Becomes false after the first successful response, which is when the adapter is attached and
     * the total page count is read.
     */
    private boolean isFirstLoad = true;
    /**
     * Total page count, taken only from the first successful response.
     */
    private int mPagerNum = 1;
    private int mPage = 1;
    private SignHistoryAdapter mAdapter;//适配器
    private List<SignHistoryData> mSignHistoryData = new ArrayList<>();
    private SchoolModel mSchool;
    private String mStudentId;
    /**
     * Set by a pull-to-refresh so the next successful response replaces the list instead of adding
     * to it.
     */
    private boolean mIsUpLoad;

    @Override
    public int setLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        // Must be read before initView, because the first request posted there uses this id.
        mStudentId = (String) getIntent().getExtras().getSerializable("STUDENTID");
        mSchool = new SchoolModel(getActivity());
        mSchool.setResultCallbackListener(this);
        initView();
    }

    /**
     * 获取数据
     *
     * @param page      页码
     * @param studentId 学生id
     */
    private void getData(int page, String studentId) {
        mSchool.getSchoolSignHistory(BaseApplication.getOpenId(), BaseApplication.getTokenId(), page, studentId);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Posted so the spinner is shown and the first page is requested once the layout is ready
        // to display it.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                getData(mPage, mStudentId);
            }
        });

        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);
        // The adapter shares mSignHistoryData, so onSuccess changes that list in place and then
        // notifies the adapter; the adapter is set on the RecyclerView only after the first
        // response.
        mAdapter = new SignHistoryAdapter(getActivity(), mSignHistoryData);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and marks the list to be cleared when the answer
                // arrives.
                mPage = 1;
                mIsUpLoad = true;
                getData(mPage, mStudentId);
            }
        });

        mAdapter.setOnLoadingListener(mRecycleView, new BaseAdapter.OnLoadingListener() {
            @Override
            public void loading() {
                // Load-more asks for mPage, which already points past the last page that was
                // added.
                getData(mPage, mStudentId);
            }
        });
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.history));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSuccess(BaseData<BasePagesData<SignHistoryData>> data) {
        // Only the first page block of the response is used.
        BasePagesData<SignHistoryData> pagesData = data.getData()[0];
        SignHistoryData[] datas = pagesData.getData();

        if (isFirstLoad) {
            mRecycleView.setAdapter(mAdapter);
            mPagerNum = pagesData.getPageNum();
            isFirstLoad = false;
        }
        if (mIsUpLoad) {
            mSignHistoryData.clear();
            mIsUpLoad = false;
        }
        // A page is accepted while mPage has not passed the count and the page holds records. For
        // example, with 3 pages, the responses for pages 1 to 3 are appended and mPage ends at 4,
        // so the next load-more ends the list; any empty page also ends it.
        if (mPage <= mPagerNum && datas.length != 0) {
            mPage++;
            Collections.addAll(mSignHistoryData, datas);
            mAdapter.notifyDataSetChanged();
            mAdapter.setLoadMoreSuccess();
            mRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.setLoadMoreEnd();
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFail(BaseData<BasePagesData<SignHistoryData>> data) {
        // A failure stops both the load-more footer and the spinner; the toast is shown only when
        // a response body exists.
        mAdapter.setLoadMoreError();
        mRefreshLayout.setRefreshing(false);
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }
}
