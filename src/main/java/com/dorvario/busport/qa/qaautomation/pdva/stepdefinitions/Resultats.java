/*
 * Cucumber steps that drive the results section of the site through Selenium. Some steps open the
 * results tab and the full Combi Bonus or odds-bet lists. Others check what each listed row shows:
 * sport icon, result, details, date order and the sport and competition filters. Page objects
 * built once in the constructor supply the elements, and PDVAGenericsMethods does the clicks,
 * display checks and scrolling. Each check fails the step by throwing an Exception with a French
 * message, usually after logging it. The checks read whatever page is loaded, so the navigation
 * steps must run before them, and fixed Thread.sleep pauses give each page time to load.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.enums.EnumResultatCB;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.ParisOuvertsPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.ResultatsPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.collection.CollectionUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.cucumber.java.en.And;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.text.SimpleDateFormat;
import java.time.Month;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Every step here uses the driver taken from the shared run context, and the page objects stay
 * bound to that driver for the life of this instance.
 */
public class Resultats extends PdvaStepDefinition {
    protected static Logger logger = Logger.getLogger(Resultats.class);

    /**
     * Each of these paths is appended to serverUrl, and the result must equal the browser's
     * current URL, ignoring case only.
     */
    private static final String PAGE_CB_URL = "resultats/combi-bonus";

    private static final String PAGE_FILTRES_PARIS_COTE_URL = "resultats/paris-termines";

    private static final String PAGE_PARI_COTE_URL = "resultats/paris-termines/tous-sports";

    private static final String AFFICHAGE_PAGE_RESULTATS_KO = "La page affichée n'est pas la bonne";

    private static final String PAS_DE_RESULTAT = "Pas de résultat à afficher";

    private static final String AFFICHAGE_NBRE_PICTOSPORT_KO = "Le nombre de PictoSport affichés ne correspond pas au nombre de Combi Bonus";

    private static final String AFFICHAGE_PICTOSPORT_KO = "Le pictosport du combi bonus n'est pas affiché";

    private static final String AFFICHAGE_PICTOSPORT_LIBELLE_KO = "Le pictoSport ne correspond pas au libellé sport affiché";

    private static final String AFFICHAGE_RESULTAT_KO = "Le resultat du combi bonus n'est pas affiché";

    private static final String AFFICHAGE_NBRE_RESULTAT_KO = "Le nombre de résultats affichés ne correspond pas au nombre de combi bonus";

    private static final String AFFICHAGE_RESULTAT_NON_CONFORME = "Le résultat affiché n'est pas conforme";

    private static final String ORDRE_DATE_KO = "Les résultats ne sont pas affichés dans l'ordre de date descroissante";

    /**
     * Pattern for the rebuilt "day-month-year" string; MMMM reads a full month name such as
     * "janvier".
     */
    private static final String format = "dd-MMMM-yyyy";

    /**
     * Lower-case French month names used only to detect that the dates cross back into the
     * previous year.
     */
    private static final String JANVIER = "janvier";

    private static final String DECEMBRE = "décembre";

    private static final String NOM_PAGE_NON_DEFINI = "Le nom de la page n'est pas défini";

    /**
     * Page names accepted by affichagePageRlt. The switch matches them exactly, while
     * verifierOrdreDates compares them ignoring case.
     */
    private static final String PARIS_A_COTES = "Paris à cotes";

    private static final String COMBI_BONUS = "Combi Bonus";

    private static final String PARIS_A_COTE_TITLE = "Toute l'offre - Paris terminés";

    private static final String TITLE_PARIS_COTES_KO = "Le titre de la page Paris à cotes n'est pas le bon";

    private static final String RESULTAT_PARISCOTES_NONRECONNU = "Le résultat du paris à cotes n'est pas reconnu";

    private static final String PROBLEME_D_AFFICHAGE_DES_FILTRES = "Problème d'affichage des filtres résultats paris à cotes";

