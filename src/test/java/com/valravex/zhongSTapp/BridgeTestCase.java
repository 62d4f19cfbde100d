/*
 * Each test launches MainActivity with its launcher intent, completes the page load, and performs
 * Cordova's gap_init prompt handshake to learn the bridge secret. exec then calls the
 * _cordovaNative bridge with that secret, as cordova.js would. Every answer, whether returned by
 * exec or fetched later, is added to one string, so assertions look up any answer so far by its
 * callback id.
 */
package com.valravex.zhongSTapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.apache.cordova.ExposedJsApi;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher intent and calls the plug-ins as cordova.exec does. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTestCase {
    protected MainActivity activity;
    protected WebView webView;
    private ExposedJsApi bridge;
    private int secret;
    /**
     * Makes each callback id unique, such as "hxMap1" and then "hxMap2".
     */
    private int calls;
    /**
     * exec returns messages already queued, so they are kept here together with those fetched
     * later.
     */
    private String messages = "";

    @Before
    public void startApp() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valravex.zhongSTapp");
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        webView = activity.findViewById(100);
        // Fires the page-load callbacks so that Cordova regards the page as loaded.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        shadowOf(Looper.getMainLooper()).idle();
        JsPromptResult prompt = new JsPromptResult(result -> { });
        // The gap_init prompt picks the bridge mode, and Cordova puts the secret in the prompt's
        // result; every bridge call is checked against it.
        webView.getWebChromeClient().onJsPrompt(webView, "file:///android_asset/www/index.html", "", "gap_init:0", prompt);
        secret = Integer.parseInt(prompt.getStringResult());
        bridge = (ExposedJsApi) shadowOf(webView).getJavascriptInterface("_cordovaNative");
    }

    /** Returns the callback id. */
    protected String exec(String service, String action, String args) throws Exception {
        // Pre-increment, so the first id ends in 1.
        String callbackId = service + ++calls;
        messages += bridge.exec(secret, service, action, callbackId, args);
        return callbackId;
    }

    /** All answers so far, encoded as the bridge sends them ("S01 callbackId s..." for a success). */
    protected String answers() throws Exception {
        // Runs main-looper tasks first so that answers posted there are queued before they are
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        messages += bridge.retrieveJsMessages(secret, false);
        return messages;
    }

    /** Waits up to five seconds for the expected answer. */
    protected void assertAnswered(String expected) throws Exception {
        // 100 tries, 50 ms apart, is five seconds; each pass fetches again.
        for (int i = 0; i < 100 && !answers().contains(expected); i++) {
            Thread.sleep(50);
        }
        // On failure, the message shows every answer so far.
        assertTrue(messages, messages.contains(expected));
    }

    /** Builds the activity the app asked to start, checking its type. */
    protected <T extends Activity> T startedActivity(Class<T> type) {
        // Takes the next started intent, so a second call gets the next activity started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
