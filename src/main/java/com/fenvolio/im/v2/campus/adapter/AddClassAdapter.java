/*
 * Backs a list of classes the student can join, showing each row as joined or not yet joined and
 * driving the join flow. A tap on a row's add area goes through ClassItemClickListener to
 * showReminderDialog. That dialog's confirm button (DialogConfirmListener) calls requestJoinClass,
 * which posts a signed request whose reply AddClassCallback handles. Those helpers read the
 * package-private activity, classes and TAG fields. AddClassCallback also flips the joined flag of
 * the row at the saved position and refreshes the list.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.http.HttpRequest;
import com.fenvolio.im.v2.campus.bean.ClassmatesBean;
import com.fenvolio.im.v2.campus.bean.SchoolBean;
import com.lidroid.xutils.http.RequestParams;
import app.codec.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddClassAdapter extends BaseAdapter {
    /**
     * Log prefix that AddClassCallback puts before the raw server reply.
     */
    final String TAG = AddClassAdapter.class.getSimpleName();
    /**
     * 上下文
     */
    Activity activity;
    /**
     * 布局构建器
     */
    private LayoutInflater inflater;
    /**
     * 班级list
     */
    List<ClassmatesBean> classes;

    /**
     * 该学生的学校
     */
    private SchoolBean school;




    public AddClassAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // Lazily swaps a null list for an empty one, so the list shows zero rows before setClasses
        // is called; getItem and getView rely on the list being non-null after that.
        if (classes == null) {
            classes  = new ArrayList<>();
        }
        return classes.size();
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddClassViewHolder viewHolder;
        // Holder recycling: a new row is inflated and its four views are looked up once, then
        // reused through the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v2_campus_activity_add2_class_item, null);
            viewHolder = new AddClassViewHolder();
            viewHolder.className = (TextView) convertView.findViewById(R.id.add2class_item_class_name);
            viewHolder.addText = (TextView) convertView.findViewById(R.id.add2class_item_class_add);
            viewHolder.addLayout = (LinearLayout) convertView.findViewById(R.id.add2class_item_class_add_lin);
            viewHolder.addIcon = (ImageView) convertView.findViewById(R.id.add2class_item_class_add_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AddClassViewHolder) convertView.getTag();
        }
        ClassmatesBean bean = classes.get(position);
        // An empty name leaves the text the recycled row already shows.
        if (!TextUtils.isEmpty(bean.getClassName())) {
            viewHolder.className.setText(bean.getClassName());
        }
        // Both branches set text, colour, icon visibility and background, so a recycled row never
        // keeps the other state's look; a background colour of 0 is fully transparent.
        if (bean.isJoinClass()) {
            viewHolder.addText.setText(activity.getString(R.string.add2class_item_hasAdd));
            viewHolder.addText.setTextColor(Color.GRAY);
            viewHolder.addIcon.setVisibility(View.GONE);
            viewHolder.addLayout.setBackgroundColor(0);
        } else {
            viewHolder.addText.setText(activity.getString(R.string.add2class_item_noAdd));
            viewHolder.addIcon.setVisibility(View.VISIBLE);
            viewHolder.addText.setTextColor(activity.getResources().getColor(R.color.campus_add2class_item_class_add));
            viewHolder.addLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.v2_campus_add2class_add_bg));
        }
        // A new listener is bound on every call so it carries this row's bean and position; the
        // listener itself ignores clicks on joined rows.
        viewHolder.addLayout.setOnClickListener(new ClassItemClickListener(this, bean, position));
        return convertView;
    }

    static class AddClassViewHolder {
        public TextView className;
        public TextView addText;
        public LinearLayout addLayout;
        public ImageView addIcon;
    }

    /**
     * Stores the caller's list itself rather than a copy and redraws; later changes to that list
     * show only after another notify.
     */
    public void setClasses(List<ClassmatesBean> classes) {
        this.classes = classes;
        this.notifyDataSetChanged();
    }

    public void setSchool(SchoolBean school) {
        this.school = school;
    }

    /*
    Signs the join-class request and posts it; the reply is handled by AddClassCallback.
     */
    public void requestJoinClass(final Activity activity, ClassmatesBean bean, int position) {
        // Missing preferences fall back to 0 for the ids and user type and to an empty name, so
        // the request goes out with "0" or "" instead of failing here.
        final String schoolId = String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0));
        final String uType = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 0));
        final String gradeId = String.valueOf(PreferenceUtils.getInt2(activity, "gradeId", 0));
        final String realName = String.valueOf(PreferenceUtils.getString2(activity, "realName", ""));
        final String jid = UserInfoUtil.getJid(C2HW_Application.getAppContext());
        final String time = String.valueOf(System.currentTimeMillis());

        // This map holds the same seven name/value pairs the request carries and is what
        // SignUtil.sign receives, along with the session's addClassByIdPath; a field added to the
        // request but not here is left out of the sign input.
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        stringStringHashMap.put("jid", jid);
        stringStringHashMap.put("userType", uType);
        stringStringHashMap.put("classId", bean.getClassId());
        stringStringHashMap.put("gradeId", gradeId);
        stringStringHashMap.put("realName", realName);
        stringStringHashMap.put("schoolId", schoolId);
        stringStringHashMap.put("time", time);

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("jid", jid);
        params.addQueryStringParameter("userType", uType);
        params.addQueryStringParameter("classId", bean.getClassId());
        params.addQueryStringParameter("gradeId", gradeId);
        params.addQueryStringParameter("schoolId", schoolId);
        // realName is the one field sent in the body; the rest, including sign, go in the query
        // string.
        params.addBodyParameter("realName", realName);
        params.addQueryStringParameter("time", time);
        params.addQueryStringParameter("sign", SignUtil.sign(SessionManager.getSession(activity.getApplicationContext()).addClassByIdPath,
                stringStringHashMap));
        // The loading screen opened here is closed by AddClassCallback in both onSuccess and
        // onFailure.
        LoadingProgressHelper.startLoadingActivity(activity);
        HttpRequest.post(activity, SessionManager.getSession(activity.getApplicationContext()).addClassByIdUrl
            , params, new AddClassCallback(this, activity, position));
    }

    void showReminderDialog(final int position) {
        // Counts the classes already joined: with none, the first reminder text is shown,
        // otherwise the second; e.g. three classes with one joined gives hasAdd 1 and reminder2.
        int hasAdd = 0;
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isJoinClass()) {
                hasAdd++;
            }
        }
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
        if (hasAdd == 0) {
            builder.setMessage(activity.getString(R.string.add2class_reminder1));
        } else {
            builder.setMessage(activity.getString(R.string.add2class_reminder2));
        }
        // The confirm listener gets the position so it can fetch the class from the adapter's list
        // when the button is pressed.
        builder.setPositiveButton("确定", new DialogConfirmListener(this, position));
        builder.setNegativeButton("取消", new DialogCancelListener(this)).create().show();
    }


}
