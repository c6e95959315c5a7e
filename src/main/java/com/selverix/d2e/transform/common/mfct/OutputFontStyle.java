package com.selverix.d2e.transform.common.mfct;

import java.io.Serializable;

/**
 * Class defining the various output font styles.
 */
public class OutputFontStyle implements Serializable
{
   /**
    * These fields are public and not final, so reassigning them would not update ALL_STYLES.
    */
   public static OutputFontStyle FIXED = new OutputFontStyle(0, "Default-Fixed", true, false, false);
   public static OutputFontStyle FIXED_BOLD = new OutputFontStyle(1, "Default-Fixed-Bold", true, true, false);
   public static OutputFontStyle FIXED_ITALIC = new OutputFontStyle(2, "Default-Fixed-Italic", true, false, true);
   public static OutputFontStyle FIXED_BOLD_ITALIC = new OutputFontStyle(3, "Default-Fixed-BoldItalic", true, true, true);
   public static OutputFontStyle PROPORTIONAL = new OutputFontStyle(4, "Default-Proportional", false, false, false);
   public static OutputFontStyle PROPORTIONAL_BOLD = new OutputFontStyle(5, "Default-Proportional-Bold", false, true, false);
   public static OutputFontStyle PROPORTIONAL_ITALIC = new OutputFontStyle(6, "Default-Proportional-Italic", false, false, true);
   public static OutputFontStyle PROPORTIONAL_BOLD_ITALIC = new OutputFontStyle(7, "Default-Proportional-BoldItalic", false, true, true);

   public static int NUMBER_OF_STYLES = 8;

   /**
    * The order must match each style id, because getStyleById and getStyleByFlags index this array
    * directly.
    */
   private static OutputFontStyle[] ALL_STYLES =
   {
      OutputFontStyle.FIXED,
         OutputFontStyle.FIXED_BOLD,
         OutputFontStyle.FIXED_ITALIC,
         OutputFontStyle.FIXED_BOLD_ITALIC,
         OutputFontStyle.PROPORTIONAL,
         OutputFontStyle.PROPORTIONAL_BOLD,
         OutputFontStyle.PROPORTIONAL_ITALIC,
         OutputFontStyle.PROPORTIONAL_BOLD_ITALIC
   };

   /**
    * Returns the proper style object for the given id.
    * 
    * @param id id of the style to get
    * @return the font style object for the requested id 
    */
   public static OutputFontStyle getStyleById(int id)
   {
      // An id outside 0..7 throws ArrayIndexOutOfBoundsException.
      return ALL_STYLES[id];
   }

   /**
    * Returns the proper style object for the given flags.
    * 
    * @param isFixed    true, if the 'style' fixed, false otherwise -> proportional.
    * @param isBold     true, if the 'style' bold, false otherwise, in such normal.
    * @param isItalic   true, if the 'style' italic, false otherwise, normal.
    * @return the font style object for the requested flags 
    */
   public static OutputFontStyle getStyleByFlags(boolean isFixed, boolean isBold, boolean isItalic)
   {
      // The index is built as proportional 4, italic 2 and bold 1, so proportional bold italic
      // gives 7.
      int add = 0;
      if (!isFixed)
      {
         add += 4;
      }
      if (isItalic)
      {
         add += 2;
      }
      if (isBold)
      {
         add += 1;
      }
      return ALL_STYLES[add];
   }

   private int m_id;
   private String m_name;
   private boolean m_isFixed;
   private boolean m_isBold;
   private boolean m_isItalic;

   /**
    * The constructor is private, only the predefined styles exist.
    */
   private OutputFontStyle(int id, String name, boolean isFixed, boolean isBold, boolean isItalic)
   {
      m_id = id;
      m_name = name;
      m_isFixed = isFixed;
      m_isBold = isBold;
      m_isItalic = isItalic;
   }

   /**
    * Returns the id of the referenced style object.
    * 
    * @return id assigned to this object
    */
   public int getId()
   {
      return m_id;
   }

   /**
    * Returns the name for the given style
    * 
    * @return description for the requested style
    */
   public String getName()
   {
      return m_name;
   }

   /**
    * Returns true, if this is a style for fixed pitch outputfonts
    * 
    * @return true, if the requested style supports fixed fonts
    */
   public boolean isFixed()
   {
      return m_isFixed;
   }

   /**
    * Returns true, if this is a style for bold outputfonts
    * 
    * @return true, if requested style supports bold fonts
    */
   public boolean isBold()
   {
      return m_isBold;
   }

   /**
    * Returns true, if this is a style for italic outputfonts
    * 
    * @return true, if requested style supports italic fonts
    */
   public boolean isItalic()
   {
      return m_isItalic;
   }

   /**
    * Returns the name of the style.
    */
   public String toString()
   {
      return m_name;
   }
}
