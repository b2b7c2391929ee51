package com.fenvolio.im.v3.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.v3.utils.VoicePlayer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Collections;

/** Voice answers in a task's replies (job 18): a downloaded voice plays; a praise stays counted. */
@RunWith(RobolectricTestRunner.class)
public class ReplyVoiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        VoicePlayer.getInstance().stop();
        VoicePlayer.getInstance().setUrl(null);
    }

    /** The file where the download of url lands, as the download writes it. */
    private String downloaded(String url) throws Exception {
        File file = new File(FileUtils.getCachePath(url, context));
        file.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(file.getAbsolutePath())),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        return file.getAbsolutePath();
    }

    @Test
    public void aVoiceHeardBeforeThatIsDownloadedAgainPlays() throws Exception {
        // The voice was played before (the player still names it) and its cached copy has gone,
        // so a tap downloaded it again.
        String appended = "https://files.example/reply/append.amr";
        VoicePlayer.getInstance().setUrl(downloaded(appended));
        ReplyAppendAdapter appendAdapter = new ReplyAppendAdapter(context);
        new VoiceDownloadCallback(appendAdapter.onCreateViewHolder(new FrameLayout(context), 0), appended).onSuccess("");
        assertTrue(VoicePlayer.getInstance().isPlaying());

        VoicePlayer.getInstance().stop();
        String answer = "https://files.example/reply/answer.amr";
        VoicePlayer.getInstance().setUrl(downloaded(answer));
        ReplyAdapter replyAdapter = new ReplyAdapter(context, null);
        new ReplyVoiceDownloadCallback(replyAdapter.onCreateViewHolder(new FrameLayout(context), 0), answer).onSuccess("");
        assertTrue(VoicePlayer.getInstance().isPlaying());
    }

    @Test
    public void aPraisedReplyBoundAgainKeepsItsNewCount() {
        ReplyData reply = new Gson().fromJson("{\"replyId\":\"r1\",\"priseNum\":3,\"isPrised\":0,"
                + "\"userInfo\":{\"userId\":\"u9\",\"userName\":\"Li\"}}", ReplyData.class);
        ReplyAdapter adapter = new ReplyAdapter(context, null);
        adapter.setItems(Collections.singletonList(reply));
        ReplyAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        holder.bindPosition(0);
        new PraiseCallback(holder, reply).onSuccess("{\"result\":1}");
        assertEquals("4", holder.praiseCountText.getText().toString());

        // The row is scrolled off and back, so it is bound again from the reply.
        holder.bindPosition(0);
        assertEquals("4", holder.praiseCountText.getText().toString());
    }
}
