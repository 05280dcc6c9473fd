// Stand-in for the WeChat open SDK: only the members this app calls.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
