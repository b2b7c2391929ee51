/*
 * Shows a teacher's statistics for one task and class: a completion pie chart, score-band bars,
 * class and group rankings, study time and lists of groups, with what appears chosen by taskType.
 * onCreate reads the task, class, type and question extras from the intent, wires the title bar
 * and calls loadTaskData, which shows a loading indicator and requests the task's classes.
 * showScoreClassSelector builds the class picker from teacherClassBeanNew and calls
 * loadScoreByClass for the chosen class; showClassData draws the first class in teacherClassBean.
 * Adapters are created once and refilled afterwards; userFormAdapter serves every branch that
 * lists groups.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.canva.PieChartView;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.frame.xhttp.bean.RankData;
import com.fenvolio.im.frame.xhttp.bean.RankUserData;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBean;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBeanNew;
import com.fenvolio.im.v2.adapter.ClassSelectAdapter;
import com.fenvolio.im.v2.adapter.RankListAdapter;
import com.fenvolio.im.v2.adapter.ScoreGroupAdapter;
import com.fenvolio.im.v2.adapter.StudyTimeAdapter;
import com.fenvolio.im.v3.utils.TextValidator;

import java.util.ArrayList;
import java.util.List;

public class TaskNormalScoreActivity extends BaseActivity {
    ImageView remindIcon;

    TextView finishText, dealText, unfinishText;
    View roundImgView;
    View emptyClassView;
    View studyTimeView;
    ListView studyTimeList;
    StudyTimeAdapter studyTimeAdapter;
    View lineImgView;
    TextView lineTxtA, lineTxtB, lineTxtC, lineTxtD, lineTxtE;
    ImageView lineImgA, lineImgB, lineImgC, lineImgD, lineImgE;
    View userRankView;
    View rankChoiceView;
    Button classRankBtn;
    Button groupRankBtn;
    ListView rankList;
    RankListAdapter rankAdapter;
    View userFormView;
    View userFormTopView;
    ListView userFormList;
    ScoreGroupAdapter userFormAdapter;
    /**
     * Question number used in the title for taskType 12; the intent default of 0 makes the class
     * name the title instead.
     */
    int lastPageNum;
    /**
     * Starts as the intent's class and is overwritten with the displayed class in showClassData,
     * so remindHomework targets the class on screen.
     */
    String classId;
    String taskId;
    /**
     * Index into the class's test score list for taskType 12; -1 selects no entry, which makes
     * that case hide the group list.
     */
    int testNum = -1;
    TeacherClassBean teacherClassBean;
    TeacherClassBeanNew teacherClassBeanNew;

    /**
     * Chooses what showClassData lays out: 1, 3, 4, 6, 7 and 12 each get their own handling; it
     * defaults to 1 when the intent has none.
     */
    int taskType;
    private TextView classAverageTxt;
    ImageView classTagArrow;
    private View scoreClassHeader;
    private ListView scoreClassList;
    ClassSelectAdapter scoreClassAdapter;
    View scoreClassView;
    PieChartView pieChartView;
    ScrollView scrollView;
    View finishView;
    View allUnfinishView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v2_teacher_activity_task_normal_score);

        findViewById(R.id.title_back).setOnClickListener(new BackClickListener(this));

        allUnfinishView = findViewById(R.id.all_unfinish_view);
        finishView = findViewById(R.id.finish_view);
        scrollView = (ScrollView) findViewById(R.id.img_view);
        finishText = (TextView) findViewById(R.id.finish_txt);
        dealText = (TextView) findViewById(R.id.deal_txt);
        unfinishText = (TextView) findViewById(R.id.unfinish_txt);
        roundImgView =  findViewById(R.id.view_round_img);
        emptyClassView =  findViewById(R.id.view_empty_class);
        classAverageTxt = (TextView) findViewById(R.id.tex_class_average);
        studyTimeView =  findViewById(R.id.view_study_time);
        studyTimeList = (ListView) findViewById(R.id.list_study_time);
        lineImgView =  findViewById(R.id.view_line_img);
        lineTxtA = (TextView) findViewById(R.id.line_txt_A);
        lineTxtB = (TextView) findViewById(R.id.line_txt_B);
        lineTxtC = (TextView) findViewById(R.id.line_txt_C);
        lineTxtD = (TextView) findViewById(R.id.line_txt_D);
        lineTxtE = (TextView) findViewById(R.id.line_txt_E);
        lineImgA = (ImageView) findViewById(R.id.line_img_A);
        lineImgB = (ImageView) findViewById(R.id.line_img_B);
        lineImgC = (ImageView) findViewById(R.id.line_img_C);
        lineImgD = (ImageView) findViewById(R.id.line_img_D);
        lineImgE = (ImageView) findViewById(R.id.line_img_E);
        userRankView =  findViewById(R.id.view_user_rank);
        rankChoiceView =  findViewById(R.id.rank_choice_view);
        classRankBtn = (Button) findViewById(R.id.class_rank_btn);
        groupRankBtn = (Button) findViewById(R.id.group_rank_btn);
        rankList = (ListView) findViewById(R.id.list_rank);
        userFormView =  findViewById(R.id.view_user_form);
        userFormTopView =  findViewById(R.id.view_user_form_top);
        userFormList = (ListView) findViewById(R.id.list_user_form);
        lastPageNum = getIntent().getIntExtra("lastPageNum", 0);
        taskType = getIntent().getIntExtra("taskType", 1);
        classId = getIntent().getStringExtra("classId");
        taskId = getIntent().getStringExtra("taskId");
        testNum = getIntent().getIntExtra("testNum",-1);
        pieChartView = (PieChartView) findViewById(R.id.draw_view);
        remindIcon = getTitleRightImage();
        remindIcon.setImageResource(R.drawable.v2_homework_remind_icon);
        remindIcon.setOnClickListener(new RemindDialogClickListener(this));

        classTagArrow = getTitleArrowView();
        scoreClassHeader = getTitleBtView();
        scoreClassView = findViewById(R.id.score_class_view);
        scoreClassList = (ListView) findViewById(R.id.score_class_list);

        scoreClassView.setOnClickListener(new CollapseClickListener(this));
        scoreClassList.setOnItemClickListener(new ClassItemClickListener(this));

        loadTaskData();
    }
    private void loadTaskData() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        // 获取班级列表
        ApiRequests2.getTaskClasses(getActivity(), taskId
                , new TeacherClassNewCallback(this));
    }

    /**
     * Labels the bar with the head count and scales it to at most 200 dp relative to the largest
     * count. Multiplying before dividing keeps precision: where 200 dp is 400 px, num 3 and maxNum
     * 6 give 1200 / 6 = 200 px, while dividing first would give 0. A zero maximum gives a
     * zero-height bar instead of a division by zero.
     */
    private void setBarValue(int num, int maxNum, TextView lineTxt, ImageView lineImg) {
        lineTxt.setText(num + "人");
        ViewGroup.LayoutParams layoutParams = lineImg.getLayoutParams();
        if (maxNum == 0) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = DensityUtil2.dpToPx(getApplicationContext(), 200) * num / maxNum;
        }
        lineImg.setLayoutParams(layoutParams);
    }
    /**
     * 设置班级信息
     */
    final  void showClassData() {

        try {
            // Nothing is drawn until teacherClassBean is set; a null class list also stops here,
            // while an empty one ends in the outer catch when get(0) fails.
            if (teacherClassBean == null)
                return;
            if ( teacherClassBean.getData().getClassList() == null)
                return;
            //滑动至最上方
            scrollView.smoothScrollTo(0, 0);

            //展示第一个班级数据
            final ClassData classData = teacherClassBean.getData().getClassList().get(0);
            //设置班级平均分
            classAverageTxt.setText(String.valueOf(classData.getClassAverage()));
            // Remembers the displayed class so remindHomework and the class selector use it.
            classId = classData.getClassId();
            // For type 12 with a question number, the title names the question instead of the
            // class.
            if (taskType == 12 && lastPageNum != 0) {
                setTitle("第" + lastPageNum + "题统计");
            } else {
                setTitle(classData.getClassName());
            }
            // The finished view replaces the statistics only when the class is finished and the
            // task is type 1 or 4 or flagged by getIsJspTxt; other finished tasks still show their
            // charts.
            if (classData.getIsFinished() == 1&&(taskType == 1||taskType == 4||classData.getIsJspTxt()==1)) {
                remindIcon.setVisibility(View.GONE);

                finishView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                emptyClassView.setVisibility(View.GONE);

            } else {
                // With no students at all, the empty view is shown and the method returns, which
                // also skips the remind icon update at the end.
                if (classData.getNoFinishedNum() + classData.getFinishedNum() + classData.getInProcessNum() == 0) {
                    emptyClassView.setVisibility(View.VISIBLE);
                    return;
                }
                scrollView.setVisibility(View.VISIBLE);
                //默认显示提醒icon
                if(taskType!=12) {
                    remindIcon.setVisibility(View.VISIBLE);
                }
                roundImgView.setVisibility(View.VISIBLE);
                finishView.setVisibility(View.GONE);
                emptyClassView.setVisibility(View.GONE);
                allUnfinishView.setVisibility(View.GONE);
                // When nobody has finished or is in process, only the all-unfinished view is
                // shown, and this early return likewise skips the remind icon update.
                if (classData.getFinishedNum() == 0&&classData.getInProcessNum()==0) {
                    allUnfinishView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    final int totalNum = classData.getNoFinishedNum() + classData.getFinishedNum()+classData.getInProcessNum();
                    // The total is nonzero here because the zero case returned above. Percentages
                    // use integer division and round down: 7 finished, 1 in process and 2 not
                    // finished give total 10, finishedPercent 70 and a pie angle of 3.6 × 70 = 252
                    // degrees. The unfinished label shows 100 minus the finished share, so it also
                    // covers in-process students: 30% beside 2 people here.
                    final int finishedPercent = classData.getFinishedNum() * 100 / totalNum;
                    int dealPercent = classData.getInProcessNum()*100/totalNum;
                     pieChartView.setWidth(DensityUtil2.dpToPx(getApplicationContext(), 75));
                    pieChartView.setAngle1((int) (3.6 * finishedPercent));
                    pieChartView.invalidate();

                    dealText.setText("已提交处理中(" + classData.getInProcessNum() + "人)");
                    finishText.setText(getResources().getString(R.string.tag_txt_finish) + finishedPercent + "%(" + classData.getFinishedNum() + "人)");
                    unfinishText.setText(getResources().getString(R.string.tag_txt_unfinish) + (100 - finishedPercent) + "%(" + classData.getNoFinishedNum() + "人)");
                }
                //根据题目类型填写统计数据
                //学习时间
                studyTimeView.setVisibility(View.GONE);
                // Only type 1 lists unfinished groups at this point; other types hide the list,
                // and the switch below may show it again.
                if (classData.getNotFinGroupList() == null || taskType != 1) {
                    userFormView.setVisibility(View.GONE);
                    userFormTopView.setVisibility(View.GONE);
                } else {
                    userFormView.setVisibility(View.VISIBLE);
                    userFormTopView.setVisibility(View.VISIBLE);
                    if (userFormAdapter == null) {
                        userFormAdapter = new ScoreGroupAdapter(classData.getNotFinGroupList(), getApplicationContext());
                        userFormList.setAdapter(userFormAdapter);
                    } else
                        userFormAdapter.setGroups(classData.getNotFinGroupList());
                }
                switch (taskType) {
                    case 3:
                    case 4:
                    case 12:
                        // Type 12 shows a single question, so the pie and the list header are
                        // hidden.
                        if (taskType == 12) {
                            roundImgView.setVisibility(View.GONE);
                            userFormTopView.setVisibility(View.GONE);
                        }
                        userFormView.setVisibility(View.VISIBLE);
                        ClassData.TestScore testScore = null;
                        // Types 3 and 4 take the first test score; type 12 takes the entry at
                        // testNum, and only when that is a valid index.
                        if (classData.getTestScoreList() != null && classData.getTestScoreList().size() != 0) {
                            if(taskType !=12) {
                                testScore = classData.getTestScoreList().get(0);
                            }else {
                                if(testNum>=0&&testNum<classData.getTestScoreList().size()){
                                    testScore = classData.getTestScoreList().get(testNum);
                                }
                            }
                        }
                        List<ClassData.ScoreGroup> scoreGroups = new ArrayList<>();
                        // Without a test score, type 12 or a class with no unfinished groups hides
                        // the list and leaves the switch; types 3 and 4 with unfinished groups go
                        // on and list just those.
                        if (testScore == null) {
                            if (taskType == 12||classData.getNotFinGroupList() == null) {
                                userFormView.setVisibility(View.GONE);
                                break;
                            }
                        } else {
                            for (ClassData.ScoreGroup scoreGroup : testScore.getScoreGroupList()) {
                                scoreGroups.add(scoreGroup);
                            }
                        }
                        // Example: a test score with two score groups plus one unfinished group
                        // gives three rows for type 3; type 12 never adds unfinished groups.
                        if (classData.getNotFinGroupList() != null&&taskType != 12) {
                            scoreGroups.addAll(classData.getNotFinGroupList());
                        }
                        if (scoreGroups.size() > 0) {
                            if(taskType !=12) {
                                userFormTopView.setVisibility(View.VISIBLE);
                            }
                            if (userFormAdapter == null) {
                                userFormAdapter = new ScoreGroupAdapter(scoreGroups, getApplicationContext());
                                userFormList.setAdapter(userFormAdapter);
                            } else
                                userFormAdapter.setGroups(scoreGroups);

                        } else {
                            userFormView.setVisibility(View.GONE);
                            userFormTopView.setVisibility(View.GONE);
                        }
                        break;
                    case 6:
                        //分数段柱状图
                        int[] scoreNums = {classData.getScoreANum(), classData.getScoreBNum(), classData.getScoreCNum(),
                                classData.getScoreDNum(), classData.getScoreENum()};
                        // Bars are scaled to the largest of the five band counts; when all counts
                        // are 0, every bar gets zero height.
                        int maxNum = 0;
                        for (int scoreNum : scoreNums) {
                            if (scoreNum > maxNum) {
                                maxNum = scoreNum;
                            }
                        }
                        if (maxNum == -1) {
                            lineImgView.setVisibility(View.GONE);
                            userRankView.setVisibility(View.GONE);
                        } else {
                            lineImgView.setVisibility(View.VISIBLE);
                            setBarValue(classData.getScoreANum(), maxNum, lineTxtA, lineImgA);
                            setBarValue(classData.getScoreBNum(), maxNum, lineTxtB, lineImgB);
                            setBarValue(classData.getScoreCNum(), maxNum, lineTxtC, lineImgC);
                            setBarValue(classData.getScoreDNum(), maxNum, lineTxtD, lineImgD);
                            setBarValue(classData.getScoreENum(), maxNum, lineTxtE, lineImgE);
                            //排名
                            if (classData.getRankInfoList() != null && classData.getRankInfoList().size() > 0) {
                                userRankView.setVisibility(View.VISIBLE);
                                // The class/group tab switch is hidden when there is only one
                                // ranking entry.
                                if (classData.getRankInfoList().size() == 1) {
                                    rankChoiceView.setVisibility(View.GONE);
                                } else {
                                    rankChoiceView.setVisibility(View.VISIBLE);
                                }
                                // Resets the tabs so the class ranking looks selected each time
                                // the data is shown.
                                classRankBtn.setTextColor(getResources().getColor(R.color.blue));
                                classRankBtn.setBackgroundResource(R.color.chat_bottom_bg_color);
                                groupRankBtn.setTextColor(getResources().getColor(R.color.f1));
                                groupRankBtn.setBackgroundResource(R.drawable.br_chat_bottom_bg);
                                List<RankUserData> classRankDatas = new ArrayList<>();
                                List<RankUserData> groupRankDatas = new ArrayList<>();
                                for (RankData rankData : classData.getRankInfoList()) {
                                    Logger.debug("rankData.getGroupId() " + rankData.getGroupName());
                                    //groupId为-1的是全班排名
                                    if (rankData.getGroupId().equals("-1")) {
                                        classRankDatas = rankData.getUserRankList();
                                        if (rankAdapter == null) {
                                            rankAdapter = new RankListAdapter(classRankDatas, getActivity());
                                            rankList.setAdapter(rankAdapter);
                                        } else {
                                            rankAdapter.setData(classRankDatas);
                                        }
                                        setListViewHeight(rankList);
                                        continue;
                                    }
                                    // Group entries stamp their group name on each user and are
                                    // merged into one list for the group tab; entries without a
                                    // name or a user list are left out.
                                    if (rankData.getGroupName() != null && rankData.getUserRankList() != null) {
                                        for (RankUserData rankUserData : rankData.getUserRankList()) {
                                            rankUserData.setGroupName(rankData.getGroupName());
                                        }
                                        groupRankDatas.addAll(rankData.getUserRankList());
                                        Logger.debug("groupRankDatas " + groupRankDatas.size());
                                    }
                                }
                                // Both tab listeners get the lists built above; classRankDatas
                                // stays an empty list when no -1 entry exists.
                                classRankBtn.setOnClickListener(new ShowFirstTabClickListener(this, classRankDatas));
                                groupRankBtn.setOnClickListener(new ShowSecondTabClickListener(this, groupRankDatas));
                            } else {
                                userRankView.setVisibility(View.GONE);
                            }
                        }
                        //未做题列表
                        if (classData.getNotFinGroupList() == null) {
                            userFormView.setVisibility(View.GONE);
                            userFormTopView.setVisibility(View.GONE);
                        } else {
                            userFormView.setVisibility(View.VISIBLE);
                            userFormTopView.setVisibility(View.VISIBLE);
                            if (userFormAdapter == null) {
                                userFormAdapter = new ScoreGroupAdapter(classData.getNotFinGroupList(), getApplicationContext());
                                userFormList.setAdapter(userFormAdapter);
                            } else
                                userFormAdapter.setGroups(classData.getNotFinGroupList());
                        }
                        break;
                    case 7:
                        // Study time groups get their own list only when present; the unfinished
                        // groups then follow, as in type 6.
                        if (classData.getStudyTimeGroup()!=null&&classData.getStudyTimeGroup().size() > 0) {
                            studyTimeView.setVisibility(View.VISIBLE);
                            if (studyTimeAdapter == null) {
                                studyTimeAdapter = new StudyTimeAdapter(classData.getStudyTimeGroup(), getApplicationContext());
                                studyTimeList.setAdapter(studyTimeAdapter);
                            } else {
                                studyTimeAdapter.replaceGroups(classData.getStudyTimeGroup());
                            }
                        } else {
                            studyTimeView.setVisibility(View.GONE);
                        }
                        //未做题列表
                        if (classData.getNotFinGroupList() == null) {
                            userFormView.setVisibility(View.GONE);
                            userFormTopView.setVisibility(View.GONE);
                        } else {
                            userFormView.setVisibility(View.VISIBLE);
                            userFormTopView.setVisibility(View.VISIBLE);
                            if (userFormAdapter == null) {
                                userFormAdapter = new ScoreGroupAdapter(classData.getNotFinGroupList(), getApplicationContext());
                                userFormList.setAdapter(userFormAdapter);
                            } else
                                userFormAdapter.setGroups(classData.getNotFinGroupList());
                        }
                        break;
                    default:
                        break;
                }
            }
            //根据完成状态设置提醒icon
            try {
                // Has the final say on the remind icon: it is visible only while the class is
                // neither finished nor over, and always hidden for type 12, overriding the choices
                // made above.
                if(classData.getIsFinished()!=1&&classData.getIsOver()!=1){
                    remindIcon.setVisibility(View.VISIBLE);
                }else {
                    remindIcon.setVisibility(View.GONE);
                }
                if (taskType == 12) {
                    remindIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.verbose(e.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
        }
    }
    /**
     * Sets up the class picker from teacherClassBeanNew and loads the scores of the selected
     * class: classId when it is not empty, else the first class in the list. The remind icon is
     * hidden first and stays hidden when there are no classes.
     */
    final void showScoreClassSelector() {
        try {
            remindIcon.setVisibility(View.GONE);

            if (teacherClassBeanNew == null || teacherClassBeanNew.getData().getClassList() == null || teacherClassBeanNew.getData().getClassList().size() <= 0) {
                return;
            }

            classTagArrow.setVisibility(View.VISIBLE);
            classTagArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);

            // With a single class there is nothing to choose, so the arrow is hidden and the
            // header disabled.
            if (teacherClassBeanNew.getData().getClassList().size() == 1) {
                classTagArrow.setVisibility(View.GONE);
                scoreClassHeader.setEnabled(false);
            } else {
                classTagArrow.setVisibility(View.VISIBLE);
                scoreClassHeader.setEnabled(true);
            }

            if (scoreClassAdapter == null) {
                scoreClassAdapter = new ClassSelectAdapter(teacherClassBeanNew.getData().getClassList(), getApplicationContext());
                scoreClassAdapter.setSelectedClassId(TextValidator.isEmpty(classId)?teacherClassBeanNew.getData().getClassList().get(0).getClassId():classId);
                scoreClassList.setAdapter(scoreClassAdapter);
            } else {
                scoreClassAdapter.setSelectedClassId(TextValidator.isEmpty(classId)?teacherClassBeanNew.getData().getClassList().get(0).getClassId():classId);
                scoreClassAdapter.notifyDataSetChanged();
            }
            scoreClassHeader.setOnClickListener(new ToggleVisibilityClickListener(this));
            loadScoreByClass(TextValidator.isEmpty(classId)?teacherClassBeanNew.getData().getClassList().get(0).getClassId():classId);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
        }
    }

    /**
     * Uses the current taskId and classId, so the reminder goes to the class last shown by
     * showClassData.
     */
    final void remindHomework(){
        HttpRequests.remindHomework(getActivity(),taskId,classId,new RemindHomeworkCallback(this));
    }

    /**
     * The parameter shadows the classId field, which this method leaves unchanged.
     */
    final void loadScoreByClass(String classId) {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.getClassScoreByClass(getActivity(),
                taskId, classId, new TeacherClassCallback(this));
    }


    /**
     * Sets the list's height so every row shows at once: each row is built through the adapter and
     * measured with an unspecified size, then one divider is added between each pair of rows.
     * Example: 3 rows of 40 px with 2 px dividers give 120 + 2 × 2 = 124 px. A null list or
     * adapter leaves the height untouched, and an empty adapter sets it to 0.
     */
    public static void setListViewHeight(ListView listView) {
        if (listView == null) {
            return;
        }
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        //listAdapter.getCount()返回数据项的数目
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();//统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        int dividerCount = listAdapter.getCount() > 0 ? listAdapter.getCount() - 1 : 0;
        params.height = totalHeight + (listView.getDividerHeight() * dividerCount);
        listView.setLayoutParams(params);
    }
}
