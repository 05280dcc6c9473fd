// Stand-in for RxEasyHttp (com.zhouyou.http): only the members this app calls; a form (or multipart, or JSON) POST
// on a background thread, the reply parsed with Gson into the callback's type and delivered on the main thread.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PostRequest {
    private static final Gson GSON = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .serializeNulls()
            .create();

    private final String url;
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();

    private static class FilePart {
        String key;
        File file;
        ProgressResponseCallBack callBack;
    }

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(String key, File file, ProgressResponseCallBack responseCallBack) {
        FilePart part = new FilePart();
        part.key = key;
        part.file = file;
        part.callBack = responseCallBack;
        files.add(part);
        return this;
    }

    /**
     * Both execute methods here return nothing, so a started request cannot be cancelled, whereas
     * the library's execute returns a Disposable for that.
     */
    public <T> void execute(CallBack<T> callBack) {
        Type dataType = typeOfCallBack(callBack);
        run(TypeToken.getParameterized(ApiResult.class, dataType).getType(), dataType, callBack);
    }

    public <T> void execute(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        CallBack<T> callBack = proxy.getCallBack();
        Type envelope = proxy.getType();
        Type dataType = null;
        Type superclass = proxy.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            dataType = ((ParameterizedType) superclass).getActualTypeArguments()[1];
        }
        // A proxy built inside a generic helper names only a type variable: take the callback's type.
        if (dataType == null || hasTypeVariable(dataType)) {
            dataType = typeOfCallBack(callBack);
            Class<?> raw = envelope instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) envelope).getRawType() : ApiResult.class;
            envelope = TypeToken.getParameterized(raw, dataType).getType();
        }
        run(envelope, dataType, callBack);
    }

    private <T> void run(final Type envelope, final Type dataType, final CallBack<T> callBack) {
        if (callBack != null) {
            callBack.onStart();
        }
        EasyHttp.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                T data = null;
                ApiException error = null;
                try {
                    data = parse(sendWithRetry(), envelope, dataType);
                } catch (Throwable e) {
                    error = ApiException.handleException(e);
                }
                final T result = data;
                final ApiException exception = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack == null) {
                            return;
                        }
                        if (exception != null) {
                            callBack.onError(exception);
                        } else {
                            callBack.onSuccess(result);
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String body, Type envelope, Type dataType) throws ApiException {
        if (dataType == String.class) {
            // A String callback gets the whole body, whatever its envelope says.
            return (T) body;
        }
        ApiResult<T> result;
        try {
            result = GSON.fromJson(body, envelope);
            if (result == null) {
                result = new ApiResult<>();
                result.setCode(-1);
                result.setMsg("json is null");
            }
        } catch (Exception e) {
            result = new ApiResult<>();
            result.setCode(-1);
            result.setMsg(e.getMessage());
        }
        if (!result.isOk()) {
            throw new ApiException(result.getCode(), result.getMsg());
        }
        if (result.getData() == null) {
            throw ApiException.handleException(new NullPointerException("The mapper function returned a null value."));
        }
        return result.getData();
    }

    private String sendWithRetry() throws IOException, ApiException {
        int left = EasyHttp.DEFAULT_RETRY_COUNT;
        while (true) {
            try {
                return send();
            } catch (ConnectException | SocketTimeoutException e) {
                if (left-- <= 0) {
                    throw e;
                }
                try {
                    Thread.sleep(EasyHttp.DEFAULT_RETRY_DELAY);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
    }

    private String send() throws IOException, ApiException {
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) {
                throw new IllegalArgumentException("Field map contained null value for key '" + e.getKey() + "'.");
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(EasyHttp.DEFAULT_MILLISECONDS);
            conn.setReadTimeout(EasyHttp.DEFAULT_MILLISECONDS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            if (!files.isEmpty()) {
                writeMultipart(conn);
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                OutputStream out = conn.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new ApiException(code, "HTTP " + code + " " + conn.getResponseMessage());
            }
            return readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    private void writeMultipart(HttpURLConnection conn) throws IOException {
        String boundary = "----EasyHttp" + System.nanoTime();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        for (Map.Entry<String, String> e : params.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (FilePart part : files) {
            String mime = URLConnection.guessContentTypeFromName(part.file.getName());
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.key
                    + "\"; filename=\"" + part.file.getName() + "\"\r\nContent-Type: "
                    + (mime == null ? "application/octet-stream" : mime) + "\r\n\r\n").getBytes("UTF-8"));
            long total = part.file.length();
            long written = 0;
            InputStream in = new FileInputStream(part.file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    written += n;
                    if (part.callBack != null) {
                        part.callBack.onResponseProgress(written, total, written == total);
                    }
                }
            } finally {
                in.close();
            }
            if (total == 0 && part.callBack != null) {
                part.callBack.onResponseProgress(0, 0, true);
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return bytes.toString("UTF-8");
    }

    private static Type typeOfCallBack(CallBack<?> callBack) {
        Class<?> cls = callBack.getClass();
        while (cls != null && cls != Object.class) {
            Type superclass = cls.getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                Type raw = ((ParameterizedType) superclass).getRawType();
                if (raw == SimpleCallBack.class || raw == CallBack.class) {
                    return ((ParameterizedType) superclass).getActualTypeArguments()[0];
                }
            }
            cls = cls.getSuperclass();
        }
        return String.class;
    }

    private static boolean hasTypeVariable(Type type) {
        if (type instanceof TypeVariable) {
            return true;
        }
        if (type instanceof ParameterizedType) {
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (hasTypeVariable(arg)) {
                    return true;
                }
            }
        }
        return false;
    }
}
