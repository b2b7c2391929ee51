/*
 * Loads a notice's replies page by page and fills the list header from the returned ReplyData.
 * initViews reads the "id" argument, builds the header and an empty adapter, prepares the face
 * panel, then issues the first request and calls onSetup. loadReplies asks for page pageIndex + 1
 * through ApiRequests2 with a NoticeListCallback. bindInfo fills the header and either replaces or
 * appends the adapter's rows depending on pageIndex. Replies are typed in the shared face panel,
 * whose send button is rebound to a submitter carrying the target reply each time a reply dialog
 * opens. pageIndex, canLoadMore, listView and adapter are package-visible state used by the
 * listener and callback classes.
 */
package com.fenvolio.im.v3.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v3.adapter.SecondaryReplyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one notice in a list header, with its secondary replies paged from getActivityPage. Reply
 * features are hidden for user types 3 and 4.
 */
public class NoticeInfoFragment extends Fragment implements SecondaryReplyAdapter.ReplyActionListener {
    TextView titleText;
    TextView contentText;
    ImageView imageView;
    TextView replyNumText;
    XListView listView;
    SecondaryReplyAdapter adapter;
    String infoId;
    View headerView;
    View replyView;
    private View replyButtonView;
    private ImageView backButton;

    /**
     * Zero-based: the request sends pageIndex + 1, so 0 asks for page 1. bindInfo treats 0 and 1
     * as the first page.
     */
    int pageIndex = 0;
    boolean canLoadMore = true;
    NoticeInfoCallback callback;

    public void setCallback(NoticeInfoCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v3_activity_fragment_info, container, false);
    }

    /**
     * Each time the fragment is shown again by a show/hide transaction, it reloads from the first
     * page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reloadFromStart();
        }
    }

    /**
     * A back press first closes an open face panel. Every path returns true, so the caller always
     * treats the key as consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (FaceHelper.isFacePanelVisible(getActivity())) {
                FaceHelper.hideFacePanel(getActivity());
                return true;
            }
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onImagesClick(List<ResourcesData> imgUrls, int position) {

    }

    @Override
    public void onUserClick(String userId) {

    }

    /**
     * The bundle must carry "id", because initViews reads getArguments() without a null check.
     */
    public static NoticeInfoFragment newInstance(Bundle bundle) {
        NoticeInfoFragment fragment = new NoticeInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rebinds the shared send button, so the text typed next goes to a reply on this notice.
     */
    public void showReplyDialog(ReplyData replyData) {
        FaceHelper.showFacePanel(getActivity());
        FaceHelper.setHint2(getActivity(), getResources().getString(R.string.hint_reply));
        FaceHelper.bindSendButton(getActivity(), new ReplyTextSubmitter(this, replyData));
    }

    /**
     * A null result is ignored and the header keeps its previous content.
     */
    final void bindInfo(ReplyData replyData) {
        if (replyData == null) {
            return;
        }
        replyNumText.setText(String.valueOf(replyData.getReplyNum()));
        titleText.setText(replyData.getReplyTitle());
        contentText.setText(replyData.getReplyContent());
        replyButtonView.setOnClickListener(new ReplyItemClickListener(this, replyData));
        // With no stored uType the role defaults to 3, which takes the reply-hidden branch.
        int role = PreferenceUtils.getInt2(getContext(), "uType", 3);
        // The image view is shown only for a non-empty image URL and is otherwise collapsed.
        if (replyData.getReplyImg() != null && replyData.getReplyImg().length() > 0) {
            ImageLoaderHelper.displayCached(replyData.getReplyImg(), imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (role == 3 || role == 4) {
            replyView.setVisibility(View.GONE);
            canLoadMore = false;
        } else if (role == 6 && replyData.getCanReply() == 0) {
            replyView.setVisibility(View.GONE);
            canLoadMore = false;
        } else {
            // A missing reply list becomes an empty list, so the adapter is cleared rather than
            // left stale.
            List<SecondaryReplyData> replies;
            if (replyData.getSecondaryReplyList() == null) {
                replies = new ArrayList<>();
            } else {
                replies = replyData.getSecondaryReplyList();
            }
            if (adapter == null) {
                adapter = new SecondaryReplyAdapter(replies, getContext(), this);
                listView.setAdapter(adapter);
            } else {
                // Pages 0 and 1 replace the rows; later pages append. For example, pageIndex 2
                // adds the second page's replies below the first page's.
                if (pageIndex <= 1) {
                    adapter.setReplies(replies);
                } else {
                    adapter.addReplies(replies);
                }
            }
            // The pull and item listeners are set again on every bind that reaches this branch.
            listView.setXListViewListener(new NoticeListPullListener(this));
            listView.setOnItemClickListener(new NoticeItemClickListener(this));
        }
    }

    /**
     * The hint uses the author's name, so the reply must carry user info or getUserName() fails.
     */
    public void showSecondaryReplyDialog(SecondaryReplyData replyData) {
        FaceHelper.showFacePanel(getActivity());
        FaceHelper.setHint2(getActivity(), "回复" + replyData.getUserInfo().getUserName() + ":");
        FaceHelper.bindSendButton(getActivity(), new NoticeReplyInputCallback(this, replyData));
    }

    /**
     * The adapter starts empty, so the header shows before any data arrives. The face panel is set
     * up before the first load, because later reply dialogs use it.
     */
    protected void initViews(View view) {
        infoId = getArguments().getString("id");
        listView = view.findViewById(R.id.reply_list);
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new NoticeClickListener(this));
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.v2_activity_activity_info_item, null);
        listView.addHeaderView(headerView);
        listView.setPullRefreshEnable(false);
        adapter = new SecondaryReplyAdapter(new ArrayList<SecondaryReplyData>(), getContext(), this);
        listView.setAdapter(adapter);
        replyView = view.findViewById(R.id.txt_reply_view);
        titleText = headerView.findViewById(R.id.txt_title);
        contentText = headerView.findViewById(R.id.txt_content);
        imageView = headerView.findViewById(R.id.img_view);
        replyNumText = headerView.findViewById(R.id.txt_reply_num);
        replyButtonView = headerView.findViewById(R.id.reply_btn_view);
        FaceHelper.setupFacePanel(getActivity());
        // Reads the stored role up front, so load-more and the reply bar are hidden before the
        // first result comes back.
        if (isReplyHidden()) {
            listView.setPullLoadEnable(false);
            replyView.setVisibility(View.GONE);
        }
        // onSetup fires right after the request is issued, not when its result arrives.
        loadReplies();
        if (callback != null) {
            callback.onSetup();
        }
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    /**
     * Resets to the first page, so bindInfo replaces the rows instead of appending.
     */
    final void reloadFromStart() {
        pageIndex = 0;
        loadReplies();
    }

    // user types 3 and 4 cannot reply
    private boolean isReplyHidden() {
        int role = PreferenceUtils.getInt2(getContext(), "uType", 3);
        if (role == 3 || role == 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts the loading indicator first. The page number is sent as a 1-based string.
     */
    final void loadReplies() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.getActivityReplies(getActivity(), infoId, String.valueOf(pageIndex + 1), new NoticeListCallback(this));
    }

    /**
     * The host of the notice: told when the notice is set up, and asked to go back to the notice
     * list.
     */
    public interface NoticeInfoCallback {
        void onSetup();

        void showClassNoticeFragment();
    }
}
