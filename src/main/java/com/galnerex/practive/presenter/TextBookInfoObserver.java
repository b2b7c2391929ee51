/*
 * Receives the current textbook info for ChooseTextBookPresenter and stores it together with a
 * header entity built from the presenter's sync settings. It then requests the book's details when
 * the info has an id and the view is attached; a failure shows the data-error view.
 */
package com.galnerex.practive.presenter;

import android.text.TextUtils;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookInfo;
import com.galnerex.practive.adapter.delegate.ChooseTextBookEntity;

import io.reactivex.disposables.Disposable;

class TextBookInfoObserver extends XSObserver<TextBookInfo> {
	final ChooseTextBookPresenter presenter;

	TextBookInfoObserver(ChooseTextBookPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onNext(TextBookInfo info) {
		presenter.textBookInfo = info;
		// Set before loadTextBookDetail, because TextBookDetailObserver puts chosenEntity at the
		// head of its row list.
		presenter.chosenEntity = new ChooseTextBookEntity();
		presenter.chosenEntity.textBookInfo = info;
		presenter.chosenEntity.state = presenter.syncType;
		presenter.chosenEntity.selected = presenter.isSync;

		if (TextUtils.isEmpty(info.getId())) {
			presenter.showNetworkError();
		} else if (presenter.isAttached()) {
			presenter.loadTextBookDetail(info);
		}
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		presenter.showDataError();
	}

	@Override
	public void onComplete() {

	}
}
