/*
 * Static helpers: a touch hit test for text inputs, request parameter maps and query strings, a
 * rounded-rectangle bitmap with a shadow, input-limit and touch-area setup, regex escaping,
 * duration and one-decimal formatting, a landscape-mode check and subject names. buildQuery gets
 * its filtering and type checks from buildParams. AudioRecorder builds its duration text with
 * formatDuration. The other helpers stand alone.
 */
package com.fenvolio.im.v3.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 公用方法
 */

public class CommonUtils {

    /**
     * Only an EditText is tested; null or any other view gives false. The event's x/y are compared
     * with the view's rectangle from getLocationInWindow.
     */
    public static boolean isTouchOutside(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The comparisons are strict, so a point exactly on an edge counts as outside.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }


    /**
     * Arguments are read as key, value pairs, with every key cast to String. For example,
     * buildParams("page", 1, "size", -1, "q", null) gives {page=1}. A repeated key keeps its last
     * value.
     */
    public static HashMap<String, String> buildParams(Object... kvs) {
        HashMap<String, String> params = new HashMap<>();
        if (kvs == null || kvs.length == 0) return params;

        for (int i = 0; i < kvs.length; i += 2) {

            Object v = kvs[i + 1];

            // Null values and Integer -1 drop the whole pair. A Long -1 is not dropped.
            if (v == null) continue;

            //如果值为-1则不加入参数
            if (v instanceof Integer && ((Integer) v).intValue() == -1) {
                continue;
            }

            // Only String, Integer, Long and Boolean values are turned into text with
            // String.valueOf. Any other type throws IllegalArgumentException.
            if (v instanceof String || v instanceof Integer || v instanceof Long || v instanceof Boolean) {
                params.put((String) kvs[i], String.valueOf(v));
            } else {
                throw new IllegalArgumentException("错误的参数类型，只支持String/int/long");
            }
        }

        return params;
    }

    public static <T> boolean isListEmpty(List<T> list) {
        return list == null || list.size() == 0;
    }

    /**
     * 绘制圆角矩形
     * width：位图宽
     * height：位图高
     * cornerRadius：圆角半径
     * margin：外边框宽度
     * deltaX：delctaX素个位移，大于0则右偏移，小于0则向左偏移
     * deltaY：delctaY素个位移，大于0则下偏移，小于0则向上偏移
     * shadow：阴影颜色
     * fill：填充颜色
     **/
    public static Bitmap createRoundRectBitmap(int width, int height, float cornerRadius, float margin, float deltaX, float deltaY, int shadow, int fill) {
        // The margin is both the inset on every side and the blur radius of the shadow.
        float radius = margin;

        // 磨边圆角半径
        float roundPx = cornerRadius;

        // ARGB_4444 keeps transparency, so the area outside the rectangle stays clear.
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bm);

        // Both the positive and negative branches below shrink the rectangle by |delta| on both
        // opposite sides. Example: width 100, height 60, margin 8, deltaY 4 gives the rectangle
        // (8, 12, 92, 48).
        RectF rectF = new RectF(radius, radius, width - radius, height - radius);

        //偏移
        if (deltaY > 0f) {
            rectF.top = rectF.top + deltaY;
            rectF.bottom = rectF.bottom - deltaY;
        } else if (deltaY < 0f) {
            rectF.top = rectF.top + Math.abs(deltaY);
            rectF.bottom = rectF.bottom - Math.abs(deltaY);
        }

        if (deltaX > 0f) {
            rectF.left = rectF.left + deltaX;
            rectF.right = rectF.right - deltaX;
        } else if (deltaX < 0f) {
            rectF.left = rectF.left + Math.abs(deltaX);
            rectF.right = rectF.right - Math.abs(deltaX);
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setColor(fill); // 设置画笔的颜色
        paint.setStyle(Paint.Style.FILL);

        // The shadow is shifted by the signed deltas, while the rectangle itself stays centred.
        paint.setShadowLayer(radius, deltaX, deltaY, shadow);// 设置阴影

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画出圆角矩形，第二个参数是x半径，第三个参数是y半径

        return bm;
    }


    /**
     * 限制输入框字符长度
     */
    public static void limitInputLength(EditText editText, int formatType) {
        // Each call adds another watcher, so calling it twice on one EditText stacks two of them.
        InputRestrictWatcher watcher = new InputRestrictWatcher(editText, formatType);
        editText.addTextChangedListener(watcher);
    }

