/*
 * Builds the settings screen from a preference resource and wires each row to its behaviour:
 * onCreate binds the rows through the inherited clickablePreference and checkBoxPreference
 * helpers. Row actions are small function objects in this package that call back into the private
 * dialog and navigation methods through the static trigger accessors. The download row's summary
 * shows the stored download location and is refreshed on every resume. That refresh covers
 * returning from the storage settings screen, which opens after storage permission is granted.
 * Preferences come from the BrowserApp singleton, and onCreate throws if they are absent.
 */
package lucy.downloader.settings.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anthonycr.grant.PermissionsManager;
import com.afollestad.materialdialogs.DialogBehavior;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.lucy.videodownloaderforfacebook.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import lucy.downloader.BrowserApp;
import lucy.downloader.MainActivity;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.contract.DownloadView;
import lucy.downloader.dialog.ForegroundState;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.ratedialog.RateUsDialog;
import lucy.downloader.update.UpdateCheckTask;
import lucy.downloader.utils.LocaleUtils2;

public final class NewSettingsFragment extends BasePreferenceFragment {
    public static final lucy.downloader.settings.fragment.Companion Companion;
    private HashMap viewCache;

    @Override protected int getPreferencesResId() {
        return R.xml.c;
    }

    @Override public void clearCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Rewrites the download row's summary from the stored location; with no app or preferences the
     * summary is set to null. Example: once it has been set to null, later calls skip the refresh,
     * because the check below then fails.
     */
    public final void updateDownloadSummary() {
        final Preference downloadPreference;
        downloadPreference = findPreference("download");
        Intrinsics.checkExpressionValueIsNotNull(downloadPreference, "this");
        downloadPreference.setEnabled(downloadPreference.isEnabled());
        // Only refresh the summary once the preference already shows one
        if (downloadPreference.getSummary() != null) {
            AppSettings settings = null;
            String downloadLocation;
            BrowserApp app = BrowserApp.Companion.getInstance();
            if (app != null) {
                settings = app.getPreferences();
            }
            if (settings != null) {
                downloadLocation = settings.getDownloadLocation();
            } else {
                downloadLocation = null;
            }
            downloadPreference.setSummary((CharSequence)downloadLocation);
        }
    }

    /**
     * The download row tolerates missing preferences, but the two checkbox rows below need them
     * and throw without them.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        AppSettings settings;
        NewSettingsFragment fragment;
        super.onCreate(savedInstanceState);
        Preference versionPreference = this.findPreference("version");
        Intrinsics.checkExpressionValueIsNotNull(versionPreference, "this");
        // The title is a string resource followed directly by the literal version text, with no
        // separator added here.
        versionPreference.setTitle((CharSequence)(this.getString(R.string.l9) + "1.0"));
        Analytics.getInstance().logEvent("setting_show");
        BrowserApp app = BrowserApp.Companion.getInstance();
        String downloadLocation = null;
        if (app != null) {
            settings = app.getPreferences();
        } else {
            settings = null;
        }

        if (settings != null) {
            downloadLocation = settings.getDownloadLocation();
        }

        fragment = (NewSettingsFragment)this;
        // The row is enabled (the parameter's default). The download location only seeds the
        // initial summary, and onResume keeps it current afterwards.
        fragment.clickablePreference("download", true, downloadLocation, new DownloadLocationFunction(fragment));
        app = BrowserApp.Companion.getInstance();
        if (app != null) {
            settings = app.getPreferences();
        } else {
            settings = null;
        }

        // Stops with a NullPointerException rather than building the checkbox from missing
        // preferences.
        if (settings == null) {
            Intrinsics.throwNpe();
        }

        // Enabled and without a summary (the parameters' defaults). The checkbox starts from the
        // stored auto-download flag.
        fragment.checkBoxPreference("quick_download_mode", settings.isAutoDownload(), true, null, AutoDownloadToggle.INSTANCE);
        app = BrowserApp.Companion.getInstance();
        if (app != null) {
            settings = app.getPreferences();
        } else {
            settings = null;
        }

        if (settings == null) {
            Intrinsics.throwNpe();
        }

        fragment.checkBoxPreference("download_complete_noti", settings.isCompleteNotification(), true, null, CompleteNotificationToggle.INSTANCE);
        // Enabled and without a summary (the parameters' defaults): only the key and the click
        // action differ.
        fragment.clickablePreference("feedback", true, null, new FeedbackAction(fragment));
        fragment.clickablePreference("privacy", true, null, new PrivacyAction(fragment));
        fragment.clickablePreference("disclaimer", true, null, new DisclaimerAction(fragment));
        fragment.clickablePreference("rate", true, null, new RateAction(fragment));
        fragment.clickablePreference("language", true, null, new LanguageAction(fragment));
        // The version row checks the store for a newer version (UpdateCheckTask's manual mode).
        fragment.clickablePreference("version", true, (String)null, (Function0<Unit>)() -> {
            // Each click builds a new task, passing the activity as context and the same version
            // literal used in the title.
            new UpdateCheckTask((Context)this.getActivity(), "1.0", 1, 0, "", "").execute();
            return Unit.INSTANCE;
        });
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Paints the view with a colour resource; a null view is returned unchanged.
            view.setBackgroundColor(this.getResources().getColor(R.color.fl));
        }

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Empties the cache map after the parent tears the view down, so entries don't outlive the
        // view hierarchy.
        this.clearCache();
    }

    @Override public void onResume() {
        super.onResume();
        // Runs after the parent's resume, so a location changed on the storage settings screen
        // shows on return.
        this.updateDownloadSummary();
    }

    /**
     * Reached from the download row through DownloadLocationFunction. Logs the click, then asks
     * for read and write external storage; StorageCallback opens the storage settings screen once
     * they are granted and does nothing on denial.
     */
    private final void requestStoragePermission(final SummaryUpdater updater) {
        Analytics.getInstance().logEvent("setting_download_location_click");
        // The permission library prompts only for permissions not yet held, so with both granted
        // the callback's onGranted runs without a prompt.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this.getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new StorageCallback(this));
    }

