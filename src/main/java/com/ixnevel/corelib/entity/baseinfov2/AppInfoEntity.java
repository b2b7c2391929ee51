/*
 * Holds app configuration: ids, name, icon, feature switches stored as ints, URL bases and content
 * hosts. It can be filled in two ways. Gson uses the SerializedName keys, while instance() parses
 * a JSON string by hand with org.json and builds the nested AppInfoUrlEntity from the url object.
 * The result is parcelled field by field, with urlEntity nested through writeParcelable, and the
 * Parcel constructor must read the fields in the same order.
 */
package com.ixnevel.corelib.entity.baseinfov2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe app 接口 数据
 */
public class AppInfoEntity implements Parcelable {

    @SerializedName("app_id")
    public String appId;

    @SerializedName("engine_id")
    public String engineId;
    @SerializedName("app_name")
    public String appName;

    @SerializedName("secretKey")
    public String secretKey;

    @SerializedName("appicon")
    public String appIcon;

    @SerializedName("company_info")
    public String companyInfo;

    /**
     * Feature switches such as this one are ints rather than booleans; instance() stores 0 for any
     * missing key because optInt falls back to 0.
     */
    @SerializedName("pay_able")
    public int payAble;

    @SerializedName("isregister")
    public int isRegister;

    @SerializedName("ischangeclass")
    public int isChangeClass;

    @SerializedName("show_school")
    public int isShowSchool;

    @SerializedName("show_myclass")
    public int isShowMyClass;

    @SerializedName("url")
    public AppInfoUrlEntity urlEntity;

    @SerializedName("audio_domain")
    public String audioHost;

    @SerializedName("data_domain")
    public String musicHost;

    /**
     * Gson fills feedBack from the key feedBack, while instance() reads customer_service_contact,
     * so the source key depends on which path built the object.
     */
    @SerializedName("feedBack")
    public String feedBack;

    @SerializedName("openUser")
    public String openUser;

    @SerializedName("key_openUser")
    public String keyOpenUser;

    @SerializedName("show_update_password")
    public int updpasswd;

    @SerializedName("show_bind_tel")
    public int bindtel;

    @SerializedName("show_novip_to_pay")
    public int topay;

    /**
     * homeWorkDisplay and homeWorkText are the only fields given explicit fallbacks in instance():
     * 1 and the text 作业 when their keys are absent.
     */
    @SerializedName("homeword_model_display")
    public int homeWorkDisplay;

    @SerializedName("homeword_model_text")
    public String homeWorkText;

