/*
 * Generic result callback: a typed value on success, or an error code and message.
 */
package com.bririnix.gamesdk.component.base.interfaces;

/**
 * <pre>
 *     desc   : 组件 - 通用回调
 * </pre>
 */
public interface CallBackListener<T> {

    void onSuccess(T t);

    void onFailure(int errorCode, String errorMsg);
}
