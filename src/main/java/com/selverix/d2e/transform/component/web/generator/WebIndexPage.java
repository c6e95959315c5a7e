package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.web.common.HtmlTag;
import com.selverix.d2e.transform.component.web.common.WritablePage;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Frameset page that ties the navigation frame and the main frame together. It has no XIF content
 * of its own, so it is only written, never translated.
 */
public class WebIndexPage
    extends GeneratorPage
    implements WritablePage {
    private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.web.generator.g");
    private static final DebugContext TRANSLATE_LOG = Debug
                                                     .getDC("com.selverix.d2e.transform.component.web.generator.WebIndexPage.translate");
    /**
     * Buffer holding the frameset source.
     */
    protected D2eByteArrayOutputStream buffer = new D2eByteArrayOutputStream(null);
    /**
     * Whether the frameset has been written to the buffer.
     */
    private boolean written = false;

    // Page writers for the navigation and viewer frames for this page
    private HtmlPageWriter leftFrame;
    private HtmlPageWriter mainFrame;

    /**
     * 
     * @param gen
     * @param xp
     * @param pwriter
     * @param pageno
     * @param slice
     */
    public WebIndexPage(WebGenerator gen, XifPage xp, HtmlPageWriter pwriter, int pageno, int slice) {
        super(gen, xp, pwriter, pageno, slice);
        LOG.entry();

        if (LOG.isEnabled(9)) {
            LOG.log(9, toString());
        }

        // Marked suppressed so it is treated as a generated page rather than one produced from XIF
        // page content.
        super.suppressed = true;
        LOG.exit();
    }

    /**
     * Set the writer of the navigation frame.
     *
     * @param nav
     */
    public void setLeftFrame(HtmlPageWriter nav) {
        this.leftFrame = nav;
    }

    /**
     * Set the writer of the main frame.
     *
     * @param frame
     */
    public void setMainFrame(HtmlPageWriter frame) {
        this.mainFrame = frame;
    }

    /**
     * 
     * @param context
     */
    @Override
    public void process(TranslationContext context)
        throws Exception {
    }

    /**
     * Write the frameset to the buffer.
     *
     * @exception IOException
     */
    private final void writeFrames()
        throws IOException {
        // Both frame writers must have been set through setLeftFrame and setMainFrame before the
        // first writeTo.
        String nav = leftFrame.getFileName();
        String view = mainFrame.getFileName();

        // Frame set tag
        HtmlTag framesetTag = new HtmlTag(HtmlTag.FRAMESET);
        // The navigation column takes 10% of the width, and the main frame takes the rest.
        framesetTag.setAttribute("cols", "10%,*");

        // Navigation frame
        HtmlTag navTag = new HtmlTag(HtmlTag.FRAME);
        navTag.setAttribute("name", "nav");
        navTag.setAttribute("scrolling", "auto");
        navTag.setAttribute("frameborder", "0");
        navTag.setAttribute("src", nav);

        // View frame
        HtmlTag viewTag = new HtmlTag(HtmlTag.FRAME);
        viewTag.setAttribute("name", "main");
        viewTag.setAttribute("scrolling", "auto");
        viewTag.setAttribute("frameborder", "0");
        viewTag.setAttribute("marginwidth", "5");
        viewTag.setAttribute("marginheight", "5");
        viewTag.setAttribute("src", view);

        // Write nav and view tag so that they get nested within the
        // frameset tag
        navTag.writeChild(framesetTag);
        viewTag.writeChild(framesetTag);

        // Write the frameset tag to the stream
        framesetTag.writeTo(this.buffer);
        // Set only after a successful write, so a failed build is retried on the next writeTo.
        this.written = true;
    }

    /**
     * Write frameset to stream, if necessary.
     *
     * @param   stream   Stream to which to write.
     *
     * @exception IOException If error occurs.
     */
    public void writeTo(OutputStream stream)
        throws IOException {
        // Built lazily on first output. Later calls write the same buffered frameset again,
        // because the buffer is never reset here.
        if (!this.written) {
            this.writeFrames();
        }
        this.buffer.writeTo(stream);
    }
}
