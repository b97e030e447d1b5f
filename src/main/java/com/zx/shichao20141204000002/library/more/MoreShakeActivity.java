/*
 * Turns a shake into a server message. The accelerometer listener is active only between onResume
 * and onPause. A reading above the threshold starts one background GET, and the requesting flag
 * blocks further shakes until the request ends. The result is posted back to the main looper. On
 * success it finishes with the message, and on failure it shows a toast and reopens for the next
 * shake.
 */
package com.zx.shichao20141204000002.library.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.zx.shichao20141204000002.application.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import unnamed.HttpUtil;
import unnamed.ToastUtil;

/**
 * 摇一摇: listens to the accelerometer while resumed. A shake asks the server for a message, which
 * comes back as RESULT_OK in the "result" extra, as a scan does. A failed request is told in a
 * toast, and the next shake asks again.
 */
public class MoreShakeActivity extends Activity implements SensorEventListener {
    /** Acceleration beyond gravity, in m/s², that makes a shake. */
    private static final double SHAKE_THRESHOLD = 8;
    /**
     * Obtained in onCreate, so it exists before onResume registers the listener.
     */
    private SensorManager sensorManager;
    /**
     * True from a detected shake until the request fails. After a success the screen finishes
     * without clearing it.
     */
    private boolean requesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hintText = new TextView(this);
        hintText.setText("摇一摇手机");
        hintText.setTextSize(20);
        hintText.setGravity(android.view.Gravity.CENTER);
        this.setContentView(hintText);
        this.sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the sensor off while the screen is
        // not in front.
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // The length of the acceleration vector, minus gravity. At rest it is about 9.81 and the
        // difference is near 0, so the reading is ignored. A length of 18 gives about 8.19, which
        // is at least 8 and counts as a shake.
        if (this.requesting || Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH < SHAKE_THRESHOLD) {
            return;
        }
        // Set before the thread starts, so readings that arrive while the request runs return at
        // the check above.
        this.requesting = true;
        // Work done in the background must reach the Activity through the main looper, because the
        // result, finish and toast touch the UI.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A response without a "message" string throws JSONException and takes the
                    // failure path, as a network error does.
                    final String message = new JSONObject(HttpUtil.get(AppConfig.getInstance().requestUrl("act=shake")))
                            .getString("message");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The result is set before finish so the caller receives RESULT_OK
                            // with the text in "result".
                            MoreShakeActivity.this.setResult(RESULT_OK, new Intent().putExtra("result", message));
                            MoreShakeActivity.this.finish();
                        }
                    });
                } catch (IOException | JSONException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(MoreShakeActivity.this, "获取消息失败，请再摇一次");
                            // Cleared only here, on the main looper, so the next shake can try
                            // again.
                            MoreShakeActivity.this.requesting = false;
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
