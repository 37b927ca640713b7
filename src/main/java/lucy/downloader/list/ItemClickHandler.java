/*
 * A click listener bound to one list item that passes that item to the adapter's click callback.
 */
package lucy.downloader.list;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ItemClickHandler implements View.OnClickListener {
  final TitleListAdapter adapter;
  final Object item;

  ItemClickHandler(TitleListAdapter adapter, Object item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    // The callback is looked up at click time, so a listener set after binding still applies. A
    // null listener ignores the click.
    Function1 onItemClickListener = this.adapter.getOnItemClickListener();
    if (onItemClickListener != null) {
      Unit unit = (Unit) onItemClickListener.invoke(this.item);
    }
  }
}
