package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Parm handler with a single string property, Name, which also serves as the key.
 */
public abstract class FilterNameParmHandler extends com.selverix.d2e.parm.ParmHandler
implements com.selverix.d2e.parm.IHasPreferredDefaults {
    // methods for debugging
    private static final DebugContext m_dcInit = Debug.getDC(
      "com.selverix.d2e.transform.common.xft.parm.FilterNameParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC(
      "com.selverix.d2e.transform.common.xft.parm.FilterNameParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC(
      "com.selverix.d2e.transform.common.xft.parm.FilterNameParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC(
      "com.selverix.d2e.transform.common.xft.parm.FilterNameParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC(
      "com.selverix.d2e.transform.common.xft.parm.FilterNameParmHandler.clone");
    /*
     * This constant defines the tips for formatting the xml that this parm
     * object generates.
     */
    private static final WritingTips WRITING_TIPS =
    	WritingTips.ATTS_ON_MANY_LINES;


    // General purpose constructor
  public FilterNameParmHandler() {
    // Initialize.
   privateInit(false);
    // end of constructor
  }


      /**
       * Basic defaults only; this object is reset before the superclass.
       */
      public void init() {
          DebugContext dc = m_dcInit;
          dc.entry();

          // Initialize this object.
          privateInit(false);

          super.init();

          dc.exit();
      }

      public void init(boolean preferred) {
          DebugContext dc = m_dcInit;
          dc.entry();

          // Initialize this object.
          privateInit(preferred);

          // Allow the base objects to pick up their preferred default values.
          // Use the basic initialization if there is not preferred default
          // for the ParmHandler superclass.
          try {
            // Falls back to the basic superclass init when the preferred variant throws, so a
            // superclass with no preferred defaults still ends up initialized.
            super.init(preferred);
          }
          catch(Exception e) {
           super.init();
          }

          // Runs a second time because the superclass init may have changed state that the Name
          // property reads.
          if(preferred) {
              // Re-initialize this object to make sure that it gets any
              // sub parms that were set in the updated superclasses
              privateInit(preferred);
          }
          dc.exit();
      }

      // Initialize this object and its superclass with the preferred defaults.
      protected void initPreferredDefaults() {
        // Only properties that support preferred defaults are reset here; the others keep their
        // current values.
        if(m_name.handlesPreferredDefaults()) {
            m_name.init(true);
        }
        // Failures from the superclass preferred init are swallowed, leaving the superclass as it
        // was.
        try {
            super.init(true);
        }
        catch(Exception e) {
        }
      }


      /**
       * Initialize the members of this object.
       * @param preferred - Flag to indicate if preferred defaults should
       * be used.
       */
      private void privateInit(boolean preferred) {
          // Sub-objects that handle preferred defaults get the flag;
          // the others get their basic initialization.
          if(m_name.handlesPreferredDefaults()) {
              // Properties that do not handle preferred defaults get the basic init even when
              // preferred is true.
              m_name.init(preferred);
          }
          else {
              m_name.init();
          }
      }

//***********************************************************************
//*             Basic Methods
//***********************************************************************
	  public void setParmByName(String name, String value)
		  throws ParmException {
		  DebugContext dc = m_dcSetParmByName;
		  dc.entry();

		  // Set up a logging message.
		  if(dc.isEnabled(5)) {
			// The message is built only when level 5 is enabled, so string building is skipped
			// otherwise.
			StringBuffer sb = new StringBuffer();
			sb.append("name=");
			sb.append(name);
			sb.append(" : ");
			sb.append("value=");
			sb.append(value);
			dc.log(5, sb.toString());
		  }

		  // Matched ignoring case, so "name" and "NAME" also set this property. Any other name
		  // goes to the superclass, which decides whether it is unknown. A null name throws here.
		  if(name.equalsIgnoreCase("Name")) {
			  parseName(value);
		  }
		  else {
			  super.setParmByName(name, value);
		  }

		  dc.exit();
	  }

//***********************************************************************
   // Methods for generating XML.
   // Define the output type here.

    public void toWriter(IParmObjectWriter parmWriter, boolean printClassName,
        String node) throws java.io.IOException {

          // A null or empty node falls back to "FilterName".
          if ((node == null) || (node.length() == 0)) {
              node = this.getParmDefaultNode();
          }

          // Tips are set before the element is started so they apply to this element's attributes.
          parmWriter.setWritingTips(WRITING_TIPS);

          // Support the user selection for printing the class name
          if(printClassName) {
              parmWriter.startElement(node, this.getClass().getName());
          }
          else {
              parmWriter.startElement(node);
          }

          // Attributes must be written before child objects, because they belong to the start tag.
          writePrimatives(parmWriter);
          writeObjects(parmWriter);

          parmWriter.endElement(node);
      }


	  /**
	   * Name is written only when defaults are wanted, when it holds an unresolved variable, or
	   * when it differs from its default. A resolvable value is written in its unresolved form so
	   * the variable reference survives.
	   */
	  protected void writePrimatives(IParmObjectWriter parmWriter) throws java.io.IOException {
		// Write out all of the primatives as attributes for the current node
		  if(parmWriter.wantsDefaults() ||
			 m_name.isResolvable() ||
			 !isNameDefaultValue()) {
			  parmWriter.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
		  }
		  super.writePrimatives(parmWriter);
	  }

      protected void writeObjects(IParmObjectWriter parmWriter) throws java.io.IOException {
      	// No child objects of its own; only the superclass objects are written
        int x = 0;
        // Neither local affects output; writing is left to the superclass.
        boolean wantsDefaults = parmWriter.wantsDefaultObjects();
        super.writeObjects(parmWriter);
      }

    //  Compare one of these objects to another to figure out if one is equal to the other.
    public boolean equals(Object obj) {
	    //  A null object is not equal to this one.
	    if(obj == null) {
	        return false;
	    }

    	//  If this is not the same class then it is not equal either.
    	if(! (obj instanceof FilterNameParmHandler)) {
    	    return false;
    	}

    	//  Cast it so the members can be compared.
        FilterNameParmHandler testObj = (FilterNameParmHandler)obj;

        // Compared first so a differing Name skips the superclass comparison.
        if(!this.m_name.equals(testObj.m_name)) {
          return false;
        }

        //  Next check the parent object.  If it says not equal then they are not equal.
        return super.equals(obj);
    }

    /**
     * Default only if both Name and every superclass property are at their defaults.
     */
    public boolean isDefault() {
      if(!this.isNameDefaultValue()) {
           return false;
      }

      return super.isDefault();
    }

    // Create a report string that can be used by other report generating
    // functions.
    public String toReportString(int indent) {
      // Use the instance that take a buffer so you have a single
      // instance that does the work.
      return this.toReportString(indent, new StringBuffer()).toString();
    }

    /**
     * Name is appended before the superclass properties, so it appears first in the report.
     */
    public StringBuffer toReportString(int indent, StringBuffer reportBuffer) {
      DebugContext dc = m_dcToString;
      dc.entry();

      this.m_name.fillReportBuffer(reportBuffer, indent);
      super.toReportString(indent, reportBuffer);

      dc.exit();
      return reportBuffer;
    }


    /**
     * Name is cloned against the new clone so its owner is the copy; a shallow copy would share
     * one property item between both objects.
     */
    public Object clone() throws CloneNotSupportedException {
    DebugContext dc = m_dcClone;
    dc.entry();

    //  Let the superclass make the shallow copy.
    FilterNameParmHandler clone = (FilterNameParmHandler)super.clone();

    //  The copied property item must belong to the clone.
    clone.m_name = (com.selverix.d2e.parm.PropertyItemString)this.m_name.clone(clone);

    dc.exit();
    return clone;
  }


//***********************************************************************
//**           POJO Methods -- Property Support
//***********************************************************************
      // *********** Start of AttPropInfo section #Name **************

        static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString("Name",
        0,
        "",
        "",
        StringTypeEnum.ANY,
        "");

        // Start of primative type section.
        protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name );
        // Get the value of the attribute as a primitive -- String.
        public String getName()  {
            return this.m_name.getValue();
        }

        // Set the value of the attribute using the primitive -- String.
        public void setName(String value) throws ParmException {
            this.m_name.setValue(value);
        }

        // Parse a string and set the value of the attribute.
        protected void parseName(String value) throws ParmException {
            this.m_name.parse(value);
        }

        // Return a flag that indicates if the value of the property equals the default value
        public boolean isNameDefaultValue () {
            return this.m_name.isDefaultValue();
        }

        /**
        * Returns the key of this parm.
        * @return the key, which is the name.
        */
        public String getKey() {
            // The key and Name are the same value, so setting the key renames the parm.
            return getPoKey();
        }

        public void setKey(String key) throws ParmException {
            setPoKey(key);
        }

        /**
        * This method will automatically call the pojo property used as the Key.
        */
        public String getPoKey() {
            return getName();
        }

        /**
        * This method will automatically call the pojo property used as the Key.
        */
        public void setPoKey(String key) throws ParmException {
            setName(key);
        }

      //
      // Establish direct access for strings (How they appear in the Xml)
      //      @param name - The string name of the attribute
      //      @return Object - The value of the attribute, or the superclass value
      //

      public Object getParmByName (String name) {
          Object returnVal = null;

          // A null from Name's string form also falls through to the superclass lookup.
          if (name.equalsIgnoreCase("name")) {
              returnVal =  this.m_name.getValueAsString();
          }

          if(returnVal == null) {
            returnVal = super.getParmByName(name);
          }

          return(returnVal);
      }


      public Object getUnresolvedValueByName(String name) {
          String returnVal = null;

          // Unlike getParmByName, unknown names return null here rather than asking the
          // superclass.
          if(name.equalsIgnoreCase("name")) {
              returnVal = this.m_name.getUnresolvedValue();
          }

          return returnVal;
      }


      //      Method: getParmInfo()
      //      Return: IParmInfo
      //

      // Get static instance of PARM_INFO
      public static final  FilterNameParmInfo PARM_INFO =
          new  FilterNameParmInfo();

      // Returns the information about the instruction maintained by the given handler class.
      public IParmInfo getParmInfo() {
          return( PARM_INFO );
      }


      //      Method: getParmInfoByName(String name)
      //      Parameter: String name
      //      Return: PropertyInfo
      //

      public PropertyInfo getParmInfoByName(String name) {
          PropertyInfo returnVal = null;
          // Case-insensitive, matching setParmByName.
          if (name.equalsIgnoreCase("name")) {
              returnVal = PROPERTY_INFO_Name;
          }
          if (returnVal == null) {
            returnVal = super.getParmInfoByName(name);
          }

          return returnVal;
      }


      /*
       * If any of the children do not use the standard Xml transitional
       * mechanism so that we cannot use the default "getParmObjectByName"
       * and "applyParmObjectByName" mechanisms, all we have to do is
       * return "false" for "isStandardStyle()".
       */
      public boolean isStandardStyle() {
        return true;
      }


      /**
       * Retrieve the child ParmHandler object associated with this name.
       * @param name - The name of the child node.
       * @return ParmObject for this name.
       */
      public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
      {
        com.selverix.d2e.parm.ParmHandler retVal = null;

        // No child objects of its own, so every lookup goes to the superclass.
        if(retVal == null) {
            retVal =  super.getParmObjectByName(name);
        }

        return (retVal);
      }


      public void applyParmObjectByName(String name, com.selverix.d2e.parm.ParmHandler parm)
        throws ParmException {
        // No child objects of its own; let the superclass apply it.
        super.applyParmObjectByName(name, parm);
      }


      /**
       * Override the default parm node name.
       */
      public String getParmDefaultNode() {
          // Used as the element name when toWriter gets no node.
          return "FilterName";
      }


    /*
    * Set the JobVarResolver.
    *
    * @param resolver A variable resolver.
    */
    public void setPoJobVarResolver(com.selverix.framework.util.JobVarResolver resolver) {

      // Pass the resolver on to the superclass.
      super.setPoJobVarResolver(resolver);
    }


} // FilterNameParmHandler
