package com.veltania.services;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.veltania.database.ConfigurationManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    String video;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            handleNotification(remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            try {
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                handleDataMessage(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    private void handleNotification(String message) {

    }

    private void handleDataMessage(final JSONObject json) {
        Log.e(TAG, "push json: " + json.toString());
        ArrayList<String> tableNameList = new ArrayList<>();
        ArrayList<String> rowIDList = new ArrayList<>();
        ArrayList<String> opList = new ArrayList<>();
        try {
            JSONObject data = json.getJSONObject("data");

            String title = data.getString("title");

            if(title!= null && title.equals("1")){
                return;
            }

            JSONObject payload = data.getJSONObject("payload");

            JSONArray finalArray = payload.getJSONArray("message");


                for (int i = 0; i < finalArray.length(); i++) {
                    JSONObject ar_obj = finalArray.getJSONObject(i);
                    String tableName, rowID, op, image;


                    if(ar_obj.has("tableName"))
                        tableName = ar_obj.getString("tableName");
                    else
                        tableName="";
                    if(ar_obj.has("rowID"))
                        rowID = ar_obj.getString("rowID");
                    else
                        rowID="";
                    if(ar_obj.has("op"))
                        op = ar_obj.getString("op");
                    else
                        op="";
                    if(ar_obj.has("image"))
                        image = ar_obj.getString("image");
                    else
                        image="";
                    if(ar_obj.has("video"))
                        video = ar_obj.getString("video");
                    else
                        video="";

                    Log.e(TAG, "message: " + android.R.id.message);
                    Log.e(TAG, "isBackground: " + tableName);
                    Log.e(TAG, "imageUrl: " + rowID);
                    Log.e(TAG, "timestamp: " + image);


                    tableNameList.add(tableName);
                    rowIDList.add(String.valueOf(rowID));
                    opList.add(op);


                }

                 ConfigurationManager configurationManager = new ConfigurationManager(getApplicationContext());
                 Boolean flag=configurationManager.CheckTable(tableNameList.get(0));
                 Log.d("flaggg",""+flag);
                 if(flag) {
                     Intent intent4 = new Intent(MyFirebaseMessagingService.this, DataSyncIntentservice.class);
                     intent4.putStringArrayListExtra("tableName", tableNameList);
                     intent4.putStringArrayListExtra("rowID", rowIDList);
                     intent4.putExtra("video", video);
                     intent4.putStringArrayListExtra("option", opList);
                     intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                             Intent.FLAG_ACTIVITY_CLEAR_TOP |
                             Intent.FLAG_ACTIVITY_SINGLE_TOP);
                     startService(intent4);
                 }
                 else
                 {
                     Log.e(TAG, "Json Exception: "+ "no table ");
                 }
        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }
}
