/*
 * Paged list of class activity notices shown in an XListView. bindViews sets up the list and
 * adapter, clears the unread count and notification for id 403, and requests page 1. onResume
 * resets the page and requests again. Each request asks for pageNum + 1 through RequestUtils. The
 * JSON reply arrives through BaseFragment.onSuccess at onDataLoaded, which parses an ActivityBean,
 * replaces or appends items, and switches load-more by result code. Pull-to-refresh is off while a
 * request runs and back on after a response or error.
 */
package com.fenvolio.im.v3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.NotificationHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ActivityBean;
import com.fenvolio.im.frame.xhttp.bean.ClassBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.adapter.ActivityAdapter;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ClassNoticeFragment extends BaseFragment implements ActivityAdapter.OnDeleteListener {

    ViewGroup pageContainer;
    XListView listView;
    ActivityAdapter adapter;
    ClassBean classBean;
    /**
     * Static, so it is shared by all instances; it is reset to false whenever a page request
     * starts from bindViews or onResume.
     */
    public static boolean needRefresh = false;
    /**
     * Number of the last loaded page, starting at 0; the next request asks for pageNum + 1.
     */
    int pageNum = 0;
    ClassNoticeCallback listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v3_teacher_activity_ac, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to 0 makes the request ask for page 1, so the items are replaced. bindViews
        // has already requested page 1, so the first resume requests it again.
        pageNum = 0;
        requestPage();
        needRefresh = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * 显示数据，可在子类中重写
     */
    @Override
    protected void onDataLoaded(String result) {
        // The indicators are stopped and pull-refresh is re-enabled before parsing, so they reset
        // even when parsing throws.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setPullRefreshEnable(true);
        try {
            Gson gson = new Gson();
            ActivityBean activityBean = gson.fromJson(result, ActivityBean.class);
            // A result of 0 or below shows the server's msg as a toast and leaves the list
            // unchanged.
            if (activityBean.getResult() > 0) {
                classBean = new ClassBean();
                classBean.setClassList(activityBean.getData().getClassList());

                //第一页就没有内容
                if (activityBean.getResult()>=2 && activityBean.getData().getPageNum() == 1 &&
                    (activityBean.getData().getActivityList()==null || activityBean.getData().getActivityList().size()==0)) {
                    showStatusView(R.drawable.v3_common_ddl02, R.string.no_message);
                } else {
                    removeStatusView();

                    // Result 1 means more pages and enables load-more; result 2 disables it. For
                    // example, result 1 on page 1 replaces the items, and result 2 on page 3
                    // appends them and stops load-more. Result 3 only disables load-more and does
                    // not touch the items.
                    int result1 = activityBean.getResult();
                    if (result1 == 1 || result1 == 2) {
                        if (activityBean.getResult() == 1) {
                            listView.setPullLoadEnable(true);
                        } else {
                            listView.setPullLoadEnable(false);
                        }
                        pageNum = activityBean.getData().getPageNum();
                        if (pageNum == 1) {
                            adapter.updateItems(activityBean.getData().getActivityList());
                        } else {
                            adapter.addItems(activityBean.getData().getActivityList());
                        }
                    } else if (result1 == 3) {
                        listView.setPullLoadEnable(false);
                    }
                }
            } else {
                ToastUtils2.showShortToast(getActivity(), activityBean.getMsg());

            }
        } catch (Exception e) {
            // Any exception here, such as malformed JSON or a null data object, ends in the
            // net-error toast.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(getActivity(), R.string.net_error);
        }
    }

    public void requestPage() {
        // Disabled so no second refresh starts while this request runs; onDataLoaded and onError
        // enable it again.
        listView.setPullRefreshEnable(false);
        RequestUtils.requestByUserType(getContext(), String.valueOf(this.pageNum + 1), new CallbackWrapper(this));
    }

    private void bindViews(View view) {
        pageContainer = (ViewGroup) view.findViewById(R.id.page_container);
        listView = (XListView) view.findViewById(R.id.list_book);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new ClassNoticeListListener(this));
        listView.setOnItemClickListener(new ClassNoticeItemClickListener(this));
        adapter = new ActivityAdapter(new ArrayList<>(), getContext(), null);
        listView.setAdapter(adapter);
        // Clears the unread record and cancels the notification under the fixed id 403 when the
        // view is bound.
        MeetRecordDb.clearUnread(getContext(), 403);
        NotificationHelper.cancelNotification(getContext(), 403);
        requestPage();
        needRefresh = false;
    }

    /**
     * 删除一条消息
     */
    @Override
    public void onDelete(int position) {
        // The button labelled dialog_choice_y runs DeleteActivityClickListener for the position;
        // the dialog_choice_n button only dismisses.
        new CommonDialog.DialogBuilder(getActivity())
                .setMessage(R.string.hint_want_to_del_show)
                .setPositiveButton(R.string.dialog_choice_n, new DismissDialogClickListener(this))
                .setNegativeButton(R.string.dialog_choice_y, new DeleteActivityClickListener(this, position))
                .create().show();
    }

    @Override
    public ViewGroup getPageContainer() {
        return pageContainer;
    }

    @Override
    public void onError(String error) {
        // The base class dismisses loading and shows the status view; the list's own indicators
        // are reset here.
        super.onError(error);
        listView.setPullRefreshEnable(true);
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    public void setListener(ClassNoticeCallback listener) {
        this.listener = listener;
    }

    public interface ClassNoticeCallback {

        void onItemSelected(String url);
    }
}
