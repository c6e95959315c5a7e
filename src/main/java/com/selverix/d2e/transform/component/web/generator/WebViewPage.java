/*
 * Builds one HTML page whose body is a frameset holding a single frame that shows the first URL in
 * a fragment list, sized from an origin point unless the generator parameters give a size. Callers
 * must set the parameters, origin and fragments through the setters first. The markup is produced
 * lazily the first time writeOutput runs, into an in-memory buffer that is then copied to the
 * caller's stream. The translated flag makes sure the frameset is appended to that buffer only
 * once.
 */
package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.web.common.HtmlTag;
import com.selverix.d2e.transform.component.web.common.WebOutputPage;
import com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParm;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/* -----------------------------------------------------------------------------
 * Instances of this class represent a single target page (HTML page) that
 * shows another page's content inside a frame.
 * -----------------------------------------------------------------------------
 */

public class WebViewPage extends GeneratorPage 
    implements WebOutputPage
{
private static final DebugContext debugContext =
    Debug.getDC( "com.selverix.d2e.transform.component.web.generator.o" );

private static final DebugContext translateContext = Debug.getDC(
    "com.selverix.d2e.transform.component.Web.generator.WebViewPage.translate");

/**
 * Read when the frameset is written, so it must be set through setParm before writeOutput or
 * writeFrameset dereferences null.
 */
WebGeneratorParm parm;

/*
 * Output for this page is initially "buffered" to this stream.
 */
protected D2eByteArrayOutputStream output = new D2eByteArrayOutputStream(null);

/**
 * Set at the end of writeFrameset so the markup is appended to output at most once.
 */
private boolean translated=false;

/**
 * The first element must be a String URL; an empty list or a non-String first element makes
 * writeFrameset throw.
 */
private ArrayList fragments;
/**
 * Its x and y are the default frame width and height in pixels.
 */
private Point origin;

public WebViewPage(WebGenerator dtt, XifPage xifPage,
        HtmlPageWriter trContext,
        int thumbMultiple, int thumbIndex)
{
  super(dtt, xifPage, trContext, thumbMultiple, thumbIndex);
  debugContext.entry();
  if (debugContext.isEnabled(9)) debugContext.log(9,this.toString());
  debugContext.exit();
  super.suppressed = true;
}

public void setParm( WebGeneratorParm parm )
{
    this.parm = parm;
}

public void setOrigin(Point origin)
{
  this.origin = origin;
}

public void setFragments(ArrayList fragments)
{
  this.fragments = fragments;
}

/*
 * Writes a body holding a frameset whose frame shows the first fragment.
 * The frame size comes from the origin unless the parameters give one.
 */
private final void writeFrameset() throws IOException
{
  String url = (String)this.fragments.get(0);

  HtmlTag tag = new HtmlTag(new com.selverix.d2e.transform.component.web.common.Tag("!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Frameset//EN\"", true, false));
  tag.writeTo(output);

  // Example: origin (800, 600), page width 0 and page height 1100 give an 800px by 1100px frame;
  // only positive parameter values override the origin.
  int width = this.origin.x;
  int height = this.origin.y;

  if ( 0 < parm.getPageWidth() )
    width = parm.getPageWidth();
  if ( 0 < parm.getPageHeight() )
    height = parm.getPageHeight();
  

  HtmlTag body = new HtmlTag(HtmlTag.BODY);
  body.setAttribute("bgcolor","#CCCCCC");
  HtmlTag frameset = new HtmlTag(HtmlTag.FRAMESET);
  HtmlTag frame = new HtmlTag(HtmlTag.FRAME);
  frame.setAttribute("border","0");
  frame.setAttribute("width",String.valueOf(width)+"px");
  frame.setAttribute("height",String.valueOf(height)+"px");
  frame.setAttribute("marginwidth","0");
  frame.setAttribute("marginheight","0");
  frame.setAttribute("name", "view");
  frame.setAttribute("src",url);
  frame.setAttribute("scrolling","no");

  // Each writeChild nests the receiver inside its argument, giving body, then frameset, then
  // frame, so writing body emits all three after the DOCTYPE.
  frame.writeChild(frameset);
  frameset.writeChild(body);
  body.writeTo(output);
  this.translated=true;
}

public void writeOutput(OutputStream os) throws IOException
{

    // Only the first call builds the frameset; later calls copy whatever the buffer already holds.
    if (!this.translated)
    {
      writeFrameset();
    }
    output.writeTo(os);
}

/**
 * Does nothing; this page's content comes only from writeFrameset.
 */
@Override
public void process(TranslationContext docContext)
throws Exception
{
}
}
