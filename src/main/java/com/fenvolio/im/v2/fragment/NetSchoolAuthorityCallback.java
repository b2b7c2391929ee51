/*
 * Receives the module authority configuration for NetSchoolFragment and builds the fragment's grid
 * from it. On success each module entry is matched by id: some entries set the fragment's loaded
 * flags, some append a tile to netschoolItems, and one sets the image and click handler of
 * adImageView. Tiles are appended in the order the server lists the modules, after any items
 * already in the list. The error paths dismiss the loading dialog and clear all three flags.
 */
package com.fenvolio.im.v2.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.livecast.LiveTag;
import com.fenvolio.im.http.config.ModuleIds;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.v3.bean.GetAuthorityConfigBean;
import com.fenvolio.im.v3.bean.NetSchoolBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class NetSchoolAuthorityCallback implements HttpCallback {
    final NetSchoolFragment netSchoolFragment;

    NetSchoolAuthorityCallback(NetSchoolFragment netSchoolFragment) {
        this.netSchoolFragment = netSchoolFragment;
    }

    @Override
    public void onError(String errorMsg) {
        LoadingDialog.dismiss();
        // Clearing the three flags marks every module as unavailable until a later successful
        // response sets them again.
        netSchoolFragment.isNetLoaded = false;
        netSchoolFragment.isRealLoaded = false;
        netSchoolFragment.isOnlineLoaded = false;
        // With four or fewer tiles, each tile gets its own column; for example, three items give
        // three columns. Beyond four tiles the grid keeps its configured column count.
        if (netSchoolFragment.netschoolItems.size() <= 4) {
            netSchoolFragment.netschoolGrid.setNumColumns(netSchoolFragment.netschoolItems.size());
        }
        // The adapter is attached even on error, so tiles already in netschoolItems still show
        // although the configuration failed.
        netSchoolFragment.netschoolGrid.setAdapter(netSchoolFragment.netschoolAdapter);
    }

    @Override
    public void onNetworkError(String msg) {
        // Unlike onError, a network failure leaves the grid as it is and only resets the flags.
        LoadingDialog.dismiss();
        netSchoolFragment.isNetLoaded = false;
        netSchoolFragment.isRealLoaded = false;
        netSchoolFragment.isOnlineLoaded = false;
    }

    @Override
    public void onSuccess(String result) {
        // The response can arrive after the fragment has left its activity or while that activity
        // is finishing. In that case the method returns before touching views or resources.
        if (netSchoolFragment.getActivity() == null || netSchoolFragment.getActivity().isFinishing()) {
            return;
        }
        Logger.warn("TTTTTTTTT jssjjs " + result);
        LoadingDialog.dismiss();
        GetAuthorityConfigBean bean = new Gson().fromJson(result, GetAuthorityConfigBean.class);
        // A result that is zero or negative skips both the module loop and the grid setup.
        if (bean.getResult() > 0) {
            if (bean.getData() != null && bean.getData().getMoudleList() != null && bean.getData().getMoudleList().size() > 0) {
                for (int i = 0; i < bean.getData().getMoudleList().size(); i++) {
                    if (bean.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.TSLX) {
                        // A flag is written only when its module appears in the list, so a module
                        // that is absent keeps its earlier value.
                        netSchoolFragment.isNetLoaded = bean.getData().getMoudleList().get(i).getEnable() == 1;
                        if (netSchoolFragment.isNetLoaded) {
                            netSchoolFragment.netschoolItems.add(new NetSchoolBean(0, R.drawable.v3_zixue_tingshuozuoye_sb, netSchoolFragment.getString(R.string.tag_tslx), LiveTag.TAG_TSLX));
                        }
                    } else if (bean.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.REAL) {
                        // This module only sets its flag and adds no tile.
                        netSchoolFragment.isRealLoaded = bean.getData().getMoudleList().get(i).getEnable() == 1;
                    } else if (bean.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.PREVIEW) {
                        netSchoolFragment.isOnlineLoaded = bean.getData().getMoudleList().get(i).getEnable() == 1;
                        if (netSchoolFragment.isOnlineLoaded) {
                            netSchoolFragment.netschoolItems.add(new NetSchoolBean(0, R.drawable.v2_net_item_preview, netSchoolFragment.getString(R.string.tag_preview), LiveTag.TAG_PREVIEW));
                        }
                    } else if (bean.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.KYMK) {
                        if (bean.getData().getMoudleList().get(i).getEnable() == 1) {
                            netSchoolFragment.netschoolItems.add(new NetSchoolBean(0, R.drawable.v2_kouyumokao, netSchoolFragment.getString(R.string.tag_kymk), LiveTag.TAG_KYMK));
                        }
                    } else if (bean.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.YYPY) {
                        if (bean.getData().getMoudleList().get(i).getEnable() == 1) {
                            netSchoolFragment.netschoolItems.add(new NetSchoolBean(0, R.drawable.v2_yingyupeiyin, netSchoolFragment.getString(R.string.tag_yypy), LiveTag.TAG_YYPY));
                        }
                    } else if (bean.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.ZHILING) {
                        int enable = bean.getData().getMoudleList().get(i).getEnable();
                        if (enable == 1) {
                            netSchoolFragment.adImageView.setImageResource(R.drawable.net_top_bg_zhiling);
                            // The enable value is 1 at this point, and it is passed to the click
                            // listener as its position argument.
                            netSchoolFragment.adImageView.setOnClickListener(new ZhilingClickListener(this, enable));
                        }
                    }
                }
            }
            // The same sizing rule as in onError is applied here, after every enabled tile has
            // been appended.
            if (netSchoolFragment.netschoolItems.size() <= 4) {
                netSchoolFragment.netschoolGrid.setNumColumns(netSchoolFragment.netschoolItems.size());
            }
            netSchoolFragment.netschoolGrid.setAdapter(netSchoolFragment.netschoolAdapter);
        }

    }
}
