/*
 * Cucumber step definitions that drive the "Paris ouverts" (open bets) screens of a betting app
 * through Appium on iOS and Android, and through a web driver for the URL- and CSS-based steps.
 * The steps click tab-bar buttons, sport and competition filters, outcomes and the basket, then
 * assert what is displayed. Steps share instance fields across a scenario. The event list step
 * records match, competition and information, verifierMarkets fills marketsTypeRank, and the
 * chevron counters, selectedSports, selectedCompetitions and filtreSportsName are filled by
 * earlier steps, so feature files must run the populating step first. The expected basket count
 * lives in runContext (compteurDuPanier), which cliquerCote and deselectionneOutcome move up and
 * down and verifierCompteurIncremente reads. pdjFromExcelFile runs whole bets from workbook rows
 * through filtering, outcome selection, stakes and validation.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.application.common.bean.enums.BetTypeEnum;
import com.dorvario.busport.qa.qaautomation.common.bean.DataBet;
import com.dorvario.busport.qa.qaautomation.common.constants.TypeOS;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.enums.FootCompetitionsFilterEnum;
import com.dorvario.busport.qa.qaautomation.pdva.enums.ParisOuvertsFilterEnum;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.CotesBoosteesPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.HomePage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MonPanierPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.ParisOuvertsPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.TabBarPage;
import com.dorvario.busport.qa.qaautomation.service.proxy.ProxyService;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.collection.CollectionUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.date.DateUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.file.ExcelUtil;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.appium.java_client.pagefactory.AppiumFieldDecorator;
import io.cucumber.java.en.And;
import io.cucumber.java.en.Given;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.PageFactory;

/**
 * Step class built by Cucumber with a PdvaRunContext; one instance holds the state that several
 * steps of the same scenario read and write.
 */
public class ParisOuverts extends PdvaStepDefinition {

    /**
     * Workbook path handed to ExcelUtil by passerTest; the sheet name comes from the step text.
     */
    private static final String EXCEL_FILE = "Test.xlsx";

    protected static Logger logger = Logger.getLogger(ParisOuverts.class);
    /**
     * Failure message used when the outcome or tooltip list on the page is empty.
     */
    private static final String ZERO_OUTCOME_AFFICHE = "Zero outcome affiché";
    /**
     * Android labels for football and basketball; clickSurFilter stores these in selectedSports on
     * Android, while the next two short forms are stored on iOS.
     */
    private static final String FOOTBALL_STRING = "Football";
    private static final String FOOT_STRING = "Foot";
    private static final String NO_EVENT_STRING = "No event detected";
    private static final String BASKET_STRING = "Basket";
    private static final String BASKETBALL_STRING = "Basketball";
    /**
     * Prefix of the failure message of verifierMarketsDeplie, followed by the allowed number of
     * open markets.
     */
    private static final String NOMBRE_DE_MATCH_PLIE_EST_SUPERIEUR_A_ = "Nombre de match plié est supérieur à ";
    private static final String NOMBRE_DE_PRONOSTICS_EST_INFERIEUR_A_4 = "La liste des pronostics associés pour les markets n'est pas égale à 4";
    private static final String MATCH_EST_NONPLIE = "match non plié";

    /**
     * Substring expected in the iOS "name" attribute of every sport picto when the football filter
     * is checked by verifierMiseJourPictoSport.
     */
    private static final String ID_FOOT = "com.parionssport.home.bet.sportimage.100";
    private static final String LE_PICTO_NE_CORESSPOND_PAS_AU_FILTRE = "Le picto ne coresspond pas au filtre";
    private static final String DATE_INCORRECTE = "Date incorrecte.";
    private static final String FERMER_PANIER = "Fermer le panier.";
    private static final String LIST_ONE_TYPE = "La liste contient un seul type";
    private static final String VALIDER_PANIER = "Valider le panier";
    private static final String PATHFILEDATA_SECTION = "pathfiledata";
    private static final String FILTRE_NOT_FOUND = "Filter n'existe pas";
    private static final String TO_INTEGER = " To Integer.";
    private static final String CAST = "Cast ";
    private static final String SAISIR_UNE_MISE = "Saisir une mise";
    private static final String CLIQUER_SUR_LE_PANIER = "Cliquer sur le panier.";
    private static final String SPORT_NON_DEFINIT = "Sport non définit";
    private static final String TAGNAME_BUTTON_IOS = "//XCUIElementTypeButton";
    private static final String FILEDATA = "filedata";
    private static final String COMPETITION = "Compétitions";
    private static final String NOT_ORDERED = "Les deux listes sont differents";
    /**
     * Text of the first day header that verifierCompetitionAffiche leaves unclicked; any other
     * text gets clicked before the event labels are read.
     */
    private static final String AUJOURDHUI = "AUJOURD'HUI";
    private static final String PROPRITIES_FILE_DOS_NOT_CONTAIN_PATHFILEDATA = "Proprities File dos not contain pathfiledata.";
    private static final String SELECTIONNER_LES_OUTCOMES = "Selectionner les outcomes.";
    private static final String CLIQUER_BOUTON_PLUS_DE_PARI = "Cliquer sur le bouton plus de pari";
    private static final String FILTRAGE_PAR_SPORT = "Filtrage par sport: ";
    private static final String CLIQUER_BTN_RETOUR_PAGE_DETAIL_OFFRE = "Cliquer sur le bouton retour au niveau de la page détail de l'offre.";
    private static final String PROBLEME_D_AFFICHAGE_DES_FILTRES_AU_NIVEAU_DE_L_ONGLET_MES_PARIS_OUVERTS = "Problème d'affichage des filtres au niveau de l'onglet mes paris ouverts";
    private static final String AUCUNE_COMPETITION_DISPONIBLE = "Aucune compétition disponible.";
    /**
     * Expected computed background colour of the first cote button in validerCouleurCoteBouton,
     * compared as an exact string.
     */
    private static final String COULEUR_BLANCHE = "rgba(255, 255, 255, 1)";
    private static final String PROBLEME_REDIRIGER_VERS_URL_DE_STATS_RADAR = "Betradar indisponible ";
    /**
     * Substring looked for in the current URL by verifierRedirigerUrlStats; a URL that contains it
     * fails the step.
     */
    private static final String LIEN_MARCHE_PAS = "404";
    private static final String ERREUR_NOMBRE_DE_MATCH_PLIE = "Problème de nombre de match plié";
    private static final String PROBLEME_COMPTEUR_DU_PANIER = "Le compteur du panier est pas incremente";
    private static final String PROBLEME_DE_LISTE_DES_PRONOSTICS = "Problème de la liste des pronostics associes pour les markets";
    private static final String PROBLEME_AFFICHAGE_TEMPLATE_UNE_COLONNE = "Problème d'affichage au niveau de la market affiche avec la Template sur une colonne";
    private static final String PROBLEME_AFFICHAGE_PREMIERS = "Problème d'affichage au niveau de les premiers affiche";
    private static final String PROBLEME_AFFICHAGE_BTN = "Le bouton afficher plus en dessous affiche pas";
    /**
     * Label fragments that mark a "rank" market; calculerMarketsTypeRank tests each market label
     * with contains against every entry. An entry listed twice matches twice, so a market whose
     * label contains it is added twice to marketsTypeRank, and a label holding several fragments
     * is added once per fragment.
     */
    List<String> listMarketsTypeRank = Arrays
            .asList("Buteur Marseille", "Nb de buts : Young Boys + Malmö + Benfica", "Vainqueur", "Podium",
                    "Equipes en finale", "Score exact en 5 matchs", "Score exact en 5 matchs", "Nmbre de matches  série", "Finaliste",
                    "Meilleur Buteur", "+/- But(s) #Buteur", "Duel de buteurs", "Plus/Mois Buts", "But le + rapide",
                    "Qui marque le plus de buts", "Match le + prolifique en buts");
    WebElement intituleEvent;
    PDVAGenericsMethods genericsMethods;
    ParisOuvertsPage parisOuvertsPage;
    CotesBoosteesPage cotesBoosteesPage;
    MonPanierPage panierPage;
    HomePage homePage;
    TabBarPage tabBarPage;
    /**
     * Position of the current sport inside one workbook row; pdjFromExcelFile resets it per row
     * and raises it after each sport, and the multi-sport branch of clickOutcome uses it to pick
     * oddsTypes.get(index).
     */
    int index;
    /**
     * Team label of the event opened by cliquerBtnPlusPari; the header steps compare the detail
     * page toolbar with it.
     */
    String match;
    String eventName;
    /**
     * Competition label captured by cliquerBtnPlusPari and overwritten by cliquerCompetition; the
     * last writer wins for verifierChampionnat and verifierRedirectionCompetition.
     */
    String competition;
    /**
     * Detail label of the opened event; verifierDateValidite requires it to contain the validity
     * date shown on the detail page.
     */
    String information;
    /**
     * Next odds entry to use when a row spans several sports; clickOutcome advances it by one per
     * sport and pdjFromExcelFile resets it to 0 per row.
     */
    int indexOddsOfList = 0;
    WebElement sportSelectionIcon = null;
    WebElement element2 = null;
    String nombreParisText = null;
    String text2 = null;
    /**
     * Child counts of the competition, sport and selection filter panels recorded by
     * verifierFParisOuverts.
     */
    int nbElementFiltreCompetition = 0;
    int nbElementFiltreSport = 0;
    int nbElementFiltreSelection = 0;
    int nbMatch = 0;
    private PdvaRunContext runContext;
    /**
     * Open-market chevrons shared through runContext; verifierMarketsDeplie appends to it and
     * writes it back, and the chevron click and fold checks iterate over it.
     */
    List<WebElement> listChevronDeplie;
    /**
     * Absolute iOS path to the cells of the bet table; clickOutcome indexes into the resulting
     * cell list to find market headers and outcome buttons.
     */
    private static final String XPATH_CONTENU_IOS = "//XCUIElementTypeApplication[@name=\"Point de vente\"]/XCUIElementTypeWindow[1]/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther[2]/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeOther/XCUIElementTypeTable/XCUIElementTypeCell";
    /**
     * Counters that verifierMarketsDeplie adds to and never resets, so they hold totals over every
     * call on this instance; verifierMarketsPlie compares them.
     */
    int nbrChevronDeplie = 0;
    int nbrChevronPlie = 0;
    int nbrChevron = 0;
    /**
     * Sport names recorded by selectionnerPlusieursSports and clickSurFilter; the verification
     * steps compare page contents with this list and the deselection step moves entries to
     * deselectedSport.
     */
    List<String> selectedSports;
    List<String> deselectedSport;
    /**
     * First three sport filter names after the first, filled by verifierAffichagePlusieursOffre
     * and compared in order by verifierOrdreSport.
     */
    List<String> filtreSportsName;
    /**
     * Competition names clicked by cocherDesComp; verifierUncheckedCompetition fails if this is
     * still empty.
     */
    List<String> selectedCompetitions;
    boolean isResponsiveMode;
    /**
     * Markets whose label matched a rank fragment; calculerMarketsTypeRank only appends, and every
     * rank verification step iterates over the whole list.
     */
    List<WebElement> marketsTypeRank = new ArrayList<>();


