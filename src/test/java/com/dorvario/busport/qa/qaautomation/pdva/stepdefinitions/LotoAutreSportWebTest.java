/*
 * Plays the Loto Sports site scenarios of lotosport2/site.feature with PdvaRun web runs and checks
 * the errors each run returns. Each scenario (4, 22, 30) first runs on the unchanged site and must
 * return an empty error list. It then runs with one page edited so that a single step fails, and
 * the test compares the first line of the first error with the expected message. play opens and
 * closes one run per call, and premiereLigne reduces the error list to the text the assertions
 * compare.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Loto Sports sur le site : l'offre et ses grilles ouvertes (J11), les prochaines grilles (J12),
 * les résultats et rapports (J13).
 */
public class LotoAutreSportWebTest {

   /**
    * feature is the scenario line appended to "lotosport2/site.feature:", so "4" gives
    * "lotosport2/site.feature:4". A null page skips the edit, and from and to are then ignored.
    */
   private static List<String> play(String feature, String page, String from, String to) throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "lotosport2/site.feature:" + feature, false, false)) {
         if (page != null) {
            // The edit is made before play, so the scenario reads the altered page.
            run.edit(page, from, to);
         }
         return run.play();
      }
   }

   /**
    * Keeps only the text before the first newline of the first error, so stack details never enter
    * the comparison. An empty list gives "", and an equality check against a message then fails
    * with the whole list as its text.
    */
   private static String premiereLigne(List<String> errors) {
      return errors.isEmpty() ? "" : errors.get(0).split("\n")[0];
   }

   @Test
   public void offreLotoSports() throws Exception {
      assertEquals(List.of(), play("4", null, null, null));
   }

   @Test
   public void offreAuxDatesDansLeDesordre() throws Exception {
      // Swapping "Aujourd'hui à 20h00" for "Demain à 20h00" on the index page breaks the ordering
      // by nearest end of validity that scenario 4 checks.
      List<String> errors = play("4", "loto-sports/index.html", "Aujourd'hui à 20h00", "Demain à 20h00");
      assertEquals(errors.toString(),
            "java.lang.Exception: Les grilles proposees ne sont pas ordonnees par date de fin validite la plus proche", premiereLigne(errors));
   }

   @Test
   public void pactoleDUneAutreGrilleQuiNEstPasEnGras() throws Exception {
      // Inserts a PACTOLE title set in a serif font just before the end-date paragraph of grid
      // N°232, so the pactole line the step finds is not bold.
      List<String> errors = play("4", "loto-sports/index.html", "<p data=\"app-loto-calendar|lt-dateFin\">N°232",
            "<p data=\"app-loto-calendar|lt-grilleTitle\" style=\"font-family: serif\">PACTOLE</p><p data=\"app-loto-calendar|lt-dateFin\">N°232");
      assertEquals(errors.toString(), "java.lang.Exception: La ligne dédiée au Pactole est pas en gras", premiereLigne(errors));
   }

   @Test
   public void prochainesGrilles() throws Exception {
      assertEquals(List.of(), play("22", null, null, null));
   }

   @Test
   public void prochainesGrillesAutreConsigne() throws Exception {
      // Only the wording changes. The message shows that both texts are compared upper-cased.
      List<String> errors = play("22", "loto-sports/prochaines-grilles.html", "Retrouvez bientôt", "Retrouvez demain");
      assertEquals(errors.toString(), "java.lang.Exception: Valeur attendue : RETROUVEZ BIENTÔT TOUTE NOTRE OFFRE LOTO SPORTS."
            + " - valeur obtenue : RETROUVEZ DEMAIN TOUTE NOTRE OFFRE LOTO SPORTS.", premiereLigne(errors));
   }

   @Test
   public void resultatsEtRapports() throws Exception {
      assertEquals(List.of(), play("30", null, null, null));
   }

   @Test
   public void resultatsDansLOrdreCroissant() throws Exception {
      // Renaming foot-229 to foot-231 puts the result grids out of descending order.
      List<String> errors = play("30", "loto-sports/resultats.html", "foot-229", "foot-231");
      assertEquals(errors.toString(), "java.lang.Exception: Les grilles sont pas ordonnées par l'ordre decroissant", premiereLigne(errors));
   }

   @Test
   public void ligneDeResultatSansRang() throws Exception {
      // Adds a result line for N°229 that has no rank-message element, so the step's XPath lookup
      // throws Selenium's NoSuchElementException. Only the message prefix up to the selector is
      // checked.
      List<String> errors = play("30", "loto-sports/resultats.html", "class=\"foot-229\"></span>", "class=\"foot-229\"></span>"
            + "<span data=\"app-loto-calendar|rr-iconeLotoFoot\">LF15</span><span data=\"app-loto-calendar|rr-dateFin\">N°229</span>");
      assertTrue(errors.toString(), premiereLigne(errors).startsWith("org.openqa.selenium.NoSuchElementException: no such element: "
            + "Unable to locate element: {\"method\":\"xpath\",\"selector\":\".//*[@data='app-loto-calendar|rr-rangMsg']\"}"));
   }

   @Test
   public void matchSansResultatGagnant() throws Exception {
      // Dropping class g from the lt-outcomeNRes input leaves that match with no winning outcome
      // marked.
      List<String> errors = play("30", "loto-sports/resultat-grille.html", "lt-outcomeNRes\"><input class=g>", "lt-outcomeNRes\"><input>");
      assertEquals(errors.toString(), "java.lang.Exception: Je ne vois pas les resultats des matchs 1, N ou 2 ou mention Gagnant en vert",
            premiereLigne(errors));
   }
}
