/*
 * Groups the request id, the role and the credentials of one token answer.
 */
package com.ixnevel.corelib.entity.dub;

/**
 * A token for uploading to cloud storage.
 */
public class CloudStorageTokenEntity {
    public String requestId;
    public AssumedRoleUserEntity assumedRoleUser;
    public CredentialsEntity credentials;
}
