/*
 * Describes one file download: its tag, source URL, local target path, name, type, state and byte
 * progress. The setFileDownloadInfo overloads fill these fields in one of two ways: they derive
 * the name and type from the URL, or they take them from the caller. The Parcel methods carry all
 * eight fields in one fixed order.
 */
package com.ixnevel.corelib.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;

import java.io.File;

/**
 * description:下载文件的bean
 */
public class FileDownloadEntity implements Parcelable {

    //状态码
    public int fileState;
    //校验码
    public String fileTag;
    //文件网络地址
    public String fileUrl;
    //本地地址
    public String filePath;
    //文件名称
    public String fileName;
    //文件类型
    public String fileType;
    //已经下载长度
    public long soFarBytes;
    //文件总长度
    public long totalBytes;

    public FileDownloadEntity() {
    }

    /**
     * 获取软件文件路径，外部存储不可用时使用内部存储
     */
    public static File getFilesDir(Context mContext){
        // getExternalFilesDir(null) returns null when external storage is unavailable, and the
        // exists check adds a second guard before falling back to internal storage.
        File appFilesDir = mContext.getExternalFilesDir(null);
        if (appFilesDir!=null&&appFilesDir.exists()){
            return appFilesDir;
        }else {
            return mContext.getFilesDir();
        }
    }


    public void setFileDownloadInfo(String fileTag,String fileUrl){
        String[] split = fileUrl.split("\\.");
        String fileType = split[split.length-1];
        String[] split2 = fileUrl.split("/");
        String fileName = split2[split2.length-1];

        this.fileTag=fileTag;
        this.fileUrl=fileUrl;
        this.fileType=fileType;
        this.fileName=fileName;
        // An empty URL leaves filePath as it was; both derived parts come out as "".
        if (!TextUtils.isEmpty(fileUrl)){
            String recordDir = PathManager.getRecordDir(AppConfig.getInstance().getApplication());
            // A "/" is inserted here between the record directory from PathManager and the file
            // name.
            String filePath = recordDir +"/"+ fileName;
            this.filePath=filePath;
        }
    }

    public void setFileDownloadInfo(String fileTag,String fileUrl,String fileFolder,String fileType,String fileName){
        this.fileTag=fileTag;
        this.fileUrl=fileUrl;
        this.fileType=fileType;
        this.fileName=fileName;
        if (!TextUtils.isEmpty(fileUrl)){
            // No separator is added, so fileFolder must end with "/": "/dl/" + "a.mp3" gives
            // "/dl/a.mp3", while "/dl" would give "/dla.mp3".
            String filePath = fileFolder + fileName;
            this.filePath=filePath;
        }
    }

    /**
     * Parses the name and type the same way as the two-argument overload, but joins the path with
     * the caller's folder like the five-argument overload.
     */
    public void setFileDownloadInfo(String fileTag,String fileUrl,String fileFolder){
        String[] split = fileUrl.split("\\.");
        String fileType = split[split.length-1];
        String[] split2 = fileUrl.split("/");
        String fileName = split2[split2.length-1];

        this.fileTag=fileTag;
        this.fileUrl=fileUrl;
        this.fileType=fileType;
        this.fileName=fileName;
        if (!TextUtils.isEmpty(fileUrl)){
            String filePath = fileFolder + fileName;
            this.filePath=filePath;
        }
    }

    @Override
    public String toString() {
        return "FileDownloadEntity{" +
                "fileState=" + fileState +
                ", fileTag=" + fileTag +
                ", fileUrl='" + fileUrl + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileType='" + fileType + '\'' +
                ", soFarBytes=" + soFarBytes +
                ", totalBytes=" + totalBytes +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor exactly: one int, five
        // strings, then two longs.
        dest.writeInt(this.fileState);
        dest.writeString(this.fileTag);
        dest.writeString(this.fileUrl);
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
        dest.writeString(this.fileType);
        dest.writeLong(this.soFarBytes);
        dest.writeLong(this.totalBytes);
    }

    /**
     * Reads the fields back in the same sequence that writeToParcel wrote them.
     */
    protected FileDownloadEntity(Parcel in) {
        this.fileState = in.readInt();
        this.fileTag = in.readString();
        this.fileUrl = in.readString();
        this.filePath = in.readString();
        this.fileName = in.readString();
        this.fileType = in.readString();
        this.soFarBytes = in.readLong();
        this.totalBytes = in.readLong();
    }

    public static final Creator<FileDownloadEntity> CREATOR = new Creator<FileDownloadEntity>() {
        @Override
        public FileDownloadEntity createFromParcel(Parcel source) {
            return new FileDownloadEntity(source);
        }

        @Override
        public FileDownloadEntity[] newArray(int size) {
            return new FileDownloadEntity[size];
        }
    };
}
