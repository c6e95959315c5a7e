/*
 * Defines the exception type that FontImporter.importFile declares for import failures.
 */
package com.selverix.d2e.fonts.environment.client.control;

import com.selverix.d2e.exceptions.SelverixException;

public class FontImportException extends SelverixException {

}
