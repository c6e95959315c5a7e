/*
 * Feeds a job with XIF binders produced by an IXifPageProvider that the job carries as its user
 * context. The constructor checks licensing, captures the job's XIF factory and parameters, and
 * then hands the parser to the provider's init. startParser, repeated getNextPage calls and
 * stopParser delegate to the provider's start, nextBinder and stop, and the component is marked
 * finished once the provider is exhausted. createTextForXifPage resolves an OpenType font through
 * a per-parser cache and the job's resource loader, then places the text on a page. cleanUp drops
 * every reference, so the methods that use those fields fail after it.
 */
package com.selverix.d2e.transform.component.callback.parser;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.api.parser.ICallbackParser;
import com.selverix.d2e.api.parser.IXifPageProvider;
import com.selverix.d2e.fonts.environment.session.FontEnvironmentSession;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResourceLoader;
import com.selverix.d2e.fonts.opentype.OpenTypeMfctXifFont;
import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.ParserAdapter;
import com.selverix.d2e.transform.common.mfct.DefaultMfctXifFont;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontTable;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.component.callback.parser.parm.CallbackParserParm;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;

/**
 * Parser that obtains its XIF binders from the IXifPageProvider supplied as the
 * job's user context.
 */
public class CallbackParser extends ParserAdapter implements ICallbackParser, ICleanUp {

	private Xif m_xifFactory;
	private CallbackParserParm m_parms;

	private IXifPageProvider m_impl;

	/**
	 * Cache of resolved OpenTypeXifFont instances keyed by font name, point size and zoom factor.
	 * Hashtable synchronizes single calls, and the extra lock in resolveOpenTypeXifFont makes
	 * check-then-put atomic.
	 */
	private Hashtable m_fontHash = new Hashtable();

	/**
	 * Part name the component parameters must carry and the name passed to the license
	 * authenticator.
	 */
	private static final String COMP = "VCLBP";

	/**
	 * Constructor used by the job
	 */
	public CallbackParser(IXdcComponent parent, String parserName, Job job, CallbackParserParm parms,
			ComponentParm compParms) throws Exception {
		super(parent, parserName, job, parms, compParms);
		// The license check runs before any field is set, so an unlicensed component fails
		// construction without touching the user context.
		setID(compParms);

		// Set our XIF factory
		m_xifFactory = job.getJobRecord().getXifFactory();

		m_parms = parms;

		// The user context must implement IXifPageProvider. Any other type fails here with
		// ClassCastException, and a missing one fails with the RuntimeException below.
		m_impl = (IXifPageProvider) job.getJobRecord().getUserContext();
		if (m_impl == null)
			throw new RuntimeException("CallbackParser requires IXifPageProvider as UserContext");

		// Called last so the provider can already reach the parameters and XIF factory through
		// this parser.
		m_impl.init(this);

	}

	@Override
	public void startParser() {
		try {
			m_impl.start(this);
		} catch (Exception e) {
			// Sets the inherited error flag before rethrowing, so a provider that could not start
			// is recorded as a parser error.
			m_parserHasErrored = true;
			throw new RuntimeException("Exception in start()", e);
		}
	}

	@Override
	public void stopParser() {
		// The finally marks the parser finished even when the provider's stop throws. The
		// provider's stop may already have run from getNextPage.
		try {
			m_impl.stop(this);
		} catch (Exception e) {
			throw new RuntimeException("Exception in stop()", e);
		} finally {
			((ParserXdcAdapter) m_thisComponent).setParserHasFinished(true);
		}
	}

	public CallbackParserParm getParms() {
		return m_parms;
	}

	/**
	 * Return the next XIF binder from the provider. Stops the provider once no
	 * binder or an end-of-file page is returned.
	 */
	public XifBinder getNextPage() {
		Object retVal = null;
		try {
			retVal = m_impl.nextBinder(this);
			// A null result and a page flagged end-of-file both end the run: the provider is
			// stopped and the component marked finished. The end-of-file page itself is still
			// returned to the caller.
			if (retVal == null || ((retVal instanceof XifPage) && ((XifPage) retVal).isEndOfFile())) {
				m_impl.stop(this);
				((ParserXdcAdapter) m_thisComponent).setParserHasFinished(true);
			}
			// A non-null result that is not a XifBinder fails this cast and surfaces as the
			// RuntimeException below.
			return (XifBinder) retVal;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Exception in nextBinder()", e);
		}
	}

