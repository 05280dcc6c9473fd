package com.calnolor.video.luatojava.base;

import org.json.JSONArray;

/**
 * A command that Lua calls by name (see Constants): it runs an action with its arguments.
 */
public abstract class LuaContent {

    public abstract LuaResult execute(String action, JSONArray args, String callbackId);

    /**
     * Whether the action's result is returned at once rather than through the callback id.
     */
    public boolean isSynch(String action) {
        return false;
    }
}
