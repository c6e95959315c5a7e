/*
 * Holds the settings of a table-of-contents builder component: seven single-valued properties
 * (root text, next entry ID, child sort order, field cache flush policy, append flag, report level
 * and root font) plus a keyed, ordered collection of TocXftEntryParm entries. Values come in as
 * text through setParmByName or through typed setters. They go out through toWriter, which writes
 * the primitive values as attributes and then the entries as an array, and through getParmByName
 * and toReportString. In each of these the class handles its own properties first and then hands
 * the rest to ParmHandler. The host's job variable resolver is copied onto each entry when it is
 * added and whenever the resolver is replaced, and any init call discards all entries.
 */
package com.selverix.d2e.xdc.component.toc.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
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
 * Parm handler for the TocXftBuilder component.
 */
public abstract class TocXftBuilderParmHandler extends ParmHandler implements IHasPreferredDefaults
{
 /**
  * One debug context per traced method, looked up once when the class loads. The get-by-index and
  * get-by-key methods share m_dcGetTocEntries, and the two put and the two remove variants also
  * share a context, so their traces appear under one name.
  */
 private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParmHandler.init");
 private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParmHandler.setParmByName");
 private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParmHandler.writeXml");
 private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParmHandler.toString");
 private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParmHandler.clone");
 private static final DebugContext m_dcGetTocEntriesSize = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParmHandler.getTocEntriesSize");
 private static final DebugContext m_dcGetTocEntriesKeys = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParmHandler.getTocEntriesKeys");
 private static final DebugContext m_dcGetTocEntries = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParmHandler.getTocEntries");
 private static final DebugContext m_dcPutTocEntries = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParmHandler.putTocEntries");
 private static final DebugContext m_dcRemoveTocEntries = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParmHandler.removeTocEntries");
 private static final DebugContext m_dcClearTocEntries = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParmHandler.clearTocEntries");

 /**
  * Applied to the writer before this handler's element is started, and applied again after each
  * nested entry is written, so that this handler's tips are in effect when each write returns to
  * this level.
  */
 private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

 /**
    * Construct the instance.
    */
 public TocXftBuilderParmHandler()
 {
  // Instance field initializers run before this constructor body, so every property item already
  // exists when privateInit resets it; the static PROPERTY_INFO fields are set at class load,
  // before any instance is built.
  privateInit(false);
 }

 /**
    * Initialize the instance.
    */
 public void init()
 {
  // Resets this handler's own properties to their plain defaults and empties TocEntries, then lets
  // the superclass reset its part; both init overloads share the m_dcInit trace context.
  DebugContext dc = m_dcInit;
  dc.entry();
  privateInit(false);
  super.init();
  dc.exit();
 }

 public void init(boolean createPreferredInstance)
 {
  DebugContext dc = m_dcInit;
  dc.entry();
  privateInit(createPreferredInstance);
  // If the superclass cannot do a preferred-default init it throws, and the plain init is used
  // instead, so the superclass still ends up with ordinary defaults rather than a half-initialized
  // state.
  try {
   super.init(createPreferredInstance);
  } catch(Exception ex) {
   super.init();
  }
  // Now that the super parm handler has been initialized with the default
  // settings try to initialize it with the preferred defaults.
  if (createPreferredInstance) {
   // This second pass also clears TocEntries again, so any entry added during the superclass init
   // does not survive.
   privateInit(createPreferredInstance);
  }
  dc.exit();
 }

 /**
    * Initialize the parm settings to the preferred defaults.
    */
 protected void initPreferredDefaults()
 {
  // Unlike privateInit, only items that handle preferred defaults are touched here; the others
  // keep their current values instead of being reset.
  if (m_tocRootText.handlesPreferredDefaults()) {
   m_tocRootText.init(true);
  }
  if (m_tocNextEntryID.handlesPreferredDefaults()) {
   m_tocNextEntryID.init(true);
  }
  if (m_tocSortChildren.handlesPreferredDefaults()) {
   m_tocSortChildren.init(true);
  }
  if (m_fieldCacheFlush.handlesPreferredDefaults()) {
   m_fieldCacheFlush.init(true);
  }
  // Entries are kept, not cleared: each entry that handles preferred defaults is reinitialized in
  // place, and the loop reads the size again on every pass.
  if (getTocEntriesSize() != 0) {
   for(int i = 0; i < getTocEntriesSize(); i++) {
    if (getTocEntriesForIndex(i).handlesPreferredDefaults()) {
     getTocEntriesForIndex(i).init(true);
    }
   }
  }
  if (m_tocAppend.handlesPreferredDefaults()) {
   m_tocAppend.init(true);
  }
  if (m_reportLevel.handlesPreferredDefaults()) {
   m_reportLevel.init(true);
  }
  if (m_rootFontName.handlesPreferredDefaults()) {
   m_rootFontName.init(true);
  }
  // A failure in the superclass preferred init is swallowed, so the preferred values already
  // applied to this handler's own properties stand.
  try {
   super.init(true);
  } catch(Exception ex) {
   // Just Ignore.
  }
 }

 /**
    * Initialize the parm settings. Properties that handle preferred defaults are initialized
    * with createPreferredExemplar, the others with their plain init().
    */
 private void privateInit(boolean createPreferredExemplar)
 {
  // Each item either takes the flag (when it handles preferred defaults) or gets its plain init.
  // Apart from that choice, the seven items are treated the same way.
  if (m_tocRootText.handlesPreferredDefaults()) {
   m_tocRootText.init(createPreferredExemplar);
  } else {
   m_tocRootText.init();
  }
  if (m_tocNextEntryID.handlesPreferredDefaults()) {
   m_tocNextEntryID.init(createPreferredExemplar);
  } else {
   m_tocNextEntryID.init();
  }
  if (m_tocSortChildren.handlesPreferredDefaults()) {
   m_tocSortChildren.init(createPreferredExemplar);
  } else {
   m_tocSortChildren.init();
  }
  if (m_fieldCacheFlush.handlesPreferredDefaults()) {
   m_fieldCacheFlush.init(createPreferredExemplar);
  } else {
   m_fieldCacheFlush.init();
  }
  // Initializing always empties TocEntries, so calling either init overload on a populated handler
  // discards every entry.
  m_tocEntriesHashArray.clear();
  if (m_tocAppend.handlesPreferredDefaults()) {
   m_tocAppend.init(createPreferredExemplar);
  } else {
   m_tocAppend.init();
  }
  if (m_reportLevel.handlesPreferredDefaults()) {
   m_reportLevel.init(createPreferredExemplar);
  } else {
   m_reportLevel.init();
  }
  if (m_rootFontName.handlesPreferredDefaults()) {
   m_rootFontName.init(createPreferredExemplar);
  } else {
   m_rootFontName.init();
  }
 }

