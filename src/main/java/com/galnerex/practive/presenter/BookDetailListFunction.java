package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfoDetail;
import com.ixnevel.corelib.entity.BaseEntity;

import g.a.e.o;

import java.util.List;

/**
 * Stateless unwrapper for the version request; passes a null data list straight on.
 */
final class BookDetailListFunction implements o<BaseEntity<List<TextBookSelectInfoDetail>>, List<TextBookSelectInfoDetail>> {
	private static final BookDetailListFunction INSTANCE = new BookDetailListFunction();

	private BookDetailListFunction() {
	}

	/**
	 * Returns the raw type so it fits the map call on the version request.
	 */
	public static o getInstance() {
		return INSTANCE;
	}

	@Override
	public List<TextBookSelectInfoDetail> apply(BaseEntity<List<TextBookSelectInfoDetail>> entity) throws Exception {
		return entity.data;
	}
}
