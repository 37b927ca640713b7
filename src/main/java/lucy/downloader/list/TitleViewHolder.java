/*
 * Holds one list row and looks up its title TextView once at construction, so later binds can set
 * the text without searching the view again.
 */
package lucy.downloader.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lucy.videodownloaderforfacebook.R;

import kotlin.jvm.internal.Intrinsics;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
  private final TextView titleText;

  public TitleViewHolder(View view) {
    super(view);
    Intrinsics.checkParameterIsNotNull(view, "view");
    // If the row layout lacks R.id.title_text, the null check below throws and construction fails.
    View findViewById = view.findViewById(R.id.title_text);
    Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "view.findViewById(R.id.title_text)");
    this.titleText = (TextView) findViewById;
  }

  public final TextView getTitleText() {
    return this.titleText;
  }
}
