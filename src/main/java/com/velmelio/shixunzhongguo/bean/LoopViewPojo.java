/*
 * Banner item data. The constructors fill only the picture URL and, optionally, the title;
 * description, link and id stay null until assigned directly.
 */
package com.velmelio.shixunzhongguo.bean;

public class LoopViewPojo {



    public LoopViewPojo(String bannertitle,String bannerpicurl){
        this.bannerpicurl=bannerpicurl;
        this.bannertitle=bannertitle;
    }

    public LoopViewPojo(String bannerpicurl){
        this.bannerpicurl=bannerpicurl;
    }

    public String bannerpicurl;
    public String bannertitle;
    public String bannerdesc;
    public String bannerlinkurl;
    public String bannerid;

}
