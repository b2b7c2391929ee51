package com.galnerex.task.ui;

import com.ixnevel.corelib.core.AppConfigHelper;

/**
 * Forwards the base-info completion count to the fragment through its static accessor.
 */
final class TaskFragmentCompleteListener implements AppConfigHelper.OnCompleteBaseInfo {

    private final XSTaskFragment fragment;

    private TaskFragmentCompleteListener(XSTaskFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new listener bound to the given fragment.
     */
    public static AppConfigHelper.OnCompleteBaseInfo create(XSTaskFragment fragment) {
        return new TaskFragmentCompleteListener(fragment);
    }

    @Override
    public void onComplete(int number) {
        XSTaskFragment.access$5100(fragment, number);
    }
}
