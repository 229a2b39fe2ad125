/*
 * Plays the burger-menu scenarios with PdvaRun on the iOS navigation model, and the back-button
 * scenarios on the Android one. Each test opens its own run, closed by try-with-resources, and
 * gives the feature path with its scenario line. The fourth argument, when present, names the
 * screen the run starts from. Each scenario is paired with the next line, which must fail and is
 * checked by the prefix of its first error.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Menu burger sur iOS : sa structure (J12) et les pages qu'il ouvre, dont Mentions légales et Scan
 * (J13) ; sur Android, les mêmes pages quittées par le bouton retour du téléphone.
 */
public class MenuBurgerTest {

   @Test
   public void explorationDuMenuBurger() throws Exception {
      try (PdvaRun run = new PdvaRun("ios", "navigation/ios", "navigation/menu-burger.feature:48")) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void sectionAuLibelleInconnu() throws Exception {
      try (PdvaRun run = new PdvaRun("ios", "navigation/ios", "navigation/menu-burger.feature:49")) {
         List<String> errors = run.play();
         // errors.get(0) throws if the scenario unexpectedly passes, so that case ends the test
         // with an error rather than an assertion failure.
         assertTrue(errors.toString(), errors.get(0).startsWith(
               "java.lang.IllegalArgumentException: Aucune correspondance trouvée pour la chaîne : Mentions legales"));
      }
   }

   @Test
   public void pagesDuMenuBurger() throws Exception {
      // The pages scenarios start from the "menu-ouvert" screen, unlike the structure scenarios.
      try (PdvaRun run = new PdvaRun("ios", "navigation/ios", "navigation/pages-menu-burger.feature:32", "menu-ouvert")) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void entreeAuLibelleInconnu() throws Exception {
      try (PdvaRun run = new PdvaRun("ios", "navigation/ios", "navigation/pages-menu-burger.feature:33", "menu-ouvert")) {
         List<String> errors = run.play();
         // A menu label the steps don't recognise ends the scenario with "Menu inconnu".
         assertTrue(errors.toString(), errors.get(0).startsWith("java.lang.Exception: Menu inconnu"));
      }
   }

   @Test
   public void retourDepuisLesPagesSurAndroid() throws Exception {
      // On Android the same pages start from "accueil" and are left with the phone's back button.
      try (PdvaRun run = new PdvaRun("android", "navigation/android", "navigation/retour-android.feature:28", "accueil")) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void entreeInconnueSurAndroid() throws Exception {
      try (PdvaRun run = new PdvaRun("android", "navigation/android", "navigation/retour-android.feature:29", "accueil")) {
         List<String> errors = run.play();
         assertTrue(errors.toString(), errors.get(0).startsWith("java.lang.Exception: Menu inconnu"));
      }
   }
}
