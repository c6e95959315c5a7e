package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

/**
 * Used as a placeholder for an object that will be assigned later.
 * Both page and document resources can use this class. It provides
 * thread control and ensures the value is ready when it is needed.
 */
class PdfDeferredObject extends PdfObject {
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.ad");
    private PdfResource target;
    private String localName;
    private PdfName resolvedName;
    private PdfName name;
    private String fullName;
    private boolean ready = false;
    private boolean assigned = false;

    PdfDeferredObject (String localName, PdfName resourceName, PdfResource target) {
        super (0);
        debugContext.entry();
        this.localName = localName;
        name = resourceName;
        this.target = target;
        // The full name is the resource name followed by the local name, and setFullName may
        // replace it later.
        this.fullName = resourceName.getName() + localName;
if(debugContext.isEnabled(9)) debugContext.log(9, toString());        

        debugContext.exit();
    }
/**
 * Returns the caller's name for this resource.
 * @return local name for this resource
 */
    final String getLocalName() {
        return localName;
    }
/**
 * Gets final assigned name to be used in the PDF output
 */
    final PdfName getResolvedName() {
        return resolvedName;
    }
/**
 * Sets final resolved name for used in the PDF output
 * @param name a unique name to be used in the output
 */
    final void setResolvedName(PdfName name) {
        this.resolvedName = name;
    }
/**
 * Returns the resource name assigned to this object.
 */
    final PdfName getName() {
        return name;
    }

    final String getFullName() {
        return fullName;
    }

    final void setFullName(String fullName) {
        this.fullName = fullName;
    }
/**
 * Returns this object's target.
 * @return PdfResource wrapping object
 */
    public synchronized PdfResource getTarget() {
        return target;
    }

    public synchronized boolean hasTarget() {
        return target != null;
    }
/**
 * Assigns object to this one. This releases any waiters.
 * @param resource assigned object
 */
    public synchronized void assign(PdfResource resource) {
        assigned = true;
        target = resource;
        ready = true;
        // notifyAll wakes threads blocked in awaitReady; ready must be set first so the waiting
        // loop can exit.
        notifyAll();
    }
/**
 * Sets the target without marking it as assigned. This releases any waiters.
 * @param resource target object
 */
    public synchronized void unassign(PdfResource resource) {
        assigned = false;
        target = resource;
        ready = true;
        notifyAll();
    }

    /**
     * This read is not synchronized, so another thread may not see an assignment that has just
     * been made.
     */
    public boolean isAssigned() {
        return assigned;
    }

    @Override
    public String toString() {
        return fullName+":"+super.toString();
    }
/**
 * @see PdfObject#writeTo
 */
    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        // This writes whatever target holds right now; callers should call awaitReady first if it
        // may not be set yet.
        return ((PdfObject) target).writeTo(stream);
    }
/**
 * @see PdfObject#writeAndEncrypt
 */
    @Override
    public int writeAndEncrypt(D2eByteArrayOutputStream stream, byte[] encryptionKey) throws IOException {
        return ((PdfObject) target).writeAndEncrypt(stream, encryptionKey);
    }

    @Override
    public PdfObject duplicate() {
        return ((PdfObject) target).duplicate();
    }

    public boolean isReady() {
        return ready;
    }

    // Blocks until a target has been set; stops waiting if interrupted
    public void awaitReady() {
        if(isReady() == false) {
            synchronized(this) {
                while(isReady() == false) {
                    try {
                        wait();
                    } catch(InterruptedException e) {
                        // On interrupt the method returns while still not ready, and the interrupt
                        // status is not restored.
                        break;
                    }
                }
            } // synchronized
        } // not ready
    }
}
