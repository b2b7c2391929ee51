/*
 * Shows one course's topics as a grid placed in the header of a pull-to-refresh XListView, loading
 * them page by page. onCreate reads the course and type from the intent, registers on the default
 * EventBus, and must run initView before initGridView, because the grid adapter is attached to the
 * grid view that initView inflates. loadTopics sends the page request with a TopicListCallback
 * carrying the refresh flag. parseTopicList then replaces or appends the shared topics list, and
 * JSON failures go to showErrorState. A posted "refresh" string or a tap on the error image
 * reloads page one.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.view.sroll.list.ScrollGridView;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.v2.adapter.ClassAdapter2;
import com.fenvolio.im.v2.campus.adapter.TopicTaskAdapter;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v2.campus.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicListActivity2 extends BaseActivity implements View.OnClickListener {

    private final String TAG = TopicListActivity2.class.getSimpleName();
    private ImageView titleRightButton;

    private TextView titleText;
    private View titleBackView;
    private Button statisticsButton;
    /**
     * Backing list for the grid adapter. parseTopicList swaps it for a new list on refresh, so the
     * adapter has to be handed the list again each time.
     */
    private List<TopicBean> topics = new ArrayList<TopicBean>();
    private GridView gridView;

    private TopicTaskAdapter adapter;
    XListView listView;
    private ImageView errorImage;
    /**
     * 1-based number of the last requested page.
     */
    private int pageIndex;
    /**
     * Task type from the intent (default 0), passed unchanged to the topic request and to the
     * activities this one opens.
     */
    private int type;
    private CourseBean course;

    private void initView() {
        titleRightButton = this.getTitleRightImage();
        titleRightButton.setVisibility(View.GONE);
        titleText = this.getTitleTextView();
        titleText.setText(course.getSubjectName());
        titleBackView = this.findViewById(R.id.title_back);
        statisticsButton = this.getFinishButton2();
        statisticsButton.setBackgroundResource(R.drawable.btn_selector_line_round_5_white_to_deep);


        if (type != 1) {
            statisticsButton.setVisibility(View.VISIBLE);
        }
        statisticsButton.setText(R.string.subject_statistics);
        statisticsButton.setVisibility(View.GONE);

        titleBackView.setOnClickListener(this);
        statisticsButton.setOnClickListener(this);
        listView = (XListView) findViewById(R.id.xlistview_campus_topic);
        errorImage = (ImageView) findViewById(R.id.img_error_again);
        errorImage.setOnClickListener(this);

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        // The XListView itself only gets an empty ClassAdapter2; the topics are shown in the grid
        // that is added below as its header.
        ClassAdapter2 adapter = new ClassAdapter2(new ArrayList<>(), getActivity());
        listView.setAdapter(adapter);
        listView.setXListViewListener(new TopicListPagingListener(this));

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.v205_campus_topic_gridview, null);
        gridView = (ScrollGridView) headerView.findViewById(R.id.study_grid_view);
        listView.addHeaderView(headerView);

    }

    /**
     * b true starts over at page 1, while false advances one page: after a refresh, two
     * loadNextPage calls request pages 2 and 3. The counter changes before the request is sent.
     */
    final void loadTopics(boolean b) {
        LoadingProgressHelper.startLoadingActivity(this);
        if (b) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        ApiRequests2.getTopicList(this, type, course.getSubjectId(), pageIndex, new TopicListCallback(this, b));
    }

    final void loadNextPage() {
        loadTopics(false);
    }

    /**
     * Needs initGridView to have run first, since it uses the adapter. Showing the error also
     * empties the grid, so the retry image is the only content left.
     */
    final void showErrorState(boolean isShow) {
        if (isShow) {
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            topics.clear();
            adapter.setTopics(topics);
            adapter.notifyDataSetChanged();
            errorImage.setVisibility(View.VISIBLE);
        } else {
            errorImage.setVisibility(View.GONE);
        }
    }


    private void initGridView() {
        adapter = new TopicTaskAdapter(this);
        adapter.setTopics(topics);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new TopicGridItemClickListener(this));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.img_error_again:
                loadTopics(true);
                break;
            // 点击查看本科目下数据展示
            case R.id.title_finish2:
                Intent intent = new Intent(this, TopicSubjectStatisticsActivity.class);
                intent.putExtra("subjectId", course.getSubjectId());
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            default:
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_campus_activity_topic_list);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The course must be present: initView reads its subject name, and every request uses its
        // subject id.
        course = (CourseBean) getIntent().getSerializableExtra("subjectItem");
        type = getIntent().getIntExtra("type", 0);
        initView();
        initGridView();
        // 请求列表数据
        loadTopics(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 接收刷新列表
    public void refresh(String msg) {
        // Only the exact message "refresh" reloads. TopicTaskListActivity posts it after a
        // launched task returns.
        if (msg.equals("refresh")) {
            loadTopics(true);
        }
    }

    /**
     * position indexes the topics list directly, so it must be a grid position, not a row counted
     * across the XListView with its header.
     */
    final void openTaskList(int position) {
        Intent intent = new Intent(getActivity(), TopicTaskListActivity.class);
        intent.putExtra("topicBean", topics.get(position));
        intent.putExtra("type", type);
        getActivity().startActivity(intent);
    }

    /**
     * A result of 1 or 2 is success, and 2 marks the last page: 2 turns pull-to-load off and 1
     * turns it back on. A result of 3, or any value at or below 0, shows the server msg as a
     * toast. Any other value is ignored and the list is left as it is.
     */
    final void parseTopicList(String str, boolean b) {
        Logger.debug("jsonStr" + str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            int finish = jsonObject.getInt("result");
            String msg = jsonObject.getString("msg");
            if (finish == 1 || finish == 2) {
                JSONObject data = jsonObject.getJSONObject("data");
                // The value is discarded, but a missing key still throws JSONException, which
                // sends the screen to the error state.
                data.getString("unfinishedNum");
                JSONArray topList = data.getJSONArray("topicList");
                List<TopicBean> topicBeanList = new ArrayList<TopicBean>();

                for (int i = 0; i < topList.length(); i++) {
                    JSONObject object = topList.getJSONObject(i);
                    String topicName = object.getString("topicName");
                    String topicId = object.getString("topicId");
                    String isUnfinished = object.getString("isUnfinished");
                    int isToCorrected = object.getInt("isToCorrected");
                    // Only the exact string "1" counts as unfinished; any other value, including
                    // "0", gives false.
                    boolean isNoUnfinished = "1".equals(isUnfinished);
                    TopicBean topicBean = new TopicBean();
                    topicBean.setId(topicId);
                    topicBean.setTitle(topicName);
                    topicBean.setIsUnfinished(isNoUnfinished);
                    topicBean.setIsToCorrected(isToCorrected);
                    topicBeanList.add(topicBean);
                }

                // An empty page leaves the shown topics untouched, even on refresh. Pull-to-load
                // and the error image are still updated below.
                if (topicBeanList.size() > 0) {
                    if (b) {
                        // A refresh replaces the list object, so the setTopics call below is what
                        // points the adapter at the new list.
                        this.topics = topicBeanList;
                    } else {
                        topics.addAll(topicBeanList);
                    }
                    adapter.setTopics(topics);
                    adapter.notifyDataSetChanged();

                }
                if (finish == 2) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
                showErrorState(false);
            } else {
                if (finish == 3) {
                    ToastUtils2.showShortToast(this, msg);
                } else if (finish <= 0) {
                    ToastUtils2.showShortToast(this, msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorState(true);
        }
    }

}
