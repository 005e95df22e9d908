/*
 * Shows a class screen with two tabs, activities and notifications, switched by a radio group,
 * each backed by a fragment in one container. initView picks the starting fragment from the FLAG
 * intent extra, checks the matching button, then attaches the listener that swaps fragments
 * through replaceFragment. Both the toolbar's up arrow and the back key open MainActivity and
 * close this screen.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.base.BaseActivity;

public class ClassesActivity extends BaseActivity {
    @Bind(R.id.title_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.class_radiogroup)
    protected RadioGroup mGroup;
    @Bind(R.id.class_activity_rbtn)
    protected RadioButton mActivityBtn;
    @Bind(R.id.class_notify_rbtn)
    protected RadioButton mNotifyBtn;
    /**
     * Both fragments are created once per initView and kept, so switching tabs hides and shows the
     * same instances instead of rebuilding them.
     */
    private ActivitysFragment mActivitys;
    private NotifyFragment mNottify;
    private FragmentManager mFragmentManager;
    private boolean mFlag;

    @Override
    public int setLayout() {
        return R.layout.activity_classes;
    }

    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        initView();
    }

    /*FLAG为true时打开通知Fragment，默认为活动Fragment*/
    private void initView() {
        mFlag = getIntent().getBooleanExtra("FLAG", false);
        mActivitys = new ActivitysFragment();
        mNottify = new NotifyFragment();
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // A recreated screen gets its old fragments back from the manager; they go, so that only
        // the two made here are shown.
        for (Fragment restored : mFragmentManager.getFragments()) {
            ft.remove(restored);
        }
        if (mFlag) {
            ft.add(R.id.class_fragment, mNottify).commit();
            // The button is checked before the listener is attached below, so this does not call
            // replaceFragment; the fragment added above is the only one shown at start.
            mNotifyBtn.setChecked(true);
        } else {
            ft.add(R.id.class_fragment, mActivitys).commit();
            mActivityBtn.setChecked(true);
        }
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The activity button hides notifications and shows activities, and the
                // notification button does the reverse; any other id is ignored.
                if (mActivityBtn.getId() == checkedId) {
                    replaceFragment(mNottify, mActivitys);
                } else if (mNotifyBtn.getId() == checkedId) {
                    replaceFragment(mActivitys, mNottify);
                }

            }
        });
    }

    /*fragment替换*/
    private void replaceFragment(Fragment remove, Fragment add) {
        // Hides rather than removes, so the hidden fragment keeps its views. A fragment asked for
        // the first time is not yet added and gets added; later calls only show it. Example with
        // FLAG false: tapping notifications adds mNottify and hides mActivitys, and tapping
        // activities again finds mActivitys added and just shows it.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (!add.isAdded()) {
            fragmentTransaction.hide(remove).add(R.id.class_fragment, add).commit();
        } else {
            fragmentTransaction.hide(remove).show(add).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press event opens MainActivity and finishes; held-key repeats skip this,
        // and the default handling below still runs for every event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//重写返回键
            Intent inetnt = new Intent(this, MainActivity.class);
            startActivity(inetnt);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /*初始化TitleBar*/
    private void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inetnt = new Intent(ClassesActivity.this, MainActivity.class);
                startActivity(inetnt);
                finish();
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

}
