/*
 * Shows the user's profile page and owns a drawer layout whose right drawer opens only from the
 * settings title button. onViewCreated wires the clicks, finds the drawer and locks it closed,
 * then attaches a MineDrawerListener that animates slides and locks the drawer again on close.
 * onResume rebinds the user photo and name into the saved root view.
 */
package com.fenvolio.im.frame.page.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.media.UserInfoBinder;

public class MineFragment extends Fragment implements View.OnClickListener {

    /**
     * The view fields are set in onViewCreated and stay null before it runs.
     */
    TextView userNameView;
    ImageView userLevelView;
    DrawerLayout drawerLayout;
    /**
     * rootView is kept so that onResume can rebind user info without a view argument.
     */
    View rootView;

    public MineFragment() {
    }




    private void setupDrawerListener() {
        drawerLayout.setDrawerListener(new MineDrawerListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only title_setting has an action here; it opens the right drawer.
        switch (v.getId()) {
            case R.id.title_setting:
                openDrawer();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_frame_bottom_fragment_mine, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a photo or name changed elsewhere shows when the user
        // returns. rootView is set in onViewCreated, which runs before onResume.
        UserInfoBinder.bindUserPhoto(rootView,getActivity());
        UserInfoBinder.bindUserName(rootView,getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        view.findViewById(R.id.title_setting).setOnClickListener(this);
        view.findViewById(R.id.head_icon_view).setOnClickListener(this);
        view.findViewById(R.id.my_circle).setOnClickListener(this);
        view.findViewById(R.id.my_attention).setOnClickListener(this);
        view.findViewById(R.id.my_collect).setOnClickListener(this);
        view.findViewById(R.id.task_view).setOnClickListener(this);
        view.findViewById(R.id.class_view).setOnClickListener(this);
        view.findViewById(R.id.activity_view).setOnClickListener(this);

        userNameView = view.findViewById(R.id.user_name);
        userLevelView = view.findViewById(R.id.user_level_view);
        // initDrawer must run first, because the listener added next dereferences drawerLayout on
        // every slide.
        initDrawer(view);
        setupDrawerListener();
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.RIGHT);
        // Unlocking after a close lets the user swipe the drawer until the listener's
        // onDrawerClosed locks it again.
        drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);//可以实现滑动
    }


    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
        drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);//可以实现滑动
    }

    private void initDrawer(View view) {
        // The drawer starts locked closed, so the title button is its only way to open.
        drawerLayout = view.findViewById(R.id.id_drawerLayout);
        drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);//禁止滑动
    }

}
