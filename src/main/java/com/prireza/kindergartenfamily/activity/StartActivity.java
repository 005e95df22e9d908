/*
 * Acts as the launch screen and decides where the app starts. On initialization it derives an
 * encryption key into application-wide state. Then it either shows a network prompt with a
 * five-second countdown that closes the screen, or checks six runtime permissions. Once all are
 * granted it asks the server for the latest version. An older installed version hands off to an
 * update helper, while an up-to-date one waits two seconds and routes by the TYPE extra or the
 * saved login state. Timers run on background threads, so button text updates are posted back with
 * runOnUiThread.
 */
package com.prireza.kindergartenfamily.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.activity.school.ClassesActivity;
import com.prireza.kindergartenfamily.activity.school.StudentActivity;
import com.prireza.kindergartenfamily.activity.starts.LoginActivity;
import com.prireza.kindergartenfamily.base.BaseActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.bean.AppInfoData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.dialog.RemindDialog;
import com.prireza.kindergartenfamily.helper.ApplicationHelper;
import com.prireza.kindergartenfamily.helper.CommonUtil;
import com.prireza.kindergartenfamily.helper.EncryptionHelper;
import com.prireza.kindergartenfamily.helper.PreferencesHelper;
import com.prireza.kindergartenfamily.model.UserModel;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.spec.SecretKeySpec;

public class StartActivity extends BaseActivity {
    @Bind(R.id.startpage_button_time)
    protected Button startpage_button_time;
    /**
     * One request code covers the whole permission batch.
     */
    private static final int sPERMISSIONS_REQUEST_CODE = 0;

    /**
     * Input from which initEncryption derives the SecretKeySpec stored in BaseApplication.
     */
    private static final String sPASSWORD = "<encryption-password>";

    private UserModel mUser;
    private LinearLayout startpage_network;
    private PackageManager mPackageManager;

    /**
     * The saved "state" preference, read once at start. When it is true and no TYPE is given,
     * routing skips login and opens MainActivity.
     */
    private boolean mState;
    /**
     * The TYPE extra of the launching intent. Null or empty falls back to routing by mState.
     */
    private String mType;

    /**
     * Set only by startCount, so both stay null on the online path.
     */
    private Timer timer;
    private TimerTask timerTask;
    private boolean isa = false;
    /**
     * Seconds left on the countdown button. The timer thread decrements it.
     */
    int count = 5;

    @Override
    public int setLayout() {
        return R.layout.activity_start;
    }

