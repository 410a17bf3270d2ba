/*
 * Turns clicks on a view into an Observable, and provides the main-thread check that is run when
 * an observer subscribes.
 */
package com.baijiayun.live.ui

import android.os.Looper
import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

fun View.clicks(): Observable<Unit> {
    return ViewClickObservable(this)
}

fun checkMainThread(observer: Observer<*>): Boolean {
    // Off the main thread, the observer first gets an empty disposable, because Rx requires
    // onSubscribe before onError. Returning false tells the caller to stop.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(Disposables.empty())
        observer.onError(IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}
