// The app's file-loader replacement: the loader. d holds the requests being downloaded, e the
// listeners of each pending request; f guards d and g guards e.
package m3;

import android.content.Context;

import java.io.File;
import java.net.URL;
import java.util.*;

import q3.FileRequestListener;
import q3.a_2;

public class b_2 {
    public static final Set<a_2> d = new HashSet<>();
    public static final Map<a_2, List<FileRequestListener>> e = new HashMap<>();
    public static final Object f = new Object();
    public static final Object g = new Object();
    public final Context a;
    public a_2 b;
    /** The request's folder, made by b(). */
    public File c;

    public b_2(Context context) {
        this.a = context;
    }

    /** Checks the request before any download and makes its folder. */
    public void b() throws Exception {
        if (!new URL(this.b.link).getProtocol().matches("https?")) {
            throw new IllegalArgumentException("Can't download " + this.b.link);
        }
        this.c = new File(this.a.getFilesDir(), this.b.folderName);
        this.c.mkdirs();
    }

    public void a(Exception error) {
        a(null, error);
    }

    /** Tells every listener of the request the file, or else the error, and forgets them. */
    void a(p3.a_2 result, Exception error) {
        List<FileRequestListener> listeners;
        synchronized (g) {
            listeners = e.remove(this.b);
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
