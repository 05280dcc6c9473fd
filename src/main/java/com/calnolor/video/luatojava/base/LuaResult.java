package com.calnolor.video.luatojava.base;

/**
 * Result of a Lua command: a status and a message.
 */
public class LuaResult {

    public enum Status {
        OK,
        JSON_EXCEPTION
    }

    public LuaResult(Status status) {
    }

    public LuaResult(Status status, String message) {
    }
}
