// The app's file-loader replacement: downloads the loader's request in the background, then tells
// its listeners on the main thread.
package fileloader;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileLoadTask extends AsyncTask<Void, Void, FileResponse> {
    private final FileLoader loader;
    private Exception error;

    public FileLoadTask(FileLoader loader) {
        this.loader = loader;
    }

    @Override
    protected FileResponse doInBackground(Void... params) {
        String link = this.loader.request.link;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " for " + link);
            }
            File file = new File(this.loader.folder, Uri.parse(link).getLastPathSegment());
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return new FileResponse(file);
        } catch (IOException exception) {
            this.error = exception;
            return null;
        }
    }

    @Override
    protected void onPostExecute(FileResponse result) {
        synchronized (FileLoader.runningLock) {
            FileLoader.running.remove(this.loader.request);
        }
        this.loader.deliver(result, this.error);
    }
}
