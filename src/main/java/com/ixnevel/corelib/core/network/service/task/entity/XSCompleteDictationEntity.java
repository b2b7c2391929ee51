package com.ixnevel.corelib.core.network.service.task.entity;

/**
 * The answer about a finished dictation.
 */
public class XSCompleteDictationEntity {
}
