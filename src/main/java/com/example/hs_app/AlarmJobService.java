/*
 * Runs a repeating message alarm on the IntentService worker thread. It rings up to bellcount
 * times, using the count and interval from the start intent. Each ring posts a notification that
 * opens AlertCancelActivity, then starts RingtonePlayingService through AlarmManager. A helper
 * thread stops the ringtone after a minute, and the worker then sleeps bellinte minutes before the
 * next ring. AlertCancelActivity reaches the running instance through the static asContext and
 * calls stopAlarmThread to cut a ring short, or stopAlarm to end the loop.
 */
package com.example.hs_app;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AlarmJobService extends IntentService {
    /**
     * A constant that nothing in this class reads.
     */
    static final int JOB_ID = 1001;
    String num, msg;
    /**
     * Static handle to the running service, set at the start of onHandleIntent, so
     * AlertCancelActivity can call stopAlarmThread and stopAlarm on it.
     */
    public static Context asContext;

    String b_sound, b_vibes;
    boolean isRunning;
    int numcount;
    int bellcount, bellinte;
    Handler delayHandler;
    int notificationId;
    NotificationManager notificationManager;
    /**
     * Both threads start as unstarted placeholders, so interrupt() in stopAlarm or stopAlarmThread
     * has a non-null target even before the first ring.
     */
    Thread delayThread = new Thread();
    Thread alarmThread = new Thread();


    public AlarmJobService() {
        super("AlarmJobService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        asContext = this;
        // The extras bundle must be present, because getExtras() is dereferenced directly; a
        // missing int key reads as 0, and bellcount 0 skips straight to stopping.
        bellcount = intent.getExtras().getInt("bellcount");
        bellinte = intent.getExtras().getInt("bellinte");

        Log.d("AlarmJobService", "벨 횟수 : " + String.valueOf(bellcount));
        Log.d("AlarmJobService", "벨 간격 : " + String.valueOf(bellinte));

        final String id = "channel_bell_alarm";   //알림 채널 id
        final String name = "ChannelBellAlarm"; //알림 채널 설명 (사용자가 볼 수 있음)

        // isRunning and numcount are reset here because a single service instance can handle
        // several intents in sequence, and stopAlarm leaves isRunning false.
        isRunning = true;
        numcount = 1;

        Log.d("AlarmJobService", "AlarmJobService called");
        Log.d("AlarmJobService", "isRunning: " + isRunning);
        Log.d("AlarmJobService", "numcount : " + numcount);

        //intent로 부터 넘어온 값으로 초기값 설정
        num = intent.getExtras().getString("num");
        msg = intent.getExtras().getString("msg");
        b_sound = intent.getExtras().getString("b_sound");
        b_vibes = intent.getExtras().getString("b_vibes");

        NotificationCompat.Builder builder = null;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        //여기부터(아래 코드) 해당 알람이 울린다는 설명 notification. 클릭하면 AlertCancelActivity 실행하도록 하려고 한다.

        while (isRunning) {
            // numcount is 1-based, so bellcount 3 gives rings 1, 2 and 3; the fourth pass takes
            // the else branch.
            if (numcount <= bellcount) {

                Log.d("AlarmJobService", "벨 횟수 count : " + numcount);
                Log.d("AlarmJobService", String.valueOf(bellcount));

                //SDK 버전이 26 이상일 때
                if (Build.VERSION.SDK_INT >= 26) {
                        //체널 객체 생성
                        NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);

                        //채널 등록
                        notificationManager.createNotificationChannel(mChannel);
                        // On API 26 and above the channel is re-registered on each ring;
                        // registering an existing id again does not create a second channel.
                        builder = new NotificationCompat.Builder(this, id);
                }
                else{
                    builder = new NotificationCompat.Builder(this, null);
                }



                //notification을 시각적으로 표시하기 위한 코드
                builder.setSmallIcon(R.drawable.launch_icon_round); //아이콘
                builder.setContentTitle("메시지 수신 알림 종료"); //타이틀
                builder.setContentText("메시지 수신 알림을 종료하고 싶다면 해당 알람을 눌러주세요."); //내용

                Date now = new Date();//알람 호출 현재 시간.
                // The ring time becomes an int id that changes every second, e.g. day 07 at
                // 14:05:09 gives "07140509" and then 7140509; the largest value, 31235959, fits in
                // an int.
                notificationId = Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.KOREA).format(now));

                //notification을 클릭했을 때 실행할 activity
                Intent i = new Intent(this, AlertCancelActivity.class);

                //notification 클릭 시 액티비티 넘김 및 데이터 전달
                i.putExtra("num", num);
                i.putExtra("msg", msg);
                i.putExtra("bellcount", bellcount);
                // numcount travels with the tap so AlertCancelActivity can show the remaining
                // count and hide its replay button on the last ring.
                i.putExtra("numcount", numcount);
                i.putExtra("bellinte", bellinte);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                //intent를 PendingIntent로 바꾸어 Notification 클릭 시 실행되게 한다.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId  , i,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                builder.setContentIntent(pendingIntent); //intent 설정
                builder.setAutoCancel(true);             //자동으로 제거

                // The pattern reads as: wait 0 ms, vibrate 2 s, pause 1 s, vibrate 3 s.
                long [] vibrate = {0,2000,1000,3000}; //진동 패턴 설정

                builder.setVibrate(vibrate);


                builder.setColor(Color.MAGENTA);

                NotificationCompat.InboxStyle style=new NotificationCompat.InboxStyle(builder);
                style.addLine("설정된 전화번호에서 온 메시지 수신 알림입니다.");
                // Shows the rings left after this one: with bellcount 5, ring 2 shows 3.
                style.addLine("남은 횟수: " + (bellcount - numcount) + ", 울리는 간격: " + bellinte+ "분");
                style.addLine("알림을 종료하고 싶다면 이 알림을 눌러주세요!");


                Notification notification;
                notification=builder.build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(notificationId, notification);
                Log.d("AlarmJobService", "notificationId("+ String.valueOf(this.notificationId) + ") show");


                //노티피케이션이 발생하면 RingtonePlayingService의 리소스를 재생한다.
                Intent ringtoneIntent = new Intent(asContext, RingtonePlayingService.class);
                ringtoneIntent.putExtra("b_sound", b_sound);
                ringtoneIntent.putExtra("b_vibes", b_vibes);


                //RingtonePlayingService에서 처리할 ringtoneIntent를 PendingIntent로 AlarmManager에 등록한다.
                PendingIntent rpSender;
                // Using notificationId as the request code gives each ring its own PendingIntent,
                // so FLAG_UPDATE_CURRENT does not rewrite the extras of a different ring.
                rpSender = PendingIntent.getService(asContext, notificationId , ringtoneIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
                // Any pending copy is cancelled first, then the alarm is set for the current
                // elapsed time, so RingtonePlayingService starts at once.
                am.cancel(rpSender);
                long  firstTime = SystemClock.elapsedRealtime(); //알람이 발동하게될 시간 설정
                am.set(AlarmManager.ELAPSED_REALTIME, firstTime, rpSender);  //알람 설정

                try {
                    alarmThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The ringtone plays for 60 s. An interrupt from stopAlarmThread
                                // ends the sleep early, and the ringtone is still stopped below.
                                Thread.sleep(60000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            ((RingtonePlayingService) (RingtonePlayingService.rpContext)).onDestroy();
                        }
                    });
                    alarmThread.start();
                    // join blocks the worker until the ringtone is stopped, so the notification is
                    // removed and the interval wait begins only after the ring ends.
                    alarmThread.join();
                    notificationManager.cancel(notificationId);
                    Log.d("AlarmJobService", "num: " + num + ", msg: " + msg + " :: delayThread " + bellinte + "분(간격 시간 기다림)");
                    // Thread.sleep is static, so this pauses the worker itself; e.g. bellinte 2
                    // waits 120000 ms.
                    delayThread.sleep(60 * 1000 * bellinte);//입력된 bellinte 간 후 반복
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // numcount is incremented even when a sleep was interrupted, so an interrupted
                // ring still counts toward bellcount.
                numcount++;

            }
            else
            {
                // stopAlarm clears isRunning, which ends the while loop after this pass.
                stopAlarm();
                stopSelf();//서비스 종료
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The alarm thread is interrupted before the loop is stopped, so a ringtone still playing
        // gets stopped through the thread's post-sleep call.
        stopAlarmThread();
        stopAlarm();
        Log.d("AlarmJobService", "num: " + num + ", msg: " + msg + " :: 알람 서비스가 종료됨");
    }

    public void stopAlarmThread() {
        // Interrupting this thread cuts its 60 s sleep short. It then stops the ringtone, join
        // returns, and the worker continues with the interval wait before the next ring.
        alarmThread.interrupt();
        Log.d("AlarmJobService", "num: " + num + ", msg: " + msg + " :: 알람을 다시 울림");
    }

    public void stopAlarm() {
        // The loop checks isRunning only between passes, so a pass already in progress runs to
        // completion.
        isRunning = false;
        numcount = 1;
        delayThread.interrupt();
        Log.d("AlarmJobService", "num: " + num + ", msg: " + msg + " :: 알람이 종료됨");
    }

    private void getPreferences() {
        Log.d("AlarmJobService","값을 불러옵니다.");
        // Reads the saved ring count and interval from the private "ssb" preferences, falling back
        // to the defaults below when a key is absent.
        SharedPreferences pref = getSharedPreferences("ssb", MODE_PRIVATE);

        // 저장된 데이터값봐꾸지 못햇을시 반복기본횟수5번 간격시간3분
        bellcount = pref.getInt("bellcount", 5);
        bellinte = pref.getInt("bellinte", 3);
    }


}
