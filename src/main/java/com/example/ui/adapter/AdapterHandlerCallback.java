/*
 * Handler callback that, on a message whose what is 1, calls notifyDataChangedAfterLoadMore(true)
 * on the adapter it was built with.
 */
package com.example.ui.adapter;

import android.os.Handler;
import android.os.Message;

class AdapterHandlerCallback implements Handler.Callback{
    final RefreshAppAdapter adapter;

    AdapterHandlerCallback(RefreshAppAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what == 1){
            adapter.notifyDataChangedAfterLoadMore(true);
        }
        return true;
    }
}
