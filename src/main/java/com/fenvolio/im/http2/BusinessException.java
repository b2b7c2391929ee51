/*
 * An IOException whose message ErrorTask passes unchanged to the callback's onError.
 */
package com.fenvolio.im.http2;

import java.io.IOException;

public class BusinessException extends IOException {
    public BusinessException(String reason) {
        super(reason);
    }

}
