/*
 * Sends HTTP GET or POST requests over HttpURLConnection, either blocking the caller or on a
 * shared cached thread pool. The blocking Send overloads take a request body as a stream, a
 * String, a byte array or key-value pairs, and return the reply through a stream, a String or a
 * byte array collected in a DataBuffer. Each of them catches every exception, prints it, and then
 * returns null or writes nothing. AsynchronizedRequestTask wraps the array, String or pair
 * overload as a Runnable and hands its result to onComplete, which AsynRequest uses to pass the
 * reply to a Haxe callback.
 */
package game.android.net;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

import org.haxe.lime.HaxeObject;

public class HttpClient {
    /**
     * Threads are created as needed and reused, so every asynchronous request runs off the
     * caller's thread with no fixed limit on how many run at once.
     */
    private static ExecutorService pool = java.util.concurrent.Executors.newCachedThreadPool();
    /**
     * Each thread keeps its own 1024-byte copy buffer and reuses it across calls of the stream
     * Send, so concurrent requests never share one.
     */
    private static ThreadLocal<byte[]> localBytes = new ThreadLocal<byte[]>() {
        protected synchronized byte[] initialValue() {
            return new byte[1024];
        }
    };
    private static ThreadLocal<char[]> localChars = new ThreadLocal<char[]>() {
        protected synchronized char[] initialValue() {
            return new char[1024];
        }
    };

