/*
 * Uploads a local file to a remote video service in fixed-size blocks. upload() sizes and hashes
 * the file and asks the service to create a task with a blocking GET. It then hands the reply to a
 * background thread running JsonUpload, which reads task_id, vid, blocksize and total_block and
 * POSTs the blocks in order, each with its own MD5. Progress, completion, errors and cancellation
 * go to the UploadListener, and a final update_status request reports the outcome. Fields are
 * shared between the caller's thread and the upload thread, and only cancel_Upload is volatile, so
 * starting a second upload resets the same fields a running thread is using.
 */
package com.calnolor.migu_demand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *@description: 文件上传类
 */
class UploadFile {

	private UploadListener uploadListener = null;
	protected final String TAG = getClass().getSimpleName();
	private Context mContext;
	/**
	 * Per-upload state read by the request builders. task_id and vid come from the create-task
	 * reply, ret and mRetback hold the latest create and block reply codes, and uid and the two
	 * tokens are loaded once in the constructor.
	 */
	String vid, task_id, ret, uid, mToken, mFtoken, md5, titile, mPath,
			mRetback;
	/**
	 * blocksize is the size of the current block and shrinks for the last one. black_sizes keeps
	 * the nominal size used for file offsets. mHave_uploaded is the byte count that progress()
	 * reports.
	 */
	int file_size = 0, blockNo, mTotal_block, blocksize, mHave_uploaded = 0,
			black_sizes = 0;
	/**
	 * Volatile because cancelUpload() can set it from another thread while the upload loop polls
	 * it before each block.
	 */
	private volatile boolean cancel_Upload = false;
	/**
	 * Counts extra sends of the current block after a slow response; it is reset to 0 after every
	 * block.
	 */
	int index;
	/**
	 * finishTime holds the duration in ms of the latest block POST and is read by the resend check
	 * in JsonUpload.
	 */
	long startTime = 0, finishTime = 0, endTime = 0;

	public void setUploadListener(UploadListener uploadListener) {
		this.uploadListener = uploadListener;
	}

	public UploadFile(Context context, UploadListener uploadListener) {
		super();
		this.uploadListener = uploadListener;
		// Keeps the application context rather than the one passed in. Credentials are read only
		// here, so later changes to the preferences are not seen by this instance.
		mContext = context.getApplicationContext();
		uid = pref().getString("uid", "");
		mToken = pref().getString("atoken", "");
		mFtoken = pref().getString("ftoken", "");
		LogUtil.getInstance().info(
				"== call UploadFile uid=" + uid);
	}

	private SharedPreferences pref() {
		return GetSharedPreferences.prefs(mContext);
	}

