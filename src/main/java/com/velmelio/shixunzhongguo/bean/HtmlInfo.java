/*
 * Plain holder that pairs a url with its text.
 */
package com.velmelio.shixunzhongguo.bean;

public class HtmlInfo {
	public String url;
	public String text;
}
