/*
 * Shows the signed-in user's profile (nickname, phone, portrait) and lets the user open the about,
 * setting and baby screens or replace the portrait. initialized builds a UserModel with this
 * fragment as its result callback and requests the user, and onSuccess fills the views and hands
 * the user to the host activity. Replacing the portrait runs from relpcePic through a bottom
 * dialog to the gallery (request 1), or to the camera (request 2) once camera and storage
 * permissions are held (request 3). onActivityResult then uploads the picked Uri, and a successful
 * upload requests the profile again so the new portrait appears.
 */
package com.prireza.kindergartenfamily.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.center.AboutActivity;
import com.prireza.kindergartenfamily.activity.center.BabyActivity;
import com.prireza.kindergartenfamily.activity.center.SettingActivity;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BaseFragment;
import com.prireza.kindergartenfamily.bean.UserData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.dialog.ReplaceDialog;
import com.prireza.kindergartenfamily.model.UserModel;
import com.prireza.kindergartenfamily.widget.CircularImage;

import java.io.File;
import java.io.IOException;

public class CenterFragment extends BaseFragment implements ResultCallback<BaseData<UserData>>{

    @Bind(R.id.center_nick)
    protected TextView mNick;

    @Bind(R.id.center_phone)
    protected TextView mPhone;

    @Bind(R.id.center_topimage)
    protected CircularImage mTopImage;

    /**
     * Profile from the latest successful fetch; it stays null until onSuccess first runs, and
     * gotoBaby passes it as the STUDENT extra.
     */
    private UserData mData;

    private UserModel mUserModel;

    private ReplaceDialog mDialog;

    /**
     * Output target of the camera capture, set by openCamera and read back when request 2 returns.
     */
    private Uri mCameraUri;

    /**
     * Host activity, cast in initialized, so the fragment must sit in a MainActivity or that cast
     * throws.
     */
    private MainActivity mActivity;

    /**
     * Non-cancelable dialog shown for the whole upload and dismissed by either upload callback.
     */
    private ProgressDialog mProgress;
    @Override
    public int setLayout() {
        return R.layout.fragment_center;
    }

    @Override
    public void initialized() {
        super.initialized();
        mActivity = (MainActivity)getActivity();
        mUserModel = new UserModel(getActivity());
        getData();
        mUserModel.setResultCallbackListener(this);
        mProgress = new ProgressDialog(getActivity());
        mProgress.setCancelable(false);
        mProgress.setMessage(getString(R.string.upload_picture));
    }

    private void getData(){
        mUserModel.getUser(BaseApplication.getOpenId(),BaseApplication.getTokenId());
    }


    /**
     * Reads only element 0 of the returned array, so the response must hold at least one user. The
     * portrait is loaded only for a non-empty URL, scaled to 200 by 200 and center-cropped, with
     * student_icon shown if loading fails.
     */
    @Override
    public void onSuccess(BaseData<UserData> data) {
        mData = data.getData()[0];
        mNick.setText(mData.getNick());
        mPhone.setText(mData.getTel());
        if( !TextUtils.isEmpty(mData.getPortraitUrl()) ){
            Picasso.with(getActivity()).load(mData.getPortraitUrl()).resize(200,200).centerCrop().error(R.drawable.student_icon).into(mTopImage);
        }
        mActivity.setmUser(mData);
    }

    /**
     * A null response shows no message.
     */
    @Override
    public void onFail(BaseData<UserData> data) {
        if( data != null ){
            ApiStatus.networkToast(getActivity(),data.getReason());
        }
    }

    @OnClick(value = R.id.center_about)
    protected void gotoAbout(View v){
        Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
        startActivity(aboutIntent);
    }

    @OnClick(value = R.id.center_setting)
    protected void gotoSetting(View v){
        Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
        startActivity(settingIntent);
    }

    @OnClick(value = R.id.center_baby)
    protected void gotoBaby(View v){
        Intent intent = new Intent(getActivity(), BabyActivity.class);
        intent.putExtra("STUDENT", mData);
        startActivity(intent);
    }

    /**
     * A new dialog is made on each tap and kept in mDialog so onActivityResult can dismiss it
     * after the picker or camera returns.
     */
    @OnClick(value = R.id.center_topimage)
    protected void relpcePic(View v){
        mDialog = new ReplaceDialog(getActivity());
        mDialog.showAtLocation(v, Gravity.BOTTOM,0,0);
        mDialog.setUploadListener(new ReplaceDialog.onUploadPhotoListener() {
            @Override
            public void onPhotoUpload() {
                Intent intent = new Intent();
                intent.setType("image/*");//选择图片
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 1);// request code 1: gallery
            }
            @Override
            public void onCameraUpload() {

                // Both permissions are needed because the camera writes into a file under the
                // external cache directory.
                if( ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    openCamera();
                } else{
                    // request code 3: the two permissions checked above; the result comes back to
                    // this fragment, which opens the camera once both are granted
                    requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3: {
                // Starts false when no results arrive, as with an interrupted request, then ANDs
                // in each result; for example GRANTED then DENIED ends false and shows the toast.
                boolean allowed = grantResults.length >= 1;
                for (int result : grantResults) {
                    allowed = allowed && result == PackageManager.PERMISSION_GRANTED;
                }
                if( allowed ){
                    openCamera();
                } else{
                    Toast.makeText(getActivity(),"未通过权限",Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode,permissions,grantResults);
                break;
        }
    }

    private void openCamera(){
        Intent intent = new Intent();
        // One fixed file name is reused: any earlier capture is deleted and an empty file created;
        // an IOException is only logged and the camera intent is still sent.
        File tempFile = new File( getContext().getExternalCacheDir(), "xdkj_head_image.jpg");
        try {
            if ( tempFile.exists() ){
                tempFile.delete();
            }
            tempFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) { //大于7.0时
            mCameraUri = FileProvider.getUriForFile(getActivity(),
                    "com.prireza.kindergartenteacher", tempFile);//通过FileProvider创建一个content类型的Uri
        }else{
            try{
                mCameraUri = Uri.fromFile(tempFile);
            }catch(Exception e){
                e.printStackTrace();
            }}
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the image to mCameraUri, which is why request 2
        // uploads that Uri rather than reading the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, 2);// request code 2: camera
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, whatever the request code, closes the dialog and reports that the
        // picture was not replaced.
        if( resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 2:
                    mDialog.dismiss();
                    if( mCameraUri != null ) {
                        uploadPicture(mCameraUri);
                    } else{
                        Toast.makeText(getActivity(),getString(R.string.unknown_err),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    mDialog.dismiss();
                    // The gallery returns the chosen image's Uri in the result intent's data.
                    Uri uri = data.getData();
                    uploadPicture(uri);
                    break;
            }
        } else {
            mDialog.dismiss();
            Toast.makeText(getActivity(),getString(R.string.not_replace_pic),Toast.LENGTH_SHORT).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadPicture(Uri uri){

        mProgress.show();
        // A separate UserModel carries the upload, so the fragment's own callback on mUserModel
        // stays as set in initialized.
        UserModel upload = new UserModel(getActivity());
        upload.replacePicture(uri,"0");
        upload.setResultCallbackListener(new ResultCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                // Refetching the profile lets onSuccess load the new portrait URL.
                getData();
                mProgress.dismiss();
                Toast.makeText(getActivity(),getString(R.string.replace_pic_sucess),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(BaseData data) {
                mProgress.dismiss();
                if( data != null ){
                    ApiStatus.networkToast(getActivity(),data.getReason());
                }
            }
        });
    }
}
