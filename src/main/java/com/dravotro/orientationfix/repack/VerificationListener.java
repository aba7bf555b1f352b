/*
 * Maps each outcome of a VerificationRequest onto VerificationManager.verificationResults, keyed
 * by extension id. These callbacks run on the request's background thread. A failed verification
 * hands over to denyAccess, which ends the process. A server issue does the same when
 * allowOnServerError is false.
 */
package com.dravotro.orientationfix.repack;

import android.app.Activity;
import android.util.Log;

final class VerificationListener implements VerificationCallback {

    private String extensionId;
    private Activity activity;

    VerificationListener(String extensionId, Activity activity) {
        this.extensionId = extensionId;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        Log.i("Verification", "User verification success");
        VerificationManager.verificationResults.put(extensionId, true);
    }

    @Override
    public final void onError(Exception e) {
        // Records false but does not call denyAccess, so the app keeps running.
        VerificationManager.verificationResults.put(extensionId, false);
        Log.i("Verification", "Got an error while verifying the user, I am allowing");
        Log.e("Verification", "onError: ", e);
    }

    @Override
    public final void onVerificationFailed() {
        Log.e("Verification", "This user has failed the verification");
        VerificationManager.verificationResults.put(extensionId, false);
        VerificationManager.denyAccess(activity, extensionId);
    }

    @Override
    public final void onServerIssue() {
        Log.i("Verification", "I am allowing the user since it's a server issue");
        // allowOnServerError starts as true in VerificationManager.
        if (VerificationManager.allowOnServerError) {
            VerificationManager.verificationResults.put(extensionId, true);
        } else {
            VerificationManager.denyAccess(activity, extensionId);
        }
    }


}
