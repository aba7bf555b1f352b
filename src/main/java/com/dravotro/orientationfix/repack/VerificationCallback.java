/*
 * Four outcomes a verification reports: success, error, failed verdict, server issue.
 */
package com.dravotro.orientationfix.repack;

interface VerificationCallback {

    void onSuccess();

    void onError(Exception e);

    void onVerificationFailed();

    void onServerIssue();
}
