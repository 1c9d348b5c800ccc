package com.prirato.base;

/**
 * Stand-in for the PriraTo SDK (the game's reward server and its client): a call's answer.
 */
public interface CommonCallback<T> {
    void onSuccess(T result);

    void onFailed(int code, String msg);
}
