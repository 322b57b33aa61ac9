/*
 * Lets the user edit, for one selected modem at a time, a table of 32 two-column text rows kept in
 * MainActivity's shared data_an array, then saves the table through MainActivity.writeData.
 * onCreate builds the spinner from MainActivity.modem_list, a comma-separated list of 1-based
 * numbers that pick each label from mo_s, or from mo_v when the mo_s label is empty. Selecting an
 * item stores that modem's 0-based number in the field index and copies data_an[index] into the
 * sna and smu fields, row by row. Each x image clears its own row on screen only. The save button
 * copies all 64 fields back into data_an[index], names unnamed rows, writes, and reopens Setting4,
 * so every bit of state goes through the static mContext, which must be the running MainActivity.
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

import static com.example.hs_app.MainActivity.mContext;

/**
 * Keeps every widget in a field so the anonymous spinner listener, the 32 clear handlers and the
 * save handler, all created in onCreate, reach the same views. The selection state they share is
 * the field index.
 */
public class Setting4_data extends AppCompatActivity {

    /**
     * Column 0 of each row: sna01 to sna32 show data_an[index][0][0] to data_an[index][31][0], so
     * the number in the name is one more than the array row, e.g. sna07 maps to
     * data_an[index][6][0].
     */
    EditText sna01, sna02, sna03, sna04, sna05, sna06, sna07, sna08, sna09, sna10, sna11, sna12, sna13, sna14, sna15, sna16, sna17, sna18, sna19, sna20, sna21, sna22, sna23, sna24, sna25, sna26, sna27, sna28, sna29, sna30, sna31, sna32;
    /**
     * Column 1 of each row, paired by number with the sna fields: smu07 maps to
     * data_an[index][6][1]. The save loop treats a row with text here and an empty sna partner as
     * needing a generated name.
     */
    EditText smu01, smu02, smu03, smu04, smu05, smu06, smu07, smu08, smu09, smu10, smu11, smu12, smu13, smu14, smu15, smu16, smu17, smu18, smu19, smu20, smu21, smu22, smu23, smu24, smu25, smu26, smu27, smu28, smu29, smu30, smu31, smu32;
    /**
     * Clear buttons, one per row: xNN empties snaNN and smuNN on screen. data_an is not touched
     * until the save button copies the fields back.
     */
    ImageView x01, x02, x03, x04, x05, x06, x07, x08, x09, x10, x11, x12, x13, x14, x15, x16, x17, x18, x19, x20, x21, x22, x23, x24, x25, x26, x27, x28, x29, x30, x31, x32;
    /**
     * 0-based entry of data_an that the fields show and that save writes to. The spinner listener
     * sets it, and before that it holds Java's default 0, so a save with no selection yet writes
     * to entry 0.
     */
    int index;
    /**
     * Text of the last selected spinner item. It is compared with the placeholder string to detect
     * the case where no modem is registered.
     */
    String selected;

