package com.talvebex.album.Utils;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the server calls. Callers override onNext and onError; subscription and completion
 * need nothing.
 */
public abstract class NetSubscribe<T> implements Observer<T> {
    protected Context context;

    public NetSubscribe(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
