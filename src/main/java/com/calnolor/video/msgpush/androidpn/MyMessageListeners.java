/*
 * Smack chat message listener that only logs what it receives. It builds a from|subject|body
 * string for chat-type messages only, leaves it null for other types, and passes nothing on beyond
 * the trace log.
 */
package com.calnolor.video.msgpush.androidpn;

import com.calnolor.video.Util;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

public class MyMessageListeners implements MessageListener {
	
	public void processMessage(Chat chat, Message message) {

		String RecvMessage = null;
        String RecvBody = message.getBody();
        String RecvFrom = message.getFrom();
		String RecvSubject = message.getSubject();
		if(message.getType() == Message.Type.chat)
		{
			Util.Trace("message.getType()" + message.getType());	
			RecvMessage = RecvFrom + '|' + RecvSubject + '|' + RecvBody;
	Util.Trace("RecvMessage "+ RecvMessage);
		}
		Util.Trace("RecvMessage11 "+RecvMessage);
		Util.Trace("getFrom "+message.getFrom()
				+"getTo "+message.getTo()
				+"getType "+message.getType()
			 +"getSubject "+message.getSubject());
       	Util.Trace("body: "+message.getBody());
		}
	
	
	
}
