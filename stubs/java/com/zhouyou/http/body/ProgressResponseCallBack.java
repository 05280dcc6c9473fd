// Stand-in for RxEasyHttp (com.zhouyou.http): only the members this app calls; upload progress of a file part.
package com.zhouyou.http.body;

public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
