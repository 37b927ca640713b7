/*
 * Shows a dialog offering the ad-free purchase, with the original price struck through next to the
 * current price. The buy button dismisses the dialog and hands off to a new BillingManager, which
 * connects and starts the purchase. The cancel button only dismisses. show must run before onClick
 * can dismiss anything, since the dialog field is created there.
 */
package lucy.downloader.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PurchaseDialog implements View.OnClickListener {
    private final Activity activity;
    private AlertDialog dialog;
    private TextView originView;
    private TextView priceView;
    private TextView buyButton;
    private TextView cancelButton;

    public PurchaseDialog(Activity mContext) {
        activity = mContext;
    }


    /**
     * Each call inflates a fresh view and creates a new dialog, replacing the previous references.
     * The dialog is built even when the activity is finishing but is shown only otherwise, and
     * tapping outside it does not close it.
     */
    public final void show(@NotNull String price, @NotNull String origin) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.cp, null, false);
        this.originView = (TextView) view.findViewById(R.id.ix);
        this.priceView = (TextView) view.findViewById(R.id.jk);
        TextView textView = this.originView;
        if (textView != null) {
            textView.setText(origin);
            // OR-ing in the strike-through flag keeps any paint flags the view already has.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        textView = this.priceView;
        if (textView != null) {
            textView.setText(price);
        }

        this.buyButton = (TextView) view.findViewById(R.id.b0);
        this.cancelButton = (TextView) view.findViewById(R.id.az);
        textView = this.buyButton;
        if (textView != null) {
            textView.setOnClickListener(this);
        }

        textView = this.cancelButton;
        if (textView != null) {
            textView.setOnClickListener(this);
        }

        this.dialog = (new AlertDialog.Builder(this.activity)).create();
        AlertDialog alertDialog = this.dialog;

        alertDialog.setView(view);
        alertDialog = this.dialog;

        alertDialog.setCanceledOnTouchOutside(false);
        if (activity != null && !activity.isFinishing()) {
            alertDialog = this.dialog;

            alertDialog.show();
        }

    }

    @Override
    public void onClick(@Nullable View view) {
        // A null view gives a null id, so neither branch runs.
        Integer viewId = view != null ? view.getId() : null;
        // Dismissing before starting the billing connection lets the billing dialog take over the
        // screen.
        if (viewId != null && viewId.intValue() == R.id.b0) {
            AlertDialog alertDialog = this.dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            (new BillingManager(activity)).connectThen(null);
        } else if (viewId != null && viewId.intValue() == R.id.az) {
            AlertDialog alertDialog = this.dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }
}
