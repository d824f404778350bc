/*
 * Stand-in for MPAndroidChart's Chart (the library is not served; it is a renderer): a plain view
 * that keeps the data and settings it is given and draws nothing of its own; saveToGallery writes
 * the view's picture under DCIM/<subFolderPath> of the external storage.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class Chart<T extends ChartData> extends ViewGroup {

    protected T mData;
    protected Description mDescription;
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected IMarker mMarker;
    protected String mNoDataText = "No chart data available.";
    protected float mExtraTopOffset, mExtraBottomOffset;
    protected boolean mHighLightPerTapEnabled = true;
    protected boolean mLogEnabled;
    protected int mAnimationDurationX;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the duration; MPAndroidChart runs an animation.
     */
    public void animateX(int durationMillis) {
        mAnimationDurationX = durationMillis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /**
     * Writes the file under the exact name given and only returns the result; MPAndroidChart adds
     * a missing file extension and also records the image in the media store.
     */
    public boolean saveToGallery(String fileName, String subFolderPath, String fileDescription,
                                 Bitmap.CompressFormat format, int quality) {
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/" + subFolderPath);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Empty, so children are never laid out; MPAndroidChart lays each child out over the chart's
     * bounds.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
