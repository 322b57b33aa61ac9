/*
 * A settings screen with three checkboxes that mirror MainActivity's func01-func03 flags, which
 * are stored as the strings "1" and "0". When the screen opens, each box is checked if its flag is
 * "1". OK writes the boxes back to those flags and stops AlarmService when the third box is
 * cleared. It then calls MainActivity.writeSys, closes, and opens SettingActivity. Back also
 * returns to SettingActivity without writing anything.
 */
package com.example.hs_app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

public class Setting1 extends AppCompatActivity {
    CheckBox contact;
    CheckBox data;
    CheckBox bell;
    Button okbtn;
    /**
     * Kept so that the click handler can build the AlarmService intent from this activity.
     */
    Context s1Context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting1);

        s1Context = this;

        okbtn=(Button)findViewById(R.id.set1_okbtn);
        contact=(CheckBox)findViewById(R.id.contact);
        data=(CheckBox)findViewById(R.id.data);
        bell=(CheckBox)findViewById(R.id.bell);

        String fc1 = ((MainActivity)MainActivity.mContext).func01;
        String fc2 = ((MainActivity)MainActivity.mContext).func02;
        String fc3 = ((MainActivity)MainActivity.mContext).func03;
        // Boxes are only ever checked here. A flag other than "1" leaves the box in the state the
        // layout gives it.
        if(fc1.equals("1")){ contact.setChecked(true); }
        if(fc2.equals("1")){ data.setChecked(true); }
        if(fc3.equals("1")){ bell.setChecked(true); }

        okbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                boolean t1,t2,t3;
                t1=contact.isChecked(); t2=data.isChecked(); t3=bell.isChecked();
                // Each flag is overwritten on every OK click, so afterwards the flags always match
                // the three boxes.
                if(t1==true){((MainActivity)MainActivity.mContext).func01="1";}
                else{((MainActivity)MainActivity.mContext).func01="0";}
                if(t2==true){((MainActivity)MainActivity.mContext).func02="1";}
                else{((MainActivity)MainActivity.mContext).func02="0";}
                if(t3==true){
                    ((MainActivity)MainActivity.mContext).func03="1";
                }
                else{((MainActivity)MainActivity.mContext).func03="0";
                    //Service 정지(STOP)
                    Intent intent = new Intent(s1Context,AlarmService.class);
                    // Clearing the third box stops AlarmService at once. Checking it only sets the
                    // flag, and nothing is started here.
                    stopService(intent);
                }
                Log.d("son","func1: "+((MainActivity)MainActivity.mContext).func01+" func2: "+((MainActivity)MainActivity.mContext).func02+" func3: "+((MainActivity)MainActivity.mContext).func03);
                ((MainActivity)MainActivity.mContext).writeSys();
                // finish only marks this screen to close, so the rest of the handler still runs
                // and opens SettingActivity.
                finish();

                Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
                // NO_HISTORY keeps SettingActivity out of the back stack once the user leaves it,
                // and SINGLE_TOP reuses the instance if it is already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }); //btnOK
    }
    @Override
    public void onBackPressed() {
        // super closes this screen first, and then SettingActivity opens as it does after OK, with
        // the flags left as they were.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
