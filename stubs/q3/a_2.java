// The app's file-loader replacement: a download request; h is its listener. storage and fileType
// are kept as given (the app passes 3 and 1).
package q3;

import java.util.Objects;

public class a_2 {
    public final String link;
    public final String folderName;
    public final int storage;
    public final int fileType;
    public final FileRequestListener h;

    public a_2(String link, String folderName, int storage, int fileType, FileRequestListener h) {
        this.link = link;
        this.folderName = folderName;
        this.storage = storage;
        this.fileType = fileType;
        this.h = h;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof a_2)) {
            return false;
        }
        a_2 request = (a_2) other;
        return this.link.equals(request.link) && this.folderName.equals(request.folderName)
                && this.storage == request.storage && this.fileType == request.fileType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.link, this.folderName, this.storage, this.fileType);
    }
}
