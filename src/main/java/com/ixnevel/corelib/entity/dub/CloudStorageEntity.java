/*
 * Endpoint, bucket and file key rule are strings; the retry limit and weight are ints.
 */
package com.ixnevel.corelib.entity.dub;

/**
 * A cloud storage to upload to.
 */
public class CloudStorageEntity {
    public String cloudEndpoint;
    public String cloudStorageBucket;
    public String cloudStorageFilekeyRule;
    public String cloudType;
    public int cloudMaxRetry;
    public int cloudWeight;
}
