/*
 * Identity chooser for logging in with an external account. onCreate reads the open id, nick name
 * and account type from the intent, shows all three identity buttons, then simulates a parent tap,
 * which starts the login screen at once. Each button starts LoginActivityNew on large screens or
 * LoginActivity otherwise, passing the external account extras plus a uType of 1, 3 or 6, the same
 * first codes LoginIdentityActivity maps to teacher, student and parent.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.v3.activity.LoginActivityNew;

public class OtherLoginIdentityActivity extends BaseActivity implements View.OnClickListener {

    Button studentButton, teacherButton, parentButton;

    public static final String OPEN_ID = "open_id";
    public static final String NICK_NAME = "nickName";
    public static final String O_TYPE = "oType";

    String openId,nickName,oType;

    /**
     * The screen size check picks the login activity; the extras are the same for both.
     */
    private void startLogin(String type) {
        Intent intent;
        if (ScreenUtils.isLargeScreen(this)){
            intent = new Intent(this,LoginActivityNew.class);
        } else {
            intent = new Intent(this,LoginActivity.class);
        }
        intent.putExtra("openId", openId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("oType",oType);
        intent.putExtra("uType", type);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Teacher sends "1", student "3", parent "6"; any other view id does nothing.
        switch (view.getId()){
            case R.id.btn_teacher:
                startLogin("1");
                break;
            case R.id.btn_student:
                startLogin("3");
                break;
            case R.id.btn_parent:
                startLogin("6");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_choiceidentity);


        openId = getIntent().getStringExtra(OPEN_ID);
        nickName = getIntent().getStringExtra(NICK_NAME);
        oType = getIntent().getStringExtra(O_TYPE);

        // If any extra is missing the activity is asked to finish.
        if (openId==null||nickName==null||oType==null){
            finish();
        }

        setTitle(getResources().getString(R.string.title_identity));
        findViewById(R.id.title_back).setOnClickListener(new OtherLoginCloseListener(this));
        studentButton = (Button) findViewById(R.id.btn_student);
        studentButton.setOnClickListener(this);
        teacherButton = (Button) findViewById(R.id.btn_teacher);
        teacherButton.setOnClickListener(this);
        parentButton = (Button) findViewById(R.id.btn_parent);
        parentButton.setOnClickListener(this);

        teacherButton.setVisibility(View.VISIBLE);
        studentButton.setVisibility(View.VISIBLE);
        parentButton.setVisibility(View.VISIBLE);
        // Goes through onClick as a parent tap, so startLogin("6") runs during onCreate.
        parentButton.callOnClick();
    }

    /**
     * When the user comes back to this screen from login, it closes instead of showing the chooser
     * again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
    }
}
