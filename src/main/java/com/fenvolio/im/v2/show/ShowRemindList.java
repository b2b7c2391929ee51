/*
 * Activity that lists remind messages from the local message store, using type 402 or type 401
 * depending on the isCC extra, which defaults to true. onCreate sets up the list and the clear
 * button, optionally starts a request for the dynamic message list, clears the unread count for
 * the chosen type and loads the first page. Each later load asks the store for rows after the time
 * of the last message shown and adds them to the adapter.
 */
package com.fenvolio.im.v2.show;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v2.adapter.RemindAdapter;

import java.util.List;

public class ShowRemindList extends BaseActivity{

    XListView listView;
    RemindAdapter adapter;
    Button clearButton;
    /**
     * When true, type 402 is used for both loading and clearing unread counts; when false, type
     * 401 is used.
     */
    boolean isCc;

    View emptyView;

    /**
     * An argument of 0 loads 30 rows. Any other value is used as the row count itself and also
     * appends a placeholder message whose packId is "-1".
     */
    public void loadRemindList(int time){
        int row;
        ImMessage extraData = null;
        if(time==0){
            row = 30;
        }
        else{
            extraData = new ImMessage();
            extraData.packId = "-1";
            row = time;
        }
        TalkRecordDao db = TalkRecordDao.getInstance(getActivity());
        // The paging anchor is 0 when nothing is shown yet, and otherwise the time of the
        // adapter's last message.
        List<ImMessage> remindList = db.listTaskMessagesPaged(UserInfoUtil.getJid(getApplicationContext()), adapter==null||adapter.getMessages().size()==0?0:adapter.getMessages().get(adapter.getCount()-1).time, row, isCc?402:401);
        if(extraData!=null){
            remindList.add(extraData);
        }
        // The empty view appears only when this load returned nothing and nothing was shown
        // before. In every other case the clear button is visible.
        if(remindList.size()==0){
            if(adapter==null||adapter.getCount()==0){
                clearButton.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            else{
                clearButton.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        else{
            clearButton.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // The adapter is created on the first load and only extended after that.
        if(adapter==null){
            adapter = new RemindAdapter(getApplicationContext(), remindList);
            listView.setAdapter(adapter);
        }
        else{
            adapter.addMessages(remindList);
        }

        // Load-more stays on only for a full default page. For example, 30 of 30 rows enables it
        // and 12 disables it. A nonzero argument always disables it.
        if(remindList.size()>=row&&row==30){
            listView.setPullLoadEnable(true);
        }
        else{
            listView.setPullLoadEnable(false);
        }
        listView.stopRefresh();
    }

    protected void markRemindsRead(){
        HttpRequests.queryDynamicMessageList(getActivity());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v2_activity_tast_remind_list);

        // With no isCC extra, the screen uses the 402 type and sends the request below.
        isCc = getIntent().getBooleanExtra("isCC", true);
        if(isCc){
            markRemindsRead();
        }

        setTitle(getResources().getString(R.string.hint_message));
        setBackClickListener(new ShowRemindBackClickListener(this));

        emptyView = findViewById(R.id.empty_view);
        listView = (XListView)findViewById(R.id.remind_list);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(new ShowRemindRefreshListener(this));
        listView.setOnItemClickListener(new ShowRemindItemClickListener(this));
        listView.setOnItemLongClickListener(new ShowRemindLongClickListener(this));
        // The unread count for the chosen type is cleared before the first load.
        MeetRecordDb.clearUnread(this, isCc?402:401);

        // The activity's finish button is reused as the clear button.
        clearButton = getFinishButton();
        clearButton.setText("清空");
        clearButton.setOnClickListener(new ShowRemindClearListener(this));

        loadRemindList(0);

    }
}
