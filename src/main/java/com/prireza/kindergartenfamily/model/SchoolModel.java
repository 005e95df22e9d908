/*
 * Wraps thirteen school API requests, each handed to Api.baseRequestAction with an anonymous
 * subscriber. Most take the open and token ids from the caller, while getSchool and
 * onEnrollActivity read them from BaseApplication, where login stored them. Read requests use a
 * BaseSubscriber that sends an OK reason to onSuccess, anything else to onFail, and calls
 * onFail(null) again on completion. onSignStudent instead uses a ProgressSubscriber's next() with
 * no completion call, and first joins the selected student ids into one comma-separated string.
 */
package com.prireza.kindergartenfamily.model;

import android.content.Context;

import com.prireza.kindergartenfamily.api.Api;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BaseModel;
import com.prireza.kindergartenfamily.base.BasePagesData;
import com.prireza.kindergartenfamily.base.BaseSubscriber;
import com.prireza.kindergartenfamily.base.ProgressSubscriber;
import com.prireza.kindergartenfamily.bean.ActivitysData;
import com.prireza.kindergartenfamily.bean.BasicDetailsData;
import com.prireza.kindergartenfamily.bean.ClassListData;
import com.prireza.kindergartenfamily.bean.CourseData;
import com.prireza.kindergartenfamily.bean.NotifyData;
import com.prireza.kindergartenfamily.bean.SchoolData;
import com.prireza.kindergartenfamily.bean.SignHistoryData;
import com.prireza.kindergartenfamily.bean.StudentData;
import com.prireza.kindergartenfamily.bean.StudentListData;
import com.prireza.kindergartenfamily.bean.VideoData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;

public class SchoolModel extends BaseModel<BaseData> {

    /**
     * 图片链接
     */
    List<String> imgUrls = new ArrayList<>();

    private int mNum = 0;

    public SchoolModel(Context mContext) {
        super(mContext);
    }

    /**
     * Takes no arguments: the session ids come from BaseApplication, so it relies on login having
     * set them first.
     */
    public void getSchool() {
        // The server time is fetched inside the request, so its failure reaches the subscriber.
        Api.baseRequestAction(Observable.defer(new Func0<Observable<BaseData<SchoolData>>>() {
            // defer runs this body at subscription time, so the ids and the timestamp are read
            // fresh for each subscription rather than when getSchool is called.
            @Override
            public Observable<BaseData<SchoolData>> call() {
                try {
                    return Api.getInstance().GetSchool(BaseApplication.getOpenId(), BaseApplication.getTokenId(),
                            Api.getTimeStamp());
                } catch (IOException e) {
                    return Observable.error(e);
                }
            }
        }), new BaseSubscriber<BaseData<SchoolData>>(getActivity()) {
            @Override
            public void onNext(BaseData<SchoolData> baseData) {
                if (ApiStatus.REQUEST_OK == baseData.getReason()) {
                    onSuccess(baseData);
                } else {
                    onFail(baseData);
                }
            }

            @Override
            public void handleCompleted() {
                super.handleCompleted();
                // Called even after onSuccess, so a listener of this model receives onFail(null)
                // at the end of each completed read request.
                onFail(null);
            }
        });
    }

