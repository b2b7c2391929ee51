/*
 * Gson mapping for a list of unfinished work, split into entries not yet begun (no_start) and
 * entries already begun (started). no_start groups its records by a date string, each group
 * holding DataBean records. started is a flat list of StartedBean records with the same task
 * fields plus total, curr and allow. NoStartBean and DataBean also implement Android's Parcelable
 * so they can travel in an Intent or Bundle; each writes and reads its fields in one fixed order,
 * and the two sides must stay aligned. StartedBean has no Parcelable support.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XSUnFinishAppWorkListEntity {

    /**
     * New Gson per call; null or empty input yields null, and either list stays null if its key is
     * missing.
     */
    public static XSUnFinishAppWorkListEntity objectFromData(String str) {
        return new Gson().fromJson(str, XSUnFinishAppWorkListEntity.class);
    }

    /**
     * The annotations pin the JSON keys no_start and started to these fields, so renaming a field
     * keeps the mapping.
     */
    @SerializedName("no_start")
    private List<NoStartBean> no_start;
    @SerializedName("started")
    private List<StartedBean> started;

    public List<NoStartBean> getNo_start() {
        return no_start;
    }

    public List<StartedBean> getStarted() {
        return started;
    }

    public void setNo_start(List<NoStartBean> no_start) {
        this.no_start = no_start;
    }

    public void setStarted(List<StartedBean> started) {
        this.started = started;
    }

    /**
     * One dated group of not-yet-begun records. There is no no-arg constructor here, only the
     * Parcel one, so Gson allocates the object without running any constructor and then sets the
     * fields. Field initializers added here would therefore not take effect for parsed instances.
     */
    public static class NoStartBean implements Parcelable {

        /**
         * Android looks up this static field by the name CREATOR to rebuild objects from a Parcel;
         * Gson skips it because it is static.
         */
        public static final Creator<NoStartBean> CREATOR = new Creator<NoStartBean>() {
            @Override
            public NoStartBean createFromParcel(Parcel in) {
                return new NoStartBean(in);
            }

            @Override
            public NoStartBean[] newArray(int size) {
                return new NoStartBean[size];
            }
        };

        public static NoStartBean objectFromData(String str) {
            return new Gson().fromJson(str, NoStartBean.class);
        }

        /**
         * Neither written by writeToParcel nor read by the Parcel constructor, so only date
         * survives a Parcel round trip and a rebuilt group has data null.
         */
        private List<DataBean> data;
        private java.lang.String date;

        /**
         * Reads the single value writeToParcel writes; any field added to the Parcel must be read
         * here at the same position it is written.
         */
        protected NoStartBean(Parcel in) {
            date = in.readString();
        }

        public List<DataBean> getData() {
            return data;
        }

        public java.lang.String getDate() {
            return date;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setDate(java.lang.String date) {
            this.date = date;
        }

        /**
         * Writes date only; this method and the Parcel constructor together define the whole
         * Parcel layout of this class.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
        }

        /**
         * 0 marks that no file descriptors are flattened into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One not-yet-begun record. Unlike its group, it carries every field through a Parcel, in
         * the sequence fixed by writeToParcel and the Parcel constructor.
         */
        public static class DataBean implements Parcelable{

            public static DataBean objectFromData(String str) {
                return new Gson().fromJson(str, DataBean.class);
            }

            /**
             * Rebuilds records through the Parcel constructor; newArray only sizes an empty array.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };
            private String category;
            private String created;
            private String now;
            /**
             * past_due and start_available are ints that stay 0 when absent; a non-numeric string
             * in either makes parsing throw.
             */
            private int past_due;
            private String start_date;

            private String id;
            private String task_id;
            private String target_id;
            private String end_date;
            private String astring;

            private String pager_id;
            private String redo_state;
            private int start_available;

            /**
             * isCui and is_return are declared further down; source order of fields matters
             * neither to Gson nor to the Parcel layout, which follows writeToParcel.
             */
            public int getIsCui() {
                return isCui;
            }

            public void setIsCui(int isCui) {
                this.isCui = isCui;
            }

            public int getIs_return() {
                return is_return;
            }

            public void setIs_return(int is_return) {
                this.is_return = is_return;
            }

            private String client;

           private int isCui;
           private int is_return;


            /**
             * Reads values in the exact order writeToParcel writes them: eleven Strings from id to
             * now, then past_due and start_available as ints, then client, then isCui and
             * is_return. A Parcel stores no names, so reading out of order or skipping one shifts
             * every later value. For example, swapping two readString calls exchanges those
             * fields, and reading an int where a String was written corrupts the rest.
             */
            protected DataBean(Parcel in) {
                id = in.readString();
                task_id = in.readString();
                target_id = in.readString();
                start_date = in.readString();
                end_date = in.readString();
                astring = in.readString();
                category = in.readString();
                pager_id = in.readString();
                created = in.readString();
                redo_state = in.readString();
                now = in.readString();
                past_due = in.readInt();
                start_available = in.readInt();
                client = in.readString();
                isCui=in.readInt();
                is_return= in.readInt();
            }

            public String getId() {
                return id;
            }

            public String getTask_id() {
                return task_id;
            }

            public String getTarget_id() {
                return target_id;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getAstring() {
                return astring;
            }

            public String getPager_id() {
                return pager_id;
            }

            public String getCategory() {
                return category;
            }

            public java.lang.String getCreated() {
                return created;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public void setTarget_id(String target_id) {
                this.target_id = target_id;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public void setAstring(String astring) {
                this.astring = astring;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setPager_id(String pager_id) {
                this.pager_id = pager_id;
            }

            public void setCreated(java.lang.String created) {
                this.created = created;
            }

            public String getNow() {
                return now;
            }

            public int getPast_due() {
                return past_due;
            }

            public void setNow(String now) {
                this.now = now;
            }

            public void setPast_due(int past_due) {
                this.past_due = past_due;
            }

            public String getRedo_state() {
                return redo_state;
            }

            public void setRedo_state(String redo_state) {
                this.redo_state = redo_state;
            }

            public int getStart_available() {
                return start_available;
            }

            public void setStart_available(int start_available) {
                this.start_available = start_available;
            }


            public String getClient() {
                return client;
            }

            public void setClient(String client) {
                this.client = client;
            }

            /**
             * Mirror of the Parcel constructor; each added field needs a write here and a read
             * there at the same position. Strings may be null, since writeString stores null and
             * readString returns it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(task_id);
                dest.writeString(target_id);
                dest.writeString(start_date);
                dest.writeString(end_date);
                dest.writeString(astring);
                dest.writeString(category);
                dest.writeString(pager_id);
                dest.writeString(created);
                dest.writeString(redo_state);
                dest.writeString(now);
                dest.writeInt(past_due);
                dest.writeInt(start_available);
                dest.writeString(client);
                dest.writeInt(isCui);
                dest.writeInt(is_return);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

    /**
     * One already-begun record: the same task fields as DataBean plus allow, total and curr, but
     * without Parcelable, so it cannot be placed into an Intent or Bundle as a Parcelable.
     */
    public static class StartedBean {

        /**
         * New Gson per call; parses a single started record.
         */
        public static StartedBean objectFromData(String str) {
            return new Gson().fromJson(str, StartedBean.class);
        }
        /**
         * total and curr are public and read directly rather than through accessors; Gson fills
         * them like the private fields and leaves 0 when absent.
         */
        public int total;
        public int curr;
        /**
         * Present only on started records; an absent key leaves 0.
         */
        private int allow;
        private String category;
        private String created;
        private String now;
        private int past_due;
        private String start_date;

        private String id;
        private String task_id;
        private String target_id;
        private String end_date;
        private String astring;

        private String pager_id;
        private String redo_state;
        private int start_available;

        private String client;

        private int isCui;
        private int is_return;

        public int getIsCui() {
            return isCui;
        }

        public void setIsCui(int isCui) {
            this.isCui = isCui;
        }

        public int getIs_return() {
            return is_return;
        }

        public void setIs_return(int is_return) {
            this.is_return = is_return;
        }

        public int getAllow() {
            return allow;
        }

        public void setAllow(int allow) {
            this.allow = allow;
        }

        public String getId() {
            return id;
        }

        public String getTask_id() {
            return task_id;
        }

        public String getTarget_id() {
            return target_id;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getAstring() {
            return astring;
        }

        public String getPager_id() {
            return pager_id;
        }

        public String getCategory() {
            return category;
        }

        public String getCreated() {
            return created;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setAstring(String astring) {
            this.astring = astring;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setPager_id(String pager_id) {
            this.pager_id = pager_id;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getNow() {
            return now;
        }

        public int getPast_due() {
            return past_due;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public void setPast_due(int past_due) {
            this.past_due = past_due;
        }

        public String getRedo_state() {
            return redo_state;
        }

        public void setRedo_state(String redo_state) {
            this.redo_state = redo_state;
        }

        public int getStart_available() {
            return start_available;
        }

        public void setStart_available(int start_available) {
            this.start_available = start_available;
        }

        public String getClient() {
            return client;
        }

        public void setClient(String client) {
            this.client = client;
        }
    }
}
