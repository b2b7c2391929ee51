/*
 * Shows one of two lists, first or second, as a two-column grid inside a full-screen PopupWindow
 * below an anchor. showFirst and showSecond act as toggles over the state field. Opening a list
 * from idle shows the window, switching lists only swaps the grid contents, and asking for the
 * list already open closes it. setData supplies both lists. An item click closes the popup,
 * reports the choice and remembers the position, so that list marks it selected the next time it
 * opens.
 */
package com.example.ui.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.R;
import com.example.ui.adapter.PopupAdapter;
import com.example.ui.entity.PopupEntity;
import com.example.ui.util.DeviceUtil;

import java.util.List;

public class GridSelectPopup implements PopupAdapter.OnPopupItemClickListener {

    private Context context;
    private View anchor;
    private View contentView;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private PopupWindow popupWindow;
    private PopupAdapter adapter;
    private SelectListener selectListener;
    private DismissListener dismissListener;

    private List<PopupEntity> firstList;
    private List<PopupEntity> secondList;
    /**
     * Holds one of the three STATE_ constants; dismiss always returns it to STATE_IDLE.
     */
    private int state;
    public static final int STATE_IDLE = 0;
    public static final int STATE_FIRST = 1;
    public static final int STATE_SECOND = 2;
    private boolean pending = false;
    /**
     * These hold the last clicked position for each list; both start at 0, so each list first
     * opens with position 0 marked selected.
     */
    private int firstSelected;
    private int secondSelected;

    public GridSelectPopup(Context context, View anchor) {
        this.context = context;
        state = STATE_IDLE;
        this.anchor = anchor;
        setUpWindow();
    }

    private void setUpWindow() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_list_o, null);
        popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent));
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        setUpList();
        View.OnClickListener dismissClickListener = GridPopupDismissClickListener.create(this);
        contentView.setOnClickListener(dismissClickListener);
    }

    private void setUpList() {
        recyclerView = contentView.findViewById(R.id.recycler_list_view);
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        // The height is half the screen height by integer division, so 1921 px gives 960. The cast
        // requires the list's layout params to be MarginLayoutParams.
        params.height = DeviceUtil.getScreenHeightMetrics(context) / 2;
        recyclerView.setLayoutParams(params);
        // The adapter starts with no data and type 0; refreshList later chooses which list it
        // shows.
        adapter = new PopupAdapter(context, null, 0);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void showFirst() {
        switch (state) {
            case STATE_IDLE:
                refreshList(STATE_FIRST);
                showWindow();
                break;
            case STATE_SECOND:
                refreshList(STATE_FIRST);
                showWindow();
                break;
            case STATE_FIRST:
                // Asking for the list that is already open closes the popup.
                dismiss();
                state = STATE_IDLE;
                return;

            default:
                // Any state other than the three constants also closes the popup.
                dismiss();
                state = STATE_IDLE;
                return;
        }
        state = STATE_FIRST;
    }

    public void showSecond() {
        // Mirrors showFirst with the roles of the two lists swapped.
        switch (state) {
            case STATE_IDLE:
                refreshList(STATE_SECOND);
                showWindow();
                break;
            case STATE_FIRST:
                refreshList(STATE_SECOND);
                showWindow();
                break;
            case STATE_SECOND:
                dismiss();
                state = STATE_IDLE;
                return;

            default:
                dismiss();
                state = STATE_IDLE;
                return;
        }
        state = STATE_SECOND;
    }

    public void showWindow() {
        // Showing an already visible window is skipped, so switching lists keeps the window in
        // place and only its contents change.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void setData(List<PopupEntity> firstList, List<PopupEntity> secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
        // Refreshes for the current state, so new data appears at once if a list is open; while
        // idle the adapter gets a null list.
        refreshList(state);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void dismiss() {
        // state resets and the dismiss listener runs on every call, even when the window is
        // already hidden.
        state = STATE_IDLE;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void refreshList(int state) {
        if (adapter != null) {
            List<PopupEntity> entities = null;
            if (state == STATE_FIRST) {
                adapter.setSelectedPosition(firstSelected);
                entities = firstList;
            } else if (state == STATE_SECOND) {
                adapter.setSelectedPosition(secondSelected);
                entities = secondList;
            }
            // In the idle state entities stays null and no selected position is set before the
            // adapter refresh.
            adapter.refreshUIAccordingToTheCorrectState(1, entities, recyclerView);
        }
    }

    @Override
    public void onItemClick(View view, int type, PopupEntity item, int position) {
        // The listener receives the list that was open as its type argument. dismiss resets state
        // to idle.
        int openState = state;
        dismiss();
        if (selectListener != null) {
            selectListener.onSelect(view, openState, item, position);
        }
        // The remembered position is chosen by the list that was open, 1 or 2; the adapter's type
        // stays the 0 it was built with.
        switch (openState) {
            case 1:
                firstSelected = position;
                break;

            case 2:
                secondSelected = position;
                break;

            default:
        }
        state = STATE_IDLE;
    }

    public interface SelectListener {
        void onSelect(View view, int type, PopupEntity item, int position);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
