package com.selverix.d2e.transform.component.meta.generator.resource;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.component.meta.common.fnt.Fnt;
import com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParm;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.util.DataLoader;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Loads a Metacode font. The loaded flag makes sure each loader instance tries the load at most
 * once.
 */
public class FontResourceLoader extends MetaResourceLoader
{
    /** 
     * Stores a reference to the font file 
     */
    private Fnt font;

    /**
     * Stored but never read in this class.
     */
    private ResourceManager2 fontSource;

    /**
     * <tt>CLASS_DEBUG</tt> the static class DebugContext container. 
     *   Ancestor of all final ENSURE and LOAD debugs in this class.
     **/
    private static final DebugContext CLASS_DEBUG = 
        Debug.getDC("com.selverix.d2e.transform.component.meta.generator.resource.b");
    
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
     * Creates a FontResourceLoader.
     * @param name the resource name.
     * @param parm the Parm holding the input resource locations.
     * @param session the session associated with the given document.
     * @param utility the utility class used to load external files.
     * @param source the font source kept by this loader.
     */
    public FontResourceLoader(
        String name,
        MetaGeneratorParm parm, 
        MfctSession session,
        IoUtility utility,
        ResourceManager2 source)
    {
        // Assigns name again after the superclass has already set it; the value is the same.
        super(name, FONT_TYPE, parm, session, utility);
        this.name = name;
        fontSource = source;
    }

    /**
     * The text is "metaGenerator-FontResource:" followed by the resource name.
     */
    @Override
    public String getDescription()
    {
        // Calling this while name is null produces the text "…:null".
        return "metaGenerator-FontResource:"+name;
    }    
    
    /**
     * <tt>getFont()</tt> gets the stored object.
     */
    public Fnt getFont()
    {
        // Return the font object.
         return font;
    }

    /**
     * The input argument is ignored. The method returns null when no font location is defined or
     * when loading fails.
     */
    public IResource load(Object input)
    {
        
        // Debug initialization
        DebugContext dc = LOAD_DEBUG;
        // Any exception inside the load, including a missing input resources entry, is caught and
        // recorded as a failure.
        dc.entry();
        try {
            // Get the names and locations of the source file.
            FileDefList fdFnt = parm.getInputResources().getFdFnt();
            // The list is logged only when level 9 is on.
            if (dc.isEnabled(9)) {
                dc.log(9,"font fileDefList is: "+fdFnt.toString());
            }

            // Load the font file from the font locations, else the system's own copy.
            // If an exception occurs after this point, the stream is never closed, because the
            // close call is skipped.
            D2EInputStream inputStream = 
                utility.createInputStream(fdFnt, name, Fnt.DEFAULT_FONTS);
            DataLoader dataLoader = new DataLoader(inputStream);
            dataLoader.load();
            // The exported bytes are then wrapped as a single record that covers the whole
            // array, from offset 0 to data.length.
            byte[] data = dataLoader.copyAndExportData();
            MetaRecord record = new MetaRecord(name, data, 0, data.length);
            font = new Fnt(record, name, true);
            // Records the cache type of the actual stream, which replaces the JOB default.
            cacheType= inputStream.getCacheType();
            // The close happens only on success, because any earlier exception skips it.
            inputStream.close();
            // This is reached only after a full successful parse.
            setFailed(false);
        }catch(Exception e){
            // Exceptions are logged, not rethrown, so a caller must check isFailed().
            dc.exception(e);
            // After a failure, the font may still hold a value set earlier.
            setFailed(true);
        }
        // The loader is marked loaded whether the load succeeded or not, so it is never retried.
        setLoaded(true);
        
        // exiting debug...
        dc.exit(); 
        // The return value is null when no load took place or when it failed.
        return font;
    }

    /**
     * <tt>ensureResourceIsLoaded2()</tt> loads the font once, unless it has already
     *   been loaded.  The names FORMSX, FORMS$ and ISIPTX get a font built from the
     *   name alone instead of being loaded.
     */
    @Override
    protected void ensureResourceIsLoaded2(){
        
        // Debug initialization
        DebugContext dc = ENSURE_DEBUG;
        // The loaded flag is read once before the lock and again inside it, so only one thread
        // calls load. The flag is not volatile, so a thread that sees it unlocked may not yet see
        // the other fields.
        dc.entry();
                
        // This first check avoids taking the lock once the resource is loaded.
        if (!loaded) {
            // The lock is held on the loader itself, so callers that synchronize on it also wait
            // for the load.
            synchronized (this) {
                // The second check, inside the lock, stops a thread that waited on the lock from
                // loading again.
                if (!loaded){
                    // These three names build a Fnt from the name alone and never read a file. The
                    // loaded flag is not set on this path, so each later call rebuilds the font.
                    if (name.equals("FORMSX") || name.equals("FORMS$") || name.equals("ISIPTX")) {
                        font = new Fnt(name);
                    }  else {
                        // This load call sets the loaded flag, so after one attempt, successful or
                        // failed, the load is not repeated.
                        font = (Fnt) load(null);
                        if (!isFailed()){
                            // With logging on, a failed load and a successful one produce
                            // different messages.
                            if ( dc.isEnabled(5) ) {
                                dc.log(5,"ensureResourceIsLoaded() LOAD RESOURCE: Fnt" + name);
                            }
                        } else {
                            if (dc.isEnabled(5))
                                dc.log(5," LOAD RESOURCE: Fnt" + name + " failed");                        
                        }
                    }
                }
            }
        }
        // exiting debug...
        dc.exit();
    }      
}
