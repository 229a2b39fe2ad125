/*
 * Plays the app features for opening, closing and resetting the application. Each test builds a
 * `PdvaRun` from a platform, model directory, feature and optional overrides, and closes it with
 * try-with-resources. The firebaseremoteconfig override decides how app/ouverture.feature ends:
 * ##503 passes, ##404 fails from lancementDeApplication, and `launch` mirrors this as exit code 0
 * or 255. Other tests inspect the report steps or the proxy log after `play`.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRun;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * Ouverture, fermeture et réinstallation de l'application (J1, J2, J3) et le lancement de Pspdva.
 */
public class GestionApplicationAppPdvaTest {

   @Test
   public void ouvertureApresErreurDuSplashSurAndroid() throws Exception {
      try (PdvaRun run = new PdvaRun("android", "app/android", "app/ouverture.feature", "firebaseremoteconfig##503")) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void ouvertureApresErreurDuSplashSurIos() throws Exception {
      try (PdvaRun run = new PdvaRun("ios", "app/ios", "app/ouverture.feature", "firebaseremoteconfig##503")) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void ouvertureEchoueQuandLErreurDuSplashResteApresDeuxEssais() throws Exception {
      try (PdvaRun run = new PdvaRun("android", "app/android", "app/ouverture.feature", "firebaseremoteconfig##404")) {
         List<String> errors = run.play();
         // There is no emptiness check, so a passing run makes `get(0)` throw rather than fail the
         // assertion. The prefix expects a message-less exception whose first frame is
         // lancementDeApplication.
         assertTrue(errors.toString(), errors.get(0).startsWith("java.lang.Exception\n\tat "
               + GestionApplicationAppPdva.class.getName() + ".lancementDeApplication"));
      }
   }

   @Test
   public void captureJointeSeulementQuandLApplicationEstOuverte() throws Exception {
      try (PdvaRun run = new PdvaRun("android", "app/android", "app/cycle.feature")) {
         assertEquals(List.of(), run.play());
         // Keeps the steps whose match mentions takeScreenShotAfterTest and maps each to whether
         // it has embeddings. [false, true] means the first such step has no attachment and the
         // second has one.
         List<Boolean> captures = run.steps().stream().filter(step -> step.getAsJsonObject().has("match")
               && step.getAsJsonObject().get("match").toString().contains("takeScreenShotAfterTest"))
               .map(step -> step.getAsJsonObject().has("embeddings")).collect(Collectors.toList());
         assertEquals(List.of(false, true), captures);
      }
   }

   @Test
   public void resetVideLeLogDuProxy() throws Exception {
      try (PdvaRun run = new PdvaRun("android", "app/android", "app/reset.feature")) {
         // The log is made non-empty before `play`, so a size of 0 afterwards shows the reset
         // feature emptied it.
         Files.writeString(PdvaRun.proxyFile("mitmproxy.log"), "https://h/v1/x##GET####200##{}##\n");
         assertEquals(List.of(), run.play());
         assertEquals(0, Files.size(PdvaRun.proxyFile("mitmproxy.log")));
      }
   }

   @Test
   public void resetEtRelanceRejoueLOnboardingSurIos() throws Exception {
      try (PdvaRun run = new PdvaRun("ios", "app/ios", "app/reset-relance.feature")) {
         assertEquals(List.of(), run.play());
      }
   }

   @Test
   public void pspdvaSortAZeroOuMoinsUnSelonLaCampagne() throws Exception {
      try (PdvaRun run = new PdvaRun("android", "app/android", "app/ouverture.feature", "firebaseremoteconfig##503")) {
         assertEquals(0, run.launch());
      }
      try (PdvaRun run = new PdvaRun("android", "app/android", "app/ouverture.feature", "firebaseremoteconfig##404")) {
         // 255 is the low byte of -1, the value the test name refers to.
         assertEquals(255, run.launch());
      }
   }
}
