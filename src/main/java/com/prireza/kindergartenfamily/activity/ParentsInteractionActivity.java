/*
 * A screen built on the shared base activity that supplies its layout resource and runs only the
 * base class's setup.
 */
package com.prireza.kindergartenfamily.activity;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseActivity;

public class ParentsInteractionActivity extends BaseActivity{

    @Override
    public int setLayout() {
        return R.layout.layout;
    }

    @Override
    protected void initialized() {
        super.initialized();

    }


    private void initTabLayout(){

    }
}