    /**
     * Opens a single-choice language list with the saved index preselected;
     * LanguageSelectionListener receives that same index so it can tell whether the pick changed
     * anything.
     */
    private final void showLanguageDialog() {
        LocaleUtils2 localeUtils = LocaleUtils2.getInstance((Context)BrowserApp.Companion.getInstance());
        // Throws if no LocaleUtils2 instance comes back.
        Intrinsics.checkExpressionValueIsNotNull(localeUtils, "Utils.getInstance(BrowserApp.instance)");
        int currentIndex = localeUtils.getLocaleIndex();
        MaterialDialog dialog = new MaterialDialog((Context)this.getActivity(), (DialogBehavior)ModalDialog.INSTANCE);
        dialog.title((Integer)R.string.jz, null);
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, (Integer)R.array.a, null, null, currentIndex, true, -1, -1, new LanguageSelectionListener(currentIndex));
        dialog.positiveButton((Integer)R.string.jy, null, null);
        dialog.show();
    }

    /**
     * Inflates the disclaimer layout, fills its text with a formatted string that takes a second
     * string resource as argument, and shows it in an AlertDialog.
     */
    private final void showDisclaimer() {
        Analytics.getInstance().logEvent("home_more_private_click");
        View disclaimerView = View.inflate((Context)this.getActivity(), R.layout.as, (ViewGroup)null);
        ((TextView)disclaimerView.findViewById(R.id.n4)).setText((CharSequence)this.getResources().getString(R.string.d4, new Object[]{this.getString(R.string.bn)}));
        androidx.appcompat.app.AlertDialog dialog = (new androidx.appcompat.app.AlertDialog.Builder((Context)this.getActivity())).setView(disclaimerView).create();
        dialog.show();
        // Looked up only after show(), because the dialog's content view is not installed before
        // then and the lookup would return null; a missing view leaves the dialog without this
        // dismiss handler.
        TextView dismissView = (TextView)dialog.findViewById(R.id.n5);
        if (dismissView != null) {
            dismissView.setOnClickListener(new DismissClickListener(dialog));
        }

    }

    /**
     * Asks the current download view, if there is one, to show the bundled privacy page in the
     * foreground, then opens MainActivity and finishes the settings activity.
     */
    private final void showPrivacyPolicy() {
        Analytics.getInstance().logEvent("home_more_private_click");
        DownloadView downloadView = FacebookActivity.Companion.getDownloadView();
        if (downloadView != null) {
            downloadView.showDownloadDialog(ForegroundState.FOREGROUND, "file:///android_asset/privacy_policy.html");
        }

        Intent intent = new Intent((Context)this.getActivity(), MainActivity.class);
        this.startActivity(intent);
        this.getActivity().finish();
    }

    /**
     * Same flow as showPrivacyPolicy, with the feedback page and its own analytics event.
     */
    private final void sendFeedback() {
        Analytics.getInstance().logEvent("home_more_feedback_click");
        DownloadView downloadView = FacebookActivity.Companion.getDownloadView();
        if (downloadView != null) {
            downloadView.showDownloadDialog(ForegroundState.FOREGROUND, "https://feedback.example/video-downloader");
        }

        Intent intent = new Intent((Context)this.getActivity(), MainActivity.class);
        this.startActivity(intent);
        this.getActivity().finish();
    }

    /**
     * Opens the rate dialog on the hosting activity with the app's preferences, logging the click
     * first.
     */
    private final void rateUs() {
        Analytics.getInstance().logEvent("home_more_rateus_click");
        Activity activity = this.getActivity();
        // Throws if the fragment is detached and has no activity.
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        BrowserApp app = BrowserApp.Companion.getInstance();
        AppSettings settings;
        if (app != null) {
            settings = app.getPreferences();
        } else {
            settings = null;
        }

        // settings may be null here and are handed to the dialog as they are.
        RateUsDialog rateUsDialog = new RateUsDialog(activity, false, settings);
        rateUsDialog.show(R.string.bp);
    }

    static {
        // Created once when the class loads and exposed through the static Companion field.
        lucy.downloader.settings.fragment.Companion companion = new lucy.downloader.settings.fragment.Companion((DefaultConstructorMarker)null);
        Companion = companion;
    }

    /**
     * These static accessors let the function-reference classes in this package reach the private
     * methods; each forwards to the matching instance method.
     */
    public static final void triggerStoragePermission(NewSettingsFragment fragment, SummaryUpdater updater) {
        fragment.requestStoragePermission(updater);
    }

    public static final void triggerFeedback(NewSettingsFragment fragment) {
        fragment.sendFeedback();
    }

    public static final void triggerPrivacyPolicy(NewSettingsFragment fragment) {
        fragment.showPrivacyPolicy();
    }

    public static final void triggerDisclaimer(NewSettingsFragment fragment) {
        fragment.showDisclaimer();
    }

    public static final void triggerRateUs(NewSettingsFragment fragment) {
        fragment.rateUs();
    }

    public static final void triggerLanguageDialog(NewSettingsFragment fragment) {
        fragment.showLanguageDialog();
    }
}
