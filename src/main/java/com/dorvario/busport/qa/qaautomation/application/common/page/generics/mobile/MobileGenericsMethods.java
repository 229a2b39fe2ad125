package com.dorvario.busport.qa.qaautomation.application.common.page.generics.mobile;

import com.dorvario.busport.qa.qaautomation.application.common.page.generics.ColorEnum;
import com.dorvario.busport.qa.qaautomation.core.bean.context.AbstractRunContext;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.offset.PointOption;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Interactive;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

/**
 * Méthodes génériques sur les éléments, communes à l'application (Android, iOS) et au site.
 * Sur l'application les défilements sont des gestes W3C sur l'écran ; sur le site, du JavaScript.
 */
public abstract class MobileGenericsMethods<T extends WebElement> {

   protected static Logger logger = Logger.getLogger(MobileGenericsMethods.class);

   private static final int NB_MAX_SWIPES = 10;
   private static final int NB_SCROLLS_HAUT_DE_PAGE = 5;
   private static final long ATTENTE_MAX_MS = 10000;
   private static final int TOLERANCE_COULEUR = 20;
   private static final int PAS_SCROLL_WEB = 500;
   private static final Pattern RGB = Pattern.compile("(\\d+),\\s*(\\d+),\\s*(\\d+)");
   private static final Pattern SELECTED = Pattern.compile("\\bselected\\b");

   /* ---------- Éléments ---------- */

   public void clickElement(T element) {
      element.click();
   }

   /**
    * Clic JavaScript, pour un élément du site masqué par un autre.
    */
   public void clickElementWeb(WebDriver driver, T element) throws Exception {
      ((JavascriptExecutor) driver).executeScript("arguments[0].click();", element);
   }

   public void clear(T element) throws Exception {
      element.clear();
   }

   /**
    * Faux si l'élément est null, absent, obsolète ou masqué ; ne lève jamais d'exception.
    */
   public boolean isDisplayed(T element) {
      try {
         return element != null && element.isDisplayed();
      } catch (WebDriverException e) {
         return false;
      }
   }

   public String getText(T element) throws Exception {
      return element.getText();
   }

   public boolean isSelected(T element) {
      return element.isSelected();
   }

   public boolean isEnabled(T element) {
      return element.isEnabled();
   }

   /**
    * Premier élément affiché de la liste, null si aucun.
    */
   public T getElementDisplayed(List<T> elements) {
      return elements.stream().filter(this::isDisplayed).findFirst().orElse(null);
   }

   /**
    * Premier élément trouvé par le xpath, null si aucun (ne lève pas d'exception).
    */
   @SuppressWarnings("unchecked")
   public T findElementByXpath(AbstractRunContext runContext, String xpath) {
      List<WebElement> elements = runContext.getDriver().findElements(By.xpath(xpath));
      return elements.isEmpty() ? null : (T) elements.get(0);
   }

   @SuppressWarnings("unchecked")
   public List<T> findElementsByXpath(AbstractRunContext runContext, String xpath) {
      return (List<T>) runContext.getDriver().findElements(By.xpath(xpath));
   }

   /**
    * Attend au plus 10 s que l'élément soit affiché, sans lever d'exception.
    */
   public void sleepUntilVisible(AbstractRunContext runContext, T element) {
      long fin = System.currentTimeMillis() + ATTENTE_MAX_MS;
      while (!isDisplayed(element) && System.currentTimeMillis() < fin) {
         try {
            Thread.sleep(500);
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
         }
      }
   }

   /**
    * Case de grille du site (input) cochée.
    */
   public boolean isCaseGrilleChecked(WebDriver driver, T element) {
      return Boolean.TRUE.equals(((JavascriptExecutor) driver).executeScript("return arguments[0].checked;", element));
   }

   /* ---------- Assertions ---------- */

   public void isDisplayedElement(AbstractRunContext runContext, T element) throws Exception {
      if (!isDisplayed(element)) {
         throw new Exception(StringUtils.concat("L'élément n'est pas affiché : ", element));
      }
   }

   /**
    * Chaque élément de la liste, non vide, doit être affiché.
    */
   public void isDisplayedElements(AbstractRunContext runContext, List<T> elements) throws Exception {
      if (elements.isEmpty()) {
         throw new Exception("Aucun élément trouvé : la liste à afficher est vide");
      }
      for (T element : elements) {
         isDisplayedElement(runContext, element);
      }
   }

   @SafeVarargs
   public final void isDisplayedElements(AbstractRunContext runContext, T... elements) throws Exception {
      isDisplayedElements(runContext, Arrays.asList(elements));
   }

