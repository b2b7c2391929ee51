/*
 * Stateless singleton mapper that returns the data list of a period response;
 * TextBookPresenter.loadAllPeriods maps each group's request through it before merging.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfo;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Function;

import java.util.List;

final class BookListFunction implements Function<BaseEntity<List<TextBookSelectInfo>>, List<TextBookSelectInfo>> {
	private static final BookListFunction INSTANCE = new BookListFunction();

	private BookListFunction() {
	}

	/**
	 * Raw return type lets map accept it without a cast.
	 */
	public static Function getInstance() {
		return INSTANCE;
	}

	@Override
	public List<TextBookSelectInfo> apply(BaseEntity<List<TextBookSelectInfo>> entity) throws Exception {
	    return entity.data;
	}
}
