/*
 * Base DialogFragment that cannot be cancelled by the back key or an outside touch, has no title
 * bar and uses a transparent window background. Subclasses build the content view in
 * initDialogView.
 */
package com.prireza.kindergartenfamily.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 基础Dialog
 */
public abstract class BaseDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requestWindowFeature has to be called before the dialog's content is set, which is why
        // it runs here in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

       return initDialogView(inflater,container,savedInstanceState);
    }

    public abstract  View initDialogView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState);
}
