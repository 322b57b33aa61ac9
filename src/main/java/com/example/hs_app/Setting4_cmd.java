/*
 * Lets the user view and edit six pairs of command strings for one registered modem, kept in
 * MainActivity's shared data_cmd array and reached through the static MainActivity.mContext.
 * onCreate builds a spinner of modem labels from MainActivity's comma-separated modem_list, and
 * each selection sets the index field and loads data_cmd[index] into the twelve text fields. The
 * save button copies the fields back into that same slot, gives unnamed commands a default first
 * element, calls MainActivity's writeData and then replaces this screen with Setting4. A
 * MainActivity instance with its arrays filled must exist before this activity starts, since every
 * access casts mContext to it.
 */
package com.example.hs_app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

public class Setting4_cmd extends AppCompatActivity {

    /**
     * The S fields show element 0 of each command row and the V fields show element 1; the digit n
     * in a field's name maps to row n-1 of the selected slot.
     */
    EditText cmdS1_set; EditText cmdS2_set; EditText cmdS3_set; EditText cmdS4_set; EditText cmdS5_set; EditText cmdS6_set;
    EditText cmdV1_set; EditText cmdV2_set; EditText cmdV3_set; EditText cmdV4_set; EditText cmdV5_set; EditText cmdV6_set;
    /**
     * The data_cmd slot that the fields show and that save writes into; it starts at 0 by Java's
     * default and is reassigned on each spinner selection.
     */
    int index;
    /**
     * Label text of the current spinner item, compared with the placeholder entry to tell a real
     * modem from none.
     */
    String selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting4_cmd);
        Spinner spinner_info_cmd = (Spinner) findViewById(R.id.spinner_info_cmd);
        Button cmd_val_save = (Button) findViewById(R.id.cmd_val_save);
        cmdS1_set = (EditText) findViewById(R.id.cmdS1_set);
        cmdS2_set = (EditText) findViewById(R.id.cmdS2_set);
        cmdS3_set = (EditText) findViewById(R.id.cmdS3_set);
        cmdS4_set = (EditText) findViewById(R.id.cmdS4_set);
        cmdS5_set = (EditText) findViewById(R.id.cmdS5_set);
        cmdS6_set = (EditText) findViewById(R.id.cmdS6_set);
        cmdV1_set = (EditText) findViewById(R.id.cmdV1_set);
        cmdV2_set = (EditText) findViewById(R.id.cmdV2_set);
        cmdV3_set = (EditText) findViewById(R.id.cmdV3_set);
        cmdV4_set = (EditText) findViewById(R.id.cmdV4_set);
        cmdV5_set = (EditText) findViewById(R.id.cmdV5_set);
        cmdV6_set = (EditText) findViewById(R.id.cmdV6_set);

        ArrayList<String> list = new ArrayList<String>();
        int mo_index;

        // modem_list holds 1-based modem numbers joined by commas; when it is empty, a single
        // placeholder entry is added so the spinner still has something to show.
        if (!((MainActivity) MainActivity.mContext).modem_list.equals("")) {
            String modem_list_array[] = ((MainActivity) MainActivity.mContext).modem_list.split(",");
            for (int i = 0; i < modem_list_array.length; i++) {
                // Each label uses mo_s for that modem and falls back to mo_v when mo_s is empty;
                // for example, modem_list "3,1" gives mo_s[2] (or mo_v[2]) and then mo_s[0] (or
                // mo_v[0]). Each token must parse as an integer from 1 up to the array length, or
                // Integer.valueOf or the array index throws.
                if (((MainActivity) MainActivity.mContext).mo_s[Integer.valueOf(modem_list_array[i])-1].isEmpty()) {
                    mo_index = Integer.valueOf(modem_list_array[i]);
                    // Since the list grows by one on each pass, add(i, ...) appends in order, so
                    // list position i matches token i of modem_list, which the selection listener
                    // relies on.
                    list.add(i, ((MainActivity) MainActivity.mContext).mo_v[mo_index - 1]);
                }
                else {
                    mo_index = Integer.valueOf(modem_list_array[i]);
                    list.add(i, ((MainActivity) MainActivity.mContext).mo_s[mo_index - 1]);
                }
            }
        }
        else {
            list.add("모바일 알람 정보 없음");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_info_cmd.setAdapter(adapter);

        spinner_info_cmd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected = String.valueOf(spinner_info_cmd.getItemAtPosition(position));
                Log.d("son", selected + "이 선택되었습니다.");

                // The slot is the modem_list token at this position, so two modems with the same
                // label stay apart. With the placeholder selected, the slot stays 0.
                int selected_index=0;
                // The placeholder has no modem_list token behind it, so the split is skipped for
                // it and a Toast is shown instead.
                if(!selected.equals("모바일 알람 정보 없음")) {
                    selected_index = Integer.valueOf(((MainActivity) MainActivity.mContext).modem_list.split(",")[position]) - 1;
                }else{
                    Toast.makeText(getApplicationContext(), "조회번호 설정 메뉴에서 모뎀을 등록해 주세요.", Toast.LENGTH_LONG).show();
                }
                Log.d("son", "selected_index: "+ selected_index);
                index = selected_index;

                    // A token of "0" would give -1 here, and this check skips the load in that
                    // case; otherwise all twelve fields are refilled from the slot, replacing
                    // anything typed so far.
                    if (index > -1) {
                        cmdS1_set.setText(((MainActivity) MainActivity.mContext).data_cmd[index][0][0]);
                        cmdS2_set.setText(((MainActivity) MainActivity.mContext).data_cmd[index][1][0]);
                        cmdS3_set.setText(((MainActivity) MainActivity.mContext).data_cmd[index][2][0]);
                        cmdS4_set.setText(((MainActivity) MainActivity.mContext).data_cmd[index][3][0]);
                        cmdS5_set.setText(((MainActivity) MainActivity.mContext).data_cmd[index][4][0]);
                        cmdS6_set.setText(((MainActivity) MainActivity.mContext).data_cmd[index][5][0]);

                        cmdV1_set.setText(((MainActivity) MainActivity.mContext).data_cmd[index][0][1]);
                        cmdV2_set.setText(((MainActivity) MainActivity.mContext).data_cmd[index][1][1]);
                        cmdV3_set.setText(((MainActivity) MainActivity.mContext).data_cmd[index][2][1]);
                        cmdV4_set.setText(((MainActivity) MainActivity.mContext).data_cmd[index][3][1]);
                        cmdV5_set.setText(((MainActivity) MainActivity.mContext).data_cmd[index][4][1]);
                        cmdV6_set.setText(((MainActivity) MainActivity.mContext).data_cmd[index][5][1]);
                    }

            }

            // With nothing selected, index and the field contents stay as they were.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Until the spinner delivers a selection, the fields show slot 0 so they are not blank.
        cmdS1_set.setText(((MainActivity) MainActivity.mContext).data_cmd[0][0][0]);
        cmdS2_set.setText(((MainActivity) MainActivity.mContext).data_cmd[0][1][0]);
        cmdS3_set.setText(((MainActivity) MainActivity.mContext).data_cmd[0][2][0]);
        cmdS4_set.setText(((MainActivity) MainActivity.mContext).data_cmd[0][3][0]);
        cmdS5_set.setText(((MainActivity) MainActivity.mContext).data_cmd[0][4][0]);
        cmdS6_set.setText(((MainActivity) MainActivity.mContext).data_cmd[0][5][0]);

        cmdV1_set.setText(((MainActivity) MainActivity.mContext).data_cmd[0][0][1]);
        cmdV2_set.setText(((MainActivity) MainActivity.mContext).data_cmd[0][1][1]);
        cmdV3_set.setText(((MainActivity) MainActivity.mContext).data_cmd[0][2][1]);
        cmdV4_set.setText(((MainActivity) MainActivity.mContext).data_cmd[0][3][1]);
        cmdV5_set.setText(((MainActivity) MainActivity.mContext).data_cmd[0][4][1]);
        cmdV6_set.setText(((MainActivity) MainActivity.mContext).data_cmd[0][5][1]);


        // Loads slot index again with the field's value at this point, reading data_cmd once into
        // a local instead of casting mContext for each field.
        if(index > -1) {
            String[][][] data_cmd = ((MainActivity) MainActivity.mContext).data_cmd;

            cmdS1_set.setText(data_cmd[index][0][0]);
            cmdS2_set.setText(data_cmd[index][1][0]);
            cmdS3_set.setText(data_cmd[index][2][0]);
            cmdS4_set.setText(data_cmd[index][3][0]);
            cmdS5_set.setText(data_cmd[index][4][0]);
            cmdS6_set.setText(data_cmd[index][5][0]);

            cmdV1_set.setText(data_cmd[index][0][1]);
            cmdV2_set.setText(data_cmd[index][1][1]);
            cmdV3_set.setText(data_cmd[index][2][1]);
            cmdV4_set.setText(data_cmd[index][3][1]);
            cmdV5_set.setText(data_cmd[index][4][1]);
            cmdV6_set.setText(data_cmd[index][5][1]);
        }
        else{
            Toast.makeText(getApplicationContext(), "저장된 값이 없습니다.", Toast.LENGTH_SHORT).show();
        }

        // Save overwrites all of slot index with the twelve field texts; with the placeholder
        // selected, index is 0, so slot 0 is the one written.
        cmd_val_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MainActivity) MainActivity.mContext).data_cmd[index][0][0] = cmdS1_set.getText().toString();
                ((MainActivity) MainActivity.mContext).data_cmd[index][0][1] = cmdV1_set.getText().toString();
                ((MainActivity) MainActivity.mContext).data_cmd[index][1][0] = cmdS2_set.getText().toString();
                ((MainActivity) MainActivity.mContext).data_cmd[index][1][1] = cmdV2_set.getText().toString();
                ((MainActivity) MainActivity.mContext).data_cmd[index][2][0] = cmdS3_set.getText().toString();
                ((MainActivity) MainActivity.mContext).data_cmd[index][2][1] = cmdV3_set.getText().toString();
                ((MainActivity) MainActivity.mContext).data_cmd[index][3][0] = cmdS4_set.getText().toString();
                ((MainActivity) MainActivity.mContext).data_cmd[index][3][1] = cmdV4_set.getText().toString();
                ((MainActivity) MainActivity.mContext).data_cmd[index][4][0] = cmdS5_set.getText().toString();
                ((MainActivity) MainActivity.mContext).data_cmd[index][4][1] = cmdV5_set.getText().toString();
                ((MainActivity) MainActivity.mContext).data_cmd[index][5][0] = cmdS6_set.getText().toString();
                ((MainActivity) MainActivity.mContext).data_cmd[index][5][1] = cmdV6_set.getText().toString();



                // The loop bound follows the slot's row count; each row with a non-empty element 1
                // but an empty element 0 gets a default element 0 made of fixed text plus the
                // 1-based row number, so the row at i=2 ends in 3. Rows with both elements empty
                // are left empty.
                String data_cmd[][][] = ((MainActivity) MainActivity.mContext).data_cmd;
                for (int i = 0; i < data_cmd[index].length; i++) {
                    Log.d("son", "명령 실행 "+ (i+1)+ data_cmd[index][i][1]);

                    if ((!((MainActivity) MainActivity.mContext).data_cmd[index][i][1].equals("")) & (((MainActivity) MainActivity.mContext).data_cmd[index][i][0].equals(""))) {
                        ((MainActivity) MainActivity.mContext).data_cmd[index][i][0] = "명령 실행" + (i+1);
                    }
                }

                ((MainActivity)MainActivity.mContext).writeData();

                //페이지 이동
                finish();
                // This activity is finished and a new Setting4 is started; NO_HISTORY keeps that
                // Setting4 out of the back stack once the user leaves it, and SINGLE_TOP reuses an
                // instance already on top instead of creating another.
                Intent intent = new Intent(getApplicationContext(),Setting4.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

    }
}
