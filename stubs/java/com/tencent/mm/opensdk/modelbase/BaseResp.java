// Stand-in for the WeChat open SDK: only the members this app calls; the result WeChat hands back (0 = paid).
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
}
