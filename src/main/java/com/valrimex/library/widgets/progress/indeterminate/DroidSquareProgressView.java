/*
 * Shows a 3-by-4 grid of squares that turn a quarter rotation and back in staggered waves, as an
 * indeterminate progress indicator. Construction reads the color and square size from styled
 * attributes and builds one SquareView child per cell. It then builds one expand and one collapse
 * animator per square and groups them by second index into four AnimatorSets per phase. The phases
 * chain through the shared expanding flag: toggleAnimation posts the phase the flag names and
 * flips it, and the group that finishes last in each phase calls toggleAnimation again.
 * setVisibility(VISIBLE) restarts that chain, and any other visibility ends both sets and drops
 * pending posts.
 */
package com.valrimex.library.widgets.progress.indeterminate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.resources2.StyleableIds;
import app.util.ThemeUtils;

public class DroidSquareProgressView extends FrameLayout {
    /**
     * Scales the 500 ms base. Expand gives 250 ms to squares with first index 1. Collapse gives
     * 375 ms (factor plus .25) to first index 1 and 250 ms to first index 2.
     */
    private static float durationFactor = .5f;
    private static int baseDuration = 500;

    // Expanding delays count down from the last column; collapsing ones are shifted 50 ms earlier.
    public static long getStartDelay(int column, boolean expanding) {
        int fix = 0;

        if (expanding) {
            column = 4 - column;
        } else {
            fix = -50;
        }

        // With a 500 ms base each step is 150 ms, and the float product is truncated by the long
        // cast. Expanding 3, 2 and 1 give 150, 300 and 450. Collapsing 2, 3 and 4 give 250, 400
        // and 550.
        return (long) (baseDuration * .3f * column) + fix;

    }

    /**
     * Indexed [column][row]. SquareView uses the first index for top and the second for left, so
     * each "column" animator group holds one second-index value across all three first-index
     * values.
     */
    private final SquareView[][] squares = new SquareView[3][4];
    /**
     * Names the phase the next toggleAnimation call will post, not the one running. It starts
     * true, so the first toggle expands.
     */
    private boolean expanding = true;
    private Context context;

    public DroidSquareProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        boolean autoProgress = false;

        // With a null context, color stays 0, squareSize stays 30 and autoProgress stays false, so
        // no animation is scheduled.
        if (context != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ValriMex);
            this.color = a.getColor(StyleableIds.ValriMex_droid_color, ThemeUtils.getAccentColor(getContext()));
            this.squareSize = a.getDimensionPixelSize(StyleableIds.ValriMex_droid_size, squareSize);
            a.recycle();

