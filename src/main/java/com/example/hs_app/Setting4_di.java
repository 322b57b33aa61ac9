/*
 * Lets the user edit, one modem at a time, 24 rows of three text values that live in
 * MainActivity's shared data_di array as data_di[slot][row][0..2]. onCreate builds a spinner from
 * MainActivity's comma-separated modem_list and fills the form from slot 0. It also wires a clear
 * icon per row and a save button. Choosing a spinner entry moves the index field to that modem's
 * slot and reloads the form from it. Save copies every input back into that slot, gives partly
 * blank rows default texts, calls MainActivity.writeData, then closes and opens Setting4. Every
 * read and write goes through MainActivity.mContext, so it must hold a MainActivity when this
 * screen opens.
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
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Keeps no copy of the data: the form is loaded straight from MainActivity's data_di and written
 * straight back into it. Typing therefore changes nothing outside this screen until the save
 * handler runs.
 */
public class Setting4_di extends AppCompatActivity {

    /**
     * Each row has three inputs. The two-digit field holds column 0, the field with an added 0
     * holds column 1, and the field with an added 1 holds column 2. Row n maps to array row n - 1,
     * so di01, di010 and di011 are data_di[index][0][0], [0][1] and [0][2].
     */
    EditText di01, di010, di011;
    EditText di02, di020, di021;
    EditText di03, di030, di031;
    EditText di04, di040, di041;
    EditText di05, di050, di051;
    EditText di06, di060, di061;
    EditText di07, di070, di071;
    EditText di08, di080, di081;
    EditText di09, di090, di091;
    /**
     * Worked mapping for the first row with a two-digit number: di10, di100 and di101 are
     * data_di[index][9][0], [9][1] and [9][2]. The trailing 0 or 1 is the column marker, not part
     * of the row number.
     */
    EditText di10, di100, di101;
    EditText di11, di110, di111;
    EditText di12, di120, di121;
    EditText di13, di130, di131;
    EditText di14, di140, di141;
    EditText di15, di150, di151;
    EditText di16, di160, di161;
    EditText di17, di170, di171;
    EditText di18, di180, di181;
    EditText di19, di190, di191;
    EditText di20, di200, di201;
    EditText di21, di210, di211;
    EditText di22, di220, di221;
    EditText di23, di230, di231;
    /**
     * Last row of the form; it maps to array row 23. The save handler's copy therefore needs
     * data_di[index] to have at least 24 rows of at least 3 entries.
     */
    EditText di24, di240, di241;
    /**
     * Clear icons, one per row; xNN empties the three inputs of row NN and nothing else. Clearing
     * does not touch data_di, so an unsaved clear is lost when the modem changes or the screen
     * closes.
     */
    ImageView x01, x02, x03, x04, x05, x06, x07, x08, x09, x10, x11, x12, x13, x14, x15, x16, x17, x18, x19, x20, x21, x22, x23, x24;

    /**
     * First index of data_di for the modem being edited. It stays 0 until the spinner listener sets
     * it, and Save writes into whatever row was selected last.
     */
    int index;
    /**
     * Label of the latest spinner choice, taken from the adapter item. It is only logged and
     * compared with the placeholder text.
     */
    String selected;

