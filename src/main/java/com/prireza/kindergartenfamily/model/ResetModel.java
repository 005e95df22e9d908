/*
 * Drives the password-reset flow: getValiSms requests a verification SMS for a phone number, and
 * onRetrievePassword submits that number with the received code. Both sign the request with the
 * upper-case MD5 of the current Unix timestamp plus a fixed suffix, and both use a
 * ProgressSubscriber whose next() forwards an OK reason to onSuccess and any other reason to
 * onFail.
 */
package com.prireza.kindergartenfamily.model;

import android.content.Context;

import com.prireza.kindergartenfamily.api.Api;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BaseModel;
import com.prireza.kindergartenfamily.base.ProgressSubscriber;
import com.prireza.kindergartenfamily.helper.EncryptionHelper;
import com.prireza.kindergartenfamily.helper.TimeHelper;

public class ResetModel extends BaseModel<BaseData> {

    public ResetModel(Context mContext) {
        super(mContext);
    }

    /**
     * 获取验证码
     */

    public void getValiSms(String phoneNo) {

        // The trailing "1" is a fixed argument; onRetrievePassword sends "2" in its last position
        // instead.
        Api.baseRequestAction(Api.getInstance().GetValiSms(EncryptionHelper.getMd5(TimeHelper.getUnixTimestamp() + "ABC123456").toUpperCase(),
                phoneNo, "1"), new ProgressSubscriber<BaseData>(getActivity()) {
            @Override
            public void next(BaseData baseData) {
                if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                    onSuccess(baseData);
                } else {
                    onFail(baseData);
                }
            }
        });
    }

    /**
     * 修改密码
     */

    public void onRetrievePassword(String phoneNo, String code) {

        // Here the phone number comes before the signature, the reverse of GetValiSms, so argument
        // order has to follow each Api method separately.
        Api.baseRequestAction(Api.getInstance().RetrievePassword(phoneNo,EncryptionHelper.getMd5(TimeHelper.getUnixTimestamp() + "ABC123456").toUpperCase()
                , code, "2"), new ProgressSubscriber<BaseData>(getActivity()) {
            @Override
            public void next(BaseData baseData) {
                if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                    onSuccess(baseData);
                } else {
                    onFail(baseData);
                }

            }
        });
    }
}
