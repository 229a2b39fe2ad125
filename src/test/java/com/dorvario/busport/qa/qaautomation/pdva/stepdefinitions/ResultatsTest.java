package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * Résultats du site (J18) : Combi Bonus, paris à cotes, ordre des dates (passage d'année compris),
 * filtres par sport et par compétition, en mode normal et responsive.
 */
public class ResultatsTest {

   /**
    * Joué avec l'anglais pour langue par défaut de la JVM : les mois des dates restent lus en français.
    */
   @Test
   public void resultatsCombiBonusEtParisACotes() throws Exception {
      Locale locale = Locale.getDefault();
      Locale.setDefault(Locale.ENGLISH);
      try (PdvaRun run = PdvaRun.web("site", "web/resultats.feature:4:14", false, false)) {
         assertEquals(List.of(), run.play());
      } finally {
         Locale.setDefault(locale);
      }
   }

   @Test
   public void filtresParCompetitionEnModeResponsive() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/resultats.feature:26", false, true)) {
         assertEquals(List.of(), run.play());
      }
   }

   /**
    * La première ligne du premier message d'erreur de la feature jouée sur le site dont un texte
    * de resultats/resultats.js est remplacé ([] si elle passe).
    */
   private static String premiereErreur(String feature, String from, String to) throws Exception {
      try (PdvaRun run = PdvaRun.web("site", feature, false, false)) {
         run.edit("resultats/resultats.js", from, to);
         List<String> errors = run.play();
         return errors.isEmpty() ? errors.toString() : errors.get(0).split("\n")[0];
      }
   }

   @Test
   public void ordreDesDatesCombiBonusEchoue() throws Exception {
      assertEquals("java.lang.Exception: Les résultats ne sont pas affichés dans l'ordre de date descroissante",
            premiereErreur("web/resultats.feature:4", "Samedi 12 octobre", "Jeudi 10 octobre"));
   }

   @Test
   public void filtresAvecUnSportSansCompetition() throws Exception {
      assertEquals("java.lang.Exception: Problème d'affichage des filtres résultats paris à cotes", premiereErreur("web/resultats.feature:14",
            "Retour</button><div'", "Retour</button><div><span data=\"app-menu-competition|po-sportLabel\">Tennis</span></div><div'"));
   }

   @Test
   public void pageCombiBonusSansResultat() throws Exception {
      assertEquals("java.lang.Exception: Pas de résultat à afficher",
            premiereErreur("web/resultats.feature:4", "'Perdu']].forEach", "'Perdu']].slice(2).forEach"));
   }
}
