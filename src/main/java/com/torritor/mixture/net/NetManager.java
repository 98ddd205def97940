/*
 * Runs every GET and POST as the same pipeline. On the caller's thread the URL is completed and
 * escaped, the parameters are encoded and the start time is taken. A pool thread then sends the
 * request and reads the body. Back on the main thread the request is logged, an answer's
 * fixed_config is applied and only then is the callback run. Nothing is retried.
 */
package com.torritor.mixture.net;

import android.os.Handler;
import android.os.Looper;

import com.torritor.mixture.api.UrlBuilder;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.entity.RequestData;
import com.torritor.mixture.entity.language.FixedConfig;
import com.torritor.mixture.util.ActivityStack;
import com.torritor.mixture.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * HTTP client of the app. Every URL gets the shared session pairs of UrlBuilder.buildUrl
 * appended, because the server reads the session, user, shop command and language from them.
 * Requests run on a small pool of background threads; the callback runs on the main thread.
 * Every request is logged as a RequestData row under the class name of the top activity, for
 * the debug screen UrlRequestActivity. A fixed_config block in an answer is applied through
 * AppPreferences.applyFixedConfig before the callback runs.
 */
public class NetManager {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * The read timeout applies to each wait for data, not to the whole answer, so a slow but
     * steady body can take longer than 30 s.
     */
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    /**
     * At most four requests run at once and the rest wait in the pool's queue. Daemon threads do
     * not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "NetManager");
            t.setDaemon(true);
            return t;
        }
    });

    public static void doGet(String url, NetCallBack callBack) {
        request("GET", url, null, callBack);
    }

    /**
     * Sends params as application/x-www-form-urlencoded fields, keys as given (PHP bracket keys
     * such as detail[0][product_id] included); a null value is sent as an empty field.
     */
    public static void doPost(String url, Map<String, String> params, NetCallBack callBack) {
        // A null map becomes an empty one so the request still counts as a POST with an empty
        // body. request reads null params as "no body", which is the GET case.
        request("POST", url, params == null ? new HashMap<String, String>() : params, callBack);
    }

    /**
     * Account login with user name and password.
     */
    public static void login(String userName, String password, NetCallBack callBack) {
        // HashMap does not keep order, so the field order in the body may vary. The server reads
        // the fields by name.
        Map<String, String> params = new HashMap<>();
        params.put("user_name", userName);
        params.put("password", password);
        params.put("is_android", "1");
        params.put("get_config", "1");
        doPost(AppUrl.getLoginUrl(), params, callBack);
    }

