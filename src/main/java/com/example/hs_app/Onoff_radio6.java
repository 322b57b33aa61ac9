/*
 * Lets the user choose eight on/off states and sends them as one text command through
 * MainActivity, using the "set37.v=" prefix. Cancel simply finishes. OK packs buttons 1-4 and
 * buttons 5-8 into two 4-bit values and writes each as one hex digit. It places them after the
 * password that MainActivity holds and passes the message to sendSms with the selected modem
 * before finishing. The static MainActivity.mContext must refer to a live MainActivity, because
 * every value and the send call come from it.
 */
package com.example.hs_app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;

public class Onoff_radio6 extends AppCompatActivity {
    /**
     * Per-group sums, each between 0 and 15, because the four weights 1, 2, 4 and 8 never overlap.
     */
    int f_total;
    int b_total;
    /**
     * One-character hex digits derived from the two sums.
     */
    String f_str;
    String b_str;
    /**
     * Only the senN_on button of each setting is bound, and isChecked false means off.
     */
    RadioButton set1;
    RadioButton set2;
    RadioButton set3;
    RadioButton set4;
    RadioButton set5;
    RadioButton set6;
    RadioButton set7;
    RadioButton set8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_onoff_radio6);
        Log.d("son","처음");
        f_total=0; b_total=0;f_str=""; b_str="";
        Button btnOk = (Button)findViewById(R.id.btn);
        Button btnCancel = (Button)findViewById(R.id.cancel);
        set1 = (RadioButton)findViewById(R.id.sen1_on);
        set2 = (RadioButton)findViewById(R.id.sen2_on);
        set3 = (RadioButton)findViewById(R.id.sen3_on);
        set4 = (RadioButton)findViewById(R.id.sen4_on);
        set5 = (RadioButton)findViewById(R.id.sen5_on);
        set6 = (RadioButton)findViewById(R.id.sen6_on);
        set7 = (RadioButton)findViewById(R.id.sen7_on);
        set8 = (RadioButton)findViewById(R.id.sen8_on);

        // Leaves the screen and sends no message.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                //Activity 종료
                finish();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                //send sms message, close activity also work here.

                boolean sen1 = set1.isChecked();
                boolean sen2 = set2.isChecked();
                boolean sen3 = set3.isChecked();
                boolean sen4 = set4.isChecked();
                boolean sen5 = set5.isChecked();
                boolean sen6 = set6.isChecked();
                boolean sen7 = set7.isChecked();
                boolean sen8 = set8.isChecked();

                // Buttons 1-4 feed f_total. For example, buttons 2 and 4 checked give 2 + 8 = 10.
                if (sen1)
                {
                    f_total=f_total+1;
                }
                if (sen2)
                {
                    f_total=f_total+2;
                }
                if (sen3)
                {
                    f_total=f_total+4;
                }
                if (sen4)
                {
                    f_total=f_total+8;
                }

                // Buttons 5-8 feed b_total in the same way. Only button 5 checked gives 1.
                if (sen5)
                {
                    b_total=b_total+1;
                }
                if (sen6)
                {
                    b_total=b_total+2;
                }
                if (sen7)
                {
                    b_total=b_total+4;
                }
                if (sen8)
                {
                    b_total=b_total+8;
                }

                // String.valueOf covers 0-9, and the lines below swap 10-15 for a-f. In the
                // example, f_total 10 becomes "a" and b_total 1 stays "1".
                f_str=String.valueOf(f_total);
                b_str=String.valueOf(b_total);
                Log.d("son",f_str + b_str);
                if(f_total==10)  f_str="a";
                if(f_total==11)  f_str="b";
                if(f_total==12)  f_str="c";
                if(f_total==13)  f_str="d";
                if(f_total==14)  f_str="e";
                if(f_total==15)  f_str="f";
                if(b_total==10)  b_str="a";
                if(b_total==11)  b_str="b";
                if(b_total==12)  b_str="c";
                if(b_total==13)  b_str="d";
                if(b_total==14)  b_str="e";
                if(b_total==15)  b_str="f";

                Log.d("son","f_total  :  "+f_total+"b_total   :  "+b_total);

                String modem = ((MainActivity)MainActivity.mContext).selected_modem;
                String pwd = ((MainActivity)MainActivity.mContext).pwd;
                Log.d("son",modem);
                // The order is b digit then f digit, so the example sends pwd + "set37.v=1a".
                String msg = pwd+"set37.v="+b_str+f_str;  /*ON에 해당하는 문장*/
                Log.d("son","set37.v="+b_str+f_str);
                ((MainActivity)MainActivity.mContext).sendSms(msg,((MainActivity)MainActivity.mContext).selected_modem);
                // Zeroes the accumulators, because the additions above start from whatever value
                // the fields already hold.
                f_total=0; b_total=0;f_str=""; b_str="";
                finish();
            }
        }); //btnOK
    }
}
