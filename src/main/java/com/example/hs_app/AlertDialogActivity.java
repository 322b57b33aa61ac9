/*
 * Shows the per-ring alert that AlarmService starts on each pass of its loop. On creation it
 * starts RingtonePlayingService through AlarmManager and shows the remaining count. It also
 * schedules a one-minute timeout that stops the ringtone and closes the screen. On the final ring,
 * where numcount equals bellcount, it stops AlarmService itself. The buttons either dismiss just
 * this ring or stop both services, reaching them through their static context fields.
 */
package com.example.hs_app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

//설정한 횟수만큼 반복해서 알람이 울릴때마다 발생하는 액티비티
public class AlertDialogActivity extends AppCompatActivity{
    Button replayButton;
    /**
     * Static handle to this activity, set in onCreate and used as the Context for the service
     * intents.
     */
    public static Context adContext;

    AlarmManager am;
    PendingIntent rpSender;
    Handler delayHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_alert_dialog);
        adContext = this;

        //AlarmService로 부터 전달 받은 데이터 추출
        Bundle extras = getIntent().getExtras();
        String num = extras.getString("num");
        String msg = extras.getString("msg");

        ((TextView) findViewById(R.id.a_num)).setText(num);
        ((TextView) findViewById(R.id.a_msg)).setText(msg);
        String b_sound = extras.getString("b_sound");
        String b_vibes = extras.getString("b_vibes");

        int bellcount = extras.getInt("bellcount");
        int numcount = extras.getInt("numcount");
        int bellinte = extras.getInt("bellinte");

        //AlarmManager를 설정해서 RingtonePlayingService(리소스가 있는 서비스)를 실행한다.
        Intent ringtoneIntent = new Intent(adContext, RingtonePlayingService.class);
        ringtoneIntent.putExtra("b_sound", b_sound);
        ringtoneIntent.putExtra("b_vibes", b_vibes);

        // Request code 0 is the same every time, so each ring reuses one PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces its sound and vibration extras.
        rpSender = PendingIntent.getService(adContext, 0, ringtoneIntent , PendingIntent.FLAG_UPDATE_CURRENT);
        am = (AlarmManager)getSystemService(ALARM_SERVICE);
        // Cancel-then-set with the current elapsed time fires the ringtone service immediately,
        // replacing any alarm still pending from the previous ring.
        am.cancel(rpSender);
        long firstTime = SystemClock.elapsedRealtime();
        am.set(AlarmManager.ELAPSED_REALTIME, firstTime, rpSender);


        //토스트 메세지로 남은 횟수와 간격을 보여준다.
        Toast.makeText(getApplicationContext(), "남은 횟수: " + (bellcount - numcount) + ", 울리는 간격: " + bellinte+ "분", Toast.LENGTH_LONG).show();


        // 1분뒤에 벨소리를 멈추고 액티비티 종료
        delayHandler = new Handler();
        // After 60 s the ringtone is stopped through RingtonePlayingService.rpContext and the
        // screen closes, even if no button was pressed.
        delayHandler.postDelayed(new Runnable() {
            public void run() {
                ((RingtonePlayingService)(RingtonePlayingService.rpContext)).onDestroy();
                finish();
            }
        }, 1000 * 60);


        Button submitButton = (Button) findViewById(R.id.ok);
        submitButton.setOnClickListener(new SubmitOnClickListener());
        replayButton = (Button) findViewById(R.id.replay);
        replayButton.setOnClickListener(new ReplayOnClickListener());

        // On the last ring the AlarmService loop is stopped here, because its next check would
        // only stop it after another full interval.
        if (numcount == bellcount) {
            replayButton.setVisibility(View.GONE);

            ((AlarmService)(AlarmService.asContext)).stopAlarm();
            stopService(new Intent(adContext, AlarmService.class));
        }

        else {
            replayButton.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        Log.d("son", "AlertDialogActivity onPause");
    }

    //'다시 울림'버튼을 클릭했을시 실행되는 액션
    private class ReplayOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d("son", "다시 울림");
            // Clears messages with what 0 from delayHandler before the ringtone is stopped
            // directly and the screen closes.
            delayHandler.removeMessages(0);
            ((RingtonePlayingService)(RingtonePlayingService.rpContext)).onDestroy();
            finish();

            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        }
    }


    //'확인(종료)'버튼을 클릭했을시 실행되는 액션
    private class SubmitOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d("son", "확인");
            // The same rpSender created in onCreate is cancelled, so a ringtone alarm that has not
            // fired yet is also dropped.
            am.cancel(rpSender);
            delayHandler.removeMessages(0);
            Intent i1 = new Intent(adContext, RingtonePlayingService.class);
            stopService(i1);

            ((AlarmService)(AlarmService.asContext)).stopAlarm();
            Intent i2 = new Intent(adContext, AlarmService.class);
            stopService(i2);
            finish();

            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            // NEW_TASK and NO_ANIMATION are added here on top of the replay path's flags.
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
        }
    }
}
