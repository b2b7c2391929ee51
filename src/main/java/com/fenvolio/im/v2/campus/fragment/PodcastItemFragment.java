/*
 * Shows one subject's podcasts in a grid with pull-down refresh and pull-up paging. Setup reads
 * the course from the fragment arguments and requests page 1. A pull-down reloads page 1, and a
 * pull-up asks for the page after pageNum. Every request goes through requestPodcasts, which signs
 * the query and hands the reply to PodcastListCallback; results come back through updateList with
 * a flag that chooses between appending and replacing. pageNum is the shared paging state: it is
 * reset to 1 on a first-page load and advances only when an appended page with items arrives.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.http.HttpRequest;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.v2.campus.adapter.PodcastContentAdapter;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v2.campus.bean.PodcastBean;
import com.fenvolio.im.v2.campus.view.pullview.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PodcastItemFragment extends Fragment implements AbPullToRefreshView.PullRefreshHeaderListener, AbPullToRefreshView.PullRefreshLoadListener {

    private final String TAG = PodcastItemFragment.class.getSimpleName();
    private GridView gridView;
    private CourseBean courseBean;
    private AbPullToRefreshView pullRefreshView;
    /**
     * Shared with the adapter; updateList either appends to this list or points the field at a new
     * list and passes that to the adapter.
     */
    List<PodcastBean> podcastList = new ArrayList<PodcastBean>();
    private PodcastContentAdapter adapter;
    /**
     * Number of the last page merged into podcastList; the next-page request is derived from it.
     */
    private int pageNum;
    View rootView;

    /**
     * Must run after initViews, because it binds the adapter to gridView. The first page is
     * requested only when a course was passed and no podcasts are held yet.
     */
    private void initData() {
        Bundle arguments = getArguments();
        courseBean = (CourseBean) arguments.getSerializable("courseBean");

        adapter = new PodcastContentAdapter(getActivity());
        adapter.setPodcasts(podcastList);
        gridView.setAdapter(adapter);
        if (courseBean != null && podcastList.size() == 0) {
            this.loadFirstPage(getActivity(), String.valueOf(courseBean.getSubjectId()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_podcast_fragment_content, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // Reset before initData so that a recreated view starts paging from page 1 again.
        pageNum = 1;
        initViews(view);
        initData();
    }

    @Override
    public void onRefresh(AbPullToRefreshView view) {
        if (courseBean != null) {
            this.loadFirstPage(getActivity(), String.valueOf(courseBean.getSubjectId()));
        }

    }

    private void initViews(View view) {
        pullRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
        pullRefreshView.setOnFooterLoadListener(this);
        pullRefreshView.setOnHeaderRefreshListener(this);
        gridView = (GridView) view.findViewById(R.id.podcast_homePage_grid_view);
        gridView.setOnItemClickListener(new PodcastItemClickListener(this));

    }

    /**
     * Page 1 is sent with refresh false, which makes updateList replace the list rather than
     * append to it.
     */
    public void loadFirstPage(Activity activity, String subjectId) {
        pageNum = 1;
        requestPodcasts(activity, subjectId, pageNum, false);
    }

    @Override
    public void onLoadMore(AbPullToRefreshView view) {
        if (courseBean != null) {
            this.loadNextPage(getActivity(), String.valueOf(courseBean.getSubjectId()));
        }

    }


    /**
     * Requests the page after the last one loaded, so page 1 followed by one pull-up asks for page 2.
     */
    public void loadNextPage(Activity activity, String subjectId) {
        // pageNum is not changed here; updateList advances it only when a page with non-null items
        // arrives, so a reply without items leaves the next pull-up asking for the same page.
        requestPodcasts(activity, subjectId, pageNum + 1, true);
    }


    /**
     * 发送网络请求
     *
     * @param subjectId 科目id
     * @param pageNum   页码
     */
    private void requestPodcasts(Activity activity, String subjectId, int pageNum, boolean refresh) {
        // The loading indicator is attached to rootView, so onViewCreated must have set rootView
        // before any request is made.
        LoadingProgressHelper.startLoading(rootView, getActivity());
        int schoolId = PreferenceUtils.getInt2(activity, "schoolId", 0);
        String confKey = String.valueOf(schoolId);
        int uType = PreferenceUtils.getInt2(activity, "uType", 0);
        String uType2 = String.valueOf(uType);
        int gId = PreferenceUtils.getInt2(activity, "gradeId", 0);
        String gradeId = String.valueOf(gId);
        String realName = PreferenceUtils.getString2(activity, "realName", "");
        String userName = String.valueOf(realName);
        String jId = UserInfoUtil.getJid(C2HW_Application.getAppContext());
        // Timestamp in milliseconds, sent as the time parameter and included in the signed map.
        String gTime = String.valueOf(System.currentTimeMillis());
        // This map holds the same five keys and values as the query string built below, and it is
        // the input to the signature, so a parameter added to one must also be added to the other.
        HashMap<String, String> map = new HashMap<>();
        map.put("jid", jId);
        map.put("subjectId", subjectId);
        map.put("gradeId", gradeId);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("time", String.valueOf(gTime));
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addQueryStringParameter("jid", jId);// 用户id
        params.addQueryStringParameter("subjectId", subjectId);// 科目id
        params.addQueryStringParameter("gradeId", gradeId);// 年级id
        params.addQueryStringParameter("pageNum", String.valueOf(pageNum));// 页码
        params.addQueryStringParameter("time", String.valueOf(gTime));// 时间戳

        // 签名生成
        String sign = app.codec.SignUtil.sign(
                SessionManager.getSession(activity.getApplicationContext()).getLessonsBySubjectPath, map);
        // The signature is computed over the lessons path and the map, and it is appended after
        // the five signed parameters.
        params.addQueryStringParameter("sign", sign);// 签名
        // The callback receives the refresh flag unchanged and passes it back into updateList.
        HttpRequest.get(null, com.fenvolio.im.frame.callback.SessionManager.getSession(activity.getApplicationContext()).getLessonsBySubjectUrl, params, new PodcastListCallback(this, refresh, activity));
    }

    /**
     * refresh true means a pull-up page: non-null items are appended and pageNum advances, so
     * after page 1 a successful page 2 leaves pageNum at 2. refresh false means a first-page load:
     * non-null items replace the list, and load-more is re-enabled unless the result is full. In
     * both paths isFull turns load-more off, and the matching finish call ends the pull animation
     * even when items is null.
     */
    final void updateList(boolean refresh, List<PodcastBean> items, boolean isFull) {
        if (refresh) {
            if (items != null) {
                podcastList.addAll(items);
                pageNum += 1;
            }
            if (isFull) {
                pullRefreshView.setLoadMoreEnable(false);
            }
            pullRefreshView.finishLoadMore();
            adapter.setPodcasts(podcastList);
        } else {
            if (items != null) {
                // The old list is emptied before podcastList is pointed at items, and the adapter
                // is then given the new list.
                podcastList.clear();
                podcastList = items;
                adapter.setPodcasts(podcastList);
            }

            if (isFull) {
                pullRefreshView.setLoadMoreEnable(false);
            } else {
                pullRefreshView.setLoadMoreEnable(true);
            }
            pullRefreshView.finishRefresh();
        }
    }
}