    /**
     * 系统通知
     */
    public void getSchoolInfo(String open_id, String token_id, int page) {
        // page is forwarded as-is; each call returns one page wrapped in BasePagesData.
        Api.baseRequestAction(Api.getInstance().getSchoolInfo(open_id, token_id, page), new BaseSubscriber<BaseData<BasePagesData<BasicDetailsData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<BasicDetailsData>> basePagesDataBaseData) {
                // The null check comes first so a null response goes to onFail instead of throwing
                // on getReason().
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

    /**
     * 作业公告列表
     */
    public void getSchoolTask(String open_id, String token_id, int page) {
        // Same paged flow as getSchoolInfo against a different endpoint, with the same
        // BasicDetailsData item type.
        Api.baseRequestAction(Api.getInstance().getSchoolTask(open_id, token_id, page), new BaseSubscriber<BaseData<BasePagesData<BasicDetailsData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<BasicDetailsData>> baseData) {
                if (baseData != null && ApiStatus.REQUEST_OK == baseData.getReason()) {
                    onSuccess(baseData);
                } else {
                    onFail(baseData);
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
     * 活动列表
     */
    public void getSchoolActivittys(String open_id, String token_id, int page) {
        // Items arrive as ActivitysData rather than BasicDetailsData; the page number is forwarded
        // unchanged.
        Api.baseRequestAction(Api.getInstance().getSchoolActivitys(open_id, token_id, page), new BaseSubscriber<BaseData<BasePagesData<ActivitysData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<ActivitysData>> basePagesDataBaseData) {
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

    /**
     * 校务通知列表
     */
    public void getSchoolNotifys(String open_id, String token_id, int page) {
        // Pages of NotifyData; routing of success, failure and completion matches the other paged
        // lists.
        Api.baseRequestAction(Api.getInstance().getSchoolNotifys(open_id, token_id, page), new BaseSubscriber<BaseData<BasePagesData<NotifyData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<NotifyData>> basePagesDataBaseData) {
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

    /**
     * 课程表列表
     */
    public void getSchoolCourse(String open_id, String token_id) {
        // No page argument: the response is a single CourseData payload, not a BasePagesData
        // wrapper.
        Api.baseRequestAction(Api.getInstance().getSchoolCourse(open_id, token_id), new BaseSubscriber<BaseData<CourseData>>(getActivity()) {
            @Override
            public void onNext(BaseData<CourseData> baseData) {
                if (baseData != null && ApiStatus.REQUEST_OK == baseData.getReason()) {
                    onSuccess(baseData);
                } else {
                    onFail(baseData);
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
     * 班级列表
     */
    public void getClassList(String open_id, String token_id) {
        // Returns a ClassListData payload without paging; only the two ids are sent.
        Api.baseRequestAction(Api.getInstance().getClassList(open_id, token_id), new BaseSubscriber<BaseData<ClassListData>>(getActivity()) {
            @Override
            public void onNext(BaseData<ClassListData> baseData) {
                if (baseData != null && ApiStatus.REQUEST_OK == baseData.getReason()) {
                    onSuccess(baseData);
                } else {
                    onFail(baseData);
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
     * 获取学生列表
     */
    public void getStudentList(String open_id, String token_id, String intId, int reqTag) {
        // intId and reqTag are passed straight through; the response comes wrapped in
        // BasePagesData even though no page number is sent.
        Api.baseRequestAction(Api.getInstance().getStudentList(open_id, token_id, intId, reqTag), new BaseSubscriber<BaseData<BasePagesData<StudentListData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<StudentListData>> baseData) {
                if (baseData != null && ApiStatus.REQUEST_OK == baseData.getReason()) {
                    onSuccess(baseData);
                } else {
                    onFail(baseData);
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
     * 根据学生学号获取学生详情
     */
    public void getStudentInfo(String open_id, String token_id, String intId) {
        // Looks up by intId; the result also arrives in a BasePagesData wrapper.
        Api.baseRequestAction(Api.getInstance().getStudentInfo(open_id, token_id, intId), new BaseSubscriber<BaseData<BasePagesData<StudentData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<StudentData>> baseData) {
                if (baseData != null && ApiStatus.REQUEST_OK == baseData.getReason()) {
                    onSuccess(baseData);
                } else {
                    onFail(baseData);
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
     * 考勤历史记录
     */
    public void getSchoolSignHistory(String open_id, String token_id, int page, String studentId) {
        // page and studentId are forwarded in this order to getStudentSignHistory, unchanged.
        Api.baseRequestAction(Api.getInstance().getStudentSignHistory(open_id, token_id, page, studentId), new BaseSubscriber<BaseData<BasePagesData<SignHistoryData>>>(getActivity()) {
            @Override
            public void onNext(BaseData<BasePagesData<SignHistoryData>> baseData) {
                if (baseData != null && ApiStatus.REQUEST_OK == baseData.getReason()) {
                    onSuccess(baseData);
                } else {
                    onFail(baseData);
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
     * 学生签到 or 签离(可批量)
     */
    public void onSignStudent(String open_id, String token_id, Map<String, Boolean> studentIds, String signType) {
        // ----- 拼接 学号

        StringBuilder stringBuffer = new StringBuilder();
        // i counts entries so only the first id is written without a leading comma.
        int i = 1;
        // Only keys are read: each key is sent whatever its Boolean value. Ids appear in the map's
        // own iteration order.
        for (Map.Entry<String, Boolean> type : studentIds.entrySet()) {
            if (i == 1) {
                stringBuffer.append(type.getKey());
            } else {
                stringBuffer.append("," + type.getKey());
            }
            i++;
        }

        // For keys A, B and C this gives "A,B,C"; an empty map gives an empty string, which is
        // still sent.
        String studentIdT = stringBuffer.toString();

        // signType is forwarded as-is. A ProgressSubscriber handles the result, so no onFail(null)
        // follows completion here, unlike the read methods.
        Api.baseRequestAction(Api.getInstance().onSignStudent(open_id, token_id, studentIdT, signType), new ProgressSubscriber<BaseData>(getActivity()) {
            @Override
            public void next(BaseData baseData) {
                // A null response goes to onFail rather than throwing on getReason().
                if (baseData != null && ApiStatus.REQUEST_OK == baseData.getReason()) {
                    onSuccess(baseData);
                } else {
                    onFail(baseData);
                }
            }
        });
    }

    /**
     * 获取视频地址
     */
    public void getCamera(String open_id, String token_id, int page) {
        // Pages of VideoData; the page number is forwarded unchanged.
        Api.baseRequestAction(Api.getInstance().getCamera(open_id, token_id, page), new BaseSubscriber<BaseData<BasePagesData<VideoData>>>(getActivity()) {

            @Override
            public void onNext(BaseData<BasePagesData<VideoData>> basePagesDataBaseData) {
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

    /**
     * 活动报名
     */
    public void onEnrollActivity(String type, String activityCode, String company, String contacts) {
        // Session ids come from BaseApplication, and contacts is passed before activityCode and
        // company, an order that differs from this method's parameters and follows the Api method
        // instead.
        Api.baseRequestAction(Api.getInstance().onEnrollActivity(BaseApplication.getOpenId(), BaseApplication.getTokenId(),
                type, contacts, activityCode, company), new BaseSubscriber<BaseData>(getActivity()) {
            @Override
            public void onNext(BaseData baseData) {
                if (baseData != null && ApiStatus.REQUEST_OK == baseData.getReason()) {
                    onSuccess(baseData);
                } else {
                    onFail(baseData);
                }
            }

            // As in the read methods, completion is followed by onFail(null), even after a
            // successful enrolment.
            @Override
            public void handleCompleted() {
                super.handleCompleted();
                onFail(null);
            }
        });
    }


}
