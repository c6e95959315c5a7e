/*
 * Holds a fixed map from the 14 standard PDF base font names to the family-style names used for
 * them, built once during class initialization. It uses the same lazily created, lock-guarded
 * singleton as the local font registry, and initialize only forces that instance into being.
 */
package com.selverix.d2e.transform.component.pdf.common.font;

import java.util.HashMap;
import java.util.Map;

public class StandardFontMap
{
  private static Object lock;
  private StandardFontMap()
  {
  }
  public static StandardFontMap getInstance()
  {
    synchronized(lock)
    {
      if(instance==null)
      {
        instance=new StandardFontMap();
      }
      return instance;
    }
  }
  private static StandardFontMap instance;
  private static final Map standardFontMap=buildStandardFontMap();
  private static Map buildStandardFontMap()
  {
    // Oblique faces map to Italic names and Times-Roman maps to plain Times; the other names map
    // to themselves.
    Map map=new HashMap();
    map.put("Times-Roman","Times");
    map.put("Times-Bold","Times-Bold");
    map.put("Times-Italic","Times-Italic");
    map.put("Times-BoldItalic","Times-BoldItalic");
    map.put("Helvetica","Helvetica");
    map.put("Helvetica-Bold","Helvetica-Bold");
    map.put("Helvetica-Oblique","Helvetica-Italic");
    map.put("Helvetica-BoldOblique","Helvetica-BoldItalic");
    map.put("Courier","Courier");
    map.put("Courier-Bold","Courier-Bold");
    map.put("Courier-Oblique","Courier-Italic");
    map.put("Courier-BoldOblique","Courier-BoldItalic");
    map.put("Symbol","Symbol");
    map.put("ZapfDingbats","ZapfDingbats");
    return map;
  }
  /**
   * Makes sure the map has been built and the shared instance exists.
   */
  public static void initialize()
  {
    getInstance();
  }
  public static Map getFontMap()
  {
    return standardFontMap;
  }
  static
  {
    // Set after the map is built but before any outside call can reach getInstance, so the
    // synchronized block never sees a null lock.
    lock=StandardFontMap.class;
  }
}
