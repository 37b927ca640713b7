/*
 * Takes a link from the share intent, the clipboard or the input field and routes it. Links that
 * DownloadLinkChecker accepts go to UrlDownloadAction through AsyncTasks. Other non-empty text
 * goes to parseDownloadUrl, which opens a RateDialog for three recognised hosts or otherwise runs
 * ParseFailureTask. Around that flow the fragment shows a native ad card in ad_container, anchors
 * a tip over the downloads tab, and registers a receiver for "download_complete_fb" once its view
 * exists. onCreate must run first, because it injects the preferences and clipboard and captures
 * hostActivity, and helper tasks and listeners receive the fragment itself and reach its private
 * state through the companion accessors.
 */
package lucy.downloader

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.lucy.videodownloaderforfacebook.R

import javax.inject.Inject

import kotlin.jvm.internal.Ref

import lucy.ad.network.Ad
import lucy.ad.network.AdLoader
import lucy.ad.AdConfigBuilder
import lucy.downloader.analytics.Analytics
import lucy.downloader.base.VisibilityFragment
import lucy.downloader.browser.activity.FacebookActivity
import lucy.downloader.browser.activity.FilesActivity
import lucy.downloader.download.DownloadLinkChecker
import lucy.downloader.links.RateDialog
import lucy.downloader.links.UrlMatcher
import lucy.downloader.preferences.AppSettings
import lucy.downloader.utils.AsyncTasks
import lucy.downloader.utils.NetworkUtils
import lucy.downloader.utils.ScreenUtils
import lucy.downloader.utils.ScreenUtils2
import lucy.downloader.view.CardAdLayout

/**
 * Also handles clicks for the two tab buttons, dispatching on their view id in onClick.
 */
class DownloadLinkFragment() : VisibilityFragment(), View.OnClickListener {

    /**
     * Injected in onCreate; reading it before injection throws because it is lateinit.
     */
    @Inject
    lateinit var userPreferences: AppSettings

    /**
     * Used only by readClipboardUrl; getClipboardText fetches the clipboard service from
     * hostActivity instead.
     */
    @Inject
    lateinit var clipboardManager: ClipboardManager

    /**
     * Holds the current receiver so it can be removed before a new one is registered, and again in
     * onDestroy.
     */
    private var downloadReceiver: DownloadCompleteReceiver? = null

    /**
     * Written only through the companion's resetUrl.
     */
    private var shareLink: String? = null

    private var facebookTabButton: Button? = null

    private var downloadsTabButton: Button? = null

    /**
     * Created in initViews and null before the view exists, which updateFacebookTabLayout checks
     * before touching it.
     */
    private var cardAdLayout: CardAdLayout? = null

    private var webView: WebView? = null

    /**
     * Overwritten by each showProgressDialog call and by setProgressDialog; dismissProgressDialog
     * closes only the dialog held here at that moment.
     */
    private var progressDialog: ProgressDialog? = null

    private var dialog: Dialog? = null

    /**
     * Captured once in onCreate from getActivity(), so it is null if the fragment was not attached
     * at that point.
     */
    private var hostActivity: Activity? = null

    /**
     * Built at construction with this fragment and handed out through the companion's
     * getUiHandler.
     */
    private val uiHandler = UiHandler(this)

    /**
     * Creates a new dialog on every call that outside touches cannot cancel; any dialog referenced
     * before is replaced in the field, not closed.
     */
    private fun showProgressDialog() {
        progressDialog = ProgressDialog(hostActivity)
        progressDialog?.let {
            it.setMessage(getString(R.string.c1))
            it.setCanceledOnTouchOutside(false)
            it.show()
        }
    }

