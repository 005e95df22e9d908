/*
 * Shows one image in a cancelable dialog. newInstance puts the URL into the fragment arguments
 * under "url", but only when the URL is non-empty. initDialogView reads the URL back and loads it
 * into big_image through PicassoHelper. When no arguments were set, it loads the spaceimage
 * drawable instead.
 */
package com.prireza.kindergartenfamily.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseDialog;
import com.prireza.kindergartenfamily.helper.PicassoHelper;

public class BigImageDialog extends BaseDialog {

    /**
     * Keeping the URL in arguments rather than a field lets it survive the fragment being
     * recreated by the system.
     */
    public static BigImageDialog newInstance(String imageUrl) {
        BigImageDialog dialog = new BigImageDialog();
        if (!TextUtils.isEmpty(imageUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", imageUrl);
            dialog.setArguments(bundle);
        }
        return dialog;
    }

    @Override
    public View initDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);

        View view = inflater.inflate(R.layout.dialog_big_image, container);
        ImageView imageView = (ImageView) view.findViewById(R.id.big_image);

        Bundle bundle = getArguments();
        // A null or empty URL leaves arguments null, so this branch picks the placeholder;
        // newInstance("") shows spaceimage.
        if (bundle != null) {
            String imageUrl = bundle.getString("url");
            PicassoHelper.getImage(getActivity(), imageUrl, imageView);
        } else {
            PicassoHelper.getImage(getActivity(), R.drawable.spaceimage, imageView);
        }

        return view;
    }
}
