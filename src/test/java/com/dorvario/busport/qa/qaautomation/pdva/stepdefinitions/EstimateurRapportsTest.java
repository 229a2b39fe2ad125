/*
 * Runs scenarios of estimateur/estimateur.feature on the android or iOS estimator model, both
 * chosen from one flag. Passing cases expect an empty error list. Failing cases pick another
 * scenario, an override such as "resultats" or "service-poolstat##500", or a model edited with
 * `PdvaRun.model`, then check that the first error begins with a given text. Several expected
 * texts are an exception without a message followed by its first stack frame, which pins the step
 * method that threw.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.util.List;

import org.junit.Test;

/**
 * Estimateur des rapports sur Android (E1-E8), et E7 et les dates de E2 sur iOS : chaque job, puis
 * sa variante fautive. Les scénarios démarrent sur l'écran du job (liste, grille) ; E2 et E3
 * échouent démarrés sur l'onglet Résultats et rapports, E7 sur l'appel poolstat répondu 500.
 */
public class EstimateurRapportsTest {

   private static final String FEATURE = "estimateur/estimateur.feature:";

   /**
    * Android is the default here; the override strings are forwarded unchanged.
    */
   private static List<String> play(String line, String... overrides) throws Exception {
      return play(false, line, overrides);
   }

   /**
    * `ios` true gives platform "ios" and model "estimateur/ios"; false gives "android" and
    * "estimateur/android". The scenario numbers are appended to the feature after its colon.
    */
   private static List<String> play(boolean ios, String line, String... overrides) throws Exception {
      return PdvaRun.play(ios ? "ios" : "android", ios ? "estimateur/ios" : "estimateur/android", FEATURE + line, overrides);
   }

   /**
    * Emptiness is tested before `get(0)`, so a run with no error fails this assertion, with the
    * list as its message, instead of throwing. Only a prefix is compared, so later stack frames
    * and causes may differ.
    */
   private static void assertFails(List<String> errors, String start) {
      assertTrue(errors.toString(), !errors.isEmpty() && errors.get(0).startsWith(start));
   }

   @Test
   public void ecranEstimateur() throws Exception {
      assertEquals(List.of(), play("18"));
   }

   @Test
   public void ecranEstimateurLibelleFaux() throws Exception {
      assertFails(play("19"), "java.lang.Exception: Le texte \"Estimez les rapports de votre grille et jouez-la directement !\""
            + " ne contient pas \"Estimez les rapports de vos grilles\"");
   }

   @Test
   public void listeDesGrilles() throws Exception {
      assertEquals(List.of(), play("21", "liste"));
   }

   @Test
   public void listeDesGrillesOngletResultats() throws Exception {
      // The exception has no message, so its text is the class name followed by the stack trace.
      // This prefix therefore requires verificationMarque in EstimateurRapports to be the frame
      // that threw.
      assertFails(play("21", "resultats"), "java.lang.Exception\n\tat com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions"
            + ".EstimateurRapports.verificationMarque");
   }

   @Test
   public void listeSansGrilleCloturee() throws Exception {
      // In liste.xml, the attribute value loto_grid_item_view becomes empty, and the following
      // image loses its resource-id and content-desc="lotofoot8". Scenario 21 with the liste
      // override must still pass.
      assertEquals(List.of(), PdvaRun.play("android", PdvaRun.model("estimateur/android", "liste.xml", "\"loto_grid_item_view\">\n      "
            + "<android.widget.ImageView resource-id=\"loto_grid_image_type\" content-desc=\"lotofoot8\"", "\"\"><android.widget.ImageView"),
            FEATURE + "21", "liste"));
   }

   @Test
   public void datesDesGrillesIos() throws Exception {
      assertEquals(List.of(), play(true, "105", "liste"));
   }

   @Test
   public void grillesDesDeuxOnglets() throws Exception {
      assertEquals(List.of(), play("28", "liste"));
   }

   @Test
   public void grillesDesDeuxOngletsOngletResultats() throws Exception {
      // This is the same scenario 28 as grillesDesDeuxOnglets; only the override differs.
      assertFails(play("28", "resultats"), "java.lang.Exception: Une grilles est présente au niveau des deux onglets");
   }

   @Test
   public void choixGrilleAvecPactole() throws Exception {
      assertEquals(List.of(), play("43", "liste"));
   }

   @Test
   public void choixGrillePactoleTropHaut() throws Exception {
      // Like verificationMarque above, the failure must be a message-less exception first thrown
      // in verifierMessagePactole.
      assertFails(play("44", "liste"), "java.lang.Exception\n\tat com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions"
            + ".EstimateurRapports.verifierMessagePactole");
   }

   @Test
   public void ecranGrille() throws Exception {
      assertEquals(List.of(), play("61", "liste"));
   }

   @Test
   public void ecranGrilleMauvaisType() throws Exception {
      assertFails(play("62", "liste"), "java.lang.Exception\n\tat com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions"
            + ".EstimateurRapports.verifierNombreLigneGrille");
   }

   @Test
   public void estimation() throws Exception {
      assertEquals(List.of(), play("82", "grille"));
   }

   @Test
   public void estimationPhraseFausse() throws Exception {
      // Only the word "déjà" separates the sentence scenario 83 expects from the one the run
      // shows.
      assertFails(play("83", "grille"), "java.lang.Exception: Valeur attendue : Estimation indicative, calculée sur les mises"
            + " déjà enregistrées. - valeur obtenue : Estimation indicative, calculée sur les mises enregistrées.");
   }

   @Test
   public void appelPoolstat() throws Exception {
      assertEquals(List.of(), play("85", "liste"));
   }

   @Test
   public void appelPoolstatEnErreur() throws Exception {
      // This is the same scenario and override as appelPoolstat, plus service-poolstat##500. The
      // boolean check is then expected to come out false.
      assertFails(play("85", "liste", "service-poolstat##500"), "java.lang.Exception: Valeur attendue : true - valeur obtenue : false");
   }

   @Test
   public void appelPoolstatIos() throws Exception {
      // This is the iOS counterpart of appelPoolstat, with the same scenario and override on the
      // estimateur/ios model.
      assertEquals(List.of(), play(true, "85", "liste"));
   }

   @Test
   public void appelPoolstatIosEnErreur() throws Exception {
      assertFails(play(true, "85", "liste", "service-poolstat##500"), "java.lang.Exception: Valeur attendue : true - valeur obtenue : false");
   }

   @Test
   public void jouerGrilleEstimee() throws Exception {
      assertEquals(List.of(), play("102", "liste"));
   }

   @Test
   public void jouerGrilleTypeInconnu() throws Exception {
      assertFails(play("103", "liste"), "java.lang.Exception: L'élément n'est pas affiché après 10 défilements");
   }
}
