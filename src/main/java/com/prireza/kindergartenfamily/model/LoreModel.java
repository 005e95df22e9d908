/*
 * Issues three read requests (paged system news, the school recipe menu and one detail item)
 * through Api.baseRequestAction, each with its own BaseSubscriber. Each subscriber follows the
 * same rule: a non-null response whose reason equals ApiStatus.REQUEST_OK goes to onSuccess,
 * anything else, including null, to onFail. On completion each one also calls onFail(null), so
 * listeners receive onFail(null) after each stream that completes, even after onSuccess, and have
 * to tell that apart from a failed response.
 */
package com.prireza.kindergartenfamily.model;

import android.content.Context;

import com.prireza.kindergartenfamily.api.Api;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BaseModel;
import com.prireza.kindergartenfamily.base.BasePagesData;
import com.prireza.kindergartenfamily.base.BaseSubscriber;
import com.prireza.kindergartenfamily.bean.BasicDetailsData;
import com.prireza.kindergartenfamily.bean.DetilData;
import com.prireza.kindergartenfamily.bean.RecipesData;

public class LoreModel extends BaseModel<BaseData> {

    public LoreModel(Context mContext) {
        super(mContext);
    }

    /**
     *  系统新闻
     */
    public void getSystemNew(String open_id,String token_id,int page,String tstamp) {

        // page and tstamp are forwarded unchanged; the caller supplies the timestamp rather than
        // this model computing it.
        Api.baseRequestAction(Api.getInstance().getSystemNews(open_id,token_id,page,tstamp), new BaseSubscriber<BaseData<BasePagesData<BasicDetailsData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<BasicDetailsData>> basePagesDataBaseData) {
                // The null check comes first so a null response reaches onFail(null) instead of
                // throwing on getReason().
                if (basePagesDataBaseData != null && ApiStatus.REQUEST_OK == basePagesDataBaseData.getReason()) {
                    onSuccess(basePagesDataBaseData);
                } else {
                    onFail(basePagesDataBaseData);
                }

            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                // Runs after the superclass's completion handling; here the null argument marks
                // the end of the stream, not a failed response.
                onFail(null);
            }
        });
    }

    /**
     *  获取食谱学校
     */
    public void getSchoolRecipes(String open_id,String token_id) {
        // No page argument, unlike getSystemNew; the payload is a single RecipesData.
        Api.baseRequestAction(Api.getInstance().getSchoolMenu(open_id,token_id), new BaseSubscriber<BaseData<RecipesData>>(getActivity()) {
            @Override
            public void onNext(BaseData<RecipesData> baseDataBaseData) {
                if (baseDataBaseData != null && ApiStatus.REQUEST_OK == baseDataBaseData.getReason()) {
                    onSuccess(baseDataBaseData);
                } else {
                    onFail(baseDataBaseData);
                }

            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                onFail(null);
            }
        });
    }

    /**
     *  家园互动详情
     */
    public void getDetilNew(String open_id, String token_id, String tstamp, String code, String token) {

        // code and token are sent together with the session ids and tstamp, in the order the Api
        // method expects.
        Api.baseRequestAction(Api.getInstance().getDetilNews(open_id,token_id,tstamp,code,token), new BaseSubscriber<BaseData<DetilData>>(getActivity()) {
            @Override
            public void onNext(BaseData<DetilData> basePagesDataBaseData) {
                if (basePagesDataBaseData != null && ApiStatus.REQUEST_OK == basePagesDataBaseData.getReason()) {
                    onSuccess(basePagesDataBaseData);
                } else {
                    onFail(basePagesDataBaseData);
                }

            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                onFail(null);
            }
        });
    }

}
