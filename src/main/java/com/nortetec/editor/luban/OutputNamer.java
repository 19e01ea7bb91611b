/*
 * Maps an input path to the name used for its output.
 */
package com.nortetec.editor.luban;

public interface OutputNamer {
    String outputName(final String path);
}
