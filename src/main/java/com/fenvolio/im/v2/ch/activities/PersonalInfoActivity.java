/*
 * Shows a user's profile for the JID passed in the intent extra. Views are wired in onCreate, and
 * the profile is fetched from the server on every resume with a loading screen shown while it
 * runs. A title-bar "more" icon and the big photo view each get their own click listener. Back
 * first closes the big photo before it leaves the screen.
 */
package com.fenvolio.im.v2.ch.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseActivity {

    /**
     * tag
     */
    public static final String tagJid = "tag_jid";

    Button addButton, talkButton;

    ImageView bigPhotoView, photoView, userTypeImage, sexImage, moreImage;
    TextView nickText, infoText, nameText, cityText, schoolText, teamText;
    View cityView, schoolView, teamView;

    /**
     * Read from the tag_jid extra and sent as the friend id in each profile query; it is null if
     * the extra is absent.
     */
    String jid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_personalinfo);
        setTitle(getResources().getString(R.string.title_personal));
        setBackClickListener(new PersonalInfoCloseListener(this));
        initializeComponent();
    }

    void initializeComponent() {
        jid = getIntent().getStringExtra(tagJid);
        addButton = (Button) findViewById(R.id.add_btn);
        talkButton = (Button) findViewById(R.id.talk_btn);
        bigPhotoView = (ImageView) findViewById(R.id.big_photo_view);
        photoView = (ImageView) findViewById(R.id.photo_view);
        userTypeImage = (ImageView) findViewById(R.id.user_type_img);
        sexImage = (ImageView) findViewById(R.id.sex_img);
        nickText = (TextView) findViewById(R.id.txt_nick);
        infoText = (TextView) findViewById(R.id.txt_info);
        nameText = (TextView) findViewById(R.id.txt_name);
        cityText = (TextView) findViewById(R.id.txt_city);
        schoolText = (TextView) findViewById(R.id.txt_school);
        teamText = (TextView) findViewById(R.id.txt_team);
        cityView = findViewById(R.id.city_view);
        schoolView = findViewById(R.id.school_view);
        teamView = findViewById(R.id.team_view);
        // The return value of getTitleRightImage() is used as the "more" icon, and it is set
        // up just below. It must not be null, or the setImageResource call will throw.
        moreImage = getTitleRightImage();
        moreImage.setImageResource(R.drawable.v2_teacher_lesson_more);
        // 10 dp is converted to pixels for the current screen density, so the icon's touch padding
        // looks the same on every device.
        int padding = DensityUtil2.dpToPx(getApplicationContext(), 10.0F);
        moreImage.setPadding(padding, padding, padding, padding);
        moreImage.setOnClickListener(new PersonalMoreClickListener(this));
        bigPhotoView.setOnClickListener(new PersonalInfoHideListener(this));
    }

    final void loadPersonalInfo() {
        // The loading screen starts before the request is sent; UserInfoCallback receives the
        // reply.
        LoadingProgressHelper.startLoadingActivity(getActivity());
        HttpRequests.queryFriendInfo(getActivity(), jid, new UserInfoCallback(this));
    }

    /**
     * Back closes the big photo first if it is showing. Only a second press of Back finishes the
     * screen. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bigPhotoView.getVisibility() == View.VISIBLE) {
                bigPhotoView.setVisibility(View.GONE);
            } else {
                finish();
            }
            // Consuming Back here stops the default handler from also acting on it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume reloads the profile after any return to this screen, so each resume
        // costs one request.
        loadPersonalInfo();
    }
}
