/*
 * Lists cities by name in a picker and highlights the one whose ID matches the selectedCityId
 * currently held by the dialog builder.
 */
package com.fenvolio.im.frame.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database.city.City;
import com.fenvolio.im.frame.dialog.CityPickerDialog.ConfirmDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends ArrayAdapter {
    List<City> cities;
    ConfirmDialogBuilder selectedType;
    Context context;

    public CityAdapter(Context context, List<City> cities, ConfirmDialogBuilder selectedType) {
        // ArrayAdapter keeps this original list, which getItem still reads since it isn't
        // overridden, while getCount and getView read the copy made by setCities.
        super(context, 0, cities);
        this.context = context;
        this.selectedType = selectedType;
        setCities(cities);
    }

    public void setCities(List<City> cities) {
        // A null list is ignored and the previous list stays in place.
        if (cities == null) {
            return;
        }
        this.cities = new ArrayList<>();
        for (City city : cities) {
            this.cities.add(city);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        City city = cities.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.base_frame_item_list_city, parent, false);
        }

        TextView nameTxt = (TextView) convertView.findViewById(R.id.name_txt);
        nameTxt.setText(city.cityName);
        // The builder's field is read on every bind, so after it changes, a notifyDataSetChanged
        // call is enough to move the highlight.
        if (city.cityId == selectedType.selectedCityId) {
            nameTxt.setTextColor(context.getResources().getColor(R.color.v2_4aacee));
        } else {
            nameTxt.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

}
