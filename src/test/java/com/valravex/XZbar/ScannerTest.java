/*
 * Drives the scanner plug-in end to end. exec asks HXBarcodeScanner to scan, and the test checks
 * that the started intent resolves to CaptureActivity. It then builds that activity itself and
 * fires its surface callbacks to open the shadow camera. Next it either feeds a drawn QR frame or
 * presses back, hands the capture's result back to the main activity as onActivityResult would,
 * and checks the bridge answer for that callback id. A third case shows that any other result code
 * becomes an error.
 */
package com.valravex.XZbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valravex.zhongSTapp.BridgeTestCase;
import com.valravex.zhongSTapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class ScannerTest extends BridgeTestCase {
    @Test
    public void aScannedQrCodeReachesTheCaller() throws Exception {
        // Gives the shadow player info for the beep resource (100 ms long, no preparation delay)
        // so that MediaPlayer.create in onPreviewFrame can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.valravex.zhongSTapp/" + R.raw.beep),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        String id = exec("HXBarcodeScanner", "scan", "[]");
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Resolving through the package manager proves the plug-in's intent reaches
        // CaptureActivity through the manifest.
        assertEquals(CaptureActivity.class.getName(),
                activity.getPackageManager().resolveActivity(scan, 0).activityInfo.name);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, new Intent(scan)).setup().get();
        Camera camera = openCamera(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The text holds a quote and a backslash to test escaping in the JSON answer, and it is
        // drawn at the full preview size so each matrix cell is one pixel.
        BitMatrix code = new QRCodeWriter().encode("HX'1\\", BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 size: the luminance plane plus half as much chroma, which stays zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            // Index i is column i % width and row i / width; a dark cell becomes luminance 0 and a
            // light one 255.
            frame[i] = (byte) (code.get(i % size.width, i / size.width) ? 0 : 255);
        }
        // Calls onPreviewFrame directly with the built frame.
        shadowOf(camera).invokePreviewCallback(frame);
        returnResult(scan, capture);
        // JSON doubles the backslash, so the text HX'1\ arrives as HX'1\\; cancelled "0" marks a
        // real scan.
        assertAnswered("S01 " + id + " s{\"text\":\"HX'1\\\\\",\"format\":\"QR_CODE\",\"cancelled\":\"0\"}");
    }

    @Test
    public void backCancelsTheScanAndReleasesTheCamera() throws Exception {
        String id = exec("HXBarcodeScanner", "scan", "[]");
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, new Intent(scan)).setup();
        Camera camera = openCamera(controller.get());
        // No result has been set, so back finishes with RESULT_CANCELED.
        controller.get().onBackPressed();
        // Pausing runs onPause, which releases the camera.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        returnResult(scan, controller.get());
        // Unlike the scan answer, the cancel answer is sent with unquoted keys and single-quoted
        // values.
        assertAnswered("S01 " + id + " s{text:'',format:'',cancelled:'1'}");
    }

    @Test
    public void anotherResultCodeIsAnError() throws Exception {
        String id = exec("HXBarcodeScanner", "scan", "[]");
        // RESULT_FIRST_USER is neither OK nor cancelled, so the plug-in answers an error.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_FIRST_USER, null);
        assertAnswered("F09 " + id + " sDid not complete!");
    }

    /** Creates the preview's surface, as the window does, and returns the camera it opened. */
    private static Camera openCamera(CaptureActivity capture) {
        // The content view's first child is the FrameLayout, whose first child is the SurfaceView,
        // as CaptureActivity.onCreate adds them.
        ViewGroup layout = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) layout.getChildAt(0)).getFakeSurfaceHolder();
        // Robolectric makes no real surface, so each registered callback is told one was created;
        // this runs openCamera.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is private, so reflection reads it.
        return ReflectionHelpers.getField(capture, "camera");
    }

    private void returnResult(Intent scan, Activity capture) {
        // A result is final only once the capture has finished.
        assertTrue(capture.isFinishing());
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }
}
