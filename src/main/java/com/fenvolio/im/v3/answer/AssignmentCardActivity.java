/*
 * Shows one subject's answer card, where three status tabs drive a ViewPager of assignment
 * fragments, and a keyword search swaps in a second pager of results under the same TabLayout.
 * onCreate reads the subject and the "unfinish" flag, binds views, and lets resetTiming build the
 * states, the main adapter and the first selection before the listeners are attached.
 * currentPosition follows page selection and is reused to restore the main pager and to shape
 * search requests. The list in states is shared by both pagers' tabs, which take their titles from
 * it by index.
 */
package com.fenvolio.im.v3.answer;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.v3.activity.V3BaseActivity;
import com.fenvolio.im.v3.answer.adapter.AssCardFragmentAdapter;
import com.fenvolio.im.v3.answer.adapter.AssCardSearchFragmentAdapter;
import com.fenvolio.im.v3.answer.bean.AssignmentBean;
import com.fenvolio.im.v3.answer.bean.AssignmentBean.DataBean.ListBean;
import com.fenvolio.im.v3.answer.bean.StateBean;
import com.fenvolio.im.v3.answer.fragment.AssignmentFragment;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.TrimTextWatcher;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AssignmentCardActivity extends V3BaseActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, View.OnClickListener {


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarRight;
    /**
     * Comes from the "subjectId" extra and defaults to 0; it is copied into every StateBean and
     * sent as a string with each search.
     */
    private int subjectId;
    private EditText searchEdit;
    ImageView searchIcon;
    private ViewPager viewPager;
    private ViewPager searchViewPager;
    /**
     * Holds the entries built by initStates; index i titles tab i in setupTabs, so its order must
     * match the adapters' page order.
     */
    private List<StateBean> states = new ArrayList<StateBean>();
    private AssCardFragmentAdapter cardAdapter;
    /**
     * When set from the "unfinish" extra, resetTiming opens page 1 instead of the default tab.
     */
    private boolean unfinished;
    private String searchKeyword;
    int currentPosition;
    /**
     * Holds a copy of currentPosition taken when a search is sent; showSearchResults selects this
     * tab once results are shown.
     */
    private int savedPosition;
    TabLayout tabLayout;

    /**
     * Shows a loading dialog, then queries with the tab index shifted to 1-based along with the
     * keyword and the literal arguments 1 and 10. For example, on tab index 2 the request carries
     * 3.
     */
    private void requestSearch() {
        LoadingDialog.show(this);
        savedPosition = currentPosition;
        AuthApi.queryHomeworkPage(this, String.valueOf(subjectId),
                currentPosition + 1, searchKeyword, 1, 10, new ApiCallback(new AssignmentRequestCallback(this)));
    }

    /**
     * Leaves search mode by showing the main pager, re-selecting the tab and page at
     * currentPosition, and dropping focus so the soft keyboard can be hidden.
     */
    final void showMainPager() {
        viewPager.setVisibility(View.VISIBLE);
        if (searchViewPager != null) {
            searchViewPager.setVisibility(View.GONE);
        }
        tabLayout.getTabAt(currentPosition).select();
        viewPager.setCurrentItem(currentPosition);
        highlightTab(currentPosition, true);
        searchEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Returns null when there is no adapter or it has no pages; otherwise it returns the fragment
     * at the selected tab, cast to AssignmentFragment.
     */
    private AssignmentFragment getCurrentFragment() {
        if (cardAdapter == null || cardAdapter.getCount() == 0) {
            return null;
        }
        return (AssignmentFragment) cardAdapter.getFragment(tabLayout.getSelectedTabPosition());
    }

    /**
     * Returns -1 when no fragment can be found, which findStatusIndex reads as "no status yet".
     */
    private int getCurrentState() {
        AssignmentFragment fragment = getCurrentFragment();
        if (fragment != null) {
            return fragment.getStatus();
        }
        return -1;
    }

    /**
     * Maps the current fragment's status to its index in states. It returns 0 when there is no
     * fragment, and -1 when states is empty or no entry matches. For example, a fragment with
     * status 3 gives index 2.
     */
    private int findStatusIndex() {
        if (CommonUtils.isListEmpty(states)) {
            return -1;
        }
        if (getCurrentState() == -1) {
            return 0;
        }
        for (int count = 0; count < states.size(); count++) {
            if (states.get(count).getStatus() == getCurrentState()) {
                return count;
            }
        }
        return -1;
    }

    /**
     * Must run before resetTiming and setupListeners, which dereference these views.
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.tv_toolbar_title);
        toolbarRight = findViewById(R.id.tv_toolbar_right);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        searchViewPager = findViewById(R.id.view_pager_search);
        searchEdit = findViewById(R.id.et_search);
        searchIcon = findViewById(R.id.iv_search);
    }

    /**
     * Builds a results adapter from the beans, keyword, states and subject, then shows its pager
     * in place of the main one.
     */
    private void showSearchResults(List<ListBean> beans) {
        searchViewPager = findViewById(R.id.view_pager_search);
        AssCardSearchFragmentAdapter adapter =
                new AssCardSearchFragmentAdapter(getSupportFragmentManager(),
                        this, beans, searchKeyword, states, String.valueOf(subjectId));
        searchViewPager.setAdapter(adapter);
        searchViewPager.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        // Rebinding replaces the tabs with ones created from the results adapter, so their custom
        // views are lost and setupTabs has to apply them again.
        tabLayout.setupWithViewPager(searchViewPager);
        setupTabs(adapter);
        // Selecting the tab fires onTabSelected; since the main pager is now GONE, that moves
        // searchViewPager.
        tabLayout.getTabAt(savedPosition).select();
        searchViewPager.setCurrentItem(currentPosition);
        if (!CommonUtils.isListEmpty(states)) {
            // Keeps every status page alive so switching tabs doesn't recreate the fragments.
            searchViewPager.setOffscreenPageLimit(states.size());
            highlightTab(currentPosition, true);
        }
        searchViewPager.addOnPageChangeListener(
                new TabPageChangeListener(this));
    }

    /**
     * Runs after resetTiming, so the setCurrentItem call made during setup does not reach
     * onPageSelected or change currentPosition.
     */
    private void setupListeners() {
        searchEdit.addTextChangedListener(new TrimTextWatcher(searchEdit));
        searchEdit.setOnEditorActionListener(
                new SearchEditorActionListener(this));
        searchEdit.addTextChangedListener(new EmptyTextWatcher(this));
        tabLayout.addOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(this);
        searchIcon.setOnClickListener(this);
    }

    /**
     * Appends three states in a fixed order that becomes the tab order; it doesn't clear the list
     * first, so a second call would duplicate them.
     */
    private void initStates() {
        StateBean allState = new StateBean();
        allState.setStatusName("全部");
        // Uses this class's private constants, whose values equal the matching ones in
        // AnswerStateCodes.
        allState.setStatus(STATE_ALL);
        allState.setSubjectId(subjectId);
        states.add(allState);
        StateBean pendingState = new StateBean();
        pendingState.setStatusName("待完成");
        pendingState.setStatus(STATE_PENDING);
        pendingState.setSubjectId(subjectId);
        states.add(pendingState);
        StateBean wrongState = new StateBean();
        wrongState.setStatusName("待改错");
        wrongState.setStatus(STATE_WRONG);
        wrongState.setSubjectId(subjectId);
        states.add(wrongState);
    }

    /**
     * The tab layout is bound before the adapter is set, so the tabs exist when setupTabs
     * customises them.
     */
    @Override
    protected void resetTiming() {
        initStates();
        tabLayout.setupWithViewPager(viewPager);
        cardAdapter = new AssCardFragmentAdapter(getSupportFragmentManager(), this, states);
        viewPager.setAdapter(cardAdapter);
        setupTabs(cardAdapter);
        if (!CommonUtils.isListEmpty(states)) {
            viewPager.setOffscreenPageLimit(states.size());
            // When unfinished is set, this opens page 1. Otherwise a restored position above 0 is
            // only highlighted, and position 0 falls back to the fragment's status index. If that
            // index is -1, highlightTab finds no tab and does nothing.
            if (unfinished) {
                highlightTab(1, true);
                viewPager.setCurrentItem(1);
            } else if (currentPosition > 0) {
                highlightTab(currentPosition, true);
            } else {
                int index = findStatusIndex();
                highlightTab(index, true);
            }
        }
        toolbar.setTitle(null);
        toolbarTitle.setText(GradeSubjectUtils.subjectName(subjectId) + "答题卡");
        toolbarRight.setText(null);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(null);
        }
    }

    /**
     * A keyword that is blank after trimming returns to the main pager, so "  " does not search;
     * otherwise the untrimmed text is stored and sent.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            if (StringUtils.isEmpty(searchEdit.getText().toString().trim())) {
                showMainPager();
            } else {
                this.searchKeyword = searchEdit.getText().toString();
                requestSearch();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_card);
        subjectId = getIntent().getIntExtra("subjectId", 0);
        unfinished = getIntent().getBooleanExtra("unfinish", false);
        initView();
        resetTiming();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        states = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Keeps the tab indicator following the finger during a swipe of the main pager.
        tabLayout.setScrollPosition(position, positionOffset, true);
    }

    /**
     * Records the page and mirrors it onto the tabs; tab.select() also reaches onTabSelected.
     */
    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        highlightTab(position, true);
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Restores the unselected text colour on the tab being left.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        highlightTab(tab.getPosition(), false);
    }

    /**
     * Routes the tab choice to whichever pager is visible, judged only by the main pager's
     * visibility.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (viewPager.getVisibility() == View.VISIBLE) {
            viewPager.setCurrentItem(tab.getPosition(), true);
        } else {
            searchViewPager.setCurrentItem(tab.getPosition(), true);
        }
        highlightTab(tab.getPosition(), true);
    }

    /**
     * Returns silently when the position has no tab (including -1), the tab has no custom view, or
     * that view lacks tab_text. It colours the title c0 when selected and v3_g6 otherwise.
     */
    final void highlightTab(int position, boolean selected) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab == null) return;
        View view = tab.getCustomView();
        if (view == null) return;
        TextView textTitle = view.findViewById(R.id.tab_text);
        if (textTitle == null) return;
        if (selected) {
            textTitle.setTextColor(ContextCompat.getColor(this, R.color.c0));
        } else {
            textTitle.setTextColor(ContextCompat.getColor(this, R.color.v3_g6));
        }
    }

    /**
     * Ignores a null bean or null data; the list itself is passed on unchecked.
     */
    void showBeanResults(AssignmentBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        List<ListBean> beans = bean.getData().getList();
        showSearchResults(beans);
    }

    /**
     * Gives each tab the tab_item layout and titles tab i from states.get(i), so states needs at
     * least as many entries as the adapter has pages. The tab_line separator is hidden on the last
     * tab; with 3 pages, only tabs 0 and 1 keep it.
     */
    private void setupTabs(PagerAdapter adapter){
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item);
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                View view = tab.getCustomView().findViewById(R.id.tab_line);
                title.setText(states.get(i).getStatusName());
                if (i == adapter.getCount() - 1) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    private static final int STATE_ALL = 1;
    private static final int STATE_PENDING = 2;
    private static final int STATE_WRONG = 3;
}
