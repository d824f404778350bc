/*
 * Draws one month as a seven-column grid: a row of single-letter weekday labels above six rows of
 * day numbers, and reports a tapped day to a MonthDataProvider. setMonth must run before drawing
 * or tapping, since it takes the year, month and first weekday from the provider and fills
 * dayGrid, which onDraw and handleTap both read by column and row. One Calendar holds the shown
 * month, and isToday and isSelectedDay move its day field while each cell is drawn. onTouch treats
 * a press released within 500 ms as a tap, and releaseProvider clears the provider so that drawing
 * and taps stop.
 */
package com.valrimex.library.widgets.pickers.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.util.DateTimeUtils;
import app.util.ThemeUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class MonthGridView extends View implements View.OnTouchListener {

	private Calendar calendar;
	private MonthDataProvider provider;
	private String weekdayLabels[];
	private Paint weekdayPaint;
	private Paint textPaint;
	private Date today;
	/**
	 * Indexed [column][row], with 7 columns and 6 rows; 0 marks an empty cell, and any other value
	 * is the day of the month.
	 */
	private int dayGrid[][];
	private Rect textBounds;
	/**
	 * Elapsed-realtime milliseconds of the last ACTION_DOWN, which onTouch compares against to
	 * accept only quick presses.
	 */
	private long lastTouchTime;

	/**
	 * The height follows textPaint's current text size; the shared textBounds Rect is overwritten
	 * on every call.
	 */
	private float getTextHeight(final String text) {
		this.textPaint.getTextBounds(text, 0, text.length(), this.textBounds);
		return this.textBounds.height();
	}

	private void initialize() {
		this.weekdayLabels = new String[7];
		this.dayGrid = new int[7][6];
		this.textPaint = new Paint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setTypeface(ThemeUtils.getLightTypeface(getContext()));
		this.weekdayPaint = new Paint();
		this.weekdayPaint.setAntiAlias(true);
		this.weekdayPaint.setTypeface(ThemeUtils.getBoldTypeface(getContext()));
		this.textBounds = new Rect();
		this.calendar = Calendar.getInstance();
		DateTimeUtils.clearTime(this.calendar);
		// today keeps the calendar's instant after clearTime, and isToday later matches days
		// against it by exact instant.
		this.today = this.calendar.getTime();
		this.setOnTouchListener(this);
	}

	private boolean handleTap(final float x, final float y) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// Before layout both sizes are 0, so no cell can be mapped.
		if (Math.min(width, height) == 0) {
			return false;
		}
		if (this.provider == null) {
			return false;
		}
		// Columns are as wide as drawn (width / 7 in float); rows use the drawn integer row height.
		float dayWidth = width / 7f;
		float dayHeight = height / 7;
		int selectedColumn = (int) (x / dayWidth);
		// The first row holds the weekday labels, hence the -1. For example, height 700 gives 100
		// px rows, and y=250 maps to row 2-1=1, the second day row. A tap in the label row gives
		// -1, and an index past the grid raises an exception that the catch below absorbs.
		int selectedRow = (int) (y / dayHeight) - 1;
		try {
			int monthDay = this.dayGrid[selectedColumn][selectedRow];
			// Cells holding 0 are padding before day 1 or after the last day, so they select
			// nothing.
			if (monthDay > 0) {
				this.provider.onDateSelected(monthDay,
						this.calendar.get(Calendar.MONTH),
						this.calendar.get(Calendar.YEAR));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Returns false even after a selection, so onTouch reports the ACTION_UP as unhandled.
		return false;
	}

	private boolean isSelectedDay(final int day) {
		// Moves the shared calendar to this day and compares instants exactly, so the selected
		// date matches only if its time-of-day equals the calendar's.
		this.calendar.set(Calendar.DAY_OF_MONTH, day);
		return (this.calendar.getTime().compareTo(this.provider
				.getSelectedDate()) == 0);
	}

	private float measureTextWidth(final String string) {
		return this.textPaint.measureText(string);
	}

	private boolean isToday(final int day) {
		this.calendar.set(Calendar.DAY_OF_MONTH, day);
		return (this.calendar.getTime().compareTo(this.today) == 0);
	}

	/**
	 * dayPositions holds the Calendar weekday constant (1-7) for each column, wrapping after 7;
	 * for example, a first day of 2 gives [2,3,4,5,6,7,1].
	 */
	public void setMonth(final int position, final MonthDataProvider provider) {
		this.provider = provider;
		this.calendar.set(Calendar.YEAR, this.provider.getYear(position));
		this.calendar.set(Calendar.MONTH, this.provider.getMonth(position));
		int firstDayOfWeek = this.provider.getFirstDayOfWeek();
		int dayPositions[] = new int[7];
		for (int i = 0; i < dayPositions.length; ++i) {
			if (firstDayOfWeek > 7) {
				firstDayOfWeek = 1;
			}
			dayPositions[i] = firstDayOfWeek++;
		}
		// DateFormatSymbols.getWeekdays is indexed by the Calendar constants 1-7, so dayPositions
		// values index it directly.
		String weekdayNames[] = new DateFormatSymbols(Locale.getDefault())
				.getWeekdays();
		for (int i = 0; i < 7; ++i) {
			this.weekdayLabels[i] = weekdayNames[dayPositions[i]]
					.substring(0, 1).toUpperCase(Locale.getDefault());
		}
		this.calendar.set(Calendar.DAY_OF_MONTH, 1);
		int firstDay = this.calendar.get(Calendar.DAY_OF_WEEK);
		int numberOfDays = this.calendar
				.getActualMaximum(Calendar.DAY_OF_MONTH);
		// offset counts the columns before the one holding the 1st. For example, with a
		// Monday-first week and a month starting on Wednesday (4), dayPositions[2]==4, so offset
		// is 2 and row 0 begins with two empty cells.
		int offset = 0;
		for (int i = 0; (i < 7) && (dayPositions[i] != firstDay); ++i) {
			++offset;
		}
		int currentDay = 0;
		// Fills the grid row by row, left to right; 42 cells cover every month, because offset is
		// at most 6 and a month has at most 31 days, giving 37.
		for (int j = 0; j < 6; ++j) {
			for (int i = 0; i < 7; ++i) {
				if (offset > 0) {
					this.dayGrid[i][j] = 0;
					--offset;
				} else if (currentDay >= numberOfDays) {
					this.dayGrid[i][j] = 0;
				} else {
					this.dayGrid[i][j] = ++currentDay;
				}
			}
		}
	}

	protected void drawWeekdays(final Canvas canvas, final float width,
			final float height) {
		float dayWidth = width / 7;
		this.weekdayPaint.setColor(this.provider.getWeekdayColor());
		// Both paints get 5/12 of the row height, so day numbers match the label size; a 100 px
		// row gives about 41.7 px text.
		this.weekdayPaint.setTextSize(height / 12 * 5);
		this.textPaint.setTextSize(height / 12 * 5);
		for (int i = 0; i < this.weekdayLabels.length; ++i) {
			String label = this.weekdayLabels[i];
			float x = (i * dayWidth) + (dayWidth / 2)
					- (measureTextWidth(label) / 2);
			// Setting the baseline at (row height + text height) / 2 centres the label's measured
			// height in the row.
			float y = height;
			y += getTextHeight(label);
			y /= 2;
			canvas.drawText(label, x, y, this.weekdayPaint);
		}
	}

	/**
	 * height spans the six day rows, and top shifts them below the weekday row.
	 */
	protected void drawDays(final Canvas canvas, final float width,
			final float height, final float top) {
		float dayWidth = width / 7;
		float dayHeight = height / 6;
		for (int j = 0; j < 6; ++j) {
			for (int i = 0; i < 7; ++i) {
				int day = this.dayGrid[i][j];
				if (day > 0) {
					String label = String.valueOf(day);
					float x = (i * dayWidth);
					float y = (j * dayHeight) + top;
					boolean isToday = isToday(day);
					boolean isSelectedDay = isSelectedDay(day);
					if (isSelectedDay) {
						// The circle is drawn before the number, so the number paints on top of
						// it.
						this.drawHighlight(canvas, x, y, dayWidth, dayHeight);
					}
					float labelWidth = measureTextWidth(label);
					x += (dayWidth - labelWidth) / 2;
					float labelHeight = dayHeight;
					labelHeight += getTextHeight(label);
					labelHeight /= 2;
					y += labelHeight;
					this.drawDayText(label, canvas, x, y, isToday, isSelectedDay);
				}
			}
		}
	}

	protected void drawHighlight(final Canvas canvas, final float x, final float y, final float dayWidth, float dayHeight) {
		// This reuses textPaint, and drawDayText sets its colour again before drawing, so the
		// circle colour does not leak into the text.
		this.textPaint.setColor(this.provider.getCircleColor());
		canvas.drawCircle(x + (dayWidth / 2), y + (dayHeight / 2),
				Math.min(dayWidth, dayHeight) / 2, this.textPaint);
	}

	protected void drawDayText(final String label,
			final Canvas canvas, final float x, final float y,
			final boolean isToday, final boolean isSelectedDay) {
		if (isSelectedDay) {
			this.textPaint.setColor(this.provider.getSelectedTextColor());
		} else if (isToday) {
			this.textPaint.setColor(this.provider.getTodayColor());
		} else {
			this.textPaint.setColor(this.provider.getTextColor());
		}
		canvas.drawText(label, x, y, this.textPaint);
	}

	public void releaseProvider() {
		// Until setMonth supplies a provider again, onDraw and handleTap return early.
		this.provider = null;
	}
	
	public MonthGridView(final Context context) {
		super(context);
		this.initialize();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		if (Math.min(width, height) == 0) {
			return;
		}
		if (this.provider == null) {
			return;
		}
		// one row for the weekday labels and six rows of days
		float weekdayRowHeight = height / 7;
		this.drawWeekdays(canvas, width, weekdayRowHeight);
		this.drawDays(canvas, width, weekdayRowHeight * 6, weekdayRowHeight);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			this.lastTouchTime = SystemClock.elapsedRealtime();
			// Returning true on ACTION_DOWN makes Android deliver the following ACTION_UP to this
			// listener.
			return true;
		}
		case MotionEvent.ACTION_UP: {
			// A press held longer than 500 ms is not treated as a tap.
			if (SystemClock.elapsedRealtime() - this.lastTouchTime > 500) {
				return false;
			}
			return this.handleTap(event.getX(), event.getY());
		}
		default: {
			return false;
		}
		}
	}

	/**
	 * onDateSelected receives the month as Calendar's zero-based MONTH value; colours are ints
	 * applied directly to Paint.
	 */
	interface MonthDataProvider {

		int getCircleColor();

		int getMonth(int position);

		Date getSelectedDate();

		int getFirstDayOfWeek();

		int getTextColor();

		int getSelectedTextColor();

		int getWeekdayColor();

		int getTodayColor();

		int getYear(int position);

		void onDateSelected(int day, int month, int year);

	}

}
