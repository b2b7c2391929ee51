package com.fenvolio.im.v3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.frame.xmpp.bean.QInfoBean;
import com.fenvolio.im.v3.adapter.ImMessageAdapter2;
import com.fenvolio.im.v3.utils.CommonUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 互帮互学消息列表
 */
public class HBHXMsgListFragment extends BaseFragment {

    ImMessageAdapter2 adapter;
    XListView listView;
    private ViewGroup pageContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v3_activity_hbhxmsg_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    protected ViewGroup getPageContainer() {
        return pageContainer;
    }

    private void initViews(View v) {
        // Unread count is cleared for subject 601, the same subject code filterMessages groups by.
        MeetRecordDb.clearUnread(getContext(),601);
        listView = (XListView) v.findViewById(R.id.lv_hbhx_msg);
        pageContainer = (ViewGroup) v.findViewById(R.id.page_container);
        adapter = new ImMessageAdapter2(getContext(), null);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new HBHXLoadMoreListener(this));
        listView.setOnItemClickListener(new HbhxMsgItemClickListener(this));
        initData();
    }

    /**
     * 加载消息
     */
    final List<ImMessage> loadMessages() {
        // 从聊天表里面查找互帮互学的消息
        return filterMessages(TalkRecordDao.getInstance(getActivity()).listNoticeMessages(
                UserInfoUtil.getJid(getContext()),
                adapter == null ? 0 : adapter.getCount(), 10));
    }

    @Override
    protected void initData() {
        List<ImMessage> list = loadMessages();
        // When a page comes back empty, the status view shows, even if earlier pages are already
        // listed.
        if (CommonUtils.isListEmpty(list)) {
            showStatusView(R.drawable.v3_common_ddl02, R.string.no_message);
        } else {
            removeStatusView();
            adapter.setMessages(list);
        }
    }

    /**
     * 过滤相同的取最新的一条
     */
    public List<ImMessage> filterMessages(List<ImMessage> list) {
        List<ImMessage> msg = new LinkedList<>();
        for (int i = 0; i < list.size(); i++) {
            ImMessage mes = list.get(i);
            // Unlike findByQId, there is no null check here, so a null body bean throws.
            BodyBean b = BodyBean.getBodyBean(mes.content);
            QInfoBean info = b.qInfo;
            if (info != null && (info instanceof QInfoBean) && b.subject == 601) {
                ImMessage imMes = findByQId(msg, info.getQId());
                if (imMes != null) {// 已有包含此消息,取最新的一条
                    // When the times are equal, the message already kept wins and the incoming one
                    // is deleted.
                    if (imMes.time < mes.time) {
                        msg.remove(imMes);// 移除旧
                        // 删除数据库过期数据
                        TalkRecordDao.getInstance(getContext()).deleteByPackId(imMes.packId);
                        msg.add(mes);// 添加新
                    } else {
                        // 删除数据库过期数据
                        TalkRecordDao.getInstance(getContext()).deleteByPackId(mes.packId);
                    }
                } else {
                    msg.add(mes);// 直接添加
                }
            } else {
                msg.add(mes);// 其他消息非互帮互学直接添加
            }
        }
        return msg;
    }

    /**
     * Linear search through the messages kept so far. It compares with equals, so a null QId on a
     * kept message throws.
     */
    private ImMessage findByQId(List<ImMessage> list, String QId) {
        for (int i = 0; i < list.size(); i++) {
            ImMessage mes = list.get(i);
            BodyBean b = BodyBean.getBodyBean(mes.content);
            if (b == null)
                continue;
            QInfoBean info = b.qInfo;
            if (info instanceof QInfoBean && b.subject == 601 && info.getQId().equals(QId)) {
                return list.get(i);
            }
        }
        return null;
    }
}
