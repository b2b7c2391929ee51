/*
 * Shows a three-page welcome guide before the app proper. onCreate binds a custom pager to an
 * adapter that builds one centered, cropped image per page, and hands page changes and the go
 * button to separate listener objects that get this activity. updateIndicator is the one place
 * that syncs the three dot images and the go button with a page index. The dots and button only
 * reflect the last index passed to it. On the last page the dot row is hidden and the go button is
 * shown in its place.
 */
package com.fenvolio.im.frame.page.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.view.CViewPager;

public class IntroduceActivity extends Activity {

    CViewPager viewPager;
    Button goButton;
    ImageView point1;
    ImageView point2;
    ImageView point3;

    View pointContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);

        viewPager = (CViewPager) findViewById(R.id.introduce_pager);
        goButton = (Button) findViewById(R.id.go_bt);
        point1 = (ImageView) findViewById(R.id.point_1);
        point2 = (ImageView) findViewById(R.id.point_2);
        point3 = (ImageView) findViewById(R.id.point_3);
        pointContainer = findViewById(R.id.point_view);


        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter();

        viewPager.setAdapter(guidePagerAdapter);
        // With only three pages, a limit of 3 keeps every page within the offscreen range, so once
        // created each page stays attached to the pager.
        viewPager.setOffscreenPageLimit(3);


        goButton.setOnClickListener(new IntroduceNextClickListener(this));

        viewPager.setOnPageChangeListener(new IntroducePageChangeListener(this));



    }

    /**
     * Resets all three dots to the default image and hides the button first, so exactly one dot
     * ends up pressed; for example, position 1 leaves point1 and point3 default and presses
     * point2. An index outside 0 to 2 leaves every dot default and the button hidden.
     */
    final void updateIndicator(int position) {
        goButton.setVisibility(View.GONE);
        pointContainer.setVisibility(View.VISIBLE);

        point1.setImageResource(R.drawable.welcome_circle_default);
        point2.setImageResource(R.drawable.welcome_circle_default);
        point3.setImageResource(R.drawable.welcome_circle_default);

        switch (position) {
            case 0:
                point1.setImageResource(R.drawable.welcome_circle_press);
                break;
            case 1:
                point2.setImageResource(R.drawable.welcome_circle_press);
                break;
            case 2:

                // On the last page the go button replaces the dot row; moving back to an earlier
                // page shows the row again and hides the button, because of the reset above.
                goButton.setVisibility(View.VISIBLE);

                point3.setImageResource(R.drawable.welcome_circle_press);
                pointContainer.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * The page count of 3 must stay in step with the three image cases in instantiateItem and the
     * three dots in updateIndicator.
     */
    class GuidePagerAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Works because instantiateItem returns the very LinearLayout it adds to the
            // container, so the pager can match a page's view to its key by identity.
            return view == o;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(IntroduceActivity.this);
            // Any position outside 0 to 2 would give an empty ImageView, but getCount limits
            // positions to those three.
            switch (position){
                case 0:
                    image.setImageResource(R.drawable.welcome_chart01);
                    break;
                case 1:
                    image.setImageResource(R.drawable.welcome_chart02);
                    break;
                case 2:
                    image.setImageResource(R.drawable.welcome_chart03);
                    break;
            }

            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Wraps the image in a full-size LinearLayout with center gravity, so the image sits
            // centered inside its page.
            LinearLayout linearLayout = new LinearLayout(IntroduceActivity.this);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setLayoutParams(linearParams);

            linearLayout.addView(image);

            // The wrapper must be added to the container before it is returned, because the pager
            // only receives the key object and does not attach the view itself.
            container.addView(linearLayout);

            return linearLayout;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
