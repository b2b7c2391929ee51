/*
 * Shows a list of image URLs as a ViewPager slideshow that looks endless, advances on its own and
 * has a row of dot indicators below it. setImageUrls resets the lists and calls initViews, which
 * builds one ImageView and one dot per URL. It then calls startAutoPlay, which schedules a Timer
 * whose EndlessSlideTimerTask posts to EndlessSlideHandler, and the handler selects the next page.
 * The adapter reports a thousand pages per image and maps each page back to an image by modulo,
 * and initViews starts in the middle so both directions have room. The page listener keeps
 * currentPosition in step with the pager and lights the matching dot.
 */
package com.fenvolio.im.frame.view.slideimage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 自动轮转图片，可响应触摸停顿
 * 
 */
public class EndlessSlideShowView extends FrameLayout {
	private List<String> imageUrls;
	private List<ImageView> imageViews;
	private List<View> dotViews;
	ViewPager viewPager;
	OnItemClickListener itemClickListener;
	private EndlessPagerAdapter pagerAdapter;
	private EndlessPageChangeListener pageListener;
	/** 轮转时间间隔 默认5秒 */
	private static int intervalSeconds = 5;
	/**
	 * Static, like the interval, so setDotSize affects every instance, and only for dots that a
	 * later initViews builds.
	 */
	private static int dotSize = 7;
	/** 轮转到的当前位置 */
	int currentPosition = 0;
	/** 定时器 */
	private Timer timer;
	/**
	 * Created with the view, so it is bound to the looper of the thread that constructs the view;
	 * the timer thread reaches the pager only through messages to this handler.
	 */
	Handler handler = new EndlessSlideHandler(this);
	/**
	 * One listener instance shared by every slide image and by each copy the adapter makes.
	 */
	View.OnTouchListener touchListener = new EndlessTouchListener(this);

