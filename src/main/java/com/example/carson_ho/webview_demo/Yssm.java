package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ahjy.jzmys.mi.R;
import com.example.carson_ho.webview_demo.sdk.SplashActivity;

/**
 * Privacy statement. Agreeing stores the "yssm" flag that SplashActivity reads and starts it again;
 * leaving with back stores nothing.
 */
public class Yssm extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_yssm);
        findViewById(R.id.yssm_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() writes the file in the background, but the in-memory value is set at
                // once, so the splash started next already reads true.
                getSharedPreferences("person", Context.MODE_PRIVATE).edit().putBoolean("yssm", true).apply();
                startActivity(new Intent(Yssm.this, SplashActivity.class));
                // Finishing drops the statement from the back stack, so back from the splash
                // cannot return to it.
                finish();
            }
        });
    }
}
