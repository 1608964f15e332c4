/*
 * Full-screen start screen with two choices. The demo button sets the "demo" preference to true
 * and opens LoadingScreenActivity. The live button opens LoginActivity and leaves that preference
 * unchanged. Both choices finish this activity, so Back does not return here.
 */
package com.veltania.digiralmenupad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.veltania.utility.UtilityMethods;

@SuppressWarnings("deprecation")
public class LiveDemoActivity extends Activity {

    Button Live;
    Button Demo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, which is why the title and
        // fullscreen settings come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_live_demo);

        Live = findViewById(R.id.live_button);
        Demo = findViewById(R.id.demo_button);

        Demo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The preference is saved before the loading screen is started, so it is already
                // stored when that activity begins.
                UtilityMethods.SavePreferences("demo",true,getApplicationContext());
                // Starting new (LoadingScreenActivity) Activity
                Intent intent = new Intent(getApplicationContext(), LoadingScreenActivity.class);
                startActivity(intent);
                finish();

            }
        });

        Live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Starting new (LoginActivity) Activity
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


}
