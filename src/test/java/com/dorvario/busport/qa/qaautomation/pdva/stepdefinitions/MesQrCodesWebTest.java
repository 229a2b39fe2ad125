package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Mes QR codes sur le site : l'onglet vide (Q1, page web/site/qr-vide), puis sur la page web/site/qr-codes les boutons
 * et le menu d'options (Q2), la suppression (Q3), le pliage (Q8) et le PDF du QR code (Q14).
 */
public class MesQrCodesWebTest {

   private static final String FEATURE = "qrcodes/site.feature:";

   private static PdvaRun run(String page, int line) throws Exception {
      return PdvaRun.web("site/" + page, FEATURE + line, false, false);
   }

   @Test
   public void ongletVide() throws Exception {
      try (PdvaRun run = run("qr-vide", 7)) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void boutonsEtPlusDOptions() throws Exception {
      try (PdvaRun run = run("qr-codes", 16)) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void suppression() throws Exception {
      try (PdvaRun run = run("qr-codes", 33)) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void chevron() throws Exception {
      try (PdvaRun run = run("qr-codes", 40)) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void pdfDuQrCode() throws Exception {
      try (PdvaRun run = run("qr-codes", 47)) {
         assertEquals(List.of(), run.play());
      }
      // Le bouton n'ouvre pas le PDF : pas de second onglet.
      try (PdvaRun run = run("qr-codes", 47)) {
         run.edit("index.html", "window.open('qr.pdf')", "");
         List<String> errors = run.play();
         assertTrue(errors.toString(), !errors.isEmpty() && errors.get(0).startsWith("java.lang.IndexOutOfBoundsException: Index 1 out of bounds"));
      }
   }
}
