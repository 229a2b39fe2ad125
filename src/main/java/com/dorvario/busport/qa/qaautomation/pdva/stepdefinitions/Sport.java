/*
 * Cucumber step definitions for the Sport screen of a mobile app, run against iOS or Android
 * through the shared run context's driver. Each step reads SportPage elements, acts through
 * PDVAGenericsMethods, and branches on getRunTypeOS or isIOS wherever the two platforms expose
 * elements differently. Some steps pass state to later ones through instance fields, so scenarios
 * need a set order: the scroll snapshot is taken before the scroll check, the competition title is
 * read before the redirection check, and one of the two "J ai ... competitions" steps runs before
 * the "Afficher plus" checks and clicks. Fixed sleeps give the screen time to settle after
 * navigation.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.SportPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.collection.CollectionUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.util.Optional;
import java.util.stream.Stream;

import org.apache.log4j.Logger;
import org.openqa.selenium.WebElement;

public class Sport extends PdvaStepDefinition {

    /**
     * Shared by every instance; the steps log progress and non-blocking skips through it instead
     * of failing.
     */
    protected static Logger logger = Logger.getLogger(Sport.class);
    private static final String A_VOIR_COMMENT_VERIFIER_LE_RAFRAICHISSEMENT = "A voir comment vérifier le rafraichissement";
    private static final String LE_DEUXIEME_FILTRE_CONTIENT_PLUS_DE_5_FILTRES = "Le deuxième filtre contient plus de 5 filtres";
    private static final String RECUPERATION_ID_SPORT = "Récupération id sport";
    private static final String ID_SPORT = "Id sport = ";
    private static final String COUNT_COMPETITIONS_FILTER = "countCompetitionsFilter ";
    private static final String LE_PREMIER_FILTRE_CONTIENT_MOIN_DE_6_FILTRES = "Le premier filtre contient moin de 6 filtres";
    private static final String NAME = "name";
    private static final String IOS_ID_CHEVRON_EXPANDED = "com.parionssports.sports.filter.chevronExpanded";
    private static final String AUCUNE_COMPETITION_DISPONIBLE = "Aucune compétition disponible.";
    private static final String FILTRES_INSUFFISANTS_CONSERVATION_DE_SCROLL = "Il n'y a pas des filtres suffisants pour verifier la conservation de scroll.";
    private static final String VERIFICATION_DE_LA_CONSERVATION_DE_SCROLLBAR = "Vérification de la conservation de scrollbar";
    private static final String PROBLEME_DE_CONSERVATION_DE_SCROLL = "Problème de conservation de scroll.";
    private static final String FOOT_BALL = "Football";
    private static final String SPORTS = "Sports";
    private static final String LE_NOMBRE_DE_FILTRE_OUVERT_EST_EGALE_A = "Le nombre de filtre ouvert est égale à ";
    /**
     * Built in the constructor from the same run context as sportPage, so both act on one driver
     * session.
     */
    PDVAGenericsMethods genericsMethods;
    SportPage sportPage;
    /**
     * Visibility of the first element, taken by scrollerVersBas just before scrolling and compared
     * afterwards by verifierConservationScroll.
     */
    boolean displayedElement;
    /**
     * Whether the last element was already visible before scrolling; true means the list was too
     * short to scroll, and the scroll check is skipped.
     */
    boolean lastDisplayedElement;
    /**
     * Label of the clicked competition, set by cliquerCompetition and later expected as the page
     * header.
     */
    String competition;
    PdvaRunContext runContext;
    /**
     * Sport identifier chosen by getIdSport; used to filter competitions and to build show-more
     * XPaths.
     */
    String idPicto;
    /**
     * Boxed flag set only by the two competition-count steps; the "Afficher plus" checks unbox it,
     * so one of those steps must run first in the scenario.
     */
    Boolean countFilterExpected;

    public Sport(PdvaRunContext runContext) throws Exception {
        super(runContext);
        this.runContext = runContext;
        sportPage = new SportPage(runContext.getDriver());
        genericsMethods = new PDVAGenericsMethods(runContext);
    }

    @Then(value = "Je suis redirige vers la page Sport")
    public void verifierHeaderPageSport() throws Exception {
        // The fixed wait lets the header load after navigation before its text is read.
        Thread.sleep(2000);
        String text = genericsMethods.getText(sportPage.textHeaderPage);
        // Upper-casing both sides makes the check ignore case, so "Sports", "SPORTS" or "sports"
        // all pass.
        genericsMethods.assertEquals(SPORTS.toUpperCase(), text.toUpperCase());

    }

    @Then(value = "Je vois les {int} premiers filtres sports et leurs chevrons a l etat deplie par defaut")
    public void verifierFiltreOuverts(Integer nbr) throws Exception {

        long countChevronOuvert = 0;

        // iOS exposes each chevron's state in its name attribute, so expanded ones can be counted
        // directly; Android does not, so the count is inferred from the "Toute l'offre" buttons.
        switch (runContext.getRunTypeOS()) {
            case IOS:
                countChevronOuvert = sportPage.chevron.stream().filter(p -> p.getAttribute(NAME).equals(IOS_ID_CHEVRON_EXPANDED)).count();
                break;
            case ANDROID:
                // With fewer than three chevrons, the count becomes 3 only if each chevron has a
                // matching button (for example 2 and 2); otherwise it stays 0 and the step fails
                // for any nonzero expected value.
                if (sportPage.chevron.size() < 3) {
                    if (sportPage.chevron.size() == sportPage.btnTouteOffre.size()) {
                        countChevronOuvert = 3;
                    }
                } else if (sportPage.chevron.size() == 3) {
                    countChevronOuvert = sportPage.btnTouteOffre.size();
                } else {
                    countChevronOuvert = sportPage.btnTouteOffre.size();
                }
                break;
            default:
                break;
        }

        // The long count is compared with the unboxed Integer; on a mismatch the message carries
        // the count actually found.
        if (countChevronOuvert != nbr) {
            throw new Exception(StringUtils.concat(LE_NOMBRE_DE_FILTRE_OUVERT_EST_EGALE_A, countChevronOuvert));
        }
    }

    @Then(value = "Je clique sur le bouton Toute l offre d un sport")
    public void cliquerBtnTouteOffre() throws Exception {
        // With no button in the list, nothing is clicked and the step still passes.
        if (CollectionUtils.getSize(sportPage.listBtnTouteOffre) > 0) {
            genericsMethods.clickElement(sportPage.listBtnTouteOffre.get(0));
        }
    }

    @Then(value = "Je suis redirige vers toute l offre du sport en question")
    public void redirectionPageOffre() throws Exception {
        Thread.sleep(3000);
        String text = genericsMethods.getText(sportPage.textHeaderPage);
        // The match is exact and case-sensitive against "Football", unlike the Sports header check
        // above.
        genericsMethods.assertEquals(FOOT_BALL, text);

    }

    @When(value = "Je scroll vers le bas")
    public void scrollerVersBas() throws Exception {
        // Both snapshots are taken before the scroll, since verifierConservationScroll compares
        // the state after navigation with this pre-scroll state.
        lastDisplayedElement = genericsMethods.isDisplayed(sportPage.dernierElement);
        displayedElement = genericsMethods.isDisplayed(sportPage.premierElement);

        genericsMethods.scrollDown(runContext.getDriver());
        Thread.sleep(2000);
    }

    @Then(value = "Je conserve l etat du scroll precedemment effectue")
    public void verifierConservationScroll() throws Exception {
        Thread.sleep(2000);
        // A scroll counts as kept when the first element's visibility differs from its pre-scroll
        // value; if it is the same as before, the step fails.
        if (lastDisplayedElement == false) {
            logger.info(VERIFICATION_DE_LA_CONSERVATION_DE_SCROLLBAR);
            if (genericsMethods.isDisplayed(sportPage.premierElement) == displayedElement) {
                throw new Exception(PROBLEME_DE_CONSERVATION_DE_SCROLL);
            }
        } else {
            logger.info(FILTRES_INSUFFISANTS_CONSERVATION_DE_SCROLL);
        }
    }

    @When("Je clique sur ce bouton retour au niveau de la page Toutes offre")
    public void cliquerBtnRetour() throws Exception {
        genericsMethods.clickElement(sportPage.btnRetour);
    }

    @When(value = "Je clique sur le bouton retour au niveau de la page match")
    public void cliquerBtnRetourMatch() throws Exception {
        genericsMethods.clickElement(sportPage.btnRetour);
    }

    @When(value = "Je clique sur l une des competitions")
    public void cliquerCompetition() throws Exception {
        if (CollectionUtils.getSize(sportPage.filtreCompetition) > 0) {
            // The label is read before the click, while the list is still on screen, so
            // verifierRedirectionCompetition can compare it with the new header.
            competition = sportPage.filtreCompetition.get(0).getText();
            genericsMethods.clickElement(sportPage.filtreCompetition.get(0));
            Thread.sleep(500);
        } else {
            throw new Exception(AUCUNE_COMPETITION_DISPONIBLE);
        }
    }

    @Then(value = "Je swipe a gauche")
    public void swipeGauche() throws Exception {

        // The second argument is the window width less a 10-pixel margin, e.g. 1070 for a
        // 1080-wide window.
        genericsMethods.swipeCoordinate(
                0, runContext.getDriver().manage().window().getSize().getWidth() - 10, 1, runContext.getDriver());
        Thread.sleep(2000);
    }

    @When(value = "J ai plus que {int} competitions au niveau d un filtre")
    public void verifierNbrFiltre(Integer nbrFiltre) throws Exception {

        // Index 0 picks the first sport picto; the "moins que" step uses index 1, the second one.
        idPicto = getIdSport(0);
        countFilterExpected = false;
        long countCompetitionsFilter = getCountCompetitionsFilter(idPicto);
        logger.info(COUNT_COMPETITIONS_FILTER + countCompetitionsFilter);
        // The threshold is inclusive: with nbrFiltre 6, exactly 6 competitions sets the flag.
        if (countCompetitionsFilter >= nbrFiltre) {
            countFilterExpected = true;
        }

    }

    private String getIdSport(int index) {
        logger.info(RECUPERATION_ID_SPORT);
        String idPictoSport = "";
        switch (runContext.getRunTypeOS()) {
            case IOS:
                if (CollectionUtils.getSize(sportPage.pictoSport) > index) {
                    // The name is split on "_" and the second token is kept, so a name like
                    // "picto_12" yields "12"; with too few pictos the id stays empty.
                    idPictoSport = StringUtils.splitWithDelimiter(sportPage.pictoSport.get(index).getAttribute(NAME), "_").get(1);
                }
                break;
            case ANDROID:
                // Android uses one shared resource id for every picto, so later counts there are
                // not per sport.
                idPictoSport = "sport_imageView";
                break;
            default:
                logger.error("aucun picto trouvé") ;
                break;

        }
        logger.debug(ID_SPORT + idPictoSport);
        return idPictoSport;
    }

    private long getCountCompetitionsFilter(String idPicto) {
        switch (runContext.getRunTypeOS()) {
            case IOS:
                // idPicto is concatenated into the regex as is, so only competitions whose name
                // ends in "_" plus that id are counted; Android counts the whole list.
                return sportPage.filtreCompetition.stream().filter(p -> p.getAttribute(NAME).matches("com.parionssports.sports.competition_.*_" + idPicto)).count();
            case ANDROID:
                return sportPage.filtreCompetition.size();
            default:
                return 0L;
        }
    }

    @Then(value = "Je vois le bouton Afficher plus")
    public void verifierBtnAfficherPlus() throws Exception {
        // When the earlier count step did not meet its threshold, the check is skipped with a
        // warning instead of failing.
        if (countFilterExpected) {

            switch (runContext.getRunTypeOS()) {
                case IOS:
                    genericsMethods.isDisplayedElement(genericsMethods.findElementByXpath(runContext, buildXpath("com.parionssport.sports.showmore")));
                    break;
                case ANDROID:
                    genericsMethods.isDisplayedElement(sportPage.btnVoirPlus.get(0));
                    break;
                default:
                    break;
            }

        } else {

            logger.warn(LE_PREMIER_FILTRE_CONTIENT_MOIN_DE_6_FILTRES);
        }
    }

    private String buildXpath(String att) {
        String xpath = "//*[@name='" + att + "_" + idPicto + "']";
        logger.info(xpath);
        return xpath;
    }

    @When(value = "Je clique sur le bouton Afficher plus")
    public void cliquerBtnAfficherPlus() throws Exception {

        WebElement showMoreBtn;
        switch (runContext.getRunTypeOS()) {
            case IOS:
                showMoreBtn = genericsMethods.findElementByXpath(runContext, buildXpath("com.parionssport.sports.showmore"));
                break;
            case ANDROID:
                showMoreBtn = sportPage.btnVoirPlus.get(0);
                break;
            default:
                // With an unrecognised OS, null is passed on to clickElement.
                showMoreBtn = null;
                break;
        }
        genericsMethods.clickElement(showMoreBtn);
    }

    @Then(value = "Je vois le reste des competitions diponibles")
    public void verifierResteCompetition() throws Exception {
        Thread.sleep(2000);
        long countCompetitionsFilter = getCountCompetitionsFilter(idPicto);

        // After expansion, the count must exceed the 6 competitions shown by default; 6 or fewer
        // fails the step.
        if (countCompetitionsFilter <= 6) {
            logger.error(COUNT_COMPETITIONS_FILTER + countCompetitionsFilter);
            throw new Exception(COUNT_COMPETITIONS_FILTER + countCompetitionsFilter);
        }
    }

    @When(value = "J ai moins que {int} competitions au niveau d un filtre")
    public void verifierNbreFiltre(Integer nbrFiltre) {
        // Index 1 targets the second sport, matching the second-filter warning used when the flag
        // stays false.
        idPicto = getIdSport(1);
        countFilterExpected = false;
        long countCompetitionsFilter = getCountCompetitionsFilter(idPicto);
        logger.info(COUNT_COMPETITIONS_FILTER + countCompetitionsFilter);
        // Strict comparison: with nbrFiltre 6, exactly 6 competitions leaves the flag false.
        if (countCompetitionsFilter < nbrFiltre) {
            countFilterExpected = true;
        }

    }

    @Then(value = "Je ne vois pas le bouton Afficher plus")
    public void verifierAbsenceBtnAfficherPlusFiltre() throws Exception {
        if (countFilterExpected) {
            // Any non-null lookup result means a show-more button is present, and the step fails.
            if ((runContext.isIOS() ? genericsMethods.findElementByXpath(runContext, buildXpath("com.parionssport.sports.showmore"))
                    : genericsMethods.getElementDisplayed(sportPage.btnVoirPlus)) != null)
                throw new Exception("Xpath com.parionssport.sports.showmore is null");
        } else {
            logger.warn(LE_DEUXIEME_FILTRE_CONTIENT_PLUS_DE_5_FILTRES);
        }
    }

    @Then(value = "Je suis redirige vers toutes les offres de celle-ci dans la page Sport")
    public void verifierRedirectionCompetition() throws Exception {

        String text = genericsMethods.getText(sportPage.textHeaderPage);
        genericsMethods.assertEquals(competition, text);
    }

    @Then(value = "Je suis sur la page de toute l offre du sport selectionne avec conservation de l etat du scroll")
    public void verifierRedirectionSportSelectionne() throws Exception {
        // Same header check as redirectionPageOffre; scroll state is not checked here.
        redirectionPageOffre();
    }

    @Then(value = "Je suis sur la page competition selectionnee avec conservation de l etat du scroll")
    public void verifierRedirectionCompetitionSelectionne() throws Exception {
        verifierRedirectionCompetition();
    }

    @Then(value = "Je remonte tout en haut de l ecran")
    public void verifierRemonterVersHaut() throws Exception {
        // Only checks that the match button is displayed, taken as the sign the screen is back at
        // the top.
        genericsMethods.isDisplayedElement(sportPage.btnVoirMatch);
    }

    @Then(value = "Le contenu de la page se rafraichit")
    public void rafraichirPage() throws Exception {
        // Only logs a warning; no refresh check is made.
        logger.warn(A_VOIR_COMMENT_VERIFIER_LE_RAFRAICHISSEMENT);
    }

    @When("Je clique sur toute l offre du sport {string}")
    public void filtrerParSport(String libelleSport) throws Exception {
        Optional<WebElement> filteredSport = getFilteredSport(libelleSport);
        if (!filteredSport.isPresent()) {
            genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(StringUtils.concat("Filtre sport \"", libelleSport, "\" non trouve")),
                    logger);
        }
        genericsMethods.clickElement(filteredSport.get());
        Thread.sleep(1000);
    }

    @When("Je filtre sur le market {string}")
    public void filtrerParMarket(String libelleMarket) throws Exception {
        // On iOS, the market text is read from the "label" attribute; on Android it comes from
        // getText, so the same substring works on both.
        Optional<WebElement> filteredMarket = (runContext.isIOS()) ? sportPage.listMarketsFilters.stream().filter(
                        elt -> elt.getAttribute("label").contains(libelleMarket)).findFirst() :
                sportPage.listMarketsFilters.stream().filter(
                        elt -> elt.getText().contains(libelleMarket)).findFirst();

        if (!filteredMarket.isPresent()) {
            genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(StringUtils.concat("Filtre market \"", libelleMarket, "\" non trouve")),
                    logger);
        }
        genericsMethods.clickElement(filteredMarket.get());
        Thread.sleep(1000);
    }

    private Optional<WebElement> getFilteredSport(String filter)
            throws Exception {
        // The attribute name returned by getAttributeInfoSport is used both to find the "Toute
        // l'offre" button here and by verifierOffreSport.
        String attribute = getAttributeInfoSport(runContext);
        String sportFilter = filter;
        Optional<WebElement> filteredSport = sportPage.listSports.stream()
                .filter(elt -> elt.getText().toLowerCase().contains(filter.toLowerCase())).findFirst();
        if (!filteredSport.isPresent()) {
            genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException(StringUtils.concat("Filtre sport \"", filter, "\" non disponible")),
                    logger);
        }

        if (runContext.isIOS()){
            // On iOS the buttons carry a numeric sport id rather than the label, so the label is
            // converted through getSportId before matching.
            sportFilter = String.valueOf(genericsMethods.getSportId(filter));
        }
        // Copied into a local that is never reassigned so the lambdas below can capture it;
        // sportFilter itself is reassigned.
        String filterValue = sportFilter;
        int nbRetries = 0;
        Optional<WebElement> filteredTouteOffre = sportPage.btnTouteOffre
                .stream().filter(elt -> elt.getAttribute(attribute).contains(filterValue)).findFirst();
        // Expand the sport filter or scroll until its "Toute l'offre" button is visible
        while (!filteredTouteOffre.isPresent() || !genericsMethods
                .isDisplayed(filteredTouteOffre.get())) {
            // A visible sport header is clicked to expand it; otherwise the list scrolls and waits
            // before the button lookup is repeated.
            if (filteredSport.get().isDisplayed()) {
                genericsMethods.clickElement(filteredSport.get());
            } else {
                genericsMethods.scrollDown(runContext.getDriver());
                Thread.sleep(1000);
            }

            filteredTouteOffre = sportPage.btnTouteOffre
                    .stream().filter(elt -> elt.getAttribute(attribute).contains(filterValue)).findFirst();
            nbRetries++;
            // Capped at 5 attempts; the Optional returned can then be empty, or hold a button that
            // is still hidden.
            if (nbRetries == 5) {
                break;
            }
        }
        return filteredTouteOffre;
    }

    @Then("Je vois uniquement l offre du sport {string} dans la page sports")
    public void verifierOffreSport(String libelleSport) throws Exception {
        String attribute = getAttributeInfoSport(runContext);
        Stream<String> listSportOffers = sportPage.pictoSport.stream().map(elt -> elt.getAttribute(attribute));

        if (runContext.isIOS()) {
            libelleSport = String.valueOf(genericsMethods.getSportId(libelleSport));
        }
        // Effectively final copy for the allMatch lambda, since libelleSport may be reassigned
        // just above.
        String sport = libelleSport;

        // allMatch is true on an empty stream, so a page with no pictos passes.
        boolean areAllMatched = listSportOffers
                .allMatch(info -> info.contains(sport));

        if (!areAllMatched) {
            genericsMethods.handleDataExceptionToBeanAndLog(new Exception("Au moins une offre de picto sport different est affiché"), logger);
        }
    }

    @Then("Je vois uniquement l offre correspondant au market {string} dans la page sports")
    public void verifierOffreMarket(String libelleMarket) throws Exception {
        Stream<String> listMarketsOffers = sportPage.listMarketsOffer.stream().map(WebElement::getText);

        // As with pictos, an empty offer list passes; each offer text must contain the market
        // label as a substring.
        boolean areAllMatched = listMarketsOffers
                .allMatch(info -> info.contains(libelleMarket));
        if (!areAllMatched) {
            genericsMethods.handleDataExceptionToBeanAndLog(new Exception("Au moins une offre correspondant à un market different est affiché"), logger);
        }
    }

}
