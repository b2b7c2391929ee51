/*
 * Runnable that scrolls the NormalTask's reply list back to its first row, position 0.
 */
package com.fenvolio.im.v2.task;

class ScrollToTopRunnable implements Runnable {
    final NormalTask normalTask;

    ScrollToTopRunnable(NormalTask normalTask){
        this.normalTask = normalTask;
    }

    @Override
	public void run(){
		this.normalTask.replyList.setSelection(0);
	}
}
