/*
 * Creates a fixed-size circular view and attaches it to an activity's content frame. The Builder
 * collects a drawable, a colour, a gravity and margins in dp. create() copies the colour into the
 * view's paint and hands over the drawable. It then turns 72 dp and the margins into pixels using
 * the display density and adds the view with FrameLayout parameters. onDraw paints a filled circle
 * and stretches the drawable over the whole view.
 */
package com.veltania.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A round button drawn over an activity's content: a circle in the button colour with the
 * drawable on top. Builder.create() adds it to the activity's content frame
 * (android.R.id.content) at the given gravity and margins; click and visibility are plain View
 * calls.
 */
public class FloatingActionButton extends View {

    /**
     * Side of the square view in dp; create() multiplies it by the screen density, e.g. 72 × 2.0
     * gives a 144 px square.
     */
    private static final int SIZE_DP = 72;
    /**
     * Package-private so Builder.create() can set its colour directly; anti-aliasing smooths the
     * circle's edge.
     */
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Drawable drawable;

    public FloatingActionButton(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so even a non-square layout gets a centred circle
        // that fits; with the builder's square params the circle touches all four edges.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        if (drawable != null) {
            // Bounds are reset on every draw so the drawable follows the current size; it is
            // stretched to the full square, not inset inside the circle.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
    }

    public static class Builder {
        private final Activity activity;
        private Drawable drawable;
        /**
         * A button built without withButtonColor is white.
         */
        private int color = Color.WHITE;
        /**
         * Without withGravity the button sits in the bottom-right corner.
         */
        private int gravity = Gravity.BOTTOM | Gravity.RIGHT;
        /**
         * Margins stay in dp until create() converts them; they default to zero.
         */
        private int left, top, right, bottom;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder withDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder withButtonColor(int color) {
            this.color = color;
            return this;
        }

        public Builder withGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Margins in dp. */
        public Builder withMargins(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            return this;
        }

        public FloatingActionButton create() {
            FloatingActionButton button = new FloatingActionButton(activity);
            button.paint.setColor(color);
            button.drawable = drawable;
            // The (int) casts below truncate, e.g. 72 dp at density 1.33 gives 95 px (95.76), and
            // a 16 dp margin at 1.5 gives 24 px.
            float density = activity.getResources().getDisplayMetrics().density;
            int size = (int) (SIZE_DP * density);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, gravity);
            params.setMargins((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(button, params);
            // The view is already attached when returned, so the caller only adds listeners or
            // changes visibility.
            return button;
        }
    }
}
