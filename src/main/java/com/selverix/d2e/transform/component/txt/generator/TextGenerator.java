package com.selverix.d2e.transform.component.txt.generator;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.BaseGenerator;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.txt.generator.parm.TextGeneratorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.framework.util.ICleanUp;

/**
 * Generator component producing text output.
 */
public class TextGenerator extends BaseGenerator implements ICleanUp
{
  private static final DebugContext
      m_dc =
      Debug.getDC("com.selverix.d2e.transform.component.txt.generator.TextGenerator");
  private static final DebugContext
      m_dcInit =
      Debug.getDC("com.selverix.d2e.transform.component.txt.generator.TextGenerator.init");
  private final static DebugContext
      m_dcIssueReportSummary =
      Debug.getDC("com.selverix.d2e.transform.component.txt.generator.TextGenerator.issueReportSummary");

  public TextGenerator(ComponentParm cp)
  {
    super(cp);
    m_dc.entry();
    if (m_dc.isEnabled(9))
    {
      m_dc.log(9, toString());
    }
    m_dc.exit();
  }

  public TextGeneratorParm getParameters()
  {
    // Valid only when the handler passed at init is a TextGeneratorParm; otherwise this throws
    // ClassCastException.
    return (TextGeneratorParm) parmHandler;
  }
  
  /**
   * Wraps the base init only to trace entry and exit under its own debug context.
   */
  public void init(String mode, ParmHandler parmH, ComponentManager cm) throws InitComponentException
  {
    m_dcInit.entry();
    super.init(mode,parmH,cm);
    m_dcInit.exit();
  }
  
  public void issueReportSummary()
  {
    m_dcIssueReportSummary.entry();
    super.issueReportSummary();
    m_dcIssueReportSummary.exit();
  }

  /**
   * debugging information as a <code>String</code>.
   *
   * @return description of this class
   */
  public String toString()
  {
    // Returns an empty string, so the level 9 constructor log prints nothing useful.
    StringBuffer strBuffer = new StringBuffer();
    return strBuffer.toString();
  }
  /**
   * create a <code>TextDocument</code> for this <code>TextGenerator</code>
   * with the given <code>XifDocument</code>, document index and queue.
   *
   * @param xifDoc the <code>XifDocument</code>.
   * @param num    index of the document.
   * @param queue  the <code>ObjectQueue</code>.
   * @return a <code>GeneratorDocument</code>
   */
  protected GeneratorDocument constructDocument(XifDocument xifDoc, int num, ObjectQueue queue)
  {
    // The base class calls this for each document; each gets the document index and the shared
    // queue.
    return (new TextDocument(this,xifDoc,num,queue));
  }

  /**
   * create a <code>TextPage</code> for this <code>TextGenerator</code> with the
   * given <code>XifPage</code>, <code>GeneratorDocument</code>, slice index
   * and page number.
   *
   * @param page       from the associated <code>XifDocument</code>.
   * @param doc        associated with this <code>GeneratorPage</code>.
   * @param sliceIndex index of the <code>XifDocument</code>.
   * @param pageNum    of the <code>XifPage</code>.
   * @return a <code>GeneratorPage</code>
   */
  protected GeneratorPage constructPage(XifPage page, GeneratorDocument doc, int sliceIndex,
                                 int pageNum)
  {
    // The cast assumes doc came from constructDocument, which always builds a TextDocument.
    return (new TextPage(this,page,(TextDocument)doc,sliceIndex,pageNum));
  }

  protected FileDefList getFdOutput()
  {
    return getParameters().getFdOutput();
  }

  protected FileDefList getFdStats()
  {
    return getParameters().getTuning().getFdStats();
  }

  protected boolean getNoTranslate()
  {
    return getParameters().getNoTranslate();
  }

  /**
   * A value of 0 is passed through unchanged; only negative values become 1.
   */
  protected int getNumTranslators()
  {
    // a negative count means a single translator thread
    int t = getParameters().getTuning().getTranslatorCount();
    return (t < 0) ? 1: t;
  }

  protected int getNumWriters()
  {
    // a negative count means a single I/O thread
    int t = getParameters().getTuning().getIOThreadCount();
    return (t < 0) ? 1: t;
  }

  /**
   * Returned as configured, with no check on range.
   */
  protected int getInputQueueSize()
  {
    return getParameters().getTuning().getInputQueueSize();
  }

  protected int getOutputQueueSize()
  {
    return getParameters().getTuning().getOutputQueueSize();
  }
  /**
   * Cleans up through the base class only.
   */
  public void cleanUp()
  {
    super.cleanUp();
  }
}
