/*
 * Reacts to each change of RateUsDialog's rating bar. It hides the feedback layout, enables the
 * rate button and gives it a fixed color, then sets the title's text and color from a pair chosen
 * by the star count. It reaches the dialog's private views and activity only through
 * RateUsDialog's static accessors, so show must have stored them first.
 */
package lucy.downloader.ratedialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import kotlin.jvm.internal.Intrinsics;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

final class RatingChangeListener implements MaterialRatingBar.OnRatingChangeListener {

    /**
     * The dialog whose views are read on every change; set once in the constructor.
     */
    final RateUsDialog dialog;
    @Override
    public final void onRatingChanged(MaterialRatingBar ratingBar, float progress) {
        LinearLayout layout = RateUsDialog.getFeedbackLayout(dialog);
        if (layout == null)
            Intrinsics.throwNpe() ;
        // GONE also removes the layout's space, which INVISIBLE would keep.
        layout.setVisibility(View.GONE);
        Button rateButton = RateUsDialog.getRateButton(dialog);
        if (rateButton == null)
            Intrinsics.throwNpe();
        rateButton.setEnabled(true);
        rateButton = RateUsDialog.getRateButton(dialog);
        if (rateButton == null)
            Intrinsics.throwNpe() ;
        // The button color is the same for every score; only the title changes with the score.
        rateButton.setTextColor(RateUsDialog.getActivity(dialog).getResources().getColor(R.color.a9));
        // The float is truncated: 3.5 becomes 3. A value of 0 or above 5 matches no case and
        // leaves the title as it was.
        switch((int)progress) {
            case 1:
                TextView oneStarText = RateUsDialog.getTitleView(dialog);
                if (oneStarText == null)
                    Intrinsics.throwNpe()    ;

                // Each score has its own string and color pair; one star uses string es with color
                // cv.
                oneStarText.setText(R.string.es);
                TextView oneStarColor = RateUsDialog.getTitleView(dialog);
                if (oneStarColor == null)
                    Intrinsics.throwNpe() ;
                oneStarColor.setTextColor(RateUsDialog.getActivity(dialog).getResources().getColor(R.color.cv));
                break;
            case 2:
                TextView twoStarText = RateUsDialog.getTitleView(dialog);
                if (twoStarText == null)
                    Intrinsics.throwNpe() ;
                twoStarText.setText(R.string.d6);
                TextView twoStarColor = RateUsDialog.getTitleView(dialog);
                if (twoStarColor == null)
                    Intrinsics.throwNpe() ;
                twoStarColor.setTextColor(RateUsDialog.getActivity(dialog).getResources().getColor(R.color.cx));
                break;
            case 3:
                TextView threeStarColor = RateUsDialog.getTitleView(dialog);
                // Cases 3 to 5 set the color before the text and cases 1 and 2 do the reverse; the
                // result is the same either way.
                if (threeStarColor == null)
                    Intrinsics.throwNpe() ;
                threeStarColor.setTextColor(RateUsDialog.getActivity(dialog).getResources().getColor(R.color.cw));
                TextView threeStarText = RateUsDialog.getTitleView(dialog);
                if (threeStarText == null)
                    Intrinsics.throwNpe();
                threeStarText.setText(R.string.gu);
                break;
            case 4:
                TextView fourStarColor = RateUsDialog.getTitleView(dialog);
                if (fourStarColor == null)
                    Intrinsics.throwNpe();
                fourStarColor.setTextColor(RateUsDialog.getActivity(dialog).getResources().getColor(R.color.cu));
                TextView fourStarText = RateUsDialog.getTitleView(dialog);
                if (fourStarText == null)
                    Intrinsics.throwNpe();
                fourStarText.setText(R.string.fh);
                break;
            case 5:
                TextView fiveStarColor   = RateUsDialog.getTitleView(dialog);
                if (fiveStarColor == null)
                    Intrinsics.throwNpe();
                fiveStarColor.setTextColor(RateUsDialog.getActivity(dialog).getResources().getColor(R.color.dg));
                TextView fiveStarText = RateUsDialog.getTitleView(dialog);
                if (fiveStarText == null)
                    Intrinsics.throwNpe();
                fiveStarText.setText(R.string.fo);
        }

    }

    /**
     * Package-private; RateUsDialog.show creates one per dialog and passes itself in.
     */
    RatingChangeListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }
}
