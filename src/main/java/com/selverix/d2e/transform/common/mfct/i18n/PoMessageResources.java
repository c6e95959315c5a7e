package com.selverix.d2e.transform.common.mfct.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Each message has two parts, a text and a help, and each part appears three times: a KEY_FOR_
 * constant, a private literal, and an entry in the static block. The static block feeds the lookup
 * through getKeys and handleGetObject. The retrieve methods return the literals directly and do
 * not go through that lookup. If one place is edited without the others, a key lookup and the
 * matching retrieve call can give different strings.
 */
public class PoMessageResources extends ResourceBundle implements IPoRetriever { 

    
  /**
   * This is initialised before the static block runs, because static initialisers run in textual
   * order. The static block itself does not use it. The static getLocalized methods call it on
   * every call, so it must not be null when they run.
   */
  private final static ResourceBundleWrapper m_myResources = ResourceBundleWrapper.getBundleWrapper("com.selverix.d2e.transform.common.mfct.i18n.PoMessageResources");
  /**
   * This is a blank final, so it has to be assigned exactly once in the static block below. All
   * the message constants it is filled from are compile-time constant strings, so they are already
   * available when the block runs.
   */
  private final static Properties m_properties;
    
  /**
   * Key for Font {0} unmapped
   */
  public static final String KEY_FOR_UnmappedFontMessage_text = "UnmappedFontMessage_text";
            
  /**
   * Key for Describes an input font that was not mapped by the MFCT.
   */
  public static final String KEY_FOR_UnmappedFontMessage_help = "UnmappedFontMessage_help";
            
  /**
   * Font {0} unmapped
   */
  private static final String UnmappedFontMessage_text = "Font {0} unmapped";
            
  /**
   * Describes an input font that was not mapped by the MFCT.
   */
  private static final String UnmappedFontMessage_help = "Describes an input font that was not mapped by the MFCT.";
            
  /**
   * Key for An unknown color name {0} was encountered
   */
  public static final String KEY_FOR_UnknownColorMessage_text = "UnknownColorMessage_text";
            
  /**
   * Key for The input refered to a color name that is not defined in the MFCT.
   */
  public static final String KEY_FOR_UnknownColorMessage_help = "UnknownColorMessage_help";
            
  /**
   * An unknown color name {0} was encountered
   */
  private static final String UnknownColorMessage_text = "An unknown color name {0} was encountered";
            
  /**
   * The input refered to a color name that is not defined in the MFCT.
   */
  private static final String UnknownColorMessage_help = "The input refered to a color name that is not defined in the MFCT.";
            
  /**
   * Key for Invalid output font name {0} in {1} {2}
   */
  public static final String KEY_FOR_InvalidOutputfontMessage_text = "InvalidOutputfontMessage_text";
            
  /**
   * Key for An unknown output font name was encountered in an input font
   */
  public static final String KEY_FOR_InvalidOutputfontMessage_help = "InvalidOutputfontMessage_help";
            
  /**
   * Invalid output font name {0} in {1} {2}
   */
  private static final String InvalidOutputfontMessage_text = "Invalid output font name {0} in {1} {2}";
            
  /**
   * An unknown output font name was encountered in an input font
   */
  private static final String InvalidOutputfontMessage_help = "An unknown output font name was encountered in an input font";
            
  /**
   * Key for Invalid translation table {0} in output font {1}
   */
  public static final String KEY_FOR_InvalidTrantabMessage_text = "InvalidTrantabMessage_text";
            
  /**
   * Key for An invalid translation table name was encountered for an output font
   */
  public static final String KEY_FOR_InvalidTrantabMessage_help = "InvalidTrantabMessage_help";
            
  /**
   * Invalid translation table {0} in output font {1}
   */
  private static final String InvalidTrantabMessage_text = "Invalid translation table {0} in output font {1}";
            
  /**
   * An invalid translation table name was encountered for an output font
   */
  private static final String InvalidTrantabMessage_help = "An invalid translation table name was encountered for an output font";
            
  /**
   * Key for Font {0} maps to {1}
   */
  public static final String KEY_FOR_MappedFontMessage_text = "MappedFontMessage_text";
            
  /**
   * Key for Describes the mapping of an input font to an output font by the Master Font Correlation Table (MFCT).
   */
  public static final String KEY_FOR_MappedFontMessage_help = "MappedFontMessage_help";
            
