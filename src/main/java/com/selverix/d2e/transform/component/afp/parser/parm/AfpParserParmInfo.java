/*
 * Describes the AfpParser parameter set to the parameter framework: a fixed qualified name, a
 * short description and the ordered list of property descriptors defined on AfpParserParmHandler.
 * Each getter hands back a static constant, so every instance reports exactly the same data.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class AfpParserParmInfo implements IParmInfo
{
   /**
    * Qualified identifier of the parameter set, formed from the package name plus AfpParser.
    */
   private final static String m_name = "com.selverix.d2e.transform.component.afp.parser.parm.AfpParser";

   public String getName()
   {
      return m_name;
   }

   /**
    * Short human-readable label returned by getDescription.
    */
   private final static String m_description = "Afp parser parameters";

   public String getDescription()
   {
      return m_description;
   }

   /**
    * The order here is the order in which callers of getProperties see the properties. A
    * descriptor defined on the handler is not reported by this class until it is also added to
    * this list.
    */
   private static final PropertyInfo[] m_properties =
   {
        AfpParserParmHandler.PROPERTY_INFO_StartPage,
        AfpParserParmHandler.PROPERTY_INFO_StopPage,
        AfpParserParmHandler.PROPERTY_INFO_DefaultPageSize,
        AfpParserParmHandler.PROPERTY_INFO_Cc,
        AfpParserParmHandler.PROPERTY_INFO_Trc,
        AfpParserParmHandler.PROPERTY_INFO_DefaultAfpFont,
        AfpParserParmHandler.PROPERTY_INFO_FdAcif,
        AfpParserParmHandler.PROPERTY_INFO_FdAfpfonts,
        AfpParserParmHandler.PROPERTY_INFO_FdOpenTypefonts,
        AfpParserParmHandler.PROPERTY_INFO_FdFormDefs,
        AfpParserParmHandler.PROPERTY_INFO_FdInput,
        AfpParserParmHandler.PROPERTY_INFO_FdOverlays,
        AfpParserParmHandler.PROPERTY_INFO_FdPageDefs,
        AfpParserParmHandler.PROPERTY_INFO_FdPageSegs,
        AfpParserParmHandler.PROPERTY_INFO_FdGocaObjects,
        AfpParserParmHandler.PROPERTY_INFO_FdBcocaObjects,
        AfpParserParmHandler.PROPERTY_INFO_FdIocaObjects,
        AfpParserParmHandler.PROPERTY_INFO_FdContainerObjects,
        AfpParserParmHandler.PROPERTY_INFO_FdPageEcho,
        AfpParserParmHandler.PROPERTY_INFO_FormDef,
        AfpParserParmHandler.PROPERTY_INFO_OverrideInlineFormdef,
        AfpParserParmHandler.PROPERTY_INFO_PageDef,
        AfpParserParmHandler.PROPERTY_INFO_OverrideInlinePagedef,
        AfpParserParmHandler.PROPERTY_INFO_ResGroupOption,
        AfpParserParmHandler.PROPERTY_INFO_PrinterOptions,
        AfpParserParmHandler.PROPERTY_INFO_FontMappingOptions,
        AfpParserParmHandler.PROPERTY_INFO_ResourcePreview,
        AfpParserParmHandler.PROPERTY_INFO_SkipInlineRes,
        AfpParserParmHandler.PROPERTY_INFO_SkipInlineResOptions,
        AfpParserParmHandler.PROPERTY_INFO_LineDataOffsetShift,
        AfpParserParmHandler.PROPERTY_INFO_LineDataExtraction,
        AfpParserParmHandler.PROPERTY_INFO_ImagePassThrough,
        AfpParserParmHandler.PROPERTY_INFO_MediumMapOptions,
        AfpParserParmHandler.PROPERTY_INFO_ProcessCopies,
        AfpParserParmHandler.PROPERTY_INFO_RotateMedia,
        AfpParserParmHandler.PROPERTY_INFO_RespectOverlayRotations,
        AfpParserParmHandler.PROPERTY_INFO_RespectPtxTextSuppression,
        AfpParserParmHandler.PROPERTY_INFO_PreserveInvisibleText,
        AfpParserParmHandler.PROPERTY_INFO_Tuning,
        AfpParserParmHandler.PROPERTY_INFO_ExternalResources,
        AfpParserParmHandler.PROPERTY_INFO_PgdForPageSize,
        AfpParserParmHandler.PROPERTY_INFO_CommentRecordingOptions,
        AfpParserParmHandler.PROPERTY_INFO_CommentEncodingOptions,
        AfpParserParmHandler.PROPERTY_INFO_TleEncodingOptions,
        AfpParserParmHandler.PROPERTY_INFO_BcocaOptions,
        AfpParserParmHandler.PROPERTY_INFO_PopulateRvcNopJobVariable,
        AfpParserParmHandler.PROPERTY_INFO_PopulateRvcNopJobVariableName,
        AfpParserParmHandler.PROPERTY_INFO_PreserveLogicalDocBreaks,
        AfpParserParmHandler.PROPERTY_INFO_GocaRasterPatternType,
        AfpParserParmHandler.PROPERTY_INFO_SuppressOneDotSpaceCharacters,
   };

   /**
    * Returns the shared static array itself rather than a copy, so a caller that writes into it
    * changes what every instance reports from then on.
    */
   public PropertyInfo[] getProperties()
   {
      return m_properties;
   }
}
