/*
 * Plays the whole site navigation feature on the site page twice. The unchanged run is expected to
 * give no errors. The second run first points the Résultats menu in site.js to /web/resultat and
 * expects a URL mismatch.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Header et tab bar du site (J11, web).
 */
public class NavigationWebTest {

   @Test
   public void headerEtTabBar() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/navigation.feature", false, false)) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void urlEchoueSurUnMenuResultatsMalDirige() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/navigation.feature", false, false)) {
         run.edit("site.js", "'resultats', 'Résultats', '/web/resultats'", "'resultats', 'Résultats', '/web/resultat'");
         List<String> errors = run.play();
         // Only the first line of the first error is matched, and \d+ accepts any local port
         // number.
         assertTrue(errors.toString(), errors.get(0).split("\n")[0]
               .matches("java.lang.Exception: l'url ne correspond pas au current : http://127.0.0.1:\\d+/web/resultat"));
      }
   }
}
