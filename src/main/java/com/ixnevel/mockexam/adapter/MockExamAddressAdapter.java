/*
 * Renders each area as a heading over a flow layout of city buttons, sized to fit three per row.
 * Selected cities are tracked in two maps keyed by city id: one holds the entities and the other
 * holds their button views. convert registers any city already flagged isSelect. A click clears
 * every tracked entry, flags and restyles the clicked city, rebinds the list and notifies the
 * listener, so afterwards only that city is selected. updateMockExamArea can seed the entity map
 * from outside, without a view.
 */
package com.ixnevel.mockexam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.ui.adapter.BaseAdapter;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.entity.v0.address.AreaEntity;
import com.ixnevel.mockexam.entity.v0.address.MockExamAreaEntity;
import com.galnerex.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class MockExamAddressAdapter extends BaseAdapter<AreaEntity> {

    private static final int mLineNums = 3;
    private static final int mItemPadding = 12;
    private static final int mItemPaddingBottom = 8;
    /**
     * 宽度
     */
    private int mDisplayWidth = 0;
    /**
     * 每个item的宽度
     */
    private int mItemWidth;

    /**
     * 所有标记过的 MockExamAreaEntity
     */
    private Map<String, MockExamAreaEntity> mMockExamAreaEntities = new HashMap<>();
    /**
     * Holds the button view for entries of mMockExamAreaEntities under the same key. It has no
     * entry when the entity was added through updateMockExamArea.
     */
    private Map<String, View> mMockExamAreaViews = new HashMap<>();

    private AreaItemOnClickListener mAreaItemOnClickListener;

    public void setAreaItemOnClickListener(AreaItemOnClickListener listener) {
        this.mAreaItemOnClickListener = listener;
    }


    public MockExamAddressAdapter(Context context, List<AreaEntity> data) {
        super(context, R.layout.item_mock_records_address, data);
        mDisplayWidth = com.example.ui.util.DeviceUtil.getScreenWidthMetrics(mBaseContext);
        // Screen width minus the converted 12 dp, split into mLineNums parts. If the conversion
        // gives 36 px on a 1080 px screen, each button is (1080 - 36) / 3 = 348 px wide, and the
        // integer division drops any remainder.
        mItemWidth = (mDisplayWidth -
                com.example.ui.util.DensityUtil2.toPixels(mBaseContext, 12.0F))
                / mLineNums;
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaEntity item) {
        int pad = com.example.ui.util.DensityUtil2.toPixels(mBaseContext, 12.0F);
        TextView areaTitle = holder.getView(R.id.a_name);
        areaTitle.setText(item.name);
        FlowLayout flowLayout = holder.getView(R.id.address_item);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) flowLayout.getLayoutParams();
        flowLayout.setPadding(pad, 0, 0, 0);
        flowLayout.setLayoutParams(params);
        // The holder may be reused for another area, so old city buttons are cleared before the
        // new ones are inflated.
        flowLayout.removeAllViews();

        for (int i = 0; i < item.citys.size(); i++) {
            View view = LayoutInflater.from(mBaseContext).inflate(R.layout.item_address_child, null);
            ViewGroup.MarginLayoutParams py = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            py.width = mItemWidth;
            py.height = com.example.ui.util.DensityUtil2.toPixels(mBaseContext, 44.0F);
            view.setLayoutParams(py);
            // The buttons carry zero margins, so the right and bottom padding inside each
            // fixed-width button makes the gaps between neighbours.
            view.setPadding(0, 0, pad, com.example.ui.util.DensityUtil2.toPixels(mBaseContext, 8.0F));
            flowLayout.addView(view);
            final MockExamAreaEntity entity = item.citys.get(i);
            // Cities already flagged selected are registered so that the next click can clear
            // them. A repeated id replaces the earlier entity and view.
            if (entity.isSelect) {
                mMockExamAreaEntities.put(entity.id, entity);
                mMockExamAreaViews.put(entity.id, view);
            }
            updateItemChildView(view, entity);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Iterator<String> iterator = mMockExamAreaEntities.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        System.out.println("key= " + key + " and value= " + mMockExamAreaEntities.get(key));
                        MockExamAreaEntity areaEntity = mMockExamAreaEntities.get(key);
                        // Removing through the iterator keeps the loop valid while the map
                        // shrinks; a plain map remove here would throw
                        // ConcurrentModificationException.
                        iterator.remove();
                        areaEntity.isSelect = false;
                        View cameraView = mMockExamAreaViews.remove(key);
                        // A null view means the entity was stored without a button, so only its
                        // flag is cleared.
                        if (cameraView != null) {
                            updateItemChildView(cameraView, areaEntity);
                        }
                    }
                    entity.isSelect = true;
                    mMockExamAreaEntities.put(entity.id, entity);
                    mMockExamAreaViews.put(entity.id, view);
                    updateItemChildView(view, entity);
                    // Rebinds every row, so buttons in other areas are redrawn from their isSelect
                    // flags.
                    notifyDataSetChanged();
                    if (mAreaItemOnClickListener != null) {
                        mAreaItemOnClickListener.onAreaItemOnClick(entity);
                    }
                }
            });
        }
    }

    /**
     * Stores only the entity, with no view, so clearing it on the next click skips the restyle
     * step.
     */
    public void updateMockExamArea(MockExamAreaEntity entity) {
        mMockExamAreaEntities.put(entity.id, entity);
    }

    /**
     * Style comes only from isSelect, and the name is set too, so the same call serves both the
     * first bind and later restyles.
     */
    private void updateItemChildView(View contentView, MockExamAreaEntity entity) {
        TextView cityTitle = contentView.findViewById(R.id.title);
        if (entity.isSelect) {
            cityTitle.setTextColor(ContextCompat.getColor(mBaseContext, R.color.cityBtnText));
            cityTitle.setBackgroundResource(R.drawable.btn_city_select_un);
        } else {
            cityTitle.setTextColor(ContextCompat.getColor(mBaseContext, R.color.color_000000_60));
            cityTitle.setBackgroundResource(R.drawable.btn_city_select);
        }
        cityTitle.setText(entity.name);

    }

    /**
     * 选中地区回调
     */
    public interface AreaItemOnClickListener {
        void onAreaItemOnClick(MockExamAreaEntity entity);
    }
}
