/*
 * Lets the user pick up to two knowledge points from a material's knowledge tree and submit them
 * for a question. On creation it reads the task, question and paper ids from the extras, builds
 * the tree list and the horizontal checklist, and then asks the server for the question's default
 * material. onLoadSuccess shows that material and requests its tree. Check changes arrive as
 * KnowledegeEventBusBean events that update checkedPoints, the list shared with the checklist
 * adapter. A material picked in MaterialActivity comes back as a DefaultMaterialBean.DataBean
 * event that reloads the tree, and the finish button submits the checked points grouped by
 * material.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.activity.V3BaseActivity;
import com.fenvolio.im.v3.answer.adapter.KnowledgeLeakAdapter;
import com.fenvolio.im.v3.bean.DefaultMaterialBean;
import com.fenvolio.im.v3.bean.KnowledegeEventBusBean;
import com.fenvolio.im.v3.bean.KnowlodgePointBean;
import com.fenvolio.im.v3.bean.SubmitKnowledgeBean;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.v3.utils.SpaceItemDecoration;
import com.fenvolio.im.v3.utils.TextValidator;
import com.example.ui.widget.dialog.LoadingDialog;
import com.example.test.treerecyclerview.adapter.TreeRecyclerAdapter;
import com.example.test.treerecyclerview.base.TreeItem;
import com.example.test.treerecyclerview.base.TreeItemGroup;
import com.example.test.treerecyclerview.base.TreeRecyclerType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgeLeakActivity extends V3BaseActivity implements View.OnClickListener {
    private RecyclerView checklistView;
    private LinearLayout contentLayout;
    private LinearLayout knowledgeLayout;
    private LinearLayout bottomLayout;
    private TextView materialNameView;
    private RelativeLayout materialLayout;
    private long taskId;
    /**
     * Material currently in effect. It stays null until onLoadSuccess gets data or
     * MaterialActivity posts a selection, and its ids are stamped onto each point checked while it
     * is current.
     */
    DefaultMaterialBean.DataBean defaultMaterial;
    KnowledgeLeakAdapter checklistAdapter;
    long questionId;
    /**
     * Checked points, at most two. The same list object is handed to checklistAdapter in initView
     * and on every replaceCheckList call, and buildSubmitList rewrites each entry's add flag.
     */
    List<KnowlodgePointBean.DataBean.CheckListBean> checkedPoints = new ArrayList<>();
    private long paperId;
    TreeRecyclerAdapter treeAdapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);
    boolean isFirstLoad = true;

    /**
     * When a node is unchecked, the matching point is removed and the checklist refreshed. When a
     * node is checked, the point is appended unless two are already held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCheckedKnowledgePoint(KnowledegeEventBusBean checkedPointBean) {
        if (!checkedPointBean.isCheckState()) {
            for (KnowlodgePointBean.DataBean.CheckListBean pointBean : checkedPoints) {
                if (pointBean.getId() == checkedPointBean.getId()) {
                    // Breaking right after remove is required, because advancing the for-each over
                    // the modified list could throw ConcurrentModificationException.
                    checkedPoints.remove(pointBean);
                    break;
                }
            }
            checklistAdapter.replaceCheckList(checkedPoints);
        } else {
            // Two points is the cap. uncheckById clears that node's check state in the tree, so
            // the tree again matches the list, which did not grow.
            if (checkedPoints.size() == 2) {
                ToastUtils2.showShortToast(this, "不要贪多，2个就不少了");
                uncheckById(checkedPointBean.getId());
                return;
            }
            // Each point remembers the material and version current when it was checked. Points
            // from different materials can therefore coexist, and buildSubmitList later splits
            // them into separate submit entries.
            checkedPoints.add(new KnowlodgePointBean.DataBean.CheckListBean(checkedPointBean.getId(), checkedPointBean.getName(), defaultMaterial.getDefMaterialId(), defaultMaterial.getDefVersionId()));
            checklistAdapter.replaceCheckList(checkedPoints);
        }

    }

    /**
     * Requests the question's task info through an ApiCallback wrapping this activity.
     * onLoadSuccess parses results as a DefaultMaterialBean.
     */
    @Override
    protected void resetTiming() {
        super.resetTiming();
        AuthApi.getQuestionTaskInfo(paperId, taskId, questionId, new ApiCallback(this));
    }

    /**
     * Receives the selection that MaterialActivity posts from its finish button. Points that are
     * already checked keep the ids of the material they were checked under; only the label,
     * defaultMaterial and the tree change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMatrialData(DefaultMaterialBean.DataBean bean) {
        isFirstLoad = false;
        defaultMaterial = bean;
        materialNameView.setText(bean.getDefVersionName() + "  " + bean.getDefMaterialName());
        loadKnowledgeTree(bean);
    }

    /**
     * The tree list is vertical and backed by treeAdapter, which uncheckById later walks. The
     * checklist is horizontal with 42 dp spacing, and its adapter is built on the checkedPoints
     * list itself.
     */
    public void initView() {
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_knowledge_bottom);
        contentContainer = contentLayout;
        knowledgeLayout = (LinearLayout) findViewById(R.id.layout_knowledge);
        findViewById(R.id.iv_limit).setOnClickListener(this);
        materialLayout = (RelativeLayout) findViewById(R.id.layout_knowledge_material);
        materialLayout.setOnClickListener(this);
        materialNameView = (TextView) findViewById(R.id.tv_knowledge_material);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_knowledge);
        checklistView = (RecyclerView) findViewById(R.id.rv_knowledge_checklist);
        findViewById(R.id.tv_knowledge_finish).setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(treeAdapter);
        checklistAdapter = new KnowledgeLeakAdapter(this, checkedPoints);
        LinearLayoutManager checklistLayoutManager = new LinearLayoutManager(this);
        checklistLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        checklistView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil2.dpToPx(this, 42.0F)));
        checklistView.setLayoutManager(checklistLayoutManager);
        checklistView.setAdapter(checklistAdapter);
        checklistAdapter.setListener(new CheckItemRemoveListener(this));
    }

    @Override
    public void initData() {

    }

    /**
     * Sets every leaf to unchecked: a top-level item with no children, a second-level item with no
     * children, or a third-level paragraph. Items that have children keep their own state.
     */
    public void clearCheckStates(List<KnowlodgePointBean.DataBean.TreeListBean> treeList) {
        for (KnowlodgePointBean.DataBean.TreeListBean mediumCourseListBean : treeList) {
            List<KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean> littleCouseListBeans = mediumCourseListBean.getChildren();
            if (littleCouseListBeans == null || littleCouseListBeans.size() == 0) {
                mediumCourseListBean.setCheckState(false);
                continue;
            }
            for (KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean littleCouseListBean : littleCouseListBeans) {
                List<KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean.ParagraphBean> knowledgeBeans = littleCouseListBean.getChildren();
                if (knowledgeBeans == null || knowledgeBeans.size() == 0) {
                    littleCouseListBean.setCheckState(false);
                    continue;
                }
                for (KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean.ParagraphBean knowledgeBean : knowledgeBeans) {
                    knowledgeBean.setCheckState(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_limit:
                finish();
                break;
            case R.id.tv_knowledge_finish:
                // Submitting needs either a checked point or a material. With no points,
                // buildSubmitList builds its single entry from defaultMaterial, and this check
                // guarantees that defaultMaterial is non-null in that case.
                if (checkedPoints.size() == 0 && defaultMaterial == null) {
                    ToastUtils2.showShortToast(this, "请先选择教材");
                    break;
                }
                LoadingDialog.show(this);
                String json = new Gson().toJson(buildSubmitList(checkedPoints));
                AuthApi.postJsonBody(json, new CallbackWrapper(new KnowledgeSubmitCallback(this)));
                break;
            case R.id.layout_knowledge_material:
                // Passes the current material and version so MaterialActivity can preselect them.
                // With no material, both extras are absent, MaterialActivity reads them as 0 and
                // falls back to the first version.
                Intent intent = new Intent(this, MaterialActivity.class);
                intent.putExtra("taskId", taskId);
                if (defaultMaterial != null) {
                    intent.putExtra("materialId", defaultMaterial.getDefMaterialId());
                    intent.putExtra("versionId", defaultMaterial.getDefVersionId());
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_knowledge_leak);
        // Registered here and unregistered in onDestroy, so the subscribers receive events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        // Missing extras leave all three ids at 0.
        if (getIntent().getExtras() != null) {
            taskId = getIntent().getExtras().getLong("taskId");
            questionId = getIntent().getExtras().getLong("questionId");
            paperId = getIntent().getExtras().getLong("paperId");
        }
        initView();
        // This runs after initView because onLoadSuccess writes to materialNameView and may call
        // loadKnowledgeTree.
        resetTiming();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // One submit entry per version and material pair, holding the ids of its checked points
    public List<SubmitKnowledgeBean> buildSubmitList(List<KnowlodgePointBean.DataBean.CheckListBean> list) {
        // Example: points 5 and 7, both under version 1 and material 3, give one entry with
        // courseIds [5, 7]. If point 7 were under material 4, the result is two entries, [5] and
        // then [7]. Every entry repeats the paper, task and question ids.
        List<SubmitKnowledgeBean> SubmitAnswerResultList = new ArrayList<>();
        // An empty list still submits one entry for the default material, with no course ids set.
        if (list.size() == 0) {
            SubmitAnswerResultList.add(new SubmitKnowledgeBean(paperId, taskId, questionId, 2, defaultMaterial.getDefVersionId(), defaultMaterial.getDefMaterialId()));
            return SubmitAnswerResultList;
        }
        // The add flag marks points that are already grouped. It is cleared first because the same
        // beans stay in checkedPoints, and a flag left over from an earlier submit would drop
        // them.
        for (KnowlodgePointBean.DataBean.CheckListBean checkListBean : list) {
            checkListBean.setAdd(false);
        }
        // Each ungrouped point becomes the head of a new entry. The inner scan starts at 0 and
        // includes the head itself, collecting every ungrouped point with the same version and
        // material.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isAdd()) continue;
            long versionId = list.get(i).getVersionId();
            long materialId = list.get(i).getMaterialId();
            SubmitKnowledgeBean myquestionBean = new SubmitKnowledgeBean(paperId, taskId, questionId, 2, versionId, materialId);
            List<Long> courseIds = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).isAdd()) continue;
                if (versionId == list.get(j).getVersionId() && materialId == list.get(j).getMaterialId()) {
                    courseIds.add(list.get(j).getId());
                    list.get(j).setAdd(true);
                }
            }
            myquestionBean.setCourseIds(courseIds);
            SubmitAnswerResultList.add(myquestionBean);
        }

        return SubmitAnswerResultList;
    }

    @Override
    protected void onLoadSuccess(String result) {
        super.onLoadSuccess(result);
            DefaultMaterialBean materialBean = new Gson().fromJson(result, DefaultMaterialBean.class);
            if (materialBean == null || materialBean.getResult() != 1) {
                // 显示错误信息
                ToastUtils2.showShortToast(this, "获取默认教材失败");
                return;
            }
            if (materialBean.getData() != null) {
                defaultMaterial = materialBean.getData();
                // A blank abbreviation, or a zero material or version id, counts as no material:
                // the label shows the placeholder and no tree is requested, although
                // defaultMaterial has already been replaced.
                if (defaultMaterial.getDefMaterialId() == 0
                        || defaultMaterial.getDefVersionId() == 0
                        || TextValidator.isBlank(defaultMaterial.getDefAbbreviation())) {
                    materialNameView.setText("未选择");
                } else {
                    materialNameView.setText(defaultMaterial.getDefAbbreviation() + "  " + defaultMaterial.getDefMaterialName());
                    loadKnowledgeTree(materialBean.getData());
                }
            }
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // On a failed request, the tree area and the bottom bar are hidden.
        knowledgeLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Scans the top-level items in the adapter's flat list and searches at most two levels below
     * each group for the id; the first match is unchecked and the list is redrawn. A top-level
     * group without children is matched itself, and so is a second-level group without children.
     */
    public void uncheckById(long id) {
        List<TreeItem> treeItems = treeAdapter.getDatas();
        for (int i = 0; i < treeItems.size(); i++) {
            TreeItem treeItem = treeItems.get(i);
            if (treeItem instanceof TreeItemGroup) {
                KnowlodgePointBean.DataBean.TreeListBean mediumCouseListBean = (KnowlodgePointBean.DataBean.TreeListBean) treeItem.getData();
                List<TreeItem> children = ((TreeItemGroup) treeItem).getChild();
                List<TreeItem> expands = ((TreeItemGroup) treeItem).getExpandChild();
                if (children == null || children.size() == 0) {
                    if (mediumCouseListBean != null && mediumCouseListBean.getId() == id) {
                        mediumCouseListBean.setCheckState(false);
                        treeAdapter.notifyDataSetChanged();
                        return;
                    }
                } else {
                    // skip the expanded children that follow this group in the flat list
                    int expandSize = ((TreeItemGroup) treeItem).isExpand()? expands.size(): 0;
                    i = i + expandSize;
                    for (int j = 0; j < children.size(); j++) {
                        TreeItem littleChildItem = children.get(j);
                        KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean littleCouseListBean = (KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean) littleChildItem.getData();
                        // Only second-level items that are groups are inspected; plain items under
                        // a top-level group are passed over.
                        if (littleChildItem instanceof TreeItemGroup) {
                            List<TreeItem> knowledgeChildren = ((TreeItemGroup) littleChildItem).getChild();
                            if (knowledgeChildren == null || knowledgeChildren.size() == 0) {
                                if (littleCouseListBean != null && littleCouseListBean.getId() == id) {
                                    littleCouseListBean.setCheckState(false);
                                    treeAdapter.notifyDataSetChanged();
                                    return;
                                }
                                continue;
                            }
                            for (TreeItem grandsonItem : knowledgeChildren) {
                                KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean.ParagraphBean knowledgeBean = (KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean.ParagraphBean) grandsonItem.getData();
                                if (knowledgeBean.getId() == id) {
                                    knowledgeBean.setCheckState(false);
                                    treeAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when nothing matched; the redraw still runs.
        treeAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the loading dialog and requests the material's knowledge points by grade, subject and
     * material id. KnowledgePointLoadCallback receives the answer.
     */
    public void loadKnowledgeTree(DefaultMaterialBean.DataBean bean) {
        LoadingDialog.show(this);
        AuthApi.getMaterialQuestion(taskId, questionId, 2, bean.getGradeId(),
                bean.getSubjectId(), bean.getDefMaterialId(),
                new CallbackWrapper(new KnowledgePointLoadCallback(this)));
    }

    /**
     * Marks the first leaf whose id matches, using the same depth-first order that
     * clearCheckStates walks. The break on a top-level match ends the outer loop, so it stops
     * there just like the returns below.
     */
    public void markChecked(List<KnowlodgePointBean.DataBean.TreeListBean> treeList, long knowledgePointId) {
        for (KnowlodgePointBean.DataBean.TreeListBean mediumCourseListBean : treeList) {
            List<KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean> littleCouseListBeans = mediumCourseListBean.getChildren();
            if (littleCouseListBeans == null || littleCouseListBeans.size() == 0) {
                if (mediumCourseListBean.getId() == knowledgePointId) {
                    mediumCourseListBean.setCheckState(true);
                    break;
                }
                continue;
            }
            for (KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean littleCouseListBean : littleCouseListBeans) {
                List<KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean.ParagraphBean> knowledgeBeans = littleCouseListBean.getChildren();
                if (knowledgeBeans == null || knowledgeBeans.size() == 0) {
                    if (littleCouseListBean.getId() == knowledgePointId) {
                        littleCouseListBean.setCheckState(true);
                        return;
                    }
                    continue;
                }
                for (KnowlodgePointBean.DataBean.TreeListBean.ChildrenBean.ParagraphBean knowledgeBean : knowledgeBeans) {
                    if (knowledgeBean.getId() == knowledgePointId) {
                        knowledgeBean.setCheckState(true);
                        return;
                    }
                }

            }
        }
    }

}
