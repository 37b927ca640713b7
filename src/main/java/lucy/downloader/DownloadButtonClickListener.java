package lucy.downloader;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lucy.videodownloaderforfacebook.R;

/**
 * The Download button: an empty field gives its message; any other text goes through the same
 * check as a clipboard link (a video link is resolved, other text gets the companion-app offer or
 * the "not a video" message).
 */
final class DownloadButtonClickListener implements View.OnClickListener {
    final DownloadLinkFragment fragment;

    DownloadButtonClickListener(DownloadLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // If the input view cannot be found, the field counts as empty.
        EditText input = (EditText) fragment._$_findCachedViewById(ViewIds.link_input);
        // Trimmed, so text made only of whitespace counts as empty and gets the message.
        String link = input != null ? input.getText().toString().trim() : "";
        if (TextUtils.isEmpty(link)) {
            Toast.makeText(v.getContext(), R.string.gl, Toast.LENGTH_SHORT).show();
            return;
        }
        // Non-empty text gets the same check as a link taken from the clipboard.
        fragment.handleUrlLink(link);
    }
}
