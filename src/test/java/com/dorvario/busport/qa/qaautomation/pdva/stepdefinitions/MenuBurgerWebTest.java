/*
 * Plays the whole promos feature of the site with a PdvaRun web run twice: once unchanged,
 * expecting no error, and once with site.js pointing the Listes entry at another PDF, where the
 * first line of the first error must match.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Promos et actus, grille de boost, listes en PDF et newsletter du site (J16).
 */
public class MenuBurgerWebTest {

   @Test
   public void promosGrilleDeBoostListesEtNewsletter() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/promos.feature", false, false)) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void listesEchouentSurUnAutreFichier() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/promos.feature", false, false)) {
         // With the other PDF path, the Listes check yields true where false is expected.
         run.edit("site.js", "'Listes', '/web/Liste_A4_offre.pdf'", "'Listes', '/web/Liste_A4.pdf'");
         List<String> errors = run.play();
         // split keeps the first line only, so the details after it are not compared.
         assertEquals(errors.toString(), "java.lang.Exception: Valeur attendue : false - valeur obtenue : true",
               errors.get(0).split("\n")[0]);
      }
   }
}
