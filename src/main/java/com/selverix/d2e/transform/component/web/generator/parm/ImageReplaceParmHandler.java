package com.selverix.d2e.transform.component.web.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Turns on Image Replacement.  Optionally replace generated images 
 * with different versions of the image.  If turned on, the 
 * FdReplacementImages location will scanned for the image name.  If
 * present it will be replaced.  If not present the original will be
 * used.
 */
public abstract class ImageReplaceParmHandler extends ParmHandler implements IHasPreferredDefaults
{

	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ImageReplaceParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ImageReplaceParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ImageReplaceParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ImageReplaceParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ImageReplaceParmHandler.clone");
	private static final DebugContext m_dcGetFdReplacementImages = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ImageReplaceParmHandler.getFdReplacementImages");
	private static final DebugContext m_dcSetFdReplacementImages = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.ImageReplaceParmHandler.setFdReplacementImages");
	
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	
	public ImageReplaceParmHandler()
	{
		super();
		// The field initializer for m_enableImageReplacement has already run here, so privateInit
		// can use it; it also creates the FileDefList that the getters and setPoJobVarResolver
		// rely on being non-null.
		privateInit(/* preferredDefaults */ false);
	}

	/**
	 * Initializes this object with system defaults.
	 */
	public void init()
	{
		DebugContext dc = m_dcInit;
		
		dc.entry();

		//	common initialization
		privateInit(/* preferredDefaults */ false);
		
		//	then superclass's initialization
		super.init();
		
		dc.exit();
	}

	/**
	 * Initializes this object with preferred defaults.
	 * 
	 * @param  preferredDefaults   true to use preferred defaults for this project;
	 * 							   	  		false to use system defaults
	 */
	public void init(boolean preferredDefaults)
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		
		//	common initialization
		privateInit(preferredDefaults);
		
		//	then superclass's initialization
		try
		{
			// Some superclass chains may not support preferred defaults; on any failure this falls
			// back to system defaults rather than leaving the object half initialized.
			super.init(preferredDefaults);
		}
		catch(Exception ex)
		{
			super.init();
		}
		
		// The superclass init may reset shared state, so our preferred defaults are applied a
		// second time to make sure they win.
		if(preferredDefaults)
		{
			privateInit(preferredDefaults);	//	insure we get our defaults
		}
		
		dc.exit();				
	}

	/**
	 * Unlike privateInit, this keeps the existing FileDefList and asks it to load its own
	 * preferred defaults in place.
	 */
	protected void initPreferredDefaults()
	{
		if(m_enableImageReplacement.handlesPreferredDefaults())
		{
			m_enableImageReplacement.init(true);
		}
								
		if(getFdReplacementImages().handlesPreferredDefaults())
		{
			getFdReplacementImages().init(true);
		}
		
		//	then superclass's initialization; failures are ignored
		try
		{
			// Exceptions from the superclass are swallowed so the properties already set here are
			// kept.
			super.init(true);
		}
		catch(Exception ex)
		{
		}	
	}

