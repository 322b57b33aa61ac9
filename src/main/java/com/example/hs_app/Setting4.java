/*
 * Shows a menu of three buttons that open the Setting4_di, Setting4_data and Setting4_cmd screens.
 * The feature flags func01 and func02 on MainActivity decide whether each button can be used.
 * Pressing back returns to SettingActivity.
 */
package com.example.hs_app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import static com.example.hs_app.MainActivity.mContext;

public class Setting4 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting4);

        Button di_name = (Button)findViewById(R.id.di_name_set);
        Button data_name = (Button)findViewById(R.id.data_name_set);
        Button data_cmd = (Button)findViewById(R.id.data_cmd_set);

        di_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Setting4_di.class);
                startActivity(intent);
            }
        });

        data_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Setting4_data.class);
                startActivity(intent);
            }
        });

        data_cmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Setting4_cmd.class);
                startActivity(intent);
            }
        });

        // With func01 "0", the di and cmd buttons are disabled and tinted translucent black (alpha
        // 70 of 255); with "1" they are enabled; any other value leaves their layout state
        // unchanged.
        if (((MainActivity)mContext).func01.equals("0")){
            Paint grayout = new Paint();
            grayout.setColor(Color.BLACK);
            grayout.setAlpha(70);

            di_name.setBackgroundColor(grayout.getColor());
            di_name.setEnabled(false);
            data_cmd.setBackgroundColor(grayout.getColor());
            data_cmd.setEnabled(false); }
        else if (((MainActivity)mContext).func01.equals("1")){
            di_name.setEnabled(true);
            data_cmd.setEnabled(true);
        }

        // func02 controls only the data name button, using the same "0"/"1" rule and the same grey
        // tint.
        if (((MainActivity)mContext).func02.equals("0")){
            Paint grayout = new Paint();
            grayout.setColor(Color.BLACK);
            grayout.setAlpha(70);
            data_name.setBackgroundColor(grayout.getColor());
            data_name.setEnabled(false); }
        else if (((MainActivity)mContext).func02.equals("1")){
            data_name.setEnabled(true);
        }

    }

    @Override
    public void onBackPressed() {
        // The default back action finishes this screen, then SettingActivity is opened with no
        // history and single-top flags.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
