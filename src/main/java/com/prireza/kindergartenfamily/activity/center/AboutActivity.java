/*
 * Screen showing the app's name and its installed version under a toolbar whose back arrow
 * finishes the screen.
 */
package com.prireza.kindergartenfamily.activity.center;

import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseActivity;

/**
 * 关于: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initialized() {
        super.initialized();
        Toolbar toolbar = (Toolbar) findViewById(R.id.title_toolbar);
        toolbar.setTitle(getString(R.string.about));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.about_name)).setText(getString(R.string.app_name));
        try {
            // Flags 0 asks for no extra package details, because only versionName is read.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.version) + " " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package; if it fails, the version text is never set
            // and the screen still opens.
            e.printStackTrace();
        }
    }
}
