/*
 * Animates the drawer layout of a MineFragment as a drawer slides, and restores the screen when it
 * closes. Each slide step hides the host activity's bottom bar. A drawer tagged "LEFT" is scaled
 * and moved itself; for any other drawer the main content is moved and shrunk instead. On close
 * the bar is shown again and the right drawer is locked shut. The listener reads the fragment's
 * drawerLayout, so it must be attached only after that field is set.
 */
package com.fenvolio.im.frame.page.fragment;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.fenvolio.im.frame.main.StudentGroupActivity;

class MineDrawerListener implements DrawerLayout.DrawerListener {

    final MineFragment fragment;

    MineDrawerListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        View content = fragment.drawerLayout.getChildAt(0);
        // cal runs from 1.0 when closed (offset 0: 0.8 + 0.2) down to 0.8 when fully open (offset
        // 1: 0.8 + 0).
        float z = (1 - slideOffset) * 0.2f;
        float cal = 0.8f + z;
        ((StudentGroupActivity) fragment.getActivity()).setBottomBarVisible(false);
        // drawerView must carry a tag, because a null tag throws NullPointerException at this
        // equals call.
        if (drawerView.getTag().equals("LEFT")) {
            float scale = 1 - (1 - slideOffset) * 0.3f;

            drawerView.setScaleX(scale);
            drawerView.setScaleY(scale);
            drawerView.setAlpha(0.6f + 0.4f * slideOffset);
            drawerView.setTranslationX(drawerView.getMeasuredWidth() * slideOffset);
            drawerView.setPivotX(0);
            drawerView.setPivotY(content.getMeasuredHeight() / 2);
            content.invalidate();
            drawerView.setScaleX(cal);
            drawerView.setScaleY(cal);
        } else {
            // The content moves left by the drawer width times the offset; a 300 px drawer at
            // offset 0.5 shifts it -150 px. The pivot is the right edge at mid-height, so it
            // shrinks toward the opening drawer.
            content.setTranslationX(-drawerView.getMeasuredWidth() * slideOffset);
            content.setPivotX(content.getMeasuredWidth());
            content.setPivotY(content.getMeasuredHeight() / 2);
            content.invalidate();
            content.setScaleX(cal);
            content.setScaleY(cal);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        ((StudentGroupActivity) fragment.getActivity()).setBottomBarVisible(true);
        // The lock is set again after every close, so the drawer cannot be swiped back open until
        // openDrawer unlocks it.
        fragment.drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);//禁止滑动
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
