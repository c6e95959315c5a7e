package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.parser.parm.AccuracyEnum;

public class JslValueSize
   implements IJslValue
{
   private float m_floatValue;
   private int m_intValue;
   public int getIntValue(){return m_intValue;}
   private boolean m_builtWithInt;
   private boolean m_isWholeNumber;

   private Unit m_unit;

   // JSL units
   public static final Unit LPI = new UnitLpi();
   public static final Unit IN  = new UnitIn();
   public static final Unit CM  = new UnitCm();
   public static final Unit DOTS= new UnitDots();
   public static final Unit POS = new UnitPos();
   public static final Unit XDOTS= new UnitXdots();

   /**
    * Float constructor: a value with no fractional part is treated like an int one for conversion,
    * but getJslText still prints the float form, e.g. 2.0 stays "2.0 IN".
    */
   public JslValueSize(float j, Unit unit)
   {
      m_floatValue = j;
      m_unit       = unit;
      m_builtWithInt = false;
      // The cast truncates toward zero, so 2.7 gives 2 and is not whole; m_intValue is still set
      // to 2 but conversions use the float.
      int wholeNumber = (int) m_floatValue;
      if (wholeNumber == m_floatValue)
      {
         m_isWholeNumber = true;
         m_intValue = wholeNumber;
      }
      else
      {
         m_isWholeNumber = false;
         m_intValue = (int) j;
      }
   }

   public JslValueSize(int j, Unit unit)
   {
      m_floatValue = j;
      m_unit       = unit;
      m_builtWithInt = true;
      m_isWholeNumber = true;
      m_intValue = j;
   }

   /**
    * Get JSL value as 72000 DPI.
    * @param accuracy determines use of lower resolution processing for inaccurate JSL units.  Ignored for certain units.
    * @return JSL value as 72000 DPI.
    */
   public int getValueAs72000Dpi(AccuracyEnum accuracy)
   {
      // Both 72000 and 600 DPI targets pass through getValueAsDpi, so rounding is decided by each
      // unit.
      return getValueAsDpi(72000,accuracy);
   }

    /**
    * Get JSL value as 72000 DPI.
    * @return JSL value as 72000 DPI.
    */
   public int getValueAs72000Dpi()
   {
      // Without an accuracy argument the 600 DPI processing is the default.
      return getValueAsDpi(72000,AccuracyEnum.VALUE_600);
   }

   /**
    * Get JSL value as 600 DPI.
    * @param accuracy determines use of lower resolution processing for inaccurate JSL units.  Ignored for certain units.
    * @return JSL value as 600 DPI.
    */
   public int getValueAs600Dpi(AccuracyEnum accuracy)
   {
      return getValueAsDpi(600,accuracy);
   }

   /**
    * Get JSL value as X DPI.
    * @param dpi JSL resolution to use.
    * @return JSL value as X DPI.
    */
   public int getValueAsDpi(int dpi)
   {
      return getValueAsDpi(dpi,AccuracyEnum.VALUE_600);
   }

   /**
    * Get JSL value as X DPI.
    * @param dpi JSL resolution to use.
    * @param accuracy determines use of lower resolution processing for inaccurate JSL units.  Ignored for certain units.
    * @return JSL value as X DPI.
    */
   public int getValueAsDpi(int dpi, AccuracyEnum accuracy)
   {
      int result = 0;

      // delegate to specific unit
      if (m_isWholeNumber)
      {
         result = m_unit.getValueAsDpi(m_intValue,dpi,accuracy);
      }
      else
      {
         result = m_unit.getValueAsDpi(m_floatValue,dpi,accuracy);
      }
      return result;
   }

   /**
    * Identify whether the value determined by <code>getValueAsDpi</code> is different depending on the JSL resolution used.
    * @return true if the value determined by <code>getValueAsDpi</code> is different depending on the JSL resolution used;
    * otherwise false.
    */
   public boolean isDpiSensitiveConvertingTo72kDpi()
   {
      // Compares the 72000 DPI result at 300 and 600 accuracy; only LPI and XDOTS read accuracy,
      // so other units always give false here.
      int dpi300, dpi600;
      if (m_isWholeNumber)
      {
         dpi300 = m_unit.getValueAsDpi(m_intValue,72000,AccuracyEnum.VALUE_300);
         dpi600 = m_unit.getValueAsDpi(m_intValue,72000,AccuracyEnum.VALUE_600);
      }
      else
      {
         dpi300 = m_unit.getValueAsDpi(m_floatValue,72000,AccuracyEnum.VALUE_300);
         dpi600 = m_unit.getValueAsDpi(m_floatValue,72000,AccuracyEnum.VALUE_600);
      }
      if (dpi600 == dpi300)
      {
         return false;
      }
      else
      {
         return true;
      }
   }

   /**
    * @see Object#toString()
    */
   public String toString()
   {
      return "JslValueSize: " + getJslText();
   }

   /**
    * Return a string of the JslValue data.
    * @see IJslValue#getJslText()
    */
   public String getJslText()
   {
      String numAndUnit;
      if (m_builtWithInt)
      {
         numAndUnit = m_intValue + " " + m_unit.getJslText();
      }
      else
      {
         numAndUnit = m_floatValue + " " + m_unit.getJslText();
      }
      return numAndUnit;
   }

   /**
    * Modify the unit of measure for this JSL value.
    * @param unit The unit to set
    */
   public void setUnits(Unit unit)
   {
      this.m_unit = unit;
   }

   public Unit getUnit()
   {
      return m_unit;
   }

   /**
    * Unit instances are only the shared constants above, because the constructor is private;
    * callers compare units by identity.
    */
   public static abstract class Unit
   {
      JslKeyword m_keyword;
      private Unit(JslKeyword keyword)
      {
         m_keyword = keyword;
      }

      public String getJslText()
      {
         return m_keyword.getJslText();
      }

      public abstract int getValueAsDpi(int i, int dpi, AccuracyEnum accuracy);
      public abstract int getValueAsDpi(float i, int dpi, AccuracyEnum accuracy);
   }

   /**
    * Lines per inch; the line height is computed at 600 or 300 DPI depending on accuracy.
    */
   private static class UnitLpi extends Unit
   {
      private UnitLpi()
      {super (JslKeyword.LPI);}
      public int getValueAsDpi(int i, int dpi, AccuracyEnum accuracy)
      {
         int result = 0;
         
         if (accuracy == AccuracyEnum.VALUE_600)
         {
            // Integer division happens first, so the line height is snapped to whole dots, e.g. 7
            // LPI at 72000 DPI gives (600/7)=85, 85*72000/600=10200, where 72000/7 would be 10285.
            // A zero value throws ArithmeticException.
            result = (600/i) * dpi/600;
         }
         else
         {
            result = (300/i) * dpi/300;
         }
         return result;
      }
      public int getValueAsDpi(float i, int dpi, AccuracyEnum accuracy)
      {
         int result = 0;
         
         if (accuracy == AccuracyEnum.VALUE_600)
         {
            // Float LPI is truncated to whole dots before scaling, e.g. 6.5 gives (int)92.3=92,
            // then 92*72000/600=11040; a zero value yields Infinity and casts to
            // Integer.MAX_VALUE, which then overflows in the multiply.
            result = ((int)(600.0/i)) * dpi/600;
         }
         else
         {
            result = ((int)(300.0/i)) * dpi/300;
         }
         return result;
      }
   }

   private static class UnitIn extends Unit
   {
      private UnitIn()
      {super (JslKeyword.IN);}
      public int getValueAsDpi(int i, int dpi, AccuracyEnum accuracy)
      {return(i * dpi);}
      public int getValueAsDpi(float i, int dpi, AccuracyEnum accuracy)
      {return (int)(i * dpi);}
   }

   private static class UnitCm extends Unit
   {
      private UnitCm()
      {super (JslKeyword.CM);}
      /**
       * 0.3937 inches per centimetre; the result truncates, e.g. 1 CM at 600 DPI gives
       * (int)236.22=236.
       */
      public int getValueAsDpi(int i, int dpi, AccuracyEnum accuracy)
      {return (int)( ((float)(i * 0.3937)) * dpi);}
      public int getValueAsDpi(float i, int dpi, AccuracyEnum accuracy)
      {return (int)(i * 0.3937 * (float) dpi);}
   }

   /**
    * Dots at 300 DPI.
    */
   private static class UnitDots extends Unit
   {
      private UnitDots()
      {super (JslKeyword.DOTS);}
      /**
       * Dots are 300 DPI units, e.g. 150 DOTS at 72000 DPI gives 36000; i * dpi is int arithmetic
       * and can overflow for large values.
       */
      public int getValueAsDpi(int i, int dpi, AccuracyEnum accuracy)
      {
         return ((i * dpi) / 300);
      }
      public int getValueAsDpi(float i, int dpi, AccuracyEnum accuracy)
      {
         // Fractional dots are dropped before conversion.
         int tmp = (int)i;
         return getValueAsDpi(tmp, dpi, accuracy);
      }
   }

   /**
    * Dots at 600 DPI; with lower accuracy the count is rounded down to an even number.
    */
   private static class UnitXdots extends Unit
   {
      private UnitXdots()
      {super (JslKeyword.XDOTS);}
      public int getValueAsDpi(int i, int dpi, AccuracyEnum accuracy)
      {
         int result = 0;
         
         if (accuracy == AccuracyEnum.VALUE_600)
         {
            result = ((i * dpi) / 600);
         }
         else
         {
            // Clearing the low bit keeps only whole 300 DPI dots, e.g. 7 XDOTS becomes 6; negative
            // odd values round toward zero.
            i = (i/2) << 1;
            result = ((i * dpi) / 600);
         }
         return result;
      }
      public int getValueAsDpi(float i, int dpi, AccuracyEnum accuracy)
      {
         int tmp = (int)i;
         return getValueAsDpi(tmp, dpi, accuracy);
      }
   }

   /**
    * Positions are returned unchanged.
    */
   private static class UnitPos extends Unit
   {
      private UnitPos()
      {super (JslKeyword.POS);}
      /**
       * dpi is ignored, so POS values are not scaled to the target resolution.
       */
      public int getValueAsDpi(int i, int dpi, AccuracyEnum ignoredAccuracy)
      {
         return i;
      }
      public int getValueAsDpi(float i, int dpi, AccuracyEnum ignoredAccuracy)
      {
         return (int)i;
      }
   }

}