    /**
     * 对view延展触摸范围
     *
     * @param view   需要扩展的view
     * @param top    需要扩展的top大小
     */
    public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        View parent = (View) view.getParent();
        // The work runs later through the parent's message queue, so the hit rect is read at that
        // time and not at the call.
        parent.post(new TouchAreaExpander(view,top,bottom,left,right));
    }



    /**
     * 转译特殊字符
     */
    public static String escapeRegex(String keyword) {
        // Null and empty input are returned unchanged.
        if (TextUtils.isEmpty(keyword)) {
            return keyword;
        }
        StringBuilder sb = new StringBuilder();
        for (Character ch : keyword.toCharArray()) {
            // Each character from the listed set gets a backslash in front. For example, "a.b"
            // becomes a\.b.
            if ("$()*+.[]?\\^{}|".indexOf(ch) != -1) {
                sb.append('\\');
            }
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * 格式化时长
     */
    public static String formatDuration(long duration) {
        StringBuilder sb = new StringBuilder();
        // The input is in seconds. Hours appear only when non-zero and are not padded; minutes and
        // seconds are padded to two digits. For example, 3725 gives "1:02:05" and 65 gives
        // "01:05".
        long h = duration / 3600;
        long m;
        long s;

        if (h > 0) {
            sb.append(h);
            sb.append(":");
        }

        duration = duration % 3600;
        m = duration / 60;
        if (m < 10) {
            sb.append("0");
        }
        sb.append(m);
        sb.append(":");

        duration = duration % 60;
        s = duration;
        if (s < 10) {
            sb.append("0");
        }
        sb.append(s);

        return sb.toString();
    }

    /**
     * 当前的状态是否为横屏状态
     */
    public static boolean isHorizontalMode() {
        Context context = C2HW_Application.getAppContext();
        // True only when the screen counts as large, the app_mode preference is not 1 (default -1)
        // and app_is_horizontal is 1 (default 0).
        return ScreenUtils.isLargeScreen(context)
                && PreferenceUtils.getInt2(context, "app_mode", -1) != 1
                && PreferenceUtils.getInt2(context, "app_is_horizontal", 0) == 1;
    }

    public static String buildQuery(Object... kvs) {
        HashMap<String, String> map = buildParams(kvs);
        // The result starts with '?' and gets key=value& for each entry in HashMap order, which is
        // not the argument order.
        String query = "?";
        // An empty map gives an empty string, not "?".
        if (map == null || map.size() == 0) {
            return "";
        }

        Set<String> keys = map.keySet();
        StringBuilder sb = new StringBuilder(query);

        for (String k : keys) {
            String v = map.get(k);
            // Empty-string values are skipped. If every value is empty, the builder holds only "?"
            // and the trim below returns "".
            if (v == null || v.equals("")) {
                continue;
            }
            sb.append(k);
            sb.append('=');
            sb.append(v);
            sb.append('&');
        }

        // This drops the trailing '&'. For example, ("a", 1, "b", "x") gives ?a=1&b=x or ?b=x&a=1.
        return sb.subSequence(0, sb.length() - 1).toString();
    }

    public static String formatOneDecimal(float num) {
        // The value is cut, not rounded, to one decimal. For example, 3.76 gives 37, shown as
        // "3.7". A zero decimal is dropped, so 2.0 gives "2".
        int i = (int) (num * 10);
        int v1 = i / 10;
        int v2 = i % 10;
        if (v2 == 0) {
            return String.valueOf(v1);
        }

        return String.format(Locale.getDefault(), "%d.%d", v1, v2);
    }

    public static String getSubjectName(int subject) {
        String s = null;
        // Codes 1 to 9 map to Chinese, maths, English, physics, chemistry, biology, politics,
        // history and geography. Any other code gives the name for "other".
        switch (subject) {
            case 1:
                s = "语文";
                break;
            case 2:
                s = "数学";
                break;
            case 3:
                s = "英语";
                break;
            case 4:
                s = "物理";
                break;
            case 5:
                s = "化学";
                break;
            case 6:
                s = "生物";
                break;
            case 7:
                s = "政治";
                break;
            case 8:
                s = "历史";
                break;
            case 9:
                s = "地理";
                break;
            default:
                s = "其他";
        }

        return s;
    }

}
