package com.nortetec.editor.luban;

import java.io.File;

/**
 * Compression callbacks: onStart first, then onSuccess with the file or onError.
 */
public interface CompressListener {

  /** Fired when the compression is started, override to handle in your own code. */
  void onStart();

  /**
   * Fired when a compression returns successfully, override to handle in your own code.
   */
  void onSuccess(File file);

  /**
   * Fired when a compression fails to complete, override to handle in your own code.
   */
  void onError(Throwable e);

}
