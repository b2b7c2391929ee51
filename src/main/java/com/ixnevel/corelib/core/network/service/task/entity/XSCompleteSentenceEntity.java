package com.ixnevel.corelib.core.network.service.task.entity;

/**
 * The answer about a finished sentence reading.
 */
public class XSCompleteSentenceEntity {
}
