package com.selverix.d2e.transform.component.pdf.common.font;

public class CMapLoader {
}
