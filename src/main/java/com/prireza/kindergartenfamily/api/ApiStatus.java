/*
 * Defines the server's result codes and turns a failed code into UI feedback. Most codes show a
 * short toast. Token expiry (201) opens a dialog that, once confirmed, closes MainActivity and the
 * current screen and opens the login screen.
 */
package com.prireza.kindergartenfamily.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.activity.starts.LoginActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.dialog.RemindDialog;

public class ApiStatus {

    /**
     * 请求状态码
     */

    public final static int REQUEST_OK = 100;            /* 请求成功 */
    public final static int REQUEST_DEFECT = 101;        /* 请求信息缺失 */
    public final static int REQUEST_ACCOUNT__LEN_ERR = 102;      /* 帐号长度错误 */
    public final static int REQUEST_PASSWORD_LEN_ERR = 103;      /* 密码长度错误 */
    public final static int REQUEST_KEY_LEN_ERR = 104;           /* 密钥长度错误 */
    public final static int REQUEST_TIME_ERR = 105;              /* 时间戳错误 */
    public final static int REQUEST_KEY_ERR = 106;               /* 密钥错误 */
    public final static int REQUEST_LOGIN_ERR = 107;              /* 登陆失败 */
    /**
     * Handled apart from the other codes: networkToast answers it with a dialog and a return to
     * login instead of a toast.
     */
    public final static int REQUEST_TOKEN = 201;                 /* Token过期 */

    /**
     * For code 201 the context must be an Activity, because it is cast for the fragment manager
     * and for finish(). Other codes accept any Context. Codes 100 and 104, and any unknown code,
     * fall to default and show nothing.
     */
    public static void networkToast(Context context, int code) {
        switch (code) {
            case REQUEST_DEFECT:
                Toast.makeText(context, context.getString(R.string.defect_err), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_ACCOUNT__LEN_ERR:
                // Codes 102, 103 and 107 all show the same login_err text.
                Toast.makeText(context, context.getString(R.string.login_err), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_PASSWORD_LEN_ERR:
                Toast.makeText(context, context.getString(R.string.login_err), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_TIME_ERR:
                Toast.makeText(context, context.getString(R.string.time_err), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_KEY_ERR:
                Toast.makeText(context, context.getString(R.string.key_err), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_LOGIN_ERR:
                Toast.makeText(context, context.getString(R.string.login_err), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_TOKEN: // Token过期
                final RemindDialog dialog = new RemindDialog(null, context.getResources().getString(R.string.token_err));
                // The dialog is attached through the Activity's fragment manager under the tag
                // "ApiStatus".
                dialog.show(((Activity) context).getFragmentManager(), "ApiStatus");
                dialog.setOnClickListener(new RemindDialog.onClickListener() {
                    @Override
                    public void OnEnterCliclListener(View v) {
                        dialog.dismiss();
                        // After confirmation, MainActivity is finished, LoginActivity is started,
                        // and then the calling Activity is finished too.
                        BaseApplication.finishSingleActivityByClass(MainActivity.class);/*关闭MainActivity*/
                        Intent intentLogin = new Intent(context, LoginActivity.class);
                        context.startActivity(intentLogin);
                        ((Activity) context).finish();
                    }
                });
                break;
            default:
                break;
        }
    }
}
