package lucy.downloader;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.links.RateDialogListener;
import lucy.downloader.utils.ShareHelper;

/**
 * Logs each prompt stage and acts on the positive click; installed (the companion app is on the
 * device) picks between the "promte" and "deep" event names and actions.
 */
public final class FamilyUrlPromptCallback implements RateDialogListener {
    final DownloadLinkFragment fragment;
    /**
     * The ref holders are read on every callback, so later writes to their elements change the
     * branch taken and the names used.
     */
    final BooleanRef installed;
    final ObjectRef packageName;
    final ObjectRef className;
    final String link;

    @Override
    public void onNegativeClick() {
        if (installed.element) {
            Analytics.getInstance().logEvent("familyurl_promte_cancel");
        } else {
            Analytics.getInstance().logEvent("familyurl_deep_cancel");
        }
    }

    @Override
    public void onPositiveClick() {
        // The installed branch shares link to the app's component (package and class name); it
        // throws if the fragment has no activity or link is null.
        if (installed.element) {
            Analytics.getInstance().logEvent("familyurl_promte_click");
            ShareHelper shareHelper = ShareHelper.instance;
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            if (link == null) {
                Intrinsics.throwNpe();
            }
            shareHelper.shareTextToComponent(activity, (String) packageName.element, (String) className.element, link);
            return;
        }
        // The deep branch opens the package's store page; className and link are ignored.
        Analytics.getInstance().logEvent("familyurl_deep_click");
        ShareHelper shareHelper = ShareHelper.instance;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        shareHelper.openInPlayStore(activity, (String) packageName.element);
    }

    @Override
    public void onDialogShown() {
        if (installed.element) {
            Analytics.getInstance().logEvent("familyurl_promte_show");
        } else {
            Analytics.getInstance().logEvent("familyurl_deep_show");
        }
    }

    FamilyUrlPromptCallback(DownloadLinkFragment fragment, BooleanRef installed, ObjectRef packageName, ObjectRef className, String link) {
        this.fragment = fragment;
        this.installed = installed;
        this.packageName = packageName;
        this.className = className;
        this.link = link;
    }
}
