/*
 * Cucumber step definitions that drive and check the home page of a sports-betting front end on
 * web, responsive web, Android and iOS, all through the one WebDriver held by the run context.
 * Selection steps pick odds buttons from the 1, N and 2 columns by an odds predicate, by rank or
 * by row, then click them through selectionnerOutcome. When asked, they record what was picked in
 * static lists that other step classes read through the static accessors. Check steps read page
 * elements, screen coordinates, settings switches or the intercepted-traffic log, and fail by
 * throwing or by asserting through genericsMethods. The static state lives as long as the JVM, and
 * only initDataList resets it, which selectionnerNMarket calls when saveData is true.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.google.common.collect.ImmutableMap;
import com.dorvario.busport.qa.qaautomation.core.manager.message.MessageManager;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.CotesBoosteesPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.HomePage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.LotoSportPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MonPanierPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.ParisOuvertsPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.TabBarPage;
import com.dorvario.busport.qa.qaautomation.service.proxy.ProxyService;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.collection.CollectionUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.date.DateUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.file.FileUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.cucumber.datatable.DataTable;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Given;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

/**
 * Every page object is built in the constructor on the driver taken from the run context, so an
 * instance stays tied to that driver for its whole life.
 */
public class Home extends PdvaStepDefinition {
    protected static Logger logger = Logger.getLogger(Home.class);
    /**
     * Suffixes that verifierListInformationMarket appends to a list label, so an empty event list
     * reports LIST_NOM_DES_EVENTS followed by VIDE.
     */
    private static final String VIDE = " vide";
    private static final String NON_VALIDE = " non valide";
    /**
     * Both parts of the size-mismatch message built by comparerListAvecSizeListInformation.
     */
    private static final String SIZE_EXPECTED = "Size expected: ";
    private static final String ACTUAL_SIZE = " Actual size: ";
    private static final String LIST_NOM_DES_EVENTS = "List nom des events";
    private static final String CHAMPIONNAT = "Championnat vide";
    private static final String NUMERO_MARKET_N_EST_PAS_PRESENT = "Le numéro market n'est pas présent";
    private static final String PROBLEME_AFFICHAGE_PICTO = "Problème d'affichage au niveau du picto floating, le picto ne doit pas s'afficher";
    private static final String LABEL_MARKET_VAINQUEUR = "Vainqueur";
    private static final String PROBLEME_AFFICHAGE_TEMPLATE_TROIS_COLONNES = "Problème d'affichage au niveau de la market affiche avec la Template sur trois colonnes";
    /**
     * Holds the instance cached by getInstance. After it is set, the page objects of every caller
     * of getInstance stay bound to the first run context's driver.
     */
    private static Home home;
    private PDVAGenericsMethods genericsMethods;
    private HomePage homePage;
    LotoSportPage lotoSportPage;
    MonPanierPage panierPage;
    CotesBoosteesPage cotesBoosteesPage;
    TabBarPage tabBarPage;
    private ParisOuverts parisOuverts;
    /**
     * Static selection state, shared with other step classes through the static accessors below.
     * It outlives any single instance and is replaced only by initDataList or by the setters.
     */
    private static Integer nombreOutcome;
    private static List<String> outcomeSelected;
    private static List<String> pronosticsSelected;
    private static List<String> matchSelected;
    private static List<String> numeroMarketSelected;
    public static List<String> informationMarketSelected;
    public static List<String> cotesSelected;
    /**
     * initDataList does not reset this list, and no method in this class assigns it except its
     * setter.
     */
    public static List<String> cotesSelectedBeforeBonus;
    public static List<String> marketLabelSelected;
    /**
     * Like cotesSelectedBeforeBonus, this list is set only through its setter and initDataList
     * does not clear it.
     */
    public static List<String> datesFinValiditeMarketSelected;
    private PdvaRunContext runContext;
    private int nbrOutcomeSelected = 0;
    /**
     * Filled by cliquerBtnDetailsMatches from the first market row before it opens the match
     * details, so later steps can compare the details page with these values.
     */
    public static String match, competition, information;
    /**
     * Used as a substring filter on market information text in
     * verifierMarketAfficheAvecTroisTemplates.
     */
    public String marketType1N2 = "1/N/2";
    /**
     * Maps each useful-link element to the URL suffix expected after clicking it. initMapIfEmpty
     * builds it lazily and only once per instance.
     */
    private Map<WebElement, String> liensUtilesElements;

    /**
     * All page objects share runContext.getDriver(), while genericsMethods receives the whole
     * context, so both must see the same session.
     */
    public Home(final PdvaRunContext runContext) throws Exception {
        super(runContext);
        this.runContext = runContext;
        new ParisOuvertsPage(runContext.getDriver());
        parisOuverts = new ParisOuverts(runContext.getDriver());
        lotoSportPage = new LotoSportPage(runContext.getDriver());
        homePage = new HomePage(runContext.getDriver());
        tabBarPage = new TabBarPage(runContext.getDriver());
        panierPage = new MonPanierPage(runContext.getDriver());
        cotesBoosteesPage = new CotesBoosteesPage(runContext.getDriver());
        genericsMethods = new PDVAGenericsMethods(runContext);
    }

    /**
     * Creates the instance only on the first call. Later calls return it whatever run context they
     * pass in.
     */
    public static Home getInstance(final PdvaRunContext runContext) throws Exception {
        if (home == null) {
            home = new Home(runContext);
        }
        return home;
    }

    public static Integer getNombreOutcome() {
        return nombreOutcome;
    }

    public static void setNombreOutcome(final Integer nombreOutcome) {
        Home.nombreOutcome = nombreOutcome;
    }

    /**
     * Each getter returns the live list reference, so a caller that adds to it changes the state
     * every other reader sees.
     */
    public static List<String> getOutcomeSelected() {
        return outcomeSelected;
    }

    public static void setOutcomeSelected(final List<String> outcomeSelected) {
        Home.outcomeSelected = outcomeSelected;
    }

    public static List<String> getMatchSelected() {
        return matchSelected;
    }

    public static void setMatchSelected(final List<String> matchSelected) {
        Home.matchSelected = matchSelected;
    }

    public static List<String> getNumeroMarketSelected() {
        return numeroMarketSelected;
    }

    public static void setNumeroMarketSelected(final List<String> numeroMarketSelected) {
        Home.numeroMarketSelected = numeroMarketSelected;
    }

    public static List<String> getInformationMarketSelected() {
        return informationMarketSelected;
    }

    public static void setInformationMarketSelected(final List<String> informationMarketSelected) {
        Home.informationMarketSelected = informationMarketSelected;
    }

    public static List<String> getCotesSelected() {
        return cotesSelected;
    }

    public static void setCotesSelected(final List<String> cotesSelected) {
        Home.cotesSelected = cotesSelected;
    }

    public static List<String> getMarketLabelSelected() {
        return marketLabelSelected;
    }

    public static void setMarketLabelSelected(final List<String> marketLabelSelected) {
        Home.marketLabelSelected = marketLabelSelected;
    }

    public static List<String> getCotesSelectedBeforeBonus() {
        return cotesSelectedBeforeBonus;
    }

    public static void setCotesSelectedBeforeBonus(final List<String> cotesSelectedBeforeBonus) {
        Home.cotesSelectedBeforeBonus = cotesSelectedBeforeBonus;
    }

    public static List<String> getDatesFinValiditeMarketSelected() {
        return datesFinValiditeMarketSelected;
    }

    public static void setDatesFinValiditeMarketSelected(final List<String> datesFinValiditeMarketSelected) {
        Home.datesFinValiditeMarketSelected = datesFinValiditeMarketSelected;
    }

    public static List<String> getPronosticsSelected() {
        return pronosticsSelected;
    }

    public static void setPronosticsSelected(List<String> pronosticsSelected) {
        Home.pronosticsSelected = pronosticsSelected;
    }

    @When("je selectionne le filtre sport de type Rank Event sur la Home page")
    public void filtreSportDeTypeRankEventHomePage() throws Exception {
        // The one-second pauses give the filter menu time to open and the list time to refresh
        // after the Formula 1 filter is picked.
        genericsMethods.clickElement(homePage.filtreSportBtn);
        Thread.sleep(1000);
        genericsMethods.clickElement(homePage.filtreFormule1);
        Thread.sleep(1000);
    }

    @Then("les markets de type Vainqueur s affiche sur la home page")
    public void afficherMarketVainqueurSurLaHomePage() throws Exception {
        // Only the single labelMatchNumberMarket element is checked. extractMarketType pulls the
        // market type out of its text, and that type must equal "Vainqueur".
        genericsMethods.assertEquals(LABEL_MARKET_VAINQUEUR, genericsMethods.extractMarketType(homePage.labelMatchNumberMarket.getText()));
        Thread.sleep(1000);
    }

    @SuppressWarnings("static-access")
    @When("Je selectionne {int} outcome")
    public void selectionnerMarket(Integer nombreOutcome) throws Exception {
        // setNombreOutcome is static and is called through this, hence the static-access
        // suppression on these steps.
        this.setNombreOutcome(nombreOutcome);
        // saveData false leaves the static lists untouched. The predicate accepts odds of 1.1 or
        // more, and the step runs as a normal case, not an error case.
        selectionnerNMarket(nombreOutcome, false, getOutcomeSupMinValuePredicate(), false);
    }

