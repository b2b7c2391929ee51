/*
 * Called by SuperAdapter's load-more row each time that row is bound.
 */
package com.fenvolio.im.v3.adapter.supers;

public interface LoadMoreListener {
    void onLoadMore();
}
