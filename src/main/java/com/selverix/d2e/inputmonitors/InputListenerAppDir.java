package com.selverix.d2e.inputmonitors;

import com.selverix.d2e.util.FileExtensionFilter;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.xml.Attribute;
import com.selverix.d2e.util.xml.IXmlWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class InputListenerAppDir
{
  private File            m_dirWatch;
  private String          m_name;
  private String          m_fileExt;
  private FileExtensionFilter m_fileFilter;
  private String          m_applicationName;
  private String          m_inputIODirective;
  private InputFileListener m_theListener;
  private ArrayList         m_fileList         = null;
  private int               m_fileChangeInterval = 0;

  private static final DebugContext m_dcGetNextFile =
    Debug.getInstance().getContext("com.selverix.d2e.inputmonitors.InputListenerAppDir.getNextFile");

  private static final DebugContext m_dcWriteXml =
    Debug.getInstance().getContext("com.selverix.d2e.inputmonitors.InputListenerAppDir.writeXml");

  public InputListenerAppDir(InputFileListener theListener)
    { m_theListener = theListener; }

  /**
   * A positive interval, in milliseconds, turns on the size-stability check; zero or less accepts
   * every matching file at once.
   */
  public InputListenerAppDir(InputFileListener theListener, int fileChangeInterval)
    { m_theListener = theListener; m_fileChangeInterval = fileChangeInterval; }

  public int getFileChangeInterval()
    { return m_fileChangeInterval; }

  public void setDirWatch(File dirWatch)
    { m_dirWatch = dirWatch; }

  public File getDirWatch()
    { return m_dirWatch; }

  public void setQueueName(String name)
    { m_name = name; }

  public String getQueueName()
    { return m_name; }

  public void setFileExt(String fileExt)
    {
      m_fileFilter = new FileExtensionFilter(fileExt);
      m_fileExt = fileExt;
    }

  public String getFileExt()
    { return m_fileExt; }

  public void setInputIODirective(String inputIODirective)
    { m_inputIODirective = inputIODirective; }

  public String getInputIODirective()
    { return m_inputIODirective; }

  public void setApplicationName(String applicationName)
    { m_applicationName = applicationName; }

  public String getApplicationName()
    { return m_applicationName; }

  public InputFileListener getFileListener()
    { return m_theListener; }

  public String getNextFile()
    {
      m_dcGetNextFile.entry();

      // The directory is listed again only once the cached names are used up, so files added in
      // between wait until the next refill.
      if (m_fileList == null || m_fileList.size() == 0)
        {
          //
          //  Get all the files that match the file extenstion criteria.
          //
          String[] files = m_dirWatch.list(m_fileFilter);

          if (files != null && files.length > 0)
            {
              // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and
              // names are removed below.
              m_fileList = new ArrayList(Arrays.asList(files));
            }
        }

      String nextFile = null;

      //
      //  Now pick off the next file name from the list.  Once picked off,
      //  make sure that the file is not being written to by checking whether
      //  the size of the file changes across a timed interval.
      //
      if (m_fileList != null && m_fileList.size() > 0)
        {
          while (nextFile == null && m_fileList.size() > 0)
            {
              //
              //  Get the next file name from the list and strip it off the
              //  list of files to be processed.
              //
              nextFile = (String)m_fileList.remove(0);

              //
              //  Now check if the file is ready to process by making sure
              //  the file is not currently being written to.
              //
              if (!isFileReady(new File(m_dirWatch.getAbsolutePath() +
                                        File.separator + nextFile)))
                {
                  nextFile = null;
                }
            }
        }

      m_dcGetNextFile.exit(nextFile);
      return nextFile;
    }

  /**
   * Zero-byte files are never ready while an interval is set, and a file whose size changes during
   * the sleep is rejected; the caller's loop then moves on to the next name, so that file is seen
   * again only after the list is refilled from the directory.
   */
  private final boolean isFileReady(File file)
    {
      boolean result = false;
      if (m_fileChangeInterval > 0)
        {
          if (file.length() > 0)
            {
              long fileSize = file.length();
              try
                {
                  // Blocks the calling thread for the full interval on every candidate, so a list
                  // of n files can cost up to n intervals in one call.
                  Thread.sleep(m_fileChangeInterval);
                }
              catch (InterruptedException ie) {}
              if (fileSize == file.length())
                result = true;
            }
        }
      else
        {
          //
          //  Ignore any checking, so just assume file is ready for processing.
          //
          result = true;
        }
      return result;
    }

  /**
   * The watch directory must be set before this is called.
   */
  public void writeXml(IXmlWriter writer)
    {
      m_dcWriteXml.entry();

      Attribute attrList[] = new Attribute[5];
      attrList[0] = new Attribute("name", m_name);
      attrList[1] =
        new Attribute("dirwatch", m_dirWatch.getAbsolutePath());
      attrList[2] = new Attribute("fileext", m_fileExt);
      attrList[3] = new Attribute("application", m_applicationName);
      attrList[4] = new Attribute("inputiodirective", m_inputIODirective);

      writer.startElement("applicationdir", attrList);
      writer.endElement("applicationdir");
      m_dcWriteXml.exit();
    }
}
