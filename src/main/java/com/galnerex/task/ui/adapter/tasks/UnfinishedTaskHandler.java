/*
 * Binds unfinished-task cards, each sized to 85% of screen width. Every bind fills in the progress
 * text, end date, title, and rush and rework badges. It then uses the user's VIP flag and the
 * task's allow flag to choose the lock icon and button text. The same flags are handed to a
 * StartJobClickListener, which calls back into ensureLoggedIn when access is blocked.
 */
package com.galnerex.task.ui.adapter.tasks;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.dialog.DialogFactory;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishAppWorkListEntity;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.ixnevel.corelib.utils.XSScreenUtils;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;
import com.galnerex.task.R;

import java.util.List;

public class UnfinishedTaskHandler implements ItemDelegate<XSUnFinishAppWorkListEntity.StartedBean> {

    /**
     * Only the first entry, the width, is used, and only to derive itemWidth.
     */
    private final int[] screenParams;

    private final int itemWidth;

    public UnfinishedTaskHandler() {
        screenParams = XSScreenUtils.getScreenParams();
        // For example, a 1080-pixel width gives 918 pixels per card.
        itemWidth = (int) (screenParams[0] * 0.85d);
    }

    @Override
    public int getItemType(List mList, int position) {
        return R.layout.item_task_layout;
    }

    @Override
    public void handlerWayForItem(XSUnFinishAppWorkListEntity.StartedBean mPhoto,
                                  BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        ((TextView) holder.getView(R.id.id_item_task_tv_process))
                .setText(XSResourceUtil.getString(R.string.txt_task_job_scroll_process, position + 1, mPhoto.total));
        // The inflated width is replaced on every bind, so recycled views always keep the 85%
        // width.
        final View root = holder.getItemView();
        final Context context = root.getContext();
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = itemWidth;
        root.setLayoutParams(layoutParams);
        // 时间
        holder.setText(R.id.id_task_tv_title_sub, XSResourceUtil.getString(R.string.txt_task_job_end_time, mPhoto.getEnd_date()));
        // 标题
        holder.setText(R.id.id_task_tv_title, mPhoto.getAstring());
        // 加急
        holder.setVisible(R.id.id_task_iv_rush_job, mPhoto.getIsCui() == 1);
        // 返工
        holder.setVisible(R.id.id_task_iv_back_job, mPhoto.getIs_return() == 1);
        // 开始作业
        final TextView tvStartJob = (TextView) holder.getView(R.id.id_task_tv_start_job);
        // VIP status is read fresh on each bind, so a rebind after an upgrade removes the lock.
        boolean isVip = UserInfo2.getInstance().isVip();
        // A resource id of 0 stands for no icon, which is what VIP users get.
        Integer iconRes = isVip ? 0 : R.drawable.ic_lock_not_vip;
        boolean isAllowed;
        // Only an allow value of exactly 1 grants access; any other value leaves a non-VIP user
        // blocked.
        if (mPhoto.getAllow() == 1) {
            isAllowed = true;
        } else {
            isAllowed = false;
        }
        // The lock appears only when the user is both non-VIP and not allowed. For example, a
        // non-VIP user with allow 1 sees a plain button.
        if (iconRes != 0 && !isAllowed) { //非vip，非权限可用(提示升级)
            XSResourceUtil.setTvDrawables(tvStartJob, iconRes);
        } else { // vip || 权限可用
            XSResourceUtil.setTvDrawables(tvStartJob, (Drawable) null);
        }
        //"开始作业->做补作业->做返工版
        tvStartJob.setText(getStartButtonText(mPhoto, isAllowed));
        // 作业按钮点击
        holder.getView(R.id.id_task_fl_start_job).setOnClickListener(
                StartJobClickListener.of(this, isVip, isAllowed, mPhoto, context));
    }

    /**
     * A logged-in user is sent to the VIP center, with PayPageLostCallback as the fallback. A user
     * who is not logged in gets the VIP dialog, which needs the context to be an Activity,
     * otherwise the cast fails.
     */
    final void ensureLoggedIn(Context context) {
        if (AppConfig.getInstance().isLogin()) {
            CoreRouter.getInstance().openVipCenter(context, new PayPageLostCallback(this));
        } else {
            DialogFactory.showVipDialog((Activity) context);
        }
    }

    /**
     * The blocked case wins first and yields the upgrade text. After that, past_due 1 gives the
     * make-up text, then is_return 1 gives the redo text, and anything else gives the start text.
     * So a task with past_due 1 and is_return 1 shows the make-up text.
     */
    private String getStartButtonText(XSUnFinishAppWorkListEntity.StartedBean bean, boolean isAllowed) {
        if (!UserInfo2.getInstance().isVip() && !isAllowed) {
            return "升级VIP做作业";
        }
        return bean.getPast_due() == 1 ?
                XSResourceUtil.getString(R.string.txt_task_fix_up_job) :
                bean.getIs_return() == 1 ?
                        XSResourceUtil.getString(R.string.txt_task_redo_job_train) :
                        XSResourceUtil.getString(R.string.txt_task_start_job);
    }
}
