/*
 * Builds and shows the app's confirm, view, alert, message and item-list dialogs from an Activity,
 * returning early when the activity is finishing. Each AlertDialog path ends in resizeDialog,
 * which caps the window width to fit the screen. The view, alert and message dialogs also recolor
 * both buttons with R.color.a9 inside a try, so a failure there is ignored. Button actions come
 * from DialogOption values through performClick or small listener classes, while cancelling goes
 * to a separate callback. showPopupMenu works apart from these: it inflates a menu onto a
 * PopupMenu anchored to a view and tries to force item icons through reflection.
 */
package lucy.downloader.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.lucy.videodownloaderforfacebook.R
import lucy.downloader.BrowserApp
import lucy.downloader.list.TitleListAdapter
import lucy.downloader.utils.ScreenUtils2
import lucy.downloader.view.RecycleLinearLayoutManager

/**
 * Facilitates handling of alert dialogs and reusable dialogs.
 */
object AlertDialogs {
    @JvmStatic
    fun showConfirmDialog(activity: Activity,
                          title: Int, message: Int,
                          args: Array<Any>?, positiveButton: DialogOption, negativeButton: DialogOption,
                          onCancel: () -> Unit) {

        // The string is formatted before the isFinishing check, so args must match the resource's
        // placeholders even when nothing ends up shown.
        val message = if (args != null) activity.getString(message, *args) else activity.getString(message)

        if (activity.isFinishing)
            return
        val context = activity

        // Uses the R.style.h theme, while the alert, message and item dialogs use the default
        // theme.
        val dialog = AlertDialog.Builder(context, R.style.h)
                .setTitle(title)
                .setMessage(message)
                .setOnCancelListener(DialogInterface.OnCancelListener {
                    // Cancelling runs only onCancel, never either button's action.
                    onCancel()
                })
                .setPositiveButton(positiveButton.title) { dialog, which -> positiveButton.performClick() }
                .setNegativeButton(negativeButton.title) { dialog, which -> negativeButton.performClick() }
                .show()

        resizeDialog(context, dialog)
    }

