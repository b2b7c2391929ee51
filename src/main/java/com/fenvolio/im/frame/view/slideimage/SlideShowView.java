/*
 * Shows a list of image URLs as a ViewPager slideshow with dot indicators that advances on its own
 * and wraps from the last image back to the first. setImageUrls resets the lists and calls
 * initViews, which builds one ImageView and one dot per URL. startAutoPlay then schedules
 * AutoPlayTask on a single-thread executor. Each tick posts to SlideShowHandler, which bumps
 * currentPosition modulo the image count and selects that page. The adapter has exactly one page
 * per image. The page listener jumps between the first and last page when the pager goes idle on
 * either end while dragging is false.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 自动轮转图片，可响应触摸停顿
 * 
 */
public class SlideShowView extends FrameLayout {
	private List<String> imageUrls;
	List<ImageView> imageViews;
	private List<View> dotViews;
	ViewPager viewPager;
	OnItemClickListener onItemClickListener;
	private SlidePagerAdapter pagerAdapter;
	private SlidePageChangeListener pageListener;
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
	private ScheduledExecutorService executor;
	/**
	 * Bound to the looper of the thread that constructs the view; the executor thread reaches the
	 * pager only through messages to this handler.
	 */
	private Handler handler = new SlideShowHandler(this);
	View.OnTouchListener touchListener = new SlideShowTouchListener(this);

	public SlideShowView(Context context) {
		this(context, null);
	}

	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
		// Replaces the SlideShowImageClickListener set in initViews; both read onItemClickListener
		// at click time and report the same index.
		if (imageViews != null) {
			for (int i = 0; i < imageViews.size(); i++) {
				imageViews.get(i).setOnClickListener(
						new SlideShowPositionClickListener(this, i));
			}
		}
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initLists() {
		imageViews = new ArrayList<ImageView>();
		dotViews = new ArrayList<View>();
	}

	/**
	 * 自动播放图片
	 */
	public void startAutoPlay() {
		// A running executor is shut down and replaced, since a shut-down executor rejects new
		// tasks.
		if (executor != null && !executor.isShutdown()) {
			executor.shutdown();
			executor = null;
		}
		executor = Executors.newSingleThreadScheduledExecutor();
		// The period is in seconds: the default 5 gives ticks at 5 s, 10 s, 15 s and so on.
		executor.scheduleAtFixedRate(new AutoPlayTask(), intervalSeconds,
				intervalSeconds, TimeUnit.SECONDS);
	}

	/**
	 * 结束图片自动播放
	 */
	public void stopAutoPlay() {
		// Does nothing before the first startAutoPlay; a shut-down executor is not reused, and
		// startAutoPlay builds a new one.
		if (executor != null) {
			executor.shutdown();
		}
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLists();
	}

