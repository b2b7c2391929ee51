package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfo;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfoDetail;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Caches the fetched versions on the period item so the next tap shows them without a request.
 */
class VersionInfoObserver extends XSObserver<List<TextBookSelectInfoDetail>> {
	final TextBookPresenter presenter;
	final TextBookSelectInfo info;

	VersionInfoObserver(TextBookPresenter presenter, TextBookSelectInfo info) {
		this.presenter = presenter;
		this.info = info;
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onNext(List<TextBookSelectInfoDetail> list) {
		info.setTextBookSelectInfoDetails(list);
		presenter.showVersionDetails(list);
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		// No versions are shown, so the next tap may ask again.
		presenter.loading = false;
	}

	@Override
	public void onComplete() {
		// loading stays true after a success; only refresh clears it.
		presenter.hideLoading();
	}
}
