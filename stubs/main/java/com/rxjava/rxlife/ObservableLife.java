// Stand-in for RxLife's ObservableLife (com.rxjava.rxlife): what .as(RxLife.asOnMain(x)) returns; its
// subscriptions end with x.
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ObservableLife<T> {

    private final Observable<T> upstream;
    private final Scope scope;

    ObservableLife(Observable<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Disposable disposable = upstream.subscribe(onNext, onError);
        scope.bind(disposable);
        return disposable;
    }

    /** Disposes the subscription when its owner ends. */
    interface Scope {
        void bind(Disposable disposable);
    }
}
