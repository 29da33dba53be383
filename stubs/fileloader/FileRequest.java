// The app's file-loader replacement: a download request; storage and fileType are kept as given.
package fileloader;

import java.util.Objects;

public class FileRequest {
    public final String link;
    public final String folderName;
    public final int storage;
    public final int fileType;
    public final FileRequestListener listener;

    public FileRequest(String link, String folderName, int storage, int fileType, FileRequestListener listener) {
        this.link = link;
        this.folderName = folderName;
        this.storage = storage;
        this.fileType = fileType;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FileRequest)) {
            return false;
        }
        FileRequest request = (FileRequest) other;
        return this.link.equals(request.link) && this.folderName.equals(request.folderName)
                && this.storage == request.storage && this.fileType == request.fileType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.link, this.folderName, this.storage, this.fileType);
    }
}