    @SuppressWarnings("static-access")
    @When("Je selectionne {int} outcome avec verification")
    public void selectionnerMarketWithCheck(Integer nombreOutcome) throws Exception {
        this.setNombreOutcome(nombreOutcome);
        // saveData true resets the static lists and records each selected outcome, for steps that
        // later compare the cart against them.
        selectionnerNMarket(nombreOutcome, true, getOutcomeSupMinValuePredicate(), false);
    }

    @SuppressWarnings("static-access")
    @When("Je selectionne {int} outcome generant une erreur")
    public void selectionnerMarketWithError(Integer nombreOutcome) throws Exception {
        this.setNombreOutcome(nombreOutcome);
        // Keeps only odds below 1.1. isErrorCase true also keeps an app selection when the cart
        // odds button does not appear, and the shortfall message mentions the odds limits.
        selectionnerNMarket(nombreOutcome, false, getOutcomeInfMinValuePredicate(), true);
    }

    @SuppressWarnings("static-access")
    @When("Je selectionne {int} outcomes combinables generant une erreur")
    public void selectionnerMarketsCombinablesWithError(Integer nombreOutcome) throws Exception {
        this.setNombreOutcome(nombreOutcome);
        // At 15 or more outcomes the count alone is expected to cause the error, so normal odds of
        // 1.1 or more are used. Below 15 only out-of-range odds qualify: 3 outcomes might use 1.05
        // or 650, but never 2.0.
        if (nombreOutcome >= 15) {
            selectionnerNMarket(nombreOutcome, false, getOutcomeSupMinValuePredicate(), true);
        } else {
            selectionnerNMarket(nombreOutcome, false, getOutcomeBetweenMinAndMaxValuesPredicate(), true);
        }
    }

    @SuppressWarnings("static-access")
    @When("Je selectionne {int} outcomes combinables generant une erreur cote min")
    public void selectionnerMarketsCombinablesWithErrorCotesMin(Integer nombreOutcome) throws Exception {
        this.setNombreOutcome(nombreOutcome);
        selectionnerNMarket(nombreOutcome, false, getOutcomesCombinablesInfMinValuesPredicate(), true);
    }

    @SuppressWarnings("static-access")
    @When("Je selectionne {int} outcomes combinables avec des cotes max")
    public void selectionnerMarketsCombinablesWithErrorCotesMax(Integer nombreOutcome) throws Exception {
        this.setNombreOutcome(nombreOutcome);
        selectionnerNMarket(nombreOutcome, false, getOutcomesCombinablesMaxSupValuesPredicate(), true);
    }

    // Rule for  Outcome n>=1.1
    public Predicate<Double> getOutcomeSupMinValuePredicate() {
        // compareTo on Double puts the bound on the accepting side: 1.1 passes and 1.09 fails.
        return coteValue -> coteValue.compareTo(Double.valueOf(1.1)) >= 0;
    }

    // Rule for  Outcome n<1.1
    private Predicate<Double> getOutcomeInfMinValuePredicate() {
        return coteValue -> coteValue.compareTo(Double.valueOf(1.1)) < 0;
    }

    // Rule for  Outcome n<1.1 || >500
    private Predicate<Double> getOutcomeBetweenMinAndMaxValuesPredicate() {
        // Both bounds are rejected: 1.1 and 500.0 fail, while 1.09 and 500.01 pass.
        return coteValue -> coteValue.compareTo(Double.valueOf(1.1)) < 0
                || (coteValue.compareTo(Double.valueOf(500.0))) > 0;
    }

    // Rule for  Outcome n<1.1
    private Predicate<Double> getOutcomesCombinablesInfMinValuesPredicate() {
        return coteValue -> coteValue.compareTo(Double.valueOf(1.1)) < 0;
    }

    // Rule for  Outcome n>500
    private Predicate<Double> getOutcomesCombinablesMaxSupValuesPredicate() {
        return coteValue -> coteValue.compareTo(Double.valueOf(500.0)) > 0;
    }


    @SuppressWarnings("static-access")
    @When("Je selectionne {int} outcome avec la cote haute")
    public void selectionnerCoteHaute(Integer nombreOutcome) throws Exception {
        this.setNombreOutcome(nombreOutcome);
        // Picks the highest odds first, taken across all three columns.
        this.selectionnerNMarketTop(nombreOutcome);
    }


    @SuppressWarnings("static-access")
    @When("Je selectionne {int} outcome avec une cote inferieur a {string}")
    public void selectionnerCoteInf(Integer nombreOutcome, String cote) throws Exception {
        this.setNombreOutcome(nombreOutcome);
        this.selectionnerNMarketCote(nombreOutcome, cote, false);
    }


    @SuppressWarnings("static-access")
    @When("Je selectionne {int} outcome avec une cote superieur a {string}")
    public void selectionnerCoteSup(Integer nombreOutcome, String cote) throws Exception {
        this.setNombreOutcome(nombreOutcome);
        this.selectionnerNMarketCote(nombreOutcome, cote, true);
    }

    /**
     * Merges the three columns, keys each button by its odds, then walks the odds from high to low
     * (isSup) or from low to high. It throws at the first odds past cote. Odds equal to cote pass
     * both ways. With cote "2,00", isSup, odds {3.5, 2.4, 1.8} and 3 wanted, it clicks 3.5 and
     * 2.4, then throws on 1.8. If every odds value passes but there are fewer distinct values than
     * requested, it ends without error and with fewer clicks.
     */
    private void selectionnerNMarketCote(Integer nombreMarket, String cote, Boolean isSup) throws Exception {

        List<WebElement> topOutcomes = mergeOutcomes();
        Map<BigDecimal, Integer> position = mapOutcomeByValueAndPosition(topOutcomes);
        Set<BigDecimal> sortedSet = null;
        if (isSup) {
            sortedSet = (new TreeSet<>(position.keySet())).descendingSet();
        } else {
            sortedSet = new TreeSet<>(position.keySet());
        }
        int count = 0;
        // The step passes French decimals, so "1,50" becomes 1.50 before comparison.
        BigDecimal valueParam = new BigDecimal(cote.replace(",", "."));
        for (BigDecimal key : sortedSet) {
            if (isSup) {
                if (key.compareTo(valueParam) < 0) {
                    throw new Exception(StringUtils.concat("pas assez d'outcome n'a une cote supérieur à ", cote));
                }
            } else {
                if (key.compareTo(valueParam) > 0) {
                    throw new Exception(StringUtils.concat("pas assez d'outcome n'a une cote inférieur à ", cote));
                }
            }
            // position holds the index into the merged list, so the button is looked up in
            // topOutcomes, not in a single column.
            Integer pos = position.get(key);
            WebElement element = topOutcomes.get(pos);
            selectionnerOutcome(element);
            // count rises whatever selectionnerOutcome returns, so a button that is already
            // selected or disabled still counts toward nombreMarket.
            ++count;
            if (count == nombreMarket
            ) {
                break;
            }
        }
    }

    /**
     * The order is column 1, then N, then 2. With four rows per column, merged index 5 is the
     * second N button.
     */
    private List<WebElement> mergeOutcomes() {
        return Stream.of(homePage.listOutcome1, homePage.listOutcomeN, homePage.listOutcome2).flatMap(Collection::stream).collect(Collectors.toList());
    }

    /**
     * Same walk as selectionnerNMarketCote, from the highest odds, with no threshold. It stops
     * after nombreMarket buttons or when the distinct odds run out.
     */
    private void selectionnerNMarketTop(Integer nombreMarket) throws Exception {

        List<WebElement> topOutcomes = mergeOutcomes();
        Map<BigDecimal, Integer> position = mapOutcomeByValueAndPosition(topOutcomes);
        Set<BigDecimal> sortedSet = (new TreeSet<>(position.keySet())).descendingSet();
        int count = 0;
        Integer pos;
        WebElement element;
        for (BigDecimal key : sortedSet) {
            pos = position.get(key);
            element = topOutcomes.get(pos);
            selectionnerOutcome(element);
            ++count;
            if (count == nombreMarket) {
                break;
            }
        }
    }

    /**
     * Reads the outcomeButton_value child of each button as a comma-decimal number. Equal odds
     * share one key and HashMap keeps the last index: "2,10" at indexes 0 and 7 maps 2.10 to 7, so
     * only one of them can be picked.
     */
    private Map<BigDecimal, Integer> mapOutcomeByValueAndPosition(List<WebElement> topOutcomes) {
        Map<BigDecimal, Integer> position = new HashMap<>();
        for (int i = 0; i < topOutcomes.size(); i++) {
            BigDecimal value = new BigDecimal(topOutcomes.get(i).findElement(By.className("outcomeButton_value")).getText().replace(",", "."));
            position.put(value, i);
        }
        return position;
    }

