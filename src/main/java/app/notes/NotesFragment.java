package app.notes;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.NotesManager;

import app.adapters.NotesAdapter;
import app.base.BaseFragment;

/**
 * The notes section of the main screen: lists the stored notes in the order NotesManager gives
 * them, each with its text and time.
 */
public class NotesFragment extends BaseFragment {

    RecyclerView recyclerView;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_notes;
    }

    @Override
    public void initViews(Bundle bundle) {
    }

    @Override
    public void setupViews() {
        recyclerView = (RecyclerView) findViewInLayout(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void loadData() {
        recyclerView.setAdapter(new NotesAdapter(NotesManager.getAll()));
    }
}
