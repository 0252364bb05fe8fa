// Stand-in for Tiny's file-compression callback (0.0.x form).
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile);
}
