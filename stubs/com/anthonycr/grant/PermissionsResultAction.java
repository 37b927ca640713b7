// Stand-in for the grant permissions library (com.anthonycr.grant.PermissionsResultAction), which
// no package registry serves: the callback a permission request answers.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

    /** Called once every requested permission is granted. */
    public abstract void onGranted();

    /** Called with the first requested permission that was denied. */
    public abstract void onDenied(String permission);
}
