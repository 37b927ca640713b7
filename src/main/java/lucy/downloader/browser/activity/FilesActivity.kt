/*
 * Shows a link-entry fragment and a download-list fragment in one container and switches between
 * them by hiding one and showing the other, never by replacing. The tab comes from an int extra,
 * read once in onCreate and again in onNewIntent. Injected preferences drive the toolbar: the
 * overflow icon set in onResume, and in onCreateOptionsMenu a highlighted remove-ads icon gated on
 * launch count and time since the last prompt. Each options-menu choice logs an analytics event
 * before it acts, and remove-ads opens a purchase dialog with a doubled reference price. The
 * companion keeps a static handle on the live instance and exposes the extra keys and request code
 * to Java callers.
 */
package lucy.downloader.browser.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import com.lucy.videodownloaderforfacebook.R
import java.math.BigDecimal
import lucy.downloader.BrowserApp
import lucy.downloader.DownloadLinkFragment
import lucy.downloader.MainActivity
import lucy.downloader.analytics.Analytics
import lucy.downloader.base.BaseActivity
import lucy.downloader.billing.BillingManager
import lucy.downloader.billing.PurchaseDialog
import lucy.downloader.dialog.DialogHelper
import lucy.downloader.dialog.ForegroundState
import lucy.downloader.download.DownloadingListFragment
import lucy.downloader.instagram.settings.activity.NewSettingsActivity
import lucy.downloader.preferences.AppSettings
import lucy.downloader.service.ClipboardService
import lucy.downloader.utils.AsyncTasks
import lucy.downloader.utils.BackgroundTask
import lucy.downloader.utils.LocaleUtils
import lucy.downloader.utils.TaskCallback
import lucy.downloader.utils.Utils

class FilesActivity : BaseActivity() {
    /**
     * Set only by the inject call in onCreate; if the app component is null it stays
     * uninitialized, and the menu, the tab switch and onResume would then throw on first access.
     */
    protected lateinit var userPreferences: AppSettings

    lateinit var networkScheduler: io.reactivex.Scheduler
    lateinit var mainScheduler: io.reactivex.Scheduler

    /**
     * Readable outside but assigned only in onCreate, from a restored fragment or a new one.
     */
    var downloadingFragment: DownloadingListFragment? = null
        private set
    private var linkFragment: DownloadLinkFragment? = null
    private var toolbar: Toolbar? = null
    /**
     * Filled in onCreateOptionsMenu, so it stays null until the menu has been built.
     */
    var moreMenuItem: MenuItem? = null
        private set
    var removeAdsMenuItem: MenuItem? = null
        private set

    /**
     * Swallows any failure from setIcon, so a bad resource id cannot abort menu setup or a click
     * handler.
     */
    private fun setMenuItemIcon(item: MenuItem?, res: Int) {
        try {
            item?.setIcon(res)
        } catch (e: Exception) {
            // no-op
        }
    }

    /**
     * Used when no price is stored, the user is already premium, or price parsing throws.
     */
    private fun showPromptDialog() {
        val billingManager = BillingManager(this)
        billingManager.connectThen(null)
    }

    /**
     * Position 0 shows the link fragment and 1 the downloading fragment. Any other value
     * commits an empty transaction and leaves visibility as it was. Both fragments must already be
     * added, or the !! throws.
     */
    fun showTab(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        when (position) {
            0 -> {
                transaction.hide(downloadingFragment!!)
                transaction.show(linkFragment!!)
                userPreferences.downloadsSelected = true
            }

            1 -> {
                transaction.hide(linkFragment!!)
                transaction.show(downloadingFragment!!)
                AsyncTasks.execute(object : BackgroundTask {
                    override fun onRun() {
                    }
                }, object : TaskCallback {
                    override fun onRun() {
                    }
                })
            }
        }
        // When this runs from onCreate it is queued after the two add transactions, and commits
        // run in order, so hide and show act on fragments that are already attached.
        transaction.commit()
    }

