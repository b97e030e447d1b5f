/*
 * The contract through which VersionChecker reports, on the main thread, once per check.
 */
package unnamed;

/**
 * Receives what a VersionChecker finds, on the main thread.
 */
public interface VersionCheckCallback {

    /** requestType 0: a newer version is there; the checker's getVersionInfo() describes it. */
    void onUpdateAction(int requestType);

    /**
     * duration receives a Toast length constant; VersionChecker always passes Toast.LENGTH_SHORT.
     */
    void showMessage(String message, int duration);
}
