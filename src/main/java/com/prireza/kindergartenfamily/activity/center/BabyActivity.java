/*
 * Shows one student's profile and lets the user change the student's photo or a sign card image.
 * initialized reads the UserData passed under the "STUDENT" extra, registers a SchoolModel
 * callback and fetches the student, and initView fills the text views from the first StudentData
 * of the reply. Tapping the photo opens ReplaceDialog, whose choices launch the gallery with
 * request 1 or the camera with request 2. Tapping the sign picture fetches a UserCardData and
 * shows SignImageDialog, whose replace action launches the gallery with request 3.
 * onActivityResult routes each result to uploadPicture or uploadSignPic; both share mProgress, and
 * a successful photo upload refetches the profile.
 */
package com.prireza.kindergartenfamily.activity.center;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BasePagesData;
import com.prireza.kindergartenfamily.bean.StudentData;
import com.prireza.kindergartenfamily.bean.UserCardData;
import com.prireza.kindergartenfamily.bean.UserData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.dialog.ReplaceDialog;
import com.prireza.kindergartenfamily.dialog.SignImageDialog;
import com.prireza.kindergartenfamily.helper.PicassoHelper;
import com.prireza.kindergartenfamily.helper.StorageHelper;
import com.prireza.kindergartenfamily.model.SchoolModel;
import com.prireza.kindergartenfamily.model.UserModel;
import com.prireza.kindergartenfamily.widget.CircularImage;

import java.io.File;

