/*
 * Receives the outcome of a permission request: granted or denied.
 */
package com.nortetec.editor.permission;

public interface PermissionCallback {
    void onGranted();
    void onDenied();
}
