/*
 * Delayed main-thread cleanup after the final score, reaching the score menu through the listener
 * that created it. When app config keeps the record detail, all other screens but record detail
 * ones close; otherwise everything except the main screen does.
 */
package com.galnerex.interactive.ui.interactive;

import com.galnerex.mrouter.account.AppConfig;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.XSActivityManager;

final class ScoreMenuFinishAction implements UIThreadUtil.OnMainAction {

  private final ScoreMenuContinueListener scoreMenu;

  private ScoreMenuFinishAction(ScoreMenuContinueListener scoreMenu) {
    this.scoreMenu = scoreMenu;
  }

  public static UIThreadUtil.OnMainAction create(ScoreMenuContinueListener scoreMenu) {
    return new ScoreMenuFinishAction(scoreMenu);
  }

  @Override public void action() {
    if (AppConfig.getInstance().shouldKeepRecordDetail()) {
      scoreMenu.scoreMenu.finishOtherActivities();
    } else {
      XSActivityManager.singleInstance().finishAllExceptMain();
    }
  }
}
