package com.selverix.d2e.transform.component.pcl.driver;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.component.pcl.driver.builder.BaseBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.HpglBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.RasterImageBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.ShadingBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.ShapeBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.TextBuilder;
import com.selverix.d2e.transform.component.pcl.driver.font.AbstractFontManager;
import com.selverix.d2e.transform.component.pcl.driver.handler.ControlHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.DataHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.EscapeHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.PassthroughHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.RasterHandler;
import com.selverix.d2e.transform.component.pcl.driver.state.ColorState;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverState;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;
import com.selverix.d2e.transform.component.pcl.driver.state.PathContext;
import com.selverix.d2e.transform.component.pcl.driver.state.PathStateBase;
import com.selverix.d2e.transform.component.pcl.driver.state.RasterStateBase;
import com.selverix.d2e.transform.component.pcl.driver.state.StateMachine;
import com.selverix.d2e.transform.component.pcl.driver.state.TextStateBase;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.HpglState;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The PCL interpreter's engine. It owns the components (input handlers, states, builders), reads
 * the input byte by byte and hands every byte to the active input handler until a page has been
 * finished or the input ends. Macros run by pushing their recorded bytes in front of the input;
 * a called or overlaid macro also pushes a copy of the graphics state on the state stack.
 */
public abstract class BaseDriver {

    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.BaseDriver");

    /** Receives the bytes of the input while it is the active handler. */
    public interface InputHandler {
        void handle(int b) throws Exception;
    }

    /** Every component of the driver, in creation order. */
    protected PclDriverBase[] components = null;

    // Event handlers
    protected ControlHandler controlHandler;
    protected DataHandler dataHandler;
    protected EscapeHandler escapeHandler;
    protected PassthroughHandler passthroughHandler;
    protected RasterHandler rasterHandler;

    // State objects
    protected GraphicsState graphicsState;
    protected HpglState hpglState;
    protected StateMachine stateMachine;
    protected PathStateBase vectorPathState;
    protected RasterStateBase rasterState;
    protected PathContext pathContext;
    protected ColorState colorState;
    protected TextStateBase textState;

    // Builders
    protected AbstractFontManager fontResourceManager;
    protected BaseBuilder pageBuilder;
    protected RasterImageBuilder rasterImageBuilder;
    protected ShadingBuilder shadingBuilder;
    protected TextBuilder textBuilder;
    protected HpglBuilder pathBuilder;
    protected ShapeBuilder shapeBuilder;

    // Other components
    protected PclContext pclContext;
    protected AuxiliaryComponent auxiliaryComponent;

    /** The handler that receives the next input byte. */
    protected InputHandler activeHandler;

    /** True once the input is exhausted, or a stop was requested. */
    protected boolean endOfInput = false;

    private boolean stopRequested = false;
    private boolean pageFinished = false;
    private boolean initialized = false;

    private InputStream input = null;
    private OutputStream dumpStream = null;
    private LogMessageHandler messageHandler = null;
    private FontSettings fontSettings = null;

    /** Bytes pushed back in front of the input, last pushed first read. */
    private int[] pushback = new int[64];
    private int pushbackCount = 0;

    /** Macro bodies being run; the innermost is read first. */
    private final ArrayList<MacroSource> macroSources = new ArrayList<MacroSource>();

    private final StateStack stateStack = new StateStack();

    private final PclDriverBase.Tracer log = new PclDriverBase.Tracer(m_dc);

    // ---------------------------------------------------------------------------------------
    // Setup
    // ---------------------------------------------------------------------------------------

    public abstract void initHandlers() throws Exception;

    /** The advanced coordinate system settings of the parser parameters. */
    public abstract FontSettings getAdvancedCoordSys();

    public abstract boolean isSkipBlankPage();

    /** If elements are rotated for the page orientation; the driver may turn it off. */
    public boolean shouldRotate() {
        return true;
    }