	/**
	 * This parser needs no extra threads.
	 */
	public int getThreadsNeeded() {
		return 0;
	}

	public void cleanupParser() {

	}

	public void issueReportSummary() {

	}

	/**
	 * Exposes the message handler.
	 */
	public LogMessageHandler getLoger() {
		return super.getMessageHandler();
	}

	/**
	 * Returns the XIF factory of the job.
	 */
	public Xif getXifFactory() {
		return m_xifFactory;
	}

	public MfctXifFont buildFont(String fontName, int fontID) {
		// Looks up the output font table by name in the job's MFCT session and wraps it in a
		// mapping; fontID is passed through unchanged.
		MfctSession mfctSession = m_job.getMfctSession();
		OutputFontTable fontTable = mfctSession.getMfct().getOutputFontTableByName(mfctSession, fontName);
		FontMapping fontMap = new FontMapping(fontTable);

		return new DefaultMfctXifFont(fontMap, fontID, mfctSession.getMfct(), mfctSession);

	}

	/**
	 * Checks that this component is licensed.
	 */

	private final void setID(ComponentParm cp) {
		// Accepts the component only if its part is COMP, the license data's SHA digest matches
		// the value stored with it, and the process authenticator licenses COMP. Any failure
		// throws NoStackTraceException.
		if (!(COMP.equals(cp.getPart()))) {
			throw new NoStackTraceException();
		}
		try {
			Object licenseData[] = LicenseLoader.loadLicenseData();
			MessageDigest digest = MessageDigest.getInstance("SHA");
			LicenseLoader.updateDigest(digest, ComplianceConstants.DIGEST_SEED, -1);
			Object licenseEntry[] = (Object[]) licenseData[10];
			digest.update((byte[]) licenseEntry[1]);
			LicenseLoader.updateDigest(digest, licenseData, 10);
			if (!MessageDigest.isEqual(digest.digest(), (byte[]) licenseEntry[2])) {
				throw new NoStackTraceException();
			}

			if (!D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP)) {
				throw new NoStackTraceException();
			}
		} catch (NoSuchAlgorithmException nsa) {
			// An unavailable SHA algorithm is reported the same way, keeping only its message.
			throw new NoStackTraceException(nsa.toString());
		}
	}

	public XifTextElement[] createTextForXifPage(XifPage xifPage, String fontName, String inputText, float fontPointSize,
			Point2D inputStartingPoint, MfctColor mfctColor, XifTextPrintDirection printDirection) throws Exception {

		Job job = getJob();

		XifTextElement[] resultElements = null;

		Object font = null;

		try {
			// Fixed at 1.0, so every font resolved here lands in cache entries ending in ":1.0".
			float zoomFactor = 1.0f;
			OpenTypeXifFont xifFont = resolveOpenTypeXifFont(job, fontName, fontPointSize, zoomFactor);
			// The text is also passed as UTF-16BE bytes, two bytes per BMP character, so "Ab"
			// becomes four bytes.
			byte[] inputMfctTextByteArray = inputText.getBytes("UTF-16BE");

			// Points to 1/72000 inch units
			int startingX = (int) (72000 * inputStartingPoint.getX());
			int startingY = (int) (72000 * inputStartingPoint.getY());
			ModifiableInt outputWidthInMfu = new ModifiableInt(0);
			int[] outputDxArrayResults = null;
			int outputDxArrayResultsSize = 0;
			Rectangle outputUrecExtents = new Rectangle();

			XifTextElement[] xifTextElements = xifFont.createXifTextElements(inputText, inputMfctTextByteArray, startingX,
					startingY, printDirection, outputWidthInMfu, (OpenTypeMfctXifFont) xifFont.getMfctFont(), mfctColor,
					outputDxArrayResultsSize, outputDxArrayResults, outputUrecExtents);
			// The same array is both added to the page and returned to the caller.
			xifPage.addArrayOfElements(xifTextElements);
			resultElements = xifTextElements;
		} catch (Exception ex) {
			// Any failure, including font loading, is rewrapped with the font name. A failure
			// before addArrayOfElements leaves the page unchanged.
			throw new Exception("Error creating text using font <" + fontName + ">", ex);
		}

		return resultElements;
	}

	public OpenTypeXifFont resolveOpenTypeXifFont(Job jobObject, String fontName, float fontPointSize,
			float zoomFactor) throws Exception {
		Object xifFontInstance = null;
		// For font "Body" at 12 points and zoom 1 the key is
		// "OpenTypeXifTextBuilder-font-Body:12.0:1.0". Floats print with a decimal part, so 12 and
		// 12.0 share one entry.
		String hashKey = "OpenTypeXifTextBuilder-font-" + fontName + ":" + fontPointSize + ":"
				+ zoomFactor;
		xifFontInstance = m_fontHash.get(hashKey);
		if (xifFontInstance == null) {
			synchronized (m_fontHash) {
				// The second lookup inside the lock stops two threads that both missed from
				// building and storing the same font twice.
				xifFontInstance = m_fontHash.get(hashKey);
				if (xifFontInstance == null) {
					// Fonts are cached keyed on font name:size:factor
					try {

						OpenTypeXifFont openTypeXifFont = resolveFontResource(jobObject,
								fontName).getXifFontInstance(fontPointSize, zoomFactor, 0, null,
										null);

						// The MFCT counterpart is attached with its mapping color cleared;
						// createTextForXifPage supplies the color per call through mfctColor.
						OpenTypeMfctXifFont mfctFont = OpenTypeMfctXifFont.resolveMfctFont(openTypeXifFont,
								m_job.getMfctSession(), true);
						mfctFont.getFontMapping().setMfctColor(null);
						openTypeXifFont.setMfctFont(mfctFont);
						xifFontInstance = openTypeXifFont;
					} catch (Exception ex) {
						// The put below runs only after a successful load, so a failed font is not
						// cached and is tried again on the next call.
						throw new Exception("Could not load XifFont for font <" + fontName + ">", ex);
					}
					// PUT the OpenTypeXifFont in the hash for future reuse on job
					m_fontHash.put(hashKey, xifFontInstance);
				}
			}

		}
		return (OpenTypeXifFont) xifFontInstance;
	}

	public OpenTypeFontResource resolveFontResource(Job jobObject, String fontName) throws Exception {
		boolean resolveThroughJob = true;
		Object fontResource = null;
		IoUtility ioUtility = jobObject.getIOUtility();
		FontEnvironmentSession fontEnvironmentSession = jobObject.getFontEnvironmentSession();
		OpenTypeFontResourceLoader loader = new OpenTypeFontResourceLoader(ioUtility);
		OpenTypeFontResourceLoader.LoadContext loadContext = new OpenTypeFontResourceLoader.LoadContext();
		loadContext.setFontName(fontName);
		loadContext.setSession(fontEnvironmentSession);
		if (resolveThroughJob) {
			// The job loads the resource under a key made from the font name alone, without size
			// or zoom.
			ResourceRecord record = jobObject.loadResourceRecord("OpenTypeXifTextBuilder-font-" + fontName,
					loader, loadContext);
			// A loader failure recorded on the resource record is rethrown with its cause
			// attached.
			if (record.hadErrorLoading()) {
				throw new Exception("Error loading OpenType font <" + fontName + ">",
						record.getLoaderException());
			}
			fontResource = record.getResource();

			if (fontResource != null)
				((OpenTypeFontResource) fontResource).setComplete(true);
			else
				((OpenTypeFontResource) fontResource).setComplete(false);

		} else {
			try {
				fontResource = loader.load(loadContext);
				if (fontResource != null)
					((OpenTypeFontResource) fontResource).setComplete(true);
				else
					((OpenTypeFontResource) fontResource).setComplete(false);
			} catch (ResourceLoaderException ex) {
				throw new Exception("Error loading OpenType font <" + fontName + ">", ex);
			}
		}

		return (OpenTypeFontResource) fontResource;
	}

	/**
	 * Cleanup the parsers resource.
	 */
	public void cleanUp() {
		// Once these are null, getNextPage, stopParser and font resolution throw
		// NullPointerException.
		m_xifFactory = null;
		m_parms = null;
		m_impl = null;
		m_fontHash = null;

		super.cleanUp();
	}
}