    /**
     * 发送信息到指定的url地址
     * 参数可为null,表示只读或者只写
     * 成功后会把收到的信息写入output
     *
     * @param url
     * @param input
     * @param output
     */
    public static void Send(String url, Method method, int timeout, InputStream input, OutputStream output) {
        // The timeout, in milliseconds, bounds both the connect and each read; any failure is
        // printed and swallowed, so the caller can tell an error from a short reply only by what
        // reached output.
        try {
            URL aURL = new URL(url);
            HttpURLConnection urlconn = (HttpURLConnection) aURL.openConnection();
            urlconn.setRequestMethod(method.value);
            urlconn.setConnectTimeout(timeout);
            urlconn.setReadTimeout(timeout);

            // only a POST carries a body: writing one would turn a GET into a POST
            urlconn.setDoOutput(method == Method.POST);

            urlconn.connect();

            // Write POST strings
            byte[] mybuffer = null;
            // The input is copied into the request body only for POST; for GET it is left unread.
            if (input != null && method == Method.POST) {
                OutputStream os = urlconn.getOutputStream();
                if (input != null) {
                    int readLength;
                    mybuffer = localBytes.get();
                    while ((readLength = input.read(mybuffer, 0, mybuffer.length)) > 0) {
                        os.write(mybuffer, 0, readLength);
                    }
                }
                os.flush();
                os.close();
            }

            // The response is read only when output is given, and it is copied 1024 bytes at a
            // time until read returns no more bytes.
            if (output != null) {
                if (mybuffer == null) {
                    mybuffer = localBytes.get();
                }
                InputStream reader = urlconn.getInputStream();
                int readLength;
                while ((readLength = reader.read(mybuffer, 0, mybuffer.length)) > 0) {
                    output.write(mybuffer, 0, readLength);
                }
                reader.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the full stream Send, with a fixed 5000 ms timeout.
     */
    public static void Send(String url, Method method, InputStream input, OutputStream output) {
        Send(url, method, 5000, input, output);
    }

    public static enum Method {
        POST("POST"),
        GET("GET"),
        ;
        /**
         * The HTTP method name passed to setRequestMethod.
         */
        public final String value;

        Method(String method) {
            value = method;
        }

        /**
         * Matches the name ignoring case, so "post" gives POST; any other string, including null,
         * gives null.
         */
        public static Method Parse(String method) {
            if (POST.value.equalsIgnoreCase(method)) {
                return POST;
            } else if (GET.value.equalsIgnoreCase(method)) {
                return GET;
            }
            return null;
        }
    }

    public static void AsynRequest(final String url, final String method, final String content, final HaxeObject callback) {
        android.util.Log.i("trace", "HttpClient.AsynGet to (" + url + ") with : " + content);
        AsynchronizedRequestTask at;

        // Non-empty content makes a String task, whose reply reaches the callback as a String;
        // otherwise an empty byte array is sent and the reply arrives as a byte array.
        if (content != null && content.length() > 0) {
            at = new AsynchronizedRequestTask(url, Method.Parse(method), callback, content) {
                @Override
                public void onComplete(Object result) {
                    android.util.Log.i("trace", "AsynPost call back... result: " + result);
                    // The callback travels as the task's tag and is invoked on the pool thread
                    // through its javaCall method, receiving null when the request failed.
                    HaxeObject callback = (HaxeObject) tag;
                    if (callback != null) {
                        callback.call("javaCall", new Object[]{result});
                    }
                }
            };
        } else {
            at = new AsynchronizedRequestTask(url, Method.Parse(method), callback, new byte[0]) {
                @Override
                public void onComplete(Object result) {
                    android.util.Log.i("trace", "AsynPost call back... result: " + result);
                    HaxeObject callback = (HaxeObject) tag;
                    if (callback != null) {
                        callback.call("javaCall", new Object[]{result});
                    }
                }
            };
        }
        pool.execute(at);
    }

    /**
     * Runs a caller-built task on the shared pool; its result reaches only that task's own
     * onComplete.
     */
    public static void AsynRequest(final AsynchronizedRequestTask asyntask) {
        pool.execute(asyntask);
    }

    /**
     * Runs any Runnable on the same shared pool as the requests.
     */
    public static void sendKakaoRequest(Runnable task) {
        pool.execute(task);
    }

    /**
     * One request parameter; both key and value are URL-encoded as UTF-8 when sent.
     */
    public static class ArgumentSet {
        public String key;
        public String value;

        public ArgumentSet(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Holds everything one request needs so it can run later on a pool thread; the constructor
     * used sets type, which decides how data is cast and which Send overload run calls.
     */
    public static class AsynchronizedRequestTask implements Runnable {
        protected String url;
        protected Object data;
        protected Object tag;
        protected Method method;
        /**
         * Stays 0 until a constructor sets 1 for a byte array, 2 for a String or 3 for parameter
         * pairs.
         */
        protected int type = 0;

        public AsynchronizedRequestTask(String url, Method method, Object tag, byte[] data) {
            this.url = url;
            this.data = data;
            this.tag = tag;
            this.method = method;
            type = 1;
        }

        public AsynchronizedRequestTask(String url, Method method, Object tag, String content) {
            this.url = url;
            this.data = content;
            this.tag = tag;
            this.method = method;
            type = 2;
        }

        public AsynchronizedRequestTask(String url, Method method, Object tag, ArgumentSet... arguments) {
            this.url = url;
            this.data = arguments;
            this.tag = tag;
            this.method = method;
            type = 3;
        }

        /**
         * Sends with a fixed 5000 ms timeout and then calls onComplete for each of the three
         * types, passing a byte array for type 1, a String otherwise, or null if Send failed; run
         * is final, so subclasses change only onComplete.
         */
        public final void run() {
            Object result;
            switch (type) {
                case 1:
                    result = Send(url, method, 5000, (byte[]) data);
                    onComplete(result);
                    break;
                case 2:
                    result = Send(url, method, 5000, (String) data);
                    onComplete(result);
                    break;
                case 3:
                    result = Send(url, method, 5000, (ArgumentSet[]) data);
                    onComplete(result);
                    break;
            }
        }

        /**
         * Does nothing by default; subclasses override it to receive the result on the pool
         * thread.
         */
        public void onComplete(Object result) {

        }
    }

    /**
     * 快速Post请求
     *
     * @param url
     * @param msg
     * @return
     */
    public static String Post(String url, int timeout, String msg) {
        // Blocking POST with msg as the body, returning the reply or null.
        return Send(url, Method.POST, timeout, msg);
    }

    /**
     * 快速Get请求
     *
     * @param url
     * @param msg
     * @return
     */
    public static String Get(String url, int timeout, String msg) {
        // Blocking GET with msg appended as the query, returning the reply or null.
        return Send(url, Method.GET, timeout, msg);
    }

    /**
     * The message is encoded and the reply decoded with the platform default charset; a GET
     * carries it as its query. Null is returned on any exception.
     */
    public static String Send(String url, Method method, int timeout, String msg) {
        try {
            // For GET the message is joined with "?" or, if the URL already has a query, with "&":
            // "/p?x=1" and "y=2" give "/p?x=1&y=2".
            URL aURL = new URL(method == Method.GET ? url + (url.indexOf('?') < 0 ? "?" : "&") + msg : url);
            HttpURLConnection urlconn = (HttpURLConnection) aURL.openConnection();
            urlconn.setRequestMethod(method.value);
            urlconn.setConnectTimeout(timeout);
            urlconn.setReadTimeout(timeout);

            urlconn.setDoOutput(method == Method.POST);

            urlconn.connect();
            // The body is written only for POST, after connect; a GET already carries the message
            // in its URL.
            if (method == Method.POST) {
                OutputStream os = urlconn.getOutputStream();
                os.write(msg.getBytes());
                os.close();
            }
            InputStream in = urlconn.getInputStream();
            // The reply is read 512 bytes at a time into a DataBuffer, which grows by chunks until
            // read reports no more data, and is then joined and decoded.
            DataBuffer dataBuffer = new DataBuffer();
            byte[] buffer = new byte[512];
            for (int readlength; ((readlength = in.read(buffer, 0, buffer.length)) > 0); ) {
                dataBuffer.Append(buffer, 0, readlength);
            }
            android.util.Log.i("trace", "11SendSendSendSendAsynPost call back... result: " + new String(dataBuffer.GetAll()));
            in.close();
            return new String(dataBuffer.GetAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Raw bytes go out as the POST body and come back unchanged; for GET the message is not sent
     * at all.
     */
    public static byte[] Send(String url, Method method, int timeout, byte[] msg) {
        try {
            URL aURL = new URL(url);
            HttpURLConnection urlconn = (HttpURLConnection) aURL.openConnection();
            urlconn.setRequestMethod(method.value);
            urlconn.setConnectTimeout(timeout);
            urlconn.setReadTimeout(timeout);

            urlconn.setDoOutput(method == Method.POST);

            urlconn.connect();
            if (method == Method.POST) {
                OutputStream os = urlconn.getOutputStream();
                os.write(msg);
                os.close();
            }
            InputStream in = urlconn.getInputStream();
            DataBuffer dataBuffer = new DataBuffer();
            byte[] buffer = new byte[512];
            for (int readlength; ((readlength = in.read(buffer, 0, buffer.length)) > 0); ) {
                dataBuffer.Append(buffer, 0, readlength);
            }
            android.util.Log.i("trace", "SendSendSendSendAsynPost call back... result: " + new String(dataBuffer.GetAll()));
            in.close();
            // GetAll builds a new array on each call, so the bytes returned are separate from the
            // buffer's chunks.
            return dataBuffer.GetAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String Send(String url, Method method, int timeout, ArgumentSet... arguments) {
        try {
            StringBuffer sb = new StringBuffer();
            for (ArgumentSet as : arguments) {
                // Pairs are URL-encoded and joined as key=value with "&" between them and the
                // trailing "&" removed; e.g. (a,1),(b,2) gives a=1&b=2.
                sb.append(java.net.URLEncoder.encode(as.key, "UTF-8")).append("=").append(java.net.URLEncoder.encode(as.value, "UTF-8")).append("&");
            }
            if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
            // a GET carries the pairs as its query, as Get does its message
            if (method == Method.GET) return Send(url, method, timeout, sb.toString());
            URL aURL = new URL(url);
            HttpURLConnection urlconn = (HttpURLConnection) aURL.openConnection();
            urlconn.setRequestMethod(method.value);
            urlconn.setConnectTimeout(timeout);
            urlconn.setReadTimeout(timeout);

            // Output is always enabled here because this path is reached only for POST.
            urlconn.setDoOutput(true);

            urlconn.connect();
            // With no pairs the body stays empty; otherwise the encoded pairs are written as UTF-8
            // text.
            if (arguments.length > 0) {
                OutputStreamWriter writer = new OutputStreamWriter(urlconn.getOutputStream(), "UTF-8");
                writer.write(sb.toString());
                writer.flush();
                writer.close();
            }
            InputStream in = urlconn.getInputStream();
            DataBuffer dataBuffer = new DataBuffer();
            byte[] buffer = new byte[512];
            for (int readlength; ((readlength = in.read(buffer, 0, buffer.length)) > 0); ) {
                dataBuffer.Append(buffer, 0, readlength);
            }
            android.util.Log.i("trace", "11SendSendSendSendAsynPost call back... result: " + new String(dataBuffer.GetAll()));
            in.close();
            // The reply is decoded with the platform default charset, unlike the UTF-8 request
            // body.
            return new String(dataBuffer.GetAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
