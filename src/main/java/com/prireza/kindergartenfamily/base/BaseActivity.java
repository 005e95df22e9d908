/*
 * Base screen that inflates the layout id the subclass returns from setLayout, binds its views
 * with ButterKnife and registers itself in the application's activity list. It removes itself from
 * that list in onDestroy.
 */
package com.prireza.kindergartenfamily.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 基础Activity
 */
public abstract class BaseActivity extends AppCompatActivity {

    public String TAG = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initialized() runs, because ButterKnife can only
        // bind views that are already inflated.
        setContentView(setLayout());
        initialized();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
    }

    protected void initialized() {
        ButterKnife.bind(this);
        // TAG stays an empty string until this point, so it holds the simple class name only once
        // onCreate has run.
        TAG = getClass().getSimpleName();
        BaseApplication.addActivity(this);
    }

    public abstract int setLayout();

    public BaseActivity getActivity(){
        return this;
    }
}
