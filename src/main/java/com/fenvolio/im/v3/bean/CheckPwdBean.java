/*
 * Wraps a response whose data holds one boolean flag. getData returns null when no data object was
 * set, and isFlag reads false when the flag was not set.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

/**
 * Result of the password strength check: flag is set when the password passes it (read from the user info).
 */
public class CheckPwdBean extends SuperBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean flag;

        public boolean isFlag() {
            return flag;
        }
    }
}
