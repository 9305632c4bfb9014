// Small working replacement for the tourguide library's Overlay: the dimmed layer over the
// activity, with a hole around the target. Written for this project from the app's calls; not
// the library's code.
package tourguide.tourguide;

import android.graphics.Color;
import android.view.View;

public class Overlay {

    public enum Style {
        CIRCLE,
        RECTANGLE
    }

    int mBackgroundColor = Color.parseColor("#99000000");
    boolean mDisableClick;
    boolean mDisableClickThroughHole;
    Style mStyle = Style.CIRCLE;
    View.OnClickListener mOnClickListener;

    public Overlay setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    /** true: touches outside the hole stop at the overlay; false: they reach the views under it. */
    public Overlay disableClick(boolean disable) {
        mDisableClick = disable;
        return this;
    }

    /** true: touches in the hole stop at the overlay; false: they reach the target. */
    public Overlay disableClickThroughHole(boolean disable) {
        mDisableClickThroughHole = disable;
        return this;
    }

    public Overlay setStyle(Style style) {
        mStyle = style;
        return this;
    }

    /** Called for a tap on the overlay outside the hole. */
    public Overlay setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }
}
