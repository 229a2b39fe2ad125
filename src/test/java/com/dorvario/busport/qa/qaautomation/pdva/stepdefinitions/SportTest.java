/*
 * JUnit tests that play single lines of sport/sport.feature through PdvaRun.play, each on Android
 * or iOS, and check the returned error list. The list must be empty when the scenario passes;
 * otherwise PdvaRun.assertEchec checks it against an expected message. Extra strings such as
 * "offre", "competition" or "tout" are passed to PdvaRun.play unchanged. Two tests call
 * PdvaRun.play with the result of PdvaRun.model in place of the folder; PdvaRun.model is given the
 * folder, the screen file offre.xml and a text with its replacement.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Page Sports (S1 à S6) : chaque job sur une plateforme, sa variante en échec sur l'autre quand
 * le code y prend un autre chemin.
 */
public class SportTest {

   private static final String FEATURE = "sport/sport.feature:";
   /**
    * Class-name prefix of AvailableDataException messages; a test appends its own text to it.
    */
   private static final String AVAILABLE = "com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException: ";

   /**
    * play("android", 22) calls PdvaRun.play("android", "sport/android", "sport/sport.feature:22").
    */
   private static List<String> play(String platform, int line, String... overrides) throws Exception {
      return PdvaRun.play(platform, "sport/" + platform, FEATURE + line, overrides);
   }

   /**
    * Takes the expected message first, the reverse of PdvaRun.assertEchec's order.
    */
   private static void assertFails(String message, List<String> errors) {
      PdvaRun.assertEchec(errors, message);
   }

   @Test
   public void filtresDepliesParDefaut() throws Exception {
      assertEquals(List.of(), play("ios", 10));
   }

   @Test
   public void filtresDepliesNombreErrone() throws Exception {
      assertFails("java.lang.Exception: Le nombre de filtre ouvert est égale à 3", play("android", 11));
   }

   @Test
   public void touteLOffreDUnSport() throws Exception {
      assertEquals(List.of(), play("android", 22));
      // l'en-tête hors du chemin absolu est trouvé par son texte
      assertEquals(List.of(), PdvaRun.play("android", PdvaRun.model("sport/android", "offre.xml",
            "<android.view.ViewGroup><android.widget.TextView text=\"Football\"/></android.view.ViewGroup>",
            "<android.widget.TextView text=\"Football\"/>"), FEATURE + 22));
   }

   @Test
   public void touteLOffreLibelleSportInconnu() throws Exception {
      assertFails("java.lang.Exception: Libelle Sport non pris en compte", play("ios", 23));
   }

   @Test
   public void competition() throws Exception {
      assertEquals(List.of(), play("android", 25));
   }

   @Test
   public void competitionAucune() throws Exception {
      assertFails("java.lang.Exception: Aucune compétition disponible.", play("ios", 25, "competition"));
   }

   @Test
   public void scrollConserve() throws Exception {
      assertEquals(List.of(), play("ios", 31, "offre"));
      // une liste qui tient dans l'écran ne défile pas : sa dernière carte est affichée
      assertEquals(List.of(), PdvaRun.play("android", PdvaRun.model("sport/android", "offre.xml", "700]\"", "700]\" stub-fixed=\"true\""),
            FEATURE + 40, "offre"));
   }

   @Test
   public void scrollPerdu() throws Exception {
      assertFails("java.lang.Exception: Problème de conservation de scroll.", play("android", 40, "offre"));
   }

   @Test
   public void afficherPlus() throws Exception {
      assertEquals(List.of(), play("ios", 47));
   }

   @Test
   public void boutonAfficherPlusAbsentOuEnTrop() throws Exception {
      assertFails("java.lang.Exception: L'élément n'est pas affiché : null", play("ios", 47, "tout"));
      assertFails("java.lang.Exception: Xpath com.parionssport.sports.showmore is null", play("android", 55));
   }

   @Test
   public void offreFiltreeParMarket() throws Exception {
      assertEquals(List.of(), play("android", 65, "offre"));
   }

   @Test
   public void offreFiltreeMarketInconnu() throws Exception {
      assertFails(AVAILABLE + "Filtre market \"Mi-temps\" non trouve", play("android", 66, "offre"));
   }
}
