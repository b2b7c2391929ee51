/*
 * Flow-layout adapter that renders each AnswerMenuItem as a tile numbered from 1, with a finished
 * or unfinished background. Every tile gets an AnswerMenuItemClickListener that reads this
 * adapter's selectedIndex when clicked, so the value set through setSelectedIndex goes out with
 * the item number in the posted event.
 */
package com.galnerex.interactive.ui.adapter.answer.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevel.corelib.utils.XSResourceUtil;
import com.ixnevel.corelib.widget.flowlayout.FlowItemAdapter;
import com.galnerex.interactive.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerMenuAdapter extends FlowItemAdapter<AnswerMenuAdapter.AnswerMenuItem> {

    private List<AnswerMenuItem> items = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Stays -1 until setSelectedIndex is called; AnswerMenuGroupHandler calls it only for groups
     * with a title.
     */
    int selectedIndex = -1;
    
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public View getView(Context context, ViewGroup viewGroup, int position) {
        // Created from the first context seen and reused for later views.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        final LayoutInflater inflater = this.inflater;
        final ViewGroup parent = viewGroup;
        final int resource = R.layout.item_answer_menu_flow_item;
        final boolean attachToRoot = false;
        // A new view is inflated on every call; with attachToRoot false, the flow layout does the
        // adding to the parent.
        final View inflate = inflater.inflate(resource, parent, attachToRoot);
        final TextView tv = (TextView) inflate.findViewById(R.id.id_tv_interactive_answer_menu_flow_item);
        final AnswerMenuItem item = items.get(position);
        // Any exception while setting the label or background is caught and ignored, so the view
        // is still returned and still gets its click listener.
        try {
            // Item numbers start at 0, so number 0 is shown as "1".
            tv.setText(String.valueOf(item.number + 1));
            final int resId = item.finished ? R.drawable.bg_item_flow_item_finish : R.drawable.bg_item_flow_item_un_finish;
            final Drawable drawable = XSResourceUtil.getDrawableCompat(resId);
            XSResourceUtil.setDrawableCompat(tv, drawable);
        } catch (Exception e) {
        }
        tv.setOnClickListener(AnswerMenuItemClickListener.create(this, item));
        return inflate;
    }

    public void setItems(List<AnswerMenuItem> items) {
        // The adapter keeps its own list: the old items are dropped and the new ones copied in, so
        // later changes to the caller's list have no effect here.
        this.items.clear();
        this.items.addAll(items);
    }

    @Override public AnswerMenuItem getItem(int index) {
        return items.get(index);
    }

    public static class AnswerMenuItem {

        public int number;
        public boolean finished;
        public Object answer;

        public static AnswerMenuItem create() {
            return new AnswerMenuItem();
        }
    }
}
