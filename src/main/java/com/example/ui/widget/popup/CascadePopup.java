/*
 * Shows a two-level menu in a full-screen PopupWindow dropped below an anchor view. The left list
 * holds the top-level entries and the right list holds the twoDatas children of one of them. Both
 * lists use this object as their click listener and are told apart by the type each adapter was
 * built with. A left click swaps the right list to that entry's children, a right click closes the
 * popup, and a tap on the background closes it through CascadePopupDismissClickListener.
 */
package com.example.ui.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.R;
import com.example.ui.adapter.PopupAdapter;
import com.example.ui.entity.PopupEntity;
import com.example.ui.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 级联菜单
 * 依赖 {@link PopupAdapter}
 */
public class CascadePopup implements PopupAdapter.OnPopupItemClickListener {

    /**
     * Passed to each adapter and returned in onItemClick to tell which list was clicked.
     */
    private static final int TYPE_LEFT = 1;
    private static final int TYPE_RIGHT = 2;
    private List<PopupEntity> data;

    private Context context;
    private View anchor;
    /**
     * Package-private; CascadePopupDismissClickListener reads it to dismiss the window.
     */
    PopupWindow popupWindow;
    private ItemSelectListener itemSelectListener;
    private RecyclerView leftView;
    private RecyclerView rightView;
    private PopupAdapter leftAdapter;
    private PopupAdapter rightAdapter;

    public CascadePopup(Context context, View anchor, List<PopupEntity> data) {
        this.context = context;
        this.anchor = anchor;
        this.data = data;
        initWindow();
    }

    private void initWindow() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_list, null);
        popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent));
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setContentView(contentView);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, used here for both width and height.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        contentView.setOnClickListener(CascadePopupDismissClickListener.create(this));
        initRecyclerViews(contentView);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show() {
        popupWindow.showAsDropDown(anchor);
    }

    private void initRecyclerViews(View parent) {
        leftView = parent.findViewById(R.id.left_recycle_view);
        rightView = parent.findViewById(R.id.right_recycle_view);
        configureList(leftView);
        configureList(rightView);
        List<UserInfoEntity> userInfoEntities = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            UserInfoEntity userInfoEntity = new UserInfoEntity();
            userInfoEntities.add(userInfoEntity);
        }
        leftAdapter = new PopupAdapter(context, data, TYPE_LEFT);
        // The right list starts with the first entry's children, so data must be non-empty.
        rightAdapter = new PopupAdapter(context, data.get(0).twoDatas, TYPE_RIGHT);
        leftAdapter.setOnItemClickListener(this);
        rightAdapter.setOnItemClickListener(this);
        leftView.setAdapter(leftAdapter);
        rightView.setAdapter(rightAdapter);
    }

    /**
     * The same precondition as construction holds: entities must have a first element, whose
     * children replace the right list.
     */
    public void updateData(List<PopupEntity> entities) {
        leftAdapter.setNewData(entities);
        rightAdapter.setNewData(entities.get(0).twoDatas);
    }

    public void dismiss() {
        // Calling this while the window is hidden does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void configureList(RecyclerView list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(layoutManager);
    }

    public void onDataLoaded(List<PopupEntity> groups, List<PopupEntity> things) {

    }


    @Override
    public void onItemClick(View view, int type, PopupEntity item, int position) {
        switch (type) {
            case TYPE_LEFT:
                // Reads the entry at position from the left adapter's current data rather than
                // from item, then shows its children on the right.
                List<PopupEntity> entities = leftAdapter.getData().get(position).twoDatas;
                rightAdapter.setNewData(entities);
                break;

            case TYPE_RIGHT:
                // A right-list click only closes the popup.
                dismiss();
                break;

            default:

        }
    }

    public interface ItemSelectListener {
        void onItemSelected(int type, PopupEntity entity);
    }
}
