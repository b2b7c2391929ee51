/*
 * Turns loaded textbook details into the flat row list passed to
 * ChooseTextBookPresenter.showTextBookList. The chosen-book header always comes first. In sync
 * mode it is followed by the question-type section, a wrapper holding three practice icons and the
 * book info, and the unit section header. Each unit then becomes one unit row whose children are
 * its lessons.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.network.error.XSNetWorkException;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookDetail;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookInfo;
import com.galnerex.practive.R;
import com.galnerex.practive.adapter.TextBookWrapper;
import com.galnerex.practive.adapter.delegate.PracticeDetailItem;
import com.galnerex.practive.adapter.delegate.PracticeUnitItem;
import com.galnerex.practive.adapter.delegate.SectionItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class TextBookDetailObserver extends XSObserver<List<TextBookDetail>> {
	final ChooseTextBookPresenter presenter;
	final TextBookInfo info;

	TextBookDetailObserver(ChooseTextBookPresenter presenter, TextBookInfo info) {
		this.presenter = presenter;
		this.info = info;
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onNext(List<TextBookDetail> textBookDetails) {
		final ArrayList<Object> items = new ArrayList<>();
		items.add(presenter.chosenEntity);
		if (presenter.isSync) {
			items.add(SectionItem.create("按题型训练", R.color.white));
			items.add(new TextBookWrapper(R.mipmap.practice_word, R.mipmap.practice_sent,
					R.mipmap.practice_pred, info));
			items.add(SectionItem.create("按单元训练", R.color.color_f9f9f9));
		}

		int position = 0;
		for (TextBookDetail bean : textBookDetails) {
			// position is 1-based and counts units: with three units the rows get 1, 2 and 3, and
			// every lesson child shares its unit's number.
			position++;
			final String unitName = bean.getUnit_name();
			final List<TextBookDetail.LessonsBean> lessons = bean.getLessons();
			final List<PracticeDetailItem> children = new ArrayList<>();
			for (TextBookDetail.LessonsBean lesson : lessons) {
				final PracticeDetailItem childItem = new PracticeDetailItem();
				childItem.book = bean;
				childItem.lesson = lesson;
				childItem.position = position;
				// For version name V, content name C and unit U this gives "V C-U".
				childItem.sectionName = info.getVersion_name() + " " + info.getContent_name() + "-" + unitName;
				childItem.finished = true;
				children.add(childItem);
			}
			final PracticeUnitItem item = PracticeUnitItem.createWithPrimaryHandler(unitName, children, false, presenter, position);
			items.add(item);
		}
		presenter.showTextBookList(items);
	}

	@Override
	public void onError(Throwable e) {
		// XSNetWorkException maps to the data-error view; any other failure maps to the
		// network-error view.
		if (e instanceof XSNetWorkException) {
			presenter.showDataError();
		} else {
			presenter.showNetworkError();
		}
	}

	@Override
	public void onComplete() {

	}
}
