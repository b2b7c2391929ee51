/*
 * Shows a full-screen popup that pages through a list of photos, starting at startIndex, with a
 * counter and a save button. The popup and its views are built on the first show and reused
 * afterwards. Each page gets a URL passed through TaskLauncher2.addThumbSuffix. When a source view
 * is given, the drawables already inside it are handed to the pages alongside those URLs. Taps,
 * long presses and saves go through PhotoActionCallback and its helpers, which read this object's
 * package-private fields.
 */
package com.fenvolio.im.v3.classes.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewerPopup {

    View sourceView;
    PopupWindow popup;

    View glanceView;
    List<ResourcesData> resources;
    ViewPager viewPager;
    TextView numberText;
    View saveButton;
    int startIndex;

    /**
     * Kept so a save from the viewer can use the activity; layouts are inflated with the
     * application context instead.
     */
    Activity activity;
    private Context context;
    /**
     * One listener shared by whichever pager adapter createPopup builds.
     */
    PhotoPagerAdapter.PageActionListener pageListener = new PhotoActionCallback(this);

    public PhotoViewerPopup(Activity activity, View sourceView, List<ResourcesData> resources, int startIndex) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.sourceView = sourceView;
        this.resources = resources;
        this.startIndex = startIndex;
    }

    private PopupWindow createPopup(Activity activity) {
        // Built only once. Later calls return the same popup, even if a different activity is
        // passed.
        if (popup == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.view_popup_img_big, null);
            popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Height is set to the screen height reported by DensityUtil2 rather than left as
            // MATCH_PARENT.
            popup.setHeight(DensityUtil2.getScreenHeight(activity));
            glanceView = contentView.findViewById(R.id.img_glance_view);
            viewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
            numberText = (TextView) contentView.findViewById(R.id.num_txt);
            saveButton = contentView.findViewById(R.id.bid_img_save);

            // The counter is hidden only for exactly one photo; an empty list still shows it.
            if (resources.size() == 1) {
                numberText.setVisibility(View.GONE);
            } else {
                numberText.setVisibility(View.VISIBLE);
            }

            if (sourceView == null) {
                ArrayList<PhotoPagerAdapter.PhotoItem> displayPhotos = new ArrayList<>();
                for (ResourcesData resource : resources) {
                    displayPhotos.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(resource.getResourceUrl())));
                }
                viewPager.setAdapter(new PhotoPagerAdapter(displayPhotos, pageListener));
                viewPager.setOnPageChangeListener(new PhotoPageListener(this, displayPhotos));

                numberText.setText((startIndex + 1) + "/" + displayPhotos.size());
                viewPager.setCurrentItem(startIndex);
            } else {
                // Drawables are paired with resources by index, and pages beyond the last drawable
                // get the loading icon. For example, 3 resources and 2 drawables put the icon on
                // page 3.
                List<Drawable> drawables = ImageLoaderHelper.collectDrawables(sourceView, R.id.img_view);
                ArrayList<PhotoPagerAdapter.PhotoItem> displayPhotos = new ArrayList<>();
                for (int i = 0; i < resources.size(); i++) {
                    if (drawables != null && i < drawables.size()) {
                        displayPhotos.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(resources.get(i).getResourceUrl()), drawables.get(i)));
                    } else {
                        displayPhotos.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(resources.get(i).getResourceUrl()), context.getResources().getDrawable(R.drawable.base_frame_img_loading_icon)));
                    }
                }

                viewPager.setAdapter(new PhotoPagerAdapter(displayPhotos, pageListener));
                viewPager.setOnPageChangeListener(new PhotoPageCounterListener(this, displayPhotos));

                // Set directly because selecting page 0, already current after setAdapter, fires
                // no page-change callback.
                numberText.setText((startIndex + 1) + "/" + displayPhotos.size());
                viewPager.setCurrentItem(startIndex);
            }

            // 要为popWindow设置一个背景才有效
            popup.setTouchable(true);
            popup.setTouchInterceptor(new PhotoTouchInterceptor(this));
            popup.setBackgroundDrawable(new BitmapDrawable());
        }
        return popup;
    }

    public PhotoViewerPopup show(Activity activity) {
        // Returns null for a finishing activity, so a chained call on the result needs a null
        // check.
        if (activity.isFinishing()) {
            return null;
        }
        // 利用activity获得window
        View view = activity.getWindow().getDecorView();
        PopupWindow popup = createPopup(activity);
        // Anchored at the decor view's top-left corner with no gravity, so the popup covers the
        // window.
        popup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        return this;
    }
}
