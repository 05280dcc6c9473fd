/*
 * Turns each HTTP result from the JsonHttpListener base into a Message sent to the supplied
 * Handler. Success and failure both set what to the caller's eventID and arg1 to a status: 200 on
 * success, 255 on failure. The subclass then fills the message through getMessage before it is
 * sent.
 */
package com.calnolor.migu_demand;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.wondervolley.http.listener.JsonHttpListener;
import com.android.wondervolley.utils.MyLogger;

public abstract class MyJsonHttpListener<T> extends JsonHttpListener<T> {
	private boolean show_dialog;
	private Context nActivity;
	private int eventID;
	private Handler handler;
	private int getDataType;
	public MyJsonHttpListener(int eventID, Context mContext,Handler handler) {
		
		this.eventID = eventID;
		this.nActivity = mContext;
		this.handler = handler;
	}

	@Override
	public void onStart() {
	}

	@Override
	protected void onSuccess(T data) {
			Message msg = handler.obtainMessage();
			msg.what = eventID;
			msg.arg1 = 200;
			
			getMessage(data, msg);
			handler.sendMessage(msg);
	}

	@Override
	public void onFailure(Throwable error,T strMsg,String jsonMsg) {
		
		if(error!=null){
			
			MyLogger.getLogger().d("http fail 1==="+error.toString());
		}
		if(jsonMsg!=null){
			
			MyLogger.getLogger().d("http fail 2==="+jsonMsg);
		}
		Message msg = handler.obtainMessage();
		msg.what = eventID;
	
		msg.arg1 = 255;

		getMessage(strMsg, msg);
		handler.sendMessage(msg); 

	}

	/**
	 * Called on both paths before the message is sent. On failure it receives strMsg rather than
	 * parsed data, so implementations read arg1 to tell the two cases apart.
	 */
	public abstract void getMessage(T data, Message msg);
}
