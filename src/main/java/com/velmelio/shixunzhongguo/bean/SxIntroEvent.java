/*
 * Carries an intro string and an optional logo string. The one-argument constructor leaves the
 * logo null, and setters let both change after construction.
 */
package com.velmelio.shixunzhongguo.bean;

public class SxIntroEvent {
    private String sx_intro ;
    /**
     * Null when the object is built with the one-argument constructor.
     */
    private String sx_logo ;



    public SxIntroEvent(String sx_intro){
        this.sx_intro=sx_intro;
    }
    public SxIntroEvent(String sx_intro, String sx_logo){
        this.sx_intro=sx_intro;
        this.sx_logo=sx_logo;
    }


    public String getSx_intro() {
        return sx_intro;
    }

    public void setSx_intro(String sx_intro) {
        this.sx_intro = sx_intro;
    }

    public String getSx_logo() {
        return sx_logo;
    }

    public void setSx_logo(String sx_logo) {
        this.sx_logo = sx_logo;
    }
}
