/*
 * Handles the server's reply for group history requested by ChatRecordLoader. It decodes the JSON
 * with Gson. On a result code of 1, each item's msg is parsed into an ImMessage and the batch goes
 * to loader.displayRecords. Other result codes, exceptions and HTTP failures show a toast, and the
 * list's refresh state is stopped in every path.
 */
package com.fenvolio.im.frame.chat.history;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.parser.MessageParser;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.GroupRecordBean;
import com.fenvolio.im.frame.xhttp.bean.GroupRecordItem;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络加载群组记录的附加处理
 */
class HistoryLoadCallback extends RequestCallback {
    final ChatRecordLoader loader;

    HistoryLoadCallback(ChatRecordLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onProgress(long current, long total, boolean isUploading) {

    }

    @Override
    public void onSuccess(String responseInfo) {
        loader.listView.stopRefresh();
        try {
            Gson gson = new Gson();
            GroupRecordBean bean = gson.fromJson(responseInfo, GroupRecordBean.class);
            if (bean.getResult() == 1) {
                // Inserting at index 0 reverses the server order: items A, B, C become C, B, A.
                List<ImMessage> messages = new ArrayList<ImMessage>();
                if (bean.getData() != null && bean.getData().size() != 0) {
                    for (GroupRecordItem item : bean.getData()) {
                        try {
                            // A single item that fails to parse, or parses to null, is skipped
                            // without dropping the rest of the batch.
                            ImMessage message = ImMessage.getImMessage(MessageParser.parseMessage(item.getMsg()),
                                    loader.activity);
                            if (message != null) {
                                // 插放在列表头部
                                messages.add(0, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // 显示加载的结果（不考虑列表是否为空）
                loader.displayRecords(messages);
            } else {
                // A non-1 result shows the server's own message and leaves the list unchanged.
                ToastUtils2.showShortToast(loader.activity, bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or display exception ends here with a generic network error toast.
            ToastUtils2.showShortToastResource(loader.activity,
                    R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils2.showShortToast(loader.activity, msg);
        loader.listView.stopRefresh();
    }
}
