package com.selverix.d2e.xdc.component.pagemarkup.parm;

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

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

/**
* The handler class for the PageMarkup parm: the Documents and
* TextProviderInstances collections and the LanguageOverride,
* UseOriginalOrder and ReportUID properties.
*/

@SuppressWarnings({"deprecation","unused"})
public abstract class PageMarkupParmHandler extends ParmHandler
    implements IHasPreferredDefaults
{

//***** Private StaticFinal Constants and Enums *****

    /** Debug Context used when xid is init */
    static private final DebugContext m_dcInit =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.init" );
    /** Debug Context used when xid is setParmByName */
    static private final DebugContext m_dcSetParmByName =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.setParmByName" );
    /** Debug Context used when xid is writeXml */
    static private final DebugContext m_dcWriteXml =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.writeXml" );
    /** Debug Context used when xid is toString */
    static private final DebugContext m_dcToString =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.toString" );
    /** Debug Context used when xid is clone */
    static private final DebugContext m_dcClone =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.clone" );
    /** Debug Context used when xid is getDocumentsSize */
    static private final DebugContext m_dcGetDocumentsSize =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.getDocumentsSize" );
    /** Debug Context used when xid is getDocumentsKeys */
    static private final DebugContext m_dcGetDocumentsKeys =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.getDocumentsKeys" );
    /** Debug Context used when xid is getDocuments */
    static private final DebugContext m_dcGetDocuments =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.getDocuments" );
    /** Debug Context used when xid is putDocuments */
    static private final DebugContext m_dcPutDocuments =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.putDocuments" );
    /** Debug Context used when xid is removeDocuments */
    static private final DebugContext m_dcRemoveDocuments =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.removeDocuments" );
    /** Debug Context used when xid is clearDocuments */
    static private final DebugContext m_dcClearDocuments =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.clearDocuments" );
    /** Debug Context used when xid is getTextProviderInstancesSize */
    static private final DebugContext m_dcGetTextProviderInstancesSize =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.getTextProviderInstancesSize" );
    /** Debug Context used when xid is getTextProviderInstancesKeys */
    static private final DebugContext m_dcGetTextProviderInstancesKeys =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.getTextProviderInstancesKeys" );
    /** Debug Context used when xid is getTextProviderInstances */
    static private final DebugContext m_dcGetTextProviderInstances =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.getTextProviderInstances" );
    /** Debug Context used when xid is putTextProviderInstances */
    static private final DebugContext m_dcPutTextProviderInstances =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.putTextProviderInstances" );
    /** Debug Context used when xid is removeTextProviderInstances */
    static private final DebugContext m_dcRemoveTextProviderInstances =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.removeTextProviderInstances" );
    /** Debug Context used when xid is clearTextProviderInstances */
    static private final DebugContext m_dcClearTextProviderInstances =
        Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParmHandler.clearTextProviderInstances" );

    /** The constant WritingTips object for this parm. */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


//***** Constructors *****

    /**
    * Constructor for this class. Initializes the properties declared
    * in this file to their default values.
    */
    public PageMarkupParmHandler ()
    {
        super();
        // privateInit runs after super() returns. By that point the field initialisers have
        // created both HashArrays and all three PropertyItems that it resets.
        privateInit(false);
    }


// ***** init methods *****

        /**
        * Initializes this object to its default state.
        */
         public void init()
         {
             DebugContext dc = m_dcInit;
            dc.entry();
            // init this class's properties, then the parent class.
            privateInit(false);  // initialize this class

            super.init();   // public method to ensure overrides are also executed.

            dc.exit();
            return;
        }

        /**
        * Initializes this object to its default or preferred state, per the boolean
        * flag passed in.  If the parent class fails to init with the flag, it
        * is initialized with its plain defaults instead.
        */

         public void init( boolean forceDefault )
         {
             DebugContext dc = m_dcInit;
            dc.entry();

            // This class's fields are reset before the parent is initialised with the flag.
            privateInit(forceDefault);

            try {
                // If the parent cannot initialise with the flag, the exception is swallowed and
                // the parent falls back to its plain init(). Callers therefore never see a failure
                // from this step.
                super.init(forceDefault);   // public method to ensure overrides are also executed.
            } catch (Exception e) {
                super.init();
            }

            // With forceDefault set, this class's collections and properties are reset a second
            // time after the parent has run. Whatever the parent's init did through overridable
            // calls, this class's state ends at its defaults.
            if (forceDefault)
            {
                privateInit(forceDefault);
            }
            dc.exit();
        }

            /**
            * Initializes any preferred <B>contained objects</B> (and their contained
            * objects) within this instance.
            */
            protected void initPreferredDefaults()
            {
                // The size is read again on every pass of each loop. The loop works on the live
                // collection and does not use a snapshot.
                if(this.getDocumentsSize() != 0)
                {
                    for(int i = 0; i < this.getDocumentsSize(); i++)
                    {
                        // Only items that report handlesPreferredDefaults() are re-initialised
                        // with preferred values. All other items keep their current state.
                        if (getDocumentsForIndex(i).handlesPreferredDefaults()) getDocumentsForIndex(i).init(true);
                    }
                }
                if(this.getTextProviderInstancesSize() != 0)
                {
                    for(int i = 0; i < this.getTextProviderInstancesSize(); i++)
                    {
                        if (getTextProviderInstancesForIndex(i).handlesPreferredDefaults()) getTextProviderInstancesForIndex(i).init(true);
                    }
                }
                // The properties get the same treatment as the collection items: each one is
                // switched to preferred defaults only if it supports them.
                if (m_languageOverride.handlesPreferredDefaults()) m_languageOverride.init(true);
                if (m_useOriginalOrder.handlesPreferredDefaults()) m_useOriginalOrder.init(true);
                if (m_reportUID.handlesPreferredDefaults()) m_reportUID.init(true);
                try {
                    // Any exception from the parent's preferred init is dropped. The parent part
                    // may be left partly initialised, but this method always returns normally.
                    super.init(true); // Init the parent portion w/ preferred defaults
                } catch (Exception e) {
                    // ignored
                }
            }


            /**
            * Called by the public init() methods to reset this object to "defaults".
            * Clears both collections and re-initializes the properties.
            *
            * @param   forceDefault   Passed to the properties that handle preferred defaults
            */
            private void privateInit( boolean forceDefault )
            {
                // Both collections are emptied, so the default state never holds any Documents or
                // TextProviderInstances. isDefault() depends on this.
                m_documentsHashArray.clear();
                m_textProviderInstancesHashArray.clear();

                // Properties that support preferred defaults honour forceDefault. The others can
                // only go back to their plain default.
                if (m_languageOverride.handlesPreferredDefaults())
                {
                    m_languageOverride.init(forceDefault);
                }
                else
                {
                    m_languageOverride.init();
                }
                if (m_useOriginalOrder.handlesPreferredDefaults())
                {
                    m_useOriginalOrder.init(forceDefault);
                }
                else
                {
                    m_useOriginalOrder.init();
                }
                if (m_reportUID.handlesPreferredDefaults())
                {
                    m_reportUID.init(forceDefault);
                }
                else
                {
                    m_reportUID.init();
                }
                return;
            }

//***** setParmByName() methods *****

        /**
        * Sets a property by its name from a string value, passing unknown
        * names to the parent class.
        *
        * @param  name   The name of the property to set.
        * @param  value  The string value to parse.
        */
        public void setParmByName( String name, String value ) throws ParmException
        {
            DebugContext dc = m_dcSetParmByName;
            dc.entry();
            if (dc.isEnabled(5))
            {
                // The name and the raw value are logged at level 5 before any parsing, so input
                // that later fails to parse is still recorded.
                dc.log(5, "name=" + name + " : value=" + value);
            }

            // Names match regardless of case. Values are parsed from strings by each PropertyItem,
            // and any ParmException from parsing reaches the caller.
            if ( name.equalsIgnoreCase( "LanguageOverride" ) ) {
                parseLanguageOverride(value);
            }
            else if ( name.equalsIgnoreCase( "UseOriginalOrder" ) ) {
                parseUseOriginalOrder(value);
            }
            else if ( name.equalsIgnoreCase( "ReportUID" ) ) {
                parseReportUID(value);
            }
            else {
                // Anything this class does not own, including the two collection names, is handed
                // to the parent's setParmByName.
                super.setParmByName(name, value);
            }
            dc.exit();
        }

//***** isDefault() methods *****


        /**
        * Determines whether this parm instance is in its default state: all
        * properties hold their default values, both collections are empty and
        * the parent class reports itself as default.
        * 
        * @return true if this parm is in its default state.
        */
        public boolean isDefault ()
        {
            // check the scalars first, then the collections.
            if (!isLanguageOverrideDefaultValue()) return false;
            // The scalar properties are checked first because they are the cheapest tests. Any
            // non-default value ends the check at once.
            if (!isUseOriginalOrderDefaultValue()) return false;
            if (!isReportUIDDefaultValue()) return false;
            
            // Any item at all in either collection makes the parm non-default, even if the item
            // itself is in its default state.
            if (getDocumentsSize() > 0) return false;
            if (getTextProviderInstancesSize() > 0) return false;
            

            // This parm is default only if the parent also reports itself as default.
            return super.isDefault(); // check the superclass for its state.

        }

//***** equals() methods *****

        /** The equals test */
        public boolean equals( Object that )
        {
            // The instanceof test also accepts subclasses. super.equals(that) is called last so
            // the parent's own state is compared as well.
            if ( that == null ) return false;

            // make sure we have the expected object type
            if ( ! (that instanceof PageMarkupParmHandler) ) return false;

            PageMarkupParmHandler o = (PageMarkupParmHandler) that;
            // Collections are compared through HashArray.equals. Whether insertion order counts
            // there depends on HashArray.
            if (! m_documentsHashArray.equals(o.m_documentsHashArray) ) return false;
            if (! m_textProviderInstancesHashArray.equals(o.m_textProviderInstancesHashArray) ) return false;
            if (! m_languageOverride.equals(o.m_languageOverride)) return false;
            if (! m_useOriginalOrder.equals(o.m_useOriginalOrder)) return false;
            if (! m_reportUID.equals(o.m_reportUID)) return false;

            return super.equals(that);  // finally invoke super.equals()
        }


//***** toString() methods for parm reporting *****

        /**
        * Reads through the PageMarkupParmHandler and reports the values of all
        * the properties.
        *
        * @param   indent          Indicates the amount of spaces, if any, that all statements
        *                       in this tree should be displaced to the right.
        *
        * @return String        The report of this parm.
        */
        public String toReportString ( int indent )
        {
            StringBuffer buffer = new StringBuffer();
            // A new buffer is used for each call. The overload taking a StringBuffer lets nested
            // parms append to one shared buffer.
            return toReportString(indent, buffer).toString();
        }

        /**
        * This method reports every field, object, and array list node
        * in a parm hierarchy. See <B> toReportString(int indent) </B> for
        * a more detailed description of this method.  Essentially, this method
        * accepts a StringBuffer rather that creating a new String to append each time.
        */
        public StringBuffer toReportString( int indent, StringBuffer buffer )
        {
            DebugContext dc = m_dcToString;
            dc.entry();
            
            // An empty collection still gets one indented line, such as "Documents... 0 items.",
            // so the report always names the collection.
            if (this.getDocumentsSize() == 0)
            {
                fillWithIndentation(buffer, indent);
                buffer.append("Documents... 0 items.");
            }
            else
            {
                for(int i = 0; i < this.getDocumentsSize(); i++)
                {
                    // A line separator comes before every entry except the first. With indent 2
                    // and keys a and b, the output is "  Documents[a]..." followed by a's report
                    // at indent 6, then "  Documents[b]..." followed by b's report.
                    if( i != 0) buffer.append(LINE_SEPARATOR);
                    fillWithIndentation(buffer, indent);
                    buffer.append("Documents[");
                    Object ho = this.getDocumentsKeyFor(i);
                    buffer.append(ho);
                    buffer.append("]...");
                    buffer.append(LINE_SEPARATOR);
                    // Nested items are reported 4 spaces deeper than their heading.
                    this.getDocumentsForIndex(i).toReportString(indent + 4, buffer);
                }
            }
            // A separator is added after each section, so the next section starts on a new line.
            buffer.append(LINE_SEPARATOR);
            if (this.getTextProviderInstancesSize() == 0)
            {
                fillWithIndentation(buffer, indent);
                buffer.append("TextProviderInstances... 0 items.");
            }
            else
            {
                for(int i = 0; i < this.getTextProviderInstancesSize(); i++)
                {
                    if( i != 0) buffer.append(LINE_SEPARATOR);
                    fillWithIndentation(buffer, indent);
                    buffer.append("TextProviderInstances[");
                    Object ho = this.getTextProviderInstancesKeyFor(i);
                    buffer.append(ho);
                    buffer.append("]...");
                    buffer.append(LINE_SEPARATOR);
                    this.getTextProviderInstancesForIndex(i).toReportString(indent + 4, buffer);
                }
            }
            buffer.append(LINE_SEPARATOR);
            m_languageOverride.fillReportBuffer( buffer, indent);
            buffer.append(LINE_SEPARATOR);
            m_useOriginalOrder.fillReportBuffer( buffer, indent);
            buffer.append(LINE_SEPARATOR);
            m_reportUID.fillReportBuffer( buffer, indent);
            // The parent's report is appended straight after ReportUID's line, with no separator
            // in between.
            super.toReportString(indent, buffer);
            dc.exit();
            return buffer;
        }


//***** clone() methods *****

        /**
        * A clone method to create a deep copy of the parm object. The copy is
        * created with super.clone(), then the collections and properties are
        * deep copied.
        */
        public Object clone () throws CloneNotSupportedException
        {

        DebugContext dc = m_dcClone;
        dc.entry();

        PageMarkupParmHandler newHandler = (PageMarkupParmHandler) super.clone();

        // The clone gets a HashArray of its own. Without it, a put or remove on the copy would
        // change this object's Documents as well.
        newHandler.m_documentsHashArray = new HashArray();

        Enumeration listOfDocuments = this.m_documentsHashArray.keys();
        while(listOfDocuments.hasMoreElements())
        {
            // Keys are cast to String. This matches putDocuments, which stores each item under its
            // getPoKey(). A key of any other type would throw ClassCastException here.
            String key = (String) listOfDocuments.nextElement();
            DocumentListParm originalItem = (DocumentListParm) m_documentsHashArray.get(key);
            // Each item is cloned as well, so nested parms are not shared between the two
            // handlers. The key is reused unchanged, and the iteration order of keys() decides the
            // insertion order in the copy.
            Object clonedItem = originalItem.clone();
            newHandler.m_documentsHashArray.put(key,clonedItem);
        }

        // This does the same for TextProviderInstances. The copy must not share the original's
        // collection.
        newHandler.m_textProviderInstancesHashArray = new HashArray();

        Enumeration listOfTextProviderInstances = this.m_textProviderInstancesHashArray.keys();
        while(listOfTextProviderInstances.hasMoreElements())
        {
            String key = (String) listOfTextProviderInstances.nextElement();
            AlternateTextProviderInstanceParm originalItem = (AlternateTextProviderInstanceParm) m_textProviderInstancesHashArray.get(key);
            Object clonedItem = originalItem.clone();
            newHandler.m_textProviderInstancesHashArray.put(key,clonedItem);
        }

            // Preserves anything set to a JobVar
            newHandler.m_languageOverride = (PropertyItemString) m_languageOverride.clone(newHandler);
            // The PropertyItems are cloned with newHandler as their owner. Items cloned without it
            // would still point back at this handler.
            newHandler.m_useOriginalOrder = (PropertyItemBoolean) m_useOriginalOrder.clone(newHandler);
            newHandler.m_reportUID = (PropertyItemBoolean) m_reportUID.clone(newHandler);
        dc.exit();
        return newHandler;
    }


        //***** Documents List Methods *****

        static final PropertyInfo PROPERTY_INFO_Documents = PropertyInfo.newObject("Documents",
            2, "com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParm"),
             "A collection of Documents that are defined in an XFT component");

        /** The collection that contains the Documents */
        protected HashArray m_documentsHashArray = new HashArray();


        /**
        * Get the number of objects in the List.
        *
        *  @return the number of items
        */
        public int getDocumentsSize ()
        {
            DebugContext dc = m_dcGetDocumentsSize;
            dc.entry();
            int size = m_documentsHashArray.size();
            dc.exit(size);
            return size;
        }

        /**
        * Get an enumeration of keys in the collection
        */
        public Enumeration getDocumentsKeys ()
        {
            DebugContext dc = m_dcGetDocumentsKeys;
            dc.entry();
            dc.exit();
            return m_documentsHashArray.keys();
        }

        /**
        * Get an iterator over the elements in the collection.
        */
        public Iterator getDocumentsElements () {
             return m_documentsHashArray.elements();
        }

        /**
        *   Get the key for the object by its index position.
        *
        *  @param  index   The index requested.
        *
        *  @return Key associated with this item within the list.
        */
        public Object getDocumentsKeyFor(int index) {
             return m_documentsHashArray.getKeyFor(index);
        }

        /**
        *  Get the index for the object by its key position.
        *
        *  @param  key     Key associated with this item within the list.
        *
        *  @return The index of the requested item
        */
        public int getDocumentsIndexFor(Object key) {
            return m_documentsHashArray.getIndexFor(key);
        }

        /**
        *  Get the object specific to the index position.
        *
        *  @param  index    The index requested.
        *
        *  @return the DocumentListParm requested
        */
        public DocumentListParm getDocumentsForIndex(int index)
        {
            DebugContext dc = m_dcGetDocuments;
            dc.entry();
            // The object at the index is cast to DocumentListParm. Whether a bad index returns
            // null or throws depends on HashArray.
            DocumentListParm potentialObject = (DocumentListParm) m_documentsHashArray.get(index);
            dc.exit(potentialObject);
            return potentialObject;
        }

        /**
        *  Set the object at the index to a new DocumentListParm.
        *
        *  @param  newObject           The object to be placed in the collection
        *  @param  index            The index to place the object
        *
        */
        public void putDocumentsForIndex (DocumentListParm newObject, int index) throws ParmException
        {
            DebugContext dc = m_dcPutDocuments;
            dc.entry();

            // set my jobvar resolver into this new sub-object
            newObject.setPoJobVarResolver(this.getPoJobVarResolver());

            // The key always comes from the item's getPoKey(), so the caller cannot store an item
            // under a different key. The index only sets its position in the collection.
            m_documentsHashArray.put(newObject.getPoKey(), newObject, index);
            dc.exit();
        }


        /**
        *  Remove the object specific to the index position.
        *
        *  @param  index The index of the object to remove
        */
        public void removeDocumentsForIndex(int index)
        {
            DebugContext dc = m_dcRemoveDocuments;
            dc.entry();
            // Removing by index moves later items down. Any index saved before the removal may
            // then point to a different item.
            m_documentsHashArray.remove(index);
            dc.exit();
        }

        /**
        *  Get the object specific to the key position.
        *
        *  @param  key     The key associated with this item within the list.
        *
        *  @return  the DocumentListParm requested
        */
        public DocumentListParm getDocuments(String key) {
            DebugContext dc = m_dcGetDocuments;
            dc.entry();
            // Lookup is by the item's getPoKey() value. The result is returned as stored, with no
            // check here.
            DocumentListParm potentialObject =  (DocumentListParm) m_documentsHashArray.get(key);
            dc.exit(potentialObject);
            return potentialObject;
        }


        /**
        *  Set the object tied to the key to a new DocumentListParm.
        *
        *  @param  newObject           The DocumentListParm to be placed in the collection
        *
        */
        public void putDocuments (DocumentListParm newObject) throws ParmException
        {
            DebugContext dc = m_dcPutDocuments;
            dc.entry();

            // set my jobvar resolver into this new sub-object
            newObject.setPoJobVarResolver(this.getPoJobVarResolver());

            // The item is stored under its own getPoKey(). getDocuments(String) needs that same
            // key to find it again.
            m_documentsHashArray.put(newObject.getPoKey(), newObject);
            dc.exit();
        }

        /**
        *  Remove the object specific to the key position.
        *
        *  @param  key  The key of the object to remove
        *
        */
        public void removeDocuments(String key)
        {
            DebugContext dc = m_dcRemoveDocuments;
            dc.entry();
            m_documentsHashArray.remove(key);
            dc.exit();
        }


        /**
        *  Remove all the objects from the collection.
        */
        public void clearDocuments ()
        {
            DebugContext dc = m_dcClearDocuments;
            dc.entry();
            m_documentsHashArray.clear();
            dc.exit();
        }



        //***** TextProviderInstances List Methods *****

        static final PropertyInfo PROPERTY_INFO_TextProviderInstances = PropertyInfo.newObject("TextProviderInstances",
            2, "com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParm"),
             "A collection of Alternate Text Provider instances.  These are referenced by each MarkupItem's AlternateText Parameter by the instance name.");

        /** The collection that contains the TextProviderInstances */
        protected HashArray m_textProviderInstancesHashArray = new HashArray();


        /**
        * Get the number of objects in the List.
        *
        *  @return the number of items
        */
        public int getTextProviderInstancesSize ()
        {
            DebugContext dc = m_dcGetTextProviderInstancesSize;
            dc.entry();
            int size = m_textProviderInstancesHashArray.size();
            dc.exit(size);
            return size;
        }

        /**
        * Get an enumeration of keys in the collection
        */
        public Enumeration getTextProviderInstancesKeys ()
        {
            DebugContext dc = m_dcGetTextProviderInstancesKeys;
            dc.entry();
            dc.exit();
            return m_textProviderInstancesHashArray.keys();
        }

        /**
        * Get an iterator over the elements in the collection.
        */
        public Iterator getTextProviderInstancesElements () {
             return m_textProviderInstancesHashArray.elements();
        }

        /**
        *   Get the key for the object by its index position.
        *
        *  @param  index   The index requested.
        *
        *  @return Key associated with this item within the list.
        */
        public Object getTextProviderInstancesKeyFor(int index) {
             return m_textProviderInstancesHashArray.getKeyFor(index);
        }

        /**
        *  Get the index for the object by its key position.
        *
        *  @param  key     Key associated with this item within the list.
        *
        *  @return The index of the requested item
        */
        public int getTextProviderInstancesIndexFor(Object key) {
            return m_textProviderInstancesHashArray.getIndexFor(key);
        }

        /**
        *  Get the object specific to the index position.
        *
        *  @param  index    The index requested.
        *
        *  @return the AlternateTextProviderInstanceParm requested
        */
        public AlternateTextProviderInstanceParm getTextProviderInstancesForIndex(int index)
        {
            DebugContext dc = m_dcGetTextProviderInstances;
            dc.entry();
            AlternateTextProviderInstanceParm potentialObject = (AlternateTextProviderInstanceParm) m_textProviderInstancesHashArray.get(index);
            dc.exit(potentialObject);
            return potentialObject;
        }

        /**
        *  Set the object at the index to a new AlternateTextProviderInstanceParm.
        *
        *  @param  newObject           The object to be placed in the collection
        *  @param  index            The index to place the object
        *
        */
        public void putTextProviderInstancesForIndex (AlternateTextProviderInstanceParm newObject, int index) throws ParmException
        {
            DebugContext dc = m_dcPutTextProviderInstances;
            dc.entry();

            // set my jobvar resolver into this new sub-object
            newObject.setPoJobVarResolver(this.getPoJobVarResolver());

            // As with Documents, the key comes from the item itself and the index only sets its
            // position.
            m_textProviderInstancesHashArray.put(newObject.getPoKey(), newObject, index);
            dc.exit();
        }


        /**
        *  Remove the object specific to the index position.
        *
        *  @param  index The index of the object to remove
        */
        public void removeTextProviderInstancesForIndex(int index)
        {
            DebugContext dc = m_dcRemoveTextProviderInstances;
            dc.entry();
            m_textProviderInstancesHashArray.remove(index);
            dc.exit();
        }

        /**
        *  Get the object specific to the key position.
        *
        *  @param  key     The key associated with this item within the list.
        *
        *  @return  the AlternateTextProviderInstanceParm requested
        */
        public AlternateTextProviderInstanceParm getTextProviderInstances(String key) {
            DebugContext dc = m_dcGetTextProviderInstances;
            dc.entry();
            AlternateTextProviderInstanceParm potentialObject =  (AlternateTextProviderInstanceParm) m_textProviderInstancesHashArray.get(key);
            dc.exit(potentialObject);
            return potentialObject;
        }


        /**
        *  Set the object tied to the key to a new AlternateTextProviderInstanceParm.
        *
        *  @param  newObject           The AlternateTextProviderInstanceParm to be placed in the collection
        *
        */
        public void putTextProviderInstances (AlternateTextProviderInstanceParm newObject) throws ParmException
        {
            DebugContext dc = m_dcPutTextProviderInstances;
            dc.entry();

            // set my jobvar resolver into this new sub-object
            newObject.setPoJobVarResolver(this.getPoJobVarResolver());

            // The key is the item's getPoKey(). Per the property description, MarkupItems refer to
            // instances by this name.
            m_textProviderInstancesHashArray.put(newObject.getPoKey(), newObject);
            dc.exit();
        }

        /**
        *  Remove the object specific to the key position.
        *
        *  @param  key  The key of the object to remove
        *
        */
        public void removeTextProviderInstances(String key)
        {
            DebugContext dc = m_dcRemoveTextProviderInstances;
            dc.entry();
            m_textProviderInstancesHashArray.remove(key);
            dc.exit();
        }


        /**
        *  Remove all the objects from the collection.
        */
        public void clearTextProviderInstances ()
        {
            DebugContext dc = m_dcClearTextProviderInstances;
            dc.entry();
            m_textProviderInstancesHashArray.clear();
            dc.exit();
        }



        //***** LanguageOverride accessors *****

        /** Property info for this property. */
        static final PropertyInfoString PROPERTY_INFO_LanguageOverride
            = new PropertyInfoString( "LanguageOverride", 0,
                /** Property default value for use by documentation.  */
                "", 
                /** Property descriptive textual help for use by documentation and users.  */
                "The default language for the entire document as defined by RFC4646 Language sub tag registry", 
                /** Property StringType to be set. */
                StringTypeEnum.ANY,
                /** Property default value in primative.  */
                ""
                );

        /** Storage for the String Property "LanguageOverride" */
        protected PropertyItemString m_languageOverride
            = new PropertyItemString( this, PROPERTY_INFO_LanguageOverride );

        //***** GetLanguageOverride Method *****

        public String getLanguageOverride()
        {
            return m_languageOverride.getValue();
        }

        //***** SetLanguageOverride Method *****

        public void setLanguageOverride( String paValue ) throws ParmException
        {
            m_languageOverride.setValue( paValue );
            return;
        }

        //***** And the parse form of setLanguageOverride() *****

        protected void parseLanguageOverride( String paValue ) throws ParmException
        {
            m_languageOverride.parse( paValue );
            return;
        }

        //***** And the IsDefault() that indicates if this value is "default". *****

        public boolean isLanguageOverrideDefaultValue()
        {
            return m_languageOverride.isDefaultValue();
        }


        //***** UseOriginalOrder accessors *****

        /** Property info for this property. */
        static final PropertyInfoBoolean PROPERTY_INFO_UseOriginalOrder
            = new PropertyInfoBoolean( "UseOriginalOrder", 0,
                /** Property default value for use by documentation.  */
                "false", 
                /** Property descriptive textual help for use by documentation and users.  */
                "If True, the order defined by SectionOrder is ignored and the order defined by the XFT component is used", 
                /** Property default value in primative.  */
                false, 
                /** Property default value as a string.  */
                "false"
                , false);

        /** Storage for the Boolean Property "UseOriginalOrder" */
        protected PropertyItemBoolean m_useOriginalOrder
            = new PropertyItemBoolean( this, PROPERTY_INFO_UseOriginalOrder );

        //***** GetUseOriginalOrder Method *****

        public boolean getUseOriginalOrder()
        {
            return m_useOriginalOrder.getValue();
        }

        //***** SetUseOriginalOrder Method *****

        public void setUseOriginalOrder( boolean paValue ) throws ParmException
        {
            m_useOriginalOrder.setValue( paValue );
            return;
        }

        //***** And the parse form of setUseOriginalOrder() *****

        protected void parseUseOriginalOrder( String paValue ) throws ParmException
        {
            m_useOriginalOrder.parse( paValue );
            return;
        }

        //***** And the IsDefault() that indicates if this value is "default". *****

        public boolean isUseOriginalOrderDefaultValue()
        {
            return m_useOriginalOrder.isDefaultValue();
        }


        //***** ReportUID accessors *****

        /** Property info for this property. */
        static final PropertyInfoBoolean PROPERTY_INFO_ReportUID
            = new PropertyInfoBoolean( "ReportUID", 0,
                /** Property default value for use by documentation.  */
                "false", 
                /** Property descriptive textual help for use by documentation and users.  */
                "If true, MarkupItems which have CalculateUID set to true will report the calculated UID to the report log", 
                /** Property default value in primative.  */
                false, 
                /** Property default value as a string.  */
                "false"
                , false);

        /** Storage for the Boolean Property "ReportUID" */
        protected PropertyItemBoolean m_reportUID
            = new PropertyItemBoolean( this, PROPERTY_INFO_ReportUID );

        //***** GetReportUID Method *****

        public boolean getReportUID()
        {
            return m_reportUID.getValue();
        }

        //***** SetReportUID Method *****

        public void setReportUID( boolean paValue ) throws ParmException
        {
            m_reportUID.setValue( paValue );
            return;
        }

        //***** And the parse form of setReportUID() *****

        protected void parseReportUID( String paValue ) throws ParmException
        {
            m_reportUID.parse( paValue );
            return;
        }

        //***** And the IsDefault() that indicates if this value is "default". *****

        public boolean isReportUIDDefaultValue()
        {
            return m_reportUID.isDefaultValue();
        }


