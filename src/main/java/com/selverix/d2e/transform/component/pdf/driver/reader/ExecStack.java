package com.selverix.d2e.transform.component.pdf.driver.reader;

public class ExecStack {
}
