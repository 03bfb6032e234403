/*
 * A multipart HTTP entity that reports upload progress. writeTo wraps the destination stream in a
 * counting filter, and after every write the filter passes the listener the bytes sent so far and
 * the entity's content length.
 */
package com.solnorix.commons.utils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

public class ProgressMultipartEntity extends MultipartEntity {

    private final ProgressListener listener;

    public ProgressMultipartEntity(ProgressListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        // The content length is read once, before writing starts; for an entity of unknown length
        // it is negative, and the listener receives that value as the total.
        super.writeTo(new ProgressOutputStream(outstream, getContentLength(), listener));
    }

    public static class ProgressOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        private long bytesWritten;
        private long totalBytes;

        public ProgressOutputStream(OutputStream out, long totalBytes, ProgressListener listener) {
            super(out);
            this.listener = listener;
            bytesWritten = 0;
            this.totalBytes = totalBytes;
        }

        @Override
        public void write(int oneByte) throws IOException {
            out.write(oneByte);
            bytesWritten += 1;
            listener.onProgress(bytesWritten, totalBytes);
        }

        @Override
        public void write(byte[] buf, int offset, int len) throws IOException {
            out.write(buf, offset, len);
            bytesWritten += len;
            listener.onProgress(bytesWritten, totalBytes);
        }

    }

    public interface ProgressListener {
        public void onProgress(long progressBytes, long totalBytes);
    }
}
