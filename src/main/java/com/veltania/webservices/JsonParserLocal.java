package com.veltania.webservices;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class JsonParserLocal {

    // Called from background threads. Returns the reply as JSON, or an empty object on any failure.
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            return new JSONObject(request(url, method, params, new ArrayList<NameValuePair>()));
        } catch (Exception e) {
            Log.e("JsonParserLocal", "" + url, e);
            return new JSONObject();
        }
    }

    // Sends params form-encoded: in the query string for GET, as the body for POST (whatever
    // Content-Type the headers name). Returns the reply body; an HTTP error status throws.
    static String request(String url, String method, List<NameValuePair> params, List<NameValuePair> headers) throws IOException {
        StringBuilder form = new StringBuilder();
        for (NameValuePair p : params) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        if (method.equals("GET")) url = url + "?" + form;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        for (NameValuePair h : headers) conn.setRequestProperty(h.getName(), h.getValue());
        if (method.equals("POST")) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
        in.close();
        conn.disconnect();
        return body.toString("UTF-8");
    }
}
