// Stand-in for com.google.android.gms.tasks (Play services tasks), used by the Firebase
// Remote Config stand-in.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
