/*
 * Edits the alarm settings stored as strings on MainActivity: the on/off, sound and vibration
 * flags as "1" or "0", plus the alarm count and the interval. onCreate loads the stored values
 * into three switches and two spinners, and their listeners keep pending copies in the fields of
 * this class. Only the save button copies those copies back to MainActivity, stops AlarmService
 * when the alarm is off, calls writeSys and returns to SettingActivity. Pressing back returns to
 * SettingActivity without saving.
 */
package com.example.hs_app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.ArrayList;

import static com.example.hs_app.MainActivity.mContext;

public class Setting3 extends AppCompatActivity {

    Context s3Context;
    /**
     * Pending values: the switches as "1" or "0" and the spinners as the displayed item text;
     * MainActivity is not changed until save.
     */
    String bellcheck, bellcountselected, bellinteselected, bellsoundcheck, bellvibecheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting3);
        s3Context = this;

        Switch bellonoff_switch = (Switch)findViewById(R.id.bell_onoff);
        Switch bellsound_onoff = (Switch)findViewById(R.id.bell_sound_onoff);
        Switch bellvibe_onoff = (Switch)findViewById(R.id.bell_vibe_onoff);
        final Spinner spinner_count = (Spinner)findViewById(R.id.spinner_bell_count);
        final Spinner spinner_inte = (Spinner)findViewById(R.id.spinner_bell_inte);
        Button save_bell = (Button)findViewById(R.id.bell_save);

        // Any stored value other than "1", including an empty string, shows the switch as off and
        // records "0".
        if (((MainActivity)mContext).bell.equals("1")){
            bellonoff_switch.setChecked(true);
            bellcheck = "1"; }                       //기존 설정 켜져있으면 스위치를 켬(true)
        else {
            bellonoff_switch.setChecked(false);
            bellcheck = "0"; }                       //기존 설정 꺼져있으면 스위치를 끔(false)


        // The stored count and interval choose the spinner's starting item and are also the values
        // saved if the user never changes the spinner.
        bellcountselected = ((MainActivity)mContext).b_count;     //기존 알람 개수 선택
        Log.d("son", "bellcountselected: " + bellcountselected);
        bellinteselected = ((MainActivity)mContext).b_interval;    //기존 알람 간격 선택
        Log.d("son", "bellinteselected: " + bellinteselected);

        if (((MainActivity)mContext).b_sound.equals("1")){
            bellsound_onoff.setChecked(true);
            bellsoundcheck = "1"; }
        else {
            bellsound_onoff.setChecked(false);
            bellsoundcheck = "0";   }

        if (((MainActivity)mContext).b_vibes.equals("1")){
            bellvibe_onoff.setChecked(true);
            bellvibecheck = "1"; }
        else {
            bellvibe_onoff.setChecked(false);
            bellvibecheck = "0";  }


        bellonoff_switch.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {        //알람 스위치를 누른 경우
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){   //알람이 설정될 경우
                    bellcheck = "1"; }
                else {
                    bellcheck = "0";   }
            }
        });

        bellsound_onoff.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {        //벨소리 스위치를 누른 경우
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){   //벨소리가 설정될 경우
                    bellsoundcheck = "1"; }
                else {
                    bellsoundcheck = "0";   }
            }
        });

        bellvibe_onoff.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {        //진동 스위치를 누른 경우
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){   //진동이 설정될 경우
                    bellvibecheck = "1"; }
                else {
                    bellvibecheck = "0";   }
            }
        });


        // Choices for the alarm count; the position of each value follows this order, so "10" is
        // position 2.
        ArrayList<String> countitem = new ArrayList<>();
        countitem.add("3"); countitem.add("5"); countitem.add("10"); countitem.add("15"); countitem.add("30");

        ArrayAdapter<String> countadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, countitem);
        countadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_count.setAdapter(countadapter);
        // A stored count that is not in the list makes no setSelection call, so the spinner stays
        // at its first item.
        if (bellcountselected.equals("3")){
            spinner_count.setSelection(0); }
        else if (bellcountselected.equals("5")){
            spinner_count.setSelection(1); }
        else if (bellcountselected.equals("10")){
            spinner_count.setSelection(2); }
        else if (bellcountselected.equals("15")){
            spinner_count.setSelection(3); }
        else if (bellcountselected.equals("30")){
            spinner_count.setSelection(4); }

        spinner_count.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Replaces the pending count with the text of the chosen item, so "15" is saved as
                // "15".
                bellcountselected = String.valueOf(spinner_count.getItemAtPosition(position));
                Log.d("son", bellcountselected+"이/가 선택되었습니다.");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        ArrayList<String> inteitem = new ArrayList<>();
        // Choices for the alarm interval, matched to positions the same way: "5" is position 3.
        inteitem.add("1"); inteitem.add("2"); inteitem.add("3"); inteitem.add("5"); inteitem.add("10");

        ArrayAdapter<String> inteadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, inteitem);
        inteadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_inte.setAdapter(inteadapter);
        if (bellinteselected.equals("1")){
            spinner_inte.setSelection(0); }
        else if (bellinteselected.equals("2")){
            spinner_inte.setSelection(1); }
        else if (bellinteselected.equals("3")){
            spinner_inte.setSelection(2); }
        else if (bellinteselected.equals("5")){
            spinner_inte.setSelection(3); }
        else if (bellinteselected.equals("10")){
            spinner_inte.setSelection(4); }

        spinner_inte.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                bellinteselected = String.valueOf(spinner_inte.getItemAtPosition(position));
                Log.d("son", bellinteselected+"이/가 선택되었습니다.");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        save_bell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)mContext).bell = bellcheck;
                Log.d("son", ((MainActivity)mContext).bell + "   " + bellcheck);
                ((MainActivity)mContext).b_count = bellcountselected;
                ((MainActivity)mContext).b_interval = bellinteselected;
                ((MainActivity)mContext).b_sound = bellsoundcheck;
                ((MainActivity)mContext).b_vibes = bellvibecheck;

                // bellcheck is only ever assigned the literals "1" and "0"; when the alarm is off,
                // AlarmService is stopped before the settings are persisted.
                if (bellcheck == "0"){
                    Intent serviceintent = new Intent(s3Context, AlarmService.class);
                    stopService(serviceintent); }

                ((MainActivity)mContext).writeSys();
                // Finishes and then opens SettingActivity without history, the same return path
                // the other settings screens use.
                finish();        //현재 액티비티 닫음
                Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Leaves without saving, so pending switch and spinner changes are dropped and
        // MainActivity keeps its old values.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

}
