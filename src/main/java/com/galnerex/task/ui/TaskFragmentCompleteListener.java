package com.galnerex.task.ui;

import com.ixnevel.corelib.core.AppConfigHelper;

/**
 * Forwards the base-info completion state to the fragment, which then sets up its views.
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
        fragment.initContentView(number);
    }
}
