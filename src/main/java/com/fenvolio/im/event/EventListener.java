/*
 * Receives each Event dispatched for a type it was registered under.
 */
package com.fenvolio.im.event;

public interface EventListener {
    void onEvent(Event event);
}
