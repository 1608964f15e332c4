/*
 * Turns push messages into sync requests for DataSyncIntentservice. onMessageReceived passes any
 * notification body to handleNotification, which does nothing, and parses the data map into JSON
 * for handleDataMessage. That method reads the entries in data.payload.message into parallel
 * table-name, row-id and op lists. It uses ConfigurationManager to check that the first entry's
 * table exists, and only then starts the intent service with the lists and a video value.
 */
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

    /**
     * Overwritten for each entry, so the intent carries only the last entry's video value, as a
     * single string rather than a list.
     */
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

            // A title of "1" ends handling before the payload is read; a missing title makes
            // getString throw JSONException, which is logged below.
            if(title!= null && title.equals("1")){
                return;
            }

            JSONObject payload = data.getJSONObject("payload");

            JSONArray entries = payload.getJSONArray("message");


                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    String tableName, rowID, op, image;


                    // A missing key becomes an empty string rather than an error, so every entry
                    // adds exactly one item to each list and the lists stay the same length.
                    if(entry.has("tableName"))
                        tableName = entry.getString("tableName");
                    else
                        tableName="";
                    if(entry.has("rowID"))
                        rowID = entry.getString("rowID");
                    else
                        rowID="";
                    if(entry.has("op"))
                        op = entry.getString("op");
                    else
                        op="";
                    if(entry.has("image"))
                        image = entry.getString("image");
                    else
                        image="";
                    if(entry.has("video"))
                        video = entry.getString("video");
                    else
                        video="";

                    Log.e(TAG, "message: " + android.R.id.message);
                    Log.e(TAG, "isBackground: " + tableName);
                    Log.e(TAG, "imageUrl: " + rowID);
                    Log.e(TAG, "timestamp: " + image);


                    tableNameList.add(tableName);
                    rowIDList.add(rowID);
                    opList.add(op);


                }

                 ConfigurationManager configurationManager = new ConfigurationManager(getApplicationContext());
                 // Only the first entry's table is checked; for example, entries for food_item
                 // then events are both sent if food_item exists. An empty message array makes
                 // get(0) throw IndexOutOfBoundsException, which the general handler logs.
                 Boolean tableExists=configurationManager.CheckTable(tableNameList.get(0));
                 Log.d("flaggg",""+tableExists);
                 if(tableExists) {
                     Intent intent = new Intent(MyFirebaseMessagingService.this, DataSyncIntentservice.class);
                     intent.putStringArrayListExtra("tableName", tableNameList);
                     intent.putStringArrayListExtra("rowID", rowIDList);
                     intent.putExtra("video", video);
                     intent.putStringArrayListExtra("option", opList);
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                             Intent.FLAG_ACTIVITY_CLEAR_TOP |
                             Intent.FLAG_ACTIVITY_SINGLE_TOP);
                     startService(intent);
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
