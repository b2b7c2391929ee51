/*
 * Builds the messages tab from locally stored meet records, choosing the source by the user type
 * saved in preferences. loadMessages is the single refresh path, reached from refreshData and
 * onMessageReceived. It rewrites each record's content, attaches a UserData, drops service
 * accounts from the displayed copy and pushes the summed unread count to the host activity's
 * badge. showMessages owns the adapter, creating it once and then swapping its data.
 */
package com.fenvolio.im.v2.fragment;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.data.message.MessageRecord;
import com.fenvolio.im.frame.main.ParentGroupActivity;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.main.TeacherGroupActivity;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.superclass.SuperFragment;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v2.adapter.MessageRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends SuperFragment implements View.OnClickListener {

    ImageView titleSkinView;

    ListView listView;
    View emptyView;

    ImageView appBaseView;

    /**
     * Created on the first showMessages call and reused afterwards, so it stays null until the
     * first load.
     */
    MessageRecordAdapter adapter;

    public MessageFragment() {
    }

    void loadMessages() {

        // Types 1 and 2 read the raw records, and every other type, including the default 3, goes
        // through buildMessageList, which never returns an empty list. So the empty branch below
        // is only reached for types 1 and 2.
        int userType = PreferenceUtils.getInt2(getAttachedActivity(), "uType", 3);
        List<MessageRecord> result = null;
        if (userType == 1 || userType == 2) {
            result = MeetRecordDb.getInstance(getAttachedActivity()).getMeetRecords(UserInfoUtil.getJid(getAttachedActivity()));
        } else {
            result = buildMessageList();
        }

        // showMessages is still called with the empty list so a previously filled adapter is
        // cleared, and the badge is reset to 0.
        if (result.size() == 0) {
            showMessages(result);
            this.emptyView.setVisibility(View.VISIBLE);
            int uType = PreferenceUtils.getInt2(getAttachedActivity(), "uType", 3);
            // Each cast assumes the host is the activity class for that user type, otherwise
            // ClassCastException is thrown; types outside 1, 2, 3, 4 and 6 update no badge.
            if (uType == 1 || uType == 2) {
                ((TeacherGroupActivity) getAttachedActivity()).updatePromptNum(0);
            } else if (uType == 3 || uType == 4) {
                ((StudentGroupActivity) getAttachedActivity()).setUnreadCount(0);
            } else if (uType == 6) {
                ((ParentGroupActivity) getAttachedActivity()).setUnreadCount(0);
            }

            return;
        }

        UserDbManager udb = UserDbManager.getInstance(this.getAttachedActivity());
        int i = 0;
        List<MessageRecord> tmpResult = new ArrayList<>();
        UserData user;
        for (MessageRecord item : result) {
            // Unread is summed before any filtering, so hidden service-account records still count
            // toward the badge total.
            i += item.getUnread();
            switch (item.getType()) {
                // Task records get a synthetic user with photo marker -1, and their content is
                // replaced by the task hint parsed from the stored body.
                case 301:
                case 801: {
                    UserData u = new UserData();
                    u.setUserId(item.getOtherId());
                    u.setUserName(getResources().getString(R.string.hint_task_message));
                    u.setUserPhoto("-1");

                    BodyBean bd = BodyBean.getBodyBean(item.getContent());
                    item.setContent(bd.taskInfo.taskHint);
                    user = u;
                    tmpResult.add(item);
                }
                break;
                // These four types share one synthetic user with photo marker -3 and show only the
                // parsed body's content text.
                case 601:
                case 602:
                case 603:
                case 604: {
                    BodyBean bd = null;
                    UserData u = new UserData();
                    u.setUserId(item.getOtherId());
                    u.setUserName("互帮互学");
                    u.setUserPhoto("-3");

                    bd = BodyBean.getBodyBean(item.getContent());
                    item.setContent(bd.content);
                    user = u;
                    tmpResult.add(item);
                }
                break;
                case 403: {
                    UserData u = new UserData();
                    u.setUserId(item.getOtherId());
                    u.setUserName(getResources().getString(R.string.hint_class_message));
                    u.setUserPhoto("-2");

                    BodyBean bd = null;
                    // The record from createPlaceholderMessage carries no content, so null becomes
                    // an empty string instead of being parsed.
                    if (item.getContent() == null) {
                        item.setContent("");
                    } else {
                        bd = BodyBean.getBodyBean(item.getContent());
                        item.setContent(bd.content);
                    }

                    user = u;
                    tmpResult.add(item);
                }
                break;
                default:
                    tmpResult.add(item);
                    // Other records are resolved through the local user database by the other
                    // party's id; the record is added first and removed below if it is a service
                    // account.
                    user = udb.getUser(item.getOtherId());

                    // service accounts are not shown in the list
                    if (user != null && user.getUserName() != null) {
                        if (user.getUserName().equals("爱学团队") || user.getUserName().equals("在线客服")) {
                            tmpResult.remove(item);
                        }
                    }

                    // unknown user: show a placeholder and load the details from the server
                    if (user == null || user.getUserId() == null) {
                        // A missing or id-less user is replaced by one named with the raw id and
                        // an empty photo, and a server lookup is started; this repeats on every
                        // load until the database has the user.
                        user = new UserData();
                        user.setUserId(item.getOtherId());
                        // The record for other id 2265156 is named and hidden the same way as the
                        // service accounts matched by name above.
                        if ("2265156".equals(item.getOtherId())) {
                            user.setUserName("在线客服");
                            tmpResult.remove(item);
                        } else {
                            user.setUserName(item.getOtherId());
                        }
                        user.setUserPhoto("");
                        fetchUserInfo(item.getOtherId());

                    }
                    break;
            }


            // Every record gets its UserData, including ones already removed from tmpResult, since
            // both lists hold the same objects.
            item.setUserData(user);
        }
        int uType = PreferenceUtils.getInt2(getAttachedActivity(), "uType", 3);
        if (uType == 1 || uType == 2) {
            ((TeacherGroupActivity) getAttachedActivity()).updatePromptNum(i);
        } else if (uType == 3 || uType == 4) {
            ((StudentGroupActivity) getAttachedActivity()).setUnreadCount(i);
        } else if (uType == 6) {
            ((ParentGroupActivity) getAttachedActivity()).setUnreadCount(i);
        }


        emptyView.setVisibility(View.GONE);
        showMessages(tmpResult);
    }

    @NonNull
    private MessageRecord createPlaceholderMessage() {
        MessageRecord item4 = new MessageRecord();
        item4.setType(403);
        item4.setUserId(UserInfoUtil.getJid(getContext()));
        item4.setMeetTime(System.currentTimeMillis());
        item4.setOtherId("403");
        return item4;
    }

    /**
     * Moves class-message records (type 403) to index 0 by mutating the list returned by
     * getMeetRecords, so that list must be mutable.
     */
    private List<MessageRecord> buildMessageList() {
        List<MessageRecord> result;
        result = MeetRecordDb.getInstance(getAttachedActivity()).getMeetRecords(UserInfoUtil.getJid(getAttachedActivity()));

        // the class message entry is always kept at the top
        boolean ok = false;
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getType() == 403) {
                // Inserting at 0 shifts the original to i + 1, which is then removed, e.g. [A,
                // B(403), C] at i = 1 becomes [B, A, B, C], then [B, A, C]. With several 403
                // records, the last one found ends up first.
                result.add(0, result.get(i));
                result.remove(i + 1);
                ok = true;
            }
        }
        // Without any 403 record a fresh one is prepended, which keeps the result non-empty.
        if (!ok) {
            result.add(0, createPlaceholderMessage());
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_bottom_fragment_message, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skin images are reapplied on every resume; the views were looked up in onViewCreated,
        // which runs before onResume.
        BaseActivity.loadSkinIcon(getAttachedActivity().getApplicationContext(), titleSkinView, R.string.fragment_message_title_br, R.color.transparent);
        BaseActivity.loadSkinIcon(getAttachedActivity(), appBaseView, R.string.app_base_br, R.color.transparent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    @Override
    public void refreshData() {
        loadMessages();
    }

    private void initViews(View root) {
        listView = (ListView) root.findViewById(R.id.list);
        emptyView = root.findViewById(R.id.empty_view);

        TextView textView = root.findViewById(R.id.title_text);
        String titlesText = getAttachedActivity().getResources().getString(R.string.title_message);
        textView.setText(titlesText);
        root.findViewById(R.id.title_view).setVisibility(View.GONE);

        appBaseView = root.findViewById(R.id.app_base_br);
        titleSkinView = root.findViewById(R.id.title_skin_br);

        listView.setOnItemClickListener(new MessageItemClickListener(this));
        listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
    }

    private void showMessages(List<MessageRecord> result) {
        // The first call creates the adapter and binds it to the list; later calls only swap its
        // data.
        if (adapter == null) {
            adapter = new MessageRecordAdapter(result, getAttachedActivity());
            listView.setAdapter(adapter);
        } else {
            adapter.setMessages(result);
        }

        if (adapter.getCount() != 0) {
            listView.setSelection(0);
        }

    }

    private void fetchUserInfo(final String userId) {
        ApiRequests.getUserByJid(getAttachedActivity(), userId, new OneUserCallback(this));
    }

    public void onMessageReceived(ImMessage msg) {
        // The message itself is not used; any incoming message triggers a full reload from the
        // local records.
        this.loadMessages();
    }
}
