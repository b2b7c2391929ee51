/*
 * Lists the topics of a course. Each row shows the topic name, a dot when the unfinished flag
 * equals 1, and a flag when the to-be-corrected count is positive. Clicks go to a
 * CourseClickListener built from the holder and that row's data, and it can reach the adapter's
 * listener through the holder's adapter field. The single view type is the layout resource id
 * itself.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.bean.SubjectCourseBean;

public class CourseAdapter extends SuperAdapterSimple<SubjectCourseBean.TopicData> {
    private final Context context;

    TopicClickListener listener;


    public CourseAdapter(Context context){
        this.context=context;
    }

    public void setListener(TopicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SuperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, so it is inflated directly.
        View view = LayoutInflater.from(context).inflate(viewType,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.v3_home_course_item;
    }

    public class ViewHolder extends SuperHolder{
        /**
         * Outer adapter reference for the click listener, which reads the adapter's listener
         * through it.
         */
        final CourseAdapter adapter = CourseAdapter.this;
        TextView dotView;
        TextView topicNameView;
        TextView flagView;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            dotView = (TextView) itemView.findViewById(R.id.tex_dot);
            topicNameView = (TextView) itemView.findViewById(R.id.tex_topic_name);
            flagView = (TextView) itemView.findViewById(R.id.tex_flag);
        }

        @Override
        public void bindPosition(int position) {
            final SubjectCourseBean.TopicData data = items.get(position);
            topicNameView.setText(data.getTopicName());
            // Only a value of exactly 1 shows the dot; any other value hides it. INVISIBLE keeps
            // the view's space in the layout, unlike GONE.
            if (data.getIsUnfinished()==1){
                dotView.setVisibility(View.VISIBLE);
            }else {
                dotView.setVisibility(View.INVISIBLE);
            }
            // Any positive count, such as 2, shows the flag; 0 or a negative count hides it.
            if (data.getIsToCorrected()>0){
                flagView.setVisibility(View.VISIBLE);
            }else {
                flagView.setVisibility(View.INVISIBLE);
            }

            // A new listener is created on each bind, so a recycled row's click refers to the data
            // it currently shows.
            itemView.setOnClickListener(new CourseClickListener(this, data));
        }
    }

    public interface TopicClickListener{
        void onTopicClick(SubjectCourseBean.TopicData topic);
    }
}
