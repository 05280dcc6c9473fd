/*
 * Same wrapper, but success means a response code of exactly 1.
 */
package com.velmelio.shixunzhongguo.bean;

import com.zhouyou.http.model.ApiResult;

public class BaseResultT<T> extends ApiResult<T> {
    @Override
    public boolean isOk() {
        return getCode()== 1;
    }
}
