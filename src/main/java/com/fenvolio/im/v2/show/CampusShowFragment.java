/*
 * Hosts a ViewPager of up to three CampusShowPagerFragment lists (square, class circle, follow)
 * with matching header tabs. Which pages exist is decided at bind time from the squareFlag and
 * classCircleFlag preferences plus the stored hasAdd2Class join flag. Pages are kept in square,
 * class, follow order, so the follow page is last and each tab's pager index shifts when an
 * earlier page is hidden; updateTabs, onClick and getCurrentPage each recompute that mapping from
 * the same preference checks. The static shouldRefresh flag and refreshData let other code ask for
 * reloads, and PagerAdapter2 keeps the page fields pointing at the fragments the FragmentManager
 * actually shows.
 */
package com.fenvolio.im.v2.show;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.superclass.SuperFragment;
import com.fenvolio.im.frame.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CampusShowFragment extends SuperFragment
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * 是否需要刷新
     */
    public static boolean shouldRefresh = false;

    ViewPager viewPager;

    private PagerAdapter2 pagerAdapter;
    CampusShowPagerFragment squarePage;
    CampusShowPagerFragment classPage;
    CampusShowPagerFragment followPage;
    /**
     * Pager position last seen, updated by onPageSelected and getCurrentPage; onClick compares it
     * with a tab's index to tell a repeat tap from a tab switch.
     */
    private int currentIndex;

    private CampusShowPagerFragment currentPage;

    ImageView titleImg;
    ImageView titleBackImg;

    LinearLayout squareLayout;
    LinearLayout classLayout;
    LinearLayout followLayout;

    ImageView titleBr;
    ImageView titleSkinBr;
    ImageView cameraIcon;

    /**
     * Mirror of the hasAdd2Class preference, read at bind time and set to true by addClassPage;
     * isClassCircleEnabled requires it, so the class page stays absent until it is true.
     */
    boolean classAdded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_show_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void refreshData() {
        // addClassPage runs first so a newly joined class page exists before the current page's
        // unread banner is refreshed.
        addClassPage();
        if (getCurrentPage() != null) {
            getCurrentPage().refreshNewMessages();
        }
    }

    /**
     * 绑定所有控件和事件
     */
    private void bindViews(View view) {
        titleBr = (ImageView) view.findViewById(R.id.app_base_br);
        titleSkinBr = (ImageView) view.findViewById(R.id.title_skin_br);
        cameraIcon = (ImageView) view.findViewById(R.id.title_img);
        squareLayout = (LinearLayout) view.findViewById(R.id.ll_square);
        classLayout = (LinearLayout) view.findViewById(R.id.ll_class);
        followLayout = (LinearLayout) view.findViewById(R.id.ll_follow);

        squareLayout.setOnClickListener(this);
        classLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);


        titleBackImg = (ImageView) view.findViewById(R.id.title_back_img);
        titleBackImg.setVisibility(View.VISIBLE);
        titleBackImg.setImageResource(R.drawable.v21_nav_button_user);
        titleBackImg.setOnClickListener(new ShowFragmentClickListener(this));

        titleImg = (ImageView) view.findViewById(R.id.title_img);
        titleImg.setOnClickListener(this);

        // Read before any page is created, because isClassCircleEnabled below depends on it.
        classAdded = PreferenceUtils.getBoolean2(getAttachedActivity(), "hasAdd2Class", false);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        // A limit of 2 keeps pages up to two positions away alive, so with at most three pages
        // none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);

        pagerAdapter = new PagerAdapter2(getChildFragmentManager());

        // The follow page is created first but added last, which keeps it at the final index
        // whatever else is enabled.
        followPage = createPage(3);

        if (isSquareEnabled()) {
            squareLayout.setVisibility(View.VISIBLE);
            squarePage = createPage(1);
            pagerAdapter.addFragment(squarePage);
        } else {
            squareLayout.setVisibility(View.GONE);
        }
        if (isClassCircleEnabled()) {
            view.findViewById(R.id.ll_class).setVisibility(View.VISIBLE);
            classPage = createPage(2);
            pagerAdapter.addFragment(classPage);
        } else {
            view.findViewById(R.id.ll_class).setVisibility(View.GONE);
        }
        pagerAdapter.addFragment(followPage);
        viewPager.setAdapter(pagerAdapter);

        // Highlights the tab for position 0 to match the pager's initial item.
        updateTabs(0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before use so one request causes one round of reloads; the pages act
        // on needRefresh in their own onResume.
        if (shouldRefresh) {
            shouldRefresh = false;
            if (squarePage != null) {
                squarePage.needRefresh = true;
            }
            if (isClassCircleEnabled()) {
                if (classPage != null) {
                    classPage.needRefresh = true;
                }
            }
            followPage.needRefresh = true;
        }

        // Skin icons are reapplied on each resume, each with a fallback; the back image falls back
        // to the same drawable set in bindViews.
        BaseActivity.loadSkinIcon(getAttachedActivity().getApplicationContext(), titleSkinBr, R.string.fragment_friend_title_br, R.color.transparent);
        BaseActivity.loadSkinIcon(getAttachedActivity().getApplicationContext(), titleBr, R.string.app_base_br, R.color.transparent);
        BaseActivity.loadSkinIcon(getAttachedActivity().getApplicationContext(), titleBackImg, R.string.chat_title_personalpage_icon, R.drawable.v21_nav_button_user);
        BaseActivity.loadSkinIcon(getAttachedActivity().getApplicationContext(), cameraIcon, R.string.chat_title_camera_icon, R.drawable.v2_img_title_camera_icon);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentIndex must follow the pager so onClick can tell a repeat tap from a tab switch.
        currentIndex = position;
        updateTabs(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 广场页是否开启
     */
    private boolean isSquareEnabled() {
        // Only a stored value of exactly 1 enables the square; the default -1 and any other value
        // hide it.
        return PreferenceUtils.getInt2(getContext(), "squareFlag", -1) == 1;
    }

    private boolean isClassCircleEnabled() {
        // Needs classCircleFlag equal to 1 and classAdded true; either one alone leaves the class
        // page out.
        return PreferenceUtils.getInt2(getContext(), "classCircleFlag", -1) == 1 && classAdded;
    }

    /**
     * Raw flag without the join check, used by addClassPage while classAdded is still false.
     */
    private int getClassCircleFlag() {
        return PreferenceUtils.getInt2(getContext(), "classCircleFlag", -1);
    }

    /**
     * Identifies the three header tabs for setTabSelected.
     */
    private enum TabType {
        Square("广场"), ClassCircle("班级圈"), Follow("关注");

        private final String label;

        TabType(String label) {
            this.label = label;
        }
    }

    /**
     * 设置按钮的选中状态
     *
     * @param tab 选中的子页
     */
    private void setTabSelected(TabType tab) {
        // The tab views are looked up through the attached activity on every call rather than
        // cached.
        TextView tvSquare = (TextView) getAttachedActivity()
                .findViewById(R.id.tv_ss_square);
        TextView tvClass = (TextView) getAttachedActivity()
                .findViewById(R.id.tv_ss_class);
        TextView tvFollow = (TextView) getAttachedActivity()
                .findViewById(R.id.tv_ss_follow);
        // All three tabs are reset to the unselected colour and hidden indicator before one is
        // highlighted, so exactly one tab ends up selected.
        tvSquare.setTextColor(getResources().getColor(R.color.f4p6));
        tvClass.setTextColor(getResources().getColor(R.color.f4p6));
        tvFollow.setTextColor(getResources().getColor(R.color.f4p6));
        View ivSquare = getAttachedActivity().findViewById(R.id.iv_ss_square);
        View ivClass = getAttachedActivity().findViewById(R.id.iv_ss_class);
        View ivFollow = getAttachedActivity().findViewById(R.id.iv_ss_follow);
        ivSquare.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);
        ivFollow.setVisibility(View.GONE);

        if (tab == TabType.Square) {
            ivSquare.setVisibility(View.VISIBLE);
            tvSquare.setTextColor(getResources().getColor(R.color.f4));
        } else if (tab == TabType.ClassCircle) {
            ivClass.setVisibility(View.VISIBLE);
            tvClass.setTextColor(getResources().getColor(R.color.f4));
        } else {
            ivFollow.setVisibility(View.VISIBLE);
            tvFollow.setTextColor(getResources().getColor(R.color.f4));
        }
    }

    /**
     * Maps a pager position to a tab. With square hidden, position 0 highlights class circle and
     * any other position the follow tab; with square shown but class hidden, 0 is square and the
     * rest follow; with both shown, 0, 1 and 2 map to square, class and follow.
     */
    private void updateTabs(int position) {
        if (!isSquareEnabled()) {

            getAttachedActivity().findViewById(R.id.ll_square)
                    .setVisibility(View.GONE);
            if (position == 0) {
                setTabSelected(TabType.ClassCircle);
            } else {
                setTabSelected(TabType.Follow);
            }
        } else if (!isClassCircleEnabled()) {
            getAttachedActivity().findViewById(R.id.ll_class).setVisibility(
                    View.GONE);
            if (position == 0) {
                setTabSelected(TabType.Square);
            } else {
                setTabSelected(TabType.Follow);
            }
        } else {
            if (position == 0) {
                setTabSelected(TabType.Square);
            } else if (position == 1) {
                setTabSelected(TabType.ClassCircle);
            } else {
                setTabSelected(TabType.Follow);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the selected tab acts on its page (scroll to top, or reload for follow); tapping
        // another tab moves the pager there with smooth scrolling.
        switch (v.getId()) {
            case R.id.title_img:
                Intent intent = new Intent(getAttachedActivity(),
                        PushShowActivity.class);
                getAttachedActivity().startActivity(intent);
                break;
            case R.id.ll_square:
                if (currentIndex == 0) {
                    squarePage.scrollToTop();
                } else {
                    viewPager.setCurrentItem(0, true);
                }
                break;
            case R.id.ll_class:
                // The class page sits at 1 behind the square page, or at 0 when square is hidden.
                int classIndex = 1;
                if (isSquareEnabled()) {
                    classIndex = 1;
                } else {
                    classIndex = 0;
                }
                if (currentIndex == classIndex) {
                    classPage.scrollToTop();
                } else {
                    viewPager.setCurrentItem(classIndex, true);
                }
                break;
            case R.id.ll_follow:
                int index = 1;
                // Follow is at index 2 only when both earlier pages exist, otherwise at 1.
                // Example: square on and class off give pages [square, follow], so index 1.
                if (isClassCircleEnabled() && isSquareEnabled()) {
                    index = 2;
                } else {
                    index = 1;
                }
                if (currentIndex == index) {
                    // A repeat tap on follow reloads its list from the first page instead of
                    // scrolling.
                    followPage.refresh();
                } else {
                    viewPager.setCurrentItem(index, true);
                }
                break;
        }
    }

    /**
     * Runs on each refreshData. If the class circle flag is on and the stored join flag is set but
     * the page was not built yet, the follow page (index 1, or 0 when square is hidden) is reused as
     * the class page and a new follow page is appended after it.
     */
    private void addClassPage() {
        boolean hasAdded = PreferenceUtils.getBoolean2(getAttachedActivity(),
                "hasAdd2Class", false);
        if (getClassCircleFlag() == 1 && !classAdded && hasAdded) {
            classAdded = true;
            // Index 1 (0 when square is hidden) currently holds the previous follow page; converting
            // it to pageType 2 and reloading turns it into the class page without rebuilding the adapter.
            classPage = (CampusShowPagerFragment) pagerAdapter.getItem(isSquareEnabled() ? 1 : 0);
            classPage.pageType = 2;
            classPage.refresh();

            // The replacement follow page is appended at the end and reloaded;
            // notifyDataSetChanged makes the pager see the extra item.
            followPage = createPage(3);
            pagerAdapter.addFragment(followPage);
            followPage.refresh();
            pagerAdapter.notifyDataSetChanged();

            // Both conditions for showing the class tab hold here, since classAdded was just set
            // and the flag was checked above.
            if(isClassCircleEnabled()) {
                classLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resolves the visible page from the pager's item. Example: square hidden and class shown,
     * item 1 gives tabIndex 2, so followPage. When no branch matches, the page cached in
     * currentPage by an earlier call is returned unchanged.
     */
    private CampusShowPagerFragment getCurrentPage() {
        currentIndex = viewPager.getCurrentItem();
        // Shifted by one when square is hidden so the indices below follow the tab order.
        int tabIndex = currentIndex + (isSquareEnabled() ? 0 : 1);
        if (isClassCircleEnabled()) {
            if (tabIndex == 0) {
                currentPage = squarePage;
            } else if (tabIndex == 1) {
                currentPage = classPage;
            } else if (tabIndex == 2) {
                currentPage = followPage;
            }
        } else {
            if (tabIndex == 0) {
                currentPage = squarePage;
            } else if (tabIndex == 1) {
                currentPage = followPage;
            }
        }
        return currentPage;
    }

    /**
     * Hides the current page's add-class prompt and reloads it from the first page; does nothing
     * while no page resolves.
     */
    public void scrollToTop() {
        if (getCurrentPage() != null) {
            getCurrentPage().hideAddClassView();
        }
    }

    /**
     * 创建页面，pageType：1 广场，2 班级圈，3 关注
     */
    private CampusShowPagerFragment createPage(int pageType) {
        CampusShowPagerFragment page = new CampusShowPagerFragment();
        page.pageType = pageType;
        return page;
    }

    /**
     * Opens PersonalShowActivity for the given jid, passed as the aimJid extra, the same key the
     * pager pages use.
     */
    public void openPersonalShow(String jid) {
        Intent intent = new Intent(getAttachedActivity(),
                PersonalShowActivity.class);
        intent.putExtra("aimJid", jid);
        startActivity(intent);
    }


    /**
     * Adapter over an ordered fragment list built by the outer fragment; getItem returns the list
     * entry, and instantiateItem swaps in any fragment the FragmentManager already holds for that
     * position.
     */
    private class PagerAdapter2 extends FragmentPagerAdapter {

        List<Fragment> fragments;

        /**
         * @see FragmentPagerAdapter#FragmentPagerAdapter(FragmentManager)
         */
        public PagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates the list on first use and appends afterwards, so the order of addFragment calls
         * sets the pager order.
         */
        public void addFragment(Fragment fragment) {
            if (fragments == null) {
                List<Fragment> list = new ArrayList<Fragment>();
                list.add(fragment);
                setFragments(list);
            } else {
                fragments.add(fragment);
            }
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment already attached under this position's tag,
            // such as one restored after the host was recreated, and calls getItem only when none
            // exists.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            Fragment listed = fragments.get(position);
            // When the shown fragment differs from the listed one, its pending refresh flag is
            // copied over and the matching page field and list slot are replaced, so later calls
            // reach the fragment on screen.
            if (fragment != listed && fragment instanceof CampusShowPagerFragment) {
                CampusShowPagerFragment restored = (CampusShowPagerFragment) fragment;
                if (((CampusShowPagerFragment) listed).needRefresh) {
                    restored.needRefresh = true;
                }
                if (listed == squarePage) {
                    squarePage = restored;
                } else if (listed == classPage) {
                    classPage = restored;
                } else if (listed == followPage) {
                    followPage = restored;
                }
                fragments.set(position, restored);
            }
            return fragment;
        }

        /**
         * Inserts at position; the pager picks up the change only after notifyDataSetChanged.
         */
        public void addFragment(int position, Fragment fragment) {
            if (fragments == null) {
                List<Fragment> list = new ArrayList<Fragment>();
                list.add(fragment);
                setFragments(list);
            } else {
                fragments.add(position, fragment);
            }
        }

        /**
         * On first use the given list itself becomes the backing list; later calls copy its
         * entries in.
         */
        public void addFragments(List<Fragment> fragments) {
            if (this.fragments == null) {
                setFragments(fragments);
            } else {
                this.fragments.addAll(fragments);
            }
        }
    }

}
