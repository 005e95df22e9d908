/*
 * Shows the schools page by page and opens BasicDetailsActivity for a tapped school. The first
 * page is requested from a runnable posted in initView, a swipe refresh restarts at page 1, and
 * reaching the list's end requests mPage. Each reply feeds two lists that share positions. mData
 * holds the full items for the adapter, and list holds copies carrying only each item's eCode; a
 * tap reads that code alongside the full item at the same index. Back, from the toolbar or the
 * key, starts MainActivity and finishes this screen.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.activity.lore.BasicDetailsActivity;
import com.prireza.kindergartenfamily.adapter.CampusAdapter;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseActivity;
import com.prireza.kindergartenfamily.base.BaseAdapter;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BasePagesData;
import com.prireza.kindergartenfamily.bean.BasicDetailsData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.model.SchoolModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 学校列表
 */
public class CampusActivity extends BaseActivity implements ResultCallback<BaseData<BasePagesData<BasicDetailsData>>> {
	@Bind(R.id.title_toolbar)
	protected Toolbar mToolbar;
	@Bind(R.id.campus_swipe)
	protected SwipeRefreshLayout mRefreshLayout;
	@Bind(R.id.campus_recycle)
	protected RecyclerView mRecycleView;

	private boolean   isFirstLoad = true;
	/**
	 * Set by a swipe refresh so the next reply clears both lists before appending.
	 */
	private boolean   mIsUpLoad;
	private int       mPage       = 1;
	/**
	 * Page count from the first reply only.
	 */
	private int       mPagerNum   = 1;
	private CampusAdapter mAdapter;
	/**
	 * Scratch item reused by the reply loop and the tap handler.
	 */
	private BasicDetailsData codeData;
	private List<BasicDetailsData> mData = new ArrayList<>();


	private SchoolModel mSchool;
	private String code;
	/**
	 * Index-for-index companion to mData holding only the eCode of each school.
	 */
	private List<BasicDetailsData> list = new ArrayList<>();

	@Override
	public int setLayout() {
		return R.layout.activity_campus;
	}

	@Override
	protected void initialized() {
		super.initialized();
		initToolbar();
		mSchool = new SchoolModel(getActivity());
		// Registered once, before the first request is posted.
		mSchool.setResultCallbackListener(this);
		initView();
	}

	private void getData(int page) {
		mSchool.getSchoolInfo(BaseApplication.getOpenId(), BaseApplication.getTokenId(), page);
	}

	private void initView() {
		// The first load leaves mIsUpLoad false, so the reply is appended to the still empty
		// lists.
		mRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
				getData(mPage);
			}
		});
		mRecycleView.setItemAnimator(new DefaultItemAnimator());
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mRecycleView.setHasFixedSize(true);
		mRecycleView.setLayoutManager(layoutManager);
		mAdapter = new CampusAdapter(getActivity(), mData);
		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mPage = 1;
				mIsUpLoad = true;
				getData(mPage);
				
			}
		});
		mAdapter.setOnClickListener(new BaseAdapter.OnItemClickListener() {
			@Override
			public void onItemClickListener(View view, int position) {
				// The tap position indexes both list and mData, so they must hold the same items
				// in the same order.
				codeData = list.get(position);
				String  SchoolInfoCode = codeData.geteCode();
				Intent intent = new Intent(getActivity(), BasicDetailsActivity.class);
				Bundle bundle = new Bundle();
				// The code goes in as a Serializable String under "SchoolInfoCode", next to the
				// full item under "DATA".
				bundle.putSerializable("SchoolInfoCode",SchoolInfoCode);
				bundle.putSerializable("DATA",mData.get(position));

				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		mAdapter.setOnLoadingListener(mRecycleView, new BaseAdapter.OnLoadingListener() {
			@Override
			public void loading() {
				getData(mPage);
			}
		});
	}

	private void initToolbar() {
		mToolbar.setTitle(getString(R.string.campus));
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Up starts MainActivity explicitly instead of only returning to whatever screen
				// lies below.
				Intent inetnt = new Intent(CampusActivity.this, MainActivity.class);
				startActivity(inetnt);
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A held back key repeats with a count above 0, so only the first press starts
		// MainActivity; the event still goes to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			Intent inetnt = new Intent(CampusActivity.this, MainActivity.class);
			startActivity(inetnt);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSuccess(BaseData<BasePagesData<BasicDetailsData>> data) {
		BasePagesData<BasicDetailsData> pagesData = data.getData()[0];
		BasicDetailsData[] datas = pagesData.getData();
		// a refresh restarts the list, keep the codes in step with mData
		if (mIsUpLoad) {
			list.clear();
		}
		for(int i=0;i<datas.length;i++){
			codeData = datas[i];
			// Each code is copied into a new BasicDetailsData built from the eCode alone.
			codeData = new BasicDetailsData(codeData.geteCode());
			list.add(codeData);
		}

		if (isFirstLoad) {
			mRecycleView.setAdapter(mAdapter);
			mPagerNum = pagesData.getPageNum();
			isFirstLoad = false;
		}
		if (mIsUpLoad) {
			mData.clear();
			mIsUpLoad = false;
		}
		// With 2 pages, replies for pages 1 and 2 are appended; the next reply has mPage 3 above 2
		// and ends loading, and an empty page ends it too.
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
	public void onFail(BaseData<BasePagesData<BasicDetailsData>> data) {
		mAdapter.setLoadMoreError();
		mRefreshLayout.setRefreshing(false);
		// The toast needs a reply carrying a reason, so a null reply only stops the spinner and
		// marks the footer.
		if (data != null) ApiStatus.networkToast(getActivity(), data.getReason());
	}
}
