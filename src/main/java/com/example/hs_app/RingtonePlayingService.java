/*
 * A background service that plays the default alarm tone and/or vibrates until it is stopped. Each
 * start reads the "b_sound" and "b_vibes" extras. A value of "1" starts looping playback on the
 * alarm stream or a repeating vibration of 500 ms on and 500 ms off. playMusic always releases any
 * earlier player first, and the running instance is exposed through the static rpContext.
 */
package com.example.hs_app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

/*
* 알림소리 서비스 클래스
* */
public class RingtonePlayingService extends Service {

    /**
     * Holds the current player, or null after stopMusic has released it.
     */
    MediaPlayer mediaPlayer;
    String b_sound, b_vibes;

    // 진동관련
    private Vibrator mVibrator;
    private static final long VIBRATE_TIME = 500; // ms
    private static final long SLEEP_TIME = 500; // ms
    /**
     * Vibrates for 500 ms and pauses for 500 ms. It is passed with repeat index 0, so the pattern
     * loops until cancel is called.
     */
    private static final long[] sVibratePattern = new long[] { VIBRATE_TIME,
            SLEEP_TIME, };


    public static Context rpContext;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service is only started and stopped.
        return null;
    }

    @Override
    public void onCreate(){
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        rpContext = this;


        Log.d("son", "RingtonePlaying 서비스 시작");

        // Both extras are read on every start. Any value other than "1" leaves that output off.
        b_sound = intent.getExtras().getString("b_sound");
        b_vibes = intent.getExtras().getString("b_vibes");


        if(b_sound.equals("1")){ playMusic();}

        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if(b_vibes.equals("1")){ mVibrator.vibrate(sVibratePattern, 0); }

        // If the process is killed, the system does not recreate the service, so the alert does
        // not resume on its own.
        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both, since a later start may have changed the flags after an earlier one started them.
        stopMusic();
        mVibrator.cancel();
        Log.d("son", "RingtonePlaying 서비스 파괴");
    }

    /**
     * 기본 알람음 재생
     */
    private void playMusic() {
        // Releasing the previous player first stops repeated starts from layering two looping
        // tones.
        stopMusic();
        Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(RingtonePlayingService.this,alarmUri);
            startAlarm(mediaPlayer);
        } catch (Exception e) {
        }
    }
    private void startAlarm(MediaPlayer mediaPlayer)
            throws IOException, IllegalArgumentException,
            IllegalStateException {
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 알람 볼륨이 0이면 재생하지 않음
        if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {

            // The stream type is set before prepare so playback follows the alarm volume that was
            // just checked.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);

            // Looping keeps the tone playing until stopMusic runs.
            mediaPlayer.setLooping(true);
            // prepare blocks until the player is ready, so start always acts on a prepared player.
            mediaPlayer.prepare();
            mediaPlayer.start();
        }
    }

    /**
     * 알림음 정지
     */
    public void stopMusic() {
        // Does nothing when there is no player, so it can be called before any playback and more
        // than once.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
