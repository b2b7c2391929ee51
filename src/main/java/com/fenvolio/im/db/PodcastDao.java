/*
 * Keeps a history of podcast targets in podcast_table, one row per target id and target type pair.
 * save upserts a bean after exists looks for that pair. getRecent returns the newest rows by the
 * COLUMN_NAME[12] value, and delete and clearAll remove one row or all of them. Every public
 * method opens the database itself and prints and swallows any exception.
 */
package com.fenvolio.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.fenvolio.im.v2.campus.bean.PodcastBean;

import java.util.ArrayList;
import java.util.List;

public class PodcastDao extends BaseDao {
    /**
     * getRecent returns at most this many rows, newest first.
     */
    private final int recentLimit = 20;
    public PodcastDao(Context context){
        super(context);
    }

    private String buildTargetQuery(long targetId,int targetType){
        // The numbers are concatenated straight into the SQL; targetId 42 and targetType 3 give a
        // where clause of COLUMN_NAME[2]=42 and COLUMN_NAME[1]=3.
        return "select * from " + getTableName() + " where " + PodcastBean.COLUMN_NAME[2] + "=" + targetId
                + " and " + PodcastBean.COLUMN_NAME[1] + "=" + targetType;
    }

    private ContentValues toValues(PodcastBean podcastBean) {
        ContentValues v = new ContentValues();
        // Only columns 1 to 5 and 12 are written; readBean also reads columns 6 to 11, which this
        // class never fills.
        v.put(PodcastBean.COLUMN_NAME[2], podcastBean.getTargetId()  );
        v.put(PodcastBean.COLUMN_NAME[1],podcastBean.getTargetType());
        v.put(PodcastBean.COLUMN_NAME[3], podcastBean.getPic() );
        v.put(PodcastBean.COLUMN_NAME[4], podcastBean.getTargetTitle());
        v.put(PodcastBean.COLUMN_NAME[5], podcastBean.getTeacher());
        v.put(PodcastBean.COLUMN_NAME[12], podcastBean.getTime());
        return v;
    }

    public void save(PodcastBean podcastBean){
        if(podcastBean==null) return;
        try {
            openWritable();
            ContentValues value = toValues(podcastBean);
            // An existing row is overwritten with the new values, including COLUMN_NAME[12], so
            // saving an entry again refreshes the value getRecent sorts on.
            if(exists(podcastBean.getTargetId(),podcastBean.getTargetType())) {
                // The update matches on target id and target type, so it touches only the row
                // exists() found.
                update(getTableName(), value, PodcastBean.COLUMN_NAME[2] + "= ? and " + PodcastBean.COLUMN_NAME[1] + "= ?",
                        new String[]{podcastBean.getTargetId() + "", podcastBean.getTargetType() + ""});
            }else {
                insert(getTableName(), null, value);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public boolean clearAll(){
        try {
            openWritable();
            // Returns true only if at least one row was deleted; an empty table or an exception
            // gives false.
            return delete(getTableName(),null,null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public List<PodcastBean> getRecent(){
        try {
            openReadable();
            List<PodcastBean> rst = new ArrayList<>();
            // For example, with 25 rows stored the query returns the 20 with the largest
            // COLUMN_NAME[12] values, largest first.
            Cursor cursor = executeQuery("select * from "+getTableName()+" order by "+PodcastBean.COLUMN_NAME[12]+
                    " desc limit "+recentLimit);
            if(cursor!=null){
                while (cursor.moveToNext()){
                    rst.add(readBean(cursor));
                }
            }
            closeCursor(cursor);
            return rst;
        }catch (Exception e){
            e.printStackTrace();
        }
        // null signals an exception; an empty table gives an empty list.
        return null;
    }

    private boolean hasRows(Cursor cur){
        return cur!=null&&cur.getCount()>0&&!cur.isClosed();
    }

    private PodcastBean readBean(Cursor cur){
        PodcastBean bean = new PodcastBean();
        try {
            // A failure partway, such as a missing column, leaves the remaining fields unset and
            // still returns the bean.
            bean.setTargetId(cur.getLong(cur.getColumnIndex(PodcastBean.COLUMN_NAME[2])));
            bean.setTargetType(cur.getInt(cur.getColumnIndex(PodcastBean.COLUMN_NAME[1])));
            bean.setPic(cur.getString(cur.getColumnIndex(PodcastBean.COLUMN_NAME[3])));
            bean.setTargetTitle(cur.getString(cur.getColumnIndex(PodcastBean.COLUMN_NAME[4])));
            bean.setTeacher(cur.getString(cur.getColumnIndex(PodcastBean.COLUMN_NAME[5])));
            bean.setTime(cur.getString(cur.getColumnIndex(PodcastBean.COLUMN_NAME[12])));
            bean.setSubTitle(cur.getString(cur.getColumnIndex(PodcastBean.COLUMN_NAME[6])));
            bean.setGradeId(cur.getInt(cur.getColumnIndex(PodcastBean.COLUMN_NAME[7])));
            bean.setTopicIntroduce(cur.getString(cur.getColumnIndex(PodcastBean.COLUMN_NAME[8])));
            bean.setTeacherIntroduce(cur.getString(cur.getColumnIndex(PodcastBean.COLUMN_NAME[9])));
            bean.setCollected(cur.getInt(cur.getColumnIndex(PodcastBean.COLUMN_NAME[10])));
            bean.setShareUrl(cur.getString(cur.getColumnIndex(PodcastBean.COLUMN_NAME[11])));
        }catch (Exception e){
            e.printStackTrace();
        }
        return bean;
    }

    public void delete(PodcastBean podcastBean){
        try {
            openWritable();
            // Matches the same id and type pair as exists; a null bean throws inside the try and
            // is only printed.
            execSql("delete from "+ getTableName()
                    +" where "+PodcastBean.COLUMN_NAME[2]+" = "+podcastBean.getTargetId()
                    +" and "+PodcastBean.COLUMN_NAME[1]+" = "+podcastBean.getTargetType());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 不同的类型允许有相同id
     */
    public boolean exists(long targetId,int targetType){
        Cursor cur = null;
        boolean rst = false;
        try{
            openReadable();
            // Any query error reads as false, which would make save insert rather than update.
            cur = executeQuery(buildTargetQuery(targetId, targetType));
            if(hasRows(cur)){
                if(cur.moveToFirst()) {
                    rst = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cur!=null) cur.close();
        }
        return rst;
    }

    @Override
    String getTableName() {
        return "podcast_table";
    }
}