    private static final String FILTRE_KO = "Le filtre n'a pas fonctionné";

    ResultatsPage resultatsPage;
    ParisOuvertsPage parisOuvertsPage;
    private PdvaRunContext runContext;
    PDVAGenericsMethods genericsMethods;
    /**
     * Both values are read once from the run context when the instance is built, so later changes
     * to the context are not seen.
     */
    boolean isResponsiveMode;
    String serverUrl;

    public Resultats(PdvaRunContext runContext) throws Exception {
        super(runContext);
        this.runContext = runContext;
        this.genericsMethods = new PDVAGenericsMethods(runContext);
        this.resultatsPage = new ResultatsPage(runContext.getDriver());
        this.parisOuvertsPage = new ParisOuvertsPage(runContext.getDriver());
        this.serverUrl = runContext.getContext().getRunSettings().getRun().getContexte().getServerUrl();
        this.isResponsiveMode = runContext.isResponsiveMode();
    }

    @When("je clique sur l onglet Resultats")
    public void cliquerSurResultat() throws Exception {
        // Waits before and after the click so the tab exists and the results page has loaded
        // before the next step looks up elements.
        Thread.sleep(5000);
        genericsMethods.clickElement(resultatsPage.btnResultats);
        Thread.sleep(5000);
    }

    @When("je clique sur Tout les resultats Combi Bonus")
    public void cliquerSurRltCombiB() throws Exception {
        genericsMethods.clickElement(resultatsPage.tousLesResultatsCombiBonus);
        Thread.sleep(5000);
    }

    @And("je vois le picto sport pour chaque combi bonus")
    public void affichagePictoSportCB() throws Exception {
        Thread.sleep(3000);
        List<WebElement> events = resultatsPage.eventRltCB;
        List<WebElement> pictoSportCB = resultatsPage.pictoSportRltCB;
        WebElement combi = null;
        WebElement pictoSport = null;
        WebElement sportLabel = null;
        // Each Combi Bonus row must have exactly one sport icon on the page, so a count mismatch
        // fails before any row is inspected.
        if (events.size() != pictoSportCB.size()) {
            logger.error(AFFICHAGE_NBRE_PICTOSPORT_KO);
            throw new Exception(AFFICHAGE_NBRE_PICTOSPORT_KO);
        }

        for (int i = 0; i < events.size(); i++) {
            combi = events.get(i);
            // The lookup is scoped to the row by the leading ".//" and uses contains because the
            // icon's data attribute carries more than the fixed prefix.
            pictoSport = combi.findElement(By.xpath(".//*[contains(@data, 'app-combibonus|res-cb-pictoSport')]"));
            if (!genericsMethods.isDisplayed(pictoSport)) {
                logger.error(AFFICHAGE_PICTOSPORT_KO);
                throw new Exception(AFFICHAGE_PICTOSPORT_KO);
            }
            sportLabel = combi.findElement(By.xpath(".//*[@data='app-combibonus|res-cb-sportLabel']"));
            // The icon's data attribute must contain the row's visible sport label,
            // case-sensitively. For example, a label "Tennis" needs "Tennis" somewhere in that
            // attribute.
            if (!pictoSport.getAttribute("data").contains(sportLabel.getText())) {
                logger.error(AFFICHAGE_PICTOSPORT_LIBELLE_KO);
                throw new Exception(AFFICHAGE_PICTOSPORT_LIBELLE_KO);
            }
        }
        Thread.sleep(2000);
    }

