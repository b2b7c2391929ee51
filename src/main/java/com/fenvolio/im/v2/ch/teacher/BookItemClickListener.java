/*
 * Routes taps in BookActivity's book tree list by the tapped item's type. Type 1 entries expand or
 * collapse in place. Type 2 entries pick a book, send it back to LessonActivity and close the
 * picker. Other types are ignored.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v2.adapter.BookVersionAdapter.TreeItem2;

class BookItemClickListener implements AdapterView.OnItemClickListener {

    final BookActivity activity;

    BookItemClickListener(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes visibleItems, so the adapter must be showing exactly that list.
        // setItems below keeps the two aligned after a toggle.
        TreeItem2 it = this.activity.visibleItems.get(i);
        switch (it.getItemType()) {
            case 1:
                this.activity.toggleBookItem(i);
                this.activity.bookAdapter.setItems(this.activity.visibleItems);
                return;
            case 2:
                this.activity.selectBook(it.getLabel());
                Intent lessonIntent = new Intent(this.activity.getActivity(), LessonActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP the LessonActivity below
                // receives the book through onNewIntent instead of a new copy starting.
                lessonIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The chosen label becomes the material id carried in the extra that
                // LessonActivity.onNewIntent reads back.
                this.activity.subjectData.setMaterialId(it.getLabel());
                lessonIntent.putExtra("subjectListData", this.activity.subjectData);
                this.activity.startActivity(lessonIntent);
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
