/*
 * Click handler for a task attachment that branches on downloadState. State 0 starts the download,
 * 1 opens the local file, 2 shows a resource toast, and any other value does nothing.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ToastUtils2;

import java.io.File;

class TaskAttachmentClickListener implements View.OnClickListener {
    final NormalTask task;

    TaskAttachmentClickListener(NormalTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        switch (task.downloadState) {
            case 0:
                task.downloadResource();
                break;
            case 1:
                // The local path is derived from resourceUrl. When openFile returns false, a toast
                // says a matching app must be installed first.
                if (!FileUtils.openFile(task.getHostActivity(), new File(FileUtils.getTaskFilePath(task.resourceUrl)))) {
                    ToastUtils2.showShortToast(task.getHostActivity(), "打开文件失败，请先安装对应app");
                }
                break;
            case 2:
                ToastUtils2.showShortToastResource(task.getHostActivity(), R.string.hin_downing);
                break;
        }
    }
}
