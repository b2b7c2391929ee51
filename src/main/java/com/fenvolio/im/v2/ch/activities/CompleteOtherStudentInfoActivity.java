/*
 * Screen where a student account completes its profile with username, real name, grade and city.
 * Grade buttons sit in two fragments on a ViewPager whose two tabs are marked by a sliding
 * indicator. Both fragments receive the shared gradeButtons list and this activity as click
 * listener, so onClick maps a button id to a grade and selectGrade highlights it. A city chosen in
 * the picker arrives through onCitySelected, which writes cityText and cityId. updateNextEnabled
 * gates the next button; it runs on resume, after a grade pick and, through
 * OtherStudentInputWatcher, on each cityText change.
 */
package com.fenvolio.im.v2.ch.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database.city.CityDao;
import com.fenvolio.im.frame.database.city.ProvinceList;
import com.fenvolio.im.v3.mine.dialog.CityPickerDialog;
import com.fenvolio.im.frame.page.fragment.adapter.TabFragmentPagerAdapter;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.v2.fragment.GradeMFragment;
import com.fenvolio.im.v2.fragment.GradeSFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善其他学生信息页
 */
public class CompleteOtherStudentInfoActivity extends BaseActivity implements View.OnClickListener, CityPickerDialog.OnCitySelectedListener {

    EditText usernameEdit;
    View clearUsernameView;
    EditText trueNameEdit;
    View clearTrueNameView;
    View cityView;
    TextView cityText;
    List<Button> gradeButtons;
    Button nextButton;
    ProvinceList locationInfo;
    /**
     * 0 means no grade picked yet; selectGrade sets it to a value from 1 through 12.
     */
    int grade;
    /**
     * Set only by the city picker callback and stays 0 until then.
     */
    long cityId;

    private TextView maleTab;
    private TextView femaleTab;
    private ImageView tabIndicator;
    ViewPager pager;
    /**
     * Left edge, in pixels, where the indicator last came to rest. Each moveIndicator call
     * animates from here and then stores the new tab's left edge.
     */
    private int indicatorX = 0;

    /**
     * Grays both tabs, then colors the selected one blue. Index 0 picks maleTab and any other
     * index picks femaleTab.
     */
    private void updateTabColors(int index) {
        maleTab.setTextColor(getResources().getColor(R.color.f2));
        femaleTab.setTextColor(getResources().getColor(R.color.f2));
        (index == 0 ? maleTab : femaleTab).setTextColor(getResources().getColor(R.color.blue));
    }

    /**
     * Needs real name, username, a picked grade and a non-empty city label all at once. For
     * example, every text filled but grade still 0 keeps next disabled.
     */
    final void updateNextEnabled() {
        if (trueNameEdit.getText().toString().length() > 0 && usernameEdit.getText().toString().length() > 0) {
            if (grade != 0) {
                if (cityText.getText().toString().length() > 0) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            } else {
                nextButton.setEnabled(false);
            }
        } else {
            nextButton.setEnabled(false);
        }
    }

    private void bindTabClicks() {
        maleTab.setOnClickListener(new TabZeroClickListener(this));
        femaleTab.setOnClickListener(new TabOneClickListener(this));
    }

    /**
     * Slides the indicator horizontally from indicatorX to the chosen tab's left edge over 100 ms.
     * Fill-after holds the drawing at the end point, because a view animation moves only the
     * drawing and not the layout. Storing the target afterwards makes the next slide start where
     * this one ended.
     */
    public void moveIndicator(int index) {
        TextView tab = index == 0 ? maleTab : femaleTab;
        TranslateAnimation ta = new TranslateAnimation(indicatorX, tab.getLeft(), 0, 0);
        ta.setInterpolator(new LinearInterpolator());
        ta.setDuration(100);
        ta.setFillAfter(true);
        updateTabColors(index);
        tabIndicator.startAnimation(ta);
        indicatorX = tab.getLeft();
    }