  /**
   * Font {0} maps to {1}
   */
  private static final String MappedFontMessage_text = "Font {0} maps to {1}";
            
  /**
   * Describes the mapping of an input font to an output font by the Master Font Correlation Table (MFCT).
   */
  private static final String MappedFontMessage_help = "Describes the mapping of an input font to an output font by the Master Font Correlation Table (MFCT).";
            
  /**
   * Key for An unknown AFP Color Table {0} was encountered.
   */
  public static final String KEY_FOR_UnknownAfpcolortableMessage_text = "UnknownAfpcolortableMessage_text";
            
  /**
   * Key for The input tried to use an AFP Color Table that is not defined in the MFCT.
   */
  public static final String KEY_FOR_UnknownAfpcolortableMessage_help = "UnknownAfpcolortableMessage_help";
            
  /**
   * An unknown AFP Color Table {0} was encountered.
   */
  private static final String UnknownAfpcolortableMessage_text = "An unknown AFP Color Table {0} was encountered.";
            
  /**
   * The input tried to use an AFP Color Table that is not defined in the MFCT.
   */
  private static final String UnknownAfpcolortableMessage_help = "The input tried to use an AFP Color Table that is not defined in the MFCT.";
            
  /**
   * Key for Invalid color name {0} in AFP color table {1}
   */
  public static final String KEY_FOR_InvalidColornameMessage_text = "InvalidColornameMessage_text";
            
  /**
   * Key for An unknown color name was encountered in an AFP color table.
   */
  public static final String KEY_FOR_InvalidColornameMessage_help = "InvalidColornameMessage_help";
            
  /**
   * Invalid color name {0} in AFP color table {1}
   */
  private static final String InvalidColornameMessage_text = "Invalid color name {0} in AFP color table {1}";
            
  /**
   * An unknown color name was encountered in an AFP color table.
   */
  private static final String InvalidColornameMessage_help = "An unknown color name was encountered in an AFP color table.";
            
  /**
   * Key for An exception has occured {0} : {1}
   */
  public static final String KEY_FOR_ExceptionMessage_text = "ExceptionMessage_text";
            
  /**
   * Key for An exception occurred within the MFCT.
   */
  public static final String KEY_FOR_ExceptionMessage_help = "ExceptionMessage_help";
            
  /**
   * An exception has occured {0} : {1}
   */
  private static final String ExceptionMessage_text = "An exception has occured {0} : {1}";
            
  /**
   * An exception occurred within the MFCT.
   */
  private static final String ExceptionMessage_help = "An exception occurred within the MFCT.";
            
  /**
   * Key for Invalid AFP Font: Unexpected prefix for {0} {1}
   */
  public static final String KEY_FOR_UnexpectedAfpfontPrefixMessage_text = "UnexpectedAfpfontPrefixMessage_text";
            
  /**
   * Key for An unexpected prefix was encountered while processing an AFP font definition.
   */
  public static final String KEY_FOR_UnexpectedAfpfontPrefixMessage_help = "UnexpectedAfpfontPrefixMessage_help";
            
  /**
   * Invalid AFP Font: Unexpected prefix for {0} {1}
   */
  private static final String UnexpectedAfpfontPrefixMessage_text = "Invalid AFP Font: Unexpected prefix for {0} {1}";
            
  /**
   * An unexpected prefix was encountered while processing an AFP font definition.
   */
  private static final String UnexpectedAfpfontPrefixMessage_help = "An unexpected prefix was encountered while processing an AFP font definition.";
            
  /**
   * Key for Invalid AFP Font: Length of {0} {1} is greater than 8.
   */
  public static final String KEY_FOR_UnexpectedAfpfontLengthMessage_text = "UnexpectedAfpfontLengthMessage_text";
            
  /**
   * Key for An unexpected length was encountered while processing an AFP font definition.
   */
  public static final String KEY_FOR_UnexpectedAfpfontLengthMessage_help = "UnexpectedAfpfontLengthMessage_help";
            
  /**
   * Invalid AFP Font: Length of {0} {1} is greater than 8.
   */
  private static final String UnexpectedAfpfontLengthMessage_text = "Invalid AFP Font: Length of {0} {1} is greater than 8.";
            
