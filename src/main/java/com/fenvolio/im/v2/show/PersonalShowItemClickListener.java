/*
 * Opens OneShowActivity for a tapped show, passing the matching adapter reply's id as "dynamicId"
 * and the activity's isCc flag as "isCC".
 */
package com.fenvolio.im.v2.show;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class PersonalShowItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalShowActivity activity;

    PersonalShowItemClickListener(PersonalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has two header rows before the first item
        int clickedIndex = position - 2;
        // Taps on the header rows give -2 or -1 and are ignored; position 2 maps to index 0, the
        // first reply.
        if (clickedIndex < 0) {
            return;
        }
        Intent showIntent = new Intent(this.activity.getActivity(), OneShowActivity.class);
        showIntent.putExtra("dynamicId", this.activity.adapter.getReplies().get(clickedIndex).getReplyId());
        showIntent.putExtra("isCC", this.activity.isCc);
        this.activity.startActivity(showIntent);
    }
}
