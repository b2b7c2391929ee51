/*
 * Base fragment that stores its host activity on attach and calls the subclass's refreshData on
 * every start, and again on resume when the fragment is visible.
 */
package com.fenvolio.im.frame.superclass;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public abstract class SuperFragment extends Fragment {
    Activity attachedActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the context is not an Activity.
        attachedActivity = ((Activity)context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.isVisible())
            this.refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.refreshData();
    }

    public abstract void refreshData();

    public Activity getAttachedActivity() {
        return attachedActivity;
    }
}
