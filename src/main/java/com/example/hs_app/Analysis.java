/*
 * Builds a read-only results screen from string lists passed in the launching Intent. A number is
 * shown at the top, followed by a table of contact (접점) rows and a table of data rows, each with
 * three equal-width columns. onCreate reads three parallel lists per table and builds a table,
 * with its title and header row, only when that table's number list is non-empty. Contact rows are
 * each inserted at the top of their own container, so they appear in reverse list order. Data rows
 * are appended in list order. The OK button closes this screen and brings up MainActivity.
 */
package com.example.hs_app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Analysis extends AppCompatActivity {
    String[] modem_s;
    String[] modem_v;
    String[][][] data_di; // 접점 상태변화
    String[][][] data_an; // 데이터 상태변화
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        // an_di receives the contact title, its header row and a separate container for the rows,
        // while an_data receives the data title, its header and every data row directly.
        final LinearLayout an_di = findViewById(R.id.ana_di);
        LinearLayout an_data = findViewById(R.id.ana_data);
        Intent intent = getIntent();
        // The "num" extra is shown in ana_num exactly as received, before either table is built.
        String user_name = intent.getStringExtra("num");
        TextView user = findViewById(R.id.ana_num);
        user.setText(user_name);

        // The three contact lists are read at the same index i below, so data_name and data_status
        // need at least as many entries as data_num. The three data_an lists share the same rule.
        ArrayList<String> data_num = intent.getStringArrayListExtra("data_num");
        ArrayList<String> data_name = intent.getStringArrayListExtra("data_name");
        ArrayList<String> data_status = intent.getStringArrayListExtra("data_status");
        ArrayList<String> data_an_num = intent.getStringArrayListExtra("data_an_num");
        ArrayList<String> data_an_name = intent.getStringArrayListExtra("data_an_name");
        ArrayList<String> data_an_status = intent.getStringArrayListExtra("data_an_status");

        // The whole contact section, title and header included, is built only when data_num has
        // entries. An empty list adds nothing to an_di.
        if(data_num.size()>0){ // data 가 있으면
            // 접점조회
            TextView di_text = new TextView(Analysis.this);
            // setMargins takes pixels, so the 10 is a raw pixel gap above the title and is not
            // scaled by screen density.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(0, 10, 0, 0);
            // top 에 간격을 주기 위해서
            di_text.setLayoutParams(layoutParams1);
            di_text.setText("접점 조회");
            di_text.setGravity(Gravity.CENTER);
            an_di.addView(di_text);

            // 속성값 넣어줌
            LinearLayout di_text_tab = new LinearLayout(Analysis.this);
            // The header row is horizontal so its three labels sit side by side above the rows.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            di_text_tab.setLayoutParams(layoutParams2);
            di_text_tab.setOrientation(LinearLayout.HORIZONTAL);
            an_di.addView(di_text_tab);

            TextView di_num = new TextView(Analysis.this);
            // Width 0 with weight 1.0 on each of the three cells splits the row width equally, one
            // third per column. The row cells below use the same params so their columns line up
            // with this header.
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            di_num.setLayoutParams(layoutParams3);
            di_num.setText("접점 번호");
            di_num.setGravity(Gravity.CENTER);
            di_text_tab.addView(di_num);

            TextView di_name = new TextView(Analysis.this);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            di_name.setLayoutParams(layoutParams4);
            di_name.setText("접점 이름");
            di_name.setGravity(Gravity.CENTER);
            di_text_tab.addView(di_name);

            TextView di_status = new TextView(Analysis.this);
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            di_status.setLayoutParams(layoutParams5);
            di_status.setText("상태");
            di_status.setGravity(Gravity.CENTER);
            di_text_tab.addView(di_status);

            // 접점조회 시작
            final LinearLayout di_text_start = new LinearLayout(Analysis.this);
            LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            di_text_start.setLayoutParams(layoutParams6);
            di_text_start.setOrientation(LinearLayout.VERTICAL);
            an_di.addView(di_text_start);

            // Each pass builds one horizontal row from entry i of the three contact lists: number,
            // name, then status.
            for (int i = 0; i < data_num.size(); i++) {
                LinearLayout start_tab = new LinearLayout(Analysis.this);
                LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                start_tab.setLayoutParams(layoutParams7);
                start_tab.setOrientation(LinearLayout.HORIZONTAL);

                TextView data1_n = new TextView(Analysis.this);
                LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                data1_n.setLayoutParams(layoutParams8);
                data1_n.setText(data_num.get(i));
                data1_n.setGravity(Gravity.CENTER);

                TextView data1_name = new TextView(Analysis.this);
                LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                data1_name.setLayoutParams(layoutParams9);
                data1_name.setText(data_name.get(i));
                data1_name.setGravity(Gravity.CENTER);

                TextView data1_status = new TextView(Analysis.this);
                LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                data1_status.setLayoutParams(layoutParams10);
                data1_status.setText(data_status.get(i));
                data1_status.setGravity(Gravity.CENTER);

                start_tab.addView(data1_n);
                start_tab.addView(data1_name);
                start_tab.addView(data1_status);

                // Index 0 puts each new row first, which reverses the list. For data_num
                // ["1","2","3"] the rows read 3, 2, 1 from top to bottom.
                di_text_start.addView(start_tab, 0);
            }
        }

        // Built like the contact section, but with the headers 번호, Data 이름 and 값, and with no
        // inner container. Rows are added straight to an_data after the header.
        if(data_an_num.size()>0){
            // Data 조회
            TextView data_text = new TextView(Analysis.this);
            LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams11.setMargins(0, 10, 0, 0);
            data_text.setLayoutParams(layoutParams11);
            data_text.setText("Data 조회");
            data_text.setGravity(Gravity.CENTER);
            an_data.addView(data_text);

            // data(아날로그)
            LinearLayout data_text_tab = new LinearLayout(Analysis.this);
            LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            data_text_tab.setLayoutParams(layoutParams12);
            data_text_tab.setOrientation(LinearLayout.HORIZONTAL);
            an_data.addView(data_text_tab);

            TextView d_num = new TextView(Analysis.this);
            LinearLayout.LayoutParams layoutParams13 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            d_num.setLayoutParams(layoutParams13);
            d_num.setText("번호");
            d_num.setGravity(Gravity.CENTER);
            data_text_tab.addView(d_num);

            TextView d_name = new TextView(Analysis.this);
            LinearLayout.LayoutParams layoutParams14 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            d_name.setLayoutParams(layoutParams14);
            d_name.setText("Data 이름");
            d_name.setGravity(Gravity.CENTER);
            data_text_tab.addView(d_name);

            TextView d_status = new TextView(Analysis.this);
            LinearLayout.LayoutParams layoutParams15 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            d_status.setLayoutParams(layoutParams15);
            d_status.setText("값");
            d_status.setGravity(Gravity.CENTER);
            data_text_tab.addView(d_status);


            // Each pass builds one row from entry i of data_an_num, data_an_name and
            // data_an_status.
            for (int i = 0; i < data_an_num.size(); i++) {
                LinearLayout data2_tab = new LinearLayout(Analysis.this);
                LinearLayout.LayoutParams layoutParams16 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                data2_tab.setLayoutParams(layoutParams16);
                data2_tab.setOrientation(LinearLayout.HORIZONTAL);

                TextView data2_n = new TextView(Analysis.this);
                LinearLayout.LayoutParams layoutParams17 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                data2_n.setLayoutParams(layoutParams17);
                data2_n.setText(data_an_num.get(i));
                data2_n.setGravity(Gravity.CENTER);

                TextView data2_name = new TextView(Analysis.this);
                LinearLayout.LayoutParams layoutParams18 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                data2_name.setLayoutParams(layoutParams18);
                data2_name.setText(data_an_name.get(i));
                data2_name.setGravity(Gravity.CENTER);

                TextView data2_status = new TextView(Analysis.this);
                LinearLayout.LayoutParams layoutParams19 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                data2_status.setLayoutParams(layoutParams19);
                data2_status.setText(data_an_status.get(i));
                data2_status.setGravity(Gravity.CENTER);

                data2_tab.addView(data2_n);
                data2_tab.addView(data2_name);
                data2_tab.addView(data2_status);

                // Appending at the end keeps list order, so ["1","2","3"] shows as 1, 2, 3 under
                // the header.
                an_data.addView(data2_tab);
            }
        }
        // ok버튼 클릭시
        Button ok = findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only marks this activity to close, so the startActivity call after it
                // still runs.
                finish();
                Intent intent2 = new Intent(getApplicationContext(),MainActivity.class);
                // SINGLE_TOP reuses MainActivity if it is already at the top of the task instead
                // of creating another instance. NO_HISTORY keeps the MainActivity started here out
                // of the back stack once the user leaves it.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
            }
        });
    }
}
