/*
 * Opens when the alarm notification from AlarmJobService is tapped. It shows the message, number
 * and remaining ring count from the notification's extras. The confirm button ends the whole
 * alarm, while the replay button stops only the current ring and leaves the service to ring again
 * after its interval. Both buttons act on the running service through the static
 * AlarmJobService.asContext, so that service must still be alive when they are pressed.
 */
package com.example.hs_app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

//알람 notification을 눌렀을 때 나오는 액티비티
public class AlertCancelActivity extends AppCompatActivity {

    /**
     * Static handle to this activity, set in onCreate and used as the Context for the stop intents
     * in the listeners.
     */
    public static Context acContext; //현재 액티비티의 메소드들을 실행해주기 위해

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_cancel);

        Log.d("AlertCancelActivity", "AlertCancelActivity");

        acContext = this;

        //AlarmJobService로 부터 전달 받은 데이터 추출
        Bundle extras = getIntent().getExtras();
        String num = extras.getString("num");
        String msg = extras.getString("msg");

        Log.d("AlertCancelActivity", "num: " + num + ", msg: " + msg);


        ((TextView) findViewById(R.id.a_num)).setText(num);
        ((TextView) findViewById(R.id.a_msg)).setText(msg);

        // A key missing from the extras reads as 0, e.g. numcount from a notification that did not
        // set it.
        int bellcount = extras.getInt("bellcount");
        int numcount = extras.getInt("numcount");
        int bellinte = extras.getInt("bellinte");

        ((TextView) findViewById(R.id.a_repeat)).setText("남은 횟수 : " + (bellcount - numcount) + ", 울리는 간격 : " + bellinte);

        Button submitButton = (Button) findViewById(R.id.ok);
        submitButton.setOnClickListener(new SubmitOnClickListener()); //설정한 알람을 끄는 리스너

        Button replayButton = (Button) findViewById(R.id.replay);
        replayButton.setOnClickListener(new ReplayOnClickListener());//설정한 알람을 다시 울리게 하는 리스너

        //alarmjobservice를 실행시키면서 받은 값으로 설정한 벨 횟수만큼 벨이 울렸다면
        if (numcount == bellcount) {
            // Only the last ring hides replay; e.g. bellcount 3 with numcount 3 shows 0 left and
            // offers only the confirm button.
            replayButton.setVisibility(View.GONE); //다시 울림 버튼 비활성화
        }

        else {
            replayButton.setVisibility(View.VISIBLE); //그렇지 않다면 다시 울림 버튼 활성화
        }
    }
    //'다시 울림'버튼을 클릭했을시 실행하는 액션
    private class ReplayOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d("AlertCancelActivity", "다시 울림");
            ((AlarmJobService)(AlarmJobService.asContext)).stopAlarmThread();

            Intent i1 = new Intent(acContext, RingtonePlayingService.class);
            // The ringtone service is stopped directly, as well as through the interrupted thread,
            // so playback ends even if the thread has already finished.
            stopService(i1);
            finish();
            Toast.makeText(getApplicationContext(), "알람을 다시 울립니다.", Toast.LENGTH_LONG).show();

            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        }
    }
    //'확인'버튼을 클릭했을시 실행하는 액션
    private class SubmitOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d("AlertCancelActivity", "종료");
            ((AlarmJobService)(AlarmJobService.asContext)).stopAlarmThread();


            Intent i1 = new Intent(acContext, RingtonePlayingService.class);
            stopService(i1);

            ((AlarmJobService)(AlarmJobService.asContext)).stopAlarm();
            Intent i2 = new Intent(acContext, AlarmJobService.class);
            stopService(i2);

            finish();
            Toast.makeText(getApplicationContext(), "알람이 종료됩니다.", Toast.LENGTH_LONG).show();

            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        }
    }
}
