package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfo;
import com.ixnevel.corelib.entity.BaseEntity;

import g.a.e.o;

import java.util.List;

/**
 * Stateless unwrapper shared through one instance; passes a null data list straight on.
 */
final class BookListFunction implements o<BaseEntity<List<TextBookSelectInfo>>, List<TextBookSelectInfo>> {
	private static final BookListFunction INSTANCE = new BookListFunction();

	private BookListFunction() {
	}

	/**
	 * Returns the raw type so it fits the map call on the period request.
	 */
	public static o getInstance() {
		return INSTANCE;
	}

	@Override
	public List<TextBookSelectInfo> apply(BaseEntity<List<TextBookSelectInfo>> entity) throws Exception {
	    return entity.data;
	}
}
