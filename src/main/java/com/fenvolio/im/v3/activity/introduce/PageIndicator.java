package com.fenvolio.im.v3.activity.introduce;

import androidx.viewpager.widget.ViewPager;

/**
 * PageIndicator 接口
 *
 * 定义了PageIndicator应该具有的行为
 * 
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * 绑定到ViewPager
     *
     * @param view 绑定到的ViewPager
     * @param initialPosition 初始选中页
     */
    public void bindViewPager(ViewPager view, int initialPosition);

    /**
     * 绑定到ViewPager
     *
     * @param view 绑定到的ViewPager
     */
    public void setViewPager(ViewPager view);

    /**
     * 设置当前选中的页
     *
     * @param item 选中页
     */
    public void setCurrentItem(int item);

    /**
     * 设置调用者的页面监听器OnPageChangeListener
     *
     * @param listener 调用者的OnPageChangeListener.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * pageview发生了变化，需要更新下页码总数
     *
     * */
    public void notifyDataChanged();

}
