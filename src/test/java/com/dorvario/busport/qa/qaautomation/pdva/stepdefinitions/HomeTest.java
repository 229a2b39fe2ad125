/*
 * Plays groups of scenarios from home/accueil.feature on the home/android or home/ios model.
 * Scenarios are chosen by numbers joined with colons, plus optional overrides such as SANS_ADVERT,
 * OBSOLETE, consent or top-events##500. Passing groups expect an empty error list, and some then
 * read what the steps stored in static members of Home. Failing groups go through assertErrors,
 * which checks each expected text as a substring of the error at the same index.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Page d'accueil de l'application sur Android et iOS : appels au back et du lancement (H19, H18),
 * retour à l'accueil (H1), sélections enregistrées et cotes hors limites (H3, H4, H6, H7), compteur
 * du panier (H8), contenu de la liste (H9), détail d'un évènement (H10), responsive (H13), cookies
 * (H14), notifications (H15), advert (H16), obsolescence (H17), filtre Rank Event (H2). Les scénarios
 * d'un même écran de départ sont joués dans une même session ; chaque erreur attendue est celle
 * d'un scénario, dans l'ordre de la feature.
 */
public class HomeTest {

   private static final String SANS_ADVERT = "firebaseConf##/remote-config/android/sans-advert.json";
   private static final String OBSOLETE = "catalog##/catalogs/android/1.0/obsolete.json";

   /**
    * `platform` names both the `PdvaRun` platform and the model directory, so "ios" plays on
    * home/ios.
    */
   private static List<String> play(String platform, String lines, String... overrides) throws Exception {
      return PdvaRun.play(platform, "home/" + platform, "home/accueil.feature:" + lines, overrides);
   }

   /**
    * Requires exactly one error more than the expected texts, and leaves that last error
    * unchecked. Every other error must contain the text at its own index, so the order of texts
    * must follow the order of the feature.
    */
   private static void assertErrors(List<String> errors, String... expected) {
      assertEquals(errors.toString(), expected.length + 1, errors.size());
      for (int i = 0; i < expected.length; i++) {
         assertTrue(errors.get(i), errors.get(i).contains(expected[i]));
      }
   }

   @Test
   public void parcoursDeLaHome() throws Exception {
      // Eight scenarios are played in one call. The Home values below are static and filled by
      // that run, so they can only be read after `play` returns.
      assertEquals(List.of(), play("android", "4:13:26:34:56:74:80:117"));
      // The lists line up by index, one entry per selected event: Nice - Lens goes with Nice,
      // 2,10, N°1002 and the 20/12 19h00 information.
      assertEquals(List.of("Nice - Lens", "Arsenal - Chelsea"), Home.getMatchSelected());
      assertEquals(List.of("Nice", "Arsenal"), Home.getPronosticsSelected());
      assertEquals(List.of("2,10", "1,85"), Home.getCotesSelected());
      assertEquals(List.of("N°1002", "N°1003"), Home.getNumeroMarketSelected());
      assertEquals(List.of("1/N/2", "1/N/2"), Home.getMarketLabelSelected());
      assertEquals(List.of("N°1002 1/N/2 Fin de valid. 20/12 19h00", "N°1003 1/N/2 Fin de valid. 21/12 17h30"),
            Home.getInformationMarketSelected());
   }

   @Test
   public void erreursSurLaHome() throws Exception {
      // Nine scenarios run with top-events##500 applied to the whole run, so assertErrors needs
      // ten errors here.
      assertErrors(play("android", "4:27:48:57:59:75:77:86:121", "top-events##500"),
            "Valeur attendue : true - valeur obtenue : false",
            "Valeur attendue : 0 - valeur obtenue : 1",
            "Impossible de séléctionner plus de 4 au niveau d'une meme ligne.",
            "Index 2 out of bounds for length 2",
            "Valeur attendue : 0 - valeur obtenue : 2",
            "Market N°1001 1/N/2 Fin de valid. 20/12 21h00 ne contient pas Handicap ou Plus/Moins ou Score ou Mi-temps",
            "Pas en mode mobile responsive",
            "L'élément n'est pas affiché : Located by By.chained({AppiumBy.id: obsolescence_button})",
            "Le nombre de market affichés est égale à 4, il doit etre égale à 3");
   }

   @Test
   public void homeSansAdvert() throws Exception {
      assertEquals(List.of(), play("android", "83", SANS_ADVERT));
   }

   @Test
   public void erreursSurUneHomeSansAdvertNiEvenement() throws Exception {
      // Three scenarios and three texts, so four errors are required in total.
      assertErrors(play("android", "80:114:117", SANS_ADVERT),
            "L'élément n'est pas affiché : Located by By.chained({AppiumBy.id: homeAdvertsView})",
            "Index 0 out of bounds for length 0",
            "Valeur attendue : match - valeur obtenue : Vainqueur");
   }

   @Test
   public void popupObsolescence() throws Exception {
      assertEquals(List.of(), play("android", "86", OBSOLETE));
   }

   @Test
   public void parametresDesCookies() throws Exception {
      assertEquals(List.of(), play("android", "107", "consent"));
   }

   @Test
   public void erreursSurLePopupCookies() throws Exception {
      // Two scenarios under the consent override; two texts are checked and three errors are
      // required.
      assertErrors(play("android", "91:108", "consent"),
            "L'élément n'est pas affiché : Located by By.chained({AppiumBy.id: homeTitleImage})",
            "Le Cookie Publicite n'est pas active");
   }

   @Test
   public void cotesHorsLimitesEtDetailDuPremierEvenement() throws Exception {
      // match, competition and information are static fields of Home that scenario 114 leaves
      // behind for the first event.
      assertEquals(List.of(), play("ios", "45:114"));
      assertEquals("Lyon - Paris", Home.match);
      assertEquals("Ligue 1", Home.competition);
      assertEquals("Fin de valid. 20/12 21h00", Home.information);
   }

   @Test
   public void pasAssezDOutcomesASelectionner() throws Exception {
      // Both failures are shortages of outcomes reported in plain text, matched by substring. The
      // first carries the count 3 of selected outcomes.
      assertErrors(play("ios", "35:46"),
            "Impossible de poursuivre le test car le nombre d'outcomes selectionnés (3) est insuffisant!",
            "Impossible de poursuivre le test car il n' y a pas suffisamment d'outcomes avec des cotes inferieures à 1.10 ou sup à 500");
   }

   @Test
   public void autorisationDesNotifications() throws Exception {
      assertEquals(List.of(), play("ios", "110", "notifications"));
   }

   @Test
   public void notificationsSansBoutonAutoriser() throws Exception {
      // This is the same scenario as autorisationDesNotifications. Under notifications-ok, the
      // element named in the text is expected not to be displayed.
      assertErrors(play("ios", "110", "notifications-ok"),
            "L'élément n'est pas affiché : Located by By.chained({AppiumBy.id: com.parionssport.home.topparis})");
   }
}
