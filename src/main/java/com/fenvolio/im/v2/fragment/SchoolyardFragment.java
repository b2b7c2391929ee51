/*
 * Campus tab that hosts three pages in a ViewPager: study, classmates and dynamic. onViewCreated
 * binds the views first, then registers for bus event types 2 and 3 and builds the pager. The
 * order matters because the pager setup hands bound views to the study page. The tab bar rows
 * switch pages by index. SchoolyardPageChangeListener recolours the tab labels and refreshes the
 * selected page. Bus events are applied on the UI thread by SchoolyardEventUpdater, which writes
 * straight into the package-private view fields. The listeners are removed in onDestroy.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.v2.campus.activity.Add2ClassActivity;
import com.fenvolio.im.v2.campus.fragment.C2HWClassmatesFragment;
import com.fenvolio.im.v2.campus.fragment.StudyFragment;
import com.fenvolio.im.v2.campus.view.viewpage.CViewPageHeadView;
import com.fenvolio.im.v2.campus.view.viewpage.CampusViewPagerHelper;
import com.fenvolio.im.v2.show.CampusShowFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the tab rows and as the EventListener registered with
 * EventBus2.
 */
public class SchoolyardFragment extends Fragment implements View.OnClickListener, EventListener {
    ImageView titleSkinImage;
    ImageView appBaseImage;
    TextView titleText;
    private CViewPageHeadView headView;
    private ViewPager viewPager;
    TextView studyText;
    TextView classmatesText;
    TextView dynamicText;
    private RelativeLayout studyLayout;
    private RelativeLayout classmatesLayout;
    private RelativeLayout dynamicLayout;

    private View errorView;
    /**
     * Package-private so SchoolyardEventUpdater can toggle it. The update sets it INVISIBLE, while
     * the other two dots are hidden with GONE.
     */
    ImageView studyRedCircle;
    private ImageView classmatesRedCircle;
    private ImageView dynamicRedCircle;

    /**
     * These three page fields are package-private, so SchoolyardPageChangeListener can refresh the
     * selected page through them.
     */
    StudyFragment studyFragment;
    C2HWClassmatesFragment classmatesFragment;
    CampusShowFragment dynamicFragment;

