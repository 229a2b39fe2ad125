/*
 * Cucumber step definitions that drive the loto-sport report estimator screen of the mobile app on
 * Android and iOS. Steps open the estimator tab, read its grid rows into GrilleLotoSport beans
 * grouped by section header, check the ordering, logo, number, chevron, validity date and pactole
 * of those grids, open a grid, fill it, estimate its reports, compare the estimate table with the
 * poolstat service and play the grid into the basket. Reading goes getGrilles, extractTitre,
 * getAllListGrille, setGrilleLoto, then parserDateApplication. Three fields carry state between
 * steps: grillesLotoOngletEstimateur, assertPactole and numeroGrille. A scenario must therefore
 * run the step that fills a field before any step that reads it.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.dorvario.busport.qa.qaautomation.application.common.bean.enums.BetTypeEnum;
import com.dorvario.busport.qa.qaautomation.application.common.bean.pspdv.poolstat.EstimatedAmount;
import com.dorvario.busport.qa.qaautomation.application.common.bean.pspdv.poolstat.PoolStat;
import com.dorvario.busport.qa.qaautomation.core.manager.compare.DateComparator;
import com.dorvario.busport.qa.qaautomation.core.manager.message.MessageManager;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.beans.GrilleLotoFoot;
import com.dorvario.busport.qa.qaautomation.pdva.beans.GrilleLotoSport;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.enums.EnumOngletsLotoSport;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.EstimateurRapportsPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.LotoSportPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MesParisPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MesQrCodesPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.convertion.ConvertionUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.date.DateUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.AvailableDataException;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.exception.ExceptionUtil;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.cucumber.java.en.And;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * Many steps log the reason and then throw an Exception with no message, so the reason for a
 * failure is found in the log rather than in the exception.
 */
public class EstimateurRapports extends PdvaStepDefinition {

    /**
     * Shared by every instance; it is also passed to the genericsMethods handlers so their reports
     * land in the same log.
     */
    protected static Logger logger = Logger.getLogger(EstimateurRapports.class);

    /**
     * messages
     */
    private static final String UNE_ACTION_DE_CLIQUE_SUR = "Une action de clique sur";
    private static final String AU_LIEU_DE = "Au lieu de : ";
    private static final String NOMBRE_DE_MATCH_SUR_CETTE_GRILLE_EST = "Le nombre de matchs sur cette grille est : ";
    private static final String LE_NUMERO_EST_INCORRECT = "Le numéro est incorrect";
    private static final String GRILLE_NON_TROUVE = "Grille non trouvé";
    /**
     * The grid-number element is found by its "N°" label. Android matches on the text attribute
     * and iOS on the value attribute, the same split setGrilleLoto uses for the date and PACTOLE
     * lookups.
     */
    private static final String XPATH_NUMERO_GRILLE_ANDROID = ".//*[contains(@text,'N°')]";
    private static final String XPATH_NUMERO_GRILLE_IOS = ".//*[contains(@value,'N°')]";
    private static final String AUCUNE_GRILLE_AFFICHEE = "Aucune grille n'est affichée";
    private static final String GRILLE_NON_DISPONIBLE_AU_NIVEAU_DU_PANIER = "La grille n'est pas disponible au niveau du panier";
    private static final String PANIER_VIDE = "Le panier est vide";
    private static final String ERREUR_LIST_VIDE = "La liste passé est vide, l'affichage du tableau n'est pas correct ou il est vide.";
    private static final String STRING = "String";
    private static final String MONTANT = "Montant";
    private static final String INTEGER = "Integer";
    private static final String PROBLEME_AU_NIVEAU_DES_VALEURS_ESTIMATEUR_DE_RAPPORT = "Problème au niveau des valeurs gagnants/Montant au niveau de l'estimateur de rapport";
    private static final String NOMBRE_DE_GAGNANTS = "Nombre de gagnants";
    private static final String MESSAGE_BOUTON_ACTUALISER_LES_RAPPORTS = "ACTUALISER LES RAPPORTS";
    private static final String ERREUR_SELECTION_DOUBLE_TRIPLE = "Sélection d'un double ou d'un triple dans une grille estimateur de rapport";
    private static final String ERREUR_AU_NIVEAU_DE_LA_GRILLE = "Erreur au niveau de la grille";
    private static final String NUMERO_GRILLE_CORRET = "Le numéro et la date de grille sont corret";
    private static final String PROBLEME_AFFICHAGE_GRILLE_OU_DATE = "Problème au niveau de l'affichage du numéro de la grille ou de la date";
    /**
     * This header text and the next one are the keys of the map built by getGrilles: the "en
     * cours" steps read the first section and the "cloturee" steps read the second.
     */
    private static final String PHRASE_ESTIMEZ_LES_RAPPORTS = "Estimez les rapports de votre grille et jouez-la directement !";
    private static final String ESTIMEZ_VOS_RAPPORTS_CLOTUREE = "Estimez vos rapports sur les grilles déjà clôturées !";
    /**
     * Expected match counts used by verifierListMatch; loto-foot and autres-sports types share the
     * 7 and 15 values.
     */
    private static final int NUMBER_7 = 7;
    private static final int NUMBER_8 = 8;
    private static final int NUMBER_12 = 12;
    private static final int NUMBER_15 = 15;
    private static final String PROBLEME_AFFICHAGE_AU_LISTE_1_N_2 = "Problème d'affichage au niveau de la liste 1 N 2";
    private static final String TABLEAU_ESTIMATEUR_DE_RAPPORT_AFFICHE = "Le tableau estimateur de rapport n'est pas affiché";
    private static final String ESTIMER_LES_RAPPORTS = "ESTIMER LES RAPPORTS";
    private static final String CONTIENT = "qui contient";
    private static final String MESSAGE_AUCUNE_GRILLE_DE_TYPE = "Aucune grille de type";
    private static final String TYPE_GRILLE_INCONNUE = "Le type de grille est inconnue";
    /**
     * These grid type codes are compared in the switch statements of the pactole, choice and
     * match-count steps. Any other string falls to the default branch, which only logs
     * TYPE_GRILLE_INCONNUE.
     */
    private static final String AUTRE_SPORTS_15 = "AS15";
    private static final String AUTRE_SPORTS_7 = "AS7";
    private static final String LOTO_FOOT_15 = "LF15";
    private static final String LOTO_FOOT_12 = "LF12";
    private static final String LOTO_FOOT_8 = "LF8";
    private static final String LOTO_FOOT_7 = "LF7";
    private static final String MESSAGE_ERREUR_ESTIMATEUR_NON_AFFICHEE = "L'écran estiameteur de rapports détail n'est pas affiché";
    private static final String ABSENCE_CHEVRON = "Absence chevron";
    private static final String ABSENCE_DATE_DE_VALIDITE = "Absence date de validité";
    private static final String ABSENCE_NUMERO_GRILLE = "Absence numéro grille";
    /**
     * Android resource-id fragments: the presence of the image element sets the logo, and the
     * absence of the arrow element clears the chevron flag.
     */
    private static final String XPATH_IMAGE_GRILLE_ANDROID = ".//*[contains(@resource-id, 'loto_grid_image_type')]";
    private static final String XPATH_CHEVRON_GRILLE_ANDROID = ".//*[contains(@resource-id, 'item_loto_grid_arrow_image')]";
    /**
     * Marker stored as the logo when the image is found; verificationMarque only checks that a
     * logo is set, not its value.
     */
    private static final String IMAGE_LOTO = "IMAGE_LOTO";
    private static final String MESSAGE_ABSENCE_IMAGE = "L'image au niveau de la grille n'est pas présente";
    private static final String MESSAGE_VERIFIER_LA_GRILLE_NUMERO = " Vérifier la grille numéro ";
    private static final String RESULTAT_ET_RAPPORTS = "Liste grilles Résultat et Rapports: ";
    private static final String ESTIMATEUR_RAPPORTS = "Liste grilles Estimateur Rapports: ";
    private static final String MESSAGE_GRILLE_EST_TROUVE_DANS_LES_DEUX_ONGLETS = "Une grilles est présente au niveau des deux onglets 'Estimateur' et 'Résultat et rapports'";
    private static final String MESSAGE_HEADER_CONTRIBUTION = "Vérifier la contribution ";
    private static final String ET = " et ";
    private static final String COMPARASION_DES_DATE = "Comparasion des date ";
    private static final String PB_DE_PARSE = "pb de parse";
    private static final String EXCEPTION_CLE_INTROUVABLE = "La clé est introuvable.";
    private static final String TEXT_ACTUALISER = "ACTUALISER";
    /**
     * A list row holding exactly one element with this id is treated as a section header; every
     * other row is read as a grid.
     */
    private static final String ID_HEADER_TEXT_ANDROID = "itemLotoEstimatedSharesGridListHeaderText";
    private static final String LOG_MESSAGE_FIN_GRILLE = " ne sont pas triés par ordre chronologique.";
    private static final String LOG_MESSAGE_ENTETE_GRILLE = "Les grilles qui appartiennent à la partie ";
    /**
     * Replaced by ':' in the time part before parsing, so "20h00" becomes "20:00" and matches the
     * HH:mm pattern.
     */
    private static final String CHAR_H = "h";
    /**
     * Stored as the validity label of estimator grids; parserDateApplication splits on the same
     * text written out literally.
     */
    private static final String FIN_DE_VALID = "fin de valid. ";

