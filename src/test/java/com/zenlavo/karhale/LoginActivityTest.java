/*
 * Runs LoginActivity under Robolectric against a local HTTP backend that records each issued code
 * in Backend.OUTBOX. Before each test a fresh server starts, InstituteConfiguration.serverUrl is
 * pointed at it, and only then is the activity created, so its requests reach that server. submit
 * fills both fields, clicks a button and polls the main looper until the result text equals the
 * expected value or about five seconds pass.
 */
package com.zenlavo.karhale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String MOBILE = "9876543210";
    private HttpServer server;
    private LoginActivity activity;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start(Map.of("koshedutech", List.of("Physics XI", "Botany XII")));
        // The backend binds port 0, so the real port is read back from the server address; this
        // must precede setupActivity.
        InstituteConfiguration.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    @After
    public void stopBackend() {
        server.stop(0);
    }

    @Test
    public void signsInByOtpAndListsTheTenantsClasses() throws Exception {
        // With the default GENERAL type the title is EduPlatform, and the class list expected
        // below shows its tenant is koshedutech.
        assertEquals("EduPlatform", activity.getTitle().toString());
        submit(R.id.send_otp, MOBILE, "", "OTP sent to " + MOBILE);
        // Uses the code the backend stored for this number, so verification succeeds and the class
        // fetch follows.
        submit(R.id.verify_otp, MOBILE, Backend.OUTBOX.get(MOBILE), "[Physics XI, Botany XII]");
    }

    @Test
    public void rejectsAShortNumberAndAWrongOtp() throws Exception {
        submit(R.id.send_otp, "12345", "", "A mobile number has 10 digits");
        // Expects the 400 reply to have been logged as "Bad Request" under the
        // InstituteConfiguration tag.
        assertTrue(ShadowLog.getLogsForTag("InstituteConfiguration").stream().anyMatch(log -> log.msg.equals("Bad Request")));
        // "0" can never equal a stored six-digit code such as "000000", nor a missing one.
        submit(R.id.verify_otp, MOBILE, "0", "Wrong OTP");
        // Waits past the match so a class fetch, which would overwrite the text, would show up; a
        // false status must start none.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wrong OTP", activity.<TextView>findViewById(R.id.result).getText().toString());
    }

    @Test
    public void showsWhyTheServerCantBeReached() throws Exception {
        // With the server stopped each request fails to connect, and the exception message is
        // expected in the result view.
        server.stop(0);
        submit(R.id.send_otp, MOBILE, "", "Connection refused");
        submit(R.id.verify_otp, MOBILE, "0", "Connection refused");
    }

    private void submit(int button, String mobile, String otp, String expected) throws InterruptedException {
        activity.<EditText>findViewById(R.id.mobile).setText(mobile);
        activity.<EditText>findViewById(R.id.otp).setText(otp);
        TextView result = activity.findViewById(R.id.result);
        // Clearing first stops a result left by an earlier click from passing the check.
        result.setText("");
        activity.findViewById(button).performClick();
        // Up to 500 rounds of 10 ms; idle() runs callbacks already posted to the main looper,
        // which is where the result text gets set.
        for (int i = 0; i < 500 && !result.getText().toString().equals(expected); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, result.getText().toString());
    }
}
