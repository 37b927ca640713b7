/*
 * Connects an ImageDownloadDialog to the views in its content: the constructor finds each required
 * view by id, stores it in the dialog's field, and gives each of the five clickable views a
 * debouncing listener that forwards to the dialog's onClick. unbind() undoes this once, clearing
 * the fields and listeners so the views and dialog no longer hold each other.
 */
package lucy.downloader.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lucy.videodownloaderforfacebook.R;

public class ImageDownloadDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ImageDownloadDialog target;

  /**
   * The five click views are kept only so unbind can detach their listeners.
   */
  private View downloadButtonView;

  private View renameButtonView;

  private View renameCancelButtonView;

  private View renameOkButtonView;

  private View closeButtonView;

  /**
   * Utils.findRequiredView throws when an id is missing from source, naming the field or method in
   * its message, so a layout without one of these views fails at bind time.
   */
  public ImageDownloadDialog_ViewBinding(ImageDownloadDialog target, View source) {
    this.target = target;

    View view;
    target.mLengthView = Utils.findRequiredViewAsType(source, R.id.g8, "field 'mLengthView'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, keeping a single
    // lookup.
    view = Utils.findRequiredView(source, R.id.jr, "field 'mRenameButton' and method 'onClick'");
    target.mRenameButton = Utils.castView(view, R.id.jr, "field 'mRenameButton'", TextView.class);
    renameButtonView = view;
    view.setOnClickListener(new RenameClickAction(this, target));
    target.mRenameIcon = Utils.findRequiredViewAsType(source, R.id.jt, "field 'mRenameIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.js, "field 'mRenameCancelButton' and method 'onClick'");
    target.mRenameCancelButton = Utils.castView(view, R.id.js, "field 'mRenameCancelButton'", TextView.class);
    renameCancelButtonView = view;
    view.setOnClickListener(new RenameCancelAction(this, target));
    view = Utils.findRequiredView(source, R.id.ju, "field 'mRenameOKButton' and method 'onClick'");
    target.mRenameOKButton = Utils.castView(view, R.id.ju, "field 'mRenameOKButton'", TextView.class);
    renameOkButtonView = view;
    view.setOnClickListener(new RenameOkAction(this, target));
    target.mThumbImage = Utils.findRequiredViewAsType(source, R.id.md, "field 'mThumbImage'", ImageView.class);
    target.mThumbContainer = Utils.findRequiredView(source, R.id.mc, "field 'mThumbContainer'");
    target.mFileIcon = Utils.findRequiredViewAsType(source, R.id.en, "field 'mFileIcon'", ImageView.class);
    target.mFileIconContainer = Utils.findRequiredView(source, R.id.eo, "field 'mFileIconContainer'");
    target.mVideoTime = Utils.findRequiredViewAsType(source, R.id.nk, "field 'mVideoTime'", TextView.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.nl, "field 'mVideoTitle'", EditText.class);
    // The download and close views have no field; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.df, "method 'onClick'");
    downloadButtonView = view;
    view.setOnClickListener(new DownloadClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.c5, "method 'onClick'");
    closeButtonView = view;
    view.setOnClickListener(new CloseClickAction(this, target));
  }

  @Override
  public void unbind() {
    ImageDownloadDialog target = this.target;
    // A second call throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLengthView = null;
    target.mRenameButton = null;
    target.mRenameIcon = null;
    target.mRenameCancelButton = null;
    target.mRenameOKButton = null;
    target.mThumbImage = null;
    target.mThumbContainer = null;
    target.mFileIcon = null;
    target.mFileIconContainer = null;
    target.mVideoTime = null;
    target.mVideoTitle = null;

    // Listeners are removed before the references are dropped; each holds the dialog, so leaving
    // them would keep it reachable from the views.
    renameButtonView.setOnClickListener(null);
    renameButtonView = null;
    renameCancelButtonView.setOnClickListener(null);
    renameCancelButtonView = null;
    renameOkButtonView.setOnClickListener(null);
    renameOkButtonView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
