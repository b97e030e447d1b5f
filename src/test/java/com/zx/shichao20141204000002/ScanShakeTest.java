/*
 * Covers the two ways the More screen gets a message from another screen: the scan row starts a
 * screen for a result that the test feeds camera preview frames, and the shake row starts one that
 * the test feeds accelerometer events while an HTTP server from App.serve answers from a temporary
 * folder. In both, the started screen finishes with a result, showResult hands that result back to
 * the More screen, and the text shown by the screen it then opens is compared with what went in.
 */
package com.zx.shichao20141204000002;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

/** Scan and shake from the More screen: each result shows in MoreMessageShowActivity. */
@RunWith(RobolectricTestRunner.class)
public class ScanShakeTest {
    /**
     * A fresh, empty folder per test, deleted afterwards, from which the shake test's server
     * answers with messages.txt.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /** Hands the result of the screen started for a result back to the More screen. */
    private static String showResult(Activity more, IntentForResult request, Activity started) throws Exception {
        // Replays the started screen's result code and data to the More screen as the answer to
        // request, then opens the screen the More screen starts in turn and reads its
        // message_text.
        shadowOf(more).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        return ((TextView) App.next(more).findViewById(R.id.message_text)).getText().toString();
    }

    /** A grey NV21 preview frame of the camera's size, with the QR code of text at its top left when text is given. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luminance plane plus a half-size chroma plane, so a 640x480
        // preview needs 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is a mid grey in luminance and neutral in chroma, which gives a frame with no code
        // in it.
        Arrays.fill(frame, (byte) 128);
        if (text != null) {
            // The code is a square as tall as the frame, so the preview must be at least as wide
            // as it is tall; the UTF-8 hint keeps the Chinese text intact.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.height; x++) {
                    // Only the luminance plane is drawn, row by row with a stride of the full
                    // width: dark modules 0, light 255.
                    frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
                }
            }
        }
        return frame;
    }

    @Test
    public void aScannedCodeShowsItsText() throws Exception {
        Activity more = App.start();
        more.findViewById(R.id.more_scan_relativelayout).performClick();
        IntentForResult request = shadowOf(more).getNextStartedActivityForResult();
        Activity capture = App.open(request.intent);
        // The camera field is private; CaptureActivity sets it in onResume and clears it in
        // onPause, so it is non-null only while the scanner is resumed.
        Camera camera = ReflectionHelpers.getField(capture, "camera");

        // A blank frame decodes to nothing and the screen stays open; only the frame with the code
        // finishes it.
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        assertFalse(capture.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame(camera, "欢迎光临 shop #12"));
        assertTrue(capture.isFinishing());
        assertEquals("欢迎光临 shop #12", showResult(more, request, capture));
    }

    @Test
    public void aShakeShowsTheServersMessageWhileRestAsksNothingAndAFailureWaits() throws Exception {
        HttpServer server = App.serve(this.data.getRoot().toPath());
        try {
            SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
            ShadowSensorManager sensors = shadowOf(sensorManager);
            Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
            sensors.addSensor(accelerometer);
            Activity more = App.start();
            more.findViewById(R.id.more_shake_relativelayout).performClick();
            IntentForResult request = shadowOf(more).getNextStartedActivityForResult();
            Activity shake = App.open(request.intent);
            // messages.txt is written only after the shake screen is open; its single line holds
            // quotes, which have to survive the trip through the server's JSON answer.
            Path messages = Files.write(this.data.getRoot().toPath().resolve("messages.txt"),
                    "今日特价\"鸡蛋\"".getBytes(StandardCharsets.UTF_8));

            // Values of (0, 0, g) are a phone lying still, gravity alone; after 300 ms and a
            // drained main looper the screen must still be open, so rest starts nothing that
            // finishes it.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[] {0, 0, SensorManager.GRAVITY_EARTH}).build());
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(shake.isFinishing());

            // With messages.txt moved away the shake request gets no message, so the failure toast
            // shows and the screen stays open for another shake.
            Path away = Files.move(messages, messages.resolveSibling("away.txt"));
            // (20, 5, 9) has a magnitude of sqrt(400 + 25 + 81) ≈ 22.5, well over gravity's 9.81;
            // the same event is sent again once the file is back.
            SensorEvent shakeEvent = SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {20, 5, 9}).build();
            sensors.sendSensorEventToListeners(shakeEvent);
            App.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("获取消息失败，请再摇一次", ShadowToast.getTextOfLatestToast());
            assertFalse(shake.isFinishing());

            // Putting the file back makes the same shake succeed; the screen finishing is the sign
            // that its result is ready for showResult.
            Files.move(away, messages);
            sensors.sendSensorEventToListeners(shakeEvent);
            App.waitFor(shake::isFinishing);
            assertEquals("今日特价\"鸡蛋\"", showResult(more, request, shake));
        } finally {
            // Stopped in finally so the server goes down whether or not an assertion fails.
            App.stop(server);
        }
    }
}
