/*
 * Shows one image in a cancelable dialog, with a button that reports a replace request.
 * newInstance stores a non-empty URL under "url" in the arguments. initDialogView loads that URL
 * into big_image through PicassoHelper, or loads spaceimage when no URL was given. The sign_image
 * button calls the registered listener and does not dismiss the dialog.
 */
package com.prireza.kindergartenfamily.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseDialog;
import com.prireza.kindergartenfamily.helper.PicassoHelper;

public class SignImageDialog extends BaseDialog {

    public static SignImageDialog newInstance(String imageUrl) {
        SignImageDialog dialog = new SignImageDialog();
        if (!TextUtils.isEmpty(imageUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", imageUrl);
            dialog.setArguments(bundle);
        }
        return dialog;
    }

    private ImageView mSignImage;

    private onReplaceSignImageListener mListener;

    @Override
    public View initDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);

        View view = inflater.inflate(R.layout.dialog_sign_image, container);
        mSignImage = (ImageView) view.findViewById(R.id.big_image);
        Button button = (Button) view.findViewById(R.id.sign_image);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check happens at click time, so the listener may be registered before or
                // after the view is built; a tap with no listener set does nothing.
                if (mListener != null) {
                    mListener.onReplaceListener();
                }
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            String imageUrl = bundle.getString("url");
            PicassoHelper.getImage(getActivity(), imageUrl, mSignImage);
        } else {
            PicassoHelper.getImage(getActivity(), R.drawable.spaceimage, mSignImage);
        }

        return view;
    }

    public void setReplaceImageListener(onReplaceSignImageListener listener) {
        mListener = listener;
    }

    public interface onReplaceSignImageListener {
        void onReplaceListener();
    }

}
