/*
 * Shows a list of replies in a RecyclerView through ReplyAdapter and passes the adapter's events
 * to the hosting context. The factory methods store the reply list, a keyword and a reply type on
 * a new instance. Once the view exists, initData builds the adapter from those fields and attaches
 * it. onAttach takes the host as an AnswerFragmentCallback and keeps it until onDetach, so reply
 * selections and page-end reports reach the host only while the fragment is attached. The adapter
 * is released on pause or through pauseAdapter.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.v3.adapter.ReplyAdapter;

import java.util.List;

/**
 * 回复列表
 */
public class AnswerFragment extends Fragment implements ReplyAdapter.ReplyCallback {

    private RecyclerView recyclerView;
    private ReplyAdapter adapter;
    private List<ReplyData> replies;
    private String keyword;
    private int replyType;
    private AnswerFragmentCallback callback;

    /**
     * Delegates with a reply type of 0.
     */
    public static Fragment newInstance(List<ReplyData> replies, String keyword) {
        return newInstance(replies, keyword, 0);
    }

    /**
     * The values are held in plain fields and are read later by initData, after the view has been
     * created.
     */
    public static Fragment newInstance(List<ReplyData> replies, String keyword, int replyType) {
        AnswerFragment fragment = new AnswerFragment();
        fragment.setReplies(replies);
        fragment.setKeyword(keyword);
        fragment.setReplyType(replyType);
        return fragment;
    }

    /**
     * Passes this fragment's tag so the host can tell which instance asked for a refresh.
     */
    private void notifyCallbackRefresh() {
        if (callback != null) {
            callback.refresh(getTag());
        }
    }

    /**
     * Creates a new adapter on every call, so reloadData replaces the previous adapter and its
     * items rather than updating them. recyclerView must already be bound by bindViews, so this
     * can only run after onViewCreated. The keyword is handed to the adapter as the question id.
     */
    private void initData() {
        adapter = new ReplyAdapter(getContext(), this);
        adapter.setItems(replies);
        adapter.setAnswerStatus(replyType);
        adapter.setQuestionId(keyword);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setReplies(List<ReplyData> replies) {
        this.replies = replies;
    }


    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    @Override
    public void onReplyClick(String replyId) {
        if (callback != null) {
            callback.onReplySelected(replyId);
        }
    }

    @Override
    public void onVoicePlayClick() {
        //do nothing
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Answers the adapter's callback with the keyword given at creation.
     */
    @Override
    public String getQuestionId() {
        return keyword;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement AnswerFragmentCallback makes the attach fail with a
        // RuntimeException.
        if (context instanceof AnswerFragmentCallback) {
            this.callback = (AnswerFragmentCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement Callback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_answer, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches a detached host; each forwarding method checks for null.
        this.callback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is still null if the view was never created.
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        initData();
    }

    public void onSearch(String keyword) {
        //do nothing
    }

    public boolean isLoadingMore() {
        return false;
    }

    public void onPageStart() {
        //do nothing
    }

    public void onPageEnd() {
        //do nothing
    }

    /**
     * The adapter's refresh request is reported to the host as the end of the answer page.
     */
    @Override
    public void onRefresh() {
        if (callback != null) {
            callback.onAnswerPageEnd();
        }
    }

    public ReplyAdapter getAdapter() {
        return adapter;
    }

    public void pauseAdapter() {
        if (adapter != null) {
            adapter.release();
        }
    }

    /**
     * Rebuilds the adapter from the current fields, so call setReplies or setKeyword first to show
     * new data.
     */
    public void reloadData() {
        initData();
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
    }

    public interface AnswerFragmentCallback {

        void onAnswerPageEnd();

        void onReplySelected(String replyUrl);

        void refresh(String tag);
    }
}
