/*
 * Treats a response as successful only when its code equals 200.
 */
package com.velmelio.shixunzhongguo.bean;

import com.zhouyou.http.model.ApiResult;

public class BaseResult<T> extends ApiResult<T> {
    @Override
    public boolean isOk() {
        return getCode()== 200;
    }
}
