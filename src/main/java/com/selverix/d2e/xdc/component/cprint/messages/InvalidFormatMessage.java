package com.selverix.d2e.xdc.component.cprint.messages;

import com.selverix.d2e.xdc.component.cprint.i18n.ConstantPrintMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/** The message which says that something was wrong with a format spec.
*/
public class InvalidFormatMessage extends BaseMessage
      {
      /** The message name */
      public static final String NAME = "InvalidFormat";
      /** The partition to which this problem is associated */
      public static final String PART_OF = "ConstantPrint";
      /** The message ID */
      public static final String ID = "InvalidFormat(ConstantPrint)";
      /** The message severity */
      public static final Severity SEVERITY = Severity.ERROR;
      
      /**
       * formatName fills {0} and filename fills {1} of the invalid format text.
       */
      private final String formatName;
      private final String filename;
  
      /**
       * Order must match formatArg and the placeholders; getArgCount returns 2.
       */
      private static String[] ARG_NAMES = { "formatName", "filename" };
      /**
       * Cached by formatShortMessage on first use; the fields it reads are final.
       */
      private String shortMessage = null;
  
      /**
      Constructor to establish the arguments. 
      @param formatName The type of format which wasn't supported
      @param filename The filename.
      */
      public InvalidFormatMessage (final String formatName, final String filename)
         {
         this.formatName = formatName;
         this.filename = filename;
         }
  
      /** @return The type of format which wasn't suported. */
      public final String getFormatName ()
         {
         return (formatName);
         }

      /** @return  The filename. */
      public final String getFilename ()
         {
         return (filename);
         }

      /** {@inheritDoc} */
      public final String formatArg(int argNumber)
         {
         String arg = null;
  
         // Index 0 is formatName and 1 is filename; null values become "null".
         switch (argNumber)
            {
            case 0: arg = String.valueOf(formatName); break;
 case 1: arg = String.valueOf(filename); break;
           // Any index other than 0 or 1 is rejected.
           default: throw (new IndexOutOfBoundsException(String.valueOf(argNumber)));
            }
  
         return (arg);
         }
  
      /** {@inheritDoc} */
      public final int getArgCount ()
         {
         return (ARG_NAMES.length);
         }
  
      /** {@inheritDoc} */
      public final String getId ()
         {
         return (ID);
         }
  
      /** {@inheritDoc} */
      public final Severity getSeverity ()
         {
         return (SEVERITY);
         }
  
      /** {@inheritDoc} */
      public final boolean isEnabledFor (final ISelverixLogger logger)
         {
         // Error-level check matching SEVERITY, although InvalidFormatException reports the same
         // ID at EXCEPTION severity.
         return (logger.isErrorEnabled(ID));
         }
  
      /** {@inheritDoc} */
      public final String getName ()
         {
         return (NAME);
         }
  
      /** {@inheritDoc} */
      public final String getPartOf()
         {
         return (PART_OF);
         }
  
      /** {@inheritDoc} */
      public final String getArgName(int argNumber)
         {
         // No range check; an index outside 0..1 throws ArrayIndexOutOfBoundsException.
         return (ARG_NAMES[argNumber]);
         }
  
      /** {@inheritDoc} */
      public final String formatShortMessage ()
         {
         if (shortMessage == null)
            {
            // For "tiff", "a.tif" this yields "InvalidFormat(ConstantPrint), formatName=tiff,
            // filename=a.tif".
            shortMessage =
                     ID
                  + ", "
                  + ARG_NAMES[0]
                  + "=" + formatName + ", " 
                  + ARG_NAMES[1]
                  + "=" + filename;
            }
            
         return(shortMessage);
         }
                 
      /**
      @param formatName The type of format which wasn't supported
      @param filename The filename.
      @return The formatted text of the message.
      */
      public static String format (final String formatName, final String filename)
         {
         // Shares its text with InvalidFormatException.format, so both give identical wording.
         return (MessageFormat.format(ConstantPrintMessageResources.getInvalidFormatText(), formatName, filename));
         }
  
      /** {@inheritDoc} */
      public final String formatLocalizedMessage()
         {
         m_localizedMessage =  format(formatName, filename);
         return (m_localizedMessage);
         }
      
      /** {@inheritDoc} */
      public final String getLocalizedHelp()
         {
         return (getHelp());
         }

      /**
      @return The help text for the message.
      */
      public static final String getHelp()
        {
        return (ConstantPrintMessageResources.getInvalidFormatHelp());
        }
  
      } // End class
