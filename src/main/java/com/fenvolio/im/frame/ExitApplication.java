/*
 * Keeps the live activities in the order they were added, so the app can find the newest one or
 * close them all at once. Activities add and remove themselves through this single, lazily created
 * instance, and the list is its only state. finishAll closes every tracked activity except the two
 * login screens.
 */
package com.fenvolio.im.frame;

import android.app.Activity;
import android.app.Application;

import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.v3.activity.LoginActivityNew;

import java.util.LinkedList;
import java.util.List;

/**
 * 退出系统
 */
public class ExitApplication extends Application {
	 
    private static ExitApplication instance;
    
    // 使用LinkedList将Activity依次添加进队列
    private List<Activity> activities = new LinkedList<Activity>();

    private ExitApplication(){
      
    }

    /**
     * @Description: 单例模式中获取唯一的实例
     */
    public static ExitApplication getInstance() {  
      if (instance == null) {  
        instance = new ExitApplication();  
      }  
      return instance;  
    }  

    /**
     * @Description: 添加activity
     */
    public void addActivity(Activity activity) {  
      activities.add(activity);  
    }
    
    /**
     * @Description: 移除activity
     */
    public void removeActivity(Activity activity) {
    	// LinkedList.remove drops only the first matching entry, so an activity added twice stays
    	// listed once.
    	activities.remove(activity);
    }
    
    public Activity getTopActivity() {
    	try {
    		// The most recently added activity counts as the top; on an empty list get(-1) throws
    		// and the catch returns null.
    		return activities.get(activities.size() - 1);
    	} catch (Exception e) {
    	}
    	return null;
    }
    
    /**
     * @Description: 遍历所有Activity并finish
     */
    public void finishAll() {
    	// Loops over a copy and clears the tracked list first, so removeActivity calls made while
    	// finishing can't change the list being iterated.
    	List<Activity> list = new LinkedList<Activity>();
        for (Activity activity : activities) {  
        	list.add(activity);
        }
        activities.clear();
        for (Activity activity : list) {
        	try {
        		// Login screens stay open but are still dropped from the tracked list, so
        		// getTopActivity won't return them afterwards.
        		if (!(activity instanceof LoginActivityNew) && !(activity instanceof LoginActivity)) {
        			activity.finish();
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
        list.clear();
    }

    /**
     * @Description: 获取activity数组大小
     */
    public int getActivityCount() {
        return activities.size();
    }
}
