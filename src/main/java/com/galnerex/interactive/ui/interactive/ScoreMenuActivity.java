/*
 * Result screen shown after a role-play round. launchScoreMenu packs score, category, result id
 * and the redo and complete-all flags into the intent; getData unpacks them, picks a grade band
 * with its images and texts, and formats the score line. The continue and back listeners read
 * isCompleteAll and resultId from this instance to choose where to go, and finishOtherActivities
 * lets a delayed action close other screens. The back key is ignored and every finish fades out.
 */
package com.galnerex.interactive.ui.interactive;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.utils.statusbar.StatusBarUtil;
import com.ixnevel.corelib.utils.XSActivityManager;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.answer.SimpleRolePlayPresenter;
import com.galnerex.interactive.ui.view.EmptyView;

import java.util.Iterator;

public class ScoreMenuActivity extends XSBaseActivity<SimpleRolePlayPresenter> implements EmptyView {

  private ImageView bgImageOne;
  private ImageView bgImageTwo;
  private ImageView logoImage;
  private TextView  gradeText;
  private TextView  gradeSubText;
  private TextView  scoreText;
  private TextView  continueButton;
  private TextView  backButton;

  private TextView completeAllText;

  private int score;
  boolean isCompleteAll;  // 全部答题完成
  private boolean isRedo; // 作业重做
  private String category;

  /**
   * Package-visible for the listeners; starts empty, but getData overwrites it with the intent
   * extra, which is null when that extra is missing.
   */
  String resultId = "";

  /**
   * Intent keys shared by launchScoreMenu and getData; the score itself uses a literal key in both
   * places.
   */
  private static final String KEY_COMPLETE_ALL = "complete_all";
  private static final String KEY_CATEGORY = "complete_all_categoty";
  private static final String KEY_RESULT_ID = "complete_all_result_id";
  private static final String KEY_REDO = "complete_redo";

