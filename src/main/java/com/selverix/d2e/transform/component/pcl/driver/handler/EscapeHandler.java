package com.selverix.d2e.transform.component.pcl.driver.handler;

import com.selverix.d2e.transform.component.pcl.common.PclEscapeCode;
import com.selverix.d2e.transform.component.pcl.driver.AuxiliaryComponent;
import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;
import com.selverix.d2e.transform.component.pcl.driver.builder.ShadingBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.XifPathBuilder;
import com.selverix.d2e.transform.component.pcl.driver.font.FontGlyphMap;
import com.selverix.d2e.transform.component.pcl.driver.font.ManagedFont;
import com.selverix.d2e.transform.component.pcl.driver.font.XifFontResourceManager;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverState;
import com.selverix.d2e.transform.component.pcl.driver.state.FontState;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.HpglState;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.DataRecord;

/**
 * Reads a PCL escape sequence and carries it out. A parameterized sequence is the escape, a
 * parameterized character (! to /), an optional group character (` to ~), then one or more
 * values each ended by a parameter character: a lower-case one combines the next value into the
 * same sequence, an upper-case one ends it. Commands with data (W and some others) read their
 * value's count of bytes. Two-character sequences (ESC E, ESC 9, ESC =, ESC Y, ESC Z) carry no
 * value. After the sequence the handler that met the escape receives input again, unless the
 * command changed the mode (HP-GL/2, PJL).
 */
public class EscapeHandler extends PclDriverBase implements BaseDriver.InputHandler {

    private BaseDriver.InputHandler returnTo;
    private int charCode = -1;

    public EscapeHandler(BaseDriver driver) {
        super(driver);
    }

    /** Starts reading an escape sequence met by the handler given. */
    public void begin(BaseDriver.InputHandler from) {
        returnTo = from;
        driver.setActiveHandler(this);
    }

    public void handle(int first) throws Exception {
        BaseDriver.InputHandler next = returnTo;
        driver.setActiveHandler(next);
        if (first >= 33 && first <= 47) {
            parameterized(first);
        } else {
            twoCharacter(first);
        }
    }

    private final void twoCharacter(int c) throws Exception {
        GraphicsState gs = driver.getGraphicsState();
        switch (c) {
        case 'E':
            printerReset();
            break;
        case '9':
            gs.setLeftMargin(0F);
            gs.setRightMargin(-1F);
            break;
        case '=':
            gs.setCursorY(gs.getCursorY() + gs.getVmi() / 2F);
            break;
        case 'Y':
            driver.getDataHandler().setDisplayFunctions(true);
            break;
        case 'Z':
            driver.getDataHandler().setDisplayFunctions(false);
            break;
        case 27:
            // a second escape starts a new sequence
            begin(returnTo);
            break;
        default:
            if (tracer.isEnabled()) {
                tracer.trace("ignored escape sequence ESC " + (char) c);
            }
            break;
        }
    }

    private final void parameterized(int code) throws Exception {
        int group = driver.read();
        if (group < 0) {
            return;
        }
        if (group < 96 || group > 126) {
            driver.unread(group);
            group = PclEscapeCode.NO_PARAMETER;
        }
        while (true) {
            // value field
            int c = driver.read();
            boolean negative = false;
            boolean signed = false;
            if (c == '+' || c == '-') {
                signed = true;
                negative = (c == '-');
                c = driver.read();
            }
            double value = 0;
            boolean fraction = false;
            double scale = 0.1;
            while (c >= 0 && ((c >= '0' && c <= '9') || c == '.')) {
                if (c == '.') {
                    fraction = true;
                } else if (fraction) {
                    value += (c - '0') * scale;
                    scale /= 10;
                } else {
                    value = value * 10 + (c - '0');
                }
                c = driver.read();
            }
            if (negative) {
                value = -value;
            }
            if (c < 0) {
                return;
            }
            boolean last;
            int term;
            if (c >= 64 && c <= 94) {
                last = true;
                term = c;
            } else if (c >= 96 && c <= 126) {
                last = false;
                term = Character.toUpperCase((char) c);
            } else {
                // not a parameter character: the sequence is broken off
                driver.unread(c);
                return;
            }
            PclEscapeCode esc = new PclEscapeCode(code, group);
            esc.setModifier((int) value, term);
            if (tracer.isEnabled()) {
                tracer.trace("ESC " + esc + " value " + value + (signed ? " (relative)" : ""));
            }
            execute(code, group, term, (float) value, signed);
            if (last || driver.getActiveHandler() == this) {
                return;
            }
        }
    }

