/*
 * Wraps another drawable and draws it scaled to fill this drawable's bounds, keeping its aspect
 * ratio, centered, with the overflow cut off. Setting bounds computes the oversized rectangle
 * handed to the wrapped drawable. Drawing clips to this drawable's own bounds before delegating,
 * and alpha, color filter and opacity pass straight through.
 */
package com.caldanor.estimateon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CenterCropDrawable extends Drawable {
    private final Drawable target;

    public CenterCropDrawable(Drawable target) {
        this.target=target;
    }

    @Override
    public void draw(Canvas canvas) {
        // Save and restore keep the clip local, so the parts of the target that spill past the
        // bounds are hidden without clipping whatever the canvas draws afterwards.
        canvas.save();
        canvas.clipRect(getBounds());
        target.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        target.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        target.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return target.getOpacity();
    }

    @Override
    public void setBounds(Rect bounds) {
        // Routes through the four-int overload so both forms recompute the target's bounds.
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        RectF imageBounds=new RectF(0, 0, target.getIntrinsicWidth(), target.getIntrinsicHeight());
        RectF crop=new RectF(left, top, right, bottom);
        Matrix matrix=new Matrix();

        // Scale the target so it covers the bounds, centered on them
        matrix.setRectToRect(crop, imageBounds, Matrix.ScaleToFit.CENTER);
        // setRectToRect fits the bounds inside the image, so its inverse scales the image up until
        // it covers the bounds. For example, a 200x100 image in bounds 0,0,100,100 maps forward as
        // x+50 and inverse as x-50, giving target bounds -50,0,150,100.
        Matrix inverse=new Matrix();
        matrix.invert(inverse);

        inverse.mapRect(imageBounds);
        target.setBounds(Math.round(imageBounds.left), Math.round(imageBounds.top),
                Math.round(imageBounds.right), Math.round(imageBounds.bottom));
        // Stores this drawable's own bounds, which draw reads back as the clip rectangle.
        super.setBounds(left, top, right, bottom);
    }
}
