/*
 * Payment screen that only supplies its layout; initialized adds nothing beyond BaseActivity's own
 * setup.
 */
package com.prireza.kindergartenfamily.activity.center;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseActivity;

/**
 * 支付
 */
public class PayActivity extends BaseActivity {


    @Override
    public int setLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initialized() {
        super.initialized();
    }
}
