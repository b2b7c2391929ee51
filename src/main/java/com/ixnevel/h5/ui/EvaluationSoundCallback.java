/*
 * Receives the sound engine's evaluation events for an H5 fragment and forwards only two of them:
 * a result JSON goes to the fragment's evaluation-result method, and an end with a nonzero code
 * reports code 1 with an empty message. The ready, error, recording, stop and volume events do
 * nothing.
 */
package com.ixnevel.h5.ui;

import com.constraint.ResultBody;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;

import org.json.JSONObject;

class EvaluationSoundCallback implements XSSoundEngineHelper.XSSoundCallBack {
	final H5Fragment fragment;

	EvaluationSoundCallback(H5Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReady() {

	}

	@Override
	public void onError(int errorCode, String message) {

	}

	@Override
	public void onEnd(ResultBody result) {
		// A code of 0 counts as success and sends nothing from this method.
		if (result.getCode() != 0) {
			fragment.responseH5Result(1, "");
		}
	}

	@Override
	public void onRecordingBuffer(byte[] data, int size) {

	}

	@Override
	public void onRecordStop() {

	}

	@Override
	public void onResult(JSONObject result) {
		fragment.responseH5EvaluationResult(result);
	}

	@Override
	public void onStartRecord() {

	}

	@Override
	public void onUpdateVolume(int volume) {

	}
}
