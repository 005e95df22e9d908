/*
 * Plays one video stream, taken from the intent's url, in an AVPlayer drawn on the layout's
 * surface view, with tap-to-show controls, an orientation toggle and a watermarked screenshot
 * announced by a notification. onCreate reads the intent and builds the player, onResume starts
 * playback and registers for player callbacks, onPause stops it, and onDestroy clears pending
 * messages, the timed checks and the player library. Player callbacks post messages to mHandler,
 * which changes the loading indicator and control bar. For users marked in preferences as neither
 * admin nor salesman, timers close the screen outside the video's open hours and show
 * CheckOnlineDialog after an hour.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.vlang.xmpp.service.CameraService;
import cn.vlang.xmpp.service.ReceiveMessageListener;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseSubscriber;
import com.prireza.kindergartenfamily.bean.VideoData;
import com.prireza.kindergartenfamily.dialog.CheckOnlineDialog;
import com.prireza.kindergartenfamily.helper.ImageHelper;
import com.prireza.kindergartenfamily.helper.PreferencesHelper;
import com.prireza.kindergartenfamily.helper.StorageHelper;
import com.prireza.kindergartenfamily.helper.TimeHelper;
import com.prireza.kindergartenfamily.widget.LoadImageView;
import com.youshixiu.avplayer.AVPlayer;
import com.youshixiu.avplayer.AVPlayerListener;
import com.youshixiu.avplayer.AVPlayerSurfaceView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 视频播放界面
 */
public class PlayerActivity extends AppCompatActivity implements AVPlayerListener, ReceiveMessageListener {

    private NotificationManager mNotificationManager;   // 消息通知管理器
    private static final String LOG_PATH = StorageHelper.getAppDirectoryPath() + "/player.log";
    private static final String SCREENSHOT_PATH = StorageHelper.getAppDirectoryPath() + "/Screenshot";

    /**
     * Given as the id of the single surface view.
     */
    private static final int AVSURFACEVIEW_ID_BEGIN = 0xFF00; // SurfaceView基数ID
    private static final int MSG_HIDECONTROLS = 1;
    private static final int MSG_SHOW_LOADINGDIALOG = 2;
    private static final int MSG_HIDE_LOADINGDIALOG = 3;
    private static final int MSG_UPFLOWRATE = 4;
    private static final int MSG_YUNTAI_STOP = 5;

    private ImageView ivBack, ivZoom, ivScreenshot;
    private LoadImageView pbLoading;
    private RelativeLayout rlControl;
    private AVPlayerSurfaceView sfvPlayer;
    /**
     * Holds the one player created in initData; the screenshot button and onVideoRefresh index
     * into it, so a player's list position must match its view's index.
     */
    private List<AVPlayer> mAVPlayerList = new ArrayList<>();
    private TextView avp_tvTitle;
    private CameraService mCameraService;

    private RelativeLayout rlContent;   // 播放区域布局
    /** The open-time checks of judgePower, which end with the player. */
    private final CompositeSubscription mChecks = new CompositeSubscription();

    private VideoData mVideoData;

    private String mUrl;

    private boolean mLive;

    /**
     * Read from preferences in judgePower; only the string "1" counts as set, and the defaults "2"
     * and "0" make a missing preference count as neither role.
     */
    private String mIsAdamin, mIsSale;