    @JvmStatic
    fun showViewDialog(activity: Activity,
                       title: Int,
                       contentView: View, positiveButton: DialogOption, negativeButton: DialogOption?,
                       onCancel: () -> Unit) {
        if (activity.isFinishing)
            return
        val context = activity
        val mainDialog = AlertDialog.Builder(context, R.style.h)
                .setTitle(title)
                .setView(contentView)
                .setOnCancelListener(DialogInterface.OnCancelListener {
                    onCancel()
                })
                .setPositiveButton(positiveButton.title) { dialog, which -> positiveButton.performClick() }

        // The negative button is optional here; with null, only the positive button is added.
        if (negativeButton != null) {
            mainDialog.setNegativeButton(negativeButton.title) { dialog, which -> negativeButton.performClick() }
        }
        val dialog = mainDialog.show()

        // Coloring failures, including a null BrowserApp instance, are caught so the dialog is
        // still resized below.
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BrowserApp.getInstance()!!.resources.getColor(R.color.a9))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BrowserApp.getInstance()!!.resources.getColor(R.color.a9))
        } catch (e: Exception) {
        }

        resizeDialog(context, dialog)
    }

    @JvmStatic
    fun showAlertDialog(activity: Activity,
                        title: Int,
                        positiveButton: DialogOption?, negativeButton: DialogOption?) {
        if (activity.isFinishing)
            return
        val context = activity
        // The title resource is shown as the message. Either button may be left out by passing
        // null, and each listener receives the same title and both options.
        val mainDialog = AlertDialog.Builder(context)
                .setMessage(title)
        if (positiveButton != null) {
            mainDialog.setPositiveButton(positiveButton.title, PositiveClickListener(title, negativeButton, positiveButton))
        }
        if (negativeButton != null) {
            mainDialog.setNegativeButton(negativeButton.title, FirstItemClickListener(title, negativeButton, positiveButton))
        }
        val dialog = mainDialog.show()

        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BrowserApp.getInstance()!!.resources.getColor(R.color.a9))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BrowserApp.getInstance()!!.resources.getColor(R.color.a9))
        } catch (e: Exception) {
        }

        resizeDialog(context, dialog)
    }

    @JvmStatic
    fun showMessageDialog(activity: Activity,
                          message: Int, args: Array<Any>?,
                          positiveMsg: Int, negativeMsg: Int,
                          onPositiveClicked: DialogInterface.OnClickListener,
                          onNegativeClicked: DialogInterface.OnClickListener,
                          onCancel: DialogInterface.OnCancelListener) {

        val message = if (args != null) activity.getString(message, *args) else activity.getString(message)

        if (activity.isFinishing)
            return
        val context = activity

        // Listeners are passed straight to the builder, so the caller decides what each button and
        // a cancel do.
        val mainDialog = AlertDialog.Builder(context)
                .setMessage(message)
                .setOnCancelListener(onCancel)
                .setPositiveButton(positiveMsg, onPositiveClicked)
                .setNegativeButton(negativeMsg, onNegativeClicked)

        val dialog = mainDialog.show()

        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BrowserApp.getInstance()!!.resources.getColor(R.color.a9))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BrowserApp.getInstance()!!.resources.getColor(R.color.a9))
        } catch (e: Exception) {
        }

        resizeDialog(context, dialog)
    }

    @JvmStatic
    fun showItemsDialog(activity: Activity,
                        title: Int,
                        vararg items: DialogOption) {
        // Resolves the title resource to text and delegates, so both entry points share one
        // layout.
        showTitledItemsDialog(activity, activity.getString(title), *items)
    }

    @JvmStatic
    fun showTitledItemsDialog(activity: Activity,
                              title: String?,
                              vararg items: DialogOption) {
        val context = activity
        val mainDialog = AlertDialog.Builder(context)
        val content = LayoutInflater.from(context).inflate(R.layout.bj, null)
        val titleText = content.findViewById<TextView>(R.id.d_)!!
        val recyclerView = content.findViewById<RecyclerView>(R.id.d9)!!

        // Only enabled options are listed; if none are enabled, the dialog still opens with an
        // empty list.
        val itemList = items.filter { it.isEnabled() }
        val adapter = TitleListAdapter<DialogOption>(itemList, ItemTitleResolver(activity))

        // Set dialog title
        if (title != null && title.isNotEmpty()) {
            titleText.text = title
        }

        recyclerView.layoutManager = RecycleLinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // use a linear layout manager
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        mainDialog.setView(content)

        // The views are built first; a finishing activity returns here without showing them.
        if (activity.isFinishing)
            return
        val dialog = mainDialog.show()
        resizeDialog(context, dialog)
        // The click listener is attached after show because it needs the shown dialog instance.
        adapter.setOnItemClickListener(ItemSelectDismissAction(dialog))
    }

    @JvmStatic
    fun resizeDialog(context: Context, dialog: Dialog) {
        val defaultDialogWidth = context.resources.getDimensionPixelSize(R.dimen.cw)
        val dialogMargin = context.resources.getDimensionPixelSize(R.dimen.cx)
        val screenWidth = ScreenUtils2.getScreenWidth(context)
        val dialogWidth = if (defaultDialogWidth > screenWidth - dialogMargin * 2) screenWidth - dialogMargin * 2 else defaultDialogWidth

        val window = dialog.getWindow()
        // Does nothing if the dialog has no window.
        window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    @JvmStatic
    fun showPopupMenu(context: Context, anchor: View, menuResId: Int, listener: PopupMenu.OnMenuItemClickListener) {
        // Same as the full overload, with no dismiss listener.
        showPopupMenu(context, anchor, menuResId, listener, null)
    }

    @SuppressLint("RestrictedApi")
    @JvmStatic
    fun showPopupMenu(context: Context, anchor: View, menuResId: Int, listener: PopupMenu.OnMenuItemClickListener, dismissListener: PopupMenu.OnDismissListener?) {
        val popup = PopupMenu(context, anchor)

        try {
            // PopupMenu keeps its MenuPopupHelper in the private field mPopup, which is read by
            // reflection to turn on forced icons.
            val fMenuPopupHelper = popup.javaClass.getDeclaredField("mPopup")
            fMenuPopupHelper.isAccessible = true
            val menuPopupHelper = fMenuPopupHelper.get(popup)
            (menuPopupHelper as MenuPopupHelper).setForceShowIcon(true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }

        popup.menuInflater.inflate(menuResId, popup.menu)
        popup.setOnMenuItemClickListener(listener)
        popup.setOnDismissListener(dismissListener)

        // Any exception from show is ignored, and no menu appears on screen.
        try {
            popup.show()
        } catch (e: Exception) {
        }

    }
}
