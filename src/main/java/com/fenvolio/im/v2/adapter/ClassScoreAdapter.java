/*
 * Lists classes, each with a grid of its subjects, and forwards subject picks through an
 * OnSubjectClickListener. Classes are copied into a private list by the constructor and setClasses
 * and appended by addClasses. Each bind builds a new SubjectAdapter over the class's subject list
 * and sets a SubjectItemClickListener that is given this adapter and the class; the listener
 * passed to the constructor is kept in a package-visible field.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

import java.util.ArrayList;
import java.util.List;

public class ClassScoreAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    List<ClassData> classes;

    /**
     * Package-visible, so classes in this package that hold this adapter can read it.
     */
    OnSubjectClickListener listener;

    public interface OnSubjectClickListener{
        /**
         * Carries the class id together with the chosen subject's id and name.
         */
        public void onSubjectSelected(String classId,String subjectId,String subjectName);
    }

    public ClassScoreAdapter(List<ClassData> classes, Context context,OnSubjectClickListener listener) {

        inflater = LayoutInflater.from(context);
        this.classes = new ArrayList<>();

        for(ClassData cd:classes){
            this.classes.add(cd);
        }
        this.listener = listener;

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
        public GridView subjectGrid;
        public TextView className;
        private View lastDivider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 vh;

        if(convertView == null){

            convertView = inflater.inflate(R.layout.v2_item_list_score_class,null);
            vh = new ViewHolder2();

            vh.subjectGrid = (GridView) convertView.findViewById(R.id.grid_subject);
            vh.className = (TextView) convertView.findViewById(R.id.txt_class);
            vh.lastDivider = convertView.findViewById(R.id.last_one);
            convertView.setTag(vh);

        }else {
            vh = (ViewHolder2) convertView.getTag();
        }

        final  ClassData cd = classes.get(position);

        // A null or empty subject list hides the grid instead of showing an empty one.
        if(cd.getSubjectList() != null && cd.getSubjectList().size() != 0){

            vh.subjectGrid.setVisibility(View.VISIBLE);

            // A new adapter and click listener are made on every bind, since a recycled row may
            // now show a different class.
            SubjectAdapter adapter = new SubjectAdapter(inflater.getContext(),cd.getSubjectList());
            vh.subjectGrid.setAdapter(adapter);

            vh.subjectGrid.setOnItemClickListener(new SubjectItemClickListener(this,cd));

        }else {
            vh.subjectGrid.setVisibility(View.GONE);
        }
        vh.className.setText(cd.getClassName());

        // Only the last row shows the trailing divider; with 3 classes that is position 2, and the
        // other rows must reset it because views are recycled.
        if(position == getCount()-1){
            vh.lastDivider.setVisibility(View.VISIBLE);
        }else {
            vh.lastDivider.setVisibility(View.GONE);
        }

        return convertView;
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

    public List<ClassData> getClasses() {
        return classes;
    }
}
