/*
 * All four values, expiration included, are kept as strings and not parsed here.
 */
package com.ixnevel.corelib.entity.dub;

/**
 * The temporary keys of a cloud-storage token.
 */
public class CredentialsEntity {
    public String accessKeyId;
    public String accessKeySecret;
    public String expiration;
    public String securityToken;
}
