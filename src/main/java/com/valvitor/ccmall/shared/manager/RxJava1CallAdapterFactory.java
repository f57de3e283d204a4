package com.valvitor.ccmall.shared.manager;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets a service method return an RxJava 1 {@code rx.Observable} of its body. The call runs when
 * the observable is subscribed; an HTTP error status is reported as an HttpException.
 */
class RxJava1CallAdapterFactory extends CallAdapter.Factory {

    static RxJava1CallAdapterFactory create() {
        return new RxJava1CallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != rx.Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("rx.Observable return type must be parameterized");
        }
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, rx.Observable<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public rx.Observable<Object> adapt(final Call<Object> call) {
                return rx.Observable.unsafeCreate(new rx.Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(rx.Subscriber<? super Object> subscriber) {
                        final Call<Object> request = call.clone();
                        subscriber.add(rx.subscriptions.Subscriptions.create(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                request.cancel();
                            }
                        }));
                        try {
                            Response<Object> response = request.execute();
                            if (subscriber.isUnsubscribed()) {
                                return;
                            }
                            if (response.isSuccessful()) {
                                subscriber.onNext(response.body());
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpException(response));
                            }
                        } catch (IOException | RuntimeException e) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(e);
                            }
                        }
                    }
                });
            }
        };
    }
}
