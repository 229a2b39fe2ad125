/*
 * Two JUnit tests play navigation/point-de-vente.feature on iOS through a PdvaRun closed by
 * try-with-resources. With "menu" as the fourth argument the run must end with no errors. With
 * "position-autorisee" the first error must say that the popupPDVAllowLocation element is not
 * displayed.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Carte des points de vente et demande de position sur iOS (J14).
 */
public class PointDeVenteTest {

   @Test
   public void carteEtDemandeDePosition() throws Exception {
      try (PdvaRun run = new PdvaRun("ios", "navigation/ios", "navigation/point-de-vente.feature", "menu")) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void pasDeDemandeQuandLaPositionEstDejaAutorisee() throws Exception {
      try (PdvaRun run = new PdvaRun("ios", "navigation/ios", "navigation/point-de-vente.feature", "position-autorisee")) {
         List<String> errors = run.play();
         assertTrue(errors.toString(), errors.get(0).startsWith("java.lang.Exception: L'élément n'est pas affiché : "
               + "Located by By.chained({AppiumBy.id: popupPDVAllowLocation})"));
      }
   }
}