    /**
     * Only the Appium page-factory injection runs here; runContext, the page objects and the lists
     * stay null with this constructor.
     */
    public ParisOuverts(WebDriver driver) throws Exception {
        PageFactory.initElements(new AppiumFieldDecorator(driver), this);
    }

    /**
     * Builds every page object on the context's driver, so all of them act on the same session as
     * the other step classes sharing the context.
     */
    public ParisOuverts(PdvaRunContext runContext) throws Exception {
        super(runContext);
        this.runContext = runContext;
        this.parisOuvertsPage = new ParisOuvertsPage(runContext.getDriver());
        this.panierPage = new MonPanierPage(runContext.getDriver());
        this.homePage = new HomePage(runContext.getDriver());
        this.cotesBoosteesPage = new CotesBoosteesPage(runContext.getDriver());
        this.tabBarPage = new TabBarPage(runContext.getDriver());
        this.genericsMethods = new PDVAGenericsMethods(runContext);
        // The list is taken as the context returns it; verifierMarketsDeplie stores it back after
        // adding entries.
        this.listChevronDeplie = runContext.getListChevronDeplie();
        this.selectedSports = new ArrayList<>();
        this.deselectedSport = new ArrayList<>();
        this.selectedCompetitions = new ArrayList<>();
        this.filtreSportsName = new ArrayList<>();
    }

    @And("Je clique sur la page Paris-ouverts")
    public void cliquePageParisOuverts() throws Exception {
        // Several tab buttons can exist and only displayed ones are kept; get(0) throws
        // IndexOutOfBoundsException when none is displayed.
        List<WebElement> btnsParisOuverts = tabBarPage.tabBarParisOuvertbtn.stream()
                .filter(s -> s.isDisplayed()).collect(Collectors.toList());
        genericsMethods.clickElement(btnsParisOuverts.get(0));
        // Fixed three-second pause for the page to load before the next step queries it.
        Thread.sleep(3000);
    }

    @And("Je suis sur la page Paris ouverts")
    public void verifierFParisOuverts() throws Exception {
        // Same tab opening as cliquePageParisOuverts, followed by reading the page and each filter
        // panel in turn.
        List<WebElement> btnsParisOuverts = tabBarPage.tabBarParisOuvertbtn.stream()
                .filter(s -> s.isDisplayed()).collect(Collectors.toList());
        genericsMethods.clickElement(btnsParisOuverts.get(0));
        sportSelectionIcon = parisOuvertsPage.iconSportSelection;
        nombreParisText = parisOuvertsPage.nombreParis.getText();
        genericsMethods.clickElement(parisOuvertsPage.filterCompetition);
        // The same container is read after each panel click, so the order competition, sport,
        // selection decides which count lands in which field; counting by Android widget classes
        // gives these counts meaning on Android.
        nbElementFiltreCompetition = parisOuvertsPage.typeFiltreSportAndCompetition
                .findElements(By.className("android.view.ViewGroup")).size();
        genericsMethods.clickElement(parisOuvertsPage.sportSelection);
        nbElementFiltreSport = parisOuvertsPage.typeFiltreSportAndCompetition
                .findElements(By.className("android.view.ViewGroup")).size();
        genericsMethods.clickElement(parisOuvertsPage.filterSelection);
        nbElementFiltreSelection = parisOuvertsPage.filterSelectionContents
                .findElements(By.className("android.widget.LinearLayout")).size();
        Thread.sleep(1000);
    }

    @Then("le picto stat s affiche")
    public void lePictoStatSaffiche() throws Exception {
        genericsMethods.isDisplayedElement(parisOuvertsPage.pictoStat);
        Thread.sleep(1000);
    }

    @Then("Je ne vois pas les stats betradar")
    public void statNotDisplayed() throws Exception {
        // The two platforms expose the stats differently: iOS checks that the Betradar content is
        // absent, Android checks that its disabled variant is present.
        if (runContext.isIOS()) {
            genericsMethods.isNotDisplayedElement(parisOuvertsPage.contenuBetradar);
        } else {
            genericsMethods.isDisplayedElement(parisOuvertsPage.contenuDisabledBetradar);
        }

        Thread.sleep(1000);
    }

    @Then("Je vois les stats betradar")
    public void statDisplayed() throws Exception {
        // Mirror of statNotDisplayed: iOS needs the content shown, Android needs the disabled
        // variant hidden.
        if (runContext.isIOS()) {
            genericsMethods.isDisplayedElement(parisOuvertsPage.contenuBetradar);
        } else {
            genericsMethods.isNotDisplayedElement(parisOuvertsPage.contenuDisabledBetradar);
        }
        Thread.sleep(1000);
    }

    @Then("le picto forum s affiche")
    public void lePictoForumSaffiche() throws Exception {
        genericsMethods.isDisplayedElement(parisOuvertsPage.pictoForum);
        Thread.sleep(1000);
    }

    @Then("le picto stat ne s affiche pas")
    public void lePictoStatNeSaffichePas() throws Exception {
        genericsMethods.isNotDisplayedElement(parisOuvertsPage.pictoStat);
        Thread.sleep(1000);
    }

    @Then("le picto forum ne s affiche pas")
    public void lePictoForumNeSaffichePas() throws Exception {
        genericsMethods.isNotDisplayedElement(parisOuvertsPage.pictoForum);
        Thread.sleep(1000);
    }

    @When("Je passe les tests au niveau du fichier excel {string}")
    public void passerTest(String classeur) throws Exception {
        // The sheet name also decides the basket tab in selectionnerOnglet, so it must be a name
        // BetTypeEnum recognises for a tab to be chosen.
        pdjFromExcelFile(classeur, EXCEL_FILE);

    }

    /**
     * Plays every bet row of a sheet: per sport it filters, opens the first event and clicks its
     * outcomes, then opens the basket, picks the tab, types the stakes, validates and closes. The
     * workbook path must be set before dataLoaded reads the sheet.
     */
    private void pdjFromExcelFile(String classeur, String pathFile) throws Exception {
        List<DataBet> dataBet;
        ExcelUtil.setTestDataExcelPath(pathFile);
        dataBet = ExcelUtil.dataLoaded(classeur);
        for (DataBet data : dataBet) {
            // Both indices restart for each row so the first sport of the row uses the first odds
            // type and odds entry.
            index = 0;
            indexOddsOfList = 0;
            logger.debug(data.toString());
            for (String filtreSport : data.getSports()) {
                // When a previous sport left the detail page open, going back first makes the
                // sport filter bar reachable again.
                if (genericsMethods.isDisplayed(parisOuvertsPage.btnRetourPlusPari)) {
                    logger.info(CLIQUER_BTN_RETOUR_PAGE_DETAIL_OFFRE);
                    genericsMethods.clickElement(parisOuvertsPage.btnRetourPlusPari);
                }
                logger.info(StringUtils.concat(FILTRAGE_PAR_SPORT, filtreSport));
                // With one String argument this call resolves to the public
                // filtrerParSport(String) step, since Java prefers a non-varargs overload, so the
                // filter is found by attribute in getFilteredSport after resetting to "Tous".
                filtrerParSport(filtreSport);

                logger.info(CLIQUER_BOUTON_PLUS_DE_PARI);
                // Index 1 is the first event of the filtered list, as the XPath positions are
                // 1-based; its labels are stored in match, competition and information before the
                // click.
                cliquerBtnPlusPari(1);
                logger.info(SELECTIONNER_LES_OUTCOMES);
                Thread.sleep(1000);
                // The sport count selects the branch in clickOutcome: a single sport clicks all
                // odds of the row at once, several sports click one odd per call.
                clickOutcome(data.getOdds(), data.getOddsTypes(), data.getSports().size());
                // Moves to the next odds type for the next sport of the row.
                index++;

            }
            logger.info(CLIQUER_SUR_LE_PANIER);
            // First displayed basket button; get throws NoSuchElementException when none is
            // displayed.
            genericsMethods.clickElement(
                    tabBarPage.tabBarPanierbtn.stream().filter(WebElement::isDisplayed).findFirst().get());

            selectionnerOnglet(classeur);
            logger.info(SAISIR_UNE_MISE);
            // Stake i goes into stake field i; an empty stake skips its field but keeps the
            // positions aligned. For stakes ["", "5"] only champMise.get(1) is clicked and
            // receives 5, and a non-numeric stake makes parseInt throw NumberFormatException.
            for (int i = 0; i < data.getStake().size(); i++) {
                String stake = data.getStake().get(i);
                if (!stake.isEmpty()) {
                    genericsMethods.clickElement(panierPage.champMise.get(i));
                    Thread.sleep(500);
                    logger.debug(StringUtils.concat(CAST, data.getStake().get(i), TO_INTEGER));
                    genericsMethods.saisirMise(Integer.parseInt(data.getStake().get(i)));
                    Thread.sleep(500);
                }
            }
            logger.info(VALIDER_PANIER);
            genericsMethods.clickElement(panierPage.validerPanierbtn);
            logger.info(FERMER_PANIER);
            genericsMethods.clickElement(panierPage.btnFermerPanier);
        }

    }

    /**
     * Chooses the basket tab from the sheet name: SIMPLE and MULTIPLE click their tab, any other
     * bet type leaves the current tab and only waits.
     */
    private void selectionnerOnglet(String classeur) throws Exception {
        BetTypeEnum betType = BetTypeEnum.getBetType(classeur);
        switch (betType) {
            case SIMPLE:
                genericsMethods.clickElement(panierPage.ongletSimple);
                break;
            case MULTIPLE:
                genericsMethods.clickElement(panierPage.ongletMultiple);
                break;
            default:
                break;
        }
        Thread.sleep(500);
    }

    /**
     * Reads team, competition and detail labels of the i-th event (1-based) before clicking its
     * more-bets button, because the detail step checks compare against these stored values after
     * the list has been left.
     */
    private void cliquerBtnPlusPari(int i) throws Exception {
        logger.info(StringUtils.concat("Clique sur le bouton plus paris indice ", i));
        WebElement element = genericsMethods.findElementByXpath(runContext,
                "(//XCUIElementTypeButton[@name='com.parionssport.home.bet.morebetsbutton'])[" + i + "]");
        match = genericsMethods.findElementByXpath(runContext,
                "(//XCUIElementTypeStaticText[@name='com.parionssport.home.bet.teamlabel'])[" + i + "]").getText();

        competition = genericsMethods.findElementByXpath(runContext,
                "(//XCUIElementTypeStaticText[@name='com.parionssport.home.bet.complabel'])[" + i + "]").getText();

        information = genericsMethods.findElementByXpath(runContext,
                "(//XCUIElementTypeStaticText[@name='com.parionssport.home.bet.detaillabel'])[" + i + "]").getText();

        genericsMethods.clickElement(element);
    }