   public void isNotDisplayedElement(AbstractRunContext runContext, T element) throws Exception {
      if (isDisplayed(element)) {
         throw new Exception(StringUtils.concat("L'élément ne devrait pas être affiché : ", element));
      }
   }

   public void isNotDisplayedElements(AbstractRunContext runContext, List<T> elements) throws Exception {
      for (T element : elements) {
         isNotDisplayedElement(runContext, element);
      }
   }

   public void isSelectedElement(T element) throws Exception {
      isSelectedElement(element, false);
   }

   /**
    * Sur le site (web vrai) l'élément sélectionné porte la classe CSS "selected" ; sinon, son état
    * sélectionné.
    */
   public void isSelectedElement(T element, boolean web) throws Exception {
      if (!(web ? isSelectedWeb(element) : element.isSelected())) {
         throw new Exception(StringUtils.concat("L'élément n'est pas sélectionné : ", element));
      }
   }

   public void isNotSelectedElement(T element) throws Exception {
      if (element.isSelected()) {
         throw new Exception(StringUtils.concat("L'élément ne devrait pas être sélectionné : ", element));
      }
   }

   /**
    * Aucun élément de la liste (pronostics du site) n'est sélectionné.
    */
   public void checkAucunSelectionneWeb(List<T> elements) throws Exception {
      for (T element : elements) {
         if (isSelectedWeb(element)) {
            throw new Exception(StringUtils.concat("Un élément est sélectionné alors qu'aucun ne devrait l'être : ",
                  element.getText()));
         }
      }
   }

   public void isEnabledElement(T element) throws Exception {
      if (!element.isEnabled()) {
         throw new Exception(StringUtils.concat("L'élément n'est pas actif : ", element));
      }
   }

   public void isContains(T element, String text) throws Exception {
      String valeur = element.getText();
      if (valeur == null || !valeur.contains(text)) {
         throw new Exception(StringUtils.concat("Le texte \"", valeur, "\" ne contient pas \"", text, "\""));
      }
   }

   public void assertEquals(AbstractRunContext runContext, Object actual, Object expected) throws Exception {
      if (!Objects.equals(actual, expected)) {
         throw new Exception(StringUtils.concat("Valeur attendue : ", expected, " - valeur obtenue : ", actual));
      }
   }

   /**
    * La valeur actual doit être contenue dans expected (comparaison des textes).
    */
   public void assertContained(AbstractRunContext runContext, Object actual, Object expected) throws Exception {
      if (!String.valueOf(expected).contains(String.valueOf(actual))) {
         throw new Exception(StringUtils.concat("Valeur attendue contenue dans : ", expected, " - valeur obtenue : ",
               actual));
      }
   }

   public void assertNotEquals(Object actual, Object unexpected) throws Exception {
      if (Objects.equals(actual, unexpected)) {
         throw new Exception(StringUtils.concat("Valeur différente de ", unexpected, " attendue - valeur obtenue : ",
               actual));
      }
   }

   public void assertTrue(AbstractRunContext runContext, boolean condition) throws Exception {
      assertEquals(runContext, condition, true);
   }

   public void assertFalse(AbstractRunContext runContext, boolean condition) throws Exception {
      assertEquals(runContext, condition, false);
   }

   /**
    * Listes de nombres affichés ("2,10" = "2.10") égales une à une.
    */
   public void assertEqualsListsDouble(AbstractRunContext runContext, List<String> actual, List<String> expected)
         throws Exception {
      assertEquals(runContext, toDoubles(actual), toDoubles(expected));
   }

   /* ---------- Exceptions ---------- */

   public void handleExceptionToBeanAndLog(AbstractRunContext runContext, Exception e, Logger logger)
         throws Exception {
      logger.error(e.getMessage(), e);
      throw e;
   }

   /**
    * Données de test indisponibles : trace l'erreur puis la relève.
    */
   public void handleDataExceptionToBeanAndLog(AbstractRunContext runContext, Exception e, Logger logger)
         throws Exception {
      logger.error(StringUtils.concat("Données indisponibles : ", e.getMessage()), e);
      throw e;
   }

   public void addExceptionInTestRunContext(AbstractRunContext runContext, Exception e) {
      logger.error(StringUtils.concat("Erreur pendant le test : ", e.getMessage()), e);
   }

   /* ---------- Défilements ---------- */

   public void scrollDown(WebDriver driver) throws Exception {
      if (isWeb(driver)) {
         scrollWeb(driver, 0, PAS_SCROLL_WEB);
      } else {
         swipeVertical(driver, 0.7F, 0.3F);
      }
   }