 public void setParmByName(String propertyName, String propertyValue) throws ParmException
 {
  DebugContext dc = m_dcSetParmByName;
  dc.entry();

  // The log message is only built when level 5 tracing is on, so normal runs pay nothing for the
  // string concatenation.
  if (dc.isEnabled(5)) {
   StringBuffer msg = new StringBuffer(32);
   msg.append("name=");
   msg.append(propertyName);
   msg.append(" : value=");
   msg.append(propertyValue);
   dc.log(5, msg.toString());
  }

  // Names are matched without regard to case, so "tocappend" with value "true" reaches
  // parseTocAppend. TocEntries is not matched here, so a call with that name reaches the
  // superclass; entries are added through applyParmObjectByName. Any other unmatched name is also
  // passed to the superclass.
  if (propertyName.equalsIgnoreCase("TocRootText")) {
   parseTocRootText(propertyValue);
  }

  else if (propertyName.equalsIgnoreCase("TocNextEntryID")) {
   parseTocNextEntryID(propertyValue);
  }

  else if (propertyName.equalsIgnoreCase("TocSortChildren")) {
   parseTocSortChildren(propertyValue);
  }

  else if (propertyName.equalsIgnoreCase("FieldCacheFlush")) {
   parseFieldCacheFlush(propertyValue);
  }

  else if (propertyName.equalsIgnoreCase("TocAppend")) {
   parseTocAppend(propertyValue);
  }

  else if (propertyName.equalsIgnoreCase("ReportLevel")) {
   parseReportLevel(propertyValue);
  }

  else if (propertyName.equalsIgnoreCase("RootFontName")) {
   parseRootFontName(propertyValue);
  }

  else {
   super.setParmByName(propertyName, propertyValue);
  }
  dc.exit();
 }

 /**
    * Write this object onto the IParmObjectWriter writer as an element holding the primitive
    * properties and the contained objects.
    *
    * @param writer The IParmObjectWriter which will write the data.
    * @param writePropertyInfo Boolean parameter that determines if the class name should be included.
    * @param node The element name; the default node is used when null or empty.
    * @throws IOException if the ParmWriter encounters an error.
    */
 public void toWriter(IParmObjectWriter writer, boolean writePropertyInfo, String node) throws IOException
 {
  // Convert this to a resource via NLS or somehow initialize the default at object creation.
  if ((node == null) || (node.length() == 0)) {
   // Falls back to "TocXftBuilder" from getParmDefaultNode, so passing null or "" produces the
   // same element name.
   node = getParmDefaultNode();
  }

  // Tips are set before startElement so that they govern how this element's attributes are laid
  // out.
  writer.setWritingTips(WRITING_TIPS);
  if (writePropertyInfo) {
   // The runtime class name is written, which is always a concrete subclass because this class is
   // abstract.
   writer.startElement(node, getClass().getName());
  } else {
   writer.startElement(node);
  }

  // Attributes belong to the start tag, so all primitive values are written before any nested
  // entry element; reversing these two calls would put attributes after child content.
  writePrimatives(writer);
  writeObjects(writer);

  writer.endElement(node);
 }

