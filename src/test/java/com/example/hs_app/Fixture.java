/*
 * Sets up what the Robolectric tests share. It writes config files under external storage's hasom
 * folder in the key=value line form the app reads, grants the phone permission, sets the phone's
 * own number, starts screens and dialogs, and reads the last SMS the shadow SmsManager recorded.
 * The writing helpers prepare sys.txt and the dataNN.txt files, and main() then starts the app on
 * them. click, type, confirm and lastSms drive a screen and read what it sent. start, click and
 * confirm drain the main looper afterwards, so a test can assert right after the call.
 */
package com.example.hs_app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** Files, phone state and screens that the tests share. */
final class Fixture {
    /**
     * The standard modem is saved under this number, and assertSent expects it as every SMS
     * destination. Query texts end with OWN_NUMBER.
     */
    static final String MODEM = "01220001234";
    static final String OWN_NUMBER = "01011112222";

    private Fixture() {}

    static File dir() {
        return new File(Environment.getExternalStorageDirectory(), "hasom");
    }

    static File file(String name) {
        return new File(dir(), name);
    }

    static String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }

    static void write(String name, String text) throws IOException {
        // mkdirs comes first because FileOutputStream cannot create a missing folder. Each write
        // replaces the whole file rather than appending.
        dir().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** sys.txt at the app's defaults, with the given modem list. */
    static void writeSys(String moli) throws IOException {
        // With an empty argument this is exactly the text the app writes on its first start, which
        // MainActivityTest checks. moli.v lists slot numbers, each ended by a comma, such as "1,".
        write("sys.txt", "func01.v=1\nfunc02.v=1\nfunc03.v=1\nbell.v=1\nbcount.v=3\nbinterval.v=5\nbsound.v=1\nbvibes.v=1\nmoli.v=" + moli);
    }

    /** dataNN.txt with every key the app reads, the given values and blanks elsewhere. */
    static void writeModem(int slot, Map<String, String> values) throws IOException {
        StringBuilder text = new StringBuilder();
        // The MainActivity is made with new only to read its data_list field, so keys and their
        // order follow the app. Keys in values that are not in data_list are dropped, and absent
        // keys become "key=" lines.
        for (String key : new MainActivity().data_list) {
            String value = values.get(key);
            // Lines are joined with \n and no newline follows the last one, so keys a and b with
            // only a set give "a=1\nb=".
            text.append(text.length() == 0 ? "" : "\n").append(key).append('=').append(value == null ? "" : value);
        }
        // %02d pads the slot, so slot 1 becomes data01.txt.
        write(String.format("data%02d.txt", slot), text.toString());
    }

    /** Slot 1: 본사 at MODEM with password 1234. */
    static void writeStandardModem() throws IOException {
        Map<String, String> v = new HashMap<>();
        v.put("mo.v", MODEM);
        v.put("sys.p", "1234");
        v.put("mo.s", "본사");
        v.put("con1.v", "70");
        v.put("con1.s", "조회1");
        v.put("dli.v", "77");
        v.put("phn.v", "73");
        v.put("cmd01.s", "펌프");
        // The saved command is sent verbatim after the password, as "1234cmd07.v=1".
        v.put("cmd01.v", "cmd07.v=1");
        v.put("di01.s", "문");
        // Suffix 1 is the label shown when contact 01's bit is set (열림 in IncomingSmsTest); suffix
        // 0 names the other state.
        v.put("di010.v", "닫힘");
        v.put("di011.v", "열림");
        v.put("sna01.v", "온도");
        v.put("smu01.v", "C");
        writeModem(1, v);
        // The slot list "1," makes this the only modem, so main() selects it.
        writeSys("1,");
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user's grant of the phone-state permission and the phone's own number. */
    static void phone() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setLine1Number(OWN_NUMBER);
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, and idle() then runs
        // whatever those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the main screen, which selects its first modem; SmsManager's shadow outlives a test. */
    static MainActivity main() {
        phone();
        // After this clearing, lastSms() stays null until the test sends something, which several
        // tests assert.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        return start(MainActivity.class);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void type(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        // This is the latest dialog shown by any screen, so call it right after the click that
        // opens the wanted one.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String lastSms() {
        ShadowSmsManager.TextSmsParams params = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // The result is joined as destination:text, e.g. "01220001234:1234sms77.t=01011112222", or
        // null when nothing has been sent since main().
        return params == null ? null : params.getDestinationAddress() + ":" + params.getText();
    }
}
