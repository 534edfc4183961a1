/*
 * Streams the file through Okio in chunks, flushing and reporting the running byte total after
 * each one.
 */
package com.rennorix.sdk.tool;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Request body that streams a file and reports each written chunk to a ProgressListener.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 2048;

    private final File file;
    private final MediaType contentType;
    private final ProgressListener listener;

    public ProgressRequestBody(File file, MediaType contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once, so every listener call reports against the same total.
        long contentLength = contentLength();
        Source source = null;
        try {
            source = Okio.source(file);
            long total = 0;
            long read;
            // Each read moves up to 2048 bytes into the sink's buffer. For example, reads of 2048,
            // 2048 and 904 bytes from a 5000-byte file report 2048, 4096 and 5000 out of 5000.
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                sink.flush();
                listener.update(total, contentLength);
            }
        } finally {
            // Still null when Okio.source itself threw, since nothing was opened then.
            if (source != null) {
                source.close();
            }
        }
    }
}
