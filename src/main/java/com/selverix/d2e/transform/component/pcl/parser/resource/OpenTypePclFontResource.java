/*
 * Wraps an OpenType font, named by identifier, as a PCL parser resource. load() asks the parser's
 * job to load a ResourceRecord through an OpenTypeFontResourceLoader, then keeps the resulting
 * font resource and sets the loaded and failed flags. createXifFont then builds sized font
 * instances from that resource and attaches an MFCT font mapping to each one. load() must
 * therefore run before createXifFont, which otherwise returns null.
 */
package com.selverix.d2e.transform.component.pcl.parser.resource;

import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResourceLoader;
import com.selverix.d2e.fonts.opentype.OpenTypeMfctXifFont;
import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.component.pcl.parser.PclParser;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class OpenTypePclFontResource extends BaseResource {
  /**
   * debug context
   */
  private final static DebugContext debugContext = Debug
      .getDC("com.selverix.d2e.transform.component.pcl.parser.resource.OpenTypePclFontResource.ensureResourceIsLoaded");

  /**
   * Set by load(); it is null before loading and also when loading produced no resource.
   */
  private OpenTypeFontResource fontResource;
  private OpenTypeXifFont      xifFont;

  /**
   * Maps PCL to xif fonts for different point sizes
   * 
   * @param fontName
   * @param parser
   */
  public OpenTypePclFontResource(String fontName, PclParser parser) {
    super(openTypeFont, fontName, parser);
  }

  //--------------------------------------------------------------------------
  public void load() {
    DebugContext dc = debugContext;
    dc.entry();

    // The outer check lets calls after a completed load skip the lock. The inner check under the
    // lock keeps two threads that both saw loaded as false from loading the font twice.
    if (!loaded) {
      synchronized (this) {

        // Check again inside the synchronized block
        if (!loaded) {

          // The loader uses the parser's IO utility, and the context carries the font name and the
          // job's font-environment session that the loader needs.
          OpenTypeFontResourceLoader resourceLoader = new OpenTypeFontResourceLoader(parser.getIoUtility());

          OpenTypeFontResourceLoader.LoadContext loadContext = new OpenTypeFontResourceLoader.LoadContext();
          loadContext.setFontName(getIdentifier());
          loadContext.setSession(parser.getJob().getFontEnvironmentSession());

          // The job loads the record under the key that the loader derives from the identifier.
          String fontKey = resourceLoader.getResourceKey(getIdentifier());

          ResourceRecord record = parser.getJob().loadResourceRecord(fontKey, resourceLoader, loadContext);
          // The cast happens before the error check, so fontResource may still hold whatever the
          // record returned even when loading reported an error.
          fontResource = (OpenTypeFontResource) record.getResource();

          if (record.hadErrorLoading()) {
            // The failure message receives the identifier as both of its arguments, together with
            // the loader exception, which may be null.
            parser.getMessageHandler().logMessage(
                new Message(AfpParserMessageId.FONT_LOAD_FAILED, new Object[] { getIdentifier(), getIdentifier() }),
                record.getLoaderException());
            xifFont = null;

            // Loading the font failed
            failed = true;

            if (record.getLoaderException() != null)
              dc.exception(record.getLoaderException());
          } else {
            // A record without errors but also without a resource is still treated as a failure. A
            // present resource is marked complete.
            if (null != fontResource)
              fontResource.setComplete(true);
            else
              failed = true;
          }

          // loaded is set even after a failure, so a failed font is never retried; callers must
          // check isFailed.
          loaded = true;
        } // first load test
      } // end synchronized
    } // loaded test

    dc.exit();
  }

  //-------------------------------------------------------------------
  public OpenTypeXifFont createXifFont(float pointSize, float advance) {
    // The result is null whenever fontResource is null, meaning load() has not run or produced no
    // resource.
    OpenTypeXifFont font = null;
    // set size for this font size
    if (fontResource != null) {

      // create new font with new size
      font = fontResource.getXifFontInstance(pointSize, advance, 0, null, null);

      // Set Mfct Font
      MfctSession mfctSession = parser.getJob().getMfctSession();
      // The mapping is looked up by the new instance's name in the job's MFCT, then wrapped with
      // the MFCT and its session and attached to the instance before it is returned.
      Mfct mfct = mfctSession.getMfct();
      FontMapping fontMapping = mfct.getOpenTypeFontMapping(font.getName(), parser.getJob().getMfctSession());
      OpenTypeMfctXifFont mfctFont = new OpenTypeMfctXifFont(font, fontMapping, mfct, mfctSession);
      font.setMfctFont(mfctFont);
    }
    return font;
  }
}
