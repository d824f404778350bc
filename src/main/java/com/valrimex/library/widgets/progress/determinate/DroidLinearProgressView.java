package com.valrimex.library.widgets.progress.determinate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar showing progress towards a maximum (ProgressBar's setMax and setProgress).
 */
public class DroidLinearProgressView extends ProgressBar {

	public DroidLinearProgressView(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
