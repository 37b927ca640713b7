/*
 * Fragment holding the download list, an empty-state layout, a guide tip, two shortcut buttons and
 * a native ad card. onCreate injects dependencies, and onViewCreated binds the views and runs
 * setupViews. setupViews creates the adapter over a fresh list and subscribes to DownloadEvent on
 * the EventBus; handleEvent then clears the adapter or schedules a selection update. The adapter's
 * listening follows onResume and onPause, and onDestroy drops the subscription. Ads flow from
 * showAdIfNeeded to a cached or requested ad and into showNativeAd, while showExitDialog shows an
 * exit-ad dialog or finishes the host.
 */
package lucy.downloader.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lucy.videodownloaderforfacebook.R;

import java.util.ArrayList;
import java.util.List;

import lucy.ad.AdConfig;
import lucy.ad.AdConfigBuilder;
import lucy.ad.network.Ad;
import lucy.ad.network.AdLoader;
import lucy.downloader.BrowserApp;
import lucy.downloader.MainActivity;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.base.VisibilityFragment;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.browser.activity.FilesActivity;
import lucy.downloader.cache.EventBus;
import lucy.downloader.cache.entry.DownloadEvent;
import lucy.downloader.filesmanager.widget.EmptyLayout;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.utils.BackgroundThreads;
import lucy.downloader.utils.NetworkUtils;
import lucy.downloader.view.RecycleLinearLayoutManager;

public class DownloadingListFragment extends VisibilityFragment implements View.OnClickListener, DownloadListCallbacks {
    /**
     * Created in setupViews. onPause and onResume use it without a null check, so both need the
     * view to have been set up.
     */
    DownloadingAdapter adapter;
    @BindView(R.id.ej)
    Button facebook;
    /**
     * The same list instance that setupViews gives to the adapter.
     */
    List<DownloadItem> downloads;
    /**
     * Null until onViewCreated sets a NoOpDownloadListener; exitEditMode and onItemChanged skip it
     * while it is null.
     */
    private SettingsChangeListener listener;

