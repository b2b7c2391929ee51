/*
 * List adapter that binds each homework reply row: avatar, name, role badge, time, title and text,
 * then either a voice clip (reply type 2) or images (type 3), reply and like counts, and a nested
 * attachment list. Rows reuse a view holder kept in the row's tag, and every click is handed to a
 * small listener object built with this adapter and the row's reply. Some state is shared across
 * rows: voiceTasks maps an audio URL to its download so a clip is fetched once, canPrise throttles
 * like taps, and the current user id and user type are loaded lazily and kept. The reply list is a
 * private copy made by the constructors and by setReplies.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.v2.task.SuperVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 作业回复适配器
 *
 */
public class ReplyListAdapter extends BaseAdapter {

	/**
	 * Inflates the rows; its context is also used for cache paths, downloads and grid adapters.
	 */
	LayoutInflater inflater;
	/**
	 * Shallow copy of the caller's list: the same ReplyData objects are shared, and togglePrise
	 * changes their like flag and count in place.
	 */
	private List<ReplyData> replies;
	ReplyListener listener;
	/**
	 * Keyed by audio URL, so rows showing the same clip share one task and loadVoice can see that
	 * a download is still running.
	 */
	HashMap<String, DownloadTask> voiceTasks = new HashMap<String, DownloadTask>();// 保存各音频下载任务
	/**
	 * Null when the three-argument constructor is used; it is passed as is to every attachment
	 * adapter.
	 */
	SuperVideoPlayer player;

	/**
	 * Builds the adapter without a video player. originData must not be null, because it is walked
	 * to fill the copy.
	 */
	public ReplyListAdapter(List<ReplyData> originData, Context context,
			ReplyListener listener) {
		inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.context = context;
		replies = new ArrayList<ReplyData>();
		for (ReplyData data : originData) {
			replies.add(data);
		}
	}

	private Context context;

