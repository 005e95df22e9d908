/*
 * RecyclerView adapter that shows a list of T followed by one footer row, or a single empty-state
 * row when the list is empty. getItemCount and getItemViewType together decide the kind of each
 * row. onCreateViewHolder inflates the subclass layout for data rows and fixed layouts for the
 * other two kinds, and keeps the footer holder so the setLoadMore methods can change its progress
 * bar and text. setOnLoadingListener attaches a scroll listener: once the last row is visible, it
 * shows the loading footer and calls the listener one second later.
 */
package com.prireza.kindergartenfamily.base;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prireza.kindergartenfamily.R;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private RecyclerView mRecycleView;

    private OnItemClickListener mOnItemClickListener;

    private OnLoadingListener mOnLoadingListener;

    private BaseViewHolder mFootViewHolder;

    /**
     * The list passed to the constructor is stored as is, so addData appends to the caller's own
     * list.
     */
    private List<T> mDatas;

    protected Context mContext;

    public BaseAdapter(Context context, List<T> data) {
        mContext = context;
        mDatas = data;

    }

    public BaseAdapter addData(List<T> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
        return this;
    }

    public T getDataByPosition(int position) {
        return mDatas.get(position);
    }


    @Override
    public int getItemViewType(int position) {

        // Example: with 3 items getItemCount is 4, so positions 0 to 2 are DATA and position 3 is
        // FOOT. With 0 items the only position, 0, is NO_DATA.
        return mDatas.size() == 0 ? ITEM_TYPE.NO_DATA.ordinal() : (position + 1 == getItemCount()) ? ITEM_TYPE.FOOT.ordinal() : ITEM_TYPE.DATA.ordinal();

    }


    public void setOnClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadingListener(RecyclerView recyclerView, OnLoadingListener onLoadingListener) {
        mRecycleView = recyclerView;
        setScrollListener(mRecycleView);
        mOnLoadingListener = onLoadingListener;
    }

    public void setLoadMore() {
        // The footer holder exists only after the footer row has been created, so this method and
        // the two after it do nothing before the footer is first shown.
        if (mFootViewHolder != null) {
            mFootViewHolder.getView(R.id.item_foot_progress).setVisibility(View.VISIBLE);
            mFootViewHolder.setText(R.id.item_foot_remid, "正在加载");
        }

    }

    public void setLoadMoreEnd() {
        if (mFootViewHolder != null) {
            mFootViewHolder.getView(R.id.item_foot_progress).setVisibility(View.GONE);
            mFootViewHolder.setText(R.id.item_foot_remid, "已经没有数据了");
        }

    }

    public void setLoadMoreError() {
        if (mFootViewHolder != null) {
            mFootViewHolder.getView(R.id.item_foot_progress).setVisibility(View.GONE);
            mFootViewHolder.setText(R.id.item_foot_remid, "加载失败");
        }

    }

    public void setLoadMoreSuccess() {
        notifyItemRemoved(getItemCount());
    }

    /**
     * Stops a second load from being scheduled while one is pending. It is cleared right after the
     * listener call returns, not when new data arrives.
     */
    boolean isLoading;

    /**
     * A no-argument Handler is bound to the looper of the thread that constructs the adapter, so
     * the delayed loading callback runs on that thread.
     */
    private Handler handler = new Handler();

    private void setScrollListener(RecyclerView recyclerView) {
        if (recyclerView != null) {
            mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = mRecycleView.getLayoutManager();
                    // Only LinearLayoutManager and its subclasses can trigger loading. Any other
                    // layout manager never calls the listener.
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        // The last position is the footer, or the empty row when there is no data.
                        // Example: with 10 items the footer is at position 10, which equals
                        // getItemCount() - 1.
                        if (lastVisibleItemPosition == getItemCount() - 1 && !isLoading) {
                            setLoadMore();
                            isLoading = true;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mOnLoadingListener.loading();
                                    isLoading = false;
                                }
                            }, 1000);

                        }
                    }

                }
            });
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        BaseViewHolder holder = null;
        // Only the DATA type reaches this branch, so setItemResource always receives the DATA
        // ordinal here.
        if (viewType == ITEM_TYPE.DATA.ordinal()) {
            View view = inflater.inflate(setItemResource(viewType), parent, false);
            holder = new BaseViewHolder(view);
        } else if (viewType == ITEM_TYPE.NO_DATA.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nodata, parent, false);
            holder = new BaseViewHolder(view);
        } else if (viewType == ITEM_TYPE.FOOT.ordinal()) {
            // Each new footer holder replaces the stored one, so the setLoadMore methods act on
            // the most recently created footer.
            mFootViewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot, parent, false));
            holder = mFootViewHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {


        // Only data rows get a click listener and subclass binding. Footer and empty rows keep
        // their inflated defaults. The position passed to the click listener is the one captured
        // at bind time.
        if (getItemViewType(position) == ITEM_TYPE.DATA.ordinal()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickListener(v, position);
                    }
                }
            });

            bindViewData(holder, position);
        }

    }

    @Override
    public int getItemCount() {
        // The extra row is the footer when there is data and the empty-state row otherwise.
        return mDatas.size() == 0 ? 1 : mDatas.size() + 1;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }


    public interface OnLoadingListener {
        void loading();
    }


    /**
     * View types are these ordinals, so reordering the constants changes the numbers that
     * setItemResource receives.
     */
    public enum ITEM_TYPE {
        NO_DATA, DATA, FOOT
    }

    public abstract int setItemResource(int viewType);

    public abstract void bindViewData(BaseViewHolder holder, int position);


}
