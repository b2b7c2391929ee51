/*
 * Registered by VoicePlayer once a clip has started, it runs when playback ends. It resets and
 * releases the shared player and sets the field to null, so the next startPlayback builds a new
 * one. It then puts the icon, prompt text and animation back to idle.
 */
package com.fenvolio.im.frame.audio;

import android.media.MediaPlayer;

import com.fenvolio.im.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final VoicePlayer voicePlayer;
	/**
	 * Picks the white idle icon when true and the black one otherwise, matching the flag
	 * startPlayback was given.
	 */
	final boolean selfReturn;
	
	PlaybackCompletionListener(VoicePlayer _voicePlayer, boolean _selfReturn) {
		this.voicePlayer = _voicePlayer;
		this.selfReturn = _selfReturn;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		voicePlayer.mediaPlayer.reset();
		voicePlayer.mediaPlayer.release();
		voicePlayer.mediaPlayer = null;
		if(selfReturn){
			voicePlayer.imageView
					.setImageResource(R.drawable.base_activity_chat_voice_play_w_1);
		}else{
			voicePlayer.imageView
					.setImageResource(R.drawable.base_activity_chat_voice_play_b_1);
		}

		if (null != voicePlayer.statusView) {
			voicePlayer.statusView.setText("点击开始播放语音");
		}
		voicePlayer.animation.stop();
	}
}