    @BindView(R.id.dt)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.ep)
    RecyclerView mFilesList;
    @BindView(R.id.id)
    public CardView mNativeAdContainer;
    AppSettings settings;
    @BindView(R.id.bu)
    LinearLayout tips;
    @BindView(R.id.nf)
    Button url;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        // Calling onPause here also switches the adapter's listening off.
        onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the ad card whenever the fragment becomes visible again, but only while it is
        // attached to an activity.
        if (!hidden && getActivity() != null) {
            showAdIfNeeded(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.adapter.setListening(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isDisplayed()) {
            showAdIfNeeded(getActivity());
        }
        Analytics.getInstance().logEvent("downloads_show");
        Analytics.getInstance().logEvent("ad_downloadstab_come");

        // The tip is only ever hidden here, once either guide flag is set; nothing in this class
        // makes it visible again.
        if (this.settings.isGuideShown() || this.settings.isHomeGuideShown()) {
            this.tips.setVisibility(View.GONE);
        }

        this.adapter.setListening(true);
    }

    @Override
    public void exitEditMode() {
        if (this.adapter != null) {
            this.adapter.setEditMode(false);
        }
        if (this.listener != null) {
            this.listener.onSelectionChanged(false);
        }
    }

    public void showAdIfNeeded(Activity activity) {
        // The card is hidden first and shown again only by showNativeAd, so every early return,
        // offline case or caught exception leaves it hidden.
        if (this.mNativeAdContainer != null && activity != null) {
            this.mNativeAdContainer.setVisibility(View.GONE);
            if (!BrowserApp.getApplication().getPreferences().isPremiumUser() && BrowserApp.getApplication().getPreferences().isAdAllowed()) {
                Analytics.getInstance().logEvent("ad_downloadstab_ad_open");
                if (NetworkUtils.INSTANCE.isOnline(BrowserApp.getApplication())) {
                    Analytics.getInstance().logEvent("ad_downloadstab_with_network");
                    try {
                        // A ready ad for the slot is shown at once. With none, a load is requested
                        // instead and this call shows nothing.
                        Ad nativeAd = AdLoader.forSlot("slot_downloads_native", activity).getAd();
                        if (nativeAd != null) {
                            showNativeAd(activity, nativeAd);
                            return;
                        } else {
                            requestNativeAd();
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                }
                Analytics.getInstance().logEvent("ad_downloadstab_with_no_network");
                return;
            }
            Analytics.getInstance().logEvent("ad_downloadstab_ad_close");
        }
    }

    private void requestNativeAd() {
        Analytics.getInstance().logEvent("ad_downloads_adrequest");
        // The result arrives through AdLoadCallback, which receives this fragment.
        AdLoader.forSlot("slot_downloads_native", getActivity()).load(getActivity(), 1, 10L, new AdLoadCallback(this));
    }

    void showNativeAd(Activity activity, Ad nativeAd) {
        if (nativeAd != null) {
            // Maps each part of the native ad to a view id in the card layout.
            AdConfig build = new AdConfigBuilder(R.layout.c9).setHeadlineViewId(R.id.mf).setBodyViewId(R.id.cz).setAdIconViewId(R.id.b6).setCallToActionViewId(R.id.b4).setAdChoicesViewId(R.id.b1).setAdLabelViewId(R.id.b5).build();
            try {
                View createAdView = nativeAd.createAdView(activity, build);
                if (createAdView != null) {
                    // Replaces any earlier ad view so the card holds one at a time. A null view or
                    // a thrown exception leaves the card as it was.
                    this.mNativeAdContainer.removeAllViews();
                    this.mNativeAdContainer.addView(createAdView);
                    this.mNativeAdContainer.setVisibility(View.VISIBLE);
                    // The ad title "mp" selects which analytics event is logged.
                    if ("mp".equals(nativeAd.getTitle())) {
                        Analytics.getInstance().logEvent("ad_downloadstab_adshow_mopub");
                    } else {
                        Analytics.getInstance().logEvent("ad_downloadstab_adshow_admob");
                    }
                }
            } catch (Exception e) {
                Log.i("DownloadingListFragment", e.toString());
            }
        }
    }

    public void setListener(SettingsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStop2() {
        // Hides the empty layout; onDismiss instead shows it in state 1003.
        this.mEmptyLayout.hide();
    }

    @Override
    public void onItemChanged(int position) {
        String format;
        if (this.listener != null) {
            // The value passed in, e.g. 3, is substituted into string bt and sent to the listener
            // as the new title.
            format = String.format(getResources().getString(R.string.bt), new Object[]{Integer.valueOf(position)});
            this.listener.onTitleChanged(format);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tip opens MainActivity with guide set to true and records the guide as shown, so
        // onResume hides the tip from then on.
        if (id == R.id.bu) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("guide", true);
            startActivity(intent);
            Analytics.getInstance().logEvent("home_facebook_tab_click");
            this.settings.markGuideShown(true);
        } else if (id != R.id.nf) {
            if (id == R.id.ej) {
                try {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    Analytics.getInstance().logEvent("ad_tab_come_facebook");
                    intent.putExtra(FacebookActivity.Companion.getExtraKey(), true);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        } else {
            Analytics.getInstance().logEvent("ad_tab_come_url");
            FacebookActivity.Companion.start(getActivity());
            ((FilesActivity) getActivity()).showTab(0);
            Analytics.getInstance().logEvent("home_url_tab_click");
            Analytics.getInstance().logNewUserEvent("downloadwithlink_show");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowserApp.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b_, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binding must come first because setupViews reads the bound views.
        ButterKnife.bind(this, view);
        setupViews();
        this.adapter.setListening(true);
        setListener(new NoOpDownloadListener(this));
    }

    @Override
    public void onDismiss() {
        this.mEmptyLayout.showState(1003);
    }

    public void setupViews() {
        showEmptyState();
        this.tips.setOnClickListener(this);
        this.facebook.setOnClickListener(this);
        this.url.setOnClickListener(this);
        // The adapter and downloads share one new list, replacing any earlier one each time
        // setupViews runs.
        DownloadingAdapter downloadingAdapter = new DownloadingAdapter(getActivity(), this, this.downloads = new ArrayList<>());
        this.adapter = downloadingAdapter;
        this.mFilesList.setAdapter(downloadingAdapter);
        this.mFilesList.setLayoutManager(new RecycleLinearLayoutManager(getContext(), 1, false));
        ((androidx.recyclerview.widget.SimpleItemAnimator) this.mFilesList.getItemAnimator()).setSupportsChangeAnimations(false);
        EventBus eventBus = EventBus.getInstance();
        // The subscription is registered under this fragment, the same key onDestroy uses to
        // unregister it; errors go to ErrorConsumer.
        eventBus.register(this, EventBus.getInstance().subscribe(DownloadEvent.class, new DownloadEventConsumer(this), new ErrorConsumer(this)));
        exitEditMode();
    }

    void handleEvent(DownloadEvent downloadEvent) {
        // Code 2 needs non-empty tags and an adapter, and does its work on a background thread.
        // Code 3 clears the adapter, and other codes are ignored.
        switch (downloadEvent.code) {
            case 2:
                if (downloadEvent.tags != null && downloadEvent.tags.length > 0 && this.adapter != null) {
                    BackgroundThreads.execute(2, new SelectionUpdateRunnable(this, downloadEvent));
                }
                break;
            case 3:
                if (this.adapter != null) {
                    this.adapter.clearAll();
                }
                break;
            default:
                break;
        }
    }

    private void showEmptyState() {
        this.mEmptyLayout.setEmptyText(R.string.gm);
    }

    private void showExitAd(Ad nativeAd) {
        LinearLayout linearLayout;
        Dialog dialog;
        Window window;
        // Inflated with the application context and no parent, while the ad view itself is built
        // with the activity.
        View inflate = LayoutInflater.from(BrowserApp.getApplication()).inflate(R.layout.av, null, false);
        linearLayout = (LinearLayout) inflate.findViewById(R.id.e1);
        AdConfig build = new AdConfigBuilder(R.layout.be).setHeadlineViewId(R.id.b_).setBodyViewId(R.id.b9).setMainImageViewId(R.id.b3).setAdIconViewId(R.id.b6).setIconImageViewId(R.id.ay).setCallToActionViewId(R.id.b4).setAdChoicesViewId(R.id.b1).setAdLabelViewId(R.id.b5).build();
        View createAdView = nativeAd.createAdView(getActivity(), build);
        if (createAdView != null) {
            linearLayout.removeAllViews();
            linearLayout.addView(createAdView);
            linearLayout.setVisibility(View.VISIBLE);
        }
        ((TextView) inflate.findViewById(R.id.dz)).setOnClickListener(new FinishOnClickListener(this));
        dialog = new Dialog(getActivity(), R.style.en);
        dialog.setContentView(inflate);
        window = dialog.getWindow();
        // Gravity 80 is Gravity.BOTTOM, and -1 by -2 is MATCH_PARENT width by WRAP_CONTENT height,
        // giving a full-width sheet at the bottom of the screen.
        window.setGravity(80);
        window.setWindowAnimations(R.style.nx);
        window.setLayout(-1, -2);
        dialog.show();
        if ("mp".equals(nativeAd.getTitle())) {
            Analytics.getInstance().logEvent("ad_appexit_adshow_mopub");
        } else {
            Analytics.getInstance().logEvent("ad_appexit_adshow_admob");
        }
        dialog.setOnKeyListener(new BackKeyListener(this));
    }

    public void showExitDialog() {
        // Any exception is swallowed, so a failure leaves the host running with no dialog.
        try {
            Analytics.getInstance().logEvent("ad_appexit_come");
            // Premium users, and users with ads disallowed, skip the ad and finish directly.
            if (this.settings.isPremiumUser() || !this.settings.isAdAllowed()) {
                Analytics.getInstance().logEvent("ad_appexit_ad_close");
                finishAndOpenFiles();
                return;
            }
            Analytics.getInstance().logEvent("ad_appexit_ad_open");
            if (NetworkUtils.INSTANCE.isOnline(BrowserApp.getApplication())) {
                Analytics.getInstance().logEvent("ad_appexit_with_network");
                // Falls back from the downloads slot to the home slot. With neither ad ready, or
                // when offline, the host finishes without a dialog.
                Ad nativeAd = AdLoader.forSlot("slot_downloads_native", getContext()).getAd();
                if (nativeAd == null) {
                    nativeAd = AdLoader.forSlot("slot_home_native", getContext()).getAd();
                }
                if (nativeAd != null) {
                    showExitAd(nativeAd);
                    return;
                } else {
                    finishAndOpenFiles();
                    return;
                }
            }
            Analytics.getInstance().logEvent("ad_appexit_with_no_network");
            finishAndOpenFiles();
        } catch (Exception e) {
        }
    }

    private void finishAndOpenFiles() {
        try {
            // The host finishes first. If the handler lookup then throws, the exception is
            // swallowed and the message is not sent.
            getActivity().finish();
            FacebookActivity.getInstance().getHandler().sendEmptyMessage(FilesActivity.Companion.getFinishMessageId());
        } catch (Exception e) {
        }
    }
}
