package chapters;

import android.content.Context;
import android.content.Intent;

import com.cylerix.class12thncertphysicsbook.Pdf;

/** Told of a tapped row; by default it opens the chapter's PDF. */
public interface ChapterCallback {
    default void onChapterClick(Context context, Chapter chapter) {
        context.startActivity(new Intent(context, Pdf.class)
                .putExtra("links", chapter.link)
                .putExtra("title", chapter.title));
    }
}
