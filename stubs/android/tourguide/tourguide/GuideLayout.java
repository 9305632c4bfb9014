// Part of the small working replacement for the tourguide library: the view TourGuide lays over
// the window. It dims everything but a hole around the target, places the tooltip on the side of
// the target that the tooltip's gravity names (kept on screen) and the pointer on the target's
// centre, and follows the target when it moves. Written for this project; not the library's code.
package tourguide.tourguide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

class GuideLayout extends FrameLayout {

    private final View mTarget;
    private final Overlay mOverlay;
    private final ToolTip mToolTip;
    private final View mToolTipView;
    private final View mPointerView;
    private final Rect mHole = new Rect();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private final ViewTreeObserver.OnPreDrawListener mFollowTarget = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (updateHole()) {
                requestLayout();
                invalidate();
            }
            return true;
        }
    };

    GuideLayout(Context context, View target, Overlay overlay, ToolTip toolTip, Pointer pointer,
                TourGuide.Technique technique) {
        super(context);
        setWillNotDraw(false);
        mTarget = target;
        mOverlay = overlay;
        mToolTip = toolTip;
        mToolTipView = toolTip == null ? null : makeToolTipView(context, toolTip);
        if (mToolTipView != null) {
            addView(mToolTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mPointerView = pointer == null ? null : makePointerView(context, pointer, technique);
        if (mPointerView != null) {
            addView(mPointerView, new LayoutParams(dp(28), dp(28)));
        }
    }

    private View makeToolTipView(Context context, ToolTip toolTip) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(dp(12), dp(10), dp(12), dp(10));
        GradientDrawable background = new GradientDrawable();
        background.setColor(toolTip.mBackgroundColor);
        background.setCornerRadius(dp(4));
        box.setBackground(background);
        if (toolTip.mShadow) {
            box.setElevation(dp(4));
        }
        if (!TextUtils.isEmpty(toolTip.mTitle)) {
            box.addView(makeText(context, toolTip.mTitle, 16, toolTip.mTextColor, Typeface.BOLD));
        }
        if (!TextUtils.isEmpty(toolTip.mDescription)) {
            box.addView(makeText(context, toolTip.mDescription, 14, toolTip.mTextColor, Typeface.NORMAL));
        }
        return box;
    }

    private TextView makeText(Context context, String text, int sp, int color, int style) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setTypeface(null, style);
        view.setMaxWidth(dp(260));
        return view;
    }

    private View makePointerView(Context context, Pointer pointer, TourGuide.Technique technique) {
        View dot = new View(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(pointer.mColor);
        shape.setStroke(dp(2), 0x66000000);
        dot.setBackground(shape);
        if (technique == TourGuide.Technique.CLICK) {
            ScaleAnimation tap = new ScaleAnimation(1f, 0.7f, 1f, 0.7f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            tap.setDuration(600);
            tap.setRepeatCount(Animation.INFINITE);
            tap.setRepeatMode(Animation.REVERSE);
            dot.startAnimation(tap);
        }
        return dot;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Sets the hole to the target's bounds in this view; returns whether they changed. */
    private boolean updateHole() {
        int[] target = new int[2];
        int[] self = new int[2];
        mTarget.getLocationInWindow(target);
        getLocationInWindow(self);
        int left = target[0] - self[0];
        int top = target[1] - self[1];
        Rect hole = new Rect(left, top, left + mTarget.getWidth(), top + mTarget.getHeight());
        if (hole.equals(mHole)) {
            return false;
        }
        mHole.set(hole);
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mFollowTarget);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mFollowTarget);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateHole();
        if (mToolTipView != null) {
            int w = mToolTipView.getMeasuredWidth();
            int h = mToolTipView.getMeasuredHeight();
            int horizontal = mToolTip.mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = mToolTip.mGravity & Gravity.VERTICAL_GRAVITY_MASK;
            int x = horizontal == Gravity.LEFT ? mHole.left - w
                    : horizontal == Gravity.RIGHT ? mHole.right : mHole.centerX() - w / 2;
            int y = vertical == Gravity.TOP ? mHole.top - h
                    : vertical == Gravity.BOTTOM ? mHole.bottom : mHole.centerY() - h / 2;
            x = Math.max(0, Math.min(x, getWidth() - w));
            y = Math.max(0, Math.min(y, getHeight() - h));
            mToolTipView.layout(x, y, x + w, y + h);
        }
        if (mPointerView != null) {
            int size = mPointerView.getMeasuredWidth();
            int x = mHole.centerX() - size / 2;
            int y = mHole.centerY() - size / 2;
            mPointerView.layout(x, y, x + size, y + size);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mOverlay == null) {
            return;
        }
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mOverlay.mStyle == Overlay.Style.CIRCLE) {
            float radius = (float) Math.hypot(mHole.width(), mHole.height()) / 2f;
            mPath.addCircle(mHole.exactCenterX(), mHole.exactCenterY(), radius, Path.Direction.CW);
        } else {
            mPath.addRect(new RectF(mHole), Path.Direction.CW);
        }
        mPaint.setColor(mOverlay.mBackgroundColor);
        canvas.drawPath(mPath, mPaint);
    }

    private boolean inHole(float x, float y) {
        if (mOverlay.mStyle == Overlay.Style.CIRCLE) {
            double radius = Math.hypot(mHole.width(), mHole.height()) / 2d;
            return Math.hypot(x - mHole.exactCenterX(), y - mHole.exactCenterY()) <= radius;
        }
        return mHole.contains((int) x, (int) y);
    }

    /** Returning false lets the touch go on to the views under the guide. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mOverlay == null) {
            return false;
        }
        if (inHole(event.getX(), event.getY())) {
            return mOverlay.mDisableClickThroughHole;
        }
        // A blocked touch is a tap on the overlay when it ends; a passed-on one when it starts.
        int tap = mOverlay.mDisableClick ? MotionEvent.ACTION_UP : MotionEvent.ACTION_DOWN;
        if (mOverlay.mOnClickListener != null && event.getActionMasked() == tap) {
            mOverlay.mOnClickListener.onClick(this);
        }
        return mOverlay.mDisableClick;
    }
}
