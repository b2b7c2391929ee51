/*
 * Wires and controls the face panel of an activity whose layout holds views with the ids
 * base_view, face_view, input_edit_text, face_button, face_button2 and btn_finish. setupFacePanel
 * attaches this package's listeners to those views and fills the grid through initFaceGrid, and
 * bindSendButton later routes the send button to a SendCallback. spannedToText builds outgoing
 * text by replacing each embedded image with its bracketed form, and renderFaces draws incoming
 * text by swapping forms back for images. Most public methods catch every exception and only print
 * it, so a missing view leaves the panel partly set up instead of failing.
 */
package com.fenvolio.im.frame.face;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.view.TextViewFixTouchConsume;

import java.util.HashMap;
import java.util.List;

/**
 * Helper class for handling Faces.
 */
public class FaceHelper {

    /**
     * See if the panel is visible in the activity.
     *
     * @return true if the panel is visible
     */
    public static boolean isFacePanelVisible(Activity activity) {
        try {
            // findViewById returns null when the layout lacks the view, and the resulting
            // NullPointerException is caught so the method reports false.
            View basePanel = activity.findViewById(R.id.base_view);
            if (basePanel.getVisibility() == View.VISIBLE) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hide the panel from activity.
     */
    public static void hideFacePanel(Activity activity) {
        try {
            View basePanel = activity.findViewById(R.id.base_view);
            GridView grid = (GridView) activity.findViewById(R.id.face_view);
            EditText input = (EditText) activity.findViewById(R.id.input_edit_text);

            basePanel.setVisibility(View.GONE);
            grid.setVisibility(View.GONE);
            input.setText("");

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup basic components for the face panel.<br>
     * Setup both Face button and Cancel button's behavior.<br>
     * The Send button is enabled only while the input has text.<br>
     * The input would get a default OnFocusChangeListener to hide the grid<br>
     */
    public static void setupFacePanel(Activity activity) {
        try {
            View basePanel = activity.findViewById(R.id.base_view);
            GridView grid = (GridView) activity.findViewById(R.id.face_view);
            EditText input = (EditText) activity.findViewById(R.id.input_edit_text);
            View faceBtn = activity.findViewById(R.id.face_button);
            View cancelBtn = activity.findViewById(R.id.face_button2);
            View sendBtn = activity.findViewById(R.id.btn_finish);

            // Disabled up front because ViewEnabledWatcher only updates it on later text changes.
            sendBtn.setEnabled(false);
            input.addTextChangedListener(new ViewEnabledWatcher(sendBtn));
            input.setOnFocusChangeListener(new GridHideOnFocusListener(grid));
            input.setOnClickListener(new GridHideOnClickListener(grid));
            faceBtn.setOnClickListener(new FaceToggleListener(grid, activity, input));
            cancelBtn.setOnClickListener(new FaceCancelListener(basePanel, grid, input, activity));
            // initFaceGrid catches its own exceptions, so a failure there does not reach the
            // handler below.
            initFaceGrid(activity, grid, input);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose("FaceHelp: " + e.toString());
        }
    }

    public static void showFacePanel(Activity activity) {
        try {
            View basePanel = activity.findViewById(R.id.base_view);
            basePanel.setVisibility(View.VISIBLE);
            EditText input = (EditText) activity.findViewById(R.id.input_edit_text);
            showKeyboard(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A viewWidth above zero sets the cell size from that width, and zero or less falls back to
     * the screen width. With 1080 pixels each cell is 154 pixels and the grid is made 616 pixels
     * tall, room for four rows.
     */
    public static void initFaceGrid(Activity activity, GridView grid, EditText input, int viewWidth) {
        try {
            List faces = FaceData.getFaces();

            DisplayMetrics metric = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);

            int itemSize = 0;

            int width = 0;

            if (viewWidth > 0) {
                width = viewWidth;
            } else {
                width = metric.widthPixels;
            }

            itemSize = width / 7;

            ViewGroup.LayoutParams lps = grid.getLayoutParams();
            // The height is fixed to four cell heights, whatever the number of faces.
            lps.height = itemSize * 4;
            grid.setLayoutParams(lps);
            grid.setAdapter(new FaceAdapter(activity, faces, itemSize));
            // The click listener gets the same list the adapter shows, so a grid position maps to
            // the same entry in both.
            grid.setOnItemClickListener(new FaceItemClickListener(faces, input, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initFaceGrid(Activity activity, GridView grid, EditText input) {
        initFaceGrid(activity, grid, input, 0);
    }

    public static void bindSendButton(Activity activity, FaceHelper.SendCallback callback) {
        try {
            View sendBtn = activity.findViewById(R.id.btn_finish);
            GridView grid = (GridView) activity.findViewById(R.id.face_view);
            EditText input = (EditText) activity.findViewById(R.id.input_edit_text);
            // Hides the grid and keyboard every time it is called, not only on send.
            grid.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            sendBtn.setOnClickListener(new FaceSendListener(callback, input));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setHint2(Activity activity, String hint) {
        try {
            EditText input = (EditText) activity.findViewById(R.id.input_edit_text);
            input.setHint(hint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setMaxLength(Activity activity, int MaxLength) {

        try {
            EditText inputEditText = (EditText) activity.findViewById(R.id.input_edit_text);
            inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MaxLength)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Html.toHtml yields an img tag for every image span, and the plain string holds one object
     * replacement character (65532, U+FFFC) in each such place. Each extracted form replaces the
     * first remaining U+FFFC, so images are replaced in order. For "a", the [ok] image and "b" the
     * result is "a[ok]b", and text without images is returned unchanged.
     */
    public static String spannedToText(Spanned html) {
        List<String> f = FaceData.extractFaceResources(Html.toHtml(html));
        String s = html.toString();
        if (s.length() == 0) {
            return "";
        } else if (f.size() == 0) {
            return s;
        } else {
            for (String r : f) {
                // If no U+FFFC remains, indexOf gives -1 and substring throws
                // StringIndexOutOfBoundsException.
                int index = s.indexOf(65532);
                String pre = s.substring(0, index);
                String end = s.substring(index + 1, s.length());
                s = pre + r + end;
            }
            return s;
        }
    }

    public static Html.ImageGetter imageGetter(Context context) {
        return new ResourceImageGetter(context);
    }

    public static void showKeyboard(EditText input) {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        // The keyboard is requested 50 ms after focus is taken, on a Handler bound to the calling
        // thread's Looper, so this must run on a thread that has one, such as the UI thread.
        new Handler().postDelayed(new ShowKeyboardRunnable(input), 50);
    }

    /**
     * Passes a null spannable, which selects the four-argument overload and so the small faces.
     */
    public static void setFaceText2(Context ctx, TextView textView_message_b, String s) throws Exception {
        setFaceText(ctx, textView_message_b, s, null);
    }

    /**
     * Renders with the large faces, while the four-argument overload below uses the small ones.
     */
    public static void setFaceText(Context ctx, TextView textView_message_b, String s) throws Exception {
        List<HashMap<String, String>> fl = FaceData.getFaces();

        renderFaces(ctx, textView_message_b, s, null, fl);
    }
    
    public static void setFaceText(Context ctx, TextView textView_message_b, String s, SpannableStringBuilder spannable) throws Exception {
        List<HashMap<String, String>> fl = FaceData.getSmallFaces();

        renderFaces(ctx, textView_message_b, s, spannable, fl);
    }

    public static void renderFaces(Context ctx,TextView textView_message_b, String s, SpannableStringBuilder spannable, List<HashMap<String, String>> fl) throws Exception {
        // Splitting on "[" with limit -1 keeps empty pieces, so every piece after the first began
        // right after a "[". For "hi[ok]yo" the pieces are "hi" and "ok]yo".
        String[] ss = s.split("\\[", -1);

        if(spannable == null){
            // no spannable at first
            textView_message_b.setText(ss[0]);
        } else {
            // has spannable parameter, show it before the content
            textView_message_b.setText(spannable);
            textView_message_b.append(ss[0]);
            textView_message_b.setMovementMethod(TextViewFixTouchConsume.ConsumeMovement.getInstance());
        }

        if(ss.length < 2){
            return;
        }
        
        for (int i = 1; i < ss.length; i++) {
            String ts = ss[i];
            boolean is = false;
            for (HashMap<String, String> f : fl) {
                // Forms are compared without their opening bracket because the split removed it,
                // so "[ok]" becomes "ok]", which matches the start of "ok]yo".
                String tfs = f.get("form").replace("[", "");
                if (ts.contains(tfs) && ts.indexOf(tfs) == 0) {
                    is = true;
                    // Appends a space, then the image, then the piece with the form text removed,
                    // so "ok]yo" renders as a space, the image and "yo". replace removes every
                    // occurrence of the form in the piece, not only the leading one.
                    textView_message_b.append(" ");
                    textView_message_b.append(Html.fromHtml("<img src='" + f.get("resource") + "'/>", imageGetter(ctx), null));
                    textView_message_b.append(ts.replace(tfs, ""));
                }
            }
            if (!is) {
                // A piece that matches no form gets back the "[" the split removed, so unknown
                // brackets print as typed.
                textView_message_b.append("[" + ts);
            }
        }
    }

    /**
     * Implemented by callers of bindSendButton; FaceSendListener passes it the input as converted
     * by spannedToText.
     */
    public static abstract class SendCallback {

        /**
         * Called when the user click on the send button.
         */
        public abstract void onSend(String content);
    }
}
