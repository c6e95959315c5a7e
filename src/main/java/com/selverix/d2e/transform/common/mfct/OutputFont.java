package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.util.encoding.EncodingTable;

import java.io.Serializable;

/**
 * Base class for all kind of output fonts.
 */
public abstract class OutputFont implements Serializable
{
   public static final OutputFontType TYPE_AFP = OutputFontType.AFP;      // afp-font
   public static final OutputFontType TYPE_AWT = OutputFontType.AWT;      // java-awt-font
   public static final OutputFontType TYPE_HTML = OutputFontType.HTML;    // html-outputfont
   public static final OutputFontType TYPE_META = OutputFontType.META;    // meta-outputfont
   public static final OutputFontType TYPE_PCL = OutputFontType.PCL;      // pcl-outputfont
   public static final OutputFontType TYPE_PDF = OutputFontType.PDF;      // pdf-outputfont
   public static final OutputFontType TYPE_PS = OutputFontType.PS;       // ps-outputfont

   private EncodingTable m_trantab;          // trantab for raw font mappings

   private boolean m_rasterInputFont;
   private boolean m_isDefault;        // true, if this is a default output font, false otherwise
   private boolean m_isSysDefault;     // true, if this is a default of all default (where everything gets to)

   private boolean m_isEnvironmentFont;  // the font was explicitly added through environment
   private boolean m_isOsFont;         // the font was explicitly added through os

   private boolean m_useDefault;       // true, if this font may use a default form

   private OutputFont m_usedOutputFont; // the output font that is actually used for this font

   /**
    * Constructor for creating an output font without translation table.
    */
   protected OutputFont()
   {
      // Only this constructor sets m_useDefault to true; the other constructors leave it false.
      m_rasterInputFont = false;
      m_trantab = null;
      m_isDefault = false;
      m_isSysDefault = false;
      m_useDefault = true;
   }

   /**
    * Constructor
    * 
    * @param trantab    the translation table for mapping a given unicode id into our type
    */
   protected OutputFont(boolean rasterInputFont, EncodingTable trantab)
   {
      // Does not set m_useDefault, which stays false.
      m_rasterInputFont = rasterInputFont;
      m_trantab = trantab;

      m_isDefault = false;
      m_isSysDefault = false;
   }

   /**
    * Constructor
    * 
    * @param trantab    the translation table for mapping a given unicode id into our type
    * @param isDefault  true, if this is the default outputfont to use (use only one per type please)
    * @param isSysDefault  true, if this is the default outputfont to use for ANY inbound reference (use only one per type please)
    */
   protected OutputFont(boolean rasterInputFont, EncodingTable trantab, boolean isDefault, boolean isSysDefault)
   {
      m_rasterInputFont = rasterInputFont;
      m_trantab = trantab;

      m_isDefault = isDefault;
      m_isSysDefault = isSysDefault;
   }

   /**
    * Set to true, if the inputfont is a raster font, false otherwise.
    */
   public void setRasterInputFont(boolean rasterInputFont)
   {
      m_rasterInputFont = rasterInputFont;
   }

   /**
    * Returns true, if the inputfont is a raster font, false otherwise.
    */
   public boolean rasterInputFont()
   {
      return m_rasterInputFont;
   }

   /**
    * Enables or disables the use of the default form of the font.
    */
   protected void setUseDefault(boolean useDefault)
   {
      m_useDefault = useDefault;
   }

   /**
    * Returns true if the font may use its default form, false if not.
    */
   public boolean useDefault()
   {
      return m_useDefault;
   }

   /**
    * Sets the global default flag for the outputfont in the current table.
    * Setting it to true also sets the type default flag.
    */
   protected void setIsSysDefault(boolean isSysDefault)
   {
      m_isSysDefault = isSysDefault;
      // Turning system default on also sets the type default, but turning it off leaves the type
      // default unchanged.
      if (m_isSysDefault)
      {
         m_isDefault = m_isSysDefault;
      }
   }

   /**
    * Returns the global default flag for the outputfont in the current table.
    */
   public boolean isSysDefault()
   {
      return m_isSysDefault;
   }

   /**
    * Sets the type default flag for the outputfont in the current table.
    */
   protected void setIsDefault(boolean isDefault)
   {
      m_isDefault = isDefault;
   }

   /**
    * Returns the type default flag for the outputfont in the current table.
    */
   public boolean isDefault()
   {
      return m_isDefault;
   }

   /**
    * Sets the environment font for the outputfont in the current table.
    */
   public void setIsEnvironmentFont(boolean isEnvironment)
   {
      m_isEnvironmentFont = isEnvironment;
   }

   /**
    * Returns true, if the font was explicitly added through the environment.
    */
   public boolean isEnvironmentFont()
   {
      return m_isEnvironmentFont;
   }

   /**
    * Sets whether this font was created from os-type fonts.
    */
   public void setIsOsFont(boolean isOs)
   {
      m_isOsFont = isOs;
   }

   /**
    * Returns true, if this font was created from os-type fonts.
    */
   public boolean isOsFont()
   {
      return m_isOsFont;
   }

   /**
    * Replaces the unicode table used to map unicode ids to the current
    * used output id.
    */
   protected void setUnicodeTable(EncodingTable newTrantab)
   {
      m_trantab = newTrantab;
   }

   /**
    * Returns the unicode table used to map unicode ids to the current
    * used output id.
    *
    * @return the used unicode table, or null, if no table is defined
    */
   public EncodingTable getUnicodeTable()
   {
      return m_trantab;
   }

   /**
    * Returns true, if this font uses an external unicode to printer-font translation table.
    *
    * @return true if this font uses unicode to printer-font translation table, false if not.
    */
   public boolean hasUnicodeTable()
   {
      return m_trantab != null;
   }

   /**
    * Sets the output font that is actually used for this font.
    */
   public void setUsedOutputFont(OutputFont outFont)
   {
      m_usedOutputFont = outFont;
   }

   /**
    * Returns the output font that is actually used for this font, or null.
    */
   public OutputFont getUsedOutputFont()
   {
      return m_usedOutputFont;
   }

   /* =================
    * abstracts
    * ================= */

   /**
    * Returns the type of the font, e.g. TYPE_AFP or any other TYPE_xxx.
    */
   public abstract OutputFontType getType();

   /**
    * Returns a description for the font
    *
    * @param withId returns a localized information 'font-id'. The format of the
    * returned information depends on the font that is implementing this method.
    */
   public abstract String getDescription(boolean withId);

   /**
    * Returns the default for the current outputfont following the provided style.
    *
    * @param session    the current session to work on
    * @param style      the requested style to get the default for
    * @return the requested default outputfont or null, if there is no such
    */
   public abstract OutputFont getDefaultForStyle(MfctSession session, OutputFontStyle style);

   /* =================
    * empty functions
    * ================= */

   /**
    * Returns the outputfont name (the name that is 'understood' by
    * the caller and receiver of this outputfont object).
    *
    * @return the name of the font, a single blank by default.
    */
   public String getFontName()
   {
      // The base name is a single blank, not null or empty.
      return " ";
   }

   /**
    * States the location where the resource is found (system or internal or external)
    */
   public String getSourceLocation()
   {
      // Returns the literal string "null", not a null reference.
      return "null";
   }

}