    @And("Je vois les resultats pour chaque cote boostee")
    public void affichageRltCB() throws Exception {
        Thread.sleep(3000);
        List<WebElement> events = resultatsPage.eventRltCB;
        List<WebElement> resultatsCB = resultatsPage.resultatCombiBonus;
        WebElement combi = null;
        WebElement resultatCB = null;
        // A row without a result element, or a result element outside any row, makes the counts
        // differ and fails the step here.
        if (events.size() != resultatsCB.size()) {
            logger.error(AFFICHAGE_NBRE_RESULTAT_KO);
            throw new Exception(AFFICHAGE_NBRE_RESULTAT_KO);
        }

        for (int i = 0; i < events.size(); i++) {
            combi = events.get(i);
            resultatCB = combi.findElement(By.xpath(".//*[@data='app-combibonus|res-cb-resultCombiB']"));
            if (!genericsMethods.isDisplayed(resultatCB)) {
                logger.error(AFFICHAGE_RESULTAT_KO);
                throw new Exception(AFFICHAGE_RESULTAT_KO);
            }
            String textResultat = resultatCB.getText();

            // Only the three EnumResultatCB values pass, compared ignoring case with their
            // toString text; any other text, including an empty one, fails.
            if (!textResultat.equalsIgnoreCase(EnumResultatCB.ANNULE.toString())
                    && !textResultat.equalsIgnoreCase(EnumResultatCB.GAGNE.toString())
                    && !textResultat.equalsIgnoreCase(EnumResultatCB.PERDU.toString())) {
                logger.error(AFFICHAGE_RESULTAT_NON_CONFORME);
                throw new Exception(AFFICHAGE_RESULTAT_NON_CONFORME);
            }

        }
        Thread.sleep(2000);
    }

    @And("je vois les details de chaque combi bonus")
    public void affichageDetailsCB() throws Exception {

        List<WebElement> events = resultatsPage.eventRltCB;
        WebElement combi = null;
        WebElement validDate = null;
        WebElement marketType = null;
        WebElement matchTitle = null;
        WebElement resultMatch = null;
        for (int i = 0; i < events.size(); i++) {
            combi = events.get(i);
            validDate = combi.findElement(By.xpath(".//*[@data='app-combibonus|res-cb-validDate']"));
            marketType = combi.findElement(By.xpath(".//*[@data='app-combibonus|res-cb-marketType']"));
            matchTitle = combi.findElement(By.xpath(".//*[@data='app-combibonus|res-cb-matchTitle']"));
            resultMatch = combi.findElement(By.xpath(".//*[@data='app-combibonus|res-cb-resultMatch']"));
            // The four detail elements of the row are handed together to isDisplayedElements; a
            // row missing one of them already fails on findElement.
            genericsMethods.isDisplayedElements(validDate, marketType, matchTitle, resultMatch);
        }
        Thread.sleep(2000);
    }

    @Then("Je suis redirige vers la page Resultats")
    public void verifierPageResultats() throws Exception {
        genericsMethods.isDisplayedElements(resultatsPage.titrePageResultats, resultatsPage.infoTitrePageResultats,
                resultatsPage.tousLesResultatsParisCotes, resultatsPage.tousLesResultatsCombiBonus,
                resultatsPage.tousLesResultatsLotoSports);
    }

    @When("Je clique sur tous les resultats paris a cote")
    public void cliquerSurRltPariACote() throws Exception {
        genericsMethods.clickElement(resultatsPage.tousLesResultatsParisAcote);
        Thread.sleep(5000);
    }

    @Then("je vois les resultats {string} affiches par date decroissante sur une periode de {int} jours")
    public void affichagePageRlt(String pageName, Integer nbrJrs) throws Exception {

        // The expected URL and date list are chosen by page name. An unknown name throws
        // NOM_PAGE_NON_DEFINI before the URL is compared.
        String currentURL = runContext.getDriver().getCurrentUrl();
        String url;
        List<WebElement> datesRst = null;
        switch (pageName) {
        case PARIS_A_COTES:
            url = StringUtils.concat(serverUrl, PAGE_PARI_COTE_URL);
            datesRst = resultatsPage.dateRltParACote;
            break;

        case COMBI_BONUS:
            url = StringUtils.concat(serverUrl, PAGE_CB_URL);
            datesRst = resultatsPage.dateRltCB;
            break;

        default:
            throw new Exception(NOM_PAGE_NON_DEFINI);
        }

        if (!currentURL.equalsIgnoreCase(url)) {
            throw new Exception(AFFICHAGE_PAGE_RESULTATS_KO);
        } else {
            verifierOrdreDates(datesRst, nbrJrs, pageName);
        }
        Thread.sleep(1000);
    }

