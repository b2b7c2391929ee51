/*
 * Drives paged loading for a RecyclerView: it watches scroll state changes, asks the callback for
 * more data once the user nears the end, and shows progress in a footer row. Callers use create
 * and then attachTo, which wraps the adapter in a HeaderViewRecyclerAdapter carrying the footer
 * and registers the listener. The caller then reports the outcome with showLoadSuccess,
 * showLoadError or showAllLoaded.
 */
package com.example.ui.adapterv1.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.R;
import com.example.ui.adapterv1.HeaderViewRecyclerAdapter;

public class XSLoadingMoreView extends RecyclerView.OnScrollListener {
    public static final String TAG = "XSLoadingMoreView";
    private LoadingMoreCallback loadMoreListener;
    /**
     * Starts out true because building the footer calls showLoading, so no request fires until the
     * caller reports a success or an error.
     */
    private boolean isLoading = false;

    private Context context;
    private View footerView;
    private View footerLoadingView;
    private TextView footerTextView;

    private HeaderViewRecyclerAdapter headerAdapter;

    public interface LoadingMoreCallback {
        void onLoadMore();
    }

    private XSLoadingMoreView(LoadingMoreCallback loadMoreListener, RecyclerView recyclerView) {
        this.loadMoreListener = loadMoreListener;
        // The callback must itself be a Context, such as an Activity, or this cast throws
        // ClassCastException.
        footerView = createFooterView((Context) loadMoreListener, recyclerView);

    }


    public static XSLoadingMoreView create(LoadingMoreCallback loadMoreListener, RecyclerView recyclerView) {
        XSLoadingMoreView loadingMoreView = new XSLoadingMoreView(loadMoreListener, recyclerView);
        loadingMoreView.context = (Context) loadMoreListener;
        return loadingMoreView;
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Changes only visibility and leaves the loading flag alone, so requests can still fire while
     * the footer is hidden.
     */
    public void hideFooter(){
        footerView.setVisibility(View.GONE);
    }

    public void showFooter(){
        footerView.setVisibility(View.VISIBLE);
    }

    //---------------------------------------------------------------------------------------
    // 状态展示
    //---------------------------------------------------------------------------------------
    /**  已经加载完成 */
    public void showAllLoaded() {
        // Keeps requests blocked until showLoadSuccess or showLoadError clears the flag.
        isLoading = true;
        footerLoadingView.setVisibility(View.GONE);
        footerTextView.setText(R.string.txt_adapter_loading_full_complete);
    }

    /** 加载失败 */
    public void showLoadError() {
        isLoading = false;
        footerLoadingView.setVisibility(View.GONE);
        footerTextView.setText(R.string.txt_adapter_loading_error);
    }

    /** 加载中 */
    public void showLoading(){
        isLoading = true;
        footerLoadingView.setVisibility(View.VISIBLE);
        footerTextView.setText(R.string.txt_adapter_loading);
    }

    /** 加载成功 */
    public void showLoadSuccess(){
        isLoading = false;
        footerLoadingView.setVisibility(View.GONE);
        footerTextView.setText(R.string.txt_adapter_loading_success);
    }

    //---------------------------------------------------------------------------------------
    //  事件监听
    //---------------------------------------------------------------------------------------
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisible = linearLayoutManager.findLastVisibleItemPosition() ;
            int visibleChildCount = linearLayoutManager.getChildCount();
            int totalCount = linearLayoutManager.getItemCount();
            // isLoading blocks repeat requests while one is in flight or all data is loaded; the
            // error and success states clear it.
            if (!isLoading && totalCount > 0 && visibleChildCount > 0 ){
                // Fires when the last visible position is within three of the end: with 20 items,
                // position 17 triggers (17 + 3 = 20) and 16 does not. The check runs on every
                // state change, not only when scrolling goes idle.
                if(lastVisible + 3 >= totalCount){ // 提前加载数据
                    showLoading();
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

    }

    private View createFooterView(Context context, RecyclerView recyclerView) {
        RelativeLayout footerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.adapter_layout_common_footer, recyclerView, false);
        // Both views must be assigned before the showLoading call below, which writes to them.
        this.footerLoadingView = footerView.findViewById(R.id.id_adapter_footer_loading);
        this.footerTextView = footerView.findViewById(R.id.id_adapter_footer_text);
        showLoading();
        return footerView;
    }


    public void attachTo(RecyclerView recyclerView,RecyclerView.Adapter adapter){
        // A null adapter, or one that is already wrapped, leaves everything unchanged, the scroll
        // listener included, so load-more never triggers in that case.
        if(adapter != null && !(adapter instanceof HeaderViewRecyclerAdapter)){
            headerAdapter = new HeaderViewRecyclerAdapter(adapter);
            ensureFooterAdded();
            // Passing true removes and recycles the current views so they are rebuilt through the
            // wrapping adapter.
            recyclerView.swapAdapter(headerAdapter, true); // 替换为带 footer 的适配器
            recyclerView.addOnScrollListener(this);
        }
    }

    /** footer 尚未添加时添加到尾部 */
    public void ensureFooterAdded() {
        // Needs attachTo to have created headerAdapter first, and the count check keeps repeat
        // calls from adding the footer twice.
        if (headerAdapter.getFooterCount() == 0) {
            headerAdapter.addFooterView(footerView);
        }
    }

}
