/*
 * Base fragment for a chat screen: subclasses supply the chat id, the group flag, argument parsing
 * and whether chatting is allowed, and this class binds the list and input views, listens for
 * incoming-message and connection broadcasts, and sends text, voice and image messages. Each send
 * first passes canSendMessage and is added to the adapter at once. Most sends then go to a
 * TimeFetchTask with a per-type listener; image uploads go through a static queue drained by
 * SendThread. The lifecycle order matters: onViewCreated binds views and receivers, onStart
 * reloads history, onResume marks the chat as foreground, onPause clears that mark, and onDestroy
 * unregisters the receivers.
 */
package com.fenvolio.im.v3.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.chat.history.ChatRecordLoader;
import com.fenvolio.im.frame.xmpp.XmppManager;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.picker.ChatAdapter;
import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.NotificationHelper;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.media.VoiceRecorder;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * As ChatAdapter.Callback it receives image, text and avatar presses from the list rows, with the
 * row position indexing messageAdapter.getMessages().
 */
public abstract class SuperChatFragment extends Fragment implements View.OnClickListener, ChatAdapter.Callback {
    public static final String FRIEND_DATA_KEY = "tag_friend_data";
    public static final String GROUP_DATA_KEY = "tag_group_data";
    /**
     * Key of an optional ImMessage in the arguments; initChatView sends it, and handleNewIntent
     * resends it after a delay, when it is present.
     */
    public static final String CHAT_MESSAGE_KEY = "tag_chat_message";
    public interface ChatListener {
        void onChatEvent();
    }

