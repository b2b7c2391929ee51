/*
 * Shows a paged list of homework papers in a two-column staggered grid, filtered by search text,
 * search type and the status in a StateBean. A list handed to newInstance is shown once the view
 * exists; otherwise the first page is fetched the first time the fragment becomes visible.
 * initData cancels any pending call and asks AuthApi for the page in page, ten items at a time.
 * FragmentLoadCallback parses the reply and calls handleResponse, which fills or extends the
 * adapter and advances page. Swipe-to-refresh restarts at page one, and reaching the bottom of the
 * scroll view fetches the next page while the load-more footer shows.
 */
package com.fenvolio.im.v3.answer.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.v3.answer.BoardActivity;
import com.fenvolio.im.v3.answer.adapter.AssignmentAdapter;
import com.fenvolio.im.v3.answer.bean.AssignmentBean;
import com.fenvolio.im.v3.answer.bean.StateBean;
import com.fenvolio.im.v3.answer.refactor.AnswerSheetActivity;
import com.fenvolio.im.v3.fragment.BaseFragment;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.SpaceItemDecorationStagger;
import com.example.ui.widget.dialog.LoadingDialog;

import java.util.List;

public class AssCardSearchFragment extends BaseFragment implements AssignmentAdapter.OnItemClickListener {


    public static final String TAG = "AssCardSearchFragment";
    private RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    LinearLayout loadMoreLayout;
    private NestedScrollView scrollView;
    private RelativeLayout noDataLayout;

    private ImageView noDataImage;
    private TextView noDataReason;

    private List<AssignmentBean.DataBean.ListBean> list;
    /**
     * One-based number of the next page to request. handleResponse raises it only after a page
     * with items arrives, and resetPaging sets it back to 1.
     */
    private int page = 1;
    private String searchText;
    /**
     * Taken from the last successful reply; handleResponse shows the load-more footer only while
     * this is false.
     */
    private boolean isLastPage;
    /**
     * The call started by the latest loadData; initData cancels it before starting another.
     */
    private okhttp3.Call request;
    /**
     * Supplies the status sent with every query and chooses the empty view for an empty first
     * page; it is the only field written to the saved bundle.
     */
    private StateBean state;
    private String searchType;
    private AssignmentAdapter adapter;

    /**
     * True until a page loads or a refresh runs; while true, becoming visible starts a load.
     * FragmentLoadCallback writes it, so it has package access.
     */
    boolean firstLoad = true;