	public EndlessSlideShowView(Context context) {
		this(context, null);
	}

	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
		// Replaces the listeners that initViews set; both kinds read itemClickListener at click
		// time, so either one reports the same index.
		if (imageViews != null) {
			for (int i = 0; i < imageViews.size(); i++) {
				imageViews.get(i).setOnClickListener(
						new EndlessPositionClickListener(this, i));
			}
		}
	}

	public EndlessSlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initLists() {
		imageViews = new ArrayList<>();
		dotViews = new ArrayList<>();
	}

	/**
	 * 清除资源引用
	 */
	public void release() {
		// Must run while imageViews is still set, since it walks that list.
		clearDrawableCallbacks();
		imageViews = null;
		imageUrls = null;
		imageViews = null;
		dotViews = null;
		viewPager = null;
		// Cancelling drops the pending ticks; timer is then nulled, so a later stopAutoPlay does
		// nothing.
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
		itemClickListener = null;
		pagerAdapter = null;
		pageListener = null;
	}

	/**
	 * 自动播放图片
	 */
	public void startAutoPlay() {
		// The old timer is cancelled first so repeated calls don't leave two timers ticking, and a
		// cancelled Timer can't be rescheduled, so a new one is built.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The first tick comes after one interval, then one every interval: with the default 5
		// seconds, at 5000 ms and every 5000 ms after.
		timer.schedule(new EndlessSlideTimerTask(this), intervalSeconds * 1000,
				intervalSeconds * 1000);
	}

	/**
	 * 结束图片自动播放
	 */
	public void stopAutoPlay() {
		// Does nothing before the first startAutoPlay, while timer is still null.
		if (timer != null) {
			timer.cancel();
		}
	}

	public EndlessSlideShowView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initLists();
	}

	private void initViews(Context context) {
		// With null or empty URLs, nothing is inflated or built.
		if (imageUrls == null || imageUrls.size() == 0) {
			return;
		}
		// 装载底部指示灯列表
		LayoutInflater.from(context).inflate(R.layout.base_frame_view_slideshow,
				this, true);

		LinearLayout dotLayout = (LinearLayout) this
				.findViewById(R.id.dot_view);
		// Empties the dot row found by id before one dot per URL is added.
		dotLayout.removeAllViews();

		for (int count = 0; count < imageUrls.size(); count++) {
			final String imgUrl = imageUrls.get(count);

			ImageView view = new ImageView(context);
			// The URL is carried in the tag, and the adapter reads it back to load the picture.
			view.setTag(imgUrl);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// 设置铺满屏幕
			view.setScaleType(ImageView.ScaleType.FIT_XY);

			// Reports the URL's index, from 0 to size-1, not the pager's page number.
			view.setOnClickListener(new EndlessImageClickListener(this, count));
			view.setOnTouchListener(touchListener);
			imageViews.add(view);
			ImageView dotView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					DensityUtil2.dpToPx(context, dotSize), DensityUtil2
							.dpToPx(context, dotSize));
			// These margins are raw pixels, unlike the dot size, which is converted from dp.
			params.leftMargin = 4;
			params.rightMargin = 4;
			// The lists are empty on entry, so only dot 0 starts red.
			if (dotViews.size() == 0) {
				dotView.setBackgroundResource(R.drawable.color_shape_round_red_2);
			} else {
				dotView.setBackgroundResource(R.drawable.color_shape_round_gray_2);
			}

			dotLayout.addView(dotView, params);
			dotViews.add(dotView);
		}

		// The pager is looked up once and reused by later calls.
		if (viewPager == null) {
			viewPager = (ViewPager) findViewById(R.id.view_pager);
		}
		viewPager.setFocusable(true);

		// A later setImageUrls keeps the adapter and signals a data change; getItemPosition then
		// decides which pages are rebuilt.
		if (pagerAdapter == null) {
			pagerAdapter = new EndlessPagerAdapter();
			viewPager.setAdapter(pagerAdapter);
		} else {
			pagerAdapter.notifyDataSetChanged();
		}
		if (pageListener == null) {
			pageListener = new EndlessPageChangeListener();
			viewPager.setOnPageChangeListener(pageListener);
		}
		// 从中间位置开始，便于向两侧循环滑动
		currentPosition = imageUrls.size() * 100;
		// With 4 URLs this starts at page 400 of 4000, which shows image 0 and leaves 400 pages of
		// room backward and 3600 forward.
		viewPager.setCurrentItem(currentPosition);
		// Keeps one page alive on each side of the current one.
		viewPager.setOffscreenPageLimit(1);
	}

	/**
	 * 设置轮转图时间间隔
	 * 
	 * @param seconds
	 *            秒
	 */
	public EndlessSlideShowView setIntervalSeconds(int seconds) {
		intervalSeconds = seconds;
		return this;
	}

	public void clearDrawableCallbacks() {
		if (imageViews != null) {
			for (int i = 0; i < imageViews.size(); i++) {
				// Removes each drawable's callback so the drawable no longer refers back to its
				// ImageView.
				Drawable d = imageViews.get(i).getDrawable();
				if (d != null) {
					d.setCallback(null);
				}
			}
		}
	}

	/**
	 * 设置底部圆点大小
	 * 
	 * @param dipSize
	 *            圆点大小dip
	 */
	public EndlessSlideShowView setDotSize(int dipSize) {
		dotSize = dipSize;
		return this;
	}

	/**
	 * 加载轮转图片
	 * 
	 * @param context
	 *            上下文
	 * @param imageUrls
	 *            图片urllist
	 */
	public EndlessSlideShowView setImageUrls(Context context, List<String> imageUrls) {
		// Old images are unhooked before the lists are replaced and they drop out of reach.
		clearDrawableCallbacks();
		imageViews = new ArrayList<>();
		dotViews = new ArrayList<>();
		// Reset here, then replaced in initViews by the middle start page.
		currentPosition = 0;
		this.imageUrls = imageUrls;
		initViews(context);
		// Restarts auto play on every call, replacing any running timer.
		startAutoPlay();
		return this;
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	private class EndlessPageChangeListener implements
			ViewPager.OnPageChangeListener {

		boolean dragging = false;

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// States follow ViewPager's constants: 0 is idle, 1 is dragging and 2 is settling.
			switch (state) {
			case 0:
				break;
			case 1:
				dragging = false;
				break;
			case 2:
				dragging = true;
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Keeps currentPosition equal to the shown page, so the next tick advances from where
			// a swipe left off.
			currentPosition = position;
			// Maps the page back to a dot: with 4 images, page 401 lights dot 1.
			int newposition = position % dotViews.size();
			for (int i = 0; i < dotViews.size(); i++) {
				if (i == newposition) {
					dotViews.get(newposition).setBackgroundResource(
							R.drawable.color_shape_round_red_2);
				} else {
					dotViews.get(i).setBackgroundResource(
							R.drawable.color_shape_round_gray_2);
				}
			}
		}

	}

	private class EndlessPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// A thousand virtual pages per image make the pager look endless: 4 images give 4000
			// pages, and 0 images give 0.
			return imageViews.size() * 1000;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		/**
		 * Each page holds its own view, so the page's view is removed here.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Pages whose view is in the current list stay; copies and views from an older list
			// are rebuilt after notifyDataSetChanged.
			return imageViews.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
		}

		/**
		 * Builds a second ImageView with the same URL tag, scale type and touch listener. Its
		 * clicks are forwarded to the source image, so the source's listener and index handle
		 * them.
		 */
		private ImageView copyOf(final ImageView source) {
			ImageView copy = new ImageView(source.getContext());
			copy.setTag(source.getTag());
			copy.setScaleType(source.getScaleType());
			copy.setOnTouchListener(touchListener);
			copy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					source.performClick();
				}
			});
			return copy;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// With 4 images, page 402 uses image 2.
			int newPosition = position % imageViews.size();
			ImageView img = imageViews.get(newPosition);
			// One ImageView serves many pages, and a view can have only one parent, so a page
			// already showing it gets a copy instead.
			ViewParent vp = img.getParent();
			// The view is already in this pager, which can happen with one or two images when
			// nearby pages map to the same image, so a copy is shown.
			if (vp == container) {
				img = copyOf(img);
			} else if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(img);
			}
			// This overrides the scale type that initViews set.
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Loads the URL kept in the tag; concatenating with an empty string turns a null tag
			// into the text "null" instead of throwing.
			ImageLoaderHelper.displayCached(img.getTag() + "", img);

			((ViewPager) container).addView(img, 0);

			// The returned view is the object isViewFromObject compares against.
			return img;
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

	}

}
