/*
 * Declares a single no-argument action that callers run through execute.
 */
package com.privalio.android.common;

public interface PayAction {
    void execute();
}
