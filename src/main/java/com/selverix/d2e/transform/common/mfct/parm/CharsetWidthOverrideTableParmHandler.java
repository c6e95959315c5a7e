package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * This ParmHandler class defines the CharsetWidthOverrideTable parameter,
 * a table of CharsetWidthOverride parameter objects keyed by their parm key.
 */
public abstract class CharsetWidthOverrideTableParmHandler
    extends ParmHandler
    implements IHasPreferredDefaults {

    private static final DebugContext m_dcInit =
        Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParmHandler.init");
    private static final DebugContext m_dcSetParmByName =
        Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml =
        Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParmHandler.writeXml");
    private static final DebugContext m_dcToString =
        Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParmHandler.toString");
    private static final DebugContext m_dcClone =
        Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParmHandler.clone");
    private static final DebugContext m_dcGetCharsetWidthOverrideSize =
        Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParmHandler.getCharsetWidthOverrideSize");
    private static final DebugContext m_dcGetCharsetWidthOverrideKeys =
        Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParmHandler.getCharsetWidthOverrideKeys");
    private static final DebugContext m_dcGetCharsetWidthOverride =
        Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParmHandler.getCharsetWidthOverride");
    private static final DebugContext m_dcPutCharsetWidthOverride =
        Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParmHandler.putCharsetWidthOverride");
    private static final DebugContext m_dcRemoveCharsetWidthOverride =
        Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParmHandler.removeCharsetWidthOverride");
    private static final DebugContext m_dcClearCharsetWidthOverride =
        Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParmHandler.clearCharsetWidthOverride");

    /** Used to wrap the xml. */
    public static final String XML_ELEMENT = "charsetwidthoverridetable";

    /** Tips use for writing xml. */
    private static final WritingTips WRITING_TIPS =
        WritingTips.ATTS_ON_ONE_LINE;

    /** The constructor. */
    public CharsetWidthOverrideTableParmHandler() {
        super();
        // Clears the table before any subclass or caller sees the object, so a fresh handler
        // always starts with zero entries.
        privateInit(false);
    }//CharsetWidthOverrideTableParmHandler()


    /** Initialize to default. */
    public void init() {
        DebugContext methodEntered = m_dcInit;
        methodEntered.entry();
        privateInit(false);
        super.init();
        methodEntered.exit();
    }//init()


    /**
    * Initialize to preferred defaults.
    *
    * @param preferredDefaults whether or not we should init to preferred defaults
    */
    public void init(boolean preferredDefaults) {
        DebugContext methodEntered = m_dcInit;
        methodEntered.entry();
        // Clears the table first, so any entries survive only if the superclass init adds them
        // back.
        privateInit(preferredDefaults);
        try {
            super.init(preferredDefaults);
        } catch (Exception e) {
            // If the superclass cannot take the preferred-defaults form, it falls back to plain
            // init so the handler still ends up initialised.
            super.init();
        }

        if (preferredDefaults) {
            // Clears the table again after the superclass has run, so preferred defaults always
            // leave the table empty even if the superclass code filled it.
            privateInit(preferredDefaults);

        }
        methodEntered.exit();
    }//init()


    /** {@inheritDoc}. */
    protected void initPreferredDefaults() {
        // Each entry that supports preferred defaults is reset in place; entries are neither added
        // nor removed, so the loop bound stays fixed.
        if (getCharsetWidthOverrideSize() != 0) {
            for (int i = 0; i < getCharsetWidthOverrideSize(); i++) {
                if (getCharsetWidthOverrideForIndex(i).handlesPreferredDefaults()) {
                    getCharsetWidthOverrideForIndex(i).init(true);
                }
            }
        }
        // Any exception from the superclass is swallowed here, so a failure there leaves the
        // entries already reset and raises nothing to the caller.
        try {
            super.init(true);
        } catch (Exception e) {
        }
    }//initPreferredDefaults()


    /**
    * Clears the table.
    *
    * @param preferredDefaults whether or not we should init to preferred defaults
    */
    private void privateInit(boolean preferredDefaults) {
        // The flag is not used; both default modes leave the table empty.
        m_charsetWidthOverrideHashArray.clear();
    }//privateInit()


    /**
    * Set the value of the parm with this name. The name and value are
    * logged before being passed on unchanged.
    *
    * @param variableName the parm to set.
    * @param value the value to set it to.
    *
    * @exception ParmException if the parm cannot be set.
    */
    public void setParmByName(String variableName, String value) throws ParmException {
        DebugContext methodEntered = m_dcSetParmByName;
        methodEntered.entry();

        if (methodEntered.isEnabled(5)) {
            methodEntered.log(5,
                "name=" + variableName +
                " : " +
                "value=" + value);
        }

        super.setParmByName(variableName, value);
        methodEntered.exit();
    }//setParmByName()


    /**
     * Write this object using an IParm<Format>Writer.
     *
     * @param a_parmWriter The IParm<Format>Writer that will handle the writing.
     * @param a_incClassName Whether or not we want to include the class name.
     * @param a_defaultNode The node name to write; the default node is used if empty.
     * @throws IOException 
     */
    public void toWriter(IParmObjectWriter a_parmWriter, boolean a_incClassName, String a_defaultNode) throws IOException
    {
        String node;

        // A null or empty node name both fall back to "CharsetWidthOverrideTable".
        if ((a_defaultNode == null) || (a_defaultNode.length() == 0))
        {
            node = getParmDefaultNode();
        }
        else
        {
            node = a_defaultNode;
        }

        // Tips are set before the element starts so the opening tag is written with attributes on
        // one line.
        a_parmWriter.setWritingTips(CharsetWidthOverrideTableParmHandler.WRITING_TIPS);

        if (a_incClassName)
        {
            // Writing the runtime class name lets a reader rebuild the concrete subclass rather
            // than this abstract type.
            a_parmWriter.startElement(node, this.getClass().getName());
        }
        else
        {
            a_parmWriter.startElement(node);
        }

        // Primitives come before objects inside the same element; swapping them changes the order
        // of the written output.
        writePrimatives(a_parmWriter);
        writeObjects(a_parmWriter);

        a_parmWriter.endElement(node);
    }


    /**
     * Write primatives to parmWriter.
     *
     * @param a_parmWriter IParmObjectWriter that will write the parmobjects.
     */
    protected void writePrimatives(IParmObjectWriter a_parmWriter) throws IOException
    {
        // always ask the parm writer to write defaults.
        a_parmWriter.wantsDefaults();
        super.writePrimatives(a_parmWriter);
    }//writePrimatives()


    /**
     * Write parmobjects to parmWriter.
     *
     * @param a_parmWriter IParmObjectWriter that will write the parmobjects.
     * @throws IOException 
     */
    protected void writeObjects(IParmObjectWriter a_parmWriter) throws IOException
    {
        boolean mightHaveSubType;
        // always ask the parm writer to write default objects.
        a_parmWriter.wantsDefaultObjects();

        Iterator iter = m_charsetWidthOverrideHashArray.iterator();

        // If subtypes of CharsetWidthOverrideParm can be resolved, each entry may need its
        // concrete type written with it.
        mightHaveSubType = (resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideParm") != null);
        // The array is announced with the entry count up front, so the table must not change while
        // the loop below runs.
        a_parmWriter.beginArray(getCharsetWidthOverrideSize());
        
        while (iter.hasNext())
        {
            CharsetWidthOverrideParm parmObject = (CharsetWidthOverrideParm)iter.next();
            writeObject(a_parmWriter, parmObject, mightHaveSubType, "charsetWidthOverride");
            // Tips are set again after each entry because writing a child object may change them
            // on the shared writer.
            a_parmWriter.setWritingTips(CharsetWidthOverrideTableParmHandler.WRITING_TIPS);
        }
        a_parmWriter.endArray();
        super.writeObjects(a_parmWriter);
    }//writeObjects()


    /*
    * Determine if this is a default parm. A parm holding any table
    * entries is never default.
    *
    * @return boolean is this a default parm?
    */
    public boolean isDefault() {
        // if we have an array, then we are not default.
        if (getCharsetWidthOverrideSize() > 0) {
            // Any entry makes the parm non-default, so a table is written out even when every
            // superclass field holds its default.
            return false;
        }

        return super.isDefault();
    }//isDefault()


    /**
    * Compare this ParmHandler with the given object.
    *
    * @param in_obj The object to compare.
    * @return True if same, false if different.
    */
    public boolean equals(Object in_obj) {
        if (in_obj == null)
        {
            return false;
        }

        if (!(in_obj instanceof CharsetWidthOverrideTableParmHandler))
        {
            return false;
        }

        CharsetWidthOverrideTableParmHandler parmHandler = (CharsetWidthOverrideTableParmHandler)in_obj;
        boolean returnValue = true;

        // Table contents are compared first, and a mismatch ends the check before the superclass
        // fields are looked at.
        if (!m_charsetWidthOverrideHashArray.equals(parmHandler.m_charsetWidthOverrideHashArray))
        {
            return(false);
        }
        returnValue = super.equals(in_obj);

        return returnValue;
    }//equals()


    /**
    * This method returns a string representing the parameter
    * value, suitable for output to the debug log.
    *
    * @param in_nIndentSize the number of spaces to indent when expanding
    * @return the string to log
    */
    public String toReportString(int in_nIndentSize) {
        StringBuffer returnValue = new StringBuffer();
        return toReportString(in_nIndentSize, returnValue).toString();
    }//toReportString()


    /**
    * This method returns a string representing the parameter
    * value, suitable for output to the debug log.
    *
    * @param in_nIndentSize the number of spaces to indent when expanding.
    * @param io_buffToReturn the buffer to add the output string.
    * @return the string to log.
    */
    public StringBuffer toReportString(int in_nIndentSize, StringBuffer io_buffToReturn) {
        DebugContext methodEntered = m_dcToString;
        methodEntered.entry();
        StringBuffer returnValue = io_buffToReturn;

        // An empty table still writes one indented line, so the report never leaves this parm out.
        if (getCharsetWidthOverrideSize() == 0) {
            fillWithIndentation(returnValue, in_nIndentSize);
returnValue.append("CharsetWidthOverride... 0 items.");
        } else {
            for (int i = 0; i < getCharsetWidthOverrideSize(); i++) {
                if (i != 0) {
                    returnValue.append(ParmHandler.LINE_SEPARATOR);
                }
                fillWithIndentation(returnValue, in_nIndentSize);
returnValue.append("CharsetWidthOverride[");
                // Each entry is labelled with the key at its index, and its own report is nested
                // four spaces deeper.
                returnValue.append(m_charsetWidthOverrideHashArray.getKeyFor(i));
returnValue.append("]...");
                returnValue.append(ParmHandler.LINE_SEPARATOR);
                getCharsetWidthOverrideForIndex(i).toReportString(in_nIndentSize + 4, returnValue);
            }
        }
        // Superclass fields are appended after the table entries, to the same buffer.
        super.toReportString(in_nIndentSize, returnValue);
        methodEntered.exit();
        return returnValue;
    }//toReportString()


    /**
    * clone this definition.
    *
    * @return a copy
    * @exception CloneNotSupportedException if we cannot clone.
    */
    public Object clone() throws CloneNotSupportedException {
        DebugContext methodEntered = m_dcClone;
        methodEntered.entry();

        CharsetWidthOverrideTableParmHandler returnObj =
            (CharsetWidthOverrideTableParmHandler)super.clone();

        // A new HashArray is needed; otherwise the clone would share the table with this object,
        // so a change to one would show in the other.
        returnObj.m_charsetWidthOverrideHashArray = new HashArray();

        Enumeration keys = m_charsetWidthOverrideHashArray.keys();
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            // Each entry is cloned as well, so editing an entry in the copy leaves the original
            // untouched; entries keep their keys.
            returnObj.m_charsetWidthOverrideHashArray.put(key,
                ((CharsetWidthOverrideParm)m_charsetWidthOverrideHashArray.
                    get(key)).clone());
        }
        methodEntered.exit();
        return returnObj;
    }//clone()


    /**
     * ParmHandler Property Info.
     */
    static final PropertyInfo PROPERTY_INFO_CharsetWidthOverride =
        PropertyInfo.newObject(
            "CharsetWidthOverride",
            2,
            "com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideParm",
            resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideParm"),
            "");

    /** Hash array for the parameter. */
    protected HashArray m_charsetWidthOverrideHashArray = new HashArray();

    /**
    * Get the number of items in the CharsetWidthOverride array.
    *
    * @return the number of items in the array
    */
    public int getCharsetWidthOverrideSize() {
        DebugContext methodEntered = m_dcGetCharsetWidthOverrideSize;
        methodEntered.entry();
        int returnValue = m_charsetWidthOverrideHashArray.size();

        methodEntered.exit(returnValue);
        return returnValue;
    }//getCharsetWidthOverrideSize()


    /**
    * Return an enumeration of the keys.
    *
    * @return the enumeration of the keys
    */
    public Enumeration getCharsetWidthOverrideKeys() {
        DebugContext methodEntered = m_dcGetCharsetWidthOverrideKeys;
        methodEntered.entry();
        // Exit is logged before the keys are fetched, so the trace does not hold the returned
        // enumeration.
        methodEntered.exit();
        return m_charsetWidthOverrideHashArray.keys();
    }//getCharsetWidthOverrideKeys()


    /**
       * Gets the iterator of the elements within the table.
       *
       * @return Iterator 
       * @see Iterator
       */
      public Iterator getCharsetWidthOverrideElements()
      {
          return m_charsetWidthOverrideHashArray.elements();
      }



    /**
    * Return the table key stored at the specified index.
    *
    * @param in_nIndex the index to get the key for
    * @return the key at that index
    */
    public Object getCharsetWidthOverrideKeyFor(int in_nIndex) {
        return m_charsetWidthOverrideHashArray.getKeyFor(in_nIndex);
    }//getCharsetWidthOverrideKeyFor()


    /**
    * Return the index at the specified key.
    * This is not from a traditional array, but rather from the
    * hash array.
    *
    * @param in_objKey the key to get the index for
    * @return int the index in the array containing the given key
    */
    public int getCharsetWidthOverrideIndexFor(Object in_objKey) {

        return m_charsetWidthOverrideHashArray.getIndexFor(in_objKey);
    }//getCharsetWidthOverrideIndexFor()


    /**
    * Get the definition at the given index.
    *
    * @param in_nIndex the index to get the CharsetWidthOverride at
    * @return the CharsetWidthOverride object at that index
    */
    public CharsetWidthOverrideParm getCharsetWidthOverrideForIndex(int
        in_nIndex) {
        DebugContext methodEntered = m_dcGetCharsetWidthOverride;
        methodEntered.entry();
        CharsetWidthOverrideParm returnValue =
            (CharsetWidthOverrideParm)m_charsetWidthOverrideHashArray.
            get(in_nIndex);

        methodEntered.exit(returnValue);
        return returnValue;
    }//getCharsetWidthOverrideForIndex()


    /**
    * Set the CharsetWidthOverride, of particular index.
    *
    * @param in_objCharsetWidthOverrideParm The new parm data
    * @param in_nIndex int The index in the list to replace.
    *
    * @exception ParmException if the parm is not valid
    */
    public void putCharsetWidthOverrideForIndex(CharsetWidthOverrideParm
        in_objCharsetWidthOverrideParm, int
        in_nIndex) throws ParmException {
        DebugContext methodEntered = m_dcPutCharsetWidthOverride;
        methodEntered.entry();

        // Pass our job var resolver on to the new parm.
        in_objCharsetWidthOverrideParm.setPoJobVarResolver(getPoJobVarResolver());
        // The entry is stored under its own parm key, not a key from the caller; a parm whose key
        // is already present at another index ends up where HashArray puts it.
        m_charsetWidthOverrideHashArray.
            put(in_objCharsetWidthOverrideParm.getPoKey(),
            in_objCharsetWidthOverrideParm,
            in_nIndex);

        methodEntered.exit();
    }//putCharsetWidthOverrideForIndex()


    /**
    * Remove a definition at the given index.
    *
    * @param in_nIndex the index to remove
    */
    public void removeCharsetWidthOverrideForIndex(int in_nIndex) {
        DebugContext methodEntered = m_dcRemoveCharsetWidthOverride;
        methodEntered.entry();
        m_charsetWidthOverrideHashArray.remove(in_nIndex);
        methodEntered.exit();
    }//removeCharsetWidthOverrideForIndex()


    /**
    * Get the CharsetWidthOverride with the associated key.
    *
    * @param in_strKey the key to the CharsetWidthOverride
    * @return the parmobject stored under that key
    */
    public CharsetWidthOverrideParm getCharsetWidthOverride(String in_strKey) {
        DebugContext methodEntered = m_dcGetCharsetWidthOverride;
        methodEntered.entry();
        CharsetWidthOverrideParm returnValue =
            (CharsetWidthOverrideParm)m_charsetWidthOverrideHashArray
            .get(in_strKey);

        methodEntered.exit(returnValue);
        return returnValue;
    }//getCharsetWidthOverride()

    /**
    * Set the CharsetWidthOverride under its own parm key.
    *
    * @param in_objCharsetWidthOverrideParm The new parm data
    *
    * @exception ParmException if the parm is not valid
    */
    public void putCharsetWidthOverride(CharsetWidthOverrideParm
        in_objCharsetWidthOverrideParm) throws ParmException {
        DebugContext methodEntered = m_dcPutCharsetWidthOverride;
        methodEntered.entry();

        // Pass our job var resolver on to the new parm.
        in_objCharsetWidthOverrideParm.setPoJobVarResolver(getPoJobVarResolver());
        // The key comes from the parm itself, so putting a parm whose key is already present goes
        // to that key's slot.
        m_charsetWidthOverrideHashArray.
            put(in_objCharsetWidthOverrideParm.getPoKey(),
            in_objCharsetWidthOverrideParm);

        methodEntered.exit();
    }//putCharsetWidthOverride()


    /**
    * Remove a definition for the given key.
    *
    * @param in_strKey the key to remove
    */
    public void removeCharsetWidthOverride(String in_strKey) {
        DebugContext methodEntered = m_dcRemoveCharsetWidthOverride;
        methodEntered.entry();
        m_charsetWidthOverrideHashArray.remove(in_strKey);
        methodEntered.exit();
    }//removeCharsetWidthOverride()


    /**
    * Clear the entire CharsetWidthOverride array.
    */
    public void clearCharsetWidthOverride() {
        DebugContext methodEntered = m_dcClearCharsetWidthOverride;
        methodEntered.entry();
        m_charsetWidthOverrideHashArray.clear();
        methodEntered.exit();
    }//clearCharsetWidthOverride()


    /**
    * Access a parameter by name.
    *
    * @param in_strParameterName the name of the parameter to access.
    * @return the value of the parameter.
    */
    public Object getParmByName(String in_strParameterName) {
        Object returnValue = null;

        // The name match ignores case, and the live table is returned, so changes through it
        // change this handler.
        if (in_strParameterName.equalsIgnoreCase("charsetWidthOverride")) {
            returnValue = m_charsetWidthOverrideHashArray;
        }

        if (returnValue == null) {
            returnValue = super.getParmByName(in_strParameterName);
        }

        return returnValue;
    }//getParmByName()


    /**
     * Looks up the parameter by name and returns it in its
     * <em>unresolved</em> form.
     * 
     * @param in_strParameterName The parameter name
     * @return Object the parameter in its unresolved form, or null if the name is not known here
     */
    public Object getUnresolvedValueByName(String in_strParameterName) {
        HashArray returnValue = null;
        // Only the table name is known here; other names give null and are not passed on to the
        // superclass.
        if ( in_strParameterName.equalsIgnoreCase("charsetWidthOverride"))
        {
            returnValue = m_charsetWidthOverrideHashArray;
        }
        return returnValue;
    }

    /**
    * The ParmInfo for this ParmHandler.
    */
    public static final CharsetWidthOverrideTableParmInfo PARM_INFO =
        new CharsetWidthOverrideTableParmInfo();

    /**
    * Get the ParmInfo for this ParmHandler..
    *
    * @return ParmInfo information about this parameter
    */
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }//getParmInfo()


    /**
    * Get the named parmInfo.
    *
    * @param in_strName the name of the parm info to get.
    * @return PropertyInfo the named ParmInfo.
    */
    public PropertyInfo getParmInfoByName(String in_strName) {
        PropertyInfo returnValue = null;

        if (in_strName.equalsIgnoreCase("charsetWidthOverride")) {
            returnValue = PROPERTY_INFO_CharsetWidthOverride;
        }

        else if (in_strName.equalsIgnoreCase("charsetwidthoverride")) {
            returnValue = PROPERTY_INFO_CharsetWidthOverride;
        }
        if (returnValue == null) {
            returnValue = super.getParmInfoByName(in_strName);
        }

        return returnValue;
    }//getParmInfoByName()


    /**
    * Whether this object uses the standard style object format.
    *
    * @return boolean does this object use standard style object format
    */
    public boolean isStandardStyle() {
        return false;
    }//isStandardStyle()


    /**
     * Create a new parm object for the given name, carrying this
     * parm's job var resolver.
     *
     * @param in_strName the name of the parm object.
     * @return ParmHandler the new parm object.
     */
    public ParmHandler getParmObjectByName(String in_strName)
    {
        ParmHandler returnValue = null;

        if (in_strName.equalsIgnoreCase("charsetWidthOverride"))
        {
            // A new entry takes this table's resolver before it is filled in and added.
            returnValue = new CharsetWidthOverrideParm();
            returnValue.setPoJobVarResolver(this.getPoJobVarResolver());
        }

        if (returnValue == null) {
            returnValue = super.getParmObjectByName(in_strName);
        }

        return returnValue;
    }//getParmObjectByName()

    /**
        * Apply the parmobject to this one.
        *
        * @param in_strName the name of the object to apply.
        * @param in_parmobject the object to apply.
        *
        * @exception ParmException if we have a problem applying the parm object.
        */
       public void applyParmObjectByName(String in_strName, ParmHandler in_parmobject) throws ParmException {

           if (in_strName.equalsIgnoreCase("charsetWidthOverride")) {
               // The applied object must be a CharsetWidthOverrideParm; any other ParmHandler type
               // fails the cast with ClassCastException.
               putCharsetWidthOverride((CharsetWidthOverrideParm) in_parmobject);
           } else {
               super.applyParmObjectByName(in_strName, in_parmobject);
           }

       }


    /**
     * Get the root node name used when writing this parm.
     *
     * @return String The name of the node to use for
     * root for this ParmHandler.
     */
    public String getParmDefaultNode() {
        return "CharsetWidthOverrideTable";
    }//getParmDefaultNode()

    /**
     * Sets the job var resolver on this parm and on every
     * CharsetWidthOverride held in the table.
     *
     * @param in_resolver the input jobvarresolver object
     */
    public void setPoJobVarResolver(JobVarResolver in_resolver) {
            // The resolver is set on the handler first and then pushed to every entry already in
            // the table; entries added later get it when they are put.
            super.setPoJobVarResolver(in_resolver);

            // set the resolver on each "poobject" in that array.
            for (int i = 0; i < m_charsetWidthOverrideHashArray.size(); i++) {
                this.getCharsetWidthOverrideForIndex(i).setPoJobVarResolver(in_resolver);

            }

    } // setPoJobVarResolver(JobVarResolver in_resolver)

    } // end class CharsetWidthOverrideTableParmHandler
