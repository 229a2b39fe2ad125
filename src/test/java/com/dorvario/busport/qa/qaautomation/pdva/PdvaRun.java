package com.dorvario.busport.qa.qaautomation.pdva;

import static org.junit.Assert.assertTrue;

import com.dorvario.busport.qa.qaautomation.application.common.tests.RunTestManager;
import com.dorvario.busport.qa.qaautomation.application.common.tests.RunTestSettings;
import com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions.GestionApplicationAppPdva;
import com.dorvario.busport.qa.qaautomation.runner.context.ServerContext;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import standin.device.DeviceServer;

/**
 * Joue une feature de test à travers la chaîne du programme, sur le stand-in de l'appareil démarré
 * sur un modèle de src/test/resources/screens, ou sur le site stand-in (run web).
 */
public class PdvaRun implements AutoCloseable {

   private static final String CONTEXT = "{\"runSettings\": {\"appiumServerUrl\": \"%1$s/wd/hub\","
         + " \"device\": {\"platformOs\": \"%2$s\", \"deviceName\": \"stand-in\", \"application\": {\"bundleId\": \"com.example.pdva\","
         + " \"path\": \"apps/pdva\", \"version\": \"1.0\"}}, \"browser\": {\"binary\": \"/usr/bin/chromium\", \"driver\": \"/usr/bin/chromedriver\"},"
         + " \"featureFlipping\": {\"web\": %3$s, \"launchOnSingleBrowser\": %4$s, \"responsive\": %5$s},"
         + " \"run\": {\"contexte\": {\"env\": \"int\", \"serverUrl\": \"%1$s/web/\"}, \"campaign\": \"%6$s/campaign.json\", \"reports\": \"%6$s\"}}}";

   static {
      // Chaque JVM de test a son propre dossier temporaire (voir le pom) : il est créé ici.
      new File(System.getProperty("java.io.tmpdir")).mkdirs();
   }

   public final Path dir;
   private final Path web;
   private final DeviceServer device;

   /**
    * Le modèle (dossier de screens) et la feature (sous features/), plus les lignes de
    * mitmproxy-int.log posées avant le lancement de l'application.
    */
   public PdvaRun(String platform, String model, String feature, String... overrides) throws Exception {
      this(platform, model, feature, false, false, overrides);
   }

   public PdvaRun(String platform, String model, String feature, boolean singleBrowser, boolean responsive, String... overrides) throws Exception {
      this(platform, Paths.get("src/test/resources/screens", model), Paths.get("src/test/resources/web"), feature, singleBrowser,
            responsive, overrides);
   }

