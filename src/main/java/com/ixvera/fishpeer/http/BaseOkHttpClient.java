/*
 * Builds and runs HTTP requests on one shared OkHttpClient. A Builder collects the URL, method and
 * parameters, and its request method turns them into an OkHttp Request with the stored token
 * header. execute then enqueues the request, reads the body on OkHttp's thread and posts the
 * outcome to the main thread. There the body is read as a JSON envelope with code, msg and data:
 * code 200 goes to onSuccess with data as text, other codes and bodies that are not JSON objects
 * go to onError, and I/O failures go to onFailure. enqueue closes the shared loading dialog first;
 * enqueueNoloading leaves it alone.
 */
package com.ixvera.fishpeer.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.fishpeer.MyApplication;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：Builder设置地址、方式和参数，enqueue异步执行并在主线程回调
 */
public class BaseOkHttpClient {
    /**
     * One client for every request, so connections and threads are pooled. Connecting times out
     * after 15 s and reading after 30 s.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    /**
     * Handler on the main looper that moves every callback onto the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The Builder is kept rather than a finished Request, so the request is assembled when enqueue
     * is called, not in build().
     */
    private final Builder mBuilder;

    private BaseOkHttpClient(Builder builder) {
        mBuilder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 请求结束时关闭加载框
     */
    public void enqueue(Activity activity, BaseCallBack<String> callBack) {
        // Passing true closes the shared loading dialog before any callback method runs.
        execute(callBack, true);
    }

    /**
     * 不动加载框，由调用方自己控制
     */
    public void enqueueNoloading(Activity activity, BaseCallBack<String> callBack) {
        execute(callBack, false);
    }

    private void execute(final BaseCallBack<String> callBack, final boolean dismissLoading) {
        CLIENT.newCall(mBuilder.request()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                // Failures are posted too, so onFailure always runs on the main thread.
                MAIN.post(() -> {
                    if (dismissLoading) StyledDialogUtils.getInstance().dismissLoading();
                    callBack.onFailure(call, e);
                });
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull Response response) {
                final String body;
                try {
                    // The body is read fully here on OkHttp's thread, so the main thread never
                    // waits on the network.
                    body = response.body().string();
                } catch (IOException e) {
                    // A read error is reported like a network failure, through the same posted
                    // onFailure path.
                    onFailure(call, e);
                    return;
                } finally {
                    // Closing in finally releases the connection on both the success and error
                    // paths.
                    response.close();
                }
                MAIN.post(() -> {
                    if (dismissLoading) StyledDialogUtils.getInstance().dismissLoading();
                    JsonObject envelope;
                    try {
                        envelope = JsonParser.parseString(body).getAsJsonObject();
                    } catch (RuntimeException e) {
                        // A body that is not a JSON object goes to onError with the HTTP status as
                        // the code and the raw body as the message.
                        callBack.onError(response.code(), body);
                        return;
                    }
                    // The envelope's code takes priority over the HTTP status, and the status is
                    // used only when code is missing. For example, HTTP 200 with "code":401 goes
                    // to onError(401, msg).
                    int code = envelope.has("code") ? envelope.get("code").getAsInt() : response.code();
                    String msg = text(envelope.get("msg"));
                    if (code == 200) {
                        // data arrives as text: a JSON string without quotes, a number as its
                        // text, an object or array as JSON, and "" when missing or null.
                        callBack.onSuccess(text(envelope.get("data")), msg);
                    } else {
                        callBack.onError(code, msg);
                    }
                });
            }
        });
    }

    /**
     * 字符串取其内容，对象和数组取其JSON，没有时为空串
     */
    private static String text(JsonElement element) {
        if (null == element || element.isJsonNull()) {
            return "";
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return new Gson().toJson(element);
    }

    public static class Builder {
        private String mUrl;
        /**
         * Requests are GET unless post() is called.
         */
        private boolean mGet = true;
        private boolean mForm;
        /**
         * LinkedHashMap keeps parameters in the order they were added; a repeated key replaces its
         * earlier value.
         */
        private final Map<String, Object> mParams = new LinkedHashMap<>();
        /**
         * Holds file parts as they are added. The plain parameters are appended only when a POST
         * with files is built.
         */
        private final MultipartBody.Builder mFiles = new MultipartBody.Builder().setType(MultipartBody.FORM);
        private boolean mHasFile;

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        public Builder get() {
            mGet = true;
            return this;
        }

        public Builder post() {
            mGet = false;
            return this;
        }

        /**
         * 参数以表单提交；不设置时post的参数以JSON提交
         */
        public Builder form() {
            mForm = true;
            return this;
        }

        public Builder addParam(String key, Object value) {
            mParams.put(key, value);
            return this;
        }

        /**
         * Any added file makes a POST a multipart form, whether or not form() was called. File
         * parts use a generic binary content type.
         */
        public Builder addFile(String formName, String fileName, File file) {
            mHasFile = true;
            mFiles.addFormDataPart(formName, fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));
            return this;
        }

        public BaseOkHttpClient build() {
            return new BaseOkHttpClient(this);
        }

        /**
         * For a POST, the body is chosen in this order: multipart when a file was added, form
         * fields when form() was called, otherwise the parameters as a JSON object.
         */
        private Request request() {
            Request.Builder request = new Request.Builder();
            // The token is read when the request is built, so a token saved after build() is still
            // sent; with no token, no header is added.
            String token = MyApplication.mPreferenceProvider.getToken();
            if (null != token) {
                request.header("token", token);
            }
            if (mGet) {
                // HttpUrl.get throws IllegalArgumentException for a URL that is not http or https.
                HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
                for (Map.Entry<String, Object> param : mParams.entrySet()) {
                    // Null values are skipped and the rest turned into text with "" + value, so
                    // page 2 becomes page=2. form() and files play no part in a GET.
                    if (null != param.getValue()) url.addQueryParameter(param.getKey(), "" + param.getValue());
                }
                return request.url(url.build()).get().build();
            }
            RequestBody body;
            if (mHasFile) {
                for (Map.Entry<String, Object> param : mParams.entrySet()) {
                    if (null != param.getValue()) mFiles.addFormDataPart(param.getKey(), "" + param.getValue());
                }
                body = mFiles.build();
            } else if (mForm) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> param : mParams.entrySet()) {
                    if (null != param.getValue()) form.add(param.getKey(), "" + param.getValue());
                }
                body = form.build();
            } else {
                // Values keep their JSON types here: page 2 and name "a" are sent as
                // {"page":2,"name":"a"}.
                body = RequestBody.create(JSON, new Gson().toJson(mParams));
            }
            return request.url(mUrl).post(body).build();
        }
    }
}
