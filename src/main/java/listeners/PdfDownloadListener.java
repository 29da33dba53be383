package listeners;

import android.view.View;

import com.cylerix.class12thncertphysicsbook.Pdf;
import com.google.android.material.snackbar.Snackbar;

import p3.a_2;
import q3.FileRequestListener;

/** Shows the downloaded chapter in the Pdf screen, or tells the user why it failed. */
public class PdfDownloadListener implements FileRequestListener {
    private final Pdf pdf;

    public PdfDownloadListener(Pdf pdf) {
        this.pdf = pdf;
    }

    @Override
    public void onFile(a_2 result) {
        this.pdf.file = result.file;
        this.pdf.progressBar.setVisibility(View.GONE);
        this.pdf.snackbar.dismiss();
        this.pdf.pdfView.fromFile(result.file).load();
    }

    @Override
    public void onError(Exception error) {
        this.pdf.progressBar.setVisibility(View.GONE);
        Snackbar.make(this.pdf.pdfView, error.getMessage(), Snackbar.LENGTH_LONG).show();
    }
}
