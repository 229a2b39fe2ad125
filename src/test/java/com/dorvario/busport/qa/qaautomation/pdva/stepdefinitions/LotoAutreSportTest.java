/*
 * Plays scenarios of lotosport2/grille.feature and lotosport2/grilles-ouvertes.feature on the
 * lotosport2 Android model, and several of them again on the iOS one. Passing cases expect an
 * empty error list. Failing cases choose another scenario, an override such as grille, saisie or
 * loto-vide, or a model edited with `PdvaRun.model`, and give the errors with the expected text to
 * `PdvaRun.assertEchec`. Some expected texts are a message-less exception followed by a first
 * stack frame in LotoAutreSport, which ties the failure to one step method.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Loto Sport, deuxième partie, sur Android : ouverture d'une grille par type (J1), mise en page
 * de la grille (J2), saisie à la main et compteurs (J3), validation (J4), plusieurs grilles (J5),
 * flash malin (J6), flash et appel quickpick (J7), statistiques BetRadar (J8),
 * répartition des enjeux (J9), grilles ouvertes (J10), placeholders sans grille (J12), résultats
 * et rapports (J13) et QR code d'une grille validée (J14).
 */
public class LotoAutreSportTest {

   /**
    * `play` always uses this model, and since it holds no "ios", `play` always runs on android.
    */
   private static final String MODELE = "lotosport2/android";

   /**
    * Because this string contains "ios", `playOn` picks the ios platform for it.
    */
   private static final String IOS = "lotosport2/ios";

   /**
    * This is the prefix of the two expected failures thrown as `AvailableDataException` instead of
    * `java.lang.Exception`.
    */
   private static final String DONNEES_INDISPONIBLES = "com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException: ";

   private static List<String> play(String feature, String... overrides) throws Exception {
      return playOn(MODELE, feature, overrides);
   }

   private static List<String> playOn(String model, String feature, String... overrides) throws Exception {
      // The platform comes from the model string: IOS gives "ios" and MODELE gives "android". A
      // model built by `PdvaRun.model` runs on android only if the returned text has no "ios" in
      // it. Every feature path is prefixed with lotosport2/.
      return PdvaRun.play(model.contains("ios") ? "ios" : "android", model, "lotosport2/" + feature, overrides);
   }

   private static void echoue(List<String> errors, String message) {
      PdvaRun.assertEchec(errors, message);
   }

   @Test
   public void ouvertureDesGrilles() throws Exception {
      assertEquals(List.of(), play("grille.feature:4"));
      assertEquals(List.of(), playOn(IOS, "grille.feature:4"));
   }

   @Test
   public void ouvertureSousUnAutreTitre() throws Exception {
      // loto-sports.xml is edited so the title reads LOTO SPORT, while scenario 4 expects LOTO
      // SPORTS.
      echoue(playOn(PdvaRun.model(MODELE, "loto-sports.xml", "\"LOTO SPORT\"", "\"LOTO SPORTS\""), "grille.feature:4"),
            "java.lang.Exception: Valeur attendue : LOTO SPORTS - valeur obtenue : LOTO SPORT");
   }

   @Test
   public void miseEnPageDeLaGrille() throws Exception {
      assertEquals(List.of(), play("grille.feature:13", "grille"));
   }

   @Test
   public void miseEnPageHorsDeLaGrille() throws Exception {
      // This is the same scenario 13 as miseEnPageDeLaGrille, but without the grille override. The
      // expected text stops partway through the xpath of the missing element.
      echoue(play("grille.feature:13"),
            "java.lang.Exception: L'élément n'est pas affiché : Located by By.chained({By.xpath: /hierarchy/android.widget.FrameLayout");
   }

   @Test
   public void saisieEtCompteurs() throws Exception {
      assertEquals(List.of(), play("grille.feature:98", "saisie"));
      assertEquals(List.of(), playOn(IOS, "grille.feature:98", "saisie"));
   }

