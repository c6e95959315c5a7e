/*
 * Line data font whose load step only marks it attempted and not failed, and which builds output
 * fonts from the parser's MfctSession and caches them per font name and character width.
 */
package com.selverix.d2e.transform.component.linedata.parser.resource;

import com.selverix.d2e.transform.common.mfct.DefaultMfctXifFont;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontTable;
import com.selverix.d2e.transform.component.linedata.parser.LdParser;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Hashtable;
import java.util.Map;

public class LinedataFontResource extends BaseResource
  {
  private static final DebugContext ensureDebugContext = Debug
      .getDC("com.selverix.d2e.transform.component.linedata.parser.resource.LinedataFontResource.ensureResourceIsLoaded");

  /**
   * Maps "name:width" keys to fonts built by getFont; entries are never removed.
   */
  private Map fontCache = new Hashtable();
  
  
  public LinedataFontResource(String resourceName, LdParser parser)
    {
    super(fontType, resourceName, parser);
    }

  @Override
  public void ensureResourceIsLoaded()
    {
    DebugContext decb = ensureDebugContext;
    decb.entry();
    if (!this.attempted)
      {
      this.attempted = true;
      this.failed = false;
      }
    decb.exit();
    }
  
  /**
   * Example: "F1" at 7.5 gives key "F1:7.5", but the width passed on is cast to int, so 7.5
   * becomes 7, and widths 7.5 and 7.9 cache two separate fonts of width 7. The session comes from
   * the parser argument, not from the field.
   */
  public MfctXifFont getFont(String fontName, float charWidth, LdParser parser) {
    String key = fontName + ":" + charWidth;
    MfctXifFont mfctXifFont = (MfctXifFont)fontCache.get(key);
    if (mfctXifFont == null) {      
      MfctSession session = parser.getMfctSession();
      OutputFontTable oft = session.getMfct().getOutputFontTableByName(session, fontName);
      FontMapping fontMapping = new FontMapping(oft);
      mfctXifFont = new DefaultMfctXifFont(fontMapping, (int)charWidth, session.getMfct(), session);
      fontCache.put(key, mfctXifFont);
    }
    return mfctXifFont;
  }
  
  }
