/*
 * Hands out one shared MfctColor per RGB triple, so equal colors can be compared with ==. Each
 * call probes the Hashtable with a reused ModifiableKey. Only on a miss does it store a new Key
 * holding a fresh MfctColor. Both key types compare only hash codes, so the probe matches the
 * stored Key.
 */
package com.selverix.d2e.transform.common.mfct;

import java.util.Hashtable;

public class MfctColorCache
{
   /**
    * Maps each Key to its MfctColor. After clear(), later calls create new instances.
    */
   Hashtable m_hash = new Hashtable();
   /**
    * Every call reuses this one probe key, so a hit allocates nothing.
    */
   ModifiableKey m_modKey = new ModifiableKey();

   public MfctColor newMfctColor(int r, int g, int b)
   {
      // Keeps only the low 8 bits so each component fits its byte in the packed code; 300 becomes
      // 44.
      r = r & (0x00FF);
      g = g & (0x00FF);
      b = b & (0x00FF);
      this.m_modKey.setup(r, g, b);
      Object objColor = m_hash.get(m_modKey);
      if (objColor == null)
      {
         // The new Key copies the probe's hash code, so later probes with the same components find
         // it.
         Key key = m_modKey.getKey();
         objColor = key.m_color;
         m_hash.put(key, objColor);
      }
      return (MfctColor) objColor;
   }

   public void clear()
   {
      m_hash.clear();
   }

   /**
    * private class representing a key in the Hashtable for this
    * class.  Upon object creation, this class must be created
    * and placed in the table.
    */
   private class Key
   {
      int m_hashcode;
      MfctColor m_color;

      public Key(int hashcode, MfctColor color)
      {
         this.m_hashcode = hashcode;
         this.m_color = color;
      }

      public int hashCode()
      {
         return m_hashcode;
      }

      public boolean equals(Object obj)
      {
         boolean equals = false;
         if (obj != null)
            equals = obj.hashCode() == this.hashCode();
         return equals;
      }
   }

   private class ModifiableKey
   {
      int m_r;
      int m_g;
      int m_b;
      int m_hashcode;

      public ModifiableKey()
      {

      }

      public void setup(int r, int g, int b)
      {
         this.m_r = r;
         this.m_g = g;
         this.m_b = b;
         // Packs the components as 0xRRGGBB; (123, 23, 23) gives 8060928 + 5888 + 23 = 8066839.
         m_hashcode = (m_r << 16) + (m_g << 8) + m_b;
      }

      public int hashCode()
      {
         return m_hashcode;
      }

      public Key getKey()
      {
         return new Key(m_hashcode, new MfctColor(m_r, m_g, m_b));
      }

      public boolean equals(Object obj)
      {
         if (obj == null)
            return false;

         return obj.hashCode() == this.hashCode();
      }
   }

   /**
    * Prints true for c2 == c3 and c4 == c5, and false for the other two pairs.
    */
   public static void main(String args[])
   {
      MfctColorCache cache = new MfctColorCache();
      MfctColor c1 = cache.newMfctColor(123, 23, 23);
      MfctColor c2 = cache.newMfctColor(123, 123, 23);
      MfctColor c3 = cache.newMfctColor(123, 123, 23);
      MfctColor c4 = cache.newMfctColor(0, 0, 0);
      MfctColor c5 = cache.newMfctColor(0, 0, 0);

      System.out.println("c1 == c2 ->" + (c1 == c2));
      System.out.println("c2 == c3 ->" + (c2 == c3));
      System.out.println("c3 == c4 ->" + (c3 == c4));
      System.out.println("c4 == c5 ->" + (c4 == c5));
   }
}
