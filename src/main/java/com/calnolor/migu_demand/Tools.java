/*
 * Static helpers used by the upload code. They compute MD5 hex digests of a whole file or a byte
 * array, check connectivity, and reuse a single Toast. They also probe file size, creating the
 * file when it is missing, and read JSON leniently, returning a default instead of throwing.
 */
package com.calnolor.migu_demand;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *@description: 工具类
 */
public class Tools {

	/**
	 * Kept across calls so that showToast replaces the text of one Toast rather than stacking new
	 * ones. It keeps the Context passed on the first call.
	 */
	public static Toast toast = null;
	
	/**
	 * @方法描述 : 获取文件MD5
	 */
	public static String getMD5(File file) {
		FileInputStream fis = null;
		try {
			// Streams the file in 2048-byte chunks, so large files need not fit in memory. Any
			// exception, such as a missing file, yields null.
			MessageDigest md = MessageDigest.getInstance("MD5");
			fis = new FileInputStream(file);
			byte[] buffer = new byte[2048];
			int length = -1;
			while ((length = fis.read(buffer)) != -1) {
				md.update(buffer, 0, length);
			}
			byte[] b = md.digest();
			String result = byteToHexString(b); // 16进制
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Hashes the whole array in one update. Returns null if hashing throws; for example, a null
	 * buffer makes buffer.length throw, and the catch turns that into null.
	 */
	public static String getMD5(byte[] buffer) {
		String s = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(buffer, 0, buffer.length);
			byte[] b = md.digest();
			s = byteToHexString(b); // 16进制
			return s;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
			'9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Expects exactly 16 bytes, the MD5 digest length, and writes two lowercase hex characters per
	 * byte, high nibble first, so byte 0x3A gives '3' then 'a'. The & 0xf after >>> 4 drops the
	 * sign bits a negative byte gains when widened: -1 becomes 0xFFFFFFFF, then 0x0FFFFFFF, then
	 * 0xF.
	 */
	private static String byteToHexString(byte[] b) {
		char[] str = new char[32];
		int k = 0;
		for (int i = 0; i < 16; i++) {
			byte byte0 = b[i];
			str[k++] = hexDigits[byte0 >>> 4 & 0xf];
			str[k++] = hexDigits[byte0 & 0xf];
		}
		return new String(str); 
	} 


	/**
	 * 检测网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true only when the service exists, there is an active network, and that network
		// reports itself available.
		if (cm == null) {
			return false;
		} else {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @方法描述 : 文件路径
	 */
	private final static String FILE_PATH2 = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/migucloud/";

	/**
	 * @方法描述 : 弹出Toast提示信息
	 * @param context
	 * @param content
	 */
	public static void showToast(Context context, String content) {
		if (toast == null) {
			toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		} else {
			toast.setText(content);
		}

		toast.show();
	}
	
	/**
	* @Title: getFileSizes 
	* @Description: 获取文件大小，文件不存在时创建空文件
	* @param f
	* @return
	* @throws Exception
	 */
	public static long getFileSizes(File f) throws Exception {
		long size = 0; 
		if (f.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(f);
			try {
				// The size comes from available() on a fresh stream, so it is limited to int
				// range. A missing file is instead created empty and 0 is returned.
				size = fis.available();
			} finally {
				fis.close();
			}
		} else {
			f.createNewFile();
			System.out.println("文件不存在");
		}
		return size;
	}



	/**
	 * @方法描述 : 获取Json数据
	 */
	static String getStringFromJson(JSONObject json, String key) {
		// Falls back to an empty string when json is null, the key is empty, or the key is absent.
		String str = "";
		if (json != null && !TextUtils.isEmpty(key)) {
			try {
				str = json.getString(key);
			} catch (JSONException e) {

			}
		}
		return str;
	}

	/**
	 * @方法描述 : 获取Json数据 数字
	 */
	static int getIntFromJson(JSONObject json, String key) {
		// Falls back to -1 for a null object, an empty key, or a missing or non-numeric value, so
		// callers cannot tell the fallback from a real -1.
		int str = -1;
		if (json != null && !TextUtils.isEmpty(key)) {
			try {
				str = json.getInt(key);
			} catch (JSONException e) {

			}
		}
		return str;
	}
}
