/*
 * Holds a static table that pairs each short name with the fully qualified name of a Java class,
 * both given as plain strings.
 */
package com.calnolor.video.luatojava.base;

public class Constants {

	/**
	 * Each entry's second string must match a real class path exactly; because these are strings
	 * and not class references, a moved or renamed class is not caught at compile time. The
	 * trailing comma after the last entry is legal in a Java array initializer.
	 */
	public static LuaConfig wapFeatureList[] = {

			new LuaConfig("Clutter", "com.calnolor.video.luatojava.ClutterLuaContent"),
			new LuaConfig("Tiancibang", "com.calnolor.video.luatojava.TiancibangLuaContent"),
			new LuaConfig("Util", "com.calnolor.video.luatojava.Utils"),
			new LuaConfig("Weixin", "com.calnolor.video.weixin.WXObserver"),  
			new LuaConfig("WeiBo", "com.calnolor.video.weibo.WeiBo"),
			new LuaConfig("Msgpush", "com.calnolor.video.msgpush.Msgpush"),
			new LuaConfig("IM", "com.calnolor.video.im.XmppIm"),	
			new LuaConfig("MM", "com.calnolor.video.mm.MMAppManager"),	
			new LuaConfig("Akazam", "com.calnolor.video.luatojavaimplement.AkazamObserver"),	
			
			new LuaConfig("MapLua2Java", "com.calnolor.video.map.MapLua2Java"),	
			new LuaConfig("Alipay", "com.calnolor.video.alipay.AlipayObserver"),
			new LuaConfig("SinaSDK", "com.calnolor.video.sinaSDK.SinaSDKObserver"),//新浪SDK
			new LuaConfig("talkingData", "com.calnolor.video.talkingData.talkingData"),
			new LuaConfig("MiguPay", "com.calnolor.video.miguPay.MiguPayObserver"), //咪咕支付
			new LuaConfig("CmccSso", "com.calnolor.video.luatojavaimplement.CmccSsoObserver"),
			new LuaConfig("MiguSDK", "com.calnolor.video.luatojavaimplement.MigusdkObserver"),//咪咕SDK
			new LuaConfig("Upnper", "com.calnolor.video.upnp.upnpControl"),
			new LuaConfig("ugcUpload", "com.calnolor.video.ugc.ugcUploadObserver"),
			new LuaConfig("SkyLink", "com.calnolor.video.luatojava.SkyLink"),
	};

}
