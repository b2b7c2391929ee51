/*
 * Lists classes by name and marks the row whose class id equals selectedClassId, or the first row
 * when no id has been set. The constructor and setClasses copy the given classes into a private
 * list and addClasses appends; getClasses returns that list itself.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

import java.util.ArrayList;
import java.util.List;

public class ClassSelectAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<ClassData> classes;

    /**
     * Null until setSelectedClassId is called; null means the first row is shown as chosen.
     */
    private String selectedClassId;

    public ClassSelectAdapter( List<ClassData> classes, Context context) {

        inflater = LayoutInflater.from(context);
        this.classes = new ArrayList<>();

        for(ClassData cd:classes){
            this.classes.add(cd);
        }

    }

    public void addClasses(List<ClassData> classes){
        this.classes.addAll(classes);
        notifyDataSetChanged();
    }

    public void setClasses(List<ClassData> classes){
        this.classes = new ArrayList<>();

        for(ClassData cd:classes){
            this.classes.add(cd);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(classes != null) {
            return classes.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder2 {
        public TextView name;
        public View choiceView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 vh;

        if(convertView == null){

            convertView = inflater.inflate(R.layout.v2_item_list_score_class2,null);
            vh = new ViewHolder2();
            vh.name = (TextView) convertView.findViewById(R.id.txt_class);
            vh.choiceView = convertView.findViewById(R.id.choice_view);

            convertView.setTag(vh);

        }else {
            vh = (ViewHolder2) convertView.getTag();
        }

        ClassData cd = classes.get(position);
        vh.name.setText(cd.getClassName());

        // Reset first because rows are recycled; INVISIBLE keeps the marker's space in the layout,
        // unlike GONE.
        vh.choiceView.setVisibility(View.INVISIBLE);

        // without a selection the first class is marked
        if(selectedClassId == null){
            if(position == 0){
                vh.choiceView.setVisibility(View.VISIBLE);
            }
        }else {
            // getClassId must not be null here once a selection exists, since equals is called on
            // it; an id that matches no class leaves every row unmarked.
            if(cd.getClassId().equals(selectedClassId)){
                vh.choiceView.setVisibility(View.VISIBLE);
            }else {
                vh.choiceView.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Does not redraw: the caller must call notifyDataSetChanged for visible rows to show the new
     * choice, and passing null goes back to marking the first row.
     */
    public void setSelectedClassId(String id){
        selectedClassId = id;
    }

    public List<ClassData> getClasses() {
        return classes;
    }
}
