/*
 * Supplies one TextView row per year from the data source's minimum to its maximum year,
 * inclusive, showing the current year larger, bold and in the selected colour. Position p stands
 * for year minYear + p, and the selected position is currentYear - minYear. The range, colours and
 * current year are read from YearDataSource on each call, so changes there appear when rows are
 * next bound. Recycled rows keep a YearViewHolder in their tag.
 */
package com.valrimex.library.widgets.pickers.date;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.resources2.DimensionIds;
import app.resources2.LayoutResourceIds;
import app.util.ThemeUtils;

class YearAdapter extends BaseAdapter {

    interface YearDataSource {
        int getPressedColor();
        int getSelectedColor();
        int getDefaultColor();
        int getMaxYear();
        int getMinYear();
        int getCurrentYear();
    }

    private final YearDataSource dataSource;
    private Context context;
    private float selectedTextSize;
    private float normalTextSize;

    YearAdapter(YearDataSource dataSource, Context context) {
        this.context = context;
        this.dataSource = dataSource;
        normalTextSize = context.getResources()
                .getDimension(DimensionIds.utils_year_text_size_normal);
        selectedTextSize = context.getResources()
                .getDimension(DimensionIds.utils_year_text_size_selected);
    }

    /**
     * A ColorStateList uses the first matching state set, so pressed wins over selected, and the
     * empty set is the fallback.
     */
    private ColorStateList createTextColors() {
        return new ColorStateList(new int[][]{
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {}}, new int[]{
                dataSource.getPressedColor(),
                dataSource.getSelectedColor(),
                dataSource.getDefaultColor()});

    }

    private boolean isSelectedYear(int position) {
        // For example, with minYear 1900 and currentYear 2024, the selected position is 124.
        return dataSource.getCurrentYear() - dataSource.getMinYear() == position;
    }

    @Override
    public int getCount() {
        // The range is inclusive: minYear 2000 and maxYear 2010 give 11 rows.
        return dataSource.getMaxYear() + 1 - dataSource.getMinYear();
    }

    @Override
    public Object getItem(int position) {
        return String.valueOf(dataSource.getMinYear() + position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YearViewHolder yearViewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(LayoutResourceIds.row_date_picker_year, parent, false);

            yearViewHolder = new YearViewHolder();
            yearViewHolder.textView = (TextView) convertView;
            yearViewHolder.textView.setTextColor(createTextColors());

            convertView.setTag(yearViewHolder);
        } else {
            yearViewHolder = (YearViewHolder) convertView.getTag();
        }

        // The light typeface is set before updateStyle may switch to bold, so a recycled bold row
        // returns to light when it is not selected.
        yearViewHolder.setYearText((String) getItem(position));
        yearViewHolder.updateStyle(isSelectedYear(position));

        return convertView;
    }

    private class YearViewHolder {

        TextView textView;

        private void setYearText(String year) {
            if (textView != null) {
                textView.setText(year);
                textView.setTypeface(ThemeUtils.getLightTypeface(YearAdapter.this.context));
            }
        }

        private void updateStyle(boolean selected) {
            if (textView != null) {
                // A selected row gets one colour for every state, so pressing it does not change
                // its colour.
                textView.setTextColor(selected ? ColorStateList.valueOf(dataSource.getSelectedColor()) : createTextColors());
                // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
                // being scaled again.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : normalTextSize);
                if (selected) {
                    textView.setTypeface(ThemeUtils.getBoldTypeface(YearAdapter.this.context));
                }
            }
        }
    }

}
