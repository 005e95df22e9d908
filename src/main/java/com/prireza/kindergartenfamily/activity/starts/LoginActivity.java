/*
 * Login screen. The button passes the typed phone and password to LoginModel, which answers
 * through this activity's ResultCallback methods. On success, the first returned school becomes
 * the app-wide school in BaseApplication, its name is stored in the SchoolName preferences, and
 * MainActivity replaces this screen. On failure, a toast shows the reason code unless data is
 * null.
 */
package com.prireza.kindergartenfamily.activity.starts;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.bean.SchoolData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.model.LoginModel;

/**
 * 登录. LoginModel keeps the session and answers with the user's school.
 */
public class LoginActivity extends BaseActivity implements ResultCallback<BaseData<SchoolData>> {

    private EditText mPhone;
    private EditText mPassword;
    private LoginModel mLogin;

    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initialized() {
        super.initialized();
        mPhone = (EditText) findViewById(R.id.login_phone);
        mPassword = (EditText) findViewById(R.id.login_password);
        mLogin = new LoginModel(getActivity());
        // Registered once here, before the button gets its listener, so that each login reply
        // comes back to onSuccess or onFail.
        mLogin.setResultCallbackListener(this);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields go to the server too, which answers 101.
                mLogin.onLogin(mPhone.getText().toString(), mPassword.getText().toString());
            }
        });
    }

    @Override
    public void onSuccess(BaseData<SchoolData> data) {
        // Only the first record is used, so success relies on the reply holding at least one
        // school.
        SchoolData school = data.getData()[0];
        BaseApplication.setmSchool(school);
        // MainActivity shows this name until its own request for the school answers.
        getSharedPreferences("SchoolName", 0).edit().putString("SchoolName", school.geteName()).commit();
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing takes login off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void onFail(BaseData<SchoolData> data) {
        // LoginModel has already shown the error when data is null.
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }
}
