/*
 * Plays the help-centre feature on the site in two runs. One expects `play()` to return an empty
 * error list. The other edits the Loto Rugby help page first and expects the run to fail on its
 * links.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Centre d'aide du site (J15) : menu Aide, liens du menu, page d'aide Loto Rugby et ses liens.
 */
public class AideTest {

   @Test
   public void parcoursDuCentreDAide() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/aide.feature", false, false)) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void navigationEchoueSurUnLienDAideMalDirige() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/aide.feature", false, false)) {
         // The Loto Rugby help page is given a handicap link under loto-foot instead of loto-rugby
         // before the scenarios run.
         run.edit("aide/loto-rugby/index.html", "loto-rugby/1n2-handicap", "loto-foot/1n2-handicap");
         List<String> errors = run.play();
         // Only the first line of the first error is compared. If the run reports no error,
         // `get(0)` throws before the assertion is reached.
         assertEquals(errors.toString(), "java.lang.Exception: At least one element is not clickable or has no description",
               errors.get(0).split("\n")[0]);
      }
   }
}
