/*
 * Opens ShowRemindList with isCC set to true when the tapped row is a reply of type -1; taps on
 * rows of any other type do nothing.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v2.show.ShowRemindList;

/*package*/ class PersonShowItemClickListener implements AdapterView.OnItemClickListener {

    private final PersonShowFragment fragment;

    /*package*/PersonShowItemClickListener(PersonShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are one ahead of the adapter's replies, so one is subtracted; a tap on
        // position 0 would ask for index -1.
        if (fragment.adapter.getReplies().get(position - 1).getReplyType() != -1) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ShowRemindList.class);
        intent.putExtra("isCC", true);
        fragment.startActivity(intent);
    }

}
