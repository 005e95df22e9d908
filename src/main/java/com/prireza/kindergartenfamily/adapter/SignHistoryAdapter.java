/*
 * Binds sign records to rows: the time, the temperature or a not-taken label, the sign type text,
 * and up to two pictures loaded by PicassoHelper. showPicture clears the image whenever a URL is
 * empty, so a recycled row never shows another record's picture.
 */
package com.prireza.kindergartenfamily.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseAdapter;
import com.prireza.kindergartenfamily.base.BaseViewHolder;
import com.prireza.kindergartenfamily.bean.SignHistoryData;
import com.prireza.kindergartenfamily.helper.PicassoHelper;

import java.util.List;

/**
 * 签到历史列表: time, temperature, sign type and the two pictures of each record.
 */
public class SignHistoryAdapter extends BaseAdapter<SignHistoryData> {

    public SignHistoryAdapter(Context context, List<SignHistoryData> data) {
        super(context, data);
    }

    @Override
    public int setItemResource(int viewType) {
        return R.layout.item_history;
    }

    @Override
    public void bindViewData(BaseViewHolder holder, int position) {
        // Any sign type other than "1" or "2", including null, shows as empty text.
        SignHistoryData data = getDataByPosition(position);
        // "1" is a sign-in, "2" a sign-out, as StudentActivity reads them.
        String type = "1".equals(data.getSignType()) ? mContext.getString(R.string.sign_register)
                : "2".equals(data.getSignType()) ? mContext.getString(R.string.sign_out) : "";
        // A temperature of "36.5" shows as 36.5℃. Null or empty shows the not_temperature string
        // instead.
        holder.setText(R.id.item_history_time, data.geteTime())
                .setText(R.id.item_history_temperature, TextUtils.isEmpty(data.getTemperature())
                        ? mContext.getString(R.string.not_temperature) : data.getTemperature() + "℃")
                .setText(R.id.item_history_type, type);
        showPicture(data.getImgUrl_1(), (ImageView) holder.getView(R.id.item_history_pic1));
        showPicture(data.getImgUrl_2(), (ImageView) holder.getView(R.id.item_history_pic2));
    }

    private void showPicture(String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            // Holders are reused, so without this a row with no picture would keep the image of
            // the record bound to it before.
            view.setImageDrawable(null);
        } else {
            PicassoHelper.getImage(mContext, url, view);
        }
    }
}
