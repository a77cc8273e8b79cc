package recharge.duniya.services;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom bar whose white background dips in a curve under the selected item. Home moves the dip by
 * setting the public points (see Home.moveCurve); the bar redraws itself after each item selection.
 * The dip is the two cubic curves start -> end (first) and end -> second end (second).
 */
public class CurvedBottomNavigationView extends BottomNavigationView {
    public Point mFirstCurveStartPoint = new Point();
    public Point mFirstCurveEndPoint = new Point();
    public Point mFirstCurveControlPoint1 = new Point();
    public Point mFirstCurveControlPoint2 = new Point();
    public Point mSecondCurveStartPoint = new Point();
    public Point mSecondCurveEndPoint = new Point();
    public Point mSecondCurveControlPoint1 = new Point();
    public Point mSecondCurveControlPoint2 = new Point();
    public int mNavigationBarWidth;
    private int mNavigationBarHeight;

    private Path mPath;
    private Paint mPaint;

    public CurvedBottomNavigationView(Context context) {
        super(context);
        init();
    }

    public CurvedBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurvedBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPath = new Path();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(Color.WHITE);
        // The curved shape drawn in onDraw is the background.
        setBackgroundColor(Color.TRANSPARENT);
        setWillNotDraw(false);
    }

    /**
     * Home changes the curve points inside the listener without invalidating, so the bar redraws
     * after every selection.
     */
    @Override
    public void setOnNavigationItemSelectedListener(final OnNavigationItemSelectedListener listener) {
        if (listener == null) {
            super.setOnNavigationItemSelectedListener(null);
            return;
        }
        super.setOnNavigationItemSelectedListener(new OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                boolean handled = listener.onNavigationItemSelected(item);
                invalidate();
                return handled;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mNavigationBarWidth = getWidth();
        mNavigationBarHeight = getHeight();
        // Starts with the dip under the first of the three items, as Home.moveCurve(6) places it.
        int centre = mNavigationBarWidth / 6;
        mFirstCurveStartPoint.set(centre - 128 - 21, 0);
        mFirstCurveEndPoint.set(centre, 80);
        mSecondCurveStartPoint = mFirstCurveEndPoint;
        mSecondCurveEndPoint.set(centre + 128 + 21, 0);
        mFirstCurveControlPoint1.set(mFirstCurveStartPoint.x + 64 + 16, mFirstCurveStartPoint.y);
        mFirstCurveControlPoint2.set(mFirstCurveEndPoint.x - 128 + 64, mFirstCurveEndPoint.y);
        mSecondCurveControlPoint1.set(mSecondCurveStartPoint.x + 128 - 64, mSecondCurveStartPoint.y);
        mSecondCurveControlPoint2.set(mSecondCurveEndPoint.x - 80, mSecondCurveEndPoint.y);
    }

    private Path buildPath() {
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(mFirstCurveStartPoint.x, mFirstCurveStartPoint.y);
        mPath.cubicTo(mFirstCurveControlPoint1.x, mFirstCurveControlPoint1.y,
                mFirstCurveControlPoint2.x, mFirstCurveControlPoint2.y,
                mFirstCurveEndPoint.x, mFirstCurveEndPoint.y);
        mPath.cubicTo(mSecondCurveControlPoint1.x, mSecondCurveControlPoint1.y,
                mSecondCurveControlPoint2.x, mSecondCurveControlPoint2.y,
                mSecondCurveEndPoint.x, mSecondCurveEndPoint.y);
        mPath.lineTo(mNavigationBarWidth, 0);
        mPath.lineTo(mNavigationBarWidth, mNavigationBarHeight);
        mPath.lineTo(0, mNavigationBarHeight);
        mPath.close();
        return mPath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(buildPath(), mPaint);
        super.onDraw(canvas);
    }
}
