/*
 * Shows saved notes in a RecyclerView, each row holding the note's text rendered from HTML along
 * with its date and time. onCreateViewHolder inflates the row, NotesViewHolder caches its two text
 * views, and onBindViewHolder passes each position to bindNote.
 */
package app.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrimex.library.widgets.basic.DroidTextView;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.models.Note;

import java.util.ArrayList;

import app.util.DateTimeUtils;
import app.util.TextHelper;

public class NotesAdapter extends RecyclerView.Adapter {
    /**
     * Each element must be a Note, because bindNote casts it.
     */
    private final ArrayList items;

    public NotesAdapter(ArrayList items) {
        this.items = items;
    }

    @NonNull
    @Override
    public NotesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notes_item, parent, false);
        return new NotesViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotesViewHolder viewHolder = (NotesViewHolder) holder;
        bindNote(viewHolder, position);
    }

    public void bindNote(NotesViewHolder holder, int position) {
        Note note = (Note) items.get(position);
        // Html.fromHtml turns the stored markup into styled text. Trailing whitespace is then
        // trimmed so that blank lines at the end of the parsed text do not pad the row.
        holder.notes.setText(TextHelper.trimTrailingWhitespace(Html.fromHtml(note.getNotes())));
        // The note shows its date and time.
        holder.dateTime.setText(DateTimeUtils.formatDateTime(note.getDateTime()));
    }


    static class NotesViewHolder extends RecyclerView.ViewHolder {
        DroidTextView notes;
        DroidTextView dateTime;

        NotesViewHolder(@NonNull View itemView) {
            super(itemView);
            notes = itemView.findViewById(R.id.notes);
            dateTime = itemView.findViewById(R.id.date_time);
        }
    }
}