    /**
     * Wires the screen in a fixed order: view lookups, spinner contents, spinner listener, a first
     * fill from data entry 0, clear buttons, then the save button. The lookups must come first
     * because the listener, the fill and every handler write straight into these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the AppCompatActivity setup, which has to happen before setContentView.
        super.onCreate(savedInstanceState);

        // The layout must contain every set_sna, set_smu and set_x id looked up below.
        // findViewById returns null for an id that is not in it, and the later setText or
        // setOnClickListener on that field would throw.
        setContentView(R.layout.activity_setting4_data);

        // Declared final so the anonymous listener below can call getItemAtPosition on it.
        final Spinner spinner_info_data = (Spinner) findViewById(R.id.spinner_info_data); //알람정보
        // Only needed here in onCreate; its click handler is attached at the end of this method.
        Button data_val_save = (Button) findViewById(R.id.data_val_save); // 저장 버튼

        // Looks up each row's sna and smu fields together, in row order. The field names and the
        // id names share the same two-digit number.
        sna01 = (EditText) findViewById(R.id.set_sna01);
        smu01 = (EditText) findViewById(R.id.set_smu01);
        sna02 = (EditText) findViewById(R.id.set_sna02);
        smu02 = (EditText) findViewById(R.id.set_smu02);
        sna03 = (EditText) findViewById(R.id.set_sna03);
        smu03 = (EditText) findViewById(R.id.set_smu03);
        sna04 = (EditText) findViewById(R.id.set_sna04);
        smu04 = (EditText) findViewById(R.id.set_smu04);
        sna05 = (EditText) findViewById(R.id.set_sna05);
        smu05 = (EditText) findViewById(R.id.set_smu05);
        sna06 = (EditText) findViewById(R.id.set_sna06);
        smu06 = (EditText) findViewById(R.id.set_smu06);
        sna07 = (EditText) findViewById(R.id.set_sna07);
        smu07 = (EditText) findViewById(R.id.set_smu07);
        sna08 = (EditText) findViewById(R.id.set_sna08);
        smu08 = (EditText) findViewById(R.id.set_smu08);
        sna09 = (EditText) findViewById(R.id.set_sna09);
        smu09 = (EditText) findViewById(R.id.set_smu09);
        sna10 = (EditText) findViewById(R.id.set_sna10);
        smu10 = (EditText) findViewById(R.id.set_smu10);
        sna11 = (EditText) findViewById(R.id.set_sna11);
        smu11 = (EditText) findViewById(R.id.set_smu11);
        sna12 = (EditText) findViewById(R.id.set_sna12);
        smu12 = (EditText) findViewById(R.id.set_smu12);
        sna13 = (EditText) findViewById(R.id.set_sna13);
        smu13 = (EditText) findViewById(R.id.set_smu13);
        sna14 = (EditText) findViewById(R.id.set_sna14);
        smu14 = (EditText) findViewById(R.id.set_smu14);
        sna15 = (EditText) findViewById(R.id.set_sna15);
        smu15 = (EditText) findViewById(R.id.set_smu15);
        sna16 = (EditText) findViewById(R.id.set_sna16);
        smu16 = (EditText) findViewById(R.id.set_smu16);
        sna17 = (EditText) findViewById(R.id.set_sna17);
        smu17 = (EditText) findViewById(R.id.set_smu17);
        sna18 = (EditText) findViewById(R.id.set_sna18);
        smu18 = (EditText) findViewById(R.id.set_smu18);
        sna19 = (EditText) findViewById(R.id.set_sna19);
        smu19 = (EditText) findViewById(R.id.set_smu19);
        sna20 = (EditText) findViewById(R.id.set_sna20);
        smu20 = (EditText) findViewById(R.id.set_smu20);
        sna21 = (EditText) findViewById(R.id.set_sna21);
        smu21 = (EditText) findViewById(R.id.set_smu21);
        sna22 = (EditText) findViewById(R.id.set_sna22);
        smu22 = (EditText) findViewById(R.id.set_smu22);
        sna23 = (EditText) findViewById(R.id.set_sna23);
        smu23 = (EditText) findViewById(R.id.set_smu23);
        sna24 = (EditText) findViewById(R.id.set_sna24);
        smu24 = (EditText) findViewById(R.id.set_smu24);
        sna25 = (EditText) findViewById(R.id.set_sna25);
        smu25 = (EditText) findViewById(R.id.set_smu25);
        sna26 = (EditText) findViewById(R.id.set_sna26);
        smu26 = (EditText) findViewById(R.id.set_smu26);
        sna27 = (EditText) findViewById(R.id.set_sna27);
        smu27 = (EditText) findViewById(R.id.set_smu27);
        sna28 = (EditText) findViewById(R.id.set_sna28);
        smu28 = (EditText) findViewById(R.id.set_smu28);
        sna29 = (EditText) findViewById(R.id.set_sna29);
        smu29 = (EditText) findViewById(R.id.set_smu29);
        sna30 = (EditText) findViewById(R.id.set_sna30);
        smu30 = (EditText) findViewById(R.id.set_smu30);
        sna31 = (EditText) findViewById(R.id.set_sna31);
        smu31 = (EditText) findViewById(R.id.set_smu31);
        sna32 = (EditText) findViewById(R.id.set_sna32);
        smu32 = (EditText) findViewById(R.id.set_smu32);

        // The 32 clear images, numbered like the rows they clear.
        x01 = (ImageView) findViewById(R.id.set_x01);
        x02 = (ImageView) findViewById(R.id.set_x02);
        x03 = (ImageView) findViewById(R.id.set_x03);
        x04 = (ImageView) findViewById(R.id.set_x04);
        x05 = (ImageView) findViewById(R.id.set_x05);
        x06 = (ImageView) findViewById(R.id.set_x06);
        x07 = (ImageView) findViewById(R.id.set_x07);
        x08 = (ImageView) findViewById(R.id.set_x08);
        x09 = (ImageView) findViewById(R.id.set_x09);
        x10 = (ImageView) findViewById(R.id.set_x10);
        x11 = (ImageView) findViewById(R.id.set_x11);
        x12 = (ImageView) findViewById(R.id.set_x12);
        x13 = (ImageView) findViewById(R.id.set_x13);
        x14 = (ImageView) findViewById(R.id.set_x14);
        x15 = (ImageView) findViewById(R.id.set_x15);
        x16 = (ImageView) findViewById(R.id.set_x16);
        x17 = (ImageView) findViewById(R.id.set_x17);
        x18 = (ImageView) findViewById(R.id.set_x18);
        x19 = (ImageView) findViewById(R.id.set_x19);
        x20 = (ImageView) findViewById(R.id.set_x20);
        x21 = (ImageView) findViewById(R.id.set_x21);
        x22 = (ImageView) findViewById(R.id.set_x22);
        x23 = (ImageView) findViewById(R.id.set_x23);
        x24 = (ImageView) findViewById(R.id.set_x24);
        x25 = (ImageView) findViewById(R.id.set_x25);
        x26 = (ImageView) findViewById(R.id.set_x26);
        x27 = (ImageView) findViewById(R.id.set_x27);
        x28 = (ImageView) findViewById(R.id.set_x28);
        x29 = (ImageView) findViewById(R.id.set_x29);
        x30 = (ImageView) findViewById(R.id.set_x30);
        x31 = (ImageView) findViewById(R.id.set_x31);
        x32 = (ImageView) findViewById(R.id.set_x32);
        /* 스피너에 모뎀 정보 값 채우기*/
        ArrayList<String> modem_info = new ArrayList<>();