  public static void launchScoreMenu(Activity activity, int score, String category, String resultId, boolean isRedo, boolean isCompleteAll) {
    Intent intent = new Intent(activity, ScoreMenuActivity.class);
    intent.putExtra("xs_parcelable_score", score);
    intent.putExtra(KEY_COMPLETE_ALL, isCompleteAll);
    intent.putExtra(KEY_CATEGORY, category);
    intent.putExtra(KEY_REDO, isRedo);
    intent.putExtra(KEY_RESULT_ID, resultId);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.anim_alpha_show, R.anim.anim_alpha_hide);
  }

  public static void launchScoreMenuWithCategory(Activity activity, String category, int score) {
    // Shortcut for a plain round: no result id, not a redo, not the final round.
    ScoreMenuActivity.launchScoreMenu(activity, score, category, "", false, false);
  }

  /**
   * Left empty so the back key does nothing; the user leaves only through the continue or back
   * buttons.
   */
  @Override public void onBackPressed() {
  }

  @Override public void finish() {
    super.finish();
    overridePendingTransition(R.anim.anim_alpha_show, R.anim.anim_alpha_hide);
  }

  @Override public void getData() {
    Intent intent = getIntent();
    if (intent != null) {
      score = intent.getIntExtra("xs_parcelable_score", 0);
      isCompleteAll  = intent.getBooleanExtra(KEY_COMPLETE_ALL, false);
      category       = intent.getStringExtra(KEY_CATEGORY);
      isRedo         = intent.getBooleanExtra(KEY_REDO, false);
      resultId       = intent.getStringExtra(KEY_RESULT_ID);
    }

    // -1 marks a resource as not chosen; only bgImageOneResId can stay -1, and then the first
    // background keeps whatever the layout gave it.
    int bgImageOneResId = -1;
    int bgImageTwoResId = -1;
    int gradeResId      = -1;
    int gradeSubResId   = -1;
    int logoResId       = -1;

    // Bands: 85 and above is grade 1, 60 to 84 grade 2, below 60 grade 3. For example, 72 fails
    // the first test and passes the second, so it gets grade 2 with the same backgrounds as grade
    // 1.
    if (score >= 85) {
      bgImageOneResId = R.drawable.ic_score_bg_s;
      bgImageTwoResId = R.drawable.ic_score_bg_light;
      gradeResId      = R.string.txt_interactive_grade_score_1;
      gradeSubResId   = R.string.txt_interactive_grade_score_1_sub;
      logoResId       = R.drawable.ic_score_grade_1;
    } else if (score >= 60) {
      bgImageOneResId = R.drawable.ic_score_bg_s;
      bgImageTwoResId = R.drawable.ic_score_bg_light;
      gradeResId      = R.string.txt_interactive_grade_score_2;
      gradeSubResId   = R.string.txt_interactive_grade_score_2_sub;
      logoResId       = R.drawable.ic_score_grade_2;
    } else {
      bgImageTwoResId = R.drawable.ic_score_bg_rain;
      gradeResId      = R.string.txt_interactive_grade_score_3;
      gradeSubResId   = R.string.txt_interactive_grade_score_3_sub;
      logoResId       = R.drawable.ic_score_grade_3;
    }

    if (bgImageOneResId != -1) {
      bgImageOne.setImageResource(bgImageOneResId);
    }
    bgImageTwo.setImageResource(bgImageTwoResId);

    gradeText.setText(gradeResId);
    gradeSubText.setText(gradeSubResId);

    logoImage.setImageResource(logoResId);

    String desc = XSResourceUtil.getString(R.string.txt_interactive_score, score);
    SpannableString spannableString = new SpannableString(desc);
    TypefaceSpan typefaceSpan = new TypefaceSpan("default-bold");
    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(42, true);
    // The span stops one character before the end, so with a 5-character text bold and 42 dp size
    // cover indices 0 to 3; flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
    int length = String.valueOf(desc).length() - 1;
    spannableString.setSpan(typefaceSpan, 0, length, 33);
    spannableString.setSpan(sizeSpan, 0, length, 33);
    scoreText.setText(spannableString);

    // On the final round the continue button reads view homework score, the banner says redo
    // finished or this homework finished, and the back button is hidden so only continue remains.
    if (isCompleteAll) {
      completeAllText.setVisibility(View.VISIBLE);
      continueButton.setText("查看作业成绩");
      completeAllText.setText(isRedo ? "作业重做完成" : "你已完成本次作业");
      backButton.setVisibility(View.GONE);
    } else {
      completeAllText.setVisibility(View.GONE);
    }
  }

  @Override public int getLayoutID() {
    return R.layout.activity_layout_score;
  }

  @Override public void onInitListener() {
    continueButton.setOnClickListener(new ScoreMenuContinueListener(this));
    backButton.setOnClickListener(new ScoreMenuBackListener(this));
  }

  @Override public void onInitView() {
    StatusBarUtil.setStatusBarLightMode(getWindow(), true);

    scoreText = (TextView) findViewById(R.id.id_score_num);
    bgImageOne = (ImageView) findViewById(R.id.id_score_bg_1);
    bgImageTwo = (ImageView) findViewById(R.id.id_score_bg_2);
    logoImage = (ImageView) findViewById(R.id.id_score_logo);
    gradeText = (TextView) findViewById(R.id.id_score_grade_tv);
    gradeSubText = (TextView) findViewById(R.id.id_score_grade_tv_sub);
    continueButton = (TextView) findViewById(R.id.id_score_tv_continue);
    backButton = (TextView) findViewById(R.id.id_score_tv_back);
    completeAllText = (TextView) findViewById(R.id.id_tv_complete_all);
  }

  @Override public SimpleRolePlayPresenter getPresenter() {
    return new SimpleRolePlayPresenter();
  }

  @Override public IUIOption getUIOperational() {
    return this;
  }

  /**
   * Finishes every tracked activity except ones whose simple class name is XSRecordDetailActivity
   * and ones already finishing; this screen is included when it is not yet finishing.
   */
  final void finishOtherActivities() {
    Iterator<Activity> iterator = XSActivityManager.singleInstance().getActivityList().iterator();
    while (iterator.hasNext()) {
      Activity activity = iterator.next();
      if (TextUtils.equals("XSRecordDetailActivity", activity.getClass().getSimpleName()) || activity.isFinishing()) {
        // ignore
      } else {
        activity.finish();
      }
    }
  }

}
