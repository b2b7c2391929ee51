/*
 * Shows a picker for choosing a textbook, with a version list and a grade list, each held in its
 * own MultiItemAdapter that renders one bean class through one delegate. Tapping a version passes
 * its id to mCoreHandler.selectVersion, and refreshGrades redraws the two affected version rows
 * and replaces the grades. Tapping a grade opens a confirm dialog; its OK button shows a blocking
 * loading dialog and submits the grade through setTextBookVersion. One int state picks which of
 * four panels is visible: loading, no network, content or empty. onInitView must run before
 * onInitListener, because the listeners are attached to views and delegates that onInitView
 * creates.
 */
package com.galnerex.practive.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.LoadingDialog;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.practice.entity.NewChooseBookEntity;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.practive.R;
import com.galnerex.practive.adapter.delegate.GradeListDelegate;
import com.galnerex.practive.adapter.delegate.VersionListDelegate;
import com.galnerex.practive.presenter.ChooseBookPresenter;
import com.galnerex.practive.ui.select.NewChooseTextBookView;

import java.util.HashMap;
import java.util.List;

@Route(path = "/practice/activity_choose_book")
public class NewChooseTextBookActivity extends XSBaseActivity<ChooseBookPresenter>
        implements NewChooseTextBookView {

    private View emptyContentView;
    private View loadingView;
    private View noNetView;
    private View contentView;
    private RecyclerView versionRecyclerView;
    private RecyclerView gradeRecyclerView;
    private MultiItemAdapter versionAdapter;
    private MultiItemAdapter gradeAdapter;
    private SToolBar toolBar;
    private VersionListDelegate versionDelegate;
    private GradeListDelegate gradeDelegate;
    /**
     * This dialog cannot be cancelled by the user. It is shown when a grade is confirmed, and only
     * dismissLoadingDialog closes it, so the screen stays blocked until then.
     */
    LoadingDialog loadingDialog;

    @Override
    public void showEmptyPage() {
        // State 3 shows only the empty panel, whose title and hidden button are set up in
        // onInitView.
        setViewState(3);
    }


    @Override
    public void exitPage() {
        finish();
    }

    @Override
    public void showNoNetPage() {
        showNoNetView();
    }

    @Override
    public void dismissLoadingDialog() {
        // Assumes onInitView has already created loadingDialog; a call before that would throw
        // NullPointerException.
        loadingDialog.dismiss();
    }

    @Override
    public void getData() {
        mCoreHandler.loadVersionBooks();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_new_choose_text_book;
    }

    @Override
    public void onInitListener() {
        // Needs onInitView to have run first, because toolBar and both delegates are assigned
        // there and would still be null. The back arrow only finishes the activity.
        toolBar.setLeftClickListener(view -> finish());
        // The delegate passes only the version id, so the presenter decides which version becomes
        // current and which grades follow.
        versionDelegate.setListener(versionId -> mCoreHandler.selectVersion(versionId));
        gradeDelegate.setListener(this::showConfirmDialog);
    }

    @Override
    public void onInitView() {
        loadingDialog = DialogFactory.nonCancelableDialog((Context) this);
        versionRecyclerView = findViewById(R.id.versionRv);
        toolBar = findViewById(R.id.id_interactive_job_detail_tool_bar);
        gradeRecyclerView = findViewById(R.id.gradeRv);
        loadingView = findViewById(R.id.loading_view);
        contentView = findViewById(R.id.recyclerLl);
        noNetView = findViewById(R.id.no_net_layout);
        emptyContentView = findViewById(R.id.id_practice_empty_content);
        ((TextView) findViewById(R.id.id_practice_empty_title)).setText("暂未分配教材");
        findViewById(R.id.id_practice_empty_input_ok).setVisibility(View.INVISIBLE);

        versionAdapter = new MultiItemAdapter();
        gradeAdapter = new MultiItemAdapter();
        versionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        gradeRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Each adapter maps an item class to the delegate that binds it. Only
        // VersionPeriodInfoBean has a delegate in the version list, and only VersionGradesBean in
        // the grade list.
        HashMap<Class, ItemDelegate> versionDelegates = new HashMap<>();
        versionDelegate = new VersionListDelegate();
        versionDelegates.put(NewChooseBookEntity.VersionPeriodInfoBean.class, versionDelegate);

        HashMap<Class, ItemDelegate> gradeDelegates = new HashMap<>();
        gradeDelegate = new GradeListDelegate();
        gradeDelegates.put(NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean.class, gradeDelegate);

        versionAdapter.addItemDelegate(versionDelegates);
        gradeAdapter.addItemDelegate(gradeDelegates);

        versionRecyclerView.setAdapter(versionAdapter);
        gradeRecyclerView.setAdapter(gradeAdapter);

        // The screen starts in the loading state. Nothing here requests data; that happens in
        // getData.
        showLoadingView();
    }

    private void showContentView() {
        setViewState(2);
    }

    /**
     * 0 is loading, 1 no network, 2 content and 3 empty. Each call leaves at most one panel
     * visible, and any other value hides all four.
     */
    private void setViewState(int state) {
        loadingView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        noNetView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        contentView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        emptyContentView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    private void showLoadingView() {
        setViewState(0);
    }

    private void showNoNetView() {
        setViewState(1);
    }

    @Override
    public ChooseBookPresenter getPresenter() {
        // A new presenter is built from the launching intent on every call, so any extras it reads
        // must be on that intent.
        return new ChooseBookPresenter(getIntent());
    }

    /**
     * The title text is the version name followed by either the grade name and grade type (for
     * sync-class grades) or the content name. For example, version "A", grade "B" and type "C"
     * give "ABC", while a non-sync entry with version "A" and content "D" gives "AD"; the result
     * is inserted into txt_practice_confirm_title.
     */
    final void showConfirmDialog(final NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean listEntity) {

        DialogFactory.waitDialog(this)
                .setTitle(XSResourceUtil.getString(com.galnerex.practive.R.string.txt_practice_confirm_title,
                        listEntity.getVersion_name() + (listEntity.isSynClass() ?
                                listEntity.getGrade_name() + listEntity.getGrade_type() : listEntity.getContent_name())))
                .setPositiveText(com.galnerex.practive.R.string.txt_dialog_common_ok)
                .setNegativeText(com.galnerex.practive.R.string.txt_dialog_common_cancel)
                .setPositiveListener((dialog, which) -> {
                    dialog.dismiss();
                    // The blocking dialog is shown before the request so the screen cannot be used
                    // while it runs. Cancel only dismisses the dialog and submits nothing.
                    loadingDialog.show();
                    mCoreHandler.setTextBookVersion(listEntity);
                })
                .setNegativeListener((dialog, which) -> dialog.dismiss())
                .build().show();
    }

    @Override
    public void showVersionsAndGrades(List<NewChooseBookEntity.VersionPeriodInfoBean> versions, List<NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean> grades) {
        // Switches to the content panel first. Each adapter is cleared before addAll, so old rows
        // are replaced rather than appended to.
        showContentView();
        versionAdapter.clear();
        versionAdapter.addAll(versions);
        gradeAdapter.clear();
        gradeAdapter.addAll(grades);
    }

    @Override
    public void refreshGrades(int oldVersionPos, int newVersionPos, List<NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean> grades) {
        // Only the previously and newly selected version rows are redrawn; oldVersionPos and
        // newVersionPos must be valid adapter positions.
        versionAdapter.notifyItemRangeChanged(oldVersionPos, 1);
        versionAdapter.notifyItemRangeChanged(newVersionPos, 1);
        // The whole grade list is replaced on every call, even when the old and new positions are
        // the same.
        gradeAdapter.clear();
        gradeAdapter.addAll(grades);
    }

    @Override
    public IUIOption getUIOperational() {
        return this;
    }

}
