/*
 * Names the shared-preferences file and the key under which the skin tag is stored.
 */
package com.fenvolio.im.frame.prefs;

public class PrefsKeys {

    public static String PREFERENCE_NAME = "frame_shared_preference";
    
    public static String SKIN_TAG_KEY="frame_skin_tag";
}
