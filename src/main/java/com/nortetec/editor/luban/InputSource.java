/*
 * Supplies input as a stream that may throw IOException, along with its path.
 */
package com.nortetec.editor.luban;

import java.io.IOException;
import java.io.InputStream;

public interface InputSource {
    InputStream open() throws IOException;

    String getPath();
}
