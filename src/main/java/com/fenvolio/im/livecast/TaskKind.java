/*
 * Maps numeric task-kind codes to constants that carry a Chinese label, and back. Its codes match
 * TaskSubType for 1 to 6 but then diverge, e.g. ZHI_BO is 7 here and 10 there, so the two lookups
 * are not interchangeable.
 */
package com.fenvolio.im.livecast;

public enum TaskKind {
    XUE_ZI_YUAN(1, "学资源"),
    HU_DONG(2, "讨论"),
    SHI_TI(3, "试题"),
    CHENG_JUAN_CE_SHI(4, "成卷测试"),
    ZI_ZHU_CE_SHI(5, "自主测试"),
    WEI_KE(6, "微课程"),

    ZHI_BO(7, "直播"),
    YI_BAN_REN_WU(8, "一般任务"),
    AI_RENWU(11, "AI任务"),
    AI_JIHUA(12, "AI计划"),

    FENGCAO(13, "蜂巢"),
    DATIKA(14, "答题卡");

    private final String label;
    private final int code;

    TaskKind(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Compares the code against each constant in turn; codes with no constant, such as 0, 9 or 10,
     * return null.
     */
    public static TaskKind fromCode(int code) {
        if (code == XUE_ZI_YUAN.code) {
            return XUE_ZI_YUAN;
        }
        if (code == XUE_ZI_YUAN.code) {
            return XUE_ZI_YUAN;
        }
        if (code == HU_DONG.code) {
            return HU_DONG;
        }
        if (code == SHI_TI.code) {
            return SHI_TI;
        }
        if (code == CHENG_JUAN_CE_SHI.code) {
            return CHENG_JUAN_CE_SHI;
        }
        if (code == ZI_ZHU_CE_SHI.code) {
            return ZI_ZHU_CE_SHI;
        }
        if (code == WEI_KE.code) {
            return WEI_KE;
        }
        if (code == ZHI_BO.code) {
            return ZHI_BO;
        }
        if (code == YI_BAN_REN_WU.code) {
            return YI_BAN_REN_WU;
        }
        if (code == AI_RENWU.code) {
            return AI_RENWU;
        }
        if (code == AI_JIHUA.code) {
            return AI_JIHUA;
        }
        if (code == FENGCAO.code) {
            return FENGCAO;
        }
        if (code == DATIKA.code) {
            return DATIKA;
        }
        return null;
    }

    /**
     * Returns the label for a known code and an empty string otherwise, e.g. 14 gives "答题卡" and 9
     * gives "".
     */
    public static String getName(int code){
        TaskKind taskKind = fromCode(code);
        return taskKind == null ? "" : fromCode(code).label;
    }

    /**
     * Yields the numeric code as text, e.g. HU_DONG prints "2", not its constant name.
     */
    @Override
    public String toString() {
        return code+"";
    }
}
