/*
 * Models the class-list answer in three levels. data holds classTypeList. Each ClassListData names
 * a classType and splits its classes into nowClassList and oldClassList. Each entry in those lists
 * is a nested ClassData with id, name, student count and FriendGroupData groups. This nested
 * ClassData is a different type from the top-level ClassData of the same package, so code that
 * uses both must qualify the name.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's classes, grouped by class type (now / former classes).
 */
public class ClassListBean extends SuperBean {

    ClassTypeList data;

    public ClassTypeList getData() {
        return data;
    }

    /**
     * Replaces the whole data object, including every list under it.
     */
    public void setData(ClassTypeList data) {
        this.data = data;
    }

    public static class ClassTypeList implements Serializable {

        List<ClassListData> classTypeList;

        public List<ClassListData> getClassTypeList() {
            return classTypeList;
        }

        public static class ClassListData implements Serializable {

            int classType;
            List<ClassData> nowClassList;
            List<ClassData> oldClassList;

            public int getClassType() {
                return classType;
            }

            public List<ClassData> getNowClassList() {
                return nowClassList;
            }

            public List<ClassData> getOldClassList() {
                return oldClassList;
            }

            public static class ClassData implements Serializable {

                String classId;
                String className;
                int studentNum;
                List<FriendGroupData> groupList;
                /**
                 * Only setClassTypeIndex writes this field, so it stays 0 until a caller sets it.
                 */
                int classTypeIndex;
                /**
                 * Public and transient: screens read and flip it directly, and Java serialization
                 * drops it, so a restored entry reads false.
                 */
                public transient boolean isLoading;

                public String getClassId() {
                    return classId;
                }

                public String getClassName() {
                    return className;
                }

                public int getStudentNum() {
                    return studentNum;
                }

                public List<FriendGroupData> getGroupList() {
                    return groupList;
                }

                /**
                 * Replaces the groups of this entry, so groups can be attached to an entry that
                 * arrived without them.
                 */
                public void setGroupList(List<FriendGroupData> groupList) {
                    this.groupList = groupList;
                }

                public int getClassTypeIndex() {
                    return classTypeIndex;
                }

                public void setClassTypeIndex(int classTypeIndex) {
                    this.classTypeIndex = classTypeIndex;
                }
            }
        }
    }
}
