/*
 * Produces PCL output as a licensed component. Construction fails unless the component parameter
 * names this part and the licence data passes a digest check. It plugs into BaseGenerator by
 * supplying factories for jobs, pages and the coordinate translator, and by reading output files,
 * statistics files, thread counts and queue sizes from its PclGeneratorParm. During generation,
 * callers report pattern uses and out-of-printable-area, adjustment and scaling events, and
 * issueReportSummary later logs the pattern list and one summary for each event kind that
 * occurred.
 */
package com.selverix.d2e.transform.component.pcl.generator;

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
import com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParm;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclShadePatternParm;
import com.selverix.d2e.transform.component.pcl.generator.parm.ShadeMapParm;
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
import java.util.ArrayList;

public class PclGenerator
  extends BaseGenerator
  implements ICleanUp
{
  /**
   * The constructor, init and issueReportSummary each have their own debug context, so their
   * traces can be enabled separately.
   */
  private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclGenerator");
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclGenerator.init");
  private static final DebugContext m_dcIssueReportSummary = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclGenerator.issueReportSummary");
  // Alternating entries: pattern name followed by its PatternEntry
  private ArrayList m_patternNames = new ArrayList();
  
  /**
   * Each report method logs a detailed message only while its budget of five lasts, but it keeps
   * counting after that. A first-page value of 0 means no page has been recorded yet.
   */
  private int m_reportOutsidePageWarningCount = 5;
  private int m_outsidePageCount = 0;
  private int m_outsideFirstPage = 0;
  private int m_outsideLastPage = 0;
  private int m_reportAdjustPageInfoCount = 5;
  private int m_adjustPageCount = 0;
  private int m_adjustFirstPage = 0;
  private int m_adjustLastPage = 0;
  private int m_reportScaledPageInfoCount = 5;
  private int m_scaledPageCount = 0;
  /**
   * The low end starts at 100 and the high end at 0, so a first scale of 80 makes the range 80 to
   * 80.
   */
  private int m_scaleRangeBegin = 100;
  private int m_scaleRangeEnd = 0;
  private int m_scaledFirstPage = 0;
  private int m_scaledLastPage = 0;
  private static final String COMP = "VPCLG";
  
  public PclGenerator(ComponentParm cp)
    throws Exception
  {
    // setID runs right after the base constructor and throws NoStackTraceException on any licence
    // failure, so construction ends without returning a generator.
    super(cp);
    setID(cp);
    
    DebugContext dc = m_dc;
    dc.entry();
    if (dc.isEnabled(9)) {
      dc.log(9, toString());
    }
    dc.exit();
  }
  
  public PclGeneratorParm getParameters()
  {
    // parmHandler is set by the base class, and this cast throws ClassCastException if it holds
    // any other parameter type.
    return (PclGeneratorParm)parmHandler;
  }
  
  @Override
  public void init(String cmpName, ParmHandler parms, ComponentManager cm)
    throws InitComponentException
  {
    DebugContext dc = m_dcInit;
    dc.entry();
    super.init(cmpName, parms, cm);
    dc.exit();
  }
  
  @Override
  public void issueReportSummary()
  {
    DebugContext dc = m_dcIssueReportSummary;
    dc.entry();
    
    // The header goes out before the per-pattern lines, and each issue call checks its own log
    // level, so either part can be suppressed on its own.
    PclGeneratorMessages.issuePatternReplacementList(logHandler);
    // The list holds name and entry pairs, so i steps by two and each entry sits at i + 1.
    for (int i = 0; i < m_patternNames.size(); i += 2)
    {
      String name = (String)m_patternNames.get(i);
      PatternEntry patternEntry = (PatternEntry)m_patternNames.get(i + 1);
      ShadeMapParm smp = patternEntry.shadeMap;
      int count = patternEntry.count;
      
      PclShadePatternParm pcl = smp.getPclShadePattern();
      
      // Builds an r:g:b string, for example 255:0:0.
      String color = smp.getColor().getRed() + ":" + 
        smp.getColor().getGreen() + ":" + 
        smp.getColor().getBlue();
      PclGeneratorMessages.issuePatternName(logHandler, name, 
        pcl
        .getShadePatternType().toString(), 
        pcl.getPatternId(), 
        color, count);
    }
    // Each summary is logged only if at least one event of its kind was reported, so an empty run
    // adds no summary lines.
    if (m_outsidePageCount > 0) {
      PclGeneratorMessages.issueOutOfPrintableAreaSummary(logHandler, m_outsidePageCount, m_outsideFirstPage, m_outsideLastPage);
    }
    if (m_adjustPageCount > 0) {
      PclGeneratorMessages.issuePageAdjustmentSummary(logHandler, m_adjustPageCount, m_adjustFirstPage, m_adjustLastPage);
    }
    if (m_scaledPageCount > 0) {
      PclGeneratorMessages.issuePageScaledSummary(logHandler, m_scaledPageCount, m_scaleRangeBegin, m_scaleRangeEnd, m_scaledFirstPage, m_scaledLastPage);
    }
    super.issueReportSummary();
    dc.exit();
  }
  
  public void reportOutOfPrintableArea(int pageFragNum, int offsetType, int[] offsets)
  {
    m_outsidePageCount += 1;
    // A page number of 0 is treated as unset, so the first nonzero page reported becomes the first
    // page.
    if (m_outsideFirstPage == 0) {
      m_outsideFirstPage = pageFragNum;
    }
    m_outsideLastPage = pageFragNum;
    if (m_reportOutsidePageWarningCount > 0) {
      // offsets must hold at least eight entries or this throws ArrayIndexOutOfBoundsException,
      // and offsetType is passed on as the element count.
      PclGeneratorMessages.issueOutOfPrintableArea(logHandler, pageFragNum, offsetType, offsets[0], offsets[1], offsets[2], offsets[3], offsets[4], offsets[5], offsets[6], offsets[7]);
      m_reportOutsidePageWarningCount -= 1;
    }
  }
  
  public void reportPageAdjustment(int pageNum, int num2, int num3, int num4)
  {
    // This uses the same scheme as reportOutOfPrintableArea: every call counts and moves the last
    // page, but only the first five calls log.
    m_adjustPageCount += 1;
    if (m_adjustFirstPage == 0) {
      m_adjustFirstPage = pageNum;
    }
    m_adjustLastPage = pageNum;
    if (m_reportAdjustPageInfoCount > 0) {
      PclGeneratorMessages.issuePageAdjustment(logHandler, pageNum, num2, num3, num4);
      m_reportAdjustPageInfoCount -= 1;
    }
  }
  
  public void reportPageScaled(int pageNum, int scale)
  {
    m_scaledPageCount += 1;
    // Keeps the lowest and highest scale seen, so scales 90, 75 and 95 give a range of 75 to 95.
    if (m_scaleRangeBegin > scale) {
      m_scaleRangeBegin = scale;
    }
    if (m_scaleRangeEnd < scale) {
      m_scaleRangeEnd = scale;
    }
    if (m_scaledFirstPage == 0) {
      m_scaledFirstPage = pageNum;
    }
    m_scaledLastPage = pageNum;
    if (m_reportScaledPageInfoCount > 0) {
      PclGeneratorMessages.issuePageScaled(logHandler, pageNum, scale);
      m_reportScaledPageInfoCount -= 1;
    }
  }
  
  @Override
  public String toString()
  {
    // Nothing is appended to the buffer, so the constructor's level-9 trace records no field
    // values.
    StringBuffer out = new StringBuffer();
    
    return out.toString();
  }
  
  @Override
  protected GeneratorDocument constructDocument(XifDocument xifDoc, int docNum, ObjectQueue msgQueue)
  {
    // Every document becomes a PclGeneratorJob, and constructPage relies on that type.
    return new PclGeneratorJob(this, xifDoc, docNum, msgQueue);
  }
  
  @Override
  protected GeneratorPage constructPage(XifPage xifPage, GeneratorDocument generatorJob, int docNum, int pageNum)
  {
    // The cast holds because constructDocument only creates PclGeneratorJob instances.
    return new PclPage(this, xifPage, (PclGeneratorJob)generatorJob, docNum, pageNum);
  }
  
  @Override
  protected TranslationContext constructTranslator()
  {
    return new PclCoordSystems();
  }
  
  @Override
  protected FileDefList getFdOutput()
  {
    return getParameters().getFdOutput();
  }
  
  @Override
  protected FileDefList getFdStats()
  {
    return getParameters().getTuning().getFdStats();
  }
  
  @Override
  protected boolean getNoTranslate()
  {
    return getParameters().getNoTranslate();
  }
  
  @Override
  protected int getNumTranslators()
  {
    // A negative count falls back to one translator, so -1 gives 1, while zero passes through
    // unchanged.
    int numTranslators = getParameters().getTuning().getTranslatorCount();
    if (numTranslators < 0) {
      numTranslators = 1;
    }
    return numTranslators;
  }
  
  @Override
  protected int getNumWriters()
  {
    // This uses the same fallback as the translator count: a negative value becomes 1 and zero
    // stays 0.
    int numWriters = getParameters().getTuning().getIOThreadCount();
    if (numWriters < 0) {
      numWriters = 1;
    }
    return numWriters;
  }
  
  @Override
  protected int getInputQueueSize()
  {
    return getParameters().getTuning().getInputQueueSize();
  }
  
  @Override
  protected int getOutputQueueSize()
  {
    return getParameters().getTuning().getOutputQueueSize();
  }
  
  public void addPatternName(String name, ShadeMapParm pattern)
  {
    // This first test reads the list while holding its lock. The same test is repeated under the
    // lock so two threads adding a new name cannot both append it.
    synchronized (m_patternNames)
    {
    // Names sit only at even indexes and an entry never equals a String, so indexOf finds the name
    // and index + 1 holds its entry.
    if (m_patternNames.contains(name))
    {
      int index = m_patternNames.indexOf(name);
      PatternEntry pe = (PatternEntry)m_patternNames.get(index + 1);
      synchronized (pe)
      {
        // A repeated name only raises the count, and the ShadeMapParm stored on first use is kept
        // even if a different one is passed now.
        pe.count += 1;
      }
    }
    else
    {
      synchronized (m_patternNames)
      {
        if (m_patternNames.contains(name))
        {
          int index = m_patternNames.indexOf(name);
          PatternEntry pe = (PatternEntry)m_patternNames.get(index + 1);
          synchronized (pe)
          {
            pe.count += 1;
          }
        }
        else
        {
          // On first use of a name, the pair is appended name first, which keeps the alternating
          // layout that issueReportSummary reads.
          PatternEntry patternEntry = new PatternEntry();
          patternEntry.shadeMap = pattern;
          patternEntry.count = 1;
          m_patternNames.add(name);
          m_patternNames.add(patternEntry);
        }
      }
    }
    }
  }
  
  // Verifies the licence data digest and that this component is licensed
  private final void setID(ComponentParm parm)
  {
    // The component parameter must name this part, or construction stops here before any licence
    // data is read.
    if (!"VPCLG".equals(parm.getPart())) {
      throw new NoStackTraceException();
    }
    try
    {
      Object[] d2eLicenseData = LicenseLoader.getLicenseData();
      
      MessageDigest digest = MessageDigest.getInstance("SHA");
      
      LicenseLoader.updateDigest(digest, ComplianceConstants.LICENSE_DIGEST_SEED, -1);
      
      // Element 10 of the licence data is itself an array: its element 1 is fed into the digest
      // and its element 2 holds the expected value.
      Object[] compElement = (Object[])d2eLicenseData[10];
      digest.update((byte[])compElement[1]);
      
      LicenseLoader.updateDigest(digest, d2eLicenseData, 10);
      
      // A mismatch between the computed and stored digests ends construction.
      if (!MessageDigest.isEqual(digest.digest(), (byte[])compElement[2])) {
        throw new NoStackTraceException();
      }
      // A matching digest is not enough on its own, because the process licence authenticator must
      // also accept this part.
      if (!D2eProcess.getLicenseAuthenticator().isComponentLicensed("VPCLG")) {
        throw new NoStackTraceException();
      }
    }
    catch (NoSuchAlgorithmException e)
    {
      // A missing digest algorithm is rethrown as NoStackTraceException carrying only the original
      // exception's text.
      throw new NoStackTraceException(e.toString());
    }
  }
  
  @Override
  public void cleanUp()
  {
    // After this the pattern list is null, so addPatternName and issueReportSummary must not be
    // called again.
    m_patternNames = null;
    super.cleanUp();
  }
  
  /**
   * A non-static inner class, so each entry also holds a reference to its generator, and count is
   * changed under the entry's own lock.
   */
  public class PatternEntry
  {
    public ShadeMapParm shadeMap;
    public int count;
    
    public PatternEntry() {}
  }
}
