/*
 * Builds the I/O settings dialogs on a Context supplied by the caller and turns the user's input
 * into SMS command strings sent through MainActivity. createmenuDialog offers three buttons, each
 * of which creates a sub-dialog (delay, event list or output), stores it in subDialog and shows
 * it. The sub-dialogs' buttons validate input and prefix commands with MainActivity's pwd. They
 * send the result with sendSms to selected_modem, report rejected input by posting empty messages
 * to MainActivity's sHandler, and close through setDismiss(subDialog). Every one of these steps
 * reaches MainActivity through its static mContext, which must therefore hold a live MainActivity
 * before any button is pressed.
 */
package com.example.hs_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

/**
 * The methods use the Context passed to them, not this Activity, to inflate views, build dialogs,
 * read system services and start activities.
 */
public class Io_set extends Activity {

    Context mContext;
    /**
     * Holds the sub-dialog created most recently. The buttons of every sub-dialog dismiss this
     * field, so opening another sub-dialog from the menu replaces the reference the earlier one
     * would dismiss.
     */
    AlertDialog subDialog;

    /**
     * Returns the menu dialog without showing it, so the caller must call show(). Each button
     * press builds a new sub-dialog instead of reusing one, so its input fields start empty every
     * time.
     */
    public AlertDialog createmenuDialog(final Context io_menu) {
        LayoutInflater inflater = (LayoutInflater) io_menu.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the attachToRoot flag has no effect. The view is attached to the dialog
        // by setView below.
        View mv = inflater.inflate(R.layout.activity_io_menu, null, true);
        final AlertDialog.Builder aDialog = new AlertDialog.Builder(io_menu);

        aDialog.setView(mv);
        Button delay = mv.findViewById(R.id.delay);
        Button event_onoff = mv.findViewById(R.id.event_onoff);
        Button out_set = mv.findViewById(R.id.out_set);

        delay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Log.d("son","delay click@@");
                subDialog = createDelayDialog(R.layout.activity_delay_change, io_menu);
                // Taps outside do not close the sub-dialog, so it ends only through its own
                // buttons.
                subDialog.setCanceledOnTouchOutside(false);
                subDialog.show();
            }
        });
        event_onoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("son","event click");
                subDialog = createEventDialog(io_menu);
                subDialog.setCanceledOnTouchOutside(false);
                subDialog.show();
            }
        });
        out_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("son", "out click@@@");
                subDialog = createOutDialog(io_menu);
                subDialog.setCanceledOnTouchOutside(false);
                subDialog.show();
            }
        });
        //버튼 클릭시
        aDialog.setNegativeButton("닫기", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ((MainActivity)MainActivity.mContext).setDismiss(MainActivity.cheDialog);
            }
        });
        return aDialog.create();
    }
    public AlertDialog createDelayDialog (final int layoutId, final Context sContext){
        LayoutInflater inflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // view is final so the button handlers, which run later, can look up the EditTexts and
        // read their text at click time.
        final View view = inflater.inflate(R.layout.activity_delay_change, null, true);
        final AlertDialog.Builder aDialog = new AlertDialog.Builder(sContext);
        aDialog.setView(view);
        //버튼 클릭시
        aDialog.setPositiveButton("변경", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String total = "";
                final InputMethodManager keyboard= (InputMethodManager)sContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                final EditText del_n = (EditText)view.findViewById(R.id.del_n);
                final EditText del_1 = (EditText)view.findViewById(R.id.del_1);
                final EditText del_2 = (EditText)view.findViewById(R.id.del_2);

                String n_str = del_n.getText().toString();
                String on_str = del_1.getText().toString();
                String off_str = del_2.getText().toString();

                Log.d("son","값들 "+n_str+on_str+off_str);

                // An empty contact number posts message 3, sends nothing and closes the dialog,
                // whatever the other two fields hold.
                if(n_str.equals("")){ // 접점번호가 입력여부
                    keyboard.hideSoftInputFromWindow(del_n.getWindowToken(),0);
                    ((MainActivity)MainActivity.mContext).sHandler.sendEmptyMessage(3);
                    ((MainActivity)MainActivity.mContext).setDismiss(subDialog);
                    return;
                }else{ // 입력되었을때
                    Log.d("son","total1  : "+n_str);
                    if(on_str.equals("")){ // on_str 이 없을때
                        Log.d("son","onstr "+on_str);
                    }else{ // 있을때
                        // Example: n_str "1" with on_str "5" gives 41, and total becomes "41,5,".
                        int n1_on = Integer.parseInt(n_str)+40; // on 번호 + 40 해줌
                        Log.d("son","onstr Integer value : "+n1_on);
                        String on_re = String.valueOf(n1_on);
                        Log.d("son","onstr_re String value : "+on_re);

                        // The trailing comma lets an off pair be appended directly after this one.
                        // When nothing follows, split drops the trailing empty string.
                        total += on_re+","+on_str+",";
                        Log.d("son","total2  : "+total);
                    }
                    if(off_str.equals("")){ // off_str 이 없을때
                        Log.d("son","onstr "+on_str);
                    }else{ // 있을때
                        // With n_str "1" and off_str "3" this gives 71. total becomes "41,5,71,3"
                        // when an on value was also given, or "71,3" on its own.
                        int n1_off = Integer.parseInt(n_str)+70; // off번호 + 70
                        String off_re = String.valueOf(n1_off);
                        total += off_re+","+off_str;
                        Log.d("son","offstr  : "+off_str);
                    }
                }
                Log.d("son","total 값은    "+total);
                    // split drops trailing empty strings, so "41,5," gives two items while ""
                    // gives one empty item. On-only or off-only input therefore gives length 2,
                    // both give 4, and neither gives 1.
                    String [] str_array = total.split(",");

                // Lengths 0 and 1 hold no complete number and value pair. Both post message 3 and
                // send nothing.
                if(str_array.length==0){
                    keyboard.hideSoftInputFromWindow(del_n.getWindowToken(),0);
                    ((MainActivity)MainActivity.mContext).sHandler.sendEmptyMessage(3);
                    ((MainActivity)MainActivity.mContext).setDismiss(subDialog);
                    Log.d("son","길이가 0일 때");
                    return;
                }else if(str_array.length==1){
                    keyboard.hideSoftInputFromWindow(del_n.getWindowToken(),0);
                    ((MainActivity)MainActivity.mContext).sHandler.sendEmptyMessage(3);
                    ((MainActivity)MainActivity.mContext).setDismiss(subDialog);
                    Log.d("son","길이가 1일 때");
                    return;
                }else if(str_array.length==2){
                    // 비밀번호는 로그에 남기지 않음
                    String cmd = "cmd"+str_array[0]+".v="+str_array[1];
                    // For the on-only example this gives "cmd41.v=5", and the SMS text is pwd
                    // followed by that command.
                    String sms= ((MainActivity)MainActivity.mContext).pwd+cmd;
                    ((MainActivity)MainActivity.mContext).sendSms(sms, ((MainActivity)MainActivity.mContext).selected_modem);
                    Log.d("son",cmd);
                }
                // Two pairs are joined with ",dys15,", e.g. "cmd41.v=5,dys15,cmd71.v=3". Any other
                // length sends nothing and only reaches the closing steps below.
                if(str_array.length==4){
                    String cmd = "cmd"+str_array[0]+".v="+str_array[1]+",dys15,"+"cmd"+str_array[2]+".v="+str_array[3];
                    String sms= ((MainActivity)MainActivity.mContext).pwd+cmd;
                    ((MainActivity)MainActivity.mContext).sendSms(sms, ((MainActivity)MainActivity.mContext).selected_modem);
                    Log.d("son",cmd);
                }

                // Reached after any send that did not return early. The keyboard is hidden through
                // the dialog's EditText window token before the dialog is dismissed.
                keyboard.hideSoftInputFromWindow(del_n.getWindowToken(),0);
                ((MainActivity)MainActivity.mContext).setDismiss(subDialog);
            }
        });
        //버튼 클릭시
        aDialog.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel sends nothing. It only hides the keyboard and dismisses subDialog.
                final InputMethodManager keyboard= (InputMethodManager)sContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                final EditText del_n = (EditText)view.findViewById(R.id.del_n);
                keyboard.hideSoftInputFromWindow(del_n.getWindowToken(),0);
                ((MainActivity)MainActivity.mContext).setDismiss(subDialog);
            }
        });
        return aDialog.create();
    }
    public AlertDialog createEventDialog (final Context eContext){
        LayoutInflater inflater = (LayoutInflater) eContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_event_list, null, true);
        AlertDialog.Builder aDialog = new AlertDialog.Builder(eContext);
        aDialog.setView(view);
        // 버튼연결
        Button e1 = (Button)view.findViewById(R.id.e1);
        Button e2 = (Button)view.findViewById(R.id.e2);
        Button e3 = (Button)view.findViewById(R.id.e3);
        Button e4 = (Button)view.findViewById(R.id.e4);
        Button e5 = (Button)view.findViewById(R.id.e5);
        Button e6 = (Button)view.findViewById(R.id.e6);

        e1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_e1 = new Intent(eContext, Onoff_radio.class);
                eContext.startActivity(intent_e1);
            }
        });
        e2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_e2 = new Intent(eContext, Onoff_radio3.class);
                eContext.startActivity(intent_e2);
            }
        });
        e3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_e3 = new Intent(eContext, Onoff_radio5.class);
                eContext.startActivity(intent_e3);
            }
        });
        e4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_e4 = new Intent(eContext, Onoff_radio2.class);
                eContext.startActivity(intent_e4);
            }
        });
        e5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_e5 = new Intent(eContext, Onoff_radio4.class);
                eContext.startActivity(intent_e5);
            }
        });
        e6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_e6 = new Intent(eContext, Onoff_radio6.class);
                eContext.startActivity(intent_e6);
            }
        });

        //버튼 클릭시
        aDialog.setNegativeButton("닫기", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ((MainActivity)MainActivity.mContext).setDismiss(subDialog);
            }
        });
        // The 닫기 button of this list dismisses subDialog, which is this dialog only while it is
        // the sub-dialog created most recently.
        return aDialog.create();
    }
    /**
     * Reads a contact number, an optional delay (time) and ON/OFF radio buttons. The send handler
     * checks them in this order: empty number gives message 5; a delay below 3 gives message 6; a
     * delay together with a checked radio gives message 8; no delay and no radio gives message 7.
     * Otherwise, no delay with a radio sends an ON/OFF command, and a delay without a radio sends
     * the delay as a pulse value.
     */
    public AlertDialog createOutDialog (final Context oContext){
        LayoutInflater inflater = (LayoutInflater) oContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.activity_output, null, true);
        AlertDialog.Builder aDialog = new AlertDialog.Builder(oContext);
        aDialog.setView(view);

        //버튼 클릭시
        aDialog.setPositiveButton("전송", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final InputMethodManager keyboard= (InputMethodManager)oContext.getSystemService(Context.INPUT_METHOD_SERVICE);

                final EditText out_n = (EditText)view.findViewById(R.id.out_n);
                final EditText time = (EditText)view.findViewById(R.id.time);
                final RadioButton out_on = (RadioButton)view.findViewById(R.id.out_on);
                final RadioButton out_off = (RadioButton)view.findViewById(R.id.out_off);

                // Both fields are read as text at click time, so the checks below compare strings
                // before any number is parsed.
                String o_n = out_n.getText().toString();
                String o_t = time.getText().toString();

                if(o_n.equals("")){ // 번호를 입력하지 않았을경우
                    keyboard.hideSoftInputFromWindow(out_n.getWindowToken(),0);
                    ((MainActivity)MainActivity.mContext).sHandler.sendEmptyMessage(5);
                    ((MainActivity)MainActivity.mContext).setDismiss(subDialog);
                    return;
                }else { // 번호 입력 시작일때
                    // Integer.valueOf reads o_t as a decimal integer. "2" stops here with message
                    // 6, while "3" passes on to the next check.
                    if(!o_t.equals("") && Integer.valueOf(o_t)<3){ // 딜레이가 입력되었고 3 미만일 경우
                        keyboard.hideSoftInputFromWindow(out_n.getWindowToken(),0);
                        ((MainActivity)MainActivity.mContext).sHandler.sendEmptyMessage(6);
                        ((MainActivity)MainActivity.mContext).setDismiss(subDialog);
                        return;
                    }else if(!o_n.equals("") && !o_t.equals("") && (out_on.isChecked() || out_off.isChecked())){
                        keyboard.hideSoftInputFromWindow(out_n.getWindowToken(),0);
                        ((MainActivity)MainActivity.mContext).sHandler.sendEmptyMessage(8);
                        ((MainActivity)MainActivity.mContext).setDismiss(subDialog);
                        return;
                    }else { // 그 외의 경우
                        // Only the numbers "1" or "01" and "2" or "02" map to commands (cmd07 and
                        // cmd08). Any other number sends nothing, and the dialog closes at the end
                        // of the handler.
                        if(o_t.equals("")){ // 딜레이 입력칸이 비어있음(접점제어)
                            if(!(out_on.isChecked()) && !(out_off.isChecked())){ // on off radio 버튼이 둘 다 체크되지 않았을 때
                                keyboard.hideSoftInputFromWindow(out_n.getWindowToken(), 0);
                                ((MainActivity)MainActivity.mContext).sHandler.sendEmptyMessage(7);
                                ((MainActivity)MainActivity.mContext).setDismiss(subDialog);
                                return;
                            }else{ // 둘중에 하나로 체크가 되었을 경우
                                // ON sends value 1 and OFF sends value 0. Each is followed by an
                                // sms field number that differs by contact and state (58 and 60
                                // for ON, 59 and 61 for OFF) and then by MainActivity.userNum.
                                if(out_on.isChecked()){ // ON 이 체크되었을 경우
                                    //*****************접점제어 ON-START***************************
                                    if(o_n.equals("1") || o_n.equals("01")){ // 번호가 1이면
                                        Log.d("son","ON + 1");
                                        String sms = ((MainActivity)MainActivity.mContext).pwd+"cmd07.v="+"1"+", sms58.s="+((MainActivity)MainActivity.mContext).userNum;
                                        ((MainActivity)MainActivity.mContext).sendSms(sms, ((MainActivity)MainActivity.mContext).selected_modem);
                                    }else if(o_n.equals("2")||o_n.equals("02")){// 번호가2이면
                                        Log.d("son", "ON + 2");
                                        String sms = ((MainActivity)MainActivity.mContext).pwd+"cmd08.v="+"1"+", sms60.s="+((MainActivity)MainActivity.mContext).userNum;
                                        ((MainActivity)MainActivity.mContext).sendSms(sms, ((MainActivity)MainActivity.mContext).selected_modem);
                                    }
                                } // ****ON+END()******
                                // This is a separate if rather than an else-if, so the OFF check
                                // runs after the ON check. Which command is sent depends only on
                                // which radio is checked.
                                if(out_off.isChecked()){// OFF 체크 됐을 경우
                                    //********접점제어 OFF - START********
                                    if(o_n.equals("1")||o_n.equals("01")){ // 번호 1이면
                                        Log.d("son", "OFF + 1");
                                        String sms = ((MainActivity)MainActivity.mContext).pwd+"cmd07.v="+"0"+", sms59.s="+((MainActivity)MainActivity.mContext).userNum;//OFF_1
                                        ((MainActivity)MainActivity.mContext).sendSms(sms, ((MainActivity)MainActivity.mContext).selected_modem);
                                    }else if(o_n.equals("2")||o_n.equals("02")){ // 번호 2이면
                                        Log.d("son", "OFF + 2");
                                        String sms = ((MainActivity)MainActivity.mContext).pwd+"cmd08.v="+"0"+", sms61.s="+((MainActivity)MainActivity.mContext).userNum;//OFF_2
                                        ((MainActivity)MainActivity.mContext).sendSms(sms, ((MainActivity)MainActivity.mContext).selected_modem);
                                    }
                                } //***END_OFF_***
                            }
                        }else{ // 딜레이가 주어졌다.(펄스)
                            // The delay text itself becomes the value. o_n "2" with o_t "5" sends
                            // pwd + "cmd08.v=5, sms63.s=" + userNum.
                            if(o_n.equals("1")||o_n.equals("01")){ // 1번접점
                                String sms = ((MainActivity)MainActivity.mContext).pwd+"cmd07.v="+o_t+", sms62.s="+((MainActivity)MainActivity.mContext).userNum;//딜레이 1
                                ((MainActivity)MainActivity.mContext).sendSms(sms, ((MainActivity)MainActivity.mContext).selected_modem);
                            }else if(o_n.equals("2")||o_n.equals("02")){ // 2
                                String sms = ((MainActivity)MainActivity.mContext).pwd+"cmd08.v="+o_t+", sms63.s="+((MainActivity)MainActivity.mContext).userNum;//딜레이 2
                                ((MainActivity)MainActivity.mContext).sendSms(sms, ((MainActivity)MainActivity.mContext).selected_modem);
                            }
                        }
                    }
                }
                // Every path that did not return early ends here, including numbers that matched
                // no command. The keyboard is hidden before subDialog is dismissed.
                keyboard.hideSoftInputFromWindow(out_n.getWindowToken(),0);
                ((MainActivity)MainActivity.mContext).setDismiss(subDialog);
            }
        });
        //버튼 클릭시
        aDialog.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel sends nothing. It looks up out_n only to get a window token for hiding
                // the keyboard, then dismisses subDialog.
                final EditText out_n = (EditText)view.findViewById(R.id.out_n);
                final InputMethodManager keyboard= (InputMethodManager)oContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(out_n.getWindowToken(),0);
                ((MainActivity)MainActivity.mContext).setDismiss(subDialog);
            }
        });

        return aDialog.create();
    }
}
