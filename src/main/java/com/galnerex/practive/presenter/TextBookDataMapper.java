/*
 * Mapper that returns the data field of a textbook-detail response, turning a BaseEntity-wrapped
 * list into the plain List<TextBookDetail> type that TextBookDetailObserver accepts.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.network.service.practice.entity.TextBookDetail;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Function;

import java.util.List;

class TextBookDataMapper implements Function<BaseEntity<List<TextBookDetail>>, List<TextBookDetail>> {
	final ChooseTextBookPresenter presenter;

	TextBookDataMapper(ChooseTextBookPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public List<TextBookDetail> apply(BaseEntity<List<TextBookDetail>> entity) throws Exception {
		return entity.data;
	}
}
