package com.selverix.d2e.transform.component.pcl.driver;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Base class of every component of the PCL driver: the input handlers, the state objects, the
 * builders and the font manager. A component is created with its driver while the driver builds
 * its component table, and is bound once every component exists, so that it may look up any
 * other component in attach().
 */
public class PclDriverBase {

    /** The driver that owns this component. */
    public BaseDriver driver;

    /** The shared context of the driver; set when the component is bound. */
    public PclContext context;

    /** Traces the component's work through its debug context. */
    public Tracer tracer;

    /** Logs the text and state events of the component. */
    public Tracer logTracker;

    public PclDriverBase(BaseDriver driver) {
        this.driver = driver;
        // The runtime class name is used, so each component class gets its own pair of debug
        // contexts, for example "...ShapeBuilder.trace" and "...ShapeBuilder.log".
        String name = getClass().getName();
        this.tracer = new Tracer(Debug.getDC(name + ".trace"));
        this.logTracker = new Tracer(Debug.getDC(name + ".log"));
    }

    /**
     * Binds the component to its driver, once every component of the driver has been created.
     */
    public void bind() {
        // The context is read here and not in the constructor, because binding follows the
        // creation of every component. attach runs after it, so subclasses may use context there.
        this.context = driver.getPclContext();
        attach();
    }

    /**
     * Looks up the other components this component works with. Subclasses extend it.
     */
    public void attach() {
    }

    /**
     * Puts the component back in its initial state, as at a printer reset (ESC E).
     */
    public void reset() {
    }

    /**
     * Called when the input has ended.
     */
    public void finish() {
    }

    /**
     * A thin wrapper on a debug context, giving the one-argument logging the driver components
     * use: log and trace write at level 9 when the context is enabled.
     */
    public static class Tracer {
        private final DebugContext m_dc;

        public Tracer(DebugContext dc) {
            m_dc = dc;
        }

        public boolean isEnabled() {
            // A null debug context counts as disabled, so log and trace then do nothing instead of
            // throwing.
            return m_dc != null && m_dc.isEnabled(9);
        }

        public void log(String message) {
            if (isEnabled()) {
                m_dc.log(9, message);
            }
        }

        public void trace(String message) {
            // trace writes exactly as log does, at level 9. The two tracers of a component differ
            // only in their debug context.
            log(message);
        }

    }
}