	/**
	 * @方法描述 : 视频上传
	 */
	public void upload(String filename, String title, Boolean displayProgress) {
		try {
			vid = null;
			cancel_Upload = false;
			titile = title;
			mPath = filename;
			// Size, MD5 and the create-task request all run on the calling thread; only the block
			// transfer runs on the new thread. A file that does not exist is created empty by
			// getFileSizes.
			file_size = (int) Tools.getFileSizes(new File(filename));
			md5 = Tools.getMD5(new File(filename));
			String get_str = request_upload_files(titile, titile, file_size,
					md5);
			uploadVideos mTask = new uploadVideos(get_str);
			new Thread(mTask).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @方法描述 : 获取文件上传进度信息
	 */
	public int progress() {
		int precentage = 0;
		if (file_size != 0) {
			// Widened to long before multiplying: with 30,000,000 bytes sent of 60,000,000, the
			// product 3,000,000,000 exceeds int range, but as a long it divides to 50. Returns 0
			// once cancel, failure or completion has reset file_size.
			precentage = (int) ((long) mHave_uploaded * 100 / file_size);
		}
		return precentage;
	}

	/**
	 * @方法描述 : 取消文件上传
	 */
	public void cancelUpload() {
		// Sets the flag first so the loop stops before its next block. The cmd 2 status request
		// then runs on the caller's thread; if its reply has ret 0 it calls finished(vid) before
		// canceled(). A failed status request raises no error, because the flag is already set.
		cancel_Upload = true;
		JsonUpload_status(Upload_status(2));
		uploadListener.canceled();
		file_size = 0;

	}

	/**
	 * @方法描述 : 上传过程状态信息Json数据解析
	 */
	private void JsonUpload(String employees) {
		// Runs on the upload thread and drives the whole block loop. An empty reply does nothing
		// at all, not even an error callback.
		if (!TextUtils.isEmpty(employees)) {
			JSONObject demoJson;
			try {
				
				// Strips a leading byte-order mark before parsing.
				if (employees != null && employees.startsWith("\uFEFF")) {
					employees = employees.substring(1);
				}
				demoJson = new JSONObject(employees);
				ret = Tools.getStringFromJson(demoJson, "ret");
				LogUtil.getInstance().info("== call JsonUpload ret=" + ret);
				// 501 goes straight to the listener. Any other code parses result first, so a
				// missing result fails as a JSON error; a code other than 0 is then reported as
				// the error.
				if (ret.equals("501")) {
					uploadListener.error("501");
				} else {
					JSONObject result = demoJson.getJSONObject("result");
					task_id = Tools.getStringFromJson(result, "task_id");
					vid = Tools.getStringFromJson(result, "vid");
					// A missing total_block gives -1, and with 1 < 0 false the loop below never
					// runs.
					blocksize = Tools.getIntFromJson(result, "blocksize");
					black_sizes = blocksize;
					mTotal_block = Tools.getIntFromJson(result, "total_block");
					LogUtil.getInstance().info(
							"== call JsonUpload blocksize=" + blocksize);
					blockNo = 1;
					mHave_uploaded = 0;
					int error_count = 0;

					if (ret.equals("0")) {

						// Block numbers are 1-based and run to total_block inclusive. The cancel
						// flag is checked only between blocks, so a block already being sent
						// completes.
						while ((blockNo < mTotal_block + 1) && !cancel_Upload) {
							LogUtil.getInstance().info(
									"== call JsonUpload total_block="
											+ mTotal_block);
							LogUtil.getInstance().info(
									"== call JsonUpload i=" + blockNo);
							if (blockNo == mTotal_block) {
								// The last block carries the remainder. With file_size 10,000,000,
								// black_sizes 4,194,304 and 3 blocks, block 3 is 10,000,000 - 2 *
								// 4,194,304 = 1,611,392 bytes.
								blocksize = file_size - (black_sizes * (blockNo - 1));
							}
							LogUtil.getInstance().info(
									"== call JsonUpload i++=" + blockNo);
							LogUtil.getInstance().info(
									"== call JsonUpload black_sizes="
											+ black_sizes);
							LogUtil.getInstance().info(
									"== call JsonUpload blocksize=" + blocksize);
							LogUtil.getInstance().info(
									"== call JsonUpload path=" + mPath);

							// The block is read from disk twice, once for the body and once for
							// its MD5. The offset uses black_sizes, so it stays right after
							// blocksize shrinks for the last block.
							String get_back = Start_Upload_files(readFile(mPath, blockNo, black_sizes, blocksize), blockNo,
									blocksize, mHave_uploaded, Tools.getMD5(readFile(mPath, blockNo, black_sizes, blocksize)));// 分片数据的md5

							// JsonUploadBack overwrites mRetback, so only the reply to the latest
							// send decides whether the block advances.
							JsonUploadBack(get_back);

							// 上传耗时超过90秒时重传当前分片
							if (finishTime > 1000 * 90 && index < 3) {
								// A POST that took over 90 s, including one ended by a timeout, is
								// sent once more right away. This is an if rather than a loop, and
								// index is cleared right after.
								index++;
								get_back = Start_Upload_files(readFile(mPath,
										blockNo, black_sizes, blocksize),
										blockNo, blocksize, mHave_uploaded,
										Tools.getMD5(readFile(mPath, blockNo,
												black_sizes, blocksize)));// 分片数据的md5
								JsonUploadBack(get_back);
							}
							index = 0;

							// A block succeeds only when the reply's ret is 0. An empty or
							// unparsable reply leaves mRetback null and counts as a failure, and
							// the next pass resends the same blockNo.
							if ("0".equals(mRetback)) {
								blockNo = blockNo + 1;
								LogUtil.getInstance().info(
										"== call JsonUpload ii=" + blockNo);
								LogUtil.getInstance().info(
										"== call JsonUpload mTotal_block+++++="
												+ mTotal_block);
								// Derived from the current blocksize. After the last block it is
								// replaced by file_size, so progress reaches 100.
								mHave_uploaded = blocksize * (blockNo - 1);
								if (blockNo == mTotal_block + 1) {
									mHave_uploaded = file_size;
									uploadListener.progress(progress());
								} else {
									uploadListener.progress(progress());
								}

							} else {
								// error_count is never reset on success, so three failed sends
								// across the whole upload end it with cmd 2.
								error_count++;
								LogUtil.getInstance().info(
										"== call JsonUpload error_count="
												+ error_count);
								if (error_count > 2) {

									uploadListener.error("上传文件失败，上传取消");
									JsonUpload_status(Upload_status(2));
									file_size = 0;
									return;
								}
							}
							LogUtil.getInstance().info("==--------");

							// After the final block, cmd 0 is sent, and its reply drives
							// finished(vid) or the 508 error.
							if (blockNo >= mTotal_block + 1) {
								JsonUpload_status(Upload_status(0));
							}
						}
					} else {
						uploadListener.error(ret);
					}
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
				uploadListener.error("上传文件失败，上传取消");
			}
		}

	}

	/**
	 * @方法描述 : 上传服务器接口返回状态信息Json数据解析
	 */
	private void JsonUploadBack(String employees) {
		// Cleared first so an empty or failed reply cannot leave the previous block's success code
		// in place.
		mRetback = null;
		if (!TextUtils.isEmpty(employees)) {
			JSONObject demoJson;
			try {
				
				if (employees != null && employees.startsWith("\uFEFF")) {
					employees = employees.substring(1);
				}
				demoJson = new JSONObject(employees);
				mRetback = Tools.getStringFromJson(demoJson, "ret");
				LogUtil.getInstance().info(mRetback + "111");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * @方法描述 : 向服务器请求上传文件接口
	 */
	private String request_upload_files(String filename, String title,
			int file_size, String md5) {
		// This default is returned on a non-200 status or any exception; JsonUpload cannot parse
		// it as an object and reports a generic failure.
		String resultInt = "0";
		// A name containing a space is rejected locally with 509 and an empty reply, which
		// JsonUpload then ignores.
		if (filename.indexOf(" ") != -1) {
			uploadListener.error("509");
			return "";
		}
		StringBuilder s = new StringBuilder();
		s.append("http://www.videocloud.example/c0/create_task?");
		// Filename and title are URL-encoded; the credentials and md5 are appended as they are.
		s.append("user_id=" + uid + "&atoken=" + mToken + "&ftoken=" + mFtoken
				+ "&filename=" + Uri.encode(filename) + "&title=" + Uri.encode(title) + "&file_size="
				+ file_size + "&md5=" + md5
				+ "&public_flag=41&trans_flag=0&catalog_id=2345");

		LogUtil.getInstance().info("== call request_upload_files filename=" + filename);
		HttpGet httpRequest = new HttpGet(s.toString());
		HttpClient httpclient = new DefaultHttpClient();

		try {
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				resultInt = strResult;

				LogUtil.getInstance().info(
						"== call request_upload_files strResult=" + resultInt);
			}
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		} finally {
			// Each request builds its own client and shuts its connection manager down afterwards,
			// so no connection is reused between requests.
			httpclient.getConnectionManager().shutdown();
		}
		return resultInt.toString();
	}

	/**
	 * @方法描述 : 视频文件上传接口实现 参数为：分片数据，当前block序号
	 */

	private String Start_Upload_files(byte[] contents, int blockNo,
			int precent, int mHave_uploaded, String mscm5) {
		// Stays empty on a non-200 status or any exception, which JsonUploadBack treats as a
		// failed block.
		String resultInt = "";
		StringBuilder s = new StringBuilder();
		s.append("http://www.videocloud.example/c0/file_content?task_id=" + task_id
				+ "&user_id=" + uid + "&atoken=" + mToken + "&ftoken="
				+ mFtoken + "&vid=" + vid + "&block=" + blockNo + "&blocksize="
				+ precent + "&uploaded=" + mHave_uploaded+"&md5sum="+ mscm5);

		LogUtil.getInstance().info("== call Start_Upload_files block=" + blockNo);
		startTime = 0;
		finishTime = 0;
		// Timing covers connecting and sending up to the response. It is also recorded on the two
		// timeout exceptions so a timed-out block can trigger the resend; other errors leave it at
		// 0.
		startTime = System.currentTimeMillis();

		HttpPost httpPost = new HttpPost(s.toString());
		HttpClient httpClient = new DefaultHttpClient();

		try {

			ByteArrayEntity se = new ByteArrayEntity(contents);

			httpPost.setEntity(se);


			HttpParams httpParameters = httpClient.getParams();
			// 10 s to connect and 60 s per socket read wait. That is not a total limit, so one
			// POST can still pass the 90 s resend threshold.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 60000);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			finishTime = System.currentTimeMillis() - startTime;
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				resultInt = strResult;

				LogUtil.getInstance().info(
						"== call Start_Upload_files strResult=" + resultInt);
			}
		} catch (ConnectTimeoutException e) {
			LogUtil.getInstance().info("== call ConnectTimeoutException" + e);
			finishTime = System.currentTimeMillis() - startTime;
		} catch (SocketTimeoutException e) {
			LogUtil.getInstance().info("== call SocketTimeoutException" + e);
			finishTime = System.currentTimeMillis() - startTime;
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultInt.toString();
	}

	/**
	 * @方法描述 : 向服务器接口返回文件上传状态实现
	 */
	private String Upload_status(int mcmd) {
		// Returns this default on failure, just as request_upload_files does, and
		// JsonUpload_status cannot parse it.
		String resultInt = "0";

		StringBuilder s = new StringBuilder();
		s.append("http://www.videocloud.example/c0/update_status?");
		s.append("cmd=" + mcmd + "&task_id=" + task_id + "&user_id=" + uid
				+ "&atoken=" + mToken + "&ftoken=" + mFtoken + "&vid=" + vid);
		LogUtil.getInstance().info(
				"== call Upload_status cmd=" + mcmd);

		HttpGet httpRequest = new HttpGet(s.toString());
		HttpClient httpclient = new DefaultHttpClient();

		try {
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			LogUtil.getInstance().info(
					"== call code="
							+ httpResponse.getStatusLine().getStatusCode());
			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				resultInt = strResult;
				LogUtil.getInstance().info(
						"== call Upload_status strResult=" + resultInt);
			}
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return resultInt.toString();
	}

	/**
	 * @方法描述 : 上传状态信息返回结果Json数据解析
	 */
	private void JsonUpload_status(String employees) {
		// Only ret 0 and 508 produce a callback; any other code is silent. A parse failure reports
		// an error unless the upload was cancelled.
		if (employees != null) {
			JSONObject demoJson;
			try {
				
				if (employees != null && employees.startsWith("\uFEFF")) {
					employees = employees.substring(1);
				}
				demoJson = new JSONObject(employees);

				String retion = Tools.getStringFromJson(demoJson, "ret");
				if (retion.equals("0")) {
					uploadListener.finished(vid);
					file_size = 0;
				} else if (retion.equals("508")) {
					uploadListener.error("上传文件Md5值合成错误");
					file_size = 0;
				}
			} catch (JSONException e1) {

				e1.printStackTrace();
				if (!cancel_Upload) {
					uploadListener.error("上传文件失败，上传取消");
				}
			}
		}

	}

	/**
	 * Carries the create-task reply to the background thread, where run() performs the whole block
	 * loop.
	 */
	class uploadVideos implements Runnable {
		private String get_str;

		public uploadVideos(String get_str) {
			this.get_str = get_str;

		}

		@Override
		public void run() {
			JsonUpload(get_str);
		}
	}

	/**
	 * Skips by reading and discarding in 2048-byte chunks rather than calling skip(). It stops
	 * early at end of stream and returns the number of bytes actually passed.
	 */
	private long skipBytesFromStream(InputStream inputStream, long n) {
		byte[] bytes = null;
		long remaining = n;
		long skip = 0;
		final int SKIP_BUFFER_SIZE = 2048;
		int nr = 0;

		if (bytes == null) {
			bytes = new byte[SKIP_BUFFER_SIZE];
		}

		if (n > 0) {
			while (remaining > 0) {
				try {
					nr = inputStream.read(bytes, 0, (int) Math.min(
							SKIP_BUFFER_SIZE, remaining));
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (nr < 0) {
					break;
				}
				remaining -= nr;
			}

			skip = n - remaining;
		}

		return skip;
	}
	/**
	 * @方法描述 : 读取分片文件流
	 */
	private byte[] readFile(String filePath, int index, int sizes, int size) {
		// Always returns exactly size bytes. If the file ends early or reading fails, the tail
		// stays zero-filled, so the body and its hash still cover size bytes.
		byte[] bt = new byte[size];
		File f = new File(filePath);
		BufferedInputStream in = null;
		try {
			int byteread = 0; // 单次读取的数据大小
			int toread = 0; // 已读取的数据总大小
			in = new BufferedInputStream(new FileInputStream(f));
			// Block index is 1-based, so block 3 with sizes 4,194,304 starts at offset 8,388,608.
			long skip = (index - 1) * sizes;
			skipBytesFromStream(in, skip);
			int start = 0;

			// Loops because read may return fewer bytes than asked. It stops when the array is
			// full or at end of file.
			while ((byteread = in.read(bt, start, bt.length - start)) != -1) {
				toread += byteread;
				if (toread == bt.length)
					break;
				start += byteread;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return bt;
	}
	

	/**
	* @Title: Transcode_progress_query 
	* @Description: 获取该账号下视频的转码信息
	* @param vid 上传后返回vid
	* @return
	 */
	String Transcode_progress_query(String vid) {
		// Returns this default on a non-200 status or an I/O failure. The JSON body is built by
		// concatenation, with uid unquoted and token and vid quoted.
		String resultInt = "0";
		HttpPost httpPost = new HttpPost(
				"http://www.videocloud.example/v0/trans_query_present");
		httpPost.addHeader("Content-Type", "application/json");
		String param = "{\"uid\":" + uid + ",\"token\":\"" + mToken
				+ "\",\"vid\":\"" + vid + "\"}";
		HttpClient httpClient = new DefaultHttpClient();
		try {
			httpPost.setEntity(new StringEntity(param.toString()));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				resultInt = strResult;
				LogUtil.getInstance().info(
						"== call Transcode_progress_query=" + resultInt);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultInt.toString();
			
	}

	@SuppressLint("NewApi")
	static List<HashMap<String, Object>> Analys_Transcode(String re)
			throws JSONException {
		// Stays null unless the reply parses with ret 0. A ret-0 reply missing result.list throws
		// JSONException to the caller. Each entry becomes a map of vtype and persent, with -1 for
		// a missing key.
		List<HashMap<String, Object>> list = null;

		if (!TextUtils.isEmpty(re)) {
			
			if (re != null && re.startsWith("\uFEFF")) {
				re = re.substring(1);
			}
			JSONObject demoJson = new JSONObject(re);
			if (Tools.getStringFromJson(demoJson, "ret").equals("0")) {
				JSONArray result = demoJson.getJSONObject("result").getJSONArray(
						"list");

				list = new ArrayList<HashMap<String, Object>>();
				for (int i = 0; i < result.length(); i++) {

					JSONObject jsonObj = result.getJSONObject(i);
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("vtype", Tools.getIntFromJson(jsonObj, "vtype"));
					map.put("persent", Tools.getIntFromJson(jsonObj, "persent"));
					list.add(map);
				}

				return list;
			}
		}
		return list;
	}
}
