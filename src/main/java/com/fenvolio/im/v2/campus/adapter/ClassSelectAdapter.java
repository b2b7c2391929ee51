/*
 * Lists classes for picking one and marks the row whose classId matches the selected id with a
 * visible choice view. setClasses swaps the data and redraws, while setSelectedClassId only
 * records the id.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v2.campus.bean.ClassmatesBean;

import java.util.ArrayList;
import java.util.List;

public class ClassSelectAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ClassmatesBean> classes;
    private String selectedClassId;

    public ClassSelectAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 给adapater列表赋值
     * @param list
     */
    public void setClasses(List<ClassmatesBean> list) {
        classes = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list becomes an empty one, so zero rows show until setClasses is called.
        if (classes == null) {
            classes = new ArrayList<>();
        }
        return classes.size();
    }

    @Override
    public Object getItem(int positon) {
        return classes.get(positon);
    }

    @Override
    public long getItemId(int positon) {
        return positon;
    }

    class ClassSelectViewHolder {
        public TextView className;
        public View choiceView;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ClassSelectViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.v2_item_list_score_class2, null);
            viewHolder = new ClassSelectViewHolder();
            viewHolder.className = (TextView) view.findViewById(R.id.txt_class);
            viewHolder.choiceView = view.findViewById(R.id.choice_view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ClassSelectViewHolder) view.getTag();
        }

        ClassmatesBean bean = classes.get(position);
        // An empty name leaves the recycled row's text as it was.
        if (!TextUtils.isEmpty(bean.getClassName())) {
            viewHolder.className.setText(bean.getClassName());
        }
        // The comparison is made on the bean's id, so a null selectedClassId marks no row; e.g. a
        // selected id of "12" shows the mark only on the row whose class id is "12".
        if(bean.getClassId().equals(selectedClassId)){
            viewHolder.choiceView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.choiceView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Does not notify the list; rows already on screen update only after notifyDataSetChanged or
     * setClasses.
     */
    public void setSelectedClassId(String selectedClassId) {
        this.selectedClassId = selectedClassId;
    }
}
