package com.selverix.d2e.xdc.component.cprint.messages;

import com.selverix.d2e.xdc.component.cprint.i18n.ConstantPrintMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/** The message which says that a file could not be loaded.
*/
public class ErrorLoadingFileMessage extends BaseMessage
      {
      /** The message name */
      public static final String NAME = "ErrorLoadingFile";
      /** The partition to which this problem is associated */
      public static final String PART_OF = "ConstantPrint";
      /** The message ID */
      public static final String ID = "ErrorLoadingFile(ConstantPrint)";
      /** The message severity */
      public static final Severity SEVERITY = Severity.ERROR;
      
      /**
       * The three fields map to the {0}, {1} and {2} placeholders of the error loading file text,
       * in this order.
       */
      private final String fileType;
      private final String fileName;
      private final String details;
  
      /**
       * Order must match formatArg and the placeholders; getArgCount returns this array's length,
       * 3.
       */
      private static String[] ARG_NAMES = { "fileType", "fileName", "details" };
      /**
       * Cached by formatShortMessage on first use; safe to reuse because the fields are final.
       */
      private String shortMessage = null;
  
      /**
      Constructor to establish the arguments. 
      @param fileType The type of file being loaded.
      @param fileName The file being laoded.
      @param details The error that was reported.
      */
      public ErrorLoadingFileMessage (final String fileType, final String fileName, final String details)
         {
         this.fileType = fileType;
         this.fileName = fileName;
         this.details = details;
         }
  
      /** @return The type of file being loaded. */
      public final String getFileType ()
         {
         return (fileType);
         }

      /** @return The file being laoded. */
      public final String getFileName ()
         {
         return (fileName);
         }

      /** @return The error that was reported. */
      public final String getDetails ()
         {
         return (details);
         }

      /** {@inheritDoc} */
      public final String formatArg(int argNumber)
         {
         String arg = null;
  
         // Indexes 0 to 2 follow ARG_NAMES; null values come out as "null".
         switch (argNumber)
            {
            case 0: arg = String.valueOf(fileType); break;
           case 1: arg = String.valueOf(fileName); break;
           case 2: arg = String.valueOf(details); break;
           // Indexes beyond getArgCount() - 1 or negative ones are rejected.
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
         // Checked at error level to match SEVERITY; changing the severity should change this
         // check too.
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
         // No range check, so an index outside 0..2 throws ArrayIndexOutOfBoundsException.
         return (ARG_NAMES[argNumber]);
         }
  
      /** {@inheritDoc} */
      public final String formatShortMessage ()
         {
         if (shortMessage == null)
            {
            // For "font", "x.ttf", "EOF" this yields "ErrorLoadingFile(ConstantPrint),
            // fileType=font, fileName=x.ttf, details=EOF".
            shortMessage =
                     ID
                  + ", "
                  + ARG_NAMES[0]
                  + "=" + fileType + ", " 
                  + ARG_NAMES[1]
                  + "=" + fileName + ", " 
                  + ARG_NAMES[2]
                  + "=" + details;
            }
            
         return(shortMessage);
         }
                 
      /**
      @param fileType The type of file being loaded.
      @param fileName The file being laoded.
      @param details The error that was reported.
      @return The formatted text of the message.
      */
      public static String format (final String fileType, final String fileName, final String details)
         {
         // Arguments are passed in placeholder order; swapping them would swap the values in the
         // text.
         return (MessageFormat.format(ConstantPrintMessageResources.getErrorLoadingFileText(), fileType, fileName, details));
         }
  
      /** {@inheritDoc} */
      public final String formatLocalizedMessage()
         {
         // Re-formatted each call, so it follows the bundle currently returned by the wrapper.
         m_localizedMessage =  format(fileType, fileName, details);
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
        return (ConstantPrintMessageResources.getErrorLoadingFileHelp());
        }
  
      } // End class