    override fun onBackPressed() {
        // Without a call to super, Back never closes the activity by itself. It only asks the
        // download list to show its exit dialog, and does nothing if that fragment is null.
        downloadingFragment?.showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The companion holds this activity statically until another instance replaces it or
        // onDestroy clears it.
        currentActivity = this
        setContentView(R.layout.a2)
        FacebookActivity.setStatusBarColor(this, R.color.ep)
        // A missing extra defaults to 0, so a plain launch opens the link tab.
        val selectedIndex = intent.getIntExtra(tabIndexKey, 0)
        toolbar = findViewById(R.id.ms)
        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle(R.string.bn)

        BrowserApp.getAppComponent()?.inject(this)
        // Both fragments share the container R.id.ih; showTab hides one of them so only one is
        // visible at a time. After a recreation the restored fragments are reused, not added again.
        val restored = supportFragmentManager.fragments
        // filterIsInstance picks the restored fragment by type, so the order of the restored list
        // does not matter.
        downloadingFragment = restored.filterIsInstance<DownloadingListFragment>().firstOrNull() ?: DownloadingListFragment()
        linkFragment = restored.filterIsInstance<DownloadLinkFragment>().firstOrNull() ?: DownloadLinkFragment()
        // Adds only when nothing was restored; adding on every create would stack duplicate
        // fragments in R.id.ih.
        if (restored.isEmpty()) {
            supportFragmentManager.beginTransaction().add(R.id.ih, downloadingFragment!!).commit()
            supportFragmentManager.beginTransaction().add(R.id.ih, linkFragment!!).commit()
        }
        showTab(selectedIndex)
    }

