/*
 * Builds the view tree for one test-paper page at a time inside a host FrameLayout, choosing a
 * layout from the entity's category, categoryFlag, stitleType and pageFlag codes.
 * createBaseViewForType is the entry point. It looks up the entity by position, clears the host
 * through addRootView or addSlideRootView (except on the appending path for category 174), and
 * passes the entity and container to a builder that inflates title, text, picture, choice,
 * read-aloud or answer-input views. Most builders set view ids parsed from entity ids and then
 * notify the optional TPViewControllerCallback with the entity and container. Typed answers are
 * written back into the entity objects, and loaded images are resized to fit the screen width.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.example.ui.util.DensityUtil2;
import com.example.ui.util.DeviceUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ixnevel.corelib.utils.ImageLoaderUtils;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.entity.v0.blanks.BlanksEntity;
import com.ixnevel.mockexam.entity.v0.blanks.BlanksItemEntity;
import com.ixnevel.mockexam.entity.v0.choice.ChoiceEntity;
import com.ixnevel.mockexam.entity.v0.choice.ChoiceItemEntity;
import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;
import com.ixnevel.mockexam.widget.FillInTheBlanksView;
import com.ixnevel.mockexam.widget.ListeningChoiceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no page state besides the constructor arguments and the callback; each
 * createBaseViewForType call rebuilds the page from the entity at that position.
 */
public class TPViewController {
	private Context mContext;
	/**
	 * Indexed by position in createBaseViewForType; the initializer is replaced by the
	 * constructor's list, whose reference is kept rather than copied, so later changes to that
	 * list are seen here.
	 */
	private List<TestPaperEntity> mFinalTestPaperLists = new ArrayList<>();
	/**
	 * Host container; addRootView and addSlideRootView clear it before inflating, so it holds only
	 * the current page, and the category 174 append path looks up item_list and nsv_root inside
	 * it.
	 */
	private FrameLayout mCoreLayout;
	/**
	 * Optional; every builder checks it for null before calling, so leaving it unset only skips
	 * notification.
	 */
	private TPViewControllerCallback mTPViewControllerCallback;

	/**
	 * No views are built here; nothing appears until createBaseViewForType is called.
	 */
	public TPViewController(Context context, FrameLayout coreLayout, List<TestPaperEntity> finalTestPaperLists) {
		this.mContext = context;
		this.mCoreLayout = coreLayout;
		this.mFinalTestPaperLists = finalTestPaperLists;
	}

	///////////////////////////////////////////////////////////////////////////
	// private
	///////////////////////////////////////////////////////////////////////////

	/**
	 * 全角转换为半角
	 */
	private String ToDBC(String input) {
		// Works on a char copy: U+3000 becomes an ASCII space, and each char from 65281 to 65374
		// is shifted down by 65248, so 65281 becomes 33 ('!') and 65313 becomes 65 ('A'); all
		// other chars pass through unchanged.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			// Both bounds are exclusive, so 65280 and 65375 themselves are left as they are.
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	/**
	 * Appends a picture frame for the entity's pic or picUrl; when neither is set, the inflated
	 * frame is dropped and root is unchanged.
	 */
	private void addPicView(ViewGroup root, TestPaperEntity questionEntity) {
		if (questionEntity == null) {
			return;
		}
		FrameLayout picFrameLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_mm_item_image, null);
		SimpleDraweeView picSimpleDraweeView = (SimpleDraweeView) picFrameLayout.findViewById(R.id.paper_pic);
		if (null == picSimpleDraweeView) {
			return;
		}

		String iconUrl = getPicUrl(questionEntity);
		if (!TextUtils.isEmpty(iconUrl)) {
			picSimpleDraweeView.setVisibility(View.VISIBLE);
			ImageLoaderUtils.loadImage(picSimpleDraweeView, iconUrl);
			// Target width is display width minus 40dp; for example, a 1080px screen where 40dp is
			// 120px gives 960px, and setControllerListener derives the height from that.
			setControllerListener(picSimpleDraweeView, iconUrl, DeviceUtil.getDisplayWidth(mContext) - DensityUtil2.dp2px(mContext, 40.0F));
			root.addView(picFrameLayout);
		}
	}

