/*
 * Builds and shows two filter pop-ups for a mock-exam list: a category pop-up with a column of
 * condition tabs beside the options for the chosen tab, and a status pop-up with only the status
 * options. Both load option data asynchronously through FilterConditionCache. They turn one
 * category of the MockFilterEntity into ConditionDetailEntity rows with
 * formatConditionDetailEntity, then restore that tab's stored scroll and selection positions. Taps
 * write the chosen tab, row position and option into the shared FilterConditionCache singleton.
 * Pressing OK in the category pop-up, or tapping an option in the status pop-up, saves the cache
 * to disk and posts a MessageEvent with code 1 through EventBusManager.
 */
package com.ixnevel.mockexam.ui.mockexam.filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.adapterv1.empty.StatusFactory;
import com.example.ui.adapterv1.empty.StatusParams;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.util.DensityUtil2;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.mockexam.entity.mockfilter.MockFilterEntity;
import com.ixnevel.corelib.utils.ActivityUtil;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.ixnevel.corelib.utils.XSSpUtil;
import com.ixnevel.mockexam.R;
import com.galnerex.mrouter.account.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both public entry points go through showFilterPop, which creates the instance and passes it to
 * the wiring methods so their click handlers can dismiss it.
 */
public class FilterPopUpWindow extends PopupWindow {

