/*
 * Generates AFP output on top of BaseGenerator. It builds an AfpDocument and AfpPage for each
 * input document and page, and reads its output files, statistics files, thread counts and queue
 * sizes from AfpGeneratorParm. It owns an AfpResourceHandler, created in init and closed when the
 * component stops or finishes. Construction fails unless the component part and the license checks
 * pass. It also keeps four key-to-id tables, filled by synchronized methods, that give input keys
 * pattern and color ids. These come either from an mfct table or from cycling fixed id lists, and
 * issueReportSummary reports them with warnings where ids are shared.
 */
package com.selverix.d2e.transform.component.afp.generator;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.BaseGenerator;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler;
import com.selverix.d2e.util.ModifiableInt;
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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AfpGenerator extends BaseGenerator implements ICleanUp {
	private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.AfpGenerator");
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.AfpGenerator.init");
	private static final DebugContext m_dcIssueReportSummary = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.AfpGenerator.issueReportSummary");

	private AfpResourceHandler m_resourceHandler;
	private IoUtility m_ioUtility;

	/**
	 * Returns the live counter, not a copy, so every caller increments one shared sequence when
	 * building unique resource names.
	 */
	public ModifiableInt getUniqueNumForCreatingUniqueResourceNames() {
		return m_uniqueNum;
	}

	/**
	 * setID runs first and throws NoStackTraceException when the part or license check fails, so
	 * no generator exists without passing it.
	 */
	public AfpGenerator(ComponentParm a_componentParm) throws Exception {
		super(a_componentParm);
		
		setID(a_componentParm);

		// Set after setID, so the counter only exists on a generator that passed the checks.
		m_uniqueNum = new ModifiableInt(0);
		
		m_dc.entry();
		if (m_dc.isEnabled(9))
			m_dc.log(9, toString());
		m_dc.exit();
	}

	public AfpResourceHandler getResourceHandler() {
		return m_resourceHandler;
	}

	public AfpGeneratorParm getParameters() {
		return (AfpGeneratorParm) super.parmHandler;
	}

	@Override
	public IoUtility getIoUtility() {
		return m_ioUtility;
	}

	/**
	 * Entries recorded through addMappedPatternColors with mfct false; each value is a two-slot
	 * array holding a pattern id and a color id, where null means none.
	 */
	private Hashtable m_mfctTableMapedPatterns = new Hashtable();
	/**
	 * Same layout as the table above, filled when addMappedPatternColors is called with mfct true.
	 */
	private Hashtable m_mfctTableMapedMfctColors = new Hashtable();
	/**
	 * Ids handed out by getMappedPatterColorIds and getMappedPatterId; those lookups read only
	 * these automatic tables, never the mfct-table ones.
	 */
	private Hashtable m_autoMapedPatterns = new Hashtable();
	private Hashtable m_autoMapedMfctColors = new Hashtable();
	/**
	 * Order in which automatic pattern ids are handed out; m_patternIndex walks it.
	 */
	private static int ALL_PATTERN_IDS[] = { 4, 3, 8, 2, 1, 12, 9, 10, 11, 13,
			14, 6, 5, 7 };
	/**
	 * Order in which automatic color ids are handed out; m_patternColorIndex walks it, starting at
	 * -1 so the first increment lands on slot 0.
	 */
	private int ALL_PATTERNCOLOR_IDS[] = { 1, 2, 4, 3, 12, 5, 9, 10, 11, 15,
			16, 6, 14, 13 };
	private int m_patternIndex = 0;
	private int m_patternColorIndex = -1;
	private ModifiableInt m_uniqueNum;

	@Override
	public void init(String component, ParmHandler firstPass,
			ComponentManager driver) throws InitComponentException {

		m_dcInit.entry();

		// super.init runs first because it sets up job, which the next lines read.
		super.init(component, firstPass, driver);

		// Get convenience variables
		m_ioUtility = job.getIOUtility();

		// The resource handler is built only after m_ioUtility is set.
		m_resourceHandler = new AfpResourceHandler(this);

		// init pattern and earlier index to the pattern array
		m_patternIndex = 0;
		// Resetting the cursors restarts the id cycle; the tables keep their entries.
		m_patternColorIndex = -1;
		m_dcInit.exit();
	}

	/**
	 * An id of -1 leaves that slot null. The first mapping stored for a key wins, and later calls
	 * for the same key are ignored.
	 */
	public synchronized void addMappedPatternColors(String key, int patternId,
			int patternColorId, boolean mfct) {

		Integer[] pattern = new Integer[2];
		if (patternId != -1)
			pattern[0] = new Integer(patternId);

		if (patternColorId != -1)
			pattern[1] = new Integer(patternColorId);

		if (mfct) {
			if (!m_mfctTableMapedMfctColors.containsKey(key)) {
				m_mfctTableMapedMfctColors.put(key, pattern);
			}
		} else {
			if (!m_mfctTableMapedPatterns.containsKey(key)) {
				m_mfctTableMapedPatterns.put(key, pattern);
			}
		}
	}

	/**
	 * Returns the stored pair for a key if one exists. Otherwise it advances the color cursor and,
	 * after the last color, moves to the next pattern, wrapping after the last pattern, which
	 * gives 14 x 14 = 196 distinct pairs. Example: the first new key gets pattern 4 with color 1,
	 * the second gets 4 with 2, and the fifteenth gets 3 with 1.
	 */
	public synchronized Integer[] getMappedPatterColorIds(String key,
			boolean mfct) {
		Integer pattern[] = null;
		if (mfct) {
			pattern = (Integer[]) m_autoMapedMfctColors.get(key);
		} else {
			pattern = (Integer[]) m_autoMapedPatterns.get(key);
		}
		if (pattern == null) {
			// With 14 colors this fires once the index reaches 13, the last slot.
			if (m_patternColorIndex > ALL_PATTERNCOLOR_IDS.length - 2) {
				m_patternColorIndex = -1;
				m_patternIndex++;

				if (m_patternIndex > ALL_PATTERN_IDS.length - 1) {
					m_patternIndex = 0;
					m_patternColorIndex++;
				} else {
					m_patternColorIndex++;
				}

			} else {
				m_patternColorIndex++;
			}

			pattern = new Integer[2];
			pattern[0] = new Integer(
					ALL_PATTERN_IDS[m_patternIndex]);
			pattern[1] = new Integer(
					ALL_PATTERNCOLOR_IDS[m_patternColorIndex]);
			if (mfct)
				m_autoMapedMfctColors.put(key, pattern);
			else
				m_autoMapedPatterns.put(key, pattern);
		}

		return pattern;
	}

	/**
	 * Shares m_patternIndex with getMappedPatterColorIds, so interleaved calls move the same
	 * cursor. The index advances before use: from a fresh init the first key gets
	 * ALL_PATTERN_IDS[1], which is 3, and after the last slot it wraps to slot 0.
	 */
	public synchronized Integer getMappedPatterId(String key) {
		Integer pattern[] = null;

		pattern = (Integer[]) m_autoMapedPatterns.get(key);
		if (pattern == null) {
			if (m_patternIndex >= ALL_PATTERN_IDS.length - 1) {
				m_patternIndex = 0;
			} else {
				m_patternIndex++;
			}

			pattern = new Integer[2];
			pattern[0] = new Integer(
					ALL_PATTERN_IDS[m_patternIndex]);

			m_autoMapedPatterns.put(key, pattern);
		}
		return pattern[0];
	}

	/**
	 * Logs the automatic and then the mfct-table mappings for one kind, pattern or mfct color. It
	 * gathers every key and its id pair into two parallel arrays, then groups keys whose pairs are
	 * equal. Example: keys A and B both mapped to pattern 4 and color 1 give the warning "input
	 * :A,B have been mapped to same pattern Id <4> and color id <1>:".
	 */
	private void issuePatterMappingInfo(boolean mfct) {

		String patternPrompt = "pattern";
		Enumeration allKeys = null;
		int totalMapedNumber = 0;
		if (mfct) {
			totalMapedNumber = m_autoMapedMfctColors.size()
					+ m_mfctTableMapedMfctColors.size();
			allKeys = m_autoMapedMfctColors.keys();
			patternPrompt = "color ";
		} else {
			totalMapedNumber = m_autoMapedPatterns.size()
					+ m_mfctTableMapedPatterns.size();
			allKeys = m_autoMapedPatterns.keys();
		}

		// Sized to hold both tables, so the two loops below fill every slot.
		String[] allKeyStrings = new String[totalMapedNumber];
		Integer[][] allValuePatterns = new Integer[totalMapedNumber][];

		Hashtable keyHash = null;
		Integer[] vp = null;
		int allPosition = 0;
		String patternTypePrompt = "patterns";
		int mapedperNum = 0;
		if (mfct) {
			mapedperNum = m_autoMapedMfctColors.size();
			patternTypePrompt = "mfct color";
		} else
			mapedperNum = m_autoMapedPatterns.size();

		// The header is logged only when there is at least one automatic entry.
		if (allKeys.hasMoreElements()) {
			logHandler.logSimpleMessage(
					'I',
					"following <" + mapedperNum + "> input " + patternTypePrompt
							+ " have been mapped automatically:");
		}
		while (allKeys.hasMoreElements()) {
			String key = (String) allKeys.nextElement();

			if (mfct)
				vp = (Integer[]) m_autoMapedMfctColors.get(key);
			else
				vp = (Integer[]) m_autoMapedPatterns.get(key);

			allKeyStrings[allPosition] = key;
			allValuePatterns[allPosition] = vp;
			allPosition++;

			String patId = "None";
			if (vp[0] != null) {
				patId = vp[0].toString();
			}

			String colorId = "None";
			if (vp[1] != null) {
				colorId = vp[1].toString();
			}
			AfpGeneratorMessages.issuePatternMapping(logHandler,
					patternPrompt, key, patId, colorId);
		}

		if (mfct) {
			keyHash = m_mfctTableMapedMfctColors;

		} else
			keyHash = m_mfctTableMapedPatterns;

		Enumeration colorKeys = keyHash.keys();

		patternTypePrompt = null;
		if (colorKeys.hasMoreElements()) {
			patternTypePrompt = "patterns";
			mapedperNum = 0;
			if (mfct) {
				mapedperNum = m_mfctTableMapedMfctColors.size();
				patternTypePrompt = "mfct colors";
			} else
				mapedperNum = m_mfctTableMapedPatterns.size();

			logHandler
					.logSimpleMessage(
							'I',
							"following <"
									+ mapedperNum
									+ "> input "
									+ patternTypePrompt
									+ " have been mapped by mfct goca pattern map table:");
		}

		while (colorKeys.hasMoreElements()) {
			String key = (String) colorKeys.nextElement();

			if (mfct)
				vp = (Integer[]) m_mfctTableMapedMfctColors.get(key);
			else
				vp = (Integer[]) m_mfctTableMapedPatterns.get(key);

			String tempStringId = "None";
			if (vp[0] != null) {
				tempStringId = vp[0].toString();
			}

			String tempColorId = "None";
			if (vp[1] != null) {
				tempColorId = vp[1].toString();
			}

			AfpGeneratorMessages.issuePatternMapping(logHandler,
					patternPrompt, key, tempStringId, tempColorId);

			allKeyStrings[allPosition] = key;
			allValuePatterns[allPosition] = vp;
			allPosition++;
		}

		Vector theSame = new Vector();
		// Each later key found equal is nulled, so every key is reported in at most one group and
		// the outer loop skips it.
		for (int allIndex = 0; allIndex < allKeyStrings.length; allIndex++) {

			if (allKeyStrings[allIndex] != null) {
				theSame.clear();
				theSame.add(allKeyStrings[allIndex]);
				for (int subAllIndex = allIndex + 1; subAllIndex < allKeyStrings.length; subAllIndex++) {
					if (allKeyStrings[subAllIndex] != null) {
						if (isSame(allValuePatterns[allIndex],
								allValuePatterns[subAllIndex])) {
							theSame.add(allKeyStrings[subAllIndex]);
							allKeyStrings[subAllIndex] = null;
						}
					}
				}

				// entries may hold no pattern or no color id
				Integer patternId = (allValuePatterns[allIndex])[0];
				Integer patternColorId = (allValuePatterns[allIndex])[1];

				// A single key with a unique pair produces no warning.
				if (theSame.size() > 1) {
					StringBuffer sBuffer = new StringBuffer("input :");
					for (int b = 0; b < theSame.size() - 1; b++) {
						sBuffer.append(theSame.get(b) + ",");
					}
					sBuffer.append(theSame.get(theSame.size() - 1));
					sBuffer.append(" have been mapped to same pattern Id <"
							+ patternId + "> and color id <" + patternColorId
							+ ">:");
					logHandler.logSimpleMessage('W', sBuffer.toString());
				}
			}
		}

	}

	@Override
	public void issueReportSummary() {

		// The summary reports in this order: base summary, pattern mappings, color mappings, then
		// form usage.
		m_dcIssueReportSummary.entry();

		super.issueReportSummary();

		issuePatterMappingInfo(false);

		issuePatterMappingInfo(true);

		m_resourceHandler.reportFormUsage();

		m_dcIssueReportSummary.exit();

	}

	/**
	 * Compares the arrays element by element, treating two nulls as equal; arrays of different
	 * length are never the same.
	 */
	private boolean isSame(Integer[] p1, Integer[] p2) {
		boolean isSame = true;
		if (p1.length == p2.length) {
			for (int inner = 0; inner < p1.length; inner++) {
				if (p1[inner] == null ? p2[inner] != null : !p1[inner].equals(p2[inner])) {
					isSame = false;
					break;
				}
			}
		} else
			isSame = false;
		return isSame;
	}

	@Override
	public String toString() {
		StringBuffer l_sb = new StringBuffer();
		return l_sb.toString();
	}

	@Override
	protected GeneratorDocument constructDocument(XifDocument doc, int docNum,
			ObjectQueue formsQueue) {
		return new AfpDocument(this, doc, docNum, formsQueue);
	}

	@Override
	protected GeneratorPage constructPage(XifPage page,
			GeneratorDocument genDoc, int pgNum, int docNum) {
		return new AfpPage(this, page, (AfpDocument) genDoc, pgNum, docNum,
				job.getMfctSession());
	}

	@Override
	protected FileDefList getFdOutput() {
		return getParameters().getFdOutput();
	}

	@Override
	protected FileDefList getFdStats() {
		return getParameters().getTuning().getFdStats();
	}

	@Override
	protected boolean getNoTranslate() {
		return getParameters().getNoTranslate();
	}

	/**
	 * A negative configured count becomes 1; zero is passed through unchanged.
	 */
	@Override
	protected int getNumTranslators() {
		int result = getParameters().getTuning().getTranslatorCount();
		return (result < 0) ? 1 : result;
	}

	/**
	 * Same rule as the translator count: negative becomes 1, other values are passed through.
	 */
	@Override
	protected int getNumWriters() {
		int result = getParameters().getTuning().getIOThreadCount();
		return (result < 0) ? 1 : result;
	}

	@Override
	protected int getInputQueueSize() {
		return getParameters().getTuning().getInputQueueSize();
	}

	@Override
	protected int getOutputQueueSize() {
		return getParameters().getTuning().getOutputQueueSize();
	}

	/**
	 * The resource handler is closed after the base class stops the component.
	 */
	@Override
	public void stopComponent() {
		super.stopComponent();
		m_resourceHandler.close();
	}

	@Override
	public void generatorIsDone() {
		super.generatorIsDone();
		m_resourceHandler.close();
	}

	// ------------------------------------------------------------------------
	// Component ID
	// ------------------------------------------------------------------------
	private static final String COMP = "VAFPG";

	/**
	 * Rejects any part other than COMP. It then recomputes an SHA digest over the loaded license
	 * entries and compares it with the stored value using MessageDigest.isEqual. Finally it asks
	 * the license authenticator whether COMP is licensed, and any failure throws
	 * NoStackTraceException.
	 */
	private final void setID(ComponentParm parm) {
		String arg = parm.getPart();
		if (!COMP.equals(arg))
			throw new NoStackTraceException();
		
		try {
			Object[] cfg = LicenseLoader.loadEntries();
			MessageDigest md = MessageDigest.getInstance("SHA");
			LicenseLoader.updateDigest(md, ComplianceConstants.DIGEST_PREFIX, -1);
			Object[] xdc = (Object[]) cfg[10];
			md.update((byte[]) xdc[1]);
			LicenseLoader.updateDigest(md, cfg, 10);
			byte[] digest = md.digest();
			if (!MessageDigest.isEqual(digest, (byte[]) xdc[2])) {
				throw new NoStackTraceException();
			}
			
			if (!D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP)) {
				throw new NoStackTraceException();
			}			
		}
		catch (NoSuchAlgorithmException e) {
			throw new NoStackTraceException(e.toString());
		}
	}
	/**
	 * Remembers the most recent page DPI read from page metadata, across calls, so pages without
	 * that metadata reuse it.
	 */
	private int m_lastKnownOriginalPageDpi = 0;
	
	/**
	 * When original DPI use is on, a page's own DPI metadata is stored and used. A later page with
	 * none reuses the stored value, and the configured value is used only while no positive value
	 * has been seen. Example: pages with 300, none, and 240 give 300, 300, 240. A metadata value
	 * of 0 overwrites the stored value, so the configured DPI is used again.
	 */
	int determinePageDpi(XifPage a_page)
	{
		int l_pageDpi = 0;

		AfpGeneratorParm l_parm = getParameters();
	
		if (l_parm.getUseOriginalPageDpi() == true)  
		{
			Integer l_findMetaValue = (Integer)a_page.findMetaElementValue(XifMetaDictionary.AFP_PAGE_DPI);
			if (l_findMetaValue != null)
			{ // original page-dpi is known for this page, store that value as known
				// original page-dpi value; use it now and in following pages if there is no page-dpi information
				m_lastKnownOriginalPageDpi = l_findMetaValue.intValue();
			}
			
			if (m_lastKnownOriginalPageDpi > 0)
			{ // Original page DPI is known.
				l_pageDpi = m_lastKnownOriginalPageDpi;
			}
			else
			{ // Original page DPI is not known => use configured DPI value.
				l_pageDpi = l_parm.getPageDpiValue();
			}
		}
		else
		{ // Use the configured page DPI value irrespective of page-dpi support in the document. 
			l_pageDpi = l_parm.getPageDpiValue();
		}
		return l_pageDpi;
		
	}

	@Override
	public void cleanUp()
	{
		// After this the resource handler is null, so stopComponent and generatorIsDone can no
		// longer close it.
		m_resourceHandler = null;
		m_ioUtility = null;
		m_uniqueNum = null;
		super.cleanUp();
	}
}