    public void setMessageHandler(LogMessageHandler handler) {
        messageHandler = handler;
    }

    public LogMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setInputStream(InputStream in) {
        // read() is called once per byte, so an unbuffered stream gets a 64 KiB buffer; a stream
        // that is already buffered is used as is.
        input = (in instanceof BufferedInputStream) ? in : new BufferedInputStream(in, 65536);
    }

    /** Every byte read from the input is copied to the dump stream. */
    public void setDumpStream(OutputStream out) {
        dumpStream = out;
    }

    /**
     * Called once handlers and input are set: puts every component in its initial (reset) state.
     */
    public void beginParsing() throws Exception {
        initialize();
    }

    /**
     * Resets every component once. Later calls do nothing.
     */
    public void initialize() throws Exception {
        if (initialized) {
            return;
        }
        initialized = true;
        // Without an input stream, processInput returns at once.
        endOfInput = (input == null);
        if (components != null) {
            for (int i = 0; i < components.length; i++) {
                components[i].reset();
            }
        }
        activeHandler = dataHandler;
    }

    // ---------------------------------------------------------------------------------------
    // Processing
    // ---------------------------------------------------------------------------------------

    /**
     * Reads and interprets input until a page has been finished or the input ends. At the end of
     * the input the page still open is finished.
     */
    public void processInput() throws Exception {
        // This flag is cleared on every call, so each call delivers at most one page.
        pageFinished = false;
        if (endOfInput) {
            return;
        }
        while (!pageFinished && !endOfInput) {
            int b = read();
            if (b < 0) {
                endOfInput = true;
                break;
            }
            activeHandler.handle(b);
        }
        if (endOfInput && !pageFinished) {
            // flush pending text and close the open page
            for (int i = 0; i < components.length; i++) {
                components[i].finish();
            }
            if (graphicsState != null) {
                graphicsState.finishPage();
            }
            // a page finished here is delivered first; the end of the input is seen on the next call
            endOfInput = !pageFinished;
        }
        if (dumpStream != null) {
            dumpStream.flush();
            if (endOfInput) {
                // The stream is closed once the input has ended, then dropped so that later calls
                // neither flush nor write to it.
                dumpStream.close();
                dumpStream = null;
            }
        }
    }

    /** Called by the graphics state when a page with content has been finished. */
    public void notifyPageFinished() {
        pageFinished = true;
    }

    /** True when the document has ended: the input is exhausted or a stop was requested. */
    public boolean checkEndOfDocument() {
        return endOfInput || stopRequested;
    }

    /** A stop request ends the input: nothing more is read. */
    public void setStopRequested(boolean stop) {
        stopRequested = stop;
        if (stop) {
            // Setting endOfInput ends the loop in processInput after the current byte.
            // processInput then finishes the open page as it would at a real end of input.
            endOfInput = true;
        }
    }

    public boolean isEndOfInput() {
        return endOfInput;
    }

    // ---------------------------------------------------------------------------------------
    // Input
    // ---------------------------------------------------------------------------------------

    /**
     * The next input byte, from the pushback buffer, a running macro or the input, or -1 at the
     * end of the input.
     */
    public int read() throws IOException {
        if (pushbackCount > 0) {
            // Pushed-back bytes come first, before any running macro, and the last one pushed is
            // read first.
            return pushback[--pushbackCount];
        }
        while (!macroSources.isEmpty()) {
            MacroSource src = macroSources.get(macroSources.size() - 1);
            if (src.pos < src.data.length) {
                // Masking with 0xFF gives 0..255, so a byte 0xFF is read as 255 and -1 only ever
                // means the end.
                return src.data[src.pos++] & 0xFF;
            }
            if (src.barrier) {
                // a macro run synchronously ends here; the input after it is not read
                return -1;
            }
            macroSources.remove(macroSources.size() - 1);
            // A called macro's saved state is restored lazily, on the first read after its last
            // byte, not when that byte is handled.
            if (src.pushedState) {
                popState();
            }
        }
        if (input == null) {
            return -1;
        }
        // Only bytes from the input stream are dumped. Pushback and macro bytes are not, so no
        // byte is written to the dump twice.
        int b = input.read();
        if (b >= 0 && dumpStream != null) {
            dumpStream.write(b);
        }
        return b;
    }