    /**
     * Checks that the first nbrJrs result dates are in non-increasing order, so nbrJrs counts
     * rows, not calendar days. Each row's text is split on spaces: token 1 is the day and token 2
     * the French month name, for example "lundi 2 janvier" gives "2" and "janvier". The row text
     * holds no year, so the year is inferred from the current year. The page name decides which
     * page-object list is reloaded while scrolling.
     */
    private void verifierOrdreDates(List<WebElement> datesList, Integer nbrJrs, String pageName) throws Exception {

        List<Date> dateList = new ArrayList<>();
        WebElement dateRst = null;
        // The year starts at the current one and can only go down as the rows move back in time.
        int year = YearMonth.now().getYear();
        Month currentMonth = YearMonth.now().getMonth();
        Date date = null;
        // Month names are parsed in French, whatever the JVM default locale.
        SimpleDateFormat inFormat = new SimpleDateFormat(format, Locale.FRENCH);

        // Scroll until enough dates are loaded, or until a scroll loads no new date
        int nbrDates = -1;
        // nbrDates starts at -1 so at least one scroll runs whenever too few rows are shown.
        // Reading the page-object field again after each scroll picks up rows the scroll loaded.
        // The loop stops once nbrJrs rows exist or a scroll adds none.
        while (datesList.size() < nbrJrs && datesList.size() > nbrDates) {
            nbrDates = datesList.size();
            genericsMethods.scrollDown(0, 500, runContext.getDriver());
            if (pageName.equalsIgnoreCase(PARIS_A_COTES)) {
                datesList = resultatsPage.dateRltParACote;
            } else if (pageName.equalsIgnoreCase(COMBI_BONUS)) {
                datesList = resultatsPage.dateRltCB;
            }

        }

        // If nothing loads even after scrolling, the step fails with PAS_DE_RESULTAT rather than
        // checking an empty list.
        if (datesList.isEmpty()) {
            logger.error(PAS_DE_RESULTAT);
            throw new Exception(PAS_DE_RESULTAT);
        }

        // From here at least nbrJrs rows are needed, since each index up to nbrJrs - 1 is read
        // with get.
        for (int i = 0; i < nbrJrs; i++) {
            dateRst = datesList.get(i);
            String day = dateRst.getText().split(" ")[1].trim();
            String month = dateRst.getText().split(" ")[2].trim();
            String previousMonth;
            if (i != 0) {
                previousMonth = datesList.get(i - 1).getText().split(" ")[2].trim();
            } else {
                // The first row is compared with the current month, in lower-case French, so a
                // first row in December seen during January is dated to last year.
                previousMonth = currentMonth.getDisplayName(TextStyle.FULL, Locale.FRANCE).toLowerCase();
            }

            // Going back from January to December means the previous year
            if (previousMonth.equalsIgnoreCase(JANVIER) && month.equalsIgnoreCase(DECEMBRE)) {
                // Example: current year N, row 0 in "janvier", row 1 in "décembre": row 0 is
                // parsed with N and row 1 with N - 1. Later rows keep N - 1 until another January
                // to December step.
                year = year - 1;
            }

            String dateConcat = day + "-" + month + "-" + year;
            // For example "2-janvier-N" parses with the French locale; a month name that does not
            // match a French month makes parse throw ParseException.
            date = inFormat.parse(dateConcat);
            dateList.add(date);
        }

        // Adjacent dates are compared. Equal dates pass, and only a date earlier than the one
        // after it fails. For example, 5 then 3 passes, while 3 then 5 throws ORDRE_DATE_KO.
        for (int i = 0; i < dateList.size() - 1; i++) {
            if (dateList.get(i).before(dateList.get(i + 1))) {
                logger.error(ORDRE_DATE_KO);
                throw new Exception(ORDRE_DATE_KO);
            }
        }

    }

