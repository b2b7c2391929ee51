package com.fenvolio.im.frame.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.text.MessageFormat;

public class ToastUtils2 {

    /**
     * Shared with ToastRunnable. It is only touched on the main thread.
     */
    static Toast toast = null;

    /**
     * 根据资源id取出字符串显示
     * @param context
     * @param rid
     * @param duration
     */
    private static void showToastResource(Context context, int rid, int duration){
        if (context == null)return;
        showToastMessage(context, context.getString(rid), duration);
    }

    /**
     * 同上
     * @param context
     * @param rid
     */
    public static void showShortToastResource(Context context, int rid){
        showToastResource(context, rid, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast，非UI线程时切换到主线程
     * @param context 当前场景
     * @param message 显示的消息
     */
    private static void showToastMessage(final Context context, final String message, final int duration) {
        if (context == null)return;
        // Null or empty messages are dropped silently.
        if (TextUtils.isEmpty(message))return;
        // Toast must be created and shown on the main looper. Other threads post a runnable to it.
        if(Looper.getMainLooper() == Looper.myLooper()){
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), message, duration);
            }else{
                toast.setText(message);
                toast.setDuration(duration);
            }
            toast.show();  //显示Toast
        }else{// 非UI线程
            // A new Handler is created per call. That is cheap, since it wraps the existing main
            // looper.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new ToastRunnable(context, message, duration));
        }
    }

    /**
     * 同上
     * @param context
     * @param message
     */
    public static void showShortToast(Context context, String message){
        showToastMessage(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 显示相应格式文字内容(
     * 接口参考MessageFormat.format(pattern:String, arguments:Object):String)
     * @param context
     * @param pattern
     * @param arguments java 可变参数
     */
    public static void showShortFormattedToast(Context context, String pattern, Object... arguments){
        // MessageFormat treats single quotes as escapes, so a literal ' in the pattern must be
        // written as ''.
        showToastMessage(context, MessageFormat.format(pattern, arguments), Toast.LENGTH_SHORT);
    }

    /**
     * 显示相应格式文字内容(
     * 接口参考MessageFormat.format(pattern:String, arguments:Object):String)
     * @param rid
     * @param arguments java 可变参数
     */
    public static void showShortFormattedResToast(Context context, int rid, Object... arguments){
        if (context == null)return;
        showShortFormattedToast(context, context.getString(rid), arguments);
    }

    /**
     * 显示长时间Toast
     * @param context 当前场景
     */
    public static void showLongToastResource(Context context, int rid){
        showToastResource(context, rid, Toast.LENGTH_LONG);
    }

    /**
     * 显示长时间Toast
     * @param context 当前场景
     * @param message 要显示的消息
     */
    public static void showLongToast(Context context, String message){
        showToastMessage(context, message, Toast.LENGTH_LONG);
    }

    public static void showLongFormattedToast(Context context, String pattern, Object... arguments){
        showToastMessage(context, MessageFormat.format(pattern, arguments), Toast.LENGTH_LONG);
    }

    /**
     * 显示相应格式文字内容(
     * 接口参考MessageFormat.format(pattern:String, arguments:Object):String)
     * @param rid
     * @param arguments java 可变参数
     */
    public static void showLongFormattedResToast(Context context, int rid, Object... arguments){
        if (context == null)return;
        showLongFormattedToast(context, context.getString(rid), arguments);
    }
}
