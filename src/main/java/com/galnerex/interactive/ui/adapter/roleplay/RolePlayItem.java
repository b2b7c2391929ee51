/*
 * Holds one role play sentence row: its text, role, audio locations, recording and playback flags
 * and score state, plus the presenter objects that act on it. fromSentence builds an item from a
 * sentence entity, and the Parcelable methods write and read a subset of the fields in a fixed
 * order. Adapters read viewType to pick a layout, and the binder reads the flags and scoreResult
 * to decide what to show.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;

import com.ixnevel.corelib.core.network.service.task.entity.XSRolePlayEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.galnerex.interactive.ui.answer.RolePlayPresenter;
import com.galnerex.interactive.ui.answer.RolePlayPresenter2;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.mrouter.account.AppConfig;

import org.json.JSONObject;

public class RolePlayItem implements Parcelable {

    /**
     * Possible values for viewType. They are package-private, and fromSentence takes the type as a
     * plain int parameter.
     */
    static final int TYPE_ME = 0;
    static final int TYPE_OTHER = 1;

    public int position; //索引
    public String recordFile; //录音文件
    public boolean playing; //是否正在播放
    public boolean recording; //是否正在录音
    public boolean selected; //是否选中
    public long durationMs;    //录音时长,ms
    protected boolean scored; //是否已经评测
    public boolean sent; //是否发送评测。

    public String content; //文字
    public String localAudioPath;
    public String audioUrl;

    public String extraText;

    public String translation;

    public int score;

    public String roleName;
    public String sentenceId;
    public String recordUrl;

    public Spanned contentText;
    public Spannable scoreText;
    public boolean autoPlay;    //标志是否自动录音回放！

    public int viewType;
    public RolePlayPresenter presenter;
    public RolePlayPresenter2 player;
    public JSONObject scoreResult;

    public RolePlayItem() {
    }

    public static RolePlayItem fromSentence(RolePlayPresenter presenter, XSRolePlayEntity.ContentBean.SectionBean.SentenceBean bean, int type) {
        RolePlayItem item = new RolePlayItem();
        String info = bean.getAstring();
        item.content = info; //英文语句.
        item.roleName = bean.getRole();

        String url = bean.getSound_eng_url(); //录音地址.
        // The remote URL is the configured OSS base joined directly to the sentence's relative
        // path with no separator added, so any needed slash must already be in one of them.
        item.audioUrl = AppConfig.getInstance().getOssUrl() + url;
        // The local path is derived from the same relative path, not from the full remote URL.
        String localPath = FileUtil.getAudioPath(url); //本地录音地址.
        item.localAudioPath = localPath;
        item.sentenceId = bean.getId();
        item.presenter = presenter;

        // Duration is estimated from the sentence text rather than measured from audio. The binder
        // later sets it as the record circle's progress time.
        item.durationMs = ResultJsonUtils.estimateDuration(info);
        item.viewType = type;

        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeString(this.recordFile);
        // Each boolean is stored as one byte, 1 or 0, and read back as true when nonzero.
        dest.writeByte(this.playing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.recording ? (byte) 1 : (byte) 0);
        dest.writeLong(this.durationMs);
        dest.writeByte(this.scored ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sent ? (byte) 1 : (byte) 0);
        dest.writeString(this.content);
        dest.writeString(this.localAudioPath);
        dest.writeString(this.audioUrl);
        dest.writeString(this.extraText);
        dest.writeString(this.translation);
        dest.writeInt(this.score);

        dest.writeString(this.roleName);
        dest.writeString(this.sentenceId);
        dest.writeString(this.recordUrl);
    }

    protected RolePlayItem(Parcel in) {
        this.position = in.readInt();
        this.recordFile = in.readString();
        this.playing = in.readByte() != 0;
        this.recording = in.readByte() != 0;
        this.durationMs = in.readLong();
        this.scored = in.readByte() != 0;
        this.sent = in.readByte() != 0;

        this.content = in.readString();
        this.localAudioPath = in.readString();
        this.audioUrl = in.readString();
        this.extraText = in.readString();
        this.translation = in.readString();
        this.score = in.readInt();
        this.roleName = in.readString();
        this.sentenceId = in.readString();
        this.recordUrl = in.readString();
    }

    public static final Creator<RolePlayItem> CREATOR = new RolePlayItemCreator();


    /**
     * TextUtils.equals treats two nulls as equal, so a null role matches a null current role.
     * presenter must be set, which an unparceled item lacks.
     */
    public boolean isSelfRole() {
        return TextUtils.equals(presenter.getCurrentRole(), roleName);
    }
}
