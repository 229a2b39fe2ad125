/*
 * Runs scenarios of cotesboostees/site.feature against the site through `PdvaRun.web`, each in its
 * own run closed by try-with-resources. A failing case first edits one page of the site, passing
 * `run.edit` the page path, the text to find and what takes its place. It then plays and hands the
 * errors to `PdvaRun.assertEchec`. Passing cases give null for the page, which skips the edit, and
 * expect an empty list.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Cotes Boostées du site (CB-1 à CB-4, CB-7) : chaque job, puis sa variante fautive.
 */
public class CotesBoosteesWebTest {

   private static final String FEATURE = "cotesboostees/site.feature:";

   /**
    * The edit is applied inside the run before `play`, so the scenario sees the changed page. With
    * `page` null, `from` and `to` are not used.
    */
   private static List<String> play(String line, String page, String from, String to) throws Exception {
      try (PdvaRun run = PdvaRun.web("site", FEATURE + line, false, false)) {
         if (page != null) {
            run.edit(page, from, to);
         }
         return run.play();
      }
   }

   private static void echoue(String message, String line, String page, String from, String to) throws Exception {
      List<String> errors = play(line, page, from, to);
      PdvaRun.assertEchec(errors, message);
   }

   @Test
   public void ouverturePageCotesBoostees() throws Exception {
      assertEquals(List.of(), play("4", null, null, null));
   }

   @Test
   public void titreInattendu() throws Exception {
      echoue("java.lang.Exception: Problème au niveau de le titre ou sous titre de la page combi bonus", "4",
            "cotes-boostees/index.html", "Toutes les Cotes Boostées", "Tous les combi bonus");
   }

   @Test
   public void blocCombiBonusDeLAccueil() throws Exception {
      assertEquals(List.of(), play("11", null, null, null));
   }

   @Test
   public void accueilSansCombiBonus() throws Exception {
      // The text app-combibonus|hm-cb-sportLabel is replaced by an empty string in index.html.
      // Scenario 11 must then fail with its no-combi-bonus message.
      echoue("java.lang.Exception: Il y a pas combi bonus", "11", "index.html", "app-combibonus|hm-cb-sportLabel", "");
   }

   /**
    * This gives the same message as combiBonusEnDesordre, reached through scenario 11 by turning
    * the index N°3 into N°12.
    */
   @Test
   public void indexEnDesordre() throws Exception {
      // N°12 avant N°7 : dans le désordre des nombres, mais pas dans celui des textes.
      echoue("java.lang.Exception: Les Combi bonus ne sont pas ordonnees par date de fin validite la plus proche", "11",
            "cotes-boostees/index.html", "N°3 I", "N°12 I");
   }

   @Test
   public void combiBonusTriesParDate() throws Exception {
      assertEquals(List.of(), play("18", null, null, null));
   }

   @Test
   public void combiBonusEnDesordre() throws Exception {
      // Replacing "Demain 18h00" with "Aujourd'hui 20h00" places a sooner end of validity after a
      // later one, which breaks the expected date order.
      echoue("java.lang.Exception: Les Combi bonus ne sont pas ordonnees par date de fin validite la plus proche", "18",
            "cotes-boostees/index.html", "Demain 18h00", "Aujourd'hui 20h00");
   }

   @Test
   public void contenuDUnCombiBonus() throws Exception {
      assertEquals(List.of(), play("37", null, null, null));
   }

   @Test
   public void typeDePariAbsent() throws Exception {
      // Scenario 38 fails on the unedited site, so no page, text or replacement is passed.
      echoue("java.lang.Exception: Pas de combibonus.Handicap", "38", null, null, null);
   }

   @Test
   public void contenuDUnAutreCombiBonus() throws Exception {
      // The first call checks scenario 39 as shipped. The second deletes the cb-bonusLabel element
      // and its line break in front of the 2,20 button, and expects Selenium to find no element.
      assertEquals(List.of(), play("39", null, null, null));
      // Le combi bonus ATP Paris sans sa cote boostée : celle du premier ne compte pas pour lui.
      echoue("org.openqa.selenium.NoSuchElementException", "39", "cotes-boostees/index.html",
            "<b data=\"app-combibonus|cb-bonusLabel\">Boostée</b>\n<button data=\"app-combibonus|cb-bonusMt\">2,20", "<button data=\"app-combibonus|cb-bonusMt\">2,20");
   }

   @Test
   public void ajoutAuPanier() throws Exception {
      assertEquals(List.of(), play("54", null, null, null));
   }

   @Test
   public void tropDeCotesASelectionner() throws Exception {
      // Unlike the app test of the same name, no edit or override is needed to reach the 2 sur 3
      // shortage.
      echoue("com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException: CB Disponible(s) : 2 sur 3",
            "55", null, null, null);
   }
}
