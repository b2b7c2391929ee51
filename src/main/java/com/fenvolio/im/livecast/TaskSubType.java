/*
 * Maps the taskSubType number from task data to the constants that TaskLauncher branches on, each
 * with a Chinese label. fromCode and getName both run through a chain of code comparisons, so a
 * new constant needs its own check there as well.
 */
package com.fenvolio.im.livecast;

/**
 * 接口返回 taskSubType 枚举
 */
public enum TaskSubType {
    XUE_ZI_YUAN(1, "学资源"),
    HU_DONG(2, "讨论"),
    SHI_TI(3, "试题"),
    CHENG_JUAN_CE_SHI(4, "成卷测试"),
    ZI_ZHU_CE_SHI(5, "自主测试"),
    WEI_KE(6, "微课程"),
    YU_YIN(7, "语音"),
    TU_PIAN(8, "图片"),
    WEN_ZI(9, "文字"),
    ZHI_BO(10, "直播"),
    ZHU_GUAN_TI(11, "主观题"),
    ZHI_SHI_DAO_XUE(12, "知识导学"),
    WEI_KE_PI_GAI(13, "微课批改"),
    DATIKA(14, "答题卡"),
    AI_RENWU(15, "AI单独任务"),
    AI_JIHUA(16, "AI学习计划"),
    FENGCAO(17, "蜂巢"),
    SING_SOUND(18, "英语先声"),
    DATIKANEW(19, "答题卡"),
    ZHIJIANXIAOCUO(21, "质检消错");

    private final String label;
    private final int code;

    TaskSubType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Returns null for any code without a constant, including 0, 20 and anything above 21; callers
     * that compare the result with == then match no branch.
     */
    public static TaskSubType fromCode(int code) {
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
        if (code == YU_YIN.code) {
            return YU_YIN;
        }
        if (code == TU_PIAN.code) {
            return TU_PIAN;
        }
        if (code == WEN_ZI.code) {
            return WEN_ZI;
        }
        if (code == ZHI_BO.code) {
            return ZHI_BO;
        }
        if (code == ZHU_GUAN_TI.code) {
            return ZHU_GUAN_TI;
        }
        if (code == ZHI_SHI_DAO_XUE.code) {
            return ZHI_SHI_DAO_XUE;
        }
        if (code == WEI_KE_PI_GAI.code) {
            return WEI_KE_PI_GAI;
        }
        if (code == DATIKA.code) {
            return DATIKA;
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
        if (code == SING_SOUND.code) {
            return SING_SOUND;
        }
        if (code == DATIKANEW.code) {
            return DATIKANEW;
        }
        if (code == ZHIJIANXIAOCUO.code) {
            return ZHIJIANXIAOCUO;
        }
        return null;
    }

    /**
     * Unknown codes give an empty string rather than null; DATIKA and DATIKANEW share one label,
     * so the name alone cannot tell 14 from 19.
     */
    public static String getName(int code){
        TaskSubType t = fromCode(code);
        if(t == null){
            return "";
        }
        return t.label;
    }

    /**
     * Prints the numeric code, e.g. ZHIJIANXIAOCUO becomes "21", so concatenating a constant into
     * a string yields its code.
     */
    @Override
    public String toString() {
        return code+"";
    }
}
