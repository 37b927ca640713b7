package lucy.downloader.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkUtils {

    private val TAG = "NetworkUtils"

    /**
     * Get the network info
     */
    private fun getNetworkInfo(context: Context?): NetworkInfo? {
        // A null context is treated as having no network.
        if (context == null) return null
        val manager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        return manager?.activeNetworkInfo
    }

    /**
     * Check if there is any connectivity to a Wifi network
     */
    fun isWifiConnected(context: Context): Boolean {
        // Returns false when not connected, because getNetworkType then returns 0.
        return getNetworkType(context) == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Check if there is any connectivity
     */
    fun isOnline(context: Context?): Boolean {
        return isNetworkConnected(context)
    }

    /**
     * Check if there is any connectivity
     */
    fun isNetworkConnected(context: Context?): Boolean {
        val info = getNetworkInfo(context)
        return info != null && info.isConnected
    }

    /**
     * Get the network type
     */
    fun getNetworkType(context: Context): Int {
        val info = getNetworkInfo(context)
        // 0 stands for "not connected" here. ConnectivityManager.TYPE_MOBILE is also 0, so a
        // connected mobile network looks the same.
        return if (info != null && info.isConnected) info.type else 0
    }

}
