/*
 * Turns eight radio buttons into one byte and sends it as a set34 command over SMS through
 * MainActivity, written as two hexadecimal characters after the stored password. onCreate inflates
 * the layout and binds the widgets. The confirm listener computes the two four-bit sums, formats
 * them, sends the message to the modem MainActivity has selected, clears its fields and finishes.
 * Cancel just finishes. The sums are fields, so the reset after sending matters for any further
 * click.
 */
package com.example.hs_app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;

public class Onoff_radio3 extends AppCompatActivity {
    /**
     * Assigned in onCreate from sen1_on to sen8_on; the first four form the low digit and the last
     * four the high digit.
     */
    RadioButton set1,set2,set3,set4,set5,set6,set7,set8;
    /**
     * Each sum is 0 to 15. They are fields, so they keep their values until the handler zeroes
     * them.
     */
    int f_total, b_total;
    String f_str,b_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, since window features cannot be requested once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_onoff_radio3);
        Log.d("son", "처음");
        f_total=0;
        b_total=0;
        f_str="";
        b_str="";
        Button btn= (Button) findViewById(R.id.btn);
        Button cancel=(Button) findViewById(R.id.cancel);
        set1 = (RadioButton) findViewById(R.id.sen1_on);
        set2= (RadioButton) findViewById(R.id.sen2_on);
        set3= (RadioButton) findViewById(R.id.sen3_on);
        set4 = (RadioButton) findViewById(R.id.sen4_on);
        set5 = (RadioButton) findViewById(R.id.sen5_on);
        set6 = (RadioButton) findViewById(R.id.sen6_on);
        set7= (RadioButton) findViewById(R.id.sen7_on);
        set8 = (RadioButton) findViewById(R.id.sen8_on);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean s1=set1.isChecked();
                boolean s2 = set2.isChecked();
                boolean s3 = set3.isChecked();
                boolean s4 = set4.isChecked();
                boolean s5 = set5.isChecked();
                boolean s6 = set6.isChecked();
                boolean s7 = set7.isChecked();
                boolean s8 = set8.isChecked();
                // each checked sensor sets one bit; each group of four becomes one hex digit
                if(s1)
                    f_total=f_total+1;
                if(s2)
                    f_total=f_total+2;
                if(s3)
                    f_total=f_total+4;
                if(s4)
                    f_total=f_total+8;
                if(s5)
                    b_total=b_total+1;
                if(s6)
                    b_total=b_total+2;
                if(s7)
                    b_total=b_total+4;
                if(s8)
                    b_total=b_total+8;
                // Sums 0 to 9 already give one character. For 10 to 15 the letter checks below
                // overwrite the string, so each sum becomes one lowercase hex digit.
                f_str=String.valueOf(f_total);
                b_str=String.valueOf(b_total);
                Log.d("son",f_str+b_str);
                if(f_total==10)
                    f_str="a";
                if(f_total==11)
                    f_str="b";
                if(f_total==12)
                    f_str="c";
                if(f_total==13)
                    f_str="d";
                if(f_total==14)
                    f_str="e";
                if(f_total==15)
                    f_str="f";
                if(b_total==10)
                    b_str="a";
                if(b_total==11)
                    b_str="b";
                if(b_total==12)
                    b_str="c";
                if(b_total==13)
                    b_str="d";
                if(b_total==14)
                    b_str="e";
                if(b_total==15)
                    b_str="f";
                Log.d("son","f_total  :  "+f_total+"b_total   :  "+b_total);

                // These values depend on MainActivity.mContext holding a MainActivity instance;
                // otherwise the cast throws ClassCastException.
                String modem=((MainActivity)MainActivity.mContext).selected_modem;
                String password=((MainActivity)MainActivity.mContext).pwd;

                Log.d("son", modem);
                // b_str is the high digit and comes first. With every button checked, both sums
                // are 15, so the message ends in set34.v=ff.
                String msg= password +"set34.v="+b_str+f_str;

                Log.d("son", "set34.v="+b_str+f_str);

                ((MainActivity)MainActivity.mContext).sendSms(msg,((MainActivity)MainActivity.mContext).selected_modem);
                // Clears the field state so a second send would not build on the previous sums.
                f_total=0;
                b_total=0;
                f_str="";
                b_str="";

                finish();
            }
        });

    }

}
