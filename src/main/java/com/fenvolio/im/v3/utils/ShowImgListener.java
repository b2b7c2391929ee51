/*
 * One-method callback that takes a ShowImgEventBusBean.
 */
package com.fenvolio.im.v3.utils;

import com.fenvolio.im.v3.bean.ShowImgEventBusBean;

/**
 * Asked to show images full size (an answer's pictures).
 */
public interface ShowImgListener {
    void show2(ShowImgEventBusBean bean);
}
