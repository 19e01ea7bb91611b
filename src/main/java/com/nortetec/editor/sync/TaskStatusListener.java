/*
 * Receives the status code an UploadTask reports when a run stops.
 */
package com.nortetec.editor.sync;

public interface TaskStatusListener {
    void onStatusChanged(int status);
}
