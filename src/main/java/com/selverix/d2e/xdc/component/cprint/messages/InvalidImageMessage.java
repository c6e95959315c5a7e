package com.selverix.d2e.xdc.component.cprint.messages;

import com.selverix.d2e.xdc.component.cprint.i18n.ConstantPrintMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/** The message which says that an image file is corrupted or in an unsupported format.
*/
public class InvalidImageMessage extends BaseMessage
      {
      /** The message name */
      public static final String NAME = "InvalidImage";
      /** The partition to which this problem is associated */
      public static final String PART_OF = "ConstantPrint";
      /** The message ID */
      public static final String ID = "InvalidImage(ConstantPrint)";
      /** The message severity */
      public static final Severity SEVERITY = Severity.ERROR;
      
      /**
       * imageType fills {0} and filename fills {1} of the invalid image text.
       */
      private final String imageType;
      private final String filename;
  
      /**
       * Order must match formatArg and the placeholders; getArgCount returns 2.
       */
      private static String[] ARG_NAMES = { "imageType", "filename" };
      /**
       * Cached by formatShortMessage on first use; the fields it reads are final.
       */
      private String shortMessage = null;
  
      /**
      Constructor to establish the arguments. 
      @param imageType The type of image.
      @param filename The name of the file.
      */
      public InvalidImageMessage (final String imageType, final String filename)
         {
         this.imageType = imageType;
         this.filename = filename;
         }
  
      /** @return The type of image which wasn't supported. */
      public final String getImageType ()
         {
         return (imageType);
         }

      /** @return The filename. */
      public final String getFilename ()
         {
         return (filename);
         }

      /** {@inheritDoc} */
      public final String formatArg(int argNumber)
         {
         String arg = null;
  
         // Index 0 is imageType and 1 is filename; null values become "null".
         switch (argNumber)
            {
            case 0: arg = String.valueOf(imageType); break;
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
         // No range check; an index outside 0..1 throws ArrayIndexOutOfBoundsException.
         return (ARG_NAMES[argNumber]);
         }
  
      /** {@inheritDoc} */
  public final String formatShortMessage ()
             {
             if (shortMessage == null)
                {
                // For "jpeg", "c.jpg" this yields "InvalidImage(ConstantPrint), imageType=jpeg,
                // filename=c.jpg".
                shortMessage =
                         ID
                      + ", "
                      + ARG_NAMES[0]
                      + "=" + imageType + ", " 
                      + ARG_NAMES[1]
                      + "=" + filename;
                }
                
             return(shortMessage);
             }
                 
      /**
      @param imageType The type of image.
      @param filename The name of the file.
      @return The formatted text of the message.
      */
      public static String format (final String imageType, final String filename)
         {
         // Two arguments only; the text has no details placeholder, unlike the error reading image
         // text.
         return (MessageFormat.format(ConstantPrintMessageResources.getInvalidImageText(), imageType, filename));
         }
  
      /** {@inheritDoc} */
      public final String formatLocalizedMessage()
         {
         m_localizedMessage =  format(imageType, filename);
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
        return (ConstantPrintMessageResources.getInvalidImageHelp());
        }
  
      } // End class