    /**
     * The helper and the four page objects are created in the runContext constructor over the same
     * driver.
     */
    PDVAGenericsMethods genericsMethods;
    EstimateurRapportsPage estimateurRapportPage;
    LotoSportPage lotoSportPage;
    MesQrCodesPage mesQrCodePage;
    MesParisPage mesParisPage;

    /**
     * Rewritten by extractAllGrilleFromMap, extractAllGrilleFromMapByKey and
     * verifierPactoleSelonType, then read by later steps such as verificationMarque,
     * verifierNumeroGrille and verifierPresenceGrille. It stays null until one of those writers
     * has run.
     */
    List<GrilleLotoSport> grillesLotoOngletEstimateur;

    /**
     * Written only by verifierGrillePactoleSelonType and read by verifierMessagePactole. It starts
     * false, so the message step fails when no pactole check ran earlier in the scenario.
     */
    private boolean assertPactole = false;
    /**
     * Set by choisirGrilleSelonTypeStatus and by cliquerGrilleOngletGrillesOuvertes, and read by the panier,
     * ouverte and numero checks that follow.
     */
    private String numeroGrille;

    /**
     * Source of the driver and of the platform value that setGrilleLoto and the chevron step
     * switch on.
     */
    private PdvaRunContext runContext;

    /**
     * Leaves the run context, helper and page objects unset; only the runContext constructor
     * initializes them.
     */
    public EstimateurRapports() throws Exception {
    }

    public EstimateurRapports(PdvaRunContext runContext) throws Exception {
        super(runContext);
        this.runContext = runContext;
        // Each page object is built on the driver taken from runContext, so all of them act on the
        // same app session.
        this.estimateurRapportPage = new EstimateurRapportsPage(runContext.getDriver());
        // lotoSportPage holds an EstimateurRapportsPage, which must therefore be a LotoSportPage.
        // Read through this field, validateGrille and numeroGrille are LotoSportPage's own fields,
        // not the ones EstimateurRapportsPage declares again.
        this.lotoSportPage = new EstimateurRapportsPage(runContext.getDriver());
        this.mesQrCodePage = new MesQrCodesPage(runContext.getDriver());
        this.mesParisPage = new MesParisPage(runContext.getDriver());
        this.genericsMethods = new PDVAGenericsMethods(runContext);
    }

    /**
     * At least one loto-sport button must be displayed, otherwise get(0) on the filtered list
     * throws IndexOutOfBoundsException. When several are displayed, the first in page order is
     * clicked, followed by a fixed two-second pause.
     */
    @And("Je clique sur loto-sport")
    public void cliquerLotoSport() throws Exception {
        List<WebElement> btnsLotoSports = lotoSportPage.btnLotoSports.stream().filter(s -> s.isDisplayed()).collect(Collectors.toList());
        genericsMethods.clickElement(btnsLotoSports.get(0));

        Thread.sleep(2000);
    }

    @When("Je clique sur Estimateur des rapports")
    public void cliquerEstimateurRapports() throws Exception {
        genericsMethods.clickElement(estimateurRapportPage.ongletEstimateurRapports);
    }

    /**
     * Fails when the estimator tab is displayed; verifierLaffichageDeLestimateurDeRapports
     * performs the same check with a different message.
     */
    @When("l onglet Estimateur des rapports n est pas affiche")
    public void ongletEstimateurRapportsAbsent() throws Exception {
        if(genericsMethods.isDisplayed(estimateurRapportPage.ongletEstimateurRapports)){
            throw new Exception("Estimateur de rapport affiché");
        }
    }

    /**
     * The step passes only when getBackGroundColorOfElement returns 0 for the estimator tab.
     */
    @Then("L onglet devient vert")
    public void verificationCouleurOnglet() throws Exception {
        int color = genericsMethods.getBackGroundColorOfElement(estimateurRapportPage.ongletEstimateurRapports);
        genericsMethods.assertEquals(color, 0);
    }

    /**
     * Both section labels, open and closed, must be displayed; their order on screen is not
     * checked.
     */
    @Then("L ecran de l estimateur des rapports affiche et il est divise en deux parties")
    public void verificationEcranEstimateurRapports() throws Exception {
        genericsMethods.isDisplayedElement(estimateurRapportPage.libelleGrilleOuverte);
        genericsMethods.isDisplayedElement(estimateurRapportPage.libelleGrilleCloturee);
    }

    /**
     * Only checks that the open-grids label contains the given text; the bar itself is not
     * inspected.
     */
    @Then("En dessous de la Tab bar il y a une barre bleue suivie du texte {string}")
    public void verificationTabBar1(String prm) throws Exception {
        genericsMethods.isContains(estimateurRapportPage.libelleGrilleOuverte, prm);
    }

    @Then("Enfin apres les grilles en cours il y a une barre bleue suivie du texte {string}")
    public void verificationTabBar2(String prm) throws Exception {
        genericsMethods.isContains(estimateurRapportPage.libelleGrilleCloturee, prm);
    }

    @Then("Lestimateur de rapports ne s'affiche pas")
    public void verifierLaffichageDeLestimateurDeRapports() throws Exception {
        if (genericsMethods.isDisplayed(estimateurRapportPage.ongletEstimateurRapports)) {
            throw new Exception("L'estimateur du rapport est affiché");
        }
    }

    /**
     * Fails when the estimator tab is not displayed.
     */
    @Then("Lestimateur de rapports s affiche")
    public void estimateurDeRapportsAfficher() throws Exception {
        if (!genericsMethods.isDisplayed(estimateurRapportPage.ongletEstimateurRapports)) {
            throw new Exception("L'estimateur du rapport n'est pas affiché");
        }
    }

    /**
     * Each section's grids are compared in pairs, previous against next, by validity date. A pair
     * out of order is only logged as an error, so the step does not fail on it.
     */
    @When("L ordonnancement des grilles En cours se fait par date de validite croissante et les grilles Cloturees se fait par date de validite croissante")
    public void verifierTriGrillesOuvertes() throws Exception {
        for (String key : getGrilles().keySet()) {
            for (int i = 1; i < getGrilles().get(key).size(); i++) {
                // Every getGrilles() call scans all rows on screen again and rebuilds the beans,
                // so this loop reads the screen several times for each compared pair.
                logger.info(StringUtils.buildString(COMPARASION_DES_DATE, getGrilles().get(key).get(i - 1).getDateValidite(), ET,
                        getGrilles().get(key).get(i).getDateValidite()));
                // Equal dates count as in order, because only a comparator result of exactly 1 is
                // rejected.
                if (!comparerDeuxDatesOrdreCroissant(getGrilles().get(key).get(i - 1).getDateValidite(),
                        getGrilles().get(key).get(i).getDateValidite())) {
                    logger.error(StringUtils.buildString(LOG_MESSAGE_ENTETE_GRILLE, key, LOG_MESSAGE_FIN_GRILLE));
                }
            }
        }
    }

    /**
     * Passes when the placeholder of the open-grids section is displayed.
     */
    @Then("aucune grille En cours n est disponible dans grilles ouverts")
    public void aucuneGrilleEnCoursNesDisponibleDansGrillesOuverts() throws Exception {
        genericsMethods.isDisplayedElement(estimateurRapportPage.placeholderGrillesOuverts);
    }

    @Then("Je vois un placeholder dans l ecran Estimateur de rapports")
    public void afficherPlaceholderDansLecranEstimateurDeRapports() throws Exception {
        genericsMethods.isDisplayedElement(estimateurRapportPage.placeholderEstimateur);
    }

    /**
     * Two passes over the same rows: extractTitre collects the header texts, and getAllListGrille
     * uses them as keys and fills each key with the grids found under it.
     */
    private Map<String, List<GrilleLotoSport>> getGrilles() throws Exception {
        List<WebElement> elements = estimateurRapportPage.listLigneGrille;
        Map<String, Object> titre = extractTitre(elements);
        return getAllListGrille(elements, titre.keySet());
    }

