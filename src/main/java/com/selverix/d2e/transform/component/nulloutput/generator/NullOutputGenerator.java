package com.selverix.d2e.transform.component.nulloutput.generator;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.BaseGenerator;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.nulloutput.generator.parm.NullOutputGeneratorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.framework.util.ICleanUp;

/**
 * This class implements a generator that writes nothing to the output
 *	file at all.
 */
public class NullOutputGenerator extends BaseGenerator implements ICleanUp {

	private static final DebugContext m_dc =
			Debug.getDC("com.selverix.d2e.transform.component" +
			".nulloutput.generator.NullOutputGenerator" );
	private static final DebugContext m_dcInit =
			Debug.getDC("com.selverix.d2e.transform.component." +
			"nulloutput.generator.NullOutputGenerator.init" );
	private static final DebugContext m_dcIssueReportSummary =
			Debug.getDC("com.selverix.d2e.transform.component" +
			".nulloutput.generator.NullOutputGenerator.issueReportSummary" );

	/**
	 * Constructor
	 */
	public NullOutputGenerator( ComponentParm parameters )  {
		// The base constructor runs first, so the trace below sees the state it leaves behind.
		super( parameters );
		m_dc.entry();
		// The log is guarded by the level check, so toString is only built when level 9 tracing is
		// enabled.
		if (m_dc.isEnabled( 9 ))
			m_dc.log( 9, toString() );
		m_dc.exit();
	}

	public NullOutputGeneratorParm getParameters( ) {
		// The cast assumes the handler passed to the base class is a NullOutputGeneratorParm; any
		// other handler type throws ClassCastException here.
		return( (NullOutputGeneratorParm) super.parmHandler );
	}

	/**
	 * Initialize the component
	 * @param jobId
	 * @param componentParm
	 * @param componentManager
	 * @throws InitComponentException
	 */
	@Override
	public void init( String jobId,
				ParmHandler componentParm,
				ComponentManager componentManager
				) throws InitComponentException {
		m_dcInit.entry();


		// All setup is left to the base class; this override only adds entry and exit tracing.
		super.init(jobId, componentParm, componentManager);

		m_dcInit.exit();
	}

	/**
	 * Issue information about the generator to the log file
	 */
	@Override
	public void issueReportSummary() {
		m_dcIssueReportSummary.entry();
		super.issueReportSummary();
		m_dcIssueReportSummary.exit();
	}

	/**
	 * Converts the <code>NullOutputGenerator</code> to a <code>String</code>.
	 *
	 * @return an empty description of this <code>NullOutputGenerator</code>.
	 */
	@Override
	public String toString() {
	// The text is always empty, so the constructor's level 9 trace logs an empty line.
	StringBuffer sb = new StringBuffer();

	// create and return the string
		return sb.toString();
	}
	/**
	 * Constructs the document for the given XIF document.
	 *
	 * @return	the document of this generator
	 */
	@Override
	protected GeneratorDocument constructDocument(
			XifDocument document,
			int docPosition,
			ObjectQueue queue) {
		// Each document is a NullOutputDocument, and constructPage relies on this when it casts.
		return new NullOutputDocument(	this,
					document,
					docPosition,
					queue);
	}

	@Override
	protected GeneratorPage constructPage(
			XifPage xifPage,
			GeneratorDocument docThread,
			int pagePosition,
			int indexIn) {
		// The cast holds only because constructDocument always builds a NullOutputDocument.
		return new NullOutputPage( this,
				xifPage,
				(NullOutputDocument) docThread,
				pagePosition,
				indexIn);
	}
	@Override
	protected TranslationContext constructTranslator() {
		return new NullOutputTranslator();
	}

	@Override
	protected FileDefList getFdOutput() {
		// A null output file list marks that this generator has no output file; the base class has
		// to tolerate null here.
		return( null );
	}

	@Override
	protected FileDefList getFdStats() {
        // Statistics files still come from the tuning parameters, even though no output is
        // written.
        return getParameters().getTuning().getFdStats();
	}

	@Override
	protected boolean getNoTranslate() {
		return getParameters().getNoTranslate();
	}

	@Override
	protected int getNumTranslators() {
		int numTans = getParameters().getTuning().getTranslatorCount();
        // Negative counts become 1, so at least one translator runs. A zero count is passed
        // through as it stands.
        if ( numTans < 0 ) {
            numTans = 1;
        }
        return numTans;
	}
	/**
	 * getNumWriters - returns the number of writer threads.
	 * @return the IO thread count, or 1 if it is negative
	 */
	@Override
	protected int getNumWriters(){
		int numIOThreads = getParameters().getTuning().getIOThreadCount();
        // As with translators, a negative I/O thread count becomes 1 and zero is passed through.
        if ( numIOThreads < 0 ) {
            numIOThreads = 1;
        }
        return numIOThreads;
	}

	@Override
	protected int getInputQueueSize() {
		// Queue sizes are passed through unchecked; unlike the thread counts, no fallback is
		// applied.
		return getParameters().getTuning().getInputQueueSize();
	}
	
	@Override
	protected int getOutputQueueSize() {
		return getParameters().getTuning().getOutputQueueSize();
	}
	@Override
	public void cleanUp()	{
		super.cleanUp();
	}
}
