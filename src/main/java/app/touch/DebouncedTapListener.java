/*
 * Turns confirmed single taps on a RecyclerView into section-and-position callbacks for an
 * ExpandableGroupAdapter, dropping taps that come within one second of the last handled one.
 * Events reach the gesture detector through onInterceptTouchEvent, which always returns false, so
 * scrolling and child views still get every event. The last-tap time is static, so all instances
 * share one debounce window, and each new instance resets it to 0.
 */
package app.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.expandable.ExpandableGroupAdapter;

public class DebouncedTapListener implements RecyclerView.OnItemTouchListener {

    public interface TapCallback {

        boolean onItemTap(View view, int section, int position);

    }

    private GestureDetectorCompat gestureHelper;
    /**
     * Time in milliseconds of the last tap passed to a callback; it changes only when a tap
     * reaches the callback or an instance is constructed.
     */
    private static long lastTapTime;


    static long getLastTapTime() {
        return lastTapTime;
    }

    static void setLastTapTime(long lastTapTime) {
        DebouncedTapListener.lastTapTime = lastTapTime;
    }

    public DebouncedTapListener(final RecyclerView recyclerView, final TapCallback callback) {
        lastTapTime = 0L;
        gestureHelper = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed fires only once the detector has ruled out a double tap.
                // Example: with the last tap at 5000 ms, a tap at 5800 is dropped because 6000 is
                // not below 5800, while a tap at 6100 is handled.
                long currentTime = System.currentTimeMillis();
                // Ignore taps within one second of the last handled tap
                if (getLastTapTime() + (1000L) < currentTime) {
                    View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    // The adapter is cast to ExpandableGroupAdapter, so any other adapter type fails
                    // here.
                    if (view != null && recyclerView.getAdapter() != null) {
                        ExpandableGroupAdapter adapter = (ExpandableGroupAdapter) recyclerView.getAdapter();
                        int position = recyclerView.getChildAdapterPosition(view);
                        int section = adapter.getSectionForPosition(position);
                        // A negative in-section position skips the callback, leaves the timer
                        // unchanged and falls through to the superclass, which returns false.
                        position = adapter.getPositionInSection(section, position);
                        if (position >= 0) {
                            setLastTapTime(System.currentTimeMillis());
                            return callback.onItemTap(recyclerView, section, position);
                        }
                    }
                }
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureHelper.onTouchEvent(e);
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}
