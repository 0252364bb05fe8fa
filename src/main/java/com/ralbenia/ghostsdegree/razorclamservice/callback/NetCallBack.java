/*
 * Two-method listener in which onError and onResponse each receive one String.
 */
package com.ralbenia.ghostsdegree.razorclamservice.callback;

public interface NetCallBack {
    void onError(String string);

    void onResponse(String string);
}
