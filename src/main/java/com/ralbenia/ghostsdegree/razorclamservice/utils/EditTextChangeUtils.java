/*
 * Forwards each completed edit of an EditText to a callback, and focuses a field and raises the
 * soft keyboard after a short delay.
 */
package com.ralbenia.ghostsdegree.razorclamservice.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralbenia.ghostsdegree.razorclamservice.callback.EditTextChangeCallBack;

/**
 * EditText helpers: text changes to a callback, soft keyboard.
 */
public class EditTextChangeUtils {
    public static void EditChange(EditText editText, final EditTextChangeCallBack callBack) {
        // Each call adds another watcher, so calling it twice on one field makes the callback fire
        // twice for each edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText from code, and passes the live
                // Editable; if the callback edits it, this watcher runs again.
                callBack.afterChange(s);
            }
        });
    }

    /** Focuses the field and shows the keyboard once the (just opened) window can take it. */
    public static void EditShowKey(final EditText editText) {
        // Without focus in touch mode, requestFocus fails on a touched screen and the keyboard has
        // no target.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The 200 ms delay gives a window that has just opened time to take focus before
        // showSoftInput is asked.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }
}
