/*
 * Prompts for an update. newInstance stores the update text and a force flag in the arguments, and
 * initDialogView reads them back, renders the text as HTML and sets up two buttons. When the flag
 * is true, the wait button is hidden and only the update button remains. Otherwise the wait button
 * dismisses the dialog. The update button's click goes to the registered listener.
 */
package com.prireza.kindergartenfamily.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseDialog;

public class UpdateDialog extends BaseDialog {
	/**
	 * mContent and mForceUpdate are refilled from the arguments each time the view is built, so
	 * they follow the arguments after recreation.
	 */
	private onClickListener mClickListener;
	private String mContent;
	private boolean mForceUpdate;
	
	public static UpdateDialog newInstance(String updateContent, boolean isForceUpdate) {
		UpdateDialog dialog = new UpdateDialog();
		Bundle arg = new Bundle();
		arg.putString("content", updateContent);
		arg.putBoolean("flag", isForceUpdate);
		dialog.setArguments(arg);
		return dialog;
	}
	
	@Override
	public View initDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			mContent = bundle.getString("content");
			mForceUpdate = bundle.getBoolean("flag");
		}
		
		View view = inflater.inflate(R.layout.dialog_update, container);
		TextView content = (TextView) view.findViewById(R.id.dialog_update_content);
		// HTML tags in the content are interpreted, so "<b>New</b> features" shows the first word
		// in bold.
		content.setText(Html.fromHtml(mContent));
		Button waitUpdate = (Button) view.findViewById(R.id.dialog_update_wait);
		if (mForceUpdate) {
			waitUpdate.setVisibility(View.GONE);
		} else {
			waitUpdate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		Button onceUpdate = (Button) view.findViewById(R.id.dialog_update_once);
		// The listener has to be registered before initDialogView runs; with none set, the update
		// button gets no click handler.
		if (mClickListener != null) {
			onceUpdate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mClickListener.OnUpdateCliclListener(v);
				}
			});
		}		
		return view;
	}
	
	public void setOnClickListener(onClickListener listener) {
		mClickListener = listener;
	}
	
	public interface onClickListener {
	    void OnUpdateCliclListener(View view);
	}
}
