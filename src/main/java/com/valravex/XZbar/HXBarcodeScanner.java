/*
 * Starts a barcode scan activity and reports its result to the JavaScript caller. execute fires an
 * intent for the "com.valravex.XZbar.SCAN" action with request code 501 and keeps the caller's
 * callback in a field. onActivityResult later answers that callback: a success string on a scan or
 * a cancel, and an error for any other result code.
 */
package com.valravex.XZbar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova plugin that opens the scanner activity through the "com.valravex.XZbar.SCAN" intent
 * action and answers the JavaScript caller from onActivityResult.
 */
public class HXBarcodeScanner extends CordovaPlugin{
    /**
     * Replaced on every execute call, so only the most recent caller receives the scan result.
     */
    public CallbackContext callbackContext;
    public HXBarcodeScanner(){
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        boolean success = false;
        // Only "scan" makes execute return true; any other action returns false without touching
        // the callback, which Cordova reports as an invalid action.
        if (action.equals("scan"))
        {
            success = true;
            Intent intentscan = new Intent("com.valravex.XZbar.SCAN");
            intentscan.putExtra("isLandSpace",-1);
            intentscan.putExtra("width",-1);
            intentscan.putExtra("height",-1);
            intentscan.putExtra("Tip", "请二维码放置在方框内");

            // When cordova is null nothing is launched, yet execute still returns true and the
            // callback is never answered.
            if (this.cordova != null) {
                // The request code 501 must match the check in onActivityResult, or a successful
                // scan is dropped there.
                this.cordova.startActivityForResult(this, intentscan, 501);
            }
        }
        return success;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(Activity.RESULT_OK != resultCode){
            // A cancel is reported as success with empty text and cancelled '1', not as an error.
            if (resultCode == Activity.RESULT_CANCELED) {
                String text = "";
                String format = "";
                int cancelled = 1;
                String msgStr = "{"+
                        "text:'"+ text+"'"+"," +
                        "format:'"+ format+"'"+"," +
                        "cancelled:'"+ cancelled+"'"+
                        "}";
                this.callbackContext.success(msgStr);
            } else {
                // Any non-OK code other than RESULT_CANCELED becomes an error.
                this.callbackContext.error("Did not complete!");
            }
            return;
        }else {
            // A missing intent or a different request code returns without answering the callback.
            if(null == intent || 501 != requestCode){
                return;
            }
            // The scan result arrives inside a nested bundle under "data", with the keys "result"
            // and "Type".
            Bundle outerBundle = intent.getBundleExtra("data");
            if(null == outerBundle){
                return;
            }

            String result = outerBundle.getString("result");
            String Type = outerBundle.getString("Type");

            int cancelled = 0;
            // JSONObject.quote escapes quotes and backslashes, so scanned text like a"b becomes
            // "a\"b". The reply reads {"text":"a\"b","format":"…","cancelled":"0"}.
            String msgStr = "{"+
                    "\"text\":"+ JSONObject.quote(result)+"," +
                    "\"format\":"+ JSONObject.quote(Type)+"," +
                    "\"cancelled\":\""+ cancelled+"\""+
                    "}";

            Log.i("zbh", msgStr);
            this.callbackContext.success(msgStr);
        }
    }

}
