package com.ixnevel.mockexam.entity.v0.address;

import com.galnerex.library.adapter.base.entity.AppConfig;

/**
 * 类型
 *
 */
public class MockExamTypeEntity extends AppConfig {
}