    /**
     * Walks the rows in screen order, so each grid lands under the nearest header above it. The
     * result has one entry per header text in set, and the number of grid rows read feeds the
     * index of each bean.
     */
    private Map<String, List<GrilleLotoSport>> getAllListGrille(List<WebElement> elements, Set<String> set) throws Exception {
        String entete = null;
        int count = 0;
        Map<String, List<GrilleLotoSport>> retour = new HashMap<>();
        List<GrilleLotoSport> liste = new ArrayList<>();
        Map<String, List<GrilleLotoSport>> list = null;
        // Every known header starts with an empty list, which a header with no grid row after it
        // keeps.
        for (String key : set) {
            list = new HashMap<>();
            entete = key;
            list.put(key, null);
            retour.put(key, new ArrayList<>());
        }
        for (WebElement element : elements) {
            // A row counts as a header when it holds exactly one header-text element; zero or
            // several send it down the grid branch.
            List<WebElement> elementsHeadersText = element.findElements(By.id(ID_HEADER_TEXT_ANDROID));
            if(elementsHeadersText.size() == 1) {
                // A new header starts a fresh list, so the grids already collected stay under the
                // previous header. A header text seen twice gets a new list that replaces the
                // earlier one.
                if (entete != null) {
                    liste = new ArrayList<>();
                }
                entete = elementsHeadersText.get(0).getText();
                // A header text absent from set stops the whole read with
                // EXCEPTION_CLE_INTROUVABLE.
                if (!set.contains(entete)) {
                    logger.info(StringUtils.concat(EXCEPTION_CLE_INTROUVABLE, " ", entete));
                    throw new Exception(EXCEPTION_CLE_INTROUVABLE);
                }
            }else {
                GrilleLotoSport grille = setGrilleLoto(element, EnumOngletsLotoSport.EstimateurRapport, count);
                // A row that setGrilleLoto could not read is dropped, but count still advances.
                // For rows header, grid, unreadable grid, grid, the two kept beans get indices 0
                // and 2.
                if (grille != null) {
                    liste.add(grille);
                }
                // Stored on every grid row, so a header with grids under it maps to the same list
                // object that keeps growing.
                retour.put(entete, liste);
                count++;
            }
        }
        return retour;
    }

    /**
     * Builds one bean from a list row; the type decides whether the "fin de valid." label is set.
     * Any failure, such as a missing number or date element, an unparsable date or an unknown
     * platform, is logged and turned into a null return rather than an exception.
     */
    private GrilleLotoSport setGrilleLoto(WebElement element, EnumOngletsLotoSport type, int count) throws Exception {
        // A GrilleLotoFoot is used for every grid type, loto-foot and autres-sports alike.
        GrilleLotoSport grilleLoto = new GrilleLotoFoot();
        try {
            String texteDate = null;
            grilleLoto.setType(type);
            switch (runContext.getPlatformOs(runContext)) {
                case IOS:
                    grilleLoto.setNumeroGrille(element.findElement(By.xpath(XPATH_NUMERO_GRILLE_IOS)).getText());
                    // The date element is the first descendant whose value contains '/', as in a
                    // dd/MM date.
                    texteDate = element.findElement(By.xpath(".//*[contains(@value,'/')]")).getText();
                    // Grids from the Résultat et rapports tab get no validity label; grids from
                    // every other tab get FIN_DE_VALID.
                    if (type != EnumOngletsLotoSport.ResultatEtRapports) {
                        grilleLoto.setLibelleDateValidite(FIN_DE_VALID);
                    }
                    grilleLoto.setDateValidite(parserDateApplication(texteDate));
                    grilleLoto.setIndex(count);
                    // The pactole text is stored only when a PACTOLE element exists. The list is
                    // checked first so that findElement, which throws when nothing matches, is not
                    // reached.
                    if(element.findElements(By.xpath(".//*[contains(@value,'PACTOLE')]")).size() != 0) {
                        grilleLoto.setPactole(element.findElement(By.xpath(".//*[contains(@value,'PACTOLE')]")).getText());
                    }
                    break;
                case ANDROID:
                    grilleLoto.setNumeroGrille(element.findElement(By.xpath(XPATH_NUMERO_GRILLE_ANDROID)).getText());
                    if (element.findElements(By.xpath(XPATH_IMAGE_GRILLE_ANDROID)).size() != 0) {
                        // The logo is set only on Android; iOS beans never get one from this
                        // method, so verificationMarque depends on the platform.
                        grilleLoto.setLogo(IMAGE_LOTO);
                    } else {
                        logger.info(MESSAGE_ABSENCE_IMAGE);
                    }
                    texteDate = element.findElement(By.xpath(".//*[contains(@text,'/')]")).getText();
                    if (type != EnumOngletsLotoSport.ResultatEtRapports) {
                        grilleLoto.setLibelleDateValidite(FIN_DE_VALID);
                    }
                    grilleLoto.setDateValidite(parserDateApplication(texteDate));
                    grilleLoto.setIndex(count);
                    // The chevron flag is only ever cleared here. When the arrow element is
                    // present, the bean keeps whatever value it already had.
                    if (element.findElements(By.xpath(XPATH_CHEVRON_GRILLE_ANDROID)).isEmpty()) {
                        logger.info(ABSENCE_CHEVRON);
                        grilleLoto.setChevron(false);
                    }
                    if (element.findElements(By.xpath(".//*[contains(@text,'PACTOLE')]")).size() != 0) {
                        grilleLoto.setPactole(element.findElement(By.xpath(".//*[contains(@text,'PACTOLE')]")).getText());
                    }
                    break;
                default:
                    throw new Exception("incorrect platform OS");
            }
        } catch (Exception e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            grilleLoto = null;
        }
        return grilleLoto;
    }

    /**
     * Maps each header text to its element. A header text that appears twice keeps only the later
     * element, and getGrilles uses only the keys.
     */
    private Map<String, Object> extractTitre(List<WebElement> elements) throws Exception {
        Map<String, Object> retour = new HashMap<>();
        for (WebElement mobileElement : elements) {
            List<WebElement> details = mobileElement.findElements(By.id(ID_HEADER_TEXT_ANDROID));
            if(details.size() == 1) {
                retour.put(details.get(0).getText(), details.get(0));
            }
        }
        return retour;
    }

    /**
     * Reads the validity date from row text. When splitting on "fin de valid. " gives nothing, the
     * text is split on "du " and index 1 is parsed as a day and month. Otherwise index 1 of the
     * first split is parsed as day, month and time.
     */
    private Date parserDateApplication(String date) throws Exception {
        try {
            String[] retour = StringUtils.parse(date, "fin de valid. ", 0);
            if (retour == null || retour.length == 0) {
                retour = StringUtils.parse(date, "du ", 0);
                return DateUtils.parse(retour[1], "dd/MM");

            } else if (retour != null && retour.length > 0) {
                // Example: if index 1 holds "12/05 20h00", replacing 'h' gives "12/05 20:00",
                // which matches "dd/MM HH:mm".
                return DateUtils.parse(StringUtils.replacePattern(retour[1], CHAR_H, ":"), "dd/MM HH:mm");
            } else {
                throw new Exception(PB_DE_PARSE);
            }
        } catch (Exception e) {
            // Any failure, including a split with no index 1, is rethrown as a new Exception
            // wrapping the original cause; setGrilleLoto catches it and drops the row.
            throw new Exception(e.getCause());
        }
    }

    /**
     * Returns false only when the comparator returns exactly 1, and true for every other result,
     * including equality.
     */
    private boolean comparerDeuxDatesOrdreCroissant(Date date1, Date date2) throws Exception {
        DateComparator dt = new DateComparator();
        if (dt.compare(date1, date2) == 1) {
            return false;
        } else
            return true;
    }

    /**
     * Only fills grillesLotoOngletEstimateur with every estimator grid. The comparison itself
     * happens in verifierPresenceGrille, which needs this step to have run first.
     */
    @When("Je compare les grilles affichees avec les grilles affichees de l onglet Resultats et rapports")
    public void comparerGrilleOngletsResultatEtEstimateur() throws Exception {
        extractAllGrilleFromMap();
    }

    /**
     * Flattens all sections into the shared list. Sections follow the HashMap key order, which is
     * unspecified, and grids keep their screen order within each section.
     */
    private List<GrilleLotoSport> extractAllGrilleFromMap() throws Exception {
        grillesLotoOngletEstimateur = new ArrayList<>();
        for (String key : getGrilles().keySet()) {
            for (int i = 0; i < getGrilles().get(key).size(); i++) {
                grillesLotoOngletEstimateur.add(getGrilles().get(key).get(i));
            }
        }
        return grillesLotoOngletEstimateur;
    }

