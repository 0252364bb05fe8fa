/*
 * Listener whose onNext receives a T, which the bound restricts to Class objects.
 */
package com.ralbenia.ghostsdegree.razorclamservice.callback;

public interface RxCallBack<T extends Class> {
    public void onNext(T t);
}
