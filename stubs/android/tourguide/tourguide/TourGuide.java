// Small working replacement for the tourguide library's TourGuide: playOn(target) lays a guide
// (GuideLayout) over the activity's window, i.e. the overlay with a hole around the target, the
// tooltip beside it and the pointer on it; cleanUp() takes it away again.
// Written for this project from the app's calls; not the library's code.
package tourguide.tourguide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class TourGuide {

    /** CLICK: the pointer pulses, as if tapping the target. */
    public enum Technique {
        CLICK
    }

    private final Activity mActivity;
    private Technique mTechnique;
    private Pointer mPointer;
    private ToolTip mToolTip;
    private Overlay mOverlay;
    private GuideLayout mGuide;

    private TourGuide(Activity activity) {
        mActivity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide with(Technique technique) {
        mTechnique = technique;
        return this;
    }

    /** null: no pointer. */
    public TourGuide setPointer(Pointer pointer) {
        mPointer = pointer;
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        mToolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        mOverlay = overlay;
        return this;
    }

    /** Shows the guide on target, replacing the one this TourGuide showed before. */
    public TourGuide playOn(View target) {
        cleanUp();
        mGuide = new GuideLayout(mActivity, target, mOverlay, mToolTip, mPointer, mTechnique);
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mGuide,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public void cleanUp() {
        if (mGuide != null) {
            ViewGroup parent = (ViewGroup) mGuide.getParent();
            if (parent != null) {
                parent.removeView(mGuide);
            }
            mGuide = null;
        }
    }
}