    /** Carries out one command of a sequence. */
    private final void execute(int code, int group, int term, float value, boolean relative) throws Exception {
        GraphicsState gs = driver.getGraphicsState();
        int iv = Math.round(value);
        switch (code) {
        case '&':
            ampersand(gs, group, term, value, iv, relative);
            break;
        case '*':
            asterisk(gs, group, term, value, iv, relative);
            break;
        case '(':
        case ')':
            font(gs, code == '(' ? gs.getPrimaryFont() : gs.getSecondaryFont(), code, group, term, value, iv);
            break;
        case '%':
            percent(gs, term, iv);
            break;
        default:
            skipData(term, iv);
            break;
        }
    }

    /** Reads and drops the data of an unsupported command ending in W. */
    private final void skipData(int term, int count) throws Exception {
        if (term == 'W' && count > 0) {
            driver.readBytes(count);
        }
    }

    // ---------------------------------------------------------------------------------------

    private final void printerReset() throws Exception {
        driver.getDataHandler().flush();
        GraphicsState gs = driver.getGraphicsState();
        gs.finishPage();
        AuxiliaryComponent aux = driver.getAuxiliaryComponent();
        if (aux != null) {
            aux.deleteTemporaryMacros();
        }
        if (driver.getFontResourceManager() instanceof XifFontResourceManager) {
            ((XifFontResourceManager) driver.getFontResourceManager()).purgeUnusedFonts();
        }
        gs.reset();
        driver.getColorState().reset();
        driver.getControlHandler().reset();
        driver.getDataHandler().reset();
        driver.getShapeBuilder().reset();
        driver.getHpglState().reset();
        driver.setActiveHandler(driver.getDataHandler());
        returnTo = driver.getDataHandler();
    }

    /** Ends the page when it has content and the page settings are about to change. */
    private final void ejectForPageChange() throws Exception {
        XifPageBuilder pages = (XifPageBuilder) driver.getPageBuilder();
        if (pages.currentPage != null) {
            driver.getControlHandler().formFeed();
        }
    }

