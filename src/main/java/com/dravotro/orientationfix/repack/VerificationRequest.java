/*
 * Posts a JSON body to a verification endpoint and reports the outcome to a VerificationCallback.
 * The endpoint comes from the system property verification.url when it is set. A 2xx reply is
 * parsed for a boolean success and must also hold a string result. Any other status goes to
 * onSuccess.
 */
package com.dravotro.orientationfix.repack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONObject;

final class VerificationRequest implements Runnable {

    private JSONObject requestJson;
    private VerificationCallback callback;

    VerificationRequest(JSONObject j, VerificationCallback callback) {
        requestJson = j;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("verification.url", "https://www.verification-store.example/api/store/new_extension.php")).openConnection();

            con.addRequestProperty("request", "com.example.store");
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setDoInput(true);
            // Only connecting is time-limited, to 5000 ms; reads have no timeout set here.
            con.setConnectTimeout(5000);

            OutputStream out = con.getOutputStream();
            // getBytes encodes with the platform default charset.
            byte[] data = requestJson.toString().getBytes();
            out.write(data);
            out.close();


            // Integer division keeps the leading digit: 204 / 100 == 2, while 302 / 100 == 3.
            if (con.getResponseCode() / 100 == 2) {

                InputStream inputStream = con.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;
                
                // Copies up to 1024 bytes per read until read returns -1 at the end of the stream.
                for (; (read = inputStream.read(buffer)) != -1; ) {
                    baos.write(buffer, 0, read);
                }

                String result = baos.toString();
                try {
                    JSONObject j = new JSONObject(result);
                    boolean success = j.getBoolean("success");
                    // Fails with an exception when the response has no "result" entry
                    j.getString("result");
                    if (success) {
                        callback.onSuccess();
                    } else {
                        callback.onVerificationFailed();
                    }
                } catch (Exception j) {
                    // Malformed JSON, a missing key or a wrong value type all reach onError.
                    callback.onError(j);
                }

            } else {
                callback.onSuccess();
            }

        } catch (Exception e) {
            // Only a timeout counts as a server issue; every other I/O or setup failure goes to
            // onError.
            if (e instanceof SocketTimeoutException) {
                callback.onServerIssue();
            } else {
                callback.onError(e);
            }
        }
    }
}
