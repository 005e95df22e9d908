/*
 * Application subclass that works as a process-wide static store. It holds the app instance and
 * context, a list of live activities, a foreground flag, and session values: open id, token,
 * student, school, end timer and a key. onCreate sets the instance and context, configures the
 * stat library according to debug mode, and hooks ForegroundCallback to keep the foreground flag
 * current. The open id, token and student getters fall back to the app preferences when the cached
 * value is empty, so they depend on onCreate having run first. BaseActivity fills the activity
 * list, and the close and finish helpers drain it.
 */
package com.prireza.kindergartenfamily.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.prireza.kindergartenfamily.bean.SchoolData;
import com.prireza.kindergartenfamily.callback.ForegroundCallback;
import com.prireza.kindergartenfamily.helper.ApplicationHelper;
import com.prireza.kindergartenfamily.helper.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

public class BaseApplication extends Application {

    private static BaseApplication mApplication;

    private static Context context;

    private static String mOpenId = null;

    private static String mTokenId = null;

    private static boolean sAppState;

    /**
     * Holds strong references to activities. Entries leave the list only through removeActivity,
     * closeActivitys or finishSingleActivity.
     */
    private static List<Activity> mActivitys = new ArrayList<>();

    private static SecretKeySpec sPassword = null;

    /**
     * Starts as an empty SchoolData rather than null, so getmSchool returns null only after
     * setmSchool(null).
     */
    private static SchoolData mSchool = new SchoolData();

    private static String sStudent = null;
    private static String sEndTimer = null;


    //应用入口
    public static BaseApplication getInstance() {
        return mApplication;
    }


    //应用上下文
    public static Context getContext() {
        return context;
    }


    public static void addActivity(Activity activity) {
        mActivitys.add(activity);
    }


    public static void removeActivity(Activity activity) {
        mActivitys.remove(activity);
    }


    /**
     * Finishes every tracked activity in registration order, then empties the list.
     */
    public static void closeActivitys() {

        for (int i = 0; i < mActivitys.size(); i++) {
            System.out.println(mActivitys.get(i).getTaskId());
            mActivitys.get(i).finish();
        }

        mActivitys.clear();
    }


    public static void finishSingleActivity(Activity activity) {
        if (activity != null) {
            // Untracked activities are not removed from the list, but finish() is still called on
            // them.
            if (mActivitys.contains(activity)) {
                mActivitys.remove(activity);

            }
            activity.finish();
        }

    }

    public static void finishSingleActivityByClass(Class<?> cls) {

        Activity tempActivity = null;
        // When several tracked activities share the class, the last one in the list is chosen.
        // When none matches, tempActivity stays null and finishSingleActivity does nothing.
        for (Activity activity : mActivitys) {
            if (activity.getClass().equals(cls)) {
                tempActivity = activity;
            }
        }

        finishSingleActivity(tempActivity);
    }

    public static void finishOtherActivity(Context context) {

        // The context must be an Activity, or this cast throws. Activities are compared by simple
        // class name, so the caller and any other activity with the same simple name stay open.
        // This loop does not remove the finished ones from the list.
        Activity callerActivity = (Activity) context;
        for (Activity activity : mActivitys) {
            if (!activity.getClass().getSimpleName().equals(callerActivity.getClass().getSimpleName())) {
                activity.finish();
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The instance and context are set first because initMTAConfig uses getInstance(), and the
        // preference-backed getters need the instance too.
        mApplication = this;
        context = getApplicationContext();
        //初始化统计参数
        initMTAConfig(ApplicationHelper.isDebug());
        //初始化应用前后台切换类
        ForegroundCallback.init(this);
        ForegroundCallback.get().addListener(new ForegroundCallback.onBecameListener() {
            //应用切换到前台
            @Override
            public void onBecameForeground() {
                setsAppState(true);
            }

            //应用切换到后台
            @Override
            public void onBecameBackground() {
                setsAppState(false);
            }
        });

    }


    /**
     * 初始化MTA统计
     */
    private void initMTAConfig(boolean isDebugMode) {
        // Debug mode turns off the library's automatic exception catching and smart reporting,
        // installs a logging crash handler and sends events in batches. Release mode turns
        // automatic catching on and sends events at once.
        if (isDebugMode) {
            StatConfig.setDebugEnable(true);
            StatConfig.setAutoExceptionCaught(false);
            StatConfig.setEnableSmartReporting(false);
            //异常：记录后交给系统原有的处理
            final Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    Log.e("app", "setDefaultUncaughtExceptionHandler", ex);
                    if (systemHandler != null) {
                        systemHandler.uncaughtException(thread, ex);
                    }
                }
            });

            StatConfig.setStatSendStrategy(StatReportStrategy.BATCH);
            StatConfig.initNativeCrashReport(BaseApplication.this, null);
        } else {
            StatConfig.setDebugEnable(false);
            StatConfig.setAutoExceptionCaught(true);
            StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
            StatConfig.initNativeCrashReport(this, null);
        }
        StatService.setContext(BaseApplication.getInstance());
        StatService.registerActivityLifecycleCallbacks(BaseApplication.getInstance());
    }

    public static String getOpenId() {
        // An empty or null cached value triggers a read from preferences. The result is null when
        // the key is absent, so the lookup repeats on later calls.
        if (TextUtils.isEmpty(mOpenId)) {
            mOpenId = PreferencesHelper.getAppPreferences(BaseApplication.getInstance().getApplicationContext()).getString("open", null);
        }
        return mOpenId;

    }

    /**
     * Only the cached value changes. Nothing is written to preferences here, so after a restart
     * the stored value is read again.
     */
    public static void setOpenId(String mOpenId) {
        BaseApplication.mOpenId = mOpenId;
    }

    public static String getTokenId() {
        if (TextUtils.isEmpty(mTokenId)) {
            mTokenId = PreferencesHelper.getAppPreferences(BaseApplication.getInstance().getApplicationContext()).getString("token", null);
        }
        return mTokenId;
    }

    public static void setTokenId(String mTokenId) {
        BaseApplication.mTokenId = mTokenId;
    }

    /**
     * True after the foreground callback and false after the background callback. It stays false
     * until the first callback arrives.
     */
    public static boolean isAppState() {
        return sAppState;
    }

    public static void setsAppState(boolean sAppState) {
        BaseApplication.sAppState = sAppState;
    }


    public static SecretKeySpec getsPassword() {
        return sPassword;
    }

    public static void setsPassword(SecretKeySpec sPassword) {
        BaseApplication.sPassword = sPassword;
    }

    public static SchoolData getmSchool() {
        return mSchool;
    }

    public static void setmSchool(SchoolData mSchool) {
        BaseApplication.mSchool = mSchool;
    }

    public static String getsStudent() {
        if (TextUtils.isEmpty(sStudent)) {
            sStudent = PreferencesHelper.getAppPreferences(BaseApplication.getInstance().getApplicationContext()).getString("student", null);
        }
        return sStudent;
    }

    public static void setsStudent(String sStudent) {
        BaseApplication.sStudent = sStudent;
    }

    /**
     * Unlike the student, open id and token getters, this value has no preference fallback and
     * stays null until it is set.
     */
    public static String getsEndTimer() {
        return sEndTimer;
    }

    public static void setsEndTimer(String sEndTimer) {
        BaseApplication.sEndTimer = sEndTimer;
    }
}
