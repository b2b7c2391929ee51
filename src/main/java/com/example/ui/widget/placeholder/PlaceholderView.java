/*
 * Base for views that swap out a parent's whole content. Subclasses inflate one view in
 * createView, and attach clears the parent, adds that view and returns the parent. getView
 * delegates to attach, so each call inflates a fresh view and replaces the previous one.
 */
package com.example.ui.widget.placeholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.ui.provider.ViewProvider;

public abstract class PlaceholderView implements ViewProvider {
    protected Context context;
    protected View view;

    private PlaceholderView() {
    }

    public PlaceholderView(Context context, View parentView) {
        this.context = context;
        this.view = parentView;
    }

    protected abstract View createView(final ViewGroup view);

    /**
     * The parent must be a non-null ViewGroup; otherwise a RuntimeException is thrown before
     * anything changes.
     */
    public View attach() {
        if (view == null) {
            throw new RuntimeException("PartentView is null");
        }
        if (view instanceof ViewGroup) {
            ViewGroup view = (ViewGroup) this.view;
            view.removeAllViews();
            view.addView(createView(view));
            return view;
        }
        throw new RuntimeException("PartentView is not ViewGroup");
    }

    @Override
    public View getView() {
        return attach();
    }
}
