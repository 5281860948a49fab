// Part of the local replacement of the app server (stubs/server): draws PNG images with java.awt
// in headless mode — the captcha image of a code, and the catalogue's images and posters.
package com.example.shopserver;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;

final class Png {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private Png() {
    }

    /** The captcha: the code's characters at random angles over noise lines. */
    static byte[] captcha(String code) {
        Random r = new Random();
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 240, 235));
        g.fillRect(0, 0, 120, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(r.nextInt(200), r.nextInt(200), r.nextInt(200)));
            g.drawLine(r.nextInt(120), r.nextInt(40), r.nextInt(120), r.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            Graphics2D c = (Graphics2D) g.create();
            c.translate(12 + i * 26, 30);
            c.rotate((r.nextDouble() - 0.5) * 0.6);
            c.setColor(new Color(r.nextInt(120), r.nextInt(120), r.nextInt(120)));
            c.drawString(String.valueOf(code.charAt(i)), 0, 0);
            c.dispose();
        }
        g.dispose();
        return encode(img);
    }

    /** A catalogue picture: a tile coloured from the name, with the name written on it. */
    static byte[] picture(String name, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.95f));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(60, 60, 60));
        g.setStroke(new BasicStroke(4));
        g.drawRect(8, 8, w - 16, h - 16);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(14, w / 12)));
        g.drawString(name, 20, h / 2);
        g.dispose();
        return encode(img);
    }

    private static byte[] encode(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
