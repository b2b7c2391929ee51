/*
 * Continue button on the score menu. After the final round it opens the task record for the result
 * id, posts event 23, and a second later runs ScoreMenuFinishAction to clear other screens;
 * otherwise it reopens the continue screen with the plain _value command and closes the menu.
 */
package com.galnerex.interactive.ui.interactive;

import android.view.View;

import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.galnerex.mrouter.CoreRouter;

class ScoreMenuContinueListener implements View.OnClickListener {

  final ScoreMenuActivity scoreMenu;

  ScoreMenuContinueListener(ScoreMenuActivity scoreMenu) {
    this.scoreMenu = scoreMenu;
  }

  @Override public void onClick(View v) {
    // 全部答完
    if (scoreMenu.isCompleteAll) {
      // 查看成绩
      CoreRouter.getInstance().openTaskRecordByResultId(scoreMenu.resultId);
      EventBusManager.getInstance().post(new EventBusManager.MessageEvent(23));
      // 结束上下文
      UIThreadUtil.ensureRunOnMainThreadDelay(ScoreMenuFinishAction.create(this), 1000);
      return;
    }
    CoreRouter.getInstance().openRolePlayContinue(scoreMenu.resultId, "xs_parcelable_role_play_cmd_continue_value");
    scoreMenu.finish();
  }

}
