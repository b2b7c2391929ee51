/*
 * Adds loading, empty and no-network placeholder states on top of a multi-type list adapter. In
 * any of those states getItemCount, getItemViewType and onBindViewHolder switch to a single row
 * whose view type is the state's layout resource and which the state's delegate binds with the
 * pair's first value as item; otherwise each call goes to the parent. All three pairs must be set
 * before a placeholder row is counted, typed or bound, which initPlaceholders does in one call.
 * Adding data switches to the data state, and the empty or no-network state is entered only while
 * the list holds nothing.
 */
package com.example.ui.adapterv1;

import android.util.Pair;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.R;
import com.example.ui.adapterv1.empty.StatusFactory;
import com.example.ui.adapterv1.empty.StatusParams;

import java.util.List;

public class MultiItemStatusAdapter extends MultiItemAdapter {

    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2; //空数据
    private static final int STATE_NO_NET = 3;//无网络

    private static final int STATE_DATA = 4;
    private static final int STATE_INITIAL = 1;
    protected Pair<?, ? extends ItemDelegate> emptyPair;
    protected Pair<?, ? extends ItemDelegate> loadingPair;
    protected Pair<?, ? extends ItemDelegate> noNetPair;

    @LayoutRes
    protected int emptyLayoutRes;
    @LayoutRes
    private int noNetLayoutRes;
    @LayoutRes
    private int loadingLayoutRes;
    /**
     * Starts at 0, which matches no case, so until a show method runs the adapter behaves exactly
     * like its parent.
     */
    private int state;

    /**
     * Checks all three pairs together, so a screen that only uses the empty state still needs
     * loading and no-network pairs.
     */
    private void validatePairs() {
        if (emptyPair == null) {
            throw new IllegalArgumentException("ErrorEmpty must be not null!");
        }
        if (noNetPair == null) {
            throw new IllegalArgumentException(" ErrorNoNet must be not null!");
        }
        if (loadingPair == null) {
            throw new IllegalArgumentException(" Loading must be not null!");
        }
    }

    public void setEmptyPair(Pair<?, ? extends ItemDelegate> emptyPair) {
        this.emptyPair = emptyPair;
        // In STATE_DATA the parent shows its own empty row once every row is removed; it uses the
        // same pair.
        setEmptyLayout(emptyPair);
    }

    @Override
    public void add(Object obj) {
        // A non-null item switches to data before the parent adds it; a null item on an empty list
        // shows the empty state instead.
        if (obj != null) {
            showData();
        } else if (mTList.isEmpty()) {
            showEmptyState();
        }
        super.add(obj);
    }

    @Override
    public void addAll(List list) {
        // An empty batch keeps the current state unless nothing is stored yet, in which case the
        // empty placeholder is shown.
        if (!list.isEmpty()) {
            showData();
        } else if (mTList.isEmpty()) {
            showEmptyState();
        }
        super.addAll(list);
    }

    /**
     * Only stores the pair; noNetLayoutRes, like loadingLayoutRes, is set only by
     * initPlaceholders.
     */
    public void setNoNetPair(Pair<?, ? extends ItemDelegate> noNetPair) {
        this.noNetPair = noNetPair;
    }

    public void setLoadingPair(Pair<?, ? extends ItemDelegate> loadingPair) {
        this.loadingPair = loadingPair;
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    public void showData() {
        setState(STATE_DATA);
    }


    public void initPlaceholders() {
        // Each pair holds a StatusParams with the tip string and a StatusFactory that also
        // supplies the layout resource used as view type.
        StatusParams errorEmptyParams = new StatusParams();
        StatusFactory emptyStatusFactory = StatusFactory.createNormalRecordRecordEmpty();
        errorEmptyParams.tipsRes = R.string.string_base_empty_title;
        Pair<StatusParams, StatusFactory> emptyPair = Pair.create(errorEmptyParams, emptyStatusFactory);
        emptyLayoutRes = emptyStatusFactory.getLayout();
        setEmptyPair(emptyPair);

        StatusParams errorNoNetParams = new StatusParams();
        StatusFactory noNetFactory = StatusFactory.createNoNetEmpty();
        errorNoNetParams.tipsRes = R.string.txt_tips_no_net;
        Pair<StatusParams, StatusFactory> errorNoNetPair = Pair.create(errorNoNetParams, noNetFactory);
        setNoNetPair(errorNoNetPair);
        noNetLayoutRes = noNetFactory.getLayout();

        StatusParams loadingParams = new StatusParams();
        StatusFactory createLoading = StatusFactory.createLoading();
        loadingParams.tipsRes = R.string.txt_tips_no_net;
        Pair<StatusParams, StatusFactory> loadingPair = Pair.create(loadingParams, createLoading);
        setLoadingPair(loadingPair);
        loadingLayoutRes = createLoading.getLayout();
        // showLoading changes only the state field and sends no notification.
        showLoading();
    }

    public MultiItemStatusAdapter() {
    }

    @Override
    public int getItemCount() {
        switch (state) {
            case STATE_LOADING:
            case STATE_EMPTY:
            case STATE_NO_NET:
                validatePairs();
                // A placeholder state shows exactly one row, whatever mTList holds.
                return 1;
            default:
                return super.getItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {

        switch (state) {
            case STATE_LOADING:
                validatePairs();
                return loadingLayoutRes;
            case STATE_NO_NET:
                validatePairs();
                return noNetLayoutRes;
            case STATE_EMPTY:
                validatePairs();
                return emptyLayoutRes;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void showEmptyState() {
        // Ignored once any data is stored, so a late empty signal cannot hide existing rows.
        if (mTList.isEmpty()) {
            setState(STATE_EMPTY);
            // State is set before notifying so the refresh already counts one placeholder row.
            notifyDataSetChanged();
        }

    }

    public void showNoNet() {
        if (mTList.isEmpty()) {
            setState(STATE_NO_NET);
            notifyDataSetChanged();
        }
    }


    public int getDataSize() {
        // Counts stored items even in a placeholder state, where getItemCount reports 1.
        return mTList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        switch (state) {
            case STATE_LOADING:
                validatePairs();
                // The pair's first value is passed as the item; after initPlaceholders that is the
                // StatusParams holding the tip string.
                loadingPair.second.handlerWayForItem(loadingPair.first, holder, position);
                break;
            case STATE_NO_NET:
                validatePairs();
                noNetPair.second.handlerWayForItem(noNetPair.first, holder, position);
                break;
            case STATE_EMPTY:
                validatePairs();
                emptyPair.second.handlerWayForItem(emptyPair.first, holder, position);
                break;
            default:
                super.onBindViewHolder(holder, position);
        }
    }

    private void setState(int state) {
        if (this.state != state) {
            this.state = state;
        }
    }

    @Override
    public void add(Object obj, int index) {
        // Unlike add(Object), this leaves the state as it is, so a placeholder state keeps showing
        // its single row.
        super.add(obj, index);
    }
}
