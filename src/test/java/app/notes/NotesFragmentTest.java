/*
 * Checks the notes section end to end under Robolectric. Notes stored through NotesManager appear
 * when the main activity starts with an intent selecting the notes menu item. The first list row
 * must hold the newer note, its paragraph markup gone, with its time formatted by DateTimeUtils,
 * and the older note must follow in the second row.
 */
package app.notes;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.WeightLossCoachActivity;
import com.obdeto.weightlosscoach.database.managers.NotesManager;
import com.obdeto.weightlosscoach.models.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.util.DateTimeUtils;
import navigation.NavigationHelper;

@RunWith(RobolectricTestRunner.class)
public class NotesFragmentTest {

    /**
     * Builds a Note from its text and its time in epoch milliseconds.
     */
    private static Note note(String text, long time) {
        Note note = new Note();
        note.setNotes(text);
        note.setDateTime(time);
        return note;
    }

    @Test
    public void theNotesSectionListsStoredNotesNewestFirstWithTheirTime() {
        ArrayList<Note> notes = new ArrayList<>();
        // The older note is inserted first, so the newest-first order asserted below comes from
        // the section, not from insertion order.
        notes.add(note("<p>Older note</p>", 1_600_000_000_000L));
        notes.add(note("<p>Newer note</p>", 1_700_000_000_000L));
        NotesManager.insertAll(notes);

        WeightLossCoachActivity activity = Robolectric.buildActivity(WeightLossCoachActivity.class,
                NavigationHelper.createIntent(RuntimeEnvironment.getApplication(), WeightLossCoachActivity.class, R.id.navigation_notes))
                .setup().get();
        // Runs pending main-thread work so the list is loaded and laid out before its rows are
        // read.
        ShadowLooper.idleMainLooper();

        RecyclerView list = activity.findViewById(R.id.frame_container).findViewById(R.id.list_view);
        View first = list.getLayoutManager().findViewByPosition(0);
        // The stored text "<p>Newer note</p>" must be shown without its tags.
        assertEquals("Newer note", ((TextView) first.findViewById(R.id.notes)).getText().toString());
        assertEquals(DateTimeUtils.formatDateTime(1_700_000_000_000L), ((TextView) first.findViewById(R.id.date_time)).getText().toString());
        assertEquals("Older note", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.notes)).getText().toString());
    }
}