    /**
     * Fills link_input from the clipboard and turns its text black; an empty, null or unreadable
     * clipboard only shows the gl toast.
     */
    fun pasteClipboardLink() {
        val url = readClipboardUrl()
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(hostActivity, R.string.gl, Toast.LENGTH_SHORT).show()
            return
        }
        view?.findViewById<EditText?>(ViewIds.link_input)?.setText(url)
        view?.findViewById<EditText?>(ViewIds.link_input)?.setTextColor(Color.BLACK)
    }

    private fun readClipboardUrl(): String? {
        return try {
            val clip = clipboardManager.primaryClip?.getItemAt(0)?.text?.toString()
            if (clip != null && clip.contains("https:")) {
                clip.substring(clip.indexOf("https:"))
            } else {
                clip
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The result is delivered to HomeNativeAdListener, which gets this fragment; nothing is shown
     * from here.
     */
    private fun loadNativeAd() {
        AdLoader.get("slot_home_native", hostActivity).load(hostActivity, 2, 1000L, HomeNativeAdListener(this))
    }

    /**
     * RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from inside this app.
     */
    private fun registerDownloadReceiver() {
        val filter = IntentFilter().apply {
            addAction("download_complete_fb")
        }
        // Removes any earlier receiver first so a recreated view does not leave two registered.
        unregisterDownloadReceiver()
        downloadReceiver = DownloadCompleteReceiver(this)
        hostActivity?.let { downloadReceiver?.let { receiver ->
            it.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } }
    }

    /**
     * Does nothing when no receiver has been created or when hostActivity is null.
     */
    private fun unregisterDownloadReceiver() {
        downloadReceiver?.let { receiver ->
            hostActivity?.unregisterReceiver(receiver)
        }
    }

    /**
     * Skips dismissal while the host activity is finishing, and swallows the
     * IllegalArgumentException that dismiss throws when the dialog's window is no longer attached.
     */
    fun dismissProgressDialog() {
        try {
            hostActivity?.let {
                if (!(it.isFinishing)) {
                    progressDialog?.dismiss()
                }
            }
        } catch (e: IllegalArgumentException) {
            // Ignore
        }
    }

    /**
     * Positions the tip under the downloads tab, treating that button as one third of the screen
     * width and shifting the tip toward the centre of the b8 label.
     */
    private fun updateFacebookTabLayout() {
        if (activity == null || cardAdLayout == null) {
            return
        }
        cardAdLayout?.setRadius(5f, false)
        cardAdLayout?.setMargin(dpToPx(BrowserApp.getInstance()!!, 4.5f), false)

        var offsetX = 0f
        downloadsTabButton?.let {
            // Example: a 1080 px screen gives 360; with a 100 px label at density 2.0, offsetX =
            // (360 - 100) / 2 - 18 = 112.
            val screenWidth = ScreenUtils.getScreenWidth(BrowserApp.getInstance()) / 3
            val bounds = Rect()
            val text = getString(R.string.b8)
            downloadsTabButton?.paint?.getTextBounds(text, 0, text.length, bounds)
            val textWidth = bounds.width()
            if (screenWidth > textWidth) {
                offsetX = ((screenWidth - textWidth) / 2 - dpToPx(BrowserApp.getInstance()!!, 9.0f)).toFloat()
            }
            // A label wider than the third leaves offsetX at 0, and a negative result, when the 9
            // dp margin exceeds the half gap, is clamped to 0.
            if (offsetX < 0) {
                offsetX = 0f
            }
        }
        val tip = cardAdLayout?.anchorTo(downloadsTabButton)
                ?.offset(offsetX, 29.0f, false)
                ?.color(resources.getColor(R.color.cd))
        tip?.show("")

        // Records in FacebookActivity that the tip has been displayed.
        FacebookActivity.setTipShown(true)
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 4.5 dp at density 2.0 gives
     * 9.5, which becomes 9.
     */
    private fun dpToPx(context: Context, value: Float): Int {
        return (value * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Binds the ad to layout bd using the listed view ids and replaces whatever ad_container held;
     * a null ad or a null ad view leaves the container unchanged.
     */
    fun showNativeAdCard(activity: Activity, ad: Ad?) {
        if (ad == null) {
            return
        }

        try {
            val adConfig = AdConfigBuilder(R.layout.bd)
                    .setHeadlineViewId(R.id.b_)
                    .setBodyViewId(R.id.b9)
                    .setMainImageViewId(R.id.b3)
                    .setAdIconViewId(R.id.b6)
                    .setIconImageViewId(R.id.ay)
                    .setCallToActionViewId(R.id.b4)
                    .setAdChoicesViewId(R.id.b1)
                    .setAdLabelViewId(R.id.b5)
                    .build()

            val adView = ad.createAdView(activity, adConfig) ?: return
            requireView().findViewById<CardView?>(ViewIds.ad_container)?.removeAllViews()
            requireView().findViewById<CardView?>(ViewIds.ad_container)?.addView(adView)
            requireView().findViewById<CardView?>(ViewIds.ad_container)?.visibility = View.VISIBLE

            val campaignName = ad.title
            // The analytics event depends on the ad title: "mp" selects the mopub event, and any
            // other title the admob one.
            val eventName = if (campaignName == "mp") "ad_urltab_adshow_mopub" else "ad_urltab_adshow_admob"
            Analytics.getInstance().logEvent(eventName)
        } catch (e: Exception) {
            // Ignore ad errors
        }
    }

    /**
     * Called from onViewCreated, so requireView and the passed view are the same freshly inflated
     * layout.
     */
    private fun initViews(view: View) {
        // Registered once per view creation; a recreated view unregisters the old receiver before
        // registering its own, and onDestroy unregisters the last one.
        registerDownloadReceiver()

        facebookTabButton = view.findViewById(R.id.ej)
        downloadsTabButton = view.findViewById(R.id.ex)

        requireView().findViewById<Button>(ViewIds.paste_button)?.setOnClickListener(PasteButtonClickListener(this))

        requireView().findViewById<Button>(ViewIds.download_button)?.setOnClickListener(DownloadButtonClickListener(this))

        // Processes any shared or clipboard link as soon as the input views exist.
        handleIntentUrl()

        cardAdLayout = CardAdLayout(hostActivity)

        facebookTabButton?.setOnClickListener(this)
        downloadsTabButton?.setOnClickListener(this)

        webView = view.findViewById(R.id.ns)
    }

    /**
     * Puts the link in the input field. When online it shows the progress dialog and runs
     * FetchUrlTask on a new thread, and offline it shows the dg toast; the parse-success event is
     * logged before the network check either way.
     */
    fun startDownloadFromLink(data: String?) {
        Analytics.getInstance().logEvent("downloadwithlink_parseurl_success")
        view?.findViewById<EditText?>(ViewIds.link_input)?.setText(data)
        view?.findViewById<EditText?>(ViewIds.link_input)?.setTextColor(Color.BLACK)
        if (NetworkUtils.isOnline(BrowserApp.getInstance())) {
            showProgressDialog()
            Thread(FetchUrlTask(this, data)).start()
        } else {
            Toast.makeText(hostActivity, R.string.dg, Toast.LENGTH_SHORT).show()
            Analytics.getInstance().logEvent("downloadwithlink_checkurl_nonetwork")
        }
    }

    /**
     * Null or empty text is rejected before DownloadLinkChecker sees it.
     */
    private fun isSupportedUrl(url: String?): Boolean {
        return if (TextUtils.isEmpty(url)) false else DownloadLinkChecker.isValidLink(url)
    }

    /**
     * Picks dialog content by testing the URL against the three UrlMatcher checks in order, where
     * the first match wins and installed records whether that host's named package is on the
     * device.
     */
    private fun parseDownloadUrl(url: String?) {
        if (TextUtils.isEmpty(url)) return

        showLoadingDialog()
        var platformTitle: String?
        var logoResId: Int? = null
        var instructionResId: Int?
        var dialogTitle: String?
        var rateTitle: String?
        var rateDescription: String?
        var installed = Ref.BooleanRef()
        // Ref holders are passed as objects to FamilyUrlPromptCallback, so the callback receives
        // these same holders along with the url.
        var packageName = Ref.ObjectRef<String?>().apply { element = null }
        var className = Ref.ObjectRef<String?>().apply { element = null }
        var version: String?
        var isSupportedPlatform = false

        if (UrlMatcher.instance.isInstagramUrl(url)) {
            platformTitle = "Instagram"
            version = "4.8"
            logoResId = R.mipmap.d
            packageName.element = "instake.repost.instagramphotodownloader.instagramvideodownloader"
            className.element = "lucy.downloader.instagram.ui.activity.ShareActivity"
            instructionResId = R.string.f7
            dialogTitle = resources.getString(R.string.f8)
            rateTitle = resources.getString(R.string.f_)
            rateDescription = resources.getString(R.string.f9)
            installed.element = ScreenUtils2.isPackageInstalled(BrowserApp.getInstance()!!, packageName.element!!)
            isSupportedPlatform = true
        } else if (UrlMatcher.instance.isTwitterStatusUrl(url)) {
            platformTitle = "Twitter"
            version = "4.9"
            logoResId = R.mipmap.g
            packageName.element = "twimate.tweetdownloader.savetwittergif.twittervideodownloader"
            className.element = "lucy.downloader.twitter.ui.activity.ShareActivity"
            instructionResId = R.string.ko
            dialogTitle = resources.getString(R.string.kp)
            rateTitle = resources.getString(R.string.kr)
            rateDescription = resources.getString(R.string.kq)
            installed.element = ScreenUtils2.isPackageInstalled(BrowserApp.getInstance()!!, packageName.element!!)
            isSupportedPlatform = true
        } else if (UrlMatcher.instance.isTikTokUrl(url!!)) {
            platformTitle = "TikTok"
            version = "4.8"
            logoResId = R.mipmap.f
            packageName.element = "tikmate.tiktokvideodownloader.savetiktokvideo.nowatermark"
            className.element = "lucy.downloader.tiktok.ui.activity.ShareActivity"
            instructionResId = R.string.kb
            dialogTitle = resources.getString(R.string.kc)
            rateTitle = resources.getString(R.string.ke)
            rateDescription = resources.getString(R.string.kd)
            installed.element = ScreenUtils2.isPackageInstalled(BrowserApp.getInstance()!!, packageName.element!!)
            isSupportedPlatform = true
        } else {
            platformTitle = null
            version = null
            instructionResId = null
            dialogTitle = null
            rateTitle = null
            rateDescription = null
        }

        // cw formats the platform and the dialog title for an installed package, and cx formats
        // only the platform.
        val description: String
        // installed is only set for the three recognised platforms. Otherwise it stays false, and
        // the cx message is built with a null platform title.
        if (installed.element) {
            description = resources.getString(R.string.cw, platformTitle, dialogTitle)
        } else {
            description = resources.getString(R.string.cx, platformTitle)
        }

        // A dialog opens only when every field was filled in, which is true only for the
        // Instagram, Twitter and TikTok branches. Other URLs skip the dialog and go to
        // ParseFailureTask below.
        if (dialogTitle != null
                && logoResId != null
                && instructionResId != null
                && packageName.element != null
                && version != null
                && rateTitle != null
                && rateDescription != null) {
            // Requires an attached fragment, since getActivity()!! throws otherwise.
            val rateDialog = RateDialog(getActivity()!!)
            // Dismissal is posted to the UI thread. The call below posts a second dismissal, so the
            // dismiss call in dismissProgressDialog runs twice on this path.
            hideLoadingDialog()
            rateDialog.show(installed.element, logoResId, description, dialogTitle, instructionResId, version, rateTitle, rateDescription, 1,
                    FamilyUrlPromptCallback(this, installed, packageName, className, url))
        }
        // Runs on every path, so the loading dialog is closed whether or not a RateDialog opened.
        hideLoadingDialog()
        // For unmatched text, ParseFailureTask is posted to the UI thread with the original url.
        if (!isSupportedPlatform) {
            getActivity()?.runOnUiThread(ParseFailureTask(this, url))
        }
    }

    /**
     * Trims the same way as readClipboardUrl, but returns an empty string rather than null when
     * anything throws, including the cast failing on a null hostActivity.
     */
    fun getClipboardText(): String? {
        return try {
            val clip = (hostActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
                    ?.getItemAt(0)?.text?.toString()
            if (clip != null && clip.contains("https:")) {
                clip.substring(clip.indexOf("https:"))
            } else {
                clip
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Dismisses the tip unless FacebookActivity reports it should be shown, and a null answer
     * counts as no.
     */
    fun updateFacebookTabState() {
        if (FacebookActivity.shouldShowTip() != true) {
            cardAdLayout?.dismiss(true)
            return
        }
        updateFacebookTabLayout()
    }

    /**
     * Both loading helpers post to the UI thread, so they can be called from any thread; nothing
     * happens while the fragment has no activity.
     */
    fun showLoadingDialog() {
        getActivity()?.runOnUiThread(ShowProgressTask(this))
    }

    fun hideLoadingDialog() {
        getActivity()?.runOnUiThread(DismissProgressTask(this))
    }

    /**
     * A null intent or a missing extra gives null.
     */
    fun getShareUrl(intent: Intent?): String? {
        return intent?.getStringExtra("EXTRA-SHARE-URL")
    }

    /**
     * Hides ad_container first, then shows a cached ad or starts a load only when the user is not
     * ad-free, the guide is done and the device is online; each branch logs its own analytics
     * event.
     */
    fun showAdCard(activity: Activity) {
        if (view?.findViewById<CardView?>(ViewIds.ad_container) == null) {
            return
        }
        view?.findViewById<CardView?>(ViewIds.ad_container)?.visibility = View.GONE
        Analytics.getInstance().logEvent("ad_urltab_come")
        // No ad is shown while the user is ad-free or the guide is unfinished. The container stays
        // hidden, as set above.
        if (BrowserApp.getInstance()!!.preferences!!.isAdFree()
                || !BrowserApp.getInstance()!!.preferences!!.isGuideDone()) {
            Analytics.getInstance().logEvent("ad_urltab_ad_close")
            return
        }

        Analytics.getInstance().logEvent("ad_urltab_ad_open")
        if (!NetworkUtils.isOnline(BrowserApp.getInstance())) {
            Analytics.getInstance().logEvent("ad_urltab_with_no_network")
            return
        }

        try {
            val adLoader = AdLoader.get("slot_home_native", hostActivity)
            val cachedAd = adLoader.getCachedAd()
            // A cached ad is shown immediately. Otherwise loading is started and
            // HomeNativeAdListener handles the result.
            if (cachedAd != null) {
                showNativeAdCard(activity, cachedAd)
            } else {
                loadNativeAd()
            }
        } catch (e: Exception) {
            // Handle ad loading errors silently
        }

        // Logged after the ad attempt, even when that attempt threw.
        Analytics.getInstance().logEvent("ad_urltab_with_network")
    }

    /**
     * These accessors let helper classes replace or read the same dialog that
     * dismissProgressDialog closes.
     */
    fun setProgressDialog(value: ProgressDialog?) {
        progressDialog = value
    }

    fun getProgressDialog(): ProgressDialog? {
        return progressDialog
    }

    /**
     * Clipboard path: an accepted link starts UrlDownloadAction on AsyncTasks, other non-empty
     * text goes to parseDownloadUrl, and empty text does nothing.
     */
    fun handleUrlLink(urlLink: String) {
        if (isSupportedUrl(urlLink)) {
            AsyncTasks.execute(UrlDownloadAction(this, urlLink), null)
        } else if (!TextUtils.isEmpty(urlLink)) {
            parseDownloadUrl(urlLink)
        }
    }

    /**
     * Intent share path, with the same split as handleUrlLink (UrlDownloadAction for a supported
     * link, the companion-app dialog for other text).
     */
    fun handleShareLink(shareLink: String) {
        if (isSupportedUrl(shareLink)) {
            AsyncTasks.execute(UrlDownloadAction(this, shareLink), null)
        } else if (!TextUtils.isEmpty(shareLink)) {
            parseDownloadUrl(shareLink)
        }
    }

    /**
     * v!! throws for a null view; clicks from views other than the two tab ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ej -> {
                try {
                    // Opens MainActivity with the extra named by
                    // FacebookActivity.getExtraOpenFacebook set to true; any failure to start it
                    // is ignored.
                    val intent = Intent(getActivity(), MainActivity::class.java)
                    Analytics.getInstance().logEvent("ad_tab_come_facebook")
                    intent.putExtra(FacebookActivity.getExtraOpenFacebook(), true)
                    startActivity(intent)
                    Analytics.getInstance().logEvent("home_facebook_tab_click")
                } catch (e: Exception) {
                    // Ignore
                }
            }
            R.id.ex -> {
                Analytics.getInstance().logEvent("ad_tab_come_downloads")
                hostActivity?.let { FacebookActivity.onDownloadsTabClick(it) }
                // DownloadsTabTask runs 200 ms later, posted through the button's message queue.
                downloadsTabButton?.postDelayed(
                        DownloadsTabTask(this),
                        200L)
                // The cast throws ClassCastException unless the host is a FilesActivity.
                userPreferences.setShowDownloadBadge(false)
                (getActivity() as FilesActivity).showTab(1)
                Analytics.getInstance().logEvent("home_downloads_tab_click")
            }
        }
    }

    /**
     * Injection must come before any use of userPreferences or clipboardManager, which starts in
     * onViewCreated.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        BrowserApp.getAppComponent()?.inject(this)
        hostActivity = getActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.ba, group, false)
    }

    /**
     * The last registered receiver is removed when the fragment is destroyed, not when its view
     * is.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterDownloadReceiver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Becoming visible refreshes the ad card, while the guide banner is updated on every change,
     * hidden or shown; requireView throws if the view is gone.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && getActivity() != null) {
            showAdCard(getActivity()!!)
        }
        if (userPreferences.isGuideDone()) {
            requireView().findViewById<LinearLayout?>(ViewIds.ll_guild)?.visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout?>(ViewIds.ll_guild)?.visibility = View.VISIBLE
        }
    }

    /**
     * Refreshes the ad card as onHiddenChanged does, gated on isDisplayed instead, then updates
     * the tab tip.
     */
    override fun onResume() {
        super.onResume()
        if (isDisplayed()) {
            showAdCard(getActivity()!!)
        }
        if (userPreferences.isGuideDone()) {
            requireView().findViewById<LinearLayout?>(ViewIds.ll_guild)?.visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout?>(ViewIds.ll_guild)?.visibility = View.VISIBLE
        }
        updateFacebookTabState()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initViews(view)
    }

    /**
     * A share-URL extra takes priority; otherwise the clipboard is used, and lastClipboardUrl is
     * stored before handling so the same link is not processed twice.
     */
    fun handleIntentUrl() {
        val shareUrl = getShareUrl(hostActivity?.intent)
        if (!TextUtils.isEmpty(shareUrl)) {
            shareUrl?.let { url -> handleShareLink(url) }
        } else {
            val clipboard = getClipboardText()
            // A missing extra gives -1 and a null intent gives null, so neither passes the type
            // check below.
            val intentType = hostActivity?.intent?.getIntExtra("KEY_EXTRA_TYPE", -1)
            // Runs only for type 0, for a non-empty clipboard link that differs from the last one
            // handled.
            if (intentType == 0 && lastClipboardUrl != clipboard && !TextUtils.isEmpty(clipboard)) {
                clipboard?.let { lastClipboardUrl = it }
                clipboard?.let { url -> handleUrlLink(url) }
            }
        }
    }

    /** The input views are looked up in the fragment's view (null before it exists). */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    companion object {
        // Kept in the companion, so it persists across fragment instances for the life of the
        // process.
        private var lastClipboardUrl: String = ""

        // These companion accessors expose private state to helper classes that take the fragment
        // as an argument.
        @JvmStatic
        fun getDialog(fragment: DownloadLinkFragment): Dialog? = fragment.dialog

        // The only place shareLink is assigned.
        @JvmStatic
        fun resetUrl(fragment: DownloadLinkFragment, url: String?) {
            fragment.shareLink = url
        }

        // Dismisses directly on the calling thread, unlike hideLoadingDialog, which posts the
        // dismissal to the UI thread.
        @JvmStatic
        fun clearLoading(fragment: DownloadLinkFragment) {
            fragment.dismissProgressDialog()
        }

        @JvmStatic
        fun getAdLayout(fragment: DownloadLinkFragment): CardAdLayout? = fragment.cardAdLayout

        @JvmStatic
        fun getContextOf(fragment: DownloadLinkFragment): Activity? = fragment.hostActivity

        @JvmStatic
        fun getWebView(fragment: DownloadLinkFragment): WebView? = fragment.webView

        @JvmStatic
        fun getUiHandler(fragment: DownloadLinkFragment): UiHandler = fragment.uiHandler
    }
}
