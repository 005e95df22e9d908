/*
 * Detail screen for one article. It reads the BasicDetailsData serialized under the DATA extra and
 * fills the title, author, time and body views. The body goes through Html.fromHtml so that its
 * tags become styled text rather than literal markup.
 */
package com.prireza.kindergartenfamily.activity.lore;

import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseActivity;
import com.prireza.kindergartenfamily.bean.BasicDetailsData;

/**
 * 详情: the item under "DATA" with its title, author, time and HTML body.
 */
public class BasicDetailsActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_basicdetails;
    }

    @Override
    protected void initialized() {
        super.initialized();
        Toolbar toolbar = (Toolbar) findViewById(R.id.title_toolbar);
        toolbar.setTitle(getString(R.string.details));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Precondition: the starting intent carries a BasicDetailsData under DATA. With no extras,
        // getExtras() returns null and this line throws.
        BasicDetailsData data = (BasicDetailsData) getIntent().getExtras().getSerializable("DATA");
        ((TextView) findViewById(R.id.basicdetails_title)).setText(data.getTitle());
        ((TextView) findViewById(R.id.basicdetails_author)).setText(data.getAuthor());
        ((TextView) findViewById(R.id.basicdetails_time)).setText(data.geteTime());
        ((TextView) findViewById(R.id.basicdetails_content)).setText(Html.fromHtml(data.getContent()));
    }
}