   @Test
   public void compteursAUneAutreMise() throws Exception {
      // Scenario 99 expects a stake of Mise:6€, and the saisie data yields Mise:4€.
      echoue(play("grille.feature:99", "saisie"), "java.lang.Exception: Valeur attendue : Mise:6€ - valeur obtenue : Mise:4€");
   }

   @Test
   public void validationDeLaGrille() throws Exception {
      assertEquals(List.of(), play("grille.feature:112", "saisie"));
   }

   @Test
   public void validationDUneGrilleComplete() throws Exception {
      echoue(play("grille.feature:113", "saisie"), "java.lang.Exception: Valeur attendue : false - valeur obtenue : true");
   }

   @Test
   public void plusieursGrilles() throws Exception {
      assertEquals(List.of(), play("grille.feature:129", "saisie"));
   }

   @Test
   public void plusieursGrillesSousLaLimite() throws Exception {
      // `getName` builds the frame from the class itself, so a moved package changes the expected
      // text with it. The "(" ends the method name, so a longer method name starting with
      // bouttonPlusAbsent does not fit.
      echoue(play("grille.feature:130", "saisie"), "java.lang.Exception\n\tat " + LotoAutreSport.class.getName() + ".bouttonPlusAbsent(");
   }

   @Test
   public void pastilleDeLaGrilleEnCours() throws Exception {
      assertEquals(List.of(), play("grille.feature:132", "saisie"));
   }

   @Test
   public void miseNulleParDefautSurIOS() throws Exception {
      // This is iOS only; no Android test plays scenario 137 in this class.
      assertEquals(List.of(), playOn(IOS, "grille.feature:137", "saisie"));
   }

   @Test
   public void flashPrudentEtAppelQuickpick() throws Exception {
      assertEquals(List.of(), play("grille.feature:33", "grille"));
      assertEquals(List.of(), playOn(IOS, "grille.feature:33", "grille"));
   }

   @Test
   public void appelQuickpickDUnAutreFlash() throws Exception {
      // Scenario 34 is expected to fail with the value SECURED shown where GAMBLING was awaited.
      echoue(play("grille.feature:34", "grille"), "java.lang.Exception: Valeur attendue : GAMBLING - valeur obtenue : SECURED");
   }

   @Test
   public void flashMalin() throws Exception {
      assertEquals(List.of(), play("grille.feature:81", "grille"));
   }

   @Test
   public void flashMalinAUneFormuleInconnue() throws Exception {
      // The failure comes as an `AvailableDataException` reporting a flash type the steps do not
      // handle, not as a failed check.
      echoue(play("grille.feature:82", "grille"), DONNEES_INDISPONIBLES + "Type de flash non gere");
   }

   @Test
   public void statistiquesBetRadar() throws Exception {
      assertEquals(List.of(), play("grille.feature:45", "grille"));
   }

   @Test
   public void betRadarNonFermee() throws Exception {
      // The expected text names loto_draft_header_delete_button as the element that is not
      // displayed.
      echoue(play("grille.feature:46", "grille"),
            "java.lang.Exception: L'élément n'est pas affiché : Located by By.chained({AppiumBy.id: loto_draft_header_delete_button})");
   }

   @Test
   public void repartitionDesEnjeux() throws Exception {
      assertEquals(List.of(), play("grille.feature:62", "grille"));
      assertEquals(List.of(), playOn(IOS, "grille.feature:62", "grille"));
   }

   @Test
   public void repartitionAuMauvaisPourcentage() throws Exception {
      echoue(play("grille.feature:63", "grille"), "java.lang.Exception: Valeur attendue : 45 % - valeur obtenue : 54 %");
   }

   @Test
   public void grillesOuvertes() throws Exception {
      assertEquals(List.of(), play("grilles-ouvertes.feature:15"));
   }

