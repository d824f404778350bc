/*
 * A spinner built on an autocomplete text field. Gaining focus turns off typing and hides the
 * keyboard, and short taps open or close the full item list. The chosen item's position is kept in
 * selectedPosition, passed to a listener, and saved and restored with the view state. Touch timing
 * decides whether a tap opens or closes the list: onTouchEvent reads the time of the last
 * touch-down and of the last dismiss recorded by onDismiss. The arrow icon is only drawn through
 * setArrowIcon, because the public compound-drawable setter is overridden to ignore its arguments.
 */
package com.valrimex.library.widgets.basic;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.resources2.DrawableIds;
import app.resources2.LayoutResourceIds;
import app.util.ThemeUtils;

public class DroidSpinner extends DroidAutoCompleteEditText implements AdapterView.OnItemClickListener,
		AutoCompleteTextView.OnDismissListener {


	public interface OnSpinnerItemSelectedListener {
		void onItemSelected(View v, int position);
	}

	/**
	 * A value of -1 means nothing is selected yet, and getSelectedPosition reports it as 0.
	 */
	public int selectedPosition = -1;
	/**
	 * Holds the wall-clock milliseconds of the last dismiss. It stays 0 until the first dismiss,
	 * and the tap check in onTouchEvent tests for that.
	 */
	private long lastDismissTime;
	private long lastTouchDownTime;
	private boolean isDropDownShown;
	private OnSpinnerItemSelectedListener itemSelectedListener;

	public DroidSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	private void init() {
		setOnItemClickListener(this);
		setOnDismissListener(this);
	}


	private void setArrowIcon(int res) {

		// If this returns null, the call at the end clears the right drawable.
		Drawable arrow = VectorDrawableCompat.create(getResources(), res, getContext().getTheme());
		if(arrow != null) {

			// mutate lets the color filter tint only this drawable instance, not others loaded
			// from the same resource.
			arrow.mutate();
			if(!isEnabled())
				arrow.setColorFilter(ThemeUtils.getDisabledWidgetColor(getContext()), PorterDuff.Mode.SRC_ATOP);
			else
				arrow.setColorFilter(ThemeUtils.getIconColor(getContext()), PorterDuff.Mode.SRC_IN);

		}

		super.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
	}

	/**
	 * For example, -1 is reported as 0, so callers always get an index that can be used.
	 */
	public int getSelectedPosition() {
		return selectedPosition == -1 ? 0 : selectedPosition;
	}

	public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener itemSelectedListener) {
		this.itemSelectedListener = itemSelectedListener;
	}

	/**
	 * The change is ignored when there is no adapter or the position is not below the adapter's
	 * count. Passing false to setText keeps the change from starting a new filter pass.
	 */
	public void setSelectedPosition(int position) {

		if(getAdapter() != null) {
			if(position < getAdapter().getCount()) {
				selectedPosition = position;
				setText(getAdapter().getItem(selectedPosition).toString(), false);
			}
		}
	}

	@Override
	public boolean enoughToFilter() {
		return true;
	}

	@Override
	public void onDismiss() {
		isDropDownShown = false;
		setArrowIcon(DrawableIds.ic_arrow_down);
		lastDismissTime = System.currentTimeMillis();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

		super.onFocusChanged(focused, direction, previouslyFocusedRect);

		if(getAdapter() == null) return;

		if(focused) {

			// Filtering with an empty string loads every item. Setting the key listener to null
			// makes the field read-only. The list is then dismissed, so focus alone does not open
			// it; only a tap in onTouchEvent does.
			performFiltering("", 0);
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			assert imm != null;
			imm.hideSoftInputFromWindow(getWindowToken(), 0);

			setKeyListener(null);

			dismissDropDown();
			setArrowIcon(DrawableIds.ic_arrow_down);
		}
		else  {
			isDropDownShown = false;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// Clearing focus after a pick sends the field through the unfocused branch of
		// onFocusChanged.
		selectedPosition = position;
		isDropDownShown = false;
		clearFocus();

		if(itemSelectedListener != null)
			itemSelectedListener.onItemSelected(this, selectedPosition);

		setArrowIcon(DrawableIds.ic_arrow_down);

	}

	static class SavedState extends androidx.customview.view.AbsSavedState {
			int selectedPosition;


			SavedState(Parcelable superState) {
				super(superState);
			}

			@Override
			public void writeToParcel(Parcel out, int flags) {
				super.writeToParcel(out, flags);
				out.writeInt(this.selectedPosition);
			}

			SavedState(Parcel in, ClassLoader loader) {
				super(in, loader);
				this.selectedPosition = in.readInt();
			}

			public static final Parcelable.Creator<SavedState> CREATOR
					= new ClassLoaderCreator() {
				public SavedState createFromParcel(Parcel in) {
					return new SavedState(in, null);
				}

				public SavedState createFromParcel(Parcel in, ClassLoader loader) {
					return new SavedState(in, loader);
				}

				public SavedState[] newArray(int size) {
					return new SavedState[size];
				}
			};
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {

		// Any state that is not a SavedState goes straight to the superclass.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		try {
			SavedState ss = (SavedState)state;
			super.onRestoreInstanceState(ss.getSuperState());
			this.selectedPosition = ss.selectedPosition;
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		ss.selectedPosition = this.selectedPosition;
		return ss;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// A disabled spinner consumes no touches and never opens.
		if(!isEnabled()) return false;

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				lastTouchDownTime = System.currentTimeMillis();
				break;

			case MotionEvent.ACTION_UP:

				// Example: a down at 1000 ms and an up at 1150 ms give a difference of 150, so the
				// tap counts as short. If the last dismiss was at 1100 ms, the second difference
				// is 50, which is under 200, so the list stays closed instead of reopening.
				long timeDiffLastTouchDown = System.currentTimeMillis() - lastTouchDownTime;
				long timeDiffLastDismiss = System.currentTimeMillis() - lastDismissTime;

				// A short tap toggles the drop down; a tap right after a dismiss closes it instead of reopening.
				if (timeDiffLastTouchDown < 200) {
					if (isDropDownShown || lastDismissTime > 0 && timeDiffLastDismiss < 200) {
						clearFocus();
						dismissDropDown();
						isDropDownShown = false;
						setArrowIcon(DrawableIds.ic_arrow_down);
					}
					else {
						requestFocus();
						showDropDown();
						isDropDownShown = true;
						setArrowIcon(DrawableIds.ic_arrow_up);
					}
				}

				break;
		}

		// The event is always passed to the superclass as well, whichever branch ran.
		return super.onTouchEvent(event);
	}

	@Override
	public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
		super.setAdapter(adapter);
		try {
			// With no selection, or one past the new adapter's end, the first item is shown. A null
			// adapter or an empty adapter is swallowed and leaves the text unchanged.
			if(selectedPosition == -1 || selectedPosition >= adapter.getCount()) selectedPosition = 0;
			setText(adapter.getItem(selectedPosition).toString(), false);
		}
		catch(Exception ignore) { }
	}

	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		// The arguments are ignored, so outside callers cannot replace the arrow.
		setArrowIcon(DrawableIds.ic_arrow_down);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Redraws the arrow so its tint matches the new enabled state.
		setArrowIcon(DrawableIds.ic_arrow_down);
	}

	public void setEntriesFromResource(int res) {
		setEntries(getContext().getResources().getStringArray(res));
	}

	public void setEntries(String[] entries) {
		// Each entry becomes a row in the given layout. setAdapter then shows the selected entry,
		// or the first one.
		setAdapter(new ArrayAdapter<>(getContext(), LayoutResourceIds.row_simple_spinner_item, entries));
	}
}
