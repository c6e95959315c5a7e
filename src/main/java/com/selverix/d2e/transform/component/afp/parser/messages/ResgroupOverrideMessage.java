/*
 * Carries a warning-severity message about one resource being overridden by another, built from a
 * resource type, a resource name and an overriding resource name. Its indexed view (getArgCount,
 * getArgName, formatArg), its cached short key=value line and its localized text all follow that
 * same three-value order. The localized text comes from a template in AfpParserMessageResources
 * filled by MessageFormat. Unlike the usage messages, the logger check is made at warning level.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ResgroupOverrideMessage extends BaseMessage {

   public static final String msgName = "ResgroupOverride";
   public static final String msgProduct = "AfpParser";
   public static final String msgId = "ResgroupOverride(AfpParser)";
   public static final Severity msgSeverity;
   private final String resourceType;
   private final String resourceName;
   private final String overridingResourceName;
   /**
    * Order used everywhere in the class: {0} resource type, {1} resource name, {2} overriding
    * resource name; getArgCount returns 3.
    */
   private static String[] argNames = new String[]{
      "resourceType", "resourceName", "overridingResourceName"
   };
   /**
    * Here the cache starts as null at the field declaration instead of in the constructor, with
    * the same effect; formatShortMessage fills it on first use.
    */
   private String shortMessage = null;

   public ResgroupOverrideMessage(String resourceType, String resourceName, String overridingResourceName) {
      this.resourceType = resourceType;
      this.resourceName = resourceName;
      this.overridingResourceName = overridingResourceName;
   }

   public final String getResourceType() {
      return this.resourceType;
   }

   public final String getResourceName() {
      return this.resourceName;
   }

   public final String getOverridingResourceName() {
      return this.overridingResourceName;
   }

   /**
    * Each field goes through String.valueOf, so a null value yields "null"; an index outside 0 to
    * 2 throws IndexOutOfBoundsException naming it.
    */
   public final String formatArg(int index) {
      String arg = null;
      switch(index) {
         case 0:
            arg = String.valueOf(this.resourceType);
            break;
         case 1:
            arg = String.valueOf(this.resourceName);
            break;
         case 2:
            arg = String.valueOf(this.overridingResourceName);
            break;
         default:
            throw new IndexOutOfBoundsException(String.valueOf(index));
      }

      return arg;
   }

   public final int getArgCount() {
      return argNames.length;
   }

   @Override
   public final String getId() {
      return "ResgroupOverride(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return msgSeverity;
   }

   /**
    * Uses the logger's warning check for this id, which matches the WARNING severity set in the
    * static block.
    */
   @Override
   public final boolean isEnabledFor(ISelverixLogger logger) {
      return logger.isWarningEnabled("ResgroupOverride(AfpParser)");
   }

   public final String getName() {
      return "ResgroupOverride";
   }

   public final String getPartOf() {
      return "AfpParser";
   }

   /**
    * Indexes outside 0 to 2 throw ArrayIndexOutOfBoundsException from the array read.
    */
   public final String getArgName(int index) {
      return argNames[index];
   }

   @Override
   public final String formatShortMessage() {
      // For type T, name A and overriding name B the cached line reads
      // "ResgroupOverride(AfpParser), resourceType=T, resourceName=A, overridingResourceName=B".
      if(this.shortMessage == null) {
         StringBuilder builder = new StringBuilder();
         builder.append("ResgroupOverride(AfpParser), ").append("resourceType").append("=").append(String.valueOf(this.resourceType)).append(", ");
         builder.append("resourceName").append("=").append(String.valueOf(this.resourceName)).append(", ");
         builder.append("overridingResourceName").append("=").append(String.valueOf(this.overridingResourceName));
         this.shortMessage = builder.toString();
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      // Formatted anew on each call; the result replaces the inherited m_localizedMessage.
      this.m_localizedMessage = format(this.resourceType, this.resourceName, this.overridingResourceName);
      return this.m_localizedMessage;
   }

   /**
    * The three strings fill placeholders {0}, {1} and {2} of the localized template in this order.
    */
   public static String format(String resourceType, String resourceName, String overridingResourceName) {
      return MessageFormat.format(AfpParserMessageResources.getResgroupOverrideText(), new Object[]{resourceType, resourceName, overridingResourceName});
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.getResgroupOverrideHelp();
   }

   static {
      msgSeverity = Severity.WARNING;
   }
}
