/*
 * Two-valued state, FOREGROUND or BACKGROUND, with no fields or behavior of its own.
 */
package lucy.downloader.dialog;

public enum ForegroundState {
        FOREGROUND,
        BACKGROUND
    }
