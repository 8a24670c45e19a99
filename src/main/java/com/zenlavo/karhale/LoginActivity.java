/*
 * Drives an OTP sign-in screen whose title comes from the branding chosen by
 * InstituteConfiguration.appType. The send button asks the server to issue a code for the typed
 * number. The verify button sends the number and code, and on a true status goes on to fetch the
 * branding tenant's class list. Each reply's message, and then the class data, is written into the
 * single result view, so later replies overwrite earlier text.
 */
package com.zenlavo.karhale;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlavo.karhale.Model.HttpRequestParam;
import com.zenlavo.karhale.branding.BrandingProvider;
import com.zenlavo.karhale.branding.BrandingSettings;
import com.zenlavo.karhale.network.OtpRequestClient;

import java.util.Map;
import java.util.concurrent.Executors;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        BrandingSettings branding = BrandingProvider.forType(InstituteConfiguration.appType);
        setTitle(branding.getDisplayName());
        // One client, built once with a single-thread executor and a main-looper Handler, serves
        // every click for the activity's lifetime.
        OtpRequestClient client = new OtpRequestClient(Executors.newSingleThreadExecutor(), new Handler(Looper.getMainLooper()));
        EditText mobile = findViewById(R.id.mobile);
        EditText otp = findViewById(R.id.otp);
        TextView result = findViewById(R.id.result);

        // Field text is read when the button is clicked, not in onCreate, so edits made after
        // launch are what gets sent.
        findViewById(R.id.send_otp).setOnClickListener(view ->
                client.sendOtp(Map.of("mobile", mobile.getText().toString()), response -> result.setText(response.message)));
        findViewById(R.id.verify_otp).setOnClickListener(view ->
                client.verifyOtp(Map.of("mobile", mobile.getText().toString(), "otp", otp.getText().toString()), response -> {
                    result.setText(response.message);
                    // The class fetch is chained only on a true status, so a wrong code leaves its
                    // message showing; on success the message is replaced once the class data
                    // arrives.
                    if (response.status) {
                        // The tenant comes from the branding, not from user input; String.valueOf
                        // prints a list such as [Physics XI, Botany XII], and a null payload as
                        // "null".
                        client.fetchClassData(new HttpRequestParam(branding.getTenant()),
                                classes -> result.setText(String.valueOf(classes.data)));
                    }
                }));
    }
}
