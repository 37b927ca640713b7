/*
 * Holds two static helpers callable from Java: the pixel width of the default display, and a check
 * of whether a package is installed by looking it up in the package manager.
 */
package lucy.downloader.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.view.WindowManager

object ScreenUtils2 {

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        // getSize reports the area available to the app, which can be smaller than the physical
        // panel.
        windowManager.defaultDisplay.getSize(point)
        return point.x

    }


    @JvmStatic
    fun isPackageInstalled(context: Context, pkgName: String): Boolean {
        if (pkgName.isEmpty()) return false
        var info: PackageInfo? = null
        try {
            // A missing package throws NameNotFoundException, which is swallowed, so info stays
            // null and the result is false.
            info = context.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return info != null
    }



}
