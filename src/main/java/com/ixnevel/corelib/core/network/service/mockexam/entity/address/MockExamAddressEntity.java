/*
 * Groups the selected area, grade and type lists, and gives the int flags 1 to 3 to name those
 * three kinds. Unlike most classes in this package, it is not Parcelable.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.address;

import com.galnerex.library.adapter.base.entity.AppConfig;

import java.util.List;

/**
 * 筛选实体类
 */
public class MockExamAddressEntity extends AppConfig {


    public static final int FLAG_AREA = 1;
    public static final int FLAG_GRADE = 2;
    public static final int FLAG_TYPE = 3;
    /**
     * Kept apart from areaList, which holds the selected areas.
     */
    public List<MockExamAreaEntity> area;
    //选中地区
    public List<MockExamAreaEntity> areaList;
    //选中年级
    public List<MockExamGradeEntity> gradeList;
    //选中类型
    public List<MockExamTypeEntity> typeList;

    @Override
    public String toString() {
        return "MockExamAddressEntity{" +
                "areaList=" + areaList +
                ", gradeList=" + gradeList +
                ", typeList=" + typeList +
                '}';
    }
}
