/*
 * Shows the parent home screen. initViews binds the header, the bind-child prompt and the child
 * study entries, attaches a listener object to each, starts a frame animation and calls
 * loadParentData, whose reply goes to ParentHomeCallback. updateParentInfo writes the bind status
 * and child name to preferences, then calls refreshHeader, which reads them back, so preferences
 * are the state shared by the reply and the header. The app_mode preference splits behaviour: mode
 * 0 can show the bind prompt and makes the header clickable, while other modes hide two buttons
 * and show a settings button.
 */
package com.fenvolio.im.v2.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.view.sroll.HeadSelfLinearLayout;
import com.fenvolio.im.frame.xhttp.bean.ParentHPBean;

/**
 * 首页-家长
 */

public class ParentFragment extends Fragment {
    ImageView photoImage;
    ImageView loadingImage;
    ImageView loadingImage2;
    ImageView errorAgainImage;
    TextView nameText;
    /**
     * Handed to baseView as its head view; in app_mode 0 it also opens MineInfoClickListener.
     */
    View headView;
    //绑定孩子提示
    View bindChildView;
    //点击绑定孩子按钮
    View bindChildButton;
    //活动按钮
    View activityButton;
    //所有home页面的view
    HeadSelfLinearLayout baseView;
    //底部子女学习数据块view
    View studyFrameView;
    //子女校内在线学习按钮
    View schoolStudyButton;
    //子女进校在线学习按钮
    View outschoolStudyButton;
    //子女自学按钮
    View netStudyButton;
    //子女校内在线未完成作业按钮
    View schoolTaskUnfinButton;
    //子女进校在线未完成作业按钮
    View outschoolTaskUnfinButton;
    //子女校内在线未完成作业数字
    TextView schoolTaskNumText;
    //子女进校在线未完成作业数字
    TextView outschoolTaskNumText;
    //了解子女在线学习的提示语显示
    TextView childInfoHintText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_bottom_fragment_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }



    /**
     * 加载家长页数据
     */
    public void loadParentData() {
        // Each call sends a fresh request; ParentHomeCallback, holding this fragment, takes the
        // reply.
        ApiRequests2.getParentHomePage(getActivity(), new ParentHomeCallback(this));
    }

    /**
     * 刷新头像数据
     */
    public void refreshHeader() {
        // A missing photo yields null, and v2_img_user_default is passed for both drawable
        // arguments.
        String photo = PreferenceUtils.getString2(getActivity(), "photo", null);
        ImageLoaderHelper.displayWithSizes(photo, photoImage, R.drawable.v2_img_user_default, R.drawable.v2_img_user_default);
        //当子女姓名为空时，显示家长账号
        String name = PreferenceUtils.getString2(getActivity(), "childName", "");
        // Falls back to user_name when childName is empty, the literal text null, or 未填; for
        // example, a stored childName of null shows user_name followed by tag_partent.
        if (name.length() == 0 || name.equals("null") || name.equals("未填")) {
            name = PreferenceUtils.getString2(getActivity(), "user_name", "");
        }
        nameText.setText(name + getString(R.string.tag_partent));
        // The prompt is touched only in app_mode 0; a missing key gives -1, which leaves it
        // unchanged.
        if (PreferenceUtils.getInt2(getActivity().getApplicationContext(), "app_mode", -1) == 0) {
            if (PreferenceUtils.getInt2(getActivity(), "childBind", 0) == 0) {
                bindChildView.setVisibility(View.VISIBLE);
            } else {
                bindChildView.setVisibility(View.GONE);
            }
        }
    }

    private void initViews(View view) {
        errorAgainImage = (ImageView) view.findViewById(R.id.img_error_again);
        loadingImage2 = (ImageView) view.findViewById(R.id.img_loading_2);
        loadingImage = (ImageView) view.findViewById(R.id.img_loading);
        photoImage = (ImageView) view.findViewById(R.id.img_photo);
        nameText = (TextView) view.findViewById(R.id.txt_name);
        headView = view.findViewById(R.id.head_view);
        bindChildView = view.findViewById(R.id.bind_child);
        bindChildButton = view.findViewById(R.id.bind_child_bt);
        activityButton = view.findViewById(R.id.btn_activity);
        studyFrameView = view.findViewById(R.id.view_study_frame);
        schoolStudyButton = view.findViewById(R.id.btn_school_study);
        outschoolStudyButton = view.findViewById(R.id.btn_outsch_study);
        netStudyButton = view.findViewById(R.id.btn_net_study);
        schoolTaskUnfinButton = view.findViewById(R.id.btn_school_task_unfin);
        outschoolTaskUnfinButton = view.findViewById(R.id.btn_outsch_task_unfin);
        schoolTaskNumText = (TextView) view.findViewById(R.id.sch_task_num);
        outschoolTaskNumText = (TextView) view.findViewById(R.id.outsch_task_num);
        childInfoHintText = (TextView) view.findViewById(R.id.child_info_hint);

        // baseView gets headView and a real height of 150 dp converted to pixels, and
        // LoadingBackListener receives its head-back events.
        baseView = (HeadSelfLinearLayout) view.findViewById(R.id.base_view);
        baseView.setHeadView(headView);
        baseView.setRealHeight(DensityUtil2.dpToPx(getActivity(), 150f));
        baseView.setOnHeadBackListener(new LoadingBackListener(this));

        if (PreferenceUtils.getInt2(getActivity().getApplicationContext(), "app_mode", -1) == 0) {
            headView.setOnClickListener(new MineInfoClickListener(this));
            photoImage.setOnClickListener(new MineInfoOtherClickListener(this));
        } else {
            //进校版设置按钮
            View p = view.findViewById(R.id.btn_p);
            // INVISIBLE keeps the button's layout space, unlike GONE.
            p.setVisibility(View.INVISIBLE);
            View settingButton = view.findViewById(R.id.btn_setting);

            //进校版家长隐藏自学模式按钮
            netStudyButton.setVisibility(View.GONE);
            settingButton.setVisibility(View.VISIBLE);
            settingButton.setOnClickListener(new NormalClickListener(this));
        }
        //活动
        activityButton.setOnClickListener(new ActivitiesClickListener(this));
        //进入校内在线
        schoolStudyButton.setOnClickListener(new SchoolStudyClickListener(this));
        //进入进校在线
        outschoolStudyButton.setOnClickListener(new OutschoolStudyClickListener(this));
        //进入自学模式
        netStudyButton.setOnClickListener(new SelfStudyClickListener(this));
        //进入校内在线 未完成作业
        schoolTaskUnfinButton.setOnClickListener(new ParentUnfinishedTaskClickListener(this));
        //进入进校在线 未完成作业
        outschoolTaskUnfinButton.setOnClickListener(new OpenUnfinishedTaskClickListener(this));
        //绑定孩子
        bindChildButton.setOnClickListener(new BindChildClickListener(this));

        // The drawable must be an animation list for this cast. The animation starts before
        // loadParentData, so it runs while the request is pending, and every view creation sends a
        // request.
        loadingImage2.setVisibility(View.VISIBLE);
        loadingImage2.setImageResource(R.drawable.anim_loading_style2);
        AnimationDrawable ad = (AnimationDrawable) loadingImage2.getDrawable();
        ad.start();
        loadParentData();
    }


    public void onDestroy() {
        super.onDestroy();
    }


    public void onPause() {
        super.onPause();
    }


    public void onResume() {
        super.onResume();
        // Rereads photo, name and bind status from preferences on every resume.
        refreshHeader();
    }

    /**
     * 更新页面信息显示
     */
    void updateParentInfo(ParentHPBean.ParentHPData parentHPData) {
        // These are written before refreshHeader, because it reads them back from preferences.
        PreferenceUtils.putInt(getActivity(), "childBind", parentHPData.getIsBindChild());
        PreferenceUtils.putString(getActivity(), "childName", parentHPData.getChildName());
        refreshHeader();
        // For an unbound child the study block is hidden, and the bind prompt is shown only in
        // app_mode 0.
        if (parentHPData.getIsBindChild() == 0) {
            studyFrameView.setVisibility(View.GONE);
            if (PreferenceUtils.getInt2(getActivity().getApplicationContext(), "app_mode", -1) == 0) {
                bindChildView.setVisibility(View.VISIBLE);
            }
        } else {
            studyFrameView.setVisibility(View.VISIBLE);
            bindChildView.setVisibility(View.GONE);
            childInfoHintText.setText(parentHPData.getChildInfoHint());
            // -501 hides the in-school entry; any other value, including 0, is shown as the count.
            if (parentHPData.getSchUnFinTaskNum() == -501) {
                schoolStudyButton.setVisibility(View.GONE);
            } else {
                schoolStudyButton.setVisibility(View.VISIBLE);
                schoolTaskNumText.setText(String.valueOf(parentHPData.getSchUnFinTaskNum()));
            }
            // The same -501 rule applies to the out-of-school entry and its count.
            if (parentHPData.getWebUnFinTaskNum() == -501) {
                outschoolStudyButton.setVisibility(View.GONE);
            } else {
                outschoolStudyButton.setVisibility(View.VISIBLE);
                outschoolTaskNumText.setText(String.valueOf(parentHPData.getWebUnFinTaskNum()));
            }
        }
    }
}
