/*
 * Defines the request URLs, each made by appending a versioned path to one server base address,
 * plus fixed integer status and message codes and string error codes.
 */
package com.calnolor.migu_demand;

public class Constant {
	public final static String addressOfServer = "http://www.migucloud.com";
	public static final String query_videolist = addressOfServer + "/v0/query_videolist_advanced";
	public static final String query_Snapshoturl=addressOfServer+"/v0/query_videolist";
	public static final String query_spotviurl = addressOfServer + "/v3/query_spotviurl";
	public static final int INIT_SUCCESS = 0;
	public static final int INIT_FAILED = 1;
	//点播列表信息
	public static final int getDemandList = 100;
	//文件未创建
	public static final String Not_CreateError = "501";
	//文件合并错误
	public static final String Merge_FileError = "508";
}