    @Override
    protected void initialized() {
        super.initialized();
        startpage_network = (LinearLayout) findViewById(R.id.startpage_network);
        mUser = new UserModel(getActivity());
        mPackageManager = getApplicationContext().getPackageManager();

        mType = getIntent().getStringExtra("TYPE");
        mState = PreferencesHelper.getAppPreferences(getActivity()).getBoolean("state", false);
        // Runs before the network branch, so the key is set up on both the offline and the online
        // path.
        initEncryption();
        // Opens the system wireless settings so the user can reconnect. The countdown started
        // below still closes this screen.
        startpage_network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }
        });
        // Offline: show the network panel and close after the countdown. Online: go on to the
        // permission check, which leads to the update check.
        if (!CommonUtil.netWorkStatus(getApplicationContext())) {
            startpage_network.setVisibility(View.VISIBLE);
            startCount();
        }else {
            checkPermission();
        }
    }

    /**
     * Schedules a repeating task with no initial delay and a one-second period. Each tick shows
     * the current count on the button, then decrements it.
     */
    public void startCount() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (count > 0) {
                    // Captures count now, because the UI runnable runs later while the timer
                    // thread may already have decremented the field.
                    final int tick = count;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            startpage_button_time.setText(tick + "");
                        }
                    });
                }
                // Ticks at 0, 1000 … 4000 ms take count from 5 to 0, and the fifth tick finishes
                // the activity and stops the timer.
                count--;
                if (count == 0) {
                    finish();
                    timer.cancel();
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Derives a SecretKeySpec from sPASSWORD and stores it in BaseApplication. On an encoding or
     * algorithm failure it only prints the stack trace, and nothing is stored.
     */
    private void initEncryption() {
        try {
            SecretKeySpec computedKey = EncryptionHelper.getSecretKeySpec(sPASSWORD);
            BaseApplication.setsPassword(computedKey);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the update request, then registers the callback that handles the reply. The callback
     * compares the installed versionCode with the server's eCode.
     */
    private void checkUpdate() {
        mUser.getAppUpdate();
        mUser.setResultCallbackListener(new ResultCallback<BaseData<AppInfoData>>() {
            @Override
            public void onSuccess(BaseData<AppInfoData> data) {
                // Only the first element of the returned data array is used.
                AppInfoData appInfoData = data.getData()[0];
                int localVersion = getAppVersionCode();
                // eCode must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException.
                int newVersion = Integer.valueOf(appInfoData.geteCode());
                // Example: installed 3 and server 5 opens the update flow, while installed 5 and
                // server 5 goes on to routing. A failed package lookup yields -1, which is lower
                // than any non-negative server code, so the update flow runs.
                if (localVersion < newVersion) {
                    // A custom ToUpdate value of exactly "Yes" passes true as the first flag to
                    // checkUpdate, and any other value passes false. The second flag is false
                    // either way.
                    if ("Yes".equals(appInfoData.getCustom().getToUpdate())) {
                        new ApplicationHelper(getActivity()).checkUpdate(
                                appInfoData, true, false);
                    } else {
                        new ApplicationHelper(getActivity()).checkUpdate(
                                appInfoData, false, false);
                    }

                } else {
                    intent();
                }
            }

            @Override
            public void onFail(BaseData<AppInfoData> data) {

            }

        });
    }

    /**
     * Waits two seconds on a one-shot timer, then opens the next screen and closes this one. A
     * non-empty TYPE picks the target: "1001" opens the student screen with the stored student id.
     * "1002" and "1003" open the classes screen with FLAG false and true. "1004" opens nothing,
     * and any other value opens MainActivity with FLAG true.
     */
    public void intent() {
        final Timer routeTimer = new Timer();
        routeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mType)) {
                    switch (mType) {
                        case "1001":
                            Intent intent = new Intent(getActivity(), StudentActivity.class);
                            intent.putExtra("STUDENTID", BaseApplication.getsStudent());
                            // Only this branch adds FLAG_ACTIVITY_NEW_TASK to its intent.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                            break;
                        case "1002":
                            Intent intent1 = new Intent(getActivity(), ClassesActivity.class);
                            intent1.putExtra("FLAG", false);
                            startActivity(intent1);
                            finish();
                            break;
                        case "1003":
                            Intent intent2 = new Intent(getActivity(), ClassesActivity.class);
                            intent2.putExtra("FLAG", true);
                            startActivity(intent2);
                            finish();
                            break;
                        case "1004":

                            break;
                        default:
                            Intent intent3 = new Intent(getActivity(), MainActivity.class);
                            intent3.putExtra("FLAG", true);
                            startActivity(intent3);
                            finish();
                            break;
                    }
                } else {
                    // Without a TYPE, a saved true state goes straight to MainActivity, and
                    // otherwise the user is sent to LoginActivity.
                    if (mState) {
                        Intent intent1 = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent1);
                        finish();

                    } else {
                        Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent2);
                        finish();
                    }
                }
                // Runs on every branch, so "1004" closes the splash without opening another
                // screen. The timer has done its one task, so its thread ends too.
                finish();
                routeTimer.cancel();
            }
        }, 2000);
    }

    /**
     * Looks up this app's own PackageInfo with no extra flags. Returns null when the lookup throws
     * NameNotFoundException.
     */
    public PackageInfo getPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = mPackageManager.getPackageInfo(
                    getApplicationContext().getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * Returns the installed versionCode, or -1 when getPackageInfo gives null.
     */
    public int getAppVersionCode() {
        int result = -1;
        PackageInfo info = getPackageInfo();
        if (info != null) {
            result = info.versionCode;
        }
        return result;
    }

    /**
     * Collects each of the six permissions that is not yet granted. If any are missing, they are
     * requested in one batch and the answer arrives in onRequestPermissionsResult. Otherwise the
     * update check starts at once.
     */
    private void checkPermission() {
        List<String> permissionsList = new ArrayList<>();
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA};
        // Example: if only CAMERA is ungranted, the request array holds that single entry.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[0])
                != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[0]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[1])
                != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[1]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[2])
                != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[2]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[3])
                != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[3]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[4])
                != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[4]);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[5])
                != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permissions[5]);
        }

        if (!permissionsList.isEmpty()) {
            String[] missingPermissions = permissionsList.toArray(new String[permissionsList.size()]);
            ActivityCompat.requestPermissions(StartActivity.this, missingPermissions, sPERMISSIONS_REQUEST_CODE);
        } else {
            checkUpdate();
        }
    }


    /**
     * Handles the batch answer, and the update check runs only when every result is
     * PERMISSION_GRANTED. A denial or an empty result array shows a RemindDialog whose confirm
     * button finishes the activity and ends the process.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case sPERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0) {
                    // The first denied entry stops the scan, so at most one dialog is shown per
                    // answer.
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            final RemindDialog dialog = new RemindDialog(null, "Android6.0系统后必须同意所有用户权限才能使用哦！");
                            dialog.show(getFragmentManager(), "");
                            dialog.setOnClickListener(new RemindDialog.onClickListener() {
                                @Override
                                public void OnEnterCliclListener(View view) {
                                    dialog.dismiss();
                                    StartActivity.this.finish();
                                    // Killing the process and then calling System.exit ends the
                                    // app itself, not just this screen.
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                }
                            });
                            // A denied permission blocks startup until the dialog closes the app
                            return;
                        }
                    }
                    checkUpdate();
                } else {
                    // Android returns empty grantResults when the request interaction is
                    // interrupted. That case gets the same exit dialog with a different message
                    // and tag.
                    final RemindDialog dialog = new RemindDialog(null, "必须具有所有权限才能使用");
                    dialog.show(getFragmentManager(), "LoginActivity");
                    dialog.setOnClickListener(new RemindDialog.onClickListener() {
                        @Override
                        public void OnEnterCliclListener(View view) {
                            dialog.dismiss();
                            StartActivity.this.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
