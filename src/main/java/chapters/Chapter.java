package chapters;

/** One row of the chapter list: its label ("अध्याय 1"), its title and the link of its PDF. */
public class Chapter {
    public final String label;
    public final String title;
    public final String link;

    public Chapter(String label, String title, String link) {
        this.label = label;
        this.title = title;
        this.link = link;
    }
}
