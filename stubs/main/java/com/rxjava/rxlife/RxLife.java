// Stand-in for RxLife (com.rxjava.rxlife.RxLife, RxJava2 flavour): used as .as(RxLife.asOnMain(x)), it
// delivers results on the main thread and disposes the subscription when x ends (a LifecycleOwner at
// ON_DESTROY, a View when it leaves the window).
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public final class RxLife {

    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()),
                disposable -> bind(owner.getLifecycle(), disposable));
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(View view) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()),
                disposable -> bind(view, disposable));
    }

    private static void bind(Lifecycle lifecycle, Disposable disposable) {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            disposable.dispose();
            return;
        }
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    private static void bind(View view, Disposable disposable) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                disposable.dispose();
                v.removeOnAttachStateChangeListener(this);
            }
        });
    }
}
