/*
 * Reports single taps on RecyclerView items to an ItemClickCallback, with the tapped view and its
 * adapter position. A GestureDetector that answers true only on a single tap's finger-up decides
 * when a touch counts as a click, and the callback's result becomes the intercept result.
 */
package app.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private ItemClickCallback callback;

    public ItemClickListener(Context context, ItemClickCallback listener) {
        this.callback = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent report the up event of a single tap as
                // handled; the down event and other gestures return false from
                // SimpleOnGestureListener's defaults.
                return true;
            }
        });
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed an event only when a child lies under the finger, because of the
        // short-circuit test. The position passed on can be negative (NO_POSITION), and a true
        // result from the callback makes the RecyclerView intercept the gesture.
        if (child != null && callback != null && gestureDetector.onTouchEvent(e)) {
            return callback.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        return false;
    }

    public interface ItemClickCallback {

        boolean onItemClick(View view, int position);

    }

}
