/*
 * Builds TIFF output by plugging TIFF-specific document, page-writer and translation-context
 * classes into the BaseGenerator pipeline, and feeding it output files, stats files and thread and
 * queue sizes from the TiffGeneratorParm tuning settings. The constructor runs a part and license
 * check right after the superclass is built, so an unlicensed or mismatched component fails before
 * use. Page writers can record their colour depth in a shared ColorDepthStats object, which the
 * summary report logs before the base summary.
 */
package com.selverix.d2e.transform.component.tif.generator;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.BaseGenerator;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/*
	The TiffGenerator class is responsible for creating TIFF file(s).
*/
public class TiffGenerator extends BaseGenerator 
							implements ICleanUp {

	private static final DebugContext m_dc 
		= Debug.getDC("com.selverix.d2e.transform.component.tif.generator.TiffGenerator");
	private static final DebugContext m_dcInit 
		= Debug.getDC("com.selverix.d2e.transform.component.tif.generator.TiffGenerator.init");
	private static final String COMP = "VTIFG";
	/**
	 * Created lazily by getColorDepthStats; it stays null when no page asked for it, and then no
	 * colour-depth report is issued.
	 */
	private ColorDepthStats m_colorDepthStats;

	
	/**
	 * Creates an instance of the TIFF generator component.
	 *	<P>
	 * @param p_parm The component parm for this generator.
	 * @exception Exception Thrown in case of problem.
	 */
	public TiffGenerator(ComponentParm p_parm) throws Exception {
		super(p_parm);
		// Throws NoStackTraceException when the part is not VTIFG, the digest does not match or
		// the component is unlicensed, so no instance is returned in those cases.
		setID(p_parm);
		m_dc.entry();
		m_dc.exit();
	}

	public TiffGeneratorParm getParameters() {
		// The cast assumes the handler passed to init is a TiffGeneratorParm.
		return (TiffGeneratorParm) parmHandler;
	}

	/**
	 * Initializes the TIFF generator process.
	 * 
	 * @param p_name
	 *          The name of the component as specified in the XDC definition.
	 * 
	 * @param p_parmHandler
	 *          The parameter handler for this component.
	 * 
	 * @param p_componentManager
	 *          The component manager for this component.
	 * 
	 * @exception InitComponentException
	 *              Thrown in case of problem.
	 */
	public void init(String p_name, ParmHandler p_parmHandler, ComponentManager p_componentManager) throws InitComponentException {
		m_dcInit.entry();
		super.init(p_name, p_parmHandler, p_componentManager);
		m_dcInit.exit();
	}

	protected GeneratorDocument constructDocument(XifDocument p_xifDocument, int p_numPages, ObjectQueue p_parent) {
		return new TiffDocument(this, p_xifDocument, p_numPages, p_parent);
	}

	protected GeneratorPage constructPage(XifPage p_page, GeneratorDocument p_document, int p_pageNumber, int p_sliceIndex) {
		// The cast holds for documents made by constructDocument, which always returns a
		// TiffDocument.
		return new TiffPageWriter(this, p_page, (TiffDocument) p_document, p_pageNumber, p_sliceIndex);
	}

	protected TranslationContext constructTranslator() {
		return new TiffPageContext(job, (TiffGeneratorParm) parmHandler);
	}

	protected FileDefList getFdOutput() {
		return getParameters().getFdOutput();
	}

	protected FileDefList getFdStats() {
		return getParameters().getTuning().getFdStats();
	}

	protected boolean getNoTranslate() {
		return getParameters().getNoTranslate();
	}

	protected int getNumTranslators() {
		int count = getParameters().getTuning().getTranslatorCount();
		// Negative counts become 1, for example -1 gives 1. Zero or positive values pass through
		// unchanged.
		return count < 0 ? 1 : count;
	}

	protected int getNumWriters() {
		int count = getParameters().getTuning().getIOThreadCount();
		return count < 0 ? 1 : count;
	}

	protected int getInputQueueSize() {
		return getParameters().getTuning().getInputQueueSize();
	}

	protected int getOutputQueueSize() {
		return getParameters().getTuning().getOutputQueueSize();
	}

	private final void setID(ComponentParm p_parm) {
		// Part mismatch fails before any digest work is done.
		if (!COMP.equals(p_parm.getPart()))
			throw new NoStackTraceException();
		try {
			Object[] records = LicenseLoader.getComplianceRecords();
			// SHA digest over the compliance data, this record's second element and the record
			// list with index 10 passed in. The result must equal the record's third element, and
			// MessageDigest.isEqual does that comparison.
			MessageDigest alg = MessageDigest.getInstance("SHA");
			LicenseLoader.updateDigest(alg, ComplianceConstants.COMPLIANCE_DATA, -1);
			Object complianceRecord = records[10]; 
			byte[] resID = (byte[])((Object[])complianceRecord)[1];
			alg.update(resID);
			LicenseLoader.updateDigest(alg, records, 10);
			byte[] resIDHash = (byte[])((Object[])complianceRecord)[2];
			byte[] digest = alg.digest();
			if (!MessageDigest.isEqual(digest, resIDHash))
				throw new NoStackTraceException();
			// end resource tamper check
			if (D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP))
				return;
		} catch (NoSuchAlgorithmException e) {
			// A missing SHA provider is rethrown with the original message only.
			throw new NoStackTraceException(e.toString());
		}
		throw new NoStackTraceException();
	}

	/**
	 * General cleanup when generator is complete.
	 */
	public void cleanUp() {
		super.cleanUp();
	}
	
	public void issueReportSummary() {
		// Skipped entirely if no page ever requested the stats object.
		if (m_colorDepthStats  !=  null)
			TiffGeneratorMessages.issueAutoColorDepthReport(
		logHandler,
		m_colorDepthStats.countOne,
		m_colorDepthStats.minOne,
		m_colorDepthStats.maxOne,
		m_colorDepthStats.countTwo,
		m_colorDepthStats.minTwo,
		m_colorDepthStats.maxTwo,
		m_colorDepthStats.countThree,
		m_colorDepthStats.minThree,
		m_colorDepthStats.maxThree
			);
		super.issueReportSummary();
	}
	
	public ColorDepthStats getColorDepthStats() {
		// Repeated calls return the same instance, so all callers accumulate into one set of
		// counters.
		if (m_colorDepthStats  ==  null)
			m_colorDepthStats = new ColorDepthStats();
		return m_colorDepthStats;
	}
	
	/**
	 * Per-depth count and lowest and highest slice index for depths 1, 2 and 3. Fields start at
	 * zero.
	 */
	public static class ColorDepthStats {
		int minOne;
		int maxOne;
		int minTwo;
		int maxTwo;
		int minThree;
		int maxThree;
		int countOne;
		int countTwo;
		int countThree;
		
		final void accumulate(TiffPageWriter p_page) {
			int colorDepth = p_page.getColorDepth();
			int page = p_page.getSliceIndex();
			switch (colorDepth) {
			case 1:
			    // A zero minimum means nothing has been recorded yet, so the first slice sets both
			    // min and max. For example, slices 3, 7 and 5 at depth 1 give min 3, max 7 and
			    // count 3.
			    if (this.minOne  ==  0) {
					this.minOne = page;
					this.maxOne = page;
			    } else {
			    	this.minOne = Math.min(this.minOne, page);
			    	this.maxOne = Math.max(this.maxOne, page);
			    }
				this.countOne += 1;
				break;
			case 2:
			    if (this.minTwo  ==  0) {
			    	this.minTwo = page;
			    	this.maxTwo = page;
			    } else {
			    	this.minTwo = Math.min(this.minTwo, page);
			    	this.maxTwo = Math.max(this.maxTwo, page);
			    }
				this.countTwo += 1;
				break;
			case 3:
			    if (this.minThree  ==  0) {
			    	this.minThree = page;
			    	this.maxThree = page;
			    } else {
			    	this.minThree = Math.min(this.minThree, page);
			    	this.maxThree = Math.max(this.maxThree, page);
			    }
				this.countThree += 1;
				break;
			// Any other colour depth is not counted.
			default:
				break;
			}
		}
	}	
}