    /**
     * Parses jsonStr field by field and returns a filled entity. It returns null when the string
     * is not valid JSON or the url object cannot be read; the exception is printed, not rethrown,
     * so callers get null on failure. Missing string keys become empty strings and missing ints
     * become 0, except for the homework pair. Example: {"url":{"m":"h"}} yields an empty appName,
     * payAble 0, homeWorkDisplay 1 and urlEntity.h5Url h, with apiV1 and apiV2 empty.
     */
    public static AppInfoEntity instance(String jsonStr) {
        try {
            AppInfoEntity entity = new AppInfoEntity();
            JSONObject jsonRoot = new JSONObject(jsonStr);

            String app_id = jsonRoot.optString("app_id");
            String engine_id = jsonRoot.optString("engine_id");
            String app_name = jsonRoot.optString("app_name");
            String secretKey = jsonRoot.optString("secretKey");
            String appicon = jsonRoot.optString("appicon");
            String company_info = jsonRoot.optString("company_info");
            String feedBack = jsonRoot.optString("customer_service_contact");
            String openUser = jsonRoot.optString("split_test_power");
            String keyOpenUser = jsonRoot.optString("split_test_scope");

            // optInt also accepts a numeric string, so "1" becomes 1, while a non-numeric value
            // becomes 0.
            int pay_able = jsonRoot.optInt("pay_able");

            int isregister = jsonRoot.optInt("isregister");
            int ischangeclass = jsonRoot.optInt("ischangeclass");
            int show_school = jsonRoot.optInt("show_school");
            int show_myclass = jsonRoot.optInt("show_myclass");

            int show_update_password = jsonRoot.optInt("show_update_password");
            int show_bind_tel = jsonRoot.optInt("show_bind_tel");
            int show_novip_to_pay = jsonRoot.optInt("show_novip_to_pay");

            int homeword_model_display = jsonRoot.optInt("homeword_model_display", 1);
            String homeword_model_text = jsonRoot.optString("homeword_model_text", "作业");

            // data_domain goes to musicHost and audio_domain to audioHost, matching the
            // SerializedName keys of those fields.
            String data_domain = jsonRoot.optString("data_domain");
            String audio_domain = jsonRoot.optString("audio_domain");

            // getJSONObject throws a JSONException when url is missing or is not an object, so the
            // catch below handles it and the method returns null.
            JSONObject urlObject = jsonRoot.getJSONObject("url");

            String m = urlObject.optString("m");
            String api = urlObject.optString("api");
            String api2 = urlObject.optString("api2");

            entity.appId = app_id;
            entity.engineId = engine_id;
            entity.appName = app_name;
            entity.secretKey = secretKey;
            entity.appIcon = appicon;
            entity.companyInfo = company_info;

            entity.payAble = pay_able;
            entity.isRegister = isregister;
            entity.isChangeClass = ischangeclass;
            entity.isShowSchool = show_school;
            entity.isShowMyClass = show_myclass;
            entity.updpasswd = show_update_password;
            entity.bindtel = show_bind_tel;
            entity.topay = show_novip_to_pay;

            entity.homeWorkDisplay = homeword_model_display;
            entity.homeWorkText = homeword_model_text;

            // The url sub-entity is created whenever the url object was read, so a successful
            // result never has a null urlEntity, though its strings may be empty.
            AppInfoUrlEntity urlEntity = new AppInfoUrlEntity();
            urlEntity.h5Url = m;
            urlEntity.apiV1 = api;
            urlEntity.apiV2 = api2;
            entity.urlEntity = urlEntity;

            entity.feedBack = feedBack;
            entity.keyOpenUser = openUser;
            entity.openUser = keyOpenUser;

            entity.audioHost = audio_domain;
            entity.musicHost = data_domain;
            return entity;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public AppInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes strings and ints interleaved in declaration order, with urlEntity between
     * isShowMyClass and audioHost. The Parcel constructor repeats this exact sequence, and a field
     * added to one must be added at the same spot in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        dest.writeString(this.engineId);
        dest.writeString(this.appName);
        dest.writeString(this.secretKey);
        dest.writeString(this.appIcon);
        dest.writeString(this.companyInfo);
        dest.writeInt(this.payAble);
        dest.writeInt(this.isRegister);
        dest.writeInt(this.isChangeClass);
        dest.writeInt(this.isShowSchool);
        dest.writeInt(this.isShowMyClass);
        // writeParcelable stores the class name first, so a null urlEntity is written as a marker
        // and read back as null.
        dest.writeParcelable(this.urlEntity, flags);
        dest.writeString(this.audioHost);
        dest.writeString(this.musicHost);
        dest.writeString(this.feedBack);
        dest.writeString(this.openUser);
        dest.writeString(this.keyOpenUser);
        dest.writeInt(this.updpasswd);
        dest.writeInt(this.bindtel);
        dest.writeInt(this.topay);
        dest.writeInt(this.homeWorkDisplay);
        dest.writeString(this.homeWorkText);
    }

    protected AppInfoEntity(Parcel in) {
        this.appId = in.readString();
        this.engineId = in.readString();
        this.appName = in.readString();
        this.secretKey = in.readString();
        this.appIcon = in.readString();
        this.companyInfo = in.readString();
        this.payAble = in.readInt();
        this.isRegister = in.readInt();
        this.isChangeClass = in.readInt();
        this.isShowSchool = in.readInt();
        this.isShowMyClass = in.readInt();
        // The class loader of AppInfoUrlEntity lets readParcelable find its CREATOR when the
        // Parcel is read in another component.
        this.urlEntity = in.readParcelable(AppInfoUrlEntity.class.getClassLoader());
        this.audioHost = in.readString();
        this.musicHost = in.readString();
        this.feedBack = in.readString();
        this.openUser = in.readString();
        this.keyOpenUser = in.readString();
        this.updpasswd = in.readInt();
        this.bindtel = in.readInt();
        this.topay = in.readInt();
        this.homeWorkDisplay = in.readInt();
        this.homeWorkText = in.readString();
    }

    public static final Parcelable.Creator<AppInfoEntity> CREATOR = new Parcelable.Creator<AppInfoEntity>() {
        @Override
        public AppInfoEntity createFromParcel(Parcel source) {
            return new AppInfoEntity(source);
        }

        @Override
        public AppInfoEntity[] newArray(int size) {
            return new AppInfoEntity[size];
        }
    };
}
