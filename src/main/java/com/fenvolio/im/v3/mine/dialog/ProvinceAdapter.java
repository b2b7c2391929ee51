/*
 * Lists provinces for the picker's left column. The row whose id equals the Builder's provinceId
 * gets white text and a visible choice view. It works like CityAdapter: setProvinces copies the
 * list into the adapter's own field, and getCount and getView read that copy. A
 * notifyDataSetChanged call from ProvinceItemClickListener redraws the rows after the Builder's
 * provinceId changes.
 */
package com.fenvolio.im.v3.mine.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database.city.Province;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends ArrayAdapter {

    Context                   context;
    CityPickerDialog.Builder  builder;
    List<Province>            provinces;
    
    public ProvinceAdapter(Context context, List<Province> provinces, CityPickerDialog.Builder builder) {
        super(context, 0, provinces);
        this.context = context;
        this.builder = builder;
        setProvinces(provinces);
    }

    /**
     * A null list is ignored and the old copy stays. The constructor therefore needs a non-null
     * list, or getCount fails on the unset field.
     */
    public void setProvinces(List<Province> provinces) {
        if (provinces == null) {
            return;
        }
        this.provinces = new ArrayList<Province>();
        for (Province province : provinces) {
            this.provinces.add(province);
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return provinces.size();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Province item = provinces.get(position);
        // Rows are recycled, so both branches below must set both the color and the visibility.
        // Otherwise a stale highlight would carry over to another row.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.base_frame_item_list_province2, parent, false);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.name_txt);
        nameTv.setText(item.provinceName);
        View choiceView = convertView.findViewById(R.id.choice_view);
        if (item.provinceId == builder.provinceId) {
            nameTv.setTextColor(context.getResources().getColor(R.color.white));
            choiceView.setVisibility(View.VISIBLE);
        } else {
            nameTv.setTextColor(context.getResources().getColor(R.color.v3_g7));
            choiceView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
