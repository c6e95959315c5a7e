package com.selverix.d2e.transform.component.nulloutput.generator;

import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Page of the null output generator; it is not translated.
 */
public class NullOutputPage extends  GeneratorPage {

	private static final DebugContext dcPage =
			Debug.getDC("com.selverix.d2e.transform.component" +
					".nulloutput.generator.b");
	private static final DebugContext dcTranslate =
			Debug.getDC("com.selverix.d2e.transform.component." +
					"nulloutput.generator.NullOutputPage.translate");

	/**
	 * Constructor
	 * @param component
	 * @param xifPage
	 * @param nouptDoc
	 * @param pagePosition
	 * @param indexIn
	 */
	public NullOutputPage( NullOutputGenerator component, XifPage xifPage,
			NullOutputDocument nouptDoc,
			int pagePosition,
			int indexIn) {
		super( component,
				xifPage,
				nouptDoc,
				pagePosition,
				indexIn);
		dcPage.entry();
		if (dcPage.isEnabled(9))
			dcPage.log( 9, toString() );
		dcPage.exit();

	}

	/**
	 * Get content of this page
	 *
	 * @return a short text naming the page number
	 */
	public byte[] getPageContent() {
		// This builds a short label such as "NullOutputGenerator page 3" for document page 3. It
		// uses the platform default charset.
		String content = new String("NullOutputGenerator page " + this.page.getDocumentPageNumber());
		return content.getBytes();
	}

	/**
	 * Converts the <code>NullOutputPage</code> to a <code>String</code>.
	  *
	 * @return an empty description of this <code>NullOutputPage</code>.
	 */
	 @Override
	 public String toString() {
		StringBuffer sb = new StringBuffer();

		//		create and return the string
		return sb.toString();
	}

	/**
	 * Translates this page; nothing is done.
	 *
	 * @param translator the translator to use
	 * @exception Exception if an error occurs
	 */
	 @Override
	 public void process(TranslationContext translator)
			throws Exception	 {
		dcTranslate.entry();
		// Translation does nothing, so the translator passed in is never used.
		dcTranslate.exit();
	}
}
