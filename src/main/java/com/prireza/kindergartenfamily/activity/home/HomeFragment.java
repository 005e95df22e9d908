/*
 * Home tab that turns a grid of entries into navigation. initialized makes this fragment the click
 * listener of every id in ENTRIES, and onClick maps the clicked id to the screen to open, adding
 * extras where the target reads them. The activity and notice entries share ClassesActivity and
 * differ only by the boolean FLAG extra. The student entry passes the current student from
 * BaseApplication. ENTRIES and the switch must stay in step, because any id without its own case
 * falls through to the pay screen.
 */
package com.prireza.kindergartenfamily.activity.home;

import android.content.Intent;
import android.view.View;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.ParentsInteractionActivity;
import com.prireza.kindergartenfamily.activity.center.PayActivity;
import com.prireza.kindergartenfamily.activity.lore.RecipesActivity;
import com.prireza.kindergartenfamily.activity.school.CampusActivity;
import com.prireza.kindergartenfamily.activity.school.ClassesActivity;
import com.prireza.kindergartenfamily.activity.school.CourseActivity;
import com.prireza.kindergartenfamily.activity.school.StudentActivity;
import com.prireza.kindergartenfamily.activity.school.VideoActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseFragment;

/**
 * Home tab: one entry for each of the school's screens.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each id here gets this fragment as its click listener. An id missing from the layout makes
     * findViewById return null, and initialized then throws.
     */
    private static final int[] ENTRIES = {R.id.home_campus, R.id.home_activity, R.id.home_notify, R.id.home_course,
            R.id.home_recipes, R.id.home_video, R.id.home_student, R.id.home_interaction, R.id.home_pay};

    @Override
    public int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initialized() {
        super.initialized();
        for (int id : ENTRIES) {
            // getView() is already set here because BaseFragment calls initialized from
            // onViewCreated, which runs after the view exists.
            getView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.home_campus:
                intent = new Intent(getActivity(), CampusActivity.class);
                break;
            case R.id.home_activity:
                // ClassesActivity opens on activities when FLAG is false, on notices when true.
                intent = new Intent(getActivity(), ClassesActivity.class);
                intent.putExtra("FLAG", false);
                break;
            case R.id.home_notify:
                intent = new Intent(getActivity(), ClassesActivity.class);
                intent.putExtra("FLAG", true);
                break;
            case R.id.home_course:
                intent = new Intent(getActivity(), CourseActivity.class);
                break;
            case R.id.home_recipes:
                intent = new Intent(getActivity(), RecipesActivity.class);
                break;
            case R.id.home_video:
                intent = new Intent(getActivity(), VideoActivity.class);
                break;
            case R.id.home_student:
                intent = new Intent(getActivity(), StudentActivity.class);
                // The extra is whatever BaseApplication holds as the current student when the
                // click happens.
                intent.putExtra("STUDENTID", BaseApplication.getsStudent());
                break;
            case R.id.home_interaction:
                intent = new Intent(getActivity(), ParentsInteractionActivity.class);
                break;
            // Default catches home_pay, and also any other view given this listener, so a new
            // entry without its own case opens the pay screen.
            default:
                intent = new Intent(getActivity(), PayActivity.class);
                break;
        }
        startActivity(intent);
    }
}