	/**
	 * Clears the host and returns the whole inflated layout as the container, so builders add
	 * views directly into it.
	 */
	private ViewGroup addRootView() {
		mCoreLayout.removeAllViews();
		ViewGroup rootLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_core_oral_language, null);
		mCoreLayout.addView(rootLayout);
		return rootLayout;
	}

	/**
	 * Clears the host and returns the item_list child of the inflated layout rather than the
	 * layout itself; the category 174 append path later relies on this item_list still being
	 * inside mCoreLayout.
	 */
	private ViewGroup addSlideRootView() {
		mCoreLayout.removeAllViews();
		ViewGroup rootLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_core_choice, null);
		ViewGroup itemListLayout = (ViewGroup) rootLayout.findViewById(R.id.item_list);
		mCoreLayout.addView(rootLayout);
		return itemListLayout;
	}

	/**
	 * 填空题
	 */
	private View createBlanksView(BlanksEntity item) {
		// Fills the widget from a freshly built entity with an empty image URL and three blank
		// BlanksItemEntity items, then gives it 16dp margins on left, top and right and none at
		// the bottom.
		BlanksEntity entity = new BlanksEntity();
		entity.iconUrl = "";
		List<BlanksItemEntity> itemEntityList = new ArrayList<>();
		itemEntityList.add(new BlanksItemEntity());
		itemEntityList.add(new BlanksItemEntity());
		itemEntityList.add(new BlanksItemEntity());
		entity.blanksItems = itemEntityList;
		FillInTheBlanksView blanksView = new FillInTheBlanksView(mContext);
		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int dimension = DensityUtil2.dp2px(mContext, 16.0F);
		layoutParams.setMargins(dimension, dimension, dimension, 0);
		blanksView.setLayoutParams(layoutParams);
		blanksView.udpateView(entity);
		return blanksView;
	}

	/**
	 * 正常题型cell
	 */
	private View createCellView(final TestPaperEntity entity) {
		// The title view is always hidden, so only paper_content carries text; with a null entity
		// or empty astring, the empty cell is returned without an id.
		FrameLayout instruction_test_pager = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_title, null);
		TextView paper_title = (TextView) instruction_test_pager.findViewById(R.id.paper_title);
		TextView text = (TextView) instruction_test_pager.findViewById(R.id.paper_content);
		paper_title.setVisibility(View.GONE);
		if (entity == null) {
			return instruction_test_pager;
		}
		if (TextUtils.isEmpty(entity.astring)) {
			return instruction_test_pager;
		}
		// display 1 shows astring as HTML; any other value shows flag instead, and an empty flag
		// leaves the content blank.
		if (entity.display == 1) {
			// Only for categoryFlag 1607691 is the text passed through ToDBC before HTML parsing
			// and given an explicit typeface: the asset font when stitleType is 5, the default
			// otherwise.
			if (entity.categoryFlag == 1607691) {
				if (entity.stitleType == 5) {
					text.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/segoeui.ttf"));
				} else {
					text.setTypeface(Typeface.DEFAULT);
				}
				text.setText(Html.fromHtml(ToDBC(entity.astring).trim()));
			} else {
				text.setText(Html.fromHtml(entity.astring.trim()));
			}
		} else {
			if (!TextUtils.isEmpty(entity.flag)) {
				text.setText(Html.fromHtml(entity.flag.trim()));
			}
		}
		// entity.id must parse as an int or parseInt throws NumberFormatException; the number
		// becomes the content view's id, so findViewById with it reaches this view inside root.
		text.setId(Integer.parseInt(entity.id));
		return instruction_test_pager;
	}

	/**
	 * 普通选择题
	 */
	private View createChoiceView(ChoiceEntity entity, boolean isSort) {
		// The choice widget is wrapped in a plain LinearLayout, so its 8dp left, top and right
		// margins apply inside that wrapper; the widget, not the wrapper, carries the entity id.
		LinearLayout linearLayout = new LinearLayout(mContext);
		ListeningChoiceView listeningChoiceView = new ListeningChoiceView(mContext);
		linearLayout.addView(listeningChoiceView);
		listeningChoiceView.setId(Integer.parseInt(entity.id));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int dimension = DensityUtil2.dp2px(mContext, 8.0F);
		layoutParams.setMargins(dimension, dimension, dimension, 0);
		listeningChoiceView.setLayoutParams(layoutParams);
		// isSort selects updateViewSort, otherwise udpateView; both receive the same ChoiceEntity.
		if (isSort) {
			listeningChoiceView.updateViewSort(entity);
		} else {
			listeningChoiceView.udpateView(entity);
		}
		return linearLayout;
	}

	private void createChoiceViewFor106(TestPaperEntity testPaperEntity, ViewGroup root) {
		// stitleType 21 treats the entity as a group in which each child becomes its own
		// ChoiceEntity whose options are that child's children; any other stitleType makes the
		// entity a single question whose children are its options.
		if (testPaperEntity.stitleType == 21) {
			List<TestPaperEntity> tempChilds = testPaperEntity.child;
			root.addView(createDescriptionView(testPaperEntity.description));
			View smallDes = createSmallDescriptionView(testPaperEntity.astring);
			if (null != smallDes) {
				root.addView(smallDes);
			}
			// A null child list returns after the headers, before any choice views are added and
			// before the callback runs.
			if (null == tempChilds) {
				return;
			}

			if (tempChilds.size() > 0) {
				// The group picture comes from the first child's description entity, not from the
				// group entity; addPicView returns without change if that description is null.
				addPicView(root, tempChilds.get(0).description);
			}
			boolean isSort = false;
			for (int i = 0; i < tempChilds.size(); i++) {
				TestPaperEntity item = tempChilds.get(i);
				ChoiceEntity entity = new ChoiceEntity();
				entity.id = item.id;
				entity.title = item.astring;
				List<TestPaperEntity> childs = item.child;
				List<ChoiceItemEntity> list = new ArrayList<>();
				// Each option copies its text through getName and its picture URL through
				// getPicUrl; isSort is reassigned per option, so the value passed to
				// createChoiceView is the one from the last option.
				for (int j = 0; j < childs.size(); j++) {
					TestPaperEntity child = childs.get(j);
					ChoiceItemEntity itemEntity = new ChoiceItemEntity();
					itemEntity.name = getName(child);
					itemEntity.pic = getPicUrl(child);
					list.add(itemEntity);
					isSort = isOpenSortChoiceView(child);
				}
				entity.choiceItems = list;
				View choiceParentView = createChoiceView(entity, isSort);
				root.addView(choiceParentView);
			}
		} else {
			// Single-question path: description header, then a picture from the entity's own pic
			// or picUrl, then one choice view built from its children.
			root.addView(createDescriptionView(testPaperEntity.description));
			addPicView(root, testPaperEntity);
			ChoiceEntity entity = new ChoiceEntity();
			entity.id = testPaperEntity.id;
			entity.title = testPaperEntity.astring;
			List<TestPaperEntity> childs = testPaperEntity.child;
			List<ChoiceItemEntity> list = new ArrayList<>();
			boolean isSort = false;
			for (int i = 0; i < childs.size(); i++) {
				TestPaperEntity child = childs.get(i);
				ChoiceItemEntity item = new ChoiceItemEntity();
				item.name = getName(child);
				item.pic = getPicUrl(child);
				list.add(item);
				isSort = isOpenSortChoiceView(child);
			}
			entity.choiceItems = list;
			View choiceParentView = createChoiceView(entity, isSort);
			root.addView(choiceParentView);
		}
		// Runs after every view of the page has been added, so the callback sees the complete
		// container.
		if (null != this.mTPViewControllerCallback) {
			this.mTPViewControllerCallback.tpViewController(testPaperEntity, root);
		}
	}

	private View createDescriptionView(TestPaperEntity entity) {
		// Returns null for a null entity; otherwise the title comes from sectionStr.astring when
		// sectionStr is set and the content from the entity's astring, both trimmed.
		if (null == entity) {
			return null;
		}
		FrameLayout instruction_test_pager = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_title, null);
		TextView text_paper_title = (TextView) instruction_test_pager.findViewById(R.id.paper_title);
		TextView text = (TextView) instruction_test_pager.findViewById(R.id.paper_content);
		TestPaperEntity testPaperEntity = entity.sectionStr;
		if (null != testPaperEntity) {
			text_paper_title.setText(testPaperEntity.astring.trim());
		}
		text.setText(entity.astring.trim());
		return instruction_test_pager;
	}

	private View createDescriptionViewFor161(TestPaperEntity entity, List<TestPaperEntity> questionArray) {
		// entity supplies the title and its id; the entries of questionArray are joined into the
		// content, which takes the id of the first entry.
		FrameLayout instruction_test_pager = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_title, null);
		TextView text_paper_title = (TextView) instruction_test_pager.findViewById(R.id.paper_title);
		TextView text_paper_content = (TextView) instruction_test_pager.findViewById(R.id.paper_content);
		if (entity != null) {
			text_paper_title.setId(Integer.parseInt(entity.id));
			text_paper_title.setText(entity.astring.trim());
		}
		if (questionArray != null && questionArray.size() > 0) {
			text_paper_content.setId(Integer.parseInt(questionArray.get(0).id));
			String content = "";
			for (int i = 0; i < questionArray.size(); i++) {
				TestPaperEntity child = questionArray.get(i);
				// Empty entries add nothing, and each non-empty entry except the last adds a
				// newline, so ["A", "", "B"] gives "A\nB"; if the last entry is empty, a trailing
				// newline remains and the trim below removes it.
				content += TextUtils.isEmpty(child.astring) ? "" : child.astring + (questionArray.size() - 1 == i ? "" : "\n");
			}
			text_paper_content.setText(content.trim());
		}
		return instruction_test_pager;
	}

	private View createDescriptionViewLang(TestPaperEntity entity) {
		// Title from astring and content from describeTitle; both must be non-null for trim.
		if (null == entity) {
			return null;
		}
		FrameLayout instruction_test_pager = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_title, null);
		TextView text_paper_title = (TextView) instruction_test_pager.findViewById(R.id.paper_title);
		TextView text = (TextView) instruction_test_pager.findViewById(R.id.paper_content);
		text_paper_title.setText(entity.astring.trim());
		text.setText(entity.describeTitle.trim());
		return instruction_test_pager;
	}

	private View createDescriptionViewNew(boolean isOpenInt, TestPaperEntity descriptionEntity) {
		// Reads three sub-entities of descriptionEntity: bigQuestion for the title, and
		// bigQuestionDes and bigQuestionDes2 for the content.
		if (null == descriptionEntity) {
			return null;
		}
		FrameLayout instruction_test_pager = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_title, null);
		TextView text_paper_title = (TextView) instruction_test_pager.findViewById(R.id.paper_title);
		TextView text = (TextView) instruction_test_pager.findViewById(R.id.paper_content);

		TestPaperEntity bigQuestionEntity = descriptionEntity.bigQuestion;
		TestPaperEntity bigQuestionDesEntity = descriptionEntity.bigQuestionDes;
		TestPaperEntity bigQuestionDes2Entity = descriptionEntity.bigQuestionDes2;

		// The whole frame is hidden when both bigQuestion and bigQuestionDes are null, even if
		// bigQuestionDes2 has text; the content below is still filled in.
		if (bigQuestionEntity == null && bigQuestionDesEntity == null) {
			instruction_test_pager.setVisibility(View.GONE);
		}
		if (bigQuestionEntity != null) {
			// With isOpenInt the title is flag, a space and the untrimmed astring; every call in
			// this class passes false, which gives the trimmed astring.
			text_paper_title.setText(isOpenInt ? bigQuestionEntity.flag + " " + bigQuestionEntity.astring : bigQuestionEntity.astring.trim());
		} else {
			text_paper_title.setVisibility(View.GONE);
		}

		String bigQuestionStr = "";
		if (bigQuestionDesEntity != null && !TextUtils.isEmpty(bigQuestionDesEntity.astring)) {
			bigQuestionStr = bigQuestionDesEntity.astring.trim();
		}
		// Des2 is appended after a newline even when Des is empty, so an absent Des and a Des2 of
		// "x" yield "\nx".
		if (bigQuestionDes2Entity != null && !TextUtils.isEmpty(bigQuestionDes2Entity.astring)) {
			bigQuestionStr += "\n" + bigQuestionDes2Entity.astring.trim();
		}
		// The content view is hidden only when both parts are empty.
		if (!TextUtils.isEmpty(bigQuestionStr)) {
			text.setText(bigQuestionStr);
		} else {
			text.setVisibility(View.GONE);
		}

		return instruction_test_pager;
	}

	/**
	 * 填空 英文输入
	 */
	private View createEditView(final TestPaperEntity entity) {
		FrameLayout instruction_test_pager = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_edit_text, null);
		TextView answer_num = (TextView) instruction_test_pager.findViewById(R.id.answer_num);
		final EditText answer_text = (EditText) instruction_test_pager.findViewById(R.id.answer_text);

		String astring = entity.astring;
		// split drops trailing empty strings, so "3###" gives ["3"] and the label shows 3, while
		// "###" gives an empty array, which the length check guards against.
		String[] arrayAns = astring.trim().split("#");
		if (arrayAns.length > 0) {
			answer_num.setText(arrayAns[0]);
			answer_num.setId(Integer.parseInt(entity.id));
		}

		// The frame's tag holds the EditText so the category 174 append path can find earlier
		// inputs among item_list's children and lock them.
		instruction_test_pager.setTag(answer_text);

		answer_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit overwrites entity.answer with the full current text, so the answer is
				// kept on the same entity object the caller passed in.
				entity.answer = s.toString();
			}
		});
		return instruction_test_pager;
	}

	private void createOralExpressionViewFor162(TestPaperEntity entity, ViewGroup root) {
		// Same sequence as createReadAloudViewFor160: description header, read-aloud block, then
		// the callback.
		root.addView(createDescriptionView(entity.description));
		root.addView(createReadAloudView(entity));
		if (null != this.mTPViewControllerCallback) {
			this.mTPViewControllerCallback.tpViewController(entity, root);
		}
	}

	/**
	 * 图片
	 */
	private View createPicView(TestPaperEntity item) {
		// Unlike addPicView, this loads even when both pic and picUrl are empty, passing an empty
		// URL to the loaders, and it always returns the frame.
		FrameLayout instruction_test_pager = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_mm_item_image, null);
		SimpleDraweeView paper_pic = (SimpleDraweeView) instruction_test_pager.findViewById(R.id.paper_pic);
		paper_pic.setId(Integer.parseInt(item.id));
		String iconUrl = "";
		if (!TextUtils.isEmpty(item.pic)) {
			iconUrl = "http://media.example" + item.pic;
		} else if (!TextUtils.isEmpty(item.picUrl)) {
			iconUrl = "http://media.example" + item.picUrl;
		}
		ImageLoaderUtils.loadImage(paper_pic, iconUrl);
		setControllerListener(paper_pic, iconUrl, DeviceUtil.getDisplayWidth(mContext) - DensityUtil2.dp2px(mContext, 40.0F));
		return instruction_test_pager;
	}

	private View createReadAloudView(TestPaperEntity entity) {
		// Stacks up to two blocks vertically: an optional prompt block joined from promptChilds,
		// then the main block with the entity's picture and HTML text.
		LinearLayout rootView = new LinearLayout(mContext);
		rootView.setOrientation(LinearLayout.VERTICAL);
		rootView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		List<TestPaperEntity> promptChilds = entity.promptChilds;
		if (null != promptChilds && promptChilds.size() > 0) {
			ViewGroup textRootItem = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_content, null);
			textRootItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			SimpleDraweeView choicePic = (SimpleDraweeView) textRootItem.findViewById(R.id.choice_pic);
			// The prompt block is text-only, so its picture slot is hidden.
			choicePic.setVisibility(View.GONE);

			TextView resultStr = (TextView) textRootItem.findViewById(R.id.paper_content);
			String content = "";
			// Each prompt is trimmed and followed by a newline except the last, so prompts " a "
			// and "b" show "a\nb"; the block takes the first prompt's id.
			for (int i = 0; i < promptChilds.size(); i++) {
				String item = promptChilds.get(i).astring.trim();
				content += item + (i == promptChilds.size() - 1 ? "" : "\n");
			}
			resultStr.setText(content);
			resultStr.setId(Integer.parseInt(promptChilds.get(0).id));
			rootView.addView(textRootItem);
		}

		ViewGroup textRootItem = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_content, null);
		textRootItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		SimpleDraweeView choicePic = (SimpleDraweeView) textRootItem.findViewById(R.id.choice_pic);
		String iconUrl = "";
		if (!TextUtils.isEmpty(entity.pic)) {
			iconUrl = "http://media.example" + entity.pic;
		} else if (!TextUtils.isEmpty(entity.picUrl)) {
			iconUrl = "http://media.example" + entity.picUrl;
		}
		// The main block prefers pic over picUrl for its picture, and the slot is hidden when
		// neither is set.
		if (TextUtils.isEmpty(iconUrl)) {
			choicePic.setVisibility(View.GONE);
		} else {
			choicePic.setVisibility(View.VISIBLE);
			ImageLoaderUtils.loadImage(choicePic, iconUrl);
			setControllerListener(choicePic, iconUrl, DeviceUtil.getDisplayWidth(mContext) - DensityUtil2.dp2px(mContext, 40.0F));
		}

		TextView resultStr = (TextView) textRootItem.findViewById(R.id.paper_content);
		resultStr.setId(Integer.parseInt(entity.id));
		// The main text is parsed as HTML without trimming, unlike the prompt text.
		resultStr.setText(Html.fromHtml(entity.astring));
		rootView.addView(textRootItem);
		return rootView;
	}

	private void createReadAloudViewFor160(TestPaperEntity entity, ViewGroup root) {
		// Description header first, then the read-aloud block, then the callback with the full
		// container.
		root.addView(createDescriptionView(entity.description));
		root.addView(createReadAloudView(entity));
		if (null != this.mTPViewControllerCallback) {
			this.mTPViewControllerCallback.tpViewController(entity, root);
		}
	}

	private void createReadAloudViewFor161(TestPaperEntity testPaperEntity, ViewGroup root) {
		// categoryFlag selects the layout; cases 0 and 161010 end with an end view, and case 1
		// adds one only when questionDesFor161 is non-null, with its title being astring when
		// display is 1 and flag otherwise; any other value goes to createViewFor173 with a header.
		switch (testPaperEntity.categoryFlag) {
			case 0:
				root.addView(createDescriptionViewNew(false, testPaperEntity));
				List<TestPaperEntity> questionDesFor161 = testPaperEntity.questionDesFor161;
				TestPaperEntity endField = null;
				if (questionDesFor161 != null && questionDesFor161.size() > 0) {
					endField = new TestPaperEntity();
					List<TestPaperEntity> zList = new ArrayList<>();
					for (int i = 0; i < questionDesFor161.size(); i++) {
						TestPaperEntity field;
						if (i == 0) {
							field = questionDesFor161.get(i);
						} else {
							zList.add(questionDesFor161.get(i));
						}
						// Case 0 adds every entry of questionDesFor161 as its own cell, in order;
						// only cells whose astring is non-empty get text and an id.
						root.addView(createCellView(questionDesFor161.get(i)));
					}
				}
				View endView = LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_item_content, null);
				// The end view gets the entity id and its title gets id plus one, so an id of
				// "5001" takes both 5001 and 5002 inside root.
				endView.setId(Integer.parseInt(testPaperEntity.id));
				TextView endTv = (TextView) endView.findViewById(R.id.paper_title);
				String endTvStr = testPaperEntity.display == 1 ? testPaperEntity.astring.trim() : testPaperEntity.flag;
				endTv.setText(endTvStr);
				endTv.setId(Integer.parseInt(testPaperEntity.id) + 1);
				root.addView(endView);
				if (null != this.mTPViewControllerCallback) {
					this.mTPViewControllerCallback.tpViewController(testPaperEntity, root);
				}
				break;
			case 1:
				questionDesFor161 = testPaperEntity.questionDesFor161;
				endField = null;
				// Case 1 with no questionDesFor161 shows only the header and no end view;
				// otherwise the header is not added, and the first entry becomes the title and the
				// rest the joined content through createDescriptionViewFor161.
				if (questionDesFor161 == null) {
					root.addView(createDescriptionViewNew(false, testPaperEntity));
				} else {
					if (questionDesFor161 != null && questionDesFor161.size() > 0) {
						endField = new TestPaperEntity();
						List<TestPaperEntity> zList = new ArrayList<>();
						for (int i = 0; i < questionDesFor161.size(); i++) {
							if (i == 0) {
								endField = questionDesFor161.get(i);
							} else {
								zList.add(questionDesFor161.get(i));
							}
						}
						root.addView(createDescriptionViewFor161(endField, zList));
					}
					// This end view is added even when questionDesFor161 is an empty list, in
					// which case no description frame precedes it.
					endView = LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_item_content, null);
					endView.setId(Integer.parseInt(testPaperEntity.id));
					endTv = (TextView) endView.findViewById(R.id.paper_title);
					endTvStr = testPaperEntity.display == 1 ? testPaperEntity.astring.trim() : testPaperEntity.flag;
					endTv.setText(endTvStr);
					endTv.setId(Integer.parseInt(testPaperEntity.id) + 1);
					root.addView(endView);
				}
				if (null != this.mTPViewControllerCallback) {
					this.mTPViewControllerCallback.tpViewController(testPaperEntity, root);
				}
				break;
			// Case 161010 adds a small description from description.astring, given the
			// description's id, only when that text is non-empty.
			case 161010:
				root.addView(createDescriptionViewNew(false, testPaperEntity));
				TestPaperEntity description = testPaperEntity.description;
				if (null != description) {
					View smallDescriptionView = createSmallDescriptionView(description.astring);
					if (null != smallDescriptionView) {
						TextView tSmallItem = (TextView) smallDescriptionView.findViewById(R.id.paper_content_small);
						tSmallItem.setId(Integer.parseInt(testPaperEntity.description.id));
						root.addView(smallDescriptionView);
					}
				}
				endView = LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_item_content, null);
				endView.setId(Integer.parseInt(testPaperEntity.id));
				endTv = (TextView) endView.findViewById(R.id.paper_title);
				endTvStr = testPaperEntity.display == 1 ? testPaperEntity.astring.trim() : testPaperEntity.flag;
				endTv.setText(endTvStr);
				endTv.setId(Integer.parseInt(testPaperEntity.id) + 1);
				root.addView(endView);
				if (null != this.mTPViewControllerCallback) {
					this.mTPViewControllerCallback.tpViewController(testPaperEntity, root);
				}
				break;
			default:
				createViewFor173(testPaperEntity, root, true);
				break;
		}
	}

	private View createSmallDescriptionView(String description) {
		// Returns null for null or empty text, so callers check before addView; the small title is
		// always hidden.
		if (TextUtils.isEmpty(description)) {
			return null;
		}
		FrameLayout instruction_test_pager = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_title_small, null);
		TextView paper_title = (TextView) instruction_test_pager.findViewById(R.id.paper_title_small);
		TextView paper_content = (TextView) instruction_test_pager.findViewById(R.id.paper_content_small);
		paper_title.setVisibility(View.GONE);
		paper_content.setText(description.trim());
		return instruction_test_pager;
	}

	private void createViewFor171(TestPaperEntity entity, ViewGroup root) {
		// Header, then the entity's own astring as a title-less cell, then one cell per
		// questionFor171 entry in list order; questionFor171 must be non-null.
		root.addView(createDescriptionViewNew(false, entity));
		FrameLayout instruction_test_pager = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_title, null);
		TextView text_paper_title = (TextView) instruction_test_pager.findViewById(R.id.paper_title);
		TextView text = (TextView) instruction_test_pager.findViewById(R.id.paper_content);
		text_paper_title.setVisibility(View.GONE);
		text.setText(entity.astring.trim());
		text.setId(Integer.parseInt(entity.id));
		root.addView(instruction_test_pager);
		List<TestPaperEntity> questionFor171Array = entity.questionFor171;
		for (int i = 0; i < questionFor171Array.size(); i++) {
			TestPaperEntity item = questionFor171Array.get(i);
			FrameLayout instruction_test_pager_item = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_title, null);
			TextView text_paper_title_item = (TextView) instruction_test_pager_item.findViewById(R.id.paper_title);
			TextView text_item = (TextView) instruction_test_pager_item.findViewById(R.id.paper_content);
			text_paper_title_item.setVisibility(View.GONE);
			text_item.setText(item.astring.trim());
			text_item.setId(Integer.parseInt(item.id));
			root.addView(instruction_test_pager_item);
		}

		if (null != this.mTPViewControllerCallback) {
			this.mTPViewControllerCallback.tpViewController(entity, root);
		}
	}

	private void createViewFor171_020(TestPaperEntity entity, ViewGroup root) {
		// Adds the same cells as createViewFor171 except the entity's own text: questionDesFor161
		// entries first when that list is non-null, then the questionFor171 entries.
		root.addView(createDescriptionViewNew(false, entity));
		List<TestPaperEntity> questionFor171Array = entity.questionFor171;

		List<TestPaperEntity> questionDesFor161 = entity.questionDesFor161;
		if (questionDesFor161 != null) {
			for (int i = 0; i < questionDesFor161.size(); i++) {
				TestPaperEntity item = questionDesFor161.get(i);
				FrameLayout instruction_test_pager = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_title, null);
				TextView text_paper_title = (TextView) instruction_test_pager.findViewById(R.id.paper_title);
				TextView text = (TextView) instruction_test_pager.findViewById(R.id.paper_content);
				text_paper_title.setVisibility(View.GONE);
				text.setText(item.astring.trim());
				text.setId(Integer.parseInt(item.id));
				root.addView(instruction_test_pager);
			}
		}

		for (int i = 0; i < questionFor171Array.size(); i++) {
			TestPaperEntity item = questionFor171Array.get(i);
			FrameLayout instruction_test_pager = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_title, null);
			TextView text_paper_title = (TextView) instruction_test_pager.findViewById(R.id.paper_title);
			TextView text = (TextView) instruction_test_pager.findViewById(R.id.paper_content);
			text_paper_title.setVisibility(View.GONE);
			text.setText(item.astring.trim());
			text.setId(Integer.parseInt(item.id));
			root.addView(instruction_test_pager);
		}

		if (null != this.mTPViewControllerCallback) {
			this.mTPViewControllerCallback.tpViewController(entity, root);
		}
	}

	private void createViewFor173(TestPaperEntity entity, ViewGroup root, boolean isAddPaper) {
		// isAddPaper controls the header; a null questionFor173 returns right after it, without
		// running the callback.
		if (isAddPaper) {
			root.addView(createDescriptionViewNew(false, entity));
		}
		List<TestPaperEntity> questionFor173 = entity.questionFor173;
		if (questionFor173 == null) {
			return;
		}

		for (int i = 0; i < questionFor173.size(); i++) {
			TestPaperEntity child = questionFor173.get(i);
			// stitleType decides each child's view; types other than 2, 3, 5, 6 and 21 add
			// nothing.
			switch (child.stitleType) {
				case 2:
					if (!TextUtils.isEmpty(child.astring)) {
						root.addView(createCellView(child));
					}
					break;
				case 3:
					if (!TextUtils.isEmpty(child.astring)) {
						root.addView(createCellView(child));
					}
					break;
				case 6:
					// Type 6 checks only pic, so a child that has just picUrl is skipped here.
					if (!TextUtils.isEmpty(child.pic)) {
						root.addView(createPicView(child));
					}
					break;
				case 5:
					// Type 5 is shown if astring or any of the three sound fields is set; an
					// astring containing "###" makes it an answer input, otherwise a text cell.
					if (!TextUtils.isEmpty(child.astring) || !TextUtils.isEmpty(child.soundEng) || !TextUtils.isEmpty(child.soundEngUrl) || !TextUtils.isEmpty(child.engUrl)) {
						if (child.astring.contains("###")) {
							root.addView(createEditView(child));
						} else {
							root.addView(createCellView(child));
						}
					}
					break;
				case 21:
					if (!TextUtils.isEmpty(child.astring)) {
						root.addView(createCellView(child));
					}
					break;
			}
		}

		if (null != this.mTPViewControllerCallback) {
			this.mTPViewControllerCallback.tpViewController(entity, root);
		}
	}

	private void createViewFor174(TestPaperEntity entity, ViewGroup root, boolean isAddPaper) {
		// After the optional header, categoryFlag 161020 goes to createViewFor173 with its own
		// header as well; otherwise a pageFlag of 0 or below goes to createViewFor173 without one,
		// and a positive pageFlag shows two title-only lines.
		if (isAddPaper) {
			root.addView(createDescriptionViewNew(false, entity));
		}
		if (entity.categoryFlag == 161020) {
			createViewFor173(entity, root, true);
		} else {
			if (entity.pageFlag <= 0) {
				createViewFor173(entity, root, false);
			} else {
				// First line is the entity's astring with its id, second is questionFor174's
				// astring with that entity's id; questionFor174 must be non-null on this path.
				FrameLayout instruction_test_pager = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_title_only, null);
				TextView text = (TextView) instruction_test_pager.findViewById(R.id.paper_content);
				text.setId(Integer.parseInt(entity.id));
				text.setText(entity.astring.trim());
				root.addView(instruction_test_pager);

				TestPaperEntity questionFor174 = entity.questionFor174;

				FrameLayout instruction_test_pager1 = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_test_pager_title_only, null);
				TextView text1 = (TextView) instruction_test_pager1.findViewById(R.id.paper_content);
				text1.setId(Integer.parseInt(questionFor174.id));
				text1.setText(questionFor174.astring.trim());
				root.addView(instruction_test_pager1);

				if (null != this.mTPViewControllerCallback) {
					this.mTPViewControllerCallback.tpViewController(entity, root);
				}
			}
		}
	}

	////////////////////////////////////////////////////////////////////
	// tools
	////////////////////////////////////////////////////////////////////
	private String getName(TestPaperEntity item) {
		// Returns an empty string for a null item; a non-null item's astring is returned as is and
		// may be null.
		if (null == item) {
			return "";
		}
		return item.astring;
	}

	private String getPicUrl(TestPaperEntity item) {
		// pic wins over picUrl; whichever is used is appended to a fixed media host prefix, and
		// the result is empty when neither is set or the item is null.
		String iconUrl = "";
		if (null == item) {
			return "";
		}
		if (!TextUtils.isEmpty(item.pic)) {
			iconUrl = "http://media.example" + item.pic;
		} else if (!TextUtils.isEmpty(item.picUrl)) {
			iconUrl = "http://media.example" + item.picUrl;
		}
		return iconUrl;
	}

	private boolean isOpenSortChoiceView(TestPaperEntity item) {
		// True only when the option has neither a picture nor text, for example with pic and
		// picUrl empty and astring null or empty; createChoiceView then uses updateViewSort.
		return TextUtils.isEmpty(getPicUrl(item)) && TextUtils.isEmpty(getName(item));
	}

	/**
	 * 图片显示回调：加载完成后按宽度等比调整高度
	 */
	public static void setControllerListener(final SimpleDraweeView draweeView, String picUrl, final int imageWidth) {
		// The view's current layout params are captured here; they are changed and reapplied once
		// the final image arrives.
		final ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
		ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
			@Override
			public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
				if (imageInfo == null) {
					return;
				}
				int height = imageInfo.getHeight();
				int width = imageInfo.getWidth();
				layoutParams.width = imageWidth;
				// Height keeps the image's aspect ratio at imageWidth: imageWidth 960 with an
				// 800x400 image gives 960*400/800 = 480.
				layoutParams.height = (int) ((float) (imageWidth * height) / (float) width);
				draweeView.setLayoutParams(layoutParams);
			}

			@Override
			public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
				// Intermediate images only log; the layout is resized only in onFinalImageSet.
				Log.d("TAG", "Intermediate image received");
			}

			@Override
			public void onFailure(String id, Throwable throwable) {
				throwable.printStackTrace();
			}
		};
		// The controller built here is set on the view, so this listener receives the load events
		// for picUrl.
		DraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(Uri.parse(picUrl)).build();
		draweeView.setController(controller);
	}

	////////////////////////////////////////////////////////////////////
	// 接口逻辑处理
	////////////////////////////////////////////////////////////////////
	public void createBaseViewForType(int position) {
		// A position at or past the end returns with the host untouched; a negative position is
		// not checked and get would throw.
		if (position >= mFinalTestPaperLists.size()) {
			return;
		}
		TestPaperEntity testPaperEntity = mFinalTestPaperLists.get(position);
		// Unknown categories reach default and add nothing, leaving the previous page in place.
		switch (testPaperEntity.category) {
			case 106:
				// 普通选择
				createChoiceViewFor106(testPaperEntity, addSlideRootView());
				break;
			case 160:
				// For 160, categoryFlag 1607691 uses the full root, 1600 uses the slide list, and
				// any other value uses the read-aloud builder on the full root.
				if (testPaperEntity.categoryFlag == 1607691) {
					createViewFor173(testPaperEntity, addRootView(), true);
				} else if (testPaperEntity.categoryFlag == 1600) {
					createViewFor173(testPaperEntity, addSlideRootView(), true);
				} else {
					createReadAloudViewFor160(testPaperEntity, addRootView());
				}
				break;
			case 161:
				createReadAloudViewFor161(testPaperEntity, addSlideRootView());
				break;
			case 162:
				createOralExpressionViewFor162(testPaperEntity, addRootView());
				break;
			case 171:
				if (testPaperEntity.categoryFlag == 171020 || testPaperEntity.categoryFlag == 171755) {
					createViewFor173(testPaperEntity, addSlideRootView(), true);
				} else {
					createViewFor171(testPaperEntity, addSlideRootView());
				}
				break;
			case 173:
				createViewFor173(testPaperEntity, addSlideRootView(), true);
				break;
			case 174:
				// addViewFlag appends into the existing item_list instead of clearing the host, so
				// a slide layout from an earlier call must still be present.
				if (testPaperEntity.addViewFlag) {
					final ViewGroup rootLayout = (ViewGroup) mCoreLayout.findViewById(R.id.item_list);
					int childCount = rootLayout.getChildCount();
					// 已有的输入框置灰并禁止编辑
					for (int i = 0; i < childCount; i++) {
						View view = rootLayout.getChildAt(i);
						Object tag = view.getTag();
						if (null != tag && tag instanceof EditText) {
							EditText editText = (EditText) tag;
							editText.setTextColor(Color.GRAY);
							editText.setFocusable(false);
							editText.setFocusableInTouchMode(false);
						}
					}

					// item_list's tag marks whether content was already built: the first call sets
					// it to true and builds with a header, and later calls only notify the
					// callback; the mark lasts until addSlideRootView inflates a new list.
					if (null == rootLayout.getTag()) {
						rootLayout.setTag(true);
						createViewFor173(testPaperEntity, rootLayout, true);
					} else {
						if (null != this.mTPViewControllerCallback) {
							this.mTPViewControllerCallback.tpViewController(testPaperEntity, rootLayout);
						}
					}

					// Delayed by 500ms so the new views are measured; the scroll target is list
					// height minus viewport height, so 3000 - 1200 = 1800 brings the bottom into
					// view.
					mCoreLayout.postDelayed(new Runnable() {
						@Override
						public void run() {
							final NestedScrollView nsv_root = (NestedScrollView) mCoreLayout.findViewById(R.id.nsv_root);
							nsv_root.scrollTo(0, rootLayout.getMeasuredHeight() - nsv_root.getHeight());
						}
					}, 500);
				} else {
					// Without addViewFlag the host is cleared and the page is built fresh in a new
					// slide list.
					createViewFor174(testPaperEntity, addSlideRootView(), true);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Replaces any earlier callback; passing null stops notifications.
	 */
	public void setTPViewControllerCallback(TPViewControllerCallback TPViewControllerCallback) {
		mTPViewControllerCallback = TPViewControllerCallback;
	}

	/**
	 * Called after a builder has added its views, with the entity and the container holding them;
	 * on category 174 appends it receives the shared item_list.
	 */
	public interface TPViewControllerCallback {
		void tpViewController(TestPaperEntity testPaperEntity, View rootLayout);
	}
}