//***** transport methods *****


        /**
        * Writes the PageMarkupParmHandler using an IParmObjectWriter.  If no
        * node name is given, the parm's default node name is used.
        *
        * @param writer - the IParmObjectWriter being used for object serialization
        * @param includeClassName - boolean indicating whether the class name should be written, too
        * @param nodeName - the node name to use, or null/empty for the default
        */
        public void toWriter (IParmObjectWriter writer, boolean includeClassName, String nodeName )
                throws IOException
        {

            // Set and allow the nodeName to be overridden
            String nameToUse = nodeName;
            // Both a null and an empty node name fall back to the default node, "PageMarkup".
            if(nameToUse == null || nameToUse.length() == 0)
            {
                nameToUse = getParmDefaultNode();
            }

            // The tips are set before startElement, so the opening element's attributes are laid
            // out with them.
            writer.setWritingTips(WRITING_TIPS);

            if (includeClassName)
            {
                writer.startElement(nameToUse, this.getClass().getName());
            }
            else
            {
                writer.startElement(nameToUse);
            }

            // Primitives are written before objects, so every attribute of the element comes ahead
            // of its child arrays.
            writePrimatives(writer);
            writeObjects(writer);

            // endElement uses the same name as startElement, so the element stays balanced even
            // when the default name was used.
            writer.endElement(nameToUse);

        }


        /**
        * Writes the instance's simple data elements as attributes
        * to the serialization.  A property is written if defaults are wanted,
        * if it is resolvable, or if it differs from its default.
        *
        * @param writer - the IParmObjectWriter being used for object serialization
        */
        protected void writePrimatives(IParmObjectWriter writer) throws IOException
        {
            // A property is written in three cases: the writer wants defaults, the value is
            // resolvable, or it differs from its default. A property holding a JobVar reference is
            // therefore always written, even if it resolves to the default.
            boolean wantsDefaults = writer.wantsDefaults();

            // singleton properties
            if (wantsDefaults
                    || m_languageOverride.isResolvable()
                    || ! isLanguageOverrideDefaultValue())
            {
                // The unresolved value is written, not the resolved one. This keeps JobVar
                // references intact when the parm is serialised and read back.
                writer.writePrimativeAsAttribute("languageOverride",
                    m_languageOverride.getUnresolvedValue());
            }
            if (wantsDefaults
                    || m_useOriginalOrder.isResolvable()
                    || ! isUseOriginalOrderDefaultValue())
            {
                writer.writePrimativeAsAttribute("useOriginalOrder",
                    m_useOriginalOrder.getUnresolvedValue());
            }
            if (wantsDefaults
                    || m_reportUID.isResolvable()
                    || ! isReportUIDDefaultValue())
            {
            writer.writePrimativeAsAttribute("reportUID",
                    m_reportUID.getUnresolvedValue());
            }

            // write any inherited primative data fields
            super.writePrimatives(writer);

        }


        /**
        * writes out the object portion to the serialization.
        */
        protected void writeObjects(IParmObjectWriter writer) throws IOException
        {
            // The return value of wantsDefaultObjects() is not used. Both collections are written
            // whether or not the writer wants defaults.
            writer.wantsDefaultObjects();

            // Display list handling for class DocumentListParm            
            Iterator listOfDocuments = m_documentsHashArray.iterator();
            // true when the declared item type has subtypes
            boolean hasDocumentsSubTypes = resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParm") != null;
                   // The array is always opened with the current size, including zero. An empty
                   // collection is therefore still written as an empty array.
                   writer.beginArray(getDocumentsSize());
                    while(listOfDocuments.hasNext())
                    {
                        writeObject(writer,(DocumentListParm) listOfDocuments.next(),
                            hasDocumentsSubTypes, "documents");

                        // This restores this parm's writing tips after each item. Tips left behind
                        // by an item's write would otherwise carry over to the next item and to
                        // the parm's closing element.
                        writer.setWritingTips(WRITING_TIPS);
                    }
                    writer.endArray();
               
   // Display list handling for class AlternateTextProviderInstanceParm            
            Iterator listOfTextProviderInstances = m_textProviderInstancesHashArray.iterator();
            // true when the declared item type has subtypes
            boolean hasTextProviderInstancesSubTypes = resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstanceParm") != null;
                   writer.beginArray(getTextProviderInstancesSize());
                    while(listOfTextProviderInstances.hasNext())
                    {
                        writeObject(writer,(AlternateTextProviderInstanceParm) listOfTextProviderInstances.next(),
                            hasTextProviderInstancesSubTypes, "textProviderInstances");

                        writer.setWritingTips(WRITING_TIPS);
                    }
                    writer.endArray();
               

            super.writeObjects(writer);
        }

        
