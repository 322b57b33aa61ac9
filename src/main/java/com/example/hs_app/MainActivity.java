/*
 * Drives a control screen for up to ten modems that are reached by SMS. It loads a settings file
 * and one key=value data file per configured modem from the hasom folder on external storage into
 * arrays indexed by slot. It lists the modems in a spinner, and each button opens a dialog that
 * builds a command text and sends it to the selected modem's number. readSys must run before
 * readData, because the comma list it loads decides which data files are read and which slots fill
 * the spinner. The spinner sets selected_modem and pwd, which every send uses, and all feedback
 * toasts go through sHandler message codes.
 */
package com.example.hs_app;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Per-modem state is kept in parallel arrays of length ten, indexed by slot. The slot is the
 * 1-based number from modem_list minus one. That same slot index addresses mo_v, sys_p, mo_s, phn,
 * dilimit, con_v, con_s and the three data_* arrays, so a value read for one modem always lands at
 * the same index in all of them.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Receiver registered in initData and unregistered in onDestroy. The two calls must stay
     * paired, because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private RestartService restartService;
    /**
     * Intent for SmsService, built and started in initData.
     */
    private Intent intent;

    /**
     * Static handle to this activity, set at the start of onCreate. The listeners use it as the
     * Context for toasts, and the spinner adapter uses it too. Because it is static, it points at
     * the most recently created instance until another onCreate replaces it.
     */
    public static Context mContext;
    /**
     * Phone number of the modem chosen in the spinner, copied from mo_v. It is the SMS destination
     * in every sendSms call, and the dialogs find the slot again by comparing it with each mo_v
     * entry. An empty value means nothing is selected, and every action button checks for that
     * before opening its dialog.
     */
    String selected_modem;
    /**
     * Label of the spinner entry chosen last. It is compared with the placeholder label to tell a
     * real modem apart from the no-data entry.
     */
    String selected;
    /**
     * Prefix written in front of every outgoing command text, copied from sys_p of the chosen
     * slot. It is empty while no modem is selected.
     */
    String pwd;

    /**
     * Main-thread handler that turns message codes into toasts; codes it does not test for are
     * ignored. It is assigned near the end of onCreate, and clicks are only handled after onCreate
     * returns, so it is in place before any button listener posts to it.
     */
    Handler sHandler;
    /**
     * Values parsed from sys.txt by readSys. func01 and func02 are "0"/"1" switches that enable or
     * disable button groups in onCreate. modem_list is a comma-separated list of 1-based slot
     * numbers; for example "1,3" selects slots 0 and 2.
     */
    String func01, func02, func03, bell, b_count, b_interval, b_sound, b_vibes, modem_list;
    /**
     * Scratch arrays shared by readSys and readData: gettxt holds the lines returned by tread, and
     * str holds the current line split on "=". Both methods overwrite them, so their contents only
     * mean something inside the method that is running.
     */
    String[] gettxt, str;
    /**
     * File for sd + sys_file, built in onCreate. Whether it exists decides if a default settings
     * file is written before the first read.
     */
    File sys;
    /**
     * The hasom folder on external storage. Every relative name such as sys_file or "/data03.txt"
     * is appended to it, which is why those names begin with a slash.
     */
    String sd;
    String sys_file = "/sys.txt";
    /**
     * Keys that readSys looks up, one per settings value, in the same order as the fields declared
     * above. readSys matches each line with contains, so a key also matches the ".v" form written
     * to the file; for example "bcount" matches "bcount.v=3".
     */
    String[] sys_list = {"func01", "func02", "func03", "bell", "bcount", "binterval", "bsound", "bvibes", "moli"};

    /**
     * Per-slot modem phone numbers from "mo.v". The spinner shows this number when the slot has no
     * name. A slot is found again by matching selected_modem against these entries in slot order.
     */
    String[] mo_v = new String[10];
    /**
     * Per-slot command prefix from "sys.p", copied into pwd when the slot is selected.
     */
    String[] sys_p = new String[10];
    /**
     * Per-slot display name from "mo.s". It is preferred over the phone number as the spinner
     * label whenever it is not empty.
     */
    String[] mo_s = new String[10];
    /**
     * Three query entries per slot, filled from con1 to con3. con_v holds the value inserted into
     * the "sms…t=" query text, and con_s holds the label shown next to each query button.
     */
    String[][] con_v = new String[10][3];
    String[][] con_s = new String[10][3];
    /**
     * Per-slot comma list from "phn.v". The phone query dialog splits it and sends up to four
     * entries.
     */
    String[] phn = new String[10];

    /**
     * Entry [j][k] is filled from data_list[9 + 3*j + k]. For example j=1, k=2 is index 14, the
     * key "di021.v".
     */
    String[][][] data_di = new String[10][24][3]; //[모뎀][di][s, 0.v, 1.v]
    /**
     * Analog entries per slot: 32 channels, where index 0 comes from "snaNN.v" and index 1 from
     * "smuNN.v". Channel j reads data_list[82 + 2*j + k], so channel 31 uses indices 144 and 145.
     */
    String[][][] data_an = new String[10][32][2];
    /**
     * Six stored commands per slot. Index 0 is the label ("cmdNN.s") shown in the command dialog,
     * and index 1 is the command text ("cmdNN.v") sent after pwd. Command j uses data_list[147 +
     * 2*j + k].
     */
    String[][][] data_cmd = new String[10][6][2];
    /**
     * Keys of a modem data file, in the order writeData writes them. readData refers to these
     * positions by hard-coded index, so inserting or reordering a key shifts every index used
     * there. The 159 entries are: 9 general keys, 72 digital keys (24 times 3), dli.v at 81, 64
     * analog keys, phn.v at 146, and 12 command keys from 147 to 158. The length also sizes the
     * buffer that tread fills.
     */
    String[] data_list = {"mo.v","sys.p","mo.s","con1.v","con1.s","con2.v","con2.s","con3.v","con3.s",
            "di01.s","di010.v","di011.v","di02.s","di020.v","di021.v","di03.s","di030.v","di031.v","di04.s","di040.v","di041.v","di05.s","di050.v","di051.v",
            "di06.s","di060.v","di061.v","di07.s","di070.v","di071.v","di08.s","di080.v","di081.v","di09.s","di090.v","di091.v","di10.s","di100.v","di101.v",
            "di11.s","di110.v","di111.v","di12.s","di120.v","di121.v","di13.s","di130.v","di131.v","di14.s","di140.v","di141.v","di15.s","di150.v","di151.v",
            "di16.s","di160.v","di161.v","di17.s","di170.v","di171.v","di18.s","di180.v","di181.v","di19.s","di190.v","di191.v","di20.s","di200.v","di201.v",
            "di21.s","di210.v","di211.v","di22.s","di220.v","di221.v","di23.s","di230.v","di231.v","di24.s","di240.v","di241.v",
            "dli.v",
            "sna01.v","smu01.v","sna02.v","smu02.v","sna03.v","smu03.v","sna04.v","smu04.v","sna05.v","smu05.v","sna06.v","smu06.v","sna07.v","smu07.v","sna08.v","smu08.v",
            "sna09.v","smu09.v","sna10.v","smu10.v","sna11.v","smu11.v","sna12.v","smu12.v", "sna13.v","smu13.v","sna14.v","smu14.v","sna15.v","smu15.v","sna16.v","smu16.v",
            "sna17.v","smu17.v","sna18.v","smu18.v","sna19.v","smu19.v","sna20.v","smu20.v","sna21.v","smu21.v","sna22.v","smu22.v","sna23.v","smu23.v",
            "sna24.v","smu24.v","sna25.v","smu25.v","sna26.v","smu26.v","sna27.v","smu27.v","sna28.v","smu28.v","sna29.v","smu29.v","sna30.v","smu30.v",
            "sna31.v","smu31.v","sna32.v","smu32.v",
            "phn.v",
            "cmd01.s","cmd01.v","cmd02.s","cmd02.v","cmd03.s","cmd03.v","cmd04.s","cmd04.v","cmd05.s","cmd05.v","cmd06.s","cmd06.v"};
    /**
     * Scratch values for the dialogs. chenum1..3 and ches1..3 are copies of the selected slot's
     * con_v and con_s, made when the query dialog opens. set_total collects threshold pairs in
     * createchaDialog and is reset to empty after each send or after a rejected sensor number.
     * addphn and phn_sms hold the most recent add and delete texts.
     */
    String chenum1, chenum2, chenum3, ches1, ches2, ches3, addphn, phn_sms, set_total = "";
    /**
     * Labels (s) and command texts (v) of the selected slot's six stored commands.
     * createcmdIconDialog copies them, and its button listeners read them at click time.
     */
    String cmd1s, cmd1v, cmd2s, cmd2v, cmd3s, cmd3v, cmd4s, cmd4v, cmd5s, cmd5v, cmd6s, cmd6v;
    /**
     * This phone's own number from TelephonyManager, appended after ".t=" in every query text. It
     * is only read when READ_PHONE_STATE is granted.
     */
    String userNum;

    /**
     * Dialogs are kept in fields so that their own button listeners can reach them and dismiss
     * them through setDismiss.
     */
    AlertDialog addDialog, setDialog, tsetDialog;
    AlertDialog mDialog;
    /**
     * Static so that the nested listeners can replace it. Each action stores its newly built
     * dialog here before showing it. Cancel handlers dismiss whatever it holds at click time,
     * which is the most recently opened dialog.
     */
    public static AlertDialog cheDialog;


    /**
     * Actions for the broadcasts fired by the sent and delivery PendingIntents in sendSms. This
     * class registers no receiver for them; its only receiver listens for a different action.
     */
    static final String ACTION_SENT = "ACTION_MESSAGE_SENT";
    static final String ACTION_DELIVERY = "ACTION_MESSAGE_DELIVERY";


    /**
     * Sets up the screen in a fixed order. It empties all per-slot arrays, creates the default
     * settings file if it is missing, reads the settings, and enables buttons from the func flags.
     * It then reads each modem's data file, fills the spinner, wires the listeners, builds the
     * toast handler, and finally starts the background service.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button data_btn = (Button)findViewById(R.id.data_check);
        Button tmp_btn = (Button) findViewById(R.id.set_check);
        Button di_btn = (Button) findViewById(R.id.di_change);
        Button onoff_btn = (Button) findViewById(R.id.inout_control);
        Button tmp_set = (Button) findViewById(R.id.set_change);
        Button phn_btn = (Button) findViewById(R.id.tel_check);
        Button add_btn = (Button) findViewById(R.id.tel_add);
        Button del_btn = (Button) findViewById(R.id.tel_del);
        Button menual_btn = (Button) findViewById(R.id.btn_menual);
        Button setting_btn = (Button) findViewById(R.id.setting);
        Button cmd_btn = (Button) findViewById(R.id.cmd);

        // Set first so that every listener created below has a Context to use.
        mContext = this;

        // Start with no modem selected. Every action button refuses to open its dialog until the
        // spinner supplies a modem.
        selected_modem = "";
        pwd = "";

        // Fill every slot with "" instead of leaving it null, so that later equals and setText
        // calls work for slots that no data file fills. dilimit is declared lower in the class,
        // but as a field initializer it is allocated along with the object, before onCreate runs.
        for (int i=0; i<mo_v.length; i++){
            mo_v[i]="";
            sys_p[i]="";
            mo_s[i]="";
            phn[i]="";
            dilimit[i]="";
            for (int j=0; j<con_v[i].length; j++){
                con_v[i][j]="";
                con_s[i][j]="";
            }
        }

        // The three data arrays get "" too. readData appends command text to the data_cmd entries,
        // and appending to null would give text starting with "null", so these entries must start
        // empty.
        for (int i=0; i<data_di.length; i++){
            for (int j=0; j<data_di[i].length; j++){
                for (int k=0; k<data_di[i][j].length; k++){
                    data_di[i][j][k]="";
                }
            }
        }
        for (int i=0; i<data_an.length; i++){
            for (int j=0; j<data_an[i].length; j++){
                for (int k=0; k<data_an[i][j].length; k++){
                    data_an[i][j][k]="";
                }
            }
        }
        for (int i=0; i<data_cmd.length; i++){
            for (int j=0; j<data_cmd[i].length; j++){
                for (int k=0; k<data_cmd[i][j].length; k++){
                    data_cmd[i][j][k]="";
                }
            }
        }

        // Root for every file this class reads or writes; for example the settings live at this
        // path plus "/sys.txt".
        sd = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hasom";
        sys = new File (sd + sys_file);
        Log.d("son", sd);

        // Without READ_PHONE_STATE, only a toast is shown and userNum is not read.
        if (ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getApplicationContext(), "전화번호 read 권한이 존재하지 않습니다.", Toast.LENGTH_SHORT).show();
        } else {
            TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // getLine1Number can return null or an empty string when the SIM does not provide its
            // number.
            userNum = tManager.getLine1Number();
        }
        Log.d("son", "메인액티비티 뜰때마다 실행됨" + userNum);

        // First run: write default values so that readSys finds a line for every key. Both func
        // flags "1" enable all button groups. "moli.v=" leaves modem_list empty, so the spinner
        // shows only the placeholder.
        if (!sys.exists()) {
            Log.d("son", "파일이 없습니다.");
            Toast.makeText(getApplicationContext(), "파일이 없어 초기 파일을 생성합니다.", Toast.LENGTH_SHORT).show();
            File sfd = new File(sd);
            if (!sfd.exists()) {
                sfd.mkdirs();
            }
            // Every line ends with "\n" except the last one, which matches the format writeSys
            // produces.
            String[] write_start_list = {"func01.v=1\n", "func02.v=1\n", "func03.v=1\n", "bell.v=1\n", "bcount.v=3\n", "binterval.v=5\n", "bsound.v=1\n", "bvibes.v=1\n", "moli.v="};
            twrite(write_start_list,sys);

        }
        // Must come after the file exists and before the func checks and readData, because both
        // read the fields this call fills.
        readSys();

        // func01 controls the digital change and on/off buttons, and func02 controls the threshold
        // check and set buttons. "0" greys a group out using the _un drawables. A value other than
        // "0" or "1" leaves those buttons as the layout defines them.
        if (func01.equals("0")){
            di_btn.setBackgroundResource(R.drawable.text_sb_un);
            di_btn.setEnabled(false);
            onoff_btn.setBackgroundResource(R.drawable.onoff_un);
            onoff_btn.setEnabled(false);
        }

        if (func02.equals("0")){
            tmp_btn.setBackgroundResource(R.drawable.btn_tmpche_un);
            tmp_btn.setEnabled(false);
            tmp_set.setBackgroundResource(R.drawable.btn_settmp_un);
            tmp_set.setEnabled(false);
        }

        // The query button is enabled whenever either group is on. The check below disables it
        // only when both flags are "0".
        if (func01.equals("1")) {
            di_btn.setBackgroundResource(R.drawable.text_sb);
            di_btn.setEnabled(true);
            onoff_btn.setBackgroundResource(R.drawable.onoff);
            onoff_btn.setEnabled(true);
            data_btn.setBackgroundResource(R.drawable.btn_alarm);
            data_btn.setEnabled(true);

        }
        if (func02.equals("1")) {
            tmp_btn.setBackgroundResource(R.drawable.btn_tmpche);
            tmp_btn.setEnabled(true);
            tmp_set.setBackgroundResource(R.drawable.btn_settmp);
            tmp_set.setEnabled(true);
            data_btn.setBackgroundResource(R.drawable.btn_alarm);
            data_btn.setEnabled(true);
        }
        // When both flags are "0", no group is available, so the query button is disabled as well.
        if (func01.equals("0") & func02.equals("0")) {
            data_btn.setBackgroundResource(R.drawable.btn_alarm_un);
            data_btn.setEnabled(false);
        }

        // Needs modem_list from readSys. It fills the per-slot arrays that the spinner labels
        // below, and every dialog, read from.
        readData();

        ArrayList<String> list = new ArrayList<>();

        // The tokens are 1-based slot numbers. For example "2,5" lists slot 1 and then slot 4,
        // each labelled by its name if mo.s was set and by its number otherwise.
        if(!modem_list.equals("")) {

            String[] modem_list2 = modem_list.split(",");


            for (int i = 0; i < modem_list2.length; i++) {
                // Each token must be an integer from 1 to 10, because after subtracting one it
                // indexes the ten-slot arrays.
                String temp = mo_s[Integer.valueOf(modem_list2[i]) - 1];
                if (temp.isEmpty()) {
                    // add(i, …) at the current size appends in token order, so spinner position i
                    // always matches token i, which onItemSelected relies on.
                    list.add(i, mo_v[Integer.valueOf(modem_list2[i]) - 1]);

                } else {
                    list.add(i, temp);
                }
            }
        }else{
            // Placeholder entry shown when no modem is configured. onItemSelected compares the
            // chosen label against this exact text.
            list.add("모바일 알람 정보 없음");
        }
        // list is never empty at this point: either each token added one entry, or the placeholder
        // was added.
        Log.d("son", list.get(0));
        final Spinner spinner_master = (Spinner) findViewById(R.id.spinner_master);



        // The adapter shows the label strings built above. The simple dropdown item layout is used
        // for both the closed and the open state.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_master.setAdapter(arrayAdapter);
        spinner_master.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition returns the label string that was added for that position.
                selected = String.valueOf(spinner_master.getItemAtPosition(position));
                Log.d("son", selected + "이/가 선택되었습니다.");

                // Choosing a real modem selects its slot. Choosing the placeholder clears the
                // selection and posts code 7, which asks for modem info.
                if (!selected.equals("모바일 알람 정보 없음")) {
                    // The list follows modem_list, so the position's token is the slot, even
                    // where two modems show the same text.
                    int i = Integer.valueOf(modem_list.split(",")[position]) - 1;
                    // The SMS destination and the command prefix are set together, so they always
                    // refer to the same slot.
                    selected_modem = mo_v[i];
                    pwd = sys_p[i];
                }else{
                    // Cleared so that every action button falls back to its "set modem info"
                    // toast.
                    selected_modem = "";
                    pwd = "";
                    sHandler.sendEmptyMessage(7);
                }
                Log.d("son", "selected_modem: "+selected_modem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Every action listener below uses the same guard. With no modem selected it only shows a
        // toast. Otherwise it builds a dialog, stores it in a dialog field, stops an outside touch
        // from closing it, and shows it.
        data_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("son", "조회 눌렀음.");
                if (selected_modem.equals("")) {
                    Toast.makeText(mContext, "모바일 알람 정보를 설정해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // Query picker listing the selected slot's three stored queries.
                    cheDialog = createcheIconDialog(R.layout.activity_data_che_icon);
                    cheDialog.setCanceledOnTouchOutside(false);
                    cheDialog.show();
                }
            }
        });

        di_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected_modem.equals("")) {
                    Toast.makeText(mContext, "모바일 알람 정보를 설정해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // Dialog for changing one stored SMS text; createsmschaDialog shows how the
                    // number typed there becomes a key.
                    cheDialog = createsmschaDialog(R.layout.activity_sms_cha);
                    cheDialog.setCanceledOnTouchOutside(false);
                    cheDialog.show();
                }
            }
        });

        onoff_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected_modem.equals("")) {
                    Toast.makeText(mContext, "모바일 알람 정보를 설정해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // Menu dialog built by Io_set from this activity. Like the others, it is
                    // stored in cheDialog.
                    cheDialog = new Io_set().createmenuDialog(MainActivity.this);
                    cheDialog.setCanceledOnTouchOutside(false);
                    cheDialog.show();
                }
            }
        });

        tmp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!selected_modem.equals("")) {
                    // Finds the slot by matching selected_modem against mo_v in slot order and
                    // passes that slot's dilimit to the dialog. If two slots share a number, the
                    // first one wins.
                    String di_limit = null;
                    for (int i = 0; i< mo_v.length; i++) {
                        if (selected_modem.equals(mo_v[i])) {
                            di_limit = dilimit[i];
                            break;
                        }
                    }
                    // The same send dialog as the phone query is reused here with another layout.
                    // The limit value is therefore treated as a comma list of up to four entries,
                    // each sent as a "sms…t=" query.
                    cheDialog = createcheSetPhnDialog(R.layout.activity_limit_che,di_limit);
                    cheDialog.setCanceledOnTouchOutside(false);
                    cheDialog.show();
                }else{
                    Toast.makeText(mContext, "모바일 알람 정보를 설정해 주세요.", Toast.LENGTH_LONG).show();
                }
            }
        });

        tmp_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected_modem.equals("")) {
                    Toast.makeText(mContext, "모바일 알람 정보를 설정해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // Threshold setting dialog, stored in setDialog so that its cancel button can
                    // dismiss it.
                    setDialog = createchaDialog(R.layout.activity_limit_set);
                    setDialog.setCanceledOnTouchOutside(false);
                    setDialog.show();
                }

            }
        });

        phn_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!selected_modem.equals("")) {
                    Log.d("son", "전화번호 조회 클릭");
                    // The same slot lookup as for the limit, returning the slot's phn list
                    // instead.
                    String phn_modem = null;
                    for (int i = 0; i<mo_v.length; i++) {
                        if (selected_modem.equals(mo_v[i])) {
                            phn_modem = phn[i];
                            break;
                        }
                    }

                    cheDialog = createcheSetPhnDialog(R.layout.activity_phn_che,phn_modem);
                    cheDialog.setCanceledOnTouchOutside(false);
                    cheDialog.show();
                }else{
                    Toast.makeText(mContext, "모바일 알람 정보를 설정해 주세요.", Toast.LENGTH_LONG).show();
                }

            }
        });
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected_modem.equals("")) {
                    Toast.makeText(mContext, "모바일 알람 정보를 설정해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // Add dialog, stored in addDialog, which its own buttons dismiss.
                    addDialog = createaddDialog();
                    addDialog.setCanceledOnTouchOutside(false);
                    addDialog.show();
                }

            }
        });
        del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected_modem.equals("")) {
                    Toast.makeText(mContext, "모바일 알람 정보를 설정해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // Delete dialog, stored in mDialog, which its own buttons dismiss.
                    mDialog = createdelDialog();
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                }

            }
        });

        menual_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() closes this screen before the manual screen starts, so this screen is
                // not left on the back stack. Finishing also leads to onDestroy, which unregisters
                // the receiver.
                finish();
                Intent intent = new Intent(mContext, Menual.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        setting_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Intent intent = new Intent(mContext, SettingActivity.class);
                // NO_HISTORY keeps the settings screen off the back stack once the user leaves it,
                // and SINGLE_TOP reuses an instance that is already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        cmd_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("son", "명령 실행 눌렀음.");
                if (selected_modem.equals("")) {
                    Toast.makeText(mContext, "모바일 알람 정보를 설정해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // Command picker built from the selected slot's six stored commands.
                    cheDialog = createcmdIconDialog(R.layout.activity_cmd_list_icon);
                    cheDialog.setCanceledOnTouchOutside(false);
                    cheDialog.show();
                }
            }
        });
        // new Handler() binds to the looper of the thread that creates it, here the main thread,
        // so the toasts are shown on that thread. Each code is tested separately; codes 0, 5 and 6
        // are handled here but no shown call posts them. Toasts use the application context, so
        // they do not depend on this activity's window.
        sHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    Log.d("son", "설정값 null 핸들러 동작");
                    Toast.makeText(getApplicationContext(), "설정된 값이 없습니다. 값을 설정한 후 다시 실행해주시기 바랍니다.", Toast.LENGTH_SHORT).show();
                }
                // Posted by sendSms after every send.
                if (msg.what == 1) {
                    Log.d("son", "전송이 완료되었습니다.");
                    Toast.makeText(getApplicationContext(), "전송이 완료되었습니다.", Toast.LENGTH_SHORT).show();
                }
                // Posted by the phone query and delete dialogs for an entry count they do not
                // handle.
                if (msg.what == 2) {
                    Log.d("son", "전송 실패.");
                    Toast.makeText(getApplicationContext(), "값이 잘못 입력 되었습니다.", Toast.LENGTH_SHORT).show();
                }
                // Posted when required input is empty: by the threshold, add, delete and SMS-text
                // dialogs.
                if (msg.what == 3) {
                    Log.d("son", "전송 실패.");
                    Toast.makeText(getApplicationContext(), "값을 입력하지 않았습니다.", Toast.LENGTH_SHORT).show();
                }
                // Posted by the delete dialog when three entries are given.
                if (msg.what == 4) {
                    Log.d("son", "삭제 순번을 2개 이하로 지정해 주십시오.");
                    Toast.makeText(getApplicationContext(), "삭제 순번을 2개 이하로 지정해 주십시오.", Toast.LENGTH_SHORT).show();
                }
                if (msg.what == 5) {
                    Log.d("son", "삭제 순번을 2개 이하로 지정해 주십시오.");
                    Toast.makeText(getApplicationContext(), "에어컨 번호를 입력해 주십시오.", Toast.LENGTH_SHORT).show();
                }
                if (msg.what == 6) {
                    Log.d("son", "전송할 모뎀을 선택해 주십시오.");
                    Toast.makeText(getApplicationContext(), "전송할 모뎀을 선택해 주십시오.", Toast.LENGTH_SHORT).show();
                }
                // Posted when the spinner placeholder is chosen.
                if (msg.what == 7) {
                    Log.d("son", "전송할 모뎀의 정보를 입력해 주십시오.");
                    Toast.makeText(getApplicationContext(), "전송할 모뎀의 정보를 입력해 주십시오.", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Last step of onCreate: registers the restart receiver and starts SmsService once the
        // screen is built.
        initData();
    }

    /**
     * Overwrites file with the given strings in order, adding no separators, so each entry must
     * carry its own "\n". It first makes sure the hasom folder exists. Any I/O error is only
     * printed, so the caller is not told, and the file may be partly written or missing.
     */
    public void twrite(String[] list,File file){
        // The same path as the sd field, computed again here.
        String sd = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hasom";
        File sfd = new File(sd);

        if (!sfd.exists()){
            sfd.mkdirs();
            Log.d("son", "디렉토리 없다.");
        }

        try{
            // FileOutputStream without append truncates any old content, so each call replaces the
            // whole file.
            FileOutputStream stream = new FileOutputStream(file);
            for (int i=0;i<list.length;i++) {
                // getBytes() encodes with the platform default charset.
                stream.write(list[i].getBytes());
            }
            stream.close();

        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads sd + name line by line into an array of at least size entries. Unused entries stay "",
     * and a file with more lines grows the array one slot at a time. A missing file returns size
     * empty strings after the exception is printed. For example, size 9 and a three-line file give
     * the three lines followed by six "".
     */
    public String[] tread(String name,int size){
        BufferedReader bufferedReader;
        String readStr = "";
        File readfile = new File (sd+name);
        String[] list = new String[size];
        Arrays.fill(list, "");   // a missing or short file leaves empty lines, not nulls


        try {
            FileInputStream stream = new FileInputStream(readfile);
            bufferedReader = new BufferedReader(new InputStreamReader(stream));
            int i=0;
            while (true){
                // readLine strips the line terminator, so stored values never end in "\n".
                readStr = bufferedReader.readLine();
                if(readStr == null){
                    break;
                }
                Log.d("son", i+": "+readStr);
                if(i == list.length){ list = Arrays.copyOf(list, i+1); }   // a longer file grows the array
                list[i]=readStr;
                i++;
            }
            // The logged total is the array length, not the number of lines read, so it shows the
            // padded size.
            Log.d("son", "total"+list.length);

            stream.close();
            bufferedReader.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Fills the settings fields from sys.txt. Every line is tested against all nine keys with
     * contains, and on a match the part after the first "=" becomes the value. Line order
     * therefore does not matter, and a later matching line overwrites an earlier one. For example
     * "bcount.v=3" sets b_count to "3".
     */
    public void readSys(){
        // Asks for nine lines, one per key; a shorter file is padded with "", and "" contains no
        // key.
        gettxt = tread(sys_file, sys_list.length);
        for (int i = 0; i < gettxt.length; i++) {
            if (gettxt[i].contains(sys_list[0])) {
                // split drops trailing empty parts, so "key=" gives length 1 and is stored as "".
                // Only str[1] is kept, so a value that contains "=" is cut at that sign.
                str = gettxt[i].split("=");
                if (str.length < 2) {
                    func01 = "";
                } else {
                    func01 = str[1];
                }
            }
            if (gettxt[i].contains(sys_list[1])) {
                str = gettxt[i].split("=");
                if (str.length < 2) {
                    func02 = "";
                } else {
                    func02 = str[1];
                }
            }
            if (gettxt[i].contains(sys_list[2])) {
                str = gettxt[i].split("=");
                if (str.length < 2) {
                    func03 = "";
                } else {
                    func03 = str[1];
                }
            }
            if (gettxt[i].contains(sys_list[3])) {
                str = gettxt[i].split("=");
                if (str.length < 2) {
                    bell = "";
                } else {
                    bell = str[1];
                }
            }
            if (gettxt[i].contains(sys_list[4])) {
                str = gettxt[i].split("=");
                if (str.length < 2) {
                    b_count = "";
                } else {
                    b_count = str[1];
                }
            }
            if (gettxt[i].contains(sys_list[5])) {
                str = gettxt[i].split("=");
                if (str.length < 2) {
                    b_interval = "";
                } else {
                    b_interval = str[1];
                }
            }
            if (gettxt[i].contains(sys_list[6])) {
                str = gettxt[i].split("=");
                if (str.length < 2) {
                    b_sound = "";
                } else {
                    b_sound = str[1];
                }
            }
            if (gettxt[i].contains(sys_list[7])) {
                str = gettxt[i].split("=");
                if (str.length < 2) {
                    b_vibes = "";
                } else {
                    b_vibes = str[1];
                }
            }
            // modem_list drives readData, writeData and the spinner, so "moli.v=1,3" selects the
            // files "/data01.txt" and "/data03.txt".
            if (gettxt[i].contains(sys_list[8])) {
                str = gettxt[i].split("=");
                if (str.length < 2) {
                    modem_list = "";
                } else {
                    modem_list = str[1];
                }
            }
        }
        Log.d("son", "sys 읽은 값 : " + func01 + " " + func02 + " " + func03 + " " + bell + " " + b_count + " " + b_interval + " " + b_sound + " " + b_vibes + "  " +modem_list);
    }

    /**
     * Writes the nine settings back in the format readSys reads: one "key.v=value" line each, in
     * sys_list order, with no newline after the last. Because twrite truncates, the file is
     * replaced as a whole each time.
     */
    public void writeSys(){
        String[] list = {"func01.v="+func01+"\n","func02.v="+func02+"\n","func03.v="+func03+"\n","bell.v="+bell+"\n","bcount.v="+b_count+"\n","binterval.v="+b_interval+"\n",
                "bsound.v="+b_sound+"\n","bvibes.v="+b_vibes+"\n","moli.v="+modem_list};
        twrite(list, sys);
    }

    /**
     * For each slot number in modem_list, reads "/dataNN.txt", where NN is the slot number in two
     * digits, and fills that slot's arrays. Each file line is tested against all 159 keys with
     * contains. On a match the part after the first "=" is stored, except for command texts, which
     * keep everything after the first "=". Slots not listed in modem_list keep the empty strings
     * set in onCreate.
     */
    public void readData(){
        // An empty list means no file is read and every slot stays empty.
        if(!modem_list.equals("")) {
            String[] modem_list2 = modem_list.split(",");
            Log.d("son", String.valueOf(data_list.length));

            for (int i = 0; i < modem_list2.length; i++) {
                // gettxt still holds the previous file's lines here; tread below replaces it with
                // a new array.
                Arrays.fill(gettxt,"");
                // Token "3" gives slot 2 and the file "/data03.txt". %02d pads single digits, so
                // slot 0 reads "/data01.txt" and slot 9 reads "/data10.txt".
                int modem_num = Integer.valueOf(modem_list2[i]) - 1; //모뎀 번호
                String datatxt = "/data"+ String.format("%02d", modem_num+1) + ".txt";
                Log.d("son", datatxt);
                // Sized for all 159 keys. A shorter file is padded with "", and those padded lines
                // match no key and change nothing.
                gettxt = tread(datatxt, data_list.length);
                for (int k = 0; k < gettxt.length; k++) {
                    // mo.v, sys.p and mo.s are the slot's number, prefix and name; they feed the
                    // spinner and the selection.
                    if (gettxt[k].contains(data_list[0])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            mo_v[modem_num] = "";
                        } else {
                            mo_v[modem_num] = str[1];
                        }
                        Log.d("son", modem_num +"  "+mo_v[modem_num]);
                    }
                    if (gettxt[k].contains(data_list[1])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            sys_p[modem_num] = "";
                        } else {
                            sys_p[modem_num] = str[1];
                        }
                        Log.d("son", modem_num +"  sys.p");
                    }
                    if (gettxt[k].contains(data_list[2])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            mo_s[modem_num] = "";
                        } else {
                            mo_s[modem_num] = str[1];
                        }
                        Log.d("son", modem_num +"  "+mo_s[modem_num]);
                    }
                    // con1 to con3 give the query value and label for the three query buttons,
                    // stored in con_v and con_s at [slot][0..2].
                    if (gettxt[k].contains(data_list[3])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            con_v[modem_num][0] = "";
                        } else {
                            con_v[modem_num][0] = str[1];
                        }
                        Log.d("son", modem_num +"  "+con_v[modem_num][0]);
                    }
                    if (gettxt[k].contains(data_list[4])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            con_s[modem_num][0] = "";
                        } else {
                            con_s[modem_num][0] = str[1];
                        }
                        Log.d("son", modem_num +"  "+con_s[modem_num][0]);
                    }
                    if (gettxt[k].contains(data_list[5])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            con_v[modem_num][1] = "";
                        } else {
                            con_v[modem_num][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[6])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            con_s[modem_num][1] = "";
                        } else {
                            con_s[modem_num][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[7])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            con_v[modem_num][2] = "";
                        } else {
                            con_v[modem_num][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[8])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            con_s[modem_num][2] = "";
                        } else {
                            con_s[modem_num][2] = str[1];
                        }
                    }
                    // Digital entries: key index 9 + 3*j + k fills data_di[slot][j][k]. For
                    // example "di05.s" at index 21 fills [4][0], "di050.v" at 22 fills [4][1], and
                    // "di051.v" at 23 fills [4][2].
                    if (gettxt[k].contains(data_list[9])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][0][0] = "";
                        } else {
                            data_di[modem_num][0][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[10])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][0][1] = "";
                        } else {
                            data_di[modem_num][0][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[11])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][0][2] = "";
                        } else {
                            data_di[modem_num][0][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[12])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][1][0] = "";
                        } else {
                            data_di[modem_num][1][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[13])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][1][1] = "";
                        } else {
                            data_di[modem_num][1][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[14])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][1][2] = "";
                        } else {
                            data_di[modem_num][1][2] = str[1];
                        }
                    }
                    // Third digital entry, j = 2: index 15 = 9 + 3*2 holds "di03.s".
                    if (gettxt[k].contains(data_list[15])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][2][0] = "";
                        } else {
                            data_di[modem_num][2][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[16])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][2][1] = "";
                        } else {
                            data_di[modem_num][2][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[17])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][2][2] = "";
                        } else {
                            data_di[modem_num][2][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[18])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][3][0] = "";
                        } else {
                            data_di[modem_num][3][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[19])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][3][1] = "";
                        } else {
                            data_di[modem_num][3][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[20])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][3][2] = "";
                        } else {
                            data_di[modem_num][3][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[21])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][4][0] = "";
                        } else {
                            data_di[modem_num][4][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[22])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][4][1] = "";
                        } else {
                            data_di[modem_num][4][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[23])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][4][2] = "";
                        } else {
                            data_di[modem_num][4][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[24])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][5][0] = "";
                        } else {
                            data_di[modem_num][5][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[25])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][5][1] = "";
                        } else {
                            data_di[modem_num][5][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[26])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][5][2] = "";
                        } else {
                            data_di[modem_num][5][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[27])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][6][0] = "";
                        } else {
                            data_di[modem_num][6][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[28])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][6][1] = "";
                        } else {
                            data_di[modem_num][6][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[29])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][6][2] = "";
                        } else {
                            data_di[modem_num][6][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[30])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][7][0] = "";
                        } else {
                            data_di[modem_num][7][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[31])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][7][1] = "";
                        } else {
                            data_di[modem_num][7][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[32])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][7][2] = "";
                        } else {
                            data_di[modem_num][7][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[33])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][8][0] = "";
                        } else {
                            data_di[modem_num][8][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[34])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][8][1] = "";
                        } else {
                            data_di[modem_num][8][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[35])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][8][2] = "";
                        } else {
                            data_di[modem_num][8][2] = str[1];
                        }
                    }
                    // j = 9: index 36 = 9 + 27 holds "di10.s", the first two-digit entry.
                    if (gettxt[k].contains(data_list[36])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][9][0] = "";
                        } else {
                            data_di[modem_num][9][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[37])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][9][1] = "";
                        } else {
                            data_di[modem_num][9][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[38])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][9][2] = "";
                        } else {
                            data_di[modem_num][9][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[39])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][10][0] = "";
                        } else {
                            data_di[modem_num][10][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[40])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][10][1] = "";
                        } else {
                            data_di[modem_num][10][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[41])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][10][2] = "";
                        } else {
                            data_di[modem_num][10][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[42])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][11][0] = "";
                        } else {
                            data_di[modem_num][11][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[43])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][11][1] = "";
                        } else {
                            data_di[modem_num][11][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[44])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][11][2] = "";
                        } else {
                            data_di[modem_num][11][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[45])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][12][0] = "";
                        } else {
                            data_di[modem_num][12][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[46])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][12][1] = "";
                        } else {
                            data_di[modem_num][12][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[47])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][12][2] = "";
                        } else {
                            data_di[modem_num][12][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[48])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][13][0] = "";
                        } else {
                            data_di[modem_num][13][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[49])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][13][1] = "";
                        } else {
                            data_di[modem_num][13][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[50])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][13][2] = "";
                        } else {
                            data_di[modem_num][13][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[51])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][14][0] = "";
                        } else {
                            data_di[modem_num][14][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[52])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][14][1] = "";
                        } else {
                            data_di[modem_num][14][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[53])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][14][2] = "";
                        } else {
                            data_di[modem_num][14][2] = str[1];
                        }
                    }
                    // j = 15: index 54 = 9 + 45 holds "di16.s".
                    if (gettxt[k].contains(data_list[54])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][15][0] = "";
                        } else {
                            data_di[modem_num][15][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[55])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][15][1] = "";
                        } else {
                            data_di[modem_num][15][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[56])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][15][2] = "";
                        } else {
                            data_di[modem_num][15][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[57])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][16][0] = "";
                        } else {
                            data_di[modem_num][16][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[58])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][16][1] = "";
                        } else {
                            data_di[modem_num][16][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[59])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][16][2] = "";
                        } else {
                            data_di[modem_num][16][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[60])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][17][0] = "";
                        } else {
                            data_di[modem_num][17][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[61])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][17][1] = "";
                        } else {
                            data_di[modem_num][17][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[62])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][17][2] = "";
                        } else {
                            data_di[modem_num][17][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[63])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][18][0] = "";
                        } else {
                            data_di[modem_num][18][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[64])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][18][1] = "";
                        } else {
                            data_di[modem_num][18][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[65])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][18][2] = "";
                        } else {
                            data_di[modem_num][18][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[66])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][19][0] = "";
                        } else {
                            data_di[modem_num][19][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[67])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][19][1] = "";
                        } else {
                            data_di[modem_num][19][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[68])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][19][2] = "";
                        } else {
                            data_di[modem_num][19][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[69])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][20][0] = "";
                        } else {
                            data_di[modem_num][20][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[70])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][20][1] = "";
                        } else {
                            data_di[modem_num][20][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[71])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][20][2] = "";
                        } else {
                            data_di[modem_num][20][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[72])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][21][0] = "";
                        } else {
                            data_di[modem_num][21][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[73])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][21][1] = "";
                        } else {
                            data_di[modem_num][21][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[74])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][21][2] = "";
                        } else {
                            data_di[modem_num][21][2] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[75])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][22][0] = "";
                        } else {
                            data_di[modem_num][22][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[76])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][22][1] = "";
                        } else {
                            data_di[modem_num][22][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[77])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][22][2] = "";
                        } else {
                            data_di[modem_num][22][2] = str[1];
                        }
                    }
                    // Last digital entry, j = 23: index 78 holds "di24.s", and 79 and 80 hold its
                    // two values.
                    if (gettxt[k].contains(data_list[78])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][23][0] = "";
                        } else {
                            data_di[modem_num][23][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[79])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][23][1] = "";
                        } else {
                            data_di[modem_num][23][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[80])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_di[modem_num][23][2] = "";
                        } else {
                            data_di[modem_num][23][2] = str[1];
                        }
                    }
                    // dli.v at index 81 fills dilimit, the list that the threshold check button
                    // sends as query entries.
                    if (gettxt[k].contains(data_list[81])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            dilimit[modem_num] = "";
                        } else {
                            dilimit[modem_num] = str[1];
                        }
                    }
                    // Analog entries: key index 82 + 2*j + k fills data_an[slot][j][k]. "sna01.v"
                    // at 82 goes to [0][0] and "smu01.v" at 83 goes to [0][1].
                    if (gettxt[k].contains(data_list[82])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][0][0] = "";
                        } else {
                            data_an[modem_num][0][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[83])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][0][1] = "";
                        } else {
                            data_an[modem_num][0][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[84])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][1][0] = "";
                        } else {
                            data_an[modem_num][1][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[85])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][1][1] = "";
                        } else {
                            data_an[modem_num][1][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[86])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][2][0] = "";
                        } else {
                            data_an[modem_num][2][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[87])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][2][1] = "";
                        } else {
                            data_an[modem_num][2][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[88])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][3][0] = "";
                        } else {
                            data_an[modem_num][3][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[89])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][3][1] = "";
                        } else {
                            data_an[modem_num][3][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[90])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][4][0] = "";
                        } else {
                            data_an[modem_num][4][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[91])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][4][1] = "";
                        } else {
                            data_an[modem_num][4][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[92])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][5][0] = "";
                        } else {
                            data_an[modem_num][5][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[93])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][5][1] = "";
                        } else {
                            data_an[modem_num][5][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[94])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][6][0] = "";
                        } else {
                            data_an[modem_num][6][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[95])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][6][1] = "";
                        } else {
                            data_an[modem_num][6][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[96])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][7][0] = "";
                        } else {
                            data_an[modem_num][7][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[97])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][7][1] = "";
                        } else {
                            data_an[modem_num][7][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[98])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][8][0] = "";
                        } else {
                            data_an[modem_num][8][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[99])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][8][1] = "";
                        } else {
                            data_an[modem_num][8][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[100])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][9][0] = "";
                        } else {
                            data_an[modem_num][9][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[101])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][9][1] = "";
                        } else {
                            data_an[modem_num][9][1] = str[1];
                        }
                    }
                    // j = 10: index 102 = 82 + 20 holds "sna11.v".
                    if (gettxt[k].contains(data_list[102])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][10][0] = "";
                        } else {
                            data_an[modem_num][10][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[103])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][10][1] = "";
                        } else {
                            data_an[modem_num][10][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[104])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][11][0] = "";
                        } else {
                            data_an[modem_num][11][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[105])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][11][1] = "";
                        } else {
                            data_an[modem_num][11][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[106])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][12][0] = "";
                        } else {
                            data_an[modem_num][12][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[107])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][12][1] = "";
                        } else {
                            data_an[modem_num][12][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[108])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][13][0] = "";
                        } else {
                            data_an[modem_num][13][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[109])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][13][1] = "";
                        } else {
                            data_an[modem_num][13][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[110])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][14][0] = "";
                        } else {
                            data_an[modem_num][14][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[111])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][14][1] = "";
                        } else {
                            data_an[modem_num][14][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[112])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][15][0] = "";
                        } else {
                            data_an[modem_num][15][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[113])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][15][1] = "";
                        } else {
                            data_an[modem_num][15][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[114])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][16][0] = "";
                        } else {
                            data_an[modem_num][16][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[115])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][16][1] = "";
                        } else {
                            data_an[modem_num][16][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[116])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][17][0] = "";
                        } else {
                            data_an[modem_num][17][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[117])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][17][1] = "";
                        } else {
                            data_an[modem_num][17][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[118])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][18][0] = "";
                        } else {
                            data_an[modem_num][18][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[119])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][18][1] = "";
                        } else {
                            data_an[modem_num][18][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[120])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][19][0] = "";
                        } else {
                            data_an[modem_num][19][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[121])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][19][1] = "";
                        } else {
                            data_an[modem_num][19][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[122])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][20][0] = "";
                        } else {
                            data_an[modem_num][20][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[123])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][20][1] = "";
                        } else {
                            data_an[modem_num][20][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[124])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][21][0] = "";
                        } else {
                            data_an[modem_num][21][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[125])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][21][1] = "";
                        } else {
                            data_an[modem_num][21][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[126])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][22][0] = "";
                        } else {
                            data_an[modem_num][22][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[127])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][22][1] = "";
                        } else {
                            data_an[modem_num][22][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[128])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][23][0] = "";
                        } else {
                            data_an[modem_num][23][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[129])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][23][1] = "";
                        } else {
                            data_an[modem_num][23][1] = str[1];
                        }
                    }
                    // j = 24: index 130 = 82 + 48 holds "sna25.v".
                    if (gettxt[k].contains(data_list[130])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][24][0] = "";
                        } else {
                            data_an[modem_num][24][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[131])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][24][1] = "";
                        } else {
                            data_an[modem_num][24][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[132])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][25][0] = "";
                        } else {
                            data_an[modem_num][25][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[133])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][25][1] = "";
                        } else {
                            data_an[modem_num][25][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[134])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][26][0] = "";
                        } else {
                            data_an[modem_num][26][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[135])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][26][1] = "";
                        } else {
                            data_an[modem_num][26][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[136])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][27][0] = "";
                        } else {
                            data_an[modem_num][27][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[137])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][27][1] = "";
                        } else {
                            data_an[modem_num][27][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[138])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][28][0] = "";
                        } else {
                            data_an[modem_num][28][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[139])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][28][1] = "";
                        } else {
                            data_an[modem_num][28][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[140])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][29][0] = "";
                        } else {
                            data_an[modem_num][29][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[141])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][29][1] = "";
                        } else {
                            data_an[modem_num][29][1] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[142])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][30][0] = "";
                        } else {
                            data_an[modem_num][30][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[143])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][30][1] = "";
                        } else {
                            data_an[modem_num][30][1] = str[1];
                        }
                    }
                    // Last analog channel, j = 31: index 144 holds "sna32.v" and index 145 holds
                    // "smu32.v".
                    if (gettxt[k].contains(data_list[144])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][31][0] = "";
                        } else {
                            data_an[modem_num][31][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[145])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_an[modem_num][31][1] = "";
                        } else {
                            data_an[modem_num][31][1] = str[1];
                        }
                    }
                    // phn.v at index 146: the whole comma list is stored as one string, to be
                    // split later by the phone query dialog.
                    if (gettxt[k].contains(data_list[146])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            phn[modem_num]= "";
                        } else {
                            phn[modem_num] = str[1];
                        }
                    }

                    // Command labels (cmdNN.s, at even offsets from 147) take the part after the
                    // first "=", like every other key.
                    if (gettxt[k].contains(data_list[147])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_cmd[modem_num][0][0] = "";
                        } else {
                            data_cmd[modem_num][0][0] = str[1];
                        }
                    }
                    // Command texts may contain "=" themselves. For example "cmd01.v=tmp01.h=30"
                    // splits into "cmd01.v", "tmp01.h" and "30", and the loop rejoins every part
                    // after the key, giving "tmp01.h=30". It appends to the slot's current value,
                    // so it relies on that value being the "" set in onCreate.
                    if (gettxt[k].contains(data_list[148])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_cmd[modem_num][0][1] = "";
                        } else {
                            // Joins parts 1 to n-1, adding "=" after each part except the last.
                            for(int e = 1; e<str.length;e++) {
                                if (e == str.length-1) {
                                    data_cmd[modem_num][0][1] = data_cmd[modem_num][0][1] + str[e];
                                }else {
                                    data_cmd[modem_num][0][1] = data_cmd[modem_num][0][1] + str[e]+"=";
                                }
                            }
                        }
                    }
                    if (gettxt[k].contains(data_list[149])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_cmd[modem_num][1][0] = "";
                        } else {
                            data_cmd[modem_num][1][0] = str[1];
                        }
                    }
                    // The same rejoin for command 2, stored in data_cmd[slot][1][1].
                    if (gettxt[k].contains(data_list[150])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_cmd[modem_num][1][1] = "";
                        } else {
                            for(int e = 1; e<str.length;e++) {
                                if (e == str.length-1) {
                                    data_cmd[modem_num][1][1] = data_cmd[modem_num][1][1] + str[e];
                                }else {
                                    data_cmd[modem_num][1][1] = data_cmd[modem_num][1][1] + str[e]+"=";
                                }
                            }
                        }
                    }
                    if (gettxt[k].contains(data_list[151])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_cmd[modem_num][2][0] = "";
                        } else {
                            data_cmd[modem_num][2][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[152])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_cmd[modem_num][2][1] = "";
                        } else {
                            for(int e = 1; e<str.length;e++) {
                                if (e == str.length-1) {
                                    data_cmd[modem_num][2][1] = data_cmd[modem_num][2][1] + str[e];
                                }else {
                                    data_cmd[modem_num][2][1] = data_cmd[modem_num][2][1] + str[e]+"=";
                                }
                            }
                        }
                    }
                    if (gettxt[k].contains(data_list[153])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_cmd[modem_num][3][0] = "";
                        } else {
                            data_cmd[modem_num][3][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[154])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_cmd[modem_num][3][1] = "";
                        } else {
                            for(int e = 1; e<str.length;e++) {
                                if (e == str.length-1) {
                                    data_cmd[modem_num][3][1] = data_cmd[modem_num][3][1] + str[e];
                                }else {
                                    data_cmd[modem_num][3][1] = data_cmd[modem_num][3][1] + str[e]+"=";
                                }
                            }
                        }
                    }
                    if (gettxt[k].contains(data_list[155])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_cmd[modem_num][4][0] = "";
                        } else {
                            data_cmd[modem_num][4][0] = str[1];
                        }
                    }
                    if (gettxt[k].contains(data_list[156])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_cmd[modem_num][4][1] = "";
                        } else {
                            for(int e = 1; e<str.length;e++) {
                                if (e == str.length-1) {
                                    data_cmd[modem_num][4][1] = data_cmd[modem_num][4][1] + str[e];
                                }else {
                                    data_cmd[modem_num][4][1] = data_cmd[modem_num][4][1] + str[e]+"=";
                                }
                            }
                        }
                    }
                    if (gettxt[k].contains(data_list[157])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_cmd[modem_num][5][0] = "";
                        } else {
                            data_cmd[modem_num][5][0] = str[1];
                        }
                    }
                    // Last key, index 158, is command 6's text, stored in data_cmd[slot][5][1].
                    if (gettxt[k].contains(data_list[158])) {
                        str = gettxt[k].split("=");
                        if (str.length < 2) {
                            data_cmd[modem_num][5][1] = "";
                        } else {
                            for(int e = 1; e<str.length;e++) {
                                if (e == str.length-1) {
                                    data_cmd[modem_num][5][1] = data_cmd[modem_num][5][1] + str[e];
                                }else {
                                    data_cmd[modem_num][5][1] = data_cmd[modem_num][5][1] + str[e]+"=";
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes each listed slot back to its "/dataNN.txt" with the keys in data_list order, one
     * "key=value" per line and no newline after the last. readData then reads the file back into
     * the same slots. Slots missing from modem_list are not written.
     */
    public void writeData(){
        if(!modem_list.equals("")) {
            String[] modem_list2 = modem_list.split(",");
            Log.d("son", String.valueOf(data_list.length));

            for (int i = 0; i < modem_list2.length; i++) {
                Arrays.fill(gettxt, "");
                int modem_num = Integer.valueOf(modem_list2[i]) - 1;
                String datatxt = "/data"+ String.format("%02d", modem_num+1) + ".txt";
                Log.d("son", datatxt);

                // One line per data_list key, 159 in all. Each value comes from the same array
                // cell that readData fills for that key, so writing and then reading restores
                // every cell. The exception is a value containing "=": readData cuts it, except
                // for command texts.
                String[] write_start_list = {"mo.v=" + mo_v[modem_num] + "\n", "sys.p=" + sys_p[modem_num] + "\n", "mo.s=" + mo_s[modem_num] + "\n",
                        "con1.v=" + con_v[modem_num][0] + "\n", "con1.s=" + con_s[modem_num][0] + "\n", "con2.v=" + con_v[modem_num][1] + "\n", "con2.s=" + con_s[modem_num][1] + "\n",
                        "con3.v=" + con_v[modem_num][2] + "\n", "con3.s=" + con_s[modem_num][2] + "\n", "di01.s=" + data_di[modem_num][0][0] + "\n", "di010.v=" + data_di[modem_num][0][1] + "\n", "di011.v=" + data_di[modem_num][0][2] + "\n",
                        "di02.s=" + data_di[modem_num][1][0] + "\n", "di020.v=" + data_di[modem_num][1][1] + "\n", "di021.v=" + data_di[modem_num][1][2] + "\n", "di03.s=" + data_di[modem_num][2][0] + "\n", "di030.v=" + data_di[modem_num][2][1] + "\n", "di031.v=" + data_di[modem_num][2][2] + "\n",
                        "di04.s=" + data_di[modem_num][3][0] + "\n", "di040.v=" + data_di[modem_num][3][1] + "\n", "di041.v=" + data_di[modem_num][3][2] + "\n", "di05.s=" + data_di[modem_num][4][0] + "\n", "di050.v=" + data_di[modem_num][4][1] + "\n", "di051.v=" + data_di[modem_num][4][2] + "\n", "di06.s=" + data_di[modem_num][5][0] + "\n", "di060.v=" + data_di[modem_num][5][1] + "\n", "di061.v=" + data_di[modem_num][5][2] + "\n",
                        "di07.s=" + data_di[modem_num][6][0] + "\n", "di070.v=" + data_di[modem_num][6][1] + "\n", "di071.v=" + data_di[modem_num][6][2] + "\n", "di08.s=" + data_di[modem_num][7][0] + "\n", "di080.v=" + data_di[modem_num][7][1] + "\n", "di081.v=" + data_di[modem_num][7][2] + "\n", "di09.s=" + data_di[modem_num][8][0] + "\n", "di090.v=" + data_di[modem_num][8][1] + "\n", "di091.v=" + data_di[modem_num][8][2] + "\n",
                        "di10.s=" + data_di[modem_num][9][0] + "\n", "di100.v=" + data_di[modem_num][9][1] + "\n", "di101.v=" + data_di[modem_num][9][2] + "\n", "di11.s=" + data_di[modem_num][10][0] + "\n", "di110.v=" + data_di[modem_num][10][1] + "\n", "di111.v=" + data_di[modem_num][10][2] + "\n", "di12.s=" + data_di[modem_num][11][0] + "\n", "di120.v=" + data_di[modem_num][11][1] + "\n", "di121.v=" + data_di[modem_num][11][2] + "\n",
                        "di13.s=" + data_di[modem_num][12][0] + "\n", "di130.v=" + data_di[modem_num][12][1] + "\n", "di131.v=" + data_di[modem_num][12][2] + "\n", "di14.s=" + data_di[modem_num][13][0] + "\n", "di140.v=" + data_di[modem_num][13][1] + "\n", "di141.v=" + data_di[modem_num][13][2] + "\n", "di15.s=" + data_di[modem_num][14][0] + "\n", "di150.v=" + data_di[modem_num][14][1] + "\n", "di151.v=" + data_di[modem_num][14][2] + "\n",
                        "di16.s=" + data_di[modem_num][15][0] + "\n", "di160.v=" + data_di[modem_num][15][1] + "\n", "di161.v=" + data_di[modem_num][15][2] + "\n", "di17.s=" + data_di[modem_num][16][0] + "\n", "di170.v=" + data_di[modem_num][16][1] + "\n", "di171.v=" + data_di[modem_num][16][2] + "\n", "di18.s=" + data_di[modem_num][17][0] + "\n", "di180.v=" + data_di[modem_num][17][1] + "\n", "di181.v=" + data_di[modem_num][17][2] + "\n",
                        "di19.s=" + data_di[modem_num][18][0] + "\n", "di190.v=" + data_di[modem_num][18][1] + "\n", "di191.v=" + data_di[modem_num][18][2] + "\n", "di20.s=" + data_di[modem_num][19][0] + "\n", "di200.v=" + data_di[modem_num][19][1] + "\n", "di201.v=" + data_di[modem_num][19][2] + "\n", "di21.s=" + data_di[modem_num][20][0] + "\n", "di210.v=" + data_di[modem_num][20][1] + "\n", "di211.v=" + data_di[modem_num][20][2] + "\n",
                        "di22.s=" + data_di[modem_num][21][0] + "\n", "di220.v=" + data_di[modem_num][21][1] + "\n", "di221.v=" + data_di[modem_num][21][2] + "\n", "di23.s=" + data_di[modem_num][22][0] + "\n", "di230.v=" + data_di[modem_num][22][1] + "\n", "di231.v=" + data_di[modem_num][22][2] + "\n", "di24.s=" + data_di[modem_num][23][0] + "\n", "di240.v=" + data_di[modem_num][23][1] + "\n", "di241.v=" + data_di[modem_num][23][2] + "\n",
                        "dli.v=" + dilimit[modem_num] + "\n",
                        "sna01.v="+data_an[modem_num][0][0]+"\n","smu01.v="+data_an[modem_num][0][1]+"\n","sna02.v="+data_an[modem_num][1][0]+"\n","smu02.v="+data_an[modem_num][1][1]+"\n","sna03.v="+data_an[modem_num][2][0]+"\n","smu03.v="+data_an[modem_num][2][1]+"\n","sna04.v="+data_an[modem_num][3][0]+"\n","smu04.v="+data_an[modem_num][3][1]+"\n",
                        "sna05.v="+data_an[modem_num][4][0]+"\n","smu05.v="+data_an[modem_num][4][1]+"\n","sna06.v="+data_an[modem_num][5][0]+"\n","smu06.v="+data_an[modem_num][5][1]+"\n","sna07.v="+data_an[modem_num][6][0]+"\n","smu07.v="+data_an[modem_num][6][1]+"\n","sna08.v="+data_an[modem_num][7][0]+"\n","smu08.v="+data_an[modem_num][7][1]+"\n",
                        "sna09.v="+data_an[modem_num][8][0]+"\n","smu09.v="+data_an[modem_num][8][1]+"\n","sna10.v="+data_an[modem_num][9][0]+"\n","smu10.v="+data_an[modem_num][9][1]+"\n","sna11.v="+data_an[modem_num][10][0]+"\n","smu11.v="+data_an[modem_num][10][1]+"\n","sna12.v="+data_an[modem_num][11][0]+"\n","smu12.v="+data_an[modem_num][11][1]+"\n",
                        "sna13.v="+data_an[modem_num][12][0]+"\n","smu13.v="+data_an[modem_num][12][1]+"\n","sna14.v="+data_an[modem_num][13][0]+"\n","smu14.v="+data_an[modem_num][13][1]+"\n","sna15.v="+data_an[modem_num][14][0]+"\n","smu15.v="+data_an[modem_num][14][1]+"\n","sna16.v="+data_an[modem_num][15][0]+"\n","smu16.v="+data_an[modem_num][15][1]+"\n",
                        "sna17.v="+data_an[modem_num][16][0]+"\n","smu17.v="+data_an[modem_num][16][1]+"\n","sna18.v="+data_an[modem_num][17][0]+"\n","smu18.v="+data_an[modem_num][17][1]+"\n","sna19.v="+data_an[modem_num][18][0]+"\n","smu19.v="+data_an[modem_num][18][1]+"\n","sna20.v="+data_an[modem_num][19][0]+"\n","smu20.v="+data_an[modem_num][19][1]+"\n",
                        "sna21.v="+data_an[modem_num][20][0]+"\n","smu21.v="+data_an[modem_num][20][1]+"\n","sna22.v="+data_an[modem_num][21][0]+"\n","smu22.v="+data_an[modem_num][21][1]+"\n","sna23.v="+data_an[modem_num][22][0]+"\n","smu23.v="+data_an[modem_num][22][1]+"\n","sna24.v="+data_an[modem_num][23][0]+"\n","smu24.v="+data_an[modem_num][23][1]+"\n",
                        "sna25.v="+data_an[modem_num][24][0]+"\n","smu25.v="+data_an[modem_num][24][1]+"\n","sna26.v="+data_an[modem_num][25][0]+"\n","smu26.v="+data_an[modem_num][25][1]+"\n","sna27.v="+data_an[modem_num][26][0]+"\n","smu27.v="+data_an[modem_num][26][1]+"\n","sna28.v="+data_an[modem_num][27][0]+"\n","smu28.v="+data_an[modem_num][27][1]+"\n",
                        "sna29.v="+data_an[modem_num][28][0]+"\n","smu29.v="+data_an[modem_num][28][1]+"\n","sna30.v="+data_an[modem_num][29][0]+"\n","smu30.v="+data_an[modem_num][29][1]+"\n","sna31.v="+data_an[modem_num][30][0]+"\n","smu31.v="+data_an[modem_num][30][1]+"\n","sna32.v="+data_an[modem_num][31][0]+"\n","smu32.v="+data_an[modem_num][31][1]+"\n",
                        "phn.v="+phn[modem_num]+"\n",
                        "cmd01.s="+data_cmd[modem_num][0][0]+"\n","cmd01.v="+data_cmd[modem_num][0][1]+"\n","cmd02.s="+data_cmd[modem_num][1][0]+"\n","cmd02.v="+data_cmd[modem_num][1][1]+"\n","cmd03.s="+data_cmd[modem_num][2][0]+"\n","cmd03.v="+data_cmd[modem_num][2][1]+"\n","cmd04.s="+data_cmd[modem_num][3][0]+"\n","cmd04.v="+data_cmd[modem_num][3][1]+"\n",
                        "cmd05.s="+data_cmd[modem_num][4][0]+"\n","cmd05.v="+data_cmd[modem_num][4][1]+"\n","cmd06.s="+data_cmd[modem_num][5][0]+"\n","cmd06.v="+data_cmd[modem_num][5][1]};
                // Replaces the slot's whole file through twrite.
                twrite(write_start_list,new File (sd+datatxt));
            }
        }
    }

    /**
     * Per-slot value from "dli.v". It is declared here, but as a field initializer it is allocated
     * before onCreate runs, so the clearing loop in onCreate can use it.
     */
    String dilimit[] = new String[10];

    /**
     * Builds the query picker for the selected modem. It finds the first slot whose mo_v equals
     * selected_modem, shows that slot's three labels, and gives each button a confirmation dialog
     * for its query text. The text is pwd + "sms" + query value + ".t=" + userNum. With pwd "ab"
     * and query value "3", it starts "absms3.t=" and ends with this phone's number.
     */
    public AlertDialog createcheIconDialog(int layout) {
        View setView = getLayoutInflater().inflate(layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(setView);
        Log.d("son", "조회 목록");
        final TextView cno1 = (TextView) setView.findViewById(R.id.con1_s);
        final TextView cno2 = (TextView) setView.findViewById(R.id.con2_s);
        final TextView cno3 = (TextView) setView.findViewById(R.id.con3_s);

        ImageView btn1 = (ImageView) setView.findViewById(R.id.con1_btn);
        ImageView btn2 = (ImageView) setView.findViewById(R.id.con2_btn);
        ImageView btn3 = (ImageView) setView.findViewById(R.id.con3_btn);
        Log.d("son", "조회번호 length: " + mo_v.length);
        // Linear search in slot order, the same lookup the other dialogs use.
        for (int i = 0; i < mo_v.length; i++) {
            Log.d("son", "조회번호" + i + ": " + mo_v[i]);
            if (selected_modem.equals(mo_v[i])) {
                chenum1 = con_v[i][0];
                chenum2 = con_v[i][1];
                chenum3 = con_v[i][2];
                ches1 = con_s[i][0];
                ches2 = con_s[i][1];
                ches3 = con_s[i][2];
                Log.d("son", chenum1 + ", " + chenum2 + ", " + chenum3 + ", " + ches1 + ", " + ches2 + ", " + ches3);
                break;
            }
        }
        cno1.setText(ches1);
        cno2.setText(ches2);
        cno3.setText(ches3);

        // Cancel dismisses whatever cheDialog holds when clicked. The caller stores this dialog
        // there before showing it.
        builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setDismiss(cheDialog);
            }
        });
        // The text is built at click time from the shared chenum fields and the current pwd. The
        // confirmation dialog then replaces this picker in cheDialog, so a later cancel closes the
        // confirmation, not the picker.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = pwd + "sms" + chenum1 + ".t=" + userNum;
                Log.d("son", "조회 1 : " + msg);
                cheDialog = createcheDialog(R.layout.activity_che_dialog, msg);
                cheDialog.setCanceledOnTouchOutside(false);
                cheDialog.show();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = pwd + "sms" + chenum2 + ".t=" + userNum;
                Log.d("son", "조회 2 : " + msg);
                cheDialog = createcheDialog(R.layout.activity_che_dialog, msg);
                cheDialog.setCanceledOnTouchOutside(false);
                cheDialog.show();
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = pwd + "sms" + chenum3 + ".t=" + userNum;
                Log.d("son", "조회 2 : " + msg);
                cheDialog = createcheDialog(R.layout.activity_che_dialog, msg);
                cheDialog.setCanceledOnTouchOutside(false);
                cheDialog.show();
            }
        });
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /////////////////조회////////////////////////
    public AlertDialog createcheDialog(int layout, final String val) {
        // Confirmation for a prepared text. The OK button sends val, which is fixed when the
        // dialog is built, to selected_modem as it is at click time. Cancel dismisses cheDialog,
        // where the callers store this dialog.
        View setView = getLayoutInflater().inflate(layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(setView);
        Log.d("son", "조회 확인");
        builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Log.d("son", "modem 번호 : " + selected_modem);
                sendSms(val, selected_modem);
            }
        });
        builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setDismiss(cheDialog);
            }
        });
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Sends a comma list of entries as "sms…t=" queries, two per SMS joined by ",dys15,". One
     * entry gives one short text, two give one joined text, three give a joined text plus a single
     * one, and four give two joined texts. Any other count shows code 2 and sends nothing. For
     * example "1,2,3" sends pwd+"sms1.t="+userNum+",dys15,sms2.t="+userNum, then
     * pwd+"sms3.t="+userNum.
     */
    public AlertDialog createcheSetPhnDialog(int layout, final String phn) {
        View setView = getLayoutInflater().inflate(layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(setView);
        builder.setPositiveButton("전송", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // split(",") on an empty string returns one empty part, so "" takes the one-entry
                // branch and sends "sms.t=" with the number.
                String[] phn_list = phn.split(",");
                if (phn_list.length == 1) {
                    String msg = pwd + "sms" + phn_list[0] + ".t=" + userNum;
                    Log.d("son", msg);
                    sendSms(msg, selected_modem);
                } else if (phn_list.length == 2) {
                    // dys15 sits between the two commands inside one SMS; every dialog here uses
                    // the same separator when it joins two commands.
                    String msg = pwd + "sms" + phn_list[0] + ".t=" + userNum + "," + "dys15" + "," + "sms" + phn_list[1] + ".t=" + userNum;
                    Log.d("son", msg);
                    sendSms(msg, selected_modem);
                } else if (phn_list.length == 3) {
                    String msg1 = pwd + "sms" + phn_list[0] + ".t=" + userNum + "," + "dys15" + "," + "sms" + phn_list[1] + ".t=" + userNum;
                    String msg2 = pwd + "sms" + phn_list[2] + ".t=" + userNum;

                    Log.d("son", msg1);
                    // Sent in this order, msg1 first; each call also posts toast code 1.
                    sendSms(msg1, selected_modem);
                    sendSms(msg2, selected_modem);
                } else if (phn_list.length == 4) {
                    String msg1 = pwd + "sms" + phn_list[0] + ".t=" + userNum + "," + "dys15" + "," + "sms" + phn_list[1] + ".t=" + userNum;
                    String msg2 = pwd + "sms" + phn_list[2] + ".t=" + userNum + "," + "dys15" + "," + "sms" + phn_list[3] + ".t=" + userNum;
                    Log.d("son", msg1);
                    sendSms(msg1, selected_modem);
                    sendSms(msg2, selected_modem);
                } else {
                    // Five or more entries, or a list whose split gives another count, sends
                    // nothing.
                    sHandler.sendEmptyMessage(2);
                }
                setDismiss(cheDialog);
            }
        });
        builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setDismiss(cheDialog);
            }
        });
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Sets thresholds for one sensor. The sensor number 01..32 picks a name: 01..16 become tmpNN
     * and 17..32 become humNN, so "17" becomes hum01. Each filled field adds "key=value," to
     * set_total in the order hh, h, l, ll. The pairs are then sent as name + "." + pair, two per
     * SMS joined by ",dys15,", each SMS starting with pwd.
     */
    public AlertDialog createchaDialog(int layout) {
        final View setView = getLayoutInflater().inflate(layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(setView);
        builder.setPositiveButton("변경", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The views are read at click time, so the values are whatever the user typed
                // last.
                final EditText set_name = (EditText) setView.findViewById(R.id.set_name);
                final EditText set_t1 = (EditText) setView.findViewById(R.id.set_h);
                final EditText set_t2 = (EditText) setView.findViewById(R.id.set_hh);
                final EditText set_t3 = (EditText) setView.findViewById(R.id.set_l);
                final EditText set_t4 = (EditText) setView.findViewById(R.id.set_ll);

                String str_name = set_name.getText().toString();
                String str_t1 = set_t1.getText().toString();
                String str_t2 = set_t2.getText().toString();
                String str_t3 = set_t3.getText().toString();
                String str_t4 = set_t4.getText().toString();

                // If the sensor number is missing, or no threshold at all is given, code 3 is
                // posted and nothing is sent. set_total is not changed on these paths.
                if (str_name.equals("")) {
                    setDismiss(tsetDialog);
                    sHandler.sendEmptyMessage(3);
                } else {
                    if(str_t2.equals("") && str_t1.equals("") && str_t3.equals("") && str_t4.equals("")){
                        setDismiss(tsetDialog);
                        sHandler.sendEmptyMessage(3);
                    }else {
                        if (str_t2.equals("")) {
                            Log.d("son", "hh 는 null이다.");
                        } else {
                            // The order of the appends decides the message order: hh first, then
                            // h, l and ll.
                            set_total = set_total + "hh=" + str_t2 + ",";
                        }
                        if (str_t1.equals("")) {
                            Log.d("son", "h는 null입니다.");
                        } else {
                            set_total = set_total + "h=" + str_t1 + ",";
                        }

                        if (str_t3.equals("")) {
                            Log.d("son", "l는 null입니다.");
                        } else {
                            set_total = set_total + "l=" + str_t3 + ",";
                        }

                        if (str_t4.equals("")) {
                            Log.d("son", "ll는 null입니다.");
                        } else {
                            set_total = set_total + "ll=" + str_t4 + ",";
                        }

                        String temp=null;
                        // Only the two-digit forms match, so "1" or "001" fall through to default.
                        switch (str_name) {
                            case "01":
                                temp = "tmp01";
                                break;
                            case "02":
                                temp = "tmp02";
                                break;
                            case "03":
                                temp = "tmp03";
                                break;
                            case "04":
                                temp = "tmp04";
                                break;
                            case "05":
                                temp = "tmp05";
                                break;
                            case "06":
                                temp = "tmp06";
                                break;
                            case "07":
                                temp = "tmp07";
                                break;
                            case "08":
                                temp = "tmp08";
                                break;
                            case "09":
                                temp = "tmp09";
                                break;
                            case "10":
                                temp = "tmp10";
                                break;
                            case "11":
                                temp = "tmp11";
                                break;
                            case "12":
                                temp = "tmp12";
                                break;
                            case "13":
                                temp = "tmp13";
                                break;
                            case "14":
                                temp = "tmp14";
                                break;
                            case "15":
                                temp = "tmp15";
                                break;
                            case "16":
                                temp = "tmp16";
                                break;
                            case "17":
                                temp = "hum01";
                                break;
                            case "18":
                                temp = "hum02";
                                break;
                            case "19":
                                temp = "hum03";
                                break;
                            case "20":
                                temp = "hum04";
                                break;
                            case "21":
                                temp = "hum05";
                                break;
                            case "22":
                                temp = "hum06";
                                break;
                            case "23":
                                temp = "hum07";
                                break;
                            case "24":
                                temp = "hum08";
                                break;
                            case "25":
                                temp = "hum09";
                                break;
                            case "26":
                                temp = "hum10";
                                break;
                            case "27":
                                temp = "hum11";
                                break;
                            case "28":
                                temp = "hum12";
                                break;
                            case "29":
                                temp = "hum13";
                                break;
                            case "30":
                                temp = "hum14";
                                break;
                            case "31":
                                temp = "hum15";
                                break;
                            case "32":
                                temp = "hum16";
                                break;
                            // A rejected number clears set_total and returns before anything is
                            // sent; the AlertDialog still closes after the listener returns.
                            default:
                                Toast.makeText(mContext, "센서 번호를 01~32번으로 입력해주세요.", Toast.LENGTH_SHORT).show();
                                set_total = "";
                                return;
                        }

                        Log.d("son",set_total);
                        // The trailing "," leaves an empty last part that split drops, so the
                        // count equals the number of filled fields, 1 to 4. For example h "30" and
                        // l "10" give "h=30,l=10," and two parts, sent for sensor 01 as
                        // pwd+"tmp01.h=30,dys15,tmp01.l=10".
                        String[] phn_list = set_total.split(",");
                        if (phn_list.length == 1) {
                            String msg = pwd + temp + "." + phn_list[0];
                                sendSms(msg, selected_modem);
                            Log.d("son", msg);
                        }
                        if (phn_list.length == 2) {
                            String msg1 = pwd + temp + "." + phn_list[0] + "," + "dys15" + "," + temp + "." + phn_list[1];
                                sendSms(msg1, selected_modem);
                            Log.d("son", msg1);
                        }
                        if (phn_list.length == 3) {
                            String msg1 = pwd + temp+ "." + phn_list[0] + "," + "dys15" + "," + temp + "." + phn_list[1];
                                sendSms(msg1, selected_modem);
                            Log.d("son", msg1);

                            String msg2 = pwd + temp+ "." + phn_list[2];
                                sendSms(msg2, selected_modem);
                        }
                        if (phn_list.length == 4) {
                            String msg1 = pwd + temp+ "." + phn_list[0] + "," + "dys15" + "," + temp + "." + phn_list[1];
                                sendSms(msg1, selected_modem);
                            Log.d("son", msg1);

                            String msg2 = pwd + temp+ "." + phn_list[2] + "," + "dys15" + "," + temp + "." + phn_list[3];
                                sendSms(msg2, selected_modem);
                            Log.d("son", msg2);
                        }
                        // Cleared after sending so that the next threshold dialog starts from
                        // nothing, because set_total is a field shared across dialogs.
                        set_total = "";
                        setDismiss(tsetDialog);
                        Log.d("son",set_total);
                    }
                }
            }
        });
        builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel dismisses setDialog, the field where onCreate stores this dialog.
                setDismiss(setDialog);
            }
        });
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /////////////추가/////////////////////////////

    public AlertDialog createaddDialog() {
        // Adds up to two entries. In each row, the first field goes after "phn" and the second
        // after ".v=", so row values "2" and N give pwd+"phn2.v="+N. The second row is used only
        // when both of its fields are filled, and it is joined to the first with ",dys15,". A
        // first row missing either field posts code 3 and sends nothing.
        final View setView = getLayoutInflater().inflate(R.layout.activity_phn_add, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(setView);
        builder.setPositiveButton("추가", new DialogInterface.OnClickListener() { //전화번호는 최대 2개 까지만 입력가능함.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                final EditText edit_no1 = (EditText) setView.findViewById(R.id.phn_n1);
                final EditText edit_no2 = (EditText) setView.findViewById(R.id.phn_n2);
                final EditText edit_p1 = (EditText) setView.findViewById(R.id.phn_num1);
                final EditText edit_p2 = (EditText) setView.findViewById(R.id.phn_num2);
                String str_phn1 = edit_no1.getText().toString();
                String str_phn2 = edit_no2.getText().toString();
                String str_num1 = edit_p1.getText().toString();
                String str_num2 = edit_p2.getText().toString();
                if (str_phn1.equals("")|| str_num1.equals("")){
                    sHandler.sendEmptyMessage(3);
                    setDismiss(addDialog);
                    Log.d("son","1번");
                }else {
                    if (str_phn2.equals("") || str_num2.equals("")) {
                        addphn = pwd + "phn" + str_phn1 + ".v=" + str_num1;
                        Log.d("son",addphn);
                        sendSms(addphn, selected_modem);
                        Log.d("son","3번");
                    } else {
                        addphn = pwd + "phn" + str_phn1 + ".v=" + str_num1 + "," + "dys15" + "," + "phn" + str_phn2 + ".v=" + str_num2;
                        Log.d("son",addphn);
                        sendSms(addphn, selected_modem);
                        Log.d("son","4번");
                    }
                }
                // Runs on every path, including the missing-input path that has already dismissed
                // once. setDismiss checks isShowing, so the second call does nothing.
                setDismiss(addDialog);
            }
        });

        builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setDismiss(addDialog);
            }
        });
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Clears entries by sending them with an empty value: "1" becomes pwd+"phn1.v=," and "1,2"
     * becomes pwd+"phn1.v=,dys15,phn2.v=,". Empty input posts code 3, three entries post code 4,
     * and any other count posts code 2; none of these send anything.
     */
    public AlertDialog createdelDialog() {
        final View setView = getLayoutInflater().inflate(R.layout.activity_phn_del, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(setView);
        builder.setPositiveButton("삭제", new DialogInterface.OnClickListener() { //전화번호는 최대 2개 까지만 삭제 가능함.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                final EditText phn_edit = (EditText) setView.findViewById(R.id.phn_edit);
                String phn = phn_edit.getText().toString();
                String[] phn_list = phn.split(",");
                // Checked before the count, because split on "" still returns one part.
                if (phn.equals("")) {
                    sHandler.sendEmptyMessage(3);
                } else {
                    if (phn_list.length == 1) {
                        phn_sms = pwd + "phn" + phn_list[0] + ".v=,";
                        Log.d("son", phn_sms);
                        sendSms(phn_sms, selected_modem);
                    } else if (phn_list.length == 2) {
                        phn_sms = pwd + "phn" + phn_list[0] + ".v=,dys15,phn" + phn_list[1] + ".v=,";
                        Log.d("son", phn_sms);
                        sendSms(phn_sms, selected_modem);
                    } else if (phn_list.length == 3) {
                        sHandler.sendEmptyMessage(4);
                    } else {
                        sHandler.sendEmptyMessage(2);
                    }
                    // Only reached for non-empty input; in the empty case the dialog closes
                    // through the button's own dismissal.
                    setDismiss(mDialog);
                }
            }
        });
        builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setDismiss(mDialog);
            }
        });
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Command picker for the selected modem. It copies the first matching slot's six labels and
     * texts into the cmd fields and shows the labels. Each button opens a confirmation that sends
     * pwd + that command text, so an empty stored command sends pwd alone.
     */
    public AlertDialog createcmdIconDialog(int layout) {
        View setView = getLayoutInflater().inflate(layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(setView);
        Log.d("son", "명령 실행 목록");
        final TextView cmd1 = (TextView) setView.findViewById(R.id.cmd1_s);
        final TextView cmd2 = (TextView) setView.findViewById(R.id.cmd2_s);
        final TextView cmd3 = (TextView) setView.findViewById(R.id.cmd3_s);
        final TextView cmd4 = (TextView) setView.findViewById(R.id.cmd4_s);
        final TextView cmd5 = (TextView) setView.findViewById(R.id.cmd5_s);
        final TextView cmd6 = (TextView) setView.findViewById(R.id.cmd6_s);

        ImageView btn1 = (ImageView) setView.findViewById(R.id.cmd1_btn);
        ImageView btn2 = (ImageView) setView.findViewById(R.id.cmd2_btn);
        ImageView btn3 = (ImageView) setView.findViewById(R.id.cmd3_btn);
        ImageView btn4 = (ImageView) setView.findViewById(R.id.cmd4_btn);
        ImageView btn5 = (ImageView) setView.findViewById(R.id.cmd5_btn);
        ImageView btn6 = (ImageView) setView.findViewById(R.id.cmd6_btn);

        Log.d("son", "조회번호 length: " + mo_v.length);
        // The same slot lookup as in the query picker, matching selected_modem against mo_v in
        // slot order.
        for (int i = 0; i < mo_v.length; i++) {
            Log.d("son", "조회번호" + i + ": " + mo_v[i]);
            if (selected_modem.equals(mo_v[i])) {
                cmd1s = data_cmd[i][0][0];
                cmd2s = data_cmd[i][1][0];
                cmd3s = data_cmd[i][2][0];
                cmd4s = data_cmd[i][3][0];
                cmd5s = data_cmd[i][4][0];
                cmd6s = data_cmd[i][5][0];
                cmd1v = data_cmd[i][0][1];
                cmd2v = data_cmd[i][1][1];
                cmd3v = data_cmd[i][2][1];
                cmd4v = data_cmd[i][3][1];
                cmd5v = data_cmd[i][4][1];
                cmd6v = data_cmd[i][5][1];
                Log.d("son", cmd1s+", "+cmd3s+", "+cmd6s+", "+cmd1v+", "+cmd3v+", "+cmd6v);
                break;
            }
        }
        cmd1.setText(cmd1s);
        cmd2.setText(cmd2s);
        cmd3.setText(cmd3s);
        cmd4.setText(cmd4s);
        cmd5.setText(cmd5s);
        cmd6.setText(cmd6s);

        // Cancel dismisses whatever cheDialog holds, which is this picker until a button replaces
        // it with a confirmation.
        builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setDismiss(cheDialog);
            }
        });

        // Built at click time from cmd1v, so it sends the text loaded by readData, with any "="
        // inside kept.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = pwd + cmd1v;
                Log.d("son", "명령 실행 1 : "+msg);
                cheDialog = createcmdDialog(R.layout.activity_cmd_che_dialog, msg);
                cheDialog.setCanceledOnTouchOutside(false);
                cheDialog.show();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = pwd + cmd2v;
                Log.d("son", "명령 실행 2 : "+msg);
                cheDialog = createcmdDialog(R.layout.activity_cmd_che_dialog, msg);
                cheDialog.setCanceledOnTouchOutside(false);
                cheDialog.show();
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = pwd + cmd3v;
                Log.d("son", "명령 실행 3 : "+msg);
                cheDialog = createcmdDialog(R.layout.activity_cmd_che_dialog, msg);
                cheDialog.setCanceledOnTouchOutside(false);
                cheDialog.show();
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = pwd + cmd4v;
                Log.d("son", "명령 실행 4 : "+msg);
                cheDialog = createcmdDialog(R.layout.activity_cmd_che_dialog, msg);
                cheDialog.setCanceledOnTouchOutside(false);
                cheDialog.show();
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = pwd + cmd5v;
                Log.d("son", "명령 실행 5 : "+msg);
                cheDialog = createcmdDialog(R.layout.activity_cmd_che_dialog, msg);
                cheDialog.setCanceledOnTouchOutside(false);
                cheDialog.show();
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = pwd + cmd6v;
                Log.d("son", "명령 실행 6 : "+msg);
                cheDialog = createcmdDialog(R.layout.activity_cmd_che_dialog, msg);
                cheDialog.setCanceledOnTouchOutside(false);
                cheDialog.show();
            }
        });
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }
    public AlertDialog createcmdDialog(int layout, final String val) {
        // Same flow as createcheDialog, using the command layout: OK sends val to selected_modem,
        // and cancel dismisses cheDialog.
        View setView = getLayoutInflater().inflate(layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(setView);
        Log.d("son", "조회 확인");
        builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Log.d("son", "modem 번호 : " + selected_modem);
                sendSms(val, selected_modem);
            }
        });
        builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setDismiss(cheDialog);
            }
        });
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Changes one stored SMS text on the modem. The number n and the radio choice select the key:
     * n+n+10 for the first radio and n+n+11 for the second, so n = 3 gives sms16 or sms17, and n =
     * 1 gives sms12 or sms13. The text is sent as pwd+"smsK.v="+text. If either field is empty,
     * code 3 is posted and nothing is sent.
     */
    public AlertDialog createsmschaDialog(int layout) {
        final View setView = getLayoutInflater().inflate(layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(setView);
        RadioButton radio1 = (RadioButton) setView.findViewById(R.id.sms_rbtn1);
        // The first radio starts checked, so the first formula applies unless the user picks the
        // second one.
        radio1.setChecked(true);
        builder.setPositiveButton("변경", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                final EditText no = (EditText) setView.findViewById(R.id.sms_n);
                final EditText str = (EditText) setView.findViewById(R.id.sms_str);
                final RadioGroup rg = (RadioGroup) setView.findViewById(R.id.sms_group);
                final RadioButton sms1 = (RadioButton) setView.findViewById(R.id.sms_rbtn1);
                final RadioButton sms2 = (RadioButton) setView.findViewById(R.id.sms_rbtn2);
                String str_no = no.getText().toString();
                String str_str = str.getText().toString();
                if (str_no.equals("")){
                    sHandler.sendEmptyMessage(3);
                    setDismiss(cheDialog);
                }else if (str_str.equals("")) {
                    sHandler.sendEmptyMessage(3);
                    setDismiss(cheDialog);
                } else{
                    // parseInt needs the field to hold an integer. Each step of n moves the key by
                    // two, so the two radios address neighbouring keys.
                    int n = Integer.parseInt(str_no);
                    String msg;
                    if(sms1.isChecked()){
                        msg = pwd + "sms"+(n+n+10)+".v="+str_str;
                        sendSms(msg, selected_modem);
                    }else {
                        msg = pwd + "sms"+(n+n+11)+".v="+str_str;
                        sendSms(msg, selected_modem);
                    }
                    setDismiss(cheDialog);
                }
            }
        });
        builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setDismiss(cheDialog);
            }
        });
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /////////////메세지 전송/////////////////////////////
    public void sendSms(String msg, String modem) {
        // Sends msg as one text message to the number modem through the default SmsManager, with
        // broadcasts for the sent and delivered results. It then posts toast code 1 right away, so
        // the toast means the message was handed to SmsManager, not that it was sent or delivered.
        SmsManager sms = SmsManager.getDefault();
        // Both PendingIntents use request code 0 and flags 0, so repeated calls get matching
        // PendingIntents back; the two differ only by their action.
        PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_SENT), 0);
        PendingIntent deliveryIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_DELIVERY), 0);
        Log.d("son","sms modem num: "+modem);
        Log.d("son","sms msg length: "+msg.length());
        // sendTextMessage sends msg as a single message, not split into parts the way
        // sendMultipartTextMessage does.
        sms.sendTextMessage(modem, null, msg, sentIntent, deliveryIntent);


        sHandler.sendEmptyMessage(1);
    }

    ////////////////////창 닫기 //////////////////////////
    protected void setDismiss(final AlertDialog dialog) {
        // Does nothing for a null field or a dialog that is already closed, so listeners can call
        // it on fields that were never set or were already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("MainActivity", "onDestroy");
        // Pairs with the registerReceiver call in initData. Without it, the receiver registered
        // with this activity's context would stay registered after the activity is gone.
        unregisterReceiver(restartService);
    }

    private void initData() {
        // Registers RestartService for the "com.example.service.PersistentService" action and then
        // starts SmsService. onCreate runs this on each creation, so every instance registers its
        // own receiver, and onDestroy removes it.
        restartService = new RestartService();
        intent = new Intent(this, SmsService.class);
        IntentFilter intentFilter = new IntentFilter("com.example.service.PersistentService");
        registerReceiver(restartService, intentFilter);
        startService(intent);
    }
}
