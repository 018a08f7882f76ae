// Stand-in for Tiny's callback.FileCallback (com.zxy.tiny).
package com.zxy.tiny.callback;

public interface FileCallback {
    /** outfile is the compressed file's path when isSuccess. */
    void callback(boolean isSuccess, String outfile);
}
