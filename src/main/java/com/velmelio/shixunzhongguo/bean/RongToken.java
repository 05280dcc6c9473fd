/*
 * Pairs a user id with its token string.
 */
package com.velmelio.shixunzhongguo.bean;

public class RongToken {
	public String userId;
	public String token;
}