    /**
     * MenuBuilder.setOptionalIconsVisible is a restricted AppCompat API, hence the lint
     * suppression.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.d, menu)
        val language = LocaleUtils.getLanguage()
        // For the language codes ur, ar and fa the optional overflow icons stay hidden; for every
        // other language they are shown.
        if ("ur" != language && "ar" != language && "fa" != language && menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }

        removeAdsMenuItem = menu.findItem(R.id.jp)
        // Premium users never see the remove-ads item, so neither prompt below is evaluated for
        // them.
        if (userPreferences!!.premium) {
            if (removeAdsMenuItem != null) {
                removeAdsMenuItem!!.isVisible = false
            }
        } else {
            val currentTime = System.currentTimeMillis()
            var showPromptCondition = false

            if (!userPreferences!!.isPromptDismissed) {
                val launchCount = userPreferences!!.launchCount
                if (launchCount >= 12) {
                    val dismissedTime = userPreferences!!.lastPromptTime
                    // The interval is 345,600,000 ms, which is 4 days. With 12 or more launches
                    // and the prompt never dismissed, the icon is highlighted once at least 4 days
                    // have passed since lastPromptTime.
                    if (currentTime - dismissedTime >= 4 * 24 * 60 * 60 * 1000L) {
                        setMenuItemIcon(removeAdsMenuItem, R.drawable.d7)
                        userPreferences!!.isPromptShown = true
                        showPromptCondition = true
                    }
                }
            }

            // The second prompt is considered only when the first did not fire on this menu build.
            // It needs 28 launches and 9 days, that is 777,600,000 ms.
            if (!showPromptCondition && userPreferences!!.isSecondPromptEnabled) {
                val launchCount = userPreferences!!.launchCount
                if (launchCount >= 28) {
                    val dismissedTime = userPreferences!!.lastPromptTime
                    if (currentTime - dismissedTime >= 9 * 24 * 60 * 60 * 1000L) {
                        setMenuItemIcon(removeAdsMenuItem, R.drawable.d7)
                        userPreferences!!.isSecondPromptShown = true
                    }
                }
            }
        }

        moreMenuItem = menu.findItem(R.id.ek)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (currentActivity === this) {
            currentActivity = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Here the default is -1, so an intent without the extra leaves the current tab unchanged.
        val selectedIndex = intent.getIntExtra(tabIndexKey, -1)
        if (selectedIndex == 0) {
            // The intent URL is handled before the link tab is shown.
            linkFragment?.handleIntentUrl()
            showTab(selectedIndex)
            Analytics.getInstance().logNewUserEvent("downloadwithlink_show")
            // Type 0 is the only value logged as a notification click; other values log only the
            // tab-show event.
            if (intent.getIntExtra("KEY_EXTRA_TYPE", -1) == 0) {
                Analytics.getInstance().logEvent("auto_download_notification_click")
            }
        } else if (selectedIndex == 1) {
            AsyncTasks.execute(object : BackgroundTask {
                override fun onRun() {}
            }, object : TaskCallback {
                override fun onRun() {}
            })
            showTab(selectedIndex)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.dz -> {
                Analytics.getInstance().logEvent("home_more_logout_click")
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("logout", true)
                startActivity(intent)
                // Finishing after handing over to MainActivity with the logout flag keeps Back
                // from returning here.
                finish()
                return true
            }

            R.id.ek -> {
                try {
                    val mInstance = Analytics.getInstance()
                    mInstance.logEvent("home_more_familyapps_click")
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Sample+App+Works")
                    )
                    // Restricting the intent to the store package means a device without it throws
                    // ActivityNotFoundException, which the empty catch swallows; the click still
                    // returns true.
                    intent.setPackage("com.android.vending")
                    startActivity(intent)

                    if (userPreferences!!.isOverflowIconChanged) {
                        val overflowIcon = resources.getDrawable(R.drawable.cs)
                        toolbar!!.overflowIcon = overflowIcon
                        moreMenuItem?.setIcon(R.drawable.di)
                        userPreferences!!.isOverflowIconChanged = true
                    }
                } catch (e: Exception) {
                }

                return true
            }

            R.id.f1 -> {
                val mInstance = Analytics.getInstance()
                mInstance.logEvent("home_more_followus_click")
                try {
                    // If the static downloadView is null, the safe call skips the dialog but
                    // finish still runs.
                    FacebookActivity.downloadView?.showDownloadDialog(
                        ForegroundState.FOREGROUND,
                        "https://m.facebook.com/SampleAppPage-100000000000000/"
                    )
                    finish()
                } catch (e: Exception) {
                }

                return true
            }

            R.id.fm -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("guide", true)
                startActivity(intent)
                Analytics.getInstance().logEvent("home_more_howto_click")
                finish()
                return true
            }

            R.id.fx -> {
                DialogHelper.showShareDialog(
                    this,
                    R.string.fc,
                    R.string.fd,
                    R.string.k2,
                    R.string.iq,
                    "home"
                )
                Analytics.getInstance().logEvent("home_more_shareapp_click")
                return true
            }

            R.id.jp -> {
                Analytics.getInstance().logEvent("home_removeads_click")
                if (removeAdsMenuItem != null) {
                    removeAdsMenuItem!!.setIcon(R.drawable.bz)
                }

                // The pending flag is raised and the done flag cleared before any branch below, so
                // they are updated even when only the billing prompt appears.
                if (!userPreferences!!.isRemoveAdsPending) {
                    userPreferences!!.isRemoveAdsPending = true
                }

                if (userPreferences!!.isRemoveAdsDone) {
                    userPreferences!!.isRemoveAdsDone = false
                }

                val priceText = userPreferences!!.priceText
                if (priceText.isNotEmpty()) {
                    if (!userPreferences!!.premium) {
                        // Currency symbol either precedes the amount (first digit wins) or follows it (last digit wins)
                        val isBeforeDivider = !Character.isDigit(priceText[0])
                        var priceStartIndex = 0
                        // With a leading symbol the loop stops at the first digit. With a trailing
                        // symbol it keeps updating to the last digit, so priceStartIndex marks the
                        // end of the number.
                        for (index in 0 until priceText.length) {
                            val c = priceText[index]
                            if (!Character.isDigit(c)) {
                                continue
                            }
                            priceStartIndex = index
                            if (isBeforeDivider) {
                                break
                            }
                        }
                        try {
                            val oldPrice: String
                            val oldPriceNumb: String
                            // Example "$4.99": index 1 is the first digit, so oldPrice is "$" and
                            // oldPriceNumb "4.99". Example "4,99 €": the last digit is at 3, so
                            // oldPrice is " €" and oldPriceNumb is substring(0, 4), "4,99", which
                            // becomes "4.99".
                            if (isBeforeDivider) {
                                oldPrice = priceText.substring(0, priceStartIndex)
                                oldPriceNumb = priceText.substring(priceStartIndex).replace(",", ".")
                            } else {
                                oldPrice = priceText.substring(priceStartIndex + 1)
                                oldPriceNumb = priceText.substring(0, priceStartIndex + 1).replace(",", ".")
                            }
                            val fix = priceText.replace(",", ".")
                            // Shown as the crossed-out "original" price: twice the actual one
                            val nBD = Utils.string2BigDecimal(oldPriceNumb)
                            // If string2BigDecimal turns "4.99" into 4.99, multiplying by 2 gives
                            // "9.98". That is shown as "$9.98" or "9.98 €", with the symbol put
                            // back on the side where it was found.
                            val newPriceNumb = nBD.multiply(BigDecimal(2)).toString()
                            val promptDialog = PurchaseDialog(this)
                            promptDialog.show(
                                fix,
                                if (isBeforeDivider) oldPrice + newPriceNumb else newPriceNumb + oldPrice
                            )
                            // Returns early only after the dialog is shown; any exception falls
                            // through to the billing prompt below.
                            return true
                        } catch (e: Exception) {
                        }
                    }
                }

                showPromptDialog()
                return true
            }

            R.id.kq -> {
                Analytics.getInstance().logEvent("home_more_setting_click")
                try {
                    val settingsIntent = Intent(this, NewSettingsActivity::class.java)
                    startActivity(settingsIntent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The alternate overflow icon appears from the third launch until the rate dialog has been
        // shown, and the default icon is restored otherwise.
        if (userPreferences!!.launchCount >= 3 && !userPreferences!!.isRateDialogShown) {
            toolbar!!.overflowIcon = resources.getDrawable(R.drawable.cp)
        } else {
            toolbar!!.overflowIcon = resources.getDrawable(R.drawable.cs)
        }

        // Posted on the toolbar 1000 ms after every resume, so it runs after the overflow icon set
        // just above.
        toolbar!!.postDelayed(ToolbarIconUpdater(this), 1000)
        try {
            val serviceIntent = Intent(this, ClipboardService::class.java)
            // The catch keeps a refused start, such as the platform's IllegalStateException for
            // background service starts, from crashing onResume.
            startService(serviceIntent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Safe-calls the fragment, so it does nothing if onCreate has not yet assigned the link
     * fragment.
     */
    fun refreshLinkFragment() {
        linkFragment?.updateFacebookTabState()
    }

