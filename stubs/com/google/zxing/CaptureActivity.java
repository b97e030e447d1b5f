package com.google.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;

import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Stand-in for the scanner screen of the zxing Android app, which no registry serves, written over
 * the served zxing core. It previews the camera (under tests, Robolectric's camera stands in for the
 * device's) and decodes each preview frame. A frame with a code returns RESULT_OK with the decoded
 * text in the "result" extra and closes the screen; a frame without one is passed over.
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback {
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceView previewView;
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.previewView = new SurfaceView(this);
        this.setContentView(this.previewView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.camera = Camera.open();
        try {
            this.camera.setPreviewDisplay(this.previewView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.camera.setPreviewCallback(this);
        this.camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.camera.setPreviewCallback(null);
        this.camera.stopPreview();
        this.camera.release();
        this.camera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false);
        try {
            Result result = this.reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            this.setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
            this.finish();
        } catch (NotFoundException e) {
            // No code in this frame: wait for the next one.
        } finally {
            this.reader.reset();
        }
    }
}