    /** Pushes a byte back; it is the next one read. */
    public void unread(int b) {
        // -1 is the end marker and is never stored, so the end is found again by the next read.
        if (b < 0) {
            return;
        }
        if (pushbackCount == pushback.length) {
            // The buffer doubles as needed: 64 entries grow to 128, then 256.
            int[] bigger = new int[pushback.length * 2];
            System.arraycopy(pushback, 0, bigger, 0, pushbackCount);
            pushback = bigger;
        }
        pushback[pushbackCount++] = b;
    }

    /**
     * Reads count bytes of command data. Fewer bytes are returned when the input ends first.
     */
    public byte[] readBytes(int count) throws IOException {
        // A zero or negative count reads nothing.
        if (count <= 0) {
            return new byte[0];
        }
        byte[] data = new byte[count];
        int n = 0;
        while (n < count) {
            int b = read();
            if (b < 0) {
                break;
            }
            data[n++] = (byte) b;
        }
        // The result's length tells how many bytes were read; it is shorter only when the input
        // ended.
        if (n < count) {
            byte[] shorter = new byte[n];
            System.arraycopy(data, 0, shorter, 0, n);
            data = shorter;
        }
        return data;
    }

    /**
     * Runs a macro body: its bytes are read before the rest of the input. With pushState the
     * current graphics state is saved and restored when the macro ends (call and overlay).
     */
    public void runMacro(byte[] body, boolean pushState) {
        if (body == null) {
            return;
        }
        // Bytes pushed back belong to the input that follows the macro invocation.
        MacroSource src = new MacroSource(body, pushState);
        if (pushState) {
            // The state is saved before the source is added, so the snapshot is the state at the
            // invocation. It is popped when the body's bytes run out.
            pushState();
        }
        macroSources.add(src);
    }

    /**
     * Interprets a macro body at once (an overlay at the end of a page), with the graphics state
     * saved before and restored after it.
     */
    public void runMacroNow(byte[] body) throws Exception {
        if (body == null) {
            return;
        }
        MacroSource src = new MacroSource(body, false);
        // The barrier makes read return -1 at the end of the body instead of moving on to outer
        // macros or the input, so the loop below stops there.
        src.barrier = true;
        InputHandler saved = activeHandler;
        // Pushback entries beyond this count, pushed while the body runs, are dropped afterwards.
        int savedPushback = pushbackCount;
        pushState();
        macroSources.add(src);
        // The body is interpreted from the data handler, whatever handler was active; the old
        // handler is put back at the end.
        activeHandler = dataHandler;
        try {
            while (true) {
                int b = read();
                if (b < 0) {
                    break;
                }
                activeHandler.handle(b);
            }
            // Pending data is flushed while the macro's state is still in force.
            dataHandler.flush();
        } finally {
            macroSources.remove(src);
            pushbackCount = Math.min(pushbackCount, savedPushback);
            // This pops the snapshot pushed above. Because it is in finally, an exception in the
            // body still restores the state and the handler.
            popState();
            activeHandler = saved;
        }
    }

    /** The nesting depth of running macros. */
    public int getMacroDepth() {
        // Counts every open source, including an overlay being run and a source whose bytes are
        // used up but not yet removed.
        return macroSources.size();
    }

    private final void pushState() {
        stateStack.push(graphicsState.saveState());
    }

