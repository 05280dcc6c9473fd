package com.calnolor.video.luatojava.base;

/**
 * Pairs the name Lua uses with the class that handles it.
 */
public class LuaConfig {
    public final String luaName;
    public final String className;

    public LuaConfig(String luaName, String className) {
        this.luaName = luaName;
        this.className = className;
    }
}
