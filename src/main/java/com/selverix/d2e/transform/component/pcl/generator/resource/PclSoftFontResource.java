package com.selverix.d2e.transform.component.pcl.generator.resource;

import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.generator.PclGenerator;
import com.selverix.d2e.transform.component.pcl.generator.PclGeneratorJob;
import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;
import com.selverix.d2e.transform.component.pcl.generator.pclfont.AbstractFont;
import com.selverix.d2e.transform.component.pcl.generator.pclfont.FontFileDownload;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Registers soft-font downloads as resources and writes each one as *c<id>D followed by the font
 * data.
 */
public class PclSoftFontResource
    extends PclResource
{

  /**
   * Defined but not used by any code in this class.
   */
  private PclEscapeString fontSymbolCommand =
    new PclEscapeString("","(", "X");

  private PclEscapeString fontIdCommand =
    new PclEscapeString("*","c","D");

  private static final DebugContext softFontWriteToDebug =
      Debug.getDC("com.selverix.d2e.transform.component." +
      "pcl.generator.PclSoftFontResource"+".writeTo");


  /**
   * The job is accepted but not used. The parameters come from the generator.
   */
  public PclSoftFontResource(PclGenerator pclGenerator,
      PclGeneratorJob job)
  {
    super(pclGenerator,pclGenerator.getParameters());
  }

  // registers the font download as a resource and returns
  // the command that selects its id
  public PclEscapeString getFontIdCommand
    (FontFileDownload fontHelper,
    int cntrlArg)
  {
    // A new command is built on each call, because the returned escape carries its own id suffix.
    // The shared fontIdCommand field is rewritten by each write.
    PclEscapeString fontCmd =
    new PclEscapeString("*","c","D");

    // registerResource uses fontHelper.getKey() as the key, so the same key returns the same id
    // and is downloaded only once.
    fontCmd.setSuffixNumber(registerResource(fontHelper.getName(),
                                   fontHelper,
                                   cntrlArg));
    return fontCmd;
  } // public PclEscapeString getFontIdCommand (FontFileDownload, int)

  public int computeFontId(AbstractFont font, int id)
  {
    // Fonts are registered under font.getKey() and passed the given id. The returned unique id is
    // the one later written by the *c<id>D command.
    return registerResource(font.getName(), font, id);
  } // end public int computeFontId (AbstractFont, int)



  /**
   * Does the same as writeResource, but writes to a PclOutputStream through writeFontTo.
   */
  public void writeToGenerator(PclOutputStream out,
      ResourceEntry2 entry,
      int uniqueId)
  throws IOException
  {
    DebugContext debugContext = softFontWriteToDebug;
    debugContext.entry();

    AbstractFont font =
      (AbstractFont)entry.getValue();

    // assign soft font id: *c<id>D
    fontIdCommand.setSuffixNumber(uniqueId);


    // The id must come before the font data, because the font download that follows attaches to
    // the current font id.
    fontIdCommand.writeTo(out);

    font.writeFontTo(out,generator);
    
    debugContext.exit();
    
  } // public void writeToGenerator (PclOutputStream, ResourceEntry2, int)

  @Override
  public void writeResource(OutputStream out,
      ResourceEntry2 entry,
      int uniqueId)
  throws IOException
  {
    DebugContext debugContext = softFontWriteToDebug;
    debugContext.entry();
    
    // The cast throws ClassCastException if the entry holds something other than an AbstractFont.
    AbstractFont font =
      (AbstractFont)entry.getValue();

    // assign soft font id: *c<id>D
    fontIdCommand.setSuffixNumber(uniqueId);


    fontIdCommand.writeTo(out);

    font.writeFontToStream(out,generator);
    
    debugContext.exit();
    
  } // end public void writeResource (OutputStream, ResourceEntry2, int) throws IOException


} // end public class PclSoftFontResource extends PclResource