    /**
     * Keeps only the grids of one section. An absent header is logged and leaves the shared list
     * empty rather than null, which callers then treat as an empty section.
     */
    private List<GrilleLotoSport> extractAllGrilleFromMapByKey(String key) throws Exception {
        grillesLotoOngletEstimateur = new ArrayList<>();
        if (getGrilles().containsKey(key)) {
            for (int i = 0; i < getGrilles().get(key).size(); i++) {
                grillesLotoOngletEstimateur.add(getGrilles().get(key).get(i));
            }
        } else {
            logger.info(StringUtils.concat(key, " ", EXCEPTION_CLE_INTROUVABLE));
        }
        return grillesLotoOngletEstimateur;
    }

    /**
     * Switches to the Résultat et rapports tab and reads its visible rows. Fails if either tab has
     * no grid, or if any grid number from that tab also appears among the estimator grids
     * collected earlier.
     */
    @Then("Je ne peux pas trouver la meme grille au niveau des deux onglets")
    public void verifierPresenceGrille() throws Exception {
        genericsMethods.clickElement(estimateurRapportPage.ongletResultatRapport);
        Thread.sleep(2000);
        List<GrilleLotoSport> listGrilleLotoResultatRapport = getListGrilleResultatRapport();
        // An empty list on either side makes the step fail, since a comparison with nothing would
        // pass without checking anything.
        if (listGrilleLotoResultatRapport.isEmpty()
                || grillesLotoOngletEstimateur.isEmpty()) {
            logger.error(StringUtils.concat(MESSAGE_HEADER_CONTRIBUTION, ESTIMATEUR_RAPPORTS,
                    grillesLotoOngletEstimateur.size(), RESULTAT_ET_RAPPORTS,
                    listGrilleLotoResultatRapport.size()));
            throw new Exception();
        } else {
            Thread.sleep(2000);
            // Matching is on the grid number: the beans of the two tabs are built separately.
            List<String> numerosEstimateur = grillesLotoOngletEstimateur.stream().map(GrilleLotoSport::getNumeroGrille).collect(Collectors.toList());
            if (listGrilleLotoResultatRapport.stream().anyMatch(g -> g != null && numerosEstimateur.contains(g.getNumeroGrille()))) {
                throw new Exception(MESSAGE_GRILLE_EST_TROUVE_DANS_LES_DEUX_ONGLETS);
            }
        }
    }

    /**
     * Reads every displayed row as a Résultat et rapports grid. Unreadable rows are added as null,
     * which is why the comparison in verifierPresenceGrille filters nulls.
     */
    private List<GrilleLotoSport> getListGrilleResultatRapport() throws Exception {
        List<WebElement> elements = estimateurRapportPage.listLigneGrille.stream().filter(s -> s.isDisplayed()).collect(Collectors.toList());
        List<GrilleLotoSport> grilleLotosResultatRapport = new ArrayList<>();
        for (WebElement grille : elements) {
            // Every bean gets index 1 here, so the index does not tell these rows apart.
            grilleLotosResultatRapport.add(setGrilleLoto(grille, EnumOngletsLotoSport.ResultatEtRapports, 1));
        }
        return grilleLotosResultatRapport;
    }

    /**
     * Extracts all estimator grids afresh and fails at the first one without a logo; on iOS
     * setGrilleLoto sets no logo.
     */
    @Then("Pour chaque grille affiche, je vois la marque \\(7, 8, 12, 15)")
    public void verificationMarque() throws Exception {
        extractAllGrilleFromMap();
        for (GrilleLotoSport grille : grillesLotoOngletEstimateur) {
            if (grille.getLogo() == null) {
                logger.error(StringUtils.concat(MESSAGE_ABSENCE_IMAGE, " ", MESSAGE_VERIFIER_LA_GRILLE_NUMERO,
                        grille.getNumeroGrille()));
                throw new Exception();
            }
        }
    }

    /**
     * Works on the list left by the last extraction step, without reading the screen again; the
     * step fails at the first grid whose number text is empty.
     */
    @Then("Pour chaque grille, je vois le numero de la grille")
    public void verifierNumeroGrille() throws Exception {
        for (GrilleLotoSport grille : grillesLotoOngletEstimateur) {
            if (grille.getNumeroGrille().isEmpty()) {
                logger.error(StringUtils.concat(ABSENCE_NUMERO_GRILLE, " ", MESSAGE_VERIFIER_LA_GRILLE_NUMERO,
                        grille.getNumeroGrille()));
                throw new Exception();
            }
        }
    }

    /**
     * Fails at the first grid whose chevron flag is false; setGrilleLoto clears that flag only on
     * Android rows without the arrow image.
     */
    @Then("Pour chaque grille, j affiche un chevron bleu a droite de chaque grille")
    public void verifierChevronBleu() throws Exception {
        for (GrilleLotoSport grille : grillesLotoOngletEstimateur) {
            if (!grille.isChevron()) {
                logger.error(StringUtils.concat(ABSENCE_CHEVRON, " ", MESSAGE_VERIFIER_LA_GRILLE_NUMERO,
                        grille.getNumeroGrille()));
                throw new Exception();
            }
        }
    }

    /**
     * A grid fails when its validity label is empty or its date is missing. Only estimator-tab
     * beans get the FIN_DE_VALID label in setGrilleLoto.
     */
    @Then("Pour chaque grille, je vois la date de fin de validite et l heure de fin de validite de la grille")
    public void verifierDateValidite() throws Exception {
        for (GrilleLotoSport grille : grillesLotoOngletEstimateur) {
            if (grille.getLibelleDateValidite().isEmpty()
                    || grille.getDateValidite() == null) {
                logger.error(StringUtils.concat(ABSENCE_DATE_DE_VALIDITE, " ", MESSAGE_VERIFIER_LA_GRILLE_NUMERO,
                        grille.getNumeroGrille()));
                throw new Exception();
            }
        }
    }

    /**
     * Needs more than one row, because the row list includes section headers. It clicks the last
     * row in the list, which is the bottom entry of the screen.
     */
    @When("je clique sur n importe qu elle grille")
    public void cliquerSurUneGrille() throws Exception {
        if (estimateurRapportPage.listLigneGrille.size() <= 1) {
            logger.error(MESSAGE_HEADER_CONTRIBUTION);
            throw new Exception();
        }
        genericsMethods.clickElement(estimateurRapportPage.listLigneGrille.get(estimateurRapportPage.listLigneGrille.size() - 1));
    }

    /**
     * Passes when either section label is displayed after a two-second wait.
     */
    @Then("J accede a l ecran dedie")
    public void verifierGrilleEstimateur() throws Exception {
        Thread.sleep(2000);
        if (!genericsMethods.isDisplayed(estimateurRapportPage.libelleGrilleOuverte)
                && !genericsMethods.isDisplayed(estimateurRapportPage.libelleGrilleCloturee)) {
            logger.error(MESSAGE_ERREUR_ESTIMATEUR_NON_AFFICHEE);
            throw new Exception();
        }
    }


    /******************************************************************************************
                                Gestion des grilles qui comporte un pactole
     ******************************************************************************************/
    @When("Il y a une grille {string} disponible avec un pactole >= {int}")
    public void verifierGrilleAvecPactole(String typeGrille, Integer montant) throws Exception {
        // Flattens every section before the check and uses the amount from the step, unlike the
        // "en cours" and "cloturee" variants, which read one section and use a fixed amount.
        extractAllGrilleFromMap();
        verifierGrillePactoleSelonType(typeGrille, montant);
    }

    /**
     * Returns true at the first grid that has pactole text and an amount of at least montant;
     * grids without either never count. The local flag hides the field of the same name, and the
     * caller stores the result in that field.
     */
    private boolean verifierPactole(List<GrilleLotoSport> listGrilles, long montant) {
        boolean assertPactole = false;
        for (GrilleLotoSport grille : listGrilles) {
            if ((grille.getPactole() != null)
                    && grille.getMontantPactole() != null
                    && grille.getMontantPactole() >= montant) {
                assertPactole = true;
                break;
            }
        }
        return assertPactole;
    }

    /**
     * The pactole argument only appears in the error message; the outcome comes from the flag set
     * by an earlier pactole check.
     */
    @Then("Je vois la grille {string} avec le message {string} XX")
    public void verifierMessagePactole(String typeGrille, String pactole) throws Exception {
        if (!assertPactole) {
            logger.error(StringUtils.concat(MESSAGE_AUCUNE_GRILLE_DE_TYPE, " ", typeGrille, " ", CONTIENT, " ", pactole));
            throw new Exception();
        }
    }

    @When("Il y a au moins une grille {string} en cours avec pactole")
    public void verificationGrilleEnCours(String typeGrille) throws Exception {
        verifierPactoleSelonType(typeGrille, PHRASE_ESTIMEZ_LES_RAPPORTS);
    }

    /**
     * Scrolls down first so the closed section and its rows are on screen when getGrilles reads
     * them.
     */
    @When("Il y a au moins une grille {string} cloturee avec pactole")
    public void verificationGrilleCloturee(String typeGrille) throws Exception {
        genericsMethods.scrollDown(runContext.getDriver());
        verifierPactoleSelonType(typeGrille, ESTIMEZ_VOS_RAPPORTS_CLOTUREE);
    }

