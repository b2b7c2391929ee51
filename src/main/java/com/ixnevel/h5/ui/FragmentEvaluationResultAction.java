/*
 * Main-thread action that captures a fragment and an evaluation JSON object when created, then
 * forwards them to H5Fragment's static sender when the action runs.
 */
package com.ixnevel.h5.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

import org.json.JSONObject;

final class FragmentEvaluationResultAction implements UIThreadUtil.OnMainAction {
	private final H5Fragment fragment;
	private final JSONObject json;

	private FragmentEvaluationResultAction(H5Fragment fragment, JSONObject json) {
		this.fragment = fragment;
		this.json = json;
	}

	/**
	 * The JSON reference is kept as given, so changes made to that object before the action runs
	 * are what gets sent.
	 */
	public static UIThreadUtil.OnMainAction create(H5Fragment fragment, JSONObject json) {
		return new FragmentEvaluationResultAction(fragment, json);
	}

	@Override
	public void action() {
		H5Fragment.sendEvaluationResult(fragment, json);
	}
}
