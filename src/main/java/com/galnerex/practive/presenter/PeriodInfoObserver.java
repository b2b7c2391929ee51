/*
 * Collects the period lists that TextBookPresenter.loadAllPeriods fetches, one onNext per group
 * request, and attaches each list to its group. onComplete shows the empty view if any group still
 * lacks options. Otherwise it expands the selected group's options into the presenter's items and
 * shows them.
 */
package com.galnerex.practive.presenter;

import android.text.TextUtils;

import com.example.ui.util.CollectionUtil;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfo;
import com.galnerex.practive.adapter.delegate.TextBookSelectItem;

import io.reactivex.disposables.Disposable;

import java.util.List;

class PeriodInfoObserver extends XSObserver<List<TextBookSelectInfo>> {
	final TextBookPresenter presenter;

	PeriodInfoObserver(TextBookPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onNext(List<TextBookSelectInfo> infos) {
		if (CollectionUtil.isNotEmpty(infos)) {
			// All entries of one response are taken to share a period, so the first one identifies
			// the owning group; an empty list is ignored.
			final TextBookSelectInfo selectInfo = infos.get(0);
			final String period = selectInfo.getPeriod();
			for (TextBookSelectItem group : presenter.groups) {
				final String bookId = String.valueOf(group.bookId);
				if (TextUtils.equals(bookId, period)) {
					group.selectInfos = infos;
					break;
				}
			}
		}
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onComplete() {
		boolean empty = false;
		for (TextBookSelectItem group : presenter.groups) {
			if (!CollectionUtil.isNotEmpty(group.selectInfos)) {
				empty = true;
				break;
			}
		}
		if (empty) {
			presenter.showRetryView();
		} else {
			final int expandIndex = presenter.findExpandedIndex();
			if (expandIndex != -1) {
				final Object o = presenter.items.get(expandIndex);
				if (o instanceof TextBookSelectItem) {
					// Only the first expansion inserts options; once selectedGroup is set, a later
					// completion leaves items unchanged instead of adding the options twice.
					if (presenter.selectedGroup == null) {
						presenter.selectedGroup = (TextBookSelectItem) o;
						if (presenter.items.size() > expandIndex + 1) {
							presenter.items.addAll(expandIndex + 1, presenter.selectedGroup.selectInfos);
						} else {
							presenter.items.addAll(presenter.selectedGroup.selectInfos);
						}
					}
				}
			}
			presenter.showPeriodItems(presenter.items);
		}
		// Runs on both branches; after onError, onComplete is not called, so only showErrorView
		// reacts to a failure.
		presenter.notifyViewUpdated();
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		presenter.showErrorView();
	}
}
