/*
 * Lists the cities of one province for the picker dialog and colors each row by whether its id
 * matches the city id held in the shared Builder. The adapter keeps its own copy of the list.
 * setCities replaces the rows when the province changes, and a notifyDataSetChanged call after the
 * Builder's cityId moves recolors them.
 */
package com.fenvolio.im.v3.mine.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database.city.City;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends ArrayAdapter {

    Context                   context;
    CityPickerDialog.Builder  builder;
    List<City>                cities;

    public CityAdapter(Context context, List<City> cities, CityPickerDialog.Builder builder) {
        super(context, 0, cities);
        this.context = context;
        this.builder = builder;
        setCities(cities);
    }

    /**
     * A null list is ignored and the previous rows stay. The constructor therefore needs a
     * non-null list, or getCount fails on the unset field.
     */
    public void setCities(List<City> cities) {
        if (cities == null) {
            return;
        }
        this.cities = new ArrayList<City>();
        for (City city : cities) {
            this.cities.add(city);
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return cities.size();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        City item = cities.get(position);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.base_frame_item_list_city2, parent, false);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.name_txt);
        nameTv.setText(item.cityName);
        // The highlight compares ids, not positions, so the marked row follows builder.cityId even
        // after the list is replaced.
        if (item.cityId == builder.cityId) {
            nameTv.setTextColor(context.getResources().getColor(R.color.v2_4aacee));
        } else {
            nameTv.setTextColor(context.getResources().getColor(R.color.v3_g7));
        }
        return convertView;
    }

}
