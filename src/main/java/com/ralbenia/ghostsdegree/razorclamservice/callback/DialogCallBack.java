/*
 * Listener with one method, onSubmit, that receives a single boolean flag.
 */
package com.ralbenia.ghostsdegree.razorclamservice.callback;

public interface DialogCallBack {
    void onSubmit(boolean flag);
}