 /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter)
    */
 protected void writePrimatives(IParmObjectWriter writer) throws IOException
 {
  // A property is written when the writer asks for defaults, when the item is resolvable, or when
  // it differs from its default. For example, a rootFontName still equal to "Default-Proportional"
  // and not resolvable is left out unless wantsDefaults is true. The unresolved value is what is
  // written, so any unresolved text the item holds is what goes to the output.
  boolean wantDefaults = writer.wantsDefaults();
  if (wantDefaults || m_tocRootText.isResolvable() || !isTocRootTextDefaultValue()) {
   writer.writePrimativeAsAttribute("tocRootText", m_tocRootText.getUnresolvedValue());
  }

  if (wantDefaults || m_tocNextEntryID.isResolvable() || !isTocNextEntryIDDefaultValue()) {
   writer.writePrimativeAsAttribute("tocNextEntryID", m_tocNextEntryID.getUnresolvedValue());
  }

  if (wantDefaults || m_tocSortChildren.isResolvable() || !isTocSortChildrenDefaultValue()) {
   writer.writePrimativeAsAttribute("tocSortChildren", m_tocSortChildren.getUnresolvedValue());
  }

  if (wantDefaults || m_fieldCacheFlush.isResolvable() || !isFieldCacheFlushDefaultValue()) {
   writer.writePrimativeAsAttribute("fieldCacheFlush", m_fieldCacheFlush.getUnresolvedValue());
  }

  if (wantDefaults || m_tocAppend.isResolvable() || !isTocAppendDefaultValue()) {
   writer.writePrimativeAsAttribute("tocAppend", m_tocAppend.getUnresolvedValue());
  }

  if (wantDefaults || m_reportLevel.isResolvable() || !isReportLevelDefaultValue()) {
   writer.writePrimativeAsAttribute("reportLevel", m_reportLevel.getUnresolvedValue());
  }

  if (wantDefaults || m_rootFontName.isResolvable() || !isRootFontNameDefaultValue()) {
   writer.writePrimativeAsAttribute("rootFontName", m_rootFontName.getUnresolvedValue());
  }

  // The superclass attributes follow this class's own, on the same start tag.
  super.writePrimatives(writer);
 }

 /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter)
    */
 protected void writeObjects(IParmObjectWriter writer) throws IOException
 {
  boolean writePropertyInfo;
  writer.wantsDefaultObjects();

  {
   Iterator elem = m_tocEntriesHashArray.iterator();
   // Each entry carries its class name only when resolveSubTypes returns a non-null value for the
   // entry type, so readers can rebuild subtypes.
   writePropertyInfo = (resolveSubTypes("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryParm") != null);
   // The array is opened with the entry count and then filled in the HashArray's iteration order.
   // With no entries, an empty array is still begun and ended.
   writer.beginArray(getTocEntriesSize());
   while (elem.hasNext()) {
    TocXftEntryParm val = (TocXftEntryParm)elem.next();
    writeObject(writer, val, writePropertyInfo, "tocEntries");
    writer.setWritingTips(WRITING_TIPS);
   }
   writer.endArray();
  }

  super.writeObjects(writer);
 }

 /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#isDefault()
    */
 public boolean isDefault()
 {
  // Every own primitive must equal its definition default and TocEntries must be empty; for
  // example, one entry makes this false even if all the values are defaults. Only then does the
  // superclass decide.
  if (!isTocRootTextDefaultValue()) {
   return false;
  }

  if (!isTocNextEntryIDDefaultValue()) {
   return false;
  }

  if (!isTocSortChildrenDefaultValue()) {
   return false;
  }

  if (!isFieldCacheFlushDefaultValue()) {
   return false;
  }

  if (!isTocAppendDefaultValue()) {
   return false;
  }

  if (!isReportLevelDefaultValue()) {
   return false;
  }

  if (!isRootFontNameDefaultValue()) {
   return false;
  }

  if (getTocEntriesSize() > 0) {
   return false;
  }

  return super.isDefault();
 }

 /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#equals(java.lang.Object)
    */
 public boolean equals(Object other)
 {
  // Checks null and type first, then compares each property item and the whole entry collection
  // through HashArray.equals. The superclass check runs last, so it is only reached when all of
  // this class's state matches.
  if (other == null) {
   return false;
  }

  if (!(other instanceof TocXftBuilderParmHandler)) {
   return false;
  }

  TocXftBuilderParmHandler o = (TocXftBuilderParmHandler)other;
  if (!m_tocRootText.equals(o.m_tocRootText)) {
   return false;
  }

  if (!m_tocNextEntryID.equals(o.m_tocNextEntryID)) {
   return false;
  }

  if (!m_tocSortChildren.equals(o.m_tocSortChildren)) {
   return false;
  }

  if (!m_fieldCacheFlush.equals(o.m_fieldCacheFlush)) {
   return false;
  }

  if (!m_tocEntriesHashArray.equals(o.m_tocEntriesHashArray)) {
   return false;
  }

  if (!m_tocAppend.equals(o.m_tocAppend)) {
   return false;
  }

  if (!m_reportLevel.equals(o.m_reportLevel)) {
   return false;
  }

  if (!m_rootFontName.equals(o.m_rootFontName)) {
   return false;
  }

  return super.equals(other);
 }

 public String toReportString(int indentLevel)
 {
  // Convenience form that reports into a fresh buffer and returns its text.
  return toReportString(indentLevel, new StringBuffer()).toString();
 }

 /**
    * Create a String representation of the state of this class.
    *
    * @param indentLevel the indent level.
    * @param sb StringBuffer that should be used.
    * @return StringBuffer containing the string representation.
    */
 public StringBuffer toReportString(int indentLevel, StringBuffer sb)
 {
  DebugContext dc = m_dcToString;
  dc.entry();

  // Each property fills its own line through fillReportBuffer, and the lines are joined with
  // LINE_SEPARATOR.
  m_tocRootText.fillReportBuffer(sb, indentLevel);
  sb.append(LINE_SEPARATOR);
  m_tocNextEntryID.fillReportBuffer(sb, indentLevel);
  sb.append(LINE_SEPARATOR);
  m_tocSortChildren.fillReportBuffer(sb, indentLevel);
  sb.append(LINE_SEPARATOR);
  m_fieldCacheFlush.fillReportBuffer(sb, indentLevel);
  sb.append(LINE_SEPARATOR);
  // With no entries a single summary line is written. Otherwise each entry gets a header line
  // "TocEntries[key]..." followed by its own report indented four deeper; at indentLevel 2 the
  // entry bodies start at level 6. Separators go only between entries (i != 0), so the first
  // entry's header follows the previous line directly.
  if (getTocEntriesSize() == 0) {
   fillWithIndentation(sb, indentLevel);
   sb.append("TocEntries... 0 items.");
  } else {
   for(int i = 0; i < getTocEntriesSize(); i++) {
    if (i != 0) {
     sb.append(LINE_SEPARATOR);
    }
    fillWithIndentation(sb, indentLevel);
    sb.append("TocEntries");
    sb.append("[");
    sb.append(m_tocEntriesHashArray.getKeyFor(i));
    sb.append("]");
    sb.append("...");
    sb.append(LINE_SEPARATOR);
    getTocEntriesForIndex(i).toReportString(indentLevel + 4, sb);
   }
  }
  sb.append(LINE_SEPARATOR);
  m_tocAppend.fillReportBuffer(sb, indentLevel);
  sb.append(LINE_SEPARATOR);
  m_reportLevel.fillReportBuffer(sb, indentLevel);
  sb.append(LINE_SEPARATOR);
  m_rootFontName.fillReportBuffer(sb, indentLevel);
  // The superclass appends its part to the same buffer at the same indent.
  super.toReportString(indentLevel, sb);

  dc.exit();
  return sb;
 }

 /* (non-Javadoc)
    * @see com.selverix.d2e.parm.ParmHandler#clone()
    */
 public Object clone() throws CloneNotSupportedException
 {
  DebugContext dc = m_dcClone;
  dc.entry();

  // super.clone copies the fields as-is, so every property item and the entry collection would
  // still be shared with the original until they are replaced below.
  TocXftBuilderParmHandler handlerClone = (TocXftBuilderParmHandler)super.clone();

  // Each item is cloned with the clone as its new host, so later edits to the clone's items do not
  // touch this handler.
  handlerClone.m_tocRootText = (PropertyItemString)m_tocRootText.clone(handlerClone);
  handlerClone.m_tocNextEntryID = (PropertyItemInt)m_tocNextEntryID.clone(handlerClone);
  handlerClone.m_tocSortChildren = (PropertyItemEnum_TocSortChildren)m_tocSortChildren.clone(handlerClone);
  handlerClone.m_fieldCacheFlush = (PropertyItemEnum_FieldCacheFlush)m_fieldCacheFlush.clone(handlerClone);
  // A fresh HashArray is required; without it both handlers would share one collection and adding
  // or removing an entry in one would change the other. Each entry is cloned under the same key.
  handlerClone.m_tocEntriesHashArray = new HashArray();
  Enumeration keys = m_tocEntriesHashArray.keys();
  while (keys.hasMoreElements()) {
   String key = (String)keys.nextElement();
   handlerClone.m_tocEntriesHashArray.put(key, ((TocXftEntryParm)m_tocEntriesHashArray.get(key)).clone());
  }
  handlerClone.m_tocAppend = (PropertyItemBoolean)m_tocAppend.clone(handlerClone);
  handlerClone.m_reportLevel = (PropertyItemInt)m_reportLevel.clone(handlerClone);
  handlerClone.m_rootFontName = (PropertyItemString)m_rootFontName.clone(handlerClone);
  dc.exit();
  return handlerClone;
 }

 /**
  * Static description of TocRootText, given to the item below and returned by getParmInfoByName
  * for "tocRootText".
  */
 static final PropertyInfoString PROPERTY_INFO_TocRootText;

 static {
  // Static initializers run in textual order when the class loads, so this is set before any
  // instance field initializer reads it.
  PROPERTY_INFO_TocRootText =
      new PropertyInfoString(
              "TocRootText",
              0,
              "",
              "This property will provide the Text that will be used for the root of the tree.",
              StringTypeEnum.ANY,
              ""
              );
 }

 /**
  * Bound to this handler as host; it holds the value, its default check and its unresolved form.
  */
 protected PropertyItemString m_tocRootText =
         new PropertyItemString(
                 this,
                 PROPERTY_INFO_TocRootText
                 );

 /**
  * Gets the property value for TocRootText
  *
  * @return String
  */
 public String getTocRootText()
 {
  return m_tocRootText.getValue();
 }

 /**
  * Sets the property value for TocRootText
  *
  * @param tocRootText
  */
 public void setTocRootText(String tocRootText) throws ParmException
 {
  m_tocRootText.setValue(tocRootText);
 }

 /**
  * Used by setParmByName for text input, whereas setTocRootText takes an already typed value.
  */
 protected void parseTocRootText(String tocRootText) throws ParmException
 {
  m_tocRootText.parse(tocRootText);
 }

 /**
  * Boolean check to see if the property value for TocRootText is the
  * definition's default value
  *
  * @return boolean
  */
 public boolean isTocRootTextDefaultValue()
 {
  return m_tocRootText.isDefaultValue();
 }

 static final PropertyInfoInt PROPERTY_INFO_TocNextEntryID;

 static {
  // The int bounds given are the full Integer range.
  PROPERTY_INFO_TocNextEntryID =
      new PropertyInfoInt(
              "TocNextEntryID",
              0,
              "0",
              "This property is used to allocate a unique key to the entries",
              0,
              java.lang.Integer.MIN_VALUE,
              java.lang.Integer.MAX_VALUE,
              "0",
              0
              );
 }

 protected PropertyItemInt m_tocNextEntryID =
         new PropertyItemInt(
                 this,
                 PROPERTY_INFO_TocNextEntryID
                 );

 /**
  * Gets the (locally stored) property value for TocNextEntryID
  *
  * @return int
  */
 public int getTocNextEntryID()
 {
  return m_tocNextEntryID.getValue();
 }

 /**
  * Sets the property value for TocNextEntryID
  *
  * @param tocNextEntryID
  */
 public void setTocNextEntryID(int tocNextEntryID) throws ParmException
 {
  m_tocNextEntryID.setValue(tocNextEntryID);
 }

 protected void parseTocNextEntryID(String tocNextEntryID) throws ParmException
 {
  m_tocNextEntryID.parse(tocNextEntryID);
 }

 /**
  * Boolean check to see if the property value for TocNextEntryID is the
  * definition's default value
  *
  * @return boolean
  */
 public boolean isTocNextEntryIDDefaultValue()
 {
  return m_tocNextEntryID.isDefaultValue();
 }

 static final PropertyInfo PROPERTY_INFO_TocSortChildren;

 static {
  // Enum property with three option names, mapped to TocSortChildrenEnum and backed by the custom
  // item class below.
  PROPERTY_INFO_TocSortChildren =
      PropertyInfo.newEnum(
              "TocSortChildren",
              0,
              new String[] {
                      "Unsorted",
                      "Ascending",
                      "Descending"
              },
              "com.selverix.d2e.xdc.component.toc.parm.TocSortChildrenEnum",
              "Unsorted",
              "This parameter determines the order in which the children of the toc entry are sorted, or if they remain unsorted (i.e. In the order encountered).",
              "Unsorted"
              );
 }

 protected PropertyItemEnum_TocSortChildren m_tocSortChildren =
         new PropertyItemEnum_TocSortChildren(
                 this,
                 PROPERTY_INFO_TocSortChildren
                 );

 /**
  * Gets the (locally stored) property value for TocSortChildren
  *
  * @return TocSortChildrenEnum
  */
 public TocSortChildrenEnum getTocSortChildren()
 {
  return m_tocSortChildren.getValue();
 }

 /**
  * Sets the property value for TocSortChildren
  *
  * @param tocSortChildren
  */
 public void setTocSortChildren(TocSortChildrenEnum tocSortChildren) throws ParmException
 {
  m_tocSortChildren.setValue(tocSortChildren);
 }

 protected void parseTocSortChildren(String tocSortChildren) throws ParmException
 {
  m_tocSortChildren.parse(tocSortChildren);
 }

 /**
  * Boolean check to see if the property value for TocSortChildren is the
  * definition's default value
  *
  * @return boolean
  */
 public boolean isTocSortChildrenDefaultValue()
 {
  // Uses the item's own isDefault override, which resolves any pending text before comparing with
  // UNSORTED.
  return m_tocSortChildren.isDefault();
 }

 /**
  * Primitive item holding a TocSortChildrenEnum. Text given to it is held in the inherited
  * m_resolvable until getValue calls resolveAndParse; setValue stores a constant directly and
  * drops any pending text.
  */
 private class PropertyItemEnum_TocSortChildren extends PropertyItemPrimitive
 {
  private TocSortChildrenEnum m_value;

  PropertyItemEnum_TocSortChildren(ParmHandler hostParmHandler, PropertyInfo info)
  {
   super(hostParmHandler, info);
   // Starts as UNSORTED, the same value both init methods restore.
   m_value = TocSortChildrenEnum.UNSORTED;
  }

  public void init()
  {
   m_resolvable = null;
   // Clearing m_resolvable as well drops any pending text, so getValue returns UNSORTED
   // afterwards.
   m_value = TocSortChildrenEnum.UNSORTED;
  }

  public void init(boolean initPreferred)
  {
   m_resolvable = null;
   if (initPreferred) {
    // The preferred and the plain default are both UNSORTED.
    m_value = TocSortChildrenEnum.UNSORTED;
   } else {
    m_value = TocSortChildrenEnum.UNSORTED;
   }
  }

  public boolean isDefault()
  {
   // Goes through getValue, so pending text is parsed before the comparison.
   return (getValue() == TocSortChildrenEnum.UNSORTED);
  }

  protected void parseResolvedString(String s) throws ParmException
  {
   // Receives the text after resolution and turns it into a constant through
   // TocSortChildrenEnum.parseString.
   m_value = TocSortChildrenEnum.parseString(s);
  }

  public TocSortChildrenEnum getValue()
  {
   // Resolves and parses any pending text first, so m_value reflects the latest parsed input.
   resolveAndParse();
   return m_value;
  }

  // Note: Do NOT resolve/parse here - you don't know
  // whether you will want a resolve or unresolved string.
  public String getValueAsString()
  {
   if (m_resolvable != null) {
    return m_resolvable.toString();
   } else {
    return m_value.toString();
   }
  }

  public void setValue(TocSortChildrenEnum val)
  {
   // Drops pending text, so the next getValue returns val without parsing.
   m_resolvable = null;
   m_value = val;
  }

  public boolean equals(Object obj)
  {
   boolean b = false;
   // Items of any other class are never equal. For two items of this class, the resolved values
   // are compared by identity first.
   if (obj instanceof PropertyItemEnum_TocSortChildren) {
    PropertyItemEnum_TocSortChildren other = (PropertyItemEnum_TocSortChildren)obj;
    if (other.getValue() == getValue()) {
     b = true;
    } else {
     if (m_value.equals(other.m_value.toString())) {
      b = true;
     }
    }
   }
   return b;
  }
 }

 static final PropertyInfo PROPERTY_INFO_FieldCacheFlush;

 static {
  // Enum property with four option names mapped to FieldCacheFlushEnum; NEVER is the value the
  // item starts with and restores on init.
  PROPERTY_INFO_FieldCacheFlush =
      PropertyInfo.newEnum(
              "FieldCacheFlush",
              0,
              new String[] {
                      "Never",
                      "EndXftDoc",
                      "EndXftSection",
                      "EndXifDoc"
              },
              "com.selverix.d2e.xdc.component.toc.parm.FieldCacheFlushEnum",
              "Never",
              "The Field value cache is used to allow fields to be used which appear before the Table of contents entry is added.  For example if you want to use an account number which is retrieved in a previous section.  The name remains pointing to the last value encountered, so this could even be for a previous document if the depending on the Field Cache setting specified.",
              "Never"
              );
 }

 protected PropertyItemEnum_FieldCacheFlush m_fieldCacheFlush =
         new PropertyItemEnum_FieldCacheFlush(
                 this,
                 PROPERTY_INFO_FieldCacheFlush
                 );

 /**
  * Gets the (locally stored) property value for FieldCacheFlush
  *
  * @return FieldCacheFlushEnum
  */
 public FieldCacheFlushEnum getFieldCacheFlush()
 {
  return m_fieldCacheFlush.getValue();
 }

 /**
  * Sets the property value for FieldCacheFlush
  *
  * @param fieldCacheFlush
  */
 public void setFieldCacheFlush(FieldCacheFlushEnum fieldCacheFlush) throws ParmException
 {
  m_fieldCacheFlush.setValue(fieldCacheFlush);
 }

 protected void parseFieldCacheFlush(String fieldCacheFlush) throws ParmException
 {
  m_fieldCacheFlush.parse(fieldCacheFlush);
 }

 /**
  * Boolean check to see if the property value for FieldCacheFlush is the
  * definition's default value
  *
  * @return boolean
  */
 public boolean isFieldCacheFlushDefaultValue()
 {
  // Uses the item's own isDefault, which compares the resolved value with NEVER.
  return m_fieldCacheFlush.isDefault();
 }

 /**
  * Same structure as the sort-order item: pending text in m_resolvable, parsed on getValue, and a
  * typed setValue that clears it.
  */
 private class PropertyItemEnum_FieldCacheFlush extends PropertyItemPrimitive
 {
  private FieldCacheFlushEnum m_value;

  PropertyItemEnum_FieldCacheFlush(ParmHandler hostParmHandler, PropertyInfo info)
  {
   super(hostParmHandler, info);
   m_value = FieldCacheFlushEnum.NEVER;
  }

  public void init()
  {
   m_resolvable = null;
   m_value = FieldCacheFlushEnum.NEVER;
  }

  public void init(boolean initPreferred)
  {
   m_resolvable = null;
   if (initPreferred) {
    // The preferred and the plain default are both NEVER.
    m_value = FieldCacheFlushEnum.NEVER;
   } else {
    m_value = FieldCacheFlushEnum.NEVER;
   }
  }

  public boolean isDefault()
  {
   // Goes through getValue, so pending text is parsed before comparing with NEVER.
   return (getValue() == FieldCacheFlushEnum.NEVER);
  }

  protected void parseResolvedString(String s) throws ParmException
  {
   // Receives resolved text and maps it to a constant through FieldCacheFlushEnum.parseString.
   m_value = FieldCacheFlushEnum.parseString(s);
  }

  public FieldCacheFlushEnum getValue()
  {
   // Parses any pending text before returning, like the sort-order item.
   resolveAndParse();
   return m_value;
  }

  // Note: Do NOT resolve/parse here - you don't know
  // whether you will want a resolve or unresolved string.
  public String getValueAsString()
  {
   if (m_resolvable != null) {
    return m_resolvable.toString();
   } else {
    return m_value.toString();
   }
  }

  public void setValue(FieldCacheFlushEnum val)
  {
   // Drops pending text, so the next getValue returns val without parsing.
   m_resolvable = null;
   m_value = val;
  }

  public boolean equals(Object obj)
  {
   boolean b = false;
   // Only another item of this class can be equal; resolved values are compared by identity first.
   if (obj instanceof PropertyItemEnum_FieldCacheFlush) {
    PropertyItemEnum_FieldCacheFlush other = (PropertyItemEnum_FieldCacheFlush)obj;
    if (other.getValue() == getValue()) {
     b = true;
    } else {
     if (m_value.equals(other.m_value.toString())) {
      b = true;
     }
    }
   }
   return b;
  }
 }

 static final PropertyInfo PROPERTY_INFO_TocEntries;

 static {
  // Describes TocEntries as an object property of TocXftEntryParm; its subtypes are resolved once,
  // when the class loads.
  PROPERTY_INFO_TocEntries =
      PropertyInfo.newObject(
              "TocEntries",
              2,
              "com.selverix.d2e.xdc.component.toc.parm.TocXftEntryParm",
              ParmHandler.resolveSubTypes("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryParm"),
              ""
              );
 }

 /**
  * Entries stored under each entry's own getPoKey and also reachable by position. Init,
  * clearTocEntries and the remove methods change it; both put methods add to it after setting the
  * entry's resolver.
  */
 protected HashArray m_tocEntriesHashArray = new HashArray();

 /**
  * Get the number of entries in hash array property TocEntries
  *
  * @return int
  */
 public int getTocEntriesSize()
 {
  DebugContext dc = m_dcGetTocEntriesSize;
  dc.entry();
  // The size is passed to the exit trace as well as returned.
  int size = m_tocEntriesHashArray.size();
  dc.exit(size);
  return size;
 }

 /**
  * Get an Enumeration of keys for hash array property TocEntries
  *
  * @return Enumeration
  */
 public Enumeration getTocEntriesKeys()
 {
  DebugContext dc = m_dcGetTocEntriesKeys;
  dc.entry();
  dc.exit();
  // Returns the HashArray's key enumeration directly.
  return m_tocEntriesHashArray.keys();
 }

 /**
  * Get an Iterator of elements for hash array property TocEntries
  *
  * @return Iterator
  */
 public Iterator getTocEntriesElements()
 {
  return m_tocEntriesHashArray.elements();
 }

 /**
  * Get the key for the given index for hash array property
  * TocEntries
  *
  * @param index int
  * @return Object
  */
 public Object getTocEntriesKeyFor(int index)
 {
  // Position-to-key lookup, which toReportString also uses for its headers.
  return m_tocEntriesHashArray.getKeyFor(index);
 }

 /**
  * Get the index for the given key for hash array property
  * TocEntries
  *
  * @param key Object
  * @return int
  */
 public int getTocEntriesIndexFor(Object key)
 {
  // Key-to-position lookup, the reverse of getTocEntriesKeyFor.
  return m_tocEntriesHashArray.getIndexFor(key);
 }

 /**
  * Get the value in hash array property TocEntries at the
  * given index
  *
  * @param index int
  * @return TocXftEntryParm
  */
 public TocXftEntryParm getTocEntriesForIndex(int index)
 {
  DebugContext dc = m_dcGetTocEntries;
  dc.entry();
  // Positional read; initPreferredDefaults, toReportString and setPoJobVarResolver walk the
  // entries with this method.
  TocXftEntryParm val = (TocXftEntryParm)m_tocEntriesHashArray.get(index);
  dc.exit(val);
  return val;
 }

 /**
  * Put the value into hash array property TocEntries at
  * the given index, using the value's key.
  *
  * @param elem TocXftEntryParm
  * @param index int
  */
 public void putTocEntriesForIndex(TocXftEntryParm elem, int index) throws ParmException
 {
  DebugContext dc = m_dcPutTocEntries;
  dc.entry();
  // The entry is given the host's resolver before it is stored, so it uses the same job variable
  // context as this handler.
  elem.setPoJobVarResolver(getPoJobVarResolver());
  // The key always comes from the entry itself, never from the caller; only the position is chosen
  // here.
  m_tocEntriesHashArray.put(elem.getPoKey(), elem, index);
  dc.exit();
 }

 /**
  * Remove the value in hash array property TocEntries at
  * the given index
  *
  * @param index int
  */
 public void removeTocEntriesForIndex(int index)
 {
  DebugContext dc = m_dcRemoveTocEntries;
  dc.entry();
  // Removes by position; removeTocEntries removes by key.
  m_tocEntriesHashArray.remove(index);
  dc.exit();
 }

 /**
  * Get the value in hash array property TocEntries for the
  * given key
  *
  * @param key String
  * @return TocXftEntryParm
  */
 public TocXftEntryParm getTocEntries(String key)
 {
  DebugContext dc = m_dcGetTocEntries;
  dc.entry();
  // Key lookup; this shares the m_dcGetTocEntries trace context with the positional read.
  TocXftEntryParm val = (TocXftEntryParm)m_tocEntriesHashArray.get(key);
  dc.exit(val);
  return val;
 }

 /**
  * Put the value into hash array property TocEntries, using
  * the value's key.
  *
  * @param elem TocXftEntryParm
  */
 public void putTocEntries(TocXftEntryParm elem) throws ParmException
 {
  DebugContext dc = m_dcPutTocEntries;
  dc.entry();
  // The same resolver hand-off as the positional put; applyParmObjectByName adds entries through
  // this method.
  elem.setPoJobVarResolver(getPoJobVarResolver());
  m_tocEntriesHashArray.put(elem.getPoKey(), elem);
  dc.exit();
 }

 /**
  * Remove the value in hash array property TocEntries for
  * the given key
  *
  * @param key String
  */
 public void removeTocEntries(String key)
 {
  DebugContext dc = m_dcRemoveTocEntries;
  dc.entry();
  m_tocEntriesHashArray.remove(key);
  dc.exit();
 }

 /**
  * Clear hash array property TocEntries
  */
 public void clearTocEntries()
 {
  DebugContext dc = m_dcClearTocEntries;
  dc.entry();
  // Empties only the entry collection; the primitive properties keep their values.
  m_tocEntriesHashArray.clear();
  dc.exit();
 }

 static final PropertyInfoBoolean PROPERTY_INFO_TocAppend;

 static {
  // Boolean property, false at definition.
  PROPERTY_INFO_TocAppend =
      new PropertyInfoBoolean(
              "TocAppend",
              0,
              "false",
              "If Set the Builder will append the Bookmark Tree to the Document, instead of overwriting the existing bookmarks.",
              false,
              "false",
              false
              );
 }

 protected PropertyItemBoolean m_tocAppend =
         new PropertyItemBoolean(
                 this,
                 PROPERTY_INFO_TocAppend
                 );

 /**
  * Gets the property value for TocAppend
  *
  * @return boolean
  */
 public boolean getTocAppend()
 {
  return m_tocAppend.getValue();
 }

 /**
  * Sets the property value for TocAppend
  *
  * @param tocAppend
  */
 public void setTocAppend(boolean tocAppend) throws ParmException
 {
  // Typed setter; parseTocAppend below takes the text form from setParmByName.
  m_tocAppend.setValue(tocAppend);
 }

 protected void parseTocAppend(String tocAppend) throws ParmException
 {
  m_tocAppend.parse(tocAppend);
 }

 /**
  * Boolean check to see if the property value for TocAppend is the
  * definition's default value
  *
  * @return boolean
  */
 public boolean isTocAppendDefaultValue()
 {
  return m_tocAppend.isDefaultValue();
 }

 static final PropertyInfoInt PROPERTY_INFO_ReportLevel;

 static {
  // Int property accepting the full Integer range, with "0" given as its default text.
  PROPERTY_INFO_ReportLevel =
      new PropertyInfoInt(
              "ReportLevel",
              0,
              "0",
              "Determines the level of detail that the Component will place into the Job Report.  0 = Errors and Warnings Only, 1 = 0 PLUS Completed Tables, 2 = 1 PLUS Table building Information",
              0,
              java.lang.Integer.MIN_VALUE,
              java.lang.Integer.MAX_VALUE,
              "0",
              0
              );
 }

 protected PropertyItemInt m_reportLevel =
         new PropertyItemInt(
                 this,
                 PROPERTY_INFO_ReportLevel
                 );

 /**
  * Gets the (locally stored) property value for ReportLevel
  *
  * @return int
  */
 public int getReportLevel()
 {
  return m_reportLevel.getValue();
 }

 /**
  * Sets the property value for ReportLevel
  *
  * @param reportLevel
  */
 public void setReportLevel(int reportLevel) throws ParmException
 {
  m_reportLevel.setValue(reportLevel);
 }

 protected void parseReportLevel(String reportLevel) throws ParmException
 {
  m_reportLevel.parse(reportLevel);
 }

 /**
  * Boolean check to see if the property value for ReportLevel is the
  * definition's default value
  *
  * @return boolean
  */
 public boolean isReportLevelDefaultValue()
 {
  return m_reportLevel.isDefaultValue();
 }

 static final PropertyInfoString PROPERTY_INFO_RootFontName;

 static {
  // String property whose default text is "Default-Proportional"; writePrimatives omits it while
  // it keeps that value and is not resolvable.
  PROPERTY_INFO_RootFontName =
      new PropertyInfoString(
              "RootFontName",
              0,
              "Default-Proportional",
              "The font used for the highest node of the Bookmark Tree",
              StringTypeEnum.ANY,
              "Default-Proportional"
              );
 }

 protected PropertyItemString m_rootFontName =
         new PropertyItemString(
                 this,
                 PROPERTY_INFO_RootFontName
                 );

 /**
  * Gets the property value for RootFontName
  *
  * @return String
  */
 public String getRootFontName()
 {
  return m_rootFontName.getValue();
 }

 /**
  * Sets the property value for RootFontName
  *
  * @param rootFontName
  */
 public void setRootFontName(String rootFontName) throws ParmException
 {
  m_rootFontName.setValue(rootFontName);
 }

 protected void parseRootFontName(String rootFontName) throws ParmException
 {
  m_rootFontName.parse(rootFontName);
 }

 /**
  * Boolean check to see if the property value for RootFontName is the
  * definition's default value
  *
  * @return boolean
  */
 public boolean isRootFontNameDefaultValue()
 {
  return m_rootFontName.isDefaultValue();
 }

 public Object getParmByName(String name)
 {
  Object returnVal = null;
  // Returns each item's string form, which for the two enum items is their pending text if any.
  // For "tocEntries" the live HashArray is returned, not a copy, so changes made through it affect
  // this handler. A null result, from an unknown name or an item with no string, falls through to
  // the superclass.
  if (name.equalsIgnoreCase("tocRootText")) {
   returnVal = m_tocRootText.getValueAsString();
  } else if (name.equalsIgnoreCase("tocNextEntryID")) {
   returnVal = m_tocNextEntryID.getValueAsString();
  } else if (name.equalsIgnoreCase("tocSortChildren")) {
   returnVal = m_tocSortChildren.getValueAsString();
  } else if (name.equalsIgnoreCase("fieldCacheFlush")) {
   returnVal = m_fieldCacheFlush.getValueAsString();
  } else if (name.equalsIgnoreCase("tocEntries")) {
   returnVal = m_tocEntriesHashArray;
  } else if (name.equalsIgnoreCase("tocAppend")) {
   returnVal = m_tocAppend.getValueAsString();
  } else if (name.equalsIgnoreCase("reportLevel")) {
   returnVal = m_reportLevel.getValueAsString();
  } else if (name.equalsIgnoreCase("rootFontName")) {
   returnVal = m_rootFontName.getValueAsString();
  }
  if (returnVal == null) {
   returnVal = super.getParmByName(name);
  }
  return returnVal;
 }

 public Object getUnresolvedValueByName(String name)
 {
  Object returnVal = null;
  // Same name matching as getParmByName but with no superclass fallback: an unknown name returns
  // null here.
  if (name.equalsIgnoreCase("tocRootText")) {
   returnVal = m_tocRootText.getUnresolvedValue();
  } else if (name.equalsIgnoreCase("tocNextEntryID")) {
   returnVal = m_tocNextEntryID.getUnresolvedValue();
  } else if (name.equalsIgnoreCase("tocSortChildren")) {
   returnVal = m_tocSortChildren.getUnresolvedValue();
  } else if (name.equalsIgnoreCase("fieldCacheFlush")) {
   returnVal = m_fieldCacheFlush.getUnresolvedValue();
  } else if (name.equalsIgnoreCase("tocEntries")) {
   returnVal = m_tocEntriesHashArray;
  } else if (name.equalsIgnoreCase("tocAppend")) {
   returnVal = m_tocAppend.getUnresolvedValue();
  } else if (name.equalsIgnoreCase("reportLevel")) {
   returnVal = m_reportLevel.getUnresolvedValue();
  } else if (name.equalsIgnoreCase("rootFontName")) {
   returnVal = m_rootFontName.getUnresolvedValue();
  }
  return returnVal;
 }

 /**
  * One shared description object, returned by every instance's getParmInfo.
  */
 public static final TocXftBuilderParmInfo PARM_INFO = new TocXftBuilderParmInfo();

 public IParmInfo getParmInfo()
 {
  return PARM_INFO;
 }

 public PropertyInfo getParmInfoByName(String propertyName)
 {
  PropertyInfo info = null;
  // Case-insensitive lookup of the static descriptions; names not handled here are passed to the
  // superclass.
  if (propertyName.equalsIgnoreCase("tocRootText")) {
   info = PROPERTY_INFO_TocRootText;
  } else if (propertyName.equalsIgnoreCase("tocNextEntryID")) {
   info = PROPERTY_INFO_TocNextEntryID;
  } else if (propertyName.equalsIgnoreCase("tocSortChildren")) {
   info = PROPERTY_INFO_TocSortChildren;
  } else if (propertyName.equalsIgnoreCase("fieldCacheFlush")) {
   info = PROPERTY_INFO_FieldCacheFlush;
  } else if (propertyName.equalsIgnoreCase("tocEntries")) {
   info = PROPERTY_INFO_TocEntries;
  } else if (propertyName.equalsIgnoreCase("tocAppend")) {
   info = PROPERTY_INFO_TocAppend;
  } else if (propertyName.equalsIgnoreCase("reportLevel")) {
   info = PROPERTY_INFO_ReportLevel;
  } else if (propertyName.equalsIgnoreCase("rootFontName")) {
   info = PROPERTY_INFO_RootFontName;
  }
  if (info == null) {
   info = super.getParmInfoByName(propertyName);
  }
  return info;
 }

 public boolean isStandardStyle()
 {
  return true;
 }

 public ParmHandler getParmObjectByName(String name)
 {
  ParmHandler returnVal = null;
  // Creates an empty entry that already carries this handler's resolver. It is not stored; it
  // joins the collection only when passed to applyParmObjectByName.
  if (name.equalsIgnoreCase("tocEntries")) {
   returnVal = new TocXftEntryParm();
   returnVal.setPoJobVarResolver(getPoJobVarResolver());
  }
  if (returnVal == null) {
   returnVal = super.getParmObjectByName(name);
  }
  return returnVal;
 }

 public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
 {
  if (name.equalsIgnoreCase("tocEntries")) {
   // The value must be a TocXftEntryParm, or the cast throws ClassCastException. It is stored
   // under its own key through putTocEntries.
   putTocEntries((TocXftEntryParm)value);
  } else {
   super.applyParmObjectByName(name, value);
  }
 }

 public String getParmDefaultNode()
 {
  // Element name used by toWriter when the caller passes no node name.
  return "TocXftBuilder";
 }

 public void setPoJobVarResolver(JobVarResolver jobVarResolver)
 {
  // Replacing the resolver updates every entry currently held; entries added later get it from the
  // put methods. For example, with three entries all three receive the new resolver.
  super.setPoJobVarResolver(jobVarResolver);
  for(int i = 0; i < m_tocEntriesHashArray.size(); i++) {
   getTocEntriesForIndex(i).setPoJobVarResolver(jobVarResolver);
  }
 }
}