	@Override
	public int getCount() {
		if (replies != null) {
			return replies.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {

		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids change when setReplies reorders the data.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ReplyViewHolder viewHolder;
		// Views are looked up once per new row and kept in the tag; recycled rows take the holder
		// back without new lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.v2_item_list_reply, null);
			viewHolder = new ReplyViewHolder();
			viewHolder.headPhoto = (ImageView) convertView
					.findViewById(R.id.head_photo);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.txt_time);
			viewHolder.replyAgainBtn = convertView
					.findViewById(R.id.btn_reply_again);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.txt_content);
			viewHolder.userTypeImg = (ImageView) convertView
					.findViewById(R.id.user_type_img);
			viewHolder.voiceView = convertView.findViewById(R.id.voice_view);
			viewHolder.voiceBtn = convertView.findViewById(R.id.voice_bt);
			viewHolder.playImg = (ImageView) convertView.findViewById(R.id.play_img);
			viewHolder.voiceTimeView = (TextView) convertView
					.findViewById(R.id.txt_voice_time);
			viewHolder.replyImg = (ImageView) convertView.findViewById(R.id.reply_img);
			viewHolder.replyGrid = (GridView) convertView
					.findViewById(R.id.reply_gridview);
			viewHolder.replyNumView = (TextView) convertView
					.findViewById(R.id.txt_reply_num);
			viewHolder.replyNumImg = (ImageView) convertView
					.findViewById(R.id.img_reply_num);
			viewHolder.priseNumView = (TextView) convertView
					.findViewById(R.id.txt_prise_num);
			viewHolder.priseImg = (ImageView) convertView
					.findViewById(R.id.img_prise_num);
			viewHolder.attachList = (ListView) convertView
					.findViewById(R.id.attach_list);
			viewHolder.noOtherAnsView = (TextView) convertView
					.findViewById(R.id.tv_noOtherAns);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ReplyViewHolder) convertView.getTag();
		}

		// The "no other answers" footer shows only on the last row, once setViewEach(false) was
		// called, outside debug mode, and never for a teacher.
		if (hasMore == false && position ==replies.size() - 1 && DomainConfig.debugMode ==false && !isTeacher()){
			viewHolder.noOtherAnsView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.noOtherAnsView.setVisibility(View.GONE);
		}

		// Hides all media views first, because a recycled row may still show the voice bar or
		// images of an earlier reply; the type switch below shows only what this reply needs.
		viewHolder.voiceView.setVisibility(View.GONE);
		viewHolder.replyImg.setVisibility(View.GONE);
		viewHolder.replyGrid.setVisibility(View.GONE);

		final ReplyData data = replies.get(position);

		ImageLoaderHelper.displayWithSizes(data.getUserInfo().getUserPhoto(),
				viewHolder.headPhoto, R.drawable.v2_img_user_default,
				R.drawable.v2_img_user_default);

		// Listeners are replaced on every bind, so a recycled row never reports a click for the
		// reply it showed before.
		viewHolder.headPhoto.setOnClickListener(new ReplyUserClickListener(this, data));
		viewHolder.nameView.setOnClickListener(new ReplyUserInfoClickListener(this, data));

		// Read once, on the first bind, and kept for the life of the adapter.
		if (currentUserId == null) {
			currentUserId = UserInfoUtil.getJid(context);
		}

		// Reply-again is offered only on replies with attach type 1 that were written by the
		// logged-in user.
		if (data.getAttachType() == 1
				&& currentUserId.equals(data.getUserInfo().getUserId())) {

			viewHolder.replyAgainBtn.setVisibility(View.VISIBLE);

		} else {

			viewHolder.replyAgainBtn.setVisibility(View.GONE);

		}

		viewHolder.replyAgainBtn
				.setOnClickListener(new ReplyAgainClickListener(this, data));

		// The badge image is set in every branch, so a recycled row never keeps the badge of an
		// earlier user; types other than 1, 2 and 6 get the neutral image.
		switch (data.getUserInfo().getUserType()) {
		case 1: // 教师
		case 2: // 教师
			viewHolder.userTypeImg.setImageResource(R.drawable.teacher_identity);
			break;
		case 6: // 家长
			viewHolder.userTypeImg.setImageResource(R.drawable.parent_identity);
			break;
		default:
			viewHolder.userTypeImg.setImageResource(R.drawable.base_not_img);
			break;
		}
		viewHolder.nameView.setText(data.getUserInfo().getUserName());
		viewHolder.timeView.setText(data.getReplyTime());

		// With no title, the content moves into the title view and the content view is hidden;
		// with a title, both views are filled.
		if (data.getReplyTitle() == null) {
			viewHolder.titleView.setText(data.getReplyContent());
			viewHolder.contentView.setVisibility(View.GONE);
		} else {
			viewHolder.titleView.setText(data.getReplyTitle());
			viewHolder.contentView.setText(data.getReplyContent());
			viewHolder.contentView.setVisibility(View.VISIBLE);
		}

		// Other reply types show text only, since their media views were hidden above.
		switch (data.getReplyType()) {
		case 2:

			viewHolder.voiceView.setVisibility(View.VISIBLE);
			// Type 2 needs at least one resource, and only the first is used. This raw seconds
			// value is replaced at once by loadVoice in both of its branches.
			viewHolder.voiceTimeView.setText(String.valueOf(data
					.getResourceList().get(0).getVoiceTime()));
			final String bUrl = data.getResourceList().get(0).getResourceUrl();
			// loadVoice either shows the formatted length, for example 75 seconds as "01:15", or
			// starts a download and shows a loading label.
			loadVoice(viewHolder, data.getResourceList().get(0));
			viewHolder.voiceBtn.setOnClickListener(new ReplyVoicePlayClickListener(
					this, bUrl, viewHolder, data));

			break;

		case 3:

			// A null or empty image list leaves the row with text only.
			if (data.getResourceList() == null
					|| data.getResourceList().size() == 0) {
				break;
			}

			// A single image goes into the large image view; more than one goes into the grid.
			if (data.getResourceList().size() == 1) {
				viewHolder.replyImg.setVisibility(View.VISIBLE);
				viewHolder.replyGrid.setVisibility(View.GONE);
				ImageLoaderHelper.displayWithSizes(data.getResourceList()
						.get(0).getResourceUrl(), viewHolder.replyImg,
						R.drawable.base_frame_img_loading_icon_2,
						R.drawable.base_frame_img_loading_icon_2);
				viewHolder.replyImg
						.setOnClickListener(new ReplyResourceClickListener(
								this, viewHolder, data));
			} else if (data.getResourceList().size() > 0) {
				viewHolder.replyGrid.setVisibility(View.VISIBLE);
				viewHolder.replyImg.setVisibility(View.GONE);
				ResourceGridAdapter gridAdapter;
				// The column count follows the image count: 2 to 4 images give two columns (4
				// fills a 2x2 grid), and 5 or more give three.
				if (data.getResourceList().size() == 1) {

					viewHolder.replyGrid.setNumColumns(1);
					gridAdapter = new ResourceGridAdapter(data
							.getResourceList(), inflater.getContext());

				} else if (data.getResourceList().size() < 5) {

					viewHolder.replyGrid.setNumColumns(2);
					gridAdapter = new ResourceGridAdapter(data.getResourceList(),
							inflater.getContext());

				} else {
					viewHolder.replyGrid.setNumColumns(3);
					gridAdapter = new ResourceGridAdapter(data.getResourceList(),
							inflater.getContext());

				}

				// A new grid adapter is built on every bind, so the grid always shows this reply's
				// resources.
				viewHolder.replyGrid.setAdapter(gridAdapter);

				viewHolder.replyGrid
						.setOnItemClickListener(new ReplyResourceItemClickListener(
								this, viewHolder, data));

			} else {
				viewHolder.replyGrid.setVisibility(View.GONE);
				viewHolder.replyImg.setVisibility(View.GONE);
			}
			break;
		}

		viewHolder.replyNumView.setText(String.valueOf(data.getReplyNum()));
		viewHolder.priseNumView.setText(String.valueOf(data.getPriseNum()));

		// Only the value 1 counts as liked; any other value shows the plain icon.
		if (data.getIsPrised() == 1) {
			viewHolder.priseImg
					.setImageResource(R.drawable.v2_task_img_prise_num_icon_hl);
		} else {
			viewHolder.priseImg
					.setImageResource(R.drawable.v2_task_img_prise_num_icon);
		}

		viewHolder.priseImg
				.setOnClickListener(new ReplyPriseClickListener(this, data, viewHolder));

		// A new attach adapter is built on every bind. Its click reports the outer reply position,
		// not attachPosition.
		if (data.getAttachContentList() != null) {

			viewHolder.attachList.setVisibility(View.VISIBLE);

			// The player may be null when the adapter was built without one.
			ReplyAttachAdapter attachAdapter = new ReplyAttachAdapter(
					data.getAttachContentList(), context, listener,player);
			viewHolder.attachList.setAdapter(attachAdapter);

			viewHolder.attachList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int attachPosition, long id) {
					listener.onAttachClick(position);
				}
			});

		} else {
			viewHolder.attachList.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Builds the floating "+1" or "-1" label used after a like tap; the two cases differ only in
	 * text and background colour.
	 */
	private PopupWindow createPopup(boolean isPlus) {
		View parent = LayoutInflater.from(context).inflate(
				R.layout.base_frame_super_popup, null);
		TextView textView = (TextView) parent.findViewById(R.id.text_view);
		if (isPlus) {
			textView.setText("+1");
			textView.setBackgroundColor(context.getResources().getColor(
					R.color.v2_a04aacee));
		} else {
			textView.setText("-1");
			textView.setBackgroundColor(context.getResources().getColor(
					R.color.v2_a0666666));
		}
		PopupWindow mPopWindow = new PopupWindow(parent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A fully transparent background, so only the label's own colour is seen.
		mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopWindow.setAnimationStyle(R.style.PopupAnimation);
		return mPopWindow;
	}

	/**
	 * Cleared during a like tap and set again 2 seconds later; taps in between are ignored.
	 */
	boolean canPrise = true;
	/**
	 * True by default, so the footer stays hidden until setViewEach(false) is called.
	 */
	boolean hasMore = true;

	/**
	 * Does not refresh the list; the new value shows on the next bind.
	 */
	public void setViewEach(boolean hasMore) {
		this.hasMore = hasMore;
	}

	/**
	 * Replaces the data with a fresh copy and redraws. A null list throws when it is walked.
	 */
	public void setReplies(List<ReplyData> answers) {
		this.replies = new ArrayList<ReplyData>();
		for (ReplyData data : answers) {
			replies.add(data);
		}
		notifyDataSetChanged();
	}

	private String currentUserId;

	/**
	 * Returns the internal list itself, so a caller's changes reach the adapter directly without a
	 * refresh.
	 */
	public List<ReplyData> getReplies() {
		return replies;
	}

	class ReplyViewHolder {
		public ImageView headPhoto;
		public TextView nameView;
		public TextView timeView;
		public TextView titleView;
		public TextView contentView;
		public ImageView userTypeImg;
		public View voiceView;
		public View voiceBtn;
		public ImageView playImg;
		public TextView voiceTimeView;
		public ImageView replyImg;
		public TextView replyNumView;
		public ImageView replyNumImg;
		public TextView priseNumView;
		public ImageView priseImg;
		public View replyAgainBtn;
		public GridView replyGrid;
		public ListView attachList;
		public TextView noOtherAnsView;
	}

	/**
	 * Same as the other constructor, but also keeps a video player for the attachment lists.
	 */
	public ReplyListAdapter(List<ReplyData> originData, Context context, ReplyListener listener, SuperVideoPlayer player) {
		this.player = player;
		inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.context = context;
		replies = new ArrayList<ReplyData>();
		for (ReplyData data : originData) {
			replies.add(data);
		}
	}


	/**
	 * Reports the new state before it is flipped: with isPrised 0 and 4 likes, the listener gets
	 * true, a "+1" pops up, and the row then shows the highlighted icon and 5. The Handler is
	 * bound to the calling thread's Looper, so this runs on the main thread.
	 */
	void togglePrise(final ReplyData data, ReplyViewHolder holder) {

		if (canPrise == false)
			return;
		canPrise = false;

		new Handler().postDelayed(new Runnable() {
			public void run() {
				canPrise = true;
			}

		}, 2000);
		listener.onPriseClick(data, data.getIsPrised() == 0 ? true : false);
		showPriseDelta(holder.priseImg, data.getIsPrised() == 0 ? true : false);
		if (data.getIsPrised() == 1) {
			data.setIsPrised(0);
			holder.priseImg
					.setImageResource(R.drawable.v2_task_img_prise_num_icon);
			data.setPriseNum(data.getPriseNum() - 1);
			holder.priseNumView.setText(String.valueOf(data.getPriseNum()));

		} else {

			data.setIsPrised(1);
			holder.priseImg
					.setImageResource(R.drawable.v2_task_img_prise_num_icon_hl);
			data.setPriseNum(data.getPriseNum() + 1);
			holder.priseNumView.setText(String.valueOf(data.getPriseNum()));

		}

	}

	/**
	 * 缓存的用户类型
	 */
	int cachedUserType;

	private boolean isTeacher() {
		if (cachedUserType == 0) {
			cachedUserType = PreferenceUtils.getInt2(context, "uType", 0);
		}
		// Only user types 1 and 2 count as teacher, the same values the row badge treats as
		// teacher.
		return cachedUserType == 1 || cachedUserType == 2;
	}

	/**
	 * The cache file path comes from the audio URL. If the file exists or a task for that URL is
	 * still downloading, only the length is shown; otherwise a download starts and is recorded
	 * under the URL.
	 */
	void loadVoice(ReplyViewHolder viewHolder, ResourcesData data) {
		String audioUrl = data.getResourceUrl();
		File audioFile = new File(
				FileUtils.getCachePath(audioUrl, inflater.getContext()));

		if (audioFile.exists()
				|| (voiceTasks.get(audioUrl) != null && voiceTasks
				.get(audioUrl).downloading)) {
			// 音频文件已下载或者音频下载中，不会再次下载，直接显示音频总时长
			viewHolder.voiceTimeView.setText(formatTime(data.getVoiceTime()));

		} else {
			// 音频文件未下载
			viewHolder.voiceTimeView.setText("下载中...");
			// The callback gets this row's holder and resource so it can update the row when the
			// download ends.
			DownloadTask task = new DownloadTask(inflater.getContext(),
					new ReplyVoiceDownloadCallback(this, audioUrl, viewHolder, data));
			task.execute(audioUrl);
			voiceTasks.put(audioUrl, task);

		}
	}

	/**
	 * Turns seconds into mm:ss, padding each part to two digits: 9 gives "00:09", 75 gives
	 * "01:15", 600 gives "10:00". Minutes are not capped, so 6000 gives "100:00".
	 */
	String formatTime(int destTime) {

		String minStr = "";
		String secStr = "";
		if (destTime >= 60) {
			secStr = String.valueOf(destTime % 60);
			if (destTime % 60 < 10) {
				secStr = "0" + (destTime % 60);
			}

			minStr = String.valueOf(destTime / 60);
			if (destTime / 60 < 10) {
				minStr = "0" + (destTime / 60);
			}

		} else {
			minStr = "00";
			secStr = String.valueOf(destTime);
			if (destTime < 10) {
				secStr = "0" + destTime;
			}
		}

		return minStr + ":" + secStr;
	}

	/**
	 * Shows the +1 or -1 label at the anchor's left edge, 18 dp above its top on screen, and
	 * dismisses it 1 second later.
	 */
	public void showPriseDelta(View anchor, boolean isPlus) {

		final PopupWindow mPopWindow = createPopup(isPlus);

		int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		mPopWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
				location[1] - DensityUtil2.dpToPx(context, 18.0F));
		mPopWindow.setFocusable(true);
		mPopWindow.setOutsideTouchable(false);
		mPopWindow.update();

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mPopWindow.dismiss();
			}
		}, 1000);
	}

	/**
	 * Callbacks through which the host screen handles taps on images, replies, likes, resources,
	 * attachments, users and reply-again.
	 */
	public interface ReplyListener {
		void onImageClick(View anchor, List<ResourcesData> resList, int pos);

		void onReplyClick(ReplyData data, TextView txtReplyNum);

		void onPriseClick(ReplyData data, boolean isPrise);

		void onResourcesClick(List<ResourcesData> resList, int pos);

		void onAttachClick(int pos);

		void onUserClick(String id);

		void onReplyAgainClick(ReplyData data);

	}

}
