/*
 * Draws a circular spinner: a filled disc in the inactive color, with a 100-degree stroked arc
 * around it in the main color. The arc's start angle steps back 15 degrees every 30 ms. The
 * constructor reads the sizes and colors from styled attributes, falling back to the theme accent
 * colors, and then posts rotateTask. That task changes startAngle and invalidates, so onDraw
 * repaints the arc at the new angle.
 */
package com.valrimex.library.widgets.progress.indeterminate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.resources2.StyleableIds;
import app.util.ThemeUtils;

public class DroidCircularProgressView extends View
{


	private float size;
	private RectF arcBounds;
	private float radius;
	private int inactiveColor;
	private int color;
	private int startAngle;
	private Paint paint;


	public DroidCircularProgressView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		arcBounds = new RectF();
		startAngle = 240;
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				StyleableIds.ValriMex,
				0, 0);

		try
		{
			size = a.getDimension(StyleableIds.ValriMex_droid_size, 50f);
			inactiveColor = a.getColor(StyleableIds.ValriMex_droid_inactiveColor, ThemeUtils.getAccentLightColor(getContext()));
			radius = a.getDimension(StyleableIds.ValriMex_droid_radius, 70f);
			color = a.getColor(StyleableIds.ValriMex_droid_color, ThemeUtils.getAccentColor(getContext()));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			a.recycle();
		}


		post(rotateTask);
	}


	Runnable rotateTask = new Runnable()
	{
		@Override
		public void run()
		{
			// Starting from 240, the angle steps 225, 210 and on down to 0. At 0 this test fails
			// and the angle resets to 360, the same position as 0, so the arc holds for two ticks
			// there.
			if (startAngle >= 1)
			{
				startAngle -= 15;
			}
			else
			{
				startAngle = 360;
			}
			invalidate();
			// Reposts itself with no stop condition in this class, so rotation keeps stepping
			// after the first post.
			postDelayed(this, 30);
		}
	};


	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(inactiveColor);
		paint.setStyle(Paint.Style.FILL);
		// The disc radius is size, not radius, so the two attributes size the disc and the arc
		// independently.
		canvas.drawCircle(getWidth()/2, getHeight()/2, size, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(this.color);
		paint.setStrokeWidth(10);
		// A square of side 2*radius centered on the view. With radius 70 and a 200 px view it
		// spans 30 to 170 on both axes.
		arcBounds.set(getWidth()/2-radius, getHeight()/2-radius, getWidth()/2+radius, getHeight()/2+radius);
		canvas.drawArc(arcBounds, startAngle, 100f, false, paint);
	}


}
