/*
 * JUnit tests that play feature files of the splash folder on Android or iOS through PdvaRun.play
 * and check the returned error list. The list must be empty for a scenario that should pass;
 * otherwise its first error must contain an expected text. Each negative test either plays a
 * feature that fails as written or adds override strings of the form NAME##VALUE, where the value
 * is a status code or a file path such as a remote-config JSON. onboarding.feature passes only
 * with its platform's onboarding.json override and fails without one.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Splash : surcharges du proxy et relance (J4, J5, J6), remote config (J7), menu flottant (J8)
 * et onboarding (J9).
 */
public class SplashTest {

   /**
    * Message of a boolean check that expected true and got false; two tests expect it in their
    * first error.
    */
   private static final String OK = "Valeur attendue : true - valeur obtenue : false";

   /**
    * The platform picks both the model folder and the feature prefix: play("ios",
    * "mise-a-jour.feature") calls PdvaRun.play("ios", "splash/ios", "splash/mise-a-jour.feature")
    * with no overrides.
    */
   private static List<String> play(String platform, String feature, String... overrides) throws Exception {
      return PdvaRun.play(platform, "splash/" + platform, "splash/" + feature, overrides);
   }

   /**
    * The list is checked for emptiness first, so a run that passes fails the assertion instead of
    * throwing. The match uses contains, and the whole error list is shown as the failure message.
    */
   private static void assertFirstError(String expected, List<String> errors) {
      assertTrue(errors.toString(), !errors.isEmpty() && errors.get(0).contains(expected));
   }

   @Test
   public void popupsDeMiseAJourForceesParLeProxy() throws Exception {
      assertEquals(List.of(), play("ios", "mise-a-jour.feature"));
   }

   @Test
   public void popupDeMiseAJourEchoueQuandLeCatalogBlockEstReste() throws Exception {
      assertFirstError("Valeur attendue : MISE À JOUR IMPOSSIBLE - valeur obtenue : MISE À JOUR DISPONIBLE",
            play("ios", "mise-a-jour.feature", "catalog##/catalogs/ios/1.0/block.json"));
   }

   @Test
   public void erreurDuSplashPuisNouvelEssai() throws Exception {
      assertEquals(List.of(), play("android", "erreur.feature"));
   }

   @Test
   public void erreurDuSplashAbsenteQuandLAppelRepond200() throws Exception {
      assertFirstError("L'élément n'est pas affiché : Located by By.chained({AppiumBy.id: splashErrorTextView})",
            play("android", "erreur-code.feature"));
   }

   @Test
   public void appelRemoteConfigPasse() throws Exception {
      assertEquals(List.of(), play("android", "appel.feature"));
   }

   @Test
   public void appelRemoteConfigEchoueQuandIlRepond500() throws Exception {
      assertFirstError(OK, play("android", "appel.feature", "firebaseremoteconfig##500"));
   }

   @Test
   public void logosPartenairesDeLaRemoteConfig() throws Exception {
      assertEquals(List.of(), play("android", "logos.feature"));
   }

   @Test
   public void logosPartenairesEchouentQuandLaRemoteConfigNEnDonneAucun() throws Exception {
      assertFirstError(OK, play("android", "logos.feature", "firebaseConf##/remote-config/android/sans-logos.json"));
   }

   @Test
   public void menuFlottantDeLIconeSurIos() throws Exception {
      assertEquals(List.of(), play("ios", "menu-flottant.feature"));
   }

   @Test
   public void menuFlottantInconnu() throws Exception {
      assertFirstError("Menu non reconnu : Mes paris", play("ios", "menu-inconnu.feature"));
   }

   @Test
   public void onboardingSurAndroid() throws Exception {
      assertEquals(List.of(), play("android", "onboarding.feature", "firebaseConf##/remote-config/android/onboarding.json"));
   }

   @Test
   public void onboardingSurIos() throws Exception {
      assertEquals(List.of(), play("ios", "onboarding.feature", "firebaseConf##/remote-config/ios/onboarding.json"));
   }

   @Test
   public void onboardingEchoueHorsDeLOnboarding() throws Exception {
      assertFirstError("Can't locate an element by this strategy: By.chained({AppiumBy.id: close_button})",
            play("android", "onboarding.feature"));
   }
}
