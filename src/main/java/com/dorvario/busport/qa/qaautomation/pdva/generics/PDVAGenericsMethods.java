/*
 * Test helpers for a mobile or web betting app, built on the mobile generic methods and bound to
 * one driver and run context. They tap keypad digits to enter a stake, delete saved bets and QR
 * codes, read odds and colours from elements, decode QR codes, and assert on amounts, dates and
 * lists. A second path fetches captured service responses through a lazily created ProxyService
 * and parses one "##"-separated field as JSON. That response is kept in a field, so the status
 * getters report on whichever service call ran last.
 */
package com.dorvario.busport.qa.qaautomation.pdva.generics;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.dorvario.busport.qa.qaautomation.api.bean.servicecart.ServiceCart;
import com.dorvario.busport.qa.qaautomation.application.common.bean.pspdv.poolstat.PoolStat;
import com.dorvario.busport.qa.qaautomation.application.common.page.generics.mobile.MobileGenericsMethods;
import com.dorvario.busport.qa.qaautomation.application.common.stepdefinitions.GestionApplication;
import com.dorvario.busport.qa.qaautomation.common.constants.TypeOS;
import com.dorvario.busport.qa.qaautomation.core.bean.context.AbstractRunContext;
import com.dorvario.busport.qa.qaautomation.json.GsonHandler;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.LotoSportPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MesParisPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MesQrCodesPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MonPanierPage;
import com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions.Home;
import com.dorvario.busport.qa.qaautomation.service.proxy.ProxyService;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.collection.CollectionUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.date.DateUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.offset.PointOption;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class PDVAGenericsMethods extends MobileGenericsMethods<WebElement> implements IPDVAGenericsMethods<WebElement> {

    private static final String PROBLEME_AU_NIVEAU_DE_LA_DATE_DE_VALIDITE = "Problème au niveau de la date de validité.";
    private static final String N_EST_PAS_PRESENT = " n'est pas présent";

    /**
     * Its trailing space is trimmed before use, so the check needs only these words, in any
     * surrounding case of the leading "A".
     */
    public static final String A_VALIDER_AVANT_LE = "valider avant le ";

    /**
     * The numbers in these icon paths are the same ones getSportId returns for the matching sport
     * label, and getSportName maps each path back to that label.
     */
    public static final String ICO_FOOT = "Sport/ico_100_128";
    public static final String ICO_TENNIS = "Sport/ico_600_128";
    public static final String ICO_RUGBY = "Sport/ico_964500_128";
    public static final String ICO_BASKET = "Sport/ico_601600_128";

    public static final String FOOTBALL = "Football";

    private WebDriver driver;

    /**
     * Taken from the global GestionApplication rather than the constructor argument, so assertions
     * and settings use that context while the driver comes from the passed one.
     */
    private final AbstractRunContext runContext;

    private MonPanierPage monPanierPage;

    private MesQrCodesPage mesQrCodesPage;

    private MesParisPage mesParisPage;

    /**
     * Created on the first service call and then reused; null until then.
     */
    private ProxyService proxyService;

    /**
     * Lines of the latest proxied response; the last line is the one parsed, and the status
     * getters read the whole list.
     */
    private List<String> contentResponseService;


    /**
     * The three page objects are built once on this driver; LotoSportPage is instead built fresh
     * in each getNombreOutcome call.
     */
    public PDVAGenericsMethods(PdvaRunContext runContext) {
        driver = runContext.getDriver();
        this.runContext = GestionApplication.gestionApplication.getRunContext();
        monPanierPage = new MonPanierPage(driver);
        mesQrCodesPage = new MesQrCodesPage(driver);
        mesParisPage = new MesParisPage(driver);

    }

    /**
     * Web runs whose element has a src read the image from the Base64 part after the first comma
     * of the data URI; other runs screenshot the element. Any failure, including no barcode found,
     * a src without a comma or an unreadable image, is caught and yields null rather than an
     * exception.
     */
    @Override
    public String decodeQRCode(WebElement element) throws Exception {

        try {

            BufferedImage bufferedImage;

            if (runContext.getContext().getRunSettings().getFeatureFlipping().isWeb() && element.getAttribute("src") != null) {
                String srcValue = element.getAttribute("src").split(",")[1];
                byte[] decodedBytes = Base64.getDecoder().decode(srcValue);
                bufferedImage = ImageIO.read(new ByteArrayInputStream(decodedBytes));
            } else {
                File scrFile = element.getScreenshotAs(OutputType.FILE);
                bufferedImage = ImageIO.read(scrFile);
            }

            LuminanceSource source = new BufferedImageLuminanceSource(bufferedImage);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            Result result = new MultiFormatReader().decode(bitmap);
            return result.getText();

        } catch (Exception e) {

            return null;
        }

    }

    /**
     * Takes the text from one character before the last ':' up to two characters before the last
     * '|', then keeps what follows its last space. For "Type 1N2: Equipe |", ':' is at 8 and '|'
     * at 17, so substring(7, 16) is "2: Equipe" and the result is "Equipe". If either character is
     * missing, an index goes negative and substring throws.
     */
    public String extractMarketType(String text) {

        String marketType = null;
        String firstSubstr = text.substring(text.lastIndexOf(":") - 1, text.lastIndexOf("|") - 1);
        marketType = firstSubstr.substring(firstSubstr.lastIndexOf(" ") + 1);

        return marketType;
    }

    /**
     * Compares the packed colour ints directly, allowing a difference of 260 either way. Color
     * 1000 against 700 gives 300 and throws; 900 against 700 gives 200 and passes.
     */
    public void checkSimilarityOfColor(int color, int expectedColor) throws Exception {

        int diff = color - expectedColor;

        if (!(-260 <= diff && diff <= 260)) {
            throw new Exception("La couleur de l'élément n'est pas bonne. Expected like : "
                    + expectedColor + " Actual: " + color);
        }

    }

    public void checkSimilarityOfColor(WebElement element, int expectedLike) throws Exception {

        int couleur = getBackGroundColorOfElement(element);

        checkSimilarityOfColor(couleur, expectedLike);
    }

    /**
     * Clicks the first delete button, waits 500 ms and rechecks, stopping only when the list is
     * null or empty; the one-second pause comes before the first check.
     */
    public void supprimerMesParis() throws Exception {

        Thread.sleep(1000);

        while (mesParisPage.btnSupprimerPanel != null && mesParisPage.btnSupprimerPanel.size() != 0) {
            clickElement(mesParisPage.btnSupprimerPanel.get(0));
            Thread.sleep(500);
        }
    }

    /**
     * Each pass opens the options of the first QR code, waits, then clicks the delete entry, so
     * the two clicks must stay in this order.
     */
    public void supprimerQrCodes() throws Exception {

        Thread.sleep(2000);

        while (mesQrCodesPage.btnPlusOptions != null && mesQrCodesPage.btnPlusOptions.size() != 0) {
            clickElement(mesQrCodesPage.btnPlusOptions.get(0));
            Thread.sleep(1000);
            clickElement(mesQrCodesPage.btnSupprimerQrCodes);

            Thread.sleep(1000);

        }
    }

    /**
     * Taps one keypad button per character of the stake's string form, in order, so 250 taps 2, 5
     * then 0; characters that are not digits are skipped.
     */
    public void saisirMise(Integer mise) throws Exception {
        String sMise = StringUtils.parse(mise);

        for (int i = 0; i < sMise.length(); i++) {
            switch (sMise.charAt(i)) {
                case '0':
                    clickElement(monPanierPage.btnClavier0);
                    break;
                case '1':
                    clickElement(monPanierPage.btnClavier1);
                    break;
                case '2':
                    clickElement(monPanierPage.btnClavier2);
                    break;
                case '3':
                    clickElement(monPanierPage.btnClavier3);
                    break;
                case '4':
                    clickElement(monPanierPage.btnClavier4);
                    break;
                case '5':
                    clickElement(monPanierPage.btnClavier5);
                    break;
                case '6':
                    clickElement(monPanierPage.btnClavier6);
                    break;
                case '7':
                    clickElement(monPanierPage.btnClavier7);
                    break;
                case '8':
                    clickElement(monPanierPage.btnClavier8);
                    break;
                case '9':
                    clickElement(monPanierPage.btnClavier9);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passes only if the element contains "€" and its text is not empty.
     */
    public void verifierMiseTotaleByElement(WebElement element) throws Exception {
        isContains(element, "€");

        String mise = element.getText();

        logger.debug(StringUtils.concat("Mise totale : ", mise));

        if (mise == null || mise.isEmpty()) {
            throw new Exception("Problème d'affichage au niveau de la mise totale.");
        }
    }

    public void tapWithCoordinates(int x, int y) throws Exception {
        TouchAction touch = new TouchAction<>((PerformsTouchActions) driver);

        touch.tap(PointOption.point(x, y)).perform();
    }

    /**
     * Taps 125 pixels right of and below the given point, so (10, 20) taps (135, 145).
     */
    public void tapOutsideElement(int x, int y) throws Exception {
        TouchAction touch = new TouchAction<>((PerformsTouchActions) driver);

        touch.tap(PointOption.point(x + 125, y + 125)).perform();

    }

    /**
     * Reads the integer from each element's text: bets keep it as is, other values are multiplied
     * by 100, so "2" gives 200.
     */
    public List<Integer> getBetsOdds(List<WebElement> mobileElements, Boolean isBet) throws Exception {

        List<Integer> value = new ArrayList<>();

        for (WebElement element : mobileElements) {
            String stringElement = StringUtils.extractIntegerFromString(element.getText());

            if (isBet) {
                value.add(Integer.valueOf(stringElement));

                continue;
            }

            value.add(Integer.valueOf(stringElement) * 100);

        }

        return value;
    }

    public Integer getNombreOutcome(String prmOutcome, String attribut) throws Exception {
        try {

            LotoSportPage lotoSportPage = new LotoSportPage(driver);

            int cmpOutcome = 0;
            for (WebElement outcome : lotoSportPage.listLigne1N2) {
                cmpOutcome = cmpOutcome + outcome.findElements(By.xpath(".//*[@" + attribut + "='" + prmOutcome + "']"))
                        .size();
            }

            return cmpOutcome;

        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Throws with both lists in the message when CollectionUtils.isListInOtherList(list1, list2)
     * is false.
     */
    public void assertContainsList(List<String> list1, List<String> list2) throws Exception {
        logger.debug(StringUtils.concat("ASSERT :  \"", list2, " \" CONTAINED  \"", list1, "\" ?"));

        if (!CollectionUtils.isListInOtherList(list1, list2)) {
            throw new Exception(StringUtils.concat("Au moins un élement de la liste ", list1, "est absent de la liste ", list2));
        }
    }

    /**
     * Reads each element's text first, so the comparison is on displayed strings, not on elements.
     */
    public void isEqualList(List<String> list1, List<WebElement> list2) throws Exception {

        List<String> list2Texts = list2.stream().map(WebElement::getText).collect(Collectors.toList());

        logger.debug(StringUtils.concat("ASSERT :  \"", list1, "\" EQUALS TO  \"", list2Texts, " \" ?"));

        if (!CollectionUtils.isListEqualsOtherList(list1, list2Texts)) {
            throw new Exception(
                    StringUtils.concat("Les listes ", list1, " et ", list2Texts, " ne sont pas égales"));
        }
    }

    /**
     * Keeps the part of each selected match before its "-", so "A-B" gives "A", then asserts those
     * names are contained in the elements' texts.
     */
    public void verifierLibeleOutcomeByElements(List<WebElement> list, List<String> selectedMatchs)
            throws Exception {
        List<String> equipeSelectionne = new ArrayList<>();

        for (String equipes : selectedMatchs) {
            equipeSelectionne.add(StringUtils.getSplitAt(equipes, "-", 0));

        }

        assertContainsList(equipeSelectionne, list.stream().map(WebElement::getText).collect(Collectors.toList()));

    }

    /**
     * The text must contain "€" and parse to a number above zero; a gain of 0 or an unparsable
     * text fails.
     */
    public void verifierGainPotentielByElement(WebElement element) throws Exception {
        isContains(element, "€");

        Double gain = StringUtils.parseToDouble(element.getText());

        logger.debug(StringUtils.concat("Gain Potentiel : ", gain));

        if (gain == null || gain <= 0) {
            throw new Exception("Problème d'affichage de gain potenteil");
        }

    }

    public void verifierDateFinValidByElement(WebElement element) throws Exception {

        try {
            if (!isDisplayed(element)) {
                throw new Exception(PROBLEME_AU_NIVEAU_DE_LA_DATE_DE_VALIDITE);
            }

            // The displayed text must split on ':' into the two parts
            // CollectionUtils.checkLengthList expects: a label containing "valider avant le" and
            // the date value.
            List<String> texteFinValidite = StringUtils.splitWithDelimiter(element.getText(), ":");

            CollectionUtils.checkLengthList(texteFinValidite, 2, PROBLEME_AU_NIVEAU_DE_LA_DATE_DE_VALIDITE);

            if (!texteFinValidite.get(0).contains(PDVAGenericsMethods.A_VALIDER_AVANT_LE.trim())) {
                throw new Exception(PROBLEME_AU_NIVEAU_DE_LA_DATE_DE_VALIDITE);
            }

            // "à " is removed so the value has the same form as the lines of
            // Home.informationMarketSelected once those are stripped the same way below.
            String valueFinValidite = texteFinValidite.get(1).replace("à ", "");

            DateUtils.convertDateFormatMMDDHHhMM(valueFinValidite);

            // The date must equal the first date of Home.informationMarketSelected and must also
            // appear in that list, whose lines are read without "à " as the cart's date is.
            String rightDate = DateUtils.getFirstDateFromList(Home.informationMarketSelected);

            assertEquals(runContext, rightDate, valueFinValidite);

            boolean inlist = CollectionUtils.inList(Home.informationMarketSelected.stream().map(l -> l.replace("à ", ""))
                    .collect(Collectors.toList()), valueFinValidite);

            if (!inlist) {
                throw new Exception(PROBLEME_AU_NIVEAU_DE_LA_DATE_DE_VALIDITE);
            }

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * x and y must lie inside the screenshot, or getRGB throws.
     */
    @Override
    public Integer getBackGroundColorOfElement(WebElement element, int x, int y) throws Exception {

        // Colour (ARGB) of the pixel (x, y) of the element's screenshot.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(element.getScreenshotAs(OutputType.BYTES)));

        return image.getRGB(x, y);
    }

    /**
     * These wrappers log the assertion and pass the stored runContext to the inherited checks, so
     * callers do not have to supply it.
     */
    public void assertEquals(Object element, Object expected) throws Exception {
        logger.debug(StringUtils.concat("ASSERT : \"", element, "\" EQUALS TO \"", expected, "\" ?"));
        super.assertEquals(runContext, element, expected);
    }

    public void assertContained(Object element, Object expected) throws Exception {
        logger.debug(StringUtils.concat("ASSERT :  \"", element, " \" CONTAINED  \"", expected, " \" ?"));
        super.assertContained(runContext, element, expected);

    }

    public void isDisplayedElement(WebElement element) throws Exception {
        isDisplayedElement(runContext, element);
    }

    public void isDisplayedElements(WebElement... elements) throws Exception {
        isDisplayedElements(runContext, Arrays.asList(elements));
    }

    public void isDisplayedElements(List<WebElement> elements) throws Exception {
        isDisplayedElements(runContext, elements);

    }

    public void isNotDisplayedElements(List<WebElement> elements) throws Exception {
        isNotDisplayedElements(runContext, elements);

    }

    public void isNotDisplayedElement(WebElement element) throws Exception {
        isNotDisplayedElement(runContext, element);

    }

    /**
     * Both handlers forward to the inherited versions with the stored runContext; what they record
     * or rethrow is decided there.
     */
    public void handleExceptionToBeanAndLog(Exception e, Logger logger) throws Exception {
        super.handleExceptionToBeanAndLog(runContext, e, logger);

    }

    public void handleDataExceptionToBeanAndLog(Exception e, Logger logger) throws Exception {
        super.handleDataExceptionToBeanAndLog(runContext, e, logger);

    }

    /**
     * Scrolls to the element two places after index, or to the element at index itself when there
     * is none that far. With 5 elements, index 2 targets element 4 and index 3 targets element 3.
     */
    public void scrollDownUntilNextElementDisplayed(int index, List<WebElement> elementList) throws Exception {
        WebElement nextCote = (index + 2 < elementList.size()) ? elementList.get(index + 2) : elementList.get(index);
        scrollDownUntilElementDisplayed(nextCote, driver);
    }

    /**
     * On Android the list only holds what is on screen, so it scrolls down and gathers elements
     * into an insertion-ordered set that drops repeats, then scrolls back to the first one. Other
     * platforms return the list as given. The list must not be empty, since its first element is
     * read first.
     */
    public List<WebElement> getAllElements(List<WebElement> list, WebElement bottomIndicator) throws Exception {

        Set<WebElement> setCotesBoostees = new LinkedHashSet<>();
        WebElement currentLastOutcome = null;

        WebElement firstOutcome = list.get(0);

        if (TypeOS.ANDROID.equals(TypeOS.getTypeOs(runContext.getInRunningDevice().getPlatformOs()))) {

            // Runs until the bottom indicator shows and the last element is unchanged since the
            // previous pass. currentLastOutcome starts null, so at least one pass always runs.
            while (!(this.isDisplayed(bottomIndicator)) || !(isLastElement(list, currentLastOutcome))) {

                setCotesBoostees.addAll(list);
                currentLastOutcome = list.get(list.size() - 1);
                this.scrollDown(driver);
                Thread.sleep(1000);
            }

            this.scrollUpUntilElementDisplayed(firstOutcome, this.runContext.getDriver());

        } else {
            setCotesBoostees.addAll(list);
        }

        return new LinkedList<>(setCotesBoostees);
    }

    public void sleepUntilVisible(WebElement element) {
        sleepUntilVisible(this.runContext, element);

    }

    /**
     * False whenever either argument is null, which makes the first loop pass in getAllElements
     * always proceed.
     */
    private boolean isLastElement(List<WebElement> list, WebElement outcome) {
        return list != null && outcome != null && outcome.equals(list.get(list.size() - 1));
    }

    /**
     * Cleans the proxy log only after reading, so the stored lines come from this call and the
     * next call starts from a cleared log.
     */
    private void setResponseService(String url) throws Exception {

        if (proxyService == null) {
            proxyService = new ProxyService();
        }

        this.contentResponseService = proxyService.getServiceResponse(url);
        proxyService.cleanLogFile();

    }

    /**
     * Uses the last response line: splits it on "##", takes the field at index, removes every '|'
     * and maps that JSON onto the given object. An index beyond the number of fields throws.
     */
    public Object getServiceObject(String url, Object object, int index) throws Exception {

        setResponseService(url);

        GsonHandler jsonHandler = new GsonHandler();

        String contentResponse = contentResponseService.get(contentResponseService.size() - 1).split("##")[index].replaceAll("\\|", "");

        return jsonHandler.readFromObjectJson(contentResponse, object);

    }

    /**
     * Same parsing as getServiceObject with the field fixed at index 4. For "a##b##c##d##[x]", the
     * JSON read is "[x]".
     */
    public <T> List<T> getServiceArrayObject(String url, Class<T[]> clazz) throws Exception {

        setResponseService(url);

        String contentResponse = contentResponseService.get(contentResponseService.size() - 1).split("##")[4].replaceAll("\\|", "");

        GsonHandler jsonHandler = new GsonHandler();

        return jsonHandler.readFromArrayJson(contentResponse, clazz);
    }

    public List<PoolStat> getPoolStatList(String url) throws Exception {

        return getServiceArrayObject(url, PoolStat[].class);
    }

    /**
     * The cart path differs between web and app runs, and its JSON is read from field 5 of the
     * response line.
     */
    public ServiceCart getServiceCartObject() throws Exception {

        String serviceCartUrl;
        if (runContext.isWeb()) {
            serviceCartUrl = "secured-service-cart/carts";
        } else {
            serviceCartUrl = "service-cart/v1/carts";
        }

        return (ServiceCart) getServiceObject(serviceCartUrl, new ServiceCart(), 5);

    }

    public boolean isServiceResponseStatusOK() {

        boolean result = false;

        // Returns false until a service call has created proxyService.
        if (proxyService != null) {

            result = proxyService.isServiceResponseStatusOK(Optional.of(contentResponseService));

        }

        return result;

    }

    public Integer getServiceResponseStatus() {

        Integer result = null;

        // Returns null until a service call has created proxyService.
        if (proxyService != null) {

            result = proxyService.getServiceResponseStatus(Optional.of(contentResponseService));

        }

        return result;

    }

    /**
     * Replaces "aujourd'hui," or "demain," in the lower-cased string with the
     * matching date formatted as dd/MM.
     */
    public String convertDateFormat(String dateToConvert) {

        // Only the first token found is replaced, "aujourd'hui," before "demain,", and the whole
        // result is lower-cased even when neither appears.
        String resultDate = dateToConvert.toLowerCase();

        String auj = "aujourd'hui,";
        String demain = "demain,";
        String strToReplace = "";

        if (resultDate.contains(auj) || resultDate.contains(demain)) {

            LocalDateTime date = LocalDateTime.now();

            if (resultDate.contains(auj)) {
                strToReplace = auj;
            } else {
                // "demain," uses the next day, so month and year roll over through LocalDateTime.
                date = date.plusDays(1);
                strToReplace = demain;
            }

            String month = String.valueOf(date.getMonth().getValue());
            String day = String.valueOf(date.getDayOfMonth());

            // Month and day are padded to two digits, so "Demain, 20h00" when the next day is the
            // 5th of month 3 becomes "05/03 20h00".
            if (month.length() == 1) {
                month = StringUtils.concat("0", month);
            }

            if (day.length() == 1) {
                day = StringUtils.concat("0", day);
            }

            resultDate = resultDate.replace(strToReplace, StringUtils.concat(day, "/", month));
        }

        return resultDate;

    }

    /**
     * Unknown labels go to the data exception handler; if that returns without throwing, the
     * method returns 0.
     */
    public int getSportId(String libelleSport) throws Exception {

        int idSport = 0;

        switch (libelleSport) {

            case "Foot":
                idSport = 100;
                break;

            case "Tennis":
                idSport = 600;
                break;

            case "Rugby":
                idSport = 964500;
                break;

            case "Basket":
                idSport = 601600;
                break;

            case "Ski.fond":
                idSport = 10020;
                break;

            case "Ski.alp":
                idSport = 10010;
                break;

            case "Biath.":
                idSport = 1800;
                break;

            default:
                this.handleDataExceptionToBeanAndLog(new Exception("Libelle Sport non pris en compte"), logger);

        }

        return idSport;

    }

    /**
     * Only the four icon constants are mapped; any other path goes to the data exception handler
     * and, if it returns, "" is returned.
     */
    public String getSportName(String sportIcon) throws Exception {

        String nameSport = "";

        switch (sportIcon) {

            case ICO_FOOT:
                nameSport = "Foot";
                break;

            case ICO_TENNIS:
                nameSport = "Tennis";
                break;

            case ICO_RUGBY:
                nameSport = "Rugby";
                break;

            case ICO_BASKET:
                nameSport = "Basket";
                break;

            default:
                this.handleDataExceptionToBeanAndLog(new AvailableDataException(), logger);

        }

        return nameSport;

    }

    /**
     * Only "Football" is changed, to "Foot", the label getSportId expects; every other name is
     * returned as given.
     */
    public String getSportHeaderName(String name) {

        switch (name) {

            case "Football":
                return "Foot";

        }
        return name;
    }


}
