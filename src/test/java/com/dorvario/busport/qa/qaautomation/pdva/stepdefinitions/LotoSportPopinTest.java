/*
 * Plays the scenarios for the pages and popins opened from an open grid, on the Android and iOS
 * models, always from the "grille" launch screen through LotoSportTest.play. Each passing line is
 * paired with a failing one, either the next scenario line or the same line on a model whose
 * betradar.xml is altered. assertFailure compares only the prefix of the first error.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions.LotoSportTest.MODELE;
import static com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions.LotoSportTest.MODELE_IOS;
import static com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions.LotoSportTest.assertFailure;
import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Loto Sport sur Android et iOS, les pages et popins ouvertes depuis une grille : statistiques BetRadar
 * (J11), page d'aide (J12) et popin du flash malin (J13).
 */
public class LotoSportPopinTest {

   private static List<String> play(String model, int line) throws Exception {
      return LotoSportTest.play(model, line, "grille");
   }

   @Test
   public void statistiquesBetRadar() throws Exception {
      assertEquals(List.of(), play(MODELE, 86));
      assertEquals(List.of(), play(MODELE_IOS, 86));
   }

   @Test
   public void statistiquesAuTitreInattendu() throws Exception {
      // Renaming "STATISTIQUES" to "STATS" in betradar.xml makes the title check come out false.
      assertFailure("java.lang.Exception: Valeur attendue : true - valeur obtenue : false",
            play(PdvaRun.model(MODELE, "betradar.xml", "\"STATISTIQUES\"", "\"STATS\""), 86));
   }

   @Test
   public void pageAide() throws Exception {
      assertEquals(List.of(), play(MODELE, 101));
      assertEquals(List.of(), play(MODELE_IOS, 101));
   }

   @Test
   public void pageAideNonFermee() throws Exception {
      assertFailure("java.lang.Exception: L'élément ne devrait pas être affiché", play(MODELE, 102));
   }

   @Test
   public void popinFlashMalin() throws Exception {
      assertEquals(List.of(), play(MODELE, 118));
      assertEquals(List.of(), play(MODELE_IOS, 118));
   }

   @Test
   public void popinFlashMalinAuPrixInattendu() throws Exception {
      // Only the text up to "{" is compared, so the rest of the expected value is not part of the
      // check.
      assertFailure("java.lang.Exception: Valeur attendue : {", play(MODELE, 119));
   }
}
