package com.selverix.d2e.transform.component.meta.generator.resource;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.component.meta.common.jsl.Jsl;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Loads a Jsl. The loaded flag makes sure each loader instance tries the load at most once.
 */
public class JslResourceLoader extends MetaResourceLoader
{
    /** 
     * Stores a reference to the Jsl file 
     */
    private Jsl jsl = null;

    /**
     * <tt>CLASS_DEBUG</tt> the static class DebugContext container. 
     *   Ancestor of all final ENSURE and LOAD debugs in this class.
     **/
    private static final DebugContext CLASS_DEBUG = 
        Debug.getDC("com.selverix.d2e.transform.component.meta.generator.resource.c");
    
    /** 
     * <tt>ENSURE_DEBUG</tt> static debugcontext for the template method
     *   <tt>ensureResourceIsLoaded2()</tt>. 
     **/
    private static final DebugContext ENSURE_DEBUG = 
        Debug.getDC(CLASS_DEBUG,"ensureResourceIsLoaded");
    
    /** 
     * <tt>LOAD_DEBUG</tt> static debugcontext for the method load(...). 
     **/
    private static final DebugContext LOAD_DEBUG   = 
        Debug.getDC(CLASS_DEBUG,"load");


    /**
     * Creates a JslResourceLoader.
     * @param name the resource name.
     * @param parm the Parm holding the input resource locations.
     * @param session the session associated with the given document.
     * @param utility the utility class used to load external files.
     */
    public JslResourceLoader(
        String name,
        MetaGeneratorParm parm, 
        MfctSession session,
        IoUtility utility)
    {
        // Unlike the font loader, this one takes no resource manager.
        super(name, JSL_TYPE, parm, session, utility);
    }

    /**
     * The text is "Jsl:" followed by the resource name.
     */
    @Override
    public String getDescription()
    {
        return "Jsl:"+name;
    }    
    
 
    /**
     * The input argument is ignored. Unlike the font loader, there is no entry-count check: an
     * empty file list is passed to createInputStream, and any failure it causes ends up in the
     * catch block.
     */
    public IResource load(Object input)
    {
        
        // Debug initialization
        DebugContext dc = LOAD_DEBUG;
        dc.entry();

        // Declared before the try block, but the catch never closes it, so a stream opened before
        // a failure stays open.
        D2EInputStream inputStream = null;

        // Any exception from the lookup, the stream or the parse marks the load as failed.
        try {
            // get the FileDefList for the Jsl
            FileDefList fdJsl = parm.getInputResources().getFdJsl();
            // The list is logged only when level 9 is on.
            if (dc.isEnabled(9)) {
                dc.log(9,"Jsl fileDefList is: "+fdJsl.toString());
            }

            // Got the FileDefList so now load the Jsl
            inputStream = 
                this.utility.createInputStream(
                    fdJsl,
                    name);

            // The cache type is taken before parsing, so it changes even if parsing then fails.
            this.cacheType = inputStream.getCacheType();
            // The null argument is passed to JslStream as it stands; this class defines no value
            // for it.
            JslStream jslStream = 
                new JslStream(
                    inputStream,
                    name,
                    null);
            // The null argument is passed to Jsl as it stands; this class defines no value for it.
            this.jsl = new Jsl(jslStream, null);
            // The close happens only on success, because any earlier exception skips it.
            inputStream.close();

            // This is reached only after the Jsl is fully built.
            this.setFailed(false);

        } catch(Exception e){
            // Exceptions are logged, not rethrown, so a caller must check isFailed().
            dc.exception(e);
            // After a failure, jsl may still hold a value set earlier.
            this.setFailed(true);
        }
        // The loader is marked loaded whether the load succeeded or not, so it is never retried.
        this.setLoaded(true);

        // exiting debug...
        dc.exit(); 
        // The return value is null if the first load failed.
        return jsl;
    }

    /**
     * <tt>ensureResourceIsLoaded2()</tt> loads the Jsl once, unless it has already
     *   been loaded.
     */
    @Override
    protected void ensureResourceIsLoaded2(){
        
        // Debug initialization
        DebugContext dc = ENSURE_DEBUG;
        // The loaded flag is read once before the lock and again inside it, so only one thread
        // calls load.
        dc.entry();

      
        // This first check avoids taking the lock once the resource is loaded.
        if (!loaded) {
            // The lock is held on the loader itself.
            synchronized (this) {
                // The second check, inside the lock, stops a thread that waited on the lock from
                // loading again.
                if (!loaded){
                    // The load call sets the loaded flag, so there is no second attempt.
                    jsl = (Jsl) load(null);
                    // With logging on, a failed load and a successful one produce different
                    // messages.
                    if (!isFailed()) {
                        if (dc.isEnabled(5)) {
                            dc.log(5, "ensureResourceIsLoaded() LOAD RESOURCE: Jsl" + name);
                        }
                    } else {
                        if (dc.isEnabled(5)){
                            dc.log(5," LOAD RESOURCE: Jsl" + name + " failed");
                        }
                    }  
                }
            }
        }    
        // exiting debug...
        dc.exit(); 
    }      
}
