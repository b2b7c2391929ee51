/*
 * RxJava success Consumer that accepts only BaseEntity values and forwards those with status
 * "1000" to onSuccess as the whole entity. Statuses "4000" and "401" are only logged, and any
 * other status is silently ignored. A value that is not a BaseEntity makes accept throw
 * XSNotSupportException; when the consumer is used with subscribe, RxJava routes that exception to
 * the error consumer.
 */
package com.ixnevel.corelib.core.network.observer;

import com.ixnevel.corelib.core.network.error.XSNotSupportException;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.utils.LogUtils;

public abstract class XSSuccessConsumer<T> implements io.reactivex.functions.Consumer<T> {

    @Override
    public final void accept(T t) throws Exception {

        if (t instanceof BaseEntity) {
            String status = ((BaseEntity) t).status;
            // Switching on a String throws NullPointerException when status is null, so a
            // BaseEntity without a status fails here rather than being ignored.
            switch (status) {
                case "1000":
                    onSuccess(t);
                    break;
                case "4000":
                    LogUtils.error(t.toString());
                    break;
                case "401":
                    LogUtils.error(t.toString());
                    break;
            }
        } else {
            // 不支持的类型
            throw new XSNotSupportException(t.toString());
        }
    }

    public abstract void onSuccess(T t);

}
