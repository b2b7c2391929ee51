/*
 * Carries one message on EventBus2: an integer type that selects which listeners receive it, an
 * untyped data payload, and a boolean flag that listeners can read or set.
 */
package com.fenvolio.im.event;

public class Event {
    private int type;
    private Object data;              //数据
    private boolean flagged;

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public Event() {
    }


    public Event(int type) {
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
