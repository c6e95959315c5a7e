/*
 * Defines one method that writes content to a stream and may throw IOException.
 */
package com.selverix.d2e.transform.component.afp.generator;

import java.io.IOException;
import java.io.OutputStream;

public interface AfpContentWriter {
   void writeTo(OutputStream out) throws IOException;
}
