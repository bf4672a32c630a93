/*
 * Draws a one-pixel dark line beside a one-pixel white line through the middle of a label,
 * horizontally or vertically by the direction value.
 */
package com.zenvora.maillistquiter.template;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;

public class LineSeparator extends JLabel {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int LINEBORDER = 1;
    private final Color LINE1COLOR = new Color(132, 130, 132);
    private final Color LINE2COLOR = Color.white;
    /**
     * Any value other than HORIZONTAL is drawn as vertical.
     */
    private int direction;

    public LineSeparator(int direction) {
        // A single space as text gives the label the height of one text line, which the centred
        // lines are drawn in.
        super(" ");
        this.direction = direction;
    }

    public LineSeparator() {
        this(HORIZONTAL);
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        int x1, y1, x2, y2, x3, y3, x4, y4, width, height;
        width = this.getWidth();
        height = this.getHeight();
        // two adjacent lines: a dark one followed by a white one, giving an etched look
        if (direction == HORIZONTAL) {
            x1 = x3 = 0;
            // Centres the pair: for a height of 20, y1 is (20 - 2) / 2 = 9 and the white line
            // lands on 10.
            y1 = y2 = (height - 2 * LINEBORDER) / 2;
            x2 = x4 = width;
            y3 = y4 = y1 + LINEBORDER;
        }
        else {
            y1 = y3 = 0;
            x1 = x2 = (width - 2 * LINEBORDER) / 2;
            y2 = y4 = height;
            x3 = x4 = x1 + LINEBORDER;
        }
        g.setColor(LINE1COLOR);
        g.drawLine(x1, y1, x2, y2);
        g.setColor(LINE2COLOR);
        g.drawLine(x3, y3, x4, y4);
    }

    /**
     * Only stores the value; the new direction shows on the next paint.
     */
    public void setDirection(int direction){
        this.direction = direction;
    }

}
