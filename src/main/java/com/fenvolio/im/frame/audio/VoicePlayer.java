/*
 * Plays one voice clip at a time through a single shared MediaPlayer and animates the ImageView of
 * the clip being played. startPlayback stops any active clip first. Calling it again with the same
 * path while that clip is active only stops it, so a second tap works as a toggle. The player,
 * current path, views and animation are fields shared with PlaybackCompletionListener, which frees
 * the player and resets the views on completion, and with ProgressThread, which polls the position
 * for a time label. A source that fails to prepare is passed to FileUtils.deleteFile and the call
 * returns false.
 */
package com.fenvolio.im.frame.audio;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VoicePlayer {
	
	/**
	 * Created here, but stop, completion and failure set it to null, and startPlayback creates a
	 * new one when it finds null.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();
	
	/**
	 * Path of the last clip started; a request for the same path while it is active only stops
	 * playback.
	 */
	String currentPath = "";
	
	ImageView imageView;
	TextView statusView;
	AnimationDrawable animation;
	boolean isSelf;
	
	/**
	 * Created when the class loads, so getInstance hands out this object.
	 */
	private static VoicePlayer instance = new VoicePlayer();
	
	
	public static synchronized VoicePlayer getInstance(){
		if(null == instance){
			instance = new VoicePlayer();
		}
		return instance;
	}
	
	/**
	 * Returns the last clip's icon to its first idle frame (white for own messages, black
	 * otherwise) and restores the tap-to-play text. It does nothing while no clip has been
	 * started.
	 */
	private void resetViews() {
		if (null == imageView) {
			return;
		}
		if(isSelf){
			imageView.setImageResource(R.drawable.base_activity_chat_voice_play_w_1);
		}else{
			imageView.setImageResource(R.drawable.base_activity_chat_voice_play_b_1);
		}
		
		if (null != statusView) {
			statusView.setText("点击开始播放语音");
		}
		animation.stop();

	}

	public void stop(){
		if(null == mediaPlayer){
			return;
		}
		// Reset before release takes the player out of any playing state; the null field tells
		// later calls to build a new player.
		mediaPlayer.reset();
		mediaPlayer.release();
		mediaPlayer = null;
		resetViews();
		
	}
	/**
	 * @param tv 显示语音播放状态，null表示不显示(如头像旁边的)
	 */
	public boolean playWithAnimation(final String filePath, final ImageView iv,
			AnimationDrawable animation, TextView tv) {
		// Stored before playVoice runs; isCricle is passed as true, so startPlayback keeps this
		// view instead of clearing it.
		this.statusView = tv;
		return playVoice(filePath,iv,true,true);
		
	}
	
	public boolean playVoice(final String filePath, final ImageView iv,
			boolean isCricle,boolean isSelfReturn){
		return startPlayback(filePath,iv,isCricle,isSelfReturn,null);
	}

	/**
	 * Returns true when playback started, or when the call only stopped the same clip; returns
	 * false when the source could not be prepared. A non-null voiceTimeTv gets a ProgressThread
	 * that writes the position into it.
	 */
	public boolean startPlayback(final String filePath, final ImageView iv,
								 boolean isCricle,boolean isSelfReturn,TextView voiceTimeTv) {
		// A running animation means a clip is active. Stopping it first keeps one clip at a time,
		// and a tap on that same clip ends the call here.
		if(null != animation && animation.isRunning()){
			stop();
			if(currentPath.equals(filePath)){
				return true;
			}
		}
		isSelf = isSelfReturn;
		if(isSelfReturn){
			iv.setImageResource(R.anim.super_voice_play_anim_w);
		}else{
			iv.setImageResource(R.anim.super_voice_play_anim_b);
		}
		
		// The resource set just above is a frame animation, so the drawable is cast to start it.
		this.animation = (AnimationDrawable) iv.getDrawable();
		animation.start();
		
		if(!isCricle){
			this.statusView = null;
		}
		
		if(null == mediaPlayer){
			mediaPlayer = new MediaPlayer();
		}
		// isPlaying can throw when the player is in a bad state; the error is logged and the
		// player is treated as not playing.
		boolean isPlaying =false;
		try {
			isPlaying = mediaPlayer.isPlaying();
		} catch (Exception e) {
			Logger.verbose("voice play:"+e.toString());
		}
		if(isPlaying){
			// resetViews runs before imageView is reassigned, so it resets the old clip's icon,
			// and the old player is replaced by a new one.
			resetViews();
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();

			mediaPlayer = new MediaPlayer();

			if (null != statusView) {
				statusView.setText("点击开始播放语音");
			}
			if(currentPath.equals(filePath)){
				return true;
			}

		}
		if (voiceTimeTv != null) {
			// The old thread ends because its loop exits once progressThread no longer refers to
			// it.
			if (progressThread != null) {
				progressThread.playing = false;
				progressThread = null;
			}
			progressThread = new ProgressThread(voiceTimeTv);
			progressThread.start();
		}
		// Set before prepare, so the failure path's resetViews acts on this clip's icon.
		currentPath = filePath;
		imageView = iv;

		if (null != statusView) {
			statusView.setText("正在播放语音...");

		}
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.start();

		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the player is freed and nulled, the icon is reset, and the file is
			// deleted before returning false.
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			resetViews();
			FileUtils.deleteFile(filePath);
			return false;
		} 

		// Attached only after start succeeds, with the same self flag so the idle icon colour
		// matches.
		mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, isSelfReturn));
		return true;
	}

	ProgressThread progressThread;
	
	/**
	 * Polls once a second and writes the position as "mm:ss/", or "h:mm:ss/" past an hour. Clears
	 * the label once the player is gone or a later clip's thread has taken its place.
	 */
	class ProgressThread extends Thread {
		public boolean playing = true;
		TextView label;

		public ProgressThread(TextView tv) {
			label = tv;
		}

		@Override
		public void run() {
			// The loop also ends when stop or completion sets mediaPlayer to null.
			while (progressThread == this && label != null
					&& mediaPlayer != null) {
				try {
					// Only records the state; it does not end the loop.
					playing = mediaPlayer.isPlaying();
					SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
					// getCurrentPosition is in milliseconds and is used as a Date offset, so the
					// minutes and seconds come from that Date. With a whole-hour time zone, 75000
					// ms formats as 01:15.
					Date totalDate = new Date(mediaPlayer.getCurrentPosition());
					int hour = totalDate.getHours() - 8;
					if(hour == 0) {
						String totalTime = formatter.format(totalDate);
						showText(totalTime + "/");
					} else {
						String totalTime = hour + ":" + formatter.format(totalDate);
						showText(totalTime + "/");
					}
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
					playing = false;
				}
			}
			// Clears the label once polling stops.
			if (label !=null){
				showText("");
			}
		}

		/**
		 * This thread may not touch the view, so the text is posted to the label's UI thread.
		 */
		private void showText(final String text) {
			label.post(new Runnable() {
				@Override
				public void run() {
					label.setText(text);
				}
			});
		}
	};

}
