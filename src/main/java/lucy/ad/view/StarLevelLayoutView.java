/*
 * A LinearLayout that shows a rating as five star images, full for the first rating stars and
 * empty for the rest.
 */
package lucy.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lucy.ad.AdResourceIds;

public class StarLevelLayoutView extends LinearLayout {

    public StarLevelLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    public StarLevelLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRating(int rating) {
        // A rating of 0 shows five full stars; ratings above 5 fill every star and negative
        // ratings fill none.
        if (rating == 0) {
            rating = 5;
        }

        int starCount = 5;
        // Views are appended and earlier children stay. For rating 3, indexes 0 to 2 get the full
        // star and 3 and 4 the empty one.
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setImageResource(i < rating ? AdResourceIds.starFull : AdResourceIds.starEmpty);
            addView(imageView, params);
        }
    }
}
