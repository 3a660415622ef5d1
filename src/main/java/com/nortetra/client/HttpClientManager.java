/*
 * Sends game messages as URL-encoded POST forms through one shared Apache HttpClient and turns the
 * framed binary reply back into a message. The reply is an int length, then an int message id,
 * then a body; the id is looked up in GameClient's registry, and the matching action is run.
 * Downloads use either the same framed POST reply or a plain HttpURLConnection that resumes with a
 * Range header. Progress state is kept in fields that getDownloadRate reads. The client is built
 * lazily by whichever request path runs first and lives until shutdown, while the cookie store is
 * kept across rebuilds.
 */
package com.nortetra.client;

import com.nortetra.GameClient;
import com.nortetra.action.AbstractAction;
import com.nortetra.action.system.NetworkErrorMessageAction;
import com.nortetra.common.MessageConstant;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.MessageNum;
import com.nortetra.message.apk.DownloadResourcesMessage;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

@SuppressWarnings("deprecation")
public class HttpClientManager {

	/**
	 * Each key is the suffix that getMethod appends to "org.apache.http.client.methods.Http" to
	 * find the request class, so POST resolves to HttpPost; a key must match such a class name
	 * exactly.
	 */
	public enum HttpType {
		GET("Get"), POST("Post"), HEAD("Head"), PUT("Put"), DELETE("Delete"), OPTIONS(
				"Options"), TRACE("Trace"), PATCH("Patch");

		private String key;

		private HttpType(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}

	/**
	 * These counters appear only in sendMsg's log line; reciveNum grows only when a reply's
	 * message id resolves to a registered MessageNum.
	 */
	static int sendNum = 0;// 请求次数
	static int reciveNum = 0; // 接受次数
	private static int timeOut = 100;

	private static int retryCount = 1;

	private static int connectionTimeout = 100;
	private static int maxHostConnections = 32;
	private static int maxTotalConnections = 512;

	private static String charsetName = "UTF-8";

	/**
	 * Created lazily either by getHttpResponseEntity, with pooled and tuned settings, or by
	 * uploadFile, with library defaults. Both create it only when it is null, so whichever path
	 * runs first decides the configuration until shutdown clears it.
	 */
	private DefaultHttpClient httpClient = null;
	// outlives shutdown, so a session cookie set just before it (an account switch) stays
	private final CookieStore cookieStore = new BasicCookieStore();
	private HttpResponse response = null;
	/**
	 * These three fields are shared by both downloadResources methods and by getDownloadRate, and
	 * clearDownloadInfo resets them; downloadFileSize is the expected final length of the file on
	 * disk.
	 */
	private boolean isDownload = false;// 是否在下载
	private int downloadFileSize = 0;// 下载文件大小
	private File downloadFile = null;// 下载资源文件对象
	private static final int DEFAULT_SOCKET_TIMEOUT = 10 * 1000;
	private static final int DEFAULT_MAX_CONNECTIONS = 30;
	private static final int DEFAULT_SOCKET_BUFFER_SIZE = 8192;

	private static HttpClientManager instance = new HttpClientManager();

	public static HttpClientManager getInstance() {
		return instance;
	}

	private HttpClientManager() {
	}

	final void close() {
	}

	/**
	 * Lines are rejoined with "\n" and the result is trimmed, so trailing newlines are lost. The
	 * reader decodes with the platform default charset, not charsetName. The stream is closed
	 * here.
	 */
	private String convertStreamToString(InputStream is) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}
		is.close();

