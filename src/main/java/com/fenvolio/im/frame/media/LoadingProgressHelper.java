/*
 * Shows and hides a loading overlay found by id inside a view or an activity's window. The overlay
 * is a rotating progress_img, its progress_loading container and an optional progress_txt
 * percentage label. The methods return quietly when the view or activity is null or the
 * progress_img or progress_txt they look for is missing, so screens without the overlay can call
 * them. updateProgress and setProgressText cap the text at 99%; only setProgressFull writes 100%.
 */
package com.fenvolio.im.frame.media;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.fenvolio.im.R;

public class LoadingProgressHelper {

    //开始加载
    public static void startLoading(View view, Context ctx) {
        if (view == null) return;
        // progress_img serves as the sign that the layout has the overlay; progress_loading is
        // then assumed to be present.
        if (view.findViewById(R.id.progress_img) == null) return;
        // Loaded on each start and given a linear interpolator so the spin runs at a constant rate
        // instead of easing.
        Animation circle_anim = AnimationUtils.loadAnimation(ctx, R.anim.super_circle_loading_progress_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
        view.findViewById(R.id.progress_img).startAnimation(circle_anim);
        view.findViewById(R.id.progress_loading).setVisibility(View.VISIBLE);
        if (view.findViewById(R.id.progress_txt) == null) return;
        TextView progress_txt = (TextView) view.findViewById(R.id.progress_txt);
        // Clears any percentage left from an earlier load.
        progress_txt.setText("");
    }

    //停止加载
    public static void stopLoading(View view) {
        if (view == null) return;
        if (view.findViewById(R.id.progress_img) == null) return;
        // Only the container is hidden; the rotation started on progress_img is not cancelled
        // here.
        view.findViewById(R.id.progress_loading).setVisibility(View.GONE);
    }

    //////////activity///////////////////////////////////////////////////////////////////////


    //开始执行动画
    public static void startLoadingActivity(Activity activity) {
        if (activity == null) return;
        View view = activity.getWindow().getDecorView();
        // Searches the window's decor view, so the overlay can sit anywhere in the activity's view
        // tree.
        startLoading(view, activity.getApplicationContext());
    }

    //关闭动画
    public static void stopLoadingActivity(Activity activity) {
        if (activity == null) return;
        View view = activity.getWindow().getDecorView();
        stopLoading(view);
    }

    public static void setProgressFull(Activity activity) {
        if (activity == null) return;
        if (activity.findViewById(R.id.progress_txt) == null) return;
        TextView progress_txt = (TextView) activity.findViewById(R.id.progress_txt);
        progress_txt.setText("100%");

    }

    public static boolean isLoadingActivity(Activity activity) {
        if (activity == null) return false;
        if (activity.findViewById(R.id.progress_img) == null) return false;

        if (activity.findViewById(R.id.progress_loading).getVisibility() == View.VISIBLE)
            return true;
        return false;
    }

    public static boolean isLoadingView(View view) {
        // Unlike isLoadingActivity, a null view or a layout without the overlay counts as loading.
        if (view == null) return true;
        if (view.findViewById(R.id.progress_img) == null) return true;

        if (view.findViewById(R.id.progress_loading).getVisibility() == View.VISIBLE)
            return true;
        return false;
    }

    public static void updateProgress(Activity activity, long total, long current) {
        if (current > total) return;
        int progressi = 0;
        try {
            // Both divisions are integer divisions: total 1000 and current 250 give 250 / 10 = 25,
            // shown as "25%". A total under 100 makes the divisor zero; the exception is caught
            // and the text stays as it was.
            long live = (current / (total / 100));
            progressi = Integer.valueOf((int) live);
            // Held at 99 so that "100%" appears only through setProgressFull.
            progressi = progressi >= 100 ? 99 : progressi;
            setProgressText(activity, progressi + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setProgressText(Activity activity, String progressText) {
        if (activity == null) return;
        if (activity.findViewById(R.id.progress_txt) == null) return;
        TextView progress_txt = (TextView) activity.findViewById(R.id.progress_txt);
        if (progressText.equals("100%")) {
            progress_txt.setText("99%");
        } else {
            progress_txt.setText(progressText);
        }
    }


}