//***** methods to support ParmTransformer *****

    /**
     * 
     * Returns a string label which is the suggested root node name for 
     * inclusion of this parm's xml markup within a root node in the
     * xml doc.
     * 
     * 
     * @return String - the suggested root node name, as a string.
     */
    public String getParmDefaultNode()
    {
        // toWriter uses this name when no node name is supplied.
        return "PageMarkup";
    }


//***** methods to support JobVar Resolution *****

    @Override
    public void setPoJobVarResolver(JobVarResolver jobVarResolver)
    {
        // The parent gets the resolver first. Every item already in either collection then
        // receives the same resolver, so nested parms resolve JobVars the same way as this
        // handler.
        super.setPoJobVarResolver(jobVarResolver);
        for(int i = 0; i < m_documentsHashArray.size(); i++)
        {
            getDocumentsForIndex(i).setPoJobVarResolver(jobVarResolver);
        }
        for(int i = 0; i < m_textProviderInstancesHashArray.size(); i++)
        {
            getTextProviderInstancesForIndex(i).setPoJobVarResolver(jobVarResolver);
        }
        return;
    }





//***** Other Get Methods *****


        /**
         * Getter for properties by XML Tag (or Property) Name for the PageMarkupParmHandler Parm.
         *
         * @param  name The name of the property to retrieve.
         */
        public Object getParmByName( String name ) {
            Object value = null;

            // search couplet-type parms
            if ( name.equalsIgnoreCase( "documents" ) ) {
                // The live HashArray is returned, not a copy. Changes made through it act directly
                // on this handler's collection.
                value = m_documentsHashArray;
            }
            // search couplet-type parms
            else if ( name.equalsIgnoreCase( "textProviderInstances" ) ) {
                value = m_textProviderInstancesHashArray;
            }
            // search property-type parms
            else if ( name.equalsIgnoreCase( "languageOverride" ) ) {
                value = m_languageOverride.getValueAsString();
            }
            else if ( name.equalsIgnoreCase( "useOriginalOrder" ) ) {
                value = m_useOriginalOrder.getValueAsString();
            }
            else if ( name.equalsIgnoreCase( "reportUID" ) ) {
                value = m_reportUID.getValueAsString();
            }

            // if we don't get anything, pass it to the parent. 
            // this will search inherited properties.
            if ( value == null ) {
                value = super.getParmByName(name);
            }

            return value;
        }
    
        /**
         * Getter to retrieve the unresolved property by property name for the PageMarkupParmHandler Parm.
         * The collections are returned as their HashArray; properties return
         * their unresolved value.  Unknown names return null.
         *
         * @param  name The name of the property to retrieve the unresolved property value.
         */
        public Object getUnresolvedValueByName( String name )
        {
            // Unlike getParmByName, this method never asks the parent class. Any name not listed
            // here returns null.
            Object value = null;

            // search couplet-type parms
            if ( name.equalsIgnoreCase( "documents" ) ) {
                value = m_documentsHashArray;
            }
            // search couplet-type parms
            else if ( name.equalsIgnoreCase( "textProviderInstances" ) ) {
                value = m_textProviderInstancesHashArray;
            }
            // search property-type parms
            else if ( name.equalsIgnoreCase( "languageOverride" ) ) {
                // The unresolved form is returned, so a property set to a JobVar yields the
                // reference itself rather than what it resolves to.
                value = m_languageOverride.getUnresolvedValue();
            }
            else if ( name.equalsIgnoreCase( "useOriginalOrder" ) ) {
                value = m_useOriginalOrder.getUnresolvedValue();
            }
            else if ( name.equalsIgnoreCase( "reportUID" ) ) {
                value = m_reportUID.getUnresolvedValue();
            }

            return value;
        }