    /**
     * homepageLabel and emptyLayout are swapped between visible and gone by
     * SchoolyardEventUpdater, depending on the school value in a type-2 event.
     */
    LinearLayout homepageLabel;
    LinearLayout emptyLayout;
    /**
     * List order fixes the page indexes: 0 is study, 1 is classmates, 2 is dynamic. onClick and
     * the page listener both rely on those indexes.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v2_bottom_fragment_schoolyard,
                container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initData, because setupViewPager passes homepageLabel and errorView to
        // the study page and uses viewPager and headView.
        findByIds(view);

        initData();


    }


    private void initData() {
        // Registration happens before the pager is built. An event arriving early still finds the
        // bound views, but the page fields may still be null.
        registerEventListeners();
        setupViewPager();
    }

    private void registerEventListeners() {
        EventBus2.getInstance().register(2, this);
        EventBus2.getInstance().register(3, this);
    }

    private void setupViewPager() {
        studyFragment = new StudyFragment();
        // The bound views are handed to the study page before it is added to the pager.
        studyFragment.updateItemViews(homepageLabel, errorView);
        classmatesFragment = new C2HWClassmatesFragment();
        dynamicFragment = new CampusShowFragment();
        fragments.add(studyFragment);
        fragments.add(classmatesFragment);
        fragments.add(dynamicFragment);
        // With three pages, a limit of 2 keeps every page alive from any position. Switching tabs
        // then never recreates a page.
        viewPager.setOffscreenPageLimit(2);

        CampusViewPagerHelper helper = new CampusViewPagerHelper(getActivity(),viewPager);
        helper.setIndicatorColor(getResources().getColor(R.color.campus_slide_line));
        helper.setHeadView(headView);
        // The raw cast works because fragments is created as an ArrayList.
        helper.setFragments((ArrayList) fragments);
        helper.setFragmentManager(getChildFragmentManager());
        // The listener reads the page and label fields of this fragment, so they must be set
        // first, as they are above.
        helper.setPageChangeListener(new SchoolyardPageChangeListener(this));
    }


    private void findByIds(View view) {
        titleText = (TextView) view.findViewById(R.id.title_text);
        headView = (CViewPageHeadView) view.findViewById(R.id.campus_viewpage_headView);
        viewPager = (ViewPager) view.findViewById(R.id.campus_viewpager);
        studyText = (TextView) view.findViewById(R.id.campus_text_study);
        classmatesText = (TextView) view.findViewById(R.id.campus_text_classmates);
        dynamicText = (TextView) view.findViewById(R.id.campus_text_dynamic);
        studyLayout = (RelativeLayout) view.findViewById(R.id.campus_rel_study);
        classmatesLayout = (RelativeLayout) view.findViewById(R.id.campus_rel_classmates);
        dynamicLayout = (RelativeLayout) view.findViewById(R.id.campus_rel_dynamic);
        studyRedCircle = (ImageView) view.findViewById(R.id.campus_img_study_redcircle);
        errorView= view.findViewById(R.id.img_error_again);
        classmatesRedCircle = (ImageView) view.findViewById(R.id.campus_img_classmates_redcircle);
        dynamicRedCircle = (ImageView) view.findViewById(R.id.campus_img_dynamic_redcircle);
        emptyLayout = (LinearLayout) view.findViewById(R.id.schoolyard_empty_lin);
        homepageLabel = (LinearLayout) view.findViewById(R.id.schoolyard_lin_homepage_lable);
        // The back arrow is hidden because this is a bottom tab. The add-to-class entry gets this
        // listener but starts out GONE.
        view.findViewById(R.id.title_back_img).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.schoolyard_empty_lin_add2class).setOnClickListener(this);
        view.findViewById(R.id.schoolyard_empty_lin_add2class).setVisibility(View.GONE);
        studyLayout.setOnClickListener(this);
        classmatesLayout.setOnClickListener(this);
        dynamicLayout.setOnClickListener(this);

        titleSkinImage = (ImageView) view.findViewById(R.id.title_skin_br);

        appBaseImage = (ImageView) view.findViewById(R.id.app_base_br);
    }

    @Override
    public void onClick(View v) {
        // The cases map tab rows to the same page indexes as the fragments list order.
        switch (v.getId()){
            case R.id.campus_rel_study:
                viewPager.setCurrentItem(0);
                break;
            case R.id.campus_rel_classmates:
                viewPager.setCurrentItem(1);
                break;
            case R.id.campus_rel_dynamic:
                // Tapping the dynamic tab also scrolls that page to the top, even when it is
                // already selected.
                viewPager.setCurrentItem(2);
                if(dynamicFragment != null){
                    dynamicFragment.scrollToTop();
                }
                break;
            case R.id.schoolyard_empty_lin_add2class:
                Intent intent = new Intent(getActivity(),Add2ClassActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Removes exactly the two event types registered in registerEventListeners.
        EventBus2.getInstance().unregister(2, this);
        EventBus2.getInstance().unregister(3, this);
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The skin images are reloaded on every resume, with transparent as the fallback colour.
        BaseActivity.loadSkinIcon(getActivity().getApplicationContext(),titleSkinImage,R.string.fragment_school_title_br, R.color.transparent);
        BaseActivity.loadSkinIcon(getActivity().getApplicationContext(),appBaseImage,R.string.app_base_br, R.color.transparent);
        refreshDynamic();
    }

    @Override
    public void onEvent(Event event) {
        //根据事件刷新页面
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new SchoolyardEventUpdater(this,event));

    }

    /**
     * Hides with GONE, so isDynamicRedCircleVisible then returns false and the dot gives up its
     * space.
     */
    public void hideDynamicRedCircle(){
        dynamicRedCircle.setVisibility(View.GONE);
    }

    public void showDynamicRedCircle(){
        dynamicRedCircle.setVisibility(View.VISIBLE);
    }


    /**
     * True only for VISIBLE. INVISIBLE, which the type-3 update sets for a zero count, reads as
     * false.
     */
    public boolean isStudyRedCircleVisible() {
        return studyRedCircle.getVisibility() == View.VISIBLE;
    }

    public boolean isDynamicRedCircleVisible() {
        return dynamicRedCircle.getVisibility() == View.VISIBLE;
    }

    public void refreshDynamic(){
        // The page's own start refreshes it; before its pager has made it, there is none to refresh.
        if(dynamicFragment != null && dynamicFragment.getView() != null){
            dynamicFragment.refreshData();
        }
    }

}