    private void verifierPactoleSelonType(String typeGrille, String type) throws Exception {
        // The key is the section header text shown on screen. The list is null when that header is
        // absent and empty when it has no grid under it. The required pactole here is always at
        // least 150000.
        grillesLotoOngletEstimateur = getGrilles().get(type);
        // A missing header or an empty section is logged as ERREUR_LIST_VIDE and fails the step
        // before any pactole check.
        if (grillesLotoOngletEstimateur != null && !grillesLotoOngletEstimateur.isEmpty()) {
            verifierGrillePactoleSelonType(typeGrille, 150000);
        } else {
            logger.error(ERREUR_LIST_VIDE);
            throw new Exception();
        }
    }

    /*
     * When Il y a au moins une grille LF7 en cours avec pactole
     *                or   Il y a au moins une grille LF8 en cours avec pactole
     *                or   Il y a au moins une grille LF12 en cours avec pactole
     *                or   Il y a au moins une grille LF15 en cours avec pactole
     *                or   Il y a au moins une grille AS7 en cours avec pactole
     *                or   Il y a au moins une grille AS15 en cours avec pactole
     * */
    private void verifierGrillePactoleSelonType(String typeGrille, long montant) {
        // All six known types run the same check over the whole current list; the type code does
        // not filter grids. An unknown code only logs and leaves assertPactole unchanged from any
        // earlier check.
        switch (typeGrille) {
            case LOTO_FOOT_7:
                assertPactole = verifierPactole(grillesLotoOngletEstimateur, montant);
                break;
            case LOTO_FOOT_8:
                assertPactole = verifierPactole(grillesLotoOngletEstimateur, montant);
                break;
            case LOTO_FOOT_12:
                assertPactole = verifierPactole(grillesLotoOngletEstimateur, montant);
                break;
            case LOTO_FOOT_15:
                assertPactole = verifierPactole(grillesLotoOngletEstimateur, montant);
                break;
            case AUTRE_SPORTS_7:
                assertPactole = verifierPactole(grillesLotoOngletEstimateur, montant);
                break;
            case AUTRE_SPORTS_15:
                assertPactole = verifierPactole(grillesLotoOngletEstimateur, montant);
                break;
            default:
                logger.error(TYPE_GRILLE_INCONNUE);
        }
    }

    /**
     * Opens the first grid of the open section.
     */
    @When("Je clique sur une grille {string} en cours avec un pactole")
    public void choisirGrilleAvecPactole(String typeGrille) throws Exception {
        choisirGrilleSelonTypeStatus(typeGrille, PHRASE_ESTIMEZ_LES_RAPPORTS);
    }

    /**
     * Scrolls down to reach the closed section, then opens its first grid.
     */
    @When("Je clique sur une grille {string} cloturee avec un pactole")
    public void choisirGrilleClotureeAvecPactole(String typeGrille) throws Exception {
        genericsMethods.scrollDown(runContext.getDriver());
        choisirGrilleSelonTypeStatus(typeGrille, ESTIMEZ_VOS_RAPPORTS_CLOTUREE);
    }

    /**
     * Waits, reads one section by its header text, takes that section's first grid and records its
     * number in numeroGrille for the basket, open-grid and number checks that follow. An empty
     * section fails the step.
     */
    private void choisirGrilleSelonTypeStatus(String typeGrille, String statusGrille) throws Exception {
        Thread.sleep(2000);
        extractAllGrilleFromMapByKey(statusGrille);
        if (grillesLotoOngletEstimateur != null && grillesLotoOngletEstimateur.size() != 0) {
            // The first grid of the section is chosen whatever its type or pactole; typeGrille
            // only decides whether a click follows.
            numeroGrille = grillesLotoOngletEstimateur.get(0).getNumeroGrille();
            // Matching is by substring, so the first number element whose text contains
            // numeroGrille is the one returned.
            WebElement item = chercherGrilleAvecNumero(numeroGrille);
            if (item == null) {
                throw new Exception("Grille not exist, number : " + numeroGrille);
            } else {
                logger.info(StringUtils.concat(UNE_ACTION_DE_CLIQUE_SUR, " ", item.getText()));
            }
            // An unknown type logs and clicks nothing, although numeroGrille has already been
            // replaced.
            switch (typeGrille) {
                case LOTO_FOOT_7:
                    genericsMethods.clickElement(item);
                    break;
                case LOTO_FOOT_8:
                    genericsMethods.clickElement(item);
                    break;
                case LOTO_FOOT_12:
                    genericsMethods.clickElement(item);
                    break;
                case LOTO_FOOT_15:
                    genericsMethods.clickElement(item);
                    break;
                case AUTRE_SPORTS_7:
                    genericsMethods.clickElement(item);
                    break;
                case AUTRE_SPORTS_15:
                    // For AS15 the element is looked up again just before the click instead of
                    // reusing item.
                    genericsMethods.clickElement(chercherGrilleAvecNumero(numeroGrille));
                    break;
                default:
                    logger.error(TYPE_GRILLE_INCONNUE);
            }
            Thread.sleep(2000);
        } else {
            logger.error(ERREUR_LIST_VIDE);
            throw new Exception();
        }
    }

    /**
     * The back button is checked only on Android; on iOS and any other platform the step passes
     * without a check.
     */
    @Then("Je vois un chevron < permettant de revenir sur l ecran precedent")
    public void verifierAffichageChevron() throws Exception {
        switch (runContext.getPlatformOs(runContext)) {
            case ANDROID:
                genericsMethods.isDisplayedElement(estimateurRapportPage.btnRetour);
                break;
            case IOS:
                break;
            default:
                break;
        }
    }

    @Then("Je vois la mention pactole avec le montant en euros")
    public void verifierAffichagePactole() throws Exception {
        genericsMethods.isDisplayedElement(estimateurRapportPage.pactoleValue);
    }

    @Then("Je vois le picto du sport, le numero de la grille et la date\\/heure de fin de validite")
    public void verifierAffichageInformationsGrilles() throws Exception {
        // The header of the opened grid must contain the number recorded by
        // choisirGrilleSelonTypeStatus or cliquerGrilleOngletGrillesOuvertes; a find result of 0
        // fails the step.
        if (StringUtils.find(estimateurRapportPage.titleGrilleOuverte.getText(), numeroGrille) == 0) {
            String error = StringUtils.concat(PROBLEME_AFFICHAGE_GRILLE_OU_DATE, " ", estimateurRapportPage.titleGrilleOuverte.getText(), " ",
                    numeroGrille);
            logger.error(error);
            throw new Exception(error);
        } else {
            logger.info(NUMERO_GRILLE_CORRET);
        }
    }

    @Then("En dessous du header,je vois une phrase decrivant la page : {string}")
    public void verifierAffichageTitre(String msg) throws Exception {
        genericsMethods.isDisplayedElement(estimateurRapportPage.libelleEstimerRapport);
    }

    /**
     * Maps the type code to its expected match count: LF7 and AS7 to 7, LF8 to 8, LF12 to 12, LF15
     * and AS15 to 15.
     */
    @Then("La liste des matchs est la meme qu une liste {string}")
    public void verifierListMatch(String typeGrille) throws Exception {
        switch (typeGrille) {
            case LOTO_FOOT_7:
                verifierNombreLigneGrille(NUMBER_7);
                break;
            case LOTO_FOOT_8:
                verifierNombreLigneGrille(NUMBER_8);
                break;
            case LOTO_FOOT_12:
                verifierNombreLigneGrille(NUMBER_12);
                break;
            case LOTO_FOOT_15:
                verifierNombreLigneGrille(NUMBER_15);
                break;
            case AUTRE_SPORTS_7:
                verifierNombreLigneGrille(NUMBER_7);
                break;
            case AUTRE_SPORTS_15:
                verifierNombreLigneGrille(NUMBER_15);
                break;
            default:
                logger.error(TYPE_GRILLE_INCONNUE);
        }
    }