            a = context.obtainStyledAttributes(attrs, StyleableIds.DroidProgressView);
            autoProgress = a.getBoolean(StyleableIds.DroidProgressView_droid_autoProgress, true);
            a.recycle();
        }

        // Must run before createAnimators, which binds each animator to squares[column][row].
        createSquares();
        createAnimators();

        if (autoProgress) {
            // Posts the first expand 150 ms later. expandRunnable still skips it unless the view
            // is VISIBLE at that moment.
            postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            toggleAnimation(0);
                        }
                    }, 150
            );
        }
    }

    public void createSquares() {
        // Clears earlier children so a repeat call does not stack them. After a repeat call,
        // createAnimators has to run again so the animators target the new squares.
        removeAllViews();
        for (int column = 0; column < 3; column++) {
            for (int row = 0; row < 4; row++) {
                squares[column][row] = new SquareView(context, column, row, color, squareSize);
                addView(squares[column][row]);
            }
        }
    }


    /**
     * Indexed i = column*4 + row, following createSquares' loop order. For example, index 7 is
     * squares[1][3].
     */
    private final ObjectAnimator[] expandAnimators = new ObjectAnimator[12];
    private final ObjectAnimator[] collapseAnimators = new ObjectAnimator[12];

    private AnimatorSet firstColumnSet;
    private AnimatorSet secondColumnSet;
    private AnimatorSet thirdColumnSet;
    private AnimatorSet fourthColumnSet;

    private AnimatorSet firstColumnCollapseSet;
    private AnimatorSet secondColumnCollapseSet;
    private AnimatorSet thirdColumnCollapseSet;
    private AnimatorSet fourthColumnCollapseSet;

    private final AnimatorSet collapseSet = new AnimatorSet();
    private final AnimatorSet expandSet = new AnimatorSet();

    private int squareSize = 30;
    private int color;


    public void createAnimators() {
        createExpandAnimators();
        createCollapseAnimators();

        // Starts all four groups at once and relies on each group's own start delay, 0, 250, 400
        // and 550 ms from first to fourth, to form the wave.
        collapseSet.playTogether(
                firstColumnCollapseSet,
                secondColumnCollapseSet,
                thirdColumnCollapseSet,
                fourthColumnCollapseSet
        );

        // Argument order does not matter here. The groups' delays put fourth at 0, third at 150,
        // second at 300 and first at 450 ms, so expand runs in the opposite direction to collapse.
        expandSet.playTogether(
                fourthColumnSet,
                secondColumnSet,
                thirdColumnSet,
                firstColumnSet
        );

    }

    private void createExpandAnimators() {
        // One holder shared by all twelve animators, turning each SquareView from 0 to 90 degrees
        // about the pivot set in updatePivot.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofFloat(View.ROTATION, 0, 90f);
        // i runs 0 to 11 while row cycles 0 to 3, and column advances each time row passes 3.
        for (int i = 0, row = 0, column = 0; i < 12; i++) {
            expandAnimators[i] = ObjectAnimator.ofPropertyValuesHolder(
                    squares[column][row],
                    rotate
            );


            switch (column) {

                case 0:
                    expandAnimators[i].setDuration(baseDuration);
                    break;
                case 1:
                    expandAnimators[i].setDuration((int) (baseDuration * durationFactor));
                    break;
                case 2:
                    expandAnimators[i].setDuration(baseDuration);
                    break;
            }

            row++;

            if (row > 3) {
                row = 0;
                column++;
            }
        }


        // Has no start delay, so it leads the expand wave at 0 ms.
        fourthColumnSet = new AnimatorSet();
        fourthColumnSet.playTogether(
                expandAnimators[3],
                expandAnimators[7],
                expandAnimators[11]
        );

        thirdColumnSet = new AnimatorSet();
        thirdColumnSet.playTogether(
                expandAnimators[2],
                expandAnimators[6],
                expandAnimators[10]
        );
        thirdColumnSet.setStartDelay(getStartDelay(3, true));

        secondColumnSet = new AnimatorSet();
        secondColumnSet.playTogether(
                expandAnimators[1],
                expandAnimators[5],
                expandAnimators[9]
        );
        secondColumnSet.setStartDelay(getStartDelay(2, true));

        firstColumnSet = new AnimatorSet();
        firstColumnSet.playTogether(
                expandAnimators[0],
                expandAnimators[4],
                expandAnimators[8]
        );
        firstColumnSet.setStartDelay(getStartDelay(1, true));

        // This group starts last (450 ms) and lasts up to 500 ms, ending at 950 ms. That is after
        // fourth (500), third (650) and second (800), so its end hands over to collapse 150 ms
        // later.
        firstColumnSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                toggleAnimation(150);
            }
        });


    }

    private void createCollapseAnimators() {
        // Mirror of the expand rotation, taking each square from 90 degrees back to 0.
        PropertyValuesHolder value = PropertyValuesHolder.ofFloat(View.ROTATION, 90f, 0);
        for (int i = 0, row = 0, column = 0; i < 12; i++) {
            collapseAnimators[i] = ObjectAnimator.ofPropertyValuesHolder(
                    squares[column][row],
                    value
            );


            switch (column) {

                case 0:
                    collapseAnimators[i].setDuration(baseDuration);
                    break;
                case 1:
                    collapseAnimators[i].setDuration((int) (baseDuration * (durationFactor + .25f)));
                    break;
                case 2:
                    collapseAnimators[i].setDuration((int) (baseDuration * durationFactor));
                    break;
            }

            row++;

            if (row > 3) {
                row = 0;
                column++;
            }
        }


        // Collapse reuses index groups 3/7/11, 2/6/10, 1/5/9 and 0/4/8, so each group reverses the
        // same squares it expanded.
        fourthColumnCollapseSet = new AnimatorSet();
        fourthColumnCollapseSet.playTogether(
                collapseAnimators[3],
                collapseAnimators[7],
                collapseAnimators[11]
        );
        fourthColumnCollapseSet.setStartDelay(getStartDelay(4, false));
        // This group starts at 550 ms and ends up to 1050 ms, after first (500), second (750) and
        // third (900). Its end therefore posts the next expand 75 ms later.
        fourthColumnCollapseSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                toggleAnimation(75);
            }
        });

        thirdColumnCollapseSet = new AnimatorSet();
        thirdColumnCollapseSet.playTogether(
                collapseAnimators[2],
                collapseAnimators[6],
                collapseAnimators[10]
        );
        thirdColumnCollapseSet.setStartDelay(getStartDelay(3, false));

        secondColumnCollapseSet = new AnimatorSet();
        secondColumnCollapseSet.playTogether(
                collapseAnimators[1],
                collapseAnimators[5],
                collapseAnimators[9]
        );
        secondColumnCollapseSet.setStartDelay(getStartDelay(2, false));

        // Has no start delay, so collapse begins here at 0 ms, at the end opposite to where expand
        // began.
        firstColumnCollapseSet = new AnimatorSet();
        firstColumnCollapseSet.playTogether(
                collapseAnimators[0],
                collapseAnimators[4],
                collapseAnimators[8]
        );


    }


    /**
     * Flips expanding before posting, so consecutive calls alternate between expand and collapse
     * whether or not a set is still running.
     */
    public void toggleAnimation(long startDelay) {
        if (expanding) {
            expanding = false;
            postDelayed(expandRunnable, startDelay);
        } else {
            expanding = true;
            postDelayed(collapseRunnable, startDelay);
        }
    }


    private Runnable expandRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting stops the chain, although the flag has already flipped.
            // A later setVisibility(VISIBLE) restarts it.
            if (getVisibility() != View.VISIBLE) {
                return;
            }
            expandSet.start();
        }
    };

    private Runnable collapseRunnable = new Runnable() {
        @Override
        public void run() {
            if (getVisibility() != View.VISIBLE) {
                return;
            }
            collapseSet.start();
        }
    };

    public void setSquareColor(int color) {
        // Stored as well as applied, so squares rebuilt by createSquares use the new color.
        this.color = color;
        for (SquareView[] squareRow : this.squares) {
            for (SquareView square : squareRow) {
                square.setColor(color);
            }
        }

        invalidate();
    }


    /**
     * Draws one filled square at an offset inside its own view and pivots at that square's
     * bottom-right corner. The ROTATION animators therefore turn the square about that corner
     * rather than about the view's center.
     */
    public class SquareView extends View {
        private final int column;
        private final int row;
        private Paint paint;

        private int size;
        private int color;

        private float left;
        private float top;
        private float bottom;
        private float right;

        private float baseX;
        private float baseY;

        private int unit;
        private int spacing;


        public SquareView(Context context, int column, int row, int color, int size) {
            super(context);

            this.column = column;
            this.row = row;
            // Both offsets equal size, leaving one square-size margin above and to the left of the
            // grid.
            baseY = baseX = size;
            this.size = size;
            this.color = color;


            initBounds();
        }

        private void initBounds() {
            unit = this.size;
            spacing = 8;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);

            // The first index moves the square down and the second moves it right. For size 30,
            // squares[1][2] gets top 30+30+8=68, left 30+60+16=106, bottom 98 and right 136.
            top = baseX + (column * unit) + (column * spacing);
            left = baseY + (row * unit) + (row * spacing);
            bottom = top + unit;
            right = left + unit;


            updatePivot();
        }


        private void updatePivot() {
            setPivotX(right);
            setPivotY(bottom);
        }


        public void setColor(int color) {
            this.color = color;
            paint.setColor(color);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldW, int oldH) {
            super.onSizeChanged(w, h, oldW, oldH);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // For squareSize 30, the width is 150+32+60=242 and the height is 90+16+60=166.
        int padding = squareSize * 2;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (5 * squareSize) + 32 + padding;
        params.height = (3 * squareSize) + 16 + padding;
        setLayoutParams(params);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every VISIBLE call toggles the phase and posts a run, even if the view was already
        // visible.
        if (visibility == VISIBLE) {
            toggleAnimation(0);
        } else {
            try {
                // The calls to end() fire onAnimationEnd listeners that post the next phase; those
                // and any handover already posted are removed below.
                collapseSet.end();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                expandSet.end();
            } catch (Exception e) {
                e.printStackTrace();
            }
            removeCallbacks(expandRunnable);
            removeCallbacks(collapseRunnable);
        }
    }

    /**
     * Checks first because each setVisibility(VISIBLE) toggles and posts another phase. A repeat
     * call on a visible view would otherwise add a second chain.
     */
    public void show() {
        try {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Always calls setVisibility(GONE), which ends both sets and removes pending runs. Any
     * exception is caught and ignored.
     */
    public void hide() {
        try {
            setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }


}
