/*
 * Handler for video player events on SuperVideoPlayer, keyed by msg.what. Code 0 hides the loading
 * view, 1 shows it, 2 updates buffering, 5 hides the controls and resets the timer state, 6
 * updates play progress and the time text, and 7 shows the total duration. Other codes only log.
 * Position and duration are formatted as mm:ss, with an hour prefix added when the computed hour
 * is not zero.
 */
package com.fenvolio.im.v2.task;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvolio.im.frame.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * VideoPlayer处理视频播放事件
 */
class VideoPlayerHandler extends Handler {

    final SuperVideoPlayer player;

    VideoPlayerHandler(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.verbose("Video: " + msg.what
                + "==" + player.videoView.getBufferPercentage()
                + " ==" + player.playPosition
                + "---" + player.videoView.getDuration());
        switch (msg.what) {
            case 0: {
                // The runnable is posted through a new Handler bound to the current thread's
                // looper and runs 500 ms later. The loading view is hidden right away.
                new Handler().postDelayed(new KnowledgeReplyHideRunnable(this), 500);
                player.loadingView.setVisibility(View.GONE);

                break;
            }
            case 1: {
                player.loadingView.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                // Both progress bars get the same buffer percentage as secondary progress, then
                // the initial progress is shown from the duration.
                player.progressBar.setSecondaryProgress(player.videoView.getBufferPercentage());
                player.progressBar2.setSecondaryProgress(player.videoView.getBufferPercentage());
                SuperVideoPlayer.accessShowInitialProgress(player, player.videoView.getDuration());
                break;
            }

            case 5: {
                // Clearing timerCount and timerThread together resets the auto-hide timer state
                // while the controls and outline are hidden.
                player.timerCount = 0;
                player.timerThread = null;
                player.videoControlView.setVisibility(View.GONE);
                player.outlineList.setVisibility(View.GONE);
                break;
            }
            case 6: {
                boolean isPlay = false;
                // An exception from isPlaying leaves isPlay false, so the range branch below is
                // used instead.
                try {
                    isPlay = player.videoView.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The non-zero duration check prevents division by zero. For example, 30000 ms
                // played of 120000 ms sets both bars to 25.
                if (isPlay && player.videoView.getDuration() != 0) {
                    player.progressBar.setProgress(player.videoView.getCurrentPosition()
                            * 100 / player.videoView.getDuration());
                    player.progressBar2.setProgress(player.videoView.getCurrentPosition() *
                            100 / player.videoView.getDuration());
                    long position = player.videoView.getCurrentPosition();
                    // A seekLimit of -1 means no limit tracking. Otherwise it only grows to the
                    // furthest position reached, as elapsedTime does below.
                    if (player.seekLimit != -1 && player.seekLimit < position && isPlay) {
                        player.seekLimit = position;
                    }
                    if (player.elapsedTime < position) {
                        player.elapsedTime = position;
                    }
                    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                    Date date = new Date(position);
                    // h is the local-time hour of the position read as epoch milliseconds, minus
                    // 8. It is prefixed only when it is not zero. For example, 95000 ms formats as
                    // "01:35".
                    int h = date.getHours() - 8;
                    if (h != 0) {
                        player.playTimeText.setText(h + ":" + format.format(date));
                        player.playTimeSecondText.setText(h + ":" + format.format(date));
                    } else {
                        player.playTimeText.setText(format.format(date));
                        player.playTimeSecondText.setText(format.format(date));
                    }
                } else if (player.hasRange) {
                    // When not playing but a range is set, the position is reported through
                    // onTimeChanged and playPosition is put back to rangeStart.
                    long position = player.videoView.getCurrentPosition();
                    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                    Date date = new Date(position);
                    int h = date.getHours() - 8;
                    player.onTimeChanged((int) position);
                    player.playPosition = player.rangeStart;
                    if (h != 0) {
                        player.playTimeText.setText(h + ":" + format.format(date));
                        player.playTimeSecondText.setText(h + ":" + format.format(date));
                    } else {
                        player.playTimeText.setText(format.format(date));
                        player.playTimeSecondText.setText(format.format(date));
                    }
                }
                break;
            }
            case 7: {
                long duration = player.videoView.getDuration();
                // A negative duration leaves the duration text unchanged.
                if (duration < 0) {
                    return;
                }
                // Formats the duration the same way as position, writing it to both duration
                // labels.
                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                Date date = new Date(duration);
                int h = date.getHours() - 8;
                if (h != 0) {
                    player.durationText.setText(h + ":" + format.format(date));
                    player.durationSecondText.setText(h + ":" + format.format(date));
                } else {
                    player.durationText.setText(format.format(date));
                    player.durationSecondText.setText(format.format(date));
                }
                break;
            }
        }
    }
}
