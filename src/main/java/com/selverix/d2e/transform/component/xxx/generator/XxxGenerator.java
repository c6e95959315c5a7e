/*
 * Connects the Xxx types to BaseGenerator. The construct methods supply XxxDocument, XxxPage and
 * XxxTranslator instances. The getter overrides read output, statistics, translation and tuning
 * settings through getParameters, which casts the inherited parmHandler. init, issueReportSummary
 * and cleanUp only call the superclass, with debug entry and exit around the first two.
 */
package com.selverix.d2e.transform.component.xxx.generator;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.BaseGenerator;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.xxx.generator.parm.XxxGeneratorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.framework.util.ICleanUp;

public class XxxGenerator extends BaseGenerator implements ICleanUp {

  //----------------------------------------------------------------------------
  // debug contexts
  private static final DebugContext m_dc = Debug.getDC(
    "com.selverix.d2e.transform.component.xxx.generator.XxxGenerator" );
  private static final DebugContext m_dcInit = Debug.getDC(
    "com.selverix.d2e.transform.component.xxx.generator.XxxGenerator.init" );
  private static final DebugContext m_dcIssueReportSummary = Debug.getDC(
    "com.selverix.d2e.transform.component.xxx.generator.XxxGenerator.issueReportSummary" );

  //----------------------------------------------------------------------------
  // Constructors
  public XxxGenerator( ComponentParm parm )
  {
    // The superclass is built first, so the debug log below sees a fully built object.
    super( parm );

    m_dc.entry();
    if ( m_dc.isEnabled( 9 ) ) {
      m_dc.log( 9, this.toString() );
    }
    m_dc.exit();
  }

  // getParameters
  public XxxGeneratorParm getParameters()
  {
    // Every getFd and getNum override below goes through this cast, so parmHandler must hold an
    // XxxGeneratorParm or each of them throws ClassCastException.
    return (XxxGeneratorParm) parmHandler;
  }

  //----------------------------------------------------------------------------
  // init
  @Override
  public void init( String instanceName, ParmHandler parms, ComponentManager cm )
    throws InitComponentException
  {
    m_dcInit.entry();
    super.init( instanceName, parms, cm );
    m_dcInit.exit();
  }

  //----------------------------------------------------------------------------
  // issueReportSummary - issue component specific usage summary
  @Override
  public void issueReportSummary()
  {
    m_dcIssueReportSummary.entry();
    super.issueReportSummary();
    m_dcIssueReportSummary.exit();
  }

  //----------------------------------------------------------------------------
  // toString
  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    
    return sb.toString();
    
  }
  
  //----------------------------------------------------------------------------
  // Overridden base class methods

  // constructDocument
  @Override
  protected GeneratorDocument constructDocument( XifDocument document, 
    int numPages, ObjectQueue pageQueue )
  {
    // The numPages argument is passed on as the document's numSlices constructor argument.
    return new XxxDocument( this, document, numPages, pageQueue );
  }

  // constructPage
  @Override
  protected GeneratorPage constructPage( XifPage page, 
    GeneratorDocument document, int numSlices, int sliceIndex )
  {
    // The cast holds only for documents made by constructDocument above.
    return new XxxPage( this, page, (XxxDocument)document, numSlices, sliceIndex );
  }

  // constructTranslator
  @Override
  protected TranslationContext constructTranslator()
  {
    return new XxxTranslator();
  }

  // getFdOutput
  @Override
  protected FileDefList getFdOutput()
  {
    // The output destination is the FdOutput list held directly by the parameters.
    return getParameters().getFdOutput();
  }

  // getFdStats
  @Override
  protected FileDefList getFdStats()
  {
    // The statistics file list lives inside the tuning object, so this needs getTuning() to be
    // non-null.
    return getParameters().getTuning().getFdStats();
  }

  // getNoTranslate
  @Override
  protected boolean getNoTranslate()
  {
    return getParameters().getNoTranslate();
  }

  // getNumTranslators
  @Override
  protected int getNumTranslators()
  {
    // A negative configured count becomes 1, while 0 and positive counts pass unchanged, for
    // example -3 gives 1, 0 gives 0 and 4 gives 4.
    int rc = getParameters().getTuning().getTranslatorCount();
    if ( rc < 0 ) {
      rc = 1;
    }
    return rc;
  }

  // getNumWriters
  @Override
  protected int getNumWriters()
  {
    // Writer threads use the same clamp: only negative values become 1.
    int rc = getParameters().getTuning().getIOThreadCount();
    if ( rc < 0 ) {
      rc = 1;
    }
    return rc;
  }

  // getInputQueueSize
  @Override
  protected int getInputQueueSize()
  {
    // Queue sizes are passed through as configured, with no clamping.
    return getParameters().getTuning().getInputQueueSize();
  }

  // getOutputQueueSize
  @Override
  protected int getOutputQueueSize()
  {
    return getParameters().getTuning().getOutputQueueSize();
  }

  // cleanUp
  @Override
  public void cleanUp()
  {
    super.cleanUp();
  }
  
}
