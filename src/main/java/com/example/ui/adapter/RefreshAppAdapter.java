/*
 * Drives a paged list through its states: callers report init, refresh or load together with new
 * data or an error, and the adapter picks the placeholder, replaces or appends the data, and shows
 * or hides the load-more footer. mCurrentCounter is the count used to detect the end of paging,
 * and it is reset to the page size of 10 whenever the list is replaced.
 */
package com.example.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.example.ui.R;
import com.example.ui.util.LoadingViewFactory;
import com.example.ui.widget.placeholder.EmptyPlaceholder;
import com.example.ui.widget.placeholder.ErrorPlaceholder;

import java.util.List;

public abstract class RefreshAppAdapter<T> extends AppAdapter<T>{

    private static final int PAGE_SIZE = 10;
    protected int mCurrentCounter;       //当前数据集合总条数

    public RefreshAppAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data, true);
        // The footer shown while the next page loads is built here from LoadingViewFactory.
        setLoadingView(setBottomLoadingView());
    }

    @Override
    public void openLoadMore(boolean enable) {
        // The enable argument is ignored: load-more is always switched on with the fixed page
        // size.
        openLoadMore(PAGE_SIZE, true);
    }

    public int getLoadMoreSize() {
        return PAGE_SIZE;
    }

    public void refreshUIAccordingToTheCorrectState(int currentCounterState, List<T> data, View loadingView){
        // A state code other than the three constants matches no case, so mCurrentCounter keeps
        // its value.
        switch (currentCounterState){
            case BaseAdapter.REFRESH_STATE_INIT:
                //初始状态
                mCurrentCounter = setNewDatasAndUpdateView(data);
                break;
            case BaseAdapter.REFRESH_STATE_REFRESH:
                //刷新状态
                mCurrentCounter = setRefreshDatasAndUpdateView(data);
                break;
            case BaseAdapter.REFRESH_STATE_LOAD:
                //加载状态
                mCurrentCounter = setLoadingDatasAndUpdateView(data, loadingView);
                break;
        }
    }

    public void refreshUIAccordingToTheErrorState(int currentCounterState){
        switch (currentCounterState){
            case BaseAdapter.REFRESH_STATE_INIT:
                //初始状态
                setErrorDataView();
                break;
            case BaseAdapter.REFRESH_STATE_REFRESH:
                //刷新状态
                if(getData() == null || getData().size() <= 0){
                    setErrorDataView();
                }
                break;
            default:
                //加载状态
                setLoadingError();
                break;
        }
    }

    /**
     * @return 底部正在下拉刷新提示框
     */
    public View setBottomLoadingView() {
        return LoadingViewFactory.create(mBaseContext);
    }

    public View setBottomNoLoadingView(ViewGroup viewGroup) {
        return LoadingViewFactory.create(mBaseContext, viewGroup);
    }


    public void setEmptyDataView() {
        EmptyPlaceholder error = new EmptyPlaceholder(mBaseContext, getEmptyView());
        error.imageResId = 0;
        error.title = mBaseContext.getString(R.string.app_name);
        error.subtitle = mBaseContext.getString(R.string.app_name);
        setEmptyView(error);
    }

    public void setErrorDataView() {
        ErrorPlaceholder error = new ErrorPlaceholder(mBaseContext, getEmptyView());
        error.imageResId = 0;
        error.title = mBaseContext.getString(R.string.app_name);
        error.subtitle = mBaseContext.getString(R.string.app_name);
        setEmptyView(error);
    }

    public int setLoadingDatas(List<T> data) {
        notifyDataChangedAfterLoadMore(data, true);
        return getData().size();
    }

    public int setLoadingDatasAndUpdateView(List<T> data, View view) {
        // The sum equals the counter only when the page is empty and the counter already matches
        // the list size. Example: after 3 rows the counter is 10, so an empty page gives 3, not
        // 10, and sets the counter to 3; the next empty page matches, so load-more stops and a
        // no-more footer is added under the loading view's parent.
        if (mCurrentCounter == getData().size() + data.size()) {
            notifyDataChangedAfterLoadMore(false);
            View bottomView = setBottomNoLoadingView((ViewGroup) view.getParent());
            addFooterView(bottomView);
        } else {
            mCurrentCounter = setLoadingDatas(data);
        }
        return mCurrentCounter;
    }

    public void setLoadingError() {
        notifyDataChangedAfterLoadMore(false);
        new LoadErrorThread(this).start();
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the adapter, so messages
     * sent to it run AdapterHandlerCallback on that thread.
     */
    Handler mAdapterHandler = new Handler(new AdapterHandlerCallback(this));

    public int setNewDatasAndUpdateView(List<T> data) {
        if (data == null || data.size() == 0) {
            setEmptyDataView();
        } else {
            mCurrentCounter = setNewDatasList(data);
        }
        return mCurrentCounter;
    }

    public int setNewDatasList(List<T> data) {
        setNewData(data);
        removeAllFooterView();
        openLoadMore(PAGE_SIZE, true);
        return PAGE_SIZE;
    }

    public int setRefreshDatasAndUpdateView(List<T> data) {
        if (data == null || data.size() == 0) {
            // Unlike the init path, the data is still passed on when empty or null, so the old
            // list is replaced and the counter reset.
            setEmptyDataView();
        }
        mCurrentCounter = setNewDatasList(data);
        return mCurrentCounter;
    }

}
