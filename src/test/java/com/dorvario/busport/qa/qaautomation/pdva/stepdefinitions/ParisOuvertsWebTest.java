/*
 * JUnit tests that play single scenarios of parisouverts/web.feature on the site through PdvaRun
 * and check the list of error messages that play() returns. A scenario that should pass must give
 * an empty list. Each negative test does one of two things: it replays a passing scenario after
 * run.edit has swapped one text in a file such as paris-ouverts/index.html, or it plays a line
 * that fails as written. PdvaRun.assertEchec then matches the errors against the expected message.
 * Every call opens its own run in try-with-resources, so the run is closed even when play throws.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Paris ouverts sur le site (PO-5, PO-6, PO-8, PO-10 à PO-12), PO-10 aussi en responsive.
 */
public class ParisOuvertsWebTest {

   /**
    * Ends with a colon so that appending a line number gives a scenario reference: FEATURE + "8"
    * becomes "parisouverts/web.feature:8".
    */
   private static final String FEATURE = "parisouverts/web.feature:";

   /**
    * edit is either empty or holds file, text to find and replacement, in that order. Only the
    * first three entries are read, and fewer than three throws ArrayIndexOutOfBoundsException. The
    * edit is made before play().
    */
   private static List<String> play(String line, String... edit) throws Exception {
      try (PdvaRun run = PdvaRun.web("site", FEATURE + line, false, false)) {
         if (edit.length > 0) {
            run.edit(edit[0], edit[1], edit[2]);
         }
         return run.play();
      }
   }

   private static void assertFails(List<String> errors, String message) {
      PdvaRun.assertEchec(errors, message);
   }

   @Test
   public void menuDesCompetitions() throws Exception {
      assertEquals(List.of(), play("8"));
   }

   @Test
   public void menuSansCompetition() throws Exception {
      assertFails(play("8", "paris-ouverts/index.html", "po-leagueLabel", "po-league"),
            "java.lang.Exception: Problème d'affichage des filtres au niveau de l'onglet mes paris ouverts");
   }

   @Test
   public void menuAvecUnSportSansCompetition() throws Exception {
      assertFails(play("8", "paris-ouverts/index.html", "<nav>", "<nav><div><span data=\"app-menu-competition|po-sportLabel\">Tennis</span></div>"),
            "java.lang.Exception: Problème d'affichage des filtres au niveau de l'onglet mes paris ouverts");
   }

   @Test
   public void filtreParLibelleMarket() throws Exception {
      assertEquals(List.of(), play("26"));
   }

   @Test
   public void libelleMarketInconnu() throws Exception {
      assertFails(play("27"), "com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException: Libelle market \"Buteur\" non disponible");
   }

   @Test
   public void pageMatch() throws Exception {
      assertEquals(List.of(), play("29"));
   }

   @Test
   public void pageDUnAutreMatch() throws Exception {
      assertFails(play("29", "paris-ouverts/match/index.html", "hm-matchTitle\">PSG", "hm-matchTitle\">Lyon"),
            "java.lang.Exception: Problème d'affichage des filtres au niveau de l'onglet mes paris ouverts");
   }

   @Test
   public void secondMarketPlieQuiResteAffiche() throws Exception {
      assertFails(play("29", "paris-ouverts/match/index.html", "TopP\"><span data=\"app-event-detail|hm-marketTypeDesc\">1-0",
            "TopP\" style=\"display:block\"><span data=\"app-event-detail|hm-marketTypeDesc\">1-0"), "java.lang.Exception: match non plié");
   }

   @Test
   public void marketRouvertSansPronostic() throws Exception {
      assertFails(play("29", "paris-ouverts/match/index.html", "b.classList.toggle('open');",
            "b.classList.toggle('open'); if (b.classList.contains('open')) b.nextElementSibling.textContent = '';"),
            "java.lang.Exception: Je ne vois pas la liste des pronostics associe a cet market");
   }

   @Test
   public void cotesEtPanier() throws Exception {
      assertEquals(List.of(), play("48"));
   }

   @Test
   public void cotesEtPanierEnResponsive() throws Exception {
      // Same scenario as cotesEtPanier; the only difference is true as the last PdvaRun.web flag,
      // the variant the class Javadoc calls responsive.
      try (PdvaRun run = PdvaRun.web("site", FEATURE + "48", false, true)) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void panierQuiNeCompteQueLaPremiereCote() throws Exception {
      // Math.min(1, ...) holds the counter at 1. After two selected odds it still shows 1, so the
      // scenario must report that the basket counter was not incremented.
      assertFails(play("48", "paris-ouverts/index.html", "querySelectorAll('.selected').length", "Math.min(1, document.querySelectorAll('.selected').length)"),
            "java.lang.Exception: Le compteur du panier est pas incremente");
   }

   @Test
   public void marketsRank() throws Exception {
      assertEquals(List.of(), play("68"));
   }

   @Test
   public void marketsRankTropDeLignes() throws Exception {
      assertFails(play("69"), "java.lang.Exception: Problème d'affichage au niveau de les premiers affiche");
   }

   @Test
   public void bandeauxDesJours() throws Exception {
      assertEquals(List.of(), play("71"));
   }

   @Test
   public void bandeauDuJourDecale() throws Exception {
      // Rewrites the array [0, 1, 2] in the football page as [1, 1, 2], so its first entry equals
      // the second.
      assertFails(play("71", "paris-ouverts/football/index.html", "[0, 1, 2]", "[1, 1, 2]"),
            "java.lang.Exception: Probleme dans le header l intituleAujourd’hui");
   }
}
