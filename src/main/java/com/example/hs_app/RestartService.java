package com.example.hs_app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts SmsService again: MainActivity registers it for "com.example.service.PersistentService",
 * and the restart alarm that SmsService sets when it is destroyed sends it
 * "ACTION.RESTART.PersistentService".
 */
public class RestartService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("son", "RestartService : " + intent.getAction());
        context.startService(new Intent(context, SmsService.class));
    }
}