    /**
     * Walks the "1" column of the home page and clicks outcomes whose odds pass
     * outcomeValueCondition until nombreMarket are selected or the last outcome is reached. Index
     * i is shared between listOutcome1, listInformationMarket and listLabelMarket, so the three
     * lists must stay row-aligned.
     */
    public void selectionnerNMarket(Integer nombreMarket, boolean saveData, Predicate<Double> outcomeValueCondition, boolean isErrorCase) throws Exception {
        // Set once the row just handled is the last one available. This ends the loop even when
        // fewer outcomes than requested were found.
        boolean isLastOutcome = false;
        // Starts on column 1 only. This list is re-read after each scroll, while infoMarkets1N2
        // stays the list read here, so both must index the same rows.
        List<WebElement> outcomes = homePage.listOutcome1;
        List<WebElement> infoMarkets1N2 = homePage.listInformationMarket;
        WebElement match,
                informationSurMarket;
        String textInfoMarket,
                outcomeValue;
        WebElement outcome;
        // Without saveData the lists are neither reset nor filled, so they keep whatever an
        // earlier step stored.
        if (saveData) {
            initDataList();
        }
        logger.info(StringUtils.concat(" Le nombre d'outcomes à selectionner est de : ", nombreMarket));
        int nbSelectedOutcomes = 0;
        // Runs until enough outcomes are counted or the last row is reached. On Android, i is
        // reset to -1 after a scroll so that i++ restarts it at 0 on the refreshed list.
        for (int i = 0; nbSelectedOutcomes < nombreMarket && !isLastOutcome; i++) {
            // An empty column means nothing is rendered yet. The else branch scrolls, waits five
            // seconds and re-reads the list.
            if (outcomes.size() != 0) {
                // On web and Android this is the odds text child of the row. On iOS it is the row
                // element itself.
                outcome = getOutcomeButton(outcomes, i);
                // Parses the odds text and applies the predicate. Text that is not a number throws
                // NumberFormatException out of this step.
                boolean isEligibleOutcome = isEligibleOutcomes(outcome, infoMarkets1N2.get(i), outcomeValueCondition);
                // Computed before the click, so the last row is still considered before the loop
                // stops.
                isLastOutcome = isLastOutcome(outcomes.get(i));
                if (isEligibleOutcome) {
                    // Web keeps the whole two-line row text, which getCote splits later. The apps
                    // keep just the odds text.
                    outcomeValue = runContext.isWeb() ? outcomes.get(i).getText() : outcome.getText();
                    var isOutcomeSelected = selectionnerOutcome(outcome);
                    // In the apps, a non-error selection that brings up no cart odds button is
                    // treated as not combinable. It is deselected and skipped without being
                    // counted or scrolled past. If deselection fails, the code logs and falls
                    // through, and the outcome is counted.
                    if (isOutcomeSelected && runContext.isApp() && !genericsMethods.isDisplayed(panierPage.cartFabOdds) && !isErrorCase) {
                        if (deselectionnerOutcome(outcome)) {
                            continue;
                        }
                        logger.info("L'outcome non combinable n'a pas pu être deselectionné");
                    }
                    if (isOutcomeSelected) {
                        if (saveData) {
                            // Rows are matched by index i across the label, information and
                            // outcome lists, so every recorded value belongs to the same market.
                            match = homePage.listLabelMarket.get(i);
                            informationSurMarket = infoMarkets1N2.get(i);
                            textInfoMarket = informationSurMarket.getText();
                            outcomeSelected.add(outcomeValue);
                            cotesSelected.add(getCote(outcomeValue));
                            matchSelected.add(match.getText());
                            // The prediction is the label text before its first hyphen, trimmed:
                            // "Lyon - Nice" gives "Lyon".
                            pronosticsSelected.add(match.getText().split("-")[0].trim());
                            // Market number and market label are parts 0 and 1 of the information
                            // text split on spaces, as given to getSplitAt.
                            numeroMarketSelected.add(StringUtils.getSplitAt(textInfoMarket, " ", 0));
                            marketLabelSelected.add(StringUtils.getSplitAt(textInfoMarket, " ", 1));
                            informationMarketSelected.add(textInfoMarket);
                        }
                        nbSelectedOutcomes++;
                    }
                }
                // Passes whether the target is already reached, so no scroll happens once the last
                // needed outcome is clicked.
                final var isScrolled = manageScroll(i, nbSelectedOutcomes == nombreMarket);
                // An Android scroll re-renders the recycled rows and stales the old indexes, so
                // the list is re-read and the walk restarts. An empty refreshed list triggers one
                // more scroll.
                if (isScrolled && runContext.isAndroid()) {
                    i = -1;
                    outcomes = homePage.listOutcome1;
                    if (outcomes.size() == 0) {
                        genericsMethods.scrollDown(runContext.getDriver());
                        Thread.sleep(5000);
                        outcomes = homePage.listOutcome1;
                    }
                }
            } else {
                genericsMethods.scrollDown(runContext.getDriver());
                Thread.sleep(5000);
                outcomes = homePage.listOutcome1;
            }
        }
        logger.info(StringUtils.concat(" Le nombre d'outcomes effectivement selectionné(s) est de : ", nbSelectedOutcomes));
        // A shortfall is not thrown here. It is wrapped in AvailableDataException and passed to
        // handleDataExceptionToBeanAndLog, with wording that depends on whether the case expects
        // an error.
        if (nombreMarket != nbSelectedOutcomes) {
            String message;
            if (isErrorCase) {
                message = "Impossible de poursuivre le test car il n' y a pas suffisamment d'outcomes avec des cotes inferieures à 1.10 ou sup à 500";
            } else {
                message = StringUtils.concat("Impossible de poursuivre le test car le nombre d'outcomes selectionnés (", nbSelectedOutcomes, ") est insuffisant!");
            }
            var exception = new AvailableDataException(message);
            genericsMethods.handleDataExceptionToBeanAndLog(exception, logger);
        }
        // The cart counter in the run context takes the number actually counted, not the number
        // requested, for later counter checks.
        runContext.setCompteurDuPanier(nbSelectedOutcomes);
    }

    private String getCote(String value) {
        String cote;
        if (runContext.isWeb()) {
            // Web outcome text holds two lines, and the odds are on the second: "Team\n2,10" gives
            // "2,10". The element text separates its lines with "\n" on every machine.
            cote = value.split("\n")[1];
        } else {
            cote = value;
        }
        return cote;
    }

    /**
     * On web and iOS, being the last list element is enough. On Android, the list holds only the
     * rendered rows, so the bottom message must also be visible.
     */
    private boolean isLastOutcome(WebElement outcome) {
        boolean isLastElement = true;
        if (runContext.isAndroid()) {
            isLastElement = genericsMethods.isDisplayed(homePage.bottomMessage);
        }
        return isLast(outcome) && isLastElement;
    }

    /**
     * Re-reads column 1 and compares with its last element, so the answer follows the rows
     * rendered at the time of the call.
     */
    private boolean isLast(WebElement outcome) {
        return outcome.equals(homePage.listOutcome1.get(homePage.listOutcome1.size() - 1));
    }

    /**
     * Web scrolls the row at index into view and waits half a second. The apps scroll down one
     * screen and wait five seconds for rows to load.
     */
    private boolean manageScroll(int index, boolean isNbOutcomesSelected) throws Exception {
        boolean isNeedToScroll = isNeedToScrolled(index, isNbOutcomesSelected);
        if (runContext.isWeb()) {
            if (isNeedToScroll) {
                genericsMethods.scrollToSpecificElement(homePage.listOutcome1.get(index), runContext.getDriver());
                Thread.sleep(500);
            }
        } else {
            if (isNeedToScroll) {
                genericsMethods.scrollDown(runContext.getDriver());
                Thread.sleep(5000);
            }
        }
        return isNeedToScroll;
    }

    /**
     * Never scrolls once the target is reached. Android scrolls near the end of the rendered rows
     * or when a row is hidden: with 8 rows, index 6 scrolls. Elsewhere it scrolls only for a
     * hidden row that is not the last.
     */
    private boolean isNeedToScrolled(int index, boolean isNbOutcomesSelected) {
        boolean isNeedToScroll;
        if (runContext.isAndroid()) {
            isNeedToScroll = !isNbOutcomesSelected
                    && (index >= homePage.listOutcome1.size() - 2 || !homePage.listOutcome1.get(index).isDisplayed());
        } else {
            isNeedToScroll = !isNbOutcomesSelected
                    && (index < homePage.listOutcome1.size() - 1 && !homePage.listOutcome1.get(index).isDisplayed());
        }
        return isNeedToScroll;
    }

    private boolean isEligibleOutcomes(WebElement outcome, WebElement market, Predicate<Double> outcomeValueCondition) {
        Double outcomeValue = Double.valueOf(outcome.getText().replace(",", "."));
        return outcomeValueCondition.test(outcomeValue);
    }

    /**
     * The app branches wait one second first so that a row rendered just now has its children
     * before findElement looks them up.
     */
    private WebElement getOutcomeButton(List<WebElement> outcomes, int i) throws InterruptedException {
        WebElement outcomeButton;
        if (runContext.isWeb()) {
            outcomeButton = outcomes.get(i).findElement(By.className("outcomeButton_value"));
        } else if (runContext.isAndroid()) {
            Thread.sleep(1000);
            outcomeButton = outcomes.get(i).findElement(By.id("outcome_value_textView"));
        } else {
            Thread.sleep(1000);
            outcomeButton = outcomes.get(i);
        }
        return outcomeButton;
    }