    @TargetApi(19)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the player is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_player);
        mCameraService = CameraService.getInstance();
        // Registered here and removed in onDestroy; receivedMessage ignores every message.
        mCameraService.addReceiveMessageListener(this);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // initView must come first, because initData writes the title view and configures
        // sfvPlayer, which initView looks up.
        initView();
        initData();

        // Runs after initData because the periodic check reads mVideoData.
        judgePower();
    }

    // 非管理员且非销售时：定时检查开放时段，并在一小时后弹出在线确认对话框
    private void judgePower(){
        SharedPreferences preferences = PreferencesHelper.getAppPreferences(this);
        mIsAdamin = preferences.getString("admin","2");
        mIsSale = preferences.getString("salesman","0");
        if (!"1".equals(mIsAdamin) && !"1".equals(mIsSale)){
            // interval emits first after five minutes and then every five minutes; each tick
            // checks the current time against the open hours on the main thread.
            mChecks.add(Observable.interval(5, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<Long>(this) {
                        @Override
                        public void onNext(Long aLong) {
                            String nowTimer = TimeHelper.getDataTime();
                            valiOpenTimer(nowTimer);
                        }
                    }));

            // Emits once, after an hour; because it is kept in mChecks, onDestroy cancels it if
            // the screen closes earlier.
            mChecks.add(Observable.timer(1,TimeUnit.HOURS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<Long>(this) {
                        @Override
                        public void onNext(Long aLong) {
                            CheckOnlineDialog dialog = new CheckOnlineDialog();
                            dialog.show(getFragmentManager(),PlayerActivity.class.getSimpleName());
                        }
                    }));
        }
    }

    private void valiOpenTimer(String nowTimer){
        try {
            // Both the current time and the window bounds are parsed as times of day only, so all
            // of them fall on the same base day and compare directly as milliseconds.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            long nowTime = df.parse(nowTimer).getTime();

            long open1Time = df.parse(mVideoData.getOpen1()).getTime();
            long close1Time = df.parse(mVideoData.getClose1()).getTime();

            long open2Time = df.parse(mVideoData.getOpen2()).getTime();
            long close2Time = df.parse(mVideoData.getClose2()).getTime();

            long open3Time = df.parse(mVideoData.getOpen3()).getTime();
            long close3Time = df.parse(mVideoData.getClose3()).getTime();
            // If every window has equal open and close times, there is no restriction and the
            // player stays open. Bounds are exclusive: with a window of 08:00:00 to 11:30:00, a
            // 10:30:00 tick stays open, but a tick at exactly 08:00:00 closes the screen.
            if (!(open1Time == close1Time && open2Time == close2Time && open3Time == close3Time)){
                if (!(nowTime>open1Time && nowTime<close1Time ||
                        nowTime>open2Time && nowTime<close2Time ||
                        nowTime>open3Time && nowTime<close3Time)){
                    // Outside every window the activity finishes and returns RESULT_OK with an
                    // empty intent.
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        } catch (ParseException e) {
            // A string that does not match HH:mm:ss is only logged, and the player stays open.
            e.printStackTrace();
        }
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.avp_ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        avp_tvTitle = (TextView) findViewById(R.id.avp_tvTitle);
        pbLoading = (LoadImageView) findViewById(R.id.pbLoading);
        rlControl = (RelativeLayout) findViewById(R.id.avp_rlControl);
        rlControl.setVisibility(View.GONE);
        sfvPlayer = (AVPlayerSurfaceView) findViewById(R.id.avp_sfvPlayer);
        sfvPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the bar restarts the three-second hide timer by removing any pending
                // hide message first; the handler hides with INVISIBLE, which this visibility
                // check also treats as hidden.
                if (rlControl.getVisibility() == View.VISIBLE) {
                    rlControl.setVisibility(View.GONE);
                } else {
                    mHandler.removeMessages(MSG_HIDECONTROLS);
                    rlControl.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(MSG_HIDECONTROLS, 3000L);
                }
            }
        });
        // 全屏/窗口模式切换按钮
        ivZoom = (ImageView) findViewById(R.id.avp_ivZoom);
        ivZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite orientation; onConfigurationChanged then resizes the
                // content area.
                if (isScreenPortrait(PlayerActivity.this)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        // 截图按钮
        ivScreenshot = (ImageView) findViewById(R.id.avp_ivScreenshot);
        ivScreenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ProgressDialog dialog = new ProgressDialog(PlayerActivity.this);
                dialog.setMessage(getString(R.string.load_screenshot));
                dialog.setCancelable(false);
                dialog.show();
                // A millisecond timestamp names the capture; the same name and path are used later
                // to read, watermark and show the file.
                final String scName = "sc" + System.currentTimeMillis();
                mAVPlayerList.get(0).captureBitmap(PlayerActivity.this, scName, SCREENSHOT_PATH);
                // Waits one second for the capture to be written. The single tick runs
                // disposeImage in onNext, then onCompleted shows the notification only if the file
                // still exists.
                Observable.timer(1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {
                                dialog.dismiss();
                                // A failed capture was deleted by disposeImage and has had its toast.
                                if (new File(SCREENSHOT_PATH + "/" + scName + ".jpeg").exists()) {
                                    showNotification(SCREENSHOT_PATH + "/" + scName + ".jpeg");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Long aLong) {
                                if (!disposeImage(scName)) {
                                    dialog.dismiss();
                                    Toast.makeText(PlayerActivity.this, getString(R.string.screensho_fail), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        rlContent = (RelativeLayout) findViewById(R.id.avp_rlContent);
        if (isScreenPortrait(this)) {
            int windowWidth = PlayerActivity.getWindowWidth(this);
            // Content height is 16:9 of the screen width, with integer division done first: a
            // width of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603, not 607.5.
            int videoHeight = windowWidth / 16 * 9;
            ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
            layoutParams.height = videoHeight;
            rlContent.setLayoutParams(layoutParams);
        }
    }

    // 图片处理
    private boolean disposeImage(String fileName) {
        // Returns null when the capture is missing or cannot be decoded, which sends control to
        // the delete branch.
        Bitmap sourBitmap = BitmapFactory.decodeFile(SCREENSHOT_PATH + "/" + fileName + ".jpeg");
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.login_icon);
        if (sourBitmap != null) {
            // 添加logo图片
            Bitmap logoBitmap = ImageHelper.createWaterMaskRightBottom(this, sourBitmap, logo, 85, 10);
            // 添加文字
            Bitmap resultBitmap = ImageHelper.drawTextToRightBottom(this, logoBitmap,
                    getString(R.string.company_simple), 14, ContextCompat.getColor(this, R.color.bg_white), 10, 15);
            // 保存图片
            ImageHelper.saveBitmapToImage(SCREENSHOT_PATH + "/" + fileName + ".jpeg", resultBitmap);
            return true;
        } else {
            // Deletes any partial file, so the exists check in onCompleted skips the notification.
            File file = new File(SCREENSHOT_PATH + "/" + fileName + ".jpeg");
            StorageHelper.delFile(file);
            return false;
        }
    }

    // 添加通知
    private void showNotification(String path) {
        Notification.Builder builder = new Notification.Builder(this);
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setAction(Intent.ACTION_VIEW);
        String type = "image/jpeg";
        File file = new File(path);
        mIntent.setDataAndType(Uri.fromFile(file), type);

        // Tapping the notification opens the saved JPEG in an app that views images.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mIntent, 0);
        builder.setContentIntent(pendingIntent);

        builder.setSmallIcon(R.drawable.login_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.login_icon));
        builder.setAutoCancel(true);
        builder.setTicker(getString(R.string.screensho_success));
        builder.setContentTitle(getString(R.string.screensho_success));

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is reused, so each new screenshot replaces the previous notification.
        mNotificationManager.notify(0, builder.build());
    }

    public static boolean isScreenPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void initData() {
        // Reads the extras "data", "url" and "live"; "data" must be present, because the title and
        // the open-hour checks read it without a null check.
        mVideoData = (VideoData) getIntent().getSerializableExtra("data");
        mUrl = getIntent().getStringExtra("url");
        mLive = getIntent().getBooleanExtra("live", false);
        avp_tvTitle.setText(mVideoData.geteName());
        // The library is set up, and its log path set, before the player is built; onDestroy calls
        // deinit to close it.
        AVPlayer.init();
        AVPlayer.setLogPath(LOG_PATH);
        // Index 0 matches the player's position in mAVPlayerList, which onVideoRefresh uses to
        // find the view to redraw.
        sfvPlayer.setIndex(0);
        sfvPlayer.setZOrderMediaOverlay(true);
        sfvPlayer.setId(AVSURFACEVIEW_ID_BEGIN);
        final AVPlayer player = new AVPlayer(sfvPlayer);
        mAVPlayerList.add(player);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (AVPlayer player : mAVPlayerList) {
            // Playback starts again on each resume after onPause stopped it.
            player.play(mUrl, mLive);
            // Starts the five-second MSG_UPFLOWRATE cycle, which the handler re-queues until
            // onDestroy removes it.
            mHandler.sendEmptyMessageDelayed(MSG_UPFLOWRATE, 5000);
        }
        // The static listener is set after playback starts.
        AVPlayer.setListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (final AVPlayer player : mAVPlayerList) {
            player.stop();
            // notifyPausing is queued on the view's own event queue rather than called directly on
            // this thread.
            player.getView().queueEvent(new Runnable() {
                @Override
                public void run() {
                    player.getView().getRenderer().notifyPausing();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages and the open-time checks are removed so they do not touch views after
        // destruction.
        mHandler.removeMessages(MSG_UPFLOWRATE);
        mHandler.removeMessages(MSG_HIDECONTROLS);
        mChecks.unsubscribe();
        AVPlayer.deinit();
        mCameraService.removeReceiveMessageListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape fills the window; portrait returns to the same 16:9 height that initView
        // computes.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlContent.setLayoutParams(layoutParams);
        } else {
            int windowWidth = getWindowWidth(this);
            int videoHeight = (windowWidth / 16) * 9;
            ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
            layoutParams.height = videoHeight;
            rlContent.setLayoutParams(layoutParams);
        }
    }

    public static int getWindowWidth(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        return metric.widthPixels;// 屏幕宽度
    }

    @Override
    public void receivedMessage(String from, String message) {

    }

    @Override
    public void onConnecting(int index) {
        // Connecting shows the loading indicator, and onPlaying hides it; both go through mHandler
        // so the views change on its thread.
        mHandler.sendEmptyMessage(MSG_SHOW_LOADINGDIALOG);
    }

    @Override
    public void onConnected(int index) {

    }

    @Override
    public void onBuffering(int percent, int index) {

    }

    @Override
    public void onReady(int index) {

    }

    @Override
    public void onPlaying(int index) {
        mHandler.sendEmptyMessage(MSG_HIDE_LOADINGDIALOG);
    }

    @Override
    public void onSeekComplete(boolean success) {

    }

    @Override
    public void onVideoDataFeedback(long data, int size, int width, int height, int index) {

    }

    @Override
    public void onVideoRefresh(int index) {
        // The index picks the player from mAVPlayerList, and its view is redrawn.
        mAVPlayerList.get(index).getView().requestRender();
    }

    @Override
    public void onFinished(int index) {

    }

    @Override
    public void onError(int error, int index) {

    }

    /**
     * Created during construction with no looper argument, so it uses the main thread's looper;
     * the screen's delayed view changes run through it.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDECONTROLS:
                    rlControl.setVisibility(View.INVISIBLE);
                    break;
                case MSG_SHOW_LOADINGDIALOG:
                    pbLoading.setVisibility(View.VISIBLE);
                    break;
                case MSG_HIDE_LOADINGDIALOG:
                    pbLoading.setVisibility(View.GONE);
                    break;
                case MSG_UPFLOWRATE:
                    // Only re-queues itself every five seconds and changes nothing else.
                    mHandler.sendEmptyMessageDelayed(MSG_UPFLOWRATE, 5000);
                    break;
            }
        }
    };
}
