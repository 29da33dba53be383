// The app's file-loader replacement: downloads the loader's request in the background, then tells
// its listeners on the main thread.
package m3;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class a_2 extends AsyncTask<Void, Void, p3.a_2> {
    private final b_2 loader;
    private Exception error;

    public a_2(b_2 loader) {
        this.loader = loader;
    }

    @Override
    protected p3.a_2 doInBackground(Void... params) {
        String link = this.loader.b.link;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " for " + link);
            }
            File file = new File(this.loader.c, Uri.parse(link).getLastPathSegment());
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return new p3.a_2(file);
        } catch (IOException exception) {
            this.error = exception;
            return null;
        }
    }

    @Override
    protected void onPostExecute(p3.a_2 result) {
        synchronized (b_2.f) {
            b_2.d.remove(this.loader.b);
        }
        this.loader.a(result, this.error);
    }
}
