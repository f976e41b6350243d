/*
 * Exercises the recovery e-mail screens of the launched app against a mail server process started
 * once for the class from stubs/mail-server/MailServer.java on port 8081. The server is given the
 * path of a text file, and the tests read the mailed codes from that file. Tests type addresses
 * and tap the on-screen keypad. Because the mail request runs off the main thread while the
 * Robolectric looper only moves when advanced, results are awaited with until, which alternates
 * looper time with real sleeps. Each test starts the app with start() and checks the nav
 * destination, toasts and keys in the AntiTheftPref SharedPreferences. One test stops the server
 * and starts it again in finally, so later tests still have it.
 */
package com.gardevex.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.alarm.UiHelpers;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recovery e-mail and its verification code, through the mail API stand-in
 * (stubs/mail-server/MailServer.java), which the tests start on port 8081, where the string
 * mail_api_base_url points.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryEmailTest {
    /**
     * Mails are separated by a line holding only a dot. Each mail starts with a "To: address"
     * line, and its code is a line of exactly six digits, as codesMailedTo parses it.
     */
    static final File MAILS = new File("target/recovery-email-test-mails.txt");
    /**
     * Static so that the class-level setup and teardown share the process; stopped in AfterClass.
     */
    static Process server;

    @BeforeClass
    public static void startMailServer() throws Exception {
        // Removes mails left from an earlier run before the server can append new ones.
        Files.deleteIfExists(MAILS.toPath());
        // Runs the server's single source file with the test JVM's own java launcher. The port and
        // the mail file path are passed as arguments, and stderr is merged into stdout.
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/mail-server/MailServer.java", "8081", MAILS.getPath()).redirectErrorStream(true).start();
        // Blocks until the server prints its first line. If the process exits first, readLine
        // returns null and the assertion fails with the message "null".
        String line = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
        assertTrue(String.valueOf(line), line != null && line.contains("listening"));
    }

    @AfterClass
    public static void stopMailServer() {
        // Stopping the process frees port 8081, which the no-answer test relies on before it
        // restarts the server.
        server.destroy();
    }

    /**
     * Set by start(); every view and navigation helper needs start() to have run.
     */
    MainActivity activity;

    /** The debounce time of clicks is static and would outlive the clock of the test before; each test reads its own mails. */
    @Before
    public void forgetTheLastClickAndTheMails() throws IOException {
        UiHelpers.lastActionTime = 0L;
        Files.deleteIfExists(MAILS.toPath());
    }

    NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    int current() {
        return nav().getCurrentDestination().getId();
    }

    SharedPreferences prefs() {
        // Opens the app's own preference file directly, so tests can seed and check the keys the
        // screens read and write.
        return activity.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE);
    }

    /** Starts the app from its launcher intent and waits past the splash. */
    void start() {
        activity = StartTest.launch().get();
        // The destination reached after the splash is not asserted here; each test checks the
        // screen it navigates to itself.
        StartTest.waitWhileOn(activity, R.id.splashFragment, Duration.ofSeconds(30));
    }

    /**
     * Jumps straight to a nav destination without going through the screens that lead there. The
     * 600 ms idle lets the fragment start.
     */
    void open(int destination) {
        nav().navigate(destination);
        idle(600);
    }

    /** A user who saved and verified this recovery e-mail and the PIN 1234 earlier. */
    void savedEmailAndPin(String email) {
        // commit writes synchronously, so the values are in place before the next screen reads
        // them.
        prefs().edit().putString("EMAIL_INPUT_KEY", email).putInt("EMAIL_VERIFIED", 1)
                .putString("AuthenticationPin", "1234").putBoolean("isPinCreated", true).commit();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the main thread and the real network run until the condition holds. */
    static void until(BooleanSupplier condition, long limitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + limitMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
            Thread.sleep(20);
        }
        // A last slice of looper time runs callbacks posted just as the condition turned true.
        idle(50);
    }

    void click(int id) {
        click(activity.findViewById(id));
    }

    /**
     * No idle comes before the click. Waiting 600 ms of looper time after each click keeps
     * consecutive clicks that far apart.
     */
    static void click(View view) {
        assertTrue(view.performClick());
        idle(600);
    }

    static String toast() {
        // Null until a toast has been shown, which is what until(() -> toast() != null) waits for.
        return ShadowToast.getTextOfLatestToast();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle(100);
    }

    /** The codes the server mailed to this address, oldest first. */
    static List<String> codesMailedTo(String email) {
        List<String> codes = new ArrayList<>();
        String all;
        try {
            all = MAILS.exists() ? new String(Files.readAllBytes(MAILS.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String mail : all.split("\n\\.\n")) {
            if (mail.startsWith("To: " + email + "\n")) {
                // Only the first six-digit line of each mail is taken. For "To:
                // a@x\n...\n123456\n" the result for a@x is [123456].
                Matcher m = Pattern.compile("(?m)^(\\d{6})$").matcher(mail);
                if (m.find()) {
                    codes.add(m.group(1));
                }
            }
        }
        return codes;
    }

    /** Waits for the n-th code mailed to this address and returns it. */
    static String awaitCode(String email, int n) throws InterruptedException {
        until(() -> codesMailedTo(email).size() >= n, 10_000);
        List<String> codes = codesMailedTo(email);
        assertEquals("codes mailed to " + email, n, codes.size());
        return codes.get(n - 1);
    }

    /** Types on the screen's keypad. */
    void enterCode(String code) {
        // Index i holds the key for digit i.
        int[] keys = {R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
                R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9};
        for (char c : code.toCharArray()) {
            // A digit's offset from '0' picks its key, so "407" taps number4, number0, number7;
            // any non-digit character would index outside the array.
            click(keys[c - '0']);
        }
    }

    /** A code that differs from the given one in its last digit. */
    static String otherThan(String code) {
        // Keeps the first five digits and adds one to the last modulo 10, so "123459" becomes
        // "123450"; the code must have six characters.
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    /** From the recovery-email settings (no e-mail yet), the toggle opens the add screen; the address is confirmed. */
    void addEmailFromSettings(String email) {
        open(R.id.recoveryEmailSettingFragment);
        click(R.id.btnRecoveryEmailToggle);
        assertEquals(R.id.addRecoveryEmailFragment, current());
        type(R.id.edtInputEmail, email);
        click(R.id.btnConfirmEmail);
    }

    void awaitVerified() throws InterruptedException {
        // Waits up to 5 s for the success layout; like until, it does not fail by itself.
        until(() -> shown(R.id.success_layout), 5000);
    }

    @Test
    public void addingARecoveryEmailMailsACodeThroughTheMailApi() throws Exception {
        start();
        addEmailFromSettings("owner@example.com");
        assertEquals(R.id.emailVerificationFragment, current());
        // The mailed code is exactly six digits, matching the keypad entry the screen expects.
        assertTrue(awaitCode("owner@example.com", 1).matches("\\d{6}"));
        // The toast comes only after the mail API answers, so it is polled for.
        until(() -> toast() != null, 3000);
        assertEquals(string(R.string.otp_sent), toast());
    }

    @Test
    public void enteringTheMailedCodeVerifiesAndSavesTheEmail() throws Exception {
        start();
        addEmailFromSettings("owner@example.com");
        enterCode(awaitCode("owner@example.com", 1));
        awaitVerified();
        ScreenDump.save(activity, "recovery-email-verified");
        assertTrue(shown(R.id.success_layout));
        assertEquals(string(R.string.your_email_has_been_verified_successfully), text(R.id.successText));
        assertEquals("owner@example.com", prefs().getString("EMAIL_INPUT_KEY", ""));
        assertEquals(1, prefs().getInt("EMAIL_VERIFIED", 0));

        // The got-it button closes the verification screen back to the settings.
        click(R.id.btn_got_it);
        assertEquals(R.id.recoveryEmailSettingFragment, current());
    }

    @Test
    public void aWrongCodeShowsTheMessageAndSavesNothing() throws Exception {
        start();
        addEmailFromSettings("owner@example.com");
        String code = awaitCode("owner@example.com", 1);
        enterCode(otherThan(code));
        // The wrong-code message replaces the text in pin_text; the entered digits are cleared and
        // nothing is saved.
        until(() -> text(R.id.pin_text).equals(string(R.string.sorry_the_otp_you_entered_is_incorrect_please_verify_the_code_and_try_again)), 3000);
        assertEquals(string(R.string.sorry_the_otp_you_entered_is_incorrect_please_verify_the_code_and_try_again), text(R.id.pin_text));
        assertEquals("", prefs().getString("EMAIL_INPUT_KEY", ""));
        assertEquals(2, prefs().getInt("EMAIL_VERIFIED", 0));
        assertEquals("", text(R.id.pin_ed));

        // The same screen still accepts the correct code after a wrong one.
        enterCode(code);
        awaitVerified();
        assertEquals("owner@example.com", prefs().getString("EMAIL_INPUT_KEY", ""));
    }

    @Test
    public void theDeleteKeyTakesBackTheLastDigit() throws Exception {
        start();
        addEmailFromSettings("owner@example.com");
        String code = awaitCode("owner@example.com", 1);
        enterCode(code.substring(0, 3));
        // Each dot view shows the digit typed at its position, so dot_3 holds the third digit.
        assertEquals(String.valueOf(code.charAt(2)), text(R.id.dot_3));
        click(R.id.numberdell);
        // Delete removes only the last digit, leaving the first two in pin_ed and clearing dot_3.
        assertEquals(code.substring(0, 2), text(R.id.pin_ed));
        assertEquals("", text(R.id.dot_3));
        enterCode(code.substring(2));
        awaitVerified();
        assertTrue(shown(R.id.success_layout));
    }

    @Test
    public void resendMailsANewCodeOnceTheWaitIsOver() throws Exception {
        start();
        addEmailFromSettings("owner@example.com");
        String first = awaitCode("owner@example.com", 1);
        // While the wait runs, the resend text carries a countdown in parentheses after the label.
        assertTrue(text(R.id.resend_text), text(R.id.resend_text).startsWith(string(R.string.resend_code) + " ("));
        // Clicked without the click helper's assertion. The real 500 ms sleep gives any request
        // time to reach the server, yet still only one code is mailed.
        activity.findViewById(R.id.resend_text).performClick();
        Thread.sleep(500);
        assertEquals(1, codesMailedTo("owner@example.com").size());

        // Sixty seconds of looper time end the countdown, and the label returns to plain
        // resend_code.
        idle(60_000);
        assertEquals(string(R.string.resend_code), text(R.id.resend_text));
        click(R.id.resend_text);
        String second = awaitCode("owner@example.com", 2);
        // The countdown starts again once the second code is sent.
        until(() -> !text(R.id.resend_text).equals(string(R.string.resend_code)), 3000);
        assertTrue(text(R.id.resend_text).startsWith(string(R.string.resend_code) + " ("));

        // The two random codes can coincide; the check that the first code is refused only runs
        // when they differ.
        if (!first.equals(second)) {
            enterCode(first);
            until(() -> prefs().getInt("EMAIL_VERIFIED", 0) == 2, 3000);
            assertEquals("", prefs().getString("EMAIL_INPUT_KEY", ""));
        }
        enterCode(second);
        awaitVerified();
        assertEquals("owner@example.com", prefs().getString("EMAIL_INPUT_KEY", ""));
    }

    @Test
    public void anEmptyOrMalformedEmailIsRefusedWithoutAMail() throws Exception {
        start();
        // A blank address is refused with a toast and the add screen stays.
        addEmailFromSettings("  ");
        assertEquals(R.id.addRecoveryEmailFragment, current());
        assertEquals(string(R.string.field_cant_be_empty), toast());

        // An address without a dot in its domain opens an error dialog; try again closes it.
        type(R.id.edtInputEmail, "owner@example");
        click(R.id.btnConfirmEmail);
        assertEquals(R.id.addRecoveryEmailFragment, current());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btnTryAgain));
        assertFalse(dialog.isShowing());
        // Half a second of real time for any stray request; the mail file must still not exist.
        Thread.sleep(300);
        assertFalse(MAILS.exists());
    }

    @Test
    public void anAddressOnASubdomainWithDigitsIsTakenToAddAndToResetThePin() throws Exception {
        start();
        // A domain with digits and a hyphen is accepted on the add screen, and, below, on the
        // forgot-PIN screen as well.
        addEmailFromSettings("owner@mail2.example-host.com");
        assertEquals(R.id.emailVerificationFragment, current());

        savedEmailAndPin("owner@mail2.example-host.com");
        open(R.id.forgotPinFragment);
        type(R.id.edtInputEmail, "owner@mail2.example-host.com");
        click(R.id.btnConfirmEmail);
        assertEquals(R.id.emailVerificationFragment, current());
    }

    @Test
    public void offlineTheAddScreenSaysSoAndAsksNoCode() throws Exception {
        start();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the default-network flag and the active network info are cleared, so the screen
        // sees no connection.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        addEmailFromSettings("offline@example.com");
        assertEquals(R.id.addRecoveryEmailFragment, current());
        assertEquals(string(R.string.no_internet_connection), toast());
    }

    @Test
    public void whenTheMailApiDoesNotAnswerTheScreenSaysTheCodeWasNotSent() throws Exception {
        // The server is stopped before the app starts; waitFor returns only after the process has
        // exited and its port is closed.
        stopMailServer();
        server.waitFor();
        try {
            start();
            addEmailFromSettings("owner@example.com");
            assertEquals(R.id.emailVerificationFragment, current());
            until(() -> string(R.string.otp_not_sent_please_try_again).equals(toast()), 10_000);
            assertEquals(string(R.string.otp_not_sent_please_try_again), toast());
            // With no code sent, any entry is treated as wrong, so EMAIL_VERIFIED becomes 2 and no
            // address is saved.
            enterCode("000000");
            until(() -> prefs().getInt("EMAIL_VERIFIED", 0) == 2, 3000);
            assertEquals("", prefs().getString("EMAIL_INPUT_KEY", ""));
        } finally {
            // Restarts the server, which also clears the mail file, so the tests after this one
            // still have it.
            startMailServer();
        }
    }

    @Test
    public void skippingAsksFirstThenGoesBackWithoutAnEmail() throws Exception {
        start();
        open(R.id.recoveryEmailSettingFragment);
        click(R.id.btnRecoveryEmailToggle);
        click(R.id.btnSkip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // btnEmailDone keeps the user on the add screen; btnCancel, labelled skip, leaves it.
        TextView stay = dialog.findViewById(R.id.btnEmailDone);
        TextView leave = dialog.findViewById(R.id.btnCancel);
        assertEquals(string(R.string.skip), leave.getText().toString());
        click(stay);
        assertFalse(dialog.isShowing());
        assertEquals(R.id.addRecoveryEmailFragment, current());

        click(R.id.btnSkip);
        // The second skip is answered through the views found in the first dialog, so this passes
        // only if the screen shows the same dialog instance again.
        click(leave);
        assertFalse(dialog.isShowing());
        assertEquals(R.id.recoveryEmailSettingFragment, current());
        assertEquals("", prefs().getString("EMAIL_INPUT_KEY", ""));
    }

    @Test
    public void forgotPinVerifiesTheSavedEmailThenSetsANewPin() throws Exception {
        start();
        savedEmailAndPin("owner@example.com");
        open(R.id.forgotPinFragment);
        type(R.id.edtInputEmail, "owner@example.com");
        click(R.id.btnConfirmEmail);
        assertEquals(R.id.emailVerificationFragment, current());
        enterCode(awaitCode("owner@example.com", 1));
        // The correct code for the saved address leads to PIN creation instead of the success
        // layout.
        until(() -> current() == R.id.createPinFragment, 5000);
        assertEquals(R.id.createPinFragment, current());

        // The new PIN is typed twice, to create it and then to confirm it.
        enterCode("5678");
        enterCode("5678");
        until(() -> "5678".equals(prefs().getString("AuthenticationPin", "")), 3000);
        assertEquals("5678", prefs().getString("AuthenticationPin", ""));
    }

    @Test
    public void forgotPinRefusesAnAddressOtherThanTheSavedOne() throws Exception {
        start();
        savedEmailAndPin("owner@example.com");
        open(R.id.forgotPinFragment);
        type(R.id.edtInputEmail, "thief@example.com");
        click(R.id.btnConfirmEmail);
        // An address other than the saved one stays on the forgot-PIN screen with a dialog shown,
        // and no mail is sent.
        assertEquals(R.id.forgotPinFragment, current());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(300);
        assertFalse(MAILS.exists());
    }

    @Test
    public void theSettingsToggleTurnsTheSavedEmailOffAndOn() throws Exception {
        start();
        savedEmailAndPin("owner@example.com");
        open(R.id.recoveryEmailSettingFragment);
        click(R.id.btnRecoveryEmailToggle);
        // With a saved address, the toggle flips the stored string between "false" and "true" and
        // swaps the box icon, instead of opening the add screen.
        until(() -> "false".equals(prefs().getString("RecoveryEmailToggle", "")), 3000);
        assertEquals("false", prefs().getString("RecoveryEmailToggle", ""));
        assertEquals(R.drawable.ic_email_uncheck_box, shadowOf(((ImageView) activity.findViewById(R.id.btnRecoveryEmailToggle)).getDrawable()).getCreatedFromResId());
        click(R.id.btnRecoveryEmailToggle);
        until(() -> "true".equals(prefs().getString("RecoveryEmailToggle", "")), 3000);
        assertEquals("true", prefs().getString("RecoveryEmailToggle", ""));
        assertEquals(R.drawable.ic_email_check_box, shadowOf(((ImageView) activity.findViewById(R.id.btnRecoveryEmailToggle)).getDrawable()).getCreatedFromResId());
        assertEquals(R.id.recoveryEmailSettingFragment, current());
    }

    @Test
    public void withoutASavedEmailTheChangeRowOpensTheAddScreen() throws Exception {
        start();
        open(R.id.recoveryEmailSettingFragment);
        // With no saved address, the change row goes straight to the add screen without asking for
        // the PIN.
        click(R.id.change_recovery_email_layout);
        assertEquals(R.id.addRecoveryEmailFragment, current());
    }

    @Test
    public void theChangeRowAsksThePinThenVerifiesTheNewEmail() throws Exception {
        start();
        savedEmailAndPin("owner@example.com");
        open(R.id.recoveryEmailSettingFragment);
        click(R.id.change_recovery_email_layout);
        assertEquals(R.id.authenticationFragment, current());
        // The PIN 1234 seeded by savedEmailAndPin unlocks the update flow.
        enterCode("1234");
        until(() -> current() == R.id.addRecoveryEmailFragment, 3000);
        assertEquals(R.id.addRecoveryEmailFragment, current());
        assertEquals(string(R.string.update_recovery_email), text(R.id.txt_heading));

        type(R.id.edtInputEmail, "owner@example.com");
        click(R.id.btnConfirmEmail);
        // Submitting the address already saved is refused with a toast, and the screen stays.
        assertEquals(string(R.string.please_use_different_email_address), toast());
        assertEquals(R.id.addRecoveryEmailFragment, current());

        type(R.id.edtInputEmail, "new@example.com");
        click(R.id.btnConfirmEmail);
        assertEquals(R.id.emailVerificationFragment, current());
        enterCode(awaitCode("new@example.com", 1));
        awaitVerified();
        assertEquals(string(R.string.your_email_has_been_updated_successfully), text(R.id.successText));
        assertEquals("new@example.com", prefs().getString("EMAIL_INPUT_KEY", ""));
        click(R.id.btn_got_it);
        assertEquals(R.id.recoveryEmailSettingFragment, current());
    }

    @Test
    public void inUpdateModeTheSkipButtonCancelsBackToTheSettings() throws Exception {
        start();
        savedEmailAndPin("owner@example.com");
        Bundle args = new Bundle();
        // updateEmail turns the add screen into its update form, where the skip button reads
        // cancel.
        args.putBoolean("updateEmail", true);
        nav().navigate(R.id.addRecoveryEmailFragment, args);
        idle(600);
        assertEquals(string(R.string.cancel), text(R.id.btnSkip));
        click(R.id.btnSkip);
        assertEquals(R.id.recoveryEmailSettingFragment, current());
        assertEquals("owner@example.com", prefs().getString("EMAIL_INPUT_KEY", ""));
    }

    @Test
    public void updateRecoveryEmailChecksEachFieldThenVerifiesTheNewAddress() throws Exception {
        start();
        savedEmailAndPin("owner@example.com");
        open(R.id.updateRecoveryEmailFragment);
        // Each row holds the current, new and re-entered addresses and the toast expected for
        // them, one row for each check the screen makes before it sends a code.
        String[][] cases = {
                {"", "", "", string(R.string.field_cant_be_empty)},
                {"other@example.com", "new@example.com", "new@example.com", string(R.string.wrong_previous_email)},
                {"owner@example.com", "", "new@example.com", string(R.string.field_cant_be_empty)},
                {"owner@example.com", "new@example", "new@example", string(R.string.invalid_new_email_address)},
                {"owner@example.com", "new@example.com", "neu@example.com", string(R.string.new_email_not_match)},
                {"owner@example.com", "owner@example.com", "owner@example.com", string(R.string.email_is_matched)},
        };
        for (String[] c : cases) {
            type(R.id.edtCurrentEmail, c[0]);
            type(R.id.edtNewEmail, c[1]);
            type(R.id.edtReEnterEmail, c[2]);
            // Reset before every submit, so a toast left by the previous row cannot satisfy this
            // row's check.
            ShadowToast.reset();
            click(R.id.btnUpdateEmail);
            assertEquals(c[3], toast());
            assertEquals(R.id.updateRecoveryEmailFragment, current());
        }

        type(R.id.edtCurrentEmail, "owner@example.com");
        type(R.id.edtNewEmail, "new@example.com");
        type(R.id.edtReEnterEmail, "new@example.com");
        click(R.id.btnUpdateEmail);
        assertEquals(R.id.emailVerificationFragment, current());
        enterCode(awaitCode("new@example.com", 1));
        awaitVerified();
        assertEquals("new@example.com", prefs().getString("EMAIL_INPUT_KEY", ""));
    }
}
