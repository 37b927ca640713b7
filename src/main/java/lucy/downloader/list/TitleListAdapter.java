/*
 * A RecyclerView adapter that shows each list element as one text row, turning it into text with a
 * function the caller supplies. RecyclerView calls onCreateViewHolder and onBindViewHolder, which
 * hand off to createTitleViewHolder and bindTitleViewHolder. Binding sets the row text and
 * attaches an ItemClickHandler, which reads the optional click callback when the row is tapped.
 */
package lucy.downloader.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lucy.videodownloaderforfacebook.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TitleListAdapter<T> extends RecyclerView.Adapter {
  /**
   * The caller's list object is kept as given, only cast. getItemCount and binding read it
   * directly, so any change to it must match what RecyclerView was last told.
   */
  private final List<T> items;
  private final Function1<T, String> itemToString;
  /**
   * This is optional; while it is null, row clicks do nothing. It can be set or replaced at any
   * time, because each click reads it fresh.
   */
  private Function1<? super T, Unit> onItemClickListener;

  public TitleListAdapter(List<? extends T> list, Function1<? super T, String> function1) {
    Intrinsics.checkParameterIsNotNull(list, "listItems");
    Intrinsics.checkParameterIsNotNull(function1, "convertToString");
    this.items = (List<T>) list;
    this.itemToString = (Function1<T, String>) function1;
  }

  public final Function1<T, Unit> getOnItemClickListener() {
    return (Function1<T, Unit>) this.onItemClickListener;
  }

  public TitleViewHolder createTitleViewHolder(ViewGroup viewGroup, int viewType) {
    Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
    Context context = viewGroup.getContext();
    Intrinsics.checkExpressionValueIsNotNull((Object) context, "parent.context");
    LayoutInflater from = LayoutInflater.from(context);
    Intrinsics.checkExpressionValueIsNotNull((Object) from, "LayoutInflater.from(this)");
    // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent is
    // still passed so the layout's params resolve against it.
    View inflate = from.inflate(R.layout.list_item, viewGroup, false);
    Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "parent.context.inflater.\u2026list_item, parent, false)");
    return new TitleViewHolder(inflate);
  }

  public final void setOnItemClickListener(Function1<? super T, Unit> function1) {
    this.onItemClickListener = function1;
  }

  public void bindTitleViewHolder(TitleViewHolder titleViewHolder, int position) {
    Intrinsics.checkParameterIsNotNull(titleViewHolder, "holder");
    T item = this.items.get(position);
    titleViewHolder.getTitleText().setText((CharSequence) this.itemToString.invoke(item));
    // A new handler is made on every bind, so a recycled row always reports the item it currently
    // shows, not one from an earlier position.
    titleViewHolder.itemView.setOnClickListener(new ItemClickHandler(this, item));
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    bindTitleViewHolder((TitleViewHolder) viewHolder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return createTitleViewHolder(viewGroup, viewType);
  }
}
