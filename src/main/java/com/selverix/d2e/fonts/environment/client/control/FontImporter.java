/*
 * Defines the contract for font importers: importFile imports a file as a given format,
 * detectFileType infers a format from the file, and FAILED is one shared exception instance.
 */
package com.selverix.d2e.fonts.environment.client.control;

import com.selverix.d2e.fonts.environment.types.FontFormat;

import java.io.File;

public interface FontImporter {

	public final static FontImportException FAILED = new FontImportException();

	public abstract boolean importFile(File font, FontFormat format)
			throws FontImportException;

	public abstract FontFormat detectFileType(File toImport);

}
