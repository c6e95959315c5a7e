/*
 * Builds, once during class initialization, a map from the simplified PDF form of each locally
 * installed font name to that font's full name, and serves it through static accessors. A lazily
 * created shared instance guarded by a class-level lock also exists, and initialize only forces
 * that instance into being.
 */
package com.selverix.d2e.transform.component.pdf.common.font;

import com.selverix.d2e.util.StringUtil;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Map;

public class LocalFontRegistry
{
  private static Object lock;
  private LocalFontRegistry()
  {
  }
  public static LocalFontRegistry getInstance()
  {
    synchronized(lock)
    {
      if(instance==null)
      {
        instance=new LocalFontRegistry();
      }
      return instance;
    }
  }
  private static LocalFontRegistry instance;
  private static final Map localFontMap=buildLocalFontMap();
  private static Map buildLocalFontMap()
  {
    Map map=new HashMap();
    GraphicsEnvironment env=GraphicsEnvironment.getLocalGraphicsEnvironment();
    Font[] fonts=env.getAllFonts();
    for(int i=0;i<fonts.length;i++)
    {
      String fontName=fonts[i].getFontName();
      // Fonts whose names simplify to the same key overwrite one another, so the last one returned
      // by getAllFonts wins.
      map.put(StringUtil.simplifyPdfFontName(fontName),fontName);
    }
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
    return localFontMap;
  }
  static
  {
    // Static initializers run in textual order, so the map is already built here, and the lock is
    // set before any outside call can reach getInstance.
    lock=LocalFontRegistry.class;
  }
}
