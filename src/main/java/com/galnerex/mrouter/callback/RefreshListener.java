/*
 * RefreshDispatcher keeps pages that implement this; onRefresh takes no arguments.
 */
package com.galnerex.mrouter.callback;

/**
 * A page that reloads its data from the start.
 */
public interface RefreshListener {
    void onRefresh();
}