    @And("le titre de la page est {string}")
    public void verifierTitrePageParisACotes(String pagetitle) throws Exception {
        // The title is compared, ignoring case, with the fixed PARIS_A_COTE_TITLE text.
        if (!resultatsPage.parisACotesTitle.getText().equalsIgnoreCase(PARIS_A_COTE_TITLE)) {
            logger.error(TITLE_PARIS_COTES_KO);
            throw new Exception(TITLE_PARIS_COTES_KO);
        }
        Thread.sleep(2000);
    }

    @And("Je vois les resultats des cotes affiches")
    public void verifierAffichageResultats() throws Exception {

        List<WebElement> events = resultatsPage.eventRltParisCotes;
        WebElement match = null;
        WebElement infoMatch = null;
        WebElement matchTitle = null;
        WebElement leagueTitle = null;
        WebElement pictoSport = null;
        // Each odds-bet row must contain the end date, match title, sport icon and league title,
        // each found inside the row.
        for (int i = 0; i < events.size(); i++) {
            match = events.get(i);
            infoMatch = match.findElement(By.xpath(".//*[@data='app-results-event|res-pac-dateFin']"));
            matchTitle = match.findElement(By.xpath(".//*[@data='app-results-event|res-matchTitle']"));
            leagueTitle = match.findElement(By.xpath(".//*[@data='app-results-event|res-leagueTitle']"));
            pictoSport = match.findElement(By.xpath(".//*[contains(@data, 'app-results-event|res-pictoSport')]"));

            genericsMethods.isDisplayedElements(infoMatch, matchTitle, pictoSport, leagueTitle);
        }

        // Each outcome's class must equal "outcomeButton_type" or "outcomeButton_value" ignoring
        // case, or contain "disabled" or "resulted" case-sensitively. The first other class is
        // logged and fails the step.
        for (WebElement outcome : resultatsPage.rstOutcomes) {
            String resultatCote = outcome.getAttribute("class");
            if (!resultatCote.equalsIgnoreCase("outcomeButton_type")
                    && !resultatCote.equalsIgnoreCase("outcomeButton_value")
                    && !resultatCote.contains("disabled") && !resultatCote.contains("resulted")) {
                logger.error(resultatCote);
                throw new Exception(RESULTAT_PARISCOTES_NONRECONNU);
            }

        }
        Thread.sleep(2000);

    }

    @Then("la page des filtres s affiche avec les types de sport et les competitions associees")
    public void verifierFiltresResultatsPage() throws Exception {
        String currentURL = runContext.getDriver().getCurrentUrl();
        // The filter page path is the parent of the all-sports results path; this step needs the
        // browser to sit exactly on it.
        String url = StringUtils.concat(serverUrl, PAGE_FILTRES_PARIS_COTE_URL);
        if (!currentURL.equalsIgnoreCase(url)) {
            throw new Exception(AFFICHAGE_PAGE_RESULTATS_KO);
        } else {
            List<WebElement> listSports = parisOuvertsPage.sportLabel;

            for (WebElement sport : listSports) {
                // "./.." climbs from the sport label to its parent, then searches all its
                // descendants for competition labels. Every sport needs at least one, or the
                // filter display fails.
                List<WebElement> listCompetitions = sport
                        .findElements(By.xpath("./..//*[@data='app-menu-competition|po-leagueLabel']"));
                if (listCompetitions.isEmpty()) {
                    throw new Exception(PROBLEME_D_AFFICHAGE_DES_FILTRES);
                }
            }
        }
    }