    private void verifierNombreLigneGrille(int nombreGrille) throws Exception {
        // Scrolls until the estimate button shows, so that the match list has loaded down to its
        // end before being counted.
        genericsMethods.scrollDownUntilElementDisplayed(estimateurRapportPage.btnEstimerRapport, runContext.getDriver());
        int lastIndexOfList = 0;
        String lastMatch = null;
        // No match row at all fails the step; otherwise the checked value is the index of the last
        // row, which is the row count minus one.
        if (estimateurRapportPage.listOrdreMatch.size() > 0) {
            lastIndexOfList = estimateurRapportPage.listOrdreMatch.size() - 1;
            lastMatch = estimateurRapportPage.listOrdreMatch.get(lastIndexOfList).getText();
        } else {
            MessageManager.formatMessage(PROBLEME_AFFICHAGE_AU_LISTE_1_N_2, " ",
                    NOMBRE_DE_MATCH_SUR_CETTE_GRILLE_EST, lastMatch);
            throw new Exception();
        }
        // This condition can only hold when nombreGrille is 15: the step then passes for a last
        // index of 13, 14 or 15, so 15 rows give index 14 and pass. For the 7, 8 and 12 counts no
        // row count fails here.
        if (lastIndexOfList != nombreGrille
                && lastIndexOfList != (nombreGrille - 1)
                && nombreGrille == NUMBER_15
                && lastIndexOfList != (nombreGrille - 1)
                && lastIndexOfList != (nombreGrille - 2)) {
            MessageManager.formatMessage(PROBLEME_AFFICHAGE_AU_LISTE_1_N_2, " ",
                    NOMBRE_DE_MATCH_SUR_CETTE_GRILLE_EST, lastIndexOfList, " ",
                    AU_LIEU_DE, nombreGrille);
            throw new Exception();
        }
    }

    /**
     * Scrolls down and waits before checking that the estimate button is displayed.
     */
    @Then("Un bouton Estimer les rapports est present en dessous de la grille")
    public void verifierBoutonEstimerRapports() throws Exception {
        genericsMethods.scrollDown(runContext.getDriver());
        Thread.sleep(2000);
        genericsMethods.isDisplayedElement(estimateurRapportPage.btnEstimerRapport);
    }

    /**
     * Fails when the play button is enabled; a disabled button is what the step expects.
     */
    @Then("Un bouton \"Jouer cette grille\" qui est grise tant que la grille n est pas completement remplie")
    public void verifierEtatBoutonEstimerRapport() throws Exception {
        if (genericsMethods.isEnabled(estimateurRapportPage.btnJouerGrille)) {
            throw new Exception("Le bouton n'est pas grisé.");
        }
    }

    /**
     * The table counts as present when any one of its three columns has an element.
     */
    @Then("Le tableau d estimation n est pas present")
    public void verifierAbsenceTableauEstimation() throws Exception {
        if (!estimateurRapportPage.listRapport.isEmpty()
                || !estimateurRapportPage.listGagnant.isEmpty()
                || !estimateurRapportPage.listMontant.isEmpty()) {
            logger.error(TABLEAU_ESTIMATEUR_DE_RAPPORT_AFFICHE);
            throw new Exception();
        }
    }

    /**
     * The type code is resolved through BetTypeEnum; a code that matches no value makes get()
     * throw NoSuchElementException before the switch. Each known type checks its own grid element
     * on the page.
     */
    @When("Il y a au moins une grille {string} en cours")
    public void verifierGrilleEnCours(String typeGrille) throws Exception {
        BetTypeEnum pariTypeValue = Arrays.stream(BetTypeEnum.values()).filter(s -> s.getBetType().equals(typeGrille))
                .findFirst().get();
        switch (pariTypeValue) {
            case LF7:
                genericsMethods.isDisplayedElement(estimateurRapportPage.grilleLF7);
                break;
            case LF8:
                genericsMethods.isDisplayedElement(estimateurRapportPage.grilleLF8);
                break;
            case LF12:
                genericsMethods.isDisplayedElement(estimateurRapportPage.grilleLF12);
                break;
            case LF15:
                genericsMethods.isDisplayedElement(estimateurRapportPage.grilleLF15);
                break;
            case AS7:
                genericsMethods.isDisplayedElement(estimateurRapportPage.grilleAS7);
                break;
            case AS15:
                genericsMethods.isDisplayedElement(estimateurRapportPage.grilleAS15);
                break;
            default:
                logger.info(StringUtils.concat("Type de pari non défini "));
                break;
        }
    }