    private final void popState() {
        DriverState.Snapshot saved = stateStack.pop();
        // An empty stack gives null, and the current state is kept.
        if (saved != null) {
            graphicsState.restoreState(saved);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Handlers
    // ---------------------------------------------------------------------------------------

    public InputHandler getActiveHandler() {
        return activeHandler;
    }

    public void setActiveHandler(InputHandler handler) {
        activeHandler = handler;
    }

    public ControlHandler getControlHandler() {
        return controlHandler;
    }

    public DataHandler getDataHandler() {
        return dataHandler;
    }

    public EscapeHandler getEscapeHandler() {
        return escapeHandler;
    }

    public PassthroughHandler getPassthroughHandler() {
        return passthroughHandler;
    }

    public RasterHandler getRasterHandler() {
        return rasterHandler;
    }

    // ---------------------------------------------------------------------------------------
    // Components
    // ---------------------------------------------------------------------------------------

    public PclContext getPclContext() {
        return pclContext;
    }

    /** The workspace of the driver: it tells the personality (PCL 5 or PCL XL) in use. */
    public PclContext getWorkspace() {
        return pclContext;
    }

    public GraphicsState getGraphicsState() {
        return graphicsState;
    }

    /** The state that draws: the graphics state, saved and restored around macros. */
    public DriverState getDriverState() {
        return graphicsState;
    }

    /** The innermost current state; with no nesting it is the driver state. */
    public Object getCurrentState() {
        return graphicsState;
    }

    public StateStack getStateStack() {
        return stateStack;
    }

    public HpglState getHpglState() {
        return hpglState;
    }

    public StateMachine getStateMachine() {
        return stateMachine;
    }

    public PathStateBase getVectorState() {
        return vectorPathState;
    }

    public PathContext getPathContext() {
        return pathContext;
    }

    public ColorState getColorState() {
        return colorState;
    }

    public AbstractFontManager getFontResourceManager() {
        return fontResourceManager;
    }

    public AbstractFontManager getFontResources() {
        return fontResourceManager;
    }

    public BaseBuilder getPageBuilder() {
        return pageBuilder;
    }

    public RasterImageBuilder getRasterImageBuilder() {
        return rasterImageBuilder;
    }

    public ShadingBuilder getShadingBuilder() {
        return shadingBuilder;
    }

    public TextBuilder getTextBuilder() {
        return textBuilder;
    }

    public HpglBuilder getPathBuilder() {
        return pathBuilder;
    }

    public ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }

    public AuxiliaryComponent getAuxiliaryComponent() {
        return auxiliaryComponent;
    }

    /** The advanced coordinate system settings, read once from the parameters. */
    public FontSettings getFontSettings() {
        // getAdvancedCoordSys is asked only once. A null answer is replaced with disabled
        // defaults, so this never returns null.
        if (fontSettings == null) {
            fontSettings = getAdvancedCoordSys();
            if (fontSettings == null) {
                fontSettings = new FontSettings();
            }
        }
        return fontSettings;
    }

    /** The driver's log for problems found in the input. */
    public PclDriverBase.Tracer getLog() {
        return log;
    }

    public PclDriverBase.Tracer getLogger() {
        return log;
    }

    // ---------------------------------------------------------------------------------------
    // Nested classes
    // ---------------------------------------------------------------------------------------

    /** A macro body being read. */
    private static final class MacroSource {
        final byte[] data;
        final boolean pushedState;
        boolean barrier = false;
        int pos = 0;

        MacroSource(byte[] data, boolean pushedState) {
            this.data = data;
            this.pushedState = pushedState;
        }
    }

    /** The graphics states saved by called and overlaid macros. */
    public static final class StateStack {
        private final ArrayList<DriverState.Snapshot> m_states = new ArrayList<DriverState.Snapshot>();

        public int getDepth() {
            return m_states.size();
        }

        public void push(DriverState.Snapshot state) {
            m_states.add(state);
        }

        public DriverState.Snapshot pop() {
            // Popping an empty stack returns null rather than throwing.
            return m_states.isEmpty() ? null : m_states.remove(m_states.size() - 1);
        }

        public void clear() {
            m_states.clear();
        }
    }
}
