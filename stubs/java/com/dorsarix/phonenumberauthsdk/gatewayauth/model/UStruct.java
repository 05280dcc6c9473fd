// Stand-in for the carrier one-click login SDK behind DorsarixAuthHelper: only the members the helper calls;
// one monitored step (action, times, outcome), written to the debug log.
package com.dorsarix.phonenumberauthsdk.gatewayauth.model;

public class UStruct {
    private String action;
    private String startTime;
    private String endTime;
    private String wholeMS;
    private boolean success;
    private String failRet;

    public void setAction(String action) {
        this.action = action;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setWholeMS(String wholeMS) {
        this.wholeMS = wholeMS;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setFailRet(String failRet) {
        this.failRet = failRet;
    }

    @Override
    public String toString() {
        return "action=" + action + " start=" + startTime + " end=" + endTime + " ms=" + wholeMS
                + " success=" + success + " failRet=" + failRet;
    }
}
