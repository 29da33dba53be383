// The app's file-loader replacement: what a download request tells of its result.
package fileloader;

public interface FileRequestListener {
    void onFile(FileResponse result);

    void onError(Exception error);
}
