/*
 * Shows a full-screen swipeable introduction built from the drawables in the splash_imgs array
 * resource, one stretched ImageView per page in a ViewPager, with a CirclePageIndicator tracking
 * the page. A SplashPageListener reads the package-visible viewPager, pageIndicator and
 * enterButton fields directly to keep the indicator in step and to show the enter button only on
 * the last page. Tapping that button opens a login screen chosen by screen size and finishes this
 * activity.
 */
package com.fenvolio.im.v3.activity.introduce;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.v2.campus.view.viewpagerindicator.CirclePageIndicator;
import com.fenvolio.im.v3.activity.LoginActivityNew;
import com.fenvolio.im.v3.activity.V3BaseActivity;

import java.util.ArrayList;

public class SplashActivity extends V3BaseActivity implements View.OnClickListener{
    ViewPager viewPager;
    CirclePageIndicator pageIndicator;
    Button enterButton;


    /**
     * 构建引导页面
     *
     * */
    @NonNull
    private ArrayList<View> createPageViews() {
        // Builds every page up front; an empty splash_imgs array gives an empty list and so a
        // pager with no pages.
        ArrayList<View> pageViews = new ArrayList<View>();
        TypedArray imgs = this.getResources().obtainTypedArray(R.array.splash_imgs);
        for (int i = 0; i < imgs.length(); i++) {
            Drawable img = imgs.getDrawable(i);
            ImageView imageView = new ImageView(this);
            imageView.setImageDrawable(img);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(imageView);
        }
        // Recycling must come after the last getDrawable call, because the TypedArray cannot be
        // read once it has been recycled.
        imgs.recycle();
        return pageViews;
    }

    private void openNextScreen() {
        // Large screens go to LoginActivityNew and all other screens go to LoginActivity.
        if (ScreenUtils.isLargeScreen(this)) {
            startActivity(new Intent(this, LoginActivityNew.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing removes the introduction from the back stack, so pressing back on the login
        // screen does not return here.
        finish();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, because the platform rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        viewPager = (ViewPager) findViewById(R.id.vp);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.cpi);
        enterButton = (Button) findViewById(R.id.btn_enter);


        // The adapter keeps the views built once by createPageViews, so the same ImageView objects
        // are reused as pages are swiped back and forth.
        ViewPagerAdater adater = new ViewPagerAdater(createPageViews());
        viewPager.setAdapter(adater);
        pageIndicator.setViewPager(viewPager);

        enterButton.setOnClickListener(this);
        // The listener forwards page selection to the indicator and toggles the enter button's
        // visibility.
        viewPager.addOnPageChangeListener(new SplashPageListener(this));
    }

    @Override
    public boolean isTablet() {
        // Counts as a tablet only on a large screen whose stored app_mode is not 1; an unset value
        // defaults to -1, so a large screen with no stored mode counts as a tablet.
        return ScreenUtils.isLargeScreen(this)
                && PreferenceUtils.getInt2(getApplicationContext(),"app_mode",-1) != 1;
    }

    @Override
    public void onClick(View view) {
        // Only the enter button is handled; clicks from any other view id fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.btn_enter:
                openNextScreen();
                break;
        }
    }

    /**
     * Left empty, so this screen applies no status bar setup of its own; the window is made
     * full-screen in onCreate.
     */
    @Override
    public void initStatusBar() {}
}
