// The app's file-loader replacement: the result of a download request.
package fileloader;

import java.io.File;

public class FileResponse {
    public final File file;

    public FileResponse(File file) {
        this.file = file;
    }
}
