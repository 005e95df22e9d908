/*
 * Binds cameras to rows showing the name and the viewing hours. getHours picks the hours text.
 * Staff, decided once at construction from isAdmin or isSale, always see all day. For others, a
 * ToDay of "False" means closed today, and otherwise every set window is listed.
 */
package com.prireza.kindergartenfamily.adapter;

import android.content.Context;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseAdapter;
import com.prireza.kindergartenfamily.base.BaseViewHolder;
import com.prireza.kindergartenfamily.bean.VideoData;

import java.util.List;

/**
 * 摄像头列表: the camera's name and its open hours. Admins and salesmen ("1") watch at any time,
 * as VideoActivity lets them, so their rows say all day.
 */
public class VideoAdapter extends BaseAdapter<VideoData> {

    private boolean mIsStaff;

    public VideoAdapter(Context context, List<VideoData> data, String isAdmin, String isSale) {
        super(context, data);
        // Either flag equal to "1" makes the user staff; a null flag counts as not staff.
        mIsStaff = "1".equals(isAdmin) || "1".equals(isSale);
    }

    @Override
    public int setItemResource(int viewType) {
        return R.layout.item_video;
    }

    @Override
    public void bindViewData(BaseViewHolder holder, int position) {
        VideoData data = getDataByPosition(position);
        holder.setText(R.id.item_video_name, data.geteName())
                .setText(R.id.item_video_hours, getHours(data));
    }

    private String getHours(VideoData data) {
        if (mIsStaff) {
            return mContext.getString(R.string.all_day);
        }
        // The comparison is case-sensitive, so only the exact text False marks the day closed.
        if ("False".equals(data.getToDay())) {
            return mContext.getString(R.string.closed_today);
        }
        StringBuilder hours = new StringBuilder();
        String[][] windows = {{data.getOpen1(), data.getClose1()}, {data.getOpen2(), data.getClose2()}, {data.getOpen3(), data.getClose3()}};
        for (String[] window : windows) {
            // A window whose open equals its close is unset.
            if (!window[0].equals(window[1])) {
                // Each window is followed by two spaces, and trim removes the ones after the last
                // window.
                hours.append(window[0]).append('-').append(window[1]).append("  ");
            }
        }
        // For example, windows 08:00-11:00 and 14:00-17:00 with the third unset give "08:00-11:00
        // 14:00-17:00". If all three windows are unset, nothing is appended and the row reads all
        // day.
        return hours.length() == 0 ? mContext.getString(R.string.all_day) : hours.toString().trim();
    }
}
