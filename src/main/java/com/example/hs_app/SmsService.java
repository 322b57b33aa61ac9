/*
 * Runs as a foreground Android service that listens for incoming SMS, matches the sender against
 * modem phone numbers loaded from text files on external storage, and reacts according to the
 * message's first character. A message starting with '!' is decoded into digital-input and analog
 * readings and handed to the Analysis activity. A message starting with '[' is only logged. Any
 * other message starts an alarm service when the sys.txt switches allow it. Each SMS first rereads
 * sys.txt through readSys and then every listed dataNN.txt through readData, and these fill the
 * shared fields and tables that the decoding step reads. onCreate blanks those tables and cancels
 * the restart alarm, onStartCommand registers the SMS receiver, and onDestroy unregisters it and
 * schedules a repeating broadcast to RestartService.
 */
package com.example.hs_app;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.telephony.SmsMessage;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Configuration lives in instance fields rather than locals because the inner SmsReceiver reaches
 * them through the enclosing service. A receiver registered without a Handler runs onReceive on
 * the main thread, which is also where the lifecycle callbacks run, so this class's own code does
 * not read and write these fields concurrently.
 */
public class SmsService extends Service {

    /**
     * Set in onStartCommand and unregistered in onDestroy. It is kept as a field so that a
     * repeated start can unregister the previous instance before registering a new one.
     */
    private SmsReceiver mSMSreceiver;
    /**
     * Filter for the SMS_RECEIVED broadcast action, rebuilt on every onStartCommand together with
     * the receiver.
     */
    private IntentFilter mIntentFilter;

    /**
     * Together with MILLISINFUTURE, 1,000,000 ms divided by 1000 ms gives roughly one thousand
     * onTick calls over about 16.7 minutes before onFinish runs.
     */
    private static final int COUNT_DOWN_INTERVAL = 1000; //onTick 메소드를 호출할 간격 (1초로 설정)
    private static final int MILLISINFUTURE = 1000 * 1000; // 총 시간 (1000초)

    /**
     * Created by countDownTimer() and started in initData during onCreate. onDestroy cancels it,
     * which relies on onCreate having built it first.
     */
    private CountDownTimer countDownTimer;

    /**
     * Base directory, the external storage root plus "/hasom". Every file name passed to tread is
     * appended to it directly, so names must begin with a slash.
     */
    String sd;
    /**
     * Settings file name relative to sd, read by readSys each time an SMS arrives.
     */
    String sys_file = "/sys.txt";
    /**
     * File handle built in onCreate from sd and sys_file; tread builds its own File from the name
     * instead of using this one.
     */
    File sys;

    /**
     * Keys searched for in sys.txt. readSys relies on this order, reading index 0 into func01
     * through index 8 into modem_list, so inserting or reordering an entry shifts every
     * assignment.
     */
    String[] sys_list = {"func01", "func02", "func03", "bell", "bcount", "binterval", "bsound", "bvibes","moli"};
    /**
     * Per-modem tables indexed by the modem number minus one, so list entry "1" uses slot 0 and at
     * most ten modems fit. mo_v holds each modem's phone number, which is compared with the SMS
     * sender. mo_s holds the text passed to Analysis as "num" in place of the raw number.
     */
    String[] mo_v = new String[10];
    String[] sys_p =new String[10];
    String[] mo_s = new String[10];
    String[] phn = new String[10];
    String[] dilimit = new String[10];
    /**
     * Three slots per modem, filled from the con1 to con3 keys in readData; index 0 holds con1.
     */
    String[][] con_v = new String[10][3];
    String[][] con_s = new String[10][3];
    /**
     * onReceive reports a DI channel only when its [0] name is non-empty. It uses [1] for a 0 bit
     * or [2] for a 1 bit, and falls back to "off" or "on" when that label is empty.
     */
    String[][][] data_di = new String[10][24][3]; //[모뎀][DI 01~24][diNN.s, diNN0.v, diNN1.v]
    /**
     * onReceive shows analog channel n using [n-1][0] as its name and appends [n-1][1] after the
     * received reading. A channel with an empty name is skipped.
     */
    String[][][] data_an = new String[10][32][2]; //[모뎀][01~32][snaNN.v, smuNN.v]
    /**
     * Filled from the cmd keys in readData. For cmdNN.v, a value containing exactly one '=' is
     * rejoined there.
     */
    String[][][] data_cmd = new String[10][6][2]; //[모뎀][cmd01~06][cmdNN.s, cmdNN.v]
    /**
     * Key names for the modem data files, assigned in onCreate. readData addresses them by fixed
     * index, so their order must match the tests there.
     */
    String[] data_list;

    /**
     * Scratch arrays shared by readSys and readData: gettxt holds the lines of the file being
     * parsed and parts holds the last split result. readData expects readSys to have set gettxt
     * first.
     */
    String[] gettxt ;
    String[] parts;

    /**
     * Comma-separated one-based modem numbers from the moli key in sys.txt, such as "1,3". Empty
     * means no data file is read and no sender matches.
     */
    String modem_list = "";

    /**
     * Values from sys.txt, kept as raw text, that stay null until a readSys call finds their key.
     * The alarm path compares func03 and bell with "1" and parses b_count and b_interval as
     * integers.
     */
    String func01;
    String func02;
    String func03;
    String bell;
    String b_count;
    String b_interval;
    String b_sound;
    String b_vibes;
    String selected;

