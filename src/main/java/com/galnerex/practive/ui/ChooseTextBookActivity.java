/*
 * Lets the user pick a textbook from a three-column RecyclerView that shows grade selectors,
 * sub-textbook rows and textbook cards, each drawn by a delegate chosen by the item's class. The
 * presenter in mCoreHandler drives loading and calls back through the ChooseTextBookView methods
 * to fill or switch the list. onInitView must run before the listeners and display methods,
 * because it creates the views, adapter and decorations they use. The launching intent supplies
 * the initial period, which decides which of the three grade items starts selected. Back presses
 * and the toolbar button both go through onBackPressed, which asks the presenter to refresh while
 * a fetch is in progress instead of closing the page.
 */
package com.galnerex.practive.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.layout.WrapperGridLayoutManager;
import com.example.ui.util.CollectionUtil;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.LoadingDialog;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookInfo;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfo;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfoDetail;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.practive.R;
import com.galnerex.practive.adapter.ChooseTextBookAdapter;
import com.galnerex.practive.adapter.ChooseTextBookGridItemDecoration;
import com.galnerex.practive.adapter.ChooseTextBookItemDecoration;
import com.galnerex.practive.adapter.delegate.ChooseSubTextBookDelegate;
import com.galnerex.practive.adapter.delegate.TextBookGridDelegate;
import com.galnerex.practive.adapter.delegate.TextBookSelectDelegate;
import com.galnerex.practive.adapter.delegate.TextBookSelectItem;
import com.galnerex.practive.presenter.TextBookPresenter;
import com.galnerex.practive.ui.select.ChooseTextBookView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseTextBookActivity extends XSBaseActivity<TextBookPresenter> implements ChooseTextBookView {
    private LoadingDialog loadingDialog;

    private SToolBar toolBar;
    ChooseTextBookAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ChooseTextBookItemDecoration itemDecoration;
    private ChooseTextBookGridItemDecoration gridItemDecoration;
    /**
     * Labels for the three grade selectors; onInitView reads them by grade number minus 2.
     */
    private String[] gradeNames = new String[]{"小学", "初中", "高中"};

    final void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    // Called from the pull-to-refresh listener.
    static void refreshTextBooks(ChooseTextBookActivity activity) {
        if (activity.mCoreHandler.isLoading()) {
            activity.hideRefreshing();
        } else {
            activity.mCoreHandler.reloadPeriods();
        }
    }

    @Override
    public void showLoading() {
        // The adapter's loading placeholder stands in for the list while it loads.
        adapter.showLoading();
    }

    @Override
    public void showEmpty() {
        adapter.showNoNet();
    }

    @Override
    public void finishPage() {
        finish();
    }

    private void setupRecyclerView() {
        // Three columns; the span-size lookup decides how many columns each row type takes, so
        // full-width rows and grid cards share one layout manager.
        GridLayoutManager layoutManager = new WrapperGridLayoutManager(this, 3);
        int spanCount = layoutManager.getSpanCount();
        layoutManager.setSpanSizeLookup(new TextBookSpanSizeLookup(this, spanCount));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog.show();
    }

    @Override
    public void showTextBookList(List<Object> data) {
        // A null or empty list leaves the adapter in whatever loading or no-net state it was in,
        // but the refresh spinner is still stopped below.
        if (CollectionUtil.isNotEmpty(data)) {
            adapter.showData();
            adapter.updateTextBooks(data);
        }
        hideRefreshing();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_choose_text_book;
    }

    @Override
    public void showNormalList(List<Object> list) {
        // Removing before adding keeps exactly one linear decoration attached however often this
        // runs, and the grid decoration is dropped so the two spacings never combine.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.removeItemDecoration(gridItemDecoration);
        adapter.updateTextBooks(list);
    }

    @Override
    public void showGridList(List<TextBookSelectInfoDetail> details) {
        // Grid mode swaps the linear decoration for the grid one before the new cards are bound.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(gridItemDecoration);
        adapter.updateTextBooks(details);
    }

    @Override
    public void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // While the presenter reports a fetch in progress, back asks it to refresh instead of
        // closing the page; only otherwise does the normal back handling run.
        if (mCoreHandler.isFetching()) {
            mCoreHandler.refresh();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onInitListener() {
        toolBar.setLeftClickListener(TextBookToolbarClickListener.create(this));
        refreshLayout.setOnRefreshListener(TextBookRefreshListener.create(this));
    }

    @Override
    public void onInitView() {
        recyclerView = (RecyclerView) findViewById(R.id.id_practice_choose_text_book_rv);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_practice_choose_text_book_swf);
        toolBar = (SToolBar) findViewById(R.id.id_practice_choose_text_book_tool_bar);
        loadingDialog = DialogFactory.nonCancelableDialog((Context) this);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        adapter = new ChooseTextBookAdapter();
        // The adapter picks a delegate by each item's runtime class, so every item type given to
        // updateTextBooks needs an entry here.
        HashMap<Class, ItemDelegate> delegates = new HashMap<>();
        delegates.put(TextBookSelectItem.class, new TextBookSelectDelegate(mCoreHandler, adapter));
        delegates.put(TextBookSelectInfo.class, new ChooseSubTextBookDelegate(mCoreHandler));
        delegates.put(TextBookSelectInfoDetail.class, new TextBookGridDelegate(mCoreHandler));
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(null);
        // Both decorations receive the adapter, and they must exist before setupRecyclerView
        // attaches the linear one.
        itemDecoration = new ChooseTextBookItemDecoration(this, adapter);
        gridItemDecoration = new ChooseTextBookGridItemDecoration(this, adapter);
        setupRecyclerView();
        adapter.addItemDelegate(delegates);
        recyclerView.setAdapter(adapter);
        LogUtils.error("error refresh:" + recyclerView.getAdapter());
        int period = 0;
        Intent intent = getIntent();
        TextBookInfo textBookInfo = null;
        if (intent != null) {
            textBookInfo = intent.getParcelableExtra("practice_period");
            if (textBookInfo != null) {
                // If the intent or its extra is missing, period stays 0 and none of the grade
                // items below starts selected, since they use numbers 2 to 4.
                period = XSNumberFormatUtils.stringFormatInt(textBookInfo.getPeriod());
            }
        }
        List<TextBookSelectItem> selectItems = new ArrayList<>();
        // Builds one selector per grade number 2..4; for example, period 3 gives (2, first label,
        // false), (3, second label, true), (4, third label, false).
        for (int i = 2; i <= 4; i++) {
            TextBookSelectItem item = TextBookSelectItem.create(i, gradeNames[i - 2], period == i);
            selectItems.add(item);
        }
        // Hands the selectors and the launch info to the presenter; from here on, list contents
        // arrive through the show methods.
        mCoreHandler.bindData(selectItems, textBookInfo);
    }

    @Override
    public void onRefreshFinished() {
        hideRefreshing();
    }

    // Called from the toolbar's left button listener.
    static void onToolbarBackClick(ChooseTextBookActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public TextBookPresenter getPresenter() {
        return new TextBookPresenter();
    }

    @Override
    public void showConfirmDialog(TextBookSelectInfoDetail detail, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener clickForwardListener) {
        // The message is built from the chosen detail's name; the positive button is wrapped
        // around listener and the negative one around clickForwardListener.
        DialogFactory.waitDialog(this).setMessage(XSResourceUtil.getString(R.string.txt_practice_confirm_title, detail.getAname())).setPositiveText(R.string.txt_dialog_common_ok).setNegativeText(R.string.txt_dialog_common_cancel).setPositiveListener(TextBookDialogClickListener.create(listener)).setNegativeListener(TextBookDialogForwardListener.create(clickForwardListener)).create().show();
    }

    // Dialog button callbacks: close the dialog, then pass the click on.
    static void dismissAndNotifyPositive(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onClick(dialog, which);
    }

    /**
     * Same order for the negative button: close the dialog, then pass on the click with the
     * original dialog and button index.
     */
    static void dismissAndNotifyNegative(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onClick(dialog, which);
    }

    @Override
    public void onItemSelected(TextBookSelectItem selectItem) {

    }

    @Override
    public ChooseTextBookView getUIOperational() {
        return this;
    }

    @Override
    public void getData() {

    }
}
