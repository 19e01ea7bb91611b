/*
 * Decides from a path whether that input should be accepted.
 */
package com.nortetec.editor.luban;

public interface PathPredicate {
    boolean accept(String path);
}
