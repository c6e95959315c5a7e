package com.selverix.d2e.transform.component.nulloutput.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.transform.common.DocumentWriter;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.index.XifDocumentIndex;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

import java.io.IOException;

/**
 * Document of the null output generator; it writes no output.
  */
public class NullOutputDocument extends GeneratorDocument {

	private static final DebugContext dcDocument =
			Debug.getDC("com.selverix.d2e.transform.component" +
					".nulloutput.generator.a");
	private static final DebugContext dcClose=
			Debug.getDC("com.selverix.d2e.transform.component." +
					"nulloutput.generator.NullOutputDocument.close");
	private static final DebugContext dcOpen=
			Debug.getDC("com.selverix.d2e.transform.component." +
					"nulloutput.generator.NullOutputDocument.open");

	public NullOutputDocument(
			NullOutputGenerator component,
			XifDocument document,
			int docPosition,
			ObjectQueue queue)	 {
		super(component,document,docPosition,queue);
		dcDocument.entry();
		if (dcDocument.isEnabled(9))
			dcDocument.log( 9, toString() );
		dcDocument.exit();
	}

	/**
	 * Converts the <code>NullOutputDocument</code> to a <code>String</code>.
	 *
	 * @return an empty description of this <code>NullOutputDocument</code>.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		//		create and return the string
		return sb.toString();
	}

	/**
	 * Renders nothing.
	 *
	 * @param wrDocument the writer of the document
	 * @param docPage the page
	 * @exception IOException if an IO error occurs
	 */
	@Override
	protected void renderPage( DocumentWriter wrDocument, GeneratorPage docPage )
			throws IOException	 {
		// Pages are never rendered, so the document writer is never written to.
		return;
	}

	/**
	 * dummy routine
	 *
	 */
	@Override
	protected void flushPending() throws IOException {

	}

	@Override
	protected void writePage( GeneratorPage page )
			throws IOException	 {
		// Writing a page is a no-op; openOutput calls it only to keep the same call order as real
		// generators.
		return;
	}

	/**
	  * Finishes this document and processes its XIF document indexes.
	 */
	@Override
	public void finish()
			throws IOException	 {

		dcClose.entry();
		// This does nothing here, but it keeps the same finish order as other generators: flush
		// first, then indexes.
		flushPending();

		try {

			XifDocumentIndex[] dis = null;
			// A document without a XIF source, or without indexes, finishes with no index work.
			if (document  != null)
				dis = document.getDocumentIndexes();
			if (dis != null) {
				for (int i = 0; i < dis.length; i++) {
					XifDocumentIndex di = dis[i];
					if (di != null)
						di.processIndex( 0l );
				}
			}
		}
		catch (SelverixException ee) {

			// The SelverixException is rewrapped so the method keeps its IOException contract; only
			// the root cause message is kept, not its stack.
			throw new IOException( ee.getRootCause().getLocalizedMessage() );
		}
		// If an exception is thrown, this exit trace is skipped.
		dcClose.exit();
	}

	/**
	 * Sets the output offsets and placeholder output names in the XIF
	 * document indexes.
	  *
	 * @exception SelverixIOException if an IO error occurs
	 */
	@Override
	public void openOutput( GeneratorPage page)
			throws SelverixIOException {
		dcOpen.entry();

		try {

			if (document != null) {
				// Unlike finish, this loop has no null check on the index array itself, so a
				// document that returns null indexes throws NullPointerException here.
				XifDocumentIndex[] dis = document.getDocumentIndexes();
				for (int ii = 0; ii < dis.length; ii++) {


					XifDocumentIndex di = dis[ii];

					if (di == null) {
					 continue;
					}

					if (di.getIndexOriginalDocumentOffsets() == false) {
						// Indexes that use output offsets get the generator's byte count, which
						// stays at whatever the statistics already hold because nothing is written
						// here.
						di.setOutputOffset( this.component.getGeneratorStatus().getBytesWritten() );
					}

					if ((di.getIndexOriginalDocumentOffsets() == false) &&
						 (di.getIndexOriginalDocumentsUsingPagenumbers() == false)) {
						// Placeholder names are set only when neither original offsets nor
						// original page numbers are used, so such indexes still carry a name.
						di.setGenOutputFileName("noOutputFilename");
						di.setGenOutputBaseName("noOutputBasename");
					}
				}
				}

			// This marks the statistics with the file spec "none", since there is no output file.
			this.component.getGeneratorStatus().setFileSpec("none");

			writePage( page );
		}
		catch (java.io.IOException ee) {
			throw new SelverixIOException(ee);
		}
		dcOpen.exit();
	}
}