   @Test
   public void grillesOuvertesMauvaiseMention() throws Exception {
      // Only the word SUPER in front of PACTOLE separates the expected mention from the one shown.
      echoue(play("grilles-ouvertes.feature:16"),
            "java.lang.Exception: Valeur attendue : SUPER PACTOLE 1 000 000 € - valeur obtenue : PACTOLE 1 000 000 €");
   }

   @Test
   public void pasDePactoleSurLaGrilleLotoRugby7() throws Exception {
      // Expects a message-less exception first thrown in LotoAutreSport.LotoRugbyBasket; the "("
      // keeps a longer method name from fitting.
      echoue(play("grilles-ouvertes.feature:49"), "java.lang.Exception\n\tat " + LotoAutreSport.class.getName() + ".LotoRugbyBasket(");
   }

   @Test
   public void ongletGrillesOuvertesInactif() throws Exception {
      // With selected="true" taken out of loto-sports.xml, the boolean check of scenario 49 must
      // come out false.
      echoue(playOn(PdvaRun.model(MODELE, "loto-sports.xml", " selected=\"true\"", ""), "grilles-ouvertes.feature:49"),
            "java.lang.Exception: Valeur attendue : true - valeur obtenue : false");
   }

   @Test
   public void resultatsEtRapports() throws Exception {
      assertEquals(List.of(), play("grilles-ouvertes.feature:27"));
      assertEquals(List.of(), playOn(IOS, "grilles-ouvertes.feature:27"));
   }

   @Test
   public void rapportIosSansNombreDeGagnants() throws Exception {
      // The ios platform is named explicitly rather than going through `playOn`, whose choice
      // rests on the text `PdvaRun.model` returns. The edit deletes, from resultat-grille.xml, the
      // winners value element whose value is 3.
      echoue(PdvaRun.play("ios", PdvaRun.model(IOS, "resultat-grille.xml", "<XCUIElementTypeStaticText name=\"com.parionssport.lotoSports"
            + ".reportEstimator.report.winners.value\" value=\"3\"/>", ""), "lotosport2/grilles-ouvertes.feature:27"),
            "java.lang.Exception: Problème au niveau de Nbre de gagnants");
   }

   @Test
   public void resultatsSansGrilleDuType() throws Exception {
      echoue(play("grilles-ouvertes.feature:28"), DONNEES_INDISPONIBLES + "Il n'y a aucune grille resultée disponible pour ce type");
   }

   @Test
   public void qrCodeDUneGrilleValidee() throws Exception {
      assertEquals(List.of(), play("grilles-ouvertes.feature:30"));
   }

   @Test
   public void qrCodesHorsDeLOnglet() throws Exception {
      // This is the same edit as ongletGrillesOuvertesInactif, applied to qrcodes.xml for scenario
      // 30.
      echoue(playOn(PdvaRun.model(MODELE, "qrcodes.xml", " selected=\"true\"", ""), "grilles-ouvertes.feature:30"),
            "java.lang.Exception: Valeur attendue : true - valeur obtenue : false");
   }

   @Test
   public void aucuneGrilleOuverte() throws Exception {
      // With the loto-vide override, scenario 46 must pass on both models.
      assertEquals(List.of(), play("grilles-ouvertes.feature:46", "loto-vide"));
      assertEquals(List.of(), playOn(IOS, "grilles-ouvertes.feature:46", "loto-vide"));
   }

   @Test
   public void placeholderAuMauvaisLibelle() throws Exception {
      // Scenario 47 expects the no-grid placeholder text, while the loto-vide data shows the
      // upcoming-offer text instead.
      echoue(play("grilles-ouvertes.feature:47", "loto-vide"), "java.lang.Exception: Valeur attendue : IL N'Y A AUCUNE GRILLE"
            + " POUR LE MOMENT - valeur obtenue : RETROUVEZ BIENTÔT TOUTE NOTRE OFFRE LOTO SPORTS.");
   }
}
