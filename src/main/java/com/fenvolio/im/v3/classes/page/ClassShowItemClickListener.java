/*
 * Listens for taps on class show rows and opens ShowRemindList, with the isCC flag set, for
 * matching rows.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v2.show.ShowRemindList;

/**
 * Only rows with reply type -1 open the CC remind list. The list has a header row, so the adapter
 * index is position minus one.
 */
class ClassShowItemClickListener implements AdapterView.OnItemClickListener {
    final ClassShowFragment fragment;

    ClassShowItemClickListener(ClassShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: a tap at position 3 reads adapter reply 2, and only if its type is exactly -1
        // does the code go on to start the activity.
        if (fragment.adapter.getReplies().get(position - 1).getReplyType() != -1) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ShowRemindList.class);
        // This listener always passes true under the key isCC.
        intent.putExtra("isCC", true);
        fragment.startActivity(intent);
    }
}
