/*
 * Holds configuration for widgets, notifications and the community feature: URLs, request
 * intervals, hour windows and notification sound and vibrate switches. InitConfigInfo records the
 * screen size and calls initPushURL. initPushURL reads module/widgetcfg.xml under the app path
 * with DOM and builds the static widget and notification JSP URLs. If the given file exists,
 * ReadConfigXml then walks its Item elements and setAttributeValue maps each name/value pair onto
 * an instance field. getDefaultWidgetsURL and getDefaultNotificationURL choose among those static
 * URLs, so they return null until initPushURL has parsed the file once. Static fields are shared
 * by every instance and the rest are per instance.
 */
package com.calnolor.video.widgets;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.WindowManager;

import com.calnolor.video.MyApplication;
import com.calnolor.video.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CConfigManager {
	// 告示
	public static final String FILE_NOTIFICATION_Time = "notifylastUpTime.txt";
	public static final String FILE_NOTIFICATION_Request_Time = "notificationlastRequestTime.txt";
	public static final String FILE_NAME_NOTIFICATION = "notificationInfo.txt";
	/**
	 * The static URL fields are written only by initPushURL and are read by the two getDefault URL
	 * methods.
	 */
	public static String Dingxiang_NotificationJspUrl = null;
	public static String WLAN_NotificationJspUrl = null;
	public static String CMWAP_NotificationJspUrl = null;
	private String strNotificationUrl;
	private String strNotificationJsp;
	// 朋友圈
	public static final String FILE_Community_Time = "communityUpTime.txt";
	public static final String FILE_Community_USERID = "userId.txt";

	// 广告牌+mm666想法贴图
	public static final String FILE_WIDGET_ONE = "widgetsPreCacheContent2x4_1.txt";
	public static final String FILE_WIDGET_TWO = "widgetsPreCacheContent2x4_2.txt";
	public static final String FILE_WIDGET_THREE = "widgetsPreCacheContent2x4_3.txt";

	// 原来广告牌
	public static final String FILE_WIDGET_PRECACHE1x4 = "widgetsPreCacheContent1x4.txt";
	public static final String FILE_WIDGET_CURRENTCACHE1x4 = "widgetsCurrentCacheContent1x4.txt";
	public static final String FILE_WIDGET_PRECACHE1x5 = "widgetsPreCacheContent1x5.txt";
	public static final String FILE_WIDGET_CURRENTCACHE1x5 = "widgetsCurrentCacheContent1x5.txt";

	public static final String FILE_NAME_COMMUNITY = "communityInfo.txt";
	public static final String FILE_NAME_WIDGETS = "widgetsnotify.txt";
	public static final String FILE_Widgets_Request_Time = "widgetslastRequestTime.txt";
	public static String Dingxiang_WidgetsJspUrl = null;
	public static String WLAN_WidgetsJspUrl = null;
	public static String CMWAP_WidgetsJspUrl = null;
	public static final String widgetsDataFile = "widgetsData.txt";
	public static final String FILE_COMMUNITY_Request_Time = "communityRequestTime.txt";

	public static String taskid = null;
	public static String messageid = null;

	/**
	 * Set to true when widgetcfg.xml contains an item named "type". Nothing in this class sets it
	 * back to false.
	 */
	public static boolean bVomsType = false;
	public static String PushType = null;
	private final int minFreshWidgetUITime = 4000;
	private final int minFreshWidgetContentTime = 3600000;

	// 这些是通过配置文件动态设置的
	private int nWidgetUITime = 8000;// 动态设置的widgets界面的切换时间，默认是8秒,避免过快切换
	/**
	 * Default of 10,800,000 ms. A WidgetNetTime item replaces it with its value in hours converted
	 * to milliseconds.
	 */
	private int nWidgetNetTime = 3 * 60 * 60 * 1000;// 动态设置的联网更新时间，默认3个小时
	private int nWidgetTimeAreaBegin = 0;// 动态设置的联网时间段范围起始点
	private int nWidgetTimeAreaEnd = 0;// 动态设置的联网时间段范围结束点

	private String strDingxiangHttp;
	private String strCmapHttp;
	private String strWLanHttp;
	private String strWidgetsUrl;
	private String strWidgetsJSP;

	private String strCommunityWlanUrl;
	private String strCommunityCmwapUrl;

	/**
	 * The notification switches treat any nonzero value as on, so a configured 2 also enables
	 * sound.
	 */
	private int nNotificationSound = 1;// 0声音文件将提示声音关闭，默认为1
	private int nNotificationVibrate = 1;// 0震动关闭，默认为1
	/**
	 * Off by default, so getEnableNotificationFlag stays false until a config Item sets a nonzero
	 * value.
	 */
	private int nNotificationEnable = 0;// 0表示客户端不主动联网请求告示
	/**
	 * Default of 1,800,000 ms. NotificationTime is given in hours and converted the same way as
	 * WidgetNetTime.
	 */
	private int nNotificationTime = 1800000;// 动态设置的联网更新时间，默认0.5个小时
	private int nNotificationAreaBegin = 8;// 告示联网时间段范围起始点
	private int nNotificationAreaEnd = 22;// 告示联网时间段范围结束点

	private int nCommunityBegin = 8;// 朋友圈联网时间段范围起始点
	private int nCommunityEnd = 22;// 朋友圈联网时间段范围结束点

	/**
	 * These start as empty strings, so their getters return "" rather than null when the config
	 * omits them. The community URLs at the top stay null in that case.
	 */
	private String strWidgetWlanUrl = new String();// wlan环境下固定url地址
	private String strWidgetCmwapUrl = new String();// cmwap环境下固定url地址
	private String strNotificationWlanUrl = new String();
	private String strNotificationCmwapUrl = new String();
	private int screenWidth = 0;// 屏幕分辨率宽，像素
	private int screenHeight = 0;// 屏幕分辨率高，像素
	private String skinFile = null;

	/**
	 * Plain milliseconds (1,800,000 = 30 minutes). A NotificationRequestTime Item is stored
	 * without any hour conversion.
	 */
	int nNotificationRequestTime = 30 * 60 * 1000;
	/**
	 * 1,200,000 ms (20 minutes). No branch in setAttributeValue assigns this field.
	 */
	int nCommunityRequestTime = 20 * 60 * 1000;
	/**
	 * setAttributeValue writes the WidgetNetBeginTime/EndTime items to nWidgetTimeAreaBegin/End,
	 * not to these fields. These three therefore keep the defaults 9, 21 and 1,800,000 ms.
	 */
	int nWidgetStartTime = 9;// 默认为9点
	int nWidgetEndTime = 21;// 默认为21点
	int nWidgetRequestTime = 30 * 60 * 1000;

	public CConfigManager() {
	}

	/**
	 * A network type equal to "0", ignoring case, selects the Dingxiang URL whatever bWLan is.
	 * Otherwise bWLan chooses WLAN over CMWAP, so ("1", true) yields WLAN_WidgetsJspUrl. A null
	 * type throws NullPointerException.
	 */
	public static String getDefaultWidgetsURL(String strNetType, boolean bWLan) {
		String strUrl = null;
		if (strNetType.equalsIgnoreCase("0")) {
			strUrl = CConfigManager.Dingxiang_WidgetsJspUrl;
		} else if (bWLan) {
			strUrl = CConfigManager.WLAN_WidgetsJspUrl;
		} else {
			strUrl = CConfigManager.CMWAP_WidgetsJspUrl;
		}

		return strUrl;
	}

	/**
	 * Uses the same selection rule as getDefaultWidgetsURL, applied to the notification URLs.
	 */
	public static String getDefaultNotificationURL(String strNetType,
			boolean bWLan) {
		String strUrl = null;
		if (strNetType.equalsIgnoreCase("0")) {
			strUrl = CConfigManager.Dingxiang_NotificationJspUrl;
		} else if (bWLan) {
			strUrl = CConfigManager.WLAN_NotificationJspUrl;
		} else {
			strUrl = CConfigManager.CMWAP_NotificationJspUrl;
		}

		return strUrl;
	}

	boolean getEnableNotificationSoundFlag() {
		return (nNotificationSound != 0);
	}

	boolean getEnableNotificationVibrateFlag() {
		return (nNotificationVibrate != 0);
	}

	boolean getEnableNotificationFlag() {
		return (nNotificationEnable != 0);
	}

	String getWidgetsWlanURL() {
		return strWidgetWlanUrl;
	}

	String getWidgetCmwapURL() {
		return strWidgetCmwapUrl;
	}

	int getScreenWidth() {
		return screenWidth;
	}

	int getScreenHeight() {
		return screenHeight;
	}

	String getNotificationWlanURL() {
		return strNotificationWlanUrl;
	}

	String getNotificationCmwapURL() {
		return strNotificationCmwapUrl;
	}

	String getCommunityWlanURL() {
		return strCommunityWlanUrl;
	}

	String getCommunityCmwapURL() {
		return strCommunityCmwapUrl;
	}

	int getNotificationBeginTime() {
		return nNotificationAreaBegin;
	}

	int getNotificationEndTime() {
		return nNotificationAreaEnd;
	}

	int getCommunityBeginTime() {
		return nCommunityBegin;
	}

	int getCommunityEndTime() {
		return nCommunityEnd;
	}

	int getNotificationRequestTime() {
		return nNotificationRequestTime;
	}

	int getCommunityRequestTime() {
		return nCommunityRequestTime;
	}

	int getWidgetStartTime() {
		return nWidgetStartTime;
	}

	int getWidgetEndTime() {
		return nWidgetEndTime;
	}

	int getWidgetRequestTime() {
		return nWidgetRequestTime;
	}

	// 读取屏幕尺寸和推送地址，再从配置文件读取配置信息
	boolean InitConfigInfo(Context service, String filePath, String fileName) {
		// The screen size and push URLs are refreshed on every call, even when the config file is
		// missing. In that case false is returned and Item values from earlier reads remain.
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager winManager = (WindowManager) service
				.getSystemService(Context.WINDOW_SERVICE);
		winManager.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		initPushURL();
		File file = new File(filePath, fileName);
		if (!file.exists()) {
			return false;
		} else {
			// 不管如何，如果配置文件存在，则从新扫描并更新内存数据
			return ReadConfigXml(file);
		}

	}

	/**
	 * Matches the attribute name case-insensitively. The first match wins, and null is returned
	 * when no attribute has that name.
	 */
	public String getAttributeValueString(XmlPullParser xmlParser, String Name) {
		String Attribute = null;
		String key;
		for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
			key = xmlParser.getAttributeName(i);
			if (key.equalsIgnoreCase(Name)) {
				Attribute = xmlParser.getAttributeValue(i);
				break;
			}
		}
		return Attribute;
	}

	/**
	 * Returns 0 when the attribute is absent. A non-numeric value makes Integer.valueOf throw
	 * NumberFormatException, which is not caught here.
	 */
	public int getAttributeValueInt(XmlPullParser xmlParser, String Name) {
		int Attribute = 0;
		String key;
		for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
			key = xmlParser.getAttributeName(i);
			if (key.equalsIgnoreCase(Name)) {
				String strValue = xmlParser.getAttributeValue(i);
				Attribute = Integer.valueOf(strValue);
				break;
			}
		}

		return Attribute;
	}

	// 针对每一个数据进行编辑
	public void setAttributeValue(XmlPullParser xmlParser) {
		// name and value start empty, so an Item with no name attribute matches no branch and
		// changes nothing. If an attribute repeats, its last occurrence wins.
		String name, strValuetemp, strValue;
		name = new String();
		strValue = new String();
		String key;
		for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
			key = xmlParser.getAttributeName(i);
			if (key.equalsIgnoreCase("name")) {
				strValuetemp = xmlParser.getAttributeValue(i);
				name = strValuetemp.trim();
				continue;
			} else if (key.equalsIgnoreCase("value")) {
				strValuetemp = xmlParser.getAttributeValue(i);
				strValue = strValuetemp.trim();
				continue;
			}

		}

		// Names are compared ignoring case. Numeric items go through Integer.valueOf, so a missing
		// or non-numeric value throws NumberFormatException. ReadConfigXml does not catch it, so
		// it passes out through InitConfigInfo.
		if (name.equalsIgnoreCase("WidgetUITime")) {// widgets界面的切换时间
			// Stored as given, with no unit conversion, unlike WidgetNetTime below.
			this.nWidgetUITime = Integer.valueOf(strValue);
		}

		else if (name.equalsIgnoreCase("WidgetNetTime")) {// 设置联网更新时间，这块可能需要根据网络情况进行调整
			nWidgetNetTime = Integer.valueOf(strValue);
			// Hours to milliseconds: 3 becomes 10,800,000. The product exceeds the int range above
			// 596 hours and wraps to a negative number.
			nWidgetNetTime = nWidgetNetTime * 3600 * 1000;// 作为毫秒数
		}

		else if (name.equalsIgnoreCase("WidgetNetBeginTime")) {// 联网时间段范围起始点
			nWidgetTimeAreaBegin = Integer.valueOf(strValue);
		}

		else if (name.equalsIgnoreCase("WidgetNetEndTime")) {// 联网时间段范围结束点
			nWidgetTimeAreaEnd = Integer.valueOf(strValue);
		}

		else if (name.equalsIgnoreCase("nNotificationEnable")) {
			nNotificationEnable = Integer.valueOf(strValue);
		}

		else if (name.equalsIgnoreCase("NotificationTime")) {
			nNotificationTime = Integer.valueOf(strValue);
			// Uses the same hours-to-milliseconds conversion and the same 596-hour int limit as
			// WidgetNetTime.
			nNotificationTime = nNotificationTime * 3600 * 1000;// 作为毫秒数
		}

		else if (name.equalsIgnoreCase("NotificationNetBeginTime")) {
			nNotificationAreaBegin = Integer.valueOf(strValue);
		}

		else if (name.equalsIgnoreCase("NotificationNetEndTime")) {
			nNotificationAreaEnd = Integer.valueOf(strValue);
		}
		// 动态修改url
		else if (name.equalsIgnoreCase("WidgetWlanUrl")) {
			strWidgetWlanUrl = strValue;
		}

		else if (name.equalsIgnoreCase("WidgetCmwapUrl")) {
			strWidgetCmwapUrl = strValue;
		}

		else if (name.equalsIgnoreCase("NotificationWlanUrl")) {
			strNotificationWlanUrl = strValue;
		}

		else if (name.equalsIgnoreCase("NotificationCmwapUrl")) {
			strNotificationCmwapUrl = strValue;
		}

		// 告示通知的控制
		else if (name.equalsIgnoreCase("NotificationEnableSound")) {
			nNotificationSound = Integer.valueOf(strValue);
		} else if (name.equalsIgnoreCase("NotificationEnableVibrate")) {
			nNotificationVibrate = Integer.valueOf(strValue);
		} else if (name.equalsIgnoreCase("NotificationRequestTime")) {
			nNotificationRequestTime = Integer.valueOf(strValue);
		}

	}

	/**
	 * Returns true once the whole document has been walked. A parse or read error returns false,
	 * but Items handled before the error keep their new values. Every start tag named Item,
	 * ignoring case, is applied at any nesting depth, in document order, so a later Item overrides
	 * an earlier one.
	 */
	public boolean ReadConfigXml(File file) {
		boolean bRet = true;
		XmlPullParser xmlParser = Xml.newPullParser();// 建立PULL工厂
		File fileXML = file;

		int event;
		BufferedReader buf = null;
		try {
			// FileReader decodes with the platform default charset.
			buf = new BufferedReader(new FileReader(fileXML));
			xmlParser.setInput(buf);
			event = xmlParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if ("Item".equalsIgnoreCase(xmlParser.getName())) {
						setAttributeValue(xmlParser);
					}
					break;
				case XmlPullParser.END_TAG:

					break;
				default:
					break;
				}
				// Advances to the next event. The loop stops only at END_DOCUMENT or through an
				// exception.
				event = xmlParser.next();
			}

		} catch (XmlPullParserException e) {

			bRet = false;
		} catch (IOException e) {

			bRet = false;
		} finally {
			// Closing happens on every path. A failure to close is ignored and does not change the
			// result.
			if (buf != null) {
				try {
					buf.close();
				} catch (IOException e) {
				}
			}
		}

		return bRet;
	}

	public void initPushURL() {
		String path = MyApplication.appAbsPath;
		// The app path is joined without a separator, so it must already end with one.
		String filename = path + "module/widgetcfg.xml";
		DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
		// 禁止DOCTYPE，防止外部实体注入；不支持该特性的解析器忽略即可
		try {
			domfac.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
		}
		// Leaves entity references unexpanded, alongside the DOCTYPE ban above.
		domfac.setExpandEntityReferences(false);
		Document dom = null;
		try {
			DocumentBuilder dombuilder = domfac.newDocumentBuilder();
			File f = new File(filename);
			// Returning here leaves every URL field, static or not, as it was.
			if (!f.exists()) {
				Util.Trace("initPushURL: widgetcfg.xml is not exist");
				return;
			}
			dom = dombuilder.parse(f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A parse failure is only printed. dom stays null, so the method stops here without
		// touching any field.
		if (dom == null) {
			return;
		}
		Element root = dom.getDocumentElement();
		NodeList items = root.getChildNodes();
		// Only direct children of the root are read. Text and comment nodes are skipped by the
		// Element check.
		for (int i = 0; i < items.getLength(); i++) {

			Node item = items.item(i);

			if (item instanceof Element) {
				Element itemElement = (Element) item;
				String name = itemElement.getAttribute("name");
				String value = itemElement.getAttribute("value");
				if (name.equalsIgnoreCase("strCmapHttp")) {
					strCmapHttp = value;
				} else if (name.equalsIgnoreCase("strWLanHttp")) {
					strWLanHttp = value;
				} else if (name.equalsIgnoreCase("strDingxiangHttp")) {
					strDingxiangHttp = value;
				} else if (name.equalsIgnoreCase("strWidgetsUrl")) {
					strWidgetsUrl = value;
				} else if (name.equalsIgnoreCase("strWidgetsJSP")) {
					strWidgetsJSP = value;
				} else if (name.equalsIgnoreCase("strNotificationUrl")) {
					strNotificationUrl = value;
				} else if (name.equalsIgnoreCase("strNotificationJsp")) {
					strNotificationJsp = value;
				} else if (name.equalsIgnoreCase("Dingxiang_WidgetsJspUrl")) {
					Dingxiang_WidgetsJspUrl = value;
				} else if (name.equalsIgnoreCase("Dingxiang_NotificationJspUrl")) {
					Dingxiang_NotificationJspUrl = value;
				} else if (name.equalsIgnoreCase("strCommunityWlanUrl")) {
					strCommunityWlanUrl = value;
				} else if (name.equalsIgnoreCase("strCommunityCmwapUrl")) {
					strCommunityCmwapUrl = value;
				} else if (name.equalsIgnoreCase("type")) {

					if (value != null) {
						CConfigManager.bVomsType = true;
						CConfigManager.PushType = value;
					}
				}
				Util.Trace("initPushURL: name = " + name + ", value = " + value);
			}
		}
		// Each URL is prefix, path and JSP concatenated, so parts "A", "B" and "C" give "ABC". A
		// part missing from every read is null and appears as the text "null". A part missing only
		// now keeps the value from an earlier call on this instance.
		CMWAP_WidgetsJspUrl = strCmapHttp + strWidgetsUrl + strWidgetsJSP;
		WLAN_WidgetsJspUrl = strWLanHttp + strWidgetsUrl + strWidgetsJSP;
		CMWAP_NotificationJspUrl = strCmapHttp + strNotificationUrl
				+ strNotificationJsp;
		WLAN_NotificationJspUrl = strWLanHttp + strNotificationUrl
				+ strNotificationJsp;
	}

	public static boolean getVomsType() {
		return bVomsType;
	}

	public static String getPushType() {
		return PushType;
	}
}
