// Stand-in for com.sdsmdg.harjot.vectormaster.models.PathModel (the VectorMaster library), which no
// package registry serves. One named <path> of a vector drawable: its shape, fill and stroke
// colours, stroke width and trim, which VectorMasterView uses when drawing.
package com.sdsmdg.harjot.vectormaster.models;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

public class PathModel {
    private final String name;
    private final Path path;
    private final int fillColor;
    private int strokeColor;
    private final float strokeWidth;
    private final float trimPathStart;
    private float trimPathEnd;

    public PathModel(String name, Path path, int fillColor, int strokeColor, float strokeWidth,
                     float trimPathStart, float trimPathEnd) {
        this.name = name;
        this.path = path;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.trimPathStart = trimPathStart;
        this.trimPathEnd = trimPathEnd;
    }

    public String getName() {
        return name;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setTrimPathEnd(float trimPathEnd) {
        this.trimPathEnd = trimPathEnd;
    }

    // Draws in viewport units; the caller scales the canvas.
    public void draw(Canvas canvas, Paint paint) {
        Path trimmed = trim();
        if (fillColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawPath(trimmed, paint);
        }
        if (strokeColor != 0 && strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawPath(trimmed, paint);
        }
    }

    // The part of the path between trimPathStart and trimPathEnd, as fractions of its whole length.
    private Path trim() {
        if (trimPathStart <= 0 && trimPathEnd >= 1) {
            return path;
        }
        PathMeasure measure = new PathMeasure(path, false);
        float total = 0;
        do {
            total += measure.getLength();
        } while (measure.nextContour());
        float from = trimPathStart * total;
        float to = trimPathEnd * total;
        Path result = new Path();
        measure.setPath(path, false);
        float offset = 0;
        do {
            float length = measure.getLength();
            float a = Math.max(from - offset, 0);
            float b = Math.min(to - offset, length);
            if (a < b) {
                measure.getSegment(a, b, result, true);
            }
            offset += length;
        } while (measure.nextContour());
        return result;
    }
}
