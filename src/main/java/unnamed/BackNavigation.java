/*
 * Reads the backNavigation switch from AppConfig's shared settings on each call.
 */
package unnamed;

import com.zx.shichao20141204000002.application.AppConfig;

/**
 * Whether the title bar offers a back button: backNavigation in the settings.
 */
public class BackNavigation {

    public static boolean isEnabled() {
        // Only "true" in any letter case enables it. A missing key gives false.
        return Boolean.parseBoolean(AppConfig.getInstance().settings.getProperty("backNavigation"));
    }
}