  /**
   * An unexpected length was encountered while processing an AFP font definition.
   */
  private static final String UnexpectedAfpfontLengthMessage_help = "An unexpected length was encountered while processing an AFP font definition.";
            
  /**
   * Key for Using default value: {0}
   */
  public static final String KEY_FOR_UsingDefaultMessage_text = "UsingDefaultMessage_text";
            
  /**
   * Key for A default was used in the MFCT.
   */
  public static final String KEY_FOR_UsingDefaultMessage_help = "UsingDefaultMessage_help";
            
  /**
   * Using default value: {0}
   */
  private static final String UsingDefaultMessage_text = "Using default value: {0}";
            
  /**
   * A default was used in the MFCT.
   */
  private static final String UsingDefaultMessage_help = "A default was used in the MFCT.";
            
    
  static {
    // Every key is a distinct string, so no entry overwrites another. If two KEY_FOR_ constants
    // were ever given the same value, setProperty would keep only the later text, and the earlier
    // message would silently disappear from key lookups. The values are all Strings, which
    // getProperty needs: it returns null for any non-String value stored in a Properties object.
    m_properties = new Properties();
    // The values here are MessageFormat-style patterns with numbered placeholders. If a value ever
    // contains a single quote, MessageFormat treats it as a quoting character, so it has to be
    // written doubled to show up in the formatted output.
    m_properties.setProperty(KEY_FOR_UnmappedFontMessage_text,UnmappedFontMessage_text);
    m_properties.setProperty(KEY_FOR_UnmappedFontMessage_help,UnmappedFontMessage_help);
    m_properties.setProperty(KEY_FOR_UnknownColorMessage_text,UnknownColorMessage_text);
    m_properties.setProperty(KEY_FOR_UnknownColorMessage_help,UnknownColorMessage_help);
    m_properties.setProperty(KEY_FOR_InvalidOutputfontMessage_text,InvalidOutputfontMessage_text);
    m_properties.setProperty(KEY_FOR_InvalidOutputfontMessage_help,InvalidOutputfontMessage_help);
    m_properties.setProperty(KEY_FOR_InvalidTrantabMessage_text,InvalidTrantabMessage_text);
    m_properties.setProperty(KEY_FOR_InvalidTrantabMessage_help,InvalidTrantabMessage_help);
    m_properties.setProperty(KEY_FOR_MappedFontMessage_text,MappedFontMessage_text);
    m_properties.setProperty(KEY_FOR_MappedFontMessage_help,MappedFontMessage_help);
    m_properties.setProperty(KEY_FOR_UnknownAfpcolortableMessage_text,UnknownAfpcolortableMessage_text);
    m_properties.setProperty(KEY_FOR_UnknownAfpcolortableMessage_help,UnknownAfpcolortableMessage_help);
    m_properties.setProperty(KEY_FOR_InvalidColornameMessage_text,InvalidColornameMessage_text);
    m_properties.setProperty(KEY_FOR_InvalidColornameMessage_help,InvalidColornameMessage_help);
    m_properties.setProperty(KEY_FOR_ExceptionMessage_text,ExceptionMessage_text);
    m_properties.setProperty(KEY_FOR_ExceptionMessage_help,ExceptionMessage_help);
    m_properties.setProperty(KEY_FOR_UnexpectedAfpfontPrefixMessage_text,UnexpectedAfpfontPrefixMessage_text);
    m_properties.setProperty(KEY_FOR_UnexpectedAfpfontPrefixMessage_help,UnexpectedAfpfontPrefixMessage_help);
    m_properties.setProperty(KEY_FOR_UnexpectedAfpfontLengthMessage_text,UnexpectedAfpfontLengthMessage_text);
    m_properties.setProperty(KEY_FOR_UnexpectedAfpfontLengthMessage_help,UnexpectedAfpfontLengthMessage_help);
    m_properties.setProperty(KEY_FOR_UsingDefaultMessage_text,UsingDefaultMessage_text);
    m_properties.setProperty(KEY_FOR_UsingDefaultMessage_help,UsingDefaultMessage_help);
    
  }   

  
    
  /**
   * Returns the wrapper of the Messageresources. 
   *   
   * @return ResourceBundleWrapper the ResourceBundleWrapper.
   */
        
  public static ResourceBundleWrapper getResources() {
    return m_myResources;
  }

  /**
   * Returns the keys
   * 
   * @return Enumeration enumaeration of the keys     
   */
  
