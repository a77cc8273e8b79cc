// Stand-in for com.sdsmdg.harjot.vectormaster.VectorMasterView (the VectorMaster library), which no
// package registry serves. It reads the vector drawable named by app:vector_src (declared in
// res/values/attrs.xml), keeps each <path> as a PathModel found by its android:name, and draws
// them with their current colours and trim. Group transforms are not applied.
package com.sdsmdg.harjot.vectormaster;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;

import androidx.core.graphics.PathParser;

import com.sdsmdg.harjot.vectormaster.models.PathModel;

import java.util.ArrayList;
import java.util.List;

import recharge.duniya.services.R;

/**
 * The constructor parses the vector XML named by vector_src: the viewport size from <vector>, and
 * one PathModel per <path> from its name, pathData, fill and stroke colours, stroke width and
 * trim. onDraw scales the canvas from viewport to view size and draws the paths in file order.
 * update() only invalidates, so changes made through getPathModelByName show on the next draw.
 */
public class VectorMasterView extends View {
    // Framework attribute ids in ascending order, as obtainStyledAttributes needs them.
    private static final int[] VECTOR_ATTRS = {android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    private static final int[] PATH_ATTRS = {android.R.attr.name, android.R.attr.fillColor,
            android.R.attr.pathData, android.R.attr.strokeColor, android.R.attr.strokeWidth,
            android.R.attr.trimPathStart, android.R.attr.trimPathEnd};

    private final List<PathModel> paths = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float viewportWidth = 1;
    private float viewportHeight = 1;

    public VectorMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VectorMasterView);
        int resId = a.getResourceId(R.styleable.VectorMasterView_vector_src, 0);
        a.recycle();
        if (resId != 0) {
            readVector(resId);
        }
    }

    private void readVector(int resId) {
        XmlResourceParser parser = getResources().getXml(resId);
        try {
            AttributeSet set = Xml.asAttributeSet(parser);
            int event;
            while ((event = parser.next()) != XmlResourceParser.END_DOCUMENT) {
                if (event != XmlResourceParser.START_TAG) {
                    continue;
                }
                if ("vector".equals(parser.getName())) {
                    TypedArray a = getContext().obtainStyledAttributes(set, VECTOR_ATTRS);
                    viewportWidth = a.getFloat(0, 1);
                    viewportHeight = a.getFloat(1, 1);
                    a.recycle();
                } else if ("path".equals(parser.getName())) {
                    TypedArray a = getContext().obtainStyledAttributes(set, PATH_ATTRS);
                    paths.add(new PathModel(a.getString(0),
                            PathParser.createPathFromPathData(a.getString(2)),
                            a.getColor(1, 0), a.getColor(3, 0), a.getFloat(4, 0),
                            a.getFloat(5, 0), a.getFloat(6, 1)));
                    a.recycle();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read vector drawable " + resId, e);
        } finally {
            parser.close();
        }
    }

    public PathModel getPathModelByName(String name) {
        for (PathModel pathModel : paths) {
            if (name.equals(pathModel.getName())) {
                return pathModel;
            }
        }
        return null;
    }

    public void update() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.scale(getWidth() / viewportWidth, getHeight() / viewportHeight);
        for (PathModel pathModel : paths) {
            pathModel.draw(canvas, paint);
        }
        canvas.restore();
    }
}
