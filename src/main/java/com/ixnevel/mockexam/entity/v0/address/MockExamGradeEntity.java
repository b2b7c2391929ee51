package com.ixnevel.mockexam.entity.v0.address;

import com.galnerex.library.adapter.base.entity.AppConfig;

/**
 * 年级
 *
 */
public class MockExamGradeEntity extends AppConfig {
}
