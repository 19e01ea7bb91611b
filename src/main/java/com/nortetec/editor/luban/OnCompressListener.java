package com.nortetec.editor.luban;

/**
 * The listener Luban.Builder takes: onStart, then onSuccess or onError, all on the main thread.
 */
public interface OnCompressListener extends CompressListener {
}