   /**
    * Application : le doigt va de startRatio à endRatio de la hauteur ; site : défilement de
    * (startRatio, endRatio) pixels.
    */
   public void scrollDown(float startRatio, float endRatio, WebDriver driver) throws Exception {
      if (isWeb(driver)) {
         scrollWeb(driver, (int) startRatio, (int) endRatio);
      } else {
         swipeVertical(driver, startRatio, endRatio);
      }
   }

   public void scrollDownWeb(WebDriver driver, int x, int y) throws Exception {
      scrollWeb(driver, x, y);
   }

   public void scrollUp(WebDriver driver) throws Exception {
      if (isWeb(driver)) {
         scrollWeb(driver, 0, -PAS_SCROLL_WEB);
      } else {
         swipeVertical(driver, 0.3F, 0.7F);
      }
   }

   public void scrollUp(int times, WebDriver driver) throws Exception {
      for (int i = 0; i < times; i++) {
         scrollUp(driver);
      }
   }

   /**
    * Application : le doigt va de startRatio à endRatio de la hauteur ; site : un défilement vers
    * le haut.
    */
   public void scrollUp(float startRatio, float endRatio, WebDriver driver) throws Exception {
      if (isWeb(driver)) {
         scrollUp(driver);
      } else {
         swipeVertical(driver, startRatio, endRatio);
      }
   }

   public void scrollUpTopPage(WebDriver driver) throws Exception {
      if (isWeb(driver)) {
         ((JavascriptExecutor) driver).executeScript("window.scrollTo(0, 0);");
      } else {
         scrollUp(NB_SCROLLS_HAUT_DE_PAGE, driver);
      }
   }

   public void scrollDownUntilElementDisplayed(T element, WebDriver driver) throws Exception {
      scrollUntilElementDisplayed(element, driver, true);
   }

   public void scrollUpUntilElementDisplayed(T element, WebDriver driver) throws Exception {
      scrollUntilElementDisplayed(element, driver, false);
   }