    /**
     * After a three-second wait, waits for the grid of the given type, clicks it, then deletes any
     * loto-sport grids already on the next screen.
     */
    @When("Je clique sur une grille {string} en cours")
    public void cliquerGrilleEnCours(String typeGrille) throws Exception {
        Thread.sleep(3000);
        BetTypeEnum pariTypeValue = Arrays.stream(BetTypeEnum.values()).filter(s -> s.getBetType().equals(typeGrille))
                .findFirst().get();
        try {
            switch (pariTypeValue) {
                case LF7:
                    genericsMethods.sleepUntilVisible(runContext, estimateurRapportPage.grilleLF7);
                    genericsMethods.clickElement(estimateurRapportPage.grilleLF7);
                    break;
                case LF8:
                    genericsMethods.sleepUntilVisible(runContext, estimateurRapportPage.grilleLF8);
                    genericsMethods.clickElement(estimateurRapportPage.grilleLF8);
                    break;
                case LF12:
                    genericsMethods.sleepUntilVisible(runContext, estimateurRapportPage.grilleLF12);
                    genericsMethods.clickElement(estimateurRapportPage.grilleLF12);
                    break;
                case LF15:
                    genericsMethods.sleepUntilVisible(runContext, estimateurRapportPage.grilleLF15);
                    genericsMethods.clickElement(estimateurRapportPage.grilleLF15);
                    break;
                case AS7:
                    genericsMethods.sleepUntilVisible(runContext, estimateurRapportPage.grilleAS7);
                    genericsMethods.clickElement(estimateurRapportPage.grilleAS7);
                    break;
                case AS15:
                    genericsMethods.sleepUntilVisible(runContext, estimateurRapportPage.grilleAS15);
                    genericsMethods.clickElement(estimateurRapportPage.grilleAS15);
                    break;
                default:
                    genericsMethods.handleExceptionToBeanAndLog(new Exception("Type de grille inconnu"), logger);
            }
        } catch (Exception e) {
            genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException("Type de grille indisponible"), logger);
        }
        // Runs even after the reported failure, so an existing grid on the opened screen is
        // removed before the scenario fills a new one.
        clearGrilleLotoSport();
    }

    /**
     * Fetches the pool statistics from the poolstat service and checks them row by row against the
     * estimate table shown on screen, then checks that the service answered with an OK status.
     */
    @When("Je verifie l appel estimateur de rapport")
    public void verifierAppelEstimateurRapport() throws Exception {
        Thread.sleep(2000);
        List<PoolStat> poolStats = genericsMethods.getPoolStatList("service-poolstat/v1/games/");
        int j = 1;
        int indexValue;
        int nbLine;
        // On Android the first element of each column is skipped, and the row count loses one.
        // Example: three listRapport elements on Android give nbLine 2, and pool stat 0 is
        // compared with listGagnant and listMontant element 1.
        if (runContext.isAndroid()) {
            indexValue = 1;
            nbLine = estimateurRapportPage.listRapport.size() - 1;
        } else {
            indexValue = 0;
            nbLine = estimateurRapportPage.listRapport.size();
        }
        // The service must return exactly one pool stat per table row.
        genericsMethods.assertEquals(poolStats.size(), nbLine);
        for (int i = 0; i < nbLine; i++) {
            // Division and rank must both equal the 1-based row number j, so the rows are expected
            // in rank order starting at 1.
            genericsMethods.assertEquals(poolStats.get(i).getDivision(), j);
            genericsMethods.assertEquals(poolStats.get(i).getRank(), j);
            genericsMethods.assertEquals(poolStats.get(i).getSingleBetCount(),
                    Integer.valueOf(estimateurRapportPage.listGagnant.get(indexValue).getText().trim()));
            genericsMethods.assertEquals(poolStats.get(i).getWinset(), 1);
            List<EstimatedAmount> estimatedAmounts = poolStats.get(i).getEstimatedAmounts();
            genericsMethods.assertEquals(estimatedAmounts.size(), 2);
            genericsMethods.assertEquals(estimatedAmounts.get(0).getCurrency(), "EUR");
            genericsMethods.assertEquals(estimatedAmounts.get(0).getScale(), 2);
            // The EUR amount must equal the integer extracted from the amount text shown on
            // screen; a second amount in XPF with scale 0 is also required.
            genericsMethods.assertEquals(estimatedAmounts.get(0).getValue(),
                    Integer.valueOf(StringUtils.extractIntegerFromString(
                            estimateurRapportPage.listMontant.get(indexValue).getText().trim())));
            genericsMethods.assertEquals(estimatedAmounts.get(1).getCurrency(), "XPF");
            genericsMethods.assertEquals(estimatedAmounts.get(1).getScale(), 0);
            genericsMethods.assertTrue(runContext, estimatedAmounts.get(1) != null);
            j++;
            indexValue++;
        }
        genericsMethods.assertTrue(runContext, genericsMethods.isServiceResponseStatusOK());
    }

    /**
     * Same path as choisirGrilleClotureeAvecPactole: scroll down, then open the first grid of the
     * closed section.
     */
    @When("Je clique sur une grille {string} cloturee")
    public void cliquerGrilleCloturee(String typeGrille) throws Exception {
        genericsMethods.scrollDown(runContext.getDriver());
        choisirGrilleSelonTypeStatus(typeGrille, ESTIMEZ_VOS_RAPPORTS_CLOTUREE);
    }

    /**
     * Picks 1, N and 2 in turn on the first match. After each pick the other two options must be
     * unselected, so only a single pronostic can be active at a time.
     */
    @Then("Je ne peux pas faire de double ou de triples, seuls les pronostics simples sont autorises")
    public void verifierDoubleTriple() throws Exception {
        // An empty column 1 means no match row was found, and the grid is reported as faulty
        // before any click.
        if (estimateurRapportPage.listligne1.size() == 0) {
            logger.error(ERREUR_AU_NIVEAU_DE_LA_GRILLE);
            throw new Exception();
        } else {
            genericsMethods.clickElement(estimateurRapportPage.listligne1.get(0));
            Thread.sleep(1000);
            if (estimateurRapportPage.listligneN.get(0).isSelected()
                    || estimateurRapportPage.listligne2.get(0).isSelected()) {
                throw new Exception(ERREUR_SELECTION_DOUBLE_TRIPLE);
            } else {
                genericsMethods.clickElement(estimateurRapportPage.listligneN.get(0));
                Thread.sleep(1000);
                if (estimateurRapportPage.listligne1.get(0).isSelected()
                        || estimateurRapportPage.listligne2.get(0).isSelected()) {
                    throw new Exception(ERREUR_SELECTION_DOUBLE_TRIPLE);
                } else {
                    genericsMethods.clickElement(estimateurRapportPage.listligne2.get(0));
                    Thread.sleep(1000);
                    if (estimateurRapportPage.listligne1.get(0).isSelected()
                            || estimateurRapportPage.listligneN.get(0).isSelected()) {
                        throw new Exception(ERREUR_SELECTION_DOUBLE_TRIPLE);
                    }
                }
            }
        }

    }

    /**
     * Clicks every option of every displayed match in order, then clicks the first option of the
     * list once more.
     */
    @When("Je laisse au moins match vide")
    public void laisserMatchVide() throws Exception {
        List<WebElement> listligne = estimateurRapportPage.listligneEstimateurRapport;

        for (int i = 0; i < estimateurRapportPage.listligneEstimateurRapport.size(); i++) {
            genericsMethods.clickElement(estimateurRapportPage.listligneEstimateurRapport.get(i));
        }
        if (listligne.size() > 0)
            genericsMethods.clickElement(listligne.get(0));
    }

    /**
     * After clicking the estimate button, an error popin is closed first so the screen is not left
     * covered. Its appearance is then reported through handleDataExceptionToBeanAndLog as
     * "ESTIMATION INDISPONIBLE".
     */
    @When("Je clique sur le bouton Estimer mes rapports")
    public void cliquerBoutonEstimerRapport() throws Exception {
        genericsMethods.scrollDownUntilElementDisplayed(estimateurRapportPage.btnEstimerRapport, runContext.getDriver());
        Thread.sleep(500);
        genericsMethods.clickElement(estimateurRapportPage.btnEstimerRapport);
        Thread.sleep(2000);
        if (genericsMethods.isDisplayed(estimateurRapportPage.titlePopinError)) {
            genericsMethods.clickElement(estimateurRapportPage.btnFermerPopinError);
            genericsMethods.handleDataExceptionToBeanAndLog(
                    new AvailableDataException("ESTIMATION INDISPONIBLE"),
                    logger);
        }
    }

    /**
     * Passes when the error body contains the expected text; an exact match is included, since
     * equal text also contains it.
     */
    @Then("Le message d erreur {string} s affiche")
    public void verifierMessageErreur(String message) throws Exception {
        Thread.sleep(2000);
        if (estimateurRapportPage.bodyErreur.getText().equals(message)
                || estimateurRapportPage.bodyErreur.getText().contains(message)) {

        } else {
            throw new Exception();
        }

    }

    @When("Je remplis la grille")
    public void remplirGrille() throws Exception {
        remplirGrilleLoto();
    }

    /**
     * When the estimate button is off screen, the grid extends below the screen: each pass fills
     * the visible matches, then stops once the estimate or validate button can be used, or scrolls
     * down. The number of passes is bounded by the number of elements in column 1.
     */
    private void remplirGrilleLoto() throws Exception {
        if (!genericsMethods.isDisplayed(estimateurRapportPage.btnEstimerRapport)) {
            for (WebElement item : estimateurRapportPage.listligne1) {
                remplirCasesLotoAffichee();
                if (genericsMethods.isDisplayed(estimateurRapportPage.btnEstimerRapport)
                        || (genericsMethods.isDisplayed(estimateurRapportPage.validateGrille)
                        && genericsMethods.isEnabled(estimateurRapportPage.validateGrille))){
                    break;
                }else{
                    genericsMethods.scrollDown(runContext.getDriver());
                }
            }
        } else {
            remplirCasesLotoAffichee();
        }
    }

    /**
     * Only options that are not selected are clicked, so a later pass over matches already on
     * screen does not click an option that is already selected.
     */
    private void remplirCasesLotoAffichee() throws Exception {
        for (int i = 0; i < estimateurRapportPage.listligneEstimateurRapport.size(); i++) {
            if (!estimateurRapportPage.listligneEstimateurRapport.get(i).isSelected()) {
                genericsMethods.clickElement(estimateurRapportPage.listligneEstimateurRapport.get(i));
            }
        }
    }

    /**
     * Scrolls to the text under the table, then requires at least one element in each column and
     * no popin.
     */
    @Then("Le tableau d estimation apparait")
    public void verifierTableauEstimation() throws Exception {
        Thread.sleep(1000);
        genericsMethods.scrollDownUntilElementDisplayed(estimateurRapportPage.descriptionEstimateurRapport, runContext.getDriver());
        verifierNombreLigneTableauEstimation(1);
    }

    /**
     * Fails when a popin title is displayed or when any of the three columns has fewer than
     * nombreLigne elements; one short column is enough.
     */
    private void verifierNombreLigneTableauEstimation(int nombreLigne) throws Exception {
        if (genericsMethods.isDisplayed(estimateurRapportPage.titrePopin)
                || estimateurRapportPage.listRapport.size() < nombreLigne
                || estimateurRapportPage.listGagnant.size() < nombreLigne
                || estimateurRapportPage.listMontant.size() < nombreLigne) {

            logger.error(TABLEAU_ESTIMATEUR_DE_RAPPORT_AFFICHE);
            throw new Exception();
        }
    }

    /**
     * Checks the label of the same button element, which must now contain "ACTUALISER".
     */
    @Then("Le bouton devient Actualiser les rapports")
    public void verifierBoutonActualiser() throws Exception {

        if (!estimateurRapportPage.btnEstimerRapport.getText().contains(TEXT_ACTUALISER)) {
            throw new Exception();
        }

    }

    @Then("Le bouton Jouer cette grille devient bleu et cliquable")
    public void verifierBoutonJouerGrilleBleu() throws Exception {
        if (!genericsMethods.isEnabled(estimateurRapportPage.btnJouerGrille)) {
            throw new Exception();
        }
    }

    /**
     * Two elements per column are required, for the estimates of ranks N and N-1.
     */
    @Then("Il contient l estimation des rangs N et N-1")
    public void verifierLignesEstimation() throws Exception {
        verifierNombreLigneTableauEstimation(2);
    }

    /**
     * Element 0 of the winners column must be the "Nombre de gagnants" header, and the rest must
     * convert as Integer.
     */
    @Then("Le nombre de gagnant : Le nombre de gagnant qui est eligible à ce rapport")
    public void verifierNombreGagnant() throws Exception {
        verifierListNonVide(estimateurRapportPage.listGagnant);
        genericsMethods.assertEquals(NOMBRE_DE_GAGNANTS, estimateurRapportPage.listGagnant.get(0).getText());
        verifierContenuTableauEstimateur(estimateurRapportPage.listGagnant, INTEGER);

    }

    /**
     * Starts at index 1 to skip the column header; a null result from stringToComparable for any
     * later cell fails the step.
     */
    private void verifierContenuTableauEstimateur(List<WebElement> list, String type) throws Exception {
        for (int i = 1; i < list.size(); i++) {
            if (ConvertionUtils.stringToComparable(list.get(i).getText(), type) == null) {
                logger.error(PROBLEME_AU_NIVEAU_DES_VALEURS_ESTIMATEUR_DE_RAPPORT);
                throw new Exception();
            }
        }
    }

    /**
     * Element 0 must be the "Montant" header; the remaining cells are only checked to convert as
     * String.
     */
    @Then("Le montant : le montant correspondant au rapport")
    public void verifierMontant() throws Exception {
        verifierListNonVide(estimateurRapportPage.listMontant);
        genericsMethods.assertEquals(MONTANT, estimateurRapportPage.listMontant.get(0).getText());
        verifierContenuTableauEstimateur(estimateurRapportPage.listMontant, STRING);
    }

    /**
     * An empty column is logged and fails before get(0) is read by the callers.
     */
    private void verifierListNonVide(List<WebElement> list) throws Exception {
        if (list.size() == 0) {
            logger.error(ERREUR_LIST_VIDE);
            throw new Exception();
        }
    }

    /**
     * The text under the table must equal the given sentence exactly.
     */
    @Then("La phrase {string} est presente en dessous du tableau")
    public void verifierInformation(String information) throws Exception {
        genericsMethods.assertEquals(information, estimateurRapportPage.descriptionEstimateurRapport.getText());
    }

    @When("Je clique sur le bouton Jouer cette grille")
    public void cliquerBoutonJouerGrille() throws Exception {
        genericsMethods.clickElement(estimateurRapportPage.btnJouerGrille);
        Thread.sleep(2000);
    }

    @Then("Je vois le bouton Jouer cette grille active")
    public void isBoutonJouerGrilleEnabled() throws Exception {
        isBtnEnabled(estimateurRapportPage.btnJouerGrille, true);
    }

    /**
     * When the play button is not displayed, this is reported through
     * handleDataExceptionToBeanAndLog as "La grille est déjà cloturée" before the enabled state is
     * asserted to be false.
     */
    @Then("Je vois le bouton Jouer cette grille desactive")
    public void isBoutonJouerGrilleDisabled() throws Exception {
        WebElement btnJouerGrille = estimateurRapportPage.btnJouerGrille;
        if (!genericsMethods.isDisplayed(btnJouerGrille)) {
            genericsMethods.handleDataExceptionToBeanAndLog(new AvailableDataException("La grille est déjà cloturée"), logger);
        }
        isBtnEnabled(btnJouerGrille, false);
    }

    /**
     * Asserts that the button's enabled state equals expected; used for both the active and the
     * inactive check.
     */
    private void isBtnEnabled(WebElement button, boolean expected) throws Exception {
        genericsMethods.assertEquals(expected, genericsMethods.isEnabled(button));
    }

    /**
     * The open-grids screen is recognized by its delete and duplicate buttons and its grid detail
     * being displayed.
     */
    @Then("L application me redirige sur l ecran grilles ouvertes")
    public void verifierEcranGrilleOuvertes() throws Exception {
        Thread.sleep(1000);
        genericsMethods.isDisplayedElements(runContext, lotoSportPage.deleteButton, lotoSportPage.duplicateButton, lotoSportPage.detailGrilleInfo);
    }

    /**
     * Validates the grid through the LotoSportPage field, checks that the QR code tab is
     * displayed, then looks for numeroGrille, set by an earlier step, among the grid numbers in
     * the basket.
     */
    @Then("La nouvelle grille s ajoute")
    public void ajouterGrille() throws Exception {
        genericsMethods.clickElement(lotoSportPage.validateGrille);
        Thread.sleep(2000);
        genericsMethods.isDisplayedElement(mesQrCodePage.ongletQrCode);
        verifierGrillePanier(numeroGrille);
    }

    /**
     * Passes when any basket grid number contains numero; an empty basket and a missing number
     * fail with different log messages.
     */
    private void verifierGrillePanier(String numero) throws Exception {
        if (mesQrCodePage.libellesNumeroGrille.size() != 0) {
            boolean testNumeroGrille = false;
            for (WebElement item : mesQrCodePage.libellesNumeroGrille) {
                if (item.getText().contains(numero)) {
                    testNumeroGrille = true;
                    break;
                }
            }
            if (!testNumeroGrille) {
                logger.error(GRILLE_NON_DISPONIBLE_AU_NIVEAU_DU_PANIER);
                throw new Exception();
            }
        } else {
            logger.error(PANIER_VIDE);
            throw new Exception();
        }
    }

    /**
     * Reads the number of the second row, index 1, into numeroGrille and clicks that same row. An
     * empty list is reported through handleExceptionToBeanAndLog, and any remaining loto-sport
     * grids are then deleted.
     */
    @When("Je clique sur une grille {string} au niveau de l onglet grilles ouvertes")
    public void cliquerGrilleOngletGrillesOuvertes(String grille) throws Exception {
        if (lotoSportPage.listLigneGrille.size() > 0) {
            numeroGrille = lotoSportPage.listLigneGrille.get(1).findElement(By.xpath(XPATH_NUMERO_GRILLE_ANDROID)).getText();
            genericsMethods.clickElement(lotoSportPage.listLigneGrille.get(1));
        } else {
            genericsMethods.handleExceptionToBeanAndLog(new Exception(AUCUNE_GRILLE_AFFICHEE), logger);
        }
        clearGrilleLotoSport();
    }

    /**
     * Fills one grid, scrolls up, then duplicates it nombreGrille minus one times. For 8 this is
     * one filled grid plus 7 duplicates, which makes 8 grids.
     */
    @When("Je remplis {int} grilles {string}")
    public void remplir8Grilles(Integer nombreGrille, String string) throws Exception {
        clearGrilleLotoSport();
        remplirGrille();
        genericsMethods.scrollUp(1, runContext.getDriver());
        for (int i = 1; i < nombreGrille; i++) {
            genericsMethods.clickElement(estimateurRapportPage.duplicateButton);
            Thread.sleep(1000);
        }
    }

    /**
     * After a two-second wait, clicks delete once per element of listGrillesLS, but only when the
     * delete button is displayed at the start.
     */
    private void clearGrilleLotoSport() throws Exception {
        Thread.sleep(2000);
        if (genericsMethods.isDisplayed(lotoSportPage.deleteButton)) {
            for (WebElement mobileElement : lotoSportPage.listGrillesLS) {
                genericsMethods.clickElement(lotoSportPage.deleteButton);
                Thread.sleep(500);
            }
        }
    }

    /**
     * Opens the grid whose number was recorded in numeroGrille by an earlier step; no match fails
     * with GRILLE_NON_TROUVE.
     */
    @When("Je clique sur une grille {string} ouverte")
    public void cliquerGrilleLotoOuverte(String grille) throws Exception {
        WebElement grilleLS = chercherGrilleAvecNumero(numeroGrille);
        if (grilleLS != null) {
            genericsMethods.clickElement(grilleLS);
        } else {
            logger.error(GRILLE_NON_TROUVE);
            throw new Exception();
        }
    }

    /**
     * Returns the first number element whose text contains the given number, or null when none
     * does.
     */
    private WebElement chercherGrilleAvecNumero(String numeroGrilleLS) {
        for (WebElement item : estimateurRapportPage.numeroGrille) {
            if (item.getText().contains(numeroGrilleLS)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Title, body and button text must equal the given strings exactly, and the warning icon must
     * be displayed.
     */
    @Then("Une pop in apparait avec un picto warning suivi d un titre {string} et du texte suivant : {string} et d un bouton {string}")
    public void verifierPopup(String titre, String textBody, String textBouton) throws Exception {
        Thread.sleep(2000);
        genericsMethods.assertEquals(titre, estimateurRapportPage.titrePopin.getText());
        genericsMethods.assertEquals(textBody, estimateurRapportPage.bodyPopin.getText());
        genericsMethods.assertEquals(textBouton, estimateurRapportPage.btnPopinAllerVersMesGrilles.getText());
        genericsMethods.isDisplayedElement(estimateurRapportPage.iconeWarningPopin);
    }

    @When("Je clique sur le bouton de retour")
    public void cliquerBoutonRetourLS() throws Exception {
        genericsMethods.clickElement(lotoSportPage.btnRetourLS);
        Thread.sleep(1000);
    }

/**
 * The validated-grids text must contain numeroGrille, recorded by an earlier step.
 */
@And("je vois mes grilles validees")
public void affichGrilleValidees() throws Exception {
    Thread.sleep(500);
    genericsMethods.isContains(mesParisPage.textNumGrille, numeroGrille);
}

    /**
     * Passes only when the number element is displayed and a find of numeroGrille in its text
     * returns a non-zero result.
     */
    @Then("Je vois le numero de la grille dans l onglet estimateur de rapport")
    public void verifierNumeroGrilleAuNiveauPage() throws Exception {
        if (genericsMethods.isDisplayed(lotoSportPage.numeroGrille)
                && StringUtils.find(lotoSportPage.numeroGrille.getText(), numeroGrille)!=0)
            logger.info(NUMERO_GRILLE_CORRET);
        else {
            logger.error(LE_NUMERO_EST_INCORRECT);
            throw new Exception();
        }
    }

}