//***** Other ParmDef Get Methods *****

        // shared parm info describing this parm.
        
        public static final PageMarkupParmInfo PARM_INFO = 
            new PageMarkupParmInfo();

        public IParmInfo getParmInfo()
        {
            // All instances share the same static PARM_INFO.
            return PARM_INFO;
        }


        /** Get parmInfo for the properties of this parm, else from the superclass. */

        public PropertyInfo getParmInfoByName( String name )
        {
            PropertyInfo parmInfo= null;

            if ( name.equalsIgnoreCase( "documents" ) ) {
                parmInfo = PROPERTY_INFO_Documents;
            }
            else if ( name.equalsIgnoreCase( "textProviderInstances" ) ) {
                parmInfo = PROPERTY_INFO_TextProviderInstances;
            }
            else if ( name.equalsIgnoreCase( "languageOverride" ) ) {
                parmInfo = PROPERTY_INFO_LanguageOverride;
            }
            else if ( name.equalsIgnoreCase( "useOriginalOrder" ) ) {
                parmInfo = PROPERTY_INFO_UseOriginalOrder;
            }
            else if ( name.equalsIgnoreCase( "reportUID" ) ) {
                parmInfo = PROPERTY_INFO_ReportUID;
            }

            // if not found locally, check the superclass...
            if ( parmInfo == null ) {
                parmInfo = super.getParmInfoByName(name);
            }

            return parmInfo;
        }
        
        /**
         * @return Always true for this parm.
         */
        public boolean isStandardStyle()
        {
            // This is a constant. No state is involved.
            return true;
        }




