// Stand-in for the SDK's small file cache, used by UrlRedirectCache. Each (key, content tag)
// pair is one file in <cache dir>/<tag>/, named by a hash of the pair. A put is written to a
// temporary file and moved into place on close, so a reader never sees half an entry. Entries
// beyond the policy's limits are dropped oldest first.
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

final class DiskCache {
    private final File directory;
    private final DefaultCachePolicy policy;

    DiskCache(Context appContext, String tag, DefaultCachePolicy policy) {
        this.directory = new File(appContext.getCacheDir(), tag);
        this.policy = policy;
    }

    /** The stored bytes for this key and content tag, or null if there are none. */
    InputStream get(String key, String contentTag) throws IOException {
        // Here the content tag is part of the file name, so each tag keeps its own entry; the SDK
        // keeps one file per key and gives null when the stored tag differs.
        final File file = new File(directory, fileName(key, contentTag));
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** A stream that, once closed, replaces the entry for this key and content tag. */
    OutputStream put(String key, String contentTag) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create cache directory " + directory);
        }
        final File target = new File(directory, fileName(key, contentTag));
        final File temp = File.createTempFile("put", ".tmp", directory);
        return new FilterOutputStream(new FileOutputStream(temp)) {
            private boolean closed;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
            }

            @Override
            public void close() throws IOException {
                if (closed) {
                    return;
                }
                closed = true;
                super.close();
                if (!temp.renameTo(target)) {
                    temp.delete();
                    throw new IOException("Cannot store cache entry " + target);
                }
                trim();
            }
        };
    }

    private synchronized void trim() {
        final File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long bytes = 0;
        int count = 0;
        for (File file : files) {
            if (file.getName().endsWith(".tmp")) {
                continue;
            }
            bytes += file.length();
            count++;
            if (bytes > policy.maxBytes || count > policy.maxEntries) {
                file.delete();
            }
        }
    }

    private static String fileName(String key, String contentTag) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] hash = digest.digest((contentTag + "\n" + key).getBytes(StandardCharsets.UTF_8));
            final StringBuilder name = new StringBuilder();
            for (byte b : hash) {
                name.append(String.format("%02x", b & 0xff));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