    /**
     * Clicks outcomes in the iOS bet table by locating a market header cell, then the following
     * cell holding the wanted outcome. With one sport, each odds type gets the odd at the same
     * position, except that a single odds type takes every odd in order from successive cells.
     * With several sports, each call handles one sport, pairing oddsTypes.get(index) with
     * odds.get(indexOddsOfList).
     */
    private void clickOutcome(List<String> odds, List<String> oddsTypes, int sportCount)
            throws Exception {
        try {
            List<WebElement> elements = runContext.getDriver().findElements(By.xpath(XPATH_CONTENU_IOS));
            int indexSearched = 0;
            int indexOdds = 0;
            String xpath = "";
            // Example for one sport, oddsTypes [A, B] and odds ["1", "2"]: A's header is found and
            // "1" clicked after it, then B's header and "2". With oddsTypes [A] and odds ["1",
            // "N"] both are clicked in cells following A.
            if (sportCount == 1) {
                for (String oddsType : oddsTypes) {
                    // searchIndexOddsType returns -1 when the header is missing, which the
                    // increment below turns into 0, so the search then starts at the first cell.
                    indexSearched = searchIndexOddsType(elements, oddsType);
                    if (oddsTypes.size() == 1) {
                        for (int j = 0; j < odds.size(); j++) {
                            // Steps past the previous cell so each odd lands in a later cell than
                            // the one before.
                            indexSearched++;
                            xpath = getXpathOutcome(odds, j);
                            indexSearched = incrementIndex(elements, indexSearched, xpath);
                            genericsMethods
                                    .clickElement(elements.get(indexSearched).findElement(By.xpath(xpath)));
                        }
                        break;
                    }
                    indexSearched++;
                    xpath = getXpathOutcome(odds, indexOdds);
                    indexSearched = incrementIndex(elements, indexSearched, xpath);
                    genericsMethods.clickElement(elements.get(indexSearched).findElement(By.xpath(xpath)));
                    indexOdds++;
                }
            } else {
                // Example for two sports, oddsTypes [A, B] and odds ["1", "2"]: the first call
                // (index 0) uses A with "1", the second (index 1) uses B with "2".
                indexSearched = searchIndexOddsType(elements, oddsTypes.get(index));
                indexSearched++;
                xpath = getXpathOutcome(odds, indexOddsOfList);
                indexSearched = incrementIndex(elements, indexSearched, xpath);
                genericsMethods.clickElement(elements.get(indexSearched).findElement(By.xpath(xpath)));
                indexOddsOfList++;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Advances at most two cells while the current cell lacks the outcome, so the outcome must sit
     * within three cells of the start. From 5, with cells 5 and 6 lacking it, 7 is returned
     * without checking 7; the result can reach elements.size(), and the caller's get then throws
     * IndexOutOfBoundsException.
     */
    private int incrementIndex(List<WebElement> elements, int indexSearched, String xpath) {
        if ((indexSearched < elements.size())
                && (elements.get(indexSearched).findElements(By.xpath(xpath)).size() == 0)) {
            indexSearched++;
        }
        if (indexSearched < elements.size()
                && elements.get(indexSearched).findElements(By.xpath(xpath)).size() == 0) {
            indexSearched++;
        }
        return indexSearched;
    }

    /**
     * Scans the cells, remembering the last one holding a static text named after the odds type;
     * once one was found, the first later cell that has a button and no such text ends the scan.
     * Example: label in cell 2 and button in cell 3 returns 2; a label never found returns -1.
     */
    private int searchIndexOddsType(List<WebElement> elements, String oddsType) {
        boolean isNotNull = false;
        int indexSearched = -1;
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i)
                    .findElements(By.xpath("//XCUIElementTypeStaticText[@name='" + oddsType + "']")).size() > 0) {
                isNotNull = true;
                indexSearched = i;
            } else if (elements.get(i).findElements(By.xpath("//XCUIElementTypeButton")).size() > 0 && isNotNull) {
                return indexSearched;
            }
        }
        return indexSearched;
    }

    /**
     * Maps the row's odd code to an outcome position: "1" to odds.1, "N" to odds.2 and any other
     * value, "2" included, to odds.3.
     */
    private String getXpathOutcome(List<String> odds, int i) {
        String iOSXpathOutcome1 = "//XCUIElementTypeStaticText[@name='com.parionssport.home.bet.outcome.odds.1']";
        String iOSXpathOutcomeN = "//XCUIElementTypeStaticText[@name='com.parionssport.home.bet.outcome.odds.2']";
        String iOSXpathOutcome2 = "//XCUIElementTypeStaticText[@name='com.parionssport.home.bet.outcome.odds.3']";
        if (odds.get(i).equals("1")) {
            return iOSXpathOutcome1;
        }
        if (odds.get(i).equals("N")) {
            return iOSXpathOutcomeN;
        }
        return iOSXpathOutcome2;
    }

    /**
     * Clicks "Tous" twice with pauses before applying the given filters in order; a name without a
     * case throws Exception with SPORT_NON_DEFINIT.
     */
    private void filtrerParSport(String... filtres) throws Exception {
        genericsMethods.clickElement(parisOuvertsPage.iconeFiltreTous);
        Thread.sleep(1000);
        genericsMethods.clickElement(parisOuvertsPage.iconeFiltreTous);
        Thread.sleep(1000);


        for (String filtre : filtres) {
            switch (filtre) {
                case "Tous":
                    genericsMethods.clickElement(parisOuvertsPage.iconeFiltreTous);
                    break;
                case "Foot":
                    genericsMethods.clickElement(parisOuvertsPage.iconeFiltreFoot);
                    break;
                case "Tennis":
                    genericsMethods.clickElement(parisOuvertsPage.iconeFiltreTennis);
                    break;
                case "Basket":
                    genericsMethods.clickElement(parisOuvertsPage.iconeFiltreBasket);
                    break;
                case "Rugby":
                    genericsMethods.clickElement(parisOuvertsPage.iconeFiltreRugby);
                    break;
                case "Volley":
                    genericsMethods.clickElement(parisOuvertsPage.iconeFiltreRugby);
                    break;
                case "Hand":
                    genericsMethods.clickElement(parisOuvertsPage.iconeFiltreHand);
                    break;
                case "Hockey":
                    genericsMethods.clickElement(parisOuvertsPage.iconeFiltreHockey);
                    break;
                case "Foot_Us":
                    genericsMethods.clickElement(parisOuvertsPage.iconeFiltreFootUs);
                    break;
                case "Formule_1":
                    genericsMethods.clickElement(parisOuvertsPage.iconeFiltreF1);
                    break;
                case "Moto_GP":
                    genericsMethods.clickElement(parisOuvertsPage.iconeFiltreMotoGP);
                    break;
                case "BaseBall":
                    genericsMethods.clickElement(parisOuvertsPage.iconeFiltreBaseball);
                    break;
                case "Bad":
                    genericsMethods.clickElement(parisOuvertsPage.iconeFiltreBad);
                    break;
                default:
                    throw new Exception(SPORT_NON_DEFINIT);
            }
            Thread.sleep(1000);
        }
    }

    @When("Je clique sur le bouton plus de paris")
    public void cliquerPlusqueParis() throws Exception {
        // Opens the first event and refreshes match, competition and information for the checks
        // that follow.
        cliquerBtnPlusPari(1);
    }

    /**
     * Needs cliquerBtnPlusPari to have run first, as the toolbar and subtitle are compared with
     * the values it stored.
     */
    @When("Je peux voir les detail de paris")
    public void verifierDetailsParis() throws Exception {
        String text = genericsMethods.getText(parisOuvertsPage.toolbar);
        genericsMethods.assertEquals(match, text);
        text = genericsMethods.getText(parisOuvertsPage.textSousTitreHeaderPage);
        genericsMethods.assertEquals(competition, text);
    }


    @When("Je selectionne {int} outcome au niveau de la page paris ouverts")
    public void verifierDetailsParis(Integer nbrOutcome) throws Exception {
        // Clicks the first nbrOutcome first-column outcomes of the home page list; a larger count
        // than the list size throws IndexOutOfBoundsException.
        for (int i = 0; i < nbrOutcome; i++) {
            genericsMethods.clickElement(homePage.listOutcome1.get(i));
            Thread.sleep(500);
        }
    }

    @Then("Je vois dans le header le nom des deux equipes ou les noms des joueurs")
    public void verifierEquipeHeader() throws Exception {
        String text = genericsMethods.getText(parisOuvertsPage.toolbar);
        genericsMethods.assertEquals(match, text);
    }

    @Then("Je vois le nom du championnat au niveau du header de la page detail")
    public void verifierChampionnat() throws Exception {
        String text = genericsMethods.getText(parisOuvertsPage.textSousTitreHeaderPage);
        genericsMethods.assertEquals(competition, text);
    }

    @Then("Je vois en dessus des markets une date de fin de validite des markets")
    public void verifierDateValidite() throws Exception {
        genericsMethods.isDisplayedElement(parisOuvertsPage.texteDateValidite);
        // The stored event detail text must contain the displayed date text, not the other way
        // round.
        if (!information.contains(parisOuvertsPage.texteDateValidite.getText())) {
            throw new Exception(DATE_INCORRECTE);
        }
    }

    @Given("Je filtre par un sport les events")
    public void verifierFiltreSportEvent() throws Exception {
        // A single String argument resolves to the public filtrerParSport(String) step rather than
        // the varargs overload.
        filtrerParSport(("Foot"));
    }

    @Given("filter les events sur {string}")
    public void verifierFiltreSportEvent(String sport) throws Exception {
        filtrerParSport(sport);
    }


    @When("Les events affiches correspondent bien au filtre")
    public void verifierMiseJourPictoSport() throws Exception {
        // Only the football picto is checked here: the iOS name must contain ID_FOOT, the Android
        // description "Foot".
        if (runContext.isIOS()) {
            verifierPicto(ID_FOOT);
        } else {
            verifierPicto("Foot");
        }
    }

    /**
     * Compares, in order, the names of the first three sport headers with filtreSportsName, which
     * verifierAffichagePlusieursOffre must have filled. Android reads the name view inside the
     * header and maps it with getSportHeaderName, iOS maps the header text with getSportName.
     */
    @And("Je vois les sports ordonnes par ordre de contribution semblable a celui dans le bandeau sport")
    public void verifierOrdreSport() throws Exception {
        List<WebElement> sports;
        List<String> showingName = new ArrayList<>();
        sports = parisOuvertsPage.listSportHeaders;
        if (TypeOS.ANDROID.equals(runContext.getRunTypeOS())) {
            // On Android the first header is clicked before the names are read.
            genericsMethods.clickElement(sports.get(0));
        }
        sports.addAll(parisOuvertsPage.listSportHeaders);
        // Only three names are compared, matching the three kept in filtreSportsName.
        sports = sports.stream().limit(3).collect(Collectors.toList());
        for (WebElement sport : sports) {
            showingName.add(TypeOS.ANDROID.equals(runContext.getRunTypeOS())
                    ? genericsMethods
                    .getSportHeaderName(sport.findElement(By.id("sport_name_textView")).getText())
                    : genericsMethods.getSportName(sport.getText()));
        }
        if (!filtreSportsName.equals(showingName)) {
            throw new Exception(NOT_ORDERED);
        }
    }

    @When("Je vois le drapeau du pays avec le nom du championnat")
    public void verifierDrapeau() throws Exception {
        genericsMethods.isDisplayedElement(parisOuvertsPage.pictoDrapeau);
    }

