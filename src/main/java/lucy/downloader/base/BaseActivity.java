/*
 * Base activity that applies the user's chosen locale to its context before it is attached, and
 * tracks whether it is in the foreground. The flag is set true on resume and false on stop, so
 * isForeground stays true while the activity is paused but still visible, and it is already true
 * before the first resume.
 */
package lucy.downloader.base;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import lucy.downloader.download.DownloadConstants;
import lucy.downloader.utils.LocaleUtils2;

public class BaseActivity extends AppCompatActivity {
    boolean foreground = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Language index 0 means follow the system locale; any other index is looked up in
        // DownloadConstants.supportedLocales, so index 2 picks supportedLocales.get(2).
        super.attachBaseContext(LocaleUtils2.applyLocale(newBase,LocaleUtils2.getSettings(newBase).getLanguageIndex() == 0 ? LocaleUtils2.getSystemLocale(newBase) : DownloadConstants.supportedLocales.get(LocaleUtils2.getSettings(newBase).getLanguageIndex())));
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
    }

    /**
     * The body is empty and super is not called for this two-argument variant.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        foreground = false;
    }
}
