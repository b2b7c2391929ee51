/*
 * Shows subjects in a grid as text buttons. Each is drawn blue with a visible check image when its
 * selected flag is set, and gray without the image otherwise. The adapter keeps the caller's list,
 * so flipping a Subject's flag and calling notifyDataSetChanged redraws it.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;

import java.util.List;

public class SubjectGridAdapter2 extends ArrayAdapter {

    List<Subject> subjects;

    public SubjectGridAdapter2(Context context, List<Subject> subjects){
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // superclass's default row.
        super(context, 0, subjects);
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            // Inflated against the parent without attaching, so the grid's layout parameters
            // apply; no holder is kept, so both views are looked up on every bind.
            view = LayoutInflater.from(getContext()).inflate(R.layout.v2_item_grid_subject, viewGroup, false);
        }
        Subject subject = subjects.get(i);
        ImageView imageView = view.findViewById(R.id.img_choice);
        TextView textView = view.findViewById(R.id.subject_btn);
        textView.setText(subject.getName());
        if(subject.isSelected()){
            textView.setBackgroundResource(R.drawable.v2_br_subject_circle_blue);
            imageView.setVisibility(View.VISIBLE);
        }else{
            textView.setBackgroundResource(R.drawable.v2_br_subject_circle_gray);
            imageView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Name and selection flag of one subject; selected starts false.
     */
    public static class Subject{

        String name;
        boolean selected;

        public Subject(String name){
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