    /**
     * Counts open and folded sticky headers by whether their class contains "open", recording open
     * ones for the chevron steps. The counters are not reset, so a second call adds to the first
     * call's totals. Example: 5 headers with 2 open gives nbrChevron 5, nbrChevronDeplie 2,
     * nbrChevronPlie 3; more open headers than the argument fails, fewer pass.
     */
    @And("Je vois les {int} premiers types de markets deplies par defaut")
    public void verifierMarketsDeplie(Integer nbrMatchDeplie) throws Exception {
        for (WebElement chevronDeplie : parisOuvertsPage.listStickesParisOuverts) {
            nbrChevron = parisOuvertsPage.listStickesParisOuverts.size();
            if (chevronDeplie.getAttribute("class").contains("open")) {
                nbrChevronDeplie++;
                listChevronDeplie.add(chevronDeplie);
            } else {
                nbrChevronPlie++;
            }
            runContext.setListChevronDeplie(listChevronDeplie);
        }
        if (nbrChevronDeplie > nbrMatchDeplie) {
            throw new Exception(StringUtils.concat(NOMBRE_DE_MATCH_PLIE_EST_SUPERIEUR_A_, " ", nbrMatchDeplie));
        }
    }

    @And("Je selectionne un ou plusieurs sports de l offre depuis le bandeau Sports")
    public void selectionnerPlusieursSports() throws AvailableDataException {
        List<WebElement> sports;
        sports = parisOuvertsPage.listSportNames;
        // At least four sport names are needed; otherwise AvailableDataException marks the data as
        // unavailable rather than a display failure.
        if ((!sports.isEmpty()) && (sports.size() > 3)) {
            // The third and fourth sports are clicked and their texts, read after the clicks, are
            // recorded for the later checks.
            genericsMethods.clickElement(sports.get(2));
            genericsMethods.clickElement(sports.get(3));
            selectedSports.add(sports.get(2).getText());
            selectedSports.add(sports.get(3).getText());

        } else {
            throw new AvailableDataException();
        }
    }

    @And("Je vois la case Toutes les competitions qui est cochee pour les sports en question")
    public void verifierSelectedSports() throws Exception {
        // Collects the displayed sport header names per platform and fails with NOT_ORDERED when
        // CollectionUtils.isListInOtherList returns false for them against selectedSports.
        List<WebElement> sports = parisOuvertsPage.listSportHeaders;
        List<String> showingName = new ArrayList<>();
        for (WebElement sport : sports) {
            showingName.add(TypeOS.ANDROID.equals(runContext.getRunTypeOS())
                    ? sport.findElement(By.id("sport_name_textView")).getText()
                    : genericsMethods.getSportName(sport.getText()));
        }
        if (!CollectionUtils.isListInOtherList(showingName, selectedSports))
            throw new Exception(NOT_ORDERED);
    }

    @And("Je vois l ensemble des competitions avec une checkbox à cote de chaque competition decochee")
    public void competitionDecoche() throws Exception {
        List<WebElement> list = parisOuvertsPage.sportsCompetitionsCell;
        // Works on a copy so the removals do not touch the page object's list.
        List<WebElement> newList = new ArrayList<>(list);

        // On Android the first two cells are dropped before the per-competition checks; each
        // remaining cell's filter image must not be selected.
        if (TypeOS.ANDROID.equals(runContext.getRunTypeOS())) {
            newList.remove(0);
            newList.remove(0);
        }
        for (WebElement element : newList) {
            genericsMethods.isNotSelectedElement(element.findElement(By.id("filter_image")));
        }

    }

    @And("Je vois un bouton reinitialiser au dessus des sports que j ai selectionnes")
    public void voirReinitialiserButton() throws Exception {
        genericsMethods.isDisplayedElement(parisOuvertsPage.resetButton);
    }

    @Then("Je vois apparatre un ecran de filtres avec le sport {string} deplie par defaut")
    public void verifierSportDeplie(String sport) throws Exception {
        // Only FOOT and TENNIS have their header checked for selection; any other value passes
        // without a check.
        ParisOuvertsFilterEnum filterEnum = ParisOuvertsFilterEnum.getParisOuvert(sport);
        switch (filterEnum) {

            case FOOT:
                genericsMethods.isSelectedElement(parisOuvertsPage.headerFoot);
                break;
            case TENNIS:
                genericsMethods.isSelectedElement(parisOuvertsPage.headerTennis);
                break;
            default:
                break;
        }
    }

    /**
     * Every sport picto must contain the expected text, in the "name" attribute on iOS and
     * "content-desc" on Android; an empty picto list passes.
     */
    private void verifierPicto(String expectedValue) throws Exception {
        for (WebElement picto : parisOuvertsPage.listPictoSport) {
            if (runContext.isIOS()) {
                if (!picto.getAttribute("name").contains(expectedValue)) {
                    throw new Exception(LE_PICTO_NE_CORESSPOND_PAS_AU_FILTRE);
                }
            } else {
                if (!picto.getAttribute("content-desc").contains(expectedValue)) {
                    throw new Exception(LE_PICTO_NE_CORESSPOND_PAS_AU_FILTRE);
                }
            }
        }
    }

    @When("Je vois la liste de tout les markets associes a ce match")
    public void verifierMarketsAssocie() throws Exception {
        verifierlisteMatchAssocie();
    }

    @Then("Je suis redirige vers la page matches de l evenement")
    public void verifierMatchsAssocie() throws Exception {
        verifierlisteMatchAssocie();
    }

    /**
     * Shared by three steps: the header must contain the match and competition stored on the Home
     * class, and at least one offer tooltip must be present.
     */
    private void verifierlisteMatchAssocie() throws Exception {
        verifierEquipeEtJoueursHeader();
        verifierChampionnatHeader();
        if (parisOuvertsPage.listOffersTooltips.isEmpty()) {
            throw new Exception(ZERO_OUTCOME_AFFICHE);
        }
    }

    @Then("Je suis redirige vers la page Paris Ouverts")
    public void verifierPageParisOuverts() throws Exception {
        genericsMethods.isDisplayedElement(parisOuvertsPage.textHeaderPage);
    }

    @Then("Je vois la liste des sports")
    public void verifierAffichageListeSports() throws Exception {
        genericsMethods.isDisplayedElements(parisOuvertsPage.sportLabel.get(0));
    }

    @When("Je reviens sur la page precedente")
    public void goBackToPreviousPage() throws Exception {
        genericsMethods.goBackToPreviousPage(runContext.getDriver());
        Thread.sleep(1000);
    }

    @When("Je clique sur toutes les competitions")
    public void clickOnAllCompetitions() throws InterruptedException {
        // Clicks the first displayed "all competitions" entry; get throws NoSuchElementException
        // when none is displayed.
        genericsMethods.clickElement(parisOuvertsPage.allCompet.stream().filter(genericsMethods::isDisplayed).findFirst()
                .get());
        Thread.sleep(2000);
    }

    @When("Je vais sur les offres du sport {string}")
    public void getSportOffer(String sport) throws Exception {
        // Web flow: appends "/" and the sport to the current URL and loads it, then waits five
        // seconds before looking for the error modal's retry button.
        WebDriver driver = runContext.getDriver();
        String sportOfferUrl = StringUtils.concat(driver.getCurrentUrl(), "/", sport);
        driver.get(sportOfferUrl);
        Thread.sleep(5000);
        // A displayed retry button is reported through handleDataExceptionToBeanAndLog instead of
        // failing the step directly.
        if (genericsMethods.isDisplayed(genericsMethods.findElementByXpath(runContext, "//button[@data='app-error-modal|retry-btn']"))) {
            genericsMethods.handleDataExceptionToBeanAndLog(new Exception("Une erreur est survenue"), logger);
        }

    }

