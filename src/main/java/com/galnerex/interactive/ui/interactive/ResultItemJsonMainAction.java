/*
 * Bundles a JSON result with a RolePlayItem and its index so RolePlayActivity can handle them
 * later on the main thread through UIThreadUtil. The constructor is private, so create is the only
 * way to build one. Each action holds its own references, and the arguments reach access$6200 in
 * the order create received them.
 */
package com.galnerex.interactive.ui.interactive;

import com.ixnevel.corelib.utils.UIThreadUtil;
import com.galnerex.interactive.ui.adapter.roleplay.RolePlayItem;

import org.json.JSONObject;

/**
 * Main-thread action that carries a JSON result, an item and its index. All three are fixed at
 * creation and passed to RolePlayActivity.access$6200 when it runs.
 */
final class ResultItemJsonMainAction implements UIThreadUtil.OnMainAction {
  private final RolePlayActivity activity;

  private final JSONObject json;

  private final RolePlayItem item;

  private final int index;

  private ResultItemJsonMainAction(RolePlayActivity activity, JSONObject json, RolePlayItem item,
                                 int index) {
    this.activity = activity;
    this.json = json;
    this.item = item;
    this.index = index;
  }

  public static UIThreadUtil.OnMainAction create(RolePlayActivity activity, JSONObject json,
                                                 RolePlayItem item, int index) {
    return new ResultItemJsonMainAction(activity, json, item, index);
  }

  @Override public void action() {
    RolePlayActivity.access$6200(activity, json, item, index);
  }
}
