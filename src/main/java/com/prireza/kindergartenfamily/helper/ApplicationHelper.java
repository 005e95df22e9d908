package com.prireza.kindergartenfamily.helper;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.View;

import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.bean.AppInfoData;
import com.prireza.kindergartenfamily.dialog.UpdateDialog;

public class ApplicationHelper {

    private Activity mActivity;

    public ApplicationHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * True for a debuggable build.
     */
    public static boolean isDebug() {
        return (BaseApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Shows the update's Explain text. A forced update has no wait button; "update now" hands the
     * Address to the system's download manager.
     */
    public void checkUpdate(final AppInfoData info, boolean isForceUpdate, boolean isCancelable) {
        UpdateDialog dialog = UpdateDialog.newInstance(info.getExplain(), isForceUpdate);
        dialog.setOnClickListener(new UpdateDialog.onClickListener() {
            @Override
            public void OnUpdateCliclListener(View view) {
                DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(new DownloadManager.Request(Uri.parse(info.getAddress())));
            }
        });
        dialog.show(mActivity.getFragmentManager(), "UpdateDialog");
        // BaseDialog makes it uncancelable in onCreate, so the flag is applied once that has run.
        mActivity.getFragmentManager().executePendingTransactions();
        dialog.setCancelable(isCancelable);
    }
}
