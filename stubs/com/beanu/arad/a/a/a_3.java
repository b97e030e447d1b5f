package com.beanu.arad.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for a class of the app's outside support library, which no registry serves. Only the
 * member that the app calls: c(), the app's versionName from the package manager.
 */
public class a_3 {

    public static String c() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
