/*
 * Places one image named in a form's graphic section onto a XifPage. Frm builds each packet from a
 * parsed record with its position, scale factors, optional ink override table and orientation
 * flag. createForm then calls placeOn once per packet. placeOn looks the image up through the
 * resource registry, passing ink names when an override table exists, and converts the position to
 * page units.
 */
package com.selverix.d2e.transform.component.meta.common.frm;

import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.meta.common.color.InkColorTable;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParm;
import com.selverix.d2e.transform.component.meta.parser.resource.ImgResource;
import com.selverix.d2e.transform.component.meta.parser.resource.ResourceRegistry;

import java.awt.Point;

public class FrmGraphicPacket {
    /**
     * Multiplier from packet positions and origin values to page units.
     */
    private static final int unit = 240;
    private String imageName;
    private int xPos;
    private int yPos;
    private int scaleX;
    private int scaleY; // GhoXScale,GhoYScale factor
    private InkColorTable colors;
    private boolean portrait;
    private ResourceRegistry parser;
    private MetaColorHandler colorSource;

    public FrmGraphicPacket(String rname, int xp, int yp, int xs, int ys, InkColorTable cs, boolean o,
            ResourceRegistry parserResource, MetaColorHandler colorSource) {
        this.imageName = rname;
        this.xPos = xp;
        this.yPos = yp;
        this.scaleX = xs;
        this.scaleY = ys;
        this.colors = cs;
        this.portrait = o;
        this.parser = parserResource;
        this.colorSource = colorSource;
    }

    /**
     * Does nothing for a null page. The origin is derived from the page's own size. With an empty
     * override table, the ink name array is empty rather than null.
     */
    public void placeOn(XifPage pg, MetacodeOriginTableParm originTable, ResourceRecord rr) {
        if (pg != null) {
            Point origin = originTable.getMetacodeOrigin(pg.getPageSizeX(), pg.getPageSizeY());

            String[] inkNames = null;

            if (colors != null) {
                // decide ink values here
                inkNames = new String[this.colors.getInkCount()];

                if (this.colors != null && this.colors.getInkCount() > 0) {
                    for (int i = 0; i < this.colors.getInkCount(); i++) {
                        inkNames[i] = this.colors.getInkName(i).getFullName();
                    }
                }

            }
            ImgResource resfp;
            if (inkNames == null) {
                resfp = this.parser.getImgResource(this.imageName, null, rr);
            } else {
                resfp = this.parser.getImgResource(this.imageName, inkNames, rr);
            }
            resfp.setParameters(inkNames);

            int x, y;
            // When the flag is set, the position maps directly, with y shifted back one step. For
            // example, origin (1, 2), xPos 3 and yPos 4 give x = 4 * 240 = 960 and y = 5 * 240 =
            // 1200.
            if (this.portrait) {
                x = (origin.x + this.xPos) * unit;
                y = (origin.y + this.yPos - 1) * unit;
            } else {
                int yy = (this.yPos * unit);
                int xx = (this.xPos * unit);

                // landscape: x and y are swapped and y is adjusted for the size of the image
                x = yy + origin.x * unit;
                // With page height 10000, xPos 3 and origin.y 2, this gives y = 10000 - 1200 -
                // image size. With yPos 5 and origin.x 1, x = 1200 + 240 = 1440.
                y = pg.getPageSizeY() - (xx + origin.y * unit) - resfp.getImageSize();

            }

            resfp.placeImage(pg, new Point(x, y), this.colorSource);

        }
    }
}
