/*
 * Wraps a StateData whose only value is the int shareType. Both classes are Serializable, and
 * because StateData is a non-static inner class, each instance keeps a reference to its enclosing
 * bean.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class LessonShareStateBean  extends SuperBean implements Serializable {


    StateData data;

    public StateData getData() {
        return data;
    }

    public void setData(StateData data) {
        this.data = data;
    }

    public class StateData implements Serializable {
        int shareType;

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
