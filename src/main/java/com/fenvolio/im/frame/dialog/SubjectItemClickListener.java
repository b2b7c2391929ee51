/*
 * Toggles the selection of the tapped subject and redraws the grid. The position i indexes the
 * same list the adapter was built from, so grid cells and list entries line up one to one.
 */
package com.fenvolio.im.frame.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v2.adapter.SubjectGridAdapter2;

import java.util.List;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {

    final SubjectDialog.Builder builder;
    final List<SubjectGridAdapter2.Subject> subjects;
    final SubjectGridAdapter2 adapter;

    SubjectItemClickListener(SubjectDialog.Builder builder, List<SubjectGridAdapter2.Subject> subjects, SubjectGridAdapter2 adapter) {
        this.builder = builder;
        this.subjects = subjects;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        SubjectGridAdapter2.Subject subject = subjects.get(i);
        if(subject.isSelected()){
            subject.setSelected(false);
        }else{
            subject.setSelected(true);
        }
        // Without this call the adapter would not rebind, and the cell would keep its old look.
        adapter.notifyDataSetChanged();
    }

}
