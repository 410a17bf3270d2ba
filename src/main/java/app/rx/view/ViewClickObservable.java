/*
 * Exposes a view's clicks as an RxJava stream. Each subscription installs a listener that emits
 * the shared ClickEvent value per click, and disposal clears the view's click listener.
 * Subscribing off the main thread fails at once with an error and leaves the view untouched.
 */
package app.rx.view;

import android.os.Looper;
import android.view.View;

import app.rx.event.ClickEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposables;

public final class ViewClickObservable extends Observable<Object> {

    public final View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        if (!checkMainThread(observer)) {
            return;
        }
        ViewClickDisposable listener = new ViewClickDisposable(view, observer);
        observer.onSubscribe(listener);
        // onSubscribe runs before the listener is installed, so the observer holds its disposable
        // before any click arrives. A view keeps one click listener, so this replaces any earlier
        // one.
        view.setOnClickListener(listener);
    }

    private boolean checkMainThread(Observer<?> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The Observable contract requires onSubscribe before onError, so an empty disposable
            // is passed first.
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return false;
        }
        return true;
    }

    public static final class ViewClickDisposable extends MainThreadDisposable implements View.OnClickListener {
        public final View view;
        public final Observer<? super Object> observer;

        public ViewClickDisposable(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            // This check drops a click that arrives after dispose but before onDispose has cleared
            // the listener.
            if (!isDisposed()) {
                observer.onNext(ClickEvent.INSTANCE);
            }
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread, posting it there when dispose is
            // called from another thread.
            view.setOnClickListener(null);
        }
    }
}