    companion object {
        @JvmStatic
        private var currentActivity: FilesActivity? = null

        @JvmStatic
        val instance: FilesActivity?
            get() = currentActivity

        const val tabIndexKey = "TAB_INDEX"
        const val downloadingClickKey = "DOWNLOADING_CLICK"
        /**
         * Both getRequestCode and the two finish-message getters return this same value, 114.
         */
        const val requestCode = 114

        /** Java callers read the keys through getters (the consts above have none). */
        @JvmField
        val companion = FilesActivityAccessor(null)

        @JvmStatic
        fun getTabIndexKey(): String = tabIndexKey

        fun getTabExtraKey(): String = tabIndexKey

        fun getExtraPageKey(): String = tabIndexKey

        @JvmStatic
        fun getDownloadingClickKey(): String = downloadingClickKey

        @JvmStatic
        fun getRequestCode(): Int = requestCode

        fun getFinishMessage(): Int = requestCode

        fun getFinishMessageId(): Int = requestCode

        @JvmStatic
        fun getToolbar(activity: FilesActivity): Toolbar? {
            // Gives companion callers access to the private toolbar field of a given instance; it
            // is null before that instance's onCreate.
            return activity.toolbar
        }

        @JvmStatic
        fun setMenuItemIcon(activity: FilesActivity, item: MenuItem?, res: Int) {
            activity.setMenuItemIcon(item, res)
        }
    }
}
