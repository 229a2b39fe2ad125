/*
 * Plays the open-grid scenarios of the Loto Sport feature on the Android and iOS models through
 * LotoSportTest.play. Most scenarios start from the "grille" launch screen, and the filling
 * scenarios start from "grilles". Each passing scenario line is followed by a failing case, either
 * the next line or the same line on a model altered with PdvaRun.model. assertFailure then checks
 * that the first error starts with the expected message.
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
 * Loto Sport sur Android et iOS, sur une grille ouverte : pourcentages et couleurs des barres (J6),
 * remplissage (J7), duplication et grille vide (J8) et validation (J9).
 */
public class LotoSportGrilleTest {

   /**
    * Fixes the launch screen to "grille". LotoSportTest.play picks the platform from whether the
    * model string contains "ios".
    */
   private static List<String> play(String model, int line) throws Exception {
      return LotoSportTest.play(model, line, "grille");
   }

   @Test
   public void pourcentagesEtCouleursDesBarres() throws Exception {
      assertEquals(List.of(), play(MODELE, 42));
      assertEquals(List.of(), play(MODELE_IOS, 42));
   }

   @Test
   public void pourcentagesDontLaSommeDepasseCent() throws Exception {
      // Changing one bar's text in lignes.ent from "50 %" to "60 %" adds 10 to the percentage sum,
      // so the failure shows 110.0 against 100.0.
      assertFailure("java.lang.Exception: Valeur attendue : 110.0 - valeur obtenue : 100.0",
            play(PdvaRun.model(MODELE, "lignes.ent", "text=\"50 %\"", "text=\"60 %\""), 42));
   }

   @Test
   public void remplirDesGrilles() throws Exception {
      // Filling starts from the "grilles" screen, so these calls bypass the local play and pass
      // that screen themselves.
      assertEquals(List.of(), LotoSportTest.play(MODELE, 55, "grilles"));
      assertEquals(List.of(), LotoSportTest.play(MODELE_IOS, 55, "grilles"));
   }

   @Test
   public void tropDeGrillesActives() throws Exception {
      assertFailure("java.lang.Exception: Valeur attendue : true - valeur obtenue : false",
            LotoSportTest.play(MODELE, 56, "grilles"));
   }

   @Test
   public void dupliquerEtAjouterUneGrille() throws Exception {
      assertEquals(List.of(), play(MODELE, 67));
      assertEquals(List.of(), play(MODELE_IOS, 67));
   }

   @Test
   public void comparerSansAvoirDuplique() throws Exception {
      assertFailure("java.lang.Exception: Il faut au moins 2 grilles actives", play(MODELE, 68));
   }

   @Test
   public void validerUneGrille() throws Exception {
      assertEquals(List.of(), play(MODELE, 77));
      assertEquals(List.of(), play(MODELE_IOS, 77));
   }

   @Test
   public void validerAvecUnLibelleInattendu() throws Exception {
      // The scenario expects the plural label, while the screen shows the singular one.
      assertFailure("java.lang.Exception: Valeur attendue : VALIDER MES GRILLES - valeur obtenue : VALIDER MA GRILLE",
            play(MODELE, 78));
   }
}