        // modem_list must be non-null. An empty string means no modem is registered and leads to
        // the single placeholder item.
        if (!((MainActivity) mContext).modem_list.equals("")) {
            // Splits into number tokens, e.g. "3,1" gives {"3", "1"}. Each token must be a decimal
            // integer from 1 up to the length of mo_s and mo_v, or Integer.valueOf or the array
            // access throws.
            String[] modem_list = ((MainActivity) mContext).modem_list.split(",");

            // Adds one spinner label per token, in token order.
            for (int i = 0; i < modem_list.length; i++) {
                // Tokens are 1-based, so 1 is subtracted. Tracing "3,1": position 0 reads mo_s[2]
                // and position 1 reads mo_s[0].
                String str = ((MainActivity) mContext).mo_s[Integer.valueOf(modem_list[i]) - 1];
                // An empty mo_s label falls back to mo_v at the same position, so the spinner
                // shows blank text only when both are empty.
                if (str.isEmpty()) {
                    // i always equals the current list size here because one label is added per
                    // pass, so add(i, ...) simply appends.
                    modem_info.add(i, ((MainActivity) mContext).mo_v[Integer.valueOf(modem_list[i]) - 1]);
                } else modem_info.add(i, str);
            }
        } else {
            // The only item when nothing is registered. onItemSelected compares against this exact
            // string, so the two copies must stay identical.
            modem_info.add("모바일 알람 정보 없음");
        }
        // Spinner positions follow the order of modem_list, not the order of mo_v. That is why
        // onItemSelected takes the data index from the modem_list token at the position.
        ArrayAdapter<String> d_adapter = new ArrayAdapter<>(Setting4_data.this, android.R.layout.simple_spinner_item, modem_info);
        // Uses the platform's stock dropdown row layout for the open list.
        d_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter makes position 0 the selection. The listener is attached before the first
        // layout pass, and Android reports the initial selection to it then, so the first modem's
        // data still gets loaded through onItemSelected.
        spinner_info_data.setAdapter(d_adapter);

