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

import fileloader.*;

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
        FileLoader loader = new FileLoader(this);
        // The request built from the link is stored in loader.request, and the steps below read it
        // back from there.
        FileRequest request = loader.request = new FileRequest(link, "beta", 3, 1, listener);
        // register the listener, sharing the entry of an equal pending request
        if (FileLoader.pending.containsKey(request)) {
            synchronized (FileLoader.pendingLock) {
                FileLoader.pending.get(loader.request).add(loader.request.listener);
            }
        } else {
            ArrayList list = new ArrayList<>();
            list.add(loader.request.listener);
            FileLoader.pending.put(loader.request, list);
        }
        FileRequest checkedRequest;
        try {
            loader.prepare();
            checkedRequest = loader.request;
            if (checkedRequest.listener == null) {
                throw new NullPointerException("File Request listener should not be null");
            }
        } catch (Exception exception) {
            // Any failure in loader.prepare() or the null check ends onCreate here, so no download
            // starts. The listener was already added to FileLoader.pending above.
            loader.deliver(exception);
            return;
        }
        // start the download unless the same request is already running
        if (!FileLoader.running.contains(checkedRequest)) {
            synchronized (FileLoader.runningLock) {
                FileLoader.running.add(loader.request);
            }
            AsyncTask<Void, Void, FileResponse> task = new FileLoadTask(loader);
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
