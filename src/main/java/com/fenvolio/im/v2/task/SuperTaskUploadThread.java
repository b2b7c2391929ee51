/*
 * Background thread that compresses, in list order, each image in the helper's list that has a
 * path, and collects the compressed file paths. It then passes those paths, the answer text and
 * the reply to callUploadImagesAndSend with the flag set to true. The compression therefore runs
 * on this thread and not on the caller's.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

import java.util.ArrayList;
import java.util.List;

class SuperTaskUploadThread extends Thread {
    final SuperTaskAnswerHelp help;
    final String text;
    final ReplyData reply;
    SuperTaskUploadThread(SuperTaskAnswerHelp stAnswerHelp, String answer, ReplyData replyData) {
        this.help = stAnswerHelp;
        this.text = answer;
        this.reply = replyData;
    }
    @Override
    public void run() {
        List<String> uploadPaths = new ArrayList<>();
        for (ImageCompressor.ImageInfo2 imgInfo : this.help.imageList) {
            if (imgInfo.path != null) {
                uploadPaths.add(ImageCompressor.compressForUpload(this.help.getApplicationContext(), imgInfo.path).path);
            }
        }
        SuperTaskAnswerHelp.callUploadImagesAndSend(this.help, uploadPaths, this.text, true, this.reply);
    }
}