    private static void request(final String method, String url, final Map<String, String> params,
                                final NetCallBack callBack) {
        // Completed and escaped once, so the same string is both sent and logged.
        final String fullUrl = escapeUrl(UrlBuilder.buildUrl(url));
        // Both texts are built before queuing, so a caller that clears or reuses its map after
        // doPost returns does not change what is sent.
        final String paramsText = params == null ? null : JsonParser.createJson(params);
        final String body = params == null ? null : encodeForm(params);
        // Taken before queuing, so the logged duration includes any wait for a free pool thread.
        final String startTime = now();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String response = null;
                Throwable error = null;
                try {
                    response = execute(method, fullUrl, body);
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
                deliver(fullUrl, paramsText, startTime, response, error, callBack);
            }
        });
    }

    /**
     * Returns the body of a 2xx answer; throws for any other status or an I/O failure.
     */
    private static String execute(String method, String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setUseCaches(false);
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            // Only POST has a body. A GET sends just the headers.
            if (body != null) {
                byte[] bytes = body.getBytes(UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Content-Length is the byte count, which matches the text because encodeForm
                // output is plain ASCII.
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
            // This sends the request and waits for the status line, and most network failures
            // surface here as IOException.
            int code = conn.getResponseCode();
            // Only 200–299 succeed. A 204 passes with an empty body, while a 304 or 404 goes to
            // onFail.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // The body is always decoded as UTF-8, whatever charset the answer declares.
            return readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            // Reads in 8 KiB chunks until end of stream, with no size limit.
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * On the main thread: log the request, apply a fixed_config of the answer, run the callback.
     */
    private static void deliver(final String url, final String paramsText, final String startTime,
                                final String response, final Throwable error, final NetCallBack callBack) {
        // Posted to the main looper, so the LitePal save, the toast and the callback all run on
        // the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The log row is written first. On failure its response column holds the error's
                // toString.
                saveRequestData(url, paramsText, startTime, error == null ? response : String.valueOf(error));
                if (error == null) {
                    // Every successful answer is parsed a second time just for fixed_config. An
                    // answer that is not JSON gives null and is skipped.
                    FixedConfigAnswer answer = JsonParser.parserJson(response, FixedConfigAnswer.class);
                    if (answer != null && answer.fixed_config != null) {
                        // This runs before onSuccess, so the callback already sees the new
                        // preferences.
                        AppPreferences.applyFixedConfig(answer.fixed_config, response);
                    }
                    if (callBack != null) {
                        callBack.onSuccess(response);
                    }
                } else {
                    // A toast is shown for every failure, even when callBack is null.
                    ToastUtils.showNetworkError();
                    if (callBack != null) {
                        callBack.onFail(error);
                    }
                }
            }
        });
    }

    private static void saveRequestData(String url, String paramsText, String startTime, String response) {
        // A new row is stored for every request and none are removed here.
        RequestData row = new RequestData();
        row.setActivity(currentActivityName(url));
        row.setUrl(url);
        row.setParams(paramsText);
        row.setResponse(response);
        row.setStart_time(startTime);
        row.setEnd_time(now());
        row.save();
    }

    /**
     * Class name of the top activity (the name the debug screen is opened with), or the url when
     * no activity is open.
     */
    private static String currentActivityName(String url) {
        // The last activity the collection yields is taken as the top one.
        Collection<?> activities = ActivityStack.getInstance().getActivities();
        Object top = null;
        for (Object activity : activities) {
            top = activity;
        }
        return top == null ? url : top.getClass().getName();
    }

    private static String encodeForm(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // An '&' goes between pairs only, never at the start.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String value = e.getValue() == null ? "" : e.getValue();
                // detail[0][id] becomes detail%5B0%5D%5Bid%5D and a space becomes "+", and form
                // parsers decode both back.
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException ex) {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            throw new IllegalStateException(ex);
        }
        return sb.toString();
    }

    /**
     * Percent-encodes the characters a URL may not carry as they are (spaces, non-ASCII text,
     * quotes and the like), e.g. in a scanned barcode appended to the path.
     */
    private static String escapeUrl(String url) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // The loop walks code points, so a surrogate pair becomes one four-byte sequence and not
        // two broken halves.
        while (i < url.length()) {
            int cp = url.codePointAt(i);
            i += Character.charCount(cp);
            // Printable ASCII outside the listed set is kept, including '%', so parts that are
            // already encoded stay as they are. A space becomes %20 and "é" becomes %C3%A9.
            if (cp > 0x20 && cp < 0x7f && "\"<>\\^`{|}".indexOf(cp) < 0) {
                sb.append((char) cp);
            } else {
                for (byte b : new String(Character.toChars(cp)).getBytes(UTF_8)) {
                    // b & 0xff turns a negative byte such as (byte)0xC3 into 195 before
                    // formatting.
                    sb.append('%').append(String.format(Locale.ROOT, "%02X", b & 0xff));
                }
            }
        }
        return sb.toString();
    }

    private static String now() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe, and now
        // runs on both caller and main threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
    }

    /**
     * Reads only the optional fixed_config block of an answer.
     */
    private static class FixedConfigAnswer {
        /**
         * Gson skips every other field of the answer, so only this block is read.
         */
        FixedConfig fixed_config;
    }
}
