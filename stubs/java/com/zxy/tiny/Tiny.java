// Stand-in for the Tiny image compressor: re-encodes the image as JPEG into the app cache dir (init(Application) first).
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private Application app;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        this.app = app;
    }

    public Request source(String path) {
        return new Request(path);
    }

    public static class FileCompressOptions {
        public int quality = 75;
    }

    public class Request {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        Request(String path) {
            this.path = path;
        }

        public Request asFile() {
            return this;
        }

        public Request withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        /**
         * Decodes, writes and calls back on the caller's thread before returning, unlike Tiny,
         * which compresses off the main thread.
         */
        public void compress(FileCallback callback) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                callback.callback(false, null);
                return;
            }
            try {
                File out = File.createTempFile("tiny", ".jpg", app.getCacheDir());
                OutputStream os = new FileOutputStream(out);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, os);
                } finally {
                    os.close();
                }
                callback.callback(true, out.getAbsolutePath());
            } catch (IOException e) {
                callback.callback(false, null);
            }
        }
    }
}