    @Override
    public void onClick(View v) {
        // Ids grade_01 to grade_12 map to grades 1 to 12; a click from any other view falls
        // through and is ignored.
        switch (v.getId()) {
            case R.id.grade_01:
                selectGrade(1, v);
                break;
            case R.id.grade_02:
                selectGrade(2, v);
                break;
            case R.id.grade_03:
                selectGrade(3, v);
                break;
            case R.id.grade_04:
                selectGrade(4, v);
                break;
            case R.id.grade_05:
                selectGrade(5, v);
                break;
            case R.id.grade_06:
                selectGrade(6, v);
                break;
            case R.id.grade_07:
                selectGrade(7, v);
                break;
            case R.id.grade_08:
                selectGrade(8, v);
                break;
            case R.id.grade_09:
                selectGrade(9, v);
                break;
            case R.id.grade_10:
                selectGrade(10, v);
                break;
            case R.id.grade_11:
                selectGrade(11, v);
                break;
            case R.id.grade_12:
                selectGrade(12, v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_complete_other_student);
        setTitle(getString(R.string.title_complete));
        setBackClickListener(new CloseKeyboardClickListener(this));


        usernameEdit = (EditText) findViewById(R.id.et_username);
        clearUsernameView = findViewById(R.id.del_username);
        trueNameEdit = (EditText) findViewById(R.id.et_truename);
        clearTrueNameView = findViewById(R.id.del_truename);
        cityView = findViewById(R.id.bt_city);
        cityText = (TextView) findViewById(R.id.tv_city);
        nextButton = (Button) findViewById(R.id.bt_next);
        // Starts disabled; onResume runs updateNextEnabled once the screen is shown.
        nextButton.setEnabled(false);


        tabIndicator = (ImageView) findViewById(R.id.iv_nav_indicator);
        pager = (ViewPager) findViewById(R.id.mViewPager);
        maleTab = (TextView) findViewById(R.id.txt_g_m);
        femaleTab = (TextView) findViewById(R.id.txt_g_s);
        // 指示器宽度为屏幕宽度的一半
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Half the screen width in pixels, one slot per tab: a 1080-pixel-wide display gives a
        // 540-pixel indicator.
        int tabWidth = dm.widthPixels / 2;
        ViewGroup.LayoutParams lp = tabIndicator.getLayoutParams();
        lp.width = tabWidth;
        tabIndicator.setLayoutParams(lp);

        bindTabClicks();


        // 年级列表
        gradeButtons = new ArrayList<>();
        // 初始化页卡
        ArrayList<Fragment> fragments = new ArrayList<>();
        GradeMFragment m = new GradeMFragment();
        m.setButtonsAndListener(gradeButtons, this);
        fragments.add(m);
        GradeSFragment s = new GradeSFragment();
        s.setButtonsAndListener(gradeButtons, this);
        fragments.add(s);

        // 初始化ViewPager适配器
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        // Only two pages exist, so a limit of 3 keeps both pages alive while the user swipes
        // between them.
        pager.setOffscreenPageLimit(3);
        // Runs before the first layout pass, when getLeft() is still 0, so the indicator starts at
        // the left edge with the first tab colored.
        moveIndicator(0);
        pager.setOnPageChangeListener(new TabPageChangeListener(this));

        // Province data is loaded once here from the city database.
        locationInfo = CityDao.getInstance(getApplicationContext()).loadProvinces();

        // The intent must carry a LoginData under "tag_user_data"; a missing extra throws here,
        // and a null userName keeps the layout text.
        LoginBean.LoginData extra = (LoginBean.LoginData) getIntent().getSerializableExtra("tag_user_data");
        String userName = extra.userName;
        if (userName != null) {
            usernameEdit.setText(userName);
        }

        cityView.setOnClickListener(new ShowDialogClickListener(this));
        clearUsernameView.setOnClickListener(new ClearTextClickListener(this));
        usernameEdit.addTextChangedListener(new SearchTextWatcher(this));
        usernameEdit.setOnFocusChangeListener(new FocusChangeClearListener(this));
        clearTrueNameView.setOnClickListener(new ClearInputClickListener(this));
        trueNameEdit.addTextChangedListener(new CompleteStudentInfoWatcher(this));
        trueNameEdit.setOnFocusChangeListener(new CompleteStudentFocusListener(this));
        // This watcher re-checks the next button whenever onCitySelected writes a new city name.
        cityText.addTextChangedListener(new OtherStudentInputWatcher(this));
        nextButton.setOnClickListener(new CompleteInfoClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateNextEnabled();
    }

    /**
     * Records the grade and gives every shared grade button the unselected background. The clicked
     * view then gets the selected one, so only the latest pick is highlighted. Finally next is
     * re-checked.
     */
    private void selectGrade(int grade, View v) {
        this.grade = grade;
        for (Button b : gradeButtons) {
            b.setBackgroundResource(R.drawable.v2_btn_color_round_br_cbcbcb);
        }
        v.setBackgroundResource(R.drawable.v2_btn_color_round_br_4fd263);
        updateNextEnabled();
    }

    @Override
    public void onCitySelected(long provinceId, String provinceName, long cityId, String cityName) {
        cityText.setText(cityName);
        this.cityId = cityId;
    }
}
