/*
 * A full-width popup window from dialog_replace that offers three choices. The constructor
 * inflates the view, and initPop then configures the window and routes clicks on all three text
 * views to onClick, which switches on the clicked view id. more_top asks the listener for a camera
 * upload, more_edit asks for a photo upload, and more_delete closes the popup. The listener must
 * be set through setUploadListener before either upload option is tapped, and neither upload
 * option closes the popup.
 */
package com.prireza.kindergartenfamily.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prireza.kindergartenfamily.R;

@SuppressWarnings({"deprecation", "UnusedDeclaration"})
public class ReplaceDialog extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mView;
    private TextView mTop;
    private TextView mEdit;
    private TextView mDelete;
    private onUploadPhotoListener mListener;

    public ReplaceDialog(Context context) {
        this.mContext = context;
        this.mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_replace, null);
        initPop();
    }

    void initPop() {
        this.setContentView(mView);
        // Being focusable lets the popup take key input, so the back key closes it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A fully transparent background is still a background; together with
        // setOutsideTouchable(true), it is what lets an outside touch close the popup on older
        // platform versions.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.remindAnim);

        mTop = (TextView) mView.findViewById(R.id.more_top);
        mEdit = (TextView) mView.findViewById(R.id.more_edit);
        mDelete = (TextView) mView.findViewById(R.id.more_delete);

        mTop.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_top:
                mListener.onCameraUpload();
                break;
            case R.id.more_edit:
                mListener.onPhotoUpload();
                break;
            case R.id.more_delete:
                this.dismiss();
                break;
        }
    }

    public void setUploadListener(onUploadPhotoListener listener) {
        mListener = listener;
    }

    public interface onUploadPhotoListener {
        void onCameraUpload();
        void onPhotoUpload();
    }
}
