// Stand-in for the phone and the Appium server: screenshots, drawn from the current screen as a white
// viewport with the stub-color fills and stub-qr QR codes of its displayed nodes (no text).
package standin.device;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import javax.imageio.ImageIO;

import org.w3c.dom.Element;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

class Screenshots {
   private Screenshots() {
   }

   static BufferedImage draw(DeviceSession s) {
      int[] vp = s.viewport();
      BufferedImage img = new BufferedImage(vp[0], vp[1], BufferedImage.TYPE_INT_RGB);
      Graphics2D g = img.createGraphics();
      g.setColor(Color.WHITE);
      g.fillRect(0, 0, vp[0], vp[1]);
      if (s.screen() != null) {
         for (Element e : s.screen().elements()) {
            if (!s.displayed(e)) {
               continue;
            }
            int[] r = s.rect(e);
            if (!e.getAttribute("stub-color").isEmpty()) {
               g.setColor(Color.decode(e.getAttribute("stub-color")));
               g.fillRect(r[0], r[1], r[2], r[3]);
            }
            if (!e.getAttribute("stub-qr").isEmpty()) {
               drawQr(img, e.getAttribute("stub-qr"), r);
            }
         }
      }
      g.dispose();
      return img;
   }

   private static void drawQr(BufferedImage img, String text, int[] r) {
      BitMatrix m;
      try {
         m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, r[2], r[3], Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
      } catch (WriterException e) {
         throw new IllegalStateException("Cannot encode QR code " + text, e);
      }
      // the matrix can come out larger than asked when the rect is too small: keep it centred
      int x0 = r[0] + (r[2] - m.getWidth()) / 2;
      int y0 = r[1] + (r[3] - m.getHeight()) / 2;
      for (int y = 0; y < m.getHeight(); y++) {
         for (int x = 0; x < m.getWidth(); x++) {
            int px = x0 + x;
            int py = y0 + y;
            if (px >= 0 && py >= 0 && px < img.getWidth() && py < img.getHeight()) {
               img.setRGB(px, py, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
         }
      }
   }

   /** The QR code of a text, as a PNG of the given side (the QR images of the stand-in site). */
   static byte[] qr(String text, int side) {
      BufferedImage img = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
      drawQr(img, text, new int[] {0, 0, side, side});
      return png(img);
   }

   static byte[] png(BufferedImage img) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try {
         ImageIO.write(img, "png", out);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
      return out.toByteArray();
   }

   static byte[] screen(DeviceSession s) {
      return png(draw(s));
   }

   /** The element's area of the screenshot (its reported rect cut to the viewport). */
   static byte[] element(DeviceSession s, Element e) {
      BufferedImage img = draw(s);
      int[] r = s.rect(e);
      Rectangle area = new Rectangle(r[0], r[1], r[2], r[3]).intersection(new Rectangle(0, 0, img.getWidth(), img.getHeight()));
      if (area.isEmpty()) {
         return png(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
      }
      return png(img.getSubimage(area.x, area.y, area.width, area.height));
   }
}
