/*
 * Lets a logged-in user change their password. resetPassword checks the three inputs locally and
 * only then calls UserModel.onEditPassword, with the activity itself as the result callback. On
 * success a RemindDialog confirms, and its button clears the saved login flag and password, calls
 * finishOtherActivity, and starts LoginActivity so the user signs in again with the new password.
 */
package com.prireza.kindergartenfamily.activity.center;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.starts.LoginActivity;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.dialog.RemindDialog;
import com.prireza.kindergartenfamily.helper.PreferencesHelper;
import com.prireza.kindergartenfamily.model.UserModel;

/**
 * 重置密码
 */
public class ResetActivity extends BaseActivity implements ResultCallback<BaseData> {

    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.reset_oldpass_et)
    protected EditText mOldPassword;
    @Bind(R.id.reset_newpass_et)
    protected EditText mNewPassword;
    @Bind(R.id.reset_enterpass_et)
    protected EditText mEnterPassword;

    /**
     * Created once in initialized and reused for every submit; each valid submit registers this
     * activity as its listener again.
     */
    private UserModel mUser;

    @Override
    public int setLayout() {
        return R.layout.activity_reset;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        mUser = new UserModel(getActivity());
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.reset_pass));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.reset_enter_btn)
    protected void resetPassword(View view) {
        String oldPass = mOldPassword.getText().toString();
        String newPass = mNewPassword.getText().toString();
        String enterPass = mEnterPassword.getText().toString();

        // The empty check runs first: old "a", new "" and confirm "" gives password_err, not a
        // mismatch. Equality is exact with no trimming, so "abc " and "abc" count as different.
        if (TextUtils.isEmpty(oldPass) || TextUtils.isEmpty(newPass) || TextUtils.isEmpty(enterPass)) {
            Toast.makeText(getActivity(),getString(R.string.password_err),Toast.LENGTH_SHORT).show();
        }else if(!newPass.equals(enterPass)){
            Toast.makeText(getActivity(), getString(R.string.password_look_err),Toast.LENGTH_SHORT).show();
        }else{
            // Only reached when all three fields are filled and new equals confirm; the confirm
            // value itself is never sent.
            mUser.onEditPassword(oldPass, newPass);
            mUser.setResultCallbackListener(this);
        }
    }

    @Override
    public void onSuccess(BaseData data) {
        // The confirmation waits for the user's tap; nothing is cleared until the dialog's button
        // is pressed.
        final RemindDialog dialog = new RemindDialog(null, getString(R.string.rest_password_Success));
        dialog.show(getFragmentManager(), TAG);
        dialog.setOnClickListener(new RemindDialog.onClickListener() {
            @Override
            public void OnEnterCliclListener(View v) {
                dialog.dismiss();
                // Sets "state" to false and removes "pass" in one synchronous commit, so both are
                // written before LoginActivity is started.
                PreferencesHelper.getAppEditor(getActivity()).putBoolean("state", false).remove("pass").commit();
                BaseApplication.finishOtherActivity(getActivity());
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(loginIntent);
                // finish comes after startActivity, so the login screen is launched while this
                // activity is still alive.
                finish();
            }
        });
    }

    @Override
    public void onFail(BaseData data) {
        // A null data object shows no message.
        if(data != null){
            ApiStatus.networkToast(getActivity(),data.getReason());
        }
    }
}
