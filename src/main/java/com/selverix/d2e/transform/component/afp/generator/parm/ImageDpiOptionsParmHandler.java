package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemIntVector;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 *
 *  <br>The ImageDpiOptions parameter object provides an easy method for a user to specify how
 *  the AfpGenerator should handle input images with different DPI values.  Input images with
 *  specific DPI values set via the "PreferredDpi" parameter will retain their original DPI
 *  values.
 *  <br>
 *  <br>In other cases, the AfpGenerator may receive an image whose DPI does not match one
 *  of the DPI values set via the "PreferredDpi" parameter.  In this case, all such images
 *  will be scaled (if required) so that their DPI will match the "Default" value.
 *  <br>
 *
 */
public abstract class ImageDpiOptionsParmHandler extends ParmHandler
                                                 implements IHasPreferredDefaults
{
    private static final DebugContext m_dcInit = Debug.getDC(
    "com.selverix.d2e.transform.component.afp.generator.parm.ImageDpiOptionsParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC(
    "com.selverix.d2e.transform.component.afp.generator.parm.ImageDpiOptionsParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC(
    "com.selverix.d2e.transform.component.afp.generator.parm.ImageDpiOptionsParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC(
    "com.selverix.d2e.transform.component.afp.generator.parm.ImageDpiOptionsParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC(
    "com.selverix.d2e.transform.component.afp.generator.parm.ImageDpiOptionsParmHandler.clone");

   private static final WritingTips WRITING_TIPS =
                                    WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Construct the object and initialize node members.
     */
    public ImageDpiOptionsParmHandler()
    {
        // Runs with preferred defaults off, so a new handler starts from the plain defaults:
        // Default 240 and an empty PreferredDpi list.
        privateInit(false);
    }

    /**
     * Initialize this parameter object.
     */
    public void init()
    {
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }
    /**
     * Initialize this parameter object, optionally with preferred defaults.
     */
    public void init(boolean preferredDefaults)
    {
        m_dcInit.entry();
        // Properties are reset before the superclass runs; if the superclass rejects the
        // preferred-defaults form, the plain init is used instead.
        privateInit(preferredDefaults);
        try
        {
          super.init(preferredDefaults);
        }
        catch (Exception e )
        {
          super.init();
        }
        // Reapplied after the superclass init so that, when preferred defaults are requested, its
        // state cannot override the preferred property values.
        if (preferredDefaults)
        {
            privateInit(preferredDefaults);
        }
        m_dcInit.exit();
    }

 protected void initPreferredDefaults()
 {
  if (m_preferredDpi.handlesPreferredDefaults())
  {
    m_preferredDpi.init(true);
  }
  if (m_default.handlesPreferredDefaults())
  {
    m_default.init(true);
  }
  // Failures from the superclass are deliberately swallowed so that the property-level preferred
  // defaults above stay in place.
  try
  {
      super.init(true);
  }
  catch (Exception e)
  {
  }

 }
  /**
   * Properties that do not support preferred defaults always fall back to their plain init,
   * whatever the flag says.
   */
  private void privateInit(boolean preferredDefaults)
  {
  if (m_preferredDpi.handlesPreferredDefaults())
  {
    m_preferredDpi.init(preferredDefaults);
  }
  else
  {
    m_preferredDpi.init();
  }  if (m_default.handlesPreferredDefaults())
  {
    m_default.init(preferredDefaults);
  }
  else
  {
    m_default.init();
  }
  }

    public void setParmByName(String parmName, String valueA) throws ParmException
    {
        m_dcSetParmByName.entry();
        if (m_dcSetParmByName.isEnabled(5))
        {
            m_dcSetParmByName.log(
                5, "name=" + parmName 
                    + " : value="
                    + (valueA));
        }
        // Names match without regard to case; anything other than these two is passed to the
        // superclass, which decides whether it is valid.
        if (parmName.equalsIgnoreCase("PreferredDpi"))
        {
            parsePreferredDpi(valueA);
        }
         else if (parmName.equalsIgnoreCase("Default"))
        {
            parseDefault(valueA);
        }
        else
        {
            super.setParmByName(parmName, valueA);
        }
        m_dcSetParmByName.exit();
    }

    public void toWriter(
        IParmObjectWriter writeTo,
        boolean writeClass,
        String nodeName
    ) throws IOException
    {
        // Both a null and an empty node name fall back to "ImageDpiOptions".
        if (nodeName == null || nodeName.length() == 0)
        {
            nodeName = getParmDefaultNode();
        }
        writeTo.setWritingTips(WRITING_TIPS);
        if (writeClass)
        {
            writeTo.startElement(nodeName, this.getClass().getName());
        }
        else
        {
            writeTo.startElement(nodeName);
        }
        // Attributes are written before child elements, because an attribute cannot be added once
        // a child element has started.
        writePrimatives(writeTo);
        writeObjects(writeTo);
        writeTo.endElement(nodeName);
    }

    protected void writePrimatives(IParmObjectWriter writeTo) throws IOException
    {
        // The default attribute is written when the writer asks for defaults, when the value still
        // holds an unresolved job variable, or when it differs from 240. This keeps variable
        // references in the output.
        if (writeTo.wantsDefaults()
            || m_default.isResolvable()
            || !isDefaultDefaultValue())
        {
            writeTo.writePrimativeAsAttribute(
                "default", m_default.getUnresolvedValue());
        }
  super.writePrimatives(writeTo);
  }

    protected void writeObjects(IParmObjectWriter writeTo) throws IOException
    {
        // The return value is ignored, so PreferredDpi entries are written even when the list is
        // empty; writeCount is then 0.
        writeTo.wantsDefaultObjects();
        int writeCount = getPreferredDpiCount();
        writeTo.beginArray(writeCount);
        for (int i = 0; i < writeCount; i++)
        {
            // Unresolved values are written so that job-variable references round-trip instead of
            // being replaced by their resolved numbers.
            writeTo.writePrimativeAsCData(
                "preferredDpi", m_preferredDpi.getUnresolvedValue(i));
        }
        writeTo.endArray();
        super.writeObjects(writeTo);
    }

    /**
     * @return Is the default value.
     */
    public boolean isDefault()
    {
        // The handler counts as default only when Default is still 240, no PreferredDpi value is
        // present, and the superclass state is default too.
        if (isDefaultDefaultValue() == false)
        {
            return false;
        }
        if (getPreferredDpiCount() > 0)
        {
            return false;
        }
        return super.isDefault();
    }

    /**
     * @param toObj The Object to compare to this for equality
     * @return The objects are equal or not.
     */
    public boolean equals(Object toObj)
    {
        // Equality covers both properties and the superclass state; hashCode is not overridden in
        // the code shown.
        if (toObj == null)
        {
            return false;
        }
        if ((toObj instanceof ImageDpiOptionsParmHandler) == false)
        {
            return false;
        }
        ImageDpiOptionsParmHandler to = (ImageDpiOptionsParmHandler)toObj;
        if (!m_preferredDpi.equals(to.m_preferredDpi))
        {
            return false;
        }
        if (!m_default.equals(to.m_default))
        {
            return false;
        }
        return super.equals(to);
    }

    public String toReportString(int indent)
    {
        StringBuffer buffer = new StringBuffer();
        toReportString(indent, buffer);
        return buffer.toString();
    }
    /**
     * @param indent The level or indent.
     * @param buffer The report accumulates in this buffer.
     * @return The buffer argument with the parm report appended.
     */
    public StringBuffer toReportString(int indent, StringBuffer buffer)
    {
        m_dcToString.entry();
        m_preferredDpi.fillReportBuffer(buffer, indent);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        m_default.fillReportBuffer(buffer, indent);
        super.toReportString(indent, buffer);
        m_dcToString.exit();
        return buffer;
    }

    /**
     * @return An exact duplicate of this parameter object.
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        // Each property is cloned against the new handler so that it belongs to the copy, which
        // can then be changed without affecting this object.
        ImageDpiOptionsParmHandler newHandler =
            (ImageDpiOptionsParmHandler)super.clone();
        newHandler.m_preferredDpi =
            (PropertyItemIntVector)this.m_preferredDpi.clone(newHandler);
        newHandler.m_default =
            (PropertyItemInt)this.m_default.clone(newHandler);
        m_dcClone.exit();
        return newHandler;
    }
    // Property: PreferredDpi
	static final PropertyInfoInt PROPERTY_INFO_PreferredDpi =  		    new PropertyInfoInt("PreferredDpi",  // property name
				1,  // array type
				"",  // default value description
				"Used to preserve the DPI of input images with specific DPI values. Input images with matching DPI values will retain the original DPI. Input images with DPI values not found in this list will be scaled (if required) so that their output DPI is equal to the value specified by the \"Default\" parameter. Examples: 240, 300, 600.",   // description
				0,  // default value
				0, Integer.MAX_VALUE,  // min/max values
				"0",  // expected syntax syntax
				0  // preferred default value
    			           );
    
    /**
    * These are the DPI values of any input images that should be output at their
    * current DPI.
    */
   protected PropertyItemIntVector m_preferredDpi =
       new PropertyItemIntVector(
           this, 
           PROPERTY_INFO_PreferredDpi);

    /**
     * Get the count of PreferredDpi values.
     * @return The count of elements in the PreferredDpi.
     */
    public int getPreferredDpiCount()
    {
        return m_preferredDpi.size();
    }

    /**
     * Get a PreferredDpi by index.
     * @param index The index of the PreferredDpi to get.
     * @return The PreferredDpi with the index.
     */
    public int getPreferredDpi(int index)
    {
        int retData;
        // The index is passed to the vector unchecked, so any out-of-range behaviour comes from
        // PropertyItemIntVector.
        retData = m_preferredDpi.get(index);
        return retData;
    }

    /**
     * Add a value to PreferredDpi.
     * @param dpiValue The PreferredDpi value to add to the PreferredDpi array.
     */
    public void addPreferredDpi(int dpiValue) throws ParmException
    {
        m_preferredDpi.add(dpiValue);
    }

    /**
     * Modify a PreferredDpi by index.
     * @param index The index of the PreferredDpi to modify.
     * @param dpiValue The modified PreferredDpi by index.
     */
    public void modifyPreferredDpi(int index, int dpiValue) throws ParmException
    {
        m_preferredDpi.modify(index, dpiValue);
    }

    /**
     * Modify a PreferredDpi string by index.
     * @param index The index of the PreferredDpi to modify.
     * @param dpiValue The modified PreferredDpi by index.
     */
    public void modifyPreferredDpi(int index, String dpiValue) throws ParmException
    {
        m_preferredDpi.modify(index, dpiValue);
    }

    /**
     * Remove a PreferredDpi by index.
     * @param index The index of the PreferredDpi to remove.
     */
    public void removePreferredDpi(int index)
    {
        m_preferredDpi.remove(index);
    }

    /**
     * Remove all PreferredDpi.
     */
    public void removeAllPreferredDpi()
    {
        m_preferredDpi.removeAll();
    }

    /**
     * Parse string to set the PreferredDpi array.
     * @param dpiValue The string to parse to set the PreferredDpi property.
     */
    protected void parsePreferredDpi(String dpiValue) throws ParmException
    {
        m_preferredDpi.parse(dpiValue);
    }
	/**
	 * A scalar property whose plain and preferred defaults are both 240, which is the value
	 * isDefaultDefaultValue compares against.
	 */
	static final PropertyInfoInt PROPERTY_INFO_Default =  		    new PropertyInfoInt("Default",  // property name
				0,  // array type
				"240",  // default value description
				"Used to specify the DPI of output images. If the DPI of an input image is not in \"PreferredDpi\", the image will be scaled (if required) so that its output DPI is equal to the value specified by this parameter. Example: 240, 300, 600.",   // description
				240,  // default value
				0, Integer.MAX_VALUE,  // min/max values
				"240",  // expected syntax syntax
				240  // preferred default value
    			           );
    
    /**
     * The Default DPI of output images.
     */
    protected PropertyItemInt m_default =
        new PropertyItemInt(
            this, 
            PROPERTY_INFO_Default);
    /**
     * Get the DPI value to use if you do not override it with the PreferredDpi property.
     * @return The Default property value.
     */
    public int getDefault()
    {
        return m_default.getValue();
    }

    /**
     * Set the Default DPI property value.
     * @param valueA The Default DPI property value.
     */
    public void setDefault(int valueA)  throws ParmException
    {
        m_default.setValue(valueA);
    }
 protected void parseDefault(String s) throws ParmException
    {
        m_default.parse(s);
    }
    public boolean isDefaultDefaultValue()
    {
        return m_default.isDefaultValue();
    }

    public Object getParmByName(String parmName)
    {
        Object value = null;

        // PreferredDpi yields a Vector and Default yields a String. Unknown names go to the
        // superclass; a null value found here also falls through to it.
        if(parmName.equalsIgnoreCase("preferredDpi"))
        {
            value = m_preferredDpi.getValuesAsVector();
        }

        else if(parmName.equalsIgnoreCase("default"))
        {
            value = m_default.getValueAsString();
        }

        if(value == null)
        {
          value = super.getParmByName(parmName);
        }

        return value;
    }

    /**
     * Unlike getParmByName, unknown names return null here and are not passed to the superclass.
     */
    public Object getUnresolvedValueByName(String parmName)
    {
        Object value = null;

        if(parmName.equalsIgnoreCase("preferredDpi"))
        {
            value = m_preferredDpi.getUnresolvedValuesAsVector();
        }

        else if(parmName.equalsIgnoreCase("default"))
        {
            value = m_default.getUnresolvedValue();
        }

        return value;
    }
    public static final ImageDpiOptionsParmInfo PARM_INFO =
        new ImageDpiOptionsParmInfo();

    /**
     * Get the info for this parm.
     * @return The parm info.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo pi = null;

        if (name.equalsIgnoreCase("preferredDpi"))
        {
            pi = PROPERTY_INFO_PreferredDpi;
        }

        else if (name.equalsIgnoreCase("default"))
        {
            pi = PROPERTY_INFO_Default;
        }

        if (pi == null)
        {
          pi = super.getParmInfoByName(name);
        }

        return pi;
    }
    
    public boolean isStandardStyle()
    {
        return true;
    }

    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler ph = null;

        // The check is always true here, so every name goes to the superclass; this handler has no
        // child parm objects of its own.
        if (ph == null)
        {
          ph = super.getParmObjectByName(name);
        }

        return ph;
    }

    public void applyParmObjectByName(
                     String name,
                     ParmHandler parmHandler) throws ParmException
    {    
        super.applyParmObjectByName(name, parmHandler);
    }

    
    public String getParmDefaultNode()
    {
        return "ImageDpiOptions";
    }

    public void setPoJobVarResolver(JobVarResolver resolver)
    {
    super.setPoJobVarResolver(resolver);
    }

}
