/*
 * Sends service calls built with RxJava and reports each outcome to a listener on the main thread.
 * The main startRequest subscribes on the io threads and observes on the main thread. It unwraps
 * the RequestResult envelope into onSuccess or onError, then calls onComplete once. When the
 * context leads to a lifecycle owner, an observer on that lifecycle disposes the call when the
 * owner is destroyed. The RxJava 1 overload adapts its source into this same path, and
 * buildJsonBody gives JSON request bodies.
 */
package com.valvitor.ccmall.shared.manager;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.contracts.RequestListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Runs the service calls: on the io threads, answering on the main thread.
 */
public class APIManager {
    /**
     * Shared by every call to buildJsonBody.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private APIManager() {
    }

    /**
     * Sends the request and tells the listener: onStart, then onSuccess with the data when the
     * envelope's code is 0 or onError with its message otherwise, then onComplete. When the
     * context is a lifecycle owner the request is dropped once it is destroyed.
     */
    public static <T> void startRequest(Observable<? extends RequestResult<? extends T>> observable,
                                        final RequestListener<T> listener, Context context) {
        final LifecycleOwner owner = findLifecycleOwner(context);
        // When the owner is already destroyed, nothing is sent and the listener gets no callback
        // at all, not even onStart.
        if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RequestResult<? extends T>>() {
                    private LifecycleEventObserver mLifecycleObserver;
                    private boolean mFinished;

                    @Override
                    public void onSubscribe(final Disposable d) {
                        if (owner != null) {
                            // Once the owner is destroyed, the subscription is disposed and no
                            // later events reach this observer. onComplete is never called on that
                            // path; a BaseRequestListener is told onCancel instead.
                            mLifecycleObserver = (source, event) -> {
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    d.dispose();
                                    if (listener instanceof BaseRequestListener) {
                                        ((BaseRequestListener<T>) listener).onCancel();
                                    }
                                    // The observer removes itself here, because finish will not
                                    // run after disposal.
                                    source.getLifecycle().removeObserver(mLifecycleObserver);
                                }
                            };
                            owner.getLifecycle().addObserver(mLifecycleObserver);
                        }
                        // onStart runs after the lifecycle observer is registered, in the thread
                        // that subscribes.
                        listener.onStart();
                    }

                    @Override
                    public void onNext(RequestResult<? extends T> result) {
                        if (result == null) {
                            // A null envelope is reported as an ApiException with code -1.
                            listener.onError(new ApiException(-1, "服务器没有返回数据"));
                        } else if (result.isSuccess()) {
                            listener.onSuccess(result.data);
                        } else {
                            listener.onError(new ApiException(result.code, result.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                        // Rx sends either onError or onComplete, so each path ends through finish.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        finish();
                    }

                    private void finish() {
                        // The guard makes onComplete reach the listener at most once.
                        if (mFinished) {
                            return;
                        }
                        mFinished = true;
                        if (owner != null && mLifecycleObserver != null) {
                            owner.getLifecycle().removeObserver(mLifecycleObserver);
                        }
                        listener.onComplete();
                    }
                });
    }

    public static <T> void startRequest(Observable<? extends RequestResult<? extends T>> observable,
                                        RequestListener<T> listener) {
        startRequest(observable, listener, null);
    }

    /**
     * For a service method that returns an RxJava 1 observable of the bean itself, without the
     * envelope: each answer goes to onSuccess.
     */
    public static <T> void startRequest(final rx.Observable<T> observable, RequestListener<T> listener,
                                        Context context) {
        // Bridges the RxJava 1 source into RxJava 2, so it gets the same threading and lifecycle
        // handling as the other calls.
        Observable<T> beans = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) {
                final rx.Subscription subscription = observable.subscribe(new rx.Observer<T>() {
                    @Override
                    public void onNext(T value) {
                        emitter.onNext(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // tryOnError drops an error that arrives after the emitter is disposed,
                        // instead of reporting it as undeliverable.
                        emitter.tryOnError(e);
                    }

                    @Override
                    public void onCompleted() {
                        emitter.onComplete();
                    }
                });
                // Disposing the RxJava 2 side, for example on lifecycle destroy, unsubscribes the
                // RxJava 1 source.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        subscription.unsubscribe();
                    }
                });
            }
        });
        // Each bean is wrapped in an envelope that sets only data, so it goes through the success
        // branch of onNext.
        startRequest(beans.map(new Function<T, RequestResult<T>>() {
            @Override
            public RequestResult<T> apply(T data) {
                RequestResult<T> result = new RequestResult<>();
                result.data = data;
                return result;
            }
        }), listener, context);
    }

    /**
     * Sends the request and hands the raw answers to the observer, on the main thread.
     */
    public static <T> void startRequest(Observable<T> observable, Observer<? super T> observer) {
        // There is no lifecycle tie here: the observer gets the raw values and must dispose the
        // call itself.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * An application/json body of the object (a bean or a map) as Gson writes it.
     */
    public static RequestBody buildJsonBody(Object object) {
        // The media type is application/json; charset=utf-8, and Gson writes the text.
        return RequestBody.create(JSON, GSON.toJson(object));
    }

    private static LifecycleOwner findLifecycleOwner(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof LifecycleOwner) {
                return (LifecycleOwner) current;
            }
            if (current instanceof ContextWrapper) {
                Context base = ((ContextWrapper) current).getBaseContext();
                // A wrapper whose base is itself would loop forever, so the walk stops there.
                if (base == current) {
                    break;
                }
                current = base;
            } else {
                break;
            }
        }
        return null;
    }

    /**
     * An answer whose code is not 0.
     */
    public static class ApiException extends RuntimeException {
        /**
         * The code from the envelope, or -1 when the server returned nothing.
         */
        private final int mCode;

        public ApiException(int code, String message) {
            super(message);
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }
}
