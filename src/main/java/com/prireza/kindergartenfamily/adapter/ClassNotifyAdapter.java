/*
 * Binds each NotifyData to an item_notify row with the notice text, its author and its time.
 */
package com.prireza.kindergartenfamily.adapter;

import android.content.Context;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseAdapter;
import com.prireza.kindergartenfamily.base.BaseViewHolder;
import com.prireza.kindergartenfamily.bean.NotifyData;

import java.util.List;

/**
 * 班级通知列表: the notice, its author and time.
 */
public class ClassNotifyAdapter extends BaseAdapter<NotifyData> {

    public ClassNotifyAdapter(Context context, List<NotifyData> data) {
        super(context, data);
    }

    @Override
    public int setItemResource(int viewType) {
        return R.layout.item_notify;
    }

    @Override
    public void bindViewData(BaseViewHolder holder, int position) {
        NotifyData data = getDataByPosition(position);
        // setText returns the holder, so the three fields chain. Each view is found once per
        // holder and then reused from its cache.
        holder.setText(R.id.item_notify_content, data.getNoticeCon())
                .setText(R.id.item_notify_author, data.getAuthor())
                .setText(R.id.item_notify_time, data.geteTime());
    }
}
