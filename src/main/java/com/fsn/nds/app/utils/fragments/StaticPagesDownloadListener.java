/*
 * Handles a WebView download request by passing the URL, the content disposition and the
 * fragment's stored file name to StaticPagesFragment.downloadWithPermission. If that throws
 * ActivityNotFoundException, it shows a toast instead.
 */
package com.fsn.nds.app.utils.fragments;

import android.content.ActivityNotFoundException;
import android.os.Build;
import android.webkit.DownloadListener;
import android.widget.Toast;

public final class StaticPagesDownloadListener implements DownloadListener {

    public final StaticPagesFragment fragment;

    public StaticPagesDownloadListener(StaticPagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype,
            long contentLength) {
        StaticPagesFragment fragment = this.fragment;
        String fileName = fragment.downloadFileName;
        try {
            // The permission passed depends on the API level: READ_MEDIA_IMAGES from API 33 up,
            // WRITE_EXTERNAL_STORAGE below it.
            if (Build.VERSION.SDK_INT >= 33) {
                fragment.downloadWithPermission(url, contentDisposition, fileName, "android.permission.READ_MEDIA_IMAGES");
            } else {
                fragment.downloadWithPermission(url, contentDisposition, fileName, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getContext(), "Cannot Download Invoice", Toast.LENGTH_LONG).show();
        }
    }
}
