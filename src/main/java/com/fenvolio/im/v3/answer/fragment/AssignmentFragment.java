/*
 * Shows the homework papers for one subject and status as a two-column staggered grid that loads
 * ten at a time. The StateBean from newInstance, or from the saved bundle, supplies the subject id
 * and status sent to AuthApi. The reply goes through AssignmentDataCallback into handleResponse,
 * which replaces or extends the adapter and advances page. An "ass_refresh" string posted on the
 * default EventBus runs the same refresh as a swipe. The first page is fetched when the fragment
 * first becomes visible.
 */
package com.fenvolio.im.v3.answer.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssignmentFragment extends BaseFragment implements AssignmentAdapter.OnItemClickListener {

    public static final String TAG = "AssignmentFragment";
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout noDataLayout;
    private TextView noDataReason;
    /**
     * Its visibility doubles as the more-pages flag that isListVisible reads.
     */
    LinearLayout loadMoreLayout;
    private NestedScrollView scrollView;

    private ImageView noDataImage;

    private AssignmentAdapter adapter;
    private StateBean state;
    /**
     * One-based number of the next page. handleResponse raises it only after a page with items
     * arrives, and resetPaging sets it back to 1.
     */
    private int page = 1;


    /**
     * While true, becoming visible starts a load; resetPaging clears it.
     */
    boolean firstLoad = true;


    /**
     * Reports whether the load-more footer shows. handleResponse allows that only while more pages
     * remain and the result is not 3.
     */
    final boolean isListVisible() {
        return loadMoreLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The latest page call; initData cancels it before another starts.
     */
    private okhttp3.Call request;

    /**
     * state must be set first, because both the subject id and the status come from it.
     */
    private void loadData() {
        int subjectId = state.getSubjectId();
        // The subject id is sent as the search type and no search text is sent. The counter moves
        // on only once a page has arrived, leaving it at 2 after the first page.
        request = AuthApi.queryHomeworkPage(getContext(), String.valueOf(subjectId), state.getStatus(), null, page, 10, new ApiCallback(new AssignmentDataCallback(this)));
    }


    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }


    /**
     * Restarts at page one, then refreshes the parent fragment if it implements this class's
     * Refreshable. AssCardSearchFragment.Refreshable is a separate type and does not count.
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
     * Clearing firstLoad stops a later visibility change from starting another first-page load.
     */
    private void resetPaging() {
        page = 1;
        firstLoad = false;
    }


    /**
     * Shared by the first load, refresh and load-more. For page 2 and later, the footer stays
     * visible while the next page is fetched.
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assignment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Removes the listeners and the EventBus registration made in onViewCreated, so no refresh
     * messages arrive after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        adapter.setClickListener(null);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        recyclerView.clearOnScrollListeners();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so refresh can touch views. Only
     * "ass_refresh" is acted on; any other posted string falls through the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String message) {
        switch (message) {
            case "ass_refresh":
                refresh();
                break;
        }
    }

    /**
     * Only state goes into the bundle, under "states", and onViewCreated reads it back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("states", state);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * A saved bundle replaces the state given to newInstance before any load reads it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        if (savedInstanceState != null) {
            state = (StateBean) savedInstanceState.getSerializable("states");
        }
        // Registration happens once per view creation. Creating the view again without a detach in
        // between finds the fragment already registered, so it is not registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(view);

    }

    /**
     * The first time the fragment becomes visible, page one is loaded. After resetPaging,
     * visibility changes no longer start a load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && firstLoad) {
            initData();
        }
    }

    /**
     * Returns the state's status, or -1 when no state is set.
     */
    public int getStatus() {
        if (state != null) {
            return state.getStatus();
        }

        return -1;
    }

    private void setData(List<AssignmentBean.DataBean.ListBean> list) {
        adapter.setItems(list);
    }

    /**
     * Maps the paper status to a screen. Status 1 opens AnswerSheetActivity through an explicit
     * component; 2, 3, 5 and 6 open BoardActivity; 4 shows a short toast; other values do nothing.
     * The bean goes along as the "data" extra.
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
     * state is kept in a field, not in fragment arguments, so onSaveInstanceState is what carries
     * it across recreation.
     */
    public static AssignmentFragment newInstance(StateBean state) {
        AssignmentFragment fragment = new AssignmentFragment();
        fragment.setState(state);
        return fragment;
    }

    /**
     * Lays out the grid in two vertical staggered columns and hands this fragment to the scroll,
     * refresh and scroll-change listeners. The scroll-change listener is attached only when the
     * layout contains a scroll view.
     */
    private void initViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.swipe_refresh);
        recyclerView = rootView.findViewById(R.id.rv);
        scrollView = rootView.findViewById(R.id.scroll_view);
        noDataLayout = rootView.findViewById(R.id.layout_no_data);
        noDataReason = rootView.findViewById(R.id.tv_why);
        loadMoreLayout = rootView.findViewById(R.id.load_more);
        noDataImage = rootView.findViewById(R.id.iv_no_data);

        RecyclerView.LayoutManager llm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(llm);

        recyclerView.addItemDecoration(new SpaceItemDecorationStagger(16, 2));
        ((StaggeredGridLayoutManager) llm).setAutoMeasureEnabled(true);
        adapter = new AssignmentAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new AssignmentScrollListener(this));

        refreshLayout.setOnRefreshListener(new AssignmentRefreshListener(this));

        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new AssignmentScrollChangeListener(this));
        }


        adapter.setClickListener(this);
    }


    public void setState(StateBean state) {
        this.state = state;
    }

    /**
     * A null reply shows the no-homework view. A result of 1 or more with data is success;
     * otherwise the server message appears as a long toast and the list and page stay unchanged.
     * Example: a first page of ten items, not the last, with result 1, replaces the adapter items,
     * moves page to 2 and shows the footer.
     */
    void handleResponse(AssignmentBean reply) {

        if (reply != null) {

            int result = reply.getResult();

            if (result >= 1 && reply.getData() != null) {

                boolean isLastPage = reply.getData().isIsLastPage();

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
                    // An empty first page shows the empty view; an empty later page keeps the
                    // items already loaded.
                    showStatusView(R.drawable.v3_common_ddl01, R.string.no_homework);
                }

                // Result 3 hides the footer even when more pages exist, and isListVisible then
                // reports false.
                if (!isLastPage && result != 3) {
                    loadMoreLayout.setVisibility(View.VISIBLE);
                } else {
                    loadMoreLayout.setVisibility(View.GONE);
                }
            } else {
                ToastUtils2.showLongToast(getContext(), reply.getMsg());
            }


        } else {
            showStatusView(R.drawable.v3_common_ddl01, R.string.no_homework);
        }


    }


    public interface Refreshable {
        void refresh();
    }

    /**
     * Swaps the grid for the no-data layout with the given image and text.
     */
    @Override
    public void showStatusView(int drawableId, int textId) {
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataReason.setText(textId);
        noDataImage.setImageResource(drawableId);
    }

    /**
     * Adapter taps arrive here because initViews registers this fragment as the adapter's click
     * listener.
     */
    @Override
    public void onItemClick(AssignmentBean.DataBean.ListBean bean) {
        openPaper(bean);
    }
}
