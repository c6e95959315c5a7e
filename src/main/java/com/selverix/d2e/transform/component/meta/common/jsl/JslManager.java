package com.selverix.d2e.transform.component.meta.common.jsl;

/**
 * Shared context of the JSL statements built for one parser or generator run. Every statement
 * keeps a reference to it, and the assignments ask it for the defaults that depend on how the
 * printer is attached: an online printer (fed by a host channel) has other defaults than an
 * offline one (fed from tape or file).
 */
public class JslManager
{
  /**
   * Metacode reaches this program as a file, the way an offline printer reads a tape, so the
   * offline defaults apply.
   */
  private final boolean m_isOnline;

  /**
   * Creates the manager for JSL read from a tape or file: the offline defaults apply.
   */
  public JslManager()
  {
    // This is the only constructor, so every manager reports offline and isOnline always returns
    // false.
    m_isOnline = false;
  }

  /**
   * Tells whether the online defaults of the assignments apply.
   *
   * @return true for an online printer, false for an offline one
   */
  public boolean isOnline()
  {
    return m_isOnline;
  }
}
