/*
 * Opens the back camera once the preview surface exists and the activity is resumed, hands every
 * preview frame to a ZXing reader, and on the first code found beeps, returns its text and format
 * as the result and finishes. hasSurface joins the surface callbacks to the lifecycle:
 * surfaceCreated opens the camera on first show, and onResume reopens it after a pause. onPause
 * always releases the camera. A frame with no code is dropped and the next frame is tried.
 */
package com.valravex.XZbar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.valravex.zhongSTapp.R;

import java.io.IOException;

/**
 * Answers "com.valravex.XZbar.SCAN" with the first code ZXing finds in the back camera's preview.
 * Its views are made in code, as R lists no layout for it.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String LOG_TAG = "CaptureActivity";
    /**
     * One reader serves every frame; it is reset after each attempt, success or not.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceView surfaceView;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume reads it to decide whether it must
     * open the camera itself.
     */
    private boolean hasSurface;
    private Camera camera;
    /**
     * Read when the camera opens; onPreviewFrame assumes every frame has this width and height.
     */
    private Camera.Size size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        layout.addView(surfaceView);
        TextView tip = new TextView(this);
        // A missing "Tip" extra leaves the label empty.
        tip.setText(getIntent().getStringExtra("Tip"));
        tip.setTextColor(Color.WHITE);
        // ARGB colour: alpha 0x80 makes a half-transparent black band behind the white text.
        tip.setBackgroundColor(0x80000000);
        layout.addView(tip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        setContentView(layout);
        // surfaceCreated comes later, once the window shows the view, so the camera is never
        // opened in onCreate.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A surface kept from before the pause gets no new surfaceCreated.
        if (hasSurface) {
            openCamera(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // Clearing the callback first stops frames from reaching onPreviewFrame once release
            // has run.
            camera.setPreviewCallback(null);
            camera.release();
            // Null marks the camera closed, so a second onPause skips the release.
            camera = null;
        }
        super.onPause();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        openCamera(holder);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            // Camera.open throws a RuntimeException when the camera is busy or not permitted; that
            // is caught below and only logged, so the screen shows no preview and gives no result.
            camera = Camera.open();
            // The default preview format is NV21, so a frame is width*height*3/2 bytes, with the
            // luminance plane in the first width*height bytes.
            size = camera.getParameters().getPreviewSize();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(LOG_TAG, "can't open the camera", e);
        }
    }

    public void onPreviewFrame(byte[] data, Camera camera) {
        Result result;
        try {
            // The source reads only the luminance plane over the whole frame, with no crop
            // (offsets 0, 0) and no mirroring (false); HybridBinarizer turns it into black and
            // white for the reader.
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
                    size.width, size.height, 0, 0, size.width, size.height, false))));
        } catch (NotFoundException e) {
            // No code in this frame: preview continues and the next frame is tried.
            return;
        } finally {
            reader.reset();
        }
        // Stops further frames so that the result is set and finish is called only once.
        camera.setPreviewCallback(null);
        MediaPlayer beep = MediaPlayer.create(this, R.raw.beep);
        beep.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                // Frees the player once the beep has played.
                player.release();
            }
        });
        beep.start();
        Bundle bundle = new Bundle();
        // The answer is a Bundle under "data" with "result" holding the text and "Type" the enum
        // name of the format, such as QR_CODE.
        bundle.putString("result", result.getText());
        bundle.putString("Type", result.getBarcodeFormat().name());
        setResult(RESULT_OK, new Intent().putExtra("data", bundle));
        finish();
    }
}

