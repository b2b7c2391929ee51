/*
 * Shows a grid of subjects taken from the subject string array and reports the chosen ones.
 * create() builds one Subject list that the grid adapter, the item-click listener and the confirm
 * listener all share, so the toggles made in the grid are exactly what the confirm button reads.
 * Each create() call starts from a fresh list with nothing selected.
 */
package com.fenvolio.im.frame.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.fenvolio.im.R;
import com.fenvolio.im.v2.adapter.SubjectGridAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义对话框
 */
public class SubjectDialog extends Dialog {

    public SubjectDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Receives the chosen subjects as one-based positions joined by commas, such as "2,5".
     */
    public interface SubjectChosenListener{
        public void onSubjectChosen(String subjects);
    }

    public static class Builder {


        Activity activity;


        /**
         * Must be set through setListener before the confirm button is clicked.
         */
        SubjectChosenListener listener;

        public Builder(Activity context) {
            this.activity = context;
        }

        public Builder setListener(SubjectChosenListener listener) {
            this.listener = listener;
            return this;
        }

        @SuppressLint("Override")
        public SubjectDialog create() {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog is created first so the button listeners built below can hold it.
            final SubjectDialog dialog = new SubjectDialog(activity, R.style.frame_dialog_normal_style);
            View layout = inflater.inflate(R.layout.base_frame_dialog_subject, null);


            // Grid order follows this array, and the positions reported on confirm count from it.
            String[] subjectStrings = activity.getResources().getStringArray(R.array.subject);
            final List<SubjectGridAdapter2.Subject> subjects = new ArrayList<>();
            for(String subjectString:subjectStrings){
                SubjectGridAdapter2.Subject subject = new SubjectGridAdapter2.Subject(subjectString);
                subjects.add(subject);
            }

            GridView gridView = (GridView) layout.findViewById(R.id.grid_subject);
            SubjectGridAdapter2 gridAdapter = new SubjectGridAdapter2(activity, subjects);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new SubjectItemClickListener(this, subjects, gridAdapter));

            dialog.addContentView(layout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((Button) layout.findViewById(R.id.positiveButton)).setText(activity.getResources().getString(R.string.dialog_choice_n));
            layout.findViewById(R.id.positiveButton).setOnClickListener(
                    new SubjectCancelListener(this, dialog));
            ((Button) layout.findViewById(R.id.negativeButton))
                    .setText(activity.getResources().getString(R.string.dialog_choice_y));
            // The view with id negativeButton carries the dialog_choice_y label and runs the
            // confirm logic.
            layout.findViewById(R.id.negativeButton).setOnClickListener(
                    new SubjectConfirmListener(this, subjects, dialog));
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
