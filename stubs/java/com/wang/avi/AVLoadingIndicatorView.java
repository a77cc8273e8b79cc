// Stand-in for com.wang.avi.AVLoadingIndicatorView (the AVLoadingIndicatorView library), which no
// package registry serves. A plain View with the members the app calls: setIndicator, show, hide.
// It draws a grey ring rather than the named animation.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
    }

    // Every indicator is drawn the same way, so the name is not needed.
    public void setIndicator(String indicatorName) {
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = (Math.min(getWidth(), getHeight()) - paint.getStrokeWidth()) / 2f;
        if (r > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        }
    }
}
