/*
 * Checks a real name and ID number against an HTTP verification service. It builds a form body,
 * POSTs it, and reads the boolean "result" from the JSON reply. Every failure along the way yields
 * false, so callers only ever see accepted or refused.
 */
package org.cocos2dx.javascript.AntiAddiction;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class IDCardUtil {

    /**
     * The verification service's URL. The default points at this machine; the system property
     * "realname.verify.url" sets another.
     */
    public static String getVerifyUrl() {
        // The property is read on each call, so setting it before the first verification is enough
        // for it to take effect.
        return System.getProperty("realname.verify.url", "http://localhost:8089/verify");
    }

    /**
     * Sends the name and ID number to the verification service and returns its answer. A network
     * or service error counts as a refusal. Blocks, so it must not run on the UI thread.
     */
    public static boolean onlineVerify(String id, String name) {
        HttpURLConnection connection = null;
        try {
            // Both values are URL-encoded so that non-ASCII names and characters such as & or =
            // survive. A null name or id throws here and is caught as a refusal.
            String body = "name=" + URLEncoder.encode(name, "UTF-8") + "&id=" + URLEncoder.encode(id, "UTF-8");
            connection = (HttpURLConnection) new URL(getVerifyUrl()).openConnection();
            connection.setRequestMethod("POST");
            // These timeouts bound how long the calling thread can block: ten seconds to connect
            // and ten seconds for each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 is a refusal, and the body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                // read returns -1 at end of stream and does not return 0 for a non-empty buffer,
                // so the > 0 test stops only at the end.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            // A reply without a result, such as {}, gives false. A body that is not JSON throws
            // and is caught as a refusal.
            return new JSONObject(answer.toString("UTF-8")).optBoolean("result", false);
        } catch (Exception e) {
            Log.d("IDCardUtil", "onlineVerify failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early return and the exception.
                connection.disconnect();
            }
        }
    }
}
