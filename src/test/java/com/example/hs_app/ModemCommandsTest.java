/*
 * Checks that each main-screen command, and the event screens it opens, sends the selected modem
 * the exact SMS text its input should produce. Every test starts from Fixture's standard modem, so
 * texts begin with password 1234, codes come from slot 1's saved values, and queries end with the
 * phone's own number. A command usually takes a button, its dialog and the dialog's positive
 * button. The last test checks that empty or out-of-range input ends in a toast or in no SMS.
 */
package com.example.hs_app;

import static com.example.hs_app.Fixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 to 9: each main-screen command reaches the selected modem as the SMS its code builds. */
@RunWith(RobolectricTestRunner.class)
public class ModemCommandsTest {
    private MainActivity main;

    /**
     * Runs before each test, so every test gets a fresh screen and a cleared SMS record.
     */
    @Before
    public void startWithModem() throws Exception {
        writeStandardModem();
        main = main();
    }

    private AlertDialog open(int button) {
        click(main, button);
        // Returns the dialog the button just opened, found as the latest one shown.
        return dialog();
    }

    private static void assertSent(String text) {
        // The text is compared whole, password prefix included, and must have gone to MODEM.
        assertEquals(MODEM + ":" + text, lastSms());
    }

    @Test
    public void queryIconSendsTheQuery() {
        AlertDialog icons = open(R.id.data_check);
        assertEquals("조회1", text(icons, R.id.con1_s));
        click(icons.getWindow().getDecorView(), R.id.con1_btn);
        // The icon opens a confirmation dialog, and its positive button sends sms70, built from
        // con1.v "70".
        confirm(dialog());
        assertSent("1234sms70.t=" + OWN_NUMBER);
    }

    @Test
    public void contactTextChangeUsesTheRadioForItsNumber() {
        AlertDialog dialog = open(R.id.di_change);
        type(dialog, R.id.sms_n, "3");
        type(dialog, R.id.sms_str, "열림");
        // With the first radio, contact 3 gives code sms16. The second radio with the same number
        // gives sms17.
        confirm(dialog);
        assertSent("1234sms16.v=열림");

        dialog = open(R.id.di_change);
        type(dialog, R.id.sms_n, "3");
        type(dialog, R.id.sms_str, "열림");
        ((RadioButton) dialog.findViewById(R.id.sms_rbtn2)).setChecked(true);
        confirm(dialog);
        assertSent("1234sms17.v=열림");
    }

