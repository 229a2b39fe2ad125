package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Pied de page du site (J17) : ses rubriques et ses liens sur une page, sa présence sur les pages
 * de data/pages-pdva.json.
 */
public class FooterTest {

   @Test
   public void footerSurToutesLesPagesEtSesLiens() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/footer.feature", false, false)) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void toutesLesPagesEchoueSurUnePageSansFooter() throws Exception {
      try (PdvaRun run = PdvaRun.web("site", "web/footer.feature:4", false, false)) {
         run.edit("aide/index.html", "site.js", "aide.js");
         List<String> errors = run.play();
         assertEquals(errors.toString(), "java.lang.Exception: La vérification de toutes les pages a échouée",
               errors.get(0).split("\n")[0]);
      }
   }
}
