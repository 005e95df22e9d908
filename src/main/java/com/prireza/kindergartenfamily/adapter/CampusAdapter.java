/*
 * Binds each BasicDetailsData to a campus row, writing its title, author and time into the
 * item_campus layout through the holder's chained setText calls.
 */
package com.prireza.kindergartenfamily.adapter;

import android.content.Context;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseAdapter;
import com.prireza.kindergartenfamily.base.BaseViewHolder;
import com.prireza.kindergartenfamily.bean.BasicDetailsData;

import java.util.List;

/**
 * 校园信息列表: title, author and time.
 */
public class CampusAdapter extends BaseAdapter<BasicDetailsData> {

    public CampusAdapter(Context context, List<BasicDetailsData> data) {
        super(context, data);
    }

    @Override
    public int setItemResource(int viewType) {
        return R.layout.item_campus;
    }

    @Override
    public void bindViewData(BaseViewHolder holder, int position) {
        BasicDetailsData data = getDataByPosition(position);
        // The holder caches each view by id after its first lookup, so rebinding a recycled row
        // repeats no findViewById.
        holder.setText(R.id.item_campus_title, data.getTitle())
                .setText(R.id.item_campus_author, data.getAuthor())
                .setText(R.id.item_campus_time, data.geteTime());
    }
}
