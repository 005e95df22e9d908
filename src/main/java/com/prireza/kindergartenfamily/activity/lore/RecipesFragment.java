/*
 * Shows one day's breakfast, lunch and snack from a RecipesData that the creator places in the
 * fragment's arguments under DATA.
 */
package com.prireza.kindergartenfamily.activity.lore;

import android.widget.TextView;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseFragment;
import com.prireza.kindergartenfamily.bean.RecipesData;

/**
 * One day's menu from the RecipesData under "DATA".
 */
public class RecipesFragment extends BaseFragment {

    @Override
    public int setLayout() {
        return R.layout.fragment_recipes;
    }

    @Override
    public void initialized() {
        super.initialized();
        // getArguments() is null when no arguments were set, so setArguments must be called before
        // the fragment is shown.
        RecipesData data = (RecipesData) getArguments().getSerializable("DATA");
        ((TextView) getView().findViewById(R.id.recipes_breakfast)).setText(data.getBreakfast());
        ((TextView) getView().findViewById(R.id.recipes_lunch)).setText(data.getLunch());
        ((TextView) getView().findViewById(R.id.recipes_snack)).setText(data.getSnack());
    }
}
