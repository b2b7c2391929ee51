/*
 * Stands in for the speech-evaluation SDK's com.xs.res.NativeResource (served by no registry): the
 * asset name of the voice-activity-detection resource.
 */
package com.xs.res;

public class NativeResource {
    public static String vadResourceName = "vad.bin";
}