    private final void ampersand(GraphicsState gs, int group, int term, float value, int iv, boolean relative) throws Exception {
        float units = DriverState.UNITS;
        switch (group) {
        case 'l':
            switch (term) {
            case 'A': {
                DriverState.MediaSize media = DriverState.mediaForPageSizeCode(iv);
                if (media != null) {
                    ejectForPageChange();
                    gs.setMedia(media);
                    gs.resetPage();
                }
                break;
            }
            case 'O':
                if (iv >= 0 && iv <= 3) {
                    ejectForPageChange();
                    gs.setOrientation(iv);
                    gs.resetPage();
                }
                break;
            case 'E':
                gs.setTopMargin(iv * gs.getVmi());
                gs.setTextLength((int) ((gs.getLogicalHeight() - gs.getTopMargin() - 3600F) / Math.max(1F, gs.getVmi())));
                break;
            case 'F':
                gs.setTextLength(iv);
                break;
            case 'L':
                gs.setPerforationSkip(iv == 1);
                break;
            case 'C':
                gs.setVmi(value * units / 48F);
                break;
            case 'D':
                if (value > 0) {
                    gs.setVmi(units / value);
                }
                break;
            case 'H':
                ejectForPageChange();
                gs.selectPaperSource(iv);
                break;
            case 'S':
                gs.setDuplexBinding(iv);
                break;
            case 'W':
                skipData(term, iv);
                break;
            default:
                break;
            }
            break;
        case 'a':
            switch (term) {
            case 'C': {
                float x = value * gs.getHmi();
                gs.setCursorX(relative ? gs.getCursorX() + x : x);
                break;
            }
            case 'R': {
                float y = value * gs.getVmi();
                gs.setCursorY(relative ? gs.getCursorY() + y : gs.getTopMargin() + 0.75F * gs.getVmi() + y);
                break;
            }
            case 'H': {
                float x = value * 10F;
                gs.setCursorX(relative ? gs.getCursorX() + x : x);
                break;
            }
            case 'V': {
                float y = value * 10F;
                gs.setCursorY(relative ? gs.getCursorY() + y : gs.getTopMargin() + y);
                break;
            }
            case 'L':
                gs.setLeftMargin(iv * gs.getHmi());
                break;
            case 'M':
                gs.setRightMargin((iv + 1) * gs.getHmi());
                break;
            case 'P':
                gs.setPrintDirection(iv);
                break;
            case 'G':
                if (iv == 1 || iv == 2) {
                    ejectForPageChange();
                }
                gs.setDuplexMode(iv);
                break;
            default:
                break;
            }
            break;
        case 'k':
            if (term == 'H') {
                gs.setHmi(value * units / 120F);
            } else if (term == 'G') {
                driver.getControlHandler().setLineTermination(iv);
            } else if (term == 'S') {
                float pitch = iv == 2 ? 16.67F : (iv == 4 ? 12F : 10F);
                gs.getPrimaryFont().setPitch(pitch);
                gs.updateHmi();
            }
            break;
        case 'f':
            macro(gs, term, iv);
            break;
        case 'd':
            if (term == 'D') {
                driver.getShapeBuilder().enableUnderline(iv);
            } else if (term == '@') {
                driver.getShapeBuilder().disableUnderline();
            }
            break;
        case 'p':
            if (term == 'X') {
                // transparent print data: printed as characters, control codes included
                byte[] data = driver.readBytes(iv);
                DataHandler text = driver.getDataHandler();
                for (int i = 0; i < data.length; i++) {
                    text.append(data[i] & 0xFF);
                }
                text.flush();
            } else {
                skipData(term, iv);
            }
            break;
        case 't':
            if (term == 'P') {
                driver.getDataHandler().setTextParsingMethod(iv);
            }
            break;
        case 'u':
            if (term == 'D') {
                gs.setUnitOfMeasure(iv);
            }
            break;
        default:
            skipData(term, iv);
            break;
        }
    }

    private final void macro(GraphicsState gs, int term, int iv) throws Exception {
        AuxiliaryComponent aux = driver.getAuxiliaryComponent();
        if (term == 'Y') {
            aux.setMacroId(iv);
        } else if (term == 'X') {
            switch (iv) {
            case 0:
                aux.recordMacro();
                break;
            case 2:
                aux.executeMacro(false);
                break;
            case 3:
                aux.executeMacro(true);
                break;
            case 4:
                aux.enableOverlay(true);
                break;
            case 5:
                aux.enableOverlay(false);
                break;
            case 6:
                aux.deleteAllMacros();
                break;
            case 7:
                aux.deleteTemporaryMacros();
                break;
            case 8:
                aux.deleteMacro();
                break;
            case 9:
                aux.setPermanent(false);
                break;
            case 10:
                aux.setPermanent(true);
                break;
            default:
                break;
            }
        } else if (term == 'S') {
            if (iv == 0) {
                gs.savePenPosition();
            } else if (iv == 1) {
                gs.restorePenPosition();
            }
        }
    }

