package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ImagePassThroughParm;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.framework.util.JobVarResolver;
import java.util.Vector;

public abstract class AfpParserParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   // --- dispatch ParmObject elements ---
   @Override
   public void applyParmObjectByName (String parmObjectName, ParmHandler parmValue)
      throws ParmException
   {
      // Names match without regard to case, and "defaultAfpFont" and "defaultFont" both add to the
      // same font list. Any name not listed here goes to the base handler. If parmValue is not the
      // type a name expects, the cast throws ClassCastException before any setter runs.
      if (parmObjectName.equalsIgnoreCase ("defaultPageSize"))
         setDefaultPageSize ((PageSizeParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("defaultAfpFont"))
         addDefaultAfpFont ((DefaultFontParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("defaultFont"))
         addDefaultAfpFont ((DefaultFontParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdAcif"))
         setFdAcif ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdAfpfonts"))
         setFdAfpfonts ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdOpenTypefonts"))
         setFdOpenTypefonts ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdFormDefs"))
         setFdFormDefs ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdInput"))
         setFdInput ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdOverlays"))
         setFdOverlays ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdPageDefs"))
         setFdPageDefs ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdPageSegs"))
         setFdPageSegs ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdGocaObjects"))
         setFdGocaObjects ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdBcocaObjects"))
         setFdBcocaObjects ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdIocaObjects"))
         setFdIocaObjects ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdContainerObjects"))
         setFdContainerObjects ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdResGroupOut"))
         setFdResGroupOut ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdPageEcho"))
         setFdPageEcho ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("resGroupOption"))
         setResGroupOption ((ResGroupOptionParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("printerOptions"))
         setPrinterOptions ((com.selverix.d2e.util.linedata.parm.PrinterOptionsParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fontMappingOptions"))
         setFontMappingOptions ((FontMappingOptionsParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("resourcePreview"))
         setResourcePreview ((ResourcePreviewParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("skipInlineResOptions"))
         setSkipInlineResOptions ((SkipInlineResOptionsParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("lineDataExtraction"))
         setLineDataExtraction ((LineDataRecordingParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("imagePassThrough"))
         setImagePassThrough ((ImagePassThroughParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("mediumMapOptions"))
         setMediumMapOptions ((MediumMapOptionsParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("tuning"))
         setTuning ((TuningParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("externalResources"))
         setExternalResources ((ExternalResourceParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("commentRecordingOptions"))
         setCommentRecordingOptions ((CommentRecordingOptionsParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("commentEncodingOptions"))
         setCommentEncodingOptions ((CommentEncodingOptionsParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("tleEncodingOptions"))
         setTleEncodingOptions ((TleEncodingOptionsParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("bcocaOptions"))
         setBcocaOptions ((BcocaOptionsParm) parmValue);
      else super.applyParmObjectByName (parmObjectName, parmValue);
   }

   // --- XML document config ---
   public String getParmDefaultNode()
   {
      // Name of the XML node this handler reads its defaults from.
      return "AfpParser";
   }

   // --- data members ---
   protected PageSizeParm            m_defaultPageSize = new PageSizeParm();
   /**
    * Raw Vector of default fonts; each "defaultAfpFont" or "defaultFont" element appends one
    * entry, so repeated elements accumulate rather than replace.
    */
   protected Vector                  m_defaultAfpFontVector = new Vector();

   // --- directory options ---
   protected FileDefList m_fdAcif;
   /**
    * The file definition lists start as null, unlike the option objects below, which start as
    * empty instances.
    */
   protected FileDefList m_fdAfpfonts;
   protected FileDefList m_fdOpenTypefonts;
   protected FileDefList m_fdFormDefs;
   protected FileDefList m_fdInput;
   protected FileDefList m_fdOverlays;
   protected FileDefList m_fdPageDefs;
   protected FileDefList m_fdPageSegs;
   protected FileDefList m_fdGocaObjects;
   protected FileDefList m_fdBcocaObjects;
   protected FileDefList m_fdIocaObjects;
   protected FileDefList m_fdContainerObjects;
   protected FileDefList m_fdPageEcho;

   // --- Resgroup options ---
   protected ResGroupOptionParm m_resGroupOption = new ResGroupOptionParm();

   // --- Printer options ---
   protected com.selverix.d2e.util.linedata.parm.PrinterOptionsParm m_printerOptions = new com.selverix.d2e.util.linedata.parm.PrinterOptionsParm();

   // --- Font mapping options ---
   protected FontMappingOptionsParm m_fontMappingOptions = new FontMappingOptionsParm();

   // --- Resource Previewer options ---
   protected ResourcePreviewParm m_resourcePreview = new ResourcePreviewParm();

   // --- skip inline resource processing options ---
   protected SkipInlineResOptionsParm m_skipInlineResOptions = new SkipInlineResOptionsParm();

   // --- Line data extraction options ---
   protected LineDataRecordingParm m_lineDataExtraction = new LineDataRecordingParm();

   // --- Pass-through options ---
   protected ImagePassThroughParm m_imagePassThrough = new ImagePassThroughParm();

   // --- Medium map options ---
   protected MediumMapOptionsParm m_mediumMapOptions = new MediumMapOptionsParm();

   // --- tuning options ---
   protected TuningParm m_tuning = new TuningParm();

   // --- External resources options ---
   protected ExternalResourceParm m_externalResources = new ExternalResourceParm();

   // --- Comment recording options ---
   protected CommentRecordingOptionsParm m_commentRecordingOptions = new CommentRecordingOptionsParm();

   // --- Comment encoding options ---
   protected CommentEncodingOptionsParm m_commentEncodingOptions = new CommentEncodingOptionsParm();

   // --- TLE encoding options ---
   protected TleEncodingOptionsParm m_tleEncodingOptions = new TleEncodingOptionsParm();

   // --- BCOCA options ---
   protected BcocaOptionsParm m_bcocaOptions = new BcocaOptionsParm();

   // --- External parser information ---
   private String m_poExternalLocation = null;

   /**
    * A handler is external exactly when a non-empty location has been set.
    */
   public boolean isExternal()
   {
      return m_poExternalLocation != null;
   }

   /**
    * Always true here, so every handler of this type may be run externally.
    */
   public boolean canBeExternal()
   {
      return true;
   }

   public void setPoExternalLocation (String location)
   {
      // An empty string is stored as null, so setPoExternalLocation("") makes isExternal() false
      // rather than external with a blank location.
      if (location == null || location.length() == 0)
         m_poExternalLocation = null;
      else
         m_poExternalLocation = location;
   }

   public String getPoExternalLocation()
   {
      return m_poExternalLocation;
   }

   // --- JobVarResolver Propagation overrides for standard nodes
   @Override
   public void setPoJobVarResolver (JobVarResolver jvResolver)
   {
      // The base class receives the resolver first, then every child node, so job variables
      // resolve the same way throughout the tree.
      super.setPoJobVarResolver (jvResolver);

      // These members start non-null but are still checked, because a setter may replace them with
      // null.
      if (m_defaultPageSize != null)
         m_defaultPageSize.setPoJobVarResolver (jvResolver);
      // Every accumulated default font gets the resolver, not just the first one.
      for (int i = 0; i < m_defaultAfpFontVector.size(); i++)
         getDefaultAfpFont (i).setPoJobVarResolver (jvResolver);
      // The file definition lists are used without a null check, so each of these thirteen must be
      // set before this method is called, or it throws NullPointerException.
      m_fdAcif.setPoJobVarResolver (jvResolver);
      m_fdAfpfonts.setPoJobVarResolver (jvResolver);
      m_fdOpenTypefonts.setPoJobVarResolver (jvResolver);
      m_fdFormDefs.setPoJobVarResolver (jvResolver);
      m_fdInput.setPoJobVarResolver (jvResolver);
      m_fdOverlays.setPoJobVarResolver (jvResolver);
      m_fdPageDefs.setPoJobVarResolver (jvResolver);
      m_fdPageSegs.setPoJobVarResolver (jvResolver);
      m_fdGocaObjects.setPoJobVarResolver (jvResolver);
      m_fdBcocaObjects.setPoJobVarResolver (jvResolver);
      m_fdIocaObjects.setPoJobVarResolver (jvResolver);
      m_fdContainerObjects.setPoJobVarResolver (jvResolver);
      m_fdPageEcho.setPoJobVarResolver (jvResolver);
      // The remaining option objects are checked for null one by one, so a missing option is
      // skipped instead of stopping the propagation.
      if (m_resGroupOption != null)
         m_resGroupOption.setPoJobVarResolver (jvResolver);
      if (m_printerOptions != null)
         m_printerOptions.setPoJobVarResolver (jvResolver);
      if (m_fontMappingOptions != null)
         m_fontMappingOptions.setPoJobVarResolver (jvResolver);
      if (m_resourcePreview != null)
         m_resourcePreview.setPoJobVarResolver (jvResolver);
      if (m_skipInlineResOptions != null)
         m_skipInlineResOptions.setPoJobVarResolver (jvResolver);
      if (m_lineDataExtraction != null)
         m_lineDataExtraction.setPoJobVarResolver (jvResolver);
      if (m_imagePassThrough != null)
         m_imagePassThrough.setPoJobVarResolver (jvResolver);
      if (m_mediumMapOptions != null)
         m_mediumMapOptions.setPoJobVarResolver (jvResolver);
      if (m_tuning != null)
         m_tuning.setPoJobVarResolver (jvResolver);
      if (m_externalResources != null)
         m_externalResources.setPoJobVarResolver (jvResolver);
      if (m_commentRecordingOptions != null)
         m_commentRecordingOptions.setPoJobVarResolver (jvResolver);
      if (m_commentEncodingOptions != null)
         m_commentEncodingOptions.setPoJobVarResolver (jvResolver);
      if (m_tleEncodingOptions != null)
         m_tleEncodingOptions.setPoJobVarResolver (jvResolver);
      if (m_bcocaOptions != null)
         m_bcocaOptions.setPoJobVarResolver (jvResolver);
   }
}