    @And("je peux filtrer les events par sport")
    public void verifierFiltreParSport() throws Exception {

        // With no competition link the step checks nothing and passes.
        if (CollectionUtils.getSize(parisOuvertsPage.allCompet) > 0) {
            // The href of the first competition link is read before the click, to compare later
            // with the sport shown in the results.
            String libelleSportFiltre = parisOuvertsPage.allCompet.get(0).getAttribute("href");
            genericsMethods.clickElement(parisOuvertsPage.allCompet.get(0));
            Thread.sleep(5000);
            List<WebElement> datesList = resultatsPage.dateRltParACote;
            if (datesList.isEmpty()) {
                logger.error(PAS_DE_RESULTAT);
                throw new Exception(PAS_DE_RESULTAT);
            }
            // The first result's sport-icon data attribute is lower-cased and split on "-", and
            // the fifth piece (index 4) is taken as the sport. The filter passes if the link's
            // href contains it. The full row and outcome check then runs on the filtered list.
            String libelleSportMatch = resultatsPage.pictoSportRltParisCotes.get(0).getAttribute("data").toLowerCase()
                    .split("-")[4].trim();

            if (!libelleSportFiltre.contains(libelleSportMatch)) {
                logger.error(FILTRE_KO);
                throw new Exception(FILTRE_KO);
            } else {
                verifierAffichageResultats();
            }
        }
    }

    @And("je peux filtrer les events par competitions")
    public void verifierFiltreParLeague() throws Exception {

        // In responsive mode the return button is clicked before the competition filters are read.
        if (isResponsiveMode) {
            genericsMethods.clickElement(resultatsPage.returnButton);
            Thread.sleep(1000);
        }
        if (CollectionUtils.getSize(parisOuvertsPage.filtreCompetition) > 0) {
            String libelleCompetFiltre = parisOuvertsPage.filtreCompetition.get(0).getText();
            genericsMethods.clickElement(parisOuvertsPage.filtreCompetition.get(0));
            Thread.sleep(5000);
            List<WebElement> datesList = resultatsPage.dateRltParACote;
            if (datesList.isEmpty()) {
                logger.error(PAS_DE_RESULTAT);
                throw new Exception(PAS_DE_RESULTAT);
            }
            // The first filter's text must equal the first result's league title, ignoring case.
            // If it does, the full row and outcome check runs on the filtered list.
            String libelleCompetMatch = resultatsPage.leagueTitle.get(0).getText();

            if (!libelleCompetFiltre.equalsIgnoreCase(libelleCompetMatch)) {
                logger.error(FILTRE_KO);
                throw new Exception(FILTRE_KO);
            } else {
                verifierAffichageResultats();
            }
        }
    }

    /**
     * Clicks "voir tout" only when it is shown; otherwise nothing happens, so the step also works
     * on pages without it.
     */
    private void clickOnButtonVoirTout() throws Exception {
        if (genericsMethods.isDisplayed(resultatsPage.boutonVoirTout)) {
            genericsMethods.clickElement(resultatsPage.boutonVoirTout);
            Thread.sleep(1000);
        }
    }

    @When("Je vais sur les resultats du sport {string}")
    public void getSportResults(String sport) throws Exception {
        clickOnButtonVoirTout();
        WebDriver driver = runContext.getDriver();
        // The sport URL is built from whatever URL is loaded after the optional click, for example
        // "<current URL>/football" for sport "football".
        String sportResultatsUrl = StringUtils.concat(driver.getCurrentUrl(), "/", sport);

        driver.get(sportResultatsUrl);
        Thread.sleep(5000);
        // After the load, a visible retry button in the error modal sends a new Exception to
        // handleDataExceptionToBeanAndLog with this class's logger.
        if (genericsMethods.isDisplayed(
                genericsMethods.findElementByXpath(runContext, "//button[@data='app-error-modal|retry-btn']"))) {
            genericsMethods.handleDataExceptionToBeanAndLog(new Exception("Une erreur est survenue"), logger);
        }

    }

}
