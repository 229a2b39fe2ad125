/*
 * Plays the whole iOS background feature, with no line number, through the PdvaRun constructor.
 * The paris-ouverts override set is expected to give no errors. With onglet-non-selectionne, the
 * first error must name the open bets tab bar item as not selected.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Mise en background de l'application sur iOS (J10).
 */
public class NavigationTest {

   @Test
   public void etatConserveApresLeBackground() throws Exception {
      try (PdvaRun run = new PdvaRun("ios", "navigation/ios", "navigation/background.feature", "paris-ouverts")) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void ongletParisOuvertsNonSelectionne() throws Exception {
      try (PdvaRun run = new PdvaRun("ios", "navigation/ios", "navigation/background.feature", "onglet-non-selectionne")) {
         List<String> errors = run.play();
         // get(0) throws on an empty list, so a run that reports no errors also fails this test.
         assertTrue(errors.toString(), errors.get(0).startsWith("java.lang.Exception: L'élément n'est pas sélectionné : ")
               && errors.get(0).contains("-> id: com.parionssport.openbets.tabbar.item]"));
      }
   }
}
