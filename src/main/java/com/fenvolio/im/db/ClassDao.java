/*
 * Stores class groups in class_table, one row per class id. saveAll upserts each bean after exists
 * checks for its id, and getAll reads every row back. readBean and toValues map between beans and
 * columns through ClassmatesGroupBean.COLUMN_NAME entries 1 to 4.
 */
package com.fenvolio.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.fenvolio.im.v2.campus.bean.ClassmatesGroupBean;
import com.fenvolio.im.v2.campus.bean.ClassmatesGroupType;

import java.util.ArrayList;
import java.util.List;

public class ClassDao  extends  BaseDao{
    public ClassDao(Context context){
        super(context);
    }

    private boolean hasRows(Cursor cur){
        // True only for an open cursor with at least one row.
        return cur!=null&&cur.getCount()>0&&!cur.isClosed();
    }

    private ClassmatesGroupBean readBean(Cursor cur){
        ClassmatesGroupBean bean = new ClassmatesGroupBean();
        try {
            // Any failure, such as a missing column, leaves the rest of the bean unset and still
            // returns it.
            bean.setClassName(cur.getString(cur.getColumnIndex(ClassmatesGroupBean.COLUMN_NAME[2])));
            bean.setClassId(cur.getString(cur.getColumnIndex(ClassmatesGroupBean.COLUMN_NAME[1])));
            bean.setStudentNumber(cur.getString(cur.getColumnIndex(ClassmatesGroupBean.COLUMN_NAME[3])));
            int type = cur.getInt(cur.getColumnIndex(ClassmatesGroupBean.COLUMN_NAME[4]));
            // The stored int is the one toValues wrote with value(), turned back into a type by
            // ClassmatesGroupType.getType.
            bean.setGroupType(ClassmatesGroupType.getType(type));
        }catch (Exception e){
            e.printStackTrace();
        }
        return bean;
    }

    // the class id is bound as a query argument
    private String buildExistsQuery(){
        return "select * from class_table where " + ClassmatesGroupBean.COLUMN_NAME[1] + "= ?";
    }

    public void saveAll(List<ClassmatesGroupBean> list){
        // Null or empty input returns before the database is opened.
        if(list==null||list.size()<=0) return;
        try {
            openWritable();
            for(ClassmatesGroupBean bean:list){
                ContentValues value = toValues(bean);
                // exists runs its own readable open and query for each bean, between the
                // openWritable above and the write below.
                if(exists(bean.getClassId())) {
                    update(getTableName(), value, ClassmatesGroupBean.COLUMN_NAME[1] + "= ?", new String[]{bean.getClassId()});
                }else {
                    insert(getTableName(), null, value);
                }
            }
        }catch (Exception e){
            // Any exception ends the loop; beans saved before it stay saved and the rest are
            // skipped.
            e.printStackTrace();
        }
    }

    public List<ClassmatesGroupBean> getAll(){
        try {
            openReadable();
            // An empty table gives an empty list; null is returned only when an exception is
            // thrown.
            List<ClassmatesGroupBean> rst = new ArrayList<>();
            Cursor cursor = executeQuery("select * from "+getTableName());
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
        return null;
    }

    private ContentValues toValues(ClassmatesGroupBean classmatesGroupBean) {
        ContentValues v = new ContentValues();
        v.put(ClassmatesGroupBean.COLUMN_NAME[1], classmatesGroupBean.getClassId() );
        v.put(ClassmatesGroupBean.COLUMN_NAME[2],  classmatesGroupBean.getClassName());
        v.put(ClassmatesGroupBean.COLUMN_NAME[3], classmatesGroupBean.getStudentNumber() );
        // A bean with a null group type throws here, which saveAll catches, ending its loop.
        v.put(ClassmatesGroupBean.COLUMN_NAME[4], classmatesGroupBean.getGroupType().value());
        return v;
    }

    public boolean exists(String key){
        Cursor cur = null;
        boolean rst = false;
        try{
            openReadable();
            // A query error is caught and reads as false, so saveAll would then insert.
            cur = rawQuery(buildExistsQuery(), new String[]{key});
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
        return "class_table";
    }

}
