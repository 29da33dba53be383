package com.cylerix.class12thncertphysicsbook;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import m3.b_2;

import listeners.PdfDownloadListener;

/**
 * Shows one PDF. The "links" extra gives the link and the "title" extra gives the header text.
 */
public class Pdf extends AppCompatActivity {
    public ImageView backButton;
    public PDFView pdfView;
    public Snackbar snackbar;
    public ProgressBar progressBar;
    public String pdfLink;
    public File file;
    public TextView titleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.statusbar);
        setContentView(R.layout.activity_pdf);
        this.titleView = findViewById(R.id.setTEXT);
        this.backButton = findViewById(R.id.back_btn);
        this.progressBar = findViewById(R.id.pdf_progress);
        this.pdfView = findViewById(R.id.pdf);
        this.pdfLink = getIntent().getStringExtra("links");
        this.titleView.setText(getIntent().getStringExtra("title"));
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pdf.this.onBackPressed();
            }
        });
        Snackbar downloadSnackbar = Snackbar.make(this.pdfView, "Downloading...", Snackbar.LENGTH_LONG);
        this.snackbar = downloadSnackbar;
        downloadSnackbar.show();
        String link = this.pdfLink;
        PdfDownloadListener listener = new PdfDownloadListener(this);
        b_2 loader = new b_2(this);
        // The request built from the link is stored in loader.b, and the steps below read it back
        // from there.
        q3.a_2 request = loader.b = new q3.a_2(link, "beta", 3, 1, listener);
        // register the listener, sharing the entry of an equal pending request
        if (b_2.e.containsKey(request)) {
            synchronized (b_2.g) {
                b_2.e.get(loader.b).add(loader.b.h);
            }
        } else {
            ArrayList list = new ArrayList<>();
            list.add(loader.b.h);
            b_2.e.put(loader.b, list);
        }
        q3.a_2 checkedRequest;
        try {
            loader.b();
            checkedRequest = loader.b;
            if (checkedRequest.h == null) {
                throw new NullPointerException("File Request listener should not be null");
            }
        } catch (Exception exception) {
            // Any failure in loader.b() or the null check ends onCreate here, so no download
            // starts. The listener was already added to b_2.e above.
            loader.a(exception);
            return;
        }
        // start the download unless the same request is already running
        if (!b_2.d.contains(checkedRequest)) {
            synchronized (b_2.f) {
                b_2.d.add(loader.b);
            }
            AsyncTask<Void, Void, p3.a_2> task = new m3.a_2(loader);
            // A new executor is built for every call and is given one task, so that task runs on
            // one of its up to 60 core threads. It is shut down, so its thread ends with the task.
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(80);
            ThreadPoolExecutor executor = new ThreadPoolExecutor(60, 80, 30, TimeUnit.SECONDS, queue);
            task.executeOnExecutor(executor);
            executor.shutdown();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