    private final void asterisk(GraphicsState gs, int group, int term, float value, int iv, boolean relative) throws Exception {
        float perUnit = DriverState.UNITS / (float) gs.getUnitsPerInch();
        switch (group) {
        case 'p':
            if (term == 'X') {
                float x = value * perUnit;
                gs.setCursorX(relative ? gs.getCursorX() + x : x);
            } else if (term == 'Y') {
                float y = value * perUnit;
                gs.setCursorY(relative ? gs.getCursorY() + y : gs.getTopMargin() + y);
            }
            break;
        case 'c':
            areaAndFonts(gs, term, value, iv, perUnit);
            break;
        case 't':
            if (term == 'R') {
                gs.setRasterResolution(iv);
            }
            break;
        case 'r':
        case 'b':
            driver.getRasterHandler().command(group, term, value, iv);
            break;
        case 'v':
            color(gs, term, iv);
            break;
        default:
            skipData(term, iv);
            break;
        }
    }

    private final void areaAndFonts(GraphicsState gs, int term, float value, int iv, float perUnit) throws Exception {
        switch (term) {
        case 'A':
            gs.setRectWidth(value * perUnit);
            break;
        case 'B':
            gs.setRectHeight(value * perUnit);
            break;
        case 'H':
            gs.setRectWidth(value * 10F);
            break;
        case 'V':
            gs.setRectHeight(value * 10F);
            break;
        case 'P': {
            driver.getDataHandler().flush();
            ShadingBuilder shading = driver.getShadingBuilder();
            java.awt.Point size = gs.getRectSize();
            shading.setSize(size.x, size.y);
            gs.setAreaShading(iv);
            ((XifPageBuilder) driver.getPageBuilder()).addRectangle(gs, shading);
            break;
        }
        case 'G':
            gs.setPatternId(iv);
            break;
        case 'W':
            gs.defineUserPattern(driver.readBytes(iv));
            break;
        case 'Q':
            gs.patternControl(iv);
            break;
        case 'D':
            gs.setSoftFontNumber(iv);
            break;
        case 'E':
            charCode = iv;
            break;
        case 'F':
            fontControl(gs, iv);
            break;
        case 'K':
        case 'L':
        case 'T':
        case 'X':
        case 'Y':
            // picture frame and plot size: the frame follows the page settings
            break;
        default:
            break;
        }
    }

    private final void fontControl(GraphicsState gs, int iv) {
        if (!(driver.getFontResourceManager() instanceof XifFontResourceManager)) {
            return;
        }
        XifFontResourceManager fonts = (XifFontResourceManager) driver.getFontResourceManager();
        String name = String.valueOf(gs.getSoftFontNumber());
        switch (iv) {
        case 0:
            fonts.clearAll();
            break;
        case 1:
            fonts.removeTemporaryFonts();
            break;
        case 2:
            fonts.removeFont(name);
            break;
        case 4:
        case 5: {
            ManagedFont font = fonts.findRegisteredFont(name);
            if (font != null) {
                font.setKind(iv == 4 ? ManagedFont.RESETTABLE_KIND : ManagedFont.PERMANENT_KIND);
            }
            break;
        }
        default:
            break;
        }
    }

    private final void color(GraphicsState gs, int term, int iv) throws Exception {
        switch (term) {
        case 'N':
            gs.setSourceTransparency(iv);
            break;
        case 'O':
            gs.setPatternTransparency(iv);
            break;
        case 'T':
            gs.setCurrentPattern(iv);
            break;
        case 'W':
            driver.getColorState().configureImageData(driver.readBytes(iv));
            break;
        case 'A':
            driver.getColorState().setComponent(0, iv);
            break;
        case 'B':
            driver.getColorState().setComponent(1, iv);
            break;
        case 'C':
            driver.getColorState().setComponent(2, iv);
            break;
        case 'I':
            driver.getColorState().assignColorIndex(iv);
            break;
        case 'S':
            driver.getDataHandler().flush();
            driver.getColorState().setForeground(iv);
            break;
        default:
            break;
        }
    }

