/*
 * Handles one page of replies for CampusShowPagerFragment. It clears the refresh, load-more and
 * loading states and then acts on the result code. It may replace the list on page 1, append a
 * later page, show the empty view, or show the error view with a toast. On page 1, a notice row of
 * reply type -1 is put on top when the record for key 402 has unread messages, and the item
 * listeners treat that row specially.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.data.message.MessageRecord;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.MoreReplyBean;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

class LoadRepliesCallback extends RequestCallback {
    final CampusShowPagerFragment fragment;

    LoadRepliesCallback(CampusShowPagerFragment campusShowPagerFragment) {
        this.fragment = campusShowPagerFragment;
    }

    @Override
    public void onProgress(long currentProgress, long total, boolean isUploading) {
    }

    @Override
    public void onFailure(HttpException requestError, String exceptionMsg) {
        this.fragment.errorView.setVisibility(View.VISIBLE);
        LoadingProgressHelper.stopLoading(this.fragment.contentView);
        this.fragment.listView.stopRefresh();
        this.fragment.listView.stopLoadMore();
        ToastUtils2.showShortToast(this.fragment.getActivity(), exceptionMsg);
    }

    @Override
    public void onSuccess(String reponseBody) {
        try {
            // These resets run before parsing, so the list stops its spinners even when the body
            // fails to parse.
            LoadingProgressHelper.stopLoading(this.fragment.contentView);
            this.fragment.listView.stopRefresh();
            this.fragment.listView.stopLoadMore();
            this.fragment.errorView.setVisibility(View.GONE);
            MoreReplyBean moreBean = new Gson().fromJson(reponseBody, MoreReplyBean.class);
            // Result codes: 1 and 2 carry a page, with 2 marking the last one; 3 on page 1 means
            // no replies; zero or below is an error.
            if (moreBean.getResult() > 0) {
                this.fragment.emptyView.setVisibility(View.GONE);
                if (moreBean.getResult() == 1 || moreBean.getResult() == 2) {
                    // pageIndex takes the server's page number; PagerListListener resets it to 0
                    // on refresh.
                    this.fragment.pageIndex = moreBean.getData().getPageNum();
                    FaceHelper.setMaxLength(this.fragment.getActivity(), moreBean.getData().getContentLimit());
                    if (this.fragment.pageIndex == 1) {
                        List<ReplyData> data = moreBean.getData().getUserReplyList();
                        MessageRecord record = MeetRecordDb.getInstance(this.fragment.getActivity()).getRecord(UserInfoUtil.getJid(this.fragment.getActivity()), String.valueOf(402));
                        // The notice row is built only when a record exists with a nonzero unread
                        // count. Its title is that count followed by a fixed text.
                        if (!(record == null || record.getUnread() == 0)) {
                            ReplyData rd = new ReplyData();
                            rd.setReplyType(-1);
                            rd.setReplyTitle(record.getUnread() + "条新消息");
                            // Reads one message at offset 0 for key 402. When it has a body and a
                            // user, that user's photo becomes the notice row's content.
                            List<ImMessage> list = TalkRecordDao.getInstance(this.fragment.getActivity()).listTaskMessagesPaged(UserInfoUtil.getJid(this.fragment.getActivity()), 0L, 1, 402);
                            if (!(list == null || list.size() == 0 || list.get(0).bodyBean == null || list.get(0).bodyBean.user == null)) {
                                rd.setReplyContent(list.get(0).bodyBean.user.photo);
                            }
                            // Inserted at index 0 of the server list before the list reaches the
                            // adapter, so it appears above the first reply.
                            data.add(0, rd);
                        }
                        this.fragment.replyAdapter.setReplies(data);
                        this.fragment.listView.smoothScrollToPosition(0);
                    } else {
                        // Later pages are appended to the adapter's current list in server order.
                        this.fragment.replyAdapter.getReplies().addAll(moreBean.getData().getUserReplyList());
                        this.fragment.replyAdapter.notifyDataSetChanged();
                    }
                    // Load-more is re-enabled for each page and turned off again for result 2,
                    // e.g. result 2 with page 3 appends and stops further loading.
                    this.fragment.listView.setPullLoadEnable(true);
                    if (moreBean.getResult() == 2) {
                        this.fragment.listView.setPullLoadEnable(false);
                    }
                } else if (moreBean.getResult() == 3 && moreBean.getData().getPageNum() == 1) {
                    this.fragment.replyAdapter.setReplies(new ArrayList<>());
                    this.fragment.emptyView.setVisibility(View.VISIBLE);
                } else {
                    // Any other positive result, including 3 on a later page, shows the server
                    // message and stops further loading.
                    ToastUtils2.showShortToast(this.fragment.getActivity(), moreBean.getMsg());
                    this.fragment.listView.setPullLoadEnable(false);
                }
            } else {
                this.fragment.errorView.setVisibility(View.VISIBLE);
                ToastUtils2.showShortToast(this.fragment.getActivity(), moreBean.getMsg());
            }
        } catch (Exception e) {
            // A body that fails to parse, a null body or missing data all end here with the
            // generic network error toast.
            this.fragment.errorView.setVisibility(View.VISIBLE);
            ToastUtils2.showShortToastResource(this.fragment.getActivity(), R.string.net_error);
        }
    }
}