        /* 모뎀 항목 선택 시 인덱스 저장과 동시에 EditText에 데이터 뿌려주기*/
        spinner_info_data.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Called for the initial selection and for each change. It sets index first and then
            // reloads all 64 fields from data_an, replacing any unsaved edits shown on screen.
            @Override  //각각의 스핀너 항목 클릭 시 호출됨
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Appending an empty string turns the item object into its display text for the
                // placeholder comparison.
                selected = spinner_info_data.getItemAtPosition(position) + "";
                // Debug log under the tag "son", as used across this screen.
                Log.d("son", selected + "이 선택되었습니다.");
                // Stays 0 when the placeholder is selected. Then entry 0 is loaded, and saving
                // writes into entry 0.
                int selected_index = 0;
                // This matches only when modem_list was empty and the spinner holds nothing but
                // the placeholder.
                if (selected.equals("모바일 알람 정보 없음")) {
                    // Points the user to a different settings menu to register a modem. The
                    // selection still goes on with selected_index 0.
                    Toast.makeText(getApplicationContext(), "조회번호 설정 메뉴에서 모뎀을 등록해 주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // The position, not the display text, so two modems with the same text
                    // stay apart.
                    selected_index = Integer.valueOf(((MainActivity) mContext).modem_list.split(",")[position]) - 1;
                }
                // Logs the index that the fill and any later save will use.
                Log.d("son", "selected_index: " + selected_index);
                // Stored before the fill, so index follows the selection even when the fill below
                // is skipped.
                index = selected_index;
                // selected_index is negative only for a token of "0" or less, giving -1 or below.
                // Then the fields keep whatever they showed before.
                if (selected_index > -1) {
                    // Row r of the entry goes into the fields numbered r + 1, so
                    // data_an[selected_index] needs at least 32 rows of at least 2 columns.
                    // Example: selecting the item for token "3" loads data_an[2][0][0] into sna01
                    // and data_an[2][31][1] into smu32.
                    sna01.setText(((MainActivity) mContext).data_an[selected_index][0][0]);
                    smu01.setText(((MainActivity) mContext).data_an[selected_index][0][1]);
                    sna02.setText(((MainActivity) mContext).data_an[selected_index][1][0]);
                    smu02.setText(((MainActivity) mContext).data_an[selected_index][1][1]);
                    sna03.setText(((MainActivity) mContext).data_an[selected_index][2][0]);
                    smu03.setText(((MainActivity) mContext).data_an[selected_index][2][1]);
                    sna04.setText(((MainActivity) mContext).data_an[selected_index][3][0]);
                    smu04.setText(((MainActivity) mContext).data_an[selected_index][3][1]);
                    sna05.setText(((MainActivity) mContext).data_an[selected_index][4][0]);
                    smu05.setText(((MainActivity) mContext).data_an[selected_index][4][1]);
                    sna06.setText(((MainActivity) mContext).data_an[selected_index][5][0]);
                    smu06.setText(((MainActivity) mContext).data_an[selected_index][5][1]);
                    sna07.setText(((MainActivity) mContext).data_an[selected_index][6][0]);
                    smu07.setText(((MainActivity) mContext).data_an[selected_index][6][1]);
                    sna08.setText(((MainActivity) mContext).data_an[selected_index][7][0]);
                    smu08.setText(((MainActivity) mContext).data_an[selected_index][7][1]);
                    sna09.setText(((MainActivity) mContext).data_an[selected_index][8][0]);
                    smu09.setText(((MainActivity) mContext).data_an[selected_index][8][1]);
                    sna10.setText(((MainActivity) mContext).data_an[selected_index][9][0]);
                    smu10.setText(((MainActivity) mContext).data_an[selected_index][9][1]);
                    sna11.setText(((MainActivity) mContext).data_an[selected_index][10][0]);
                    smu11.setText(((MainActivity) mContext).data_an[selected_index][10][1]);
                    sna12.setText(((MainActivity) mContext).data_an[selected_index][11][0]);
                    smu12.setText(((MainActivity) mContext).data_an[selected_index][11][1]);
                    sna13.setText(((MainActivity) mContext).data_an[selected_index][12][0]);
                    smu13.setText(((MainActivity) mContext).data_an[selected_index][12][1]);
                    sna14.setText(((MainActivity) mContext).data_an[selected_index][13][0]);
                    smu14.setText(((MainActivity) mContext).data_an[selected_index][13][1]);
                    sna15.setText(((MainActivity) mContext).data_an[selected_index][14][0]);
                    smu15.setText(((MainActivity) mContext).data_an[selected_index][14][1]);
                    sna16.setText(((MainActivity) mContext).data_an[selected_index][15][0]);
                    smu16.setText(((MainActivity) mContext).data_an[selected_index][15][1]);
                    sna17.setText(((MainActivity) mContext).data_an[selected_index][16][0]);
                    smu17.setText(((MainActivity) mContext).data_an[selected_index][16][1]);
                    sna18.setText(((MainActivity) mContext).data_an[selected_index][17][0]);
                    smu18.setText(((MainActivity) mContext).data_an[selected_index][17][1]);
                    sna19.setText(((MainActivity) mContext).data_an[selected_index][18][0]);
                    smu19.setText(((MainActivity) mContext).data_an[selected_index][18][1]);
                    sna20.setText(((MainActivity) mContext).data_an[selected_index][19][0]);
                    smu20.setText(((MainActivity) mContext).data_an[selected_index][19][1]);
                    sna21.setText(((MainActivity) mContext).data_an[selected_index][20][0]);
                    smu21.setText(((MainActivity) mContext).data_an[selected_index][20][1]);
                    sna22.setText(((MainActivity) mContext).data_an[selected_index][21][0]);
                    smu22.setText(((MainActivity) mContext).data_an[selected_index][21][1]);
                    sna23.setText(((MainActivity) mContext).data_an[selected_index][22][0]);
                    smu23.setText(((MainActivity) mContext).data_an[selected_index][22][1]);
                    sna24.setText(((MainActivity) mContext).data_an[selected_index][23][0]);
                    smu24.setText(((MainActivity) mContext).data_an[selected_index][23][1]);
                    sna25.setText(((MainActivity) mContext).data_an[selected_index][24][0]);
                    smu25.setText(((MainActivity) mContext).data_an[selected_index][24][1]);
                    sna26.setText(((MainActivity) mContext).data_an[selected_index][25][0]);
                    smu26.setText(((MainActivity) mContext).data_an[selected_index][25][1]);
                    sna27.setText(((MainActivity) mContext).data_an[selected_index][26][0]);
                    smu27.setText(((MainActivity) mContext).data_an[selected_index][26][1]);
                    sna28.setText(((MainActivity) mContext).data_an[selected_index][27][0]);
                    smu28.setText(((MainActivity) mContext).data_an[selected_index][27][1]);
                    sna29.setText(((MainActivity) mContext).data_an[selected_index][28][0]);
                    smu29.setText(((MainActivity) mContext).data_an[selected_index][28][1]);
                    sna30.setText(((MainActivity) mContext).data_an[selected_index][29][0]);
                    smu30.setText(((MainActivity) mContext).data_an[selected_index][29][1]);
                    sna31.setText(((MainActivity) mContext).data_an[selected_index][30][0]);
                    smu31.setText(((MainActivity) mContext).data_an[selected_index][30][1]);
                    sna32.setText(((MainActivity) mContext).data_an[selected_index][31][0]);
                    smu32.setText(((MainActivity) mContext).data_an[selected_index][31][1]);
                }
            }