    /**
     * Registered for "broadcast_tag_meaasge" in registerReceivers; it forwards the serializable
     * "message" extra to the subclass and ignores intents without one.
     */
    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ImMessage message = (ImMessage) intent.getSerializableExtra("message");
            if (message == null) {
                return;
            }
            onMessageReceived(message);
        }
    }

    /**
     * Each run takes at most one image message off pendingMessages and starts its upload with an
     * ImageUploadListener that holds this thread; while running stays true, sendImageMessage only
     * enqueues and starts no other thread.
     */
    class SendThread extends Thread {
        final SuperChatFragment fragment = SuperChatFragment.this;
        volatile boolean running = true;

        @Override
        public void run() {
            super.run();
            // Reset here so the thread counts as busy from its first step, before the queue is
            // checked.
            running = true;
            try {
                // Locks the same queue object as sendImageMessage, so a poll cannot interleave
                // with that method's add-and-check of running.
                synchronized (pendingMessages) {
                    ImMessage imMessage = pendingMessages.poll();
                    if (imMessage != null) {
                        HttpRequests.uploadFile(getContext(), imMessage.content, new ImageUploadListener(this, imMessage));
                    } else {
                        // An empty queue marks the thread finished, so the next sendImageMessage
                        // starts a fresh SendThread.
                        running = false;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Registered for "broadcast_tag_connect"; each broadcast redraws the connection banners from
     * the current XMPP state.
     */
    private class ConnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshConnectionView();
        }

    }

    // id of the chat shown in the foreground, "X" while paused
    public static String currentChatId = "X";

    private ChatListener chatListener;

    public static final int REQUEST_CAMERA = 601;
    public static final int REQUEST_PICK_FILES = 602;
    /**
     * Preferences key that holds the camera capture path; onActivityResult reads it back because
     * the REQUEST_CAMERA result is handled without a path in the Intent.
     */
    public static final String CAMERA_PATH_KEY = "img_from_camera_path";

    static final String IMAGE_SUFFIX = ".jpg";
    /**
     * Static, so one queue is shared by every instance of every subclass; all access is
     * synchronized on the queue itself.
     */
    static final Queue<ImMessage> pendingMessages = new LinkedList<>();

    SendThread sendThread;

    PopupWindow popupWindow;

    XListView messageList;
    ChatAdapter messageAdapter;
    ImgChoiceDialog choiceDialog;
    EditText inputEdit;
    Button sendButton;
    ImageButton voiceSwitchButton;
    VoiceRecorder voiceRecorder;

    ImageView bigImageView;
    MessageReceiver messageReceiver;
    ConnectReceiver connectReceiver;

    View voiceInputView;
    View editTextView;

    protected boolean friendVerified;
    protected boolean groupVerified;
    protected boolean isBlockedBySchool;

    private final int contactsRequestCode = 501;
    private final int cameraPermissionRequestCode = 502;
    private final int voiceRequestCode = 521;

    private final int recordPermissionRequestCode = 503;
    private final int storagePermissionRequestCode = 504;

    View lostConnectView;
    ImageView progressImage;
    View progressView;
    View unreadView;
    TextView unreadText;
    ImageButton saveImageButton;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private WidthProvider widthProvider;

    /**
     * appendMessage compares this with the message count to decide between counting a new message
     * as unread and scrolling to the end.
     */
    int scrollPosition = 0;

    /**
     * Raised by appendMessage, reset by clearUnread, and used by the unread badge click to jump
     * back that many rows.
     */
    int unreadCount = 0;

    Handler handler = new ChatMessageHandler(this);

    private void loadChatHistory() {
        new TimeFetchTask(getContext(), new ChatProgressListener(this)).execute();
    }

    /**
     * Three checks in order: without an XMPP login it shows a toast and refuses; if neither
     * friendVerified nor groupVerified is set it sends a friend request and refuses; otherwise the
     * subclass's canChat decides.
     */
    private boolean canSendMessage() {
        if (!XmppManager.getInstance().isLoggedIn()) {
            ToastUtils2.showShortToastResource(getContext(), R.string.chat_send_error_by_outline);
            return false;
        }

        if (!friendVerified && !groupVerified) {
            requestFriendship();
            return false;
        }
        return canChat();
    }

    /**
     * One listener serves both dialog buttons, so it must tell the camera choice from the gallery
     * choice itself.
     */
    DialogInterface.OnClickListener dialogClickListener = new ImagePickDialogListener(this);

    final void clearUnread() {
        unreadCount = 0;
        unreadView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching modes only toggles the text editor's visibility; the voice layout is left
            // as it is.
            case R.id.chat_change_msg_bt:
                editTextView.setVisibility(View.VISIBLE);
                break;
            case R.id.chat_msg_vioce_bt:
                editTextView.setVisibility(View.GONE);
                break;
            case R.id.chat_msg_pic_bt:
                // The dialog is built once, on the first tap, and reused; it is shown only when
                // not already on screen.
                if (choiceDialog == null) {
                    choiceDialog = new ImgChoiceDialog.ChooseDialogBuilder(getActivity())
                            .setPositiveButton(R.string.choice_img_from_camera, dialogClickListener)
                            .setNegativeButton(R.string.choice_img_from_sdcard, dialogClickListener)
                            .create();
                }
                if (!choiceDialog.isShowing()) {
                    choiceDialog.show();
                }
                break;
            case R.id.chat_msg_send_bt:
                // Any exception from building or sending the text becomes a toast instead of a
                // crash.
                try {
                    sendTextMessage();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils2.showShortToastResource(getContext(), R.string.chat_send_text_error);
                }
                break;
            case R.id.view_unread:
                // Jumps to the first unread row: with 40 rows and 3 unread it selects position 37.
                messageList.setSelection(messageAdapter.getCount() - unreadCount);
                break;
            case R.id.title_img:
                onAvatarClick(getChatId());
                break;
        }
    }

    /**
     * Besides closing the soft keyboard, it swaps the send button back to the voice switch button.
     */
    final void hideInputKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        sendButton.setVisibility(View.GONE);
        voiceSwitchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // If no file exists at the stored path, the user gets a toast and no image is
                // sent.
                String path = PreferenceUtils.getString2(getActivity(), CAMERA_PATH_KEY, "");
                File f = new File(path);
                if (f.exists()) {
                    // The image is processed on a separate FetchThread, not on the main thread.
                    new FetchThread(this, path).start();
                } else {
                    ToastUtils2.showShortToastResource(getActivity(), R.string.fail_to_get_img);
                }
                break;
            case REQUEST_PICK_FILES:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (data != null) {
                    @SuppressWarnings("unchecked")
                    List<String> files = null;
                    // The paths come from a "files" string list in the extras; a missing or empty
                    // list shows a toast.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (bundle.getStringArrayList("files") != null) {
                            files = bundle.getStringArrayList("files");
                        }
                    }
                    if (files == null || files.size() < 1) {
                        ToastUtils2.showShortToastResource(getActivity(), R.string.fail_to_get_img);
                    } else {
                        ChatImagePathLoadThread thread = new ChatImagePathLoadThread(this, files);
                        thread.start();
                    }
                }
                break;
            case 1002:
                // Paths from the picker's "extra_result_items" are copied into ImageInfo2 entries;
                // an empty list ends the request with no action.
                if (resultCode == 1004) {//从第三方选择
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        List<ImageInfo2> infos = new ArrayList<ImageInfo2>();
                        for (ImageItem imageItem : images) {
                            ImageInfo2 imageInfo2 = new ImageInfo2();
                            imageInfo2.path = imageItem.path;
                            infos.add(imageInfo2);
                        }
                        if (infos.size() == 0) {
                            return;
                        }
                        ChatImageRefreshThread imageRefreshThread = new ChatImageRefreshThread(this, infos);
                        imageRefreshThread.start();
                    }
                }
                break;
        }
    }

    /**
     * Only clears the stored unread count for this chat in MeetRecordDb.
     */
    private void loadUserInfo() {
        String contact_id = getChatId();
        MeetRecordDb.clearUnread(getContext(), contact_id);
    }

    /**
     * Each receiver registers in its own try, so a failure with one does not stop the other; both
     * are registered as not exported, so broadcasts from other apps are not delivered.
     */
    private void registerReceivers() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("broadcast_tag_meaasge");
            if (messageReceiver == null) {
                messageReceiver = new MessageReceiver();
            }
            getActivity().registerReceiver(messageReceiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("broadcast_tag_connect");
            if (connectReceiver == null) {
                connectReceiver = new ConnectReceiver();
            }
            getActivity().registerReceiver(connectReceiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.v3_fragment_chat, container, false);
        return rootView;
    }

    /**
     * Because pendingMessages is static, clearing it drops queued image uploads for every chat
     * fragment, not only this one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceivers();
        messageAdapter = null;
        choiceDialog = null;
        pendingMessages.clear();
        sendThread = null;
        messageReceiver = null;
        voiceRecorder = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the KeyboardScrollListener added in initListView so it does not outlive the
        // view.
        messageList.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice playback and sets the foreground chat id back to "X" so no chat counts
        // as open.
        messageAdapter.stopPlaying();
        currentChatId = "X";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array means the request was interrupted, so there is nothing to act
        // on.
        if (permissions.length == 0) {
            return;
        }
        switch (requestCode) {
            // Request 102 is the record-audio request: if granted, recording starts through the
            // recorder's animation; request 103 is the camera request: if granted, the camera is
            // launched.
            case 102:
                if (PermissionUtils2.isPermissionDenied(getContext(), permissions[0])) {
                    Toast.makeText(getContext(), R.string.record_audio_denied, Toast.LENGTH_SHORT).show();
                } else {
                    voiceRecorder.postStartAnimation();
                }
                break;
            case 103:
                if (PermissionUtils2.isPermissionDenied(getContext(), permissions[0])) {
                    Toast.makeText(getContext(), R.string.open_camera_denied, Toast.LENGTH_SHORT).show();
                } else {
                    CameraActivityLauncher.launchCameraDefault(getActivity());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConnectionView();
        currentChatId = getChatId();
        // The chat id is also the notification id, so it must parse as an int; otherwise
        // Integer.parseInt throws NumberFormatException.
        NotificationHelper.cancelNotification(getContext(), Integer.parseInt(currentChatId));
        refreshChatData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // History is reloaded into the list and adapter on every start; handleNewIntent also calls
        // onStart to reload after switching chats.
        ChatRecordLoader loader = new ChatRecordLoader(getActivity(), getChatId(), isGroupChat(), messageList, messageAdapter, true);
        loader.execute();
    }

    /**
     * Called on the main thread by MessageReceiver with each received message.
     */
    public abstract void onMessageReceived(ImMessage message);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initChatView(view);
    }

    protected void requestFriendship() {
        ApiRequests2.sendFriendRequest(getContext(), getChatId(), new ChatLimitCallback(this));
    }

    /**
     * Three states: logged in hides both banners; a login in progress shows a spinning progress
     * image; anything else shows the lost-connection banner.
     */
    private void refreshConnectionView() {
        if (XmppManager.getInstance().isLoggedIn()) {
            progressView.setVisibility(View.GONE);
            lostConnectView.setVisibility(View.GONE);
        } else if (XmppManager.loginInProgress) {
            progressView.setVisibility(View.VISIBLE);
            Animation progressAni = AnimationUtils.loadAnimation(getActivity(), R.anim.super_line_loading_progress_anim);
            progressAni.setInterpolator(new LinearInterpolator());
            progressImage.startAnimation(progressAni);

            lostConnectView.setVisibility(View.GONE);
        } else {
            progressView.setVisibility(View.GONE);
            lostConnectView.setVisibility(View.VISIBLE);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Views must be bound before initVoiceRecorder and initListView, which both rely on them.
     */
    private void bindViews(View view) {
        messageList = (XListView) view.findViewById(R.id.lv_chat);
        inputEdit = (EditText) view.findViewById(R.id.chat_msg_edit);
        editTextView = view.findViewById(R.id.chat_edit_text_view);
        voiceInputView = view.findViewById(R.id.chat_edit_voice_view);
        sendButton = (Button) view.findViewById(R.id.chat_msg_send_bt);
        voiceSwitchButton = (ImageButton) view.findViewById(R.id.chat_msg_vioce_bt);
        saveImageButton = (ImageButton) view.findViewById(R.id.bid_img_save);
        bigImageView = (ImageView) view.findViewById(R.id.bid_img_show);

        lostConnectView = view.findViewById(R.id.xmpp_lost_connect);
        progressImage = (ImageView) view.findViewById(R.id.progress_img);
        progressView = view.findViewById(R.id.progress_view);

        unreadView = view.findViewById(R.id.view_unread);
        unreadText = (TextView) view.findViewById(R.id.txt_unread);

        unreadView.setOnClickListener(this);
        view.findViewById(R.id.chat_msg_pic_bt).setOnClickListener(this);
        view.findViewById(R.id.chat_msg_vioce_bt).setOnClickListener(this);
        view.findViewById(R.id.chat_msg_send_bt).setOnClickListener(this);
        view.findViewById(R.id.chat_change_msg_bt).setOnClickListener(this);

        initVoiceRecorder();

        inputEdit.addTextChangedListener(new SendButtonTextWatcher(this));
        inputEdit.setOnTouchListener(new ChatInputTouchListener(this));
        inputEdit.setOnEditorActionListener(new ChatEditorActionListener(this));

        initListView();
    }

    public abstract void readArguments(Bundle arguments);

    /**
     * The recorder is kept across view re-creations, but its listener and the press-to-talk touch
     * listener are attached again each time.
     */
    private void initVoiceRecorder() {
        if (voiceRecorder == null) {
            voiceRecorder = new VoiceRecorder(getActivity());
        }
        voiceRecorder.setRecordListener(new VoiceSendCallback(this));

        getView().findViewById(R.id.chat_voice_press_bt).setOnTouchListener(new ChatVoiceTouchListener(this));
    }

    protected void initChatView(View view) {
        bindViews(view);

        // Arguments are read before the pending message is sent, so getChatId and isGroupChat
        // already reflect them; getArguments must not be null here.
        readArguments(getArguments());
        ImMessage message = (ImMessage) getArguments().getSerializable(CHAT_MESSAGE_KEY);
        Logger.warn("onCreate : " + message);
        if (message != null) {
            sendMessage(message);
        }
        loadUserInfo();
        registerReceivers();
    }

    /**
     *
     * @param data
     *            the friend data passed with the new arguments
     * @return true if the new arguments need no further handling
     */
    protected abstract boolean handleFriendData(UserData data);

    public abstract String getChatId();

    public abstract boolean isGroupChat();

    /**
     * Switches this fragment to new arguments: if handleFriendData returns true nothing else
     * happens; otherwise the adapter is emptied, any message is resent 500 ms later, the unread
     * count is cleared and history is reloaded.
     */
    public void handleNewIntent(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        UserData data = (UserData) arguments.getSerializable(FRIEND_DATA_KEY);
        if (handleFriendData(data)) {
            return;
        }
        readArguments(arguments);
        messageAdapter.replaceMessages(new ArrayList<ImMessage>());

        final ImMessage message = (ImMessage) arguments.getSerializable(CHAT_MESSAGE_KEY);
        Logger.warn("onNewIntent : " + message);
        if (message != null) {
            new Handler().postDelayed(new ChatMessageResendRunnable(this, message), 500);
        }
        loadUserInfo();
        onStart();
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    public void sendMessage(ImMessage message) {
        if (!canSendMessage()) {
            return;
        }

        // A copy is sent and shown, so the caller's message object is not changed.
        final ImMessage imMessage = ImMessage.copyImMessage(message);
        // Subject 1 uses the text send listener, 2 the voice listener and 3 the image listener;
        // any other subject starts no send task but is still added to the list.
        switch (imMessage.subject){
            case 1:
                new TimeFetchTask(getContext(), new TextMessageSendListener(this, imMessage)).execute();
                break;
            case 2:
                new TimeFetchTask(getContext(), new VoiceMessageSendListener(this, imMessage)).execute();
                break;
            case 3:
                new TimeFetchTask(getContext(), new ImageMessageSendListener(this, imMessage)).execute();
                break;
        }
        messageAdapter.addMessage(imMessage);
        messageList.setSelection(messageAdapter.getCount());
    }

    protected void appendMessage(ImMessage imMessage){
        long lastTime = 0;
        // Walks back from the newest row to the latest one flagged isShowTime; with none, lastTime
        // stays 0.
        for (int i =  messageAdapter.getMessages().size()-1; i >= 0; i--){
            ImMessage iMessage = messageAdapter.getMessages().get(i);
            if (iMessage.isShowTime){
                lastTime = iMessage.time;
                break;
            }
        }
        Date lastDate = new Date(lastTime);
        int lastDateMinutes = lastDate.getMinutes();

        Date nowDate = new Date(imMessage.time);
        int nowDateMinutes = nowDate.getMinutes();

        // Only the minute-of-hour fields are compared: after a stamp at 10:04, a message at 10:05
        // is stamped, but one at 10:04 is not.
        if (lastDateMinutes!=nowDateMinutes){
            imMessage.isShowTime = true;
        }
        messageAdapter.addMessage(imMessage);
        messageAdapter.notifyDataSetChanged();
        // With 30 rows and scrollPosition 20 (below 25), the message counts as unread; otherwise
        // the scroll is posted 10 ms later so the new row exists first.
        if (scrollPosition < messageAdapter.getMessages().size() - 5) {
            showUnreadCount(++unreadCount);
        } else {
            new Handler().postDelayed(new ChatScrollToEndRunnable(this), 10);
        }
    }

    @Override
    public void onAvatarClick(String userId) {
        // no default action
    }

    private void sendTextMessage() throws Exception {
        if (!canSendMessage()) {
            return;
        }
        // Face images in the input are turned back into text before the input is cleared.
        String ss = FaceHelper.spannedToText(inputEdit.getText()); //解析表情
        inputEdit.setText("");
        final ImMessage message;
        // For a group the chat id goes in the third argument; otherwise it goes in the second.
        if (isGroupChat()) {
            message = ImMessage.getTxtMessage(UserInfoUtil.getJid(getContext()), null, getChatId(), System.currentTimeMillis(), ss);
        } else {
            message = ImMessage.getTxtMessage(UserInfoUtil.getJid(getContext()), getChatId(), null, System.currentTimeMillis(), ss);
        }
        // The pack id is built from the sender uid, the next letter from StringUtils and the
        // message time.
        message.packId = message.uid + StringUtils.nextLetter() + message.time;

        messageAdapter.addMessage(message);
        messageList.setSelection(messageAdapter.getCount());
        new TimeFetchTask(getContext(), new SuperChatSendCallback(this, message, ss)).execute();
    }

    synchronized void updateSentMessage(ImMessage imMessage, String msg, long packId){
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one.
        new Handler().post(new SendMessageTask(this, imMessage, msg, packId));
    }

    void sendImageMessage(String ss, int width, int height) throws Exception {
        if (!canSendMessage()) {
            return;
        }
        final ImMessage message;
        if (isGroupChat()) {
            message = ImMessage.getImgMessage(UserInfoUtil.getJid(getContext()), null, getChatId(), System.currentTimeMillis(), ss, ss, ss, width, height);
        } else {
            message = ImMessage.getImgMessage(UserInfoUtil.getJid(getContext()), getChatId(), null, System.currentTimeMillis(), ss, ss, ss, width, height);
        }
        message.packId = message.uid + StringUtils.nextLetter() + message.time;

        // Unlike text, image and voice messages are saved to TalkRecordDao before any upload.
        TalkRecordDao.getInstance(getContext()).saveMessage(message);
        messageAdapter.addMessage(message);
        messageList.setSelection(messageAdapter.getCount());

        synchronized (pendingMessages) {
            pendingMessages.add(message);
            // A new sender thread starts only if none exists or the last one found the queue
            // empty.
            if (sendThread == null || !sendThread.running) {
                sendThread = new SendThread();
                sendThread.start();
            }
        }
    }

    void sendVoiceMessage(String ss, int length) throws Exception {
        if (!canSendMessage()) {
            return;
        }

        final ImMessage message;
        if (isGroupChat()) {
            message = ImMessage.getVoiceMessage(UserInfoUtil.getJid(getContext()), null, getChatId(), System.currentTimeMillis(), ss, length, ss);
        } else {
            message = ImMessage.getVoiceMessage(UserInfoUtil.getJid(getContext()), getChatId(), null, System.currentTimeMillis(), ss, length, ss);
        }
        message.packId = message.uid + StringUtils.nextLetter() + message.time;

        TalkRecordDao.getInstance(getContext()).saveMessage(message);
        messageAdapter.addMessage(message);
        messageList.setSelection(messageAdapter.getCount());

        // The recorded file, its length and the message go to VoiceSendTask after the time fetch.
        new TimeFetchTask(getContext(), new VoiceSendTask(this, ss, message, length)).execute();
    }

    /**
     *
     * @return true if messages may be sent in this chat
     */
    public abstract boolean canChat();

    public abstract void refreshChatData();

    /**
     * Each unregister has its own try, because unregistering a receiver that was never registered
     * throws.
     */
    private void unregisterReceivers() {
        try {
            getActivity().unregisterReceiver(messageReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            getActivity().unregisterReceiver(connectReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onImagePress(int position, Drawable ... bounds) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        bigImageView.setVisibility(View.VISIBLE);
        final ImMessage message = messageAdapter.getMessages().get(position);
        // Only a sent image whose local file still exists is shown from disk and can be saved; any
        // other is loaded from bigurl, with bounds[0] as the placeholder when it is given.
        if (message.isSend && new File(message.content).exists()){
            ImageLoaderHelper.displayCachedFile(message.content, bigImageView);
            saveImageButton.setOnClickListener(new SaveImageClickListener(this, message));
        } else {
            saveImageButton.setOnClickListener(new ImageLoadingClickListener(this));
            Drawable bound = null;
            if (bounds != null && bounds.length != 0) {
                bound = bounds[0];
            }
            ImageLoaderHelper.displayWithOptions(message.bigurl, bound,
                    bigImageView, new ChatImageLoadListener(this, message));
        }

        bigImageView.setOnLongClickListener(new ShowOptionsLongClickListener(this));
        bigImageView.setOnClickListener(new ClearImagePreviewClickListener(this));
    }

    @Override
    public void onTextPress(int position, View view, View parent, int dx, int dy) {
        final ImMessage imMessage = messageAdapter.getMessages().get(position);

        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.base_frame_popup_txt, null);
        int popupWidth = DensityUtil2.dpToPx(getContext(), 155);
        int popupHeight = DensityUtil2.dpToPx(getContext(), 43);

        TextView operate_1 = (TextView) popupView.findViewById(R.id.text_1);
        TextView operate_2 = (TextView) popupView.findViewById(R.id.text_2);
        View operate_line_1 = popupView.findViewById(R.id.text_line_1);

        operate_1.setOnClickListener(new ResendMessageClickListener(this, imMessage));
        operate_2.setOnClickListener(new CopyMessageClickListener(this, imMessage));

        // Resend is offered only for sent messages, and copy only for subject 1.
        if (!imMessage.isSend){
            operate_1.setVisibility(View.GONE);
            operate_line_1.setVisibility(View.GONE);
        } else {
            operate_1.setVisibility(View.VISIBLE);
            operate_line_1.setVisibility(View.VISIBLE);
        }
        if (imMessage.subject==1){
            operate_2.setVisibility(View.VISIBLE);
        } else {
            operate_2.setVisibility(View.GONE);
        }

        // Any earlier popup is dismissed, so at most one is shown.
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        // Centers the popup on the touch x: with dx 300 and a popup 310 px wide, offsetX is 145.
        int offsetX = dx - popupWidth/2;
        int offsetY = 0;
        // A row more than 40 dp down places the popup above the touch with the lower arrow;
        // otherwise it drops below with the upper arrow.
        if (parent.getY()>DensityUtil2.dpToPx(getContext(), 40)){
            offsetY = view.getHeight()-dy+popupHeight;
            popupView.findViewById(R.id.popup_up).setVisibility(View.GONE);
            popupView.findViewById(R.id.popup_down).setVisibility(View.VISIBLE);
        } else {
            offsetY = view.getHeight()-dy;
            popupView.findViewById(R.id.popup_up).setVisibility(View.VISIBLE);
            popupView.findViewById(R.id.popup_down).setVisibility(View.GONE);
        }
        popupWindow.showAsDropDown(view, offsetX, -offsetY);

    }

    public void setWidthProvider(WidthProvider widthProvider) {
        this.widthProvider = widthProvider;
    }

    private void initListView() {
        messageList.setPullLoadEnable(false);
        messageList.setPullRefreshEnable(true);
        messageList.setXListViewListener(new SuperChatRefreshListener(this));
        messageList.setOnTouchListener(new ChatTouchListener(this));

        if (messageAdapter == null) {
            messageAdapter = new ChatAdapter(new ArrayList<ImMessage>(), getContext(), this);
        }
        messageList.setAdapter(messageAdapter);

        layoutListener = new KeyboardScrollListener(this);
        messageList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        messageList.setOnScrollListener(new SuperChatScrollListener(this));
    }

    private void showUnreadCount(int count) {
        unreadView.setVisibility(View.VISIBLE);
        unreadText.setText(String.valueOf(count));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioMgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // The volume keys move the current music volume by one step from there.
        int currentVolume = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - 1, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back closes an open image preview but returns false, so the activity still
                // handles the key.
                if (bigImageView.getVisibility()==View.VISIBLE){
                    bigImageView.setImageBitmap(null);
                    bigImageView.setVisibility(View.GONE);
                    saveImageButton.setVisibility(View.GONE);
                }
                return false;
        }
        return false;
    }

    public interface WidthProvider {
        public int getWidth();
    }
}
