package com.example.hs_app;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

//알람을 발생시키는 서비스
public class AlarmService extends IntentService {

    String b_sound, b_vibes; //벨 & 진동 설정
    boolean isRunning;       //조건문으로 사용할 boolean 변수 . true/false.
    int numcount;
    Thread delayThread = new Thread();

    int bellcount, bellinte;

    String num, msg;
    public static Context asContext;

    public AlarmService() {
        super("AlarmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Published statically so AlertDialogActivity can call stopAlarm on this running instance.
        asContext = this;

        // A missing extra reads as 0, and bellcount 0 means no ring at all.
        bellcount = intent.getExtras().getInt("bellcount");
        bellinte = intent.getExtras().getInt("bellinte");

        Log.d("son", "벨 횟수 : " + String.valueOf(bellcount));
        Log.d("son", "벨 간격 : " + String.valueOf(bellinte));

        isRunning = true;
        numcount = 1;

        Log.d("son", "AlarmService called");
        Log.d("son", "isRunning: " + isRunning);
        Log.d("son", "numcount : " + numcount);

        //intent로 부터 넘어온 값으로 초기값 설정
        num = intent.getExtras().getString("num");
        msg = intent.getExtras().getString("msg");
        b_sound = intent.getExtras().getString("b_sound");
        b_vibes = intent.getExtras().getString("b_vibes");

        // Each ring only launches AlertDialogActivity, which plays and later stops the ringtone
        // itself. The interval wait starts as soon as the activity is launched, so rings are
        // bellinte minutes apart.
        while (isRunning) {

            //설정한 횟수 만큼 알람이 울리게 한다.
            if(numcount <= bellcount)
            {
                Log.d("son", "벨 횟수 count : " + numcount);
                Log.d("son", String.valueOf(bellcount));

                Intent i = new Intent(asContext, AlertDialogActivity.class);

                //AlertDialogActivity로 데이터 전달
                i.putExtra("num", num);
                i.putExtra("msg", msg);
                i.putExtra("b_sound", b_sound);
                i.putExtra("b_vibes", b_vibes);
                i.putExtra("bellcount", bellcount);
                i.putExtra("numcount", numcount);
                i.putExtra("bellinte", bellinte);

                //액티비티를 새로운 태스크에서 실행을 해야하는 문구 (서비스는 백그라운드에서 돌고 있는 백그라운드이기 때문에 새로운 테스크 구분을 해주어야한다.)
                //CLEAR_TOP : 해당 액티비티가 생성된다면 그 위에 쌓여있던 액티비티들은 모두 삭제한다.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                //액티비티를 실행해주는 코드
                startActivity(i);

                try {
                    Log.d("son", "다시 울림");
                    // Minutes to milliseconds: bellinte 2 gives 120000 ms.
                    delayThread.sleep(60*1000*bellinte);//입력된 bellinte 간 후 반복

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                numcount++;
            }
            else
            {
                Log.d("testtest","interrupt 발생");
                // stopAlarm clears isRunning to end the loop, and stopSelf ends the service.
                stopAlarm();
                stopSelf();//서비스 종료

            }
        }
    }

    // intent service가 죽을 때 알람 종료
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAlarm();
        Log.d("son", "알람 서비스가 종료됨");
    }

    //stopAlarm 호출을 위한 메소드 선언
    public void stopAlarm() {
        isRunning = false;
        numcount = 1;
        delayThread.interrupt();
        Log.d("son", "알람이 종료됨");
    }
}
