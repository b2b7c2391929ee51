/*
 * Drives the textbook selection screen: bindData stores the groups and the current book, then
 * loadAllPeriods fetches every group's period options and PeriodInfoObserver fills them in. All
 * rows live in one shared items list, where an expanded group's options sit directly after its
 * row. Choosing an option loads its version details, which are cached on the option, and
 * setUseVersion submits the choice. View calls are skipped while no view is attached.
 */
package com.galnerex.practive.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.example.ui.util.CollectionUtil;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookInfo;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfo;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfoDetail;
import com.galnerex.practive.adapter.delegate.TextBookSelectItem;
import com.galnerex.practive.ui.select.ChooseTextBookView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TextBookPresenter extends XSCommonPresenter<ChooseTextBookView> {

	/**
	 * The book the user is currently on; isCurrentBook and isCurrentVersion compare against it and
	 * return false while it is null.
	 */
	private TextBookInfo textBookInfo;
	/**
	 * Set only by bindData; loadAllPeriods iterates it, so reloadPeriods must not run before
	 * bindData.
	 */
	List<TextBookSelectItem> groups;
	/**
	 * isLoading and isFetching both return this; VersionInfoObserver clears it on error.
	 */
	boolean loading;

	/**
	 * 当前选中的组
	 */
	TextBookSelectItem selectedGroup;
	/**
	 * Returned as-is by toggleGroup and passed to the view, so callers hold the same instance that
	 * the presenter and PeriodInfoObserver keep editing.
	 */
	List<Object> items = new ArrayList<>();

	final void notifyViewUpdated() {
		if (isAttached()) {
			mUIOption.onRefreshFinished();
		}
	}

	private void showLoading() {
		if (isAttached()) {
			mUIOption.showLoadingDialog();
		}
	}

	final void notifyVersionChanged() {
		if (isAttached()) {
			mUIOption.finishPage();
		}
	}

	/**
	 * 查找展开的位置
	 *
	 * @return 若不为-1 则说明有展开的项
	 */
	final int findExpandedIndex() {
		final int size = items.size();
		int index;
		for (index = 0; index < size; ++index) {
			final Object o = items.get(index);
			if (o instanceof TextBookSelectItem) {
				final TextBookSelectItem item = (TextBookSelectItem) o;
				if (item.selected)
					return index;
			}
		}
		return -1;
	}


	private void showGroup(TextBookSelectItem item) {
		if (isAttached()) {
			mUIOption.onItemSelected(item);
		}
	}

	private void loadAllPeriods() {
		final List<Observable<List<TextBookSelectInfo>>> list = new ArrayList<>();
		for (TextBookSelectItem group : groups) {
			Observable<List<TextBookSelectInfo>> netWorkCall = Api.instance()
					.getPracticeService()
					.getTextBookPeriodInfo(String.valueOf(group.bookId))
					.map(BookListFunction.getInstance());
			list.add(netWorkCall);
		}
		// merge subscribes to all requests at once and forwards each group's list as it arrives,
		// in no fixed order; one failed request ends the stream in onError.
		Observable.merge(list).subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new PeriodInfoObserver(this));
	}

	/**
	 * Retry and error cases both show the same empty view.
	 */
	final void showRetryView() {
		if (isAttached()) {
			mUIOption.showEmpty();
		}
	}

	final void showErrorView() {
		if (isAttached()) {
			mUIOption.showEmpty();
		}
	}

	final void hideLoading() {
		if (isAttached()) {
			mUIOption.dismissLoadingDialog();
		}
	}

	public boolean isLoading() {
		return loading;
	}

	public void reloadPeriods() {
		loadAllPeriods();
	}

	@Nullable
	public TextBookInfo getTextBookInfo() {
		return textBookInfo;
	}

	void showVersionDetails(List<TextBookSelectInfoDetail> list) {
		if (isAttached()) {
			mUIOption.showGridList(list);
		}
	}

	public void bindData(List<TextBookSelectItem> groups, TextBookInfo textBookInfo) {
		this.textBookInfo = textBookInfo;
		this.groups = groups;
		items.addAll(groups);
		loadAllPeriods();
	}

	/**
	 * The periods must match, and the option's id is compared with the book's version id.
	 */
	public boolean isCurrentBook(TextBookSelectInfo info) {
		return textBookInfo != null && TextUtils.equals(info.getPeriod(), textBookInfo.getPeriod()) && TextUtils.equals(info.getId(), textBookInfo.getVersion_id());
	}

	void showPeriodItems(List<Object> items) {
		if (isAttached()) {
			mUIOption.showTextBookList(items);
		}
	}

	public boolean isFetching() {
		return loading;
	}

	public boolean isCurrentVersion(TextBookSelectInfoDetail item) {
		final String period = item.getPeriod();
		final String version_id = item.getVersion_id();
		final String book_id = item.getId();
		return textBookInfo != null && TextUtils.equals(period, textBookInfo.getPeriod()) && TextUtils.equals(version_id, textBookInfo.getVersion_id()) && TextUtils.equals(book_id, textBookInfo.getBook_id());
	}

	/**
	 * Example: items [G1, a, b, G2] with G1 expanded; toggling G2 removes a and b, unselects G1,
	 * finds G2 at index 1 and, since size 2 is not above 2, appends its options to give [G1, G2,
	 * c, d]. A collapsed group still becomes selectedGroup.
	 */
	public List<Object> toggleGroup(TextBookSelectItem group) {
		if (selectedGroup != null && selectedGroup != group) {
			items.removeAll(selectedGroup.selectInfos);
			selectedGroup.selected = false;
		}
		if (group.selected) {
			// has selected
			items.removeAll(group.selectInfos);
			group.selected = false;
		} else {
			group.selected = true;
			int indexOf = items.indexOf(group);
			if (items.size() > indexOf + 1) {
				items.addAll(indexOf + 1, group.selectInfos);
			} else {
				items.addAll(group.selectInfos);
			}
		}
		selectedGroup = group;
		return items;
	}

	/**
	 * Call this before toggleGroup, which overwrites selectedGroup; it returns null when current
	 * is already the selected group.
	 */
	public TextBookSelectItem getPreviousGroup(TextBookSelectItem current) {
		return selectedGroup != current ? selectedGroup : null;
	}

	/**
	 * loading blocks further requests until refresh or a failed request, including when cached
	 * details are shown.
	 */
	public void loadVersionInfo(TextBookSelectInfo info) {
		if (loading) {
			return;
		}
		loading = true;
		List<TextBookSelectInfoDetail> textBookSelectInfoDetails = info.getTextBookSelectInfoDetails();
		// VersionInfoObserver stores fetched details on the option, so a later tap on the same
		// option is served from here.
		if (CollectionUtil.isNotEmpty(textBookSelectInfoDetails)) {
			showVersionDetails(textBookSelectInfoDetails);
			return;
		}
		showLoading();
		Api.instance().getPracticeService()
				.getTextBookVersionInfo(info.getPeriod(), info.getId())
				.map(BookDetailListFunction.getInstance())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new VersionInfoObserver(this, info));
	}

	private void showDialog(TextBookSelectInfoDetail item, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2) {
		if (isAttached()) {
			mUIOption.showConfirmDialog(item, listener, listener2);
		}
	}

	/**
	 * Clearing loading re-enables loadVersionInfo before the normal row list is shown again.
	 */
	public void refresh() {
		loading = false;
		showVersionItems(items);
	}

	private void showVersionItems(List<Object> items) {
		if (isAttached()) {
			mUIOption.showNormalList(items);
		}
	}

	public void showVersionDialog(TextBookSelectInfoDetail item, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2) {
		showDialog(item, listener, listener2);
	}

	public void setUseVersion(TextBookSelectInfoDetail changed, DialogInterface.OnClickListener listener) {
		showLoading();
		// Sends the chosen option's period, version id and book id; SetVersionObserver finishes
		// the page on success or calls listener on failure.
		Api.instance().getPracticeService()
				.setUseTextBookVersion("", changed.getPeriod(), changed.getVersion_id(), changed.getId())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new SetVersionObserver(this, listener));
	}
}
