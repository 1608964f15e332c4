/*
 * Draws a rounded rectangle filled with one colour and a centred text, picking the text colour
 * once in the constructor and sizing the text from the bounds on every draw.
 */
package com.veltania.utility;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

/**
 * A rounded rectangle in one colour with a short text drawn in its centre.
 */
public class TextDrawable extends ShapeDrawable {

    private String text;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color, int radius) {
        super(roundRect(radius));
        this.text = text;
        getPaint().setColor(color);
        // dark text on a light fill, white text otherwise
        int brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        // Pure red gives 76245/1000 = 76, so white text; yellow gives 225930/1000 = 225, so black.
        textPaint.setColor(brightness > 160 ? Color.BLACK : Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    private static RoundRectShape roundRect(int radius) {
        float[] radii = new float[8];
        // The same radius fills all eight x and y values, and the null inner arguments make a
        // solid fill.
        Arrays.fill(radii, radius);
        return new RoundRectShape(radii, null, null);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // Half the shorter side: bounds of 96 by 64 give a 32-pixel text.
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        // ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically on centerY.
        float y = r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.centerX(), y, textPaint);
    }

    public static class Builder {
        public TextDrawable buildRoundRect(String text, int color, int radius) {
            return new TextDrawable(text, color, radius);
        }
    }
}