    /**
     * Wires the category pop-up: a tab list backed by ConditionAdapter and an option list backed
     * by ConditionDetailAdapter. Cancel only dismisses and does not call saveDiskCondition, while
     * OK dismisses, writes the cache to disk and posts the code-1 event.
     */
    private static void dealContentView(View view, final int selectCondition, final FilterPopUpWindow filterPopUpWindow) {
        view.findViewById(R.id.id_filter_cancel).setOnClickListener(v -> filterPopUpWindow.dismiss());
        view.findViewById(R.id.id_filter_ok).setOnClickListener(v -> {
            filterPopUpWindow.dismiss();
            FilterConditionCache.getSingleInstance().saveDiskCondition();
            EventBusManager.MessageEvent event = new EventBusManager.MessageEvent(1);
            EventBusManager.getInstance().post(event);
        });
        RecyclerView rvCondition = view.findViewById(R.id.id_filter_condition);
        final Context context = view.getContext();
        rvCondition.setLayoutManager(new LinearLayoutManager(context));
        final ConditionAdapter adapter = new ConditionAdapter();
        HashMap<Class, ItemDelegate> conditionMap = new HashMap<>();
        conditionMap.put(ConditionEntity.class, new ConditionDelegate());
        adapter.addItemDelegate(conditionMap);
        rvCondition.setAdapter(adapter);
        // The incoming tab index is stored first and then read back as condition1, and condition1
        // is what the data callback uses to pick the highlighted tab, the loaded options and the
        // restored positions.
        FilterConditionCache.getSingleInstance().saveSelectCondition(selectCondition);
        final int condition1 = FilterConditionCache.getSingleInstance().getSelectCondition();
        final RecyclerView rvConditionDetail = view.findViewById(R.id.id_filter_condition_detail);
        final ConditionDetailAdapter adapterDetail = new ConditionDetailAdapter();
        HashMap<Class, ItemDelegate> conditionDetailMap = new HashMap<>();
        conditionDetailMap.put(ConditionDetailEntity.class, new ConditionDetailDelegate());
        adapterDetail.addItemDelegate(conditionDetailMap);
        // The constructor puts this adapter in first-loading mode with loading_layout as its first
        // view until onNext calls closeFirstLoading; the empty layout pair is configured for the
        // case where no rows are added.
        adapterDetail.setFirstLayout(R.layout.loading_layout);
        adapterDetail.setEmptyLayout(Pair.create(StatusParams.createMockRecord(), StatusFactory.createMockRecordEmpty()));
        rvConditionDetail.setLayoutManager(new WrapperLinerLayoutManager(context));
        rvConditionDetail.setAdapter(adapterDetail);
        FilterConditionCache.getSingleInstance().getConditionData(new XSObserver<MockFilterEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MockFilterEntity mockFilterEntity) {
                // One tab row is built per label from getConditionTxt, and only the label whose
                // index equals selectCondition starts selected; for example, four labels with
                // selectCondition 2 give flags false, false, true, false.
                String[] conditionFormat = FilterConditionCache.getConditionTxt();
                List<ConditionEntity> list = new ArrayList<>();
                int index = 0;
                for (String content : conditionFormat) {
                    ConditionEntity conditionEntity = new ConditionEntity();
                    conditionEntity.txt = content;
                    conditionEntity.isSelected = index == selectCondition;
                    ++index;
                    list.add(conditionEntity);
                }
                adapter.addAll(list);
                // notifySelectPosition then re-marks the rows against condition1 and redraws the
                // whole tab list.
                adapter.notifySelectPosition(condition1);
                adapterDetail.closeFirstLoading();
                List<ConditionDetailEntity> detailEntities = formatConditionDetailEntity(mockFilterEntity, condition1);
                adapterDetail.addAll(detailEntities);
                // Restores the remembered scroll offset and selected row for this tab; when the
                // cache has no entry, the list stays at its initial position and selectPosition is
                // not called.
                FilterConditionCache.MemoryConditionCache.Condition conditionDetail =
                        FilterConditionCache.getSingleInstance().getCondition(condition1);
                if (null != conditionDetail) {
                    int scrollPosition = conditionDetail.scrollPosition;
                    int selectPosition = conditionDetail.selectPosition;
                    rvConditionDetail.scrollToPosition(scrollPosition);
                    adapterDetail.selectPosition(selectPosition);
                }
            }

            @Override
            public void onComplete() {
            }
        });

        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Object>() {
            @Override
            public void onClick(View itemView, BaseRecyclerAdapter.BaseViewHolder holder, Object o, final int position) {
                // Tapping a tab highlights it, stores it as the selected condition and requests
                // that tab's options; position is final so the observer can read it when data
                // arrives.
                adapter.notifySelectPosition(position);
                FilterConditionCache.getSingleInstance().saveSelectCondition(position);
                FilterConditionCache.getSingleInstance().getConditionData(new XSObserver<MockFilterEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MockFilterEntity mockFilterEntity) {
                        // With a null entity the callback returns early, so the previous tab's
                        // options stay on screen.
                        if (null == mockFilterEntity) {
                            return;
                        }
                        List<ConditionDetailEntity> listData = formatConditionDetailEntity(mockFilterEntity, position);
                        // refreshConditionData clears the row list before adding, so the new tab's
                        // options replace the old ones instead of being appended.
                        adapterDetail.refreshConditionData(listData);
                        FilterConditionCache.MemoryConditionCache.Condition conditionDetail =
                                FilterConditionCache.getSingleInstance().getCondition(position);
                        if (null != conditionDetail) {
                            rvConditionDetail.scrollToPosition(conditionDetail.scrollPosition);
                            int selectPosition = conditionDetail.selectPosition;
                            adapterDetail.selectPosition(selectPosition);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }

            @Override
            public void onLongClick(View itemView, BaseRecyclerAdapter.BaseViewHolder holder, Object o, int viewType) {

            }
        });

        adapterDetail.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Object>() {
            @Override
            public void onClick(View itemView, BaseRecyclerAdapter.BaseViewHolder holder, Object o, int position) {
                // Tapping an option marks it, stores its row position, and saves the option under
                // the currently selected tab. It then relabels that tab: row 0 restores the tab's
                // own label from getConditionTxt, and any other row shows the option's txt. For
                // example, picking row 3 while tab 1 is selected sets tab 1's label to row 3's
                // text.
                adapterDetail.selectPosition(position);
                FilterConditionCache.getSingleInstance().saveSelectConditionDetail(position);
                // The tab index is read from the cache instead of captured, because the user may
                // have switched tabs after the pop-up opened.
                int selectCondition = FilterConditionCache.getSingleInstance().getSelectCondition();
                ConditionDetailEntity conditionDetail = (ConditionDetailEntity) o;
                FilterConditionCache.getSingleInstance().saveConditionDetail(selectCondition, conditionDetail);
                String display = position == 0 ? FilterConditionCache.getConditionTxt()[selectCondition] : conditionDetail.txt;
                adapter.notifyTextDisplay(selectCondition, display);
            }

            @Override
            public void onLongClick(View itemView, BaseRecyclerAdapter.BaseViewHolder holder, Object o, int viewType) {

            }
        });
    }

    /**
     * Wires the status pop-up: a single list holding tab 3's options. There is no OK step, and
     * choosing an option commits at once.
     */
    private static void dealStatusView(RecyclerView rvStatus, final FilterPopUpWindow filterPopUpWindow) {
        final Context context = rvStatus.getContext();
        rvStatus.setLayoutManager(new WrapperLinerLayoutManager(context));
        final ConditionDetailAdapter adapter = new ConditionDetailAdapter();
        rvStatus.setAdapter(adapter);
        HashMap<Class, ItemDelegate> conditionMap = new HashMap<>();
        conditionMap.put(ConditionDetailEntity.class, new ConditionDetailDelegate());
        adapter.addItemDelegate(conditionMap);
        FilterConditionCache.getSingleInstance().getConditionData(new XSObserver<MockFilterEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MockFilterEntity mockFilterEntity) {
                adapter.closeFirstLoading();
                // Index 3 makes formatConditionDetailEntity read the status list of the entity.
                List<ConditionDetailEntity> detailEntities = formatConditionDetailEntity(mockFilterEntity, 3);
                adapter.addAll(detailEntities);
                FilterConditionCache.MemoryConditionCache.Condition conditionDetail = FilterConditionCache.getSingleInstance().getCondition(3);//condition tab 3 is the status
                if (null != conditionDetail) {
                    int scrollPosition = conditionDetail.scrollPosition;
                    int selectPosition = conditionDetail.selectPosition;
                    rvStatus.scrollToPosition(scrollPosition);
                    adapter.selectPosition(selectPosition);
                }
            }

            @Override
            public void onComplete() {
            }
        });

        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Object>() {
            @Override
            public void onClick(View itemView, BaseRecyclerAdapter.BaseViewHolder holder, Object o, final int position) {
                // One tap does the whole commit. It stores tab 3 and the row position, saves the
                // option under tab 3, writes the cache to disk and posts the code-1 event, the
                // same sequence OK runs in the category pop-up.
                filterPopUpWindow.dismiss();
                FilterConditionCache.getSingleInstance().saveSelectCondition(3);
                FilterConditionCache.getSingleInstance().saveSelectConditionDetail(position);
                FilterConditionCache.getSingleInstance().saveConditionDetail(3, (ConditionDetailEntity) o);
                FilterConditionCache.getSingleInstance().saveDiskCondition();
                EventBusManager.MessageEvent event = new EventBusManager.MessageEvent(1);
                EventBusManager.getInstance().post(event);
            }

            @Override
            public void onLongClick(View itemView, BaseRecyclerAdapter.BaseViewHolder holder, Object o, int viewType) {

            }
        });
    }

    /**
     * Converts one category of the entity into option rows, copying each bean's value into id and
     * its text into txt. The index i selects area (0), grade (1), type (2) or status (3). The
     * method returns null when the chosen category's list is null, and an empty list when that
     * list is empty or i is any other value.
     */
    private static List<ConditionDetailEntity> formatConditionDetailEntity(MockFilterEntity mockFilterEntity, int i) {
        List<ConditionDetailEntity> list = new ArrayList<>();
        List<MockFilterEntity.AreaBean> conditionArea;
        List<MockFilterEntity.GradeBean> conditionGrade;
        List<MockFilterEntity.TypeBean> conditionType;
        List<MockFilterEntity.StatusBean> conditionStatus;
        ConditionDetailEntity conditionDetail;
        switch (i) {
            case 0:
                conditionArea = mockFilterEntity.getArea();
                if (null == conditionArea) {
                    return null;
                }
                for (MockFilterEntity.AreaBean areaBean : conditionArea) {
                    conditionDetail = new ConditionDetailEntity();
                    conditionDetail.id = areaBean.getValue();
                    conditionDetail.txt = areaBean.getText();
                    list.add(conditionDetail);
                }
                break;
            case 1:
                conditionGrade = mockFilterEntity.getGrade();
                if (null == conditionGrade) {
                    return null;
                }
                for (MockFilterEntity.GradeBean gradeBean : conditionGrade) {
                    conditionDetail = new ConditionDetailEntity();
                    conditionDetail.id = gradeBean.getValue();
                    conditionDetail.txt = gradeBean.getText();
                    list.add(conditionDetail);
                }
                break;
            case 2:
                conditionType = mockFilterEntity.getType();
                if (null == conditionType) {
                    return null;
                }
                for (MockFilterEntity.TypeBean typeBean : conditionType) {
                    conditionDetail = new ConditionDetailEntity();
                    conditionDetail.id = typeBean.getValue();
                    conditionDetail.txt = typeBean.getText();
                    list.add(conditionDetail);
                }
                break;
            case 3:
                conditionStatus = mockFilterEntity.getStatus();
                if (null == conditionStatus) {
                    return null;
                }
                for (MockFilterEntity.StatusBean statusBean : conditionStatus) {
                    conditionDetail = new ConditionDetailEntity();
                    conditionDetail.id = statusBean.getValue();
                    conditionDetail.txt = statusBean.getText();
                    list.add(conditionDetail);
                }
                break;
        }
        return list;
    }

    /**
     * Opens the category pop-up with the down-up animation; selectCondition is the tab to
     * highlight first.
     */
    public static void showFilterCategoryPop(final Activity activity, View anchor, final int selectCondition) {
        showFilterPop(activity, anchor, R.layout.pop_filter_layout, selectCondition, false);
    }

    /**
     * Shared builder for both pop-ups. It returns without showing anything when activity is null
     * or WINDOW_SERVICE yields null. isStatusShow chooses status mode (no animation, height
     * measured from the anchor, shown as a drop-down) or category mode (a fraction of the
     * available height, dimmed activity, shown at the bottom).
     */
    private static void showFilterPop(final Activity activity, View anchor, @LayoutRes int popFilterLayout, final int selectCondition, boolean isStatusShow) {
        if (null == activity) {
            return;
        }
        final FilterPopUpWindow filterPopUpWindow = new FilterPopUpWindow();
        // The view is inflated with a null parent, so the root's XML layout attributes are not
        // applied; the width is therefore set to MATCH_PARENT explicitly.
        final View contentView = LayoutInflater.from(activity).inflate(popFilterLayout, null, false);
        filterPopUpWindow.setContentView(contentView);
        filterPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        filterPopUpWindow.setAnimationStyle(isStatusShow ? 0 : R.style.PopupAnimation_DownUp);

        final WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        // Outside touch together with a background drawable and focus lets taps outside the
        // content and the back key dismiss the window.
        filterPopUpWindow.setOutsideTouchable(true);
        filterPopUpWindow.setTouchable(true);
        filterPopUpWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.color_000000_40));
        filterPopUpWindow.setFocusable(true);
        int[] location = new int[2];
        // getLocationInWindow fills location with the anchor's x and y in the window; location[1],
        // the anchor's top edge, is used for the status height.
        anchor.getLocationInWindow(location);
        if (null != wm) {
            if (isStatusShow) {
                int halfDivider = DensityUtil2.dp2px(activity, 8.0F);
                // The height runs from the anchor's top to the display bottom plus 8dp. For
                // example, with a display height of 1920, an anchor top of 300 and 8dp equal to
                // 24px at density 3, the height is 1644.
                int height = wm.getDefaultDisplay().getHeight() - location[1] + halfDivider;
                filterPopUpWindow.setHeight(height);

                final RecyclerView rvStatus = contentView.findViewById(R.id.id_item_filter_rv_content);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvStatus.getLayoutParams();
                // The status list gets 27.5% of the window height, so 1644 gives 452 after
                // truncation. The rest of the layout includes id_filter_empty, which dismisses the
                // window when tapped.
                layoutParams.height = (int) (height * 0.275d);
                rvStatus.setLayoutParams(layoutParams);

                final View viewEmpty = contentView.findViewById(R.id.id_filter_empty);
                viewEmpty.setOnClickListener(v -> filterPopUpWindow.dismiss());
                // The window is shown before dealStatusView requests data; rows arrive later
                // through the observer.
                PopupWindowCompat.showAsDropDown(filterPopUpWindow, anchor, 0, 0, Gravity.BOTTOM);
                dealStatusView(rvStatus, filterPopUpWindow);
            } else {
                int maxAvailableHeight = filterPopUpWindow.getMaxAvailableHeight(anchor);
                // The height is a fixed fraction of the space available below the anchor; for
                // example, 1400 available gives 900.
                filterPopUpWindow.setHeight((int) (maxAvailableHeight * 0.6428571428571429d));
                // The activity is dimmed to 0.6 while the window is open. The dismiss listener
                // sets it back to 1.0, so cancel, OK and outside taps all undo the dimming.
                ActivityUtil.updateActivityAlpha(activity, 0.6f);
                // reload runs before dealContentView, so the cache is reloaded before the tab
                // index is stored and data is requested.
                FilterConditionCache.getSingleInstance().reload();
                filterPopUpWindow.setOnDismissListener(() -> ActivityUtil.updateActivityAlpha(activity, 1.0f));

                dealContentView(contentView, selectCondition, filterPopUpWindow);
                filterPopUpWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    public static void showFilterStatusPop(final Activity activity, View anchor) {
        // -1 is passed as selectCondition, which the status path never reads, because it uses
        // dealStatusView and not dealContentView.
        showFilterPop(activity, anchor, R.layout.pop_filter_status_layout, -1, true);
    }

    /**
     * Tab adapter whose ConditionEntity rows are changed in place (isSelected and txt); the whole
     * list is then redrawn with notifyDataSetChanged.
     */
    private static class ConditionAdapter extends MultiItemAdapter {

        /**
         * Walks every row, so only the row at selectPosition ends up selected; a value outside the
         * list leaves every row unselected.
         */
        public void notifySelectPosition(int selectPosition) {
            for (int i = 0; i < mTList.size(); ++i) {
                Object object = mTList.get(i);
                if (object instanceof ConditionEntity) {
                    ConditionEntity conditionEntity = (ConditionEntity) object;
                    conditionEntity.isSelected = i == selectPosition;
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Replaces the label of the tab at index selectCondition; the index must lie within
         * mTList, or get throws.
         */
        public void notifyTextDisplay(int selectCondition, String select) {
            Object object = mTList.get(selectCondition);
            if (object instanceof ConditionEntity) {
                ConditionEntity conditionEntity = (ConditionEntity) object;
                conditionEntity.txt = select;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Binds tab rows; the row position decides which icon is shown.
     */
    private static class ConditionDelegate implements ItemDelegate<ConditionEntity> {

        @Override
        public int getItemType(List list, int position) {
            return R.layout.item_filter_condition;
        }

        /**
         * Position 0 uses the area icons and 1 the grade icons, while 2 and every other position
         * share the type/category icons. Selected icons are also tinted with colorPrimary.
         */
        Drawable getDrawable(int position, boolean selected) {
            Drawable drawableCompat;
            switch (position) {
                case 0:
                    drawableCompat = XSResourceUtil.getDrawableCompat(selected ? R.drawable.ic_filter_area_selected :
                            R.drawable.ic_filter_all_place);
                    break;
                case 1:
                    drawableCompat = XSResourceUtil.getDrawableCompat(selected ? R.drawable.ic_filter_grade_selected :
                            R.drawable.ic_filter_all_grade);
                    break;
                case 2:
                    drawableCompat = XSResourceUtil.getDrawableCompat(selected ? R.drawable.ic_filter_type_selected :
                            R.drawable.ic_filter_category);//category
                    break;
                default:
                    drawableCompat = XSResourceUtil.getDrawableCompat(selected ? R.drawable.ic_filter_type_selected :
                            R.drawable.ic_filter_category);
                    break;
            }
            if (selected) {
                XSResourceUtil.setDrawablesTint(drawableCompat, R.color.colorPrimary);
            }
            return drawableCompat;
        }

        @Override
        public void handlerWayForItem(ConditionEntity conditionEntity, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
            // A selected row gets the selected background shape, a visible marker and colorPrimary
            // text. An unselected row gets the unselected shape, a hidden marker and color_333333
            // text.
            boolean selected = conditionEntity.isSelected;
            View idFilterItemRoot = holder.getView(R.id.id_filter_item_root);
            int filterSelectedRes = selected ? R.drawable.bg_shape_filter_selected :
                    R.drawable.bg_shape_filter_un_selected;
            XSResourceUtil.setDrawableCompat(idFilterItemRoot, XSResourceUtil.getDrawableCompat(filterSelectedRes));
            View idItemFilterSelected = holder.getView(R.id.id_item_filter_selected);
            idItemFilterSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
            TextView tvCondition = (TextView) holder.getView(R.id.id_item_filter_tv);

            Drawable drawable = getDrawable(position, selected);
            XSResourceUtil.setTvDrawables(tvCondition, drawable);

            tvCondition.setText(conditionEntity.txt);
            tvCondition.setTextColor(XSResourceUtil.getColor(selected ? R.color.colorPrimary : R.color.color_333333));
        }

    }

    /**
     * Option adapter that keeps a single selection by holding a reference to the last selected
     * entity in lastSelect.
     */
    private static class ConditionDetailAdapter extends MultiItemAdapter {
        private ConditionDetailEntity lastSelect;

        ConditionDetailAdapter() {
            // Starts in first-loading mode; bindFirstView below binds nothing, so the first view
            // is the inflated layout as it stands.
            mIsFirstLoading = true;
        }

        @Override
        protected void bindFirstView(BaseRecyclerAdapter.BaseViewHolder holder) {
        }

        public void closeFirstLoading() {
            mIsFirstLoading = false;
        }

        public void refreshConditionData(List<ConditionDetailEntity> listData) {
            mTList.clear();
            addAll(listData);
        }

        /**
         * Marks the item at the position as selected and clears the previous selection.
         */
        public void selectPosition(int position) {
            // position must be within mTList, or get throws. Selecting the entity that is already
            // lastSelect returns early with no redraw.
            Object object = mTList.get(position);
            if (object instanceof ConditionDetailEntity) {
                if (object == lastSelect) {
                    return;
                }
                ConditionDetailEntity conditionEntity = (ConditionDetailEntity) object;
                conditionEntity.isSelected = true;
                if (null != lastSelect) {
                    lastSelect.isSelected = false;
                }
                // indexOf gives -1 when lastSelect is null or no longer in the list, and row 0 is
                // refreshed instead.
                int index = mTList.indexOf(lastSelect);
                notifyItemRangeChanged(index < 0 ? 0 : index, 1);
                lastSelect = conditionEntity;
            }
            // For example, with the previous selection at row 2 and the new one at row 5, rows 2
            // and 5 are refreshed here, and row 0 is refreshed below.
            notifyItemRangeChanged(position, 1);

            // Row 0 is refreshed as well whenever the list is non-empty.
            if (mTList.size() > 0) {
                notifyItemRangeChanged(0, 1);
            }
        }

    }

    /**
     * Binds option rows with the same item layout as the tabs, but always hides the selection
     * marker, shows the divider, and marks selection only by text colour.
     */
    private static class ConditionDetailDelegate implements ItemDelegate<ConditionDetailEntity> {
        @Override
        public int getItemType(List list, int position) {
            return R.layout.item_filter_condition;
        }

        @Override
        public void handlerWayForItem(ConditionDetailEntity conditionEntity, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
            boolean selected = conditionEntity.isSelected;
            View idItemFilterSelected = holder.getView(R.id.id_item_filter_selected);
            idItemFilterSelected.setVisibility(View.GONE);
            View idItemFilterDivider = holder.getView(R.id.id_item_filter_divider);
            idItemFilterDivider.setVisibility(View.VISIBLE);
            TextView tvCondition = (TextView) holder.getView(R.id.id_item_filter_tv);
            tvCondition.setText(conditionEntity.txt);
            tvCondition.setTextColor(XSResourceUtil.getColor(selected ? R.color.colorPrimary : R.color.color_333333));
            // The dot is changed only in debug builds while the "not_operation" preference is
            // false: the row whose id is 161 shows it and the others hide it. Outside this branch,
            // the dot keeps whatever visibility the recycled view already had.
            if (AppConfig.debugEnabled && !XSSpUtil.getSingleInstance().getBoolean("not_operation")) {
                if (conditionEntity.id == 161) {
                    holder.getView(R.id.id_item_filter_dot).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.id_item_filter_dot).setVisibility(View.GONE);
                }
            }
        }
    }
}
