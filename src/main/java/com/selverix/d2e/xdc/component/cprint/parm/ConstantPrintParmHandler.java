/*
 * Holds the ConstantPrint parameter object on top of ParmHandler: an ordered vector of
 * ConditionParm entries and a FileDefList for an image limited to bmp, rle, jpg, jpeg and png
 * files. The name-based hooks answer "condition" and "fdImage" themselves and pass other names to
 * the base class. toWriter writes primitives, then the condition array, then the image list, then
 * the base objects. A resolver set on this parm is pushed into every condition and the image list.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public abstract class ConstantPrintParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    private static final DebugContext m_dcInit            = Debug.getDC(ConstantPrintParmHandler.class.getName() + ".init");
    private static final DebugContext m_dcSetParmByName   = Debug.getDC(ConstantPrintParmHandler.class.getName() + ".setParmByName");
    private static final DebugContext m_dcWriteXml        = Debug.getDC(ConstantPrintParmHandler.class.getName() + ".writeXml");
    private static final DebugContext m_dcToString        = Debug.getDC(ConstantPrintParmHandler.class.getName() + ".toString");
    private static final DebugContext m_dcClone           = Debug.getDC(ConstantPrintParmHandler.class.getName() + ".clone");
    private static final DebugContext m_dcGetConditionCount        = Debug.getDC(ConstantPrintParmHandler.class.getName() + ".getConditionCount");
    private static final DebugContext m_dcGetCondition             = Debug.getDC(ConstantPrintParmHandler.class.getName() + ".getCondition");
    private static final DebugContext m_dcAddCondition             = Debug.getDC(ConstantPrintParmHandler.class.getName() + ".addCondition");
    private static final DebugContext m_dcRemoveCondition          = Debug.getDC(ConstantPrintParmHandler.class.getName() + ".removeCondition");
    private static final DebugContext m_dcRemoveAllCondition       = Debug.getDC(ConstantPrintParmHandler.class.getName() + ".removeAllCondition");
    private static final DebugContext m_dcGetFdImage        = Debug.getDC(ConstantPrintParmHandler.class.getName() + ".getFdImage");
    private static final DebugContext m_dcSetFdImage        = Debug.getDC(ConstantPrintParmHandler.class.getName() + ".setFdImage");

    /**
     * Starts each instance with no conditions and a new, empty FdImage list.
     */
    public ConstantPrintParmHandler()
    {
        privateInit(false);
    }

    /**
     * Resets this class's own fields before the base init, so conditions and the image list are
     * replaced rather than kept.
     */
    public void init()
    {
        m_dcInit.entry();
        
        privateInit(false);
        super.init();

        m_dcInit.exit();
    }
    
    /**
     * If the base init(boolean) throws anything, the plain init runs instead. With
     * preferredDefaultOnly, privateInit runs again after the base call, so the vector ends empty
     * and FdImage is a new list whatever the base call left.
     */
    public void init(boolean preferredDefaultOnly)
    {
        m_dcInit.entry();
        
        privateInit(preferredDefaultOnly);
        try 
        {
            super.init(preferredDefaultOnly);
        }
        catch (Exception x)
        {
            super.init();
        }
        
        if (preferredDefaultOnly)
        {
            privateInit(preferredDefaultOnly);
        }

        m_dcInit.exit();
    }
    
    /**
     * Re-inits with preferred defaults only those conditions, and the image list, that report
     * handlesPreferredDefaults. Any exception from the base init(true) is ignored.
     */
    protected void initPreferredDefaults()
    {
        if (getConditionCount() != 0)
        {
            for (int i=0;i<getConditionCount();i++)
            {
                if (getCondition(i).handlesPreferredDefaults())
                    getCondition(i).init(true);
            }
        }    
        if (getFdImage().handlesPreferredDefaults())
            getFdImage().init(true);
        


        try
        {
            super.init(true);
        } catch (Exception e) {
        }
    }

    /**
     * The argument does not change what is reset: both calls empty the vector and build a new list
     * keyed "FdImage" with the image file rules.
     */
    private void privateInit(boolean preferredDefaultOnly)
    {
        m_conditionVector.clear();

        m_fdImage = new FileDefList("FdImage", FILEDEF_INFO_FdImage);
    }

    public void setParmByName(String name, String value) throws ParmException
    {
        m_dcSetParmByName.entry();
        if (m_dcSetParmByName.isEnabled(5))
            m_dcSetParmByName.log(5,"name=" + name + " : value=" + value);
        super.setParmByName(name, value);
        m_dcSetParmByName.exit();
    }

    /**
     * A null or empty node name falls back to "ConstantPrint", and withClassName also passes the
     * runtime class name to startElement. Primitives are written before objects inside one
     * element.
     */
    public void toWriter(IParmObjectWriter writer, boolean withClassName, String nodeName) throws IOException
    {
    	if ((nodeName == null) || (nodeName.length()  == 0))
            nodeName= getParmDefaultNode();
    	writer.setWritingTips (WRITING_TIPS);
        if (withClassName)
            writer.startElement(nodeName, this.getClass().getName());
        else
            writer.startElement(nodeName);
            
        
        writePrimatives(writer);
        writeObjects(writer);
        
        writer.endElement(nodeName);
    }

    /**
     * @see com.selverix.d2e.parm.ParmHandler#writePrimatives(IParmObjectWriter)
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {

        writer.wantsDefaults();
        super.writePrimatives(writer);
    }

    /**
     * @see com.selverix.d2e.parm.ParmHandler#writeObjects(IParmObjectWriter)
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        // Read once, this flag decides only whether a default FdImage is written. The condition
        // array is always written, even with zero entries.
        boolean wantDefaults = writer.wantsDefaultObjects();

        // Condition Parm Array
        {
            Iterator it = m_conditionVector.iterator();

            // Computed once for the whole array and passed to writeObject for each element written
            // under "condition".
            boolean isUserExtendedArrayObj = (resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.ConditionParm") != null);
            
            // start writing array
            writer.beginArray(getConditionCount());
            while (it.hasNext())
            {
                // write each
                writeObject(writer, (ConditionParm)it.next(), isUserExtendedArrayObj, "condition");
                // Restores this object's multi-line writing tips on the shared writer after each
                // nested write, so the next element is written in the same style.
                writer.setWritingTips(WRITING_TIPS);
            }

            // end writing
            writer.endArray();
        }
        

        
        // FileDefParm
        {
            if (wantDefaults || !getFdImage().isDefault())
            {
                getFdImage().toWriter(writer, false,"fdImage");
                writer.setWritingTips(WRITING_TIPS);
            }
        }

        super.writeObjects(writer);

    }
    
    /**
     * Any condition at all makes the parm non-default; with none, FdImage and then the base fields
     * decide.
     */
    public boolean isDefault()
    {
        if (getConditionCount() > 0) return false;

        if (!getFdImage().isDefault()) return false;

        return super.isDefault();
    }
    
    /**
     * Compares the condition vectors element by element in order, then the image lists, then
     * defers to the base equals.
     */
    public boolean equals(Object obj) 
    {
        if (obj == null)
            return false;
            
        if (!(obj instanceof ConstantPrintParmHandler))
            return false;
            
        ConstantPrintParmHandler that = (ConstantPrintParmHandler)obj;

        if (!(this.m_conditionVector.equals(that.m_conditionVector)))
        {
            return false;
        }    

        if ( !(this.m_fdImage.equals(that.m_fdImage)))
        {
            return false;
        }
                
        return super.equals(obj);
    }

    public String toReportString(int indentLevel)
    {
        return toReportString(indentLevel, new StringBuffer()).toString();
    }

    /**
     * Appends to the caller's buffer and returns it. With no conditions it writes one
     * "Condition...0 items." line. Otherwise each entry gets a header followed by its own report
     * at indent level plus 4; for example, two conditions at level 0 give "Condition[0]..." and
     * "Condition[1]..." with bodies at level 4. The FdImage section and the base report follow.
     */
    public StringBuffer toReportString(int indentLevel, StringBuffer s)
    {
        m_dcToString.entry();
        if (getConditionCount() == 0)
        {
            fillWithIndentation(s,indentLevel);
            s.append("Condition...0 items.");
        }
        else
            for (int i = 0; i < getConditionCount(); i++)
            {
                if (i!=0) s.append(LINE_SEPARATOR);
                fillWithIndentation(s, indentLevel);
                s.append("Condition[");
                s.append(i);
                s.append("]...");
                s.append(LINE_SEPARATOR);
                getCondition(i).toReportString( indentLevel+4, s);
            }
        s.append(LINE_SEPARATOR);
        fillWithIndentation(s, indentLevel);
        s.append("FdImage...");
        s.append(LINE_SEPARATOR);
        getFdImage().toReportString( indentLevel+4, s);

        super.toReportString(indentLevel, s);
        m_dcToString.exit();

        return s;
    }

    /**
     * After super.clone, the vector and the image list are replaced with fresh copies, each
     * condition cloned on its own, so the copy shares no entries with this object.
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        
        ConstantPrintParmHandler clonedParm = (ConstantPrintParmHandler)super.clone();

        clonedParm.m_conditionVector = new Vector();
        for (int i = 0; i < m_conditionVector.size(); i++)
        {
            clonedParm.m_conditionVector.addElement(((ConditionParm)m_conditionVector.elementAt(i)).clone());
        }

        clonedParm.m_fdImage = (FileDefList)m_fdImage.clone();
        m_dcClone.exit();
        
        return clonedParm;
    }
    static final PropertyInfo PROPERTY_INFO_Condition = PropertyInfo.newObject("Condition", 1, "com.selverix.d2e.xdc.component.cprint.parm.ConditionParm", resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.ConditionParm"), "");

    /**
     * Holds only ConditionParm elements, since getCondition and writeObjects cast every element.
     * It is protected so ConstantPrintParm can replace entries in place.
     */
    protected Vector m_conditionVector = new Vector();

    public int getConditionCount()
    {
        m_dcGetConditionCount.entry();
        int count = m_conditionVector.size();
        m_dcGetConditionCount.exit(count);
        return count;
    }

    public ConditionParm getCondition(int index)
    {
        m_dcGetCondition.entry();
        ConditionParm thisElement = ((ConditionParm)m_conditionVector.elementAt(index));
        m_dcGetCondition.exit(thisElement);
        return thisElement;
    }

    /**
     * Gives the condition this parm's current resolver before appending it, so it matches the
     * entries already present.
     */
    public void addCondition(ConditionParm newValue) throws ParmException
    {
        m_dcAddCondition.entry();
        
        newValue.setPoJobVarResolver(getPoJobVarResolver());
        this.m_conditionVector.addElement(newValue);
    
        m_dcAddCondition.exit();
    }
    
    public void removeCondition(int index)
    {
        m_dcRemoveCondition.entry();
        
        this.m_conditionVector.removeElementAt(index);
    
        m_dcRemoveCondition.exit();
    }
    
    public void removeAllCondition()
    {
        m_dcRemoveAllCondition.entry();
        
        this.m_conditionVector.removeAllElements();
    
        m_dcRemoveAllCondition.exit();
    }

    /**
     * Shared by every FdImage list this class creates and by PROPERTY_INFO_FdImage, so the allowed
     * image extensions are set in one place.
     */
    static final FiledefInfo    FILEDEF_INFO_FdImage        =  new FiledefInfo( ModeEnum.READ, ResourceSubEnum.ALLOW, false, "", new String[] { "bmp", "rle", "jpg", "jpeg", "png" } );

    static final PropertyInfo PROPERTY_INFO_FdImage = PropertyInfo.newFileDef("FdImage", 0, "", FILEDEF_INFO_FdImage);

    protected FileDefList m_fdImage;

    public FileDefList getFdImage()
    {
        m_dcGetFdImage.entry();
        FileDefList thisElement = m_fdImage;
        m_dcGetFdImage.exit(thisElement);
        return thisElement;
    }
    
    /**
     * A non-null list receives this parm's current resolver, and a null one is stored as is.
     */
    public void setFdImage(FileDefList newValue) throws  ParmException
    {
        m_dcSetFdImage.entry();
    
        if (m_dcSetFdImage.isEnabled(5))
            m_dcSetFdImage.log(5,"value = " + newValue);
        
        m_fdImage = newValue;
    
        if (m_fdImage!=null)
            m_fdImage.setPoJobVarResolver(getPoJobVarResolver());
    
        m_dcSetFdImage.exit();
    }

    /**
     * "condition", in any case, returns the live vector itself. Every other name, "fdImage"
     * included, goes to the base lookup.
     */
    public Object getParmByName(String name)
    {
        Object obj=null;
        if (name.equalsIgnoreCase("condition")) obj = (Object)m_conditionVector;
        if (obj == null) obj = super.getParmByName(name);
    
        return obj;
    }
    
    /**
     * Only "condition" is answered, with the live vector; every other name yields null.
     */
    public Object getUnresolvedValueByName(String name)
    {
        Object obj=null;
        if (name.equalsIgnoreCase("condition")) obj = (Object)m_conditionVector;
    
        return obj;
    }

    public static final ConstantPrintParmInfo PARM_INFO = new ConstantPrintParmInfo();
    
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo propertyInfo = null;
    
        if (name.equalsIgnoreCase("condition"))
            propertyInfo = PROPERTY_INFO_Condition;
        else
        if (name.equalsIgnoreCase("fdImage"))
            propertyInfo = PROPERTY_INFO_FdImage;
        
        
        if (propertyInfo == null) propertyInfo = super.getParmInfoByName(name);
    
        return propertyInfo;
    }
    
    public boolean isStandardStyle()
    {
        return true;
    }
    
    /**
     * For "condition" this returns a new ConditionParm carrying this parm's resolver, for the
     * caller to fill, rather than an existing entry. For "fdImage" it returns the current list
     * itself.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler obj = null;
    
        if (name.equalsIgnoreCase("condition"))
        {
            obj = new ConditionParm();
            obj.setPoJobVarResolver(getPoJobVarResolver());
        }
        else
    
        if (name.equalsIgnoreCase("fdImage"))
            obj = m_fdImage;
        
        if (obj == null) obj = super.getParmObjectByName(name);
    
        return obj;
    }

    /**
     * "condition" appends, so three applies give three conditions. "fdImage" replaces the list
     * outright.
     */
    public void applyParmObjectByName(String name, ParmHandler parmObject) throws ParmException
    {
        if (name.equalsIgnoreCase("condition"))
        {
            addCondition((ConditionParm)parmObject);
        }
        else
    
        if (name.equalsIgnoreCase("fdImage"))
        {
            setFdImage((FileDefList)parmObject);
        }
        else 
        {
            super.applyParmObjectByName(name, parmObject);
        }
    }
    
    
    public String getParmDefaultNode() { return "ConstantPrint"; }
    
    // External PO Location
    
    private String m_poExternalLocation = null;
    
    public boolean isExternal() { return (m_poExternalLocation != null); }
    public boolean canBeExternal() { return true; }
    /**
     * An empty string is stored as null, so isExternal treats "" and null alike.
     */
    public void setPoExternalLocation( String location ) { m_poExternalLocation = ((location == null || location.length() == 0) ? null : location); }
    public String getPoExternalLocation() { return m_poExternalLocation; }
    
    
    /**
     * Keeps every condition and the image list on this parm's resolver; m_fdImage must be non-null
     * at this point.
     */
    public void setPoJobVarResolver( JobVarResolver r ) { 
    	super.setPoJobVarResolver(r);
    	for (int i = 0, size = m_conditionVector.size(); i < size; i++) {
    		getCondition(i).setPoJobVarResolver( r );
    	} 
        m_fdImage.setPoJobVarResolver( r ); 
    }
    
    /**
     * One shared style, applied at the start of toWriter and restored after each nested write.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
}
