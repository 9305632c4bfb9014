/*
 * A TextView that marks itself selected in every constructor. On a TextView, the selected state is
 * what lets marquee text scroll on its own. In the layout editor, init returns early.
 */
package vn.com.quadeno.uod.driver.trip.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoScrollTextView extends TextView {

    public AutoScrollTextView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        init();
        rotate();
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        rotate();
    }

    public AutoScrollTextView(Context context) {
        super(context);
        init();
        rotate();
    }

    private void rotate() {
        // Marquee scrolling needs the view to be selected. Without this the text stays still
        // unless the view gets focus.
        setSelected(true);
    }

    private void init() {
        if (isInEditMode())
            return;

    }
}
