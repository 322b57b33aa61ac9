/*
 * Feeds SmsService SMS broadcasts built as raw PDUs and checks what each kind of text leads to. A
 * text starting with ! opens Analysis with the saved names, a bracketed one does nothing, and any
 * other text from a saved modem starts AlarmJobService with the bell settings. The alarm is then
 * followed through three paths: RingtonePlayingService, AlarmJobService's worker thread with its
 * notifications and AlertCancelActivity, and AlarmService with AlertDialogActivity. Services are
 * built by hand from the intents the app asked for, because the shadow only records service
 * starts.
 */
package com.example.hs_app;

import static com.example.hs_app.Fixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** Jobs 16 to 18: what SmsService does with an SMS from a modem, and the alarm that follows. */
@RunWith(RobolectricTestRunner.class)
public class IncomingSmsTest {

    /** An SMS-DELIVER PDU from the given number, with the text in UCS2. */
    private static byte[] pdu(String from, String text) {
        // Fields follow the SMS-DELIVER layout: no service-centre address, the first octet, the
        // sender, protocol id, coding scheme, timestamp, and then the text length and text.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0x04);
        // The sender length counts digits, not bytes. The 0x81 written next is the address type.
        out.write(from.length());
        out.write(0x81);
        for (int i = 0; i < from.length(); i += 2) {
            // Digits go in swapped pairs, with F filling an odd count. "01220001234" starts with
            // byte 0x10, and its lone last digit 4 becomes 0xF4.
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            out.write(high << 4 | (from.charAt(i) - '0'));
        }
        out.write(0x00);
        // 0x08 selects UCS2, so the text is UTF-16BE and the length byte counts bytes: "25" gives
        // 4.
        out.write(0x08);
        // Fills the seven-byte timestamp field.
        out.write(new byte[] {0x62, 0x21, 0x61, 0x21, 0x00, 0x00, 0x00}, 0, 7);
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // One byte holds the length, so a part must stay within 255 bytes, which is 127 UCS2
        // characters.
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    /** Starts the app, then the SmsService it asked for, as Android would. */
    private static void startApp() {
        main();
        // Takes MainActivity's SmsService start off the queue, so later getNextStartedService
        // checks see only what the SMS caused.
        Intent service = shadowOf(app()).getNextStartedService();
        // Robolectric only records startService, so the service runs only because it is built and
        // started here with start id 1.
        Robolectric.buildService(SmsService.class, service).create().startCommand(0, 1);
    }

    /** One broadcast holding each part of a message, as the radio hands on a long one. */
    private static void receive(String from, String... parts) {
        Object[] pdus = new Object[parts.length];
        // Every part shares one sender. The first test shows the app joining "!DI0001%V01" and
        // "25" into one message.
        for (int i = 0; i < parts.length; i++) pdus[i] = pdu(from, parts[i]);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", pdus);
        // idle() delivers the broadcast and runs whatever the receiver posts before the
        // assertions.
        app().sendBroadcast(sms);
        idle();
    }

    private static List<String> cells(ViewGroup table) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            View child = table.getChildAt(i);
            // Walks the rows depth first and takes each leaf's text in screen order. Any leaf that
            // is not a TextView makes the cast throw.
            if (child instanceof ViewGroup) cells.addAll(cells((ViewGroup) child));
            else cells.add(((TextView) child).getText().toString());
        }
        return cells;
    }

    private static Vibrator vibrator() {
        return (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Test
    public void dataSmsOpensTheTablesWithSavedNames() throws Exception {
        writeStandardModem();
        startApp();
        // Joined, the parts read "!DI0001%V0125". The last hex digit 1 sets contact 01, shown with
        // its di011.v label 열림, and value 01 reads 25, shown with name 온도 and unit C.
        receive(MODEM, "!DI0001%V01", "25");

        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(Analysis.class.getName(), next.getComponent().getClassName());
        Analysis analysis = start(Analysis.class, next);
        assertEquals("본사", text(analysis, R.id.ana_num));
        List<String> di = cells((LinearLayout) analysis.findViewById(R.id.ana_di));
        // Only the last three cells are compared, so the header cells before the row do not
        // matter.
        assertEquals(List.of("01", "문", "열림"), di.subList(di.size() - 3, di.size()));
        List<String> data = cells((LinearLayout) analysis.findViewById(R.id.ana_data));
        assertEquals(List.of("01", "온도", "25 C"), data.subList(data.size() - 3, data.size()));
    }

    @Test
    public void contactBitsCountUpFromTheLastHexDigitAndUnnamedValuesAreLeftOut() throws Exception {
        Map<String, String> v = new HashMap<>();
        v.put("mo.v", MODEM);
        v.put("di09.s", "A");
        v.put("di14.s", "B");
        v.put("di16.s", "C");
        v.put("di17.s", "D");
        v.put("sna02.v", "습도");
        v.put("smu02.v", "%");
        writeModem(1, v);
        writeSys("1,");
        startApp();
        // In DI08A0 the last digit 0 covers contacts 09 to 12, so A at 09 is off, and A=1010 sets
        // 14 and 16; DI1601's last digit 1 sets 17. Contacts without a di..s name and values
        // without an sna..v name (01, 33) are left out, and %Vxx is passed over without failing.
        // No state labels are saved, so the cells read on and off.
        receive(MODEM, "!DI08A0%DI1601%V0150%V0250%V3399%Vxx");

        Analysis analysis = start(Analysis.class, shadowOf(app()).getNextStartedActivity());
        List<String> di = cells((LinearLayout) analysis.findViewById(R.id.ana_di));
        // subList(4, …) skips the four header cells.
        assertEquals(List.of("17", "D", "on", "09", "A", "off", "14", "B", "on", "16", "C", "on"), di.subList(4, di.size()));
        List<String> data = cells((LinearLayout) analysis.findViewById(R.id.ana_data));
        assertEquals(List.of("02", "습도", "50 %"), data.subList(4, data.size()));
    }

    @Test
    public void bracketSmsStartsNothing() throws Exception {
        writeStandardModem();
        startApp();
        receive(MODEM, "[ok]");
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void otherSmsFromModemSavedInSettingsStartsTheAlarm() throws Exception {
        // No files are written first, so the defaults MainActivity writes supply the bell settings
        // checked below. The modem exists only through what Setting2 saves.
        startApp();
        Setting2 setting2 = start(Setting2.class);
        type(setting2, R.id.monum_set, MODEM);
        type(setting2, R.id.pwd_set, "1234");
        click(setting2, R.id.ok_set);

        receive(MODEM, "화재 경보");
        Intent alarm = shadowOf(app()).getNextStartedService();
        assertEquals(AlarmJobService.class.getName(), alarm.getComponent().getClassName());
        assertEquals("화재 경보", alarm.getStringExtra("msg"));
        assertEquals(MODEM, alarm.getStringExtra("num"));
        // The values 3, 5, "1" and "1" are sys.txt's defaults for bcount, binterval, bsound and
        // bvibes.
        assertEquals(3, alarm.getIntExtra("bellcount", 0));
        assertEquals(5, alarm.getIntExtra("bellinte", 0));
        assertEquals("1", alarm.getStringExtra("b_sound"));
        assertEquals("1", alarm.getStringExtra("b_vibes"));
    }

    @Test
    public void smsFromUnknownNumberOrWithBellOffStartsNothing() throws Exception {
        writeStandardModem();
        startApp();
        receive("01099998888", "화재 경보");
        assertNull(shadowOf(app()).getNextStartedService());

        // sys.txt is changed after the service started, so this shows the bell switch is read
        // again for each SMS.
        write("sys.txt", read("sys.txt").replace("bell.v=1", "bell.v=0"));
        receive(MODEM, "화재 경보");
        assertNull(shadowOf(app()).getNextStartedService());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void smsWithNoModemOrMissingOrLongerFilesIsStillHandled() throws Exception {
        startApp();
        // First moli.v is empty so no number matches, and then sys.txt is gone entirely. The
        // assertNull below shows that neither SMS started the alarm.
        receive(MODEM, "화재 경보");
        file("sys.txt").delete();
        receive(MODEM, "화재 경보");
        assertNull(shadowOf(app()).getNextStartedService());

        writeStandardModem();
        // Trailing blank lines and a key the app does not read must not stop the sender from being
        // matched.
        write("sys.txt", read("sys.txt") + "\n\n");
        write("data01.txt", read("data01.txt") + "\nextra.v=1");
        receive(MODEM, "화재 경보");
        assertEquals(AlarmJobService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void ringtonePlaysOnTheAlarmStreamAndItsStopEndsWhatAnyStartBegan() {
        ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        Uri alarm = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // ShadowMediaPlayer cannot prepare a source it has no info for. This registers the default
        // alarm URI as 1000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), alarm), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent on = new Intent(app(), RingtonePlayingService.class).putExtra("b_sound", "1").putExtra("b_vibes", "1");
        ServiceController<RingtonePlayingService> ring = Robolectric.buildService(RingtonePlayingService.class, on).create().startCommand(0, 1);
        // The player is read from the service's field so its state can still be checked after the
        // second start.
        MediaPlayer player = ring.get().mediaPlayer;
        assertEquals(AudioManager.STREAM_ALARM, shadowOf(player).getTheAudioStreamType());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // The same service gets a second start with both switches off and is then destroyed. The
        // player from the first start must end up released, and the vibration must be off.
        ring.withIntent(new Intent(on).putExtra("b_sound", "0").putExtra("b_vibes", "0")).startCommand(0, 2).destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(shadowOf(vibrator()).isVibrating());
    }

    /** The ringtone that AlarmJobService's ring thread stops; its stop waits for the test to release it. */
    public static class HeldRingtone extends RingtonePlayingService {
        /**
         * A count of 0 makes await return at once, so onDestroy waits only after a test sets a
         * fresh latch. The field is static and keeps its value between tests.
         */
        static CountDownLatch release = new CountDownLatch(0);

        @Override
        public void onDestroy() {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            super.onDestroy();
        }
    }

    /** Waits for AlarmJobService's worker to post ring number count, then opens its notification. */
    private static AlertCancelActivity ring(int count) throws Exception {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        Intent cancel = null;
        // Polls for up to 600 × 50 ms = 30 s, because the worker posts on its own thread. A match
        // needs numcount equal to count and a scheduled alarm for the ringtone.
        for (int i = 0; i < 600 && cancel == null; i++) {
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                Intent open = shadowOf(n.contentIntent).getSavedIntent();
                if (open.getIntExtra("numcount", 0) == count && shadowOf(am).peekNextScheduledAlarm() != null) cancel = open;
            }
            Thread.sleep(50);
        }
        assertNotNull("ring " + count, cancel);
        // getNextScheduledAlarm removes the alarm, unlike peek above, so the next ring must
        // schedule a new one before the poll can match again.
        Intent ringtone = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        // The saved intent runs in HeldRingtone, so stopping it later waits on the latch.
        // Vibration must start because b_vibes is "1".
        Robolectric.buildService(HeldRingtone.class, ringtone).create().startCommand(0, 1);
        assertTrue(shadowOf(vibrator()).isVibrating());
        return start(AlertCancelActivity.class, cancel);
    }

    @Test
    public void alertCancelEndsOneRingOrTheWholeAlarm() throws Exception {
        writeStandardModem();
        // binterval 0 gives the interval the first ring's screen reports below.
        write("sys.txt", read("sys.txt").replace("binterval.v=5", "binterval.v=0"));
        startApp();
        receive(MODEM, "화재 경보");
        final Intent intent = shadowOf(app()).getNextStartedService();
        final AlarmJobService service = Robolectric.buildService(AlarmJobService.class, intent).create().get();
        // onHandleIntent waits between rings, so it runs on its own thread while the test answers
        // the rings on this one.
        Thread worker = new Thread(() -> service.onHandleIntent(intent));
        worker.start();

        AlertCancelActivity first = ring(1);
        assertEquals(MODEM, text(first, R.id.a_num));
        assertEquals("화재 경보", text(first, R.id.a_msg));
        // bcount 3 minus this first ring leaves 2, and the interval is binterval's 0.
        assertEquals("남은 횟수 : 2, 울리는 간격 : 0", text(first, R.id.a_repeat));
        // replay ends this ring and lets the worker post ring 2.
        click(first, R.id.replay);

        AlertCancelActivity second = ring(2);
        // The ring thread stops the ringtone only once 확인 has ended the run, so the worker
        // can't ring a third time in between.
        HeldRingtone.release = new CountDownLatch(1);
        // 확인 ends the whole run. The worker must then finish within 30 s, the vibration must stop
        // and the app must return to the main screen.
        click(second, R.id.ok);
        HeldRingtone.release.countDown();
        worker.join(30000);
        assertFalse(worker.isAlive());
        assertFalse(shadowOf(vibrator()).isVibrating());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alarmServiceOpensADialogEachRingAndTheLastStopsIt() throws Exception {
        main();
        Intent intent = new Intent(app(), AlarmService.class)
                .putExtra("msg", "화재 경보").putExtra("num", MODEM).putExtra("bellcount", 2).putExtra("bellinte", 0)
                .putExtra("b_sound", "0").putExtra("b_vibes", "1");
        AlarmService service = Robolectric.buildService(AlarmService.class, intent).create().get();
        // Runs on the test thread and returns. bellcount 2 with bellinte 0 gives one
        // AlertDialogActivity start per ring, numbered 1 and 2.
        service.onHandleIntent(intent);

        // getNextStartedActivity pops the newest start first, so ring 2 comes out before ring 1.
        Intent ring2 = shadowOf(app()).getNextStartedActivity();
        Intent ring1 = shadowOf(app()).getNextStartedActivity();
        assertEquals(AlertDialogActivity.class.getName(), ring1.getComponent().getClassName());
        assertEquals(1, ring1.getIntExtra("numcount", 0));
        assertEquals(2, ring2.getIntExtra("numcount", 0));

        AlertDialogActivity first = start(AlertDialogActivity.class, ring1);
        assertEquals("화재 경보", text(first, R.id.a_msg));
        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // The scheduled alarm carries the ringtone intent. Run by hand, it vibrates because
        // b_vibes is "1", even though b_sound is "0".
        Intent ringtone = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        Robolectric.buildService(RingtonePlayingService.class, ringtone).create().startCommand(0, 1);
        assertTrue(shadowOf(vibrator()).isVibrating());
        // replay stops the ringtone, so the vibration ends.
        click(first, R.id.replay);
        assertFalse(shadowOf(vibrator()).isVibrating());

        AlertDialogActivity last = start(AlertDialogActivity.class, ring2);
        // On the last ring replay is hidden and a stop of AlarmService has already been recorded.
        // 확인 then clears isRunning and opens the main screen.
        assertEquals(View.GONE, last.findViewById(R.id.replay).getVisibility());
        assertEquals(AlarmService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        click(last, R.id.ok);
        assertFalse(service.isRunning);
        assertEquals(MainActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
    }
}