            // Nothing is reloaded here. index keeps the last selected value, so a save still
            // targets that entry.
            @Override   // 아무것도 선택되지 않았을 때 호출 됨
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /* 처음 진입 시 첫 번째 모뎀 값으로 초기화 */
        sna01.setText(((MainActivity) mContext).data_an[0][0][0]);
        // Together with the sna01 line above, this block fills the fields from entry 0 straight
        // away, before any selection callback. The screen shows the first data entry even when
        // modem_list starts with another number, until the listener replaces it with the entry for
        // the selected item.
        smu01.setText(((MainActivity) mContext).data_an[0][0][1]);
        sna02.setText(((MainActivity) mContext).data_an[0][1][0]);
        smu02.setText(((MainActivity) mContext).data_an[0][1][1]);
        sna03.setText(((MainActivity) mContext).data_an[0][2][0]);
        smu03.setText(((MainActivity) mContext).data_an[0][2][1]);
        sna04.setText(((MainActivity) mContext).data_an[0][3][0]);
        smu04.setText(((MainActivity) mContext).data_an[0][3][1]);
        sna05.setText(((MainActivity) mContext).data_an[0][4][0]);
        smu05.setText(((MainActivity) mContext).data_an[0][4][1]);
        sna06.setText(((MainActivity) mContext).data_an[0][5][0]);
        smu06.setText(((MainActivity) mContext).data_an[0][5][1]);
        sna07.setText(((MainActivity) mContext).data_an[0][6][0]);
        smu07.setText(((MainActivity) mContext).data_an[0][6][1]);
        sna08.setText(((MainActivity) mContext).data_an[0][7][0]);
        smu08.setText(((MainActivity) mContext).data_an[0][7][1]);
        sna09.setText(((MainActivity) mContext).data_an[0][8][0]);
        smu09.setText(((MainActivity) mContext).data_an[0][8][1]);
        sna10.setText(((MainActivity) mContext).data_an[0][9][0]);
        smu10.setText(((MainActivity) mContext).data_an[0][9][1]);
        sna11.setText(((MainActivity) mContext).data_an[0][10][0]);
        smu11.setText(((MainActivity) mContext).data_an[0][10][1]);
        sna12.setText(((MainActivity) mContext).data_an[0][11][0]);
        smu12.setText(((MainActivity) mContext).data_an[0][11][1]);
        sna13.setText(((MainActivity) mContext).data_an[0][12][0]);
        smu13.setText(((MainActivity) mContext).data_an[0][12][1]);
        sna14.setText(((MainActivity) mContext).data_an[0][13][0]);
        smu14.setText(((MainActivity) mContext).data_an[0][13][1]);
        sna15.setText(((MainActivity) mContext).data_an[0][14][0]);
        smu15.setText(((MainActivity) mContext).data_an[0][14][1]);
        sna16.setText(((MainActivity) mContext).data_an[0][15][0]);
        smu16.setText(((MainActivity) mContext).data_an[0][15][1]);
        sna17.setText(((MainActivity) mContext).data_an[0][16][0]);
        smu17.setText(((MainActivity) mContext).data_an[0][16][1]);
        sna18.setText(((MainActivity) mContext).data_an[0][17][0]);
        smu18.setText(((MainActivity) mContext).data_an[0][17][1]);
        sna19.setText(((MainActivity) mContext).data_an[0][18][0]);
        smu19.setText(((MainActivity) mContext).data_an[0][18][1]);
        sna20.setText(((MainActivity) mContext).data_an[0][19][0]);
        smu20.setText(((MainActivity) mContext).data_an[0][19][1]);
        sna21.setText(((MainActivity) mContext).data_an[0][20][0]);
        smu21.setText(((MainActivity) mContext).data_an[0][20][1]);
        sna22.setText(((MainActivity) mContext).data_an[0][21][0]);
        smu22.setText(((MainActivity) mContext).data_an[0][21][1]);
        sna23.setText(((MainActivity) mContext).data_an[0][22][0]);
        smu23.setText(((MainActivity) mContext).data_an[0][22][1]);
        sna24.setText(((MainActivity) mContext).data_an[0][23][0]);
        smu24.setText(((MainActivity) mContext).data_an[0][23][1]);
        sna25.setText(((MainActivity) mContext).data_an[0][24][0]);
        smu25.setText(((MainActivity) mContext).data_an[0][24][1]);
        sna26.setText(((MainActivity) mContext).data_an[0][25][0]);
        smu26.setText(((MainActivity) mContext).data_an[0][25][1]);
        sna27.setText(((MainActivity) mContext).data_an[0][26][0]);
        smu27.setText(((MainActivity) mContext).data_an[0][26][1]);
        sna28.setText(((MainActivity) mContext).data_an[0][27][0]);
        smu28.setText(((MainActivity) mContext).data_an[0][27][1]);
        sna29.setText(((MainActivity) mContext).data_an[0][28][0]);
        smu29.setText(((MainActivity) mContext).data_an[0][28][1]);
        sna30.setText(((MainActivity) mContext).data_an[0][29][0]);
        smu30.setText(((MainActivity) mContext).data_an[0][29][1]);
        sna31.setText(((MainActivity) mContext).data_an[0][30][0]);
        smu31.setText(((MainActivity) mContext).data_an[0][30][1]);
        sna32.setText(((MainActivity) mContext).data_an[0][31][0]);
        smu32.setText(((MainActivity) mContext).data_an[0][31][1]);
        // index is read as it stands at this point in onCreate. On a fresh activity that is the
        // default 0, so this block repeats the entry-0 fill, and the else branch is reached only
        // when index is negative.
        if (index > -1) {  //위의 초기값 선언 후 바로 보여지기 위함
            // Same row mapping as the listener: array row r goes to the fields numbered r + 1,
            // column 0 to sna and column 1 to smu.
            sna01.setText(((MainActivity) mContext).data_an[index][0][0]);
            smu01.setText(((MainActivity) mContext).data_an[index][0][1]);
            sna02.setText(((MainActivity) mContext).data_an[index][1][0]);
            smu02.setText(((MainActivity) mContext).data_an[index][1][1]);
            sna03.setText(((MainActivity) mContext).data_an[index][2][0]);
            smu03.setText(((MainActivity) mContext).data_an[index][2][1]);
            sna04.setText(((MainActivity) mContext).data_an[index][3][0]);
            smu04.setText(((MainActivity) mContext).data_an[index][3][1]);
            sna05.setText(((MainActivity) mContext).data_an[index][4][0]);
            smu05.setText(((MainActivity) mContext).data_an[index][4][1]);
            sna06.setText(((MainActivity) mContext).data_an[index][5][0]);
            smu06.setText(((MainActivity) mContext).data_an[index][5][1]);
            sna07.setText(((MainActivity) mContext).data_an[index][6][0]);
            smu07.setText(((MainActivity) mContext).data_an[index][6][1]);
            sna08.setText(((MainActivity) mContext).data_an[index][7][0]);
            smu08.setText(((MainActivity) mContext).data_an[index][7][1]);
            sna09.setText(((MainActivity) mContext).data_an[index][8][0]);
            smu09.setText(((MainActivity) mContext).data_an[index][8][1]);
            sna10.setText(((MainActivity) mContext).data_an[index][9][0]);
            smu10.setText(((MainActivity) mContext).data_an[index][9][1]);
            sna11.setText(((MainActivity) mContext).data_an[index][10][0]);
            smu11.setText(((MainActivity) mContext).data_an[index][10][1]);
            sna12.setText(((MainActivity) mContext).data_an[index][11][0]);
            smu12.setText(((MainActivity) mContext).data_an[index][11][1]);
            sna13.setText(((MainActivity) mContext).data_an[index][12][0]);
            smu13.setText(((MainActivity) mContext).data_an[index][12][1]);
            sna14.setText(((MainActivity) mContext).data_an[index][13][0]);
            smu14.setText(((MainActivity) mContext).data_an[index][13][1]);
            sna15.setText(((MainActivity) mContext).data_an[index][14][0]);
            smu15.setText(((MainActivity) mContext).data_an[index][14][1]);
            sna16.setText(((MainActivity) mContext).data_an[index][15][0]);
            smu16.setText(((MainActivity) mContext).data_an[index][15][1]);
            sna17.setText(((MainActivity) mContext).data_an[index][16][0]);
            smu17.setText(((MainActivity) mContext).data_an[index][16][1]);
            sna18.setText(((MainActivity) mContext).data_an[index][17][0]);
            smu18.setText(((MainActivity) mContext).data_an[index][17][1]);
            sna19.setText(((MainActivity) mContext).data_an[index][18][0]);
            smu19.setText(((MainActivity) mContext).data_an[index][18][1]);
            sna20.setText(((MainActivity) mContext).data_an[index][19][0]);
            smu20.setText(((MainActivity) mContext).data_an[index][19][1]);
            sna21.setText(((MainActivity) mContext).data_an[index][20][0]);
            smu21.setText(((MainActivity) mContext).data_an[index][20][1]);
            sna22.setText(((MainActivity) mContext).data_an[index][21][0]);
            smu22.setText(((MainActivity) mContext).data_an[index][21][1]);
            sna23.setText(((MainActivity) mContext).data_an[index][22][0]);
            smu23.setText(((MainActivity) mContext).data_an[index][22][1]);
            sna24.setText(((MainActivity) mContext).data_an[index][23][0]);
            smu24.setText(((MainActivity) mContext).data_an[index][23][1]);
            sna25.setText(((MainActivity) mContext).data_an[index][24][0]);
            smu25.setText(((MainActivity) mContext).data_an[index][24][1]);
            sna26.setText(((MainActivity) mContext).data_an[index][25][0]);
            smu26.setText(((MainActivity) mContext).data_an[index][25][1]);
            sna27.setText(((MainActivity) mContext).data_an[index][26][0]);
            smu27.setText(((MainActivity) mContext).data_an[index][26][1]);
            sna28.setText(((MainActivity) mContext).data_an[index][27][0]);
            smu28.setText(((MainActivity) mContext).data_an[index][27][1]);
            sna29.setText(((MainActivity) mContext).data_an[index][28][0]);
            smu29.setText(((MainActivity) mContext).data_an[index][28][1]);
            sna30.setText(((MainActivity) mContext).data_an[index][29][0]);
            smu30.setText(((MainActivity) mContext).data_an[index][29][1]);
            sna31.setText(((MainActivity) mContext).data_an[index][30][0]);
            smu31.setText(((MainActivity) mContext).data_an[index][30][1]);
            sna32.setText(((MainActivity) mContext).data_an[index][31][0]);
            smu32.setText(((MainActivity) mContext).data_an[index][31][1]);
        } else {
            // Says there are no saved values. The fields keep the entry-0 text written just above.
            Toast.makeText(getApplicationContext(), "저장된 값이 없습니다.", Toast.LENGTH_SHORT).show();
        }


