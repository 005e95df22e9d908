/*
 * Base class for the app's fragments. onCreateView inflates the layout id from setLayout and keeps
 * the view. onViewCreated then calls initialized, which binds ButterKnife fields against that
 * view. Subclasses fill their views in an initialized override, where getView() is already
 * available.
 */
package com.prireza.kindergartenfamily.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 基础Fragment
 */
public abstract class BaseFragment extends Fragment {

    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(setLayout(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialized();
    }

    /**
     * Subclasses that override this must call super, or their views stay unbound.
     */
    public void initialized() {
        ButterKnife.bind(this, mView);
    }

    public abstract int setLayout();
}
