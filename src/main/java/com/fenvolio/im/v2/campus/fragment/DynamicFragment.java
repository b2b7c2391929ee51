/*
 * Shows a list of posts built from placeholder data rather than from a request. onViewCreated
 * first fills the dynamics list, then finds the list view, then gives the list to a new
 * DynamicAdapter and sets that adapter on the view, so the adapter sees all posts from the start.
 * Apart from that, the posts differ only in their body text and in how many image addresses they
 * carry.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.UserBean;
import com.fenvolio.im.v2.campus.adapter.DynamicAdapter;
import com.fenvolio.im.v2.campus.bean.CommentBean;
import com.fenvolio.im.v2.campus.bean.DynamicBean;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends Fragment {

    private ListView listView;
    private DynamicAdapter adapter;
    /**
     * Never cleared here; each fillDummyData call appends ten more posts to it.
     */
    private List<DynamicBean> dynamics = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_campus_fragment_dynamic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data is filled before initData so that the adapter is given a complete list.
        fillDummyData();
        initViews(view);
        initData();
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.dynamic_homepage_listView);
    }

    private void initData() {
        adapter  = new DynamicAdapter(getActivity());
        adapter.setDynamicBeans(dynamics);
        listView.setAdapter(adapter);
    }

    private void fillDummyData() {
        // Builds ten posts; each gets the same author name, time text, like text and two identical
        // comments, and the loop index picks the body text and the image list.
        for (int i = 0; i < 10; i ++) {
            DynamicBean bean = new  DynamicBean();
            UserBean userBean = new  UserBean();
            userBean.setUser_name("曹操");
            bean.setUserInfo(userBean);
            bean.setReplyTime("1小时前");
            bean.setPriseContent("点赞的人");

            List<CommentBean> commentBeans = new ArrayList<>();
            // Two comments per post, each a new CommentBean with the same reply name and text.
            for (int j = 0; j < 2; j++) {
                CommentBean commentBean = new CommentBean();
                commentBean.setReplyName("小季:");
                commentBean.setReplyContent("无奈");

                commentBeans.add(commentBean);
            }

            List<String> iconurls = new ArrayList<>();
            // Index 0 gets the long body with one image, index 1 a short body with four images,
            // and indexes 2 to 9 the long body with nine images.
            if (i == 0) {
                bean.setReplyContent("70年前的中国积贫积弱，刚刚军阀混战的泥潭中脱身，就又陷入日本军国主义全面侵华的深面对敌人的大军压境，弱小的中国空军挺深而出，捍卫起中华大地的领空 在中国人民抗日战争暨世界反法西斯战争胜利70 周年到来之际，傅前哨列举了发生在中国上空的几场经典空战，以当代的眼光回看抗战时期中国空军的浴血奋战。让我们一起回到抗日时期的空中战场，品味中国空军的传奇故 重庆公开七七事阴谋资料图");
                iconurls.add("http://www.sinaimg.cn/dy/slidenews/1_img/2015_29/2841_592166_885438.jpg");
            } else if (i == 1) {
                bean.setReplyContent("我发布的动态");
                iconurls.add("http://www.sinaimg.cn/dy/slidenews/1_img/2015_29/2841_592166_885438.jpg");
                iconurls.add("http://www.sinaimg.cn/dy/slidenews/1_img/2015_29/2841_592026_446766.jpg");
                iconurls.add("http://www.sinaimg.cn/dy/slidenews/1_img/2015_29/2841_592026_446766.jpg");
                iconurls.add("http://www.sinaimg.cn/dy/slidenews/1_img/2015_29/2841_592166_885438.jpg");
            } else {
                bean.setReplyContent("70年前的中国积贫积弱，刚刚军阀混战的泥潭中脱身，就又陷入日本军国主义全面侵华的深面对敌人的大军压境，弱小的中国空军挺深而出，捍卫起中华大地的领空 在中国人民抗日战争暨世界反法西斯战争胜利70 周年到来之际，傅前哨列举了发生在中国上空的几场经典空战，以当代的眼光回看抗战时期中国空军的浴血奋战。让我们一起回到抗日时期的空中战场，品味中国空军的传奇故 重庆公开七七事阴谋资料图");
                iconurls.add("http://www.sinaimg.cn/dy/slidenews/1_img/2015_29/2841_592166_885438.jpg");
                iconurls.add("http://www.sinaimg.cn/dy/slidenews/1_img/2015_29/2841_592026_446766.jpg");
                iconurls.add("http://www.sinaimg.cn/dy/slidenews/1_img/2015_29/2841_592026_446766.jpg");
                iconurls.add("http://www.sinaimg.cn/dy/slidenews/1_img/2015_29/2841_592026_446766.jpg");
                iconurls.add("http://www.sinaimg.cn/dy/slidenews/1_img/2015_29/2841_592026_446766.jpg");
                iconurls.add("http://www.sinaimg.cn/dy/slidenews/1_img/2015_29/2841_592026_446766.jpg");
                iconurls.add("http://www.sinaimg.cn/dy/slidenews/1_img/2015_29/2841_592026_446766.jpg");
                iconurls.add("http://www.sinaimg.cn/dy/slidenews/1_img/2015_29/2841_592026_446766.jpg");
                iconurls.add("http://www.sinaimg.cn/dy/slidenews/1_img/2015_29/2841_592026_446766.jpg");
            }

            // Each post gets its own image list and comment list objects, set before the post is
            // added.
            bean.setResourcesUrls(iconurls);
            bean.setSecondaryReplyList(commentBeans);
            dynamics.add(bean);
        }
    }
}