        // Clears row 1 on screen only. If the user leaves without saving, data_an[index][0] keeps
        // its old values. After a save the row stays empty, because the naming loop skips rows
        // whose column 1 is empty.
        x01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna01.setText("");
                smu01.setText("");
            }

        });
        /* x02를 누를 시 sna02와 smu02를 지움*/
        x02.setOnClickListener(new View.OnClickListener() {
            // Every handler names its fields by hand, so the xNN to snaNN and smuNN pairing is set
            // only by these lines. A mismatch here would clear a different row than the one
            // tapped.
            public void onClick(View v) {
                sna02.setText("");
                smu02.setText("");
            }
        });
        // Row 3, which the save copies to data_an[index][2].
        x03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna03.setText("");
                smu03.setText("");
            }
        });
        // Row 4, saved to data_an[index][3].
        x04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna04.setText("");
                smu04.setText("");
            }
        });
        // Row 5, saved to data_an[index][4]. If only smu05 is refilled before saving, the loop
        // names the row "값5".
        x05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna05.setText("");
                smu05.setText("");
            }
        });
        // Row 6, saved to data_an[index][5].
        x06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna06.setText("");
                smu06.setText("");
            }
        });
        // Row 7, saved to data_an[index][6].
        x07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna07.setText("");
                smu07.setText("");
            }
        });
        // Row 8, saved to data_an[index][7].
        x08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna08.setText("");
                smu08.setText("");
            }
        });

        // Row 9, saved to data_an[index][8].
        x09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna09.setText("");
                smu09.setText("");
            }
        });

        // Row 10, saved to data_an[index][9].
        x10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna10.setText("");
                smu10.setText("");
            }
        });

        // Row 11, saved to data_an[index][10].
        x11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna11.setText("");
                smu11.setText("");
            }
        });

        // Row 12, saved to data_an[index][11].
        x12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna12.setText("");
                smu12.setText("");
            }
        });

        // Row 13, saved to data_an[index][12].
        x13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna13.setText("");
                smu13.setText("");
            }
        });

        // Row 14, saved to data_an[index][13].
        x14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna14.setText("");
                smu14.setText("");
            }
        });
        // Row 15, saved to data_an[index][14].
        x15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna15.setText("");
                smu15.setText("");
            }
        });
        // Row 16, saved to data_an[index][15].
        x16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna16.setText("");
                smu16.setText("");
            }
        });
        // Row 17, saved to data_an[index][16].
        x17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna17.setText("");
                smu17.setText("");
            }
        });
        // Row 18, saved to data_an[index][17].
        x18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna18.setText("");
                smu18.setText("");
            }
        });

        // Row 19, saved to data_an[index][18].
        x19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna19.setText("");
                smu19.setText("");
            }
        });

        // Row 20, saved to data_an[index][19].
        x20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna20.setText("");
                smu20.setText("");
            }
        });

        // Row 21, saved to data_an[index][20].
        x21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna21.setText("");
                smu21.setText("");
            }
        });

        // Row 22, saved to data_an[index][21].
        x22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna22.setText("");
                smu22.setText("");
            }
        });

        // Row 23, saved to data_an[index][22].
        x23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna23.setText("");
                smu23.setText("");
            }
        });
        // Row 24, saved to data_an[index][23].
        x24.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna24.setText("");
                smu24.setText("");
            }
        });
        // Row 25, saved to data_an[index][24].
        x25.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna25.setText("");
                smu25.setText("");
            }
        });
        // Row 26, saved to data_an[index][25].
        x26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna26.setText("");
                smu26.setText("");
            }
        });
        // Row 27, saved to data_an[index][26].
        x27.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna27.setText("");
                smu27.setText("");
            }
        });
        // Row 28, saved to data_an[index][27].
        x28.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna28.setText("");
                smu28.setText("");
            }
        });

        // Row 29, saved to data_an[index][28].
        x29.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna29.setText("");
                smu29.setText("");
            }
        });

        // Row 30, saved to data_an[index][29].
        x30.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna30.setText("");
                smu30.setText("");
            }
        });

        // Row 31, saved to data_an[index][30].
        x31.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna31.setText("");
                smu31.setText("");
            }
        });

        // The last row: x32 clears the fields that the save copies to data_an[index][31].
        x32.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sna32.setText("");
                smu32.setText("");
            }
        });
        /*확인을 클릭했을때 sna01~sna32과,smu01~smu32 값을 data파일에 데이터를 입력하여 저장 */
        data_val_save.setOnClickListener(new View.OnClickListener() {
            // Copies field text into data_an[index] in the same row mapping used for loading,
            // overwriting all 32 rows of that entry, including rows the user did not touch. Then
            // it names the unnamed rows, writes through MainActivity, and reopens Setting4.
            // getText().toString() yields an empty string for an empty field, so cleared rows are
            // stored as empty strings.
            public void onClick(View v) {

                ((MainActivity) mContext).data_an[index][0][0] = sna01.getText().toString();
                ((MainActivity) mContext).data_an[index][0][1] = smu01.getText().toString();
                ((MainActivity) mContext).data_an[index][1][0] = sna02.getText().toString();
                ((MainActivity) mContext).data_an[index][1][1] = smu02.getText().toString();
                ((MainActivity) mContext).data_an[index][2][0] = sna03.getText().toString();
                ((MainActivity) mContext).data_an[index][2][1] = smu03.getText().toString();
                ((MainActivity) mContext).data_an[index][3][0] = sna04.getText().toString();
                ((MainActivity) mContext).data_an[index][3][1] = smu04.getText().toString();
                ((MainActivity) mContext).data_an[index][4][0] = sna05.getText().toString();
                ((MainActivity) mContext).data_an[index][4][1] = smu05.getText().toString();
                ((MainActivity) mContext).data_an[index][5][0] = sna06.getText().toString();
                ((MainActivity) mContext).data_an[index][5][1] = smu06.getText().toString();
                ((MainActivity) mContext).data_an[index][6][0] = sna07.getText().toString();
                ((MainActivity) mContext).data_an[index][6][1] = smu07.getText().toString();
                ((MainActivity) mContext).data_an[index][7][0] = sna08.getText().toString();
                ((MainActivity) mContext).data_an[index][7][1] = smu08.getText().toString();
                ((MainActivity) mContext).data_an[index][8][0] = sna09.getText().toString();
                ((MainActivity) mContext).data_an[index][8][1] = smu09.getText().toString();
                ((MainActivity) mContext).data_an[index][9][0] = sna10.getText().toString();
                ((MainActivity) mContext).data_an[index][9][1] = smu10.getText().toString();
                ((MainActivity) mContext).data_an[index][10][0] = sna11.getText().toString();
                ((MainActivity) mContext).data_an[index][10][1] = smu11.getText().toString();
                ((MainActivity) mContext).data_an[index][11][0] = sna12.getText().toString();
                ((MainActivity) mContext).data_an[index][11][1] = smu12.getText().toString();
                ((MainActivity) mContext).data_an[index][12][0] = sna13.getText().toString();
                ((MainActivity) mContext).data_an[index][12][1] = smu13.getText().toString();
                ((MainActivity) mContext).data_an[index][13][0] = sna14.getText().toString();
                ((MainActivity) mContext).data_an[index][13][1] = smu14.getText().toString();
                ((MainActivity) mContext).data_an[index][14][0] = sna15.getText().toString();
                ((MainActivity) mContext).data_an[index][14][1] = smu15.getText().toString();
                ((MainActivity) mContext).data_an[index][15][0] = sna16.getText().toString();
                ((MainActivity) mContext).data_an[index][15][1] = smu16.getText().toString();
                ((MainActivity) mContext).data_an[index][16][0] = sna17.getText().toString();
                ((MainActivity) mContext).data_an[index][16][1] = smu17.getText().toString();
                ((MainActivity) mContext).data_an[index][17][0] = sna18.getText().toString();
                ((MainActivity) mContext).data_an[index][17][1] = smu18.getText().toString();
                ((MainActivity) mContext).data_an[index][18][0] = sna19.getText().toString();
                ((MainActivity) mContext).data_an[index][18][1] = smu19.getText().toString();
                ((MainActivity) mContext).data_an[index][19][0] = sna20.getText().toString();
                ((MainActivity) mContext).data_an[index][19][1] = smu20.getText().toString();
                ((MainActivity) mContext).data_an[index][20][0] = sna21.getText().toString();
                ((MainActivity) mContext).data_an[index][20][1] = smu21.getText().toString();
                ((MainActivity) mContext).data_an[index][21][0] = sna22.getText().toString();
                ((MainActivity) mContext).data_an[index][21][1] = smu22.getText().toString();
                ((MainActivity) mContext).data_an[index][22][0] = sna23.getText().toString();
                ((MainActivity) mContext).data_an[index][22][1] = smu23.getText().toString();
                ((MainActivity) mContext).data_an[index][23][0] = sna24.getText().toString();
                ((MainActivity) mContext).data_an[index][23][1] = smu24.getText().toString();
                ((MainActivity) mContext).data_an[index][24][0] = sna25.getText().toString();
                ((MainActivity) mContext).data_an[index][24][1] = smu25.getText().toString();
                ((MainActivity) mContext).data_an[index][25][0] = sna26.getText().toString();
                ((MainActivity) mContext).data_an[index][25][1] = smu26.getText().toString();
                ((MainActivity) mContext).data_an[index][26][0] = sna27.getText().toString();
                ((MainActivity) mContext).data_an[index][26][1] = smu27.getText().toString();
                ((MainActivity) mContext).data_an[index][27][0] = sna28.getText().toString();
                ((MainActivity) mContext).data_an[index][27][1] = smu28.getText().toString();
                ((MainActivity) mContext).data_an[index][28][0] = sna29.getText().toString();
                ((MainActivity) mContext).data_an[index][28][1] = smu29.getText().toString();
                ((MainActivity) mContext).data_an[index][29][0] = sna30.getText().toString();
                ((MainActivity) mContext).data_an[index][29][1] = smu30.getText().toString();
                ((MainActivity) mContext).data_an[index][30][0] = sna31.getText().toString();
                ((MainActivity) mContext).data_an[index][30][1] = smu31.getText().toString();
                ((MainActivity) mContext).data_an[index][31][0] = sna32.getText().toString();
                ((MainActivity) mContext).data_an[index][31][1] = smu32.getText().toString();

                // Walks every row of the entry, using the array's own length rather than 32, so
                // rows beyond the 32 shown on screen are checked too. Any row with text in column
                // 1 but an empty column 0 gets a generated name.
                for (int i = 0; i < ((MainActivity) mContext).data_an[index].length; i++) {
                    // Logs the 1-based row number followed directly by column 1, with no
                    // separator. For row index 4 holding "abc", the logged number and text run
                    // together as "5abc".
                    Log.d("son", "명령 실행 " + String.valueOf(i + 1) + ((MainActivity) mContext).data_an[index][i][1]);
                    // The non-short-circuit & still evaluates both sides, which is harmless here
                    // since both are plain string comparisons. Both columns must be non-null.
                    // Example: i = 4 with smu05 "1234" and sna05 empty sets data_an[index][4][0]
                    // to "값5". Rows that are fully empty or already named stay unchanged.
                    if (!((MainActivity) mContext).data_an[index][i][1].equals("") & ((MainActivity) mContext).data_an[index][i][0].equals("")) {
                        ((MainActivity) mContext).data_an[index][i][0] = "값" + String.valueOf(i + 1);
                    }
                }
                /* 입력창 값을 파일로 쓰고 닫고, 다시 열기 */
                ((MainActivity) mContext).writeData();
                // finish() only marks this activity to close. The code after it still runs, so the
                // Setting4 launch below is issued from here.
                finish();
                // Targets the Setting4 screen, which opens after the data has been written.
                Intent intent = new Intent(getApplicationContext(), Setting4.class);
                // NO_HISTORY keeps the reopened Setting4 off the back stack once the user leaves
                // it. SINGLE_TOP reuses a Setting4 that is already on top instead of stacking a
                // second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Starts Setting4 while this screen finishes, so Back from it does not return
                // here.
                startActivity(intent);
            }
        });

    }
}
