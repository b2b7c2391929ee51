/*
 * Shows the signed-in user's profile on the mine tab, reading every value from preferences rather
 * than holding user state. initViews runs once per view creation to find views and attach listener
 * objects that each receive this fragment. refreshUserInfo runs on every resume to fill texts and
 * images and decide which rows are visible. Visibility depends on the saved user type and app
 * mode, and the app-mode check runs last so it can hide rows the type check showed.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.mine.ViewAvatarActivity;

public class MineFragment extends Fragment implements View.OnClickListener {


    View classView;
    View codeView;
    View friendView;

    /**
     * Kept as a field, like friendClickView, because refreshUserInfo hides it outside app mode 0.
     */
    private View billView;

    ImageView photoImage;
    ImageView sexImage;
    ImageView userTypeImage;
    TextView nameText;
    TextView infoText;
    TextView codeText;

    ImageView titleSkinView;
    ImageView appBaseView;
    View skinView;
    private View friendClickView;

    public MineFragment() {
    }

    private void initViews(View view) {

        billView = view.findViewById(R.id.ll_bill);
        billView.setOnClickListener(new BillClickListener(this));

        // 学习统计
        view.findViewById(R.id.ll_statistics).setOnClickListener(new StudyStatisticsClickListener(this));


        view.findViewById(R.id.skin_view).setOnClickListener(new SkinClickListener(this));

        // The title image is turned into a settings button, wired to an EyeModeClickListener.
        ImageView eyeAndSettingIv = view.findViewById(R.id.title_img);
        eyeAndSettingIv.setVisibility(View.VISIBLE);
        eyeAndSettingIv.setImageResource(R.drawable.v212_mine_title_setting_icon);
        eyeAndSettingIv.setOnClickListener(new EyeModeClickListener(this));

        view.findViewById(R.id.share_view).setOnClickListener(new ShareClickListener(this));

        classView = view.findViewById(R.id.class_view);
        codeView = view.findViewById(R.id.code_view);

        friendView = view.findViewById(R.id.friend_view);

        photoImage = (ImageView) view.findViewById(R.id.photo_img);
        sexImage = (ImageView) view.findViewById(R.id.sex_img);
        userTypeImage = view.findViewById(R.id.user_type_img);


        nameText = (TextView) view.findViewById(R.id.txt_name);
        infoText = (TextView) view.findViewById(R.id.txt_info);
        codeText = (TextView) view.findViewById(R.id.txt_code);


        // Head view and photo are clickable only in app mode 0; a missing value reads as -1 and
        // leaves them inert.
        if (PreferenceUtils.getInt2(getActivity().getApplicationContext(), "app_mode", -1) == 0) {
            view.findViewById(R.id.head_view).setOnClickListener(new MineHeadViewClickListener(this));
            photoImage.setOnClickListener(this);
        }


        TextView textView = (TextView) view.findViewById(R.id.title_text);
        textView.setText(R.string.title_mine);
        view.findViewById(R.id.title_view).setVisibility(View.GONE);

        titleSkinView = view.findViewById(R.id.title_skin_br);

        appBaseView = view.findViewById(R.id.app_base_br);

        friendClickView = view.findViewById(R.id.friend_click_view);
        friendClickView.setOnClickListener(new FriendClickListener(this));

        // classmates
        view.findViewById(R.id.class_click_view).setOnClickListener(new ClassmatesClickListener(this));
    }

    private void refreshUserInfo() {
        // A missing type reads as 0, which falls into the else branch and hides both the code and
        // class rows.
        int uType = PreferenceUtils.getInt2(getActivity(), "uType", 0);
        if (uType == 3 || uType == 4) {
            this.codeText.setText(PreferenceUtils.getString2(getActivity(), "user_code", ""));
            this.codeView.setVisibility(View.VISIBLE);

            // Types 3 and 4 show the class row when either saved flag is true.
            boolean mHData = PreferenceUtils.getBoolean2(getActivity(), "hasAdd2Class", false);
            boolean mHData2 = PreferenceUtils.getBoolean2(getActivity(), "offline_class", false);

            if (mHData || mHData2) {
                classView.setVisibility(View.VISIBLE);
            } else {
                classView.setVisibility(View.GONE);
            }

        } else {
            this.codeView.setVisibility(View.GONE);
            this.classView.setVisibility(View.GONE);
        }

        // Runs after the type check, so outside app mode 0 the code row is hidden even for types 3
        // and 4.
        if (PreferenceUtils.getInt2(getActivity().getApplicationContext(), "app_mode", -1) != 0) {
            this.codeView.setVisibility(View.GONE);
            friendClickView.setVisibility(View.GONE);
            billView.setVisibility(View.GONE);
        }

        // Types 1 and 2 get the teacher badge, 6 the parent badge, and any other type a blank
        // image.
        if (uType == 1 || uType == 2) {
            userTypeImage.setImageResource(R.drawable.teacher_identity);
        } else if (uType == 6) {
            userTypeImage.setImageResource(R.drawable.parent_identity);
        } else {
            userTypeImage.setImageResource(R.drawable.base_not_img);
        }

        ImageLoaderHelper.displayWithSizes(PreferenceUtils.getString2(getActivity(), "photo", ""),
                photoImage, R.drawable.v2_img_user_default, R.drawable.v2_img_user_default);

        nameText.setText(PreferenceUtils.getString2(getActivity(), "user_name", ""));
        // gradeId defaults to 0 when missing and is mapped through GradeSubjectUtils before the
        // suffix is appended.
        infoText.setText(GradeSubjectUtils.gradeName(PreferenceUtils.getInt2(getActivity(), "gradeId", 0)) + "年级");

        int sex = PreferenceUtils.getInt2(getActivity(), "sex", 0);
        // 1 and 2 select the two sex images; any other value, including the default 0, shows a
        // blank image.
        switch (sex) {
            case 1:
                sexImage.setBackgroundResource(R.drawable.sex_img_man);
                break;
            case 2:
                sexImage.setBackgroundResource(R.drawable.sex_img_women);
                break;
            default:
                sexImage.setBackgroundResource(R.drawable.base_not_img);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.photo_img) {
            this.photoImage.setDrawingCacheEnabled(true);
            // The drawing cache is copied into a new Bitmap before the cache is turned off below,
            // because disabling it discards the cached image that the extra must outlive.
            Bitmap mObjBitmap = Bitmap.createBitmap(this.photoImage.getDrawingCache());
            Intent intent = new Intent(getActivity(), ViewAvatarActivity.class);
            Bundle data = new Bundle();
            // The copy is passed as a Parcelable extra under the key photo_img for
            // ViewAvatarActivity.
            data.putParcelable("photo_img", mObjBitmap);
            intent.putExtras(data);
            this.photoImage.setDrawingCacheEnabled(false);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_bottom_fragment_mine, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on each resume, not only at view creation, means values saved to preferences
        // while the tab was paused show up on return.
        refreshUserInfo();

        BaseActivity.loadSkinIcon(getActivity().getApplicationContext(), titleSkinView, R.string.fragment_mine_title_br, R.color.transparent);
        BaseActivity.loadSkinIcon(getActivity(), appBaseView, R.string.app_base_br, R.color.transparent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

}
