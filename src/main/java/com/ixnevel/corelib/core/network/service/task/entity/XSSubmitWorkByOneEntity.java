package com.ixnevel.corelib.core.network.service.task.entity;

/**
 * The answer about a answer submitted on its own.
 */
public class XSSubmitWorkByOneEntity {
}
