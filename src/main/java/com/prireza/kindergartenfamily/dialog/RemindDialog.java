/*
 * Shows a message with one button, built from dialog_remind. The title and text passed to the
 * two-argument constructor replace the layout's text when non-null. The enter button forwards its
 * click to the registered listener, but only if that listener was set before initDialogView runs.
 * Clicking the button does not dismiss the dialog.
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

public class RemindDialog extends BaseDialog {

    public RemindDialog() {

    }

    /**
     * Title and text are kept in fields rather than fragment arguments; the no-argument
     * constructor leaves both null, so the inflated layout text shows.
     */
    @SuppressLint("ValidFragment")
    public RemindDialog(String title, String text) {
        mTitle = title;
        mContent = text;
    }

    private String mTitle;
    private String mContent;

    private TextView mContentView;
    private onClickListener mClickListener;

    @Override
    public View initDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remind,null);

        TextView title = (TextView) view.findViewById(R.id.dialog_warning);
        mContentView = (TextView) view.findViewById(R.id.dialog_warning_text);

        if (mTitle != null) {
            title.setText(mTitle);
        }
        if (mContent != null) {
            mContentView.setText(mContent);
        }
        Button enterBtn = (Button) view.findViewById(R.id.dialog_enter);
        if (mClickListener != null) {
            enterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.OnEnterCliclListener(v);
                }
            });
        }

        return view;
    }

    public void setOnClickListener(onClickListener listener) {
        mClickListener = listener;
    }

    public interface onClickListener {
        void OnEnterCliclListener(View view);
    }
}
