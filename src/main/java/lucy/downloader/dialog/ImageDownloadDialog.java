/*
 * Shows a bottom sheet describing one file before it is downloaded: a cleaned file name, a
 * duration, a thumbnail or type icon, and a size that is fetched in the background when the caller
 * passes none. show() fills the fields and views, the five bound buttons all route to onClick, and
 * rename mode swaps the name for its stem so only the stem is edited. The extension kept in
 * mediaType is shared by show, the icon lookup and rename mode, and fileName is what the listener
 * receives when download is pressed.
 */
package lucy.downloader.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lucy.videodownloaderforfacebook.R;

import io.reactivex.Scheduler;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Named;

import lucy.downloader.BrowserApp;
import lucy.downloader.network.FileSizeRequest;
import lucy.downloader.media.model.MediaTrack;
import lucy.downloader.utils.LocaleUtils2;
import lucy.downloader.log.Logger;
import lucy.downloader.utils.MediaFileUtils;

/**
 * BottomSheetDialog for image downloads.
 */
public class ImageDownloadDialog extends BottomSheetDialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    /**
     * Scheduler the size fetch subscribes on; injected in the constructor and replaceable through
     * DialogSubscriptionAccessor.
     */
    @Inject
    @Named("database")
    Scheduler subscribeScheduler;

    /**
     * Scheduler the fetched size is delivered on; FileSizeConsumer writes views from it, so it has
     * to be the UI thread's.
     */
    @Inject
    @Named("main")
    Scheduler observeScheduler;
    @BindView(R.id.en)
    ImageView mFileIcon;
    @BindView(R.id.eo)
    View mFileIconContainer;
    @BindView(R.id.g8)
    TextView mLengthView;
    @BindView(R.id.jr)
    TextView mRenameButton;
    @BindView(R.id.js)
    TextView mRenameCancelButton;
    @BindView(R.id.jt)
    ImageView mRenameIcon;
    @BindView(R.id.ju)
    TextView mRenameOKButton;
    @BindView(R.id.mc)
    View mThumbContainer;
    @BindView(R.id.md)
    ImageView mThumbImage;
    @BindView(R.id.nk)
    TextView mVideoTime;
    @BindView(R.id.nl)
    EditText mVideoTitle;

    /**
     * May stay null; each call on it is guarded, so the dialog then simply closes.
     */
    private DownloadDialogListener listener;
    /**
     * Written by show() and read by loadFileSize.
     */
    private String sourceUrl;
   /**
    * Used to format sizes and to reach the input method service.
    */
   Context context;
    /**
     * Size in bytes passed to the listener; 0 or less means unknown until FileSizeConsumer stores
     * a positive value.
     */
    long fileSize;

    /**
     * Constructor for download dialog.
     *
     * @param context the context to use
     */
    public ImageDownloadDialog(Context context) {
        // Injection comes before anything reads the schedulers, and setContentView must precede
        // ButterKnife.bind because the bound views are looked up in that content.
        super(context, R.style.ei);
        this.context = context;
        BrowserApp.getComponent().inject(this);
        setContentView(R.layout.b3);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // Every dismissal, including a touch outside, reaches onDismiss and so the listener's
        // onDismissed.
        setOnDismissListener(this);
    }

    private void loadFileSize() {
        FileSizeRequest.fetchMediaInfoAsync(sourceUrl)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new FileSizeConsumer(this));
    }

    public void setListener(DownloadDialogListener listener) {
        this.listener = listener;
    }

   /**
    * Extension including its leading dot, such as ".mp4"; it is only replaced when a title has a
    * dot or while it is still empty, so its value can carry over from an earlier show() call.
    */
   private String mediaType;
    /**
     * Name handed to the listener, set by show() and replaced when a rename is confirmed.
     */
    private String fileName;

    /**
     * Fill the dialog with the details of a file to download.
     *
     * @param selectedTrack the selected media track, used to guess the file extension
     * @param title         the title of the media
     * @param url           the url of the media
     * @param thumbUrl      the url of the thumbnail
     * @param dur           the duration of the video, in seconds
     * @param totalSize     the size of the file in bytes, 0 or less if not yet known
     */
    public void show(MediaTrack selectedTrack, String title, String url,
                     String thumbUrl, int dur, long totalSize) {

        sourceUrl = url;
        fileSize = totalSize;

        // The extension is taken from the title's last dot onward, e.g. "clip.webm" gives ".webm";
        // a title without a dot leaves it to the track.
        if(title!=null) {
            int pos = title.lastIndexOf(".");
            if (pos>=0)
                mediaType = title.substring(pos, title.length());
        }
        // getFileExtension answers ".mp4" unless a track of type 2 has a mime type the platform
        // maps to an extension.
        if (TextUtils.isEmpty(mediaType) && selectedTrack!=null)
            mediaType = getFileExtension(selectedTrack);
        // A title with no dot takes that extension into the name.
        if (title != null && title.lastIndexOf(".") < 0 && mediaType != null)
            title = title + mediaType;

            // Tab, slashes, colon, asterisk, question mark, double quote, angle brackets and bar
            // become underscores, e.g. "a/b:c.mp4" gives "a_b_c.mp4"; Html.fromHtml then decodes
            // entities such as "&amp;".
            title = title.replaceAll("[\t\\\\/:\\*\\?\\\"<>\\|]", "_");
        fileName = Html.fromHtml(title).toString();
        mVideoTitle.setText(fileName);
        // A duration of 0 hides the time label instead of showing 00:00.
        if (dur != 0) {
            mVideoTime.setText(formatDuration(dur));
        } else {
            mVideoTime.setVisibility(View.GONE);
        }
        // With no thumbnail URL the file-type icon is shown; its lookup reads mediaType, which is
        // why the extension is worked out first.
        if (TextUtils.isEmpty(thumbUrl)) {
            mThumbContainer.setVisibility(View.GONE);
            mFileIconContainer.setVisibility(View.VISIBLE);
            mFileIcon.setImageResource(getFileIconResource(url));
        } else {
            mFileIconContainer.setVisibility(View.GONE);
            mThumbContainer.setVisibility(View.VISIBLE);
            // Glide is given the application rather than the dialog's context, so the load is tied
            // to the application's lifecycle.
            Glide.with(BrowserApp.getApplication()).
                    load(thumbUrl).into(mThumbImage);
        }

        // A size of 0 or less starts the background fetch; the size label keeps whatever text it
        // had until a positive size arrives.
        if (fileSize <= 0) {
            loadFileSize(); // 容量を取得
        } else {
            mLengthView.setText(Formatter.formatFileSize(context, fileSize));
        }
    }


    /**
     * The URL's extension is mapped to a mime type and then a category; when that gives "other",
     * the stored mediaType is tried instead, so a URL without a recognised extension but with
     * mediaType ".mp4" gets its category from ".mp4".
     */
    private int getFileIconResource(String url){
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String mimeType = mime.getMimeTypeFromExtension(extension);
        String type = MediaFileUtils.getCategoryFromMime(mimeType);

        Logger.log("JJJJ ext: "+extension + " mimeType: "+ mimeType + " mMediaType: "+ mediaType);

        if ("other".equals(type)&&!TextUtils.isEmpty(mediaType))
            type = MediaFileUtils.getCategoryFromExtension(mediaType);

        // Categories other than the five named ones fall to the generic icon.
        switch (type){
            case "video":
                return R.drawable.ct;
            case "pic":
                return R.drawable.d2;
            case "audio":
                return R.drawable.cx;
            case "apk":
                return R.drawable.bj;
            case "doc":
                return R.drawable.bu;
            case "other":
            default:
                return R.drawable.cz;
        }
    }

    /**
     * Format a duration to a readable format.
     *
     * @param duration the duration to format, in seconds
     * @return XX:XX:XX if hours is greater than 0, XX:XX
     * otherwise.
     */
    private String formatDuration(int duration) {
        // The seconds become a Date at that offset from the epoch and are printed in GMT so no
        // zone shift is added; hours appear only from 3600 up, so 125 gives "02:05" and 3725 gives
        // "01:02:05".
        Date d = new Date(duration * 1000L);
        String pattern = duration >= 3600 ? "HH:mm:ss" : "mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(d);
    }

    /**
     * Any Throwable from the track or the mime lookup is printed and answered with ".mp4", the
     * same default used for other track types and unknown mime types.
     */
    private String getFileExtension(MediaTrack selectedTrack) {
        try {
            if (selectedTrack.getTrackType() == 2) {
                String mimeType = selectedTrack.getMimeType();
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String extension = mimeTypeMap.getExtensionFromMimeType(mimeType);
                return TextUtils.isEmpty(extension) ? ".mp4" : "." + extension;
            }
            return ".mp4";
        }catch (Throwable e){
            e.printStackTrace();
        }
        return ".mp4";
    }


    /**
     * Single handler for the five bound views, reached through the binding's debouncing listeners;
     * the view id picks the branch.
     */
    @Override
    @OnClick({R.id.df, R.id.c5, R.id.jr, R.id.js, R.id.ju})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.df:
                // The listener gets the current name and size before dismiss(), so
                // onDownloadRequested comes before onDismissed.
                if(listener != null) {
                    listener.onDownloadRequested(fileName, fileSize);
                }
                setRenameMode(false);
                dismiss();
                break;
            case R.id.c5:
                dismiss();
                break;
            case R.id.jr:
                setRenameMode(true);
                break;
            case R.id.js:
                // Cancel restores the stem of the last confirmed name, e.g. "clip.mp4" shows
                // "clip", and leaving rename mode then appends mediaType again.
                if(fileName !=null) {
                    int pos = fileName.lastIndexOf(".");
                    if (pos > 0) {
                        mVideoTitle.setText(fileName.substring(0,pos));
                    }else {
                        mVideoTitle.setText(fileName);
                    }
                }
                setRenameMode(false);
                break;
            case R.id.ju:
                String newName = mVideoTitle.getText().toString();
                // An empty name shows a message and returns before leaving rename mode, so editing
                // continues.
                if(newName.isEmpty()) {
                    LocaleUtils2.show(mVideoTitle.getContext(), R.string.gi);
                    return;
                }
                // Leaving rename mode first appends mediaType to the text, so the stored name
                // carries the extension: typing "holiday" with mediaType ".mp4" stores
                // "holiday.mp4".
                setRenameMode(false);
                fileName = mVideoTitle.getText().toString();
                break;

        }
    }

    /**
     * true makes the title editable, shows only the stem, swaps the rename button and icon for OK
     * and cancel, hides the size and opens the keyboard; false reverses the views and appends
     * mediaType to whatever text is showing.
     */
    private void setRenameMode(Boolean isRenameMod) {
        if (isRenameMod) {
            mVideoTitle.setEnabled(true);
            mVideoTitle.setSelection(mVideoTitle.getText().length());
            if(fileName !=null) {
                int pos = fileName.lastIndexOf(".");
                // pos > 0 keeps a name whose only dot is its first character, such as ".mp4",
                // whole.
                if (pos > 0) {
                    mVideoTitle.setText(fileName.substring(0,pos));
                }
            }
            mLengthView.setVisibility(View.INVISIBLE);
            mRenameButton.setVisibility(View.GONE);
            mRenameIcon.setVisibility(View.GONE);
            mRenameOKButton.setVisibility(View.VISIBLE);
            mRenameCancelButton.setVisibility(View.VISIBLE);
            mVideoTitle.setFocusable(true);
            mVideoTitle.setFocusableInTouchMode(true);
            mVideoTitle.requestFocus();
            InputMethodManager imm = (InputMethodManager)context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's state, here so it opens while the title has
            // focus.
            imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

        } else {
            mVideoTitle.setEnabled(false);
            if(mVideoTitle.getText()!=null&& mediaType!=null) {
                mVideoTitle.setText(mVideoTitle.getText().toString() + mediaType);
            }
            mLengthView.setVisibility(View.VISIBLE);
            mRenameButton.setVisibility(View.VISIBLE);
            mRenameIcon.setVisibility(View.VISIBLE);
            mRenameOKButton.setVisibility(View.GONE);
            mRenameCancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (listener != null) listener.onDismissed();
    }
}
