package com.fenvolio.im.v2.adapter;

/**
 * Re-enables the host adapter by setting its enabled flag when run.
 */
class EnableFlagRunnable implements Runnable {
	final ReplyListAdapter host;

	EnableFlagRunnable(ReplyListAdapter adapter){
		host = adapter;
	}

	@Override
	public void run() {
		host.enabled = true;
	}
}
