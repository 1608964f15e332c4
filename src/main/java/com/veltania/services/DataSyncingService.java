/*
 * Polls a check-updates web service for new sync entries and passes the ones stored locally to
 * DataSyncIntentservice. Each start command picks the endpoint from the isUserAuthorized
 * preference and stores it in the static checkUpdateUrl. It then launches a CheckUpdates task,
 * whose background step tests connectivity, asks DataSyncManager for the highest stored sync id,
 * sends it as the "id" GET parameter and inserts each returned entry. Entries reported as inserted
 * go out together in one intent. The syncId and inserted fields live on the service instance and
 * carry over between starts.
 */
package com.veltania.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.veltania.database.DataSyncManager;
import com.veltania.models.DataSyncModel;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;
import com.veltania.webservices.JsonParserLocal;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DataSyncingService extends Service {
    private static String checkUpdateUrl;
    // JSON Node names
    private static final String TAG_ID = "id";
    private static final String TAG_TABLE_NAME = "table_name";
    private static final String TAG_ROW_ID = "row_id";
    private static final String TAG_OP = "op";
    private static final String TAG_IMAGE = "image";
    private static final String TAG_SYNC_TIME = "sync_time";
    private static final String TAG_STATUS = "status";

    private static final String TAG_DATA_SYNC= "dataSync";

    // sync entries JSONArray
    JSONArray syncEntries = null;
    static Writer output;
    JsonParserLocal jsonParser = new JsonParserLocal();

    /**
     * Starts at 0 and keeps its value for the life of this service instance, because it is
     * replaced only when the database reports a max above 1.
     */
    int syncId=0;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");

    }

    @Override
    public void onCreate() {
        super.onCreate();

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("cs","called");
        // The authorized branch relies on Constants having been constructed earlier, since
        // BASE_URL is set only by that constructor.
        if(UtilityMethods.GetPreferences("isUserAuthorized", getApplicationContext()))
            checkUpdateUrl = Constants.BASE_URL + "webservices/checkUpdates.php";
        else
            checkUpdateUrl = "http://demo.menu.example/webservicesdemo/checkUpdates.php";

        // CheckUpdates runs the online check off the main thread
        new CheckUpdates().execute();

        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and so runs another check.
        return START_STICKY;
    }

    // The device counts as online if a single ping succeeds
    public boolean isConnected() throws InterruptedException, IOException
    {

        // The command can be replaced through the menu.sync.ping system property; Runtime.exec
        // splits it on whitespace, and only a zero exit status counts as online.
        String command = System.getProperty("menu.sync.ping", "ping -c 1 google.com");
        return (Runtime.getRuntime().exec(command).waitFor() == 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }




    boolean inserted;
    class CheckUpdates extends AsyncTask<String, String, String> {




        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            ArrayList<String> tableNameList = new ArrayList<>();
            ArrayList<String> rowIDList = new ArrayList<>();
            ArrayList<String> opList = new ArrayList<>();
            try {
                // When offline, the task returns before any database or network work, so nothing
                // is inserted or sent.
                if(!isConnected())
                    return null;
                DataSyncModel dataSyncModel=new DataSyncModel();
                DataSyncManager dataSyncManager = new DataSyncManager(getApplicationContext());
                int maxSyncId = dataSyncManager.getMaxSyncId();
                Log.d("max",""+maxSyncId);
                // Example: a max of 7 sends id=7, while a max of 0 or 1 leaves syncId unchanged,
                // so a first run sends id=0.
                if(maxSyncId>1)
                {
                    syncId=maxSyncId;
                }
                List<NameValuePair> syncParams = new ArrayList<NameValuePair>();
                Log.d("sync", "" + syncId);

            syncParams.add(new BasicNameValuePair("id", "" + syncId));
            JSONObject json = jsonParser.makeHttpRequest(checkUpdateUrl,"GET", syncParams);

            // Getting array of sync entries
            syncEntries = json.getJSONArray(TAG_DATA_SYNC);

            // looping through all sync entries
            for(int i = 0; i < syncEntries.length(); i++){
                JSONObject entry = syncEntries.getJSONObject(i);

                // Storing each json item in variable
                int id = entry.getInt(TAG_ID);
                String tableName = entry.getString(TAG_TABLE_NAME);
                int rowId = entry.getInt(TAG_ROW_ID);
                String op = entry.getString(TAG_OP);
                int image = entry.getInt(TAG_IMAGE);
                String syncTime = entry.getString(TAG_SYNC_TIME);

                dataSyncModel.setId(id);
                dataSyncModel.setTableName(tableName);
                dataSyncModel.setRowId(rowId);
                dataSyncModel.setOp(op);
                dataSyncModel.setImage(image);
                dataSyncModel.setSyncTime(syncTime);
                // Only entries that insertSyncItem reports as inserted reach the three lists, so
                // index i in each list describes the same entry.
                inserted = dataSyncManager.insertSyncItem(dataSyncModel);
                Log.d("check value uper",""+inserted);
                if(inserted)
                {
                    Log.d("array entry","nchy");
                    tableNameList.add(tableName);
                    rowIDList.add(String.valueOf(rowId));
                    opList.add(op);

                }

            }
            Log.d("check value true",""+inserted);
            // Every entry stored by this check is passed on, not only when the last insert succeeded
            if(!tableNameList.isEmpty())
            {
                inserted=false;
                // The lists travel under the keys tableName, rowID and option, the same keys the
                // push-message path uses.
                Intent intent = new Intent(DataSyncingService.this, DataSyncIntentservice.class);
                intent.putStringArrayListExtra("tableName",tableNameList);
                intent.putStringArrayListExtra("rowID",rowIDList);
                intent.putStringArrayListExtra("option",opList);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startService(intent);
            }


            Log.d("CHECKKKKKKKKK",json.toString());


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String result) {

        }

    }


}
