/*
 * Screen where a student account completes its profile with username, grade and city. Grade
 * buttons sit in two fragments on a ViewPager with two tabs and a sliding indicator. Both
 * fragments get the shared gradeButtons list and this activity as click listener, so onClick turns
 * a button id into a grade and selectGrade highlights it. The city picker reports back through
 * onCitySelected, which fills cityText and cityId. updateNextEnabled gates the next button on
 * username, grade and city, and runs on resume and after each grade pick.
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
 * 完善学生信息页
 */
public class CompleteStudentInfoActivity extends BaseActivity implements View.OnClickListener, CityPickerDialog.OnCitySelectedListener {

    EditText usernameEdit;
    View clearUsernameView;
    View cityView;
    TextView cityText;
    List<Button> gradeButtons;
    Button nextButton;
    ProvinceList locationInfo;
    /**
     * 0 until a grade button is clicked, then a value from 1 through 12.
     */
    int grade;
    /**
     * Written only by the city picker callback.
     */
    long cityId;

    private TextView maleTab;
    private TextView femaleTab;
    private ImageView tabIndicator;
    ViewPager pager;
    /**
     * Where the indicator last stopped, in pixels; it is the start point of the next slide.
     */
    private int indicatorX = 0;

    /**
     * Grays both tabs, then colors the selected one blue; index 0 is maleTab and anything else is
     * femaleTab.
     */
    private void updateTabColors(int index) {
        maleTab.setTextColor(getResources().getColor(R.color.f2));
        femaleTab.setTextColor(getResources().getColor(R.color.f2));
        (index == 0 ? maleTab : femaleTab).setTextColor(getResources().getColor(R.color.blue));
    }

    /**
     * Unlike the other-student screen, no real name is asked. Next needs a username, a grade from
     * 1 to 12 and a city label. For example, username "s1", grade 3 and an empty city leave it
     * disabled.
     */
    final void updateNextEnabled() {
            if ( usernameEdit.getText().toString().length() > 0) {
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
        maleTab.setOnClickListener(new TabResetClickListener(this));
        femaleTab.setOnClickListener(new StudentInfoTabListener(this));
    }

    /**
     * Animates from the stored position to the tab's left edge over 100 ms. Fill-after keeps the
     * drawing there, since a view animation does not move the layout. The new left edge is stored
     * so the following slide starts from it.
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
        // Each id grade_01 to grade_12 selects the matching grade 1 to 12; other ids do nothing.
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
        setContentView(R.layout.v2_activity_complete_student);
        setBackClickListener(new StudentInfoBackListener(this));
        setTitle(getString(R.string.title_complete));


        usernameEdit = (EditText) findViewById(R.id.et_username);
        clearUsernameView = findViewById(R.id.del_username);
        cityView = findViewById(R.id.bt_city);
        cityText = (TextView) findViewById(R.id.tv_city);
        nextButton = (Button) findViewById(R.id.bt_next);
        // Disabled until updateNextEnabled runs in onResume.
        nextButton.setEnabled(false);


        tabIndicator = (ImageView) findViewById(R.id.iv_nav_indicator);
        pager = (ViewPager) findViewById(R.id.mViewPager);
        maleTab = (TextView) findViewById(R.id.txt_g_m);
        femaleTab = (TextView) findViewById(R.id.txt_g_s);
        // 指示器宽度为屏幕宽度的一半
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // One slot per tab: a 720-pixel-wide display gives a 360-pixel indicator.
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
        // With two pages, a limit of 3 keeps both alive while swiping.
        pager.setOffscreenPageLimit(3);
        // Runs before layout, when getLeft() is 0, so the indicator starts at the left edge and
        // tab 0 is colored.
        moveIndicator(0);
        pager.setOnPageChangeListener(new StudentPageChangeListener(this));

        locationInfo = CityDao.getInstance(getApplicationContext()).loadProvinces();

        // A missing "tag_user_data" extra throws here; a null userName keeps the layout text.
        LoginBean.LoginData extra = (LoginBean.LoginData) getIntent().getSerializableExtra("tag_user_data");
        String userName = extra.userName;
        if (userName != null) {
            usernameEdit.setText(userName);
        }

        cityView.setOnClickListener(new ConfirmDialogClickListener(this));
        clearUsernameView.setOnClickListener(new CompleteStudentClearListener(this));
        usernameEdit.addTextChangedListener(new InputChangeWatcher(this));
        usernameEdit.setOnFocusChangeListener(new FieldFocusChangeListener(this));
        cityText.addTextChangedListener(new TextChangeWatcher(this));
        nextButton.setOnClickListener(new SubmitClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateNextEnabled();
    }

    /**
     * Stores the grade and resets every shared grade button to the unselected background. The
     * clicked view then gets the selected one, so only one grade shows as picked, and next is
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
