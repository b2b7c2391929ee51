/*
 * Shows task types as outlined buttons in a grid, drawing each one white on a blue outline when
 * its isChoice flag is set and gray otherwise. The adapter keeps the caller's list by reference.
 * Flipping isChoice on an item and then calling notifyDataSetChanged is how a selection is shown.
 */
package com.fenvolio.im.frame.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;

import java.util.List;

public class TaskTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<TaskResultBean.ItemType> taskTypes;

    public TaskTypeAdapter(List<TaskResultBean.ItemType> tasks, Context context) {
        inflater = LayoutInflater.from(context);
        this.taskTypes = tasks;
    }

    public List<TaskResultBean.ItemType> getTaskTypes() {
        return taskTypes;
    }

    @Override
    public int getCount() {
        // Throws if the list passed to the constructor was null.
        return taskTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return taskTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // Only fresh rows are inflated and get their TextView cached in the tag; recycled rows
        // reuse it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v2_item_grid_item_type, null);
            holder = new ViewHolder2();
            holder.textView = (TextView) convertView.findViewById(R.id.btn_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        //show text button
        TaskResultBean.ItemType type = taskTypes.get(position);
        holder.textView.setText(type.getItemTag());
        // Color and background are both set in each branch so a recycled button never keeps the
        // other state's look.
        if (type.isChoice) {
            holder.textView.setTextColor(inflater.getContext().getResources().getColor(R.color.white));
            holder.textView.setBackgroundResource(R.drawable.br_shape_line_5_bule);
        } else {
            holder.textView.setTextColor(inflater.getContext().getResources().getColor(R.color.f2));
            holder.textView.setBackgroundResource(R.drawable.br_shape_line_5_gray);
        }

        return convertView;
    }

    class ViewHolder2 {
        public TextView textView;
    }
}
