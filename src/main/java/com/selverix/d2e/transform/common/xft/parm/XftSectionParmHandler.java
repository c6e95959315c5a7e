/*
 * Holds the settings of one section as a parameter object. Its members are four scalar properties,
 * an ordered list of identification children, two optional single child objects, and four keyed
 * maps of field children. Generic callers reach every member by case-insensitive name through
 * setParmByName, getParmByName, getParmObjectByName and applyParmObjectByName. The same members
 * drive toWriter, isDefault, equals, clone and the text report. Each child added through this
 * class gets the parent's job-variable resolver, and setPoJobVarResolver pushes a new one down to
 * all children.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract, so only a subclass can be created. The section's name doubles as its key: getKey and
 * getPoKey both resolve to getName, and setKey and setPoKey both end in setName.
 */
public abstract class XftSectionParmHandler extends ParmHandler 
												implements IHasPreferredDefaults
{

    /**
     * Each trace context is looked up once by a dotted name ending in the method it traces. Some
     * contexts serve more than one method: both init overloads share this one, and the keyed and
     * indexed forms of each field-map getter, put and remove share one context. Their trace lines
     * therefore cannot be told apart by context name.
     */
    private final static DebugContext m_dcInit =
         Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.init");

    private final static DebugContext m_dcSetParmByName =
         Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.setParmByName");

    private final static DebugContext m_dcWriteXml =
         Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.writeXml");

    private final static DebugContext m_dcToString =
         Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.toString");

    private final static DebugContext m_dcClone =
         Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.clone");

	private static final DebugContext m_dcGetSectionIdentifiersCount = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getSectionIdentifiersCount");
    
	private static final DebugContext m_dcGetSectionIdentifiers = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getSectionIdentifiers");
    
	private static final DebugContext m_dcAddSectionIdentifiers = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.addSectionIdentifiers");
    
	private static final DebugContext m_dcRemoveSectionIdentifiers = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.removeSectionIdentifiers");
    
	private static final DebugContext m_dcRemoveAllSectionIdentifiers = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.removeAllSectionIdentifiers");
    
	private static final DebugContext m_dcGetSectionPositioner = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getSectionPositioner");
    
	private static final DebugContext m_dcSetSectionPositioner = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.setSectionPositioner");
    
	private static final DebugContext m_dcGetTextFieldsSize = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getTextFieldsSize");
    
	private static final DebugContext m_dcGetTextFieldsKeys = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getTextFieldsKeys");
    
	private static final DebugContext m_dcGetTextFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getTextFields");
    
	private static final DebugContext m_dcPutTextFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.putTextFields");
    
	private static final DebugContext m_dcRemoveTextFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.removeTextFields");
    
	private static final DebugContext m_dcClearTextFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.clearTextFields");
    
	private static final DebugContext m_dcGetObjectFieldsSize = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getObjectFieldsSize");
    
	private static final DebugContext m_dcGetObjectFieldsKeys = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getObjectFieldsKeys");
    
	private static final DebugContext m_dcGetObjectFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getObjectFields");
    
	private static final DebugContext m_dcPutObjectFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.putObjectFields");
    
	private static final DebugContext m_dcRemoveObjectFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.removeObjectFields");
    
	private static final DebugContext m_dcClearObjectFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.clearObjectFields");
    
	private static final DebugContext m_dcGetTableFieldsSize = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getTableFieldsSize");
    
	private static final DebugContext m_dcGetTableFieldsKeys = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getTableFieldsKeys");
    
	private static final DebugContext m_dcGetTableFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getTableFields");
    
	private static final DebugContext m_dcPutTableFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.putTableFields");
    
	private static final DebugContext m_dcRemoveTableFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.removeTableFields");
    
	private static final DebugContext m_dcClearTableFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.clearTableFields");
    
	private static final DebugContext m_dcGetListFieldsSize = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getListFieldsSize");
    
	private static final DebugContext m_dcGetListFieldsKeys = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getListFieldsKeys");
    
	private static final DebugContext m_dcGetListFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getListFields");
    
	private static final DebugContext m_dcPutListFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.putListFields");
    
	private static final DebugContext m_dcRemoveListFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.removeListFields");
    
	private static final DebugContext m_dcClearListFields = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.clearListFields");
    
	private static final DebugContext m_dcGetBoundingBox = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getBoundingBox");
    
	private static final DebugContext m_dcSetBoundingBox = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.setBoundingBox");
    

	/**
	 * Set again after every child object is written, because writing a child can replace the
	 * writer's tips, as toWriter here does for its own element. Without the reset, later siblings
	 * and the rest of this element could be written with the child's layout.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * By the time privateInit runs, the field initializers have already run, since Java runs them
     * right after super() returns. privateInit(false) then resets each scalar and each non-null
     * single object and empties the list and the four maps.
     */
    public XftSectionParmHandler()
    {
        super();

        privateInit(false /* getDefault field values */);
    }

    /**
     * Resets this class's members first and the superclass afterwards, without preferred defaults.
     * The list and maps are emptied, but the two single child objects are only re-initialised, not
     * replaced, and stay null if they were set to null.
     */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        privateInit(false /* getDefault field values */);
        super.init();

        dc.exit();
    }

    /**
     * Resets with or without preferred defaults, running privateInit before the superclass so this
     * class's members are ready whatever the superclass init does.
     */
    public void init(boolean getPreferredDefault)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        privateInit(getPreferredDefault);

		// Any exception from the superclass's preferred-default init, checked or not, is caught
		// and the plain init() runs instead. An exception from that fallback is not caught here.
		try
		{
        	super.init(getPreferredDefault);
        }
        catch(Exception e)
        {
        	super.init();
        }

        // A second pass after the superclass call, so this class's members end with preferred
        // values even if the superclass init touched them. With false, the first pass has already
        // done the same work.
        if (getPreferredDefault)
        {
            privateInit(getPreferredDefault);
        }

        dc.exit();
    }

    /**
     * Applies preferred defaults in place without emptying anything, unlike privateInit. Only
     * members whose handlesPreferredDefaults is true are re-initialised; list and map children
     * keep their place and are each visited, and null single objects are skipped. The superclass
     * runs last, and any exception from it is dropped, so what was applied here stays applied.
     */
    protected void initPreferredDefaults()
    {
        if (m_name.handlesPreferredDefaults())
        {
            m_name.init(true /* Preferred Default */);
        }

        // The guard changes nothing on an empty list, since a loop bounded by zero never runs. The
        // count is re-read on each pass through getSectionIdentifiersCount.
        if (getSectionIdentifiersCount() != 0)
        {
	        for( int i=0; i<getSectionIdentifiersCount(); i++)
	        {
	            if (getSectionIdentifiers(i).handlesPreferredDefaults())
	            {
	                getSectionIdentifiers(i).init(true /* Preferred Default */);
	            }
	        }
	    }

        // The null test must come first, because getSectionPositioner returns the field unchanged
        // and setSectionPositioner or applyParmObjectByName may have set it to null.
        if ((m_sectionPositioner != null) && getSectionPositioner().handlesPreferredDefaults())
        {
            getSectionPositioner().init(true /* Preferred Default */);
        }

        if (m_fixedPosition.handlesPreferredDefaults())
        {
            m_fixedPosition.init(true /* Preferred Default */);
        }

        if (getTextFieldsSize() != 0)
        {
	        for( int i=0; i<getTextFieldsSize(); i++)
	        {
	            if (getTextFieldsForIndex(i).handlesPreferredDefaults())
	            {
	                getTextFieldsForIndex(i).init(true /* Preferred Default */);
	            }
	        }
	    }

        if (getObjectFieldsSize() != 0)
        {
	        for( int i=0; i<getObjectFieldsSize(); i++)
	        {
	            if (getObjectFieldsForIndex(i).handlesPreferredDefaults())
	            {
	                getObjectFieldsForIndex(i).init(true /* Preferred Default */);
	            }
	        }
	    }

        if (getTableFieldsSize() != 0)
        {
	        for( int i=0; i<getTableFieldsSize(); i++)
	        {
	            if (getTableFieldsForIndex(i).handlesPreferredDefaults())
	            {
	                getTableFieldsForIndex(i).init(true /* Preferred Default */);
	            }
	        }
	    }

        if (getListFieldsSize() != 0)
        {
	        for( int i=0; i<getListFieldsSize(); i++)
	        {
	            if (getListFieldsForIndex(i).handlesPreferredDefaults())
	            {
	                getListFieldsForIndex(i).init(true /* Preferred Default */);
	            }
	        }
	    }

        if (m_multiSectionsPerPage.handlesPreferredDefaults())
        {
            m_multiSectionsPerPage.init(true /* Preferred Default */);
        }

        if (m_enabled.handlesPreferredDefaults())
        {
            m_enabled.init(true /* Preferred Default */);
        }

        if ((m_boundingBox != null) && getBoundingBox().handlesPreferredDefaults())
        {
            getBoundingBox().init(true /* Preferred Default */);
        }

		try
		{
        	super.init(true /* Preferred Default */);
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Shared reset used by the constructor and both init overloads. Each scalar and each non-null
     * single object gets init(getDefaultValue) if it handles preferred defaults and plain init()
     * otherwise, so true and false give the same result for members that do not.
     */
    private void privateInit(boolean getDefaultValue)
    {
        if (m_name.handlesPreferredDefaults())
        {
            m_name.init(getDefaultValue);
        }
        else
        {
			m_name.init();
		}

        m_sectionIdentifiersVector.clear();

        // A null positioner stays null; the reset re-initialises an existing positioner but never
        // creates one.
        if (m_sectionPositioner != null)
        {
	        if (m_sectionPositioner.handlesPreferredDefaults())
    	    {
        	    m_sectionPositioner.init(getDefaultValue);
        	}
    	    else
        	{
				m_sectionPositioner.init();
			}
        }

        if (m_fixedPosition.handlesPreferredDefaults())
        {
            m_fixedPosition.init(getDefaultValue);
        }
        else
        {
			m_fixedPosition.init();
		}

        // Clearing drops the field children outright rather than resetting them. The maps stay
        // empty until a put call or applyParmObjectByName refills them.
        m_textFieldsHashArray.clear();
        m_objectFieldsHashArray.clear();
        m_tableFieldsHashArray.clear();
        m_listFieldsHashArray.clear();

        if (m_multiSectionsPerPage.handlesPreferredDefaults())
        {
            m_multiSectionsPerPage.init(getDefaultValue);
        }
        else
        {
			m_multiSectionsPerPage.init();
		}

        if (m_enabled.handlesPreferredDefaults())
        {
            m_enabled.init(getDefaultValue);
        }
        else
        {
			m_enabled.init();
		}

        if (m_boundingBox != null)
        {
	        if (m_boundingBox.handlesPreferredDefaults())
    	    {
        	    m_boundingBox.init(getDefaultValue);
        	}
   		    else
       		{
				m_boundingBox.init();
			}
		}

    }

    /**
     * Only the four scalar properties are parsed here, matched case-insensitively, so "enabled"
     * and "ENABLED" both reach parseEnabled. Every other name, including the child-object names,
     * goes to the superclass. A ParmException from a property item's parse reaches the caller.
     */
    public void setParmByName(String vsName, String vsValue) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The level check keeps the joined message from being built when level-5 tracing is off.
        if (dc.isEnabled(5))
        {
            dc.log(5,"name=" + vsName + " : value=" + vsValue);
        }

		if(vsName.equalsIgnoreCase("Name"))
		{
			parseName(vsValue);
		}
		else if(vsName.equalsIgnoreCase("FixedPosition"))
		{
			parseFixedPosition(vsValue);
		}
		else if(vsName.equalsIgnoreCase("MultiSectionsPerPage"))
		{
			parseMultiSectionsPerPage(vsValue);
		}
		else if(vsName.equalsIgnoreCase("Enabled"))
		{
			parseEnabled(vsValue);
		}
		else
			super.setParmByName(vsName,vsValue);

        dc.exit();
    }

    /**
     * Writes this section as one element. A null or empty node name falls back to
     * getParmDefaultNode, and the Java class name is passed only when asked for. Scalars go out
     * first through writePrimatives, then child objects through writeObjects, and each of those
     * calls its superclass version last. The end element uses the same resolved node name as the
     * start.
     */
    public void toWriter(IParmObjectWriter vw, boolean vShowJavaClassName, String vsNodeName)
            throws java.io.IOException
    {
        String sNodeName = (vsNodeName==null || vsNodeName.length()==0) ? getParmDefaultNode() : vsNodeName;

        // Set before the element starts, so this element uses the many-lines layout whatever tips
        // earlier writing left on the writer.
        vw.setWritingTips(WRITING_TIPS);

        if (vShowJavaClassName)
        {
            vw.startElement(sNodeName,getClass().getName());
        }
        else
        {
            vw.startElement(sNodeName);
        }

        writePrimatives(vw);
        writeObjects(vw);

        vw.endElement(sNodeName);
    }

    /**
     * Each scalar becomes an attribute when the writer wants defaults, when its value is
     * resolvable, or when it differs from its default. For example, enabled at its default true,
     * not resolvable, with a writer not wanting defaults, is left out, while enabled false is
     * written. The unresolved value is written, and each attribute name differs from its property
     * name only in the case of its first letter, which setParmByName's case-insensitive match
     * accepts.
     */
    protected void writePrimatives(IParmObjectWriter vw) throws java.io.IOException
    {
        boolean bWritingDefaultValues = vw.wantsDefaults();

        // Name
        if (bWritingDefaultValues
                || m_name.isResolvable()
                 || !isNameDefaultValue()   )
        {
            vw.writePrimativeAsAttribute("name",
                    m_name.getUnresolvedValue());
        }

        // FixedPosition
        if (bWritingDefaultValues
                || m_fixedPosition.isResolvable()
                 || !isFixedPositionDefaultValue()   )
        {
            vw.writePrimativeAsAttribute("fixedPosition",
                    m_fixedPosition.getUnresolvedValue());
        }

        // MultiSectionsPerPage
        if (bWritingDefaultValues
                || m_multiSectionsPerPage.isResolvable()
                 || !isMultiSectionsPerPageDefaultValue()   )
        {
            vw.writePrimativeAsAttribute("multiSectionsPerPage",
                    m_multiSectionsPerPage.getUnresolvedValue());
        }

        // Enabled
        if (bWritingDefaultValues
                || m_enabled.isResolvable()
                 || !isEnabledDefaultValue()   )
        {
            vw.writePrimativeAsAttribute("enabled",
                    m_enabled.getUnresolvedValue());
        }

        super.writePrimatives(vw);
    }

    /**
     * Uses wantsDefaultObjects, not wantsDefaults, to decide about the two single objects. The
     * list and the four maps are always written as arrays, so an empty one still yields
     * beginArray(0) followed by endArray.
     */
    protected void writeObjects(IParmObjectWriter vw) throws java.io.IOException
    {
        boolean bWritingDefaultValues = vw.wantsDefaultObjects();

        // sectionIdentifiers
        Iterator sectionIdentifiersIterator = m_sectionIdentifiersVector.iterator();
        // Subtype info is forced for every child of this collection whenever resolveSubTypes
        // returns non-null for the declared class name. The same flag is passed to each
        // writeObject call.
        boolean bSectionIdentifiersForceSubTypeInfo = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm") != null;

        // The count comes from the same list the iterator walks, so both agree as long as the list
        // is not changed while writing.
        vw.beginArray(getSectionIdentifiersCount() );
        while (sectionIdentifiersIterator.hasNext())
        {
            // Children go out in list order, each under the shared element name
            // sectionIdentifiers.
            writeObject(vw,(XftIdentificationProcessParm)sectionIdentifiersIterator.next(), bSectionIdentifiersForceSubTypeInfo, "sectionIdentifiers");
            vw.setWritingTips(WRITING_TIPS);
        }
        vw.endArray();

        // sectionPositioner
        if (m_sectionPositioner != null)
        {
	        // Computed only when a positioner exists. Forced subtype info alone is enough to write
	        // even a positioner in its default state; a null positioner writes nothing.
	        boolean bSectionPositionerForceSubTypeInfo = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParm") != null;

    	    if (bSectionPositionerForceSubTypeInfo
        	        || bWritingDefaultValues
            	    || !getSectionPositioner().isDefault())
	        {
    	        writeObject(vw,getSectionPositioner(),bSectionPositionerForceSubTypeInfo,"sectionPositioner");
        	    vw.setWritingTips(WRITING_TIPS);
	        }
	    }

        // textFields
        Iterator textFieldsIterator = m_textFieldsHashArray.iterator();
        // Map children are written in the HashArray's iteration order under the shared element
        // name textFields; their map keys are not written. When read back through
        // applyParmObjectByName, putTextFields keys each child by its own getPoKey again.
        boolean bTextFieldsForceSubTypeInfo = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParm") != null;

        vw.beginArray(getTextFieldsSize() );
        while (textFieldsIterator.hasNext())
        {
            writeObject(vw,(XftTextFieldParm)textFieldsIterator.next(), bTextFieldsForceSubTypeInfo, "textFields");
            vw.setWritingTips(WRITING_TIPS);
        }
        vw.endArray();

        // objectFields
        Iterator objectFieldsIterator = m_objectFieldsHashArray.iterator();
        boolean bObjectFieldsForceSubTypeInfo = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParm") != null;

        vw.beginArray(getObjectFieldsSize() );
        while (objectFieldsIterator.hasNext())
        {
            writeObject(vw,(XftObjectFieldParm)objectFieldsIterator.next(), bObjectFieldsForceSubTypeInfo, "objectFields");
            vw.setWritingTips(WRITING_TIPS);
        }
        vw.endArray();

        // tableFields
        Iterator tableFieldsIterator = m_tableFieldsHashArray.iterator();
        boolean bTableFieldsForceSubTypeInfo = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParm") != null;

        vw.beginArray(getTableFieldsSize() );
        while (tableFieldsIterator.hasNext())
        {
            writeObject(vw,(XftTableFieldParm)tableFieldsIterator.next(), bTableFieldsForceSubTypeInfo, "tableFields");
            vw.setWritingTips(WRITING_TIPS);
        }
        vw.endArray();

        // listFields
        Iterator listFieldsIterator = m_listFieldsHashArray.iterator();
        boolean bListFieldsForceSubTypeInfo = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftListFieldParm") != null;

        vw.beginArray(getListFieldsSize() );
        while (listFieldsIterator.hasNext())
        {
            writeObject(vw,(XftListFieldParm)listFieldsIterator.next(), bListFieldsForceSubTypeInfo, "listFields");
            vw.setWritingTips(WRITING_TIPS);
        }
        vw.endArray();

        // boundingBox
        if (m_boundingBox != null)
        {
	        // Same rule as the positioner: written when forced, when default objects are wanted,
	        // or when the bounding box is not in its default state.
	        boolean bBoundingBoxForceSubTypeInfo = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftRectangleParm") != null;

    	    if (bBoundingBoxForceSubTypeInfo
        	        || bWritingDefaultValues
            	    || !getBoundingBox().isDefault())
	        {
    	        writeObject(vw,getBoundingBox(),bBoundingBoxForceSubTypeInfo,"boundingBox");
        	    vw.setWritingTips(WRITING_TIPS);
	        }
	    }

        super.writeObjects(vw);
    }

    /**
     * True only when every scalar is at its default, the list and all four maps are empty, and
     * each non-null single object reports isDefault; a null positioner or bounding box counts as
     * default. Checks stop at the first non-default member before asking the superclass. For
     * example, one text field with entirely default content still makes the section non-default,
     * because only the map size is checked.
     */
    public boolean isDefault()
    {
        if (!isNameDefaultValue()) {return false;}
        if (!isFixedPositionDefaultValue()) {return false;}
        if (!isMultiSectionsPerPageDefaultValue()) {return false;}
        if (!isEnabledDefaultValue()) {return false;}

        if (getSectionIdentifiersCount() > 0) {return false;}

        if ( (m_sectionPositioner != null) && !getSectionPositioner().isDefault() ) {return false;}
        if (getTextFieldsSize() > 0) {return false;}
        if (getObjectFieldsSize() > 0) {return false;}
        if (getTableFieldsSize() > 0) {return false;}
        if (getListFieldsSize() > 0) {return false;}
        if ( (m_boundingBox != null) && !getBoundingBox().isDefault() ) {return false;}
        return super.isDefault();
    }

    /**
     * Compares member by member and ends with the superclass's equals. The identification list
     * compares in order, so the same children in another order are unequal; maps compare by
     * HashArray's own equals. A single object may be null on either side: two nulls match, one
     * null does not. Any subclass instance passes the instanceof test.
     */
    public boolean equals(Object vOther)
    {
        XftSectionParmHandler other;

        if (vOther == null)
        {
            return false;
        }

        if (!(vOther instanceof XftSectionParmHandler))
        {
            return false;
        }

        other = (XftSectionParmHandler) vOther;

        if (!m_name.equals(other.m_name))
        { return false;}

        if (!m_sectionIdentifiersVector.equals(other.m_sectionIdentifiersVector))
        { return false;}

        if (m_sectionPositioner == null ? other.m_sectionPositioner != null
                : !m_sectionPositioner.equals(other.m_sectionPositioner))
        { return false;}

        if (!m_fixedPosition.equals(other.m_fixedPosition))
        { return false;}

        if (!m_textFieldsHashArray.equals(other.m_textFieldsHashArray))
        { return false;}

        if (!m_objectFieldsHashArray.equals(other.m_objectFieldsHashArray))
        { return false;}

        if (!m_tableFieldsHashArray.equals(other.m_tableFieldsHashArray))
        { return false;}

        if (!m_listFieldsHashArray.equals(other.m_listFieldsHashArray))
        { return false;}

        if (!m_multiSectionsPerPage.equals(other.m_multiSectionsPerPage))
        { return false;}

        if (!m_enabled.equals(other.m_enabled))
        { return false;}

        if (m_boundingBox == null ? other.m_boundingBox != null
                : !m_boundingBox.equals(other.m_boundingBox))
        { return false;}

        return super.equals(vOther);
    }


    /**
     * Fills a fresh buffer and returns its text.
     */
    public String toReportString(int viIndent)
    {
        return toReportString(viIndent, new StringBuffer() ).toString();
    }

    /**
     * Appends a multi-line report to the given buffer and returns that same buffer, so calls can
     * nest: each child reports itself into it at indent plus 4. Members appear in a fixed order:
     * name, identifiers, positioner, fixed position, the four maps, the two flags, then bounding
     * box, followed by the superclass's lines.
     */
    public StringBuffer toReportString(int indent, StringBuffer vfb)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        // Name
        m_name.fillReportBuffer(vfb,indent);
        vfb.append(LINE_SEPARATOR);

        // SectionIdentifiers
        if (getSectionIdentifiersCount() == 0)
        {
        	fillWithIndentation(vfb,indent);
        	vfb.append("SectionIdentifiers...0 items.");
		}
		else
		{
	        // List children are labelled by position, as SectionIdentifiers[0],
	        // SectionIdentifiers[1] and so on. A separator goes before every entry except the
	        // first, so two items get one separator between them plus the one appended after the
	        // loop.
	        for( int i=0; i<getSectionIdentifiersCount(); i++)
	        {
	            if (i != 0)
	            {
	                vfb.append(LINE_SEPARATOR);
	            }
	            fillWithIndentation(vfb,indent);
	            vfb.append("SectionIdentifiers[");
	            vfb.append(i);
	            vfb.append("]...");
	            vfb.append(LINE_SEPARATOR);
	            getSectionIdentifiers(i).toReportString(indent + 4, vfb);

	        }
	    }
        vfb.append(LINE_SEPARATOR);

        //sectionPositioner
        fillWithIndentation(vfb,indent);
        // The indentation is written before the null test, so the header and the null message both
        // start at the same column.
        if (m_sectionPositioner != null)
        {
	        vfb.append("SectionPositioner...");
        	vfb.append(LINE_SEPARATOR);
       		getSectionPositioner().toReportString(indent + 4, vfb);
  		}
  		else
  			vfb.append("SectionPositioner = null");
        vfb.append(LINE_SEPARATOR);

        // FixedPosition
        m_fixedPosition.fillReportBuffer(vfb,indent);
        vfb.append(LINE_SEPARATOR);

        // TextFields
        if (getTextFieldsSize() == 0)
        {
        	fillWithIndentation(vfb,indent);
        	vfb.append("TextFields... 0 items.");
		}
		else
		{
	        for( int i=0; i<getTextFieldsSize(); i++)
	        {
	            if (i != 0)
	            {
	                vfb.append(LINE_SEPARATOR);
	            }
	            fillWithIndentation(vfb,indent);
	            vfb.append("TextFields[");
	            // Map children are labelled by key, not position. getKeyFor turns the loop index
	            // into that key, so a text field stored under "total" appears as
	            // TextFields[total]... in the report.
	            vfb.append(m_textFieldsHashArray.getKeyFor(i));
	            vfb.append("]...");
	            vfb.append(LINE_SEPARATOR);
	            getTextFieldsForIndex(i).toReportString(indent + 4, vfb);

	        }
	    }
        vfb.append(LINE_SEPARATOR);

        // ObjectFields
        if (getObjectFieldsSize() == 0)
        {
        	fillWithIndentation(vfb,indent);
        	vfb.append("ObjectFields... 0 items.");
		}
		else
		{
	        for( int i=0; i<getObjectFieldsSize(); i++)
	        {
	            if (i != 0)
	            {
	                vfb.append(LINE_SEPARATOR);
	            }
	            fillWithIndentation(vfb,indent);
	            vfb.append("ObjectFields[");
	            vfb.append(m_objectFieldsHashArray.getKeyFor(i));
	            vfb.append("]...");
	            vfb.append(LINE_SEPARATOR);
	            getObjectFieldsForIndex(i).toReportString(indent + 4, vfb);

	        }
	    }
        vfb.append(LINE_SEPARATOR);

        // TableFields
        if (getTableFieldsSize() == 0)
        {
        	fillWithIndentation(vfb,indent);
        	vfb.append("TableFields... 0 items.");
		}
		else
		{
	        for( int i=0; i<getTableFieldsSize(); i++)
	        {
	            if (i != 0)
	            {
	                vfb.append(LINE_SEPARATOR);
	            }
	            fillWithIndentation(vfb,indent);
	            vfb.append("TableFields[");
	            vfb.append(m_tableFieldsHashArray.getKeyFor(i));
	            vfb.append("]...");
	            vfb.append(LINE_SEPARATOR);
	            getTableFieldsForIndex(i).toReportString(indent + 4, vfb);

	        }
	    }
        vfb.append(LINE_SEPARATOR);

        // ListFields
        if (getListFieldsSize() == 0)
        {
        	fillWithIndentation(vfb,indent);
        	vfb.append("ListFields... 0 items.");
		}
		else
		{
	        for( int i=0; i<getListFieldsSize(); i++)
	        {
	            if (i != 0)
	            {
	                vfb.append(LINE_SEPARATOR);
	            }
	            fillWithIndentation(vfb,indent);
	            vfb.append("ListFields[");
	            vfb.append(m_listFieldsHashArray.getKeyFor(i));
	            vfb.append("]...");
	            vfb.append(LINE_SEPARATOR);
	            getListFieldsForIndex(i).toReportString(indent + 4, vfb);

	        }
	    }
        vfb.append(LINE_SEPARATOR);

        // MultiSectionsPerPage
        m_multiSectionsPerPage.fillReportBuffer(vfb,indent);
        vfb.append(LINE_SEPARATOR);

        // Enabled
        m_enabled.fillReportBuffer(vfb,indent);
        vfb.append(LINE_SEPARATOR);

        //boundingBox
        fillWithIndentation(vfb,indent);
        if (m_boundingBox != null)
        {
	        vfb.append("BoundingBox...");
        	vfb.append(LINE_SEPARATOR);
       		getBoundingBox().toReportString(indent + 4, vfb);
  		}
  		else
  			vfb.append("BoundingBox = null");

        // The superclass's lines follow the bounding box entry directly; no separator is appended
        // between them here.
        super.toReportString(indent, vfb);

        dc.exit();

        return vfb;
    }

    /**
     * Builds a deep copy on top of the superclass's clone. Property items are cloned with the copy
     * passed in, where the field initializers pass this. The list and each map are replaced by new
     * containers holding clones of every child, so changing the copy's children leaves this
     * object's children alone. When the positioner or bounding box is null, the field is left as
     * super.clone produced it.
     */
    public Object clone()
            throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        XftSectionParmHandler cloned = (XftSectionParmHandler) super.clone();

        cloned.m_name = (PropertyItemString) m_name.clone(cloned);

        // Filled in the same order, so index i in the copy holds a clone of index i here.
        cloned.m_sectionIdentifiersVector = new Vector();
	    for (int iCnt =0; iCnt<m_sectionIdentifiersVector.size(); iCnt++)
	    {
	        cloned.m_sectionIdentifiersVector.addElement(((XftIdentificationProcessParm)m_sectionIdentifiersVector.elementAt(iCnt)).clone());
	    }

		if (m_sectionPositioner != null)
		{
        	cloned.m_sectionPositioner = (XftLocatorPositionerParm)m_sectionPositioner.clone();
		}

        cloned.m_fixedPosition = (PropertyItemBoolean) m_fixedPosition.clone(cloned);

	    // Each map copy reuses the original keys from keys() instead of calling getPoKey on the
	    // clone. An entry whose child was renamed after insertion therefore keeps its old key in
	    // the copy as well.
	    cloned.m_textFieldsHashArray = new HashArray();
		Enumeration keysEnum = m_textFieldsHashArray.keys();
		while (keysEnum.hasMoreElements())
		{
			String key = (String) keysEnum.nextElement();
	        cloned.m_textFieldsHashArray.put(key,((XftTextFieldParm)m_textFieldsHashArray.get(key)).clone());
		}

	    cloned.m_objectFieldsHashArray = new HashArray();
		keysEnum = m_objectFieldsHashArray.keys();
		while (keysEnum.hasMoreElements())
		{
			String key = (String) keysEnum.nextElement();
	        cloned.m_objectFieldsHashArray.put(key,((XftObjectFieldParm)m_objectFieldsHashArray.get(key)).clone());
		}

	    cloned.m_tableFieldsHashArray = new HashArray();
		keysEnum = m_tableFieldsHashArray.keys();
		while (keysEnum.hasMoreElements())
		{
			String key = (String) keysEnum.nextElement();
	        cloned.m_tableFieldsHashArray.put(key,((XftTableFieldParm)m_tableFieldsHashArray.get(key)).clone());
		}

	    cloned.m_listFieldsHashArray = new HashArray();
		keysEnum = m_listFieldsHashArray.keys();
		while (keysEnum.hasMoreElements())
		{
			String key = (String) keysEnum.nextElement();
	        cloned.m_listFieldsHashArray.put(key,((XftListFieldParm)m_listFieldsHashArray.get(key)).clone());
		}

        cloned.m_multiSectionsPerPage = (PropertyItemBoolean) m_multiSectionsPerPage.clone(cloned);

        cloned.m_enabled = (PropertyItemBoolean) m_enabled.clone(cloned);

		if (m_boundingBox != null)
		{
        	cloned.m_boundingBox = (XftRectangleParm)m_boundingBox.clone();
		}


        dc.exit();

        return cloned;
    }

	/**
	 * Describes the Name property; getParmInfoByName returns it for "Name". Through getKey and
	 * getPoKey, the same property is also the section's key.
	 */
	static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString("Name",0,"","",StringTypeEnum.ANY,"");
	protected PropertyItemString m_name = new PropertyItemString(this,PROPERTY_INFO_Name);

	public String getName()
	{
		return m_name.getValue();
	}

	public void setName(String vValue) throws ParmException
	{
		m_name.setValue(vValue);
	}

	protected void parseName(String vValue) throws ParmException
	{
		m_name.parse(vValue);
	}

	public boolean isNameDefaultValue()
	{
		return m_name.isDefaultValue();
	}

    /**
     * The key is not stored separately: both accessor pairs route to the name property, so
     * renaming a section changes its key.
     */
    public String getKey()
    {
        return getPoKey();
    }

    public void setKey(String key) throws ParmException
    {
        setPoKey(key);
    }

	public String getPoKey()
	{
		return getName();
	}

    public void setPoKey(String sKey) throws ParmException
    {
        setName(sKey);
    }

	/**
	 * Describes the identification list; getParmInfoByName returns it for "SectionIdentifiers".
	 * The declared class name matches the cast used on the list's elements.
	 */
	static final PropertyInfo PROPERTY_INFO_SectionIdentifiers = PropertyInfo.newObject("SectionIdentifiers",1,"com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm"),"");
	/**
	 * Ordered, and no duplicate check is made, so the same child can appear twice. add appends at
	 * the end, and removing by index shifts later children down by one.
	 */
	protected Vector m_sectionIdentifiersVector = new Vector();

	public int getSectionIdentifiersCount()
	{
        DebugContext dc = m_dcGetSectionIdentifiersCount;
        dc.entry();
		int iReturn = m_sectionIdentifiersVector.size();
        dc.exit(iReturn);
		return iReturn;
	}

	/**
	 * An index outside 0 to count minus 1 makes the Vector throw ArrayIndexOutOfBoundsException.
	 */
	public XftIdentificationProcessParm getSectionIdentifiers(int vIndex)
	{
        DebugContext dc = m_dcGetSectionIdentifiers;
        dc.entry();
		XftIdentificationProcessParm oReturn = (XftIdentificationProcessParm)(m_sectionIdentifiersVector.elementAt(vIndex));
        dc.exit(oReturn);
		return oReturn;
	}

	/**
	 * The child gets this section's current resolver before it is stored. A null argument fails on
	 * that call, before the list is touched.
	 */
	public void addSectionIdentifiers (XftIdentificationProcessParm vValue) throws ParmException
	{
        DebugContext dc = m_dcAddSectionIdentifiers;
        dc.entry();
   		vValue.setPoJobVarResolver(getPoJobVarResolver());
		m_sectionIdentifiersVector.addElement(vValue);
        dc.exit();
	}

	public void removeSectionIdentifiers (int vIndex)
	{
        DebugContext dc = m_dcRemoveSectionIdentifiers;
        dc.entry();
		m_sectionIdentifiersVector.removeElementAt(vIndex);
        dc.exit();
	}

	public void removeAllSectionIdentifiers ()
	{
        DebugContext dc = m_dcRemoveAllSectionIdentifiers;
        dc.entry();
		m_sectionIdentifiersVector.removeAllElements();
        dc.exit();
	}

	static final PropertyInfo PROPERTY_INFO_SectionPositioner = PropertyInfo.newObject("SectionPositioner",0,"com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParm"),"");
	/**
	 * Starts as a new positioner but can be replaced by null through setSectionPositioner. Code
	 * here that calls its methods checks for null first; the getter returns it unchecked.
	 */
	protected XftLocatorPositionerParm m_sectionPositioner = new XftLocatorPositionerParm();

	public XftLocatorPositionerParm getSectionPositioner()
	{
        DebugContext dc = m_dcGetSectionPositioner;
        dc.entry();
		XftLocatorPositionerParm oReturn = m_sectionPositioner;
        dc.exit(oReturn);
		return oReturn;
	}

	/**
	 * Stores the argument as is, without copying, and hands it the current resolver. Null is
	 * accepted, and then the positioner drops out of writing, comparison and resolver propagation,
	 * and reports as "SectionPositioner = null".
	 */
	public void setSectionPositioner (XftLocatorPositionerParm vValue)
	{
        DebugContext dc = m_dcSetSectionPositioner;
        dc.entry();
		m_sectionPositioner = vValue;
       	if (m_sectionPositioner != null)
   		{
	    	m_sectionPositioner.setPoJobVarResolver(getPoJobVarResolver());
    	}
        dc.exit(vValue);
	}

	/**
	 * A single static description shared by all instances; each instance keeps its own value in
	 * the item below.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_FixedPosition = new PropertyInfoBoolean("FixedPosition",0,"true","",true,"true",true);
	protected PropertyItemBoolean m_fixedPosition = new PropertyItemBoolean(this,PROPERTY_INFO_FixedPosition);

	public boolean getFixedPosition()
	{
		return m_fixedPosition.getValue();
	}

	public void setFixedPosition(boolean vValue) throws ParmException
	{
		m_fixedPosition.setValue(vValue);
	}

	protected void parseFixedPosition(String vValue) throws ParmException
	{
		m_fixedPosition.parse(vValue);
	}

	public boolean isFixedPositionDefaultValue()
	{
		return m_fixedPosition.isDefaultValue();
	}

	static final PropertyInfo PROPERTY_INFO_TextFields = PropertyInfo.newObject("TextFields",2,"com.selverix.d2e.transform.common.xft.parm.XftTextFieldParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParm"),"");
	/**
	 * Holds text-field children keyed by each child's getPoKey at the moment of insertion, and
	 * also addressable by position. The key is not updated if the child's name changes later.
	 */
	protected HashArray m_textFieldsHashArray = new HashArray();

	public int getTextFieldsSize()
	{
        DebugContext dc = m_dcGetTextFieldsSize;
        dc.entry();
		int iReturn = m_textFieldsHashArray.size();
        dc.exit(iReturn);
		return iReturn;
	}

	/**
	 * The enumeration comes straight from the map; clone walks the same keys() to rebuild a copy.
	 */
	public Enumeration getTextFieldsKeys()
	{
        DebugContext dc = m_dcGetTextFieldsKeys;
        dc.entry();
        dc.exit();
		return m_textFieldsHashArray.keys();
	}

	public Iterator getTextFieldsElements()
	{
		return m_textFieldsHashArray.elements();
	}

	/**
	 * Translates a position into its key using the HashArray's own mapping, the same mapping
	 * toReportString uses to label entries; getTextFieldsIndexFor goes the other way.
	 */
	public Object getTextFieldsKeyFor(int vIndex)
	{
		return m_textFieldsHashArray.getKeyFor(vIndex);
	}

	public int getTextFieldsIndexFor(Object vKey)
	{
		return m_textFieldsHashArray.getIndexFor(vKey);
	}

	/**
	 * Looks up by position; getTextFields(String) does the same by key and shares this trace
	 * context.
	 */
	public XftTextFieldParm getTextFieldsForIndex(int vIndex)
	{
        DebugContext dc = m_dcGetTextFields;
        dc.entry();
		XftTextFieldParm oReturn = (XftTextFieldParm)(m_textFieldsHashArray.get(vIndex));
        dc.exit(oReturn);
		return oReturn;
	}

	/**
	 * Puts the child under its own key at the given position. The resolver is set first, so a null
	 * argument fails before the map changes. What happens with a key already present or an index
	 * out of range is left to HashArray.put.
	 */
	public void putTextFieldsForIndex (XftTextFieldParm vValue, int vIndex) throws ParmException
	{
        DebugContext dc = m_dcPutTextFields;
        dc.entry();
   		vValue.setPoJobVarResolver(getPoJobVarResolver());
		m_textFieldsHashArray.put(vValue.getPoKey(), vValue, vIndex);
        dc.exit();
	}

	/**
	 * Removes by position; removeTextFields does the same by key.
	 */
	public void removeTextFieldsForIndex (int vIndex)
	{
        DebugContext dc = m_dcRemoveTextFields;
        dc.entry();
		m_textFieldsHashArray.remove(vIndex);
        dc.exit();
	}

	public XftTextFieldParm getTextFields(String vKey)
	{
        DebugContext dc = m_dcGetTextFields;
        dc.entry();
		XftTextFieldParm oReturn = (XftTextFieldParm)(m_textFieldsHashArray.get(vKey));
        dc.exit(oReturn);
		return oReturn;
	}

	/**
	 * Keys the child by its getPoKey. applyParmObjectByName uses this form, so a child read by
	 * name lands under its own key.
	 */
	public void putTextFields (XftTextFieldParm vValue) throws ParmException
	{
        DebugContext dc = m_dcPutTextFields;
        dc.entry();
   		vValue.setPoJobVarResolver(getPoJobVarResolver());
		m_textFieldsHashArray.put(vValue.getPoKey(), vValue);
        dc.exit();
	}

	public void removeTextFields (String vKey)
	{
        DebugContext dc = m_dcRemoveTextFields;
        dc.entry();
		m_textFieldsHashArray.remove(vKey);
        dc.exit();
	}

	public void clearTextFields ()
	{
        DebugContext dc = m_dcClearTextFields;
        dc.entry();
		m_textFieldsHashArray.clear();
        dc.exit();
	}

	static final PropertyInfo PROPERTY_INFO_ObjectFields = PropertyInfo.newObject("ObjectFields",2,"com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParm"),"");
	/**
	 * Same keyed layout and rules as the text-field map. Each accessor below mirrors its
	 * text-field counterpart, including the resolver being set before insertion.
	 */
	protected HashArray m_objectFieldsHashArray = new HashArray();

	public int getObjectFieldsSize()
	{
        DebugContext dc = m_dcGetObjectFieldsSize;
        dc.entry();
		int iReturn = m_objectFieldsHashArray.size();
        dc.exit(iReturn);
		return iReturn;
	}

	public Enumeration getObjectFieldsKeys()
	{
        DebugContext dc = m_dcGetObjectFieldsKeys;
        dc.entry();
        dc.exit();
		return m_objectFieldsHashArray.keys();
	}

	public Iterator getObjectFieldsElements()
	{
		return m_objectFieldsHashArray.elements();
	}

	public Object getObjectFieldsKeyFor(int vIndex)
	{
		return m_objectFieldsHashArray.getKeyFor(vIndex);
	}

	public int getObjectFieldsIndexFor(Object vKey)
	{
		return m_objectFieldsHashArray.getIndexFor(vKey);
	}

	public XftObjectFieldParm getObjectFieldsForIndex(int vIndex)
	{
        DebugContext dc = m_dcGetObjectFields;
        dc.entry();
		XftObjectFieldParm oReturn = (XftObjectFieldParm)(m_objectFieldsHashArray.get(vIndex));
        dc.exit(oReturn);
		return oReturn;
	}

	/**
	 * As with text fields, a null argument fails on the resolver call before the map is touched.
	 */
	public void putObjectFieldsForIndex (XftObjectFieldParm vValue, int vIndex) throws ParmException
	{
        DebugContext dc = m_dcPutObjectFields;
        dc.entry();
   		vValue.setPoJobVarResolver(getPoJobVarResolver());
		m_objectFieldsHashArray.put(vValue.getPoKey(), vValue, vIndex);
        dc.exit();
	}

	public void removeObjectFieldsForIndex (int vIndex)
	{
        DebugContext dc = m_dcRemoveObjectFields;
        dc.entry();
		m_objectFieldsHashArray.remove(vIndex);
        dc.exit();
	}

	public XftObjectFieldParm getObjectFields(String vKey)
	{
        DebugContext dc = m_dcGetObjectFields;
        dc.entry();
		XftObjectFieldParm oReturn = (XftObjectFieldParm)(m_objectFieldsHashArray.get(vKey));
        dc.exit(oReturn);
		return oReturn;
	}

	public void putObjectFields (XftObjectFieldParm vValue) throws ParmException
	{
        DebugContext dc = m_dcPutObjectFields;
        dc.entry();
   		vValue.setPoJobVarResolver(getPoJobVarResolver());
		m_objectFieldsHashArray.put(vValue.getPoKey(), vValue);
        dc.exit();
	}

	public void removeObjectFields (String vKey)
	{
        DebugContext dc = m_dcRemoveObjectFields;
        dc.entry();
		m_objectFieldsHashArray.remove(vKey);
        dc.exit();
	}

	public void clearObjectFields ()
	{
        DebugContext dc = m_dcClearObjectFields;
        dc.entry();
		m_objectFieldsHashArray.clear();
        dc.exit();
	}

	static final PropertyInfo PROPERTY_INFO_TableFields = PropertyInfo.newObject("TableFields",2,"com.selverix.d2e.transform.common.xft.parm.XftTableFieldParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParm"),"");
	/**
	 * Table-field children, kept under the same keyed-and-indexed rules as the other field maps.
	 */
	protected HashArray m_tableFieldsHashArray = new HashArray();

	public int getTableFieldsSize()
	{
        DebugContext dc = m_dcGetTableFieldsSize;
        dc.entry();
		int iReturn = m_tableFieldsHashArray.size();
        dc.exit(iReturn);
		return iReturn;
	}

	public Enumeration getTableFieldsKeys()
	{
        DebugContext dc = m_dcGetTableFieldsKeys;
        dc.entry();
        dc.exit();
		return m_tableFieldsHashArray.keys();
	}

	public Iterator getTableFieldsElements()
	{
		return m_tableFieldsHashArray.elements();
	}

	public Object getTableFieldsKeyFor(int vIndex)
	{
		return m_tableFieldsHashArray.getKeyFor(vIndex);
	}

	public int getTableFieldsIndexFor(Object vKey)
	{
		return m_tableFieldsHashArray.getIndexFor(vKey);
	}

	public XftTableFieldParm getTableFieldsForIndex(int vIndex)
	{
        DebugContext dc = m_dcGetTableFields;
        dc.entry();
		XftTableFieldParm oReturn = (XftTableFieldParm)(m_tableFieldsHashArray.get(vIndex));
        dc.exit(oReturn);
		return oReturn;
	}

	public void putTableFieldsForIndex (XftTableFieldParm vValue, int vIndex) throws ParmException
	{
        DebugContext dc = m_dcPutTableFields;
        dc.entry();
   		vValue.setPoJobVarResolver(getPoJobVarResolver());
		m_tableFieldsHashArray.put(vValue.getPoKey(), vValue, vIndex);
        dc.exit();
	}

	public void removeTableFieldsForIndex (int vIndex)
	{
        DebugContext dc = m_dcRemoveTableFields;
        dc.entry();
		m_tableFieldsHashArray.remove(vIndex);
        dc.exit();
	}

	public XftTableFieldParm getTableFields(String vKey)
	{
        DebugContext dc = m_dcGetTableFields;
        dc.entry();
		XftTableFieldParm oReturn = (XftTableFieldParm)(m_tableFieldsHashArray.get(vKey));
        dc.exit(oReturn);
		return oReturn;
	}

	public void putTableFields (XftTableFieldParm vValue) throws ParmException
	{
        DebugContext dc = m_dcPutTableFields;
        dc.entry();
   		vValue.setPoJobVarResolver(getPoJobVarResolver());
		m_tableFieldsHashArray.put(vValue.getPoKey(), vValue);
        dc.exit();
	}

	public void removeTableFields (String vKey)
	{
        DebugContext dc = m_dcRemoveTableFields;
        dc.entry();
		m_tableFieldsHashArray.remove(vKey);
        dc.exit();
	}

	public void clearTableFields ()
	{
        DebugContext dc = m_dcClearTableFields;
        dc.entry();
		m_tableFieldsHashArray.clear();
        dc.exit();
	}

	static final PropertyInfo PROPERTY_INFO_ListFields = PropertyInfo.newObject("ListFields",2,"com.selverix.d2e.transform.common.xft.parm.XftListFieldParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftListFieldParm"),"");
	/**
	 * List-field children, kept under the same keyed-and-indexed rules as the other field maps.
	 */
	protected HashArray m_listFieldsHashArray = new HashArray();

	public int getListFieldsSize()
	{
        DebugContext dc = m_dcGetListFieldsSize;
        dc.entry();
		int iReturn = m_listFieldsHashArray.size();
        dc.exit(iReturn);
		return iReturn;
	}

	public Enumeration getListFieldsKeys()
	{
        DebugContext dc = m_dcGetListFieldsKeys;
        dc.entry();
        dc.exit();
		return m_listFieldsHashArray.keys();
	}

	public Iterator getListFieldsElements()
	{
		return m_listFieldsHashArray.elements();
	}

	public Object getListFieldsKeyFor(int vIndex)
	{
		return m_listFieldsHashArray.getKeyFor(vIndex);
	}

	public int getListFieldsIndexFor(Object vKey)
	{
		return m_listFieldsHashArray.getIndexFor(vKey);
	}

	public XftListFieldParm getListFieldsForIndex(int vIndex)
	{
        DebugContext dc = m_dcGetListFields;
        dc.entry();
		XftListFieldParm oReturn = (XftListFieldParm)(m_listFieldsHashArray.get(vIndex));
        dc.exit(oReturn);
		return oReturn;
	}

	public void putListFieldsForIndex (XftListFieldParm vValue, int vIndex) throws ParmException
	{
        DebugContext dc = m_dcPutListFields;
        dc.entry();
   		vValue.setPoJobVarResolver(getPoJobVarResolver());
		m_listFieldsHashArray.put(vValue.getPoKey(), vValue, vIndex);
        dc.exit();
	}

	public void removeListFieldsForIndex (int vIndex)
	{
        DebugContext dc = m_dcRemoveListFields;
        dc.entry();
		m_listFieldsHashArray.remove(vIndex);
        dc.exit();
	}

	public XftListFieldParm getListFields(String vKey)
	{
        DebugContext dc = m_dcGetListFields;
        dc.entry();
		XftListFieldParm oReturn = (XftListFieldParm)(m_listFieldsHashArray.get(vKey));
        dc.exit(oReturn);
		return oReturn;
	}

	/**
	 * Keys the child by its getPoKey at insertion; applyParmObjectByName reaches this for
	 * "ListFields".
	 */
	public void putListFields (XftListFieldParm vValue) throws ParmException
	{
        DebugContext dc = m_dcPutListFields;
        dc.entry();
   		vValue.setPoJobVarResolver(getPoJobVarResolver());
		m_listFieldsHashArray.put(vValue.getPoKey(), vValue);
        dc.exit();
	}

	public void removeListFields (String vKey)
	{
        DebugContext dc = m_dcRemoveListFields;
        dc.entry();
		m_listFieldsHashArray.remove(vKey);
        dc.exit();
	}

	public void clearListFields ()
	{
        DebugContext dc = m_dcClearListFields;
        dc.entry();
		m_listFieldsHashArray.clear();
        dc.exit();
	}

	static final PropertyInfoBoolean PROPERTY_INFO_MultiSectionsPerPage = new PropertyInfoBoolean("MultiSectionsPerPage",0,"false","",false,"false",false);
	protected PropertyItemBoolean m_multiSectionsPerPage = new PropertyItemBoolean(this,PROPERTY_INFO_MultiSectionsPerPage);

	public boolean getMultiSectionsPerPage()
	{
		return m_multiSectionsPerPage.getValue();
	}

	public void setMultiSectionsPerPage(boolean vValue) throws ParmException
	{
		m_multiSectionsPerPage.setValue(vValue);
	}

	protected void parseMultiSectionsPerPage(String vValue) throws ParmException
	{
		m_multiSectionsPerPage.parse(vValue);
	}

	public boolean isMultiSectionsPerPageDefaultValue()
	{
		return m_multiSectionsPerPage.isDefaultValue();
	}

	static final PropertyInfoBoolean PROPERTY_INFO_Enabled =
        new PropertyInfoBoolean("Enabled",
            0,
            "true",
            "Determines if the Section is Enabled when it is first loaded, this " +
            "determines if the Document will bother checking to see if the section starts, event handler " +
            "code could update this flag when after another section has been processed to save the Xft " +
            "application from rechecking the section start if its known that it won't exist " +
            "at this point.",
            true,
            "true",
            true);
	protected PropertyItemBoolean m_enabled =
        new PropertyItemBoolean(this,PROPERTY_INFO_Enabled);

	public boolean getEnabled()
	{
		return m_enabled.getValue();
	}

	public void setEnabled(boolean vValue) throws ParmException
	{
		m_enabled.setValue(vValue);
	}

	protected void parseEnabled(String vValue) throws ParmException
	{
		m_enabled.parse(vValue);
	}

	public boolean isEnabledDefaultValue()
	{
		return m_enabled.isDefaultValue();
	}

	static final PropertyInfo PROPERTY_INFO_BoundingBox = PropertyInfo.newObject("BoundingBox",0,"com.selverix.d2e.transform.common.xft.parm.XftRectangleParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftRectangleParm"),"");
	/**
	 * Like the positioner, it starts as a new object, may be set to null, and is checked for null
	 * here before its methods are called.
	 */
	protected XftRectangleParm m_boundingBox = new XftRectangleParm();

	public XftRectangleParm getBoundingBox()
	{
        DebugContext dc = m_dcGetBoundingBox;
        dc.entry();
		XftRectangleParm oReturn = m_boundingBox;
        dc.exit(oReturn);
		return oReturn;
	}

	/**
	 * Stores the argument without copying and gives it the current resolver; null is accepted and
	 * reported as "BoundingBox = null".
	 */
	public void setBoundingBox (XftRectangleParm vValue)
	{
        DebugContext dc = m_dcSetBoundingBox;
        dc.entry();
		m_boundingBox = vValue;
       	if (m_boundingBox != null)
   		{
	    	m_boundingBox.setPoJobVarResolver(getPoJobVarResolver());
    	}
        dc.exit(vValue);
	}

	/**
	 * Scalars come back as strings from getValueAsString, while the list, the maps and the single
	 * objects come back as the live containers and objects, so changes made through the result
	 * alter this section. Any null result, from an unknown name or from a null positioner or
	 * bounding box, falls through to the superclass, which then answers for that name.
	 */
	public Object getParmByName(String vsName)
	{
		Object oValue = null;

		if(vsName.equalsIgnoreCase("Name"))
		{
			oValue = m_name.getValueAsString();
		}
		else if(vsName.equalsIgnoreCase("SectionIdentifiers"))
		{
			oValue = m_sectionIdentifiersVector;
		}
		else if(vsName.equalsIgnoreCase("SectionPositioner"))
		{
			oValue = m_sectionPositioner;
		}
		else if(vsName.equalsIgnoreCase("FixedPosition"))
		{
			oValue = m_fixedPosition.getValueAsString();
		}
		else if(vsName.equalsIgnoreCase("TextFields"))
		{
			oValue = m_textFieldsHashArray;
		}
		else if(vsName.equalsIgnoreCase("ObjectFields"))
		{
			oValue = m_objectFieldsHashArray;
		}
		else if(vsName.equalsIgnoreCase("TableFields"))
		{
			oValue = m_tableFieldsHashArray;
		}
		else if(vsName.equalsIgnoreCase("ListFields"))
		{
			oValue = m_listFieldsHashArray;
		}
		else if(vsName.equalsIgnoreCase("MultiSectionsPerPage"))
		{
			oValue = m_multiSectionsPerPage.getValueAsString();
		}
		else if(vsName.equalsIgnoreCase("Enabled"))
		{
			oValue = m_enabled.getValueAsString();
		}
		else if(vsName.equalsIgnoreCase("BoundingBox"))
		{
			oValue = m_boundingBox;
		}
		if (oValue == null)
			oValue = super.getParmByName(vsName);

		return oValue;
	}

	/**
	 * Mirrors getParmByName but returns each scalar's unresolved value, and has no superclass
	 * fallback. An unknown name, or a null positioner or bounding box, yields null.
	 */
	public Object getUnresolvedValueByName(String vsName)
	{
		Object oValue = null;

		if(vsName.equalsIgnoreCase("Name"))
		{
			oValue = m_name.getUnresolvedValue();
		}
		else if(vsName.equalsIgnoreCase("SectionIdentifiers"))
		{
			oValue = m_sectionIdentifiersVector;
		}
		else if(vsName.equalsIgnoreCase("SectionPositioner"))
		{
			oValue = m_sectionPositioner;
		}
		else if(vsName.equalsIgnoreCase("FixedPosition"))
		{
			oValue = m_fixedPosition.getUnresolvedValue();
		}
		else if(vsName.equalsIgnoreCase("TextFields"))
		{
			oValue = m_textFieldsHashArray;
		}
		else if(vsName.equalsIgnoreCase("ObjectFields"))
		{
			oValue = m_objectFieldsHashArray;
		}
		else if(vsName.equalsIgnoreCase("TableFields"))
		{
			oValue = m_tableFieldsHashArray;
		}
		else if(vsName.equalsIgnoreCase("ListFields"))
		{
			oValue = m_listFieldsHashArray;
		}
		else if(vsName.equalsIgnoreCase("MultiSectionsPerPage"))
		{
			oValue = m_multiSectionsPerPage.getUnresolvedValue();
		}
		else if(vsName.equalsIgnoreCase("Enabled"))
		{
			oValue = m_enabled.getUnresolvedValue();
		}
		else if(vsName.equalsIgnoreCase("BoundingBox"))
		{
			oValue = m_boundingBox;
		}

		return oValue;
	}

	/**
	 * Shared parameter description, returned by getParmInfo for every instance.
	 */
	public static final XftSectionParmInfo PARM_INFO = new XftSectionParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

	/**
	 * Names match case-insensitively; any name not listed here is looked up in the superclass,
	 * which decides what an unknown name yields.
	 */
	public PropertyInfo getParmInfoByName(String vsName)
	{
		PropertyInfo piValue = null;

		if(vsName.equalsIgnoreCase("Name"))
		{
			piValue = PROPERTY_INFO_Name;
		}
		else if(vsName.equalsIgnoreCase("SectionIdentifiers"))
		{
			piValue = PROPERTY_INFO_SectionIdentifiers;
		}
		else if(vsName.equalsIgnoreCase("SectionPositioner"))
		{
			piValue = PROPERTY_INFO_SectionPositioner;
		}
		else if(vsName.equalsIgnoreCase("FixedPosition"))
		{
			piValue = PROPERTY_INFO_FixedPosition;
		}
		else if(vsName.equalsIgnoreCase("TextFields"))
		{
			piValue = PROPERTY_INFO_TextFields;
		}
		else if(vsName.equalsIgnoreCase("ObjectFields"))
		{
			piValue = PROPERTY_INFO_ObjectFields;
		}
		else if(vsName.equalsIgnoreCase("TableFields"))
		{
			piValue = PROPERTY_INFO_TableFields;
		}
		else if(vsName.equalsIgnoreCase("ListFields"))
		{
			piValue = PROPERTY_INFO_ListFields;
		}
		else if(vsName.equalsIgnoreCase("MultiSectionsPerPage"))
		{
			piValue = PROPERTY_INFO_MultiSectionsPerPage;
		}
		else if(vsName.equalsIgnoreCase("Enabled"))
		{
			piValue = PROPERTY_INFO_Enabled;
		}
		else if(vsName.equalsIgnoreCase("BoundingBox"))
		{
			piValue = PROPERTY_INFO_BoundingBox;
		}

		if (piValue == null)
			piValue = super.getParmInfoByName(vsName);

		return piValue;
	}

    public boolean isStandardStyle()
    {
        return true;
    }

	/**
	 * Supplies the object to be filled for a child element. Collection names get a brand-new child
	 * that already carries this section's resolver; it is not stored until it is handed back to
	 * applyParmObjectByName. The two single-object names get the instance already held, so it is
	 * filled in place. A null positioner or bounding box, like an unknown name, is looked up in
	 * the superclass.
	 */
	public ParmHandler getParmObjectByName(String vsName)
	{
		ParmHandler oValue = null;

		if(vsName.equalsIgnoreCase("SectionIdentifiers"))
		{
			oValue = new XftIdentificationProcessParm();
			oValue.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if(vsName.equalsIgnoreCase("SectionPositioner"))
		{
			oValue = m_sectionPositioner;
		}
		else if(vsName.equalsIgnoreCase("TextFields"))
		{
			oValue = new XftTextFieldParm();
			oValue.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if(vsName.equalsIgnoreCase("ObjectFields"))
		{
			oValue = new XftObjectFieldParm();
			oValue.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if(vsName.equalsIgnoreCase("TableFields"))
		{
			oValue = new XftTableFieldParm();
			oValue.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if(vsName.equalsIgnoreCase("ListFields"))
		{
			oValue = new XftListFieldParm();
			oValue.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if(vsName.equalsIgnoreCase("BoundingBox"))
		{
			oValue = m_boundingBox;
		}
		if (oValue == null)
			oValue = super.getParmObjectByName(vsName);

		return oValue;
	}

	/**
	 * Stores a filled child under its name: list children are appended, map children are put under
	 * their own key, and single objects replace the current one. The cast throws
	 * ClassCastException when the object is not of the declared class for that name. Any other
	 * name goes to the superclass.
	 */
	public void applyParmObjectByName(String vsName, ParmHandler voHandlerObject)
	       throws ParmException
	{
		if(vsName.equalsIgnoreCase("SectionIdentifiers"))
		{
			addSectionIdentifiers((XftIdentificationProcessParm)voHandlerObject);
		}
		else if(vsName.equalsIgnoreCase("SectionPositioner"))
		{
			setSectionPositioner((XftLocatorPositionerParm)voHandlerObject);
		}
		else if(vsName.equalsIgnoreCase("TextFields"))
		{
			putTextFields((XftTextFieldParm)voHandlerObject);
		}
		else if(vsName.equalsIgnoreCase("ObjectFields"))
		{
			putObjectFields((XftObjectFieldParm)voHandlerObject);
		}
		else if(vsName.equalsIgnoreCase("TableFields"))
		{
			putTableFields((XftTableFieldParm)voHandlerObject);
		}
		else if(vsName.equalsIgnoreCase("ListFields"))
		{
			putListFields((XftListFieldParm)voHandlerObject);
		}
		else if(vsName.equalsIgnoreCase("BoundingBox"))
		{
			setBoundingBox((XftRectangleParm)voHandlerObject);
		}
		else
			super.applyParmObjectByName(vsName,voHandlerObject);
	}

	/**
	 * Element name toWriter uses when no node name is given.
	 */
	public String getParmDefaultNode()
	{
		return "XftSection";
	}

    /**
     * Sets the resolver on the superclass first, then on every list child, every child in the four
     * maps, and both single objects when they are not null. Together with the add, put and set
     * methods, which give new children the current resolver, this keeps every child on the
     * parent's resolver.
     */
    public void setPoJobVarResolver(JobVarResolver voJobVarResolver)
    {
        super.setPoJobVarResolver(voJobVarResolver);

        for(int iCnt=0; iCnt < m_sectionIdentifiersVector.size();iCnt++)
        {
            getSectionIdentifiers(iCnt).setPoJobVarResolver(voJobVarResolver);
        }
        if (m_sectionPositioner != null)
   		{
	   		m_sectionPositioner.setPoJobVarResolver(voJobVarResolver);
		}

        // Map children are reached by position through the indexed getters, so every entry is
        // visited whatever its key.
        for(int iCnt=0; iCnt < m_textFieldsHashArray.size();iCnt++)
        {
            getTextFieldsForIndex(iCnt).setPoJobVarResolver(voJobVarResolver);
        }
        for(int iCnt=0; iCnt < m_objectFieldsHashArray.size();iCnt++)
        {
            getObjectFieldsForIndex(iCnt).setPoJobVarResolver(voJobVarResolver);
        }
        for(int iCnt=0; iCnt < m_tableFieldsHashArray.size();iCnt++)
        {
            getTableFieldsForIndex(iCnt).setPoJobVarResolver(voJobVarResolver);
        }
        for(int iCnt=0; iCnt < m_listFieldsHashArray.size();iCnt++)
        {
            getListFieldsForIndex(iCnt).setPoJobVarResolver(voJobVarResolver);
        }
        if (m_boundingBox != null)
   		{
	   		m_boundingBox.setPoJobVarResolver(voJobVarResolver);
		}
    }

}
