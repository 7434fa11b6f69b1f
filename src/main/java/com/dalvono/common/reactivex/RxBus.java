package com.dalvono.common.reactivex;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus: what is sent reaches every current observer, from any thread.
 */
public class RxBus<T> {

    private final Subject<T> mSubject = PublishSubject.<T>create().toSerialized();

    public void send(T item) {
        mSubject.onNext(item);
    }

    public Observable<T> asObservable() {
        return mSubject;
    }
}
