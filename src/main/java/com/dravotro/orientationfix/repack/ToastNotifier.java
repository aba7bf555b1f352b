/*
 * A Runnable that shows a short toast naming an id. denyAccess builds it with the extension id and
 * posts it through runOnUiThread.
 */
package com.dravotro.orientationfix.repack;

import android.app.Activity;
import android.widget.Toast;

final class ToastNotifier implements Runnable {

    private Activity activity;
    private String projectId;

    ToastNotifier(Activity activity, String projectId) {
        this.activity = activity;
        this.projectId = projectId;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, ("Not purchased the extension : " + projectId), Toast.LENGTH_SHORT).show();
    }

}
