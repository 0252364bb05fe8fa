/*
 * Builds a cold Observable: each subscriber gets its own main-looper Handler, which emits a
 * shrinking count and reposts itself every second. Unsubscribing clears that Handler's queue, so
 * no further ticks run.
 */
package com.ralbenia.ghostsdegree.razorclamservice.utils;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Countdown on the main thread.
 */
public class RxCountDown {
    /** Emits time, time-1 ... 0 one second apart (the first right away), then completes. */
    public static Observable<Integer> countDown(final int time) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                final Handler handler = new Handler(Looper.getMainLooper());
                // Removing all callbacks on unsubscribe drops the pending postDelayed tick, so the
                // countdown stops at once.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        handler.removeCallbacksAndMessages(null);
                    }
                }));
                // Subscribing may happen on any thread, but every emission runs on the main
                // looper.
                handler.post(new Runnable() {
                    int left = time;

                    @Override
                    public void run() {
                        // Also guards a tick that was already running when unsubscribe came in.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        subscriber.onNext(left);
                        // left is tested before it drops. With time 3, the values 3, 2, 1 and 0 go
                        // out, and completion follows the 0; a negative time emits that one value
                        // and completes.
                        if (left-- <= 0) {
                            subscriber.onCompleted();
                        } else {
                            handler.postDelayed(this, 1000);
                        }
                    }
                });
            }
        });
    }
}
