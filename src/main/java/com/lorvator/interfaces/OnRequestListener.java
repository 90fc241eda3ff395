/*
 * Request outcome callback: onOk receives the typed result, and onFail takes no details.
 */
package com.lorvator.interfaces;

public interface OnRequestListener<T> {
    void onOk(T object);
    void onFail();
}
