/*
 * Chooses a location, starts the nearby page for it, and finishes in the same onCreate. It never
 * sets a layout, so it shows no content of its own.
 */
package com.zx.shichao20141204000002.library.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.zx.shichao20141204000002.application.AppConfig;
import com.zx.shichao20141204000002.base.common.ProgressWebViewActivity;

import unnamed.ToastUtil;

/**
 * 查找周边: opens the server's nearby page for the last known location (GPS, else network). With
 * no location it says so. Either way this screen then closes.
 */
public class MoreNearbyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Last known fixes only: nothing requests a fresh location, so a device with no cached fix
        // gets the toast.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            // GPS takes priority. The network fix is used only when GPS has none.
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            ToastUtil.show(this, "无法获取当前位置");
        } else {
            Intent intent = new Intent(this, ProgressWebViewActivity.class);
            // For latitude 31.25 and longitude 121.5 the query is
            // "act=nearby&lat=31.25&lng=121.5", and requestUrl then adds the subsite code.
            intent.putExtra("url", AppConfig.getInstance().requestUrl(
                    "act=nearby&lat=" + location.getLatitude() + "&lng=" + location.getLongitude()));
            this.startActivity(intent);
        }
        // Runs on both branches, so back from the web page returns past this screen.
        this.finish();
    }
}
