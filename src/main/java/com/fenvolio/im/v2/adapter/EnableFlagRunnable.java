package com.fenvolio.im.v2.adapter;

/**
 * Allows the next like on the host adapter again when run.
 */
class EnableFlagRunnable implements Runnable {
	final ReplyListAdapter host;

	EnableFlagRunnable(ReplyListAdapter adapter){
		host = adapter;
	}

	@Override
	public void run() {
		host.canPrise = true;
	}
}
