package lucy.downloader.view

import android.content.DialogInterface
import android.webkit.HttpAuthHandler
import android.widget.EditText

/**
 * Click listener that will be used in a HTTP authentication dialog box to
 * send the username and password when the dialog box is clicked
 *
 * @property usernameField - Field where the user entered the username
 * @property passwordField - Field where the user entered the password
 * @property client - WebClient being used
 * @property host - Host we are authenticating
 * @property authHandler - Handler to confirm HTTP authentication
 */

internal class HttpAuthDialogListener(
    private val usernameField: EditText, private val passwordField: EditText,
    private val client: FBWebClient, private val host: String,
    private val authHandler: HttpAuthHandler): DialogInterface.OnClickListener {

    /**
     * When the dialog is clicked get the username and password
     * to send the login.
     *
     * @param dialog - Dialog box for HTTP authentication
     * @param id - User action
     */

    override fun onClick(dialog: DialogInterface?, id: Int) {
        // Empty fields give empty strings, not null, and are still sent.
        val username = usernameField.text.toString()
        val password = passwordField.text.toString()
        // Both values are trimmed before being sent, so spaces typed around the username or
        // password are never passed on; a password that really begins or ends with a space cannot
        // be sent. The handler is resumed before the log call, so a logging failure never stalls
        // the request.
        authHandler.proceed(username.trim(), password.trim())
        client.logger.log("FBWebClient", "Attempting HTTP Authentication")
    }
}
