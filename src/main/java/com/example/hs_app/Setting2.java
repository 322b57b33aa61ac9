/*
 * Edits the settings of one modem slot, numbered 1 to 10, whose values live in parallel arrays on
 * the MainActivity instance reached through the static mContext. Picking a slot in the spinner
 * copies that slot's array entries into the text fields, and slot 1 is pre-filled at start. The OK
 * button validates the input, writes the fields back into the arrays and adds the slot to the
 * comma-separated modem_list, persists through writeSys and writeData, then opens SettingActivity.
 * The remove button asks for confirmation, drops the slot from modem_list and deletes that slot's
 * data file. The field selected, set only by the spinner listener, is the slot that both saving
 * and removal act on.
 */
package com.example.hs_app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import static com.example.hs_app.MainActivity.mContext;

public class Setting2 extends AppCompatActivity {
    EditText monum_set, moname_set, pwd_set;     //모뎀 번호, 모뎀명, 비밀번호 EditText
    EditText numV1_set, numS1_set, numV2_set, numS2_set, numV3_set, numS3_set, phn_set, limit_set;      //조회 설정 관련 EditText
    String selected;  //선택된 모뎀 번호(=모뎀 index+1)
    String[] ml;     //모뎀 리스트
    /**
     * Used only by saveSet: it starts as true and becomes false when the selected slot number is
     * already in modem_list, which stops the slot from being appended a second time.
     */
    boolean flag;

