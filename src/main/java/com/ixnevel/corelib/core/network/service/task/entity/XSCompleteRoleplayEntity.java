package com.ixnevel.corelib.core.network.service.task.entity;

/**
 * The answer about a finished role play.
 */
public class XSCompleteRoleplayEntity {
}
