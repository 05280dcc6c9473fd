/*
 * Share payload: text, a thumbnail given as URL or resource id, and a link.
 */
package com.velmelio.shixunzhongguo.bean;

public class ShareContent {
    public String title;
    public String desc;
    public String thumbUrl;
    public int thumbRes;
    public String shareUrl;
}
