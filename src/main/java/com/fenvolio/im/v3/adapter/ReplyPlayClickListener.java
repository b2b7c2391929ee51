/*
 * Handles a tap on a reply. Audio the adapter is playing is stopped first. If the voice animation
 * is running, it is also stopped and the icon is reset to the play drawable. Then the adapter's
 * callback receives the reply id.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyPlayClickListener implements View.OnClickListener {

	final ReplyAdapter.ViewHolder holder;
	final ReplyData      reply;

	ReplyPlayClickListener(ReplyAdapter.ViewHolder h,ReplyData r) {
		holder = h;
		reply = r;
	}

	@Override
	public void onClick(View v) {
		// Stopping happens before the callback, so the callback starts with no audio playing and
		// no animation running.
		if (holder.adapter.audioPlayer != null
				&& holder.adapter.audioPlayer.isPlaying()) {
			holder.adapter.audioPlayer.stop();
			if (holder.adapter.animation != null
					&& holder.adapter.animation.isRunning()) {
				holder.adapter.animation.stop();
				holder.voiceIcon
						.setImageResource(R.drawable.v3_anim_list_voice_play);
			}
		}
		if (holder.adapter.callback != null) {
			holder.adapter.callback.onReplyClick(
					reply.getReplyId());
		}
	}

}