    /**
     * The save handler and the selection listener are anonymous classes that read the index field
     * when they run, not when they are created. Both see the slot chosen most recently, whatever
     * onCreate set first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every set_diNN, set_diNN0, set_diNN1 and set_xNN id looked up
        // below. A missing id makes findViewById return null, and the later setText or
        // setOnClickListener call on it throws.
        setContentView(R.layout.activity_setting4_di);

        // Declared final so the anonymous selection listener can call getItemAtPosition on it.
        final Spinner spinner_info_di = findViewById(R.id.spinner_info_di);
        // The only code in this screen that writes into data_di is this button's click handler,
        // set up at the end of onCreate.
        Button DI_button = findViewById(R.id.di_val_save);

        // Looks up 72 inputs, three per row, in row order. The names must stay in step with the
        // data_di indices used in the three fill blocks and in the save copy.
        di01 = findViewById(R.id.set_di01);
        di010 = findViewById(R.id.set_di010);
        di011 = findViewById(R.id.set_di011);
        di02 = findViewById(R.id.set_di02);
        di020 = findViewById(R.id.set_di020);
        di021 = findViewById(R.id.set_di021);
        di03 = findViewById(R.id.set_di03);
        di030 = findViewById(R.id.set_di030);
        di031 = findViewById(R.id.set_di031);
        di04 = findViewById(R.id.set_di04);
        di040 = findViewById(R.id.set_di040);
        di041 = findViewById(R.id.set_di041);
        di05 = findViewById(R.id.set_di05);
        di050 = findViewById(R.id.set_di050);
        di051 = findViewById(R.id.set_di051);
        di06 = findViewById(R.id.set_di06);
        di060 = findViewById(R.id.set_di060);
        di061 = findViewById(R.id.set_di061);
        di07 = findViewById(R.id.set_di07);
        di070 = findViewById(R.id.set_di070);
        di071 = findViewById(R.id.set_di071);
        di08 = findViewById(R.id.set_di08);
        di080 = findViewById(R.id.set_di080);
        di081 = findViewById(R.id.set_di081);
        di09 = findViewById(R.id.set_di09);
        di090 = findViewById(R.id.set_di090);
        di091 = findViewById(R.id.set_di091);
        di10 = findViewById(R.id.set_di10);
        di100 = findViewById(R.id.set_di100);
        di101 = findViewById(R.id.set_di101);
        di11 = findViewById(R.id.set_di11);
        di110 = findViewById(R.id.set_di110);
        di111 = findViewById(R.id.set_di111);
        di12 = findViewById(R.id.set_di12);
        di120 = findViewById(R.id.set_di120);
        di121 = findViewById(R.id.set_di121);
        di13 = findViewById(R.id.set_di13);
        di130 = findViewById(R.id.set_di130);
        di131 = findViewById(R.id.set_di131);
        di14 = findViewById(R.id.set_di14);
        di140 = findViewById(R.id.set_di140);
        di141 = findViewById(R.id.set_di141);
        di15 = findViewById(R.id.set_di15);
        di150 = findViewById(R.id.set_di150);
        di151 = findViewById(R.id.set_di151);
        di16 = findViewById(R.id.set_di16);
        di160 = findViewById(R.id.set_di160);
        di161 = findViewById(R.id.set_di161);
        di17 = findViewById(R.id.set_di17);
        di170 = findViewById(R.id.set_di170);
        di171 = findViewById(R.id.set_di171);
        di18 = findViewById(R.id.set_di18);
        di180 = findViewById(R.id.set_di180);
        di181 = findViewById(R.id.set_di181);
        di19 = findViewById(R.id.set_di19);
        di190 = findViewById(R.id.set_di190);
        di191 = findViewById(R.id.set_di191);
        di20 = findViewById(R.id.set_di20);
        di200 = findViewById(R.id.set_di200);
        di201 = findViewById(R.id.set_di201);
        di21 = findViewById(R.id.set_di21);
        di210 = findViewById(R.id.set_di210);
        di211 = findViewById(R.id.set_di211);
        di22 = findViewById(R.id.set_di22);
        di220 = findViewById(R.id.set_di220);
        di221 = findViewById(R.id.set_di221);
        di23 = findViewById(R.id.set_di23);
        di230 = findViewById(R.id.set_di230);
        di231 = findViewById(R.id.set_di231);
        di24 = findViewById(R.id.set_di24);
        di240 = findViewById(R.id.set_di240);
        di241 = findViewById(R.id.set_di241);

        // Looks up the clear icons; each is paired with its row's three inputs in the click
        // listeners set further down.
        x01 = findViewById(R.id.set_x01);
        x02 = findViewById(R.id.set_x02);
        x03 = findViewById(R.id.set_x03);
        x04 = findViewById(R.id.set_x04);
        x05 = findViewById(R.id.set_x05);
        x06 = findViewById(R.id.set_x06);
        x07 = findViewById(R.id.set_x07);
        x08 = findViewById(R.id.set_x08);
        x09 = findViewById(R.id.set_x09);
        x10 = findViewById(R.id.set_x10);
        x11 = findViewById(R.id.set_x11);
        x12 = findViewById(R.id.set_x12);
        x13 = findViewById(R.id.set_x13);
        x14 = findViewById(R.id.set_x14);
        x15 = findViewById(R.id.set_x15);
        x16 = findViewById(R.id.set_x16);
        x17 = findViewById(R.id.set_x17);
        x18 = findViewById(R.id.set_x18);
        x19 = findViewById(R.id.set_x19);
        x20 = findViewById(R.id.set_x20);
        x21 = findViewById(R.id.set_x21);
        x22 = findViewById(R.id.set_x22);
        x23 = findViewById(R.id.set_x23);
        x24 = findViewById(R.id.set_x24);


        // 메인에서 작성한 모뎀 이름 배열 (모뎀 번호는 1부터 시작)
        final ArrayList<String> list = new ArrayList<>();
        // When modem_list is empty, the spinner gets one placeholder entry instead, so it never
        // has zero items. The check comes before split because "".split(",") gives one empty
        // token, and Integer.valueOf cannot parse an empty token.
        if(!((MainActivity)MainActivity.mContext).modem_list.equals("")){
            // Tokens are 1-based modem numbers stored as text. Each must parse as a plain integer
            // with no spaces, or Integer.valueOf throws NumberFormatException here and again in
            // the listener.
            String[] modem_list = ((MainActivity)MainActivity.mContext).modem_list.split(",");

            // list.add(i, ...) with i counting up from 0 appends in order, so spinner position i
            // always shows token i. The listener relies on this to turn a position back into a
            // slot.
            for(int i=0; i<modem_list.length; i++) {
                // Token "3" reads mo_s[2]. A token of 0, or one larger than the mo_s array, throws
                // ArrayIndexOutOfBoundsException here, before the spinner is built.
                String s = ((MainActivity)MainActivity.mContext).mo_s[Integer.valueOf(modem_list[i]) - 1];
                // A modem with an empty mo_s string is listed under its mo_v string instead.
                if (s.isEmpty()) {
                    list.add(i, ((MainActivity)MainActivity.mContext).mo_v[Integer.valueOf(modem_list[i]) - 1]);
                } else
                    list.add(i, s);
            }
        }
        else{
            // Placeholder label; the listener compares the selection with this exact text, so both
            // literals must be changed together.
            list.add("모바일 알람 정보 없음");
        }

        // The adapter wraps list directly, so the spinner shows the labels in the same order as
        // the modem_list tokens.
        ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
        // Gives the open dropdown its own row layout; the closed spinner uses simple_spinner_item
        // from the constructor.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_info_di.setAdapter(adapter);

        // Only this listener changes index after construction. It reloads the whole form on each
        // selection. This also happens for the first entry once Android reports the spinner's
        // initial selection, which replaces the slot 0 values loaded at the end of onCreate.
        spinner_info_di.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            // Worked example for the second entry: modem_list "2,5" and pos 1 give token "5", so
            // selected_index is 4 and the form loads data_di[4].
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 of a "2,5" list belongs to array slot 1, so pos picks the modem_list
                // token that gives the data_di index.
                selected = String.valueOf(spinner_info_di.getItemAtPosition(pos));
                // Debug log under the tag "son" with the chosen label; it has no effect on the
                // data.
                Log.d("son", selected + "이 선택되었습니다.");

                // Stays 0 when the placeholder is chosen. The form then shows slot 0, and a save
                // writes into slot 0 even though no modem is registered.
                int selected_index = 0;
                // Tests the label text, so a modem whose mo_s or mo_v string equals the
                // placeholder text also takes the toast branch and maps to slot 0.
                if(!selected.equals("모바일 알람 정보 없음")) {
                    // The position, not the label, so two modems with the same label stay apart.
                    selected_index = Integer.valueOf(((MainActivity) MainActivity.mContext).modem_list.split(",")[pos]) - 1;
                }
                else
                    Toast.makeText(getApplicationContext(), "조회번호 설정 메뉴에서 모뎀을 등록해 주세요.", Toast.LENGTH_LONG).show();
                // Logs the slot that is about to become index, including the 0 used for the
                // placeholder.
                Log.d("son", "selected_index: " + selected_index);

                // From here on, the save handler and any later reload use this slot.
                index = selected_index;

                // Protects the reads below from a negative slot, which only a token of 0 could
                // produce. When the test fails, the inputs keep whatever they showed before.
                if(index>-1) {

                    // Overwrites all 72 inputs from the chosen slot. Text typed for the previous
                    // modem but not saved is discarded when the user switches modems.
                    di01.setText(((MainActivity) MainActivity.mContext).data_di[index][0][0]);
                    di010.setText(((MainActivity) MainActivity.mContext).data_di[index][0][1]);
                    di011.setText(((MainActivity) MainActivity.mContext).data_di[index][0][2]);
                    di02.setText(((MainActivity) MainActivity.mContext).data_di[index][1][0]);
                    di020.setText(((MainActivity) MainActivity.mContext).data_di[index][1][1]);
                    di021.setText(((MainActivity) MainActivity.mContext).data_di[index][1][2]);
                    di03.setText(((MainActivity) MainActivity.mContext).data_di[index][2][0]);
                    di030.setText(((MainActivity) MainActivity.mContext).data_di[index][2][1]);
                    di031.setText(((MainActivity) MainActivity.mContext).data_di[index][2][2]);
                    di04.setText(((MainActivity) MainActivity.mContext).data_di[index][3][0]);
                    di040.setText(((MainActivity) MainActivity.mContext).data_di[index][3][1]);
                    di041.setText(((MainActivity) MainActivity.mContext).data_di[index][3][2]);
                    di05.setText(((MainActivity) MainActivity.mContext).data_di[index][4][0]);
                    di050.setText(((MainActivity) MainActivity.mContext).data_di[index][4][1]);
                    di051.setText(((MainActivity) MainActivity.mContext).data_di[index][4][2]);
                    di06.setText(((MainActivity) MainActivity.mContext).data_di[index][5][0]);
                    di060.setText(((MainActivity) MainActivity.mContext).data_di[index][5][1]);
                    di061.setText(((MainActivity) MainActivity.mContext).data_di[index][5][2]);
                    di07.setText(((MainActivity) MainActivity.mContext).data_di[index][6][0]);
                    di070.setText(((MainActivity) MainActivity.mContext).data_di[index][6][1]);
                    di071.setText(((MainActivity) MainActivity.mContext).data_di[index][6][2]);
                    di08.setText(((MainActivity) MainActivity.mContext).data_di[index][7][0]);
                    di080.setText(((MainActivity) MainActivity.mContext).data_di[index][7][1]);
                    di081.setText(((MainActivity) MainActivity.mContext).data_di[index][7][2]);
                    di09.setText(((MainActivity) MainActivity.mContext).data_di[index][8][0]);
                    di090.setText(((MainActivity) MainActivity.mContext).data_di[index][8][1]);
                    di091.setText(((MainActivity) MainActivity.mContext).data_di[index][8][2]);
                    di10.setText(((MainActivity) MainActivity.mContext).data_di[index][9][0]);
                    di100.setText(((MainActivity) MainActivity.mContext).data_di[index][9][1]);
                    di101.setText(((MainActivity) MainActivity.mContext).data_di[index][9][2]);
                    di11.setText(((MainActivity) MainActivity.mContext).data_di[index][10][0]);
                    di110.setText(((MainActivity) MainActivity.mContext).data_di[index][10][1]);
                    di111.setText(((MainActivity) MainActivity.mContext).data_di[index][10][2]);
                    di12.setText(((MainActivity) MainActivity.mContext).data_di[index][11][0]);
                    di120.setText(((MainActivity) MainActivity.mContext).data_di[index][11][1]);
                    di121.setText(((MainActivity) MainActivity.mContext).data_di[index][11][2]);
                    di13.setText(((MainActivity) MainActivity.mContext).data_di[index][12][0]);
                    di130.setText(((MainActivity) MainActivity.mContext).data_di[index][12][1]);
                    di131.setText(((MainActivity) MainActivity.mContext).data_di[index][12][2]);
                    di14.setText(((MainActivity) MainActivity.mContext).data_di[index][13][0]);
                    di140.setText(((MainActivity) MainActivity.mContext).data_di[index][13][1]);
                    di141.setText(((MainActivity) MainActivity.mContext).data_di[index][13][2]);
                    di15.setText(((MainActivity) MainActivity.mContext).data_di[index][14][0]);
                    di150.setText(((MainActivity) MainActivity.mContext).data_di[index][14][1]);
                    di151.setText(((MainActivity) MainActivity.mContext).data_di[index][14][2]);
                    di16.setText(((MainActivity) MainActivity.mContext).data_di[index][15][0]);
                    di160.setText(((MainActivity) MainActivity.mContext).data_di[index][15][1]);
                    di161.setText(((MainActivity) MainActivity.mContext).data_di[index][15][2]);
                    di17.setText(((MainActivity) MainActivity.mContext).data_di[index][16][0]);
                    di170.setText(((MainActivity) MainActivity.mContext).data_di[index][16][1]);
                    di171.setText(((MainActivity) MainActivity.mContext).data_di[index][16][2]);
                    di18.setText(((MainActivity) MainActivity.mContext).data_di[index][17][0]);
                    di180.setText(((MainActivity) MainActivity.mContext).data_di[index][17][1]);
                    di181.setText(((MainActivity) MainActivity.mContext).data_di[index][17][2]);
                    di19.setText(((MainActivity) MainActivity.mContext).data_di[index][18][0]);
                    di190.setText(((MainActivity) MainActivity.mContext).data_di[index][18][1]);
                    di191.setText(((MainActivity) MainActivity.mContext).data_di[index][18][2]);
                    di20.setText(((MainActivity) MainActivity.mContext).data_di[index][19][0]);
                    di200.setText(((MainActivity) MainActivity.mContext).data_di[index][19][1]);
                    di201.setText(((MainActivity) MainActivity.mContext).data_di[index][19][2]);
                    di21.setText(((MainActivity) MainActivity.mContext).data_di[index][20][0]);
                    di210.setText(((MainActivity) MainActivity.mContext).data_di[index][20][1]);
                    di211.setText(((MainActivity) MainActivity.mContext).data_di[index][20][2]);
                    di22.setText(((MainActivity) MainActivity.mContext).data_di[index][21][0]);
                    di220.setText(((MainActivity) MainActivity.mContext).data_di[index][21][1]);
                    di221.setText(((MainActivity) MainActivity.mContext).data_di[index][21][2]);
                    di23.setText(((MainActivity) MainActivity.mContext).data_di[index][22][0]);
                    di230.setText(((MainActivity) MainActivity.mContext).data_di[index][22][1]);
                    di231.setText(((MainActivity) MainActivity.mContext).data_di[index][22][2]);
                    di24.setText(((MainActivity) MainActivity.mContext).data_di[index][23][0]);
                    di240.setText(((MainActivity) MainActivity.mContext).data_di[index][23][1]);
                    di241.setText(((MainActivity) MainActivity.mContext).data_di[index][23][2]);
                }
            }

            // Does nothing when the selection is cleared; index and the form keep their last
            // values.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Fills the form from slot 0 before any selection callback, so the screen never opens
        // blank. This needs data_di to have at least one slot with 24 rows of 3; with fewer, an
        // ArrayIndexOutOfBoundsException is thrown.
        di01.setText(((MainActivity)MainActivity.mContext).data_di[0][0][0]);
        di010.setText(((MainActivity)MainActivity.mContext).data_di[0][0][1]);
        di011.setText(((MainActivity)MainActivity.mContext).data_di[0][0][2]);
        di02.setText(((MainActivity)MainActivity.mContext).data_di[0][1][0]);
        di020.setText(((MainActivity)MainActivity.mContext).data_di[0][1][1]);
        di021.setText(((MainActivity)MainActivity.mContext).data_di[0][1][2]);
        di03.setText(((MainActivity)MainActivity.mContext).data_di[0][2][0]);
        di030.setText(((MainActivity)MainActivity.mContext).data_di[0][2][1]);
        di031.setText(((MainActivity)MainActivity.mContext).data_di[0][2][2]);
        di04.setText(((MainActivity)MainActivity.mContext).data_di[0][3][0]);
        di040.setText(((MainActivity)MainActivity.mContext).data_di[0][3][1]);
        di041.setText(((MainActivity)MainActivity.mContext).data_di[0][3][2]);
        di05.setText(((MainActivity)MainActivity.mContext).data_di[0][4][0]);
        di050.setText(((MainActivity)MainActivity.mContext).data_di[0][4][1]);
        di051.setText(((MainActivity)MainActivity.mContext).data_di[0][4][2]);
        di06.setText(((MainActivity)MainActivity.mContext).data_di[0][5][0]);
        di060.setText(((MainActivity)MainActivity.mContext).data_di[0][5][1]);
        di061.setText(((MainActivity)MainActivity.mContext).data_di[0][5][2]);
        di07.setText(((MainActivity)MainActivity.mContext).data_di[0][6][0]);
        di070.setText(((MainActivity)MainActivity.mContext).data_di[0][6][1]);
        di071.setText(((MainActivity)MainActivity.mContext).data_di[0][6][2]);
        di08.setText(((MainActivity)MainActivity.mContext).data_di[0][7][0]);
        di080.setText(((MainActivity)MainActivity.mContext).data_di[0][7][1]);
        di081.setText(((MainActivity)MainActivity.mContext).data_di[0][7][2]);
        di09.setText(((MainActivity)MainActivity.mContext).data_di[0][8][0]);
        di090.setText(((MainActivity)MainActivity.mContext).data_di[0][8][1]);
        di091.setText(((MainActivity)MainActivity.mContext).data_di[0][8][2]);
        di10.setText(((MainActivity)MainActivity.mContext).data_di[0][9][0]);
        di100.setText(((MainActivity)MainActivity.mContext).data_di[0][9][1]);
        di101.setText(((MainActivity)MainActivity.mContext).data_di[0][9][2]);
        di11.setText(((MainActivity)MainActivity.mContext).data_di[0][10][0]);
        di110.setText(((MainActivity)MainActivity.mContext).data_di[0][10][1]);
        di111.setText(((MainActivity)MainActivity.mContext).data_di[0][10][2]);
        di12.setText(((MainActivity)MainActivity.mContext).data_di[0][11][0]);
        di120.setText(((MainActivity)MainActivity.mContext).data_di[0][11][1]);
        di121.setText(((MainActivity)MainActivity.mContext).data_di[0][11][2]);
        di13.setText(((MainActivity)MainActivity.mContext).data_di[0][12][0]);
        di130.setText(((MainActivity)MainActivity.mContext).data_di[0][12][1]);
        di131.setText(((MainActivity)MainActivity.mContext).data_di[0][12][2]);
        di14.setText(((MainActivity)MainActivity.mContext).data_di[0][13][0]);
        di140.setText(((MainActivity)MainActivity.mContext).data_di[0][13][1]);
        di141.setText(((MainActivity)MainActivity.mContext).data_di[0][13][2]);
        di15.setText(((MainActivity)MainActivity.mContext).data_di[0][14][0]);
        di150.setText(((MainActivity)MainActivity.mContext).data_di[0][14][1]);
        di151.setText(((MainActivity)MainActivity.mContext).data_di[0][14][2]);
        di16.setText(((MainActivity)MainActivity.mContext).data_di[0][15][0]);
        di160.setText(((MainActivity)MainActivity.mContext).data_di[0][15][1]);
        di161.setText(((MainActivity)MainActivity.mContext).data_di[0][15][2]);
        di17.setText(((MainActivity)MainActivity.mContext).data_di[0][16][0]);
        di170.setText(((MainActivity)MainActivity.mContext).data_di[0][16][1]);
        di171.setText(((MainActivity)MainActivity.mContext).data_di[0][16][2]);
        di18.setText(((MainActivity)MainActivity.mContext).data_di[0][17][0]);
        di180.setText(((MainActivity)MainActivity.mContext).data_di[0][17][1]);
        di181.setText(((MainActivity)MainActivity.mContext).data_di[0][17][2]);
        di19.setText(((MainActivity)MainActivity.mContext).data_di[0][18][0]);
        di190.setText(((MainActivity)MainActivity.mContext).data_di[0][18][1]);
        di191.setText(((MainActivity)MainActivity.mContext).data_di[0][18][2]);
        di20.setText(((MainActivity)MainActivity.mContext).data_di[0][19][0]);
        di200.setText(((MainActivity)MainActivity.mContext).data_di[0][19][1]);
        di201.setText(((MainActivity)MainActivity.mContext).data_di[0][19][2]);
        di21.setText(((MainActivity)MainActivity.mContext).data_di[0][20][0]);
        di210.setText(((MainActivity)MainActivity.mContext).data_di[0][20][1]);
        di211.setText(((MainActivity)MainActivity.mContext).data_di[0][20][2]);
        di22.setText(((MainActivity)MainActivity.mContext).data_di[0][21][0]);
        di220.setText(((MainActivity)MainActivity.mContext).data_di[0][21][1]);
        di221.setText(((MainActivity)MainActivity.mContext).data_di[0][21][2]);
        di23.setText(((MainActivity)MainActivity.mContext).data_di[0][22][0]);
        di230.setText(((MainActivity)MainActivity.mContext).data_di[0][22][1]);
        di231.setText(((MainActivity)MainActivity.mContext).data_di[0][22][2]);
        di24.setText(((MainActivity)MainActivity.mContext).data_di[0][23][0]);
        di240.setText(((MainActivity)MainActivity.mContext).data_di[0][23][1]);
        di241.setText(((MainActivity)MainActivity.mContext).data_di[0][23][2]);


        // At this point index still holds its field default of 0, so this block reads slot 0. The
        // toast branch runs only if index is negative when onCreate reaches this line.
        if (index > -1) {
            // Local alias of MainActivity's array, not a copy, so these reads see the same strings
            // as the full expressions above.
            String[][][] data_di = ((MainActivity) MainActivity.mContext).data_di;
            di01.setText(data_di[index][0][0]);
            di010.setText(data_di[index][0][1]);
            di011.setText(data_di[index][0][2]);
            di02.setText(data_di[index][1][0]);
            di020.setText(data_di[index][1][1]);
            di021.setText(data_di[index][1][2]);
            di03.setText(data_di[index][2][0]);
            di030.setText(data_di[index][2][1]);
            di031.setText(data_di[index][2][2]);
            di04.setText(data_di[index][3][0]);
            di040.setText(data_di[index][3][1]);
            di041.setText(data_di[index][3][2]);
            di05.setText(data_di[index][4][0]);
            di050.setText(data_di[index][4][1]);
            di051.setText(data_di[index][4][2]);
            di06.setText(data_di[index][5][0]);
            di060.setText(data_di[index][5][1]);
            di061.setText(data_di[index][5][2]);
            di07.setText(data_di[index][6][0]);
            di070.setText(data_di[index][6][1]);
            di071.setText(data_di[index][6][2]);
            di08.setText(data_di[index][7][0]);
            di080.setText(data_di[index][7][1]);
            di081.setText(data_di[index][7][2]);
            di09.setText(data_di[index][8][0]);
            di090.setText(data_di[index][8][1]);
            di091.setText(data_di[index][8][2]);
            di10.setText(data_di[index][9][0]);
            di100.setText(data_di[index][9][1]);
            di101.setText(data_di[index][9][2]);
            di11.setText(data_di[index][10][0]);
            di110.setText(data_di[index][10][1]);
            di111.setText(data_di[index][10][2]);
            di12.setText(data_di[index][11][0]);
            di120.setText(data_di[index][11][1]);
            di121.setText(data_di[index][11][2]);
            di13.setText(data_di[index][12][0]);
            di130.setText(data_di[index][12][1]);
            di131.setText(data_di[index][12][2]);
            di14.setText(data_di[index][13][0]);
            di140.setText(data_di[index][13][1]);
            di141.setText(data_di[index][13][2]);
            di15.setText(data_di[index][14][0]);
            di150.setText(data_di[index][14][1]);
            di151.setText(data_di[index][14][2]);
            di16.setText(data_di[index][15][0]);
            di160.setText(data_di[index][15][1]);
            di161.setText(data_di[index][15][2]);
            di17.setText(data_di[index][16][0]);
            di170.setText(data_di[index][16][1]);
            di171.setText(data_di[index][16][2]);
            di18.setText(data_di[index][17][0]);
            di180.setText(data_di[index][17][1]);
            di181.setText(data_di[index][17][2]);
            di19.setText(data_di[index][18][0]);
            di190.setText(data_di[index][18][1]);
            di191.setText(data_di[index][18][2]);
            di20.setText(data_di[index][19][0]);
            di200.setText(data_di[index][19][1]);
            di201.setText(data_di[index][19][2]);
            di21.setText(data_di[index][20][0]);
            di210.setText(data_di[index][20][1]);
            di211.setText(data_di[index][20][2]);
            di22.setText(data_di[index][21][0]);
            di220.setText(data_di[index][21][1]);
            di221.setText(data_di[index][21][2]);
            di23.setText(data_di[index][22][0]);
            di230.setText(data_di[index][22][1]);
            di231.setText(data_di[index][22][2]);
            di24.setText(data_di[index][23][0]);
            di240.setText(data_di[index][23][1]);
            di241.setText(data_di[index][23][2]);
        } else
            Toast.makeText(getApplicationContext(), "저장된 값이 없습니다.", Toast.LENGTH_SHORT).show();


        // Each clear handler sets its row's three inputs to empty strings. Saving that row then
        // stores three empty strings, which the save handler's default-filling loop leaves as they
        // are.
        x01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty strings rather than null, so the later getText().toString() in the save
                // handler returns "" for these inputs.
                di01.setText("");
                di010.setText("");
                di011.setText("");
            }
        });
        x02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di02.setText("");
                di020.setText("");
                di021.setText("");
            }
        });
        x03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di03.setText("");
                di030.setText("");
                di031.setText("");
            }
        });
        x04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di04.setText("");
                di040.setText("");
                di041.setText("");
            }
        });
        x05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di05.setText("");
                di050.setText("");
                di051.setText("");
            }
        });
        x06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di06.setText("");
                di060.setText("");
                di061.setText("");
            }
        });
        x07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di07.setText("");
                di070.setText("");
                di071.setText("");
            }
        });
        x08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di08.setText("");
                di080.setText("");
                di081.setText("");
            }
        });
        x09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di09.setText("");
                di090.setText("");
                di091.setText("");
            }
        });
        x10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di10.setText("");
                di100.setText("");
                di101.setText("");
            }
        });
        x11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di11.setText("");
                di110.setText("");
                di111.setText("");
            }
        });
        x12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di12.setText("");
                di120.setText("");
                di121.setText("");
            }
        });
        x13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di13.setText("");
                di130.setText("");
                di131.setText("");
            }
        });
        x14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di14.setText("");
                di140.setText("");
                di141.setText("");
            }
        });
        x15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di15.setText("");
                di150.setText("");
                di151.setText("");
            }
        });
        x16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di16.setText("");
                di160.setText("");
                di161.setText("");
            }
        });
        x17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di17.setText("");
                di170.setText("");
                di171.setText("");
            }
        });
        x18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di18.setText("");
                di180.setText("");
                di181.setText("");
            }
        });
        x19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di19.setText("");
                di190.setText("");
                di191.setText("");
            }
        });
        x20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di20.setText("");
                di200.setText("");
                di201.setText("");
            }
        });
        x21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di21.setText("");
                di210.setText("");
                di211.setText("");
            }
        });
        x22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di22.setText("");
                di220.setText("");
                di221.setText("");
            }
        });
        x23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di23.setText("");
                di230.setText("");
                di231.setText("");
            }
        });
        // Last of the 24 icon handlers. A new row needs its own ImageView and three EditTexts, and
        // matching lines in this block, in both onCreate fill blocks, in the listener fill and in
        // the save copy.
        x24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                di24.setText("");
                di240.setText("");
                di241.setText("");
            }
        });


        // The save handler copies all 72 inputs into data_di[index], using the same row and column
        // mapping as the fills, and only then runs the default-filling loop. The copy must come
        // first because the loop reads the values just written.
        DI_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) MainActivity.mContext).data_di[index][0][0] = di01.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][0][1] = di010.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][0][2] = di011.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][1][0] = di02.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][1][1] = di020.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][1][2] = di021.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][2][0] = di03.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][2][1] = di030.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][2][2] = di031.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][3][0] = di04.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][3][1] = di040.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][3][2] = di041.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][4][0] = di05.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][4][1] = di050.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][4][2] = di051.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][5][0] = di06.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][5][1] = di060.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][5][2] = di061.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][6][0] = di07.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][6][1] = di070.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][6][2] = di071.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][7][0] = di08.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][7][1] = di080.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][7][2] = di081.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][8][0] = di09.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][8][1] = di090.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][8][2] = di091.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][9][0]= di10.getText().toString();;
                ((MainActivity) MainActivity.mContext).data_di[index][9][1] = di100.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][9][2] = di101.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][10][0] = di11.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][10][1] = di110.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][10][2] = di111.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][11][0]= di12.getText().toString();;
                ((MainActivity) MainActivity.mContext).data_di[index][11][1] = di120.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][11][2] = di121.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][12][0]= di13.getText().toString();;
                ((MainActivity) MainActivity.mContext).data_di[index][12][1] = di130.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][12][2] = di131.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][13][0]= di14.getText().toString();;
                ((MainActivity) MainActivity.mContext).data_di[index][13][1] = di140.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][13][2] = di141.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][14][0]= di15.getText().toString();;
                ((MainActivity) MainActivity.mContext).data_di[index][14][1] = di150.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][14][2] = di151.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][15][0]= di16.getText().toString();;
                ((MainActivity) MainActivity.mContext).data_di[index][15][1] = di160.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][15][2] = di161.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][16][0]= di17.getText().toString();;
                ((MainActivity) MainActivity.mContext).data_di[index][16][1] = di170.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][16][2] = di171.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][17][0]= di18.getText().toString();;
                ((MainActivity) MainActivity.mContext).data_di[index][17][1] = di180.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][17][2] = di181.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][18][0]= di19.getText().toString();;
                ((MainActivity) MainActivity.mContext).data_di[index][18][1] = di190.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][18][2] = di191.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][19][0] = di20.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][19][1] = di200.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][19][2] = di201.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][20][0]= di21.getText().toString();;
                ((MainActivity) MainActivity.mContext).data_di[index][20][1] = di210.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][20][2] = di211.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][21][0]= di22.getText().toString();;
                ((MainActivity) MainActivity.mContext).data_di[index][21][1] = di220.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][21][2] = di221.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][22][0]= di23.getText().toString();;
                ((MainActivity) MainActivity.mContext).data_di[index][22][1] = di230.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][22][2] = di231.getText().toString();

                ((MainActivity) MainActivity.mContext).data_di[index][23][0]= di24.getText().toString();;
                ((MainActivity) MainActivity.mContext).data_di[index][23][1] = di240.getText().toString();
                ((MainActivity) MainActivity.mContext).data_di[index][23][2] = di241.getText().toString();

                // 이름이 비어 있는 접점에 기본 이름과 기본 on/off 문구 채우기
                String[][][] data_di = ((MainActivity) MainActivity.mContext).data_di;
                // Walks every row of data_di[index], taking its length from the array rather than
                // the fixed 24 the form uses. Each row is handled on its own, and a row with a
                // non-blank name is left as typed.
                for(int i=0; i<data_di[index].length; i++){
                    // A name of exactly one space resets the whole row: the name becomes the fixed
                    // label plus the 1-based row number, column 1 becomes "off" and column 2
                    // becomes "on". Typed values in columns 1 and 2 are overwritten, so array row
                    // 4 becomes label+"5", "off", "on".
                    if(data_di[index][i][0].equals(" ")){
                        ((MainActivity)MainActivity.mContext).data_di[index][i][0] = "접점" + String.valueOf(i + 1);
                        ((MainActivity)MainActivity.mContext).data_di[index][i][1] = "off";
                        ((MainActivity)MainActivity.mContext).data_di[index][i][2] = "on";
                    }
                    else if(data_di[index][i][0].equals("")){
                        // An empty name with both other columns empty leaves the row as three
                        // empty strings. If either column has text, the row gets the default name.
                        if((!data_di[index][i][1].equals("")) || (!data_di[index][i][2].equals(""))) {
                            ((MainActivity) MainActivity.mContext).data_di[index][i][0] = "접점" + String.valueOf(i + 1);
                            // Reads through the local alias, so it sees the saved column 1 text,
                            // not the name set just above. Since one column is known to be
                            // non-empty, at most one needs a default: "", "", "closed" in array
                            // row 2 becomes label+"3", "off", "closed".
                            if((data_di[index][i][1].equals(""))){
                                ((MainActivity) MainActivity.mContext).data_di[index][i][1] = "off";
                            }
                            else if ((data_di[index][i][2].equals(""))){
                                ((MainActivity) MainActivity.mContext).data_di[index][i][2] = "on";
                            }
                        }
                    }
                }
                ((MainActivity)MainActivity.mContext).writeData();
                // writeData has already run on the updated array. finish marks this screen to
                // close but does not stop the rest of the handler, so the intent below is still
                // started.
                finish();
                // Opens Setting4 after every save, whatever modem was edited.
                Intent intent = new Intent(getApplicationContext(), Setting4.class);
                // NO_HISTORY keeps this Setting4 instance off the back stack once the user leaves
                // it. SINGLE_TOP reuses a Setting4 already at the top instead of creating a second
                // one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }
}
