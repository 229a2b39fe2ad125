package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Mes QR codes sur le site : l'onglet vide (Q1, page web/site/qr-vide), puis sur la page web/site/qr-codes les boutons
 * et le menu d'options (Q2), la suppression (Q3), le pliage (Q8) et le PDF du QR code (Q14), joués ensemble ; le PDF
 * une fois de plus avec un bouton qui n'ouvre rien. Sur la page web/site/qr-grilles, la grille Loto Foot 7 jouée est
 * sauvegardée (Loto Sport J10), puis sa carte (Q11), son QR code (Q12) et son détail (Q13) sont comparés avec elle.
 * Sur la page web/site/qr-paris, les cotes choisies sur l'accueil puis validées : la carte et le QR code d'un pari simple
 * et la carte d'un pari multiple (Q7), le carrousel de trois QR codes (Q9), Repartir de ce pari (Q5) et le combi bonus
 * (Q10) ; Q7 et Q10 une fois de plus avec une faute dans la carte, là où la branche web vérifie autrement que les
 * applications.
 */
public class MesQrCodesWebTest {

   private static final String FEATURE = "qrcodes/site.feature:";

   /** Les erreurs de chaque scénario joué, par son job (Q1, Q2...). */
   private static Map<String, List<String>> erreurs;
   private static Map<String, List<String>> pdfAbsent;
   private static Map<String, List<String>> fautes;

   /**
    * Joue les lignes de site.feature sur une page ; edits : texte, remplacement (dans son index.html).
    */
   private static Map<String, List<String>> play(String page, String lines, String... edits) throws Exception {
      Map<String, List<String>> jobs = new HashMap<String, List<String>>();
      try (PdvaRun run = PdvaRun.web("site/" + page, FEATURE + lines, false, false)) {
         for (int i = 0; i < edits.length; i += 2) {
            run.edit("index.html", edits[i], edits[i + 1]);
         }
         run.play();
         for (JsonElement feature : JsonParser.parseString(Files.readString(run.dir.resolve("cucumber.json"))).getAsJsonArray()) {
            for (JsonElement scenario : feature.getAsJsonObject().getAsJsonArray("elements")) {
               List<String> erreurs = new ArrayList<String>();
               for (JsonElement step : scenario.getAsJsonObject().getAsJsonArray("steps")) {
                  JsonElement error = step.getAsJsonObject().getAsJsonObject("result").get("error_message");
                  if (error != null) {
                     erreurs.add(error.getAsString());
                  }
               }
               jobs.computeIfAbsent(scenario.getAsJsonObject().get("name").getAsString().split(" ")[0], job -> new ArrayList<String>())
                     .addAll(erreurs);
            }
         }
      }
      return jobs;
   }

   @BeforeClass
   public static void jouer() throws Exception {
      erreurs = play("qr-codes", "16:33:40:47", "", "");
      erreurs.putAll(play("qr-vide", "7", "", ""));
      // Le QR code de la grille porte sa fin de validité (20/12 à 20h00) en jours depuis 1970.
      LocalDate fin = LocalDate.now().withMonth(12).withDayOfMonth(20);
      fin = fin.isBefore(LocalDate.now()) ? fin.plusYears(1) : fin;
      erreurs.putAll(play("qr-grilles", "52:70:80", "JOURS", String.valueOf(fin.toEpochDay())));
      pdfAbsent = play("qr-codes", "47", "window.open('qr.pdf')", "");
      erreurs.putAll(play("qr-paris", "89:109:116:136:147"));
      // La carte du pari simple porte la mise au format des applications, celle du pari multiple un autre troisième
      // pronostic, celle du combi bonus un autre match.
      fautes = play("qr-paris", "89:109:147", "'valueMtCombiQR', '10 €')", "'valueMtCombiQR', '10,00 €')", "'Combi bonus', 'PSG - OM',",
            "'Combi bonus', 'PSG - Lens',", "'PSG, Lyon, Lens'", "'PSG, Lyon, Brest'");
   }

   @Test
   public void ongletVide() throws Exception {
      assertEquals(List.of(), erreurs.get("Q1"));
   }

   @Test
   public void boutonsEtPlusDOptions() throws Exception {
      assertEquals(List.of(), erreurs.get("Q2"));
   }

   @Test
   public void suppression() throws Exception {
      assertEquals(List.of(), erreurs.get("Q3"));
   }

   @Test
   public void chevron() throws Exception {
      assertEquals(List.of(), erreurs.get("Q8"));
   }

   @Test
   public void pdfDuQrCode() throws Exception {
      assertEquals(List.of(), erreurs.get("Q14"));
      // Le bouton n'ouvre pas le PDF : pas de second onglet.
      assertTrue(pdfAbsent.toString(), pdfAbsent.get("Q14").get(0).startsWith("java.lang.IndexOutOfBoundsException: Index 1 out of bounds"));
   }

   @Test
   public void carteDeLaGrille() throws Exception {
      assertEquals(List.of(), erreurs.get("Q11"));
   }

   @Test
   public void decodageDuQrCodeDUneGrille() throws Exception {
      assertEquals(List.of(), erreurs.get("Q12"));
   }

   @Test
   public void detailDeLaGrille() throws Exception {
      assertEquals(List.of(), erreurs.get("Q13"));
   }

   @Test
   public void carteEtDetailDUnPariSimple() throws Exception {
      assertEquals(List.of(), erreurs.get("Q7"));
      assertTrue(fautes.toString(), fautes.get("Q7").get(0).startsWith("java.lang.Exception: Valeur attendue : 10 € - valeur obtenue : 10,00 €"));
      assertTrue(fautes.toString(), fautes.get("Q7").size() > 1 && fautes.get("Q7").get(1).startsWith("java.lang.Exception: Valeur attendue : true - valeur obtenue : false"));
   }

   @Test
   public void carrousel() throws Exception {
      assertEquals(List.of(), erreurs.get("Q9"));
   }

   @Test
   public void repartirDeCePari() throws Exception {
      assertEquals(List.of(), erreurs.get("Q5"));
   }

   @Test
   public void combiBonus() throws Exception {
      assertEquals(List.of(), erreurs.get("Q10"));
      assertTrue(fautes.toString(), fautes.get("Q10").get(0).startsWith("java.lang.Exception: Valeur attendue : [PSG - Lens] - valeur obtenue : [PSG - OM]"));
   }
}
