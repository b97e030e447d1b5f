/*
 * Holds the app's settings as a lazily created singleton. The constructor loads app.properties
 * once into a shared Properties object, and copies three values into public fields that other code
 * may reassign later. ModuleSettings and BackNavigation read the switches from that same
 * Properties object. requestUrl joins the current serverUrl and subsiteCode into every server
 * request address.
 */
package com.zx.shichao20141204000002.application;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * The app's settings, read once from app.properties on the class path: the server address, the
 * subsite code, the download address, the back navigation switch and the module switches.
 */
public class AppConfig {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AppConfig instance;
    /**
     * Keeps the file's values even after the public fields are reassigned, so the original server
     * address can be read back from here.
     */
    public final Properties settings = new Properties();
    /**
     * This field initializer runs before the constructor body loads the file. It still works
     * because ModuleSettings keeps a reference to this Properties object and reads a key on each
     * call.
     */
    public final ModuleSettings moduleSettings = new ModuleSettings(this.settings);
    /**
     * Public and mutable: requestUrl reads it on every call, so reassigning it redirects all later
     * requests.
     */
    public String serverUrl;
    public String subsiteCode;
    public String downloadUrl;

    private AppConfig() {
        // Reads the resource as UTF-8 so non-ASCII values load intact, and try-with-resources
        // closes the stream.
        try (Reader reader = new InputStreamReader(AppConfig.class.getResourceAsStream("/app.properties"), "UTF-8")) {
            this.settings.load(reader);
        } catch (IOException e) {
            // A settings file that cannot be read makes construction fail, and getInstance then
            // fails too.
            throw new IllegalStateException("app.properties can't be read", e);
        }
        this.serverUrl = this.settings.getProperty("serverUrl");
        this.subsiteCode = this.settings.getProperty("subsiteCode");
        this.downloadUrl = this.settings.getProperty("downloadUrl");
    }

    /**
     * Synchronized, so threads that race on the first call still share one instance and the file
     * is loaded once.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * The server address with the given query ("act=..."), followed by this subsite's code.
     */
    public String requestUrl(String query) {
        // For example, query "act=version" gives serverUrl + "?act=version&subsiteCode=" +
        // subsiteCode.
        return this.serverUrl + "?" + query + "&subsiteCode=" + this.subsiteCode;
    }
}
