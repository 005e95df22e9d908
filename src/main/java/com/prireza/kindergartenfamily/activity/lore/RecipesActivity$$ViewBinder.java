/*
 * Wires five views of the recipes layout into RecipesActivity's protected fields and clears them
 * on unbind. Each id is looked up as a required view, so a layout without it fails at bind time
 * with the quoted field name in the message. The found view is then cast to the field's declared
 * type. unbind nulls the same five fields that bind sets.
 */
package com.prireza.kindergartenfamily.activity.lore;

import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenfamily.R;

public class RecipesActivity$$ViewBinder<T extends com.prireza.kindergartenfamily.activity.lore.RecipesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tab_recipes_vp, "field 'mTabViewPager'");
    target.mTabViewPager = finder.castView(view, R.id.tab_recipes_vp, "field 'mTabViewPager'");
    view = finder.findRequiredView(source, R.id.tab_recipes_tl, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_recipes_tl, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.recipes_ll, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.recipes_ll, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.recipes_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.recipes_refresh, "field 'mRefresh'");
  }

  /**
   * Releases only the fields bind assigned, so no view of the old layout stays referenced by the
   * activity.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTabViewPager = null;
    target.mTabLayout = null;
    target.mLinearLayout = null;
    target.mRefresh = null;
  }
}
