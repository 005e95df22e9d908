package com.prireza.kindergartenfamily.api;

import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BasePagesData;
import com.prireza.kindergartenfamily.bean.ActivitysData;
import com.prireza.kindergartenfamily.bean.AppInfoData;
import com.prireza.kindergartenfamily.bean.BasicDetailsData;
import com.prireza.kindergartenfamily.bean.ClassListData;
import com.prireza.kindergartenfamily.bean.CourseData;
import com.prireza.kindergartenfamily.bean.DetilData;
import com.prireza.kindergartenfamily.bean.ImageData;
import com.prireza.kindergartenfamily.bean.LoginData;
import com.prireza.kindergartenfamily.bean.NotifyData;
import com.prireza.kindergartenfamily.bean.RecipesData;
import com.prireza.kindergartenfamily.bean.SchoolData;
import com.prireza.kindergartenfamily.bean.SignHistoryData;
import com.prireza.kindergartenfamily.bean.StudentData;
import com.prireza.kindergartenfamily.bean.StudentListData;
import com.prireza.kindergartenfamily.bean.TimerStampData;
import com.prireza.kindergartenfamily.bean.UserCardData;
import com.prireza.kindergartenfamily.bean.UserData;
import com.prireza.kindergartenfamily.bean.VideoData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 服务器接口
 *
 */
public interface ApiServer {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("Login/")
    Observable<BaseData<LoginData>> Login(@Field("eKey") String eKey, @Field("UserName") String UserName,
                                          @Field("UserPass") String UserPass, @Field("eType") String eType);

    /**
     * 获取服务器时间戳
     */
    @FormUrlEncoded
    @POST("stime/")
    Call<BaseData<TimerStampData>> getTimeStamp(@Field("eTime") String eTime);

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("SmsTel/")
    Observable<BaseData> GetValiSms(@Field("eKey") String eKey,
                                                       @Field("UserTel") String UserTel,
                                                       @Field("eType") String eType);


    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("RetrievePassword/")
    Observable<BaseData> RetrievePassword(@Field("UserTel") String UserTel,
                                          @Field("eKey") String eKey,
                                          @Field("SerialNum") String SerialNum,
                                          @Field("eType") String eType);

    /**
     * 注销登录
     */
    @FormUrlEncoded
    @POST("Exit/")
    Observable<BaseData> Out(@Field("open_id") String OpenId);

    /**
     * 获取幼儿园详情
     */
    @FormUrlEncoded
    @POST("School/")
    Observable<BaseData<SchoolData>> GetSchool(@Field("open_id") String OpenId,
                                               @Field("token_id") String token_id,
                                               @Field("eTime") String eTime);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("User/")
    Observable<BaseData<UserData>> GetUser(@Field("open_id") String OpenId,
                                           @Field("token_id") String token_id);

    /**
     * 修改用户卡片图片
     */
    @FormUrlEncoded
    @POST("UserCardEdit/")
    Observable<BaseData> onReplaceUserPic(@Field("open_id") String OpenId,
                                          @Field("token_id") String token_id,
                                          @Field("CardCode") String CardCode,
                                          @Field("IsEffect") String IsEffect,
                                          @Field("ImgUrl") String ImgUrl);

    /**
     * 上传用户图片
     */
    @FormUrlEncoded
    @POST("EditImg/")
    Observable<BaseData> onReplacePicture(@Field("open_id") String OpenId,
                                          @Field("token_id") String token_id,
                                          @Field("ImgBase64") String ImgBase64,
                                          @Field("eType") String eType);

    /**
     * 获取APP信息
     */
    @FormUrlEncoded
    @POST("AppDown/")
    Observable<BaseData<AppInfoData>> getAppUpdate(@Field("eType") String eType,
                                                   @Field("eKey") String eKey);

    /**
     * 上传图片
     */
    @FormUrlEncoded
    @POST("UpImg/")
    Observable<BaseData<ImageData>> onUploadImage(@Field("open_id") String OpenId,
                                                  @Field("token_id") String token_id,
                                                  @Field("eType") String eType,
                                                  @Field("ImgBase64") String ImgBase64);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("EditPass/")
    Observable<BaseData> onEditPassword(@Field("open_id") String open_id,
                                        @Field("token_id") String token_id,
                                        @Field("OldPass") String oldpass,
                                        @Field("NewPass") String newpass);

    /**
     * 获取摄像头信息
     */
    @FormUrlEncoded
    @POST("Camera/")
    Observable<BaseData<BasePagesData<VideoData>>> getCamera(@Field("open_id") String OpenId,
                                                             @Field("token_id") String token_id,
                                                             @Field("page") int page);

    /**
     * 分页查询用户卡片
     */
    @FormUrlEncoded
    @POST("UserCard/")
    Observable<BaseData<BasePagesData<UserCardData>>> getUserCard(@Field("open_id") String OpenId,
                                                                  @Field("token_id") String token_id,
                                                                  @Field("page") String page);