//	common initialization code shared by init() and init(boolean)
	private void privateInit(boolean preferredDefaults)
	{
		if(m_enableImageReplacement.handlesPreferredDefaults())
		{
			m_enableImageReplacement.init(preferredDefaults);
		}else
		{
			m_enableImageReplacement.init();
		}							
		m_fdReplacementImages = new FileDefList("FdReplacementImages", FILEDEF_INFO_FdReplacementImages);
	}
	
	/**
	 * Sets a member value given its parm name. Used during
	 * command file processing.
	 * @param name the parm name (without a space in it).
	 * @param value a string representation of the value.
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if(dc.isEnabled(5))
		{
			dc.log(5, "name=" + name + " : value=" + value);
		}
		
		// Only EnableImageReplacement is parsed here; FdReplacementImages is an object and arrives
		// through applyParmObjectByName instead.
		if (name.equalsIgnoreCase("EnableImageReplacement")) 
		{
			this.parseEnableImageReplacement(value);
		} 
		else 
		{
			super.setParmByName(name, value);
		}
		
		dc.exit();			
	}		

	public void toWriter(IParmObjectWriter writer, boolean withClass, String tag) throws java.io.IOException
	{
		// A null or empty tag falls back to the "ImageReplace" node name.
		String name = tag!=null && tag.length()!=0 ? tag : getParmDefaultNode();

		// Tips are set before the element starts; writeObjects sets them again after a nested
		// write may have changed them.
		writer.setWritingTips(WRITING_TIPS);
		if(withClass)
			writer.startElement(name, this.getClass().getName());
		else
			writer.startElement(name);
		
		// Attributes must be written before contained objects, since they belong on the start
		// element.
		this.writePrimatives(writer);
		this.writeObjects(writer);
		
		writer.endElement(name);
	}

	protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException
	{
		// A resolvable value is written even when it equals the default, so job variable
		// references are not lost.
		if(writer.wantsDefaults() ||
						   m_enableImageReplacement.isResolvable() || 
						   !this.isEnableImageReplacementDefaultValue())
		{
			// The unresolved value is written so a job variable reference round trips as written.
			writer.writePrimativeAsAttribute("enableImageReplacement", m_enableImageReplacement.getUnresolvedValue());
		}
		
		super.writePrimatives(writer);
	}
	
	protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException
	{
		if(writer.wantsDefaultObjects() ||
						  (!getFdReplacementImages().isDefault()))
		{
			getFdReplacementImages().toWriter(writer, /* withClass */ false, "fdReplacementImages");
			// The nested FileDefList write may leave its own tips on the writer; restore ours for
			// the remaining output.
			writer.setWritingTips(WRITING_TIPS);
		}
		
		super.writeObjects(writer);		
	}
	
	/**
	 * Returns true only if every own property and contained object
	 * is at its default and the superclass is at its default too.
	 */
	public boolean isDefault()
	{
		if(!isEnableImageReplacementDefaultValue()) return false;
		if(!(getFdReplacementImages().isDefault())) return false;
		
		return super.isDefault();
	}
	
	/**
	 * Any ImageReplaceParmHandler subclass instance can compare equal, since this uses instanceof
	 * rather than class equality; fields are compared before the superclass.
	 */
	public boolean equals(Object obj)
	{
		if(obj==null) return false;
		if(!(obj instanceof ImageReplaceParmHandler)) return false;
		ImageReplaceParmHandler rhp = (ImageReplaceParmHandler)obj;
		
		if(!m_enableImageReplacement.equals(rhp.m_enableImageReplacement)) return false;
		// Throws NullPointerException if m_fdReplacementImages was set to null through
		// setFdReplacementImages.
		if(!m_fdReplacementImages.equals(rhp.m_fdReplacementImages)) return false;
		
		return super.equals(obj);		
	}

	public String toReportString(int indent)
	{
		return this.toReportString(indent, new StringBuffer()).toString();
	}
	
	public StringBuffer toReportString(int indent, StringBuffer buf)
	{
		DebugContext dc = m_dcToString;
		
		dc.entry();
		
		m_enableImageReplacement.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
									
		fillWithIndentation(buf, indent);
		buf.append("FdReplacementImages...").append(LINE_SEPARATOR);
		// The contained list is indented four columns deeper than this object's own properties.
		getFdReplacementImages().toReportString(indent+4, buf);
		
		super.toReportString(indent, buf);
		dc.exit();
		
		return(buf);		
	}
	
	/**
	 * Performs a deep clone of this object. The cloned property item
	 * is assigned to the new copy.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		
		dc.entry();
		
		// super.clone copies references only; both fields are replaced below so the copy shares no
		// mutable state with this object.
		ImageReplaceParmHandler copy = (ImageReplaceParmHandler)super.clone();

		// The property item is cloned with the copy as its owner so it reports changes to the new
		// object.
		copy.m_enableImageReplacement = (PropertyItemBoolean)this.m_enableImageReplacement.clone(copy);
		copy.m_fdReplacementImages = (FileDefList)this.m_fdReplacementImages.clone();
		
		dc.exit();
		
		return(copy);
	}
		
	//---- Parm methods for property: EnableImageReplacement ----//
		
	/*
		Turns on Image Replacement.  Optionally replace generated images with different versions of the image.  If turned on, the FdReplacementImages location will scanned for the image name.  If present it will be replaced.  If not present the original will be used.
	*/
		
	static final PropertyInfoBoolean PROPERTY_INFO_EnableImageReplacement = new PropertyInfoBoolean
	(
		/* name=             */    "EnableImageReplacement", 
		/* flags=            */    0, 
		/* defaultValue=     */    "false", 
		/* description=      */    "True enables image replacement, False disables image replacement.", 
		/* readOnly=         */    false, 
		/* lastSystemDefault=*/    "false",
		/* preferredDefaults */    false
	);

	protected PropertyItemBoolean m_enableImageReplacement = 
		new PropertyItemBoolean(this, PROPERTY_INFO_EnableImageReplacement);
		
	public boolean getEnableImageReplacement() 
	{
		return(m_enableImageReplacement.getValue());
	}
		
	public void setEnableImageReplacement(boolean value) throws ParmException
	{	
		m_enableImageReplacement.setValue(value);
	}

	protected void parseEnableImageReplacement(String str) throws ParmException
	{
		m_enableImageReplacement.parse(str);
	}
		
	public boolean isEnableImageReplacementDefaultValue() 
	{
		return(m_enableImageReplacement.isDefaultValue());
	}
	
	//---- Parm methods for property: FdReplacementImages ----//
		
	/*
		Sets the input path containing images to be replaced.  Images used for replacement should be the same physical size as the original.  Run the generator with image replacement turned off to generate the original images.  Use these filenames to create the new iamges.  See \"Setting File Paths\" in the online help.
	*/
		
	static final FiledefInfo FILEDEF_INFO_FdReplacementImages = new FiledefInfo
	(
		ModeEnum.READ, 
		ResourceSubEnum.ALLOW, 
		/* isMultiple= */ false, 
		/* defExtension= */ "", 
		/* validExtensions= */ new String[] { "png", "gif", "jpg" }
	);
		
	static final PropertyInfo PROPERTY_INFO_FdReplacementImages = PropertyInfo.newFileDef
	(
		/* name */					"FdReplacementImages",
		/* flags */					0,
		/* description */			"Sets the input path containing images to be replaced. Images used for replacement should be the same physical size as the original.  Run the generator with image replacement turned off to generate the original images.  Use these filenames to create the new iamges.  See \"Setting File Paths\" in the online help.",
		/* FiledefInfo */			FILEDEF_INFO_FdReplacementImages
	);

	/**
	 * Created in privateInit; may become null only through setFdReplacementImages(null).
	 */
	protected FileDefList m_fdReplacementImages;
		
	public FileDefList getFdReplacementImages() 
	{
		DebugContext dc = m_dcGetFdReplacementImages;
		dc.entry();
		
		FileDefList value = m_fdReplacementImages;
		dc.exit(value);
		return(value);
	}
	
	public void setFdReplacementImages(FileDefList value) throws ParmException
	{
		DebugContext dc = m_dcSetFdReplacementImages;
		
		dc.entry();
		if(dc.isEnabled(5))
		{
			dc.log(5, "value = " + value);
		}
		// A null value is stored as is; no resolver is set on it.
		m_fdReplacementImages = value;
		//  it is a contained object that needs to resolve job vars - set the resolver
		if(m_fdReplacementImages != null)
		{
			// The new list takes the resolver this object already has, so job variables in its
			// paths keep resolving.
			m_fdReplacementImages.setPoJobVarResolver(this.getPoJobVarResolver());
		}
		
		dc.exit();
	}	

	public Object getParmByName(String name) 
	{
		Object value = null;

		// Only enableImageReplacement is returned here; fdReplacementImages is reached through
		// getParmObjectByName.
		if (name.equalsIgnoreCase("enableImageReplacement")) 
		{
			value = m_enableImageReplacement.getValueAsString();
		}
		// A null result, including from an unknown name, defers to the superclass.
		if(value == null)
		{
			value = super.getParmByName(name);
		}		
		return(value);
	}
	
	public Object getUnresolvedValueByName(String name) 
	{
		String value = null;

		if (name.equalsIgnoreCase("enableImageReplacement")) 
		{
			value = m_enableImageReplacement.getUnresolvedValue();
		} 
		// Unknown names return null without asking the superclass.
		return(value);	
	}
	
	public static final ImageReplaceParmInfo PARM_INFO = new ImageReplaceParmInfo();
	
	public IParmInfo getParmInfo()
	{
		return(PARM_INFO);
	}		
		
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo propertyInfo = null;
		
		if(name.equalsIgnoreCase("enableImageReplacement"))
		{
			propertyInfo = PROPERTY_INFO_EnableImageReplacement;
		}
		else if(name.equalsIgnoreCase("fdReplacementImages"))
		{
			propertyInfo = PROPERTY_INFO_FdReplacementImages;
		}

		if(propertyInfo == null)
		{
			propertyInfo = super.getParmInfoByName(name);
		}
		
		return(propertyInfo);		
	}	
	
	public boolean isStandardStyle()
	{
		return(true);
	}
	
	/**
	 * Return a member parm object given its parm name.
	 * @param name the parm name (without a space in it).
	 * @return parmObject if defined, else null.
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler obj = null;
		
		if(name.equalsIgnoreCase("fdReplacementImages"))
		{
			obj = m_fdReplacementImages;
		}

		if(obj == null)
		{
			obj = super.getParmObjectByName(name);
		}
		
		return(obj);
	}	
		
	/**
	 * Apply a parm object specifed by name.
	 * @param name the parm name (without a space in it).
	 * @param obj  the parmObject instance to apply by name
	 */
	public void applyParmObjectByName(String name, ParmHandler obj) throws com.selverix.d2e.parm.ParmException
	{
		if(name.equalsIgnoreCase("fdReplacementImages"))
		{
			// Throws ClassCastException if obj is not a FileDefList.
			setFdReplacementImages((FileDefList)obj);
		}
		else
		{
			super.applyParmObjectByName(name, obj);
		}
	}	
				
	public String getParmDefaultNode()
	{
		return("ImageReplace");
	}
	
	//  JobVarResolver
	/**
	 * Sets the PO JobVarResolver for this object, calling the same for any contained
	 * parm objects (such as {@link com.selverix.d2e.parm.FileDefList} contained fileDefs).
	 * @param jobVarResolver the resolver to set
	 */
	public void setPoJobVarResolver(JobVarResolver jobVarResolver)
	{
		// The contained list needs the same resolver, or job variables in its file paths would not
		// resolve.
		super.setPoJobVarResolver(jobVarResolver);
		//get all contained object parms and update
		m_fdReplacementImages.setPoJobVarResolver(jobVarResolver);
	}
	
}
