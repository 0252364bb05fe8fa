/*
 * Listener that is handed an Android Editable through its one method, afterChange.
 */
package com.ralbenia.ghostsdegree.razorclamservice.callback;

import android.text.Editable;

public interface EditTextChangeCallBack {
    void afterChange(Editable editable);
}