    /**
     * 获取幼儿园活动
     */
    @FormUrlEncoded
    @POST("SchoolActivity/")
    Observable<BaseData<BasePagesData<ActivitysData>>> getSchoolActivitys(@Field("open_id") String OpenId,
                                                                          @Field("token_id") String token_id,
                                                                          @Field("page") int page);


    /**
     * 获取幼儿园通知
     */
    @FormUrlEncoded
    @POST("SchoolNotice/")
    Observable<BaseData<BasePagesData<NotifyData>>> getSchoolNotifys(@Field("open_id") String OpenId,
                                                                     @Field("token_id") String token_id,
                                                                     @Field("page") int page);
    /**
     * 获取幼儿园信息
     */
    @FormUrlEncoded
    @POST("SchoolInfo/")
    Observable<BaseData<BasePagesData<BasicDetailsData>>> getSchoolInfo(@Field("open_id") String OpenId,
                                                                        @Field("token_id") String token_id,
                                                                        @Field("page") int page);

    /**
     * 获取幼儿园食谱
     */
    @FormUrlEncoded
    @POST("SchoolMenu/")
    Observable<BaseData<RecipesData>> getSchoolMenu(@Field("open_id") String OpenId,
                                                    @Field("token_id") String token_id);

    /**
     * 获取班级课程表
     */
    @FormUrlEncoded
    @POST("SchoolCurriculum/")
    Observable<BaseData<CourseData>> getSchoolCourse(@Field("open_id") String OpenId,
                                                        @Field("token_id") String token_id);
    /**
     * 获取幼儿园任务
     */
    @FormUrlEncoded
    @POST("SchoolTask/")
    Observable<BaseData<BasePagesData<BasicDetailsData>>> getSchoolTask(@Field("open_id") String OpenId,
                                                                        @Field("token_id") String token_id,
                                                                        @Field("page") int page);

    /**
     * 获取幼儿基本信息
     */
    @FormUrlEncoded
    @POST("StudentInfo/")
    Observable<BaseData<BasePagesData<StudentData>>> getStudentInfo(@Field("open_id") String OpenId,
                                                                    @Field("token_id") String token_id,
                                                                    @Field("StudentCode") String studentCode);

    /**
     * 获取幼儿签到记录
     */
    @FormUrlEncoded
    @POST("SchoolSign/")
    Observable<BaseData<BasePagesData<SignHistoryData>>> getStudentSignHistory(@Field("open_id") String OpenId,
                                                                               @Field("token_id") String token_id,
                                                                               @Field("page") int page,
                                                                               @Field("StudentCode") String studentCode);

    /**
     * 获取班级列表
     */
    @FormUrlEncoded
    @POST("ClassList/")
    Observable<BaseData<ClassListData>> getClassList(@Field("open_id") String OpenId,
                                                     @Field("token_id") String token_id);

    /**
     * 获取班级下的幼儿列表
     */
    @FormUrlEncoded
    @POST("ClassStudent/")
    Observable<BaseData<BasePagesData<StudentListData>>> getStudentList(@Field("open_id") String OpenId,
                                                                        @Field("token_id") String token_id,
                                                                        @Field("ClassCode") String ClassCode,
                                                                        @Field("page") int page);

    /**
     * 幼儿签到
     */
    @FormUrlEncoded
    @POST("SignStudent/")
    Observable<BaseData> onSignStudent(@Field("open_id") String OpenId,
                                       @Field("token_id") String token_id,
                                       @Field("StudentCodeAll") String StudentCodeAll,
                                       @Field("SignType") String SignType);

    /**
     * 获取幼儿园系统消息
     */
    @FormUrlEncoded
    @POST("SysNews_2/")
    Observable<BaseData<BasePagesData<BasicDetailsData>>> getSystemNews(@Field("open_id") String OpenId,
                                                                        @Field("token_id") String token_id,
                                                                        @Field("page") int page,
                                                                        @Field("NewsCode") String NewsCode );
    /**
     * 获取幼儿园系统消息详情
     */
    @FormUrlEncoded
    @POST("SysNewsInfo/")
    Observable<BaseData<DetilData>> getDetilNews(@Field("open_id") String OpenId,
                                             @Field("token_id") String token_id,
                                             @Field("eTime") String eTime,
                                             @Field("eCode") String eCode,
                                             @Field("NewsCode") String NewsCode);


    /**
     * 报名幼儿园活动
     */
    @FormUrlEncoded
    @POST("ActivitySignUp/")
    Observable<BaseData> onEnrollActivity(@Field("open_id") String OpenId,
                                   @Field("token_id") String token_id,
                                   @Field("eType") String eType,
                                   @Field("eCode") String eCode,
                                   @Field("ActivityCode") String ActivityCode,
                                   @Field("UserCode") String UserCode);

}
