package com.valvitor.ccmall.shared.contracts;

/**
 * Told about one request: before it is sent, its data on success or its failure, and that it
 * ended (after either).
 */
public interface RequestListener<T> {
    void onStart();

    void onSuccess(T result);

    void onError(Throwable e);

    void onComplete();
}
