/*
 * Builds a two-column province and city picker dialog whose selection state lives in the Builder.
 * create inflates the layout and seeds the selection with the first province's first city. It then
 * wires two adapters, two item-click listeners and two one-shot layout listeners, and all of them
 * read and write that same Builder. The negative button reports the current selection through
 * OnCitySelectedListener and cancels the dialog, while the positive button only forwards to its
 * DialogInterface listener. Set the buttons before calling create, because create reads them only
 * while wiring.
 */
package com.fenvolio.im.v3.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database.city.ProvinceList;

/**
 * 城市地址选择对话框
 *
 */
public class CityPickerDialog extends Dialog {

    public CityPickerDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Receives the ids and names held in the Builder when the negative button is pressed.
     */
    public interface OnCitySelectedListener {
        void onCitySelected(long provinceId, String provinceName, long cityId, String cityName);
    }

    public static class Builder {

        private Context                  context;
        private String                   positiveText;
        android.content.DialogInterface.OnClickListener positiveListener;

        private String                   negativeText;
        OnCitySelectedListener citySelectedListener;

        /**
         * -1 means no choice yet, and NegativeClickListener does not report while either id is -1.
         * create overwrites both ids from the first province.
         */
        public long       provinceId = -1;
        public long       cityId     = -1;
        String            provinceName;
        String            cityName;
        /**
         * Index into the ProvinceList, shared by the click listeners and both scroll runnables.
         */
        public int        selectedProvince = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置【确定】按钮的名称和单击事件监听器
         */
        public Builder setPositiveButton(int textId, android.content.DialogInterface.OnClickListener listener) {
            positiveText = (String) context.getText(textId);
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, android.content.DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * 设置否定按钮的名称和城市选中监听器
         */
        public Builder setNegativeButton(String text, OnCitySelectedListener listener) {
            negativeText = text;
            citySelectedListener = listener;
            return this;
        }

        public CityPickerDialog create(ProvinceList provinces) {
            return create(provinces, false);
        }

        /**
         * 创建城市选择对话框
         */
        public CityPickerDialog create(ProvinceList provinces, boolean cancelable) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CityPickerDialog dialog = new CityPickerDialog(context, R.style.frame_dialog_normal_style);
            // instantiate the dialog with the custom Theme
            View layout = inflater.inflate(R.layout.base_frame_dialog_city2, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the confirm button
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                // A button with text but no listener gets no click handler here. The handler reads
                // the Builder's listener field at click time, so later changes to that field still
                // take effect.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(new PositiveClickListener(this, dialog));
                }
            }
            // set the negative button
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                // The negative button is wired only when both its text and the city listener are
                // set.
                if (citySelectedListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new NegativeClickListener(this, dialog));
                }
            }
            ListView provinceLv = (ListView) layout.findViewById(R.id.province_list);
            ListView cityLv = (ListView) layout.findViewById(R.id.city_list);
            // The selection starts at index 0 with its first city, so provinces must hold at least
            // one province with at least one city, or get(0) fails.
            selectedProvince = 0;
            provinceId = provinces.provinces.get(0).provinceId;
            provinceName = provinces.provinces.get(0).provinceName;
            cityId = provinces.provinces.get(selectedProvince).cities.get(0).cityId;
            cityName = provinces.provinces.get(selectedProvince).cities.get(0).cityName;
            final ProvinceAdapter provinceAdapter = new ProvinceAdapter(context, provinces.provinces, this);
            provinceLv.setAdapter(provinceAdapter);
            // The city adapter copies the first province's cities, and ProvinceItemClickListener
            // later swaps them via setCities.
            final CityAdapter cityAdapter = new CityAdapter(context, provinces.provinces.get(selectedProvince).cities, this);
            cityLv.setAdapter(cityAdapter);
            // Each list waits for its first layout before it is scrolled to the Builder's current
            // selection.
            provinceLv.getViewTreeObserver().addOnGlobalLayoutListener(new ProvinceLayoutListener(this, provinceLv));
            cityLv.getViewTreeObserver().addOnGlobalLayoutListener(new CityLayoutListener(this, cityLv, provinces));
            provinceLv.setOnItemClickListener(new ProvinceItemClickListener(this, provinces, cityAdapter, provinceAdapter));
            cityLv.setOnItemClickListener(new CityItemClickListener(this, provinces, cityAdapter));
            // set the content view
            dialog.setContentView(layout);
            // The cancelable argument decides whether the dialog can be dismissed by back or
            // outside touch.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
