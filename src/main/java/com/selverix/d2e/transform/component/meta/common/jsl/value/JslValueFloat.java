/*
 * Wraps a float and renders it with at most one decimal digit.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class JslValueFloat implements IJslValue {

    private float m_value;

    public JslValueFloat (float value) {
        m_value = value;
    }

    public float getValue () {
        return m_value;
    }

    public String toString () {
        return "JslValueFloat: " + m_value;
    }

    public String getJslText () {
        
        // Locale.ROOT fixes the decimal separator to a dot whatever the default locale is. The
        // "#.#" pattern drops a trailing zero and a leading zero, so 2.0 gives "2", 2.25 gives
        // "2.2" under the default half-even rounding, and 0.5 gives ".5".
        DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return df.format(m_value);
    }
}