    /**
     * Clears any status view and shows the loading dialog, which FragmentLoadCallback dismisses on
     * success, error and network error alike. state must already be set because its status is read
     * here.
     */
    private void loadData() {
        removeStatusView();
        LoadingDialog.show(getContext());

        // The counter moves on only once a page has arrived, so a failed or cancelled page is
        // asked for again; handleResponse replaces the items while it is 1.
        request = AuthApi.queryHomeworkPage(getContext(), searchType, state.getStatus(), searchText, page, 10, new ApiCallback(new FragmentLoadCallback(this)));
    }

    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    /**
     * Restarts from page one. If the parent fragment implements this class's own Refreshable, the
     * parent is refreshed too. A parent that implements only AssignmentFragment.Refreshable is not
     * called, because the two interfaces are separate types.
     */
    final void refresh() {
        resetPaging();
        initData();
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof Refreshable) {
            Refreshable refreshable = (Refreshable) parent;
            refreshable.refresh();
        }
    }

    /**
     * firstLoad is cleared too, so the fragment becoming visible again does not start a second
     * first-page load.
     */
    private void resetPaging() {
        page = 1;
        firstLoad = false;
    }

    private void setSearchText(String text) {
        searchText = text;
    }

    /**
     * Checks the load-more footer, not the grid. handleResponse shows the footer only while more
     * pages remain, so LoadMoreScrollListener uses this to decide whether another page can be
     * fetched.
     */
    final boolean isListVisible() {
        return loadMoreLayout.getVisibility() == View.VISIBLE;
    }

    public void setSearchType(String type) {
        searchType = type;
    }

    /**
     * Shared by the first load, refresh and load-more. The older call is cancelled so that its
     * page does not compete with the new one. For page 2 and later, the footer stays visible while
     * the next page is fetched.
     */
    @Override
    protected void initData() {
        if (request != null) {
            request.cancel();
        }

        if (page > 1 && loadMoreLayout != null) {
            loadMoreLayout.setVisibility(View.VISIBLE);
        }

        loadData();
    }

    /**
     * Implemented by a parent fragment that should reload whenever this list refreshes.
     */
    public interface Refreshable {
        void refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ass_card_search, container, false);
    }

    /**
     * Drops the click and scroll listeners that hold references to this fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        adapter.setClickListener(null);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        recyclerView.clearOnScrollListeners();
    }

    /**
     * The state is read back under the same "states" key in onViewCreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("states", state);
        super.onSaveInstanceState(outState);
    }

    /**
     * initViews must run first because showData and showStatusView use the adapter and the views
     * it looks up. A null or empty list from newInstance shows the no-homework view. A restored
     * bundle replaces state.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        if (savedInstanceState != null) {
            state = (StateBean) savedInstanceState.getSerializable("states");
        }
        if (list != null && (!CommonUtils.isListEmpty(list))) {
            showData(list);
        } else {
            showListOrEmpty(list);
        }
    }

    /**
     * The first time the fragment becomes visible, page one is loaded. After a successful page or
     * a refresh, firstLoad is false and becoming visible again does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && firstLoad) {
            initData();
        }
    }

    /**
     * searchText also goes to the adapter as its filter text.
     */
    private void showData(List<AssignmentBean.DataBean.ListBean> list) {
        removeStatusView();
        adapter.setItems(list);
        adapter.setFilterText(searchText);
    }

    /**
     * A null or empty list shows the no-homework image and text in place of the grid.
     */
    private void showListOrEmpty(List<AssignmentBean.DataBean.ListBean> list) {
        if (!CommonUtils.isListEmpty(list)) {
            showData(list);

        } else {
            showStatusView(R.drawable.v3_common_ddl01, (R.string.no_homework));
        }
    }

    /**
     * While the fragment is not yet added, as inside newInstance, the list is only stored, and
     * onViewCreated shows it later.
     */
    private void setList(List<AssignmentBean.DataBean.ListBean> list) {
        this.list = list;
        if (isAdded()) {
            showListOrEmpty(list);
        }

    }

    /**
     * These values go straight into fields rather than into a Bundle, and of them only state is
     * kept by onSaveInstanceState.
     */
    public static AssCardSearchFragment newInstance(List<AssignmentBean.DataBean.ListBean> list, String text, StateBean bean, String type) {

        AssCardSearchFragment f = new AssCardSearchFragment();
        f.setList(list);
        f.setSearchText(text);
        f.setState(bean);
        f.setSearchType(type);
        return f;

    }

    @Override
    public void onItemClick(AssignmentBean.DataBean.ListBean bean) {
        openPaper(bean);
    }

    /**
     * Chooses the screen from the paper status. Status 1 opens AnswerSheetActivity; 2, 3, 5 and 6
     * open BoardActivity; 4 shows a short toast; any other value does nothing. Whenever a screen
     * opens, the whole bean goes with it as the "data" extra.
     */
    private void openPaper(AssignmentBean.DataBean.ListBean bean) {

        long status = bean.getPaperStatus();
        Intent intent = null;
        if (status == 1) {
            intent = new Intent();
            intent.setComponent(new ComponentName(getContext(), AnswerSheetActivity.class.getName()));
        } else if (status == 2) {
            intent = new Intent(getContext(), BoardActivity.class);
        } else if (status == 3) {
            intent = new Intent(getContext(), BoardActivity.class);
        } else if (status == 4) {
            ToastUtils2.showShortToast(getContext(), "本期没有此功能");
        } else if (status == 5) {
            intent = new Intent(getContext(), BoardActivity.class);
        } else if (status == 6) {
            intent = new Intent(getContext(), BoardActivity.class);
        }
        if (intent != null) {
            intent.putExtra("data", bean);
            startActivity(intent);
        }
    }

    /**
     * A null reply is ignored. A result of 1 or more with data present counts as success; anything
     * else shows the server message as a long toast and leaves the list and page unchanged.
     * Example: page 1 returns ten items with isLastPage false and result 1. The adapter items are
     * replaced, page becomes 2 and the footer shows, so the next bottom scroll appends page 2.
     */
    void handleResponse(AssignmentBean reply) {
        if (reply == null)
            return;
        int result = reply.getResult();
        if (result >= 1 && reply.getData() != null) {

            isLastPage = reply.getData().isIsLastPage();

            List<AssignmentBean.DataBean.ListBean> paperList = reply.getData().getList();

            if (!CommonUtils.isListEmpty(paperList)) {
                // page == 1 means the first page just arrived; the counter moves on here.
                if (page == 1) {
                    adapter.setItems(paperList);
                } else {
                    adapter.appendItems(paperList);
                }
                page++;
                showList();
            } else if (page == 1) {
                // An empty first page only shows the empty view for status 2 or 3. For other
                // statuses, and for an empty later page, the previous content stays.
                if (state.getStatus() == 2) {
                    showStatusView(R.drawable.v3_common_ddl01, R.string.no_homework);
                } else if (state.getStatus() == 3) {
                    showStatusView(R.drawable.v3_common_ddl01, R.string.no_homework);
                }
            }

            // Result 3 hides the footer even when the server reports more pages, and that also
            // stops LoadMoreScrollListener from loading further.
            if (!isLastPage && result != 3) {
                loadMoreLayout.setVisibility(View.VISIBLE);
            } else {
                loadMoreLayout.setVisibility(View.GONE);
            }

        } else {
            ToastUtils2.showLongToast(getContext(), reply.getMsg());
        }


    }

    /**
     * Hides the grid and shows the no-data layout with the given image and text.
     */
    @Override
    public void showStatusView(int drawableId, int textId) {
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataReason.setText(textId);
        noDataImage.setImageResource(drawableId);
    }

    private void setState(StateBean state) {
        this.state = state;
    }

    /**
     * Builds a two-column vertical staggered grid. A scroll-state listener on the grid enables or
     * disables pull-to-refresh, and scrolling the outer NestedScrollView to its end loads more.
     * That scroll listener is attached only when the layout contains a scroll view.
     */
    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv);
        scrollView = view.findViewById(R.id.scroll_view);
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        loadMoreLayout = view.findViewById(R.id.load_more);
        noDataLayout = view.findViewById(R.id.layout_no_data);
        noDataImage = view.findViewById(R.id.iv_no_data);
        noDataReason = view.findViewById(R.id.tv_why);

        RecyclerView.LayoutManager llm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new SpaceItemDecorationStagger(16, 2));
        ((StaggeredGridLayoutManager) llm).setAutoMeasureEnabled(true);
        adapter = new AssignmentAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollEnableListener(this));

        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new LoadMoreScrollListener(this));
        }

        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        adapter.setClickListener(this);
    }


    private boolean shouldShowEmpty() {
        return false;
    }
}
