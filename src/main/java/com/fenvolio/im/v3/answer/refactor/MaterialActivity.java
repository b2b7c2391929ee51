/*
 * Lets the user choose a textbook version and then a material for a task, and hands the choice
 * back over EventBus. resetTiming fetches the task's version list, and onLoadSuccess picks the
 * version passed in as versionId, or else the first one. loadMaterials then fetches that version's
 * materials through MaterialListCallback, which in the same way picks materialId or the first.
 * showVersion and showMaterial build up selectedMaterial field by field, and the popups and the
 * two subscribers let the user change either part. The finish button posts selectedMaterial, which
 * KnowledgeLeakActivity's getMatrialData receives.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.activity.V3BaseActivity;
import com.fenvolio.im.v3.bean.DefaultMaterialBean;
import com.fenvolio.im.v3.bean.MaterialListBean;
import com.fenvolio.im.v3.bean.MaterialVersionListBean;
import com.fenvolio.im.v3.utils.AuthApi;
import com.example.ui.widget.dialog.LoadingDialog;
import com.fenvolio.im.v3.widget.SelectPopup;
import com.fenvolio.im.v3.widget.WheelView;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaterialActivity extends V3BaseActivity implements View.OnClickListener {

    private TextView materialView;
    private TextView versionView;

    private SelectPopup versionPopup;
    private SelectPopup materialPopup;

    private PopupWindow popupWindow;

    private long taskId;

    @CONST.POPChooseType
    private int chooseType = 0;

    private WheelView wheelView;

    private int currentIndex = 0;

    /**
     * The choice returned to the caller. It is created empty and filled in by showVersion and
     * showMaterial, so it lacks a material until one has been shown.
     */
    private DefaultMaterialBean.DataBean selectedMaterial = new DefaultMaterialBean.DataBean();

    private LinearLayout layoutMaterial;

    private List<MaterialVersionListBean.DataBean> versionList;

    /**
     * Filled by MaterialListCallback, which also reads materialId and materialLayout and calls
     * showMaterial directly; these members are package-visible for that.
     */
    List<MaterialListBean.DataBean> materialList;

    /**
     * Id passed in by the caller. A choice never updates it, so each material load tries to
     * preselect it first.
     */
    long materialId;

    private long versionId;

    RelativeLayout materialLayout;

    private RelativeLayout versionLayout;

    private LinearLayout contentLayout;

    @Override
    protected void resetTiming() {
        super.resetTiming();
        AuthApi.getTaskDetail(taskId, new ApiCallback(this));
    }

    /**
     * A material picked in a popup replaces only the material part of the selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCheckedMaterial(MaterialListBean.DataBean materialBean) {
        showMaterial(materialBean);
    }

    /**
     * A new version updates the version part and reloads its materials. MaterialListCallback then
     * keeps the incoming materialId if the new list contains it, or otherwise switches to the
     * first material.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCheckedVersion(MaterialVersionListBean.DataBean versionBean) {
        showVersion(versionBean);
        loadMaterials(versionBean);
    }

    public void initView() {
        // Extras are read here, before resetTiming runs, because onLoadSuccess compares the list
        // against versionId.
        if (getIntent().getExtras() != null) {
            taskId = getIntent().getExtras().getLong("taskId");
            materialId = getIntent().getExtras().getLong("materialId");
            versionId = getIntent().getExtras().getLong("versionId");
        }
        layoutMaterial = (LinearLayout) findViewById(R.id.layout_material);
        contentContainer = layoutMaterial;
        materialView = (TextView) findViewById(R.id.tv_material_material);
        versionView = (TextView) findViewById(R.id.tv_material_version);
        materialLayout = (RelativeLayout) findViewById(R.id.layout_material_material);
        materialLayout.setOnClickListener(this);
        versionLayout = (RelativeLayout) findViewById(R.id.layout_material_version);
        versionLayout.setOnClickListener(this);
        findViewById(R.id.tv_material_finish).setOnClickListener(this);
        findViewById(R.id.iv_limit).setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.layout_material_content);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_material_finish:
                // Posts the selectedMaterial object itself; the receiver stores this same
                // reference as its defaultMaterial.
                EventBus.getDefault().post(selectedMaterial);
                finish();
                break;
            case R.id.iv_limit:
                finish();
                break;
            case R.id.layout_material_material:
                // One popup per kind is kept. An existing popup is dismissed before it is shown
                // again with the current list and the selected id.
                if (materialPopup == null) {
                    materialPopup = new SelectPopup(this);
                } else {
                    materialPopup.dismiss();
                }
                materialPopup.showMaterials(materialList, selectedMaterial.getDefMaterialId());
                break;
            case R.id.layout_material_version:
                if (versionPopup == null) {
                    versionPopup = new SelectPopup(this);
                } else {
                    versionPopup.dismiss();
                }
                versionPopup.showVersions(versionList, selectedMaterial.getDefVersionId());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_material);
        initView();
        resetTiming();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLoadSuccess(String result) {
            // The answer of getTaskDetail is the version list of the task.
            MaterialVersionListBean versionListBean = new Gson().fromJson(result, MaterialVersionListBean.class);
            if (versionListBean == null || versionListBean.getResult() != 1) {
                // 显示错误信息
                ToastUtils2.showShortToast(this, "获取版本失败");
                return;
            }
            if (versionListBean.getData() == null || versionListBean.getData().size() == 0) {
                ToastUtils2.showShortToast(this, "获取版本失败");
                return;
            }
            // Example: a versionId of 8 that is absent from the list falls back to the first
            // version, and so does a versionId of 0.
            versionList = versionListBean.getData();
            if (versionList != null && versionList.size() > 0) {
                versionLayout.setVisibility(View.VISIBLE);
                if (versionId != 0) {
                    boolean hasSelected = false;
                    for (MaterialVersionListBean.DataBean versionBean : versionList) {
                        if (versionBean.getVersionId() == versionId) {
                            showVersion(versionBean);
                            loadMaterials(versionBean);
                            hasSelected = true;
                            break;
                        }
                    }
                    if (!hasSelected) {
                        showVersion(versionList.get(0));
                        loadMaterials(versionList.get(0));
                    }
                } else {
                    showVersion(versionList.get(0));
                    loadMaterials(versionList.get(0));
                }
            } else {
                versionLayout.setVisibility(View.GONE);
                materialLayout.setVisibility(View.GONE);
                ToastUtils2.showShortToast(this, "版本列表为空");
                return;
            }
    }

    /**
     * The version name and the abbreviation are both set from the abbreviation. The subject and
     * grade ids copied here are what KnowledgeLeakActivity later uses to request the knowledge
     * tree.
     */
    public void showVersion(MaterialVersionListBean.DataBean versionBean) {
        versionView.setText("" + versionBean.getAbbreviation());
        selectedMaterial.setDefVersionId(versionBean.getVersionId());
        selectedMaterial.setDefVersionName(versionBean.getAbbreviation());
        selectedMaterial.setDefAbbreviation(versionBean.getAbbreviation());
        selectedMaterial.setSubjectId(versionBean.getSubjectId());
        selectedMaterial.setGradeId(versionBean.getGradeId());
    }

    public void loadMaterials(MaterialVersionListBean.DataBean versionBean) {
        // MaterialListCallback dismisses this dialog on both success and error.
        LoadingDialog.show(this);
        AuthApi.getVersionSubjectInfo(versionBean.getVersionId(), versionBean.getGradeId(),
                versionBean.getSubjectId(), new CallbackWrapper(new MaterialListCallback(this)));
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // On a failed request, the whole selection area is hidden.
        contentLayout.setVisibility(View.GONE);
    }

    public void showMaterial(MaterialListBean.DataBean materialBean) {
        materialView.setText(materialBean.getMaterialName());
        selectedMaterial.setDefMaterialId(materialBean.getMaterialId());
        selectedMaterial.setDefMaterialName(materialBean.getMaterialName());
    }

}
