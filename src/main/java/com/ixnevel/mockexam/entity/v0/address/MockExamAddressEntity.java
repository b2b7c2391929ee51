/*
 * Groups area, grade and type lists and defines three int flags, 1, 2 and 3, that tell those kinds
 * apart. It has no Parcel support.
 */
package com.ixnevel.mockexam.entity.v0.address;

import com.galnerex.library.adapter.base.entity.AppConfig;

import java.util.List;

/**
 * 地区年级类型
 *
 */
public class MockExamAddressEntity extends AppConfig {
    public final static int FLAG_AREA = 1;
    public final static int FLAG_GRADE = 2;
    public final static int FLAG_TYPE = 3;


    public List<MockExamAreaEntity> areaList;
    public List<MockExamGradeEntity> gradeList;
    public List<MockExamTypeEntity> typeList;

    /**
     * toString prints areaList, gradeList and typeList but leaves this area list out.
     */
    public List<MockExamAreaEntity> area;

    @Override
    public String toString() {
        return "MockExamAddressEntity{" +
                "areaList=" + areaList +
                ", gradeList=" + gradeList +
                ", typeList=" + typeList +
                '}';
    }
}
