/*
 * Defines the identifiers for resource loading, saving, cache reporting and flush requests,
 * numbered 12000 to 12009 in declaration order. Each constant comes from a private constructor
 * that forwards its number, severity and name to MessageID with a fixed tag, so code outside the
 * class cannot make other instances.
 */
package com.selverix.d2e.mail.messages;

/** Messages for the resourcemanager package
 */
public class ResourceManagerMessageID extends MessageID
{
  private ResourceManagerMessageID()
  {
    //Do nothing constructor
  }

  private ResourceManagerMessageID(int messageId, MessageType severity, String msg)
  {
    super(messageId, severity, msg, "Resourcemanager");
  }
  
  //Caching messages
  public static final ResourceManagerMessageID RESOURCE_FILE_LOAD_ERROR = new ResourceManagerMessageID(12000, 
          MessageType.ERROR, "RESOURCE_FILE_LOAD_ERROR");
  public static final ResourceManagerMessageID RESOURCE_FILE_LOAD_OK = new ResourceManagerMessageID(12001, 
          MessageType.INFORMATION, "RESOURCE_FILE_LOAD_OK");
  public static final ResourceManagerMessageID RESOURCE_FILE_SAVE_ERROR = new ResourceManagerMessageID(12002, 
          MessageType.ERROR, "RESOURCE_FILE_SAVE_ERROR");
  public static final ResourceManagerMessageID RESOURCE_FILE_SAVE_OK = new ResourceManagerMessageID(12003, 
          MessageType.INFORMATION, "RESOURCE_FILE_SAVE_OK");
  public static final ResourceManagerMessageID CACHE_CONTENTS= new ResourceManagerMessageID(12004, 
          MessageType.INFORMATION, "CACHE_CONTENTS");
  /**
   * The three FLUSH constants are the only ones with REQUEST severity, unlike the ERROR and
   * INFORMATION results of the load, save and cache entries around them.
   */
  public static final ResourceManagerMessageID FLUSH_SYSTEM_RESOURCES= new ResourceManagerMessageID(12005, 
          MessageType.REQUEST, "FLUSH_SYSTEM_RESOURCES");
  public static final ResourceManagerMessageID FLUSH_ALL_RESOURCES_REQUEST= new ResourceManagerMessageID(12006, 
          MessageType.REQUEST, "FLUSH_ALL_RESOURCES_REQUEST");
  public static final ResourceManagerMessageID FLUSH_APP_RESOURCES_REQUEST= new ResourceManagerMessageID(12007, 
          MessageType.REQUEST, "FLUSH_APP_RESOURCES_REQUEST");
  /**
   * This is the third ERROR entry after the load and save errors; CACHE_CONTENTS and
   * CACHE_STATISTICS are INFORMATION, like the two successful load and save results.
   */
  public static final ResourceManagerMessageID RESOURCE_LOADER_EXCEPTION= new ResourceManagerMessageID(12008, 
          MessageType.ERROR, "RESOURCE_LOADER_EXCEPTION");
  public static final ResourceManagerMessageID CACHE_STATISTICS= new ResourceManagerMessageID(12009, 
          MessageType.INFORMATION, "CACHE_STATISTICS");
}
