package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Résultats du site (J18) : Combi Bonus, paris à cotes, ordre des dates (passage d'année compris),
 * filtres par sport et par compétition, en mode normal et responsive.
 */
public class ResultatsTest {

   @Test
   public void resultatsCombiBonusEtParisACotes() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/resultats.feature:4:14", false, false)) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void filtresParCompetitionEnModeResponsive() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/resultats.feature:26", false, true)) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void ordreDesDatesCombiBonusEchoue() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/resultats.feature:4", false, false)) {
         run.edit("resultats/resultats.js", "Samedi 12 octobre", "Jeudi 10 octobre");
         List<String> errors = run.play();
         assertEquals(errors.toString(), "java.lang.Exception: Les résultats ne sont pas affichés dans l'ordre de date descroissante",
               errors.get(0).split("\n")[0]);
      }
   }

   @Test
   public void pageCombiBonusSansResultat() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/resultats.feature:4", false, false)) {
         run.edit("resultats/resultats.js", "'Perdu']].forEach", "'Perdu']].slice(2).forEach");
         List<String> errors = run.play();
         assertEquals(errors.toString(), "java.lang.Exception: Pas de résultat à afficher", errors.get(0).split("\n")[0]);
      }
   }
}
