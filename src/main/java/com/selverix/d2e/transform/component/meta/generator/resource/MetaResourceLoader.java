package com.selverix.d2e.transform.component.meta.generator.resource;

import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParm;
import com.selverix.d2e.util.EnumerationValue;

/**
 * Metacode resource loader.  The <tt>MetaGenerator</tt> asks for Metacode resources 
 * though this base class.  
 */
public abstract class MetaResourceLoader implements IResourceLoader
{
	/** Font resource type.*/
	public static final ResourceType FONT_TYPE  = new ResourceType(1,"Fnt");
	
	/** Form resource type.*/
	public static final ResourceType FORM_TYPE  = new ResourceType(2,"Frm");
	
	/** Logo resource type.*/
	public static final ResourceType LOGO_TYPE  = new ResourceType(3,"Lgo");
	
	/** Image resource type.*/
	public static final ResourceType IMAGE_TYPE = new ResourceType(4,"Img");
	
	/** Jsl resource type. */
	public static final ResourceType JSL_TYPE = new ResourceType(5,"Jsl");
        
    /** Resource type.*/
    protected final ResourceType type;
	
    /** Cache type of the resource file.  Initialized to JOB.*/
	protected CacheType cacheType = CacheType.JOB;
    
    /** Resource name.*/
    protected String name;
    
    /** Flag to indicate if the load request failed.*/
    protected boolean failed = false;                 

    /** Flag to indicate if the resource has been loaded.*/  
    protected boolean loaded   = false;

    /** Parm.*/
    protected MetaGeneratorParm parm;
    
    /** MFCT session object.*/
    protected MfctSession session;

    /** IO utility object.*/
    protected IoUtility utility;

    /**
     * Constructs a resource loader with the specified 
     * parameters.
     * @param name the name of the resource.
     * @param type the type of the resource.
     * @param parm the Parm needed to load the resource.
     * @param session the session the resource will be loaded into.
     * @param utility the utility class used to load resources.
     */
    public MetaResourceLoader(
        String name, 
        ResourceType type, 
        MetaGeneratorParm parm, 
        MfctSession session,
        IoUtility utility)
    {
        // This constructor does no validation; any argument may be null here, and the failure then
        // shows up later during loading.
        super();
        // The subclass constructors receive these values unchanged.
        this.name = name;
        this.type = type;
        this.parm = parm;
        this.session = session;
        this.utility = utility;
    }

    /* ------------------------------------------------------------------------
     * isLoaded() </..../><br>
     *  Get loaded flag
     * ------------------------------------------------------------------------
     */
    /**
     * Gets loaded flag.
     * After load, only two possible situations: failed or loaded.
     */
    public boolean isLoaded(){
        // The value becomes true after any load attempt, whether it succeeded or failed, so it
        // signals completion, not success.
        return loaded;
    }

    /* ------------------------------------------------------------------------
     * isFailed() </...../><br>
     *    Get flag indicating if the load request failed.
     * ------------------------------------------------------------------------
     */
    /**
     * Gets failed flag.
     * Only true after load with an exception.
     */
    public boolean isFailed(){
        // The failed flag counts only once loading is done, so a stale failed value before the
        // first load is never reported.
        return loaded && failed;
    }

    /* ------------------------------------------------------------------------
     * setLoaded() </.../><br>
     *  Set loaded flag
     * ------------------------------------------------------------------------
     */
    final void setLoaded(boolean loaded){
        // Package-private and final, so only loaders in this package can change the flag, and
        // subclasses cannot override it.
        this.loaded = loaded;
    }

    
    /* ------------------------------------------------------------------------
     * setFailed() </.../><br>
     *  Set failed flag.
     * ------------------------------------------------------------------------
     */
    final void setFailed(boolean failed){
        // Package-private and final, like setLoaded.
        this.failed = failed;
    }

    /* ------------------------------------------------------------------------
     * getName() </.../>
     * ------------------------------------------------------------------------
     */
    /**
     * Gets resource name.
     */
    public String getName() {
        // The value set at construction, unless a subclass changes the protected field.
        return name;
    }

    /* ------------------------------------------------------------------------
     * getCacheType() <...../><br>
     *   Get cache type 
     * ------------------------------------------------------------------------
     */
    /**
     * @return Returns the cacheType.
     */
    public com.selverix.d2e.resource.CacheType getCacheType() {
        // The value is JOB until a subclass replaces it with the cache type of the input stream it
        // read.
        return this.cacheType;
    }

    /* ------------------------------------------------------------------------
     * getDescription() <.../>
     * ------------------------------------------------------------------------
     */
    /**
     * Gets resource description.
     */    
    public abstract String getDescription();
    
    /* ------------------------------------------------------------------------
     * ensureResourceIsLoaded2() <.../><br>
     *    Ensure the resource to be loaded.  Template method, implementation done
     *    by concrete class.
     * ------------------------------------------------------------------------
     */
    protected abstract void ensureResourceIsLoaded2();
    
    /* ------------------------------------------------------------------------
     * ResourceType Enumeration class...   
     * ------------------------------------------------------------------------
     */
    
    /** Define the Resource */
    static class ResourceType extends EnumerationValue {

        /** ctor with stringVal*/
        ResourceType(int value, String name) 
        {
            // Each ResourceType pairs a numeric value with a short tag, for example 1 with "Fnt".
            super(value,name);
        }    
    }

}
