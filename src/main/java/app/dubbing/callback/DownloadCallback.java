package app.dubbing.callback;

/**
 * Hears how the downloads of a dubbing's files go.
 */
public interface DownloadCallback {

    /**
     * A file was saved; the path it was saved to.
     */
    void downloadOneResourceSuccess(String path);

    /**
     * A download failed; what went wrong.
     */
    void downloadFilesFailed(String message);

    /**
     * Every file asked for was saved.
     */
    void downloadFilesSuccess(String message);
}
