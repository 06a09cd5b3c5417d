/*
 * Callback for one request with three outcomes: success with the data and message, a server error
 * code with its message, or a transport failure with the OkHttp call and exception.
 */
package com.ixvera.fishpeer.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * 请求回调，都在主线程执行：code为200时onSuccess收到data的文本，其它code到onError，网络失败到onFailure
 */
public abstract class BaseCallBack<T> {

    public abstract void onSuccess(T data, String msg);

    public abstract void onError(int code, String msg);

    public abstract void onFailure(Call call, IOException e);
}
