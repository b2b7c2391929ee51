/*
 * Shows the user's collected lessons as a paged list with pull-to-refresh. loadCollects raises
 * pageNo and requests that page, CollectLessonCallback parses the reply and calls showCollects or
 * switches to the empty view, and CollectListListener resets pageNo to 0 before a refresh. A
 * static needRefresh flag makes the screen reload page 1 the next time it resumes.
 */
package com.fenvolio.im.v2.netschool.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.LessonList;
import com.fenvolio.im.v2.adapter.LessonListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的微课
 *
 */
public class VideoCollectActivity extends BaseActivity{

    /**
     * Static, so it is shared by every instance; onResume clears it and reloads page 1 when it is
     * true.
     */
    public static boolean needRefresh = false;

    /**
     * Last page requested; 0 means none yet, so the increment in loadCollects makes the first
     * request page 1.
     */
    int pageNo = 0;

    ImageView clearBtn;
    XListView collectList;
    View emptyView;

    LessonListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_vl_collect);
        this.setTitle(getResources().getString(R.string.title_collect));
        setBackClickListener(new CollectFinishListener(this));
        clearBtn = getTitleRightImage();
        clearBtn.setImageResource(R.drawable.v2_img_user_del);
        clearBtn.setOnClickListener(new CollectClearClickListener(this));

        emptyView = findViewById(R.id.empty_view);
        collectList = (XListView)findViewById(R.id.collect_list);
        collectList.setPullRefreshEnable(true);
        // Load-more stays off until the callback sees a result code of 1.
        collectList.setPullLoadEnable(false);

        collectList.setOnItemClickListener(new CollectItemClickListener(this));
        collectList.setOnItemLongClickListener(new CollectLongClickListener(this));
        collectList.setXListViewListener(new CollectListListener(this));

        // The loading dialog started here is stopped by CollectLessonCallback on success or
        // failure.
        LoadingProgressHelper.startLoadingActivity(getActivity());
        loadCollects();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(needRefresh){
            needRefresh = false;
            LoadingProgressHelper.startLoadingActivity(getActivity());
            // Resetting to 0 makes the reload request page 1, which showCollects then uses to
            // replace the rows rather than append.
            pageNo = 0;
            loadCollects();
        }
    }

    final void loadCollects(){
        pageNo ++;
        ApiRequests2.fetchCollects(
                getActivity(),
                pageNo,
                new CollectLessonCallback(this));
    }

    final void showCollects(List<LessonList> collects){
        if(collects == null){
            collects = new ArrayList<LessonList>();
        }
        if(collects.size() == 0){
            // An empty later page leaves the current rows and views as they are; only an empty
            // first page switches to the empty view.
            if(pageNo == 1){
                emptyView.setVisibility(View.VISIBLE);
                collectList.setVisibility(View.GONE);
                clearBtn.setVisibility(View.GONE);
            }
        }else{
            emptyView.setVisibility(View.GONE);
            collectList.setVisibility(View.VISIBLE);
            clearBtn.setVisibility(View.VISIBLE);
        }
        if(adapter == null){
            adapter = new LessonListAdapter(collects, getSelf());
            collectList.setAdapter(adapter);
        }else{
            if(pageNo == 1){
                adapter.setLessons(collects);
            }else{
                adapter.getLessons().addAll(collects);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
