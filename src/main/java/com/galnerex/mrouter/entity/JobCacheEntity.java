/*
 * Cache record for either a job or an offline book chapter, passed between components as a
 * Parcelable. The static builders fill different fields. buildDefault and buildFromContent compute
 * index, the resume position, by matching content entries to saved records. buildFromData computes
 * it from sentence ids that have no saved record. buildOffline and buildForBook set identifiers
 * only. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.galnerex.mrouter.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobCacheEntity implements Parcelable {

    public String jobId;
    public String path;
    /**
     * Position in the content array to resume from; it stays 0 when nothing matches or parsing
     * fails.
     */
    public int index;
    /**
     * Job type code, except in buildForBook, where it holds the chapter id.
     */
    public int type;
    public String contentJson;
    public String dataJson;
    /**
     * Job type string, or the chapter name for book entries.
     */
    public String tag;

    public String bookId;
    /**
     * 版本id
     */
    public String versionId;

    public boolean offline;

    /**
     * Holds the unit name in buildForBook entries.
     */
    public String remark;

    /**
     * Taken from the isClickNext flag of the last matched record in buildFromContent.
     */
    public boolean clickNext;

    public JobCacheEntity() {
    }


    /**
     * json must be non-null, because startsWith would throw a NullPointerException that the catch
     * does not handle. Example: content ids a, b and c, with saved records for a and b, match at i
     * = 0 and 1 and stop at 2, giving index 1 and clickNext from the record for b.
     */
    public static JobCacheEntity buildFromContent(String jobId, int type, String jobType, String json, String dataJson,
                                                  String token, String token2) {
        final JobCacheEntity ins = new JobCacheEntity();
        ins.dataJson = dataJson;
        ins.type = type;
        ins.contentJson = json;
        ins.jobId = jobId;
        ins.tag = jobType;
        // The fields above are set before parsing, so a JSONException still returns an entry that
        // carries its raw strings and has index 0.
        try {
            if (json.startsWith("{")) {
                JSONObject jb = new JSONObject(json);
                JSONArray ja = new JSONArray(dataJson);
                JSONArray array = jb.optJSONArray("content");
                if (array == null) return ins;
                int len = array.length();
                int index = 0;
                for (int i = 0; i < len; i++) {
                    JSONObject jo = array.getJSONObject(i);
                    // token names the id field in each content entry and token2 names the matching
                    // field in the saved records; buildDefault passes id and content_id.
                    String ans = jo.optString(token);
                    JSONObject ob = findJsonByKey(ja, ans, token2);
                    // stop at the first entry without saved data
                    if (ob == null) {
                        break;
                    }
                    boolean isClickNext = ob.optBoolean("isClickNext");
                    ins.clickNext = isClickNext;
                    index = i;
                }
                ins.index = index;
            } else if (json.startsWith("[")) {
                ins.index = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ins;
    }

    /**
     * Example: if content[0] has sentences s1 and s2, both saved, and content[1] has an unsaved
     * s3, index becomes 1; when every sentence is saved, index stays 0.
     */
    public static JobCacheEntity buildFromData(String jobId, int type, String jobType, String json, String dataJson) {
        JobCacheEntity ins = new JobCacheEntity();
        ins.dataJson = dataJson;
        ins.type = type;
        ins.contentJson = json;
        ins.jobId = jobId;
        ins.tag = jobType;
        // A null, empty or "[]" data string skips parsing and starts at 0.
        if (TextUtils.isEmpty(dataJson) || TextUtils.equals("[]", dataJson)) {
            ins.index = 0;
        } else {
            try {
                JSONArray ja = new JSONArray(dataJson);
                // Only the presence of a key is checked later, so a sentence counts as done
                // whenever any record carries its id as content_id.
                final HashMap<String, Boolean> map = new HashMap<>();
                for (int i = 0; i < ja.length(); i++) {
                    String dataJsonStr = ja.optString(i);
                    JSONObject d = new JSONObject(dataJsonStr);
                    String id = d.getString("content_id");
                    boolean over = d.has("isOver");
                    map.put(id, over);
                }

                // Walks content, then duan, then sentence; the first content entry holding an
                // unsaved sentence id gives the index and ends the search.
                if (json.startsWith("{")) {
                    JSONObject objx = new JSONObject(json);
                    if (objx.has("content")) {
                        final JSONArray content = objx.getJSONArray("content");
                        for (int i = 0; i < content.length(); i++) {
                            JSONObject oo = content.getJSONObject(i);
                            if (oo.has("duan")) {
                                JSONArray duan = oo.getJSONArray("duan");
                                for (int j = 0; j < duan.length(); j++) {
                                    JSONObject oo2 = duan.getJSONObject(j);
                                    if (oo2.has("sentence")) {
                                        JSONArray sentence = oo2.getJSONArray("sentence");
                                        for (int k = 0; k < sentence.length(); k++) {
                                            JSONObject ooo = sentence.getJSONObject(k);
                                            String id = ooo.getString("id");
                                            if (!map.containsKey(id)) {
                                                ins.index = i;
                                                return ins;
                                            }
                                        }
                                    }

                                }

                            }

                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ins;

    }

    @Nullable
    private static JSONObject findJsonByKey(JSONArray ja, String key, String key2) throws JSONException {
        int length = ja.length();
        JSONObject ob;
        for (int i = 0; i < length; i++) {
            String find = ja.getString(i);
            ob = new JSONObject(find);
            String value = ob.optString(key2);
            if (TextUtils.equals(key, value)) {
                return ob;
            }
        }
        return null;
    }

    /**
     * Shortcut for buildFromContent that matches each content id against the records' content_id.
     */
    public static JobCacheEntity buildDefault(String jobId, int type, String jobType, String json, String dataJson) {
        return buildFromContent(jobId, type, jobType, json, dataJson, "id", "content_id");
    }


    /**
     * Only jobId, type and offline are set; every other field keeps its Java default.
     */
    public static JobCacheEntity buildOffline(String jobId, int type, boolean offline) {
        final JobCacheEntity entity = new JobCacheEntity();
        entity.jobId = jobId;
        entity.type = type;
        entity.offline = offline;
        return entity;
    }


    /**
     * 离线缓存
     */
    public static JobCacheEntity buildForBook(String bookId, String versionId, int chapterId, String unitName,
                                              String chapterName, String json) {
        final JobCacheEntity entity = new JobCacheEntity();
        entity.bookId = bookId;
        entity.versionId = versionId;
        entity.dataJson = "";
        entity.type = chapterId;
        entity.contentJson = json;
        entity.jobId = "";
        entity.remark = unitName;
        entity.tag = chapterName;
        entity.index = 0;
        entity.offline = true;
        return entity;
    }


    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly; clickNext and offline
        // each travel as a single byte, 1 or 0.
        dest.writeString(this.jobId);
        dest.writeString(this.path);
        dest.writeInt(this.index);
        dest.writeInt(this.type);
        dest.writeString(this.contentJson);
        dest.writeString(this.dataJson);
        dest.writeString(this.tag);
        dest.writeByte(this.clickNext ? (byte) 1 : (byte) 0);
        dest.writeString(this.remark);
        dest.writeString(this.bookId);
        dest.writeString(this.versionId);
        dest.writeByte(this.offline ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; JobCacheEntityCreator calls it.
     */
    protected JobCacheEntity(Parcel in) {
        this.jobId = in.readString();
        this.path = in.readString();
        this.index = in.readInt();
        this.type = in.readInt();
        this.contentJson = in.readString();
        this.dataJson = in.readString();
        this.tag = in.readString();
        this.clickNext = in.readByte() != 0;
        this.remark = in.readString();
        this.bookId = in.readString();
        this.versionId = in.readString();
        this.offline = in.readByte() != 0;
    }

    /**
     * Parcelable requires this public static CREATOR, which delegates to JobCacheEntityCreator.
     */
    public static final Creator<JobCacheEntity> CREATOR = new JobCacheEntityCreator();
}
