/*
 * Hands a finished download to the Pdf screen, which stores and renders the file or hides its
 * progress and shows the error.
 */
package listeners;

import android.view.View;

import com.cylerix.class12thncertphysicsbook.Pdf;
import com.google.android.material.snackbar.Snackbar;

import fileloader.FileRequestListener;
import fileloader.FileResponse;

/** Shows the downloaded chapter in the Pdf screen, or tells the user why it failed. */
public class PdfDownloadListener implements FileRequestListener {
    private final Pdf pdf;

    public PdfDownloadListener(Pdf pdf) {
        this.pdf = pdf;
    }

    @Override
    public void onFile(FileResponse result) {
        // The file is kept on the screen before loading; on error this field is left as it was.
        this.pdf.file = result.file;
        this.pdf.progressBar.setVisibility(View.GONE);
        // The screen's pending snackbar is cleared once the file is in hand.
        this.pdf.snackbar.dismiss();
        this.pdf.pdfView.fromFile(result.file).load();
    }

    @Override
    public void onError(Exception error) {
        this.pdf.progressBar.setVisibility(View.GONE);
        // The exception's own message is shown on the PDF view for the long duration.
        Snackbar.make(this.pdf.pdfView, error.getMessage(), Snackbar.LENGTH_LONG).show();
    }
}
