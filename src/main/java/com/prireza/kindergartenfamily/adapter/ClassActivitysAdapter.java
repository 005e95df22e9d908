/*
 * Binds class activities to rows: the title, the author with the class name, the sign-up period as
 * start - end, and a state line built from the enroll_state format string.
 */
package com.prireza.kindergartenfamily.adapter;

import android.content.Context;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseAdapter;
import com.prireza.kindergartenfamily.base.BaseViewHolder;
import com.prireza.kindergartenfamily.bean.ActivitysData;

import java.util.List;

/**
 * 班级活动列表: title, author and class, sign-up dates, and whether the user has enrolled.
 */
public class ClassActivitysAdapter extends BaseAdapter<ActivitysData> {

    public ClassActivitysAdapter(Context context, List<ActivitysData> data) {
        super(context, data);
    }

    @Override
    public int setItemResource(int viewType) {
        return R.layout.item_activitys;
    }

    @Override
    public void bindViewData(BaseViewHolder holder, int position) {
        ActivitysData data = getDataByPosition(position);
        // IsSignUp "0" means not enrolled, as in ActivityDetailsActivity.
        String state = mContext.getString("0".equals(data.getIsSignUp()) ? R.string.not_enrolled : R.string.enrolled);
        // enroll_state is filled with the state text and getSignUpNum. For example, IsSignUp "0"
        // with a count of 5 formats the not_enrolled text and 5. Author and class name are joined
        // by two spaces.
        holder.setText(R.id.item_activitys_title, data.getTitle())
                .setText(R.id.item_activitys_author, data.getAuthor() + "  " + data.getClassName())
                .setText(R.id.item_activitys_time, data.getSignUp1() + " - " + data.getSignUp2())
                .setText(R.id.item_activitys_state, mContext.getString(R.string.enroll_state, state, data.getSignUpNum()));
    }
}
