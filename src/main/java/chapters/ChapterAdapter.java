/*
 * Turns the caller's chapter list into two-line platform rows, label over title, and passes a
 * tapped row's chapter, with the tapped view's context, to the callback. The adapter keeps the
 * caller's list object itself, so the row count and each bind read whatever that list holds at the
 * time.
 */
package chapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Shows each chapter's label and title in list order, and hands a tapped one to the callback. */
public class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<Chapter> chapters;
    private final ChapterCallback callback;

    public ChapterAdapter(ArrayList<Chapter> chapters, ChapterCallback callback) {
        this.chapters = chapters;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the row; attachToRoot is
        // false because RecyclerView adds rows itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Chapter chapter = this.chapters.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(chapter.label);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(chapter.title);
        // Each bind sets a new listener on the row, replacing the one a recycled row had, so a tap
        // reports the chapter last bound there.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChapterAdapter.this.callback.onChapterClick(view.getContext(), chapter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.chapters.size();
    }
}
