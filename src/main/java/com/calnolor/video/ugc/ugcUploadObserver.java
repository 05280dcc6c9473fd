/*
 * Dispatches Lua bridge actions to MiguCloud: init with three string arguments, registering
 * ugcUploadListener, starting an upload with two string arguments, and cancelling. Each call
 * returns a LuaResult with status OK. Only init sets a message, "1" on success and "0" on failure.
 * A missing argument ends in JSON_EXCEPTION instead. Upload events reach the native side through
 * the listener that setListener hands to MiguCloud.
 */
package com.calnolor.video.ugc;

import android.content.Context;

import com.calnolor.migu_demand.MiguCloud;
import com.calnolor.video.MyApplication;
import com.calnolor.video.Util;
import com.calnolor.video.luatojava.base.LuaContent;
import com.calnolor.video.luatojava.base.LuaResult;
import com.calnolor.video.luatojava.base.LuaResult.Status;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lua observer for uploads to MiguCloud
 */
public class ugcUploadObserver extends LuaContent {
	private static ugcUploadObserver instance = null;
	/**
	 * Application context taken when the observer is constructed and passed to MiguCloud.init.
	 */
	private Context mContext = MyApplication.getInstance();

	public static ugcUploadObserver getInstance() {
		if (instance == null) {
			instance = new ugcUploadObserver();
		}
		return instance;
	}

	private static final String ACTION_INIT = "init";
	private static final String ACTION_SETLISTENER = "setListener";
	private static final String ACTION_UPLOAD = "upload";
	private static final String ACTION_CANCLEUPLOAD = "cancelUpload";

	@Override
	public LuaResult execute(String action, JSONArray args, String callbackId) {
		LuaResult r = null;
		Status status = Status.OK;
		String message = "";
		Util.Trace("action =" + action + "...callbackId==" + callbackId);
		try {
			if (action.equals(ACTION_INIT)) {
				boolean success = MiguCloud.getInstance().init(mContext,
						args.getString(0), args.getString(1), args.getString(2));
				if (success == true) {
					message = "1";
				} else {
					message = "0";
				}
			} else if (action.equals(ACTION_SETLISTENER)) {
				MiguCloud.getInstance().setUploadListener(ugcUploadListener.getInstance());
			} else if (action.equals(ACTION_UPLOAD)) {
				// The third argument is always true here.
				MiguCloud.getInstance().uploadfile(args.getString(0),
						args.getString(1), true);
			} else if (action.equals(ACTION_CANCLEUPLOAD)) {
				MiguCloud.getInstance().cancelUpload();
			}
			r = new LuaResult(status, message);
		} catch (JSONException e) {
			status = Status.JSON_EXCEPTION;
			r = new LuaResult(status);
		}
		return r;
	}

	@Override
	public boolean isSynch(String action) {
		// Reports every action as not synchronous.
		return false;
	}
}
