package com.galnerex.practive.presenter;

import com.ixnevel.corelib.entity.BaseEntity;

import g.a.e.o;

/**
 * Raw-typed unwrapper; the cast fails if the stream item is not a BaseEntity.
 */
final class TextBookEntityFunction implements o {
	private static final TextBookEntityFunction INSTANCE = new TextBookEntityFunction();

	private TextBookEntityFunction() { }

	public static o getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object entity) throws Exception {
		return ((BaseEntity) entity).data;
	}

}
