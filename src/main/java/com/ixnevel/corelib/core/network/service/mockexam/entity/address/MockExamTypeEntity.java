/*
 * Empty AppConfig subclass used as the element type of the selected type list.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.address;

import com.galnerex.library.adapter.base.entity.AppConfig;

public class MockExamTypeEntity extends AppConfig {
}
