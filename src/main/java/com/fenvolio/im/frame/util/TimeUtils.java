/*
 * Formats timestamps for display. formatChatTime picks a format from how a past time relates to
 * now on the calendar, and formatTimeAgo turns the gap between two millisecond times into a count
 * of one unit with a Chinese suffix. The getCurrent helpers read fields of the current local time.
 * All calendar work uses the default time zone and locale.
 */
package com.fenvolio.im.frame.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	public static final long MILLIS_PER_SECOND = 1000;
	public static final long MILLIS_PER_MINUTE = 60000;
	public static final long MILLIS_PER_HOUR = 3600000;
	/**
	 * 12 hours, which formatTimeAgo doubles to make one day.
	 */
	public static final long MILLIS_PER_HALF_DAY = 43200000;
	/**
	 * The names do not match the values. This constant is 3.5 days, the MONTH one is 15 days, and
	 * the YEAR one is 180 days. formatTimeAgo uses twice these values.
	 */
	public static final long MILLIS_PER_HALF_WEEK = 302400000;
	public static final long MILLIS_PER_HALF_MONTH = 1296000000;
	public static final long MILLIS_PER_HALF_YEAR = 15552000000L;


	/*
	 * 格式化聊天时间：今天显示"HH:mm"，昨天显示"昨天 HH:mm"，
	 * 本周显示"星期X HH:mm"，其他显示"MM-dd HH:mm"
	 */
	public static String formatChatTime(long time){
		String timeDisplay = null;
		
		Date current = new Date(System.currentTimeMillis());
		Date previous = new Date(time);
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(current);
		Calendar pre = Calendar.getInstance();
		pre.setTime(previous);
		
		int todayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		int preDayOfWeek = pre.get(Calendar.DAY_OF_WEEK);
		
		// Needs the same year and month, fewer than 7 days apart by day of month, and a weekday
		// not after today's, where Sunday is 1 and Saturday 7. For example, now Wednesday the 10th
		// and the time Monday the 8th gives a difference of 2 and 2 ≤ 4, so the weekday name is
		// used.
		if(cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == pre.get(Calendar.MONTH) && cal.get(Calendar.DAY_OF_MONTH)-pre.get(Calendar.DAY_OF_MONTH)<7 && preDayOfWeek <= todayOfWeek){
			if(cal.get(Calendar.DAY_OF_MONTH) == pre.get(Calendar.DAY_OF_MONTH)){
				SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm");
				timeDisplay = formatter.format(previous);
			}else if(cal.get(Calendar.DAY_OF_MONTH)-pre.get(Calendar.DAY_OF_MONTH) == 1){
				SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm");
				timeDisplay = "昨天 "+formatter.format(previous);
			}else{
				if (preDayOfWeek == Calendar.MONDAY) {
					timeDisplay = "星期一 ";
				}else if (preDayOfWeek == Calendar.TUESDAY) {
					timeDisplay = "星期二 ";
				}else if (preDayOfWeek == Calendar.WEDNESDAY) {
					timeDisplay = "星期三 ";
				}else if (preDayOfWeek == Calendar.THURSDAY) {
					timeDisplay = "星期四 ";
				}else if (preDayOfWeek == Calendar.FRIDAY) {
					timeDisplay = "星期五 ";
				}else if (preDayOfWeek == Calendar.SATURDAY) {
					timeDisplay = "星期六 ";
				}else if (preDayOfWeek == Calendar.SUNDAY) {
					timeDisplay = "星期日 ";
				}
				SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm");

				// Every DAY_OF_WEEK value matches one branch above, so the prefix is set before
				// the time is appended.
				timeDisplay += formatter.format(previous);
				
			}
		}else{
			// Other months and years also use month-day, with no year shown.
			SimpleDateFormat formatter = new SimpleDateFormat ("MM-dd HH:mm");
			timeDisplay = formatter.format(previous);
		}

		return timeDisplay;
	}

	/**
	 * Each helper builds its own Calendar, so separate calls for hour and minute can straddle a
	 * change of hour.
	 */
	public static int getCurrentHour(){
		Date current = new Date(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(current);
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public static int getCurrentMinute(){
		Date current = new Date(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(current);
		return calendar.get(Calendar.MINUTE);
	}

	public static int getCurrentSecond(){
		Date current = new Date(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(current);
		return calendar.get(Calendar.SECOND);
	}

	public static int getDayOfYear(){
		Date current = new Date(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(current);
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	public static String formatTimeAgo(long oldTime, long current) {
		String result;
		// The absolute difference is used, so future times also read as "ago". For example, 100
		// hours is under 7 days, so 360,000,000 / 86,400,000 gives "4天前".
		long time = Math.abs(oldTime - current);
		if (time >= 2 * MILLIS_PER_HALF_YEAR) {
			// A year here is 360 days; for example, 400 days (34,560,000,000 ms) floors to 1.
			result = time / (2 * MILLIS_PER_HALF_YEAR) + "年前";
		} else if (time >= 2 * MILLIS_PER_HALF_MONTH) {
			result = time / (2 * MILLIS_PER_HALF_MONTH) + "月前";
		} else if (time >= 2 * MILLIS_PER_HALF_WEEK) {
			result = time / (2 * MILLIS_PER_HALF_WEEK) + "周前";
		} else if (time >= 2 * MILLIS_PER_HALF_DAY) {
			result = time / (2 * MILLIS_PER_HALF_DAY) + "天前";
		} else if (time > MILLIS_PER_HOUR) {
			result = time / MILLIS_PER_HOUR + "小时前";
		} else if (time > MILLIS_PER_MINUTE) {
			result = time / MILLIS_PER_MINUTE + "分钟前";
		} else {
			// Anything up to one minute, including equal times, shows whole seconds; 0 ms gives
			// 0秒前.
			result = time / MILLIS_PER_SECOND + "秒前";
		}
		return result;
	}

}
