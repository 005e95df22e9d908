/*
 * Shows a paged list of school notices. initialized connects SchoolModel so results come back
 * through onSuccess and onFail, then prepares the list. onResume and swipe-to-refresh reload from
 * page 1, and the adapter's loading listener asks for the next page. mPage, mIsUpLoad and
 * mPagerNum are shared by these paths: onSuccess clears the list only after a reload request,
 * appends each non-empty page and advances mPage.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.adapter.ClassNotifyAdapter;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseAdapter;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BaseFragment;
import com.prireza.kindergartenfamily.base.BasePagesData;
import com.prireza.kindergartenfamily.bean.NotifyData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.model.SchoolModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotifyFragment extends BaseFragment implements ResultCallback<BaseData<BasePagesData<NotifyData>>> {

    @Bind(R.id.nitify_swipe)
    protected SwipeRefreshLayout mRefreshLayout;

    @Bind(R.id.nitify_recycle)
    protected RecyclerView mRecycleView;

    private ClassNotifyAdapter mAdapter;
    /**
     * The adapter is attached to the RecyclerView only on the first successful response, and the
     * page count is read at that time.
     */
    private boolean isFirstLoad = true;
    /**
     * Total page count, taken only from the first response; later responses do not update it.
     */
    private int mPagerNum = 1;
    /**
     * Next page to request; reset to 1 on reload and incremented after each page is appended.
     */
    private int mPage = 1;

    private List<NotifyData> mData = new ArrayList<>();
    /**
     * Set when a reload starts, so the next success replaces the list instead of appending to it.
     */
    private boolean mIsUpLoad;

    private SchoolModel mSchool;

    @Override
    public int setLayout() {
        return R.layout.fragment_notify;
    }

    @Override
    public void initialized() {
        super.initialized();
        mSchool = new SchoolModel(getActivity());
        mSchool.setResultCallbackListener(NotifyFragment.this);
        initView();
        // The first page is requested by onResume, which follows at once.
    }

    private void getData(int page) {
        mSchool.getSchoolNotifys(BaseApplication.getOpenId(), BaseApplication.getTokenId(), page);
    }

    private void initView() {
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);
        // The adapter is given mData itself, so the list updates by changing mData and then
        // calling notifyDataSetChanged.
        mAdapter = new ClassNotifyAdapter(getActivity(), mData);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                mIsUpLoad = true;
                getData(mPage);
            }
        });
        mAdapter.setOnLoadingListener(mRecycleView, new BaseAdapter.OnLoadingListener() {
            @Override
            public void loading() {
                // mPage is not reset here, so this requests the page after the last one appended.
                getData(mPage);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting waits until the refresh layout can show the spinner; because this runs on every
        // resume, returning to the fragment always reloads from page 1.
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
    public void onSuccess(BaseData<BasePagesData<NotifyData>> data) {
        // Only the first element of the response's data array is used.
        BasePagesData<NotifyData> pagesData = data.getData()[0];
        NotifyData[] datas = pagesData.getData();
        if (isFirstLoad) {
            mRecycleView.setAdapter(mAdapter);
            mPagerNum = pagesData.getPageNum();
            isFirstLoad = false;
        }
        if (mIsUpLoad) {
            mData.clear();
            mIsUpLoad = false;
        }
        // With mPagerNum 3, after pages 1 to 3 are appended mPage is 4, so the next response goes
        // to the else branch and ends load-more; an empty page also ends it.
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
    public void onFail(BaseData<BasePagesData<NotifyData>> data) {
        // Reload and load-more failures are both reported to the adapter as a load-more error; a
        // toast is shown only when a response object came back.
        mAdapter.setLoadMoreError();
        mRefreshLayout.setRefreshing(false);
        if (data != null){
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }
}
