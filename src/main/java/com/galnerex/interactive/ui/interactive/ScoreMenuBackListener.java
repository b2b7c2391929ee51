/*
 * Back button on the score menu: it reopens the role-play continue screen for the menu's result id
 * with the _value_1 command, then closes the menu.
 */
package com.galnerex.interactive.ui.interactive;

import android.view.View;

import com.galnerex.mrouter.CoreRouter;

class ScoreMenuBackListener implements View.OnClickListener {

  final ScoreMenuActivity scoreMenu;

  ScoreMenuBackListener(ScoreMenuActivity scoreMenu) {
    this.scoreMenu = scoreMenu;
  }

  @Override public void onClick(View v) {
    // 返回上一页
    CoreRouter.getInstance().openRolePlayContinue(scoreMenu.resultId, "xs_parcelable_role_play_cmd_continue_value_1");
    scoreMenu.finish();
  }

}
