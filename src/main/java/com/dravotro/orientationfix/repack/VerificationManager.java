/*
 * Starts at most one background verification per extension id per process. Progress is stored in
 * two static collections that VerificationListener also writes. verify records the id and a false
 * result before the request runs, so repeated calls return at once while it is pending. denyAccess
 * clears both collections, shows a toast and exits.
 */
package com.dravotro.orientationfix.repack;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class VerificationManager {

    static final List verifiedIds = new ArrayList();
    /**
     * Values are Boolean and are written by VerificationListener from the request thread.
     */
    static final HashMap verificationResults = new HashMap();

    static boolean allowOnServerError = true;

    public static void verify(Activity activity, String extensionId) {

        if (verifiedIds.contains(extensionId)) {
            Log.i("Verification", "Extension already verified the user");
        } else {
            verifiedIds.add(extensionId);
            verificationResults.put(extensionId, false);

            // Takes the third dot-separated part of the class name. For x.ai_user.Proj.Screen1 the
            // next step replaces "proj" with "user". A name with fewer than three parts throws
            // here, outside the try, and leaves the id marked as checked.
            String projectId = activity.getClass().getName().split("\\.")[2].toLowerCase();
            if (activity.getClass().getName().contains("ai_")) {
                String emailId = activity.getClass().getName().split("\\.")[1].toLowerCase();
                projectId = emailId.replaceAll("ai_", "");
            }

            VerificationCallback callback = new VerificationListener(extensionId, activity);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", extensionId);
                jsonObject.put("email",projectId);
                jsonObject.put("apk",activity.getApplication().getOpPackageName());
                VerificationRequest request = new VerificationRequest(jsonObject, callback);
                // The request runs on a new thread, so verify returns before any callback fires.
                new Thread(request).start();
            } catch (Exception e) {
                callback.onError(e);
            }

        }

    }

    // Clears the verification state, notifies the user and terminates the app.
    static void denyAccess(Activity activity, String extensionId) {
        verifiedIds.clear();
        verificationResults.clear();
        Log.e("Verification",
                "This user is not verified with this extension with project id : " + extensionId);
        activity.runOnUiThread(new ToastNotifier(activity, extensionId));
        // finishAffinity closes this task's activities, then System.exit ends the process.
        activity.finishAffinity();
        System.exit(0);
    }

}
