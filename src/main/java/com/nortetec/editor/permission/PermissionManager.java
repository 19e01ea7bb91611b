/*
 * Asks the user for Android runtime permissions and reports the outcome to one stored callback.
 * requestPermissions stores the listener and the request code 0. On API 23 and up it checks each
 * permission; if any is missing, it shows either a rationale dialog or the system prompt, and
 * otherwise it grants at once. The hosting Activity must pass its onRequestPermissionsResult call
 * on to this object, which matches the code and then calls onGranted or onDenied. The context is
 * cast to Activity for every system request, so it must be one.
 */
package com.nortetec.editor.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.nortetec.editor.widget.CustomDialog;

public class PermissionManager {
    private Context context;
    private int pendingRequestCode;
    private PermissionCallback callback;

    /**
     * The context is kept for the whole life of the manager and is used both as a Context and,
     * cast, as the Activity that owns the prompt.
     */
    public PermissionManager(Context context) {
        this.context = context;
    }

    public void requestPermissions(String[] permissions, PermissionCallback listener) {
        if (null == permissions || 0 == permissions.length) {
            return;
        }

        // The code is always 0, so results that arrive with any other code are ignored by
        // onRequestPermissionsResult; a second call replaces the callback, and the earlier
        // listener hears nothing.
        pendingRequestCode = 0;
        callback = listener;

        // Below API 23 permissions are granted at install time, so the listener is told they are
        // granted without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isAnyPermissionMissing(permissions)) {
                requestSystemPermissions(pendingRequestCode, permissions);
            } else if (null != callback) {
                callback.onGranted();
            }
        } else if (null != callback) {
            callback.onGranted();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the result for code 0 reaches the stored callback; the same callback stays set
        // after it fires.
        if (requestCode == pendingRequestCode) {
            if (allGranted(grantResults)) {
                if (null != callback) {
                    callback.onGranted();
                }
            } else {
                if (null != callback) {
                    callback.onDenied();
                }
            }
        }
    }

    private void requestSystemPermissions(final int requestCode, final String[] permissions) {
        // When the system reports that a rationale is due for any one of the permissions, the
        // explanation dialog comes before the system prompt.
        if (this.shouldShowRationale(permissions)) {
            this.showPermissionDialog(requestCode, permissions);
        } else {
            ActivityCompat.requestPermissions((Activity)context, permissions, requestCode);
        }
    }

    private void showPermissionDialog(final int requestCode, final String[] permissions) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("权限申请");
        builder.setMessage("App运行需要相关的权限，不开启将无法正常工作");
        builder.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if(null != callback){
                    callback.onDenied();
                }
            }
        });
        builder.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Confirming leads to the same system prompt and code, so the answer still arrives
                // through onRequestPermissionsResult.
                ActivityCompat.requestPermissions((Activity)context, permissions, requestCode);
            }
        });
        // With cancel disabled, only the two buttons close the dialog: one reports denial and the
        // other opens the system prompt.
        builder.setCancelable(false);
        builder.create().show();
    }

    private boolean shouldShowRationale(final String[] permissions) {
        for(String permission : permissions) {
            // Returns true on the first permission that needs a rationale and skips the rest.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean isAnyPermissionMissing(String[] permissions) {
        for(String permission : permissions) {
            // A single permission that is not granted is enough to send the whole array to the
            // request.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty array, as an interrupted request delivers, counts as not granted.
     */
    private boolean allGranted(int[] grantResults) {
        // Stops at the first result that is not granted, so one denial among many makes the whole
        // request denied.
        for(int ret : grantResults) {
            if (ret != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }
}
