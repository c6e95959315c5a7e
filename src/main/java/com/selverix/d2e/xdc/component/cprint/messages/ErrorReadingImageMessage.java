package com.selverix.d2e.xdc.component.cprint.messages;

import com.selverix.d2e.xdc.component.cprint.i18n.ConstantPrintMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/** The message which says that an image file could not be read.
*/
public class ErrorReadingImageMessage extends BaseMessage
      {
      /** The message name */
      public static final String NAME = "ErrorReadingImage";
      /** The partition to which this problem is associated */
      public static final String PART_OF = "ConstantPrint";
      /** The message ID */
      public static final String ID = "ErrorReadingImage(ConstantPrint)";
      /** The message severity */
      public static final Severity SEVERITY = Severity.ERROR;
      
      /**
       * The three fields map to {0}, {1} and {2} of the error reading image text, in this order.
       */
      private final String imageType;
      private final String filename;
      private final String details;
  
      /**
       * Order must match formatArg and the placeholders; getArgCount returns 3.
       */
      private static String[] ARG_NAMES = { "imageType", "filename", "details" };
      /**
       * Cached by formatShortMessage on first use; the fields it reads are final.
       */
      private String shortMessage = null;
  
      /**
      Constructor to establish the arguments. 
      @param imageType The type of image being loaded.
      @param filename The file being laoded.
      @param details The error that was reported.
      */
      public ErrorReadingImageMessage (final String imageType, final String filename, final String details)
         {
         this.imageType = imageType;
         this.filename = filename;
         this.details = details;
         }
  
      /** @return The type of image being loaded. */
      public final String getImageType ()
         {
         return (imageType);
         }

      /** @return The file being laoded. */
      public final String getFilename ()
         {
         return (filename);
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
  
         // Indexes 0 to 2 follow ARG_NAMES; null values become "null".
         switch (argNumber)
            {
            case 0: arg = String.valueOf(imageType); break;
           case 1: arg = String.valueOf(filename); break;
           case 2: arg = String.valueOf(details); break;
           // Negative indexes or ones of 3 and above are rejected.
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
         // Error-level check matching SEVERITY.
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
         // No range check; an index outside 0..2 throws ArrayIndexOutOfBoundsException.
         return (ARG_NAMES[argNumber]);
         }
  
      /** {@inheritDoc} */
      public final String formatShortMessage ()
         {
         if (shortMessage == null)
            {
            // For "png", "b.png", "EOF" this yields "ErrorReadingImage(ConstantPrint),
            // imageType=png, filename=b.png, details=EOF".
            shortMessage =
                     ID
                  + ", "
                  + ARG_NAMES[0]
                  + "=" + imageType + ", " 
                  + ARG_NAMES[1]
                  + "=" + filename + ", " 
                  + ARG_NAMES[2]
                  + "=" + details;
            }
            
         return(shortMessage);
         }
                 
      /**
      @param imageType The type of image being loaded.
      @param filename The file being laoded.
      @param details The error that was reported.
      @return The formatted text of the message.
      */
      public static String format (final String imageType, final String filename, final String details)
         {
         // Arguments in placeholder order: image type, filename, details.
         return (MessageFormat.format(ConstantPrintMessageResources.getErrorReadingImageText(), imageType, filename, details));
         }
  
      /** {@inheritDoc} */
      public final String formatLocalizedMessage()
         {
         m_localizedMessage =  format(imageType, filename, details);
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
        return (ConstantPrintMessageResources.getErrorReadingImageHelp());
        }
  
      } // End class
