/*
 * Shows a message with two buttons, built from dialog_course. A title and body text given to the
 * two-argument constructor replace the layout's text when non-null. Each button forwards its click
 * to its own listener interface. initDialogView attaches a handler to a button only if its
 * listener is already set, so listeners must be registered before the view is built. Neither
 * button dismisses the dialog itself.
 */
package com.prireza.kindergartenfamily.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseDialog;

public class CourseDialog extends BaseDialog {

    /**
     * The no-argument constructor leaves title and content null, so the inflated layout text is
     * shown as it is.
     */
    public CourseDialog() {

    }

    /**
     * Title and text live only in fields, not in fragment arguments.
     */
    @SuppressLint("ValidFragment")
    public CourseDialog(String title, String text) {
        mTitle = title;
        mContent = text;
    }

    private String mTitle;
    private String mContent;

    private TextView mContentView;
    private onClickListener mClickListener;
    private onClickListener1 mClickListener1;

    @Override
    public View initDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_course,null);

        TextView title = (TextView) view.findViewById(R.id.dialog_warning);
        mContentView = (TextView) view.findViewById(R.id.dialog_warning_text);
        if (mTitle != null) {
            title.setText(mTitle);
        }
        if (mContent != null) {
            mContentView.setText(mContent);
        }
        Button enterBtn = (Button) view.findViewById(R.id.dialog_enter);
        // The wrapper reads mClickListener when clicked, so replacing a listener later still takes
        // effect. A null listener at build time, though, leaves the button with no handler.
        if (mClickListener != null) {
            enterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.OnEnterCliclListener(v);
                }
            });
        }
        Button enterBtn1 = (Button) view.findViewById(R.id.dialog);
        if (mClickListener1 != null) {
            enterBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener1.OnEnterCliclListener1(v);
                }
            });
        }
        return view;
    }

    public void setOnClickListener(onClickListener listener) {
        mClickListener = listener;
    }

    public void setOnClickListener1(onClickListener1 listener) {
        mClickListener1 = listener;
    }

    public interface onClickListener {
        void OnEnterCliclListener(View view);
    }
    public interface onClickListener1 {
        void OnEnterCliclListener1(View view);
    }
}
