/*
 * A TextView that puts itself in the selected state from each of its three constructors, so a
 * marquee ellipsize set in the layout can scroll without the view holding focus.
 */
package vn.com.quadeno.uod.driver.pendingtrip.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoScrollTextView extends TextView {
   public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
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
   // Selected state lets a marquee text scroll on its own
   private void rotate() {
      // Called last in each constructor, after super has applied the attributes.
      setSelected(true);
   }
   private void init() {
      if (isInEditMode()) return;
   }

}
