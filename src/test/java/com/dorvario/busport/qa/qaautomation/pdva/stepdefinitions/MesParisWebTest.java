package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Mes paris sur le site (J15, et le récapitulatif du pari de J17), sur la page web/site/mesparis :
 * chaque job, puis une fois avec une faute dans son entrée.
 */
public class MesParisWebTest {

   private static List<String> play(int line) throws Exception {
      try (PdvaRun run = PdvaRun.web("site/mesparis", "mesparis/mesparis-web.feature:" + line, false, false)) {
         return run.play();
      }
   }

   private static void echec(String message, int line) throws Exception {
      List<String> errors = play(line);
      PdvaRun.assertEchec(errors, message);
   }

   @Test
   public void mentionsEtCommencerAParier() throws Exception {
      assertEquals(List.of(), play(15));
      echec("java.lang.Exception: Valeur attendue : Vos paris sont enregistrés après paiement en point de vente - valeur obtenue : Retrouvez", 16);
   }

   @Test
   public void recapDuPari() throws Exception {
      assertEquals(List.of(), play(23));
      echec("java.lang.Exception: Valeur attendue : PARISIMPLE - valeur obtenue : VOSPARIS", 24);
   }
}
