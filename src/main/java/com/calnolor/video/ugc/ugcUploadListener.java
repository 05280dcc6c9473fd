/*
 * Forwards upload status to the native side. Each callback logs through Util.Trace, then sends
 * event code 0x20 with a short text through VenusActivity's instance: "canceled", "error",
 * "finished" or "progress" followed by the number. The error and result strings are only logged
 * and are not sent.
 */
package com.calnolor.video.ugc;

import com.calnolor.migu_demand.UploadListener;
import com.calnolor.video.Util;
import com.calnolor.video.VenusActivity;

public class ugcUploadListener implements UploadListener {
	private static ugcUploadListener instance = null;

	/**
	 * Creates the shared listener on the first call and returns that same object on every later
	 * call.
	 */
	public static ugcUploadListener getInstance() {
		if (instance == null) {
			instance = new ugcUploadListener();
		}
		return instance;
	}

	@Override
	public void canceled() {
		Util.Trace("ugc====ugcUploadListener canceled");
		VenusActivity.getInstance().nativesendeventstring(0x20, "canceled");
	}

	@Override
	public void error(String errorstr) {
		Util.Trace("ugc====ugcUploadListener error : " + errorstr);
		VenusActivity.getInstance().nativesendeventstring(0x20, "error");
	}

	@Override
	public void finished(String result) {
		Util.Trace("ugc====ugcUploadListener finished : " + result);
		VenusActivity.getInstance().nativesendeventstring(0x20, "finished");
	}

	@Override
	public void progress(int what) {
		Util.Trace("ugc====ugcUploadListener progress" + what);
		// The number is appended with no separator, so a progress of 42 is sent as "progress42".
		VenusActivity.getInstance().nativesendeventstring(0x20, "progress" + what);
	}

}
