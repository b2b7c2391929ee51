package com.ixnevel.corelib.core.network.service.task.entity;

/**
 * The answer about a sentence of an unfinished task.
 */
public class XSUnFinishSentenceEntity {
}
