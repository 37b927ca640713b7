// Stand-in for the grant permissions library (com.anthonycr.grant.PermissionsManager), which no
// package registry serves: checks runtime permissions, requests the missing ones from the activity
// and calls the action back once the activity hands the result to notifyPermissionsChange.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PermissionsManager {

    private static final PermissionsManager INSTANCE = new PermissionsManager();

    /** Requests still waiting for an answer, with the permissions each one waits for. */
    private final List<Pending> pending = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Calls the action at once when the activity already holds every permission; otherwise asks
     * for the missing ones and keeps the action until notifyPermissionsChange brings the answer.
     */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        pending.add(new Pending(missing, action));
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }

    /** Hands the result of a permission request (from onRequestPermissionsResult) to the waiting actions. */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        Iterator<Pending> it = pending.iterator();
        while (it.hasNext()) {
            if (it.next().onResult(permissions, results)) {
                it.remove();
            }
        }
    }

    private static final class Pending {
        final List<String> waiting;
        final PermissionsResultAction action;

        Pending(List<String> waiting, PermissionsResultAction action) {
            this.waiting = new ArrayList<>(waiting);
            this.action = action;
        }

        /** Returns true once this request is answered (granted in full, or one permission denied). */
        boolean onResult(String[] permissions, int[] results) {
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                if (!waiting.contains(permissions[i])) {
                    continue;
                }
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    if (action != null) {
                        action.onDenied(permissions[i]);
                    }
                    return true;
                }
                waiting.removeAll(Arrays.asList(permissions[i]));
            }
            if (waiting.isEmpty()) {
                if (action != null) {
                    action.onGranted();
                }
                return true;
            }
            return false;
        }
    }
}
