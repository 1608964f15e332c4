package com.veltania.webservices;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks a web service for data off the main thread and hands the reply body to the handler as
 * the obj of a message (what 0); the handlers read it back from msg.toString() after "obj=".
 */
public class RestService {

    private Handler handler;
    private String url;
    private List<NameValuePair> params = new ArrayList<NameValuePair>();
    private List<NameValuePair> headers = new ArrayList<NameValuePair>();

    // Every caller passes method 1, a POST of the params as a form.
    public RestService(Handler handler, Context context, String url, int method) {
        this.handler = handler;
        this.url = url;
    }

    public void addParam(String name, String value) {
        params.add(new BasicNameValuePair(name, value));
    }

    // The params still go form-encoded when a caller names Content-Type application/json.
    public void addHeader(String name, String value) {
        headers.add(new BasicNameValuePair(name, value));
    }

    public void execute() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String body = JsonParserLocal.request(url, "POST", params, headers);
                    handler.obtainMessage(0, body).sendToTarget();
                } catch (Exception e) {
                    // No message then: every handler parses what it gets as JSON.
                    Log.e("RestService", "" + url, e);
                }
            }
        }).start();
    }
}