  public Enumeration getKeys() { 
    // This lists only the keys stored in this class's own table, once each. Keys that a parent
    // bundle might add through the ResourceBundle parent chain are not included. The order follows
    // the Properties table, not the order of the setProperty calls.
    return m_properties.propertyNames(); 
  }        
    
  /**
   * Returns an objects value in the properties of the MessageResources.
   *    
   * @return Object the object
   */
  public Object handleGetObject(String key) { 
    // An unknown key gives null here. ResourceBundle.getObject then tries the parent bundle, and
    // throws MissingResourceException if no bundle in the chain has the key. So a null from this
    // method means "not found", not an error. A null key makes the underlying table throw
    // NullPointerException, although ResourceBundle.getObject already rejects a null key before
    // reaching this method.
    return m_properties.getProperty(key); 
  }
    
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * Font {0} unmapped
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedUnmappedFontMessageText()  {
    // The cast needs whatever getBundle returns to implement IPoRetriever. Any other bundle type
    // fails here with ClassCastException before a message is read. Each static getLocalized method
    // repeats this lookup on every call, so the text follows whatever bundle the wrapper returns
    // at that moment.
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    // The result is the raw pattern, with its placeholder still in place. For example, formatting
    // "Font {0} unmapped" with MessageFormat and the argument "F1" gives "Font F1 unmapped".
    return poRet.retrieveUnmappedFontMessageText();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveUnmappedFontMessageText() {     
    // This method is final, so a subclass of this class cannot replace the text. A different
    // wording has to come from another IPoRetriever implementation returned by the bundle wrapper.
    // The value returned is the same literal that the static block stores under
    // KEY_FOR_UnmappedFontMessage_text.
    return UnmappedFontMessage_text;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * Describes an input font that was not mapped by the MFCT.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedUnmappedFontMessageHelp()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveUnmappedFontMessageHelp();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveUnmappedFontMessageHelp() {     
    return UnmappedFontMessage_help;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * An unknown color name {0} was encountered
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedUnknownColorMessageText()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveUnknownColorMessageText();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveUnknownColorMessageText() {     
    return UnknownColorMessage_text;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * The input refered to a color name that is not defined in the MFCT.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedUnknownColorMessageHelp()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveUnknownColorMessageHelp();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveUnknownColorMessageHelp() {     
    return UnknownColorMessage_help;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * Invalid output font name {0} in {1} {2}
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedInvalidOutputfontMessageText()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveInvalidOutputfontMessageText();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveInvalidOutputfontMessageText() {     
    // Callers must supply three arguments in this order: the output font name, then two values
    // that describe where it was found. With MessageFormat and the arguments "X", "in", "Y", this
    // gives "Invalid output font name X in in Y". A missing argument leaves its placeholder
    // unchanged in the output, for example "{2}".
    return InvalidOutputfontMessage_text;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * An unknown output font name was encountered in an input font
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedInvalidOutputfontMessageHelp()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveInvalidOutputfontMessageHelp();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveInvalidOutputfontMessageHelp() {     
    return InvalidOutputfontMessage_help;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * Invalid translation table {0} in output font {1}
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedInvalidTrantabMessageText()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveInvalidTrantabMessageText();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveInvalidTrantabMessageText() {     
    // The table name goes in {0} and the output font in {1}. If the arguments are swapped, the
    // message still formats without error but names the wrong things.
    return InvalidTrantabMessage_text;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * An invalid translation table name was encountered for an output font
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedInvalidTrantabMessageHelp()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveInvalidTrantabMessageHelp();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveInvalidTrantabMessageHelp() {     
    return InvalidTrantabMessage_help;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * Font {0} maps to {1}
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedMappedFontMessageText()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveMappedFontMessageText();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveMappedFontMessageText() {     
    // With the arguments "A" and "B", this pattern formats to "Font A maps to B". The input font
    // comes first and the output font second.
    return MappedFontMessage_text;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * Describes the mapping of an input font to an output font by the Master Font Correlation Table (MFCT).
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedMappedFontMessageHelp()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveMappedFontMessageHelp();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveMappedFontMessageHelp() {     
    return MappedFontMessage_help;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * An unknown AFP Color Table {0} was encountered.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedUnknownAfpcolortableMessageText()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveUnknownAfpcolortableMessageText();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveUnknownAfpcolortableMessageText() {     
    return UnknownAfpcolortableMessage_text;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * The input tried to use an AFP Color Table that is not defined in the MFCT.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedUnknownAfpcolortableMessageHelp()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveUnknownAfpcolortableMessageHelp();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveUnknownAfpcolortableMessageHelp() {     
    return UnknownAfpcolortableMessage_help;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * Invalid color name {0} in AFP color table {1}
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedInvalidColornameMessageText()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveInvalidColornameMessageText();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveInvalidColornameMessageText() {     
    // The color name goes in {0} and the AFP color table name in {1}. The arguments follow the
    // same order as they appear in the sentence.
    return InvalidColornameMessage_text;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * An unknown color name was encountered in an AFP color table.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedInvalidColornameMessageHelp()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveInvalidColornameMessageHelp();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveInvalidColornameMessageHelp() {     
    return InvalidColornameMessage_help;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * An exception has occured {0} : {1}
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedExceptionMessageText()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveExceptionMessageText();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveExceptionMessageText() {     
    // There are two placeholders separated by " : ". Formatting with "E" and "detail" gives "An
    // exception has occured E : detail". If only one argument is passed, the text "{1}" is left in
    // the output.
    return ExceptionMessage_text;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * An exception occurred within the MFCT.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedExceptionMessageHelp()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveExceptionMessageHelp();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveExceptionMessageHelp() {     
    return ExceptionMessage_help;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * Invalid AFP Font: Unexpected prefix for {0} {1}
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedUnexpectedAfpfontPrefixMessageText()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveUnexpectedAfpfontPrefixMessageText();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveUnexpectedAfpfontPrefixMessageText() {     
    // Both placeholders name the font definition being processed. The wording says nothing about
    // which prefix was expected.
    return UnexpectedAfpfontPrefixMessage_text;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * An unexpected prefix was encountered while processing an AFP font definition.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedUnexpectedAfpfontPrefixMessageHelp()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveUnexpectedAfpfontPrefixMessageHelp();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveUnexpectedAfpfontPrefixMessageHelp() {     
    return UnexpectedAfpfontPrefixMessage_help;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * Invalid AFP Font: Length of {0} {1} is greater than 8.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedUnexpectedAfpfontLengthMessageText()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveUnexpectedAfpfontLengthMessageText();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveUnexpectedAfpfontLengthMessageText() {     
    // The number 8 is part of the fixed text, not a placeholder. If the length limit checked by
    // callers is ever changed, this literal has to be changed to match, and no argument can carry
    // the new value.
    return UnexpectedAfpfontLengthMessage_text;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * An unexpected length was encountered while processing an AFP font definition.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedUnexpectedAfpfontLengthMessageHelp()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveUnexpectedAfpfontLengthMessageHelp();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveUnexpectedAfpfontLengthMessageHelp() {     
    return UnexpectedAfpfontLengthMessage_help;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * Using default value: {0}
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedUsingDefaultMessageText()  {
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveUsingDefaultMessageText();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveUsingDefaultMessageText() {     
    // There is a single placeholder, filled with the default value that was used. For example,
    // formatting with "10" gives "Using default value: 10".
    return UsingDefaultMessage_text;
  }
    
  /**
   * The getLocalized method of the ResourceProperties returns the 
   * Locale specific String for the message.<br> 
   * 
   * A default was used in the MFCT.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
    
  public static  String getLocalizedUsingDefaultMessageHelp()  {
    // This goes through the same cast as the other static getLocalized methods. It fails with
    // ClassCastException, rather than returning null, if the bundle does not implement
    // IPoRetriever.
    IPoRetriever poRet = (IPoRetriever) m_myResources.getBundle();
    return poRet.retrieveUsingDefaultMessageHelp();
    }
        
  /**
   * The getLocalized method of the MessageResources>
   * 
   * Keys can be found at KEY_FOR_*_text and KEY_FOR_*_help in this
   * class.
   *
   * @return String  The message in the specific Locale of {@link m_myResources}
   *
   **/
                
  public final String retrieveUsingDefaultMessageHelp() {     
    // The help texts have no placeholders, so they can be shown as they are without formatting. If
    // one is passed through MessageFormat anyway, the result is unchanged as long as the text
    // contains no braces or single quotes.
    return UsingDefaultMessage_help;
  }
    
}
