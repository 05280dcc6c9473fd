/*
 * Wraps a single MarkInfoBean that holds an account's name, logo, introduction, follow flag and
 * counters. Only the inner bean is Serializable, so it can be passed on its own, for example as an
 * Intent extra, while the outer wrapper cannot.
 */
package com.velmelio.shixunzhongguo.bean;

import java.io.Serializable;

/**
 * Profile of a media account (视讯号).
 */
public class SxMarkInfo {
    /**
     * Initialized eagerly, so getMark_info on a new instance returns an object whose ints are 0
     * and Strings null, not null itself.
     */
    private MarkInfoBean mark_info = new MarkInfoBean();

    public MarkInfoBean getMark_info() {
        return mark_info;
    }

    /**
     * logo, introduce and is_follow have setters; ids, realm and the counters are read-only.
     */
    public static class MarkInfoBean implements Serializable {
        private int user_id;
        private String user_name;
        private String logo;
        private String introduce;
        private int is_follow;//1 已关注
        private int appid;
        private String realm;
        private int content_num;
        /**
         * setIs_follow changes only is_follow; follow_num and fans_num are not adjusted, so
         * callers must refresh them themselves.
         */
        private int follow_num;
        private int fans_num;
        private int like_num;

        public int getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getAppid() {
            return appid;
        }

        public String getRealm() {
            return realm;
        }

        public int getContent_num() {
            return content_num;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public int getFans_num() {
            return fans_num;
        }

        public int getLike_num() {
            return like_num;
        }
    }
}
