/*
 * Settings screen with two actions: opening ResetActivity or logging out. Logout first asks the
 * server through UserModel.onOut with the open id. Only on success does it clear the saved login
 * state, close MainActivity, stop JPush and start LoginActivity, so a failed logout leaves all
 * local state as it was.
 */
package com.prireza.kindergartenfamily.activity.center;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.activity.starts.LoginActivity;
import com.prireza.kindergartenfamily.base.BaseActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.helper.PreferencesHelper;
import com.prireza.kindergartenfamily.model.UserModel;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;

    private UserModel mUser;

    @Override
    public int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        mUser = new UserModel(getActivity());
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.setting));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts ResetActivity on top of this screen without finishing it, so back from a reset that
     * is not completed returns here.
     */
    @OnClick(R.id.setting_reset_btn)
    protected void gotoReset(View view) {
        Intent resetIntent = new Intent(getActivity(), ResetActivity.class);
        startActivity(resetIntent);
    }

    /**
     * The logout request is sent before the callback is registered.
     */
    @OnClick(R.id.setting_out_btn)
    protected void accountOut(View view) {
        mUser.onOut(BaseApplication.getOpenId());
        mUser.setResultCallbackListener(new ResultCallback() {
            @Override
            public void onSuccess(BaseData data) {
                // Writes the same keys as ResetActivity's success path, "state" set to false and
                // "pass" removed, so both flows leave the same stored login state.
                PreferencesHelper.getAppEditor(getActivity()).putBoolean("state", false).remove("pass").commit();
                BaseApplication.finishSingleActivityByClass(MainActivity.class);
                // Stops JPush push delivery for this app on the device, using the application
                // context rather than the activity.
                JPushInterface.stopPush(getApplicationContext());
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(loginIntent);
                // Finishing after startActivity removes the settings screen from the back stack
                // under the login screen.
                finish();
            }

            @Override
            public void onFail(BaseData data) {

            }
        });
    }
}
