/*
 * Stand-in for MPAndroidChart's BaseDataSet and DataSet (library not served): keeps a labelled
 * list of entries and the value settings it is given.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public abstract class BaseDataSet<T extends Entry> {

    protected List<T> mValues;
    private final String mLabel;
    protected int mColor = Color.rgb(140, 234, 255);
    protected int mValueTextColor = Color.BLACK;
    protected float mValueTextSize = 17f;
    protected Typeface mValueTypeface;
    protected boolean mDrawValues = true, mHighlightEnabled = true;
    protected IValueFormatter mValueFormatter;

    /**
     * A null list stays null here, so getEntryCount throws; the library's DataSet keeps an empty
     * list instead.
     */
    public BaseDataSet(List<T> values, String label) {
        mValues = values;
        mLabel = label;
    }

    public List<T> getValues() {
        return mValues;
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setValueTypeface(Typeface tf) {
        mValueTypeface = tf;
    }

    /**
     * Null until set, unlike the library, which then returns a default formatter.
     */
    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(IValueFormatter f) {
        mValueFormatter = f;
    }
}
