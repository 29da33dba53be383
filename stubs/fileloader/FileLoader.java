// The app's file-loader replacement: the loader.
package fileloader;

import android.content.Context;

import java.io.File;
import java.net.URL;
import java.util.*;

public class FileLoader {
    public static final Set<FileRequest> running = new HashSet<>();
    public static final Map<FileRequest, List<FileRequestListener>> pending = new HashMap<>();
    public static final Object runningLock = new Object();
    public static final Object pendingLock = new Object();
    public final Context context;
    public FileRequest request;
    /** The request's folder, made by prepare(). */
    public File folder;

    public FileLoader(Context context) {
        this.context = context;
    }

    /** Checks the request before any download and makes its folder. */
    public void prepare() throws Exception {
        if (!new URL(this.request.link).getProtocol().matches("https?")) {
            throw new IllegalArgumentException("Can't download " + this.request.link);
        }
        this.folder = new File(this.context.getFilesDir(), this.request.folderName);
        this.folder.mkdirs();
    }

    public void deliver(Exception error) {
        deliver(null, error);
    }

    /** Tells every listener of the request the file, or else the error, and forgets them. */
    void deliver(FileResponse result, Exception error) {
        List<FileRequestListener> listeners;
        synchronized (pendingLock) {
            listeners = pending.remove(this.request);
        }
        if (listeners == null) {
            return;
        }
        for (FileRequestListener listener : listeners) {
            if (result != null) {
                listener.onFile(result);
            } else {
                listener.onError(error);
            }
        }
    }
}
