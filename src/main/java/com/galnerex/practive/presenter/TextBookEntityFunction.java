/*
 * Untyped singleton mapper that returns the data field of any BaseEntity; input of another type
 * fails with a ClassCastException inside the stream.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Function;

final class TextBookEntityFunction implements Function {
	private static final TextBookEntityFunction INSTANCE = new TextBookEntityFunction();

	private TextBookEntityFunction() { }

	public static Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object entity) throws Exception {
		return ((BaseEntity) entity).data;
	}

}
