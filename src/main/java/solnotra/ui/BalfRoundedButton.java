/*
 * Draws a pill-shaped button by turning off JButton's own fill and border painting and drawing
 * rounded shapes in paintComponent instead. The fill and outline colors depend on the hover state,
 * which a mouse listener tracks, on focus, and on the dark-mode flag read from BalfLafManager. A
 * listener registered with BalfLafManager resets the text color whenever the theme changes.
 * useJBStyle switches the outline to a thicker ring, which shows a gradient while hovered.
 * JButton's own painting then draws the text over the custom shapes.
 */
package solnotra.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

/**
 * A custom rounded button UI component.
 *
 */
public class BalfRoundedButton extends JButton {
   
    /**
     * Set on mouse enter and cleared on exit, each followed by a repaint. paintComponent reads it
     * to pick the hover fill and border, and in JB style to switch on the gradient.
     */
    private boolean hovered = false;
    
    
    /**
     * A constructor that takes a text parameter.
     * @param text The text shown on the button
     */
    public BalfRoundedButton(String text) {
        super();
        setText(text);

        setMinimumSize(new Dimension(200, 140));
        if (getPreferredSize() == null) {
            setPreferredSize(new Dimension(200, 140));
        }

        setFocusPainted(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setOpaque(false);
        setBorderPainted(false);
        // With the content area and border unpainted and the button not opaque, the corners
        // outside the pill stay transparent and only the shapes drawn in paintComponent show.
        setContentAreaFilled(false);
        setBorder(new EmptyBorder(12, 20, 12, 20)); // Padding inside button

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                super.mouseEntered(evt);
                hovered = true;
                repaint();
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                super.mouseExited(evt);
                hovered = false;
                repaint();
            }
        });

        // Runs on each theme change: the foreground is first reset to black, then replaced by the
        // manager's dark foreground when enabled is true, and repaint applies it.
        BalfLafManager.getInstance().addListener((enabled) -> {
            this.setForeground(Color.BLACK);
            if(enabled){
                this.setForeground(BalfLafManager.getInstance().getDarkColorForeground());
            }
            repaint();
        });
        
    }

    /**
     * Read only in paintComponent, and useJBStyle does not repaint, so a change shows at the next
     * repaint.
     */
    private boolean jbButtons = false;
    
    public void useJBStyle(boolean enabled){
        jbButtons = enabled;
    }
    
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);

        // An arc equal to the full height turns the ends into semicircles; a 200x140 button gets
        // ends of radius 70.
        int arcWidth = getHeight(); // pill-shaped if fully rounded
        int arcHeight = getHeight();
        int inset = 1;
        int width = getWidth();
        int height = getHeight();

        // Background fill
        Color fillColor = Color.WHITE;
        
        if (BalfLafManager.getInstance().darkMode) {
            fillColor = BalfLafManager.getInstance().getDarkColorComponentBackground();
        }

        if (hovered) {
            fillColor = new Color(235, 235, 235);
            if (BalfLafManager.getInstance().darkMode) {
                fillColor = BalfLafManager.getInstance().getDarkColorComponentBackground().darker();
            }
        }

        if(!jbButtons) {
            g2.setColor(fillColor);
        }
        else{
            if(hovered) {
                Point2D start = new Point2D.Float(0, 0);
                Point2D end = new Point2D.Float(getWidth(), getHeight());
                float[] dist = {0.0f, 1.0f};
                Color[] colors = {new Color(0xFFA600), new Color(0xCC0FD8)};
                LinearGradientPaint paint = new LinearGradientPaint(start, end, dist, colors);
                g2.setPaint(paint);
            }
            else{
                g2.setColor(fillColor);
            }
        }

        g2.fillRoundRect(inset, inset, width - inset * 2, height - inset * 2, arcWidth, arcHeight);

        // Border
        Color borderColor = new Color(220, 220, 220);
        
        if (BalfLafManager.getInstance().darkMode) {
            borderColor = new Color(19, 23, 43);
        }
        
        // Each later check reassigns the color, so hover wins over focus and focus wins over the
        // base color.
        if (hasFocus()) {
            borderColor = new Color(0xFF8000);
            if (BalfLafManager.getInstance().darkMode) {
                borderColor = new Color(46,13,80);
            }
        }
        
        if (hovered) {
            borderColor = new Color(200, 200, 200);
            if (BalfLafManager.getInstance().darkMode) {
                borderColor = new Color(17, 31, 64);
            }
        }
        
        g2.setColor(borderColor);
        g2.setStroke(new BasicStroke(1f));


        if(!jbButtons) {
            g2.drawRoundRect(inset, inset, width - inset * 2, height - inset * 2, arcWidth, arcHeight);
        }
        else{
            // In JB style the border color above goes unused. The inner pill is filled with
            // fillColor, which leaves a 3-pixel band of the earlier paint: the gradient when
            // hovered, otherwise the same fill, so no ring is visible.
            g2.setColor(fillColor);
            int borderThickness = 3;

            // Shrinks the arcs in proportion to the inner width. For a 200x140 button the scale is
            // 192/198 ≈ 0.97, so the 140 arc becomes 136.
            float scale = (float) (width - (inset + borderThickness) * 2) / (width - inset * 2);
            int innerArcWidth = Math.round(arcWidth * scale);
            int innerArcHeight = Math.round(arcHeight * scale);

            g2.fillRoundRect(inset + borderThickness, inset + borderThickness, width - (inset + borderThickness) * 2, height - (inset + borderThickness) * 2, innerArcWidth, innerArcHeight);
        }

        // With content-area fill off, this pass draws only the text and icon, now over the shapes.
        // It uses the original g, so g2's antialiasing hints do not apply to it.
        super.paintComponent(g);
        g2.dispose();
    }
    
}
