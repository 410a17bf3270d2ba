/*
 * Emits Unit for each click on a view while subscribed. A single Listener object serves both as
 * the click listener and as the observer's disposable.
 */
package com.baijiayun.live.ui

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class ViewClickObservable constructor(
        private val view: View)
    : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        // A view keeps only one click listener, so this replaces any earlier listener and only the
        // latest subscriber receives clicks.
        view.setOnClickListener(listener)
    }

    private class Listener constructor(
            private val view: View,
            private val observer: Observer<in Unit>)
        : MainThreadDisposable(), View.OnClickListener {

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        /**
         * MainThreadDisposable runs onDispose on the main thread, so the listener is removed where
         * the view may be touched.
         */
        override fun onDispose() {
            view.setOnClickListener(null)
        }
    }
}