    @When("Je filtre sur le libelle market {string}")
    public void getMarketOffer(String libelleMarket) throws Exception {
        WebDriver driver = runContext.getDriver();
        // Matches market groups by trimmed text, ignoring case, and keeps the first one.
        Optional<WebElement> market = driver.findElements(By.className("market-group")).stream()
                .filter(elt -> elt.getText().trim().equalsIgnoreCase(libelleMarket)).findFirst();
        // A missing label is reported as unavailable data; the click below runs only if that call
        // returns, and get on an empty Optional throws NoSuchElementException.
        if (!market.isPresent()) {
            genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(
                    StringUtils.concat("Libelle market \"", libelleMarket, "\" ", "non disponible")), logger);
        }
        genericsMethods.clickElement(market.get());
        Thread.sleep(2000);
    }

    @Then("Je vois uniquement les offres du libelle market {string}")
    public void checkMarketOffer(String libelleMarket) throws Exception {
        String market;
        // "Handicap" is looked for as "1/N/2 H" in the event texts; any other label is looked for
        // as given, case included.
        if (libelleMarket.equalsIgnoreCase("Handicap")) {
            market = "1/N/2 H";
        } else {
            market = libelleMarket;
        }
        // Every event info text must contain the market label; an empty list passes.
        boolean areAllMatched = parisOuvertsPage.listInfosEvents.stream().map(WebElement::getText)
                .allMatch(info -> info.contains(market));
        if (!areAllMatched) {
            genericsMethods.handleDataExceptionToBeanAndLog(
                    new Exception("Au moins une offre de libelle market different est affichée"), logger);
        }
    }

    @Then("J arrive sur une page affichant mes filtres sport")
    public void verifierFiltresParisOuvertsPage() throws Exception {
        List<WebElement> listNomPari = parisOuvertsPage.sportLabel;
        for (WebElement nomPari : listNomPari) {
            // Each sport label's parent subtree must hold at least one league label, otherwise the
            // filter display is reported as broken.
            List<WebElement> listCompetitions = nomPari
                    .findElements(By.xpath("./..//*[@data='app-menu-competition|po-leagueLabel']"));
            if (listCompetitions.isEmpty()) {
                throw new Exception(PROBLEME_D_AFFICHAGE_DES_FILTRES_AU_NIVEAU_DE_L_ONGLET_MES_PARIS_OUVERTS);
            }
        }
    }

    @When("Je clique sur une competition")
    public void cliquerCompetition() throws Exception {
        // Stores the first competition name before clicking the competition link, replacing the
        // value cliquerBtnPlusPari stored; an empty list is reported as unavailable data.
        if (CollectionUtils.getSize(parisOuvertsPage.filtreCompetition) > 0) {
            competition = parisOuvertsPage.filtreCompetition.get(0).getText();
            genericsMethods.clickElement(parisOuvertsPage.lienCompetition);
        } else {
            genericsMethods.handleDataExceptionToBeanAndLog(new Exception(AUCUNE_COMPETITION_DISPONIBLE), logger);
        }
        Thread.sleep(500);
    }

    @Then("Je suis redirige vers toutes les offres de celle-ci")
    public void verifierRedirectionCompetition() throws Exception {
        String textCompetition = genericsMethods.getText(homePage.listCompetitionMarket.get(0));
        // The stored name must contain the first market's competition text.
        if (!competition.contains(textCompetition)) {
            throw new Exception(AUCUNE_COMPETITION_DISPONIBLE);
        }
    }

    @Then("Je vois les {int} premiers affiche")
    public void verifierNombrePremiersAffiche(Integer nbrPremiers) throws Exception {
        // Relies on verifierMarkets having filled marketsTypeRank; each rank market may show at
        // most nbrPremiers outcome buttons.
        for (WebElement marketTypeRank : marketsTypeRank) {
            List<WebElement> outcomeButtons = marketTypeRank.findElements(By.className("outcomeButton"));
            if (outcomeButtons.size() > nbrPremiers) {
                throw new Exception(PROBLEME_AFFICHAGE_PREMIERS);
            }
        }
    }

    @When("Je vois la market affiche avec la Template sur une colonne")
    public void verifierMarketAfficheAvecTemplate() throws Exception {
        // Needs at least three outcome buttons per rank market, else get throws
        // IndexOutOfBoundsException. It fails when x1 >= x2 and x2 < x3: x values 10, 10, 10 pass,
        // 10, 200, 390 pass, and 200, 10, 200 fail.
        for (WebElement marketTypeRank : marketsTypeRank) {
            List<WebElement> outcomeButtons = marketTypeRank.findElements(By.className("outcomeButton"));
            int positionOutcomeButton1 = outcomeButtons.get(0).getLocation().getX();
            int positionOutcomeButton2 = outcomeButtons.get(1).getLocation().getX();
            int positionOutcomeButton3 = outcomeButtons.get(2).getLocation().getX();

            if (positionOutcomeButton1 >= positionOutcomeButton2 && positionOutcomeButton2 < positionOutcomeButton3)
                throw new Exception(PROBLEME_AFFICHAGE_TEMPLATE_UNE_COLONNE);
        }
    }

    @Then("Je vois des markets de type rank avec le numero et la date de fin de validite")
    public void verifierMarkets() throws Exception {
        List<WebElement> listMarkets = parisOuvertsPage.listMarketsTypeRank;
        // Fills marketsTypeRank before checking that every matched market shows its market type
        // element; the other rank steps read this list.
        calculerMarketsTypeRank(listMarketsTypeRank, listMarkets);
        for (WebElement marketTypeRank : marketsTypeRank) {
            WebElement matchHomeTime = marketTypeRank.findElement(By.xpath(".//*[@data='app-offers|marketTypeOffre']"));
            genericsMethods.isDisplayedElement(matchHomeTime);
        }
    }

    /**
     * Adds a market once per fragment its label contains; a market without the label child makes
     * findElement throw NoSuchElementException.
     */
    private void calculerMarketsTypeRank(List<String> listMarketsTypeRank, List<WebElement> listMarkets) {
        for (WebElement listMarket : listMarkets) {
            for (String marketTypeRank : listMarketsTypeRank) {
                if (listMarket.findElement(By.xpath(".//*[@data='app-offers|marketTypeOffre']"))
                        .getText().contains(marketTypeRank)) {
                    marketsTypeRank.add(listMarket);
                }
            }
        }
    }

    @Then("Je vois le Picto sport associe pour le pari dans Paris Ouverts")
    public void verifierPicto() throws Exception {
        // Each rank market must contain a displayed element whose data attribute starts with the
        // sport picto prefix.
        for (WebElement marketTypeRank : marketsTypeRank) {
            WebElement pictoSport = marketTypeRank
                    .findElement(By.xpath(".//*[starts-with(@data,'app-offers|tp-pictoSport')]"));
            genericsMethods.isDisplayedElement(pictoSport);
        }
    }

    @Then("Je vois le nom de l event du pari dans Paris Ouverts")
    public void verifierNomEvent() throws Exception {
        // Each rank market must show its league title element.
        for (WebElement marketTypeRank : marketsTypeRank) {
            WebElement nomEvent = marketTypeRank.findElement(By.xpath(".//*[@data='app-offers|ligueTitle']"));
            genericsMethods.isDisplayedElement(nomEvent);
        }
    }

    @Then("Je vois le bouton afficher plus en dessous des {int} lignes")
    public void verifierBtnPlusAffiche(Integer nbrLignes) throws Exception {
        // More buttons than nbrLignes fails. A market with exactly three buttons must have a "view
        // more" element in its parent; with nbrLignes 3, a market with two buttons passes without
        // that check.
        for (WebElement marketTypeRank : marketsTypeRank) {
            List<WebElement> outcomeButtons = marketTypeRank.findElements(By.className("outcomeButton"));
            if (outcomeButtons.size() > nbrLignes)
                throw new Exception(PROBLEME_AFFICHAGE_BTN);

            if (outcomeButtons.size() == 3) {
                WebElement matchInfo = marketTypeRank.findElement(By.xpath("./.."));
                WebElement btnAffichePlus = matchInfo.findElement(By.className("match-home_view-more"));
                genericsMethods.isDisplayedElement(btnAffichePlus);
            }

        }
    }

    @Then("Je vois dans le header le nom des deux equipes et les noms des joueurs")
    public void verifierEquipeEtJoueursHeader() throws Exception {
        String matchHeader = genericsMethods.getText(parisOuvertsPage.headerEquipeEtJoueurs);
        // The header is compared with the match stored on the Home class, not with this instance's
        // match field.
        if (!matchHeader.contains(Home.match)) {
            throw new Exception(PROBLEME_D_AFFICHAGE_DES_FILTRES_AU_NIVEAU_DE_L_ONGLET_MES_PARIS_OUVERTS);
        }
    }

    @Then("Je peux slider de droite a gauche dans mes filtres sports")
    public void verifierSlideDroiteAGauche() throws Exception {
        genericsMethods.swipeLeftInWebElement(parisOuvertsPage.sportsFilters, runContext);
    }

    @And("Je vois en dessous du header le filtre {string} selectionne de paris ouverts")
    public void verifierFilter(String filter) throws Exception {
        // FOOT, TENNIS and TOUS must be displayed and selected; any other value passes without a
        // check.
        ParisOuvertsFilterEnum filterEnum = ParisOuvertsFilterEnum.getParisOuvert(filter);
        switch (filterEnum) {

            case FOOT:
                genericsMethods.isDisplayedElement(parisOuvertsPage.filterFoot);
                genericsMethods.isSelectedElement(parisOuvertsPage.filterFoot);
                break;
            case TENNIS:
                genericsMethods.isDisplayedElement(parisOuvertsPage.filterTennis);
                genericsMethods.isSelectedElement(parisOuvertsPage.filterTennis);
                break;
            case TOUS:
                genericsMethods.isDisplayedElement(parisOuvertsPage.filterTous);
                genericsMethods.isSelectedElement(parisOuvertsPage.filterTous);
                break;
            default:
                break;
        }

    }

    @Then("Je peux slider de gauche a droite dans mes filtres sports")
    public void verifierSlideGaucheADroite() throws Exception {
        genericsMethods.swipeRightInWebElement(parisOuvertsPage.sportsFilters, runContext);
    }

    @Then("Je vois du pays avec le nom du championnat")
    public void verifierChampionnatHeader() throws Exception {
        // The local variable hides the competition field; the league text must contain the
        // competition stored on the Home class.
        String competition = genericsMethods.getText(parisOuvertsPage.league);
        if (!competition.contains(Home.competition)) {
            throw new Exception(PROBLEME_D_AFFICHAGE_DES_FILTRES_AU_NIVEAU_DE_L_ONGLET_MES_PARIS_OUVERTS);
        }
    }

    @When("Je clique sur le filtre {string} de paris ouverts")
    public void clickSurFilter(String filter) {
        // FOOT and BASKET also record a sport name, the long form on Android and the short form on
        // iOS; TENNIS and TOUS only click, and other values do nothing.
        ParisOuvertsFilterEnum filterEnum = ParisOuvertsFilterEnum.getParisOuvert(filter);
        switch (filterEnum) {
            case FOOT:
                genericsMethods.clickElement(parisOuvertsPage.iconeFiltreFoot);
                selectedSports.add(TypeOS.ANDROID.equals(runContext.getRunTypeOS()) ? FOOTBALL_STRING : FOOT_STRING);
                break;
            case TENNIS:
                genericsMethods.clickElement(parisOuvertsPage.iconeFiltreTennis);
                break;
            case TOUS:
                genericsMethods.clickElement(parisOuvertsPage.iconeFiltreTous);
                break;
            case BASKET:
                genericsMethods.clickElement(parisOuvertsPage.iconeFiltreBasket);
                selectedSports.add(TypeOS.ANDROID.equals(runContext.getRunTypeOS()) ? BASKETBALL_STRING : BASKET_STRING);
                break;
            default:
                break;
        }

    }

    @Then("Je vois le cercle bleu disparaitre du filtre {string}")
    public void verifierNoCercleBleu(String filter) throws Exception {
        // Each listed filter icon must not be selected; unlisted values pass without a check.
        ParisOuvertsFilterEnum filterEnum = ParisOuvertsFilterEnum.getParisOuvert(filter);
        switch (filterEnum) {
            case FOOT:
                genericsMethods.isNotSelectedElement(parisOuvertsPage.iconeFiltreFoot);
                break;
            case TENNIS:
                genericsMethods.isNotSelectedElement(parisOuvertsPage.iconeFiltreTennis);
                break;
            case TOUS:
                genericsMethods.isNotSelectedElement(parisOuvertsPage.iconeFiltreTous);
                break;
            case BASKET:
                genericsMethods.isNotSelectedElement(parisOuvertsPage.iconeFiltreBasket);
                break;
            default:
                break;
        }

    }

    @Then("Je vois le filtre {string} s entourer d un cercle bleu")
    public void verifierCercleBleu(String filter) throws Exception {
        // Same mapping as verifierNoCercleBleu, requiring the icon to be selected instead.
        ParisOuvertsFilterEnum filterEnum = ParisOuvertsFilterEnum.getParisOuvert(filter);
        switch (filterEnum) {
            case FOOT:
                genericsMethods.isSelectedElement(parisOuvertsPage.iconeFiltreFoot);
                break;
            case TENNIS:
                genericsMethods.isSelectedElement(parisOuvertsPage.iconeFiltreTennis);
                break;
            case TOUS:
                genericsMethods.isSelectedElement(parisOuvertsPage.iconeFiltreTous);
                break;
            case BASKET:
                genericsMethods.isSelectedElement(parisOuvertsPage.iconeFiltreBasket);
                break;
            default:
                break;
        }
    }

    @Then("Le filtre {string} est selectionne")
    public void verifierFiltreSelectionnee(String filter) throws Exception {
        ParisOuvertsFilterEnum filterEnum = ParisOuvertsFilterEnum.getParisOuvert(filter);
        switch (filterEnum) {
            case FOOT:
                genericsMethods.isSelectedElement(parisOuvertsPage.iconeFiltreFoot);
                break;
            case TENNIS:
                genericsMethods.isSelectedElement(parisOuvertsPage.iconeFiltreTennis);
                break;
            case TOUS:
                genericsMethods.isSelectedElement(parisOuvertsPage.iconeFiltreTous);
                break;
            case BASKET:
                genericsMethods.isSelectedElement(parisOuvertsPage.iconeFiltreBasket);
                break;
            default:
                break;
        }

    }

    @And("Le filtre {string} est deselectionnee")
    public void deselectionnerFilter(String filter) throws Exception {
        // Unlike the sibling filter checks, an unlisted value fails here with FILTRE_NOT_FOUND.
        ParisOuvertsFilterEnum filterEnum = ParisOuvertsFilterEnum.getParisOuvert(filter);
        switch (filterEnum) {
            case FOOT:
                genericsMethods.isNotSelectedElement(parisOuvertsPage.iconeFiltreFoot);
                break;
            case TENNIS:
                genericsMethods.isNotSelectedElement(parisOuvertsPage.iconeFiltreTennis);
                break;
            case TOUS:
                genericsMethods.isNotSelectedElement(parisOuvertsPage.iconeFiltreTous);
                break;
            case BASKET:
                genericsMethods.isNotSelectedElement(parisOuvertsPage.iconeFiltreBasket);
                break;
            default:
                throw new Exception(FILTRE_NOT_FOUND);
        }

    }

    @Then("Je vois tout l offre affiche dans la page paris ouverts")
    public void verifierAffichagePlusieursOffre() {
        List<WebElement> offers = parisOuvertsPage.listPictoSport;
        List<WebElement> filtres = parisOuvertsPage.listSportNames;
        // Sport filter names are appended to filtreSportsName, the first is dropped and three are
        // kept. Example: names A, B, C, D, E give [B, C, D]; an empty list makes remove(0) throw
        // IndexOutOfBoundsException.
        for (WebElement e : filtres) {
            filtreSportsName.add(e.getText());
        }
        filtreSportsName.remove(0);
        filtreSportsName = filtreSportsName.stream().limit(3).collect(Collectors.toList());
        // An empty picto list is only logged and does not fail the step.
        if (offers.isEmpty()) {
            logger.info(LIST_ONE_TYPE);
        }

    }

    @Then("Je vois des events")
    public void voirDesEvents() throws Exception {
        List<WebElement> events = parisOuvertsPage.events;
        if (events.isEmpty()) {
            throw new AvailableDataException(NO_EVENT_STRING);
        }

    }

    @And("Je vois la liste des markets associe a ce match")
    public void verifierListMarketsAssocie() throws Exception {
        verifierlisteMatchAssocie();
    }

    @And("Je vois l ensemble des competitions unitaires {string} decochees")
    public void verifierLesSousCompetitions(String competition) {
        List<WebElement> elements = parisOuvertsPage.sousCompetitionsName;
        List<String> showingNames = new ArrayList<>();
        for (WebElement e : elements) {
            showingNames.add(e.getText());
        }
        // Only FOOT has an expected list, the names from FootCompetitionsFilterEnum; other sports
        // leave the expected list empty.
        ParisOuvertsFilterEnum filterEnum = ParisOuvertsFilterEnum.getParisOuvert(competition);
        List<String> namesCompetitions = new ArrayList<>();
        switch (filterEnum) {
            case FOOT:
                namesCompetitions = FootCompetitionsFilterEnum.getFootCompetitionsListOfNames();
                break;
            default:
                break;
        }
        CollectionUtils.isListInOtherList(namesCompetitions, showingNames);
    }

    @And("Je vois la case Toutes les competitions de ce sport decochee")
    public void verifierStatusTtCompetitions() throws Exception {
        // Scrolls up at most 5 times until the "all competitions" box is displayed.
        int nombreScroll = 0;
        while (nombreScroll++ < 5 && !genericsMethods.isDisplayed(parisOuvertsPage.tousCompetitions)) {
            this.scrolleUp();
        }
        // Checked after the loop whether or not the box appeared within the five scrolls.
        genericsMethods.isNotSelectedElement(parisOuvertsPage.tousCompetitions);
    }

    @When("Je selectionne une cote")
    public void cliquerCote() throws Exception {
        if (parisOuvertsPage.clickMarketCote.size() > 0) {
            // The basket counter doubles as the index of the next cote, so successive calls click
            // cotes 0, 1, 2 and the counter stays equal to the number clicked; a counter at or
            // beyond the list size throws IndexOutOfBoundsException.
            genericsMethods.clickElement(parisOuvertsPage.clickMarketCote.get(runContext.getCompteurDuPanier()));
            runContext.setCompteurDuPanier(runContext.getCompteurDuPanier() + 1);
            Thread.sleep(2000);
        } else {
            throw new Exception(ZERO_OUTCOME_AFFICHE);
        }
    }

    @When("Je coche la case du {string}")
    public void cliquerCheckbox(String competition) throws Exception {
        genericsMethods.scrollDown(runContext.getDriver());
        // The step's label is translated by FootCompetitionsFilterEnum before matching the
        // displayed names exactly.
        String comp = FootCompetitionsFilterEnum.translate(competition);
        List<WebElement> elements = parisOuvertsPage.sousCompetitionsName;
        int nombreScroll = 0;
        boolean isFound = false;
        // At most 5 scrolls to find the competition
        while (nombreScroll < 5 && !isFound) {
            // Every label matching in a pass is clicked; the pass still ends with a scroll and a
            // fresh read of the list, and a name never found leaves the step passing.
            for (WebElement e : elements) {
                if (comp.equals(e.getText())) {
                    genericsMethods.clickElement(e);
                    isFound = true;
                }
            }
            nombreScroll++;
            genericsMethods.scrollDown(runContext.getDriver());
            elements = parisOuvertsPage.sousCompetitionsName;
        }
    }

    @Then("Le panier est incremente et la couleur du bouton de la cote changer de couleur")
    public void verifierCompteurIncrementeEtCouleurCoteBouton() throws Exception {
        // Counter first, then colour; the first failure stops the step.
        verifierCompteurIncremente();
        validerCouleurCoteBouton();
    }

    public void verifierCompteurIncremente() throws Exception {
        String nombrePictoPanier;
        // In responsive mode the count comes from data-cartitems of the first displayed basket
        // tab, otherwise from the picto text. parseInt throws NumberFormatException on a blank or
        // non-numeric badge.
        if (runContext.isResponsiveMode()) {
            nombrePictoPanier = panierPage.ongletMonPanier.stream()
                    .filter(WebElement::isDisplayed)
                    .findFirst()
                    .get()
                    .getAttribute("data-cartitems");
        } else {
            nombrePictoPanier = cotesBoosteesPage.nombrePictoPanier.getText();
        }
        Thread.sleep(1000);
        // The badge must equal the count maintained by cliquerCote and deselectionneOutcome; the
        // one-second pause above runs after the badge was read.
        if (Integer.parseInt(nombrePictoPanier) != runContext.getCompteurDuPanier())
            throw new Exception(PROBLEME_COMPTEUR_DU_PANIER);
    }

    public void validerCouleurCoteBouton() throws Exception {
        // Only the first cote's background colour is compared.
        genericsMethods.assertEquals(
                String.valueOf(parisOuvertsPage.clickMarketCote.get(0).getCssValue("background-color")),
                COULEUR_BLANCHE);
        Thread.sleep(1000);
    }

    @Then("Je vois {int} onglets stickes au scroll")
    public void verifierOngletsStickes(Integer nbrLignes) throws Exception {
        int nbrStickesParisOuvertsOpen = 0;
        // Counts sticky headers whose class contains "open"; more than nbrLignes fails, fewer
        // pass.
        for (WebElement stickesParisOuverts : parisOuvertsPage.listStickesParisOuverts) {
            if (stickesParisOuverts.getAttribute("class").contains("open")) {
                nbrStickesParisOuvertsOpen++;
            }
        }
        if (nbrStickesParisOuvertsOpen > nbrLignes)
            throw new Exception(PROBLEME_D_AFFICHAGE_DES_FILTRES_AU_NIVEAU_DE_L_ONGLET_MES_PARIS_OUVERTS);
    }

    @And("Je vois l onglet Stats")
    public void voirOngletStats() throws Exception {
        genericsMethods.isDisplayedElement(parisOuvertsPage.pictoStat);
    }

    @When("Je clique sur l onglet stats")
    public void cliquerOngletStats() throws Exception {
        genericsMethods.clickElement(parisOuvertsPage.pictoStat);
        // Ten-second pause for the stats content to load.
        Thread.sleep(10000);
    }

    @When("Je clique sur un event")
    public void cliquerEvent() throws AvailableDataException, InterruptedException {
        List<WebElement> events = parisOuvertsPage.events;
        // No event is treated as unavailable data, not as a display failure.
        if (events.isEmpty()) {
            throw new AvailableDataException(NO_EVENT_STRING);
        }

        WebElement event = events.get(0);
        // The name is stored before the click because verifierDetailEvent compares it with the
        // toolbar after navigation: Android reads the name view, iOS the whole cell text.
        if (TypeOS.ANDROID.equals(runContext.getRunTypeOS())) {
            this.eventName = event.findElement(By.id("event_name_textView")).getText();
        } else {
            eventName = events.get(0).getText();
        }
        genericsMethods.clickElement(event);
        Thread.sleep(2000);
    }

    @Then("je suis redirige vers l url de stats betradar associe")
    public void verifierRedirigerUrlStats() throws Exception {
        String strUrl = runContext.getDriver().getCurrentUrl();
        // Passes unless the current URL contains the LIEN_MARCHE_PAS substring.
        if (strUrl.contains(LIEN_MARCHE_PAS)) {
            throw new Exception(PROBLEME_REDIRIGER_VERS_URL_DE_STATS_RADAR);
        }
    }

    @Then("Je suis sur la page match de l event")
    public void verifierDetailEvent() throws Exception {
        String eventSelectedNamed = "";
        if (TypeOS.ANDROID.equals(runContext.getRunTypeOS())) {
            // The toolbar title is read from content-desc on Android and from its text on iOS, and
            // must contain the name stored by cliquerEvent.
            eventSelectedNamed = parisOuvertsPage.toolbar.getAttribute("content-desc");
        } else {
            eventSelectedNamed = parisOuvertsPage.toolbar.getText();
        }
        genericsMethods.assertContained(eventSelectedNamed, eventName);
    }

    @Then("Je vois la ou les competitions precedemment cochees, se decocher")
    public void verifierUncheckedCompetition() throws Exception {
        // cocherDesComp must have recorded at least one competition; the failure carries no
        // message.
        if (selectedCompetitions.isEmpty()) {
            throw new Exception();
        }
        // Each recorded name that matches a label requires that label to be unselected; names with
        // no matching label are not checked.
        for (String comp : selectedCompetitions) {
            for (WebElement competitionLabel : parisOuvertsPage.sousCompetitionsName) {
                if (comp.equals(competitionLabel.getText())) {
                    if (competitionLabel.isSelected()) {
                        throw new Exception();
                    }
                }
            }
        }
    }

    @And("Je vois la liste des pronostics associes pour les {int} markets")
    public void verifierPronoEvent(Integer nbrMarkets) throws Exception {
        // For the first nbrMarkets sticky headers, the parent subtree must hold at least one top
        // prognosis element; fewer headers than nbrMarkets throws IndexOutOfBoundsException.
        for (int i = 0; i <= nbrMarkets - 1; i++) {
            WebElement pronoEvent = parisOuvertsPage.listStickesParisOuverts.get(i).findElement(By.xpath("./.."));
            List<WebElement> pronosticsAssocies = pronoEvent
                    .findElements(By.xpath(".//*[@data='app-event-detail|hm-marketTypeTopP']"));
            if (pronosticsAssocies.isEmpty()) {
                throw new Exception(PROBLEME_DE_LISTE_DES_PRONOSTICS);
            }
        }
    }

    @And("Je vois toute l offre sans aucun filtre")
    public void verifierAucunFiltre() throws Exception {

        // Android requires the filter count to be hidden; iOS requires its text to equal
        // COMPETITION alone.
        if (TypeOS.ANDROID.equals(runContext.getRunTypeOS())) {
            genericsMethods.isNotDisplayedElement(parisOuvertsPage.filterNumber);
        } else {
            genericsMethods.assertEquals(parisOuvertsPage.filterNumber.getText(), COMPETITION);

        }
    }

    @And("Je ferme l ecran filtre competition")
    public void fermerCompetition() {
        genericsMethods.clickElement(parisOuvertsPage.closeButton);
    }

    @Then("les competitions de ce sport sont deselectionnees")
    public void les_competitions_de_ce_sport_sont_deselectionnees() {
    }

    @When("Je deselectionne l un des sports selectionnes depuis le bandeau Sports")
    public void je_deselectionne_l_un_des_sports_selectionnes_depuis_le_bandeau_Sports() {
        // The first selected sport's filter is clicked again, then the name moves from
        // selectedSports to deselectedSport. The name that clickSurFilter adds on its click is
        // dropped.
        int nbrSelectedSports = selectedSports.size();
        this.clickSurFilter(selectedSports.get(0));
        // Example: with [Football, Basketball] the size is 2, the click appends a third name, and
        // clearing from index 2 restores two entries before Football moves to deselectedSport.
        selectedSports.subList(nbrSelectedSports, selectedSports.size()).clear();
        deselectedSport.add(selectedSports.get(0));
        selectedSports.remove(0);
    }

    @And("Je vois le bouton filtrer les competitions avec entre parentheses le nombre {string}")
    public void voirButtonCompetition(String number) throws Exception {
        genericsMethods.isDisplayedElement(parisOuvertsPage.filterCompetition);
        String showingValue = parisOuvertsPage.filterNumber.getText();
        // The displayed count text must equal the step's string exactly.
        genericsMethods.assertEquals(number, showingValue);

    }

    @And("Je vois dans la liste des paris ouverts uniquement les evenements {string}")
    public void verifierCompetitionAffiche(String competition) throws Exception {
        // The step's label is translated by FootCompetitionsFilterEnum before comparing.
        String compName = FootCompetitionsFilterEnum.translate(competition);
        List<WebElement> listJours = parisOuvertsPage.titleHeader;
        // With no day header nothing is checked; otherwise the first header is clicked unless its
        // text is AUJOURDHUI, and every event label must equal the translated name exactly.
        if (!listJours.isEmpty()) {
            if (!AUJOURDHUI.equals(listJours.get(0).getText())) {
                genericsMethods.clickElement(listJours.get(0));
            }
            List<String> events = parisOuvertsPage.eventsLabels.stream()
                    .map(WebElement::getText)
                    .collect(Collectors.toList());
            for (String event : events) {
                genericsMethods.assertEquals(compName, event);
            }
        }
    }

    @When("Je clique sur le chevron du premier market")
    public void cliquerChevronPremierMarket() throws Exception {
        // Clicks each chevron recorded in listChevronDeplie, pausing one second after each.
        for (WebElement chevronDeplie : listChevronDeplie) {
            genericsMethods.clickElement(chevronDeplie);
            Thread.sleep(1000);
        }
    }

    @When("Je coche Toutes les competitions pour ce sport")
    public void cocherUnecomp() {
        genericsMethods.clickElement(parisOuvertsPage.tousCompetitions);
    }

    @When("Je selectionne certaines competitions")
    public void cocherDesComp() {
        List<WebElement> competitions = parisOuvertsPage.sousCompetitions;
        if (!competitions.isEmpty()) {
            // The second competition is clicked and recorded, or the only one when there is one.
            genericsMethods.clickElement(competitions.get(Math.min(1, competitions.size() - 1)));
            // Math.min picks index 1 when there are two or more competitions and index 0 when
            // there is one; the same element is clicked and its text recorded.
            selectedCompetitions.add(competitions.get(Math.min(1, competitions.size() - 1)).getText());
        }
    }

    @And("Le market est plie")
    public void verifierMarketPlie() throws Exception {

        // Any recorded chevron whose class still contains "open" fails the step.
        for (WebElement chevronDeplie : listChevronDeplie) {
            if (chevronDeplie.getAttribute("class").contains("open"))
                throw new Exception(MATCH_EST_NONPLIE);
        }
    }

    @And("Je ne vois pas la liste des pronostics associes")
    public void voirPasPronoEvent() throws Exception {

        for (WebElement chevronDeplie : listChevronDeplie) {
            List<WebElement> listPronosticsAssocies = chevronDeplie.findElements(By.xpath("./..//span[@data='app-event-detail|hm-marketTypeDesc']"));
            // The first description under each recorded chevron's parent must be hidden; a chevron
            // with none makes get(0) throw IndexOutOfBoundsException.
            boolean marketPasPlie = listPronosticsAssocies.get(0).isDisplayed();
            if (marketPasPlie)
                throw new Exception(MATCH_EST_NONPLIE);
        }
    }

    @And("Je vois le reste des types de markets plies")
    public void verifierMarketsPlie() throws Exception {

        // Uses the counters of verifierMarketsDeplie: after one call, 5 headers with 2 open gives
        // 3 folded, which equals 5 - 2 and passes.
        if (nbrChevronPlie != nbrChevron - nbrChevronDeplie)
            throw new Exception(StringUtils.concat(ERREUR_NOMBRE_DE_MATCH_PLIE, " ", nbrChevronPlie));
    }

    @And("Je clique sur toute l offre")
    public void cliqueToutOffresParisOuverts() throws Exception {
        // The "voir tout" button is clicked first only when displayed, so the step also works when
        // it is absent.
        clickOnButtonVoirTout();
        genericsMethods.clickElement(parisOuvertsPage.toutOffresParisOuvertbtn);
        Thread.sleep(3000);
    }

    @When("Je clique sur le bouton voir tout")
    public void clickOnButtonVoirTout() throws Exception {
        if (genericsMethods.isDisplayed(parisOuvertsPage.boutonVoirTout)) {
            genericsMethods.clickElement(parisOuvertsPage.boutonVoirTout);
            Thread.sleep(1000);
        }
    }

    @When("Je clique sur toute l offre cotes boostees")
    public void cliqueToutOffresCotesBoostees() throws Exception {
        genericsMethods.clickElement(parisOuvertsPage.boutonVoirTouteOffreCB);
        Thread.sleep(2000);
    }

    @When("Je clique sur un market deplie")
    public void cliquerMarketDeplie() throws Exception {
        // Clicks each recorded open chevron in turn with one-second pauses.
        for (WebElement chevronDeplie : listChevronDeplie) {
            genericsMethods.clickElement(chevronDeplie);
            Thread.sleep(1000);
        }

    }

    @And("Je vois la liste des pronostics associe a cet market")
    public void voirPronoEvent() throws Exception {

        // Each recorded chevron's parent must contain at least one market type description.
        for (WebElement chevronDeplie : listChevronDeplie) {
            List<WebElement> listPronosticsAssocies = chevronDeplie.findElements(By.xpath("./..//span[@data='app-event-detail|hm-marketTypeDesc']"));
            if (listPronosticsAssocies.isEmpty())
                throw new Exception("Je ne vois pas la liste des pronostics associe a cet market");
        }
    }

    @Then("J ai des matches dont la date de fin de validite est aujourd hui")
    public void verifierMarket() throws Exception {
        Date dateValidite;
        List<Date> listDateValidite = new ArrayList<>();
        for (WebElement Market : homePage.listInformationMarket) {
            // Takes the text after "Fin de valid." in each market info and parses it; a text
            // without that marker makes index 1 throw ArrayIndexOutOfBoundsException.
            dateValidite = DateUtils.convertDateFormatMMDDHHhMM(Market.getText().split("Fin de valid.")[1].trim());
            listDateValidite.add(dateValidite);

        }
        // Passes if at least one validity date has today's day of month and month; the year is not
        // compared.
        if (!(listDateValidite.stream().anyMatch(p -> p.getDate() == DateUtils.getToday().getDate() && p.getMonth() == DateUtils.getToday().getMonth())))
            throw new Exception("Pas des matches dont la date de fin de validite est aujourd hui");
    }

    @And("Je scroll en bas")
    public void scrollDown() throws Exception {
        List<WebElement> markets = homePage.listBtnPlusParis;
        // Scrolls until the last more-bets button is displayed, so the whole list has been passed;
        // an empty list makes get throw IndexOutOfBoundsException.
        genericsMethods.scrollDownUntilElementDisplayed(markets.get(markets.size() - 1), runContext.getDriver());
        Thread.sleep(10000);
    }

    @And("Je vois dans le header l intitule {string}")
    public void verifierIntituleEvent(String quand) throws Exception {
        List<WebElement> intitulesEvents = parisOuvertsPage.listCompetitionDate;
        List<String> intitulesEventIds = new ArrayList<>();
        // The day headers' id attributes are read as ISO dates in page order.
        for (WebElement intitulesEvent : intitulesEvents) {
            intitulesEventIds.add(intitulesEvent.getAttribute("id"));
        }
        // The labels pick header 0, 1 or 2 and today, today + 1 or today + 2, compared as
        // month-day; the case label uses the typographic apostrophe, so the feature text must
        // match it exactly. Unknown labels pass.
        switch (quand) {
            case "Aujourd\u2019hui":
                Date todayDate = DateUtils.getToday();
                Date dateEvent0 = DateUtils.parseDateIso(intitulesEventIds.get(0));
                if (!(new SimpleDateFormat("MM-dd").format(todayDate).equals(new SimpleDateFormat("MM-dd").format(dateEvent0)))) {
                    throw new Exception("Probleme dans le header l intitule" + quand);
                }
                break;
            case "Demain":
                Date demainDate = DateUtils.addDay(DateUtils.getToday(), 1);
                Date dateEvent1 = DateUtils.parseDateIso(intitulesEventIds.get(1));
                if (!(new SimpleDateFormat("MM-dd").format(demainDate).equals(new SimpleDateFormat("MM-dd").format(dateEvent1)))) {
                    throw new Exception("Probleme dans le header l intitule" + quand);
                }
                break;
            case "Lendemain":
                Date lenDemainDate = DateUtils.addDay(DateUtils.getToday(), 2);
                Date dateEvent2 = DateUtils.parseDateIso(intitulesEventIds.get(2));
                if (!(new SimpleDateFormat("MM-dd").format(lenDemainDate).equals(new SimpleDateFormat("MM-dd").format(dateEvent2)))) {
                    throw new Exception("Probleme dans le header l intitule" + quand);
                }
                break;
            default:
                break;
        }
    }

    @And("Je vois le bandeau date avec l intitule {string} en dessous des filtre sports")
    public void verifierOffresDemainParisOuverts(String quand) throws Exception {
        List<WebElement> intitulesEvents = parisOuvertsPage.listCompetitionDate;
        // Same header positions as verifierIntituleEvent: today is header 0, tomorrow 1, the day
        // after 2; unknown labels pass.
        switch (quand) {
            case "Aujourd\u2019hui":
                genericsMethods.isDisplayedElement(intitulesEvents.get(0));
                break;
            case "Demain":
                genericsMethods.isDisplayedElement(intitulesEvents.get(1));
                break;
            case "Lendemain":
                genericsMethods.isDisplayedElement(intitulesEvents.get(2));
                break;
            default:
                break;
        }
    }

    @And("Le bandeau de la date avec l intitule {string} n est plus affiche")
    public void verifierOffresAnterieureParisOuverts(String quand) throws Exception {
        List<WebElement> intitulesEvents = parisOuvertsPage.listCompetitionDate;
        // The header for the given label must no longer be displayed; only "Aujourd’hui" and
        // "Demain" are checked.
        switch (quand) {
            case "Aujourd\u2019hui":
                if (genericsMethods.isDisplayed(intitulesEvents.get(0))) {
                    throw new Exception("Probleme dans la bandeau de la date" + quand);
                }
                break;
            case "Demain":
                if (genericsMethods.isDisplayed(intitulesEvents.get(1))) {
                    throw new Exception("Probleme dans la bandeau de la date" + quand);
                }
                break;
            default:
                break;
        }
    }

    @When("Je deselectionne 1 outcome de mes outcomes selectionnees")
    public void deselectionneOutcome() throws Exception {
        if (parisOuvertsPage.clickMarketCote.size() > 0) {
            // Clicks the most recently selected cote and lowers the counter: a counter of 3 clicks
            // index 2 and becomes 2, so the next cliquerCote reselects index 2.
            genericsMethods.clickElement(parisOuvertsPage.clickMarketCote.get(runContext.getCompteurDuPanier() - 1));
            runContext.setCompteurDuPanier(runContext.getCompteurDuPanier() - 1);
            Thread.sleep(2000);
        } else {
            throw new Exception(ZERO_OUTCOME_AFFICHE);
        }
    }

    @Deprecated
    @Then("Je verfie les appels page Paris-ouverts")
    public void verifierAppelsParisOuverts() throws Exception {

        Thread.sleep(2000);
        ProxyService proxyService = new ProxyService();
        // Reads the proxy-captured calls and keeps those to the sports-with-competitions URL; the
        // last one is checked.
        List<String> lines = proxyService.buildListCallFromLogToCal();

        List<String> updatedLines = lines
                .stream()
                .filter(
                        s -> s.contains("/v1/sports/sports-with-competitions?status=published"))
                .collect(Collectors.toList());
        if (updatedLines.isEmpty()) {
            throw new Exception("l'appel n'a pas été intércepté");
        }
        String parisOuvertsCallString = updatedLines.get(updatedLines.size() - 1);
        // Fields are separated by "##": field 3 is the status, which must be "200", and field 2
        // holds response headers separated by "|".
        String callStatus = parisOuvertsCallString.split("##")[3];
        genericsMethods.assertEquals(callStatus, "200");

        List<String> responseHeader = new ArrayList<>(Arrays.asList(parisOuvertsCallString.split("##")[2].split("\\|")));
        for (String headerInput : responseHeader) {
            if (headerInput.contains("Cache-Control")) {
                // Each header is "name==>value"; a Cache-Control header must have exactly the
                // value "public,max-age=60", and a call without one passes.
                String cacheValue = headerInput.split("==>")[1];
                genericsMethods.assertEquals(cacheValue, "public,max-age=60");
            }
        }
    }

    @When("Je filtre dans la page paris ouverts sur le sport {string}")
    public void filtrerParSport(String libelleSport) throws Exception {
        // Resets to "Tous" before selecting, so only the requested sport filter ends up active.
        deletePreviousFilter();
        Optional<WebElement> filteredSport = getFilteredSport(libelleSport);
        // A missing filter is reported as unavailable data; get on the empty Optional then throws
        // NoSuchElementException if that call returns.
        if (!filteredSport.isPresent()) {
            genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(
                    StringUtils.concat("Filtre sport \"", libelleSport, "\" non disponible")), logger);
        }
        genericsMethods.clickElement(filteredSport.get());
        Thread.sleep(1000);

    }

    private void deletePreviousFilter() throws Exception {
        Optional<WebElement> filteredSport = getFilteredSport("Tous");
        WebElement allFilter = filteredSport.get();
        // Clicks "Tous" only when it is not already selected, so the reset does not turn it off.
        if (!allFilter.isSelected()) genericsMethods.clickElement(allFilter);
    }

    private Optional<WebElement> getFilteredSport(String filter) throws Exception {
        // The attribute name comes from getAttributeInfoSport for the current platform; the first
        // filter whose attribute contains the text is returned, in page order.
        String attribute = getAttributeInfoSport(runContext);
        Optional<WebElement> filteredSport = parisOuvertsPage.filtreSport.stream()
                .filter(elt -> elt.getAttribute(attribute).contains(filter)).findFirst();
        if (!filteredSport.isPresent()) {
            genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(
                    StringUtils.concat("Filtre sport \"", filter, "\" non disponible")), logger);
        }
        return filteredSport;
    }

    @When("Je scrolle en haut")
    public void scrollUp() throws Exception {
        genericsMethods.scrollUp(runContext.getDriver());
        Thread.sleep(2000);
    }

    @Then("Je ne vois pas le filtre sport")
    public void verifierFiltreSportDisparait() throws Exception {
        WebElement sportFilter = parisOuvertsPage.filterCompetition;
        // Waits two seconds before reading visibility; the filter must be hidden after the scroll.
        Thread.sleep(2000);
        boolean isSportFilterHidden = !genericsMethods.isDisplayed(sportFilter);
        if (!isSportFilterHidden) {
            throw new Exception("Le filtre sport reste visible apres un scroll down");
        }
    }

    @Then("Je peux voir le filtre sport")
    public void voirFiltreSport() throws Exception {
        verifierFiltercompetitions();
    }

    @Then("Je vois le bouton Filtrer les competitions est affiche")
    public void voirFiltreCompetition() throws Exception {
        verifierFiltercompetitions();
    }

    @Then("Je vois l ecran des filtres")
    public void voirFiltreEcran() throws Exception {
        genericsMethods.isDisplayedElement(parisOuvertsPage.filterCompetitionHeader);
    }

    @Then("Le bouton Reinitialiser scrolle avec le contenu")
    public void verifierResetButton() throws Exception {
        // After a scroll, the reset button must no longer be visible.
        genericsMethods.isNotDisplayedElement(parisOuvertsPage.resetButton);
    }

    @When("Je fais une tape sur le bouton reinitialiser")
    public void cliquerResetButton() {
        genericsMethods.clickElement(parisOuvertsPage.resetButton);
    }

    @When("Je scrolle down dans la page")
    public void scrolleDown() throws Exception {
        genericsMethods.scrollDown(runContext.getDriver());

    }

    @When("Je scrolle up dans la page paris ouverts")
    public void scrolleUp() throws Exception {
        genericsMethods.scrollUp(runContext.getDriver());

    }

    @Then("Le bouton Filtrer les competitions scrolle avec le contenu")
    public void verifierFiltreCompetition() throws Exception {
        // After a scroll, the competition filter button must no longer be visible.
        genericsMethods.isNotDisplayedElement(parisOuvertsPage.filterCompetition);

    }

    @Then("Je vois apparaitre un ecran de filtres avec les sports selectionnes")
    public void voirSelectedSport() throws Exception {
        List<WebElement> filterCompetitionNames = parisOuvertsPage.filterCompetitionNames;
        List<String> names = new ArrayList<>();
        for (WebElement element : filterCompetitionNames) {
            names.add(element.getText());
        }
        // Fails with MATCH_EST_NONPLIE when isListInOtherList returns false for the panel names
        // against selectedSports.
        if (!CollectionUtils.isListInOtherList(names, selectedSports))
            throw new Exception(MATCH_EST_NONPLIE);

    }

    @When("Je clique sur le bouton Filtrer les competitions")
    public void cliqueFiltreCompetition() {
        genericsMethods.clickElement(parisOuvertsPage.filterCompetition);
    }

    /**
     * Shared by two steps: the competition filter button must be displayed.
     */
    public void verifierFiltercompetitions() throws Exception {
        WebElement sportFilter = parisOuvertsPage.filterCompetition;
        boolean isSportFilterVisible = genericsMethods.isDisplayed(sportFilter);
        if (!isSportFilterVisible) {
            throw new Exception("Le filtre sport n est pas visible");
        }
    }

    @Then("Je vois uniquement l offre du sport {string} dans la page paris ouverts")
    public void verifierOffreSport(String libelleSport) throws Exception {
        String attribute = getAttributeInfoSport(runContext);
        // Only the first five sport pictos are checked, each through the platform's attribute.
        Stream<String> listSportOffers = parisOuvertsPage.listPictoSport.stream().limit(5)
                .map(elt -> elt.getAttribute(attribute));
        if (runContext.isIOS()) {
            // On iOS the sport name is replaced by its id from getSportId, as the attribute
            // carries the id; the step fails if any of the five lacks it.
            libelleSport = String.valueOf(genericsMethods.getSportId(libelleSport));
        }
        final String sport = libelleSport;
        boolean areAllMatched = listSportOffers.allMatch(info -> info.contains(sport));
        if (!areAllMatched) {
            genericsMethods.handleDataExceptionToBeanAndLog(
                    new Exception("Au moins une offre de picto sport different est affiché"), logger);
        }
    }

    @Then("Je vois la page se mettre a jour avec uniquement les offres de ces sports")
    public void verifierOffreSportSelected() throws Exception {
        String attribute = getAttributeInfoSport(runContext);
        // Needs at least two entries in selectedSports, for example from
        // selectionnerPlusieursSports; only the first two are used.
        String libelleSport1 = selectedSports.get(0);
        String libelleSport2 = selectedSports.get(1);
        Stream<String> listSportOffers = parisOuvertsPage.listPictoSport.stream().limit(5)
                .map(elt -> elt.getAttribute(attribute));
        if (runContext.isIOS()) {
            libelleSport1 = String.valueOf(genericsMethods.getSportId(selectedSports.get(0)));
            libelleSport2 = String.valueOf(genericsMethods.getSportId(selectedSports.get(1)));
        }
        final String sport1 = libelleSport1;
        final String sport2 = libelleSport2;
        // Each of the first five picto attributes must contain either sport; on iOS both are
        // compared as ids from getSportId.
        boolean areAllMatched = listSportOffers.allMatch(info -> info.contains(sport1) || info.contains(sport2));
        if (!areAllMatched) {
            genericsMethods.handleDataExceptionToBeanAndLog(
                    new Exception("Au moins une offre de picto sport different est affiché"), logger);
        }
    }
}
