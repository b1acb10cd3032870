// Stand-in for PRDownloader's OnStartOrResumeListener: called on the main thread when the download starts.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
