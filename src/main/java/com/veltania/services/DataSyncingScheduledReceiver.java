/*
 * Starts DataSyncingService on any broadcast and ignores the intent's contents, so every delivery
 * triggers one update check.
 */
package com.veltania.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DataSyncingScheduledReceiver extends BroadcastReceiver {
    public final static String ACTION_DATASYNC_RECEIVER = "ACTION_DATASYNC_RECEIVER";
    @Override public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, DataSyncingService.class));
  }
}
