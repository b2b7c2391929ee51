/*
 * Replaces the system keyboard for one EditText with a KeyboardView loaded from R.xml.keyboard.
 * The constructor first stops the EditText from raising the system soft input, then binds the
 * keyboard and a KeyboardActionListener to the view. handleKey turns key codes into edits of the
 * field's text at the cursor.
 */
package com.fenvolio.im.marktask;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenvolio.im.R;

import java.lang.reflect.Method;

public class SoftKeyboardHelper {

    EditText editText;
    KeyboardView keyboardView;
    private Keyboard keyboard;
    /**
     * Built in the field initialiser with this, before the constructor body has assigned editText
     * and keyboardView.
     */
    private KeyboardView.OnKeyboardActionListener actionListener = new KeyboardActionListener(this);


    public SoftKeyboardHelper(EditText editText, KeyboardView keyboardView, Context context) {
        this.keyboardView = keyboardView;
        this.editText = editText;
        keyboard = new Keyboard(context, R.xml.keyboard);
        disableSoftInput(editText);
        setupKeyboard();
    }

    private void setupKeyboard() {

        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        // Key previews are off, so presses show no popup above the key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(actionListener);
    }

    final void handleKey(int key, EditText editText) {

        Editable editable = editText.getText();
        // Only the selection start is used, so a selected range is never replaced as a whole.
        int start = editText.getSelectionStart();


        // -5 is Keyboard.KEYCODE_DELETE, which removes the character before the cursor: "12.5"
        // with the cursor at 4 becomes "12.". Nothing happens at position 0, on empty text or
        // without focus.
        if (key == -5) {
            if (editText.hasFocus()&&!TextUtils.isEmpty(editable)&&start>0) {
                editable.delete(start-1, start);
            }
        } else if (key == -1) {
            keyboardView.setKeyboard(keyboard);
        } else {
            if (editText.hasFocus()) {
                // Any other code is taken as a character code, so 55 inserts "7"; without focus
                // the key is ignored.
                editable.insert(start, Character.toString((char) key));
            }
        }

    }


    /**
     * 禁止EditText获取焦点时弹出系统软键盘
     */
    public static void disableSoftInput(EditText editText) {
        // From Honeycomb on, setShowSoftInputOnFocus(false) is called reflectively; older versions
        // get TYPE_NULL as the input type instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                // getMethod finds only public methods, inherited ones included. If the lookup or
                // call fails, the exception is printed and the system keyboard stays enabled.
                Method setShowSoftInputOnFocus = EditText.class.getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
    }

}
