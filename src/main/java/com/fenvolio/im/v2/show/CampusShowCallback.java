/*
 * Handles the reply for the campus show list request and updates the CampusShowActivity it holds.
 * onSuccess first stops the loading, refresh and load-more indicators, then parses the body as a
 * MoreReplyBean and chooses a branch from its result code. On the first page it can insert a
 * synthetic row carrying the unread count and a sender photo from the local message store.
 * onFailure and any exception during parsing both show the error view and a toast.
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

import java.util.ArrayList;
import java.util.List;

import com.lidroid.xutils.exception.HttpException;

class CampusShowCallback extends RequestCallback {

    /**
     * The activity's showList, emptyView, errorView, adapter and pageIndex are read and written
     * directly from this callback.
     */
    CampusShowActivity activity;

    CampusShowCallback(CampusShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        // The indicators are stopped before parsing so they end even when parsing throws.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.showList.stopRefresh();
        activity.showList.stopLoadMore();
        // The error view is hidden up front and shown again only by the failure branches below.
        activity.errorView.setVisibility(View.GONE);
        try{
            // If the body is malformed, or data or the reply list is null where it is used, the
            // exception lands in the catch below and shows the net_error toast.
            MoreReplyBean moreReplyBean = new Gson().fromJson(msg,MoreReplyBean.class);
            // A result of 0 or less goes to the error view. Result 3 on page 1 means an empty
            // list. Results 1 and 2 load data. Any other positive result, such as 3 on a later
            // page, only toasts the message.
            if(moreReplyBean.getResult()>0){
                activity.emptyView.setVisibility(View.GONE);
                //根据result返回值判断
                if(moreReplyBean.getResult()==3&&moreReplyBean.getData().getPageNum()==1) {
                    //第一页，为空
                    activity.adapter.setReplies(new ArrayList<ReplyData>());
                    activity.emptyView.setVisibility(View.VISIBLE);
                }else if(moreReplyBean.getResult()==1||moreReplyBean.getResult()==2){
                    //加载数据
                    activity.pageIndex=moreReplyBean.getData().getPageNum();
                    //设置空间的限制
                    FaceHelper.setMaxLength(activity.getActivity(),moreReplyBean.getData().getContentLimit());
                    // The server's page number decides the mode: page 1 replaces the adapter's
                    // list, and any later page appends to it.
                    if(activity.pageIndex==1){
                        List<ReplyData> userReplyList = moreReplyBean.getData().getUserReplyList();
                        // The unread record is looked up under key 402 for the current jid, and
                        // the synthetic row is added only when that count is nonzero.
                        MessageRecord notfiyUnread = MeetRecordDb.getInstance(activity.getActivity()).getRecord(UserInfoUtil.getJid(activity.getActivity()), String.valueOf(402));
                        if(notfiyUnread!=null&&notfiyUnread.getUnread()!=0){
                            ReplyData fake = new ReplyData();
                            // Reply type -1 marks this row as the synthetic notice rather than a
                            // real reply. Its title reads, for example, "5条新消息" for 5 unread.
                            fake.setReplyType(-1);
                            fake.setReplyTitle(notfiyUnread.getUnread()+"条新消息");
                            // This fetches one message of type 402 from offset 0, and its sender
                            // photo goes into the notice row's content.
                            List<ImMessage> list = TalkRecordDao.getInstance(activity.getActivity()).listTaskMessagesPaged(UserInfoUtil.getJid(activity.getActivity()), 0, 1, 402);
                            if(list!=null&&list.size()!=0){
                                if(list.get(0).bodyBean!=null&&list.get(0).bodyBean.user!=null){
                                    fake.setReplyContent(list.get(0).bodyBean.user.photo);
                                }
                            }
                            // The notice row is put at index 0 of the list from the response, so
                            // it sits first on the screen.
                            userReplyList.add(0, fake);
                        }
                        activity.adapter.setReplies(userReplyList);
                    }else{
                        activity.adapter.getReplies().addAll(moreReplyBean.getData().getUserReplyList());
                        activity.adapter.notifyDataSetChanged();
                    }
                    // Load-more is switched on and then switched off again for result 2. For
                    // example, result 1 on page 3 appends and keeps load-more, while result 2
                    // marks the last page.
                    activity.showList.setPullLoadEnable(true);
                    if(moreReplyBean.getResult()==2){
                        activity.showList.setPullLoadEnable(false);
                    }
                } else{
                    ToastUtils2.showShortToast(activity.getActivity(),moreReplyBean.getMsg());
                    // For the other positive results the toast shows the server's message and
                    // paging stops.
                    activity.showList.setPullLoadEnable(false);
                }
            }
            else{
                activity.errorView.setVisibility(View.VISIBLE);
                ToastUtils2.showShortToast(activity.getActivity(),moreReplyBean.getMsg());
            }

        }
        catch(Exception e){
            activity.errorView.setVisibility(View.VISIBLE);
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean uploadComplete) {
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.errorView.setVisibility(View.VISIBLE);
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.showList.stopRefresh();
        activity.showList.stopLoadMore();
        ToastUtils2.showShortToast(activity.getActivity(),msg);
    }
}