    /**
     * Returning null refuses binding, so the service runs only through start requests.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Cancels the repeating restart alarm that onDestroy schedules, so RestartService stops
        // being woken every second once the service is alive again.
        unregisterRestartAlarm();
        super.onCreate();
        Log.d("test", "서비스의 onCreate");

        // Computed once per service instance, so a change of storage root takes effect only after
        // the service is recreated.
        sd= Environment.getExternalStorageDirectory().getAbsolutePath()+"/hasom";

        sys = new File(sd+sys_file);

        //배열 초기화
        for(int a =0; a<mo_v.length; a++){
            // mo_v's length of ten drives the loop for all five one-dimensional tables and for
            // con_v and con_s, which share that size. Blank strings let later equals and contains
            // calls run without meeting null.
            mo_v[a] = "";
            sys_p[a] = "";
            mo_s[a] = "";
            phn[a] = "";
            dilimit[a] = "";
            for(int b=0; b<con_v[a].length; b++){
                con_v[a][b] ="";
                con_s[a][b] ="";
            }
        }
        // Blanks every DI name and label, 10 x 24 x 3 = 720 strings, so a modem without a data
        // file reads as having no named inputs.
        for(int a =0; a<data_di.length; a++){
            for(int b =0; b<data_di[a].length; b++){
                for(int c =0; c<data_di[a][b].length; c++){
                    data_di[a][b][c] = "";
                }
            }
        }
        // Blanks 10 x 32 x 2 = 640 analog strings the same way, so an unconfigured channel is
        // skipped in onReceive.
        for(int a =0; a<data_an.length; a++){
            for(int b =0; b<data_an[a].length; b++){
                for(int c =0; c<data_an[a][b].length; c++){
                    data_an[a][b][c] = "";
                }
            }
        }
        // Blanks 10 x 6 x 2 = 120 command strings.
        for(int a =0; a<data_cmd.length; a++){
            for(int b =0; b<data_cmd[a].length; b++){
                for(int c =0; c<data_cmd[a][b].length; c++){
                    data_cmd[a][b][c] = "";
                }
            }
        }

        // Holds 159 keys. Indices 0 to 8 are per-modem basics, 9 to 80 are three keys for each of
        // the 24 digital inputs, 81 is dli.v, and 82 to 145 pair sna and smu for 32 analog
        // channels. Index 146 is phn.v, and 147 to 158 pair cmd status and value for six commands.
        // readData hard-codes these indices, and tread preallocates this many lines per data file.
        data_list = new String[] {"mo.v", "sys.p", "mo.s", "con1.v", "con1.s", "con2.v", "con2.s", "con3.v", "con3.s",

                "di01.s","di010.v","di011.v", "di02.s","di020.v","di021.v", "di03.s","di030.v","di031.v",
                "di04.s","di040.v","di041.v", "di05.s","di050.v","di051.v", "di06.s","di060.v","di061.v",
                "di07.s","di070.v","di071.v", "di08.s","di080.v","di081.v", "di09.s","di090.v","di091.v",
                "di10.s","di100.v","di101.v", "di11.s","di110.v","di111.v", "di12.s","di120.v","di121.v",
                "di13.s","di130.v","di131.v", "di14.s","di140.v","di141.v", "di15.s","di150.v","di151.v",
                "di16.s","di160.v","di161.v", "di17.s","di170.v","di171.v", "di18.s","di180.v","di181.v",
                "di19.s","di190.v","di191.v", "di20.s","di200.v","di201.v", "di21.s","di210.v","di211.v",
                "di22.s","di220.v","di221.v", "di23.s","di230.v","di231.v", "di24.s","di240.v","di241.v", "dli.v",

                "sna01.v","smu01.v","sna02.v","smu02.v","sna03.v","smu03.v","sna04.v","smu04.v",
                "sna05.v","smu05.v","sna06.v","smu06.v","sna07.v","smu07.v","sna08.v","smu08.v",
                "sna09.v","smu09.v","sna10.v","smu10.v","sna11.v","smu11.v","sna12.v","smu12.v",
                "sna13.v","smu13.v","sna14.v","smu14.v","sna15.v","smu15.v","sna16.v","smu16.v",
                "sna17.v","smu17.v","sna18.v","smu18.v","sna19.v","smu19.v","sna20.v","smu20.v",
                "sna21.v","smu21.v","sna22.v","smu22.v","sna23.v","smu23.v","sna24.v","smu24.v",
                "sna25.v","smu25.v","sna26.v","smu26.v","sna27.v","smu27.v","sna28.v","smu28.v",
                "sna29.v","smu29.v","sna30.v","smu30.v","sna31.v","smu31.v","sna32.v","smu32.v",

                "phn.v",
                "cmd01.s","cmd01.v","cmd02.s","cmd02.v","cmd03.s","cmd03.v"
                ,"cmd04.s","cmd04.v","cmd05.s","cmd05.v","cmd06.s","cmd06.v"};

        // Starts the logging timer last, after all tables are ready.
        initData();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("test", "서비스의 onCreate");

        NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // From API 26 a foreground notification needs a registered channel.
        if (Build.VERSION.SDK_INT >= 26) {
            final String id = "channel_sms_service";   //알림 채널 id
            // An existing channel with the same id is kept rather than duplicated, so calling this
            // on every start creates it only once. IMPORTANCE_MIN keeps the foreground
            // notification as unobtrusive as the system allows.
            mNM.createNotificationChannel(new NotificationChannel(id, "ChannelSmsService", NotificationManager.IMPORTANCE_MIN));
            // Id 1 names the ongoing foreground notification; startForeground requires a non-zero
            // id.
            startForeground(1, new Notification.Builder(this, id).setSmallIcon(R.drawable.launch_icon_round).build());
        } else {
            // Before API 26 no channel is needed, so a bare Notification is passed.
            startForeground(1, new Notification());
        }

        // A second notification, separate from the foreground one, posted under startId.
        Notification notification;

        if (Build.VERSION.SDK_INT >= 11) {//따로 화면에 보이지 않게 해주는 것

            notification = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.launch_icon_round) // notify refuses a notification without one
                    .setContentTitle("")
                    .setContentText("")
                    .build();

        } else {
            // FLAG_UPDATE_CURRENT makes a repeated start replace the extras of an existing
            // matching PendingIntent instead of keeping the old ones.
            PendingIntent pi = PendingIntent.getActivity(this, 0,
                    new Intent(this, SmsService.class), PendingIntent.FLAG_UPDATE_CURRENT);

            notification = new Notification.Builder(getApplicationContext())
                    .setContentIntent(pi)
                    .setContentTitle("")
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE) //기본 사운드와 진동으로 알림
                    .setTicker("")
                    .build();
        }

        // Posted under startId and removed on the very next call, so it is shown for an instant at
        // most. startId differs for each start request, so each start uses its own id.
        mNM.notify(startId, notification);
        mNM.cancel(startId);

        // onStartCommand runs on every start request. Unregistering the earlier receiver first
        // keeps one receiver registered; otherwise each SMS would be handled once per
        // registration.
        if (mSMSreceiver != null) {
            unregisterReceiver(mSMSreceiver);
            mSMSreceiver = null;
        }

        //BroadcastReceiver를 동적으로 생성해주기 위한 IntentFilter, 정적으로 생성할 경우 AndroidManifest.xml에서 작업
        mSMSreceiver = new SmsReceiver();
        mIntentFilter = new IntentFilter();
        // Action of the system SMS broadcast. Delivery also depends on the app holding the
        // RECEIVE_SMS permission.
        mIntentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Registered without a Handler, so onReceive runs on the main thread, and the file reading
        // in readSys and readData happens there too.
        registerReceiver(mSMSreceiver, mIntentFilter);


        // Uses the base Service's default start mode, which is sticky for modern target SDKs, so
        // the system may recreate the service after killing its process.
        return super.onStartCommand(intent, flags, startId);
    }

    //브로드캐스트 리시버 내부 클래스
    private class SmsReceiver extends BroadcastReceiver {
        /**
         * Handles one SMS_RECEIVED broadcast. It rebuilds the message from its PDUs, reloads
         * settings and data files, and processes the message once for each listed modem whose
         * stored number equals the sender.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d("test", "smsReceiver");
            // The "pdus" extra is an Object array of raw byte arrays, one per part of a
            // concatenated message.
            Bundle bundle = intent.getExtras();
            Object messages[] = (Object[]) bundle.get("pdus");
            // Parts are decoded in delivery order, and the body is later joined in the same order.
            SmsMessage smsMessage[] = new SmsMessage[messages.length];

            for (int nIndex = 0; nIndex < messages.length; nIndex++) {
                smsMessage[nIndex] = SmsMessage.createFromPdu((byte[]) messages[nIndex]);
            }

            // The timestamp comes from the first part only, as set by the service centre; it is
            // only logged.
            Date curDate = new Date(smsMessage[0].getTimestampMillis());
            Log.d("문자 수신 시간", curDate.toString());

            // The sender is taken from the first part. This string must equal a mo_v entry
            // character for character, including any country-code prefix, for the message to be
            // handled.
            String senderNum = smsMessage[0].getOriginatingAddress();

            // Reread on every message so that edits to sys.txt and the data files take effect
            // without restarting the service. readSys must come first because readData needs the
            // modem_list and gettxt it sets.
            readSys();
            readData();

            Log.d("test", senderNum);

            // An empty list splits into one empty token, which is no modem.
            String[] modem_list2 = modem_list.equals("") ? new String[0] : modem_list.split(",");
            Log.d("test", "modem list length : " + modem_list2.length);

            // Each list entry is one-based: "3" selects slot 2 of mo_v and the other tables. An
            // entry listed twice, or two modems with the same number, makes the same SMS handled
            // twice.
            for(int l=0; l< modem_list2.length; l++) {
                // Entries must be plain decimal numbers from 1 to 10, because the result indexes
                // ten-slot arrays.
                int number = Integer.parseInt(modem_list2[l])-1;
                Log.d("test",mo_v[number]);
                if(senderNum.equals(mo_v[number])){
                    // A long message arrives as several parts in one broadcast.
                    String message = "";
                    for (int nIndex = 0; nIndex < smsMessage.length; nIndex++) {
                        message += smsMessage[nIndex].getMessageBody();
                    }
                    Log.d("test", "발신자 : " + senderNum + ", 내용 : " + message);


                    //Actvity 화면으로 보여주는 것
                    if (message.charAt(0) == '!') {
                        Log.d("test", "Data");
                        //전송 된 메시지

                        ArrayList<String> di_num= new ArrayList<String>();
                        // Every add below appends to all three DI lists together, so entry i of
                        // di_num, di_name and di_status always describes the same input. Within a
                        // group, inputs are appended from the highest number down.
                        ArrayList<String> di_name = new ArrayList<String>();
                        ArrayList<String> di_status = new ArrayList<String>();
                        // The analog lists use the same parallel layout: number, reading with
                        // unit, and name.
                        ArrayList<String> an_num = new ArrayList<String>();
                        ArrayList<String> an_status = new ArrayList<String>();
                        ArrayList<String> an_name = new ArrayList<String>();

                        // substring(1) drops the '!'. split discards trailing empty strings, so
                        // "!DI00A5%" gives the single field "DI00A5".
                        String[] fields = message.substring(1).split("%");

                        for(int m=0; m < fields.length; m++) {

                            // The tag may appear anywhere in the field, but the hex digits are
                            // always taken from the fifth character on, so the tag is expected at
                            // the start. The non-short-circuit | evaluates both contains calls and
                            // gives the same result as ||.
                            if(fields[m].contains("DI00") | fields[m].contains("di00")) {

                                // For "DI00A5" this yields "A5". Only the first two hex digits,
                                // eight bits, are read below.
                                String hex = fields[m].substring(4);
                                Log.d("son",hex);
                                // Each hex digit becomes a four-character string of '0' and '1';
                                // slots for absent or non-hex digits are null.
                                String[] hexa = HexaToBin(hex);
                                Log.d("son", hexa[0] + hexa[1]);

                                // Group DI00 covers inputs 8 down to 1. The first bit read goes to
                                // index 7 (DI08), and b falls by one per bit down to index 0
                                // (DI01).
                                int b=7; //data_di[][][]의 index
                                int h=0; //hexa 배열의 index
                                int c=0; //hexa의 char index
                                // Trace for "A5": hexa starts with "1010" and "0101". The bits
                                // 1,0,1,0 go to DI08, DI07, DI06 and DI05, and 0,1,0,1 go to DI04,
                                // DI03, DI02 and DI01, so DI08, DI06, DI03 and DI01 read as 1.
                                for (int i = 0; i < 8; i++) {
                                    // After four bits the first hex digit is used up, so the loop
                                    // switches to the second digit's string and restarts its
                                    // character index.
                                    if(i==4){
                                        h=1;
                                        c=0;
                                    }
                                    // A missing digit, from a one-digit field or a non-hex
                                    // character, skips its four inputs. b and c still move, which
                                    // keeps the later bits aligned with the right inputs.
                                    if (hexa[h] == null) {
                                        b--;
                                        c++;
                                        continue;
                                    }
                                    // A 0 bit reports the configured diNN0.v label, or "off" when
                                    // that label is empty. Inputs with no name are left out
                                    // entirely.
                                    if (hexa[h].charAt(c) == '0') {
                                        if(!data_di[number][b][0].equals("")){
                                            if (data_di[number][b][1].equals("")) {
                                                // %02d turns index 0 into "01", matching the
                                                // one-based input numbers.
                                                di_num.add(String.format("%02d", b+1));
                                                di_name.add(data_di[number][b][0]);
                                                di_status.add("off");
                                            } else {
                                                di_num.add(String.format("%02d", b+1));
                                                di_name.add(data_di[number][b][0]);
                                                di_status.add(data_di[number][b][1]);
                                            }
                                        }
                                    } else if (hexa[h].charAt(c) == '1') {
                                        // A 1 bit reports diNN1.v, or "on" when that label is
                                        // empty. The strings from HexaToBin hold only '0' and '1',
                                        // so one of the two branches always applies.
                                        if(!data_di[number][b][0].equals("")){
                                            if(data_di[number][b][2].equals("")){
                                                di_num.add(String.format("%02d", b+1));
                                                di_name.add(data_di[number][b][0]);
                                                di_status.add("on");
                                            }else{
                                                di_num.add(String.format("%02d", b+1));
                                                di_name.add(data_di[number][b][0]);
                                                di_status.add(data_di[number][b][2]);
                                            }
                                        }
                                    }
                                    // b and c advance for every bit, including unnamed inputs, so
                                    // each bit position always maps to the same input.
                                    b--;
                                    c++;
                                }
                            }

                            // Same decoding for the second group, inputs 16 down to 9.
                            if(fields[m].contains("DI08") | fields[m].contains("di08")) {

                                String hex = fields[m].substring(4);
                                Log.d("son",hex);
                                String[] hexa = HexaToBin(hex);
                                Log.d("son", hexa[0] + hexa[1]);

                                // Starts at index 15, DI16, and the eighth bit lands on index 8,
                                // DI09.
                                int b=15; //data_di[][][]의 index
                                int h=0; //hexa 배열의 index
                                int c=0; //hexa의 char index
                                for (int i = 0; i < 8; i++) {
                                    if(i==4){
                                        h=1;
                                        c=0;
                                    }
                                    if (hexa[h] == null) {
                                        b--;
                                        c++;
                                        continue;
                                    }
                                    if (hexa[h].charAt(c) == '0') {
                                        if(!data_di[number][b][0].equals("")){
                                            if (data_di[number][b][1].equals("")) {
                                                di_num.add(String.format("%02d", b+1));
                                                di_name.add(data_di[number][b][0]);
                                                di_status.add("off");
                                            } else {
                                                di_num.add(String.format("%02d", b+1));
                                                di_name.add(data_di[number][b][0]);
                                                di_status.add(data_di[number][b][1]);
                                            }
                                        }
                                    } else if (hexa[h].charAt(c) == '1') {
                                        if(!data_di[number][b][0].equals("")){
                                            if(data_di[number][b][2].equals("")){
                                                di_num.add(String.format("%02d", b+1));
                                                di_name.add(data_di[number][b][0]);
                                                di_status.add("on");
                                            }else{
                                                di_num.add(String.format("%02d", b+1));
                                                di_name.add(data_di[number][b][0]);
                                                di_status.add(data_di[number][b][2]);
                                            }
                                        }
                                    }
                                    b--;
                                    c++;
                                }
                            }

                            // Third group, inputs 24 down to 17. Together with the other two
                            // groups this covers all 24 DI slots.
                            if(fields[m].contains("DI16") | fields[m].contains("di16")) {

                                String hex = fields[m].substring(4);
                                Log.d("son",hex);
                                String[] hexa = HexaToBin(hex);
                                Log.d("son", hexa[0] + hexa[1]);

                                // Starts at 23, so the eight bits fill indices 23 down to 16.
                                int b=23; //data_di[][][]의 index
                                int h=0; //hexa 배열의 index
                                int c=0; //hexa의 char index
                                for (int i = 0; i < 8; i++) {
                                    if(i==4){
                                        h=1;
                                        c=0;
                                    }
                                    if (hexa[h] == null) {
                                        b--;
                                        c++;
                                        continue;
                                    }
                                    if (hexa[h].charAt(c) == '0') {
                                        if(!data_di[number][b][0].equals("")){
                                            if (data_di[number][b][1].equals("")) {
                                                di_num.add(String.format("%02d", b+1));
                                                di_name.add(data_di[number][b][0]);
                                                di_status.add("off");
                                            } else {
                                                di_num.add(String.format("%02d", b+1));
                                                di_name.add(data_di[number][b][0]);
                                                di_status.add(data_di[number][b][1]);
                                            }
                                        }
                                    } else if (hexa[h].charAt(c) == '1') {
                                        if(!data_di[number][b][0].equals("")){
                                            if(data_di[number][b][2].equals("")){
                                                di_num.add(String.format("%02d", b+1));
                                                di_name.add(data_di[number][b][0]);
                                                di_status.add("on");
                                            }else{
                                                di_num.add(String.format("%02d", b+1));
                                                di_name.add(data_di[number][b][0]);
                                                di_status.add(data_di[number][b][2]);
                                            }
                                        }
                                    }
                                    b--;
                                    c++;
                                }
                            }


                            // An analog field is 'V' or 'v', then two digits for the channel, then
                            // the reading. For example, "V0312.5" is channel 3 with reading
                            // "12.5". The length check guarantees that both digit positions exist.
                            if(fields[m].length() >= 3 && (fields[m].charAt(0) == 'V' | fields[m].charAt(0) == 'v')){    //아날로그 번호
                                int value;
                                try {
                                    // A non-numeric channel such as "VXY1" skips only this field
                                    // through continue, and the remaining fields are still
                                    // decoded.
                                    value = Integer.parseInt(fields[m].substring(1,3));
                                } catch (NumberFormatException e) {
                                    continue;
                                }
                                // Everything after the channel digits is kept as unparsed text; it
                                // is empty for a three-character field.
                                String signal = fields[m].substring(3);
                                // Channel numbers run from 1 to 32 and are one-based, so channel 3
                                // reads slot 2. Channel 0, channel 33 and above, and channels with
                                // no configured name are dropped.
                                if(value >= 1 && value <= data_an[number].length && !data_an[number][value-1][0].equals("")){
                                    an_num.add(String.format("%02d", value));
                                    an_name.add(data_an[number][value-1][0]);
                                    // The status text is the reading, a space, then the unit from
                                    // smuNN.v, e.g. "12.5" plus " " plus the unit. An empty unit
                                    // leaves a trailing space.
                                    an_status.add(signal +" "+ data_an[number][value-1][1]);
                                }
                            }
                        }

                        // mo_v.length, ten, marks no match, and in that case the raw sender number
                        // is sent. The first matching slot wins, even when it is not the list
                        // entry currently being handled.
                        int modem_index=mo_v.length;
                        String set_num=senderNum;
                        for(int k=0; k<mo_v.length; k++){
                            if(mo_v[k].equals(senderNum)){
                                // The mo.s text replaces the number even when mo.s is empty.
                                set_num=mo_s[k];
                                modem_index=k;
                                break;
                            }
                        }
                        Log.d("son", "모뎀의 index : " + modem_index);

                        // Each matching modem entry starts the activity again with a fresh set of
                        // lists.
                        Intent analysis = new Intent(context, Analysis.class);
                        analysis.putExtra("num", set_num);
                        analysis.putStringArrayListExtra("data_num", di_num);
                        analysis.putStringArrayListExtra("data_name", di_name);
                        analysis.putStringArrayListExtra("data_status", di_status);
                        analysis.putStringArrayListExtra("data_an_num", an_num);
                        analysis.putStringArrayListExtra("data_an_name", an_name);
                        analysis.putStringArrayListExtra("data_an_status", an_status);
                        // NEW_TASK is required to start an activity from a non-activity context
                        // such as this receiver's. SINGLE_TOP delivers the intent to onNewIntent
                        // when Analysis is already on top, instead of stacking a second copy.
                        analysis.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        context.startActivity(analysis);
                    }


                    //Service로 생성하여 보여주는 것
                    else if (message.charAt(0) == '[') {
                        // Messages starting with '[' are recognised but produce no action beyond
                        // this log line.
                        Log.d("test", "Not Bell");

                    } else {

                        // Any other first character is treated as alarm text and, when enabled, is
                        // handed to a separate alarm service.
                        Log.d("test", "Alarm");

                        // Both switches must be exactly the text "1". readSys does not trim, so "1
                        // " with a trailing space leaves the alarm off.
                        if(func03.equals("1")){
                            if(bell.equals("1")){

                                int modem_index=mo_v.length;
                                String modem_name ="";
                                for(int k=0; k<mo_v.length; k++){
                                    if(mo_v[k].equals(senderNum)){
                                        modem_name=mo_s[k];
                                        modem_index=k;
                                        break;
                                    }
                                }
                                Log.d("son", "모뎀의 index : " + modem_index);

                                // From API 26 (VERSION_CODES.O) AlarmJobService is started, and
                                // earlier releases start AlarmService; both receive the same
                                // extras.
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    Log.d("test", "Oreo 이상인 경우 AlarmJobService 호출");

                                    Intent alarmIntent = new Intent(context, AlarmJobService.class);
                                    // Calling stopService before startService ends a running
                                    // instance, if there is one, so the new start creates the
                                    // service afresh with this message's extras.
                                    stopService(alarmIntent);
                                    alarmIntent.putExtra("msg", message);
                                    alarmIntent.putExtra("num", senderNum);
                                    // b_count and b_interval must be decimal integer text such as
                                    // "3" and "10". Integer.valueOf throws NumberFormatException
                                    // for anything else, which ends this onReceive call.
                                    alarmIntent.putExtra("bellcount", Integer.valueOf(b_count));
                                    alarmIntent.putExtra("bellinte", Integer.valueOf(b_interval));
                                    // The sound and vibration switches are passed as the raw,
                                    // unparsed sys.txt text.
                                    alarmIntent.putExtra("b_sound", b_sound);
                                    alarmIntent.putExtra("b_vibes", b_vibes);

                                    startService(alarmIntent);

                                }else{
                                    Log.d("test", "Oreo 미만은 AlarmService 호출");

                                    // Same extras and keys as the other branch, so both services
                                    // can read them alike.
                                    Intent alarmIntent = new Intent(context, AlarmService.class);
                                    stopService(alarmIntent);
                                    alarmIntent.putExtra("msg", message);
                                    alarmIntent.putExtra("num", senderNum);
                                    alarmIntent.putExtra("bellcount", Integer.valueOf(b_count));
                                    alarmIntent.putExtra("bellinte", Integer.valueOf(b_interval));
                                    alarmIntent.putExtra("b_sound", b_sound);
                                    alarmIntent.putExtra("b_vibes", b_vibes);

                                    startService(alarmIntent);

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels the timer and schedules the restart alarm, then drops the SMS receiver. The alarm
     * keeps broadcasting to RestartService every second until the next onCreate cancels it.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.d("test", "서비스의 onDestroy");
        countDownTimer.cancel();
        registerRestartAlarm(); //서비스가 종료될 때 실행
        unregisterReceiver(mSMSreceiver);
    }

    /**
     * No-argument constructor, the form the system uses when it instantiates a declared service.
     */
    public SmsService() {
        super();
    }

