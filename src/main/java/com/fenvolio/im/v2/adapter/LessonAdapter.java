/*
 * Lists lessons by name, one text row each, from the adapter's own copy of the given list.
 * addLessons appends lessons and setLessons replaces them, and both redraw the list; getLessons
 * exposes the held list. Rows reuse their text view through a holder kept in the tag.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.BookListBean;

import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends BaseAdapter {

    private List<BookListBean.BookListData.BookData> lessons;
    private LayoutInflater inflater;

    /**
     * Copies tree entry by entry so the caller's list stays separate; a null tree throws.
     */
    public LessonAdapter(List<BookListBean.BookListData.BookData> tree, Context context) {
        inflater = LayoutInflater.from(context);
        lessons = new ArrayList<>();
        for ( BookListBean.BookListData.BookData item : tree ) {
            lessons.add(item);
        }
    }

    /**
     * Appends to the held list in order, keeping duplicates, then redraws; a null tree throws.
     */
    public void addLessons(List<BookListBean.BookListData.BookData> tree) {
        lessons.addAll(tree);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a fresh copy rather than clearing the old list, so a list taken earlier from
     * getLessons no longer tracks the adapter.
     */
    public void setLessons(List<BookListBean.BookListData.BookData> items) {
        lessons = new ArrayList<>();
        for (BookListBean.BookListData.BookData item : items) {
            lessons.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (lessons != null) {
            return lessons.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LessonViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v2_teacher_book_leasson, null);
            holder = new LessonViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (LessonViewHolder) convertView.getTag();
        }
        BookListBean.BookListData.BookData lesson = lessons.get(position);
        holder.nameView.setText(lesson.getLessonName());

        return convertView;
    }

    public List<BookListBean.BookListData.BookData> getLessons() {
        return lessons;
    }

    class LessonViewHolder {
        public TextView nameView;
    }
}
