/*
 * Runnable that ChatRecordLoader posts after a reload. Selecting the adapter's count moves the
 * list to its last row.
 */
package com.fenvolio.im.frame.chat.history;

/**
 * 在加载完聊天记录后，滚动会底部
 */
class ScrollToBottomTask implements Runnable {

    final ChatRecordLoader loader;

    ScrollToBottomTask(ChatRecordLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // 在加载完聊天记录后，滚动会底部
        loader.listView.setSelection(loader.adapter.getCount());
    }
}
