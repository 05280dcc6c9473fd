package com.velmelio.shixunzhongguo.bean;

/**
 * Payment result posted on EventBus; code 0 means paid.
 */
public class PayBackPojo {
    private int code;

    public PayBackPojo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