    @Test
    public void ioMenuSendsDelayEventAndOutputCommands() {
        AlertDialog menu = open(R.id.inout_control);
        click(menu.getWindow().getDecorView(), R.id.delay);
        AlertDialog delay = dialog();
        type(delay, R.id.del_n, "3");
        type(delay, R.id.del_1, "5");
        type(delay, R.id.del_2, "2");
        // Output 3 with times 5 and 2 gives cmd43 and cmd73, joined by ",dys15," in one SMS.
        confirm(delay);
        assertSent("1234cmd43.v=5,dys15,cmd73.v=2");

        click(menu.getWindow().getDecorView(), R.id.event_onoff);
        AlertDialog events = dialog();
        int[] buttons = {R.id.e1, R.id.e2, R.id.e3, R.id.e4, R.id.e5, R.id.e6};
        // Buttons e1 to e6 open these screens in this order, which is not the order of their
        // names.
        Class<?>[] screens = {Onoff_radio.class, Onoff_radio3.class, Onoff_radio5.class, Onoff_radio2.class, Onoff_radio4.class, Onoff_radio6.class};
        Intent first = null;
        for (int i = 0; i < buttons.length; i++) {
            click(events.getWindow().getDecorView(), buttons[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (first == null) first = next;
        }
        Onoff_radio radio = start(Onoff_radio.class, first);
        ((RadioButton) radio.findViewById(R.id.sen1_on)).setChecked(true);
        ((RadioButton) radio.findViewById(R.id.sen6_on)).setChecked(true);
        click(radio, R.id.btn);
        // Sensor 1 sets bit 0 of the low hex digit and sensor 6 sets bit 1 of the high digit,
        // giving "21" for set31. The screen finishes after sending.
        assertSent("1234set31.v=21");
        assertTrue(radio.isFinishing());

        click(menu.getWindow().getDecorView(), R.id.out_set);
        AlertDialog out = dialog();
        type(out, R.id.out_n, "1");
        ((RadioButton) out.findViewById(R.id.out_on)).setChecked(true);
        confirm(out);
        // Output 1 switched on gives cmd07.v=1, followed by ", sms58.s=" and the own number, with
        // a space after the comma.
        assertSent("1234cmd07.v=1, sms58.s=" + OWN_NUMBER);

        click(menu.getWindow().getDecorView(), R.id.out_set);
        out = dialog();
        type(out, R.id.out_n, "2");
        type(out, R.id.time, "5");
        confirm(out);
        // Output 2 with time 5 gives cmd08.v=5, followed by ", sms63.s=" and the own number.
        assertSent("1234cmd08.v=5, sms63.s=" + OWN_NUMBER);
    }

    @Test
    public void eventScreenSendsSensorsFiveToEightAsTheFirstHexDigit() {
        Onoff_radio5 radio = start(Onoff_radio5.class);
        for (int id : new int[] {R.id.sen2_on, R.id.sen4_on, R.id.sen5_on, R.id.sen6_on, R.id.sen7_on, R.id.sen8_on}) {
            ((RadioButton) radio.findViewById(id)).setChecked(true);
        }
        click(radio, R.id.btn);
        // Sensors 5 to 8 on give the high digit f, and sensors 2 and 4 give 1010, which is a, so
        // the text is set35.v=fa.
        assertSent("1234set35.v=fa");
    }

    @Test
    public void limitQuerySendsTheLimitNumber() {
        // The limit query takes no input and uses dli.v "77".
        confirm(open(R.id.set_check));
        assertSent("1234sms77.t=" + OWN_NUMBER);
    }

    @Test
    public void limitChangeSendsTwoValuesPerSms() {
        AlertDialog dialog = open(R.id.set_change);
        type(dialog, R.id.set_name, "03");
        type(dialog, R.id.set_hh, "50");
        type(dialog, R.id.set_h, "40");
        confirm(dialog);
        // Sensor 03 maps to tmp03, and high-high and high go together in one SMS.
        assertSent("1234tmp03.hh=50,dys15,tmp03.h=40");

        dialog = open(R.id.set_change);
        type(dialog, R.id.set_name, "17");
        type(dialog, R.id.set_hh, "50");
        type(dialog, R.id.set_h, "40");
        type(dialog, R.id.set_l, "10");
        type(dialog, R.id.set_ll, "5");
        confirm(dialog);
        // Sensor 17 maps to hum01. With all four limits typed, only low and low-low are sent,
        // still two per SMS.
        assertSent("1234hum01.l=10,dys15,hum01.ll=5");
    }

    @Test
    public void phoneNumbersAreQueriedAddedAndDeleted() {
        confirm(open(R.id.tel_check));
        assertSent("1234sms73.t=" + OWN_NUMBER);

        AlertDialog add = open(R.id.tel_add);
        type(add, R.id.phn_n1, "1");
        type(add, R.id.phn_num1, "01033334444");
        type(add, R.id.phn_n2, "2");
        type(add, R.id.phn_num2, "01055556666");
        confirm(add);
        // Both entries go in one SMS, joined by ",dys15,".
        assertSent("1234phn1.v=01033334444,dys15,phn2.v=01055556666");

        AlertDialog del = open(R.id.tel_del);
        type(del, R.id.phn_edit, "1,2");
        confirm(del);
        // Each deleted slot is sent with an empty value, and the text ends with a comma after the
        // second.
        assertSent("1234phn1.v=,dys15,phn2.v=,");
    }

    @Test
    public void commandIconSendsTheSavedCommand() {
        AlertDialog icons = open(R.id.cmd);
        assertEquals("펌프", text(icons, R.id.cmd1_s));
        click(icons.getWindow().getDecorView(), R.id.cmd1_btn);
        confirm(dialog());
        assertSent("1234cmd07.v=1");
    }

    @Test
    public void emptyOrWrongInputSendsNothing() {
        // An empty contact text change only shows a toast.
        confirm(open(R.id.di_change));
        assertEquals("값을 입력하지 않았습니다.", ShadowToast.getTextOfLatestToast());

        click(open(R.id.inout_control).getWindow().getDecorView(), R.id.delay);
        // The delay and limit dialogs left empty send nothing either, as the assertNull below
        // shows.
        confirm(dialog());
        confirm(open(R.id.set_change));

        // The cases are output 1 with a time but no switch, with both, and with neither. None of
        // them may send.
        String[][] outputs = {{"1", "2", ""}, {"1", "5", "on"}, {"1", "", ""}};
        for (String[] output : outputs) {
            click(open(R.id.inout_control).getWindow().getDecorView(), R.id.out_set);
            AlertDialog out = dialog();
            type(out, R.id.out_n, output[0]);
            type(out, R.id.time, output[1]);
            ((RadioButton) out.findViewById(R.id.out_on)).setChecked(!output[2].isEmpty());
            confirm(out);
        }

        AlertDialog del = open(R.id.tel_del);
        type(del, R.id.phn_edit, "1,2,3");
        confirm(del);
        // More than two delete slots is refused.
        assertEquals("삭제 순번을 2개 이하로 지정해 주십시오.", ShadowToast.getTextOfLatestToast());

        AlertDialog limit = open(R.id.set_change);
        type(limit, R.id.set_name, "33");
        type(limit, R.id.set_hh, "50");
        confirm(limit);
        // Sensor 33 is outside 01~32. The assertNull below covers every case above, since main()
        // cleared the record.
        assertEquals("센서 번호를 01~32번으로 입력해주세요.", ShadowToast.getTextOfLatestToast());
        assertNull(lastSms());

        limit = open(R.id.set_change);
        type(limit, R.id.set_name, "05");
        type(limit, R.id.set_l, "10");
        confirm(limit);
        // A single value is sent alone, without ",dys15,".
        assertSent("1234tmp05.l=10");
    }
}
