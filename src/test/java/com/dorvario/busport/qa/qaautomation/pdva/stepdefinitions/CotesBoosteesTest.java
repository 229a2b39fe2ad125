/*
 * Drives the Cotes Boostées scenarios of cotesboostees/app.feature through `PdvaRun`, on a model
 * directory named after the platform. Passing cases expect an empty error list. Failing cases pick
 * another scenario, an override string, or a model edited with `PdvaRun.model`, and give the
 * errors with the expected text to `PdvaRun.assertEchec`. Most tests go through `play`, which
 * fixes the platform to android; the iOS test goes through `playOn`.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Cotes Boostées dans l'application Android (CB-1, CB-3, CB-5 à CB-10) : chaque job, puis sa
 * variante fautive ; sur iOS, les branches propres à iOS de CB-1, CB-3 et CB-8.
 */
public class CotesBoosteesTest {

   /**
    * The numbers appended after this colon pick the scenarios to run, and several are joined by
    * further colons, as in "4:16".
    */
   private static final String FEATURE = "cotesboostees/app.feature:";

   private static List<String> play(String line, String... overrides) throws Exception {
      return playOn("android", line, overrides);
   }

   /**
    * Both the platform and the model directory come from `platform`: "ios" gives model
    * cotesboostees/ios and the feature cotesboostees/app.feature: followed by `line`.
    */
   private static List<String> playOn(String platform, String line, String... overrides) throws Exception {
      return PdvaRun.play(platform, "cotesboostees/" + platform, FEATURE + line, overrides);
   }

   /**
    * Always runs on android through `play`. The error list is not checked here;
    * `PdvaRun.assertEchec` compares it with `message`.
    */
   private static void echoue(String message, String line, String... overrides) throws Exception {
      List<String> errors = play(line, overrides);
      PdvaRun.assertEchec(errors, message);
   }

   @Test
   public void ouverturePageCotesBoostees() throws Exception {
      assertEquals(List.of(), play("4"));
   }

   @Test
   public void pageNonOuverte() throws Exception {
      echoue("java.lang.Exception: Page Cotes Boostees non affichée", "13");
   }

   @Test
   public void cotesOrdonneesParDateEtIndex() throws Exception {
      assertEquals(List.of(), play("16", "cotes-boostees"));
   }

   @Test
   public void cotesEnDesordre() throws Exception {
      echoue("java.lang.Exception: Valeur attendue : true - valeur obtenue : false", "16", "desordre");
   }

   /**
    * It plays the same scenario and override as cotesOrdonneesParDateEtIndex. The only difference
    * is a model whose cotes-boostees.xml has "[0,2400]" turned into "[0,1900]".
    */
   @Test
   public void listeCourteDejaEnBas() throws Exception {
      // Le message de bas de liste est affiché dès le début.
      assertEquals(List.of(), PdvaRun.play("android", PdvaRun.model("cotesboostees/android", "cotes-boostees.xml", "[0,2400]", "[0,1900]"),
            FEATURE + "16", "cotes-boostees"));
   }

   /**
    * Scenario 31 is checked twice. On the shipped model it must pass. With the Foot filter's
    * selected="true" removed from cotes-boostees-foot.xml, it must fail with the not-selected
    * message.
    */
   @Test
   public void filtreParSport() throws Exception {
      assertEquals(List.of(), play("31", "cotes-boostees"));
      // Le filtre Foot affiché mais pas sélectionné.
      PdvaRun.assertEchec(PdvaRun.play("android", PdvaRun.model("cotesboostees/android", "cotes-boostees-foot.xml", "Foot\" selected=\"true\"",
            "Foot\""), FEATURE + "31", "cotes-boostees"), "java.lang.Exception: L'élément n'est pas sélectionné");
   }

   @Test
   public void filtreSportIndisponible() throws Exception {
      echoue("com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException: Filtre sport \"Basket\" non disponible",
            "32", "cotes-boostees");
   }

   @Test
   public void filtresCombibonusParDateEtSport() throws Exception {
      assertEquals(List.of(), play("34", "combibonus"));
   }

   @Test
   public void filtresDateAbsents() throws Exception {
      echoue("java.lang.Exception: La liste des filtre des dates est vide ou n'existe pas.", "34", "combibonus-date");
   }

   @Test
   public void ajoutEtRetraitDuPanier() throws Exception {
      assertEquals(List.of(), play("54", "panier"));
   }

   @Test
   public void coteRestantBlancheOuBleue() throws Exception {
      // This is the shared prefix of the two colour failures. Each run appends the colour value
      // its own message carries.
      String faute = "java.lang.Exception: La couleur de l'élément n'est pas bonne. Expected like : ";
      // First run: the #0071FD stub of cotes-boostees-1.xml becomes #ffffff, and scenario 54 must
      // report -16748035.
      PdvaRun.assertEchec(PdvaRun.play("android", PdvaRun.model("cotesboostees/android", "cotes-boostees-1.xml", "#0071FD", "#ffffff"),
            FEATURE + "54", "panier"), faute + "-16748035");
      // Second run: in cotes-boostees.xml, the white stub of cotes-boostees-1 becomes #0071FD, and
      // the message must end in -1 instead.
      PdvaRun.assertEchec(PdvaRun.play("android", PdvaRun.model("cotesboostees/android", "cotes-boostees.xml",
            "cotes-boostees-1\" stub-color=\"#ffffff", "cotes-boostees-1\" stub-color=\"#0071FD"), FEATURE + "54", "panier"), faute + "-1");
   }

   @Test
   public void coteDejaSelectionnee() throws Exception {
      assertEquals(List.of(), play("77", "cotes-boostees"));
   }

   /**
    * The failure comes as an `AvailableDataException`, not a plain `Exception`. Its text reports 2
    * boosted odds available out of 3.
    */
   @Test
   public void tropDeCotesASelectionner() throws Exception {
      echoue("com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException: CB Disponible(s) : 2 sur 3",
            "55", "panier");
   }

   @Test
   public void messageLimiteAuPanier() throws Exception {
      assertEquals(List.of(), play("63", "panier"));
   }

   @Test
   public void autreMessageLimite() throws Exception {
      echoue("java.lang.Exception: Valeur attendue : Vous avez atteint le nombre maximum de paris - valeur obtenue : "
            + "Vous avez atteint le nombre maximum de cotes boostées", "64", "panier");
   }

   @Test
   public void parisEligiblesAuCombiBoost() throws Exception {
      assertEquals(List.of(), play("66"));
   }

   @Test
   public void selectionNonEligible() throws Exception {
      // The expected text is only the Selenium exception class name, so no element detail is
      // compared.
      echoue("org.openqa.selenium.NoSuchElementException", "70", "panier-non-eligible");
   }

   @Test
   public void appelDuServiceCombiBonus() throws Exception {
      assertEquals(List.of(), play("73"));
   }

   @Test
   public void appelEnErreur500() throws Exception {
      // This is the same scenario as appelDuServiceCombiBonus. With the combi-bonus##500 override,
      // the expected message reports 500 where 200 was awaited.
      echoue("java.lang.Exception: Valeur attendue : 200 - valeur obtenue : 500", "73", "combi-bonus##500");
   }

   @Test
   public void pageOrdreEtLimiteSurIos() throws Exception {
      // "4:16" plays both scenarios in one call on the iOS model, while 63 needs the panier
      // override like its android counterpart.
      assertEquals(List.of(), playOn("ios", "4:16"));
      assertEquals(List.of(), playOn("ios", "63", "panier"));
   }
}
