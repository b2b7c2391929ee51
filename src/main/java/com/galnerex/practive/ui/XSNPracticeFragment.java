/*
 * Hosts the practice home screen: a toolbar, a TabLayout and a ViewPager holding two child
 * fragments. The tabs are built only after AppConfigHelper confirms that user info exists, and
 * only if the fragment is still added at that moment. A boolean that newInstance stores in the
 * arguments decides whether the back arrow is shown or left INVISIBLE. The right toolbar button
 * opens the practice record screen.
 */
package com.galnerex.practive.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.ui.utils.statusbar.StatusBarWrapperView;
import com.example.ui.widget.toolbar.SToolBar;
import com.google.android.material.tabs.TabLayout;
import com.ixnevel.corelib.core.AppConfigHelper;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.galnerex.practive.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XSNPracticeFragment extends Fragment {
    private static final String KEY_DISPLAY_HOME_AS_UP = "isDisplayHomeAsUpEnabled";
    private Context context;

    private ViewPager viewPager;

    private TabLayout tabLayout;

    private SToolBar toolBar;

    /**
     * The flag is kept in the arguments, which the framework restores when it recreates the
     * fragment through its no-argument constructor, unlike a plain field.
     */
    public static XSNPracticeFragment newInstance(boolean isDisplayHomeAsUpEnabled) {
        XSNPracticeFragment fragment = new XSNPracticeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_DISPLAY_HOME_AS_UP, isDisplayHomeAsUpEnabled);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static XSNPracticeFragment createDefault() {
        return XSNPracticeFragment.newInstance(false);
    }

    /**
     * Needs toolBar, viewPager and tabLayout, which onCreateView assigns. Names and fragments are
     * added in the same loop, so index i of both lists always refers to the same page. Their order
     * follows the HashMap's key iteration, not the order of the put calls.
     */
    final void setupTabs() {
        HashMap<String, Fragment> map = new HashMap<>();
        map.put("同步课堂", new SynClassFragment());
        map.put("课外拓展", new ExpandFragment());
        List<String> tabNames = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (String name : map.keySet()) {
            Fragment fragment = map.get(name);
            tabLayout.addTab(tabLayout.newTab().setText(name));
            fragments.add(fragment);
            tabNames.add(name);
        }
        TextBookPagerAdapter adapter = new TextBookPagerAdapter(this, getChildFragmentManager(), fragments, tabNames);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        Bundle bundle = getArguments();
        // Missing arguments default to false, which hides the back arrow but keeps its space
        // because the view is INVISIBLE.
        boolean isDisplayHomeAsUpEnabled = false;
        if (null != bundle) {
            isDisplayHomeAsUpEnabled = bundle.getBoolean(KEY_DISPLAY_HOME_AS_UP);
        }
        toolBar.getLeftView().setVisibility(isDisplayHomeAsUpEnabled ? View.VISIBLE : View.INVISIBLE);
        toolBar.getLeftView().setOnClickListener(new TabBackClickListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs on every attach, before any view of this fragment exists.
        AnalyticsEventAgent.getInstance().ScreenLabelPractice();//统计
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xsnpractice, container, false);
        toolBar = view.findViewById(R.id.id_practice_tool_bar);
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);
        toolBar.setRightClickListener(v -> XSPracticeRecordActivity.start(getContext()));
        // Tabs are built only once user info is confirmed to exist, and the callback may run after
        // this view is returned, or after the user has left this screen.
        AppConfigHelper.instance().makeSureUserInfoExist(code -> {
            if (isAdded()) {
                setupTabs();
            }
        });
        // The wrapped view, not the inflated one, becomes the fragment's root.
        return StatusBarWrapperView.wrap(getContext(), view);
    }

}
