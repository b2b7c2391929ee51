/*
 * Turns a target path and url into a FileDownloadEntity and starts it on a DownLoadManagerNew that
 * has this object as its callback. The manager's three events come back through the overrides and
 * are relayed to every registered DownloadCallback. Each saved file raises
 * downloadOneResourceSuccess, and a failure raises downloadFilesFailed with its message.
 * downloadCompleted reports the count of finished entities as text.
 */
package app.dubbing.download;

import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.entity.FileDownloadEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dubbing.callback.DownloadCallback;

/**
 * Downloads one file at a time with the module's download manager and tells its callbacks.
 */
public class VideoDownloader implements DownLoadManagerNew.OnDownLoadCallback {

    /**
     * Kept in registration order; addCallback refuses an entry already present by equals.
     */
    private final List<DownloadCallback> callbacks = new ArrayList<>();
    private final DownLoadManagerNew manager = new DownLoadManagerNew(this);

    public void addCallback(DownloadCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(DownloadCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Saves the file at url to path.
     */
    public void download(String path, String url) {
        File file = new File(path);
        String name = file.getName();
        FileDownloadEntity entity = new FileDownloadEntity();
        // For "/a/b/clip.mp4" this passes the path, the url, "/a/b/", "mp4" and "clip.mp4"; a name
        // without a dot yields the whole name as extension, since lastIndexOf gives -1.
        entity.setFileDownloadInfo(path, url, file.getParent() + File.separator,
                name.substring(name.lastIndexOf('.') + 1), name);
        manager.startDownloadTask(entity);
    }

    @Override
    public void downloadFilesSuccess(FileDownloadEntity task) {
        // Iterates over a copy, so a callback may remove itself while being told without a
        // ConcurrentModificationException.
        for (DownloadCallback callback : new ArrayList<>(callbacks)) {
            callback.downloadOneResourceSuccess(task.filePath);
        }
    }

    @Override
    public void downloadFilesFailed(int errCode, String err, FileDownloadEntity entity) {
        for (DownloadCallback callback : new ArrayList<>(callbacks)) {
            callback.downloadFilesFailed(err);
        }
    }

    @Override
    public void downloadCompleted(ArrayList<FileDownloadEntity> list) {
        for (DownloadCallback callback : new ArrayList<>(callbacks)) {
            // The message is the size of list as text, for example "3".
            callback.downloadFilesSuccess(String.valueOf(list.size()));
        }
    }
}