		return sb.toString().trim();
	}

	/**
	 * The returned entity is unread; each caller reads and closes its content stream. Params are
	 * only applied for POST, and any other type ignores them.
	 */
	final HttpEntity getHttpResponseEntity(String url, HttpType type,
			Map<String, Object> params) throws Exception {
		if (null == httpClient) {
			// 设置连接管理器的超时
			BasicHttpParams httpParams = new BasicHttpParams();
			// The same 5000 ms limit covers waiting for a pooled connection, connecting and each
			// socket read.
			ConnManagerParams.setTimeout(httpParams, 5000);
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);// 设置Http协议版本
			HttpProtocolParams.setContentCharset(httpParams, "UTF-8");// 设置内容编码
			HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
			HttpConnectionParams.setSoTimeout(httpParams, 5000);
			ConnManagerParams.setMaxConnectionsPerRoute(httpParams,
					new ConnPerRouteBean(10));
			ConnManagerParams.setMaxTotalConnections(httpParams, DEFAULT_MAX_CONNECTIONS);
			// With redirects off, a 3xx reply's entity comes back as is, and the caller then tries
			// to parse it as a framed message.
			HttpClientParams.setRedirecting(httpParams, false);
			HttpProtocolParams.setUserAgent(httpParams, "Android client");

			HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
			HttpConnectionParams.setTcpNoDelay(httpParams, true);
			HttpConnectionParams.setSocketBufferSize(httpParams,
					DEFAULT_SOCKET_BUFFER_SIZE);
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			// Only plain http on port 80 is registered with this connection manager, so an https
			// URL has no scheme to connect with.
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));

			ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(
					httpParams, schemeRegistry);
			httpClient = new DefaultHttpClient(manager, httpParams);
			httpClient.setCookieStore(cookieStore);
			// The checks run in order and the first match decides the result. In HttpClient 4,
			// executionCount is 1 on the first failure, so the cap allows at most two retries.
			httpClient.setHttpRequestRetryHandler(new HttpRequestRetryHandler() {
				@Override
				public boolean retryRequest(IOException exception,
						int executionCount, HttpContext context) {
					System.out.println("网络异常,再次尝试------");
					System.out.println("----sendMsg--" + executionCount + "---"
							+ exception.toString());
					if (executionCount >= 3) {
						// 如果超过最大重试次数,那么就不要继续了
						return false;
					}
					// This must stay ahead of the InterruptedIOException check.
					// ConnectTimeoutException, and ConnectionPoolTimeoutException which extends
					// it, are InterruptedIOExceptions and would otherwise never be retried.
					// HttpHostConnectException likewise extends ConnectException.
					if (exception instanceof org.apache.http.conn.ConnectTimeoutException) {
						// 超时重试
						return true;
					}
					if (exception instanceof org.apache.http.NoHttpResponseException) {
						// 如果服务器丢掉了连接，那么就重试
						return true;
					}
					if (exception instanceof org.apache.http.client.ClientProtocolException) {
						// 重试
						return true;
					}
					if (exception instanceof org.apache.http.conn.ConnectionPoolTimeoutException) {
						// 超时重试
						return true;
					}
					if (exception instanceof org.apache.http.conn.HttpHostConnectException) {
						// 服务器拒绝连接
						return true;
					}

					if (exception instanceof javax.net.ssl.SSLHandshakeException) {
						// 不要重试SSL握手异常
						return false;
					}

					if (exception instanceof java.io.InterruptedIOException) {
						// 读超时不重试: 服务器可能已处理了这个请求
						return false;
					}
					if (exception instanceof java.net.UnknownHostException) {
						// 目标服务器不可达
						return false;
					}
					if (exception instanceof java.net.ConnectException) {
						// 目标服务器不可达
						return true;
					}

					// This is the fallback for other IO errors: requests without a body, such as
					// GET, are retried, and POSTs are not, so form data is not sent twice.
					HttpRequest request = (HttpRequest) context
							.getAttribute("http.request");
					if (!(request instanceof HttpEntityEnclosingRequest)) {
						// 如果请求被认为是幂等的，那么就重试
						return true;
					}
					return false;
				}
			});

		}

		// a local request, so concurrent callers (heartbeat, downloads) don't post each other's params
		HttpRequestBase request = getMethod(type, url);

		if (type == HttpType.POST && params != null) {
			setPostParams(request, params);
		}

		// This local response hides the unused field of the same name.
		HttpResponse response = this.httpClient.execute(request);
		return response.getEntity();// 获取返回的字节流对象
	}

	/**
	 * The request object is built by reflection from the enum key; a null or empty URL fails with
	 * a RuntimeException before the lookup.
	 */
	private HttpRequestBase getMethod(HttpType type, String url) throws Exception {
		if (url == null || url.length() <= 0) {
			throw new RuntimeException("请提供HTTP请求的URL地址");
		}
		// 按请求类型反射创建对应的 HttpGet/HttpPost 等请求对象
		Class<?> method = Class
				.forName("org.apache.http.client.methods.Http"
						+ type.getKey());
		Constructor<?> constructor = method
				.getConstructor(String.class);
		return (HttpRequestBase) constructor.newInstance(url);
	}

	/**
	 * Each value is turned into text with String.valueOf, so a null value is sent as the text
	 * "null". The cast to HttpPost holds because the only caller passes POST requests.
	 */
	private void setPostParams(HttpRequestBase httpRequest,
			Map<String, Object> params) throws UnsupportedEncodingException {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		Iterator<Entry<String, Object>> iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, Object> entry = iterator.next();
			list.add(new BasicNameValuePair(entry.getKey(), String
					.valueOf(entry.getValue())));
		}

		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
		((HttpPost) httpRequest).setEntity(entity);
	}

	public void clearDownloadInfo() {
		this.downloadFile = null;
		this.downloadFileSize = 0;
		this.isDownload = false;
	}

	/**
	 * The reply carries an int size, an int message id, an int fileSize, then raw file bytes. The
	 * bytes are appended to message.getFilePath(), and the file is handed to the id's action.
	 * Returns false on an empty reply, an unknown id, a read failure or a network error.
	 */
	public boolean downloadResources(DownloadResourcesMessage message) {
		String url = GameClient.getInstance().getURL();
		Map<String, Object> params = message.decodeBody();
		HttpEntity entity = null;

		try {
			entity = getHttpResponseEntity(url, HttpType.POST, params);
			if (entity == null) {
				// A missing entity counts as success, and nothing is written or dispatched.
				return true;
			}
			InputStream in = entity.getContent();
			DataInputStream dis = new DataInputStream(in);
			int size = dis.readInt(); // 读取消息字节长度
			if (size <= 0) {
				dis.close();
				System.out.println("服务器没有回复信息！");
				return false;
			} else {
				System.out.println("------" + size);
				int messageId = dis.readInt();
				System.out.println("客户端收到消息ID :" + messageId);

				MessageNum messageNum = GameClient.getInstance().getMessageNum(
						messageId);
				if (messageNum == null) {
					System.out.println("接收消息号 ：" + messageId + " ,找不到组织！");
					dis.close();
					return false;
				}
				int fileSize = dis.readInt();
				System.out.println(message.getFilePath());

				this.downloadFile = new File(message.getFilePath());
				if (this.downloadFile.getParentFile() != null
						&& !this.downloadFile.getParentFile().exists()) {
					System.out.println("………………………………………………………………检查到 ++"
							+ message.getFilePath() + "不存在");

					this.downloadFile.getParentFile().mkdirs();
				}

				// Append mode keeps bytes already on disk, so the new data continues an earlier
				// part of the file.
				FileOutputStream out = new FileOutputStream(downloadFile, true);
				this.isDownload = true;
				// The progress target is the server's fileSize plus the message's own file size.
				// For example, 600 plus 400 gives 1000, and a file holding 700 bytes then reports
				// 70%.
				this.downloadFileSize = fileSize + message.getFileSize();

				try {
					byte[] data = new byte[1024];
					int index = -1;

					index = dis.read(data);
					while (index != -1) {
						out.write(data, 0, index);
						index = dis.read(data);
					}
				} catch (Exception e) {
					System.out.println("---断开连接啦！");
					e.printStackTrace();
					// isDownload was set true just before the loop, so a failure while copying
					// always ends here with false, and the action is not run.
					if (this.isDownload) {
						dis.close();
						out.close();
						close();
						return false;
					}
				} finally {
					dis.close();
					out.close();
				}

				this.isDownload = false;
				message.setFile(downloadFile);

				AbstractAction action = messageNum.getAction();
				if (action != null) {
					try {
						action.doAction(message);
					} catch (NoInitDoActionException ex) {
						ex.printStackTrace();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				NetworkErrorMessageAction.getInstance().doAction(
						message.getMessageId());
			} catch (NoInitDoActionException e) {
				e.printStackTrace();
			}
			return false;
		} finally {
			close();
		}

		return true;
	}

	/**
	 * Resumes from the current file length, which is 0 for a missing file, giving "bytes=0-".
	 * Returns true when the copy finishes.
	 */
	public boolean downloadResources(String urlStr, String filePath) {
		DataInputStream dis = null;
		FileOutputStream out = null;

		try {
			this.downloadFile = new File(filePath);
			int downloadedSize = (int)downloadFile.length();
			
			URL url = new URL(urlStr);
			URLConnection urlConnection = url.openConnection();
			
			HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
			httpURLConnection.setAllowUserInteraction(true);
			// 从已下载的位置继续下载
			httpURLConnection.setRequestProperty("Range", "bytes=" + downloadedSize + "-"); 
			httpURLConnection.connect();
			InputStream in = httpURLConnection.getInputStream();
			dis = new DataInputStream(in);
			// a server that ignores Range sends the whole file (200), which then replaces the part
			boolean partial = httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
			// The content length covers only the bytes still to come, so on a 206 the bytes
			// already held are added back. For example, 3000 on disk and 7000 sent gives a target
			// of 10000.
			downloadFileSize = httpURLConnection.getContentLength()+ (partial ? downloadedSize : 0);
			if (this.downloadFile.getParentFile() != null
					&& !this.downloadFile.getParentFile().exists()) {
				System.out.println("………………………………………………………………检查到 ++"
						+ filePath + "不存在");

				this.downloadFile.getParentFile().mkdirs();
			}

			// The file is appended to only on a 206. On a full 200 reply it is truncated and
			// rewritten from the start.
			out = new FileOutputStream(downloadFile, partial);
			
			isDownload = true;

			try {
				byte[] data = new byte[1024];
				int index = -1;

				index = dis.read(data);
				while (index != -1) {
					out.write(data, 0, index);
					index = dis.read(data);
				}
			} catch (Exception e) {
				System.out.println("---断开连接啦！");
				e.printStackTrace();
				if (this.isDownload) {
					dis.close();
					out.close();
					close();
					return false;
				}
			} finally {
				dis.close();
				out.close();
			}

			this.isDownload = false;
		} catch (Exception ex) {
			ex.printStackTrace();

			try {
				// No message id is available here, so the error is reported under the fixed
				// download constant.
				NetworkErrorMessageAction.getInstance().doAction(MessageConstant.DOWNLOAD_RESOURCES_MSG);
			} catch (NoInitDoActionException e) {
				e.printStackTrace();
			}
			return false;
		}

		return true;
	}
	
	/**
	 * Returns a whole percentage from the file's current length on disk against downloadFileSize,
	 * or 0 when no download target is set. For example, 250 of 1000 gives 25, and any length at or
	 * past the target gives 100.
	 */
	public int getDownloadRate(){
		int rate = 0;
		if (downloadFile!=null && downloadFile.exists() && this.downloadFileSize!=0){
			 int downloadedSize = (int)downloadFile.length();
			 if (downloadedSize < this.downloadFileSize){
				 // The product is taken as a long because downloadedSize * 100 overflows int once
				 // a file passes about 21 MB.
				 rate = (int) ((long) downloadedSize * 100 / this.downloadFileSize);
			 }else{
				 rate = 100;
			 }
		}
		
		return rate;
	}
	
	/**
	 * Returns null if opening fails, and the caller owns and must close the stream.
	 * getContentLength and getResponseCode already connect, so the later connect() has nothing
	 * left to do.
	 */
	public InputStream getNetWorkStream(String urlStr){
		InputStream fis = null;
		try {
			URL url = new URL(urlStr);
			URLConnection urlConnection = url.openConnection();
			HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
			httpURLConnection.getContentLength();
			httpURLConnection.getResponseCode();
			httpURLConnection.connect();
			fis = httpURLConnection.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fis;
	}

	/**
	 * Returns at once; the request, parsing and dispatch all run on a ThreadPoolUtils worker.
	 */
	public void sendMsg(final AbstractMessage msg) {
		ThreadPoolUtils.execute(new Runnable() {
			
			public void run() {
				DataInputStream dis = null;
				AbstractMessage message = null;
				MessageNum messageNum = null;
				String url = GameClient.getInstance().getURL();
				Map<String, Object> params = msg.decodeBody();
				System.out.println("send:" + sendNum + "  receiveNum:"
						+ reciveNum + " messageId=" + msg.getMessageId());
				sendNum++;
				try {
					HttpEntity entity = getHttpResponseEntity(url, HttpType.POST, params);
					if (entity == null) {
						return;
					}
					InputStream in = entity.getContent();
					dis = new DataInputStream(in);
					// The length is only checked to be positive. The body is then read until end
					// of stream, not for size bytes.
					int size = dis.readInt(); // 读取消息字节长度
					if (size <= 0) {
						dis.close();
						System.out.println("服务器没有回复信息！");
						return;

					}

					ByteArrayOutputStream out = new ByteArrayOutputStream();

					try {
						byte[] data = new byte[1024];
						int index = -1;

						index = dis.read(data);
						while (index != -1) {
							out.write(data, 0, index);
							index = dis.read(data);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						dis.close();
						out.close();
					}

					// After the length prefix, the buffer starts with the message id, and the
					// remaining bytes are passed to the message's encode.
					IoBuffer byteBuffer = IoBuffer.allocate(out.toByteArray());
					System.out.println("-----接收数据大小:" + byteBuffer.length());
					int messageId = byteBuffer.getInt();
					System.out.println("客户端收到消息ID :" + messageId);

					messageNum = GameClient.getInstance().getMessageNum(
							messageId);
					if (messageNum == null) {
						System.out.println("接收消息号 ：" + messageId + " ,找不到组织！");
						return;
					}
					reciveNum++;
					message = messageNum.getMessage();
					message.encode(byteBuffer);
					byteBuffer.close();
				} catch (Exception ex) {
					ex.printStackTrace();
					try {
						NetworkErrorMessageAction.getInstance().doAction(
								msg.getMessageId());
					} catch (NoInitDoActionException e) {
						e.printStackTrace();
					}
				} finally {
					close();
					if (dis != null) {
						try {
							dis.close();
						} catch (IOException ex) {
							ex.printStackTrace();
						}
					}
				}

				// The action runs after the finally block, outside the try, so an exception it
				// throws is not reported as a network error.
				if (message != null) {
					AbstractAction action = messageNum.getAction();

					if (action != null) {
						try {
							action.doAction(message);
						} catch (NoInitDoActionException ex) {
							ex.printStackTrace();
						}
					}
				}
			}

		});

	}

	/**
	 * The cookie store is left untouched, so cookies carry over to the client built by the next
	 * request.
	 */
	public void shutdown() {
		if (this.httpClient != null) {
			if (this.httpClient.getConnectionManager() != null) {
				this.httpClient.getConnectionManager().shutdown();
			}
			// the next request builds a new client
			this.httpClient = null;
		}
	}

	/**
	 * Runs synchronously on the caller's thread. The request is cast to HttpPost, so only POST
	 * works; any other type fails and is reported as an UPLOAD_HEAD error. The userId header is
	 * filled from GameClient's current user.
	 */
	public void uploadFile(final String url, final HttpType type,
			final File file) {
		AbstractMessage message = null;
		MessageNum messageNum = null;
		try {
			if (null == httpClient) {
				// A client created here has default settings and no retry handler, and it stays in
				// use for later getHttpResponseEntity calls until shutdown.
				httpClient = new DefaultHttpClient();
				httpClient.setCookieStore(cookieStore);
			}
			HttpRequestBase request = getMethod(type, url);
			FileEntity fileEntity = new FileEntity(file, "application/octet-stream");
			((HttpPost) request).setEntity(fileEntity);
			((HttpPost) request).setHeader("userId", String
					.valueOf(GameClient.getInstance().getUser().getId()));

			HttpEntity entity = this.httpClient.execute(request).getEntity();
			if (entity == null) {
				return;
			}
			InputStream in = entity.getContent();
			DataInputStream dis = new DataInputStream(in);
			int size = dis.readInt(); // 读取消息字节长度
			if (size <= 0) {
				dis.close();
				System.out.println("服务器没有回复信息！");
				return;

			}

			ByteArrayOutputStream out = new ByteArrayOutputStream();

			try {
				byte[] data = new byte[1024];
				int index = -1;

				index = dis.read(data);
				while (index != -1) {
					out.write(data, 0, index);
					index = dis.read(data);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				dis.close();
				out.close();
			}

			// The reply is parsed as in sendMsg: the id comes first, then the rest goes to the
			// resolved message's encode before the action runs.
			IoBuffer byteBuffer = IoBuffer.allocate(out.toByteArray());
			int messageId = byteBuffer.getInt();
			messageNum = GameClient.getInstance().getMessageNum(messageId);
			if (messageNum == null) {
				System.out.println("接收消息号 ：" + messageId + " ,找不到组织！");
				return;
			}
			message = messageNum.getMessage();
			message.encode(byteBuffer);
			byteBuffer.close();

			AbstractAction action = messageNum.getAction();

			if (action != null) {
				try {
					action.doAction(message);
				} catch (NoInitDoActionException ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception e) {
			try {
				NetworkErrorMessageAction.getInstance().doAction(MessageConstant.UPLOAD_HEAD);
			} catch (NoInitDoActionException ex) {
				ex.printStackTrace();
			}
		} finally {
			close();
		}
	}
}