    /**
     * Builds the timer before starting it. The two calls must stay in this order because start()
     * is invoked on the field that countDownTimer() assigns.
     */
    private void initData() {
        countDownTimer();
        countDownTimer.start();
    }

    /**
     * 특정 시간동안 반복 실행
     */
    public void countDownTimer() {

        // The timer only logs and holds no state used elsewhere. CountDownTimer delivers its
        // callbacks on the thread that created it, here the main thread from onCreate.
        countDownTimer = new CountDownTimer(MILLISINFUTURE, COUNT_DOWN_INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Runs about once a second for 1000 seconds and only writes a log entry.
                Log.i("PersistentService", "onTick");
            }

            @Override
            public void onFinish() {
                // Runs once when the 1000 seconds are over. Nothing restarts the timer, so the
                // ticks stop after that.
                Log.i("PersistentService", "onFinish");
            }
        };
    }

    /**
     * Schedules a broadcast to RestartService with a custom action, first one second from now and
     * then every 1000 ms.
     */
    private void registerRestartAlarm() {
        Log.i("000 PersistentService", "registerRestartAlarm");
        Intent intent = new Intent(SmsService.this, RestartService.class);
        intent.setAction("ACTION.RESTART.PersistentService");
        // Request code 0 together with the same component and action lets unregisterRestartAlarm
        // rebuild an equal PendingIntent. Extras are ignored in that comparison, so both methods
        // must keep the class and action identical.
        PendingIntent sender = PendingIntent.getBroadcast(SmsService.this, 0, intent, 0);

        // elapsedRealtime counts time since boot, including sleep, which matches the
        // ELAPSED_REALTIME_WAKEUP type used below. Adding 1*1000 puts the first event one second
        // ahead.
        long firstTime = SystemClock.elapsedRealtime();
        firstTime += 1*1000;

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The WAKEUP type wakes the device to deliver the alarm. Since API 19, repeating alarms
        // are inexact, so the system may batch them and deliver less often than every second.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, 1000, sender);

        // 1초후 알람이벤트 발생, 이후 1초마다 알람이벤트 반복
    }

    /**
     * Cancels the alarm set by registerRestartAlarm by matching an equal PendingIntent. If no
     * alarm was set, cancel has nothing to remove.
     */
    private void unregisterRestartAlarm() {

        Log.i("000 PersistentService", "unregisterRestartAlarm");

        // Must mirror the intent in registerRestartAlarm exactly, because a different action or
        // component would not match the scheduled alarm.
        Intent intent = new Intent(SmsService.this, RestartService.class);
        intent.setAction("ACTION.RESTART.PersistentService");
        PendingIntent sender = PendingIntent.getBroadcast(SmsService.this, 0, intent, 0);

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);

    }

    /**
     * Reads a text file under sd line by line into an array at least num long. For num 9 and an
     * 11-line file the result has 11 entries; for a 3-line file, entries 3 to 8 stay "".
     */
    public String[] tread(String filename, int num){
        File file = new File(sd+filename);
        String[] list = new String[num];
        Arrays.fill(list, "");   // a missing or short file leaves empty lines, not nulls
        FileInputStream fis = null;
        BufferedReader reader = null;

        try {
            String temp="";
            int count=0;
            fis = new FileInputStream(file);
            // InputStreamReader without a charset uses the platform default, which is UTF-8 on
            // Android.
            reader = new BufferedReader(new InputStreamReader(fis));
            // readLine strips the line terminator, whether \n, \r or \r\n, so stored values never
            // end in one.
            while((temp=reader.readLine()) != null) {
                Log.d("son", count+": "+temp);
                if(count == list.length){ list = Arrays.copyOf(list, count+1); }   // a longer file grows the array
                list[count]=temp;
                count++;
            }
            Log.d("son","total"+list.length);
            fis.close();
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Scans every line of sys.txt for each of the nine keys and stores the text after the first
     * '=' in the matching field. A key missing from the file leaves its field at its previous
     * value, and a key given on several lines ends with the last one. For example, "bcount=3" sets
     * b_count to "3", while "bell=" splits into one part because split drops the trailing empty
     * string, so bell becomes "".
     */
    public void readSys(){
        // Nine lines, sys_list's length, is only the starting size; a longer file still returns
        // every line.
        gettxt = tread(sys_file, sys_list.length);
        for(int i=0; i<gettxt.length; i++){
            // contains matches the key anywhere in the line, and every test below runs for every
            // line, so one line can set more than one field.
            if(gettxt[i].contains(sys_list[0])){
                // Only parts[1] is kept, so "moli=1,2=3" stores "1,2".
                parts = gettxt[i].split("=");
                if(parts.length<2){
                    func01 = "";
                }
                else{
                    func01 = parts[1];
                }
            }
            if(gettxt[i].contains(sys_list[1])){
                parts = gettxt[i].split("=");
                if(parts.length<2){
                    func02 = "";
                }
                else {
                    func02 = parts[1];
                }
            }
            if(gettxt[i].contains(sys_list[2])){
                parts = gettxt[i].split("=");
                if(parts.length<2){
                    func03 = "";
                }
                else {
                    func03 = parts[1];
                }
            }
            if(gettxt[i].contains(sys_list[3])){
                parts = gettxt[i].split("=");
                if(parts.length<2){
                    bell = "";
                }
                else {
                    bell = parts[1];
                }
            }
            if(gettxt[i].contains(sys_list[4])){
                parts = gettxt[i].split("=");
                if(parts.length<2){
                    b_count = "";
                }
                else{
                    b_count = parts[1];
                }
            }
            if(gettxt[i].contains(sys_list[5])){
                parts = gettxt[i].split("=");
                if(parts.length<2){
                    b_interval = "";
                }
                else{
                    b_interval = parts[1];
                }
            }
            if(gettxt[i].contains(sys_list[6])){
                parts = gettxt[i].split("=");
                if(parts.length<2){
                    b_sound = "";
                }
                else{
                    b_sound = parts[1];
                }
            }
            if(gettxt[i].contains(sys_list[7])){
                parts = gettxt[i].split("=");
                if(parts.length<2){
                    b_vibes = "";
                }
                else{
                    b_vibes = parts[1];
                }
            }
            // Stores the raw text after '=', e.g. "1,3", which readData and onReceive split on
            // ','.
            if(gettxt[i].contains(sys_list[8])){
                parts = gettxt[i].split("=");
                if(parts.length<2){
                    modem_list = "";
                }
                else{
                    modem_list = parts[1];
                }
            }
        }
        Log.d("son", "sys 읽은 값 : " + func01 + " " + func02 + " " + func03+" "+ bell+" "+ b_count+
                " "+ b_interval+" "+ b_sound+" "+b_vibes+"  "+modem_list);
    }

    /**
     * For each modem number in modem_list, loads /dataNN.txt into the tables at slot number-1,
     * testing every line against the 159 keys in data_list. Values persist across calls: a key
     * absent from a file keeps whatever an earlier read stored, since onCreate blanks the tables
     * only once.
     */
    public void readData(){
        // An empty list reads no file and leaves every table untouched.
        if(!(modem_list.equals(""))){
            String[] modem_list2 = modem_list.split(",");
            Log.d("son", String.valueOf(data_list.length));

            for( int k=0; k<modem_list2.length; k++){

                // Clears the previous file's lines. gettxt must already exist, which holds when
                // readSys runs first.
                Arrays.fill(gettxt, "");
                // Converts the one-based list entry to a zero-based slot, so "3" gives slot 2.
                int mMo_Index = Integer.valueOf(modem_list2[k])-1;
                // %02d pads to two digits, so modem 3 reads "/data03.txt" and modem 10 reads
                // "/data10.txt".
                String number = String.format("%02d",mMo_Index+1);
                String temp = "/data"+number+".txt";
                Log.d("son",temp);

                // Preallocates 159 lines. A missing file yields all-"" lines and changes nothing.
                gettxt = tread(temp, data_list.length);

                // Every key test runs on every line in data_list order, so a line containing two
                // keys sets both fields.
                for(int i=0; i<gettxt.length; i++){
                    // mo.v is the modem's phone number, which onReceive compares exactly with the
                    // SMS sender, so the file value must use the same format as the sender.
                    if(gettxt[i].contains(data_list[0])){   //mo.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            mo_v[mMo_Index] = "";
                        }
                        else{
                            mo_v[mMo_Index] = parts[1];
                        }
                        Log.d("son",mMo_Index+"  "+mo_v[mMo_Index]);
                    }
                    if(gettxt[i].contains(data_list[1])){   //sys.p
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            sys_p[mMo_Index] = "";
                        }
                        else{
                            sys_p[mMo_Index] = parts[1];
                        }
                        Log.d("son",mMo_Index+"  "+sys_p[mMo_Index]);
                    }
                    // mo.s becomes the text sent to Analysis as "num" in place of the sender
                    // number.
                    if(gettxt[i].contains(data_list[2])){   //mo.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            mo_s[mMo_Index] = "";
                        }
                        else{
                            mo_s[mMo_Index] = parts[1];
                        }
                        Log.d("son",mMo_Index+"  "+mo_s[mMo_Index]);
                    }
                    // The con1 to con3 keys fill indices 0 to 2 of con_v and con_s for this slot.
                    if(gettxt[i].contains(data_list[3])){   //con1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            con_v[mMo_Index][0]="";
                        }
                        else {
                            con_v[mMo_Index][0] = parts[1];
                        }
                        Log.d("son",mMo_Index+"  "+con_v[mMo_Index][0]);
                    }
                    if(gettxt[i].contains(data_list[4])){   //con1.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            con_s[mMo_Index][0]="";
                        }
                        else {
                            con_s[mMo_Index][0] = parts[1];
                        }
                        Log.d("son",mMo_Index+"  "+con_s[mMo_Index][0]);
                    }
                    if(gettxt[i].contains(data_list[5])){   //con2.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            con_v[mMo_Index][1]="";
                        }
                        else {
                            con_v[mMo_Index][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[6])){   //con2.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            con_s[mMo_Index][1]="";
                        }
                        else {
                            con_s[mMo_Index][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[7])){   //con3.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            con_v[mMo_Index][2]="";
                        }
                        else {
                            con_v[mMo_Index][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[8])){   //con3.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            con_s[mMo_Index][2]="";
                        }
                        else {
                            con_s[mMo_Index][2] = parts[1];
                        }
                    }

                    // DI keys: data_list index 9 + 3*(n-1) is diNN.s for input n, and the next two
                    // indices are its 0 and 1 labels. Input 1 therefore uses 9, 10 and 11, input
                    // 24 uses 78, 79 and 80, and each is stored at data_di[slot][n-1][0..2].
                    if(gettxt[i].contains(data_list[9])){   //di01.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][0][0] = "";
                        }
                        else {
                            data_di[mMo_Index][0][0] = parts[1];
                        }

                    }
                    // The label shown for a 0 bit; when it is empty, onReceive shows "off".
                    if(gettxt[i].contains(data_list[10])){  //di01.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][0][1] = "";
                        }
                        else {
                            data_di[mMo_Index][0][1] = parts[1];
                        }
                    }
                    // The label shown for a 1 bit; when it is empty, onReceive shows "on".
                    if(gettxt[i].contains(data_list[11])){  //di01.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][0][2] = "";
                        }
                        else {
                            data_di[mMo_Index][0][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[12])){   //di02.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][1][0] = "";
                        }
                        else {
                            data_di[mMo_Index][1][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[13])){  //di02.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][1][1] = "";
                        }
                        else {
                            data_di[mMo_Index][1][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[14])){  //di02.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][1][2] = "";
                        }
                        else {
                            data_di[mMo_Index][1][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[15])){   //di03.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][2][0] = "";
                        }
                        else {
                            data_di[mMo_Index][2][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[16])){  //di03.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][2][1] = "";
                        }
                        else {
                            data_di[mMo_Index][2][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[17])){  //di03.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][2][2] = "";
                        }
                        else {
                            data_di[mMo_Index][2][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[18])){   //di04.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][3][0] = "";
                        }
                        else {
                            data_di[mMo_Index][3][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[19])){   //di04.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][3][1] = "";
                        }
                        else {
                            data_di[mMo_Index][3][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[20])){   //di04.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][3][2] = "";
                        }
                        else {
                            data_di[mMo_Index][3][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[21])){   //di05.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][4][0] = "";
                        }
                        else {
                            data_di[mMo_Index][4][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[22])){   //di05.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][4][1] = "";
                        }
                        else {
                            data_di[mMo_Index][4][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[23])){   //di05.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][4][2] = "";
                        }
                        else {
                            data_di[mMo_Index][4][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[24])){   //di06.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][5][0] = "";
                        }
                        else {
                            data_di[mMo_Index][5][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[25])){   //di06.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][5][1] = "";
                        }
                        else {
                            data_di[mMo_Index][5][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[26])){   //di06.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][5][2] = "";
                        }
                        else {
                            data_di[mMo_Index][5][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[27])){   //di07.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][6][0] = "";
                        }
                        else {
                            data_di[mMo_Index][6][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[28])){   //di07.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][6][1] = "";
                        }
                        else {
                            data_di[mMo_Index][6][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[29])){   //di07.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][6][2] = "";
                        }
                        else {
                            data_di[mMo_Index][6][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[30])){   //di08.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][7][0] = "";
                        }
                        else {
                            data_di[mMo_Index][7][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[31])){   //di08.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][7][1] = "";
                        }
                        else {
                            data_di[mMo_Index][7][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[32])){   //di08.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][7][2] = "";
                        }
                        else {
                            data_di[mMo_Index][7][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[33])){   //di09.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][8][0] = "";
                        }
                        else {
                            data_di[mMo_Index][8][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[34])){   //di09.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][8][1] = "";
                        }
                        else {
                            data_di[mMo_Index][8][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[35])){   //di09.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][8][2] = "";
                        }
                        else {
                            data_di[mMo_Index][8][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[36])){   //di10.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][9][0] = "";
                        }
                        else {
                            data_di[mMo_Index][9][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[37])){   //di10.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][9][1] = "";
                        }
                        else {
                            data_di[mMo_Index][9][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[38])){   //di10.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][9][2] = "";
                        }
                        else {
                            data_di[mMo_Index][9][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[39])){   //di11.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][10][0] = "";
                        }
                        else {
                            data_di[mMo_Index][10][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[40])){   //di11.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][10][1] = "";
                        }
                        else {
                            data_di[mMo_Index][10][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[41])){   //di11.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][10][2] = "";
                        }
                        else {
                            data_di[mMo_Index][10][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[42])){   //di12.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][11][0] = "";
                        }
                        else {
                            data_di[mMo_Index][11][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[43])){   //di12.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][11][1] = "";
                        }
                        else {
                            data_di[mMo_Index][11][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[44])){   //di12.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][11][2] = "";
                        }
                        else {
                            data_di[mMo_Index][11][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[45])){   //di13.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][12][0] = "";
                        }
                        else {
                            data_di[mMo_Index][12][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[46])){   //di13.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][12][1] = "";
                        }
                        else {
                            data_di[mMo_Index][12][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[47])){   //di13.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][12][2] = "";
                        }
                        else {
                            data_di[mMo_Index][12][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[48])){   //di14.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][13][0] = "";
                        }
                        else {
                            data_di[mMo_Index][13][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[49])){   //di14.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][13][1] = "";
                        }
                        else {
                            data_di[mMo_Index][13][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[50])){   //di14.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][13][2] = "";
                        }
                        else {
                            data_di[mMo_Index][13][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[51])){   //di15.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][14][0] = "";
                        }
                        else {
                            data_di[mMo_Index][14][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[52])){   //di15.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][14][1] = "";
                        }
                        else {
                            data_di[mMo_Index][14][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[53])){   //di15.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][14][2] = "";
                        }
                        else {
                            data_di[mMo_Index][14][2] = parts[1];
                        }
                    }
                    // Input 16 sits at index 15, the first bit decoded for the DI08 group in
                    // onReceive.
                    if(gettxt[i].contains(data_list[54])){   //di16.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][15][0] = "";
                        }
                        else {
                            data_di[mMo_Index][15][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[55])){   //di16.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][15][1] = "";
                        }
                        else {
                            data_di[mMo_Index][15][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[56])){   //di16.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][15][2] = "";
                        }
                        else {
                            data_di[mMo_Index][15][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[57])){   //di17.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][16][0] = "";
                        }
                        else {
                            data_di[mMo_Index][16][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[58])){   //di17.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][16][1] = "";
                        }
                        else {
                            data_di[mMo_Index][16][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[59])){   //di17.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][16][2] = "";
                        }
                        else {
                            data_di[mMo_Index][16][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[60])){   //di18.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][17][0] = "";
                        }
                        else {
                            data_di[mMo_Index][17][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[61])){   //di18.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][17][1] = "";
                        }
                        else {
                            data_di[mMo_Index][17][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[62])){   //di18.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][17][2] = "";
                        }
                        else {
                            data_di[mMo_Index][17][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[63])){   //di19.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][18][0] = "";
                        }
                        else {
                            data_di[mMo_Index][18][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[64])){   //di19.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][18][1] = "";
                        }
                        else {
                            data_di[mMo_Index][18][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[65])){   //di19.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][18][2] = "";
                        }
                        else {
                            data_di[mMo_Index][18][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[66])){   //di20.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][19][0] = "";
                        }
                        else {
                            data_di[mMo_Index][19][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[67])){   //di20.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][19][1] = "";
                        }
                        else {
                            data_di[mMo_Index][19][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[68])){   //di20.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][19][2] = "";
                        }
                        else {
                            data_di[mMo_Index][19][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[69])){   //di21.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][20][0] = "";
                        }
                        else {
                            data_di[mMo_Index][20][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[70])){   //di21.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][20][1] = "";
                        }
                        else {
                            data_di[mMo_Index][20][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[71])){   //di21.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][20][2] = "";
                        }
                        else {
                            data_di[mMo_Index][20][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[72])){   //di22.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][21][0] = "";
                        }
                        else {
                            data_di[mMo_Index][21][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[73])){   //di22.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][21][1] = "";
                        }
                        else {
                            data_di[mMo_Index][21][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[74])){   //di22.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][21][2] = "";
                        }
                        else {
                            data_di[mMo_Index][21][2] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[75])){   //di23.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][22][0] = "";
                        }
                        else {
                            data_di[mMo_Index][22][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[76])){   //di23.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][22][1] = "";
                        }
                        else {
                            data_di[mMo_Index][22][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[77])){   //di23.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][22][2] = "";
                        }
                        else {
                            data_di[mMo_Index][22][2] = parts[1];
                        }
                    }
                    // Input 24 sits at index 23, the first bit decoded for the DI16 group, and is
                    // the last DI slot.
                    if(gettxt[i].contains(data_list[78])){   //di24.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][23][0] = "";
                        }
                        else {
                            data_di[mMo_Index][23][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[79])){   //di24.0.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][23][1] = "";
                        }
                        else {
                            data_di[mMo_Index][23][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[80])){   //di24.1.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_di[mMo_Index][23][2] = "";
                        }
                        else {
                            data_di[mMo_Index][23][2] = parts[1];
                        }
                    }

                    // dli.v, index 81 directly after the 72 DI keys, is stored per modem in
                    // dilimit.
                    if(gettxt[i].contains(data_list[81])){   //dli.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            dilimit[mMo_Index] = "";
                        }
                        else {
                            dilimit[mMo_Index] = parts[1];
                        }
                    }
                    // Analog keys start at index 82 and alternate name and unit. Channel n uses 82
                    // + 2*(n-1) for snaNN.v and the next index for smuNN.v, so channel 32 uses 144
                    // and 145.
                    if(gettxt[i].contains(data_list[82])){   //sna01.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][0][0] = "";
                        }
                        else {
                            data_an[mMo_Index][0][0] = parts[1];
                        }
                    }
                    // The unit text that onReceive appends after the reading for channel 1.
                    if(gettxt[i].contains(data_list[83])){   //smu01.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][0][1] = "";
                        }
                        else {
                            data_an[mMo_Index][0][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[84])){   //sna02.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][1][0] = "";
                        }
                        else {
                            data_an[mMo_Index][1][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[85])){   //smu02.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][1][1] = "";
                        }
                        else {
                            data_an[mMo_Index][1][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[86])){  //sna03.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][2][0] = "";
                        }
                        else {
                            data_an[mMo_Index][2][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[87])){   //smu03.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][2][1] = "";
                        }
                        else {
                            data_an[mMo_Index][2][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[88])){   //sna04.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][3][0] = "";
                        }
                        else {
                            data_an[mMo_Index][3][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[89])){   //smu04.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][3][1] = "";
                        }
                        else {
                            data_an[mMo_Index][3][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[90])){  //sna05.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][4][0] = "";
                        }
                        else {
                            data_an[mMo_Index][4][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[91])){   //smu05.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][4][1] = "";
                        }
                        else {
                            data_an[mMo_Index][4][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[92])){   //sna06.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][5][0] = "";
                        }
                        else {
                            data_an[mMo_Index][5][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[93])){   //smu06.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][5][1] = "";
                        }
                        else {
                            data_an[mMo_Index][5][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[94])){  //sna07.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][6][0] = "";
                        }
                        else {
                            data_an[mMo_Index][6][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[95])){   //smu07.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][6][1] = "";
                        }
                        else {
                            data_an[mMo_Index][6][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[96])){   //sna08.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][7][0] = "";
                        }
                        else {
                            data_an[mMo_Index][7][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[97])){   //smu08.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][7][1] = "";
                        }
                        else {
                            data_an[mMo_Index][7][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[98])){  //sna09.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][8][0] = "";
                        }
                        else {
                            data_an[mMo_Index][8][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[99])){   //smu09.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][8][1] = "";
                        }
                        else {
                            data_an[mMo_Index][8][1] = parts[1];
                        }
                    }
                    // Channel 10 uses index 82 + 18 = 100 and is stored in slot 9.
                    if(gettxt[i].contains(data_list[100])){   //sna10.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][9][0] = "";
                        }
                        else {
                            data_an[mMo_Index][9][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[101])){   //smu10.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][9][1] = "";
                        }
                        else {
                            data_an[mMo_Index][9][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[102])){  //sna11.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][10][0] = "";
                        }
                        else {
                            data_an[mMo_Index][10][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[103])){   //smu11.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][10][1] = "";
                        }
                        else {
                            data_an[mMo_Index][10][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[104])){   //sna12.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][11][0] = "";
                        }
                        else {
                            data_an[mMo_Index][11][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[105])){   //smu12.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][11][1] = "";
                        }
                        else {
                            data_an[mMo_Index][11][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[106])){  //sna13.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][12][0] = "";
                        }
                        else {
                            data_an[mMo_Index][12][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[107])){   //smu13.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][12][1] = "";
                        }
                        else {
                            data_an[mMo_Index][12][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[108])){   //sna14.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][13][0] = "";
                        }
                        else {
                            data_an[mMo_Index][13][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[109])){   //smu14.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][13][1] = "";
                        }
                        else {
                            data_an[mMo_Index][13][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[110])){   //sna15.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][14][0] = "";
                        }
                        else {
                            data_an[mMo_Index][14][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[111])){   //smu15.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][14][1] = "";
                        }
                        else {
                            data_an[mMo_Index][14][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[112])){  //sna16.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][15][0] = "";
                        }
                        else {
                            data_an[mMo_Index][15][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[113])){   //smu16.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][15][1] = "";
                        }
                        else {
                            data_an[mMo_Index][15][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[114])){   //sna17.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][16][0] = "";
                        }
                        else {
                            data_an[mMo_Index][16][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[115])){   //smu17.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][16][1] = "";
                        }
                        else {
                            data_an[mMo_Index][16][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[116])){   //sna18.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][17][0] = "";
                        }
                        else {
                            data_an[mMo_Index][17][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[117])){   //smu18.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][17][1] = "";
                        }
                        else {
                            data_an[mMo_Index][17][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[118])){  //sna19.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][18][0] = "";
                        }
                        else {
                            data_an[mMo_Index][18][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[119])){   //smu19.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][18][1] = "";
                        }
                        else {
                            data_an[mMo_Index][18][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[120])){  //sna20.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][19][0] = "";
                        }
                        else {
                            data_an[mMo_Index][19][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[121])){   //smu20.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][19][1] = "";
                        }
                        else {
                            data_an[mMo_Index][19][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[122])){  //sna21.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][20][0] = "";
                        }
                        else {
                            data_an[mMo_Index][20][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[123])){   //smu21.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][20][1] = "";
                        }
                        else {
                            data_an[mMo_Index][20][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[124])){   //sna22.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][21][0] = "";
                        }
                        else {
                            data_an[mMo_Index][21][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[125])){   //smu22.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][21][1] = "";
                        }
                        else {
                            data_an[mMo_Index][21][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[126])){  //sna23.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][22][0] = "";
                        }
                        else {
                            data_an[mMo_Index][22][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[127])){   //smu23.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][22][1] = "";
                        }
                        else {
                            data_an[mMo_Index][22][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[128])){   //sna24.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][23][0] = "";
                        }
                        else {
                            data_an[mMo_Index][23][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[129])){   //smu24.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][23][1] = "";
                        }
                        else {
                            data_an[mMo_Index][23][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[130])){  //sna25.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][24][0] = "";
                        }
                        else {
                            data_an[mMo_Index][24][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[131])){   //smu25.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][24][1] = "";
                        }
                        else {
                            data_an[mMo_Index][24][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[132])){   //sna26.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][25][0] = "";
                        }
                        else {
                            data_an[mMo_Index][25][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[133])){   //smu26.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][25][1] = "";
                        }
                        else {
                            data_an[mMo_Index][25][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[134])){  //sna27.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][26][0] = "";
                        }
                        else {
                            data_an[mMo_Index][26][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[135])){   //smu27.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][26][1] = "";
                        }
                        else {
                            data_an[mMo_Index][26][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[136])){   //sna28.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][27][0] = "";
                        }
                        else {
                            data_an[mMo_Index][27][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[137])){   //smu28.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][27][1] = "";
                        }
                        else {
                            data_an[mMo_Index][27][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[138])){   //sna29.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][28][0] = "";
                        }
                        else {
                            data_an[mMo_Index][28][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[139])){   //smu29.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][28][1] = "";
                        }
                        else {
                            data_an[mMo_Index][28][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[140])){  //sna30.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][29][0] = "";
                        }
                        else {
                            data_an[mMo_Index][29][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[141])){   //smu30.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][29][1] = "";
                        }
                        else {
                            data_an[mMo_Index][29][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[142])){   //sna31.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][30][0] = "";
                        }
                        else {
                            data_an[mMo_Index][30][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[143])){   //smu31.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][30][1] = "";
                        }
                        else {
                            data_an[mMo_Index][30][1] = parts[1];
                        }
                    }
                    // Last analog channel. onReceive accepts V01 to V32, which matches these 32
                    // slots.
                    if(gettxt[i].contains(data_list[144])){  //sna32.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][31][0] = "";
                        }
                        else {
                            data_an[mMo_Index][31][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[145])){   //smu32.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_an[mMo_Index][31][1] = "";
                        }
                        else {
                            data_an[mMo_Index][31][1] = parts[1];
                        }
                    }

                    // phn.v, index 146, is stored per modem in phn.
                    if(gettxt[i].contains(data_list[146])){   //phn.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            phn[mMo_Index] = "";
                        }
                        else {
                            phn[mMo_Index] = parts[1];
                        }
                    }
                    // Command keys from index 147 pair cmdNN.s and cmdNN.v for six commands,
                    // stored at data_cmd[slot][NN-1][0] and [1].
                    if(gettxt[i].contains(data_list[147])){  //cmd01.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_cmd[mMo_Index][0][0] = "";
                        }
                        else {
                            data_cmd[mMo_Index][0][0] = parts[1];
                        }
                    }
                    // A command value may contain one '=': "cmd01.v=x=1" splits into three parts
                    // and is rejoined as "x=1". A value with two or more '=' takes the else branch
                    // and keeps only its text before the first '='. "cmd01.v=x=" loses its
                    // trailing empty part and stores "x".
                    if(gettxt[i].contains(data_list[148])){ //cmd01.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_cmd[mMo_Index][0][1] = "";
                        }
                        else if(parts.length==3){
                            data_cmd[mMo_Index][0][1] =parts[1]+"="+parts[2];
                        }
                        else {
                            data_cmd[mMo_Index][0][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[149])){   //cmd02.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_cmd[mMo_Index][1][0] = "";
                        }
                        else {
                            data_cmd[mMo_Index][1][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[150])){   //cmd02.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_cmd[mMo_Index][1][1] = "";
                        }
                        else if(parts.length==3){
                            data_cmd[mMo_Index][1][1] =parts[1]+"="+parts[2];
                        }
                        else {
                            data_cmd[mMo_Index][1][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[151])){   //cmd03.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_cmd[mMo_Index][2][0] = "";
                        }
                        else {
                            data_cmd[mMo_Index][2][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[152])){   //cmd03.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_cmd[mMo_Index][2][1] = "";
                        }
                        else if(parts.length==3){
                            data_cmd[mMo_Index][2][1] =parts[1]+"="+parts[2];
                        }
                        else {
                            data_cmd[mMo_Index][2][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[153])){  //cmd04.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_cmd[mMo_Index][3][0] = "";
                        }
                        else {
                            data_cmd[mMo_Index][3][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[154])){   //cmd04.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_cmd[mMo_Index][3][1] = "";
                        }
                        else if(parts.length==3){
                            data_cmd[mMo_Index][3][1] =parts[1]+"="+parts[2];
                        }
                        else {
                            data_cmd[mMo_Index][3][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[155])){   //cmd05.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_cmd[mMo_Index][4][0] = "";
                        }
                        else {
                            data_cmd[mMo_Index][4][0] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[156])){   //cmd05.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_cmd[mMo_Index][4][1] = "";
                        }
                        else if(parts.length==3){
                            data_cmd[mMo_Index][4][1] =parts[1]+"="+parts[2];
                        }
                        else {
                            data_cmd[mMo_Index][4][1] = parts[1];
                        }
                    }
                    if(gettxt[i].contains(data_list[157])){   //cmd06.s
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_cmd[mMo_Index][5][0] = "";
                        }
                        else {
                            data_cmd[mMo_Index][5][0] = parts[1];
                        }
                    }
                    // Last key in data_list, index 158. Adding a key means extending data_list in
                    // onCreate and adding a matching test here.
                    if(gettxt[i].contains(data_list[158])){   //cmd06.v
                        parts = gettxt[i].split("=");
                        if(parts.length<2){
                            data_cmd[mMo_Index][5][1] = "";
                        }
                        else if(parts.length==3){
                            data_cmd[mMo_Index][5][1] =parts[1]+"="+parts[2];
                        }
                        else {
                            data_cmd[mMo_Index][5][1] = parts[1];
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts up to eight hex digits, in either case, into four-character binary strings, one
     * array slot per digit. Slots past the input length, and slots for characters that are not hex
     * digits, stay null; "A5" gives "1010", "0101", then six nulls.
     */
    public String[] HexaToBin(String hex){

        // Indexed by digit value, so nibbles[10] is "1010" for both 'A' and 'a'. Each string lists
        // bits from most to least significant.
        String[] nibbles = new String[]{"0000", "0001", "0010", "0011", "0100", "0101", "0110", "0111",
                "1000", "1001", "1010", "1011", "1100", "1101", "1110", "1111" };

        // Eight slots, so digits beyond the eighth are ignored; onReceive reads only slots 0 and
        // 1.
        String[] bin = new String[8];

        // Stops at the shorter of the input and the eight slots, so an empty string returns eight
        // nulls.
        for(int i=0; i<hex.length() && i<bin.length; i++) {
            char c = hex.charAt(i);
            switch(c) {
                case '0':
                    bin[i]=nibbles[0];
                    break;
                case '1':
                    bin[i]=nibbles[1];
                    break;
                case '2':
                    bin[i]=nibbles[2];
                    break;
                case '3':
                    bin[i]=nibbles[3];
                    break;
                case '4':
                    bin[i]=nibbles[4];
                    break;
                case '5':
                    bin[i]=nibbles[5];
                    break;
                case '6':
                    bin[i]=nibbles[6];
                    break;
                case '7':
                    bin[i]=nibbles[7];
                    break;
                case '8':
                    bin[i]=nibbles[8];
                    break;
                case '9':
                    bin[i]=nibbles[9];
                    break;
                case 'A':
                    bin[i]=nibbles[10];
                    break;
                case 'B':
                    bin[i]=nibbles[11];
                    break;
                case 'C':
                    bin[i]=nibbles[12];
                    break;
                case 'D':
                    bin[i]=nibbles[13];
                    break;
                case 'E':
                    bin[i]=nibbles[14];
                    break;
                case 'F':
                    bin[i]=nibbles[15];
                    break;
                case 'a':
                    bin[i]=nibbles[10];
                    break;
                case 'b':
                    bin[i]=nibbles[11];
                    break;
                case 'c':
                    bin[i]=nibbles[12];
                    break;
                case 'd':
                    bin[i]=nibbles[13];
                    break;
                case 'e':
                    bin[i]=nibbles[14];
                    break;
                case 'f':
                    bin[i]=nibbles[15];
                    break;
                // Any other character, such as 'G' or a space, prints a message and leaves its
                // slot null. The loop carries on with the next digit, so "G1" gives null followed
                // by "0001".
                default:
                    System.out.println("wrong value");
                    break;
            }
        }
        return bin;
    }
}
