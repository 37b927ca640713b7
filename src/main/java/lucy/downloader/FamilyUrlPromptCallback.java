package lucy.downloader;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.links.RateDialogListener;
import lucy.downloader.utils.ShareHelper;

/**
 * Logs each prompt stage and acts on the positive click; promoState picks between the "promte" and
 * "deep" event names and actions.
 */
public final class FamilyUrlPromptCallback implements RateDialogListener {
    final DownloadLinkFragment fragment;
    /**
     * The ref holders are read on every callback, so later writes to their elements change the
     * branch taken and the URLs used.
     */
    final BooleanRef promoState;
    final ObjectRef firstUrl;
    final ObjectRef secondUrl;
    final String link;

    @Override
    public void onNegativeClick() {
        if (promoState.element) {
            Analytics.getInstance().logEvent("familyurl_promte_cancel");
        } else {
            Analytics.getInstance().logEvent("familyurl_deep_cancel");
        }
    }

    @Override
    public void onPositiveClick() {
        // The promo branch shares text built from both URLs and link; it throws if the fragment
        // has no activity or link is null.
        if (promoState.element) {
            Analytics.getInstance().logEvent("familyurl_promte_click");
            ShareHelper shareHelper = ShareHelper.instance;
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            Activity activity2 = (Activity) activity;
            String str = (String) firstUrl.element;
            String str2 = (String) secondUrl.element;
            String str3 = link;
            if (str3 == null) {
                Intrinsics.throwNpe();
            }
            shareHelper.shareTextToComponent(activity2, str, str2, str3);
            return;
        }
        // The deep branch uses firstUrl only; secondUrl and link are ignored.
        Analytics.getInstance().logEvent("familyurl_deep_click");
        ShareHelper shareHelper2 = ShareHelper.instance;
        FragmentActivity activity3 = fragment.getActivity();
        if (activity3 == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(activity3, "activity!!");
        shareHelper2.openInPlayStore((Activity) activity3, (String) firstUrl.element);
    }

    @Override
    public void onDialogShown() {
        if (promoState.element) {
            Analytics.getInstance().logEvent("familyurl_promte_show");
        } else {
            Analytics.getInstance().logEvent("familyurl_deep_show");
        }
    }

    FamilyUrlPromptCallback(DownloadLinkFragment fragment, BooleanRef booleanRef, ObjectRef objectRef, ObjectRef objectRef2, String str) {
        this.fragment = fragment;
        promoState = booleanRef;
        firstUrl = objectRef;
        secondUrl = objectRef2;
        link = str;
    }
}
