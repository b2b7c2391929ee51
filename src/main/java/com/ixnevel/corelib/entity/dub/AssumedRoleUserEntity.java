/*
 * Two string fields read from the assumedRoleUser object of a token answer.
 */
package com.ixnevel.corelib.entity.dub;

/**
 * The role of a cloud-storage token.
 */
public class AssumedRoleUserEntity {
    public String assumedRoleId;
    public String arn;
}
