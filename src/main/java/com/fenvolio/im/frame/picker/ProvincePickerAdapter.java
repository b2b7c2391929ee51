/*
 * Shows provinces as list rows and highlights the one whose id equals the dialog builder's
 * selectedProvinceId, with white text and a visible marker view. It keeps its own copy of the
 * province list, which getCount and getView read; the list handed to the ArrayAdapter superclass
 * stays the original one.
 */
package com.fenvolio.im.frame.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database.city.Province;
import com.fenvolio.im.frame.dialog.CityPickerDialog.ConfirmDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份列表Adapter
 */
public class ProvincePickerAdapter extends ArrayAdapter {

    Context context;

    /**
     * province list
     */
    List<Province> provinces;

    /**
     * 来自选择对话框
     */
    ConfirmDialogBuilder listener;

    /**
     * @param context context
     * @param provinces provincelist
     * @param listener listener
     */
    public ProvincePickerAdapter(Context context,
            List<Province> provinces, ConfirmDialogBuilder listener) {
        // Resource 0 is never used, because getView inflates its own row layout.
        super(context, 0, provinces);
        this.context = context;
        this.listener = listener;
        setData(provinces);
    }

    /**
     * @param result list
     */
    public void setData(List<Province> result) {
        // A null list leaves the current data unchanged.
        if (result == null) {
            return;
        }

        // A new list each call, so later changes to the caller's list do not reach the rows until
        // setData runs again.
        provinces = new ArrayList<Province>();

        for (Province p : result) {
            provinces.add(p);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Province province = provinces.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.base_frame_item_list_province, parent, false);
        }
        // 省份名称
        TextView name = (TextView) convertView.findViewById(R.id.name_txt);
        name.setText(province.provinceName);
        // 颜色区分
        View choiceView = convertView.findViewById(R.id.choice_view);
        // 选择判断
        if (province.provinceId.longValue() == listener.selectedProvinceId) {

            name.setTextColor(context.getResources()
                    .getColor(R.color.white));
            choiceView.setVisibility(View.VISIBLE);
        } else {
            name.setTextColor(context.getResources()
                    .getColor(R.color.black));
            choiceView.setVisibility(View.GONE);
        }

        return convertView;
    }

}