    /**
     * Assigns new lists instead of clearing the old ones, so a caller still holding an old
     * reference keeps the old contents.
     */
    private void initDataList() {
        outcomeSelected = new ArrayList<>();
        matchSelected = new ArrayList<>();
        numeroMarketSelected = new ArrayList<>();
        marketLabelSelected = new ArrayList<>();
        informationMarketSelected = new ArrayList<>();
        cotesSelected = new ArrayList<>();
        pronosticsSelected = new ArrayList<>();
    }

    /**
     * Picks the first nombreMarket iOS column-1 odds by XPath position. It records each one,
     * including outcomes already selected, without resetting the lists first, so initDataList must
     * have created them.
     */
    private void selectionnerOutcomeViaXpath(Integer nombreMarket) throws Exception {
        for (int i = 1; i <= nombreMarket; i++) {
            // XPath positions start at 1, which is why i runs from 1 to nombreMarket inclusive.
            final var outcome = genericsMethods.findElementByXpath(runContext,
                    "(//XCUIElementTypeStaticText[@name='com.parionssport.home.bet.outcome.odds.1'])[" + i
                            + "]");
            // Selection state is read from the parent of the odds text, so the child's own state
            // is not used.
            final var selected = genericsMethods.findElementByXpath(runContext,
                    "(//XCUIElementTypeStaticText[@name='com.parionssport.home.bet.outcome.odds.1'])[" + i
                            + "]/parent::*")
                    .isSelected();
            final var match = genericsMethods.findElementByXpath(runContext,
                    "(//XCUIElementTypeStaticText[@name='com.parionssport.home.bet.teamlabel'])[" + i + "]");
            final var informationSurMarket = genericsMethods.findElementByXpath(runContext,
                    "(//XCUIElementTypeStaticText[@name='com.parionssport.home.bet.detaillabel'])[" + i
                            + "]");
            if (!selected) {
                selectionnerOutcome(outcome);
            }
            outcomeSelected.add(outcome.getText());
            matchSelected.add(match.getText());
            numeroMarketSelected.add(StringUtils.getSplitAt(informationSurMarket.getText(), " ", 0));
            informationMarketSelected.add(informationSurMarket.getText());
        }
    }

    /**
     * Returns true only when a click was sent to an element that was unselected and enabled. Any
     * exception is swallowed and reported as false, which callers read as "not selectable".
     */
    private boolean selectionnerOutcome(WebElement outcome) {
        boolean isCanBeSelected;
        try {
            if (runContext.isWeb()) {
                if (!outcome.isSelected() && outcome.isEnabled()) {
                    ((JavascriptExecutor) runContext.getDriver()).executeScript("arguments[0].click();", outcome);
                    isCanBeSelected = true;
                } else {
                    isCanBeSelected = false;
                }
            } else {
                if (!outcome.isSelected() && outcome.isEnabled()) {
                    // The apps cannot tap a hidden element, so they scroll one screen first. They
                    // scroll only once and then click anyway.
                    if (!outcome.isDisplayed()) {
                        genericsMethods.scrollDown(runContext.getDriver());
                        Thread.sleep(500);
                    }
                    genericsMethods.clickElement(outcome);
                    isCanBeSelected = true;
                } else {
                    isCanBeSelected = false;
                }
            }
        } catch (Exception e) {
            isCanBeSelected = false;
        }
        return isCanBeSelected;
    }

    /**
     * Returns true when no exception occurs, including when the outcome was already unselected and
     * nothing was clicked. It returns false only on an exception.
     */
    private boolean deselectionnerOutcome(WebElement outcome) {
        boolean isDeselected;
        try {
            if (runContext.isWeb()) {
                if (outcome.isSelected()) {
                    ((JavascriptExecutor) runContext.getDriver()).executeScript("arguments[0].click();", outcome);
                }
            } else {
                if (outcome.isSelected()) {
                    genericsMethods.clickElement(outcome);
                }
            }
            isDeselected = true;
        } catch (Exception e) {
            isDeselected = false;
        }
        return isDeselected;
    }

    @SuppressWarnings("static-access")
    @When("Je selectionne {int} outcomes meme event")
    public void selectionnerNMarketMemeEvent(Integer nombreMarket) throws Exception {
        // Starts at the first row of each column.
        selectNMarketFromIndex(nombreMarket, 0);
    }

    private void selectNMarketFromIndex(Integer nombreMarket, int fromIndex) throws Exception {
        // Scrolls until some column-1 row exists or the bottom message shows. It has no pause, and
        // it stops on the bottom message even if the list is still empty.
        while (!genericsMethods.isDisplayed(homePage.bottomMessage) && homePage.listOutcome1.size() == 0) {
            genericsMethods.scrollDown(runContext.getDriver());
        }
        // Only 1 and 2 take this branch, using columns 1 and N with nombreMarket / 2 each and the
        // remainder in column 1: 2 gives one per column and 1 gives one in column 1. Other counts
        // use nombreMarket / 3 per column, and the remainder goes one to column 1, then one to
        // column N: 7 gives 2, 3 and 2, so 7 in all. Zero takes the else branch and selects
        // nothing.
        var reste = nombreMarket % 3;
        if (nombreMarket % 3 != 0 && (nombreMarket / 3) <= 0) {
            reste = nombreMarket % 2;
            nombreMarket = nombreMarket / 2;
        } else {
            nombreMarket = nombreMarket / 3;
            // In this branch column 2 is filled first, before columns 1 and N get their shares.
            selectOutcomeList(nombreMarket, homePage.listOutcome2, fromIndex);
        }
        selectOutcomeList(nombreMarket + (reste > 0 ? 1 : 0), homePage.listOutcome1, fromIndex);
        selectOutcomeList(nombreMarket + (reste > 1 ? 1 : 0), homePage.listOutcomeN, fromIndex);
    }

    @SuppressWarnings("static-access")
    @When("Je selectionne {int} outcomes meme event cas limite paris simples")
    public void selectionnerNMarketMemeEventCasLimite(Integer nombreMarket) throws Exception {
        // Selects up to 12 outcomes, scrolls twice, then selects the rest. For 20, that is 12
        // before and 8 after. iOS resumes at row index 4 of each column. Android restarts at 0,
        // because its re-rendered lists hold new rows.
        final var firstSelections = 12;
        final var fromIndexIos = 4;
        final var nbMarketBeforeScroll = nombreMarket > firstSelections ? firstSelections : nombreMarket;
        final var nbMarketAfterScroll = nombreMarket - nbMarketBeforeScroll;
        selectionnerNMarketMemeEvent(nbMarketBeforeScroll);
        genericsMethods.scrollDown(runContext.getDriver());
        Thread.sleep(2000);
        genericsMethods.scrollDown(runContext.getDriver());
        Thread.sleep(2000);
        if (nbMarketAfterScroll > 0) {
            if (runContext.isAndroid()) {
                selectionnerNMarketMemeEvent(nbMarketAfterScroll);
            } else {
                selectNMarketFromIndex(nbMarketAfterScroll, fromIndexIos);
            }
        }
    }

    @SuppressWarnings("static-access")
    @When("Je selectionne {int} outcomes de la ligne {int}")
    public void selectionnerNMarketMemeEvent(Integer nombreMarket, Integer indexLigne) throws Exception {

        // Up to three outcomes fit on one row, one per column. Zero or a negative count selects
        // nothing.
        if (nombreMarket > 3) {
            throw new Exception("Impossible de séléctionner plus de " + nombreMarket + " au niveau d'une meme ligne.");
        }
        // The step's row number is 1-based, while the lists are 0-based.
        indexLigne = indexLigne - 1;
        if (nombreMarket.equals(1)) {
            selectOutcome(homePage.listOutcome1, indexLigne);
        } else if (nombreMarket.equals(2)) {
            selectOutcome(homePage.listOutcome1, indexLigne);
            selectOutcome(homePage.listOutcomeN, indexLigne);
        } else if (nombreMarket.equals(3)) {
            selectOutcome(homePage.listOutcome1, indexLigne);
            selectOutcome(homePage.listOutcomeN, indexLigne);
            selectOutcome(homePage.listOutcome2, indexLigne);
        }
    }

    /**
     * The boolean from selectionnerOutcome is dropped, so an already selected outcome is left as
     * is without error.
     */
    private void selectOutcome(List<WebElement> elements, Integer indexLigne) throws Exception {
        this.selectionnerOutcome(elements.get(indexLigne));
    }

    private void selectOutcomeList(final Integer nombreMarket, final List<WebElement> list, final int fromIndex) throws Exception {
        selectOutcomeListFromIndex(nombreMarket, list, fromIndex);
    }

