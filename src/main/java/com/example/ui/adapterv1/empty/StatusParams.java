/*
 * Carries what one status item shows: a logo resource, text given as a string or a string
 * resource, and an optional click listener for the action button, with static factories for common
 * empty cases.
 */
package com.example.ui.adapterv1.empty;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.example.ui.R;

/**
 * 状态条目参数
 */
public class StatusParams {
    /**  图标 */
    @DrawableRes
    public int logoRes;
    /** 文字提示 */
    @StringRes
    public int tipsRes;
    public String tips;

    /** 按钮点击事件 */
    public View.OnClickListener clickListener;

    /**
     * The factories set only the logo and string resource, so clickListener stays null and the
     * bound item hides its button unless the caller sets one afterwards.
     */
    public static StatusParams createMockRecord() {
        return createWithTipsRes(R.drawable.ic_mock_no_record, R.string.txt_tips_no_mock_record);
    }

    public static StatusParams createDubbingRecord() {
        return createWithTipsRes(R.drawable.ic_mock_no_record, R.string.txt_tips_no_dubbing_record);
    }

    public static StatusParams createNoNet() {
        return createWithTipsRes(R.drawable.ic_practice_no_wifi,  R.string.txt_tips_no_net);
    }

    private static StatusParams createWithTips(@DrawableRes int logoRes, String tips){
        StatusParams statusParams = new StatusParams();
        statusParams.logoRes = logoRes;
        statusParams.tips = tips;
        return statusParams;
    }
    private static StatusParams createWithTipsRes(@DrawableRes int logoRes, int tipsRes){
        StatusParams statusParams = new StatusParams();
        statusParams.logoRes = logoRes;
        statusParams.tipsRes = tipsRes;
        return statusParams;
    }
}
