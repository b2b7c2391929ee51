/*
 * Shows a student's study statistics under up to three tabs (school, out-of-school and self
 * study), each backed by its own fragment. onCreate wires the views, hides every tab and creates
 * the fragments, then fires a request. StatisticsCallback hands the reply to handleResponse, which
 * decides which tabs to show and selects the first visible one. The selection goes through the
 * same TabClickListener path as a user tap. That listener reads and writes this activity's
 * package-private fields directly.
 */
package com.fenvolio.im.v3.statistics;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v3.statistics.page.SchoolStudyFragment;
import com.fenvolio.im.v3.statistics.page.SelfStudyFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 班级学习统计页面
*/
public class StatisticsActivity extends SuperBaseActivity {

    View schoolBtn, outSchoolBtn, studySelfBtn;
    ImageView schoolArrow, outSchoolArrow, selfArrow;
    View.OnClickListener tabClickListener = new TabClickListener(this);

	SchoolStudyFragment schoolFragment, outSchoolFragment;
	SelfStudyFragment selfFragment;
	ViewGroup container;
	
	int selectedIndex = 0;
	
	/**
	 * Puts all three tabs and arrows back to their unselected look, so that TabClickListener can
	 * then highlight only the clicked tab.
	 */
	final void resetTabBackgrounds() {
		schoolBtn.setBackgroundResource(R.color.v3_g1);
		outSchoolBtn.setBackgroundResource(R.color.v3_g1);
		studySelfBtn.setBackgroundResource(R.color.v3_g1);
        schoolArrow.setImageResource(R.drawable.banji_xiangyoujiantou);
        outSchoolArrow.setImageResource(R.drawable.banji_xiangyoujiantou);
        selfArrow.setImageResource(R.drawable.banji_xiangyoujiantou);
	}

    /**
     * The reply must hold an integer "result"; a value above zero with a "data" object updates the
     * tabs. If "result" is absent, or "data" is absent on success, nothing changes and every tab
     * stays hidden.
     */
    final void handleResponse(String responseInfo){
        try {
            JSONObject reponseObj = new JSONObject(responseInfo);
            if (reponseObj.has("result")) {
                int resultCode = reponseObj.getInt("result");
                if (resultCode > 0) {
                    if (reponseObj.has("data")) {
                        JSONObject data = reponseObj.getJSONObject("data");
                        // A missing flag, or any value other than 1, hides the tab. The same holds
                        // for hasSchoolLearn below.
                        if (data.has("hasAfterschoolClass") && data.getInt("hasAfterschoolClass") == 1) {
                            outSchoolBtn.setVisibility(View.VISIBLE);
                        } else {
                            outSchoolBtn.setVisibility(View.GONE);
                        }
                        if (data.has("hasSchoolLearn") && data.getInt("hasSchoolLearn") == 1) {
                            schoolBtn.setVisibility(View.VISIBLE);
                        } else {
                            schoolBtn.setVisibility(View.GONE);
                        }
                        // The self-study tab is always shown once data arrives, so the final else
                        // branch below always has a visible tab to select.
                        studySelfBtn.setVisibility(View.VISIBLE);
                        // select the first visible tab
                        if(schoolBtn.getVisibility()==View.VISIBLE){
                            // callOnClick runs TabClickListener synchronously, which highlights
                            // the tab and swaps in its fragment.
                            schoolBtn.callOnClick();
                        } else if(outSchoolBtn.getVisibility()==View.VISIBLE){
                            outSchoolBtn.callOnClick();
                        } else {
                            studySelfBtn.callOnClick();
                        }
                    }
                } else {
                    // Reached when "result" is zero or negative.
                    Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the study-stat request; the reply reaches handleResponse
     * through StatisticsCallback.
     */
    public void requestStudyStatistics() {
        // The request is keyed by the current user's jid, read from the application context.
        ApiRequests2.getStudyStatistics(this, UserInfoUtil.getJid(getApplicationContext()),
                new StatisticsCallback(this));
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_class_stat);

        findViewById(R.id.backBtn).setOnClickListener(new FinishClickListener(this));

		// The fragments are placed in this group's id.
		container = (ViewGroup) findViewById(R.id.viewGroup);

		schoolBtn = findViewById(R.id.schoolBtn);
		outSchoolBtn = findViewById(R.id.outSchoolBtn);
		studySelfBtn = findViewById(R.id.studySelfBtn);
        schoolArrow = (ImageView) findViewById(R.id.classmateRightImg);
        outSchoolArrow = (ImageView) findViewById(R.id.classShowRightImg);
        selfArrow = (ImageView) findViewById(R.id.classSelfRightImg);

		schoolBtn.setOnClickListener(tabClickListener);
		outSchoolBtn.setOnClickListener(tabClickListener);
		studySelfBtn.setOnClickListener(tabClickListener);
		

		// Out-of-school statistics reuse SchoolStudyFragment; only its studyType field sets it
		// apart from the school instance.
		schoolFragment = new SchoolStudyFragment();
		outSchoolFragment = new SchoolStudyFragment();
		// out-of-school study type
		outSchoolFragment.studyType = 2;
		selfFragment = new SelfStudyFragment();
		
		// All tabs start hidden until handleResponse decides which ones apply to this user.
		schoolBtn.setVisibility(View.GONE);
		outSchoolBtn.setVisibility(View.GONE);
		studySelfBtn.setVisibility(View.GONE);
        
        // The request is fired last because handleResponse relies on the views and fragments
        // assigned above.
        requestStudyStatistics();
	}

    public void showFragment(Fragment fragment) {
        // commitAllowingStateLoss does not throw if the state is already saved. A reply can arrive
        // after the activity has gone to the background.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitAllowingStateLoss();
    }

    @Override
    public void refreshOnResume() {

    }
}
