/*
 * Hosts a four-tab screen in which each tab keeps its own list of fragments as a back stack, with
 * one page shown at a time in the single container viewGroup. TabClickListener sets currentTab and
 * calls showTabFragment, which restores the top of that tab's list or seeds an empty list with the
 * tab's root page. Pages opened inside a tab go through pushFragment and leave through
 * popFragment. Both pick their list by currentTab, so currentTab must already match the visible
 * tab. The unread dot is refreshed in onResume and on each tab tap.
 */
package com.fenvolio.im.v3.classes;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.data.message.MessageRecord;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.v3.classes.page.ClassShowFragment;
import com.fenvolio.im.v3.classes.page.ClassmatesFragment;
import com.fenvolio.im.v3.classes.page.PersonShowFragment;
import com.fenvolio.im.v3.classes.page.RemindListFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassMainActivity extends SuperBaseActivity {


    View classmateBtn;
    View classShowBtn;
    View messagePoint;
    View classSelfBtn;
    View classMessageBtn;

    ViewGroup viewGroup;

    ImageView classmateRightImg;
    ImageView classShowRightImg;
    ImageView classSelfRightImg;
    ImageView classMessageRightImg;

    /**
     * Root page of each tab, created once in onCreate and handed to showTabFragment to seed that
     * tab's empty stack.
     */
    ClassShowFragment classShowFragment;
    ClassmatesFragment classmatesFragment;
    RemindListFragment remindListFragment;
    PersonShowFragment personShowFragment;

    /**
     * Per-tab stacks: index 0 is the tab's root page and the last element is the page on screen.
     */
    List<Fragment> classmateFragments = new ArrayList<Fragment>();
    List<Fragment> classShowFragments = new ArrayList<Fragment>();
    List<Fragment> classSelfFragments = new ArrayList<Fragment>();
    List<Fragment> classMessageFragments = new ArrayList<Fragment>();

    //0 -classmate  1-classshow  2-classself 3-classMessage
    int currentTab = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_mian);
        findViewById(R.id.backBtn).setOnClickListener(new BackButtonListener(this));
        viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
        classmateBtn = findViewById(R.id.classmateBtn);
        classShowBtn = findViewById(R.id.classShowBtn);
        classSelfBtn = findViewById(R.id.classSelfBtn);
        classMessageBtn = findViewById(R.id.classMessageBtn);
        //显示或隐藏tab
        if (getClassCircleFlag() == 0 && getSquareFlag() == 0) {
            classShowBtn.setVisibility(View.GONE);
            classSelfBtn.setVisibility(View.GONE);
            classMessageBtn.setVisibility(View.GONE);
        } else {
            classShowBtn.setVisibility(View.VISIBLE);
            classSelfBtn.setVisibility(View.VISIBLE);
            classMessageBtn.setVisibility(View.VISIBLE);
        }

        classmateRightImg = (ImageView) findViewById(R.id.classmateRightImg);
        classShowRightImg = (ImageView) findViewById(R.id.classShowRightImg);
        classSelfRightImg = (ImageView) findViewById(R.id.classSelfRightImg);
        classMessageRightImg = (ImageView) findViewById(R.id.classMessageRightImg);
        messagePoint = findViewById(R.id.messagePoint);

        classmateBtn.setOnClickListener(tabClickListener);

        classShowBtn.setOnClickListener(tabClickListener);
        classSelfBtn.setOnClickListener(tabClickListener);
        classMessageBtn.setOnClickListener(tabClickListener);

        classShowFragment = new ClassShowFragment();
        classmatesFragment = new ClassmatesFragment();
        remindListFragment = new RemindListFragment();
        personShowFragment = new PersonShowFragment();

        // Opens on the classmates stack to match currentTab's initial value of 0.
        showTabFragment(classmateFragments, classmatesFragment);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume so the dot reflects unread counts that changed while another screen
        // was in front.
        refreshMessagePoint();
    }

    /**
     * Field initializers run during construction, so this listener already exists when onCreate
     * attaches it to the tab buttons.
     */
    View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * 显示 tab 页面
     *
     * @param fragmentList 当前tab对应的fragment list
     * @param fragment     tab 页面
     */
    public void showTabFragment(List<Fragment> fragmentList, Fragment fragment) {

        // A non-empty list means the tab was visited before, so its last page is restored and the
        // passed fragment is ignored; for example, classmates holding [root, detail] shows detail
        // again.
        if (fragmentList.size() > 0) {
            Fragment fragment1 = fragmentList.get(fragmentList.size() - 1);
            // commitAllowingStateLoss does not throw if the activity's state was already saved,
            // but the transaction may then be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(viewGroup.getId(), fragment1).commitAllowingStateLoss();
        } else {
            fragmentList.add(fragment);
            getSupportFragmentManager().beginTransaction().replace(viewGroup.getId(), fragment).commitAllowingStateLoss();
        }


    }

    /**
     * 推送fragment到相应 tab
     *
     * @param column 要推送的fragment
     */
    public void pushFragment(Fragment column) {
        // currentTab must be 0 to 3; any other value leaves tabFragments null when add is reached.
        List<Fragment> tabFragments = null;
        switch (currentTab) {
            case 0:
                tabFragments = classmateFragments;
                break;
            case 1:
                tabFragments = classShowFragments;
                break;
            case 2:
                tabFragments = classSelfFragments;
                break;
            case 3:
                tabFragments = classMessageFragments;
                break;
        }
        tabFragments.add(column);
        // Drops index 1, the oldest page above the root, so the root at index 0 is kept. The 21st
        // push leaves the root plus the 19 newest pages.
        if (tabFragments.size() > 20) {
            tabFragments.remove(1);
        }
        getSupportFragmentManager().beginTransaction().replace(viewGroup.getId(), column).commitAllowingStateLoss();

    }

    /**
     * Pops the current tab's stack by one page and shows the page beneath it.
     */
    public void popFragment() {

        List<Fragment> tlist = null;
        switch (currentTab) {
            case 0:
                tlist = classmateFragments;
                break;
            case 1:
                tlist = classShowFragments;
                break;
            case 2:
                tlist = classSelfFragments;
                break;
            case 3:
                tlist = classMessageFragments;
                break;
        }


        //如果 fragment栈中 只包含当前页面 则不需要回退
        if (tlist.size() > 1) {
            // Reads the page below the top before removing the top, so [root, a, b] shows a and
            // leaves [root, a].
            Fragment fragment1 = tlist.get(tlist.size() - 2);
            tlist.remove(tlist.size() - 1);
            getSupportFragmentManager().beginTransaction().replace(viewGroup.getId(), fragment1).commitAllowingStateLoss();
        }

    }

    /**
     * Restores the unselected background and arrow on all four tabs; TabClickListener calls this
     * first and then highlights only the tapped tab.
     */
    final void resetTabColors() {
        classmateBtn.setBackgroundResource(R.color.v3_g1);
        classShowBtn.setBackgroundResource(R.color.v3_g1);
        classSelfBtn.setBackgroundResource(R.color.v3_g1);
        classMessageBtn.setBackgroundResource(R.color.v3_g1);

        classmateRightImg.setImageResource(R.drawable.banji_xiangyoujiantou);
        classShowRightImg.setImageResource(R.drawable.banji_xiangyoujiantou);
        classSelfRightImg.setImageResource(R.drawable.banji_xiangyoujiantou);
        classMessageRightImg.setImageResource(R.drawable.banji_xiangyoujiantou);
    }


    private int getClassCircleFlag() {
        return PreferenceUtils.getInt2(this, "classCircleFlag", -1);

    }

    private int getSquareFlag() {
        return PreferenceUtils.getInt2(this, "squareFlag", -1);
    }


    /**
     * Shows or hides the unread dot for record key 402. Any exception
     * is swallowed, so the dot's visibility is left unchanged when the lookup fails.
     */
    public void refreshMessagePoint() {

        try {
            MessageRecord r = MeetRecordDb.getInstance(getApplicationContext()).getRecord(UserInfoUtil.getJid(getApplicationContext()), String.valueOf(402));
            // A missing record and an unread count of 0 both hide the dot; only a non-zero count
            // shows it.
            if (r != null) {
                if (r.getUnread() == 0) {
                    messagePoint.setVisibility(View.GONE);
                } else {
                    messagePoint.setVisibility(View.VISIBLE);

                }
            } else {
                messagePoint.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 此页面无需处理基类的回调
    @Override
    public void refreshOnResume() {
    }
}