   public void scrollToSpecificElement(T element, WebDriver driver) throws Exception {
      if (isWeb(driver)) {
         ((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(true);", element);
      } else {
         scrollDownUntilElementDisplayed(element, driver);
      }
   }

   public void swipeLeft(int times, WebDriver driver) throws Exception {
      for (int i = 0; i < times; i++) {
         swipeHorizontal(driver, 0.8F, 0.2F);
      }
   }

   public void swipeRight(int times, WebDriver driver) throws Exception {
      for (int i = 0; i < times; i++) {
         swipeHorizontal(driver, 0.2F, 0.8F);
      }
   }

   public void swipeLeftInWebElement(T element, AbstractRunContext runContext) throws Exception {
      swipeInElement(element, runContext.getDriver(), 0.8F, 0.2F);
   }

   public void swipeRightInWebElement(T element, AbstractRunContext runContext) throws Exception {
      swipeInElement(element, runContext.getDriver(), 0.2F, 0.8F);
   }

   /**
    * Glissement horizontal de startX à endX, à mi-hauteur de l'écran, qui dure le nombre de
    * secondes donné (de 0 au bord droit : le retour arrière par le bord de l'écran).
    */
   public void swipeCoordinate(int startX, int endX, int seconds, WebDriver driver) throws Exception {
      int y = driver.manage().window().getSize().getHeight() / 2;
      swipe(driver, startX, y, endX, y, Duration.ofSeconds(seconds));
   }

   /**
    * Touche l'écran en haut, au milieu, hors de la pop-in.
    */
   @SuppressWarnings("rawtypes")
   public void tapOutsidePopup(PerformsTouchActions driver) throws Exception {
      Dimension size = ((WebDriver) driver).manage().window().getSize();
      new TouchAction(driver).tap(PointOption.point(size.getWidth() / 2, size.getHeight() / 10)).perform();
   }

   /* ---------- Navigation et liens ---------- */

   public void back(WebDriver driver) throws Exception {
      driver.navigate().back();
   }

   public void goBackToPreviousPage(WebDriver driver) throws Exception {
      driver.navigate().back();
   }

   /**
    * Site : ouvre la page d'accueil (adresse de base) ; application : revient à l'écran précédent.
    */
   public void backToHomePage(WebDriver driver) throws Exception {
      if (isWeb(driver)) {
         driver.get(StringUtils.concat(getBaseUrl(driver), "/"));
      } else {
         driver.navigate().back();
      }
   }

   /**
    * scheme://hôte[:port] de la page courante.
    */
   public String getBaseUrl(WebDriver driver) {
      URI uri = URI.create(driver.getCurrentUrl());
      return StringUtils.concat(uri.getScheme(), "://", uri.getRawAuthority());
   }

   /**
    * Chemin de l'adresse donnée.
    */
   public String getEndSegmentUrl(String url) {
      return URI.create(url).getRawPath();
   }

   /**
    * Vrai si le titre ou le titre principal de la page montre une erreur HTTP ou une page
    * introuvable.
    */
   public boolean isPageError(WebDriver driver) {
      String texte = StringUtils.concat(driver.getTitle(), " ",
            driver.findElements(By.tagName("h1")).stream().map(WebElement::getText).collect(Collectors.joining(" ")))
            .toLowerCase();
      return texte.matches("(?s).*\\b(404|500|502|503)\\b.*") || texte.contains("introuvable")
            || texte.contains("erreur");
   }

   /**
    * Clique chaque lien, vérifie que l'adresse obtenue contient l'adresse attendue de même rang,
    * puis revient en arrière. Vrai si tous les liens sont bons.
    */
   public boolean openAndCheckEachLink(AbstractRunContext runContext, List<T> links, List<String> expectedUrls)
         throws Exception {
      WebDriver driver = runContext.getDriver();
      boolean tousBons = true;
      for (int i = 0; i < links.size(); i++) {
         clickElement(links.get(i));
         Thread.sleep(1000);
         String url = driver.getCurrentUrl();
         if (!url.contains(expectedUrls.get(i))) {
            logger.error(StringUtils.concat("Lien ", i + 1, " : adresse attendue ", expectedUrls.get(i),
                  " - adresse obtenue ", url));
            tousBons = false;
         }
         driver.navigate().back();
         Thread.sleep(1000);
      }
      return tousBons;
   }

   /**
    * Ouvre chaque lien utile de la page dont l'adresse relève de la catégorie ("Loto Foot" :
    * loto-foot) et vérifie qu'aucun n'est en erreur. Faux si aucun lien ne correspond.
    */
   public boolean checkUsefulLinks(AbstractRunContext runContext, String category) throws Exception {
      WebDriver driver = runContext.getDriver();
      String categorie = category.trim().toLowerCase().replace(' ', '-');
      List<String> urls = driver
            .findElements(By.xpath("//*[@class='useful-links' or @data='app-home|hm-relatedLinks']//a[@href]"))
            .stream().map(link -> link.getAttribute("href")).filter(href -> href.toLowerCase().contains(categorie))
            .collect(Collectors.toList());
      if (urls.isEmpty()) {
         logger.error(StringUtils.concat("Aucun lien utile pour la catégorie ", category));
         return false;
      }
      boolean tousBons = true;
      for (String url : urls) {
         driver.get(url);
         Thread.sleep(500);
         if (isPageError(driver)) {
            logger.error(StringUtils.concat("Le lien utile ", url, " est en erreur"));
            tousBons = false;
         }
         driver.navigate().back();
      }
      return tousBons;
   }

   /* ---------- Couleurs ---------- */

   /**
    * Couleur (ARGB) du pixel central de la capture de l'élément.
    */
   public int getBackGroundColorOfElement(T element) throws Exception {
      BufferedImage image = capture(element);
      return image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
   }

   /**
    * Couleur #rrggbb de l'élément, voir {@link #isSpecifiedColor}.
    */
   public String getBackGroundColorOfElementAsHex(T element, boolean capture, boolean right) throws Exception {
      Color color = readColor(element, capture, right);
      return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
   }

   /**
    * Vrai si la couleur de l'élément est proche de la couleur attendue. capture : lue sur la
    * capture de l'élément, à mi-hauteur, près du bord droit (right) ou gauche (une barre de
    * progression part de ce bord) ; sinon, la couleur de fond CSS (site).
    */
   public boolean isSpecifiedColor(T element, boolean capture, boolean right, ColorEnum color) throws Exception {
      Color obtenue = readColor(element, capture, right);
      Color attendue = color.getColor();
      logger.debug(StringUtils.concat("Couleur attendue : ", color, " ", attendue, " - couleur obtenue : ", obtenue));
      return Math.abs(obtenue.getRed() - attendue.getRed()) <= TOLERANCE_COULEUR
            && Math.abs(obtenue.getGreen() - attendue.getGreen()) <= TOLERANCE_COULEUR
            && Math.abs(obtenue.getBlue() - attendue.getBlue()) <= TOLERANCE_COULEUR;
   }

   /* ---------- Données ---------- */

   /**
    * Lit le fichier JSON (répertoire de travail, sinon classpath) dans un objet de la classe donnée.
    */
   public Object extractJsonData(String path, Class<?> clazz) throws Exception {
      return AbstractRunContext.readJson(path, clazz);
   }

   /**
    * Nombre de combinaisons de k parmi n.
    */
   public int getNbCombinaison(int n, int k) {
      long resultat = 1;
      for (int i = 0; i < k; i++) {
         resultat = resultat * (n - i) / (i + 1);
      }
      return (int) resultat;
   }

   /**
    * Entier au hasard entre min et max inclus.
    */
   public int getRandomValueBetween(int min, int max) {
      return ThreadLocalRandom.current().nextInt(min, max + 1);
   }

   /* ---------- Outils ---------- */

   private boolean isWeb(WebDriver driver) {
      return !(driver instanceof AppiumDriver);
   }

   private boolean isSelectedWeb(T element) {
      String classes = element.getAttribute("class");
      return element.isSelected() || (classes != null && SELECTED.matcher(classes).find());
   }

   private List<Double> toDoubles(List<String> values) {
      return values.stream().map(v -> Double.valueOf(v.replace(',', '.').replaceAll("[^0-9.-]", "")))
            .collect(Collectors.toList());
   }

   private void scrollWeb(WebDriver driver, int x, int y) {
      ((JavascriptExecutor) driver).executeScript("window.scrollBy(arguments[0], arguments[1]);", x, y);
   }

   private void scrollUntilElementDisplayed(T element, WebDriver driver, boolean down) throws Exception {
      for (int i = 0; i < NB_MAX_SWIPES && !isDisplayed(element); i++) {
         if (down) {
            scrollDown(driver);
         } else {
            scrollUp(driver);
         }
      }
      if (!isDisplayed(element)) {
         throw new Exception(StringUtils.concat("L'élément n'est pas affiché après ", NB_MAX_SWIPES, " défilements : ",
               element));
      }
   }

   private void swipeVertical(WebDriver driver, float startRatio, float endRatio) {
      Dimension size = driver.manage().window().getSize();
      int x = size.getWidth() / 2;
      swipe(driver, x, ratio(size.getHeight(), startRatio), x, ratio(size.getHeight(), endRatio), Duration.ofMillis(600));
   }

   private void swipeHorizontal(WebDriver driver, float startRatio, float endRatio) {
      Dimension size = driver.manage().window().getSize();
      int y = size.getHeight() / 2;
      swipe(driver, ratio(size.getWidth(), startRatio), y, ratio(size.getWidth(), endRatio), y, Duration.ofMillis(600));
   }

   private void swipeInElement(T element, WebDriver driver, float startRatio, float endRatio) {
      Rectangle rect = element.getRect();
      int y = rect.getY() + rect.getHeight() / 2;
      swipe(driver, rect.getX() + ratio(rect.getWidth(), startRatio), y, rect.getX() + ratio(rect.getWidth(), endRatio),
            y, Duration.ofMillis(600));
   }

   private int ratio(int length, float ratio) {
      return Math.min((int) (length * ratio), length - 1);
   }

   /**
    * Geste W3C d'un doigt de (x1, y1) à (x2, y2).
    */
   private void swipe(WebDriver driver, int x1, int y1, int x2, int y2, Duration duration) {
      PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
      Sequence swipe = new Sequence(finger, 1)
            .addAction(finger.createPointerMove(Duration.ZERO, PointerInput.Origin.viewport(), x1, y1))
            .addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
            .addAction(finger.createPointerMove(duration, PointerInput.Origin.viewport(), x2, y2))
            .addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
      ((Interactive) driver).perform(Collections.singletonList(swipe));
   }

   private BufferedImage capture(T element) throws Exception {
      return ImageIO.read(new ByteArrayInputStream(element.getScreenshotAs(OutputType.BYTES)));
   }

   private Color readColor(T element, boolean capture, boolean right) throws Exception {
      if (capture) {
         BufferedImage image = capture(element);
         int x = right ? Math.max(image.getWidth() - 3, 0) : Math.min(2, image.getWidth() - 1);
         return new Color(image.getRGB(x, image.getHeight() / 2));
      }
      String css = element.getCssValue("background-color");
      Matcher matcher = RGB.matcher(css);
      if (!matcher.find()) {
         throw new Exception(StringUtils.concat("Couleur de fond illisible : ", css));
      }
      return new Color(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)),
            Integer.parseInt(matcher.group(3)));
   }
}