    private final void font(GraphicsState gs, FontState fs, int code, int group, int term, float value, int iv) throws Exception {
        driver.getDataHandler().flush();
        if (group == 's') {
            switch (term) {
            case 'P':
                fs.clearSoftFont();
                fs.setFixedSpacing(iv == 0);
                break;
            case 'H':
                fs.clearSoftFont();
                if (value > 0) {
                    fs.setPitch(value);
                }
                break;
            case 'V':
                fs.clearSoftFont();
                if (value > 0) {
                    fs.setPointSize(value);
                }
                break;
            case 'S':
                fs.clearSoftFont();
                fs.setStyle(iv);
                break;
            case 'B':
                fs.clearSoftFont();
                fs.setStrokeWeight(iv);
                break;
            case 'T':
                fs.setTypeface(iv);
                break;
            case 'W':
                if (code == ')') {
                    fontHeader(gs, driver.readBytes(iv));
                } else {
                    charData(gs, driver.readBytes(iv));
                }
                return;
            default:
                break;
            }
            gs.updateHmi();
            return;
        }
        switch (term) {
        case 'X':
            fs.selectSoftFont(iv);
            break;
        case '@':
            // default font: 3 selects the default primary/secondary font
            if (iv == 3) {
                fs.reset();
            }
            break;
        case 'W':
            skipData(term, iv);
            break;
        default:
            // symbol set: value and letter, for example 8U
            fs.clearSoftFont();
            fs.setSymbolSet(iv * 32 + (term - 64));
            break;
        }
        gs.updateHmi();
    }

    /** A soft font header (ESC)s#W) for the current font id. */
    private final void fontHeader(GraphicsState gs, byte[] data) {
        if (!(driver.getFontResourceManager() instanceof XifFontResourceManager) || data.length == 0) {
            return;
        }
        XifFontResourceManager fonts = (XifFontResourceManager) driver.getFontResourceManager();
        String name = String.valueOf(gs.getSoftFontNumber());
        ManagedFont font = fonts.createFont(name, 0);
        if (font == null) {
            return;
        }
        font.parseHeader(new DataRecord(data, 0, data.length));
        fonts.registerFont(font);
    }

    /** Character data (ESC(s#W) for the current font id and character code. */
    private final void charData(GraphicsState gs, byte[] data) {
        if (!(driver.getFontResourceManager() instanceof XifFontResourceManager) || data.length == 0) {
            return;
        }
        XifFontResourceManager fonts = (XifFontResourceManager) driver.getFontResourceManager();
        ManagedFont font = fonts.findRegisteredFont(String.valueOf(gs.getSoftFontNumber()));
        if (font instanceof com.selverix.d2e.transform.component.pcl.driver.font.PclSoftFont) {
            ((com.selverix.d2e.transform.component.pcl.driver.font.PclSoftFont) font)
                .parseChar(charCode, data.length, new ByteArrayRange(data, 0, data.length));
            font.setDirty(true);
        }
    }

    private final void percent(GraphicsState gs, int term, int iv) throws Exception {
        HpglState hpgl = driver.getHpglState();
        switch (term) {
        case 'X':
            // universal exit language: PJL follows
            driver.getDataHandler().flush();
            driver.getPassthroughHandler().startPjl();
            break;
        case 'B':
            // enter HP-GL/2: 0 at the previous pen position, 1 at the PCL cursor
            driver.getDataHandler().flush();
            hpgl.setEnterMode(iv >= 1 ? 1 : 0);
            if (driver.getPathBuilder() instanceof XifPathBuilder) {
                ((XifPathBuilder) driver.getPathBuilder()).enterHpgl(hpgl);
            }
            driver.setActiveHandler(driver.getStateMachine());
            returnTo = driver.getStateMachine();
            break;
        case 'A':
            // back to PCL: 0 at the previous cursor, 1 at the HP-GL/2 pen position
            hpgl.flushPath();
            hpgl.savePenPosition();
            if (iv == 1) {
                java.awt.geom.Point2D.Float pen = hpgl.getPenPosition();
                float frameHeight = gs.getPageHeight() * 1016F / gs.getResolution();
                gs.setCursor(pen.x * DriverState.UNITS / 1016F, gs.getTopMargin() + (frameHeight - pen.y) * DriverState.UNITS / 1016F);
            }
            driver.setActiveHandler(driver.getDataHandler());
            returnTo = driver.getDataHandler();
            break;
        default:
            break;
        }
    }

}