//我的宝宝
public class BabyActivity extends BaseActivity implements SignImageDialog.onReplaceSignImageListener {

    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.baby_topimage)
    protected CircularImage mTopImage;
    @Bind(R.id.baby_name)
    protected TextView mNameText;
    @Bind(R.id.baby_sex)
    protected TextView mSexText;
    @Bind(R.id.baby_age)
    protected TextView mAgeText;
    @Bind(R.id.baby_address)
    protected TextView mAddressText;
    @Bind(R.id.baby_class)
    protected TextView mClassText;
    @Bind(R.id.baby_kindergarten)
    protected TextView mKindergartenText;
    @Bind(R.id.baby_start_time)
    protected TextView mStartTimeText;
    @Bind(R.id.baby_end_time)
    protected TextView mEndTimeText;
    @Bind(R.id.baby_remarks)
    protected TextView mRemarksText;


    /**
     * Student-info model whose callback is registered once in initialized; getData reuses it for
     * every later refresh.
     */
    private SchoolModel mBaby;
    /**
     * Popup from the most recent tap on the top image; onActivityResult dismisses it for requests
     * 1 and 2, so those results expect it to have been shown.
     */
    private ReplaceDialog mDialog;
    /**
     * Passed in by the launching screen; supplies the student code for fetching and the class name
     * shown, so the "STUDENT" extra has to be present.
     */
    private UserData mUserData;

    /**
     * Set by openCamare before the camera starts and read back for request 2, because the camera
     * writes to this file instead of returning a uri in the result intent.
     */
    private Uri mCameraUri;
    /**
     * One non-cancelable progress dialog shared by both upload paths; each of their callbacks
     * dismisses it on success and on failure.
     */
    private ProgressDialog mProgress;
    /**
     * Sent as a string to getUserCard; nothing in this class changes it, so page 0 is what gets
     * requested.
     */
    private int mUserCardPage = 0;//签名卡片的页码
    /**
     * Card from the last successful getUserCard reply; uploadSignPic reads its code, so request 3
     * depends on replaceImg having succeeded first.
     */
    private UserCardData mUserCardData;
    private SignImageDialog mSignDialog;


    /**
     * Layout id handed to BaseActivity; it must contain every id that BabyActivity$$ViewBinder
     * requires.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_baby;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();//标题的设置
        // getSerializableExtra gives null when the extra is absent, and getData and initView
        // dereference mUserData without a check.
        mUserData = (UserData) getIntent().getSerializableExtra("STUDENT");
        mProgress = new ProgressDialog(getActivity());
        mProgress.setCancelable(false);
        mProgress.setMessage(getString(R.string.upload_picture));

        // The callback is registered before getData sends the first request, so the first reply
        // already has a listener.
        mBaby = new SchoolModel(getActivity());
        mBaby.setResultCallbackListener(new ResultCallback<BaseData<BasePagesData<StudentData>>>() {
            @Override
            public void onSuccess(BaseData<BasePagesData<StudentData>> data) {
                // Takes element 0 of the outer data array and element 0 of its page list; an empty
                // array at either level throws ArrayIndexOutOfBoundsException here.
                initView(data.getData()[0].getData()[0]);
            }

            @Override
            public void onFail(BaseData<BasePagesData<StudentData>> data) {
                // A null data object shows no message on this path.
                if (data != null) {
                    ApiStatus.networkToast(getActivity(), data.getReason());
                }
            }
        });
        getData();
    }

    /**
     * Called once at start and again after a successful photo upload, so the top image is reloaded
     * with the new picture.
     */
    private void getData() {
        // The open id and token from BaseApplication identify the session; the student code picks
        // which student is returned.
        mBaby.getStudentInfo(BaseApplication.getOpenId(), BaseApplication.getTokenId(), mUserData.getStudentCode());
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.mybaby));
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was called on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView(StudentData data) {
        // TextUtils.isEmpty covers both null and "", so a student without a picture keeps whatever
        // the layout shows.
        if (!TextUtils.isEmpty(data.getStudentPic())) {
            PicassoHelper.getImage(getActivity(), data.getStudentPic(), mTopImage);
        }
        mNameText.setText(data.geteName());//设置姓名
        mSexText.setText(data.getGender());//性别

        mAgeText.setText(data.getAge());//年龄
        mAddressText.setText(data.getAddress());//籍贯
        // The class name comes from the passed-in UserData, not from the fetched StudentData.
        mClassText.setText(mUserData.getClassName());//班级
        // Shows the first 10 characters, the date of yyyy/MM/dd HH:mm:ss. The string must have at
        // least that many, or substring throws.
        mStartTimeText.setText(data.geteTime1().substring(0, 10));//开学时间
        mEndTimeText.setText(data.geteTime2().substring(0, 10));//结束时间
        mRemarksText.setText(data.getInformation());//备注信息
        // The school name is read from application-wide state, so BaseApplication.getmSchool has
        // to be set before this screen opens.
        mKindergartenText.setText(BaseApplication.getmSchool().geteName());//学校名称
    }

    /**
     * Requests card page mUserCardPage and registers the callback; on success it stores the first
     * card, shows SignImageDialog with that card's image, and makes this activity the dialog's
     * replace listener.
     */
    @OnClick(R.id.baby_signpic)
    protected void replaceImg(View view) {
        UserModel userCard = new UserModel(getActivity());
        userCard.getUserCard(String.valueOf(mUserCardPage));
        userCard.setResultCallbackListener(new ResultCallback<BaseData<BasePagesData<UserCardData>>>() {
            @Override
            public void onSuccess(BaseData<BasePagesData<UserCardData>> data) {
                // Same double index as the student reply: an empty outer or page array throws
                // here.
                mUserCardData = data.getData()[0].getData()[0];
                mSignDialog = SignImageDialog.newInstance(mUserCardData.getImgUrl());
                mSignDialog.show(getFragmentManager(), "BabyActivity");
                mSignDialog.setReplaceImageListener(BabyActivity.this);
            }

            @Override
            public void onFail(BaseData<BasePagesData<UserCardData>> data) {
                // Unlike the student fetch, a null data object still gives the user a network_err
                // toast.
                if (data != null) {
                    ApiStatus.networkToast(getActivity(), data.getReason());
                } else {
                    Toast.makeText(getActivity(), getString(R.string.network_err), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called from SignImageDialog; request code 3 is what routes the picked image to uploadSignPic
     * in onActivityResult.
     */
    @Override
    public void onReplaceListener() {
        openPhoto(3);
    }

    @OnClick(R.id.baby_topimage)
    protected void relpcePic(View view) {
        mDialog = new ReplaceDialog(getActivity());
        mDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Gallery uses request 1 and camera uses request 2; the switch in onActivityResult depends
        // on exactly these numbers.
        mDialog.setUploadListener(new ReplaceDialog.onUploadPhotoListener() {
            @Override
            public void onPhotoUpload() {
                openPhoto(1);
            }

            @Override
            public void onCameraUpload() {
                openCamare(2);
            }
        });
    }

    /**
     * Uploads the picked image for the card in mUserCardData, passing that card's code and the
     * literal "0". mSignDialog is dismissed right after the request is sent, without waiting for
     * the reply, and success only shows a toast with no refresh.
     */
    private void uploadSignPic(Uri signUri) {
        mProgress.show();
        UserModel sign = new UserModel(getActivity());
        sign.onReplaceUserPic(mUserCardData.geteCode(), "0", signUri);
        sign.setResultCallbackListener(new ResultCallback() {
            @Override
            public void onSuccess(BaseData data) {
                mProgress.dismiss();
                Toast.makeText(getActivity(), getString(R.string.replace_pic_sucess), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(BaseData data) {
                mProgress.dismiss();
                if (data != null) {
                    ApiStatus.networkToast(getActivity(), data.getReason());
                }
            }
        });
        mSignDialog.dismiss();
    }

    /**
     * Uploads the new student photo with the literal "1"; on success it calls getData before
     * dismissing the progress so the refreshed profile loads the new image.
     */
    private void uploadPicture(Uri uri) {
        mProgress.show();
        UserModel upload = new UserModel(getActivity());
        upload.replacePicture(uri, "1");
        upload.setResultCallbackListener(new ResultCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                getData();
                mProgress.dismiss();
                Toast.makeText(getActivity(), getString(R.string.replace_pic_sucess), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(BaseData data) {
                mProgress.dismiss();
                if (data != null) {
                    ApiStatus.networkToast(getActivity(), data.getReason());
                }
            }
        });
    }


    private void openPhoto(int requestCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Uses the same file name on every call, so each capture replaces the previous picture.jpg in
     * the app directory.
     */
    private void openCamare(int requestCode) {
        //获取文件路径
        String imageFilePath = StorageHelper.getAppDirectoryPath()
                + "/picture.jpg";
        //创建文件
        File temp = new File(imageFilePath);
        // Uri.fromFile gives a file uri for that path; it is kept in a field because the result
        // intent is not read for request 2.
        mCameraUri = Uri.fromFile(temp);
        //调用系统的照相机
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定存储路径
        it.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(it, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, a cancel included, takes the else branch for all three
        // request codes: it closes the popup if it is showing and toasts not_replace_pic.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:// 相冊
                    mDialog.dismiss();
                    Uri uri = data.getData();//拿到uri
                    uploadPicture(uri);
                    break;
                case 2:// 拍照
                    mDialog.dismiss();
                    // mCameraUri is null only if openCamare has not run on this instance.
                    if (mCameraUri != null) {
                        uploadPicture(mCameraUri);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.unknown_err), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Sign replacement leaves mDialog alone; it was started from SignImageDialog, not
                // from the photo popup.
                case 3:// 签名更换
                    Uri signUri = data.getData();//拿到uri
                    uploadSignPic(signUri);
                    break;
                default:
                    break;
            }
        } else {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            Toast.makeText(getActivity(), getString(R.string.not_replace_pic), Toast.LENGTH_SHORT).show();
        }
        // Every result is passed on to BaseActivity after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