    /**
     * Static so the dialog's cancel handler can reach the same instance through setDismiss; a new
     * dialog replaces it on every press of remove.
     */
    public static AlertDialog cheDialog;
    /**
     * Points other code at the current instance of this activity and is reassigned on each
     * onCreate.
     */
    public static Context set2Context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2);
        set2Context = this;

        monum_set = (EditText)findViewById(R.id.monum_set);
        pwd_set = (EditText)findViewById(R.id.pwd_set);
        moname_set = (EditText)findViewById(R.id.moname_set);
        numV1_set = (EditText)findViewById(R.id.numV1_set);
        numS1_set = (EditText)findViewById(R.id.numS1_set);
        numV2_set = (EditText)findViewById(R.id.numV2_set);
        numS2_set = (EditText)findViewById(R.id.numS2_set);
        numV3_set = (EditText)findViewById(R.id.numV3_set);
        numS3_set = (EditText)findViewById(R.id.numS3_set);
        phn_set = (EditText)findViewById(R.id.phn_set);
        limit_set = (EditText)findViewById(R.id.limit_set);

        Button ok = (Button)findViewById(R.id.ok_set);
        Button remove = (Button)findViewById(R.id.remove_btn);
        // The cast needs mContext to hold a MainActivity, or it throws ClassCastException; the
        // list has the form "1,3," with a trailing comma after each slot number.
        String modem_list = ((MainActivity)mContext).modem_list;   //모뎀 리스트를 받아옴
        Log.d("son", "modem list: " + modem_list);      //모뎀 리스트 확인
        // ml stays null for an empty list; for "1,3," String.split drops the trailing empty part,
        // giving ["1","3"].
        if (!modem_list.equals("")) {
            ml = modem_list.split(",");  //리스트에 모뎀이 있다면 분리
        }

        ArrayList<String> item = new ArrayList<>();
        // Fixed slots 1 to 10 map to array index slot minus 1, so every MainActivity array read
        // below needs at least 10 entries.
        item.add("1"); item.add("2"); item.add("3"); item.add("4"); item.add("5");
        item.add("6"); item.add("7"); item.add("8"); item.add("9"); item.add("10");

        final Spinner spinner_set = (Spinner)findViewById(R.id.spinner_set);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_set.setAdapter(adapter);
        spinner_set.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The item text is the slot number, so position 0 gives "1" and index 0, and
                // position 9 gives "10" and index 9.
                selected = String.valueOf(spinner_set.getItemAtPosition(position));  //선택된 모뎀 번호(index와 1차이남)
                Log.d("son", selected+"이 선택되었습니다.");
                int selected_index = Integer.valueOf(selected) - 1;        //선택된 모뎀번호-1(모뎀을 가져오기 위한 인덱스)
                Log.d("son", "selected_index: " + selected_index);
                if (selected_index > -1){
                    // con_v and con_s are indexed [slot][0..2], one pair for each of the three
                    // query rows on screen.
                    monum_set.setText(((MainActivity)mContext).mo_v[selected_index]);
                    pwd_set.setText(((MainActivity)mContext).sys_p[selected_index]);
                    moname_set.setText(((MainActivity)mContext).mo_s[selected_index]);
                    numV1_set.setText(((MainActivity)mContext).con_v[selected_index][0]);
                    numS1_set.setText(((MainActivity)mContext).con_s[selected_index][0]);
                    numV2_set.setText(((MainActivity)mContext).con_v[selected_index][1]);
                    numS2_set.setText(((MainActivity)mContext).con_s[selected_index][1]);
                    numV3_set.setText(((MainActivity)mContext).con_v[selected_index][2]);
                    numS3_set.setText(((MainActivity)mContext).con_s[selected_index][2]);

                    phn_set.setText(((MainActivity)mContext).phn[selected_index]);
                    limit_set.setText(((MainActivity)mContext).dilimit[selected_index]); }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Fills the fields from slot 1, which matches the spinner's starting position 0.
        monum_set.setText(((MainActivity)mContext).mo_v[0]);
        pwd_set.setText(((MainActivity)mContext).sys_p[0]);
        moname_set.setText(((MainActivity)mContext).mo_s[0]);
        numV1_set.setText(((MainActivity)mContext).con_v[0][0]);
        numS1_set.setText(((MainActivity)mContext).con_s[0][0]);
        numV2_set.setText(((MainActivity)mContext).con_v[0][1]);
        numS2_set.setText(((MainActivity)mContext).con_s[0][1]);
        numV3_set.setText(((MainActivity)mContext).con_v[0][2]);
        numS3_set.setText(((MainActivity)mContext).con_s[0][2]);

        phn_set.setText(((MainActivity)mContext).phn[0]);
        limit_set.setText(((MainActivity)mContext).dilimit[0]);

        ok.setOnClickListener(new View.OnClickListener() {    //확인 버튼 눌렀을 때
            @Override
            public void onClick(View view) {
                // The duplicate loop shows its own toast, then the chain below shows at most one
                // more message; saving happens only when the number and password are non-empty,
                // the number starts with "012" and no other slot holds the number.
                boolean ok = true;
                String modemnumber = monum_set.getText().toString();  //입력된 모뎀번호
                String[] monums = ((MainActivity)mContext).mo_v;  //기존 모뎀번호들
                for (int i = 0; i < monums.length; i++){  //기존 모뎀번호들과 비교
                    if (modemnumber.equals(monums[i])){  //이미 등록된 번호라면
                        // A match on the slot being edited is allowed, so saving slot 3 again with
                        // its own number passes; the same number stored at index 1 while slot 3 is
                        // selected sets ok to false.
                        if (i != Integer.valueOf(selected)-1){ //선택된 모뎀이 아닌데 이미 등록된 번호라면
                            Toast.makeText(getApplicationContext(), "이미 등록된 번호입니다.", Toast.LENGTH_SHORT).show();
                            Log.d("son", "이미 등록된 번호입니다.");
                            ok = false; }
                    }
                }

                if (monum_set.getText().toString().isEmpty()){   ///EditTexxt가 입력이 되었는지 안되었는지 확인함
                    Toast.makeText(getApplicationContext(),"모뎀 번호를 기입해주세요.", Toast.LENGTH_SHORT).show(); }
                else if (pwd_set.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"비밀번호를 기입해주세요.", Toast.LENGTH_SHORT).show(); }
                else if (!monum_set.getText().toString().startsWith("012")){  //012로 시작하지 않는 번호는 앱에서 사용할 수 없음
                    Toast.makeText(getApplicationContext(),"012로 시작되는 번호만 등록이 가능합니다.", Toast.LENGTH_SHORT).show(); }
                else if (ok) {
                    // Saves before finishing, so MainActivity holds the new values before
                    // SettingActivity opens.
                    saveSet();       //확인버튼을 누르면 설정값 저장
                    finish();        //현재 액티비티 닫음
                    Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
                    // NO_HISTORY keeps SettingActivity off the back stack once the user leaves it,
                    // and SINGLE_TOP reuses it if it is already on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent); }      //셋팅액티비티로 전환
                }
            });

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is built fresh from the layout each time, and the static reference
                // lets its cancel button dismiss it.
                cheDialog = createcheDialog(R.layout.activity_del_che_dialog);
                cheDialog.setCanceledOnTouchOutside(false);
                cheDialog.show();

            }
        });

    }

    /**
     * Writes the on-screen values into the arrays at index selected minus 1, registers the slot in
     * modem_list and writes everything to storage.
     */
    public void saveSet(){  //설정값들을 저장하는 함수

        // Reset on every call so the result of an earlier save does not carry over.
        flag = true;
        // Slot "4" gives index 3; this parses selected, so the spinner must have set it first.
        int set_index = Integer.parseInt(selected) - 1;

        ((MainActivity)mContext).mo_v[set_index] = monum_set.getText().toString();
        ((MainActivity)mContext).sys_p[set_index] = pwd_set.getText().toString();
        ((MainActivity)mContext).mo_s[set_index] = moname_set.getText().toString();

        // An empty query field is stored as a fixed default string and never left blank, while a
        // filled field is stored exactly as typed; each of the eight optional fields below has its
        // own default.
        if (numV1_set.getText().toString().equals("")){
            ((MainActivity)mContext).con_v[set_index][0] = "70"; }
        else { ((MainActivity)mContext).con_v[set_index][0] = numV1_set.getText().toString(); }

        if (numS1_set.getText().toString().equals("")){
            ((MainActivity)mContext).con_s[set_index][0] = "조회1"; }
        else { ((MainActivity)mContext).con_s[set_index][0] = numS1_set.getText().toString(); }

        if (numV2_set.getText().toString().equals("")){
            ((MainActivity)mContext).con_v[set_index][1] = "71"; }
        else { ((MainActivity)mContext).con_v[set_index][1] = numV2_set.getText().toString(); }

        if (numS2_set.getText().toString().equals("")){
            ((MainActivity)mContext).con_s[set_index][1] = "조회2"; }
        else { ((MainActivity)mContext).con_s[set_index][1] = numS2_set.getText().toString(); }

        if (numV3_set.getText().toString().equals("")){
            ((MainActivity)mContext).con_v[set_index][2] = "72"; }
        else { ((MainActivity)mContext).con_v[set_index][2] = numV3_set.getText().toString(); }

        if (numS3_set.getText().toString().equals("")){
            ((MainActivity)mContext).con_s[set_index][2] = "조회3"; }
        else { ((MainActivity)mContext).con_s[set_index][2] = numS3_set.getText().toString(); }

        if (phn_set.getText().toString().equals("")){
            ((MainActivity)mContext).phn[set_index] = "73"; }
        else { ((MainActivity)mContext).phn[set_index] = phn_set.getText().toString(); }

        if (limit_set.getText().toString().equals("")){
            ((MainActivity)mContext).dilimit[set_index] = "77"; }
        else { ((MainActivity)mContext).dilimit[set_index] = limit_set.getText().toString(); }

        // Reads the list again, because ml from onCreate may be null or out of date; with "1,3,"
        // and selected "3" the slot is found and nothing is added, while with selected "2" the
        // list becomes "1,3,2,".
        ml = ((MainActivity)mContext).modem_list.split(",");  //기존 모뎀 리스트에 없으면 추가함
        for (int i = 0; i<ml.length; i++){
            if (selected.equals(ml[i])){
                flag = false;
                break; }
        }

        // An empty modem_list splits to [""], which never matches, so the first saved slot "2"
        // makes the list "2,".
        if (flag){
            ((MainActivity)mContext).modem_list += (selected + ",");
            Log.d("son", "갱신된 모뎀 리스트 : " + ((MainActivity)mContext).modem_list);
        }

        //현재 설정값들(전역변수)을 파일에 쓰기
        ((MainActivity)mContext).writeSys(); //현재 런타임에서의 설정값을 파일에 씀
        ((MainActivity)mContext).writeData(); //현재 런타임에서의 설정값을 파일에 씀

    }

    /**
     * Builds, but does not show, the delete confirmation from the given layout: confirm removes
     * the selected slot and returns to MainActivity, cancel only closes the dialog.
     */
    public AlertDialog createcheDialog(int resource){

        View dialogview = getLayoutInflater().inflate(resource, null);
        AlertDialog.Builder cheDlg = new AlertDialog.Builder(this);
        cheDlg.setView(dialogview);
        Log.d("son", "조회 확인");

        cheDlg.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String modem_num = selected;
                Log.d("son", "modem 번호 : " + modem_num);

                // Rebuilds the list without the selected slot: "1,3,5," with selected "3" gives
                // total "1,5," and sets registered.
                ml = ((MainActivity)mContext).modem_list.split(",");
                String total = "";
                boolean registered = false;
                for (int j=0; j<ml.length; j++){
                    if (selected.equals(ml[j])){
                        registered = true;
                    }
                    else {
                        total += (ml[j]+",");
                    }
                }

                // Only a slot that was in the list causes a rewrite of the list and a file
                // deletion; an unlisted slot leaves storage as it is.
                if (registered) {  //해당 모뎀이 등록되어 있을 경우
                    ((MainActivity) mContext).modem_list = total;
                    ((MainActivity) mContext).writeSys();

                    String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String path = sd + "/hasom";
                    // The slot is zero-padded to two digits, so slot 3 becomes "/data03.txt" and
                    // slot 10 becomes "/data10.txt", under "/hasom" on external storage.
                    String fn = "/data" + String.format("%02d", Integer.valueOf(selected)) + ".txt";
                    File file = new File(path + fn);

                    // delete returns false when the file is missing or cannot be removed; the
                    // result is only logged and the flow goes on.
                    if (file.delete()){
                        Log.d("son", "file remove = " + file.getName() + ", 삭제 성공");
                    } else { Log.d("son", "file remove = " + file.getName() + ", 삭제 실패"); }
                }

                // Runs whether or not the slot was registered and goes back to MainActivity, not
                // SettingActivity as the save path does.
                finish();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent); }
        });

        cheDlg.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Closes the dialog through the static field, because the builder's listener has
                // no direct handle on the dialog it creates.
                setDismiss(cheDialog); }
        });

        return cheDlg.create();
    }

    protected void setDismiss(AlertDialog dialog){
        // The checks make the call do nothing when no dialog has been built yet or the dialog is
        // already closed.
        if (dialog != null && dialog.isShowing()){ dialog.dismiss(); }
    }

    @Override
    public void onBackPressed() {
        // The default back action finishes this activity without saving; SettingActivity is then
        // opened with the same flags as the save path.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