    /**
     * Walks list from fromIndex until nombreMarket clicks succeed, skipping already selected or
     * disabled rows. With fromIndex 4, 2 wanted and row 5 already selected, it clicks rows 4 and
     * 6. Running past the end throws IndexOutOfBoundsException. Zero selects nothing.
     */
    private void selectOutcomeListFromIndex(final Integer nombreMarket, final List<WebElement> list, final int fromIndex) throws Exception {
        var nbSelected = 0;
        var i = fromIndex;
        while (nbSelected != nombreMarket) {
            final var outcome = list.get(i);
            if (!genericsMethods.isDisplayed(outcome)) {
                genericsMethods.scrollDown(runContext.getDriver());
                Thread.sleep(2000);
            }
            if (selectionnerOutcome(outcome)) {
                nbSelected++;
            }
            i++;
        }
    }

    @Then("Le compteur present sur le picto du floating action button est egale a {int}")
    public void verifierCompteurPicto(Integer nbrOutcome) throws Exception {
        String numParis = StringUtils.parse(nbrOutcome),
                nombrePictoPanier;
        if (runContext.isResponsiveMode()) {
            // In responsive mode the count is the data-cartitems attribute of the first displayed
            // cart tab. If none is displayed, Optional.get throws NoSuchElementException.
            nombrePictoPanier = panierPage.ongletMonPanier.stream().filter(WebElement::isDisplayed).findFirst().get().getAttribute("data-cartitems");
        } else {
            // A hidden counter counts as "0", so an empty cart compares equal to 0.
            nombrePictoPanier = genericsMethods.isDisplayed(homePage.pictoValeurPanier) ? homePage.pictoValeurPanier.getText() : "0";

        }
        // Zero also requires the counter picto to be hidden, not merely to read "0".
        if (nbrOutcome == 0 && genericsMethods.isDisplayed(homePage.pictoValeurPanier)) {
            throw new Exception(PROBLEME_AFFICHAGE_PICTO);
        }
        genericsMethods.assertEquals(numParis, nombrePictoPanier);
    }

    @SuppressWarnings("static-access")
    @When("Je deselectionne {int} outcome")
    public void deselectionOutcome(final Integer numOutcome) throws Exception {
        try {
            List<WebElement> outcomes = null;
            // iOS and Android each have their own locator. Any other OS throws before the click
            // loop.
            switch (runContext.getRunTypeOS()) {
                case IOS:
                    outcomes = genericsMethods.findElementsByXpath(runContext, "//XCUIElementTypeStaticText[@name='com.parionssport.home.bet.outcome.odds.1']");
                    break;
                case ANDROID:
                    // The top-bets picto tells the home list apart from the open-bets list, and
                    // each is reached through a different recycler.
                    if (genericsMethods.isDisplayed(homePage.pictoTopParis)) {
                        outcomes = genericsMethods.findElementsByXpath(runContext, "//androidx.recyclerview.widget.RecyclerView[contains(@resource-id,'home_recyclerView')]//android.widget.TextView[contains(@resource-id,'outcome_value_textView')]");
                        break;
                    } else {
                        outcomes = genericsMethods.findElementsByXpath(runContext, "//androidx.recyclerview.widget.RecyclerView[contains(@resource-id,'open_bets_recycler')]//android.widget.TextView[contains(@resource-id,'outcome_value_textView')]");
                        break;

                    }
                default:
                    throw new Exception("Os not supported");
            }
            // Keeps only outcomes that are visible and selected, then deselects the first
            // numOutcome of them. Fewer than that throws IndexOutOfBoundsException, which is
            // recorded in the run context and rethrown.
            outcomes = outcomes.stream().filter(webElement -> webElement.isDisplayed() && webElement.isSelected()).collect(Collectors.toList());
            logger.info(StringUtils.concat("Je tente de deselectionner ", numOutcome, " outcome(s)"));
            int i;
            for (i = 0; i < numOutcome; i++) {
                genericsMethods.clickElement(outcomes.get(i));
            }
            logger.info(StringUtils.concat("Nombre d outcomes effectivement deselectionnes ", i));
        } catch (Exception e) {
            genericsMethods.addExceptionInTestRunContext(runContext, e);
            throw e;

        }
    }

    @Then("Le compteur est absent")
    public void verifierAbsenceCompteur() throws Exception {
        if (genericsMethods.isDisplayed(homePage.pictoValeurPanier)) {
            throw new Exception(PROBLEME_AFFICHAGE_PICTO);
        }
    }

    @Then("Je vois {int} paris affiches dans la home page")
    public void verifierNombreParisAffiche(Integer nbrParis) throws Exception {
        int nombreMarket;
        List<String> listeMarketAndroid = new ArrayList<>();
        boolean isEndNotReached = true;
        // Android loads rows lazily, so texts are collected across scrolls up to the screen where
        // the bottom message appears. Duplicate texts are then merged, so two markets with
        // identical information text count once.
        if (runContext.isAndroid()) {
            while (isEndNotReached) {
                for (final WebElement match : homePage.listInformationMarket) {
                    listeMarketAndroid.add(match.getText());
                }
                if (genericsMethods.isDisplayed(homePage.bottomMessage)) {
                    isEndNotReached = false;
                } else {
                    genericsMethods.scrollDown(runContext.getDriver());
                }
            }
            listeMarketAndroid = listeMarketAndroid.stream().distinct().collect(Collectors.toList());
            nombreMarket = listeMarketAndroid.size();
        } else {
            nombreMarket = homePage.listInformationMarket.size();
        }

        // Only more markets than expected fails. Fewer markets pass.
        if (nombreMarket > nbrParis) {
            throw new Exception(MessageManager.formatMessage("Le nombre de market affichés est égale à ", nombreMarket, ", il doit etre égale à ", nbrParis));
        }
    }

    @SuppressWarnings("static-access")
    @Then("Je clique sur le bouton details matches depuis le home page d un evenement")
    public void cliquerSurEvenement() throws Exception {
        this.cliquerBtnDetailsMatches(1);
    }

    /**
     * The parameter is ignored and row 0 is always used. information keeps the text from the first
     * "Fin" onward; if the text has no "Fin", substring(-1) throws
     * StringIndexOutOfBoundsException.
     */
    public void cliquerBtnDetailsMatches(int i) throws Exception {
        match = genericsMethods.getText(homePage.listLabelMarket.get(0));
        competition = genericsMethods.getText(homePage.listCompetitionMarket.get(0));
        WebElement informationMarket = homePage.listInformationMarket.get(0);
        information = genericsMethods.getText(informationMarket).substring(genericsMethods.getText(informationMarket).indexOf("Fin"));
        genericsMethods.clickElement(homePage.listLabelMarket.get(0));
    }

    @Then("Je vois que des markets de type {string} ou {string} ou {string} ou {string}")
    public void verifierTypeMarkets(String type1, String type2, String type3, String type4) throws Exception {
        // Each market's text must contain at least one of the four types. An empty market list
        // passes.
        for (final WebElement item : homePage.listInformationMarket) {
            final var text = item.getText();
            if (!text.contains(type1) && !text.contains(type2) && !text.contains(type3) && !text.contains(type4)) {
                throw new Exception(StringUtils.concat("Market ", text, " ne contient pas ", type1, " ou ", type2, " ou ", type3, " ou ", type4));
            }
        }
    }

