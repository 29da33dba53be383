// The app's file-loader replacement: what a download request tells of its result.
package q3;

import p3.a_2;

public interface FileRequestListener {
    void onFile(a_2 result);

    void onError(Exception error);
}
