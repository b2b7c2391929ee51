/*
 * Supplies rows for a list of projects and tracks a single selection. setSelectedPosition stores
 * the index and the matching project id, then redraws. getView paints the selected row with a blue
 * frame, blue text and a visible icon, and every other row in gray. Each row's content area gets
 * an ItemClickListener that calls back into setSelectedPosition.
 */
package com.fenvolio.im.mvp.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.mvp.login.bean.ThirdProjectBean;

import java.util.List;

public class  ProjectAdapter extends BaseAdapter{

    private List<ThirdProjectBean.ThirdProjectData> projects;

    private Context context;

    /**
     * Mirrors selectedPosition as a project id; -1 means nothing is selected.
     */
    private long selectedProjectId = -1;

    //选中的position
    int selectedPosition = -1;

    public ProjectAdapter(List<ThirdProjectBean.ThirdProjectData> projects, Context context) {
        this.projects = projects;
        this.context = context;
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 viewHolder;
        // Views are inflated only when no recycled view is passed in; the holder is kept as the
        // view's tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            // Large screens use the horizontal item layout and others the vertical one; the choice
            // happens only at inflation, so a recycled view keeps its layout.
            if (ScreenUtils.isLargeScreen(context)){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_project_hor,null);
            }else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_project_ver,null);
            }
            viewHolder = new ViewHolder2();
            viewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.img_select);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.tex_content);
            viewHolder.contentLayout = convertView.findViewById(R.id.rel_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        ThirdProjectBean.ThirdProjectData projectData = projects.get(position);
        // A null entry leaves the recycled row's old text in place.
        if (projectData != null) {
            viewHolder.contentText.setText(projectData.getProjectName());
        }

        if (selectedPosition == position) {
            viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_frame_blue_third_project);
            viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.color_third_blue));
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_frame_gray_third_project);
            if (ScreenUtils.isLargeScreen(context))
                viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.color_third_black));
            else
                viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.v3_g6));
            viewHolder.selectIcon.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind because recycled views move between positions
        // and must carry the current index.
        viewHolder.contentLayout.setOnClickListener(new ItemClickListener(this, position));

        return convertView;
    }

    //更新
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Passing -1 clears both fields; any other value must be a valid index, since projects.get
        // throws otherwise.
        if (position != -1) {
            selectedProjectId = projects.get(position).getProjectId();
        } else {
            selectedProjectId = -1;
        }
        // Redraws the visible rows so the old selection loses its highlight and the new one gains
        // it.
        notifyDataSetChanged();
    }

    //获取选中的itemId
    public long getSelectedProjectId() {
        return selectedProjectId;
    }



    class ViewHolder2 {
        private ImageView selectIcon;
        private TextView contentText;
        private View contentLayout;
    }
}