	private void initViews(Context context) {
		// With null or empty URLs, no pages are built.
		if (imageUrls == null || imageUrls.size() == 0) {
			return;
		}
		// 装载底部指示灯列表
		LayoutInflater.from(context).inflate(R.layout.base_frame_view_slideshow,
				this, true);

		LinearLayout dotLayout = (LinearLayout) this
				.findViewById(R.id.dot_view);
		dotLayout.removeAllViews();

		for (int count = 0; count < imageUrls.size(); count++) {
			final String imgUrl = imageUrls.get(count);

			ImageView view = new ImageView(context);
			// The URL is carried in the tag, and the adapter reads it back to load the picture.
			view.setTag(imgUrl);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// 设置铺满屏幕
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			// This background drawable sits behind whatever picture the loader sets.
			view.setBackgroundResource(R.drawable.app_icon);
			// Reports the URL's index; setOnItemClickListener may later swap this for an
			// equivalent listener.
			view.setOnClickListener(new SlideShowImageClickListener(this,count));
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


		if (viewPager == null) {
			viewPager = (ViewPager) findViewById(R.id.view_pager);
		}
		viewPager.setFocusable(true);


		// A later setImageUrls keeps the adapter and only signals that the data changed.
		if (pagerAdapter == null) {
			pagerAdapter = new SlidePagerAdapter();
			viewPager.setAdapter(pagerAdapter);
		} else {
			pagerAdapter.notifyDataSetChanged();
		}
		if (pageListener == null) {
			pageListener = new SlidePageChangeListener();
			viewPager.setOnPageChangeListener(pageListener);
		}
		// Starts on the first image, not in the middle as the endless variant does.
		currentPosition = 0;
		viewPager.setCurrentItem(currentPosition);
		// ViewPager treats any limit below 1 as 1, so one page on each side is still kept.
		viewPager.setOffscreenPageLimit(0);
	}

	/**
	 * 设置轮转图时间间隔
	 * 
	 * @param seconds
	 *            秒
	 */
	public SlideShowView setIntervalSeconds(int seconds) {
		intervalSeconds = seconds;
		return this;
	}

	public void clearDrawableCallbacks() {
		if (imageViews == null) {
			return;
		}
		// Unhooks each drawable from its ImageView so the drawable holds no reference back to the
		// view.
		for (int i = 0; i < imageViews.size(); i++) {
			Drawable d = imageViews.get(i).getDrawable();
			if (d != null) {
				d.setCallback(null);
			}
		}

	}

	/**
	 * 设置底部圆点大小
	 * 
	 * @param dipSize
	 *            圆点大小dip
	 */
	public SlideShowView setDotSize(int dipSize) {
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
	public SlideShowView setImageUrls(Context context, List<String> imageUrls) {
		// Old images are unhooked before the lists are replaced and they drop out of reach.
		clearDrawableCallbacks();
		imageViews = new ArrayList<ImageView>();
		dotViews = new ArrayList<View>();
		currentPosition = 0;
		this.imageUrls = imageUrls;
		initViews(context);
		// Restarts auto play on every call, replacing any running executor.
		startAutoPlay();
		return this;
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	private class AutoPlayTask implements Runnable {
		@Override
		public void run() {
			// Runs on the executor thread; only a message crosses to the handler, which changes
			// the pager on its own thread.
			synchronized (viewPager) {
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	private class SlidePageChangeListener implements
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
				// 滑动结束时首尾循环
				if (viewPager.getCurrentItem() == viewPager.getAdapter()
						.getCount() - 1
						&& !dragging) {
					// With 3 images, going idle on page 2 (count - 1) while dragging is false
					// jumps to page 0, and going idle on page 0 jumps to page 2.
					viewPager.setCurrentItem(0);
				} else if (viewPager.getCurrentItem() == 0 && !dragging) {
					viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
				}
				break;
			case 1:
				// dragging goes false when a drag starts and true when the pager settles, so after
				// a drag that settles, the end jumps above are skipped.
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
			// Keeps currentPosition equal to the shown page, so the handler's next tick advances
			// from where a swipe left off.
			currentPosition = position;
			// With one page per image the modulo leaves the page unchanged: page 2 of 3 lights dot
			// 2.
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

	private class SlidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// One page per image, so page numbers equal list indexes.
			return imageViews.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Every page counts as changed on notifyDataSetChanged, so a new URL list rebuilds all
			// pages.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			int newPosition = position % imageViews.size();
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			int newPosition = position % imageViews.size();
			Logger.warn("position = " + position + " " + newPosition);
			// An image still attached, for example from an earlier page, is detached first because
			// a view can have only one parent.
			if (imageViews.get(newPosition).getParent() != null) {
				((ViewGroup) imageViews.get(newPosition).getParent()).removeView(imageViews.get(newPosition));
				Logger.warn("错误占用 " + position);
			}

			// This only logs; the image is still added and loaded below.
			if (imageViews.get(newPosition) == null || imageViews.get(newPosition).getDrawable() == null) {
				Logger.warn("空占用 " + position + " " + imageViews.get(newPosition));
			}


			final ImageView img = imageViews.get(newPosition);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Loads the URL kept in the tag; concatenating with an empty string turns a null tag
			// into the text "null" instead of throwing.
			ImageLoaderHelper.displayCached(img.getTag() + "", img);



			((ViewPager) container).addView(imageViews.get(newPosition));

			// The returned view is the object isViewFromObject compares against.
			return imageViews.get(newPosition);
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
