/*
 * Shows lettered answer choices as buttons in a grid and tracks the chosen ones as a string of
 * their lower-case codes. getView colors each button by asking isSelected whether its code appears
 * in that string. It also styles by displayMode: 0 draws round shapes and keeps one choice, while
 * any other value draws outlined shapes and lets choices pile up. setSelectedAnswers,
 * addSelectedAnswer and setDisplayMode each refresh the grid after changing state.
 */
package com.fenvolio.im.frame.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;

import java.util.List;

public class AnswerAdapter extends BaseAdapter {

    private List<Answer> answers;
    private LayoutInflater inflater;
    /**
     * Concatenated codes of the chosen answers, for example "ac"; null until something is set or
     * added.
     */
    private String selectedAnswers;
    /**
     * 0 means single choice with round buttons; any other value means multiple choice with
     * outlined buttons.
     */
    private int displayMode;

    public AnswerAdapter(List<Answer> answerList, Context context) {
        inflater = LayoutInflater.from(context);
        answers = answerList;
    }

    /**
     * Joins the codes of all answers in list order, so answers built from indexes 0 to 3 give
     * "abcd"; returns null, not an empty string, when the list is null or empty.
     */
    public String getAnswerLetters() {
        String result = null;

        if (answers != null && answers.size() != 0) {
            for (Answer answer : answers) {

                if (result == null) {
                    result = answer.code;
                } else {
                    result += answer.code;
                }

            }
        }
        return result;
    }

    public String getSelectedAnswers() {
        return selectedAnswers;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v2_item_grid_item_answer, null);
            holder = new ViewHolder2();
            holder.textView = (TextView) convertView.findViewById(R.id.btn_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        //show text button
        Answer type = answers.get(position);
        holder.textView.setText(type.label);
        // Both text color and background are set in each branch because a recycled button may
        // still carry the other state's look.
        if (isSelected(type.code)) {
            holder.textView.setTextColor(inflater.getContext().getResources().getColor(R.color.white));
            if (displayMode == 0) {
                holder.textView.setBackgroundResource(R.drawable.br_shape_round_bule);
            } else {
                holder.textView.setBackgroundResource(R.drawable.br_shape_line_5_bule);
            }
        } else {
            holder.textView.setTextColor(inflater.getContext().getResources().getColor(R.color.f2));
            if (displayMode == 0) {
                holder.textView.setBackgroundResource(R.drawable.br_shape_round_gray);
            } else {
                holder.textView.setBackgroundResource(R.drawable.br_shape_line_5_gray);
            }
        }

        return convertView;
    }

    /**
     * Substring test: with "ac" selected, codes "a" and "c" match and "b" does not.
     */
    public boolean isSelected(String code) {
        return selectedAnswers != null && selectedAnswers.contains(code);
    }

    public void setSelectedAnswers(String selectedMap) {
        this.selectedAnswers = selectedMap;
        notifyDataSetChanged();
    }

    /**
     * Null codes are ignored. In mode 0 the new code replaces the old selection, so adding "a"
     * then "c" leaves "c". In other modes it is appended, giving "ac", and a repeated code is
     * appended again rather than toggled off.
     */
    public void addSelectedAnswer(String code) {
        if (code == null) {
            return;
        }
        if (selectedAnswers == null) {
            selectedAnswers = code;
        } else {
            if (displayMode == 0) {
                selectedAnswers = code;
            } else {
                selectedAnswers += code;
            }
        }

        notifyDataSetChanged();
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        this.notifyDataSetChanged();
    }

    /**
     * Non-static inner class, so it is built through an adapter instance; index 0 to 7 maps to
     * label A to H and code a to h, and any other index leaves both fields null.
     */
    public class Answer {
        public String label;
        public String code;

        public Answer(int index) {
            switch (index) {
                case 0:
                    label = "A";
                    code = "a";
                    break;
                case 1:
                    label = "B";
                    code = "b";
                    break;
                case 2:
                    label = "C";
                    code = "c";

                    break;
                case 3:
                    label = "D";
                    code = "d";
                    break;
                case 4:
                    label = "E";
                    code = "e";
                    break;
                case 5:
                    label = "F";
                    code = "f";
                    break;
                case 6:
                    label = "G";
                    code = "g";
                    break;
                case 7:
                    label = "H";
                    code = "h";
                    break;
            }

        }

    }

    class ViewHolder2 {
        public TextView textView;
    }
}