//***** ParmFactory Methods for populating with ParmObjects as values *****

       /**
         * Given the XML tag name (or propery name), get an empty
         * <code>ParmHandler</code> instance for that tag or property.
         * Used by the factories for getting the proper object value
         * based on the property.
         *
         * @param  name The name of the property to retrieve.
         */
        public ParmHandler getParmObjectByName ( String name )
        {
            ParmHandler value = null;

            if ( name.equalsIgnoreCase( "documents" ) ) {
                // A new item is handed out already carrying this handler's resolver, so it can
                // resolve JobVars while it is being filled in. It is not added to any collection
                // here.
                DocumentListParm o = new DocumentListParm();
                o.setPoJobVarResolver(this.getPoJobVarResolver());
                value = o;
            } else
            if ( name.equalsIgnoreCase( "textProviderInstances" ) ) {
                AlternateTextProviderInstanceParm o = new AlternateTextProviderInstanceParm();
                o.setPoJobVarResolver(this.getPoJobVarResolver());
                value = o;
            }

            // handle passing this up to a parent if the name type
            // wasn't found mine.
            if ( value == null ) {
                value = super.getParmObjectByName(name);
            }

            return value;
        }

        /**
         * Put a prepopulated <code>ParmHandler</code> associated with this name into
         * the matching collection, or pass it to the parent class.
         *
         * @param  name The name of the property.
         * @param  newValue The handler to apply.
         */
        public void applyParmObjectByName ( String name, ParmHandler newValue )
            throws ParmException
        {
            // search couplet-type parms
            if ( name.equalsIgnoreCase( "documents" ) ) { putDocuments((DocumentListParm) newValue);}
            else
            // search couplet-type parms
            if ( name.equalsIgnoreCase( "textProviderInstances" ) ) { putTextProviderInstances((AlternateTextProviderInstanceParm) newValue);}
            else
            {
                 // if name not found, pass this up to a parent class
                super.applyParmObjectByName(name, newValue);
            }
            return;
        }
        
}
