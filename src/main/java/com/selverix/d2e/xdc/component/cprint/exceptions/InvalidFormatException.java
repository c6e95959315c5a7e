package com.selverix.d2e.xdc.component.cprint.exceptions;

import com.selverix.d2e.xdc.component.cprint.i18n.ConstantPrintMessageResources;
import com.selverix.framework.util.message.BaseException;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/** Exception thrown when the format spec is invalid. */
public class InvalidFormatException extends BaseException
      {
      /** The exception name */
      public static final String NAME = "InvalidFormat";
      /** The partition to which this problem is associated */
      public static final String PART_OF = "ConstantPrint";
      /** The exception ID */
      public static final String ID = "InvalidFormat(ConstantPrint)";
      /** The exception severity */
      public static final Severity SEVERITY = Severity.EXCEPTION;

      /** The format type */
      private final String formatName;
      /** The filename */
      private final String filename;

      /**
       * Argument names in formatArg index order; getArgCount, getArgName and the short message all
       * depend on this array, so a new argument needs an entry here and a matching case in
       * formatArg.
       */
      private static String[] ARG_NAMES = { "formatName", "filename" };
      /**
       * Built lazily on first call to formatShortMessage and then reused; the fields it reads are
       * final, so the cached text stays accurate.
       */
      private String shortMessage = null;

      /**
      Constructor to establish the arguments. 
      @param formatName The format type.
      @param filename The filename.
      */
      public InvalidFormatException (final String formatName, final String filename)
         {
         this.formatName = formatName;
         this.filename = filename;
         }

      /**
      Constructor to establish the arguments and a prior exception.  This can be used
      whenever an exception structure is being created because of a previous
      exception already having been thrown.
      @param formatName The format type.
      @param filename The filename.
      @param ex The prior exception.
      */
      public InvalidFormatException (final String formatName, final String filename, final Throwable ex)
         {
         // Passes the prior exception to the base class as the cause; the two-argument constructor
         // records no cause.
         super (ex);
         this.formatName = formatName;
         this.filename = filename;
         }

      /** @return The format type. */
      public final String getFormatName ()
         {
         return (formatName);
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

         // Index 0 is formatName and 1 is filename, matching ARG_NAMES and the {0} and {1}
         // placeholders of the invalid format text.
         switch (argNumber)
            {
            // String.valueOf turns a null field into the text "null" rather than throwing.
            case 0: arg = String.valueOf(formatName); break;
            case 1: arg = String.valueOf(filename); break;
            // Any index outside 0 to getArgCount() - 1 is rejected, so callers must stay within
            // that range.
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
         // No range check here, so an index outside 0..1 raises ArrayIndexOutOfBoundsException
         // from the array access.
         return (ARG_NAMES[argNumber]);
         }


      /** {@inheritDoc} */
      public final String formatShortMessage()
         {
         if (shortMessage == null)
            {
            // With formatName "tiff" and filename "a.tif" this gives
            // "InvalidFormat(ConstantPrint), formatName=tiff, filename=a.tif"; null fields appear
            // as "null".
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

      /** {@inheritDoc} */
      public final String formatLocalizedMessage()
         {
         // Re-formatted on every call and stored in the inherited field, unlike the short message,
         // which is cached.
         m_localizedMessage =  format(formatName, filename);
         return (m_localizedMessage);
         }

      /**
      @param formatName The format type.
      @param filename The filename.
      @return The formatted text of the exception.
      */
      public static String format(String formatName, String filename)
         {
         // The bundle text uses {0} for the format name and {1} for the filename; MessageFormat
         // treats single quotes in that text as quoting.
         return (MessageFormat.format(ConstantPrintMessageResources.getInvalidFormatText(), formatName, filename));
         }

      /** {@inheritDoc} */
      public final String getLocalizedHelp()
         {
         // Help text is static per class, so it does not depend on this exception's arguments.
         return (getHelp());
         }

      /**
      @return The help text for the exception.
      */
      public static final String getHelp()
        {
        return (ConstantPrintMessageResources.getInvalidFormatHelp());
        }

   }
