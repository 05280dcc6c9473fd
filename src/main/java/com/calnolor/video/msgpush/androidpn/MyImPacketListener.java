/*
 * Smack packet listener, used as one shared instance, that forwards incoming chat messages to the
 * app's activity. Each non-null packet is cast to Message and joined as from|subject|body. Only
 * chat-type messages are sent on, as event 12, through nativesendeventstring.
 */
package com.calnolor.video.msgpush.androidpn;

import com.calnolor.video.Util;
import com.calnolor.video.VenusActivity;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

public class MyImPacketListener implements PacketListener {
	private static MyImPacketListener sInstance = null;
	
	public static MyImPacketListener getInstance() {
		if(sInstance == null) {
			sInstance = new MyImPacketListener();
		}
		
		return sInstance;
	}
	
	public void processPacket(Packet packet) {
		
		String RecvMessage = null;
		Util.Trace("MyImPacketListener connection" + XmppManager.getConnection());
    	Util.Trace("IM");
    	if(packet != null){
      	// Packets handed to this listener must be Message instances for this cast to succeed.
      	Message m = (Message)packet;
		if(m.getType() == Message.Type.chat)
		{
			Util.Trace("==MyPacketListener==from:"+m.getFrom()+",to:"+m.getTo()+",body:"+m.getBody());
		}
        String RecvBody = m.getBody();
        String RecvFrom = m.getFrom();
        String RecvSubject = m.getSubject();
        // Null parts are joined as the text "null": sender a@host, no subject and body hi give
        // a@host|null|hi.
        RecvMessage = RecvFrom + '|' + RecvSubject + '|' + RecvBody;

	if(m.getType() == Message.Type.chat)
	{
		Util.Trace("message.getType()" + m.getType());
		Util.Trace("RecvMessage " + RecvMessage);
	
		if(RecvMessage != null){
			VenusActivity.getInstance().nativesendeventstring(12,RecvMessage);
		}
	}
     Util.Trace("RecvMessage1 "+ RecvMessage);
    	}
	}
	
	
}
