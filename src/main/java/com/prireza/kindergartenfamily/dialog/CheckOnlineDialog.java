/*
 * Counts down ten seconds and, unless the user chooses to stay, finishes the hosting activity. The
 * timer is created with the fragment and started once initDialogView has built the view. It
 * rewrites the remind text each second and, when it finishes, closes the activity and dismisses
 * the dialog. The look button cancels the timer and only dismisses. The out button cancels the
 * timer, finishes the activity and dismisses.
 */
package com.prireza.kindergartenfamily.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseDialog;

public class CheckOnlineDialog extends BaseDialog {

    private TextView mRemindText;

    @Override
    public View initDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_check_online, container);
        mRemindText = (TextView) view.findViewById(R.id.dialog_check_remind);
        Button lookBtn = (Button) view.findViewById(R.id.dialog_check_look);
        lookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops a later onFinish from closing the activity after the user
                // chose to stay. A second quick tap finds the timer already gone.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                dismiss();
            }
        });
        Button outBtn = (Button) view.findViewById(R.id.dialog_check_out);
        outBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                getActivity().finish();
                dismiss();
            }
        });
        // Starting only after mRemindText is assigned matters, because onTick writes to it, and
        // before inflation it is null.
        mTimer.start();
        return view;
    }

    /**
     * The countdown ends with the view, so it never ticks for a dialog whose activity is gone.
     */
    @Override
    public void onDestroyView() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Field initializer, so the timer exists before initDialogView calls start: 10000 ms in total,
     * with a tick every 1000 ms.
     */
    CountDownTimer mTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so a tick at 9400 ms shows 9 followed by the
            // string resource, and the first tick shows 10.
            mRemindText.setText(millisUntilFinished / 1000 + getActivity().getString(R.string.limit_timer_out_text));
        }

        @Override
        public void onFinish() {
            getActivity().finish();
            dismiss();
        }
    };
}
