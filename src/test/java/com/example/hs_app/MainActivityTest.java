/*
 * Checks the main screen with and without saved modems. It covers the defaults written on first
 * start, the SmsService the screen starts and the RestartService it registers, and the modem list
 * in its spinner. It also covers the Manual and Setting navigation and the restart alarm a
 * destroyed SmsService leaves behind. Each test starts the screen through Fixture.main() and reads
 * results from Robolectric's recorded starts, toasts and alarms.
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
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 1, 2, 10, 11 and 19: the main screen's start, its navigation and the SMS service's restart. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartWritesDefaultsAndStartsTheSmsService() throws Exception {
        MainActivity main = main();

        // sys.txt holds the defaults with an empty modem list, the same text Fixture.writeSys("")
        // produces.
        assertEquals("func01.v=1\nfunc02.v=1\nfunc03.v=1\nbell.v=1\nbcount.v=3\nbinterval.v=5\nbsound.v=1\nbvibes.v=1\nmoli.v=", read("sys.txt"));
        Spinner spinner = main.findViewById(R.id.spinner_master);
        // With no modem saved, the spinner shows this placeholder.
        assertEquals("모바일 알람 정보 없음", spinner.getSelectedItem());
        assertEquals(SmsService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        boolean registered = false;
        for (ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers()) {
            // This is true only if a RestartService is registered for the action that restarts
            // SmsService.
            registered |= w.broadcastReceiver instanceof RestartService
                    && w.intentFilter.hasAction("com.example.service.PersistentService");
        }
        assertTrue(registered);

        // Without a modem the query button only shows a toast, and no SMS is recorded.
        click(main, R.id.data_check);
        assertEquals("모바일 알람 정보를 설정해 주세요.", ShadowToast.getTextOfLatestToast());
        assertNull(lastSms());
    }

    @Test
    public void savedModemsAreListedAndEachSelectsItsOwnSlot() throws Exception {
        writeStandardModem();
        writeModem(2, Map.of("mo.v", "01220005678", "sys.p", "4321", "mo.s", "본사"));
        writeSys("1,2,3,\n\n");   // slot 3 has no data file, and a blank line ends sys.txt
        MainActivity main = main();

        Spinner spinner = main.findViewById(R.id.spinner_master);
        // Both slots are named 본사, so the selection is checked by number and password: index 0 is
        // slot 1 and index 1 is slot 2.
        assertEquals("본사", spinner.getSelectedItem());
        assertEquals(MODEM, main.selected_modem);
        assertEquals("1234", main.pwd);
        spinner.setSelection(1);
        // Spinner reports a new selection through a posted task, so idle() must run before
        // selected_modem and pwd change.
        idle();
        assertEquals("01220005678", main.selected_modem);
        assertEquals("4321", main.pwd);
    }

    @Test
    public void manualOpensAndBackReturnsToMain() {
        MainActivity main = main();
        click(main, R.id.btn_menual);
        // The main screen finishes as it opens the manual, which is why the manual's Back starts
        // it again.
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Menual.class.getName(), next.getComponent().getClassName());

        Menual menual = start(Menual.class, next);
        menual.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(menual).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingMenuOpensEachSettingScreenAndBackReturnsToMain() {
        MainActivity main = main();
        click(main, R.id.setting);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        SettingActivity menu = start(SettingActivity.class, next);
        int[] buttons = {R.id.setting1, R.id.setting2, R.id.setting3, R.id.setting4};
        Class<?>[] screens = {Setting1.class, Setting2.class, Setting3.class, Setting4.class};
        // Each start is popped right after its click, so each check sees only the screen that
        // button opened.
        for (int i = 0; i < buttons.length; i++) {
            click(menu, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        menu.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void destroyedSmsServiceIsRestartedByItsAlarm() throws Exception {
        main();
        // Popping MainActivity's start here leaves the final check able to see only the restart.
        Intent started = shadowOf(app()).getNextStartedService();
        ServiceController<SmsService> service = Robolectric.buildService(SmsService.class, started).create().startCommand(0, 1);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification SmsService runs in the foreground with must name a channel that has
        // been created.
        assertNotNull(nm.getNotificationChannel(shown.getChannelId()));
        // Destroying the service must leave a restart alarm behind.
        service.destroy();

        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertNotNull(alarm);
        // Firing the alarm's PendingIntent sends the restart broadcast, and idle() lets
        // RestartService start SmsService again.
        alarm.operation.send();
        idle();
        assertEquals(SmsService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }
}
