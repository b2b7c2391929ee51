/*
 * Handles a tap on the start button of an unfinished-task card. It holds the VIP and permission
 * flags worked out when the card was bound, along with the task bean and context. Users who are
 * neither VIP nor allowed are passed to the owner's ensureLoggedIn. All others are routed by the
 * bean's paper id, either to the answer screen or to the interactive task page.
 */
package com.galnerex.task.ui.adapter.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishAppWorkListEntity;
import com.galnerex.mrouter.CoreRouter;

final class StartJobClickListener implements View.OnClickListener {
    private final UnfinishedTaskHandler owner;
    /**
     * The flags are captured at bind time and not re-read on click, so a VIP change takes effect
     * only when the card is bound again.
     */
    private final boolean isVip;
    private final boolean isAllowed;
    private final XSUnFinishAppWorkListEntity.StartedBean bean;
    private final Context context;

    private StartJobClickListener(UnfinishedTaskHandler owner,
                                  boolean isVip,
                                  boolean isAllowed,
                                  XSUnFinishAppWorkListEntity.StartedBean bean,
                                  Context context) {
        this.owner = owner;
        this.isVip = isVip;
        this.isAllowed = isAllowed;
        this.bean = bean;
        this.context = context;
    }

    public static View.OnClickListener of(UnfinishedTaskHandler owner,
                                          boolean isVip,
                                          boolean isAllowed,
                                          XSUnFinishAppWorkListEntity.StartedBean bean,
                                          Context context) {
        return new StartJobClickListener(owner, isVip, isAllowed, bean, context);
    }

    @Override
    public void onClick(View v) {
        // This gate matches the lock icon and upgrade text chosen in handlerWayForItem, so a
        // locked-looking button never starts the task.
        if (!isVip && !isAllowed) {
            owner.ensureLoggedIn(context);
            return;
        }
        String pager = bean.getPager_id();
        // Only a paper id equal to the string "0" takes the interactive route by the bean's id.
        // Any other value, null included (TextUtils.equals returns false for it), opens the answer
        // home with ModuleLostCallback as the missing-route fallback.
        if (!TextUtils.equals("0", pager)) {
            CoreRouter.getInstance()
                    .openAnswerHome(context,
                            bean.getCreated(),
                            pager,
                            bean.getTask_id(),
                            bean.getAstring(),
                            true,
                            new ModuleLostCallback(owner));
        } else {
            CoreRouter.getInstance().openInteractiveTaskByResult(bean.getId());
        }
    }
}
