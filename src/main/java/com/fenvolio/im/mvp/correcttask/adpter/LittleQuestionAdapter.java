/*
 * List adapter for a strip of labels that tracks one selected row. Each row shows the item's label
 * text and turns it grey when any of three item flags is set. The row whose position equals
 * selectedIndex gets the highlight background. Callers change the selection through
 * setSelectedIndex, which redraws the list.
 */
package com.fenvolio.im.mvp.correcttask.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.mvp.correcttask.bean.LittleQuestionBean;

import java.util.List;

public class LittleQuestionAdapter extends BaseAdapter {
    private Context context;
    private List<LittleQuestionBean> questions;

    /**
     * -1 means no row is highlighted, since no position equals it.
     */
    private int selectedIndex = -1;

    /**
     * Redraws every visible row so the old highlight is cleared and the new one drawn; an index
     * past the list end simply highlights nothing.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public LittleQuestionAdapter(Context context, List<LittleQuestionBean> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        LittleQuestionHolder holder = null;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_question, null);
            holder = new LittleQuestionHolder();
            holder.numberView = view.findViewById(R.id.tex_number);
            holder.itemLayout = view.findViewById(R.id.lin_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (LittleQuestionHolder) view.getTag();
        }

        holder.numberView.setText(questions.get(position).getSubQuestionSign());

        // Any one of the three flags is enough for grey; the else branch resets recycled rows to
        // black.
        if (questions.get(position).isHaveCorrect() || questions.get(position).isHaveTeacherCorrect() || questions.get(position).isNoRespondence()) {
            holder.numberView.setTextColor(context.getResources().getColor(R.color.color_font_gray));
        } else {
            holder.numberView.setTextColor(context.getResources().getColor(R.color.color_font_balck));
        }

        // Both branches set a colour so a recycled row never keeps a stale highlight.
        if (selectedIndex == position) {
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.color_item_select));
        } else {
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }
        return view;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    class LittleQuestionHolder {
        private TextView numberView;
        private View itemLayout;
    }
}