    @Then("Je vois des markets {string} avec le numero et la date de fin de validite du pari")
    public void verifierMarket(String typeMarket) throws Exception {
        // Any failure, including the ones thrown in the try, is rethrown wrapped in a new
        // Exception, so the original becomes the cause.
        try {
            if (CollectionUtils.getSize(homePage.listInformationMarket) == 0) {
                throw new Exception("La list des informations sur les markets est vides.");
            }
            for (final WebElement object : homePage.listInformationMarket) {
                final var dateValidite = object.getText();
                // The text must split on "Fin de valid." into exactly two parts, and the second
                // must parse as a date. A market without that marker fails checkLengthList.
                final var texteFinValidite = StringUtils.splitWithDelimiter(dateValidite, "Fin de valid.");
                CollectionUtils.checkLengthList(texteFinValidite, 2,
                        "Problème au niveau de la date de validité. " + texteFinValidite.size());
                DateUtils.convertDateFormatMMDDHHhMM(texteFinValidite.get(1));
                if (!dateValidite.contains("N°")) {
                    throw new Exception(NUMERO_MARKET_N_EST_PAS_PRESENT);
                }
            }
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    @Then("Je vois le nom du championnat")
    public void verifierNomChampionnat() throws Exception {
        verifierListInformationMarket(homePage.listCompetitionMarket, CHAMPIONNAT);
    }

    @Then("Je vois le nom de l event du pari")
    public void verifierNomEvent() throws Exception            {
        verifierListInformationMarket(homePage.listLabelMarket, LIST_NOM_DES_EVENTS);

    }

    /**
     * An empty list throws message plus " vide". Any element with empty text throws message plus "
     * non valide".
     */
    private void verifierListInformationMarket(List<WebElement> list, final String message) throws Exception {

        if (CollectionUtils.getSize(list) == 0) {
            throw new Exception(message + VIDE);
        }
        for (final WebElement item : list) {
            if (item.getText().isEmpty()) {
                throw new Exception(message + NON_VALIDE);
            }
        }
    }

    @Then("Je vois un lien vers details matches affiche avec le nombres des autres markets associe au meme match")
    public void verifierLienMarketAssocie() throws Exception {
        comparerListAvecSizeListInformation(homePage.listBtnPlusParis);
    }

    /**
     * Expects one element of list for each market row. The message gives the list's size as the
     * expected value.
     */
    private void comparerListAvecSizeListInformation(List<WebElement> list) throws Exception {

        int sizeList = list.size();
        int sizeListInformations = homePage.listInformationMarket.size();
        if (sizeListInformations != sizeList) {
            throw new Exception(SIZE_EXPECTED + " " + sizeList + " " + ACTUAL_SIZE + " " + sizeListInformations);
        }
    }

    @Then("Je vois le Picto sport associe pour le pari")
    public void verifierPicto() throws Exception {
        comparerListAvecSizeListInformation(homePage.listPictoSport);
    }

    @And("Je suis sur la page d accueil")
    public void verifierPageAccueil() throws Exception {
        // The three-second wait lets the home page finish loading before the top-bets picto is
        // checked.
        Thread.sleep(3000);
        genericsMethods.isDisplayedElement(homePage.pictoTopParis);
    }

    @When("Je clique sur le logo PDV")
    public void clickOnBtnPDV() throws Exception {
        genericsMethods.clickElement(homePage.btnParionsSportHome);
    }

    @And("Je verifie la l appel au catalogue")
    public void verifierAppelCatalog() throws Exception {
        checkAppelCatalog(1);

    }

    @And("Le catalogue n est pas recharge")
    public void checkNonChargementCatalog() throws Exception {
        checkAppelCatalog(0);
    }

    /**
     * Counts lines of the intercepted-traffic log that contain the catalog path and compares the
     * count with nbAppelCatalog. It then empties the log, so the next check counts only calls made
     * afterward.
     */
    private void checkAppelCatalog(Integer nbAppelCatalog) throws Exception {
        Thread.sleep(3000);
        File file = FileUtils.createTempFile("mitmproxy.log");
        List<String> lines = org.apache.commons.io.FileUtils.readLines(file, "UTF-8");
        // Each logged call is one line, so the count is the number of catalog requests since the
        // log was last emptied.
        List<String> updatedLines = lines.stream().filter(s -> s.contains("fdjstore/apps/pspdv")).collect(Collectors.toList());
        logger.info("Nombre de lignes catalogues: " + updatedLines.size());

        genericsMethods.assertEquals(updatedLines.size(), nbAppelCatalog);

        // A null line collection writes nothing. Because append is false the file is still
        // truncated.
        org.apache.commons.io.FileUtils.writeLines(file, null, false);

    }

    @When("Je verifie l appel des bases de donnees")
    public void verifierAppelBD() throws Exception {

        // Reads the same log as checkAppelCatalog and counts the download lines of each database
        // archive.
        File file = FileUtils.createTempFile("mitmproxy.log");
        List<String> lines = org.apache.commons.io.FileUtils.readLines(file, "UTF-8");
        List<String> updatedLinesBDOffre = lines.stream().filter(s -> s.contains("spdv_mobile_offre.sqlite.zip##")).collect(Collectors.toList());
        List<String> updatedLinesBDRes = lines.stream().filter(s -> s.contains("spdv_mobile_res.sqlite.zip##")).collect(Collectors.toList());

        logger.info(StringUtils.concat("Nombre de refresh offre DB : ", updatedLinesBDOffre.size()));
        logger.info(StringUtils.concat("Nombre de refresh result DB : ", updatedLinesBDRes.size()));
        // Passes when each count differs from 1, including zero.
        genericsMethods.assertNotEquals(updatedLinesBDOffre.size(), 1);
        genericsMethods.assertNotEquals(updatedLinesBDRes.size(), 1);
        org.apache.commons.io.FileUtils.writeLines(file, null, false);
    }

    @When("Je clique sur le bouton accepter")
    public void clickBoutonAccepter() throws Exception {
        // The consent button is optional, so the click happens only when it is shown. The pause
        // lets the banner close.
        if (genericsMethods.isDisplayed(homePage.accepter)) {
            genericsMethods.clickElement(homePage.accepter);
            Thread.sleep(2000);
        }
    }

    @When("Je clique sur le bouton continuer sans accepter")
    public void clickBoutonContinuerSansAccepter() throws Exception {
        if (genericsMethods.isDisplayed(homePage.continuerSansAccepter)) {
            genericsMethods.clickElement(homePage.continuerSansAccepter);
            Thread.sleep(3000);
        }
    }

    @When("Je vois dans le header un menu Cotes Boostees")
    public void verifierMenuCotesBoosteesDansHeader() throws Exception {
        // Keeps only displayed header buttons and checks the first. If none is displayed, get(0)
        // throws IndexOutOfBoundsException.
        List<WebElement> btnsCotesBoostees = cotesBoosteesPage.cotesBoosteesButton.stream().filter(s -> s.isDisplayed()).collect(Collectors.toList());
        genericsMethods.isDisplayedElement(btnsCotesBoostees.get(0));
        Thread.sleep(10000);
    }

    @When("Je vois dans le header un menu Loto sports")
    public void verifierMenuLotoSportsDansHeader() throws Exception {
        Thread.sleep(10000);
        List<WebElement> btnsLotoSports = lotoSportPage.btnLotoSports.stream().filter(s -> s.isDisplayed()).collect(Collectors.toList());
        genericsMethods.isDisplayedElement(btnsLotoSports.get(0));
    }


    @When("Je vois dans le header un menu paris ouverts")
    public void verifierMenuParisOuvertsDansHeader() throws Exception {
        Thread.sleep(10000);
        List<WebElement> btnsParisOuverts = tabBarPage.tabBarParisOuvertbtn.stream().filter(s -> s.isDisplayed()).collect(Collectors.toList());
        genericsMethods.isDisplayedElement(btnsParisOuverts.get(0));
    }

    @SuppressWarnings("static-access")
    @When("Je vois la section combi bonus en premiere position")
    public void verifierPremierPositionCombiBonus() throws Exception {
        // The left-hand sections do not exist in responsive mode, so the step passes without
        // checking.
        if (runContext.isResponsiveMode()) {
            return;
        }
        genericsMethods.isDisplayedElement(homePage.ongletLeftContentCombiBonus);
        Thread.sleep(3000);
    }


    @When("Je vois la section combi bonus en premiere position et la section Loto Sports en deuxieme position")
    public void verifierPositionCombiBonusEtLotoSports() throws Exception {
        if (runContext.isResponsiveMode()) {
            return;
        }
        genericsMethods.isDisplayedElement(homePage.ongletLeftContentCombiBonus);
        genericsMethods.isDisplayedElement(lotoSportPage.ongletLotoSports);
        // Passes only when the combi bonus section has the same y as the Loto Sports section and
        // an x no greater than it, that is, comes first on the row.
        if (homePage.ongletLeftContentCombiBonus.getLocation().getX() > lotoSportPage.ongletLotoSports.getLocation().getX()) {
            throw new Exception("erreur de la position de la section combi bonus et Loto Sport");
        }
        if (homePage.ongletLeftContentCombiBonus.getLocation().getY() != lotoSportPage.ongletLotoSports.getLocation().getY()) {
            throw new Exception("erreur de la position de la section combi bonus et Loto Sport");
        }
        Thread.sleep(3000);
    }

    @SuppressWarnings("static-access")
    @Then("Je vois un bandeau de gauche")
    public void verifierBandeauDeGauche() throws Exception {
        if (runContext.isResponsiveMode()) {
            return;
        }
        genericsMethods.isDisplayedElement(homePage.ongletLeftContent);
        Thread.sleep(3000);
    }

    @SuppressWarnings("static-access")
    @And("Je vois la market affiche avec la Template sur trois colonnes")
    public void verifierMarketAfficheAvecTroisTemplates() throws Exception {
        // Keeps only markets whose information text contains the 1/N/2 type.
        final var listInformationMarket = homePage.listInformationMarket.stream().filter(str -> str.getText().contains(marketType1N2)).collect(Collectors.toList());
        for (WebElement informationMarket : listInformationMarket) {
            final var outcomeButtons = informationMarket.findElements(By.className("outcomeButton"));
            // Each checked market needs exactly three outcome buttons with identical y and
            // strictly increasing x, that is, side by side in three columns.
            if (outcomeButtons.size() != 3) {
                throw new Exception(PROBLEME_AFFICHAGE_TEMPLATE_TROIS_COLONNES);
            }
            final var positionYOutcomeButton1 = outcomeButtons.get(0).getLocation().getY();
            final var positionYOutcomeButton2 = outcomeButtons.get(1).getLocation().getY();
            final var positionYOutcomeButton3 = outcomeButtons.get(2).getLocation().getY();
            if (!(positionYOutcomeButton1 == positionYOutcomeButton2 && positionYOutcomeButton2 == positionYOutcomeButton3)) {
                throw new Exception(PROBLEME_AFFICHAGE_TEMPLATE_TROIS_COLONNES);
            }
            final var positionXOutcomeButton1 = outcomeButtons.get(0).getLocation().getX();
            final var positionXOutcomeButton2 = outcomeButtons.get(1).getLocation().getX();
            final var positionXOutcomeButton3 = outcomeButtons.get(2).getLocation().getX();
            if (!(positionXOutcomeButton1 < positionXOutcomeButton2 && positionXOutcomeButton2 < positionXOutcomeButton3)) {
                throw new Exception(PROBLEME_AFFICHAGE_TEMPLATE_TROIS_COLONNES);
            }
        }
    }

    @Then("Je peux voir plusieurs types de markets")
    public void verifierListTypeMarkets() throws Exception {
        if (homePage.listInformationMarket.isEmpty()) {
            throw new Exception(VIDE);
        }

    }

    @SuppressWarnings("static-access")
    @And("Je reviens sur la Home page")
    public void backToHomePage() throws Exception {
        genericsMethods.backToHomePage(runContext.getDriver());

    }

    @SuppressWarnings("static-access")
    @When("Je scrolle jusqu a voir la section Liens Utiles")
    public void scrollToLiensUtiles() throws Exception {
        genericsMethods.scrollToSpecificElement(homePage.sectionLiensUtiles, runContext.getDriver());
        Thread.sleep(500);
    }

    @SuppressWarnings("static-access")
    @Then("Je verifie les liens utiles de la categorie {string}")
    public void checkUsefulLinks(String categoryPage) throws Exception {
        Thread.sleep(2000);
        // Uses the run context held by GestionApplicationAppPdva.gestionApplication, not this
        // instance's runContext field.
        final var allMatch = genericsMethods.checkUsefulLinks(GestionApplicationAppPdva.gestionApplication.getRunContext(), categoryPage);
        if (!allMatch) {
            throw new Exception("At least one link failed to verify");
        }
    }
    @SuppressWarnings("static-access")
    @Then("Je vois affiche les liens utiles de la page")
    public void affichageLiensUtiles() throws Exception {
        // Each link element must be displayed. The map's values are not used here.
        initMapIfEmpty();
        genericsMethods.isDisplayedElements(runContext, liensUtilesElements.keySet().stream().collect(Collectors.toList()));
    }

    @SuppressWarnings("static-access")
    @Then("Je peux cliquer sur chaque lien utile")
    public void checkLiensUtiles() throws Exception {
        initMapIfEmpty();
        // allMatch stops at the first failing link, so the links after it are not clicked.
        final boolean allMatch = liensUtilesElements.entrySet().stream().allMatch(clickAndCheck());
        if (!allMatch) {
            throw new Exception("At least one element is not clickable or an 404 error occurs");
        }
    }

    /**
     * The map is built once per instance. With the singleton, its elements come from the first
     * HomePage.
     */
    private void initMapIfEmpty() {
        if (liensUtilesElements == null) {
            initLiensUtilesElements(homePage);
        }
    }

    private void initLiensUtilesElements(HomePage homePage) {
        // Each value is the suffix that the page URL must end with after clicking that link.
        // Guava's builder rejects duplicate keys when build is called.
        liensUtilesElements = ImmutableMap.<WebElement, String>builder()
                .put(homePage.sectionLiensUtilesLF, "grilles/ouvertes/loto-foot")
                .put(homePage.sectionLiensUtilesResultatsLF, "grilles/resultats/loto-foot")
                .put(homePage.sectionLiensUtilesCombiBonus, "combi-bonus")
                .put(homePage.sectionLiensUtilesProchainesGrillesLF, "grilles/prochaines/loto-foot")
                .put(homePage.sectionLiensUtilesLR, "grilles/ouvertes/loto-rugby")
                .put(homePage.sectionLiensUtilesListeSports, "Liste_A4_offre.pdf")
                .build();
    }

    /**
     * Clicks the link, waits, and then reads the URL and title before going back. It then scrolls
     * back to the useful-links section so that the next element can be clicked. Any exception
     * makes that link fail.
     */
    private Predicate<? super Map.Entry<WebElement, String>> clickAndCheck() {
        var driver = runContext.getDriver();
        return element -> {
            try {
                genericsMethods.clickElement(element.getKey());
                Thread.sleep(1000);
                // endsWith compares only the suffix, so any host or leading path is accepted.
                boolean validURL = driver.getCurrentUrl().endsWith(element.getValue());
                boolean error404 = driver.getTitle().contains("404");
                driver.navigate().back();
                Thread.sleep(1000);
                scrollToLiensUtiles();
                return validURL && !error404;
            } catch (Exception e) {
                return false;
            }
        };
    }

    @Given("Je suis en mode mobile responsive")
    public void checkEnModeMobileResponsive() throws Exception {
        // Guards scenarios that need the responsive layout, and fails at once when the run is not
        // in it.
        if (!runContext.isResponsiveMode()) {
            throw new Exception("Pas en mode mobile responsive");
        }
    }

    @SuppressWarnings("static-access")
    @When("Je visualise le contenu de la smart banner affichee en haut de la page")
    public void checkSmartBanner() throws Exception {
        genericsMethods.isDisplayedElement(homePage.sectionSmartBanner);
    }

    @Then("Une croix de masquage est affichee a gauche conformement aux maquettes")
    public void verifierCroixDeMasquage() throws Exception {
        genericsMethods.isDisplayedElement(homePage.btnCroixDeMasquage);
    }


    @And("Le logo Parions Sport est affiche a droite de la croix")
    public void checkLogoParionsSport() throws Exception {
        genericsMethods.isDisplayedElement(homePage.logoParionsSport);
    }

    @And("La description L app Parions Sport Point de vente est disponible est affichee a droite du logo")
    public void checkDescriptionParionsSport() throws Exception {
        genericsMethods.isDisplayedElement(homePage.sectionDescriptionParionsSport);
    }

    @And("Un bouton Telecharger est affiche a droite")
    public void checkBtnTelecharger() throws Exception {
        genericsMethods.isDisplayedElement(homePage.btnTelecharger);
    }

    @And("Le cookie Monster ne s affiche plus")
    public void verifierPopupAbsent() throws Exception {
        if (genericsMethods.isDisplayed(homePage.popupParametres)) {
            throw new Exception("Le popup cookie Monster s’affiche");
        }
    }

    @And("Je clique sur le bouton fermer de Popup")
    public void cliquerBtnFermerPopup() throws Exception {
        genericsMethods.clickElement(homePage.btnFermer);
        Thread.sleep(3000);
    }

    @And("Je clique sur en savoir plus")
    public void cliquerBtnParametresPopup() throws Exception {
        Thread.sleep(3000);
        genericsMethods.clickElement(homePage.popupParametres);
        Thread.sleep(3000);

    }

    @And("La page parametres s affiche")
    public void verifierPageParametres() throws Exception {
        Thread.sleep(3000);
        genericsMethods.isDisplayedElement(homePage.pageParametres);

    }

    @And("Le Cookie Mesure d audience est decoche")
    public void verifierAudienceDecoche() throws Exception {
        if (checkMesureAudience()) {
            throw new Exception("Le Cookie Mesure d’audience n'est pas décoché");
        }
    }

    @And("Le Cookie Mesure d audience est active")
    public void verifierAudienceActive() throws Exception {
        if (!checkMesureAudience()) {
            throw new Exception("Le Cookie Mesure d’audience n'est pas active");
        }
    }

    /**
     * iOS reads the switch's value attribute and treats "1" as on. Android reads its text and
     * treats "ON" as on. Any other OS throws.
     */
    private boolean checkMesureAudience() throws Exception {
        boolean isMesureAudienceActive;
        isMesureAudienceActive = false;
        switch (runContext.getRunTypeOS()) {
            case IOS:

                if (homePage.switchAudience.getAttribute("value").contains("1")) {
                    isMesureAudienceActive = true;
                }
                break;
            case ANDROID:
                if (homePage.switchAudience.getText().contains("ON")) {
                    isMesureAudienceActive = true;
                }
                break;
            default:
                throw new Exception("Os not supported");
        }
        return isMesureAudienceActive;
    }


    @And("Le Cookie Publicite est decoche")
    public void verifierPubliciteDecoche() throws Exception {
        if (checkCookiePublicite()) {
            throw new Exception("Le Cookie Publicite n'est pas décoché");
        }

    }

    @And("Le Cookie Publicite est active")
    public void verifierPubliciteActive() throws Exception {
        if (!checkCookiePublicite()) {
            throw new Exception("Le Cookie Publicite n'est pas active");
        }

    }

    /**
     * Same OS rules as checkMesureAudience, applied to the advertising switch.
     */
    private boolean checkCookiePublicite() throws Exception {
        boolean isCookiePubliciteActif;
        isCookiePubliciteActif = false;
        switch (runContext.getRunTypeOS()) {
            case IOS:

                if (homePage.switchPublicite.getAttribute("value").contains("1")) {
                    isCookiePubliciteActif = true;
                }
                break;
            case ANDROID:
                if (homePage.switchPublicite.getText().contains("ON")) {
                    isCookiePubliciteActif = true;
                }
                break;
            default:
                throw new Exception("Os not supported");
        }
        return isCookiePubliciteActif;
    }


    @And("Le Push Notification personnalises est decoche")
    public void verifierPushNotificationPersonnalisesDecoche() throws Exception {
        if (checkPushNotification()) {
            throw new Exception("Le Push Notification personnalises n'est pas décoché");
        }
    }

    @And("Le Adaptation des push est active")
    public void verifierPushNotificationPersonnalisesActive() throws Exception {
        if (!checkPushNotification()) {
            throw new Exception("Le Push Notification personnalises n'est pas active");
        }
    }

    /**
     * Same OS rules as checkMesureAudience, applied to the push notification switch.
     */
    private boolean checkPushNotification() throws Exception {
        boolean isPushNotificationActif;
        isPushNotificationActif = false;
        switch (runContext.getRunTypeOS()) {
            case IOS:
                if (homePage.switchPushNotification.getAttribute("value").contains("1")) {
                    isPushNotificationActif = true;
                }
                break;
            case ANDROID:
                if (homePage.switchPushNotification.getText().contains("ON")) {
                    isPushNotificationActif = true;
                }
                break;
            default:
                throw new Exception("Os not supported");
        }
        return isPushNotificationActif;
    }


    @And("Je clique sur accepter")
    public void cliquerBtnAccepterPopup() throws Exception {
        Thread.sleep(3000);
        genericsMethods.clickElement(homePage.popupAccepter);

    }

    @And("Je clique sur allow notifications")
    public void cliquerAllowNotifs() throws Exception {
        // Only iOS shows this system permission popup. Every other OS does nothing.
        switch (runContext.getRunTypeOS()) {
            case IOS:
                Thread.sleep(3000);
                WebElement popupAllowNotifications = homePage.popupAllowNotifications;
                if (genericsMethods.isDisplayed(popupAllowNotifications)) {
                    genericsMethods.clickElement(popupAllowNotifications);
                }
                break;

            default:
                break;

        }
    }

    /**
     * popupTester is a list, and a non-empty one means the tester popup is present. The button is
     * clicked only in that case.
     */
    public void cliquerPlusTardPourLeTest() throws Exception {
        Thread.sleep(3000);
        if (!homePage.popupTester.isEmpty()) {
            genericsMethods.clickElement(homePage.nePlusDemanderButton);

        }

    }

    @When("Je clique sur la croix du masquage a gauche")
    public void cliquerCroixDeMasquage() throws Exception {
        genericsMethods.clickElement(homePage.btnCroixDeMasquage);
    }

    @When("La Smart banner disparait le temps de la session de navigation")
    public void checkSmartBannerAbsent() throws Exception {
        if (genericsMethods.isDisplayed(homePage.sectionSmartBanner)) {
            throw new Exception("Je visualise le contenu de la smart banner affichee en haut de la page");
        }
    }
    @And("Je ne vois pas d advert")

    public void checkAdvertAbsent() throws Exception {
        // Passes when the advert view is not displayed.
        genericsMethods.isNotDisplayedElement(homePage.homeAdvertsView);
    }
    @And("Je vois l advert")

    public void checkAdvertDisplayed() throws Exception {

        Thread.sleep(2000);
        genericsMethods.isDisplayedElement(homePage.homeAdvertsView);
    }

    @And("Je vois la popup obsolescence")

    public void checkObsolescenceButtonDisplayed() throws Exception {
        genericsMethods.isDisplayedElement(homePage.obsolescencePopup);
    }

    @And("Je ne vois pas la popup obsolescence")
    public void checkObsolescenceButtonNotDisplayed() throws Exception {
        genericsMethods.isNotDisplayedElement(homePage.obsolescencePopup);
    }

    @And("Je clique sur le boutton obsolescence")

    public void cliqueObsolescenceButton() throws Exception {
        genericsMethods.clickElement(homePage.obsolescenceButton);
    }
    @And("Je check l ordre d appels firebase et catalogue")
    public void checkOrdreCallsFirebaseAndCatalogue() throws Exception {
        // Records the last line index of the catalog call and of each of two remote calls. It
        // stops at the first other line after all three have been seen. It only logs the indexes
        // and asserts nothing.
        Thread.sleep(5000);
        final var file = FileUtils.createTempFile("mitmproxy.log");
        final var lines = org.apache.commons.io.FileUtils.readLines(file, "UTF-8");
        Integer indexCatalogue = 0, indexFireBaseRemoteConfig = 0, indexFireBaseBatch = 0;
        for (int i = 0; i < lines.size(); i++) {
            var line = lines.get(i);
            // A log line holds its URL before the first "##".
            var urlLine = line.split("##")[0];
            if (urlLine.contains("/fdjstore/apps/pspdv/")) {
                indexCatalogue = i;
            } else if (urlLine.contains("https://firebaseremoteconfig.googleapis.com/v1/projects/")) {
                indexFireBaseRemoteConfig = i;
            } else if (urlLine.contains("https://firebaselogging-pa.googleapis.com/v1/firelog/")) {
                indexFireBaseBatch = i;
            } else {
                if (indexFireBaseRemoteConfig > 0 && indexCatalogue > 0 && indexFireBaseBatch > 0) {
                    break;
                }
            }
        }

        logger.info(StringUtils.concat("order Catalogue : ", indexCatalogue));
        logger.info(StringUtils.concat("order FirebaseRemoteConfig : ", indexFireBaseRemoteConfig));
        logger.info(StringUtils.concat("order FireBaseBatch : ", indexFireBaseBatch));

    }

    @Then("Aucun appel effectue vers le back")
    public void verifierAucunAppelBack() throws Exception {
        Thread.sleep(2000);

        var proxyService = new ProxyService();
        var lines = proxyService.buildListCallFromLogToCal();
        var currentUrl = runContext.getDriver().getCurrentUrl();
        // Keeps calls whose text contains the current page URL followed by "v1/". With a current
        // URL ending in a slash, that is the API path under the page's own host.
        var updatedLines = lines.stream().filter(s -> s.contains(currentUrl + "v1/")).collect(Collectors.toList());
        if (!updatedLines.isEmpty()) {
            throw new Exception("au moins un appel est effectué vers le back");
        }
        // Runs only when no call was found, because a failure throws first and leaves the log as
        // it is.
        proxyService.cleanLogFile();
    }

    @Deprecated
    @Then("Je verfie les appels page Accueil")
    public void verifierAppelsCotesBoostees() throws Exception {
        Thread.sleep(2000);
        var proxyService = new ProxyService();
        var lines = proxyService.buildListCallFromLogToCal();
        // Each of the three home-page calls must appear in the log with status 200 and, if it has
        // a Cache-Control header, a one-minute public cache.
        var callLotoSport = "/v1/loto-sport/grids?status=open&offset=0&limit=4";
        var callCombiBoost = "/v1/combi-bonus?status=published&offset=0&limit=20&sort=asc";
        var callBestMarket = "/v1/top-events?limit=25";

        validateCall(lines, callLotoSport);
        validateCall(lines, callCombiBoost);
        validateCall(lines, callBestMarket);
        proxyService.cleanLogFile();
    }

    @Then("Je verifie les appels avec verification du cache")
    public void checkCallsAndCacheContent(final DataTable dataTable) throws Exception {
        ProxyService proxyService = new ProxyService();
        // Each data table row names a service. The check also requires the given Cache-Control
        // value on each response.
        genericsMethods.assertTrue(runContext, proxyService.areServicesResponsesStatusOK(dataTable.asList(), Optional.of("public,max-age=60")));
    }
    @Then("Je verifie les appels")
    public void checkCalls(final DataTable dataTable) throws Exception {
        ProxyService proxyService = new ProxyService();
        // Same check with no cache requirement, only the response status.
        genericsMethods.assertTrue(runContext, proxyService.areServicesResponsesStatusOK(dataTable.asList(), Optional.empty()));
    }


    /**
     * Uses the last logged line for callToCheck and splits it on "##". Field 3 is the status,
     * which must be "200". Field 2 holds headers as "name==>value" pairs joined by "|". So
     * "url##x##Cache-Control==>public,max-age=60|Age==>3##200" passes. A missing call throws.
     */
    private void validateCall(List<String> lines, String callToCheck) throws Exception {
        var updatedLines = lines.stream().filter(s -> s.contains(callToCheck)).collect(Collectors.toList());
        if (updatedLines.isEmpty()) {
            throw new Exception(StringUtils.concat("l'appel n'a pas été intércepté : ", callToCheck));
        }
        var callString = updatedLines.get(updatedLines.size() - 1);
        var callStatus = callString.split("##")[3];
        genericsMethods.assertEquals(callStatus, "200");
        var responseHeader = new ArrayList<>(Arrays.asList(callString.split("##")[2].split("\\|")));
        for (var headerInput : responseHeader) {
            if (headerInput.contains("Cache-Control")) {
                // Takes the text after "==>" as the header value, so the header name and any
                // spaces before the arrow are dropped.
                var cacheValue = headerInput.split("==>")[1];
                genericsMethods.assertEquals(cacheValue, "public,max-age=60");
            }
        }
    }
}
