/*
 * Plays web/site.feature twice on the site and records which After-hook steps carried a capture.
 * The two runs differ only in the third argument of `PdvaRun.web`. Another test renames the QR
 * code tab button's id in index.html and expects Selenium's wait for that id to time out.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * Ouverture et fermeture du site (J2, web) : un navigateur neuf pour le scénario qui suit une
 * fermeture, le même navigateur avec launchOnSingleBrowser.
 */
public class GestionApplicationAppPdvaWebTest {

   @Test
   public void fermetureDuSiteAvecOuSansNavigateurUnique() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/site.feature", false, false)) {
         assertEquals(List.of(), run.play());
         assertEquals(List.of(false, false), captures(run));
      }
      // Only the third argument differs from the run above, and it turns both capture flags from
      // false to true.
      try (PdvaRun run = PdvaRun.web("site", "web/site.feature", true, false)) {
         assertEquals(List.of(), run.play());
         assertEquals(List.of(true, true), captures(run));
      }
   }

   @Test
   public void ouvertureEchoueSansLOngletQrCode() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/site.feature:4", false, false)) {
         run.edit("index.html", "qr-code-tab-button", "qr-code-tab");
         List<String> errors = run.play();
         // Only the first line of the first error is compared. The 30 seconds and 500 milliseconds
         // in it are the wait settings as Selenium reports them.
         assertEquals(errors.toString(), "org.openqa.selenium.TimeoutException: Expected condition failed: waiting for presence of"
               + " element located by: By.id: qr-code-tab-button (tried for 30 second(s) with 500 milliseconds interval)",
               errors.get(0).split("\n")[0]);
      }
   }

   /**
    * Pour chaque scénario, vrai si le hook After a joint une capture.
    */
   private static List<Boolean> captures(PdvaRun run) throws Exception {
      // This is the same filter as in GestionApplicationAppPdvaTest: one Boolean per
      // takeScreenShotAfterTest step, in report order.
      return run.steps().stream().filter(step -> step.getAsJsonObject().has("match")
            && step.getAsJsonObject().get("match").toString().contains("takeScreenShotAfterTest"))
            .map(step -> step.getAsJsonObject().has("embeddings")).collect(Collectors.toList());
   }
}
