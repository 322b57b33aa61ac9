/*
 * Shows a menu of four buttons, each opening one of the Setting1 to Setting4 screens on top of
 * this menu. Back closes the menu and then starts MainActivity again.
 */
package com.example.hs_app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Settings menu: one button each for Setting1 to Setting4. Back returns to MainActivity, which
 * finished itself before opening this screen.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Each lookup is cast to Button. If activity_setting lacked one of these ids, the lookup
        // would give null and the matching setOnClickListener call below would throw.
        Button setting1 = (Button) findViewById(R.id.setting1);
        Button setting2 = (Button) findViewById(R.id.setting2);
        Button setting3 = (Button) findViewById(R.id.setting3);
        Button setting4 = (Button) findViewById(R.id.setting4);

        setting1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is not finished here, so Back from a setting screen returns to this
                // menu rather than to the main screen.
                startActivity(new Intent(getApplicationContext(), Setting1.class));
            }
        });
        setting2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Setting2.class));
            }
        });
        setting3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Setting3.class));
            }
        });
        setting4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Setting4.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this menu first. The new MainActivity is flagged
        // NO_HISTORY, so it leaves the stack once the user moves on, and SINGLE_TOP, so an
        // instance already on top receives the intent instead of a duplicate.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
