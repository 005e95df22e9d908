/*
 * Lists the class's activities page by page and opens one in ActivityDetailsActivity on tap. Three
 * triggers restart from page 1 with mIsUpLoad set: onResume, a swipe refresh, and a result of 100
 * from the details screen. Reaching the list's end asks for the next page instead. Every request
 * goes through getData. onSuccess either clears the shared list on a restart, appends the page and
 * advances mPage, or marks loading as finished. The adapter wraps mData itself, so changes to that
 * list show after notifyDataSetChanged.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.adapter.ClassActivitysAdapter;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseAdapter;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BaseFragment;
import com.prireza.kindergartenfamily.base.BasePagesData;
import com.prireza.kindergartenfamily.bean.ActivitysData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.model.SchoolModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 班课活动列表
 */
public class ActivitysFragment extends BaseFragment implements ResultCallback<BaseData<BasePagesData<ActivitysData>>> {
    @Bind(R.id.activitys_swipe)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.activitys_recycle)
    protected RecyclerView mRecycleView;

    private ClassActivitysAdapter mAdapter;
    private boolean isFirstLoad = true;
    /**
     * Set by each restart so the next successful reply clears mData before appending.
     */
    private boolean mIsUpLoad;
    private SchoolModel mSchool;
    /**
     * Total page count, taken from the first reply only and not updated by refreshes.
     */
    private int mPagerNum = 1;
    /**
     * Next page to request; starts at 1 and grows by one for each appended page.
     */
    private int mPage = 1;
    private List<ActivitysData> mData = new ArrayList<>();
    /**
     * Cleared on an item tap so the onResume after returning from details skips the reload;
     * onActivityResult decides instead.
     */
    private boolean isReferesh = true;

    @Override
    public int setLayout() {
        return R.layout.fragment_activitys;
    }

    @Override
    public void initialized() {
        super.initialized();
        initView();
        mSchool = new SchoolModel(getActivity());
        // The first page is requested by onResume, which follows at once.
    }

    /**
     * 获取当前该班级的所有活动
     * @param page
     */
    private void getData(int page) {
        mSchool.getSchoolActivittys(BaseApplication.getOpenId(), BaseApplication.getTokenId(), page);
        // This fragment registers itself as the model's callback only here, on every request.
        mSchool.setResultCallbackListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isReferesh) {
            repeatData();
        }
        isReferesh = true;
    }

    private void initView() {
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new ClassActivitysAdapter(getActivity(), mData);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage =1;
                mIsUpLoad=true;
                getData(mPage);
            }
        });
        mAdapter.setOnClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(getActivity(), ActivityDetailsActivity.class);
                intent.putExtra("DATA", mData.get(position));
                // Request code 1 is not checked on return; only the result code matters.
                startActivityForResult(intent, 1);
                isReferesh = false;
            }
        });
        mAdapter.setOnLoadingListener(mRecycleView, new BaseAdapter.OnLoadingListener() {
            @Override
            public void loading() {
                // Asks for mPage, which already points one past the last page appended.
                getData(mPage);
            }
        });
    }

    private void repeatData() {
        // Posted so the spinner is set and the request sent on the UI thread after the current
        // layout work.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                mPage = 1;
                mIsUpLoad = true;
                getData(mPage);
            }
        });
    }

    @Override
    public void onSuccess(BaseData<BasePagesData<ActivitysData>> data) {
        // Only the first element of the reply's array is used, so it must hold at least one entry.
        BasePagesData<ActivitysData> pagesData = data.getData()[0];
        ActivitysData[] datas = pagesData.getData();
        if (isFirstLoad) {
            mRecycleView.setAdapter(mAdapter);
            mPagerNum = pagesData.getPageNum();
            isFirstLoad = false;
        }
        if (mIsUpLoad) {
            mData.clear();
            mIsUpLoad = false;
        }
        // With 3 pages, replies for pages 1 to 3 are appended as mPage goes to 2, 3, 4; the next
        // reply finds mPage 4 above 3 and ends loading, as does any empty page.
        if (mPage <= mPagerNum && datas.length != 0) {
            mPage++;
            Collections.addAll(mData, datas);
            mAdapter.notifyDataSetChanged();
            mAdapter.setLoadMoreSuccess();
            mRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.setLoadMoreEnd();
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFail(BaseData data) {
        // A null reply has no reason to show, so only the footer error and spinner stop are
        // applied.
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
        mAdapter.setLoadMoreError();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is set by the details screen when its dialog is confirmed after an enrol attempt.
        if (resultCode == 100) {
            repeatData();
        }
    }
}
