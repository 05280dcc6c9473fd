package com.calnolor.video.luatojava.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a Lua command: a status and a message, handed back to Lua as JSON.
 */
public class LuaResult {

    public enum Status {
        OK,
        INVALID_ACTION,
        JSON_EXCEPTION
    }

    private static final String[] STATUS_MESSAGES = {"OK", "Invalid action", "JSON error"};

    private final Status status;
    private final String message;

    public LuaResult(Status status) {
        this(status, STATUS_MESSAGES[status.ordinal()]);
    }

    public LuaResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    /**
     * e.g. {"status":0,"message":"1"}
     */
    public String getJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status.ordinal());
            json.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
