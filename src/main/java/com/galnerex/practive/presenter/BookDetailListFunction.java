/*
 * Stateless singleton mapper that unwraps the data list from a version-detail response;
 * TextBookPresenter.loadVersionInfo applies it with map, so VersionInfoObserver receives the bare
 * list.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfoDetail;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Function;

import java.util.List;

final class BookDetailListFunction implements Function<BaseEntity<List<TextBookSelectInfoDetail>>, List<TextBookSelectInfoDetail>> {
	private static final BookDetailListFunction INSTANCE = new BookDetailListFunction();

	private BookDetailListFunction() {
	}

	/**
	 * Returns the raw Function type, so map accepts it without a cast, unchecked.
	 */
	public static Function getInstance() {
		return INSTANCE;
	}

	@Override
	public List<TextBookSelectInfoDetail> apply(BaseEntity<List<TextBookSelectInfoDetail>> entity) throws Exception {
		return entity.data;
	}
}
