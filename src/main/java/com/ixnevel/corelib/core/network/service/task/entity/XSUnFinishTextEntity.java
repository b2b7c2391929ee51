package com.ixnevel.corelib.core.network.service.task.entity;

/**
 * The answer about a text of an unfinished task.
 */
public class XSUnFinishTextEntity {
}
