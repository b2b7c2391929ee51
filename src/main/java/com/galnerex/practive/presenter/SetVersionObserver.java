/*
 * Handles the reply to TextBookPresenter.setUseVersion: on success it broadcasts event 50111 on
 * the event bus, hides the loading dialog and asks the view to finish the page.
 */
package com.galnerex.practive.presenter;

import android.content.DialogInterface;

import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.disposables.Disposable;

class SetVersionObserver extends XSObserver<BaseEntity<Boolean>> {
	final TextBookPresenter presenter;
	final DialogInterface.OnClickListener listener;

	SetVersionObserver(TextBookPresenter presenter, DialogInterface.OnClickListener listener) {
		this.presenter = presenter;
		this.listener = listener;
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		presenter.hideLoading();
		// On failure the caller's listener runs with no dialog and -1, the value of
		// DialogInterface.BUTTON_POSITIVE.
		listener.onClick(null, -1);
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onNext(BaseEntity<Boolean> entity) {
		EventBusManager.getInstance().post(new EventBusManager.MessageEvent(50111));
		presenter.hideLoading();
		presenter.notifyVersionChanged();
	}

	@Override
	public void onComplete() {
	}
}
