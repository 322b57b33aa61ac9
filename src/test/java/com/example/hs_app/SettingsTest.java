/*
 * Robolectric tests that drive the settings screens through Fixture's static helpers, then check
 * the saved text files (sys.txt, dataNN.txt) and that the screens show the saved values again when
 * reopened. A test that needs stored modems writes them with writeStandardModem, writeModem or
 * writeSys before calling main(), and each screen is then opened with start. After a save,
 * assertNext checks which screen the app tried to open next.
 */
package com.example.hs_app;

import static com.example.hs_app.Fixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Jobs 12 to 15: the settings screens keep what the user saves, and the app shows it again. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The spinner reports a new selection after setSelection returns, so idle() runs before the
     * caller reads or saves anything that depends on it.
     */
    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        idle();
    }

    /**
     * getNextStartedActivity takes intents off the shadow's queue, so each call checks the next
     * launch in order; if nothing was launched, the null intent makes the test fail.
     */
    private static void assertNext(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void functionFlagsGreyOutTheirButtons() throws Exception {
        main();
        Setting1 setting1 = start(Setting1.class);
        ((CheckBox) setting1.findViewById(R.id.contact)).setChecked(false);
        ((CheckBox) setting1.findViewById(R.id.bell)).setChecked(false);
        click(setting1, R.id.set1_okbtn);
        // Unchecking contact and bell gives func01 and func03 the value 0, while func02 keeps 1;
        // the three flags must be the first lines of sys.txt.
        assertTrue(read("sys.txt").startsWith("func01.v=0\nfunc02.v=1\nfunc03.v=0\n"));
        // Saving these flags also stops AlarmService.
        assertEquals(AlarmService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertNext(setting1, SettingActivity.class);

        // A fresh main screen greys out the buttons of the switched-off functions but keeps
        // set_check usable, and Setting4 does the same for its editors.
        MainActivity main = main();
        assertFalse(main.findViewById(R.id.di_change).isEnabled());
        assertFalse(main.findViewById(R.id.inout_control).isEnabled());
        assertTrue(main.findViewById(R.id.set_check).isEnabled());
        Setting4 setting4 = start(Setting4.class);
        assertFalse(setting4.findViewById(R.id.di_name_set).isEnabled());
        assertFalse(setting4.findViewById(R.id.data_cmd_set).isEnabled());
        assertTrue(setting4.findViewById(R.id.data_name_set).isEnabled());
    }

    @Test
    public void modemSlotIsSavedListedAndDeleted() throws Exception {
        main();
        Setting2 setting2 = start(Setting2.class);
        // Spinner position 1 is slot 2, which is why the slot list ends in "2," and the modem goes
        // to data02.txt.
        select(setting2, R.id.spinner_set, 1);
        type(setting2, R.id.monum_set, "01220005678");
        type(setting2, R.id.pwd_set, "4321");
        type(setting2, R.id.moname_set, "창고");
        click(setting2, R.id.ok_set);
        assertTrue(read("sys.txt").endsWith("moli.v=2,"));
        String data = read("data02.txt");
        // Besides the typed number, password and name, the slot gets default query and phone
        // values, for example con1 with 70 and the label 조회1.
        for (String line : new String[] {"mo.v=01220005678", "sys.p=4321", "mo.s=창고", "con1.v=70", "con1.s=조회1",
                "con2.v=71", "con2.s=조회2", "con3.v=72", "con3.s=조회3", "phn.v=73", "dli.v=77"}) {
            assertTrue(line, data.contains(line + "\n"));
        }
        assertNext(setting2, SettingActivity.class);

        MainActivity main = main();
        assertEquals("창고", ((Spinner) main.findViewById(R.id.spinner_master)).getSelectedItem());

        setting2 = start(Setting2.class);
        select(setting2, R.id.spinner_set, 1);
        click(setting2, R.id.remove_btn);
        // Deleting happens only after the dialog is confirmed; it empties the slot list, removes
        // the slot's file and goes back to MainActivity.
        confirm(dialog());
        assertTrue(read("sys.txt").endsWith("moli.v="));
        assertFalse(file("data02.txt").exists());
        assertNext(setting2, MainActivity.class);
    }

    @Test
    public void modemSlotWithWrongNumberOrPasswordIsRefused() throws Exception {
        writeStandardModem();
        main();
        String sys = read("sys.txt");
        // Each refused case changes one field of the accepted input from the previous test: a
        // different number, an empty password, or the number already used by Fixture's MODEM.
        String[][] refused = {{"01020005678", "4321"}, {"01220005678", ""}, {MODEM, "4321"}};
        for (String[] input : refused) {
            Setting2 setting2 = start(Setting2.class);
            select(setting2, R.id.spinner_set, 1);
            type(setting2, R.id.monum_set, input[0]);
            type(setting2, R.id.pwd_set, input[1]);
            click(setting2, R.id.ok_set);
            // A refused save leaves the screen open, and the sys.txt snapshot taken after main()
            // must stay unchanged.
            assertFalse(setting2.isFinishing());
        }
        assertEquals(sys, read("sys.txt"));
        assertFalse(file("data02.txt").exists());
    }

    @Test
    public void alarmSettingsAreSavedAndShownAgain() throws Exception {
        main();
        Setting3 setting3 = start(Setting3.class);
        ((Switch) setting3.findViewById(R.id.bell_onoff)).setChecked(false);
        ((Switch) setting3.findViewById(R.id.bell_sound_onoff)).setChecked(false);
        ((Switch) setting3.findViewById(R.id.bell_vibe_onoff)).setChecked(true);
        // Position 1 of the count spinner reads "5" and of the interval spinner "2", as the checks
        // after reopening show.
        select(setting3, R.id.spinner_bell_count, 1);
        select(setting3, R.id.spinner_bell_inte, 1);
        click(setting3, R.id.bell_save);
        assertTrue(read("sys.txt").contains("bell.v=0\nbcount.v=5\nbinterval.v=2\nbsound.v=0\nbvibes.v=1\n"));

        main();
        setting3 = start(Setting3.class);
        assertFalse(((Switch) setting3.findViewById(R.id.bell_onoff)).isChecked());
        assertFalse(((Switch) setting3.findViewById(R.id.bell_sound_onoff)).isChecked());
        assertTrue(((Switch) setting3.findViewById(R.id.bell_vibe_onoff)).isChecked());
        assertEquals("5", ((Spinner) setting3.findViewById(R.id.spinner_bell_count)).getSelectedItem());
        assertEquals("2", ((Spinner) setting3.findViewById(R.id.spinner_bell_inte)).getSelectedItem());
    }

    @Test
    public void namesAreSavedWithDefaultsAndShownAgain() throws Exception {
        writeStandardModem();
        main();
        Setting4 setting4 = start(Setting4.class);
        click(setting4, R.id.di_name_set);
        // The intent Setting4 launched is passed to start, so the editor opens the way Setting4
        // requested it.
        Setting4_di di = start(Setting4_di.class, shadowOf(setting4).getNextStartedActivity());
        type(di, R.id.set_di011, "열림!");
        type(di, R.id.set_di020, "닫힘");
        // A blank name for the third contact makes its whole entry fall back to the defaults: the
        // label 접점3 and the values off/on, so the "열림" typed next is not stored.
        type(di, R.id.set_di03, " ");
        type(di, R.id.set_di030, "열림");
        click(di, R.id.di_val_save);
        assertNext(di, Setting4.class);

        click(setting4, R.id.data_name_set);
        Setting4_data an = start(Setting4_data.class, shadowOf(setting4).getNextStartedActivity());
        type(an, R.id.set_smu01, "F");
        type(an, R.id.set_smu02, "%");
        click(an, R.id.data_val_save);

        click(setting4, R.id.data_cmd_set);
        Setting4_cmd cmd = start(Setting4_cmd.class, shadowOf(setting4).getNextStartedActivity());
        type(cmd, R.id.cmdV1_set, "cmd07.v=0");
        type(cmd, R.id.cmdV2_set, "cmd08.v=1");
        click(cmd, R.id.cmd_val_save);

        String data = read("data01.txt");
        // Lines that were not typed here, such as di01.s=문, sna01.v=온도 and cmd01.s=펌프, must still
        // be present after the three saves.
        for (String line : new String[] {"di01.s=문", "di011.v=열림!", "di02.s=접점2", "di020.v=닫힘", "di03.s=접점3", "di030.v=off", "di031.v=on",
                "sna01.v=온도", "smu01.v=F", "sna02.v=값2", "smu02.v=%",
                "cmd01.s=펌프", "cmd01.v=cmd07.v=0", "cmd02.s=명령 실행2", "cmd02.v=cmd08.v=1"}) {
            assertTrue(line, data.contains(line + "\n"));
        }

        // Reopening each editor without an intent must show the stored texts again, including
        // defaults such as 명령 실행2.
        main();
        di = start(Setting4_di.class);
        assertEquals("접점2", text(di, R.id.set_di02));
        assertEquals("열림!", text(di, R.id.set_di011));
        an = start(Setting4_data.class);
        assertEquals("값2", text(an, R.id.set_sna02));
        cmd = start(Setting4_cmd.class);
        assertEquals("cmd07.v=0", text(cmd, R.id.cmdV1_set));
        assertEquals("명령 실행2", text(cmd, R.id.cmdS2_set));
    }

    @Test
    public void modemsWithTheSameNameAreEditedInTheirOwnSlots() throws Exception {
        writeStandardModem();
        writeModem(2, Map.of("mo.v", "01220005678", "mo.s", "본사", "di01.s", "창문", "sna01.v", "습도", "cmd01.s", "밸브"));
        // Both slots are listed, so position 1 of each editor's spinner chooses the second modem.
        writeSys("1,2,");
        main();
        Setting4_data an = start(Setting4_data.class);
        select(an, R.id.spinner_info_data, 1);
        assertEquals("습도", text(an, R.id.set_sna01));
        Setting4_cmd cmd = start(Setting4_cmd.class);
        select(cmd, R.id.spinner_info_cmd, 1);
        assertEquals("밸브", text(cmd, R.id.cmdS1_set));

        Setting4_di di = start(Setting4_di.class);
        select(di, R.id.spinner_info_di, 1);
        assertEquals("창문", text(di, R.id.set_di01));
        type(di, R.id.set_di02, "벽");
        click(di, R.id.di_val_save);
        // The edit made while slot 2 is selected lands only in data02.txt, and data01.txt keeps
        // its own name for the first contact.
        assertTrue(read("data02.txt").contains("di02.s=벽\n"));
        assertTrue(read("data01.txt").contains("di01.s=문\n"));
        assertFalse(read("data01.txt").contains("벽"));
    }
}
