/*
 * Checks TaskSubType.fromCode on a few codes: known codes give their constant, and codes without a
 * constant, such as 0 and 20, give null.
 */
package com.fenvolio.im.livecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The server's taskSubType codes that the tablet dispatcher routes by (job 18). */
public class TaskSubTypeTest {

    @Test
    public void codesMapToTheirKindsAndUnknownOnesToNull() {
        assertEquals(TaskSubType.XUE_ZI_YUAN, TaskSubType.fromCode(1));
        assertEquals(TaskSubType.SING_SOUND, TaskSubType.fromCode(18));
        assertEquals(TaskSubType.DATIKANEW, TaskSubType.fromCode(19));
        assertEquals(TaskSubType.ZHIJIANXIAOCUO, TaskSubType.fromCode(21));
        // 20 sits between the known codes 19 and 21 and still has no constant.
        assertNull(TaskSubType.fromCode(20));
        assertNull(TaskSubType.fromCode(0));
    }
}
