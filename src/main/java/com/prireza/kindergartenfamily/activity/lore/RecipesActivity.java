/*
 * Shows the school's weekly menu as five day tabs, Monday to Friday. initialized sets up the
 * toolbar, makes the activity LoreModel's callback and posts a first request with the spinner
 * showing; a pull-to-refresh requests again. On success, the returned array, or a placeholder
 * array when it is empty, is split into one RecipesFragment per weekday, each given its element
 * under "DATA". Today's tab is then selected and refresh is disabled.
 */
package com.prireza.kindergartenfamily.activity.lore;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.adapter.CoursePagerAdapter;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.bean.RecipesData;
import com.prireza.kindergartenfamily.callback.ResultCallback;
import com.prireza.kindergartenfamily.helper.TimeHelper;
import com.prireza.kindergartenfamily.model.LoreModel;

import java.util.ArrayList;
import java.util.List;

public class RecipesActivity extends BaseActivity implements ResultCallback<BaseData<RecipesData>> {

    @Bind(R.id.title_toolbar) protected Toolbar mToolbar;
    @Bind(R.id.tab_recipes_vp) protected ViewPager mTabViewPager;
    @Bind(R.id.tab_recipes_tl) protected TabLayout mTabLayout;
    @Bind(R.id.recipes_ll) protected LinearLayout mLinearLayout;
    @Bind(R.id.recipes_refresh) protected SwipeRefreshLayout mRefresh;


    private LoreModel mLore;
    /**
     * Indexed by weekday from Monday: element 0 feeds Monday's tab through element 4 for Friday,
     * so initTabLayout reads five elements.
     */
    private RecipesData[] mRecipesData;


    @Override
    public int setLayout() {
        return R.layout.activity_recipes;
    }


    @Override
    protected void initialized() {
        super.initialized();
        initToolbar();
        mLore = new LoreModel(getActivity());
        mLore.setResultCallbackListener(this);
        // Posting defers setRefreshing and the first request until the view has been laid out.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
                getData();
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    /**
     * The answer arrives through onSuccess or onFail on this activity.
     */
    private void getData() {
        mLore.getSchoolRecipes(BaseApplication.getOpenId(), BaseApplication.getTokenId());
    }
    /**
     * Reveals the container holding the tabs, builds the five weekday fragments from mRecipesData,
     * and selects today's tab; each call creates a new adapter, rebuilding the pager.
     */
    private void initTabLayout() {
        mLinearLayout.setVisibility(View.VISIBLE);
        List<Fragment> fragments = new ArrayList<>();
        RecipesFragment Monday = new RecipesFragment();
        Bundle mondayBundle = new Bundle();
        mondayBundle.putSerializable("DATA", mRecipesData[0] );
        Monday.setArguments(mondayBundle);
        RecipesFragment Tuesday = new RecipesFragment();
        Bundle tuesdayBundle = new Bundle();
        tuesdayBundle.putSerializable("DATA", mRecipesData[1]);
        Tuesday.setArguments(tuesdayBundle);
        RecipesFragment Wednesday = new RecipesFragment();
        Bundle wednesdayBundle = new Bundle();
        wednesdayBundle.putSerializable("DATA", mRecipesData[2]);
        Wednesday.setArguments(wednesdayBundle);
        RecipesFragment Thursday = new RecipesFragment();
        Bundle thursdayBundle = new Bundle();
        thursdayBundle.putSerializable("DATA", mRecipesData[3]);
        Thursday.setArguments(thursdayBundle);
        RecipesFragment Friday = new RecipesFragment();
        Bundle fridayBundle = new Bundle();
        fridayBundle.putSerializable("DATA", mRecipesData[4]);
        Friday.setArguments(fridayBundle);
        fragments.add(Monday);
        fragments.add(Tuesday);
        fragments.add(Wednesday);
        fragments.add(Thursday);
        fragments.add(Friday);
        CoursePagerAdapter tabAdapater = new CoursePagerAdapter(getSupportFragmentManager(), fragments);
        mTabViewPager.setAdapter(tabAdapater);
        mTabLayout.setupWithViewPager(mTabViewPager);

        // A single label view, placed only on the selected tab; the other tabs keep their default
        // labels.
        TextView tabText = new TextView(getActivity());
        tabText.setTextSize(20);
        tabText.setTextColor(ContextCompat.getColor(getActivity(),R.color.bg_red));
        // Week values 2 to 6 select tabs 0 to 4, Monday to Friday. Saturday (7) and Sunday (1)
        // have no tab and select Friday's, tab 4. The chosen tab gets a red custom label at 20 sp.
        int week = TimeHelper.getWeek();
        switch (week) {
            case 1:mTabLayout.getTabAt(4).select();
                tabText.setText(getString(R.string.friday_1));
                mTabLayout.getTabAt(4).setCustomView(tabText);
                break;
            case 2:
                mTabLayout.getTabAt(0).select();
                tabText.setText(getString(R.string.monday_1));
                mTabLayout.getTabAt(0).setCustomView(tabText);
                break;
            case 3:
                mTabLayout.getTabAt(1).select();
                tabText.setText(getString(R.string.tuesday_1));
                mTabLayout.getTabAt(1).setCustomView(tabText);
                break;
            case 4:
                mTabLayout.getTabAt(2).select();
                tabText.setText(getString(R.string.wednesday_1));
                mTabLayout.getTabAt(2).setCustomView(tabText);
                break;
            case 5:
                mTabLayout.getTabAt(3).select();
                tabText.setText(getString(R.string.thursday_1));
                mTabLayout.getTabAt(3).setCustomView(tabText);
                break;
            case 6:
                mTabLayout.getTabAt(4).select();
                tabText.setText(getString(R.string.friday_1));
                mTabLayout.getTabAt(4).setCustomView(tabText);
                break;
            case 7:
                mTabLayout.getTabAt(4).select();
                tabText.setText(getString(R.string.friday_1));
                mTabLayout.getTabAt(4).setCustomView(tabText);
                break;
        }
    }
    /**
     * The up arrow in the toolbar closes the activity instead of navigating to a parent.
     */
    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.recipe));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSuccess(BaseData<RecipesData> data) {
        // An empty response is replaced by seven references to one blank RecipesData. For example,
        // length 0 yields seven identical placeholders, of which indices 0 to 4 are used, so the
        // five tabs still build, each showing the same blank record.
        if(data.getData().length>0) mRecipesData = data.getData();
                                else { RecipesData recipesData = new RecipesData();
                                       RecipesData[] recipes = {recipesData, recipesData, recipesData, recipesData, recipesData, recipesData, recipesData};
                                       mRecipesData=recipes;
        }
        initTabLayout();
        mRefresh.setRefreshing(false);
        // Disabling after success means a loaded menu cannot be pulled to refresh again.
        mRefresh.setEnabled(false);
    }

    @Override
    public void onFail(BaseData<RecipesData> data) {
        // The layout stays enabled here, so after a failure the user can pull to retry; a reason
        // toast appears only when the model passes a response.
        mRefresh.setRefreshing(false);
        if (data!=null)ApiStatus.networkToast(getActivity(), data.getReason());
    }
}
