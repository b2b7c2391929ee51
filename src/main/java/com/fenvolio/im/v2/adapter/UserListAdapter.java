/*
 * Shows a list of UserData entries in which entries flagged as groups act as section headers with
 * a name and a count, and the rest are user rows. A user row shows its badges, the short names of
 * its subjects for user types 1 and 2, and, for any other type, a statistics button wired to a
 * listener for that user. The rows share one layout holding both a group section and a user
 * section, and getView hides both and then shows one. The adapter keeps its own copy of the data,
 * replaced by setData or extended by addData, and both refresh the list view.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.grade.GradeSubjectUtils;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseAdapter {

    /**
     * The adapter's own copy of the entries. setData and the constructor never keep the caller's
     * list.
     */
    private List<UserData> userList;
    Context context;


    public UserListAdapter(List<UserData> userList, Context context) {
        this.context = context;
        this.userList = new ArrayList<>();
        for (UserData data:userList)
            this.userList.add(data);
    }

    /**
     * Rebuilds the list as a new copy, so a list obtained earlier from getUserList no longer
     * matches the rows shown.
     */
    public void setData(List<UserData> userList) {
        this.userList = new ArrayList<>();
        for (UserData data:userList)
            this.userList.add(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userList != null ? userList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        UserViewHolder holder;
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.v2_item_list_class_user,null);
            holder = new UserViewHolder();
            holder.groupView = view.findViewById(R.id.group_view);
            holder.tagText = (TextView) view.findViewById(R.id.txt_tag);
            holder.numText = (TextView) view.findViewById(R.id.txt_num);
            holder.headEmpty = view.findViewById(R.id.head_empty);
            holder.itemView = view.findViewById(R.id.item_view);
            holder.photo = (ImageView) view.findViewById(R.id.chat_photo);
            holder.nameText = (TextView) view.findViewById(R.id.txt_name);
            holder.infoText = (TextView) view.findViewById(R.id.txt_info);
            holder.masterImg = (ImageView) view.findViewById(R.id.img_master);
            holder.blockImg = (ImageView) view.findViewById(R.id.img_block);
            holder.bothImg = (ImageView) view.findViewById(R.id.img_both);
            holder.userLine = view.findViewById(R.id.user_line);
            holder.overLine = view.findViewById(R.id.over_line);
            holder.typeImg = (ImageView) view.findViewById(R.id.user_type_img);
            holder.readyText = (TextView) view.findViewById(R.id.txt_ready);
            holder.statisticsBtn = view.findViewById(R.id.btn_statistics);
            view.setTag(holder);
        } else {
            holder = (UserViewHolder) view.getTag();
        }
        // Both sections are hidden first so a recycled view shows only the section chosen below.
        holder.groupView.setVisibility(View.GONE);
        holder.itemView.setVisibility(View.GONE);
        final UserData data = userList.get(position);

        // user type 6 is shown with the parent identity icon
        if(position == 0 && data.getUserType() == 6) {
            // Only the first row, and only when it is a type 6 user, shows the headEmpty view;
            // every other row hides it.
            holder.headEmpty.setVisibility(View.VISIBLE);
        } else {
            holder.headEmpty.setVisibility(View.GONE);
        }
        // A group entry reuses userName as its title and shows groupNum in parentheses, so 12
        // members become "(12)".
        if(data.isGroup()) {
            holder.groupView.setVisibility(View.VISIBLE);
            holder.tagText.setText(data.getUserName());
            holder.numText.setText("(" + data.getGroupNum() + ")");
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.nameText.setText(data.getUserName());
            if(data.getBlock() == 1) {
                holder.blockImg.setVisibility(View.VISIBLE);
            } else {
                holder.blockImg.setVisibility(View.GONE);
            }
            if(data.getIsBoth() == 1) {
                holder.bothImg.setVisibility(View.VISIBLE);
            } else {
                holder.bothImg.setVisibility(View.GONE);
            }
            // Each badge and the ready marker are shown only for the value 1 and are hidden
            // otherwise, which resets recycled views.
            if(data.getIsMaster() == 1) {
                holder.masterImg.setVisibility(View.VISIBLE);
            } else {
                holder.masterImg.setVisibility(View.GONE);
            }
            if(data.getIsReadyUser() == 1) {
                holder.readyText.setVisibility(View.VISIBLE);
            } else {
                holder.readyText.setVisibility(View.GONE);
            }

            ImageLoaderHelper.displayWithSizes(data.getUserPhoto(),holder.photo,R.drawable.v2_img_user_default,R.drawable.v2_img_user_default);

            // subjects are listed only for user types 1 and 2 (teacher identity)
            if(data.getSubjectStr() == null || (data.getUserType() != 1 && data.getUserType() != 2)) {
                holder.infoText.setVisibility(View.GONE);
            } else {
                // The subject string is read as comma-separated integer codes. Each code is mapped
                // through GradeSubjectUtils.subjectShortName and the results are joined with a
                // full-width comma, so "3,5" becomes "(N3，N5)", where N3 and N5 are the short
                // names. A code that fails to parse is logged and skipped, and an empty string
                // yields "()".
                String[] subjects = data.getSubjectStr().split(",");
                String subjectStr = "";
                for(String sub:subjects) {
                    try {
                        if(subjectStr.length() == 0) {
                            subjectStr = GradeSubjectUtils.subjectShortName(Integer.parseInt(sub));
                        } else {
                            subjectStr += "，" + GradeSubjectUtils.subjectShortName(Integer.parseInt(sub));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.verbose(e.toString());
                    }
                }
                holder.infoText.setText("(" + subjectStr + ")");
                holder.infoText.setVisibility(View.VISIBLE);
            }

            // Types 6, 1 and 2 hide the statistics button. Every other type shows it and attaches
            // a new StudyStatisticsClickListener holding this adapter and this row's data, so a
            // recycled button never acts on the user it showed before.
            switch (data.getUserType()) {
                case 6:
                    holder.typeImg.setImageResource(R.drawable.parent_identity);
                    holder.statisticsBtn.setVisibility(View.GONE);
                    break;
                case 2:
                case 1:
                    holder.typeImg.setImageResource(R.drawable.teacher_identity);
                    holder.statisticsBtn.setVisibility(View.GONE);
                    break;
                default:
                    holder.typeImg.setImageResource(R.drawable.base_not_img);
                    holder.statisticsBtn.setVisibility(View.VISIBLE);
                    holder.statisticsBtn.setOnClickListener(new StudyStatisticsClickListener(this,data));
                    break;
            }

        }

        // Because && binds tighter than ||, this reads as "last row, or a user row followed by a
        // group". Those rows get overLine and all others get userLine. The last-row check comes
        // first, so position + 1 is never read past the end. For the rows group, user, user,
        // group, user, indexes 2 and 4 get overLine and indexes 0, 1 and 3 get userLine.
        if(position == getCount() - 1 || !data.isGroup() && userList.get(position + 1).isGroup()) {
            holder.userLine.setVisibility(View.GONE);
            holder.overLine.setVisibility(View.VISIBLE);
        } else {
            holder.userLine.setVisibility(View.VISIBLE);
            holder.overLine.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Appends after the existing rows, keeps duplicates, then refreshes.
     */
    public void addData(List<UserData> data) {
        this.userList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<UserData> getUserList() {
        return userList;
    }

    /**
     * Caches the child views of one inflated row, so findViewById runs only on inflation.
     */
    class UserViewHolder {
        public View groupView;
        public TextView tagText;
        public TextView numText;
        public View headEmpty;
        public View itemView;
        public ImageView photo;
        public TextView nameText;
        public TextView infoText;
        public ImageView blockImg;
        public ImageView bothImg;
        public ImageView masterImg;
        public TextView readyText;
        public View userLine;
        public View overLine;
        public ImageView typeImg;

        public View statisticsBtn;
    }
}
