/*
 * Builds the list for the network-help screen: a heading string followed by four tip items. Each
 * tip has two drawables, a situation and a suggested action, and the list goes to the view when
 * one is attached.
 */
package com.galnerex.interactive.netcheck.callback;

import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.netcheck.callback2.NetCheckListView;
import com.galnerex.interactive.netcheck.item.NetHelpItem;

import java.util.ArrayList;
import java.util.List;

/**
 *  网络检测引导 实现类 <br/>
 */

public class NetHelpPresenter extends XSCommonPresenter<NetCheckListView> {

  /**
   * 网络检测页面引导页面
   */
  public void initHelpItems() {
    // A raw List lets the heading string and the NetHelpItem entries share one list.
    List netItems = new ArrayList<>();
    netItems.add(XSResourceUtil.getString(R.string.txt_solve_net));
    netItems.add(NetHelpItem.create(R.drawable.ic_net_help_0,
            R.drawable.ic_net_help_pos_0,
            "当前使用的是Wi-Fi",
            "请先关闭Wi-Fi，尝试切换到4G网络"));

    netItems.add(NetHelpItem.create(R.drawable.ic_net_help_1,
            R.drawable.ic_net_help_pos_1,
            "当前使用的是移动网络",
            "请尝试关闭移动网络后再次打开"));

    netItems.add(NetHelpItem.create(R.drawable.ic_net_help_2, R.drawable.ic_net_help_pos_2,
            "当前场所信号弱", "请移动到信号较好的场所后再次尝试"));

    netItems.add(NetHelpItem.create(R.drawable.ic_net_help_3, R.drawable.ic_net_help_pos_3,
            "关闭或重启", "请关闭应用或重启手机后再试"));

    // Nothing is shown when no view is attached.
    if (isAttached()) {
      mUIOption.showNetItems(netItems);
    }
  }
}
