package com.calnolor.migu_demand;

/*
 *@description: 开放平台上传回调函数定义 
 */
public interface UploadListener {
	abstract void progress(int num);// 上传进度回调。
	abstract void finished(String vid);// 上传完成回调。
	abstract void error(String uploadErrorCode);// 上传出错回调。
	abstract void canceled();// 上传被取消回调。
}
