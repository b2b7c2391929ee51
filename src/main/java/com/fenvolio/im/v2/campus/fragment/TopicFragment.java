/*
 * Shows a paged list of topics for one course and topic type, drawn in a disabled grid placed in
 * the header of a pull-to-refresh list. newInstance sets the course and the type; onViewCreated
 * registers on the greenrobot EventBus, builds the views and loads page 1. Each load goes through
 * loadTopics, which moves pageNum and sends the request with TopicRequestCallback. The reply text
 * is parsed in parseTopics, which replaces or appends topics and turns pull-up loading on or off.
 * A refresh string posted on the EventBus and the retry image both reload from page 1.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.view.sroll.list.ScrollGridView;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.v2.adapter.ClassAdapter2;
import com.fenvolio.im.v2.campus.activity.TopicSubjectStatisticsActivity;
import com.fenvolio.im.v2.campus.activity.TopicTaskListActivity;
import com.fenvolio.im.v2.campus.adapter.TopicTaskAdapter;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v2.campus.bean.TopicBean;
import com.fenvolio.im.v3.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicFragment extends BaseFragment implements View.OnClickListener {

    XListView listView;
    private ImageView errorImage;
    final String TAG = TopicFragment.class.getSimpleName();
    private GridView gridView;
    private TopicTaskAdapter adapter;
    private int topicType;
    private CourseBean courseBean;
    /**
     * Page most recently requested; loadTopics changes it before the request is sent.
     */
    private int pageNum;
    private List<TopicBean> topicList = new ArrayList();

    final void getSubjectInfo() {
        Logger.verbose(this.TAG + "---------------getSubjectInfo");
        this.loadTopics(false);
    }

    /**
     * Nothing is sent without a course. reset true restarts at page 1; reset false advances the
     * counter first, so after pages 1 and 2 the next call asks for page 3. The counter moves
     * before any reply arrives, and the callback receives reset so that parseTopics knows whether
     * to replace or append.
     */
    void loadTopics(boolean reset) {
        if (this.courseBean == null) {
            return;
        }
        if (reset) {
            this.pageNum = 1;
        } else {
            ++this.pageNum;
        }
        Logger.verbose(this.TAG + this.pageNum);
        ApiRequests2.getTopicList(this.getActivity(), this.topicType, this.courseBean.getSubjectId(), this.pageNum, new TopicRequestCallback(this, reset));
    }

    /**
     * On error, the shown topics are cleared and the retry image appears; on success, the retry
     * image is hidden again.
     */
    final void showError(boolean hasError) {
        if (hasError) {
            Toast.makeText(this.getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
            this.topicList.clear();
            this.adapter.setTopics(this.topicList);
            this.adapter.notifyDataSetChanged();
            this.errorImage.setVisibility(View.VISIBLE);
        } else {
            this.errorImage.setVisibility(View.GONE);
        }
    }

    public void refresh2() {
        Logger.verbose(this.TAG + "refresh");
        this.loadTopics(true);
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    @Override
    protected void initData() {
        this.adapter = new TopicTaskAdapter(this.getActivity());
        this.adapter.setType(this.topicType);
        this.adapter.setTopics(this.topicList);
        this.gridView.setAdapter(this.adapter);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId != R.id.img_error_again) {
            if (viewId != R.id.title_back) {
                if (viewId == R.id.title_finish2) {
                    Intent intent = new Intent(this.getActivity(), TopicSubjectStatisticsActivity.class);
                    intent.putExtra("subjectId", this.courseBean.getSubjectId());
                    intent.putExtra("type", this.topicType);
                    this.startActivity(intent);
                }
            }
        } else {
            Logger.verbose(this.TAG + "---------------onClick");
            this.loadTopics(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.verbose(this.TAG + "onCreateView");
        return inflater.inflate(R.layout.v2_campus_activity_topic_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check avoids registering twice, which the greenrobot EventBus rejects with an
        // exception, for example when the view is recreated while the fragment stays alive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.initViews(view);
        // initViews must come first, because initData binds the adapter to the grid that initViews
        // finds.
        this.initData();
        Logger.verbose(this.TAG + "onViewCreated" + this);
        this.loadTopics(true);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void refresh(String event) {
        // Only the exact string refresh triggers a reload; other string events are ignored. The
        // subscription mode makes this run on the main thread.
        if (event.equals("refresh")) {
            Logger.verbose(this.TAG + "---------------refresh");
            this.loadTopics(true);
        }
    }

    /**
     * Returns -1 when no course was set.
     */
    public int getSubjectId() {
        if (this.courseBean != null) {
            return this.courseBean.getSubjectId();
        }
        return -1;
    }

    /**
     * The course and the type are stored in fields directly rather than passed through arguments.
     */
    public static Fragment newInstance(CourseBean courseBean, int type) {
        TopicFragment topicFragment = new TopicFragment();
        topicFragment.setCourseBean(courseBean);
        topicFragment.setTopicType(type);
        return topicFragment;
    }

    public void openTopic(int position) {
        Intent intent = new Intent(this.getActivity(), TopicTaskListActivity.class);
        // position indexes topicList directly, so callers must pass an index within that list.
        intent.putExtra("topicBean", this.topicList.get(position));
        intent.putExtra("type", this.topicType);
        this.getActivity().startActivity(intent);
    }

    public void setCourseBean(CourseBean courseBean) {
        this.courseBean = courseBean;
    }

    private void initViews(View view) {
        view.findViewById(R.id.title_br_view).setVisibility(View.GONE);
        this.listView = (XListView) view.findViewById(R.id.xlistview_campus_topic);
        this.errorImage = (ImageView) view.findViewById(R.id.img_error_again);
        this.errorImage.setOnClickListener(this);
        this.listView.setPullLoadEnable(true);
        this.listView.setPullRefreshEnable(true);
        this.listView.setAdapter(new ClassAdapter2(new ArrayList(), this.getActivity()));
        this.listView.setXListViewListener(new TopicRefreshListener(this));
        View headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.v205_campus_topic_gridview, null);
        this.gridView = (ScrollGridView) headerView.findViewById(R.id.study_grid_view);
        // The header grid is made unclickable and disabled, so item taps are not handled through
        // it.
        this.gridView.setClickable(false);
        this.gridView.setPressed(false);
        this.gridView.setEnabled(false);
        this.listView.addHeaderView(headerView);
    }

    /**
     * A result of 1 or 2 carries data: 2 turns pull-up loading off and 1 turns it on. A result of
     * 3, or any value at or below 0, shows the server message; other codes change nothing. A
     * missing field or malformed JSON throws JSONException, which is shown as a network error and
     * clears the list.
     */
    void parseTopics(String jsonStr, boolean reset) {
        Logger.warn("jsonStr" + jsonStr);
        try {
            JSONObject rootJson = new JSONObject(jsonStr);
            int resultCode = rootJson.getInt("result");
            String msg = rootJson.getString("msg");
            if (resultCode != 1 && resultCode != 2) {
                if (resultCode == 3) {
                    ToastUtils2.showShortToast(this.getActivity(), msg);
                } else if (resultCode <= 0) {
                    ToastUtils2.showShortToast(this.getActivity(), msg);
                }
            } else {
                JSONObject dataJson = rootJson.getJSONObject("data");
                // unfinishedNum is required; if it is absent, getString throws and the whole reply
                // is treated as an error.
                String gridCount = dataJson.getString("unfinishedNum");
                JSONArray topics = dataJson.getJSONArray("topicList");
                List<TopicBean> topicList = new ArrayList();

                for (int i = 0; i < topics.length(); ++i) {
                    JSONObject topicItemJson = topics.getJSONObject(i);
                    String title = topicItemJson.getString("topicName");
                    String topicId = topicItemJson.getString("topicId");
                    String stringFlag = topicItemJson.getString("isUnfinished");
                    int isToCorrected = topicItemJson.getInt("isToCorrected");
                    // Only the string 1 sets the unfinished flag; any other value sets it to
                    // false.
                    boolean flag = "1".equals(stringFlag);
                    TopicBean topicBean = new TopicBean();
                    topicBean.setId(topicId);
                    topicBean.setTitle(title);
                    topicBean.setIsUnfinished(flag);
                    topicBean.setIsToCorrected(isToCorrected);
                    topicList.add(topicBean);
                }

                // An empty page leaves the shown list untouched even on reset, although the
                // load-more state below is still updated. On reset the parsed list replaces the
                // field; otherwise it is appended, so 10 shown topics plus 5 parsed give 15.
                if (topicList.size() > 0) {
                    if (reset) {
                        this.topicList = topicList;
                    } else {
                        this.topicList.addAll(topicList);
                    }

                    this.adapter.setTopics(this.topicList);
                    this.adapter.notifyDataSetChanged();
                }

                if (resultCode == 2) {
                    this.listView.setPullLoadEnable(false);
                } else {
                    this.listView.setPullLoadEnable(true);
                }

                this.showError(false);
            }
        } catch (JSONException jse) {
            jse.printStackTrace();
            this.showError(true);
        }
    }
}