   /**
    * Run web : le stand-in sert sous /web/ une copie du site src/test/resources/web/<site>, que le
    * test peut modifier avant play() (voir edit).
    */
   public static PdvaRun web(String site, String feature, boolean singleBrowser, boolean responsive) throws Exception {
      Path copy = Files.createTempDirectory("pdva-web");
      Path source = Paths.get("src/test/resources/web", site);
      try (Stream<Path> files = Files.walk(source)) {
         for (Path file : (Iterable<Path>) files::iterator) {
            Files.copy(file, copy.resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
         }
      }
      return new PdvaRun("web", null, copy, feature, singleBrowser, responsive);
   }

   private PdvaRun(String platform, Path model, Path web, String feature, boolean singleBrowser, boolean responsive, String... overrides) throws Exception {
      Files.write(proxyFile("mitmproxy.log"), new byte[0]);
      Files.write(proxyFile("mitmproxy-int.log"), List.of(overrides));
      this.web = web;
      device = DeviceServer.start(0, model, web);
      dir = Files.createTempDirectory("pdva");
      Files.writeString(dir.resolve("campaign.json"),
            String.format("{\"features\": [\"src/test/resources/features/%s\"]}", feature));
      Files.writeString(dir.resolve("context.json"), String.format(CONTEXT, "http://127.0.0.1:" + device.port(), platform,
            "web".equals(platform), singleBrowser, responsive, dir));
   }

   /**
    * Remplace un texte dans une page du site servi (la faute d'une variante en échec).
    */
   public void edit(String page, String from, String to) throws Exception {
      Path file = web.resolve(page);
      Files.writeString(file, Files.readString(file).replace(from, to));
   }

   /**
    * Copie d'un modèle de src/test/resources/screens où un texte d'un fichier est remplacé (la
    * faute d'une variante en échec) : le modèle à donner au constructeur.
    */
   public static String model(String model, String file, String from, String to) throws Exception {
      Path screens = Paths.get("src/test/resources/screens").toAbsolutePath();
      Path copy = Files.createTempDirectory(Paths.get(System.getProperty("java.io.tmpdir")), "pdva-model");
      try (Stream<Path> files = Files.list(screens.resolve(model))) {
         for (Path f : (Iterable<Path>) files::iterator) {
            Files.copy(f, copy.resolve(f.getFileName().toString()));
         }
      }
      Path edited = copy.resolve(file);
      Files.writeString(edited, Files.readString(edited).replace(from, to));
      return screens.relativize(copy).toString();
   }

   public static Path proxyFile(String name) {
      return Paths.get(System.getProperty("java.io.tmpdir"), name);
   }

   /**
    * Les messages d'erreur de la feature jouée sur le modèle, voir play().
    */
   public static List<String> play(String platform, String model, String feature, String... overrides) throws Exception {
      try (PdvaRun run = new PdvaRun(platform, model, feature, overrides)) {
         return run.play();
      }
   }

   /**
    * Vérifie que le premier step en échec l'est avec le message donné (son début).
    */
   public static void assertEchec(List<String> errors, String message) {
      assertTrue(errors.toString(), !errors.isEmpty() && errors.get(0).startsWith(message));
   }

   /**
    * Les messages d'erreur des steps en échec, vide si la campagne passe. Même enchaînement que
    * Pspdva.main, sans sa sortie de la JVM.
    */
   public List<String> play() throws Exception {
      ServerContext serverContext = new ServerContext(new String[] { dir.resolve("context.json").toString() });
      PdvaRunContext pdvaRunContext = new PdvaRunContext();
      pdvaRunContext.setContext(serverContext.getContext());
      pdvaRunContext.checkAndInit(pdvaRunContext);
      pdvaRunContext.setConfFilesToCopy(List.of("config/campaign/features_pspdva.json"));
      pdvaRunContext = (PdvaRunContext) new RunTestSettings().checkInstall(pdvaRunContext);
      GestionApplicationAppPdva.getInstance(pdvaRunContext);
      List<String> errors = new ArrayList<String>();
      try {
         new RunTestManager().iniRunTest(pdvaRunContext);
      } catch (Exception e) {
         for (JsonElement step : steps()) {
            JsonElement result = step.getAsJsonObject().get("result").getAsJsonObject().get("error_message");
            if (result != null) {
               errors.add(result.getAsString());
            }
         }
         errors.add(e.getMessage());
      }
      return errors;
   }

   /**
    * Les steps et hooks de tous les scénarios du rapport json, dans l'ordre.
    */
   public List<JsonElement> steps() throws Exception {
      List<JsonElement> steps = new ArrayList<JsonElement>();
      for (JsonElement feature : JsonParser.parseString(Files.readString(dir.resolve("cucumber.json"))).getAsJsonArray()) {
         for (JsonElement scenario : feature.getAsJsonObject().getAsJsonArray("elements")) {
            for (String part : new String[] { "before", "steps", "after" }) {
               if (scenario.getAsJsonObject().has(part)) {
                  scenario.getAsJsonObject().getAsJsonArray(part).forEach(steps::add);
               }
            }
         }
      }
      return steps;
   }

   /**
    * Le statut de sortie de Pspdva lancé dans sa propre JVM sur le contexte de ce run.
    */
   public int launch() throws Exception {
      Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.language=fr", "-Duser.country=FR",
            "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), Pspdva.class.getName(),
            dir.resolve("context.json").toString()).redirectErrorStream(true).redirectOutput(dir.resolve("pspdva.log").toFile()).start();
      return process.waitFor();
   }

   @Override
   public void close() {
      device.stop();
   }
}
