/*
 * Counts down for a given time and logs the remaining milliseconds at each interval. On finish it
 * sends a broadcast with the action check_screenTime through the context given at construction.
 * Counting begins only when start() is called.
 */
package com.veltania.utility;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

public class MyCountDownTimer extends CountDownTimer{
    Context context;
    public MyCountDownTimer(long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.context=context;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        Log.d("time",""+millisUntilFinished);
    }

    @Override
    public void onFinish() {
        Log.d("time","finish");
        Intent i = new Intent().setAction("check_screenTime");

        context.sendBroadcast(i);
    }
}
