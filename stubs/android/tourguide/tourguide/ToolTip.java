// Small working replacement for the tourguide library's ToolTip: the title/description box that
// TourGuide shows next to its target. Written for this project from the app's calls; not the
// library's code.
package tourguide.tourguide;

import android.graphics.Color;
import android.view.Gravity;

public class ToolTip {

    String mTitle = "";
    String mDescription = "";
    int mBackgroundColor = Color.parseColor("#3F51B5");
    int mTextColor = Color.WHITE;
    int mGravity = Gravity.CENTER;
    boolean mShadow = true;

    public ToolTip setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        mDescription = description;
        return this;
    }

    public ToolTip setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public ToolTip setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    /** Side of the target the tooltip goes to, e.g. Gravity.BOTTOM or Gravity.LEFT | Gravity.TOP. */
    public ToolTip setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public ToolTip setShadow(boolean shadow) {
        mShadow = shadow;
        return this;
    }
}
