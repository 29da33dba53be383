// The app's file-loader replacement: the result of a download request.
package p3;

import java.io.File;

public class a_2 {
    public final File file;

    public a_2(File file) {
        this.file = file;
    }
}
