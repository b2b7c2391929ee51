/*
 * Downloads a URL over HTTP on an AsyncTask into a file picked by pathType, reports whole-number
 * percentages to a RequestCallback, and hands over the saved path or a failure when done.
 * onPreExecute and onPostExecute set and clear the downloading flag around the background work.
 * cancelDownload stops the copy loop through the cancelled flag and deletes the file recorded in
 * filePath.
 */
package com.fenvolio.im.frame.util;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvolio.im.frame.callback.RequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 可取消的下载任务
 */
public class DownloadTask extends AsyncTask<String, Integer, String>
{
    /**
     * Written by cancelDownload and checked after each chunk is written in doInBackground.
     */
    private boolean cancelled = false;
    private Context context;
    private RequestCallback progressCallback;
    public boolean downloading = false;

    /**
     * 1 uses getTaskFilePath, 2 getSkinPath, 3 getPicturePathByName with the optional prefix, and
     * any other value getCachePath.
     */
    public int pathType = 0;
    private String prefix;
    /**
     * Set in doInBackground before any bytes are written, so cancelDownload can delete a partial
     * file.
     */
    String filePath;

    public DownloadTask(Context con, RequestCallback callback)
    {
        context = con;
        progressCallback = callback;
    }

    @Override
    protected void onProgressUpdate(Integer... progress)
    {
        if (this.progressCallback != null)
        {
            this.progressCallback.onProgress(100L, progress[0], true);
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        downloading = true;
    }

    @Override
    protected String doInBackground(String... sUrl)
    {
        try
        {
            URL url = new URL(sUrl[0]);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Identity encoding keeps the content length equal to the bytes read, which the
            // percentage and the size check below rely on.
            connection.setRequestProperty("Accept-Encoding", "identity");

            connection.connect();
            int fileLength = connection.getContentLength();

            InputStream input = connection.getInputStream();
            File outfile = null;
            if (pathType == 1)
                outfile = new File(FileUtils.getTaskFilePath(sUrl[0]));
            else if (pathType == 2) {
                outfile = new File(FileUtils.getSkinPath(sUrl[0], context));
            } else if (pathType == 3) {
                String filePath = FileUtils.getPicturePathByName(sUrl[0], this.context);
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                String newFilePath;
                if(null != this.prefix) {
                    newFilePath = filePath.replace(fileName, this.prefix + fileName);
                } else {
                    newFilePath = filePath.replace(fileName, fileName);
                }
                outfile = new File(newFilePath);
            }
            else
                outfile = new File(FileUtils.getCachePath(sUrl[0], context));

            filePath = outfile.getAbsolutePath();

            Logger.debug("DownTask : "+url+" "+outfile.getAbsolutePath());
            // An existing file of exactly the reported length is returned without downloading; a
            // file of any other size is deleted and fetched again.
            if (outfile.exists())
            {
                if (FileUtils.getFileSize(outfile) == fileLength)
                {
                    return outfile.getAbsolutePath();
                }
                else
                    FileUtils.deleteFile(outfile.getAbsolutePath());
            }
            FileOutputStream output = new FileOutputStream(outfile);

            byte data[] = new byte[512];
            int i = 0;
            int len = 0;
            int total = 0;
            int curProg = 0;
            do
            {
                i = input.read(data);
                total += i;
                // For example, 512 of 2048 bytes gives 25; publishProgress fires only when this
                // whole number changes.
                len = (int) ((float) total / fileLength * 100);
                if (curProg != len )
                {
                    publishProgress(len);
                    curProg = len;
                }
                // End of stream (-1) closes both streams and returns the saved path.
                if (i <= 0)
                {
                    output.close();
                    input.close();
                    return outfile.getAbsolutePath();
                }
                output.write(data, 0, i);
            }
            while (!cancelled);

            // 被取消时返回null
            output.close();
            input.close();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public DownloadTask(Context con, int pathType, String prefix, RequestCallback callback)
    {
        context = con;
        progressCallback = callback;
        this.pathType = pathType;
        this.prefix = prefix;
    }


    public DownloadTask(Context con, int pathType, RequestCallback callback)
    {
        context = con;
        progressCallback = callback;
        this.pathType = pathType;
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);
        downloading = false;
        if (progressCallback != null)
        {
            // A null result, from a cancel or an error, goes to onFailure with both arguments
            // null.
            if (s == null)
                progressCallback.onFailure(null,null);
            else
                progressCallback.onSuccess(s);
        }
    }

    public void cancelDownload()
    {
        // doInBackground sees the flag after its current chunk; a cancel before it has chosen a
        // file deletes nothing.
        cancelled = true;
        if (this.filePath!=null){
            FileUtils.deleteFile(this.filePath);
        }
    }
}
