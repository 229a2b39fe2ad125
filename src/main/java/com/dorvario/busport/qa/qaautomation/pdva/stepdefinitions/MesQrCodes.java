/*
 * Cucumber step definitions for the "Mes QR Codes" screen, run on web, responsive web, iOS and
 * Android through one PdvaRunContext. Each step reaches screen elements through the page objects
 * built in the constructor and acts or asserts through PDVAGenericsMethods. Expected values come
 * from data recorded earlier in the scenario: Home and MonPanier static getters, the basket
 * counter and the GrilleLotoSport held by the run context. QR images are decoded to text, split on
 * ";" and checked field by field. The static listMatchQrCode and headerQrCode are filled by
 * verifierPari and read later by verifierPDJIdentique, so that step must run first.
 */
package com.dorvario.busport.qa.qaautomation.pdva.stepdefinitions;

import com.google.common.collect.Ordering;
import com.dorvario.busport.qa.qaautomation.application.common.bean.enums.BetTypeEnum;
import com.dorvario.busport.qa.qaautomation.core.manager.message.MessageManager;
import com.dorvario.busport.qa.qaautomation.pdva.PdvaRunContext;
import com.dorvario.busport.qa.qaautomation.pdva.beans.GrilleLotoSport;
import com.dorvario.busport.qa.qaautomation.pdva.common.PdvaStepDefinition;
import com.dorvario.busport.qa.qaautomation.pdva.enums.EnumGrilleType;
import com.dorvario.busport.qa.qaautomation.pdva.generics.PDVAGenericsMethods;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.CotesBoosteesPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MesParisPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MesQrCodesPage;
import com.dorvario.busport.qa.qaautomation.pdva.pagefactory.MonPanierPage;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.collection.CollectionUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.date.DateUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.number.NumberUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import io.cucumber.java.en.And;
import io.cucumber.java.en.Given;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;
import org.ini4j.Profile;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Step class whose steps all share the driver held by runContext; every page object is built from
 * that same driver in the constructor, so all steps act on the same session and window.
 */
public class MesQrCodes extends PdvaStepDefinition {

    protected static Logger logger = Logger.getLogger(MesQrCodes.class);

    /**
     * Messages for the exceptions thrown when a check fails; their text shows up in the Cucumber
     * report, so changing a literal changes only the reported message, not the behaviour of any
     * check.
     */
    private static final String PROBLEME_AU_NIVEAU_DE_LA_LIST_DES_MATCH_AU_NIVEAU_DU_QR_CODE = "Problème au niveau de la list des match au niveau du qr code";
    private static final String LES_PDJ_NE_SONT_PAS_IDENTIQUES = "Les pdj ne sont pas identiques";

    /**
     * Compared with the step argument after toUpperCase in cliquerBtnAnnulerMessage, so "mail",
     * "Mail" and "MAIL" all trigger the extra discard-draft tap on iOS.
     */
    private static final String MAIL = "MAIL";
    private static final String PRESENCE_BOUTON_ANNULER_PARI = "Le bouton Annuler au niveau des options qr code est toujours présent";
    private static final String PRESENCE_BOUTON_PARTAGER_PARI = "Le bouton Partager mon pari au niveau des options qr code est toujours présent";
    private static final String PRESENCE_BOUTON_REPARTIR_DE_CE_PARI = "Le bouton Repartir de ce pari est au niveau des options qr code toujours présent";
    private static final String VERSION_EXPECTED = "version";
    private static final String LA_SECTION_N_EST_PAS_PRESENTE = "La section n'est pas présente";
    private static final String QRCODE_SECTION = "qrcode";
    private static final String PDJ = "PDJ";
    private static final String FDJ = "FDJ";
    private static final String COMPARAISON = "Comparaison ";

    /**
     * Substring looked for in the chevron's "name" attribute by ouvrirListMesQrCode to decide that
     * the list is still collapsed and needs a click.
     */
    private static final String CHEVRON_PLIE = "chevronNotExpanded";
    private static final String AUCUN_HEADER_N_EST_DISPONIBLE = "Aucun header n'est disponible";
    private static final String LES_QR_CODES_NE_SONT_PAS_AFFICHE_PAR_ORDRE_CROISSANT = "Les Qr codes ne sont pas affiché par ordre croissant";
    private static final String ABSENCE_DES_DATES_DE_VALIDITES = "Absence des dates de validités";
    private static final String LA_FLECHE_DROITE_EST_VISIBLE = "La flèche droite est visible";
    private static final String LA_FLECHE_GAUCHE_EST_VISIBLE = "La flèche gauche est visible";
    private static final String LE_FORMAT_DU_QR_CODE_N_EST_PAS_BON = "Le format du QR Code n'est pas bon";
    private static final String LE_QR_CODE_EST = "Le QrCode est ";
    private static final String ID_NON_IMPLIMENTE = "Id non implimenté";
    public static final String CHEVERON_EN_MODE_DEPLIER = "Cheveron en mode déplier";

    private static final String ERR_FILE_NOT_FOUND = "ERR_FILE_NOT_FOUND";
    public static final String INTITULE_LE_NUMERO_LES_PRONOSTICS_S_AFFICHENT_SUR_LE_PARI = "l'intitulé / le numéro / les pronostics s'affichent sur le pari";
	public static final String DE_NAVIGATION_S_AFFICHENT_AU_DESSOUS_DU_QR_CODE = "Les détails de navigation s'affichent au dessous du QR code";
	private final MonPanierPage monPanierPage;

    protected PDVAGenericsMethods genericsMethods;

    protected MesQrCodesPage mesQrCodesPage;

    /**
     * Static, so the values written by one step instance stay visible to later instances and later
     * scenarios until verifierPari overwrites them; a scenario that skips verifierPari reads
     * whatever an earlier scenario left behind, or null.
     */
    protected static List<String> listMatchQrCode;
    protected static String headerQrCode;
    private PdvaRunContext runContext;
    CotesBoosteesPage cotesBoosteesPage;
    /**
     * Expected header texts, checked with contains against the first header label; the numbers in
     * parentheses are part of the expected literal, so a combined bet with three events, or a
     * multiple with another count, fails these wording steps.
     */
    String textQrCodeCombibonus = "COMBI BONUS";
    String textQrCodeCombine = "PARIS COMBINÉS (2)";

    String textQrCodeSimple = "PARI SIMPLE";
    String textQrCodeMultiple = "PARIS MULTIPLES (3)";
    MesParisPage mesParisPage;
    Home home;

    /**
     * All page objects are created eagerly from runContext's driver; Home gets the whole context
     * because it is itself a step class whose static getters hold the selections made earlier.
     */
    public MesQrCodes(PdvaRunContext runContext) throws Exception {
        super(runContext);
        this.runContext = runContext;
        this.mesQrCodesPage = new MesQrCodesPage(runContext.getDriver());
        this.genericsMethods = new PDVAGenericsMethods(runContext);
        this.cotesBoosteesPage = new CotesBoosteesPage(runContext.getDriver());
        this.mesParisPage = new MesParisPage(runContext.getDriver());
        this.home = new Home(runContext);
        this.monPanierPage = new MonPanierPage(runContext.getDriver());

    }

    /**
     * Acts only on the first options button (index 0), which throws IndexOutOfBoundsException when
     * no QR code is listed; fixed pauses before and after the click leave time for the popup to
     * open.
     */
    @When("Je clique sur le bouton plus d option")
    public void cliquerSurLeBoutonPlusDoptions() throws Exception {
        Thread.sleep(1000);
        genericsMethods.clickElement(this.mesQrCodesPage.btnOptionQrCode.get(0));

        Thread.sleep(500);

    }

    @Then("Le bouton Repartir de ce pari s affiche")
    public void afficherRepartirDeCePari() throws Exception {

        genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnRepartirDeCePari);
    }

    @Then("Le bouton Partager mon pari s affiche")
    public void afficherPartagerMonPari() throws Exception {
        genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnPartagerMonPari);
    }

    @Then("Le bouton Enregistrer ce pari s affiche")
    public void afficherEnregistrerMonPari() throws Exception {
        // In responsive mode the save-as-PDF button is not checked, so the step passes without
        // looking at the screen.
        if (!this.runContext.isResponsiveMode()) {
            genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnSaveQRPdf);
        }

    }

    @And("Je vois une pop up plus d options")
    public void afficherPopUpPlusOptions() throws Exception {
        genericsMethods.isDisplayedElement(this.mesQrCodesPage.popUpPlusOption);

    }

    @And("Je ne vois plus la pop up plus d options")
    public void popUpPlusOptionsFerme() throws Exception {
        // Checks that the popup and each of its buttons are gone; the save-as-PDF button is
        // skipped in responsive mode, matching afficherEnregistrerMonPari.
        genericsMethods.isNotDisplayedElement(this.mesQrCodesPage.popUpPlusOption);
        genericsMethods.isNotDisplayedElement(this.mesQrCodesPage.btnRepartirDeCePari);
        genericsMethods.isNotDisplayedElement(this.mesQrCodesPage.btnSupprimerQrCodes);
        if (!this.runContext.isResponsiveMode()) {
            genericsMethods.isNotDisplayedElement(this.mesQrCodesPage.btnSaveQRPdf);
        }


    }

    @And("Je vois le bouton fermer popup Qr code")
    public void afficherBtnFermerPopUpPlusOptions() throws Exception {

        // Filters to the close buttons that are currently displayed and asserts on the first; when
        // none is displayed, get(0) throws before any assertion runs.
        genericsMethods.isDisplayedElement(
                this.mesQrCodesPage.btnFermer.stream().filter(e -> e.isDisplayed()).collect(Collectors.toList()).get(0));

    }

    @And("Je clique sur le bouton fermer popup Qr code")
    public void cliquerBtnFermerPopUpPlusOptions() throws Exception {

        // A visible back button is tapped first so that the close button underneath becomes
        // reachable; then only the first displayed close button is clicked and the loop stops, so
        // one step closes one level.
        if (genericsMethods.isDisplayed(this.mesQrCodesPage.btnRetourQrCode)) {
            genericsMethods.clickElement(this.mesQrCodesPage.btnRetourQrCode);
        }

        for (WebElement btn : this.mesQrCodesPage.btnFermer) {

            if (btn.isDisplayed()) {
                genericsMethods.clickElement(btn);
                break;
            }

        }
    }

    @Then("le bouton Annuler s affiche")
    public void afficherAnnulerOptionsQrCode() throws Exception {
        // On iOS only; on other OS the step passes without a check.
        if (this.runContext.isIOS()) {
            genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnAnnulerOptionQrCode);
        }
    }

    @Then("Le bouton Supprimer s affiche")
    public void afficherSupprimerOptionsQrCode() throws Exception {
        genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnSupprimerQrCodes);
    }

    @And("Je clique sur Supprimer Qr code")
    public void cliqueSupprimerOptionsQrCode() throws Exception {
        genericsMethods.clickElement(this.mesQrCodesPage.btnSupprimerQrCodes);
    }

    @Given("Je clique sur le bouton Annuler")
    public void cliquerBoutonAnnuler() throws Exception {

        // iOS closes the options sheet with its Cancel button; every other OS dismisses it with a
        // single left swipe.
        if (this.runContext.isIOS()) {
            genericsMethods.clickElement(this.mesQrCodesPage.btnAnnulerOptionQrCode);
        } else {
            this.genericsMethods.swipeLeft(1, this.runContext.getDriver());
        }


    }

    @Then("le bouton Repartir de ce pari ne s affiche plus")
    public void verifierBtnRepartirPari() throws Exception {
        // Absence checks use isDisplayed rather than isNotDisplayedElement, so the step fails with
        // the class's own message when the button is still on screen.
        boolean bool = this.genericsMethods.isDisplayed(this.mesQrCodesPage.btnRepartirDeCePari);
        if (bool) {
            throw new Exception(PRESENCE_BOUTON_REPARTIR_DE_CE_PARI);
        }

    }

    @Then("le bouton Partager mon pari ne s affiche plus")
    public void verifierAbsenceBtnPartagerPari() throws Exception {
        boolean bool = this.genericsMethods.isDisplayed(this.mesQrCodesPage.btnPartagerMonPari);
        if (bool) {
            throw new Exception(PRESENCE_BOUTON_PARTAGER_PARI);
        }

    }

    @Then("le bouton Annuler ne s affiche plus")
    public void verifierAbsenceBtnAnnulerPari() throws Exception {
        boolean bool = this.genericsMethods.isDisplayed(this.mesQrCodesPage.btnAnnulerOptionQrCode);
        if (bool) {
            throw new Exception(PRESENCE_BOUTON_ANNULER_PARI);
        }

    }

    @When("Je clique sur le bouton Partager mon pari")
    public void cliquerPartagerPari() throws Exception {
        genericsMethods.clickElement(this.mesQrCodesPage.btnPartagerMonPari);

        Thread.sleep(500);
    }

    @Then("Je vois les options Messages etc")
    public void verifierApps() throws Exception {

        // Waits two seconds for the share sheet to open before asserting that the sharing apps are
        // displayed.
        Thread.sleep(2000);
        genericsMethods.isDisplayedElement(this.mesQrCodesPage.appPartages);
    }

    @When("Je clique sur Messages")
    public void cliquerAppMessages() throws Exception {

        genericsMethods.clickElement(this.mesQrCodesPage.appPartages);
        Thread.sleep(2000);
    }

    @Then("Je suis redirige vers l application Messages")
    public void verifierAppMessages() throws Exception {

        genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnAnnulerMessageMail);

    }

    /**
     * Placeholder step: only logs a warning, so it always passes and checks nothing on screen.
     */
    @Then("Je vois ce contenu : Voici mon QR Code correspondant a ma prise de jeu avec une mise de xx, a valider avant le x date heure et le QR Code correspondant")
    public void verifierContenuPartage() {

        // on ne peut pas vérifier le contenu du message partagé

        logger.warn("On ne peut pas vérifier le contenu du message !!");

    }

    @Then("Je clique sur le bouton annuler au niveau du {string}")
    public void cliquerBtnAnnulerMessage(String app) throws Exception {
        // iOS taps Cancel in the composer and, for the mail app, also the discard-draft button;
        // Android leaves the external app with the driver's back navigation; any other OS fails.
        // Both branches share the final two-second pause.
        switch (this.runContext.getRunTypeOS()) {
            case IOS:
                genericsMethods.clickElement(this.mesQrCodesPage.btnAnnulerMessageMail);

                if (app.toUpperCase().equals(MAIL)) {
                    genericsMethods.clickElement(this.mesQrCodesPage.btnEffacerBrouillonMail);
                }
                break;
            case ANDROID:
                Thread.sleep(2000);
                this.runContext.getDriver().navigate().back();
                break;
            default:
                throw new Exception("OS not supported");
        }

        Thread.sleep(2000);
    }

    @Then("Je reviens sur la page Qr code")
    public void verifierQrCode() throws Exception {
        genericsMethods.isDisplayedElement(this.mesQrCodesPage.ongletQrCodes);
    }

    @When("Je clique sur Mail")
    public void cliquerSurMail() throws Exception {
        genericsMethods.clickElement(this.mesQrCodesPage.appMail);
        Thread.sleep(2000);
    }

    @Then("Je suis redirige vers l application Mail")
    public void verifierAppMail() throws Exception {
        genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnAnnulerMessageMail);
        genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnEnvoyerMail);
    }

    @Then("Je peux voir mon pari au niveau de mes QrCodes")
    public void verifierPari() throws Exception {
        // Both the match list and the header labels must be non-empty; the match texts are stored
        // in listMatchQrCode and the header in headerQrCode for later steps of the same scenario.
        if (CollectionUtils.getSize(this.mesQrCodesPage.listMatchs) > 0
                && CollectionUtils.getSize(this.mesQrCodesPage.labelQrCodetxt) > 0) {
            listMatchQrCode = new ArrayList<>();
            for (WebElement item : this.mesQrCodesPage.listMatchs) {
                listMatchQrCode.add(item.getText());
            }
            // On Android with two or more header labels the header is built by concatenating the
            // first two label texts; otherwise only the first label's text is kept.
            if (this.runContext.isAndroid() && this.mesQrCodesPage.labelQrCodetxt.size() > 1) {
                headerQrCode = StringUtils.concat(this.mesQrCodesPage.labelQrCodetxt.get(0).getText(),
                        this.mesQrCodesPage.labelQrCodetxt.get(1).getText());
            } else {
                headerQrCode = this.mesQrCodesPage.labelQrCodetxt.get(0).getText();
            }

        } else {
            throw new Exception(PROBLEME_AU_NIVEAU_DE_LA_LIST_DES_MATCH_AU_NIVEAU_DU_QR_CODE);
        }
    }

    /**
     * Opens the collapsed list only when the chevron is displayed and its "name" attribute
     * contains CHEVRON_PLIE or its "resource-id" contains the Android expand-image id; an already
     * expanded list is left as it is.
     */
    private void ouvrirListMesQrCode() throws Exception {
        if (genericsMethods.isDisplayed(this.mesQrCodesPage.chevronPlie)) {
            if (this.mesQrCodesPage.chevronPlie.getAttribute("name").contains(CHEVRON_PLIE)
                    || this.mesQrCodesPage.chevronPlie.getAttribute("resource-id").contains("betslipHeaderExpandImageView")) {
                genericsMethods.clickElement(this.mesQrCodesPage.chevronPlie);
            }

        }
    }

    @When("Je clique sur Repartir de ce pari")
    public void cliquerRepartirPari() throws Exception {
        genericsMethods.clickElement(this.mesQrCodesPage.btnRepartirDeCePari);
    }

    @Then("Je peux voir mes deux prises de jeux {string} qui sont identiques")
    public void verifierPDJIdentique(String labelKey) throws Exception {
        if (this.runContext.isAndroid()) {
            this.genericsMethods.scrollUp(1, this.runContext.getDriver());
            Thread.sleep(2000);
        }
        this.genericsMethods.assertContained(this.runContext.getPropertyValue(labelKey),
                MesQrCodes.headerQrCode.toUpperCase());
        verifierPDJ(2);
        checkExactQRCodes(2, this::cliquerFlecheDroite);
    }

    @Then("Je peux voir les {int} prises de jeux sont identiques")
    public void verifierPDJIdentiqueViaQrCode(Integer nbrElements) throws Exception {
        // Web walks the carousel with the left arrow, apps with the right arrow; either way the
        // codes are compared pairwise by checkExactQRCodes.
        if (this.runContext.isWeb()) {
            checkExactQRCodes(nbrElements, this::cliquerFlecheGauche);
        } else {
            checkExactQRCodes(nbrElements, this::cliquerFlecheDroite);
        }

    }

    /**
     * Checks the PDJ count, opens the QR view, then decodes the displayed code nbrElements times,
     * moving with runnable in between. Each code is compared with the one before it: fields 0 to 3
     * and 6 to 9 must match, fields 4 and 5 must differ. With 3 codes: A is decoded, runnable
     * runs, B is compared with A, runnable runs, C is compared with B; runnable runs twice.
     */
    private void checkExactQRCodes(Integer nbrElements, Runnable runnable) throws Exception {
        verifierNbPDJ(nbrElements);
        cliquerQrCode();
        String previousDecodeQrCode = null;
        for (int i = 0; i < nbrElements; i++) {
            String currentDecodeQrCode = genericsMethods.decodeQRCode(
                    this.mesQrCodesPage.imageQrCode.stream().filter(e -> e.isDisplayed()).collect(Collectors.toList())
                            .get(0));
            logger.info(StringUtils.concat(LE_QR_CODE_EST, currentDecodeQrCode));
            if (previousDecodeQrCode == null) {
                previousDecodeQrCode = currentDecodeQrCode;
            } else {
                // Each payload must hold at least ten ";"-separated fields, otherwise get(9)
                // throws IndexOutOfBoundsException.
                List<String> lPreviousDecodeQrCode = StringUtils.splitWithDelimiter(previousDecodeQrCode, ";");
                List<String> lCurrentDecodeQrCode = StringUtils.splitWithDelimiter(currentDecodeQrCode, ";");
                this.genericsMethods.assertEquals(lPreviousDecodeQrCode.get(0), lCurrentDecodeQrCode.get(0));
                this.genericsMethods.assertEquals(lPreviousDecodeQrCode.get(1), lCurrentDecodeQrCode.get(1));
                this.genericsMethods.assertEquals(lPreviousDecodeQrCode.get(2), lCurrentDecodeQrCode.get(2));
                this.genericsMethods.assertEquals(lPreviousDecodeQrCode.get(3), lCurrentDecodeQrCode.get(3));
                this.genericsMethods.assertNotEquals(lPreviousDecodeQrCode.get(4), lCurrentDecodeQrCode.get(4));
                this.genericsMethods.assertNotEquals(lPreviousDecodeQrCode.get(5), lCurrentDecodeQrCode.get(5));
                this.genericsMethods.assertEquals(lPreviousDecodeQrCode.get(6), lCurrentDecodeQrCode.get(6));
                this.genericsMethods.assertEquals(lPreviousDecodeQrCode.get(7), lCurrentDecodeQrCode.get(7));
                this.genericsMethods.assertEquals(lPreviousDecodeQrCode.get(8), lCurrentDecodeQrCode.get(8));
                this.genericsMethods.assertEquals(lPreviousDecodeQrCode.get(9), lCurrentDecodeQrCode.get(9));
                previousDecodeQrCode = currentDecodeQrCode;

            }
            // No move after the last code, so runnable runs nbrElements - 1 times; the two-second
            // pause lets the next image load before decoding.
            if (i + 1 < nbrElements) {
                runnable.run();
                Thread.sleep(2000);
            }
        }
    }

    /**
     * Builds the expected list as count copies of headerQrCode, for example count 2 gives [header,
     * header], then compares it with the header labels; a label count other than count fails
     * before the comparison.
     */
    private void verifierPDJ(int count) throws Exception {
        List<String> listHeader = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            listHeader.add(MesQrCodes.headerQrCode);
        }

        List<WebElement> labelQrCodetxt = getPDJLabelQRcode(count, this.mesQrCodesPage.labelQrCodetxt);

        if (CollectionUtils.getSize(labelQrCodetxt) == count) {
            this.genericsMethods.isEqualList(listHeader, labelQrCodetxt);
        } else {
            throw new Exception(LES_PDJ_NE_SONT_PAS_IDENTIQUES);
        }
    }

    /**
     * On devices whose OS version starts with a major number of 13 or more, keeps only the first
     * count elements: "14.2" is split on "." to "14", parsed to 14.0, and the list is cut. Web
     * runs, or runs without a device or version, return the list unchanged. subList returns a view
     * and throws when the list holds fewer than count elements.
     */
    private List<WebElement> getPDJLabelQRcode(int count, List<WebElement> qrCodeElementsList) {
        List<WebElement> labelQrCodetxt = qrCodeElementsList;
        // IOS 13
        if (runContext != null && runContext.getInRunningDevice() != null) {
            String versionContext = runContext.getInRunningDevice().getOsVersion();
            if (versionContext != null) {
                Float osVersion = NumberUtils.toFloat(versionContext.split("\\.")[0]);
                if (osVersion != null && osVersion >= 13.0f) {
                    labelQrCodetxt = labelQrCodetxt.subList(0, count);
                }
            }
        }
        return labelQrCodetxt;
    }

    @Then("Un Seul pari est disponible")
    public void verifierUnSeulPari() throws Exception {
        verifierPDJ(1);
    }

    @Then("Je vois {int} PDJ")
    public void verifierNbPDJ(int count) throws Exception {
        // Where getPDJLabelQRcode truncates, the size always equals count once at least count
        // elements exist, so the assertion can only fail through subList; without truncation the
        // full list must hold exactly count elements.
        List<WebElement> qrCodeElements = getPDJLabelQRcode(count, this.mesQrCodesPage.recapPDJ);
        this.genericsMethods.assertEquals(count, qrCodeElements.size());
    }

    @Then("Je ne vois pas le premier combi bonus")
    public void verifierSuppressionPremierCombi() throws Exception {
        // Expects exactly one match row fewer than the outcome count recorded by Home, which is
        // what deleting the first combi bonus should leave.
        Integer newNbOutcome = Home.getNombreOutcome() - 1;

        if (newNbOutcome != CollectionUtils.getSize(this.mesQrCodesPage.listMatchs)) {
            throw new Exception("Le premier combi bonus est toujours present");
        }
    }

    @Then("L application m affiche le Wording COMBI BONUS")
    public void afficherWordingCombiBonus() throws Exception {

        // Only the first header label is checked; contains allows extra text around the expected
        // wording.
        genericsMethods.isContains(this.mesQrCodesPage.labelQrCodetxt.get(0), this.textQrCodeCombibonus);
        Thread.sleep(2000);
    }

    @Then("L application m affiche un QR Code Combi Bonus")
    public void afficherQrCodeCombiBonus() throws Exception {

        // The first displayed QR image must be visible and must go through decodeQRCode; the
        // decoded text is not kept or compared.
        genericsMethods.isDisplayedElement(
                this.mesQrCodesPage.imageQrCode.stream().filter(e -> e.isDisplayed()).collect(Collectors.toList())
                        .get(0));
        Thread.sleep(2000);
        genericsMethods.decodeQRCode(
                this.mesQrCodesPage.imageQrCode.stream().filter(e -> e.isDisplayed()).collect(Collectors.toList())
                        .get(0));

    }

    @Then("L application m affiche le Wording PARI COMBINES")
    public void afficherWordingPariCombine() throws Exception {

        genericsMethods.isContains(this.mesQrCodesPage.labelQrCodetxt.get(0), this.textQrCodeCombine);
        Thread.sleep(2000);
    }

    @Then("L application m affiche le Wording PARI SIMPLE")
    public void afficherWordingPariSimple() throws Exception {
        genericsMethods.isContains(this.mesQrCodesPage.labelQrCodetxt.get(0), this.textQrCodeSimple);
        Thread.sleep(2000);
    }

    @Then("L application m affiche un QR Code Simple")
    public void afficherQrCodePariSimple() throws Exception {
        genericsMethods.isDisplayedElement(
                this.mesQrCodesPage.imageQrCode.stream().filter(e -> e.isDisplayed()).collect(Collectors.toList())
                        .get(0));

        genericsMethods.decodeQRCode(
                this.mesQrCodesPage.imageQrCode.stream().filter(e -> e.isDisplayed()).collect(Collectors.toList())
                        .get(0));
        Thread.sleep(2000);
    }

    @Then("Je scrolle en bas")
    public void scrollerEnBas() throws Exception {
        // One scroll down, then a two-second wait before the next step reads the screen.
        genericsMethods.scrollDown(this.runContext.getDriver());
        Thread.sleep(2000);

    }

    @Then("L application m affiche le Wording PARI MULTIPLE")
    public void afficherWordingPariMultiple() throws Exception {
        genericsMethods.isContains(this.mesQrCodesPage.labelQrCodetxt.get(0), this.textQrCodeMultiple);
        Thread.sleep(2000);
    }

    @Then("Je peux voir le texte A valider avant le suivit de la fin de validite de mon pari valide")
    public void verifierTexteValidite()
            throws Exception {
        // get(0) throws on an empty list; otherwise waits until the first end-of-validity element
        // is visible and leaves the date format check to verifierDateFinValidByElement.
        WebElement date = this.mesQrCodesPage.dateFinValidite.get(0);
        this.genericsMethods.sleepUntilVisible(this.runContext, date);

        if (date != null) {
            genericsMethods.verifierDateFinValidByElement(date);
        } else {
            throw new Exception(ABSENCE_DES_DATES_DE_VALIDITES);
        }
    }

    @Then("Je vois le libelle {string} dans le header")
    public void verifierLibelePari(String keyValue) throws Exception {
        // Waits for the detail header, then compares it with the configured label after
        // uppercasing both, so only case differences are tolerated.
        WebElement headerPageQrCodeDetail = mesQrCodesPage.headerPageQrCodeDetail;
        genericsMethods.sleepUntilVisible(headerPageQrCodeDetail);
        String pdjTitle = headerPageQrCodeDetail.getText();
        this.genericsMethods.assertEquals(this.runContext.getPropertyValue(keyValue).toUpperCase(),
                pdjTitle.toUpperCase());
    }

    @Then("Je peux voir le numero de mon pari valide")
    public void verifierNumMarketOngletQRcode() throws Exception {
        checkEventNumber(mesQrCodesPage.listInformationMatch);

    }

    @Then("Je peux voir le numero de mon pari valide dans mes paris")
    public void verifierNumMarketOngletParis() throws Exception {
        checkEventNumber(mesParisPage.listMatchs);
    }

    /**
     * For each market number Home recorded, reads the event text at the same index and keeps the
     * part before the market label, then compares it with spaces removed. The loop bound is Home's
     * list, so events must have at least that many elements. String.split treats the label as a
     * regular expression, so a label with characters such as "(" or "+" splits differently.
     */
    private void checkEventNumber(List<WebElement> events) throws Exception {

        int limit = Home.getNumeroMarketSelected().size();
        for (int i = 0; i < limit; i++) {
            String text = events.get(i).getText();
            String numMarket = text.split(Home.marketLabelSelected.get(i))[0];
            this.genericsMethods.assertEquals(StringUtils.removeSpace(numMarket), Home.getNumeroMarketSelected().get(i));
        }
    }

    /**
     * On web the recorded outcome texts span several lines, and only the second line, the odds, is
     * compared. Apps compare the odds as recorded.
     */
    @Then("Je peux voir la meme cote selectionnee et validee")
    public void verifierCoteValidee() throws Exception {
        if (this.runContext.isWeb()) {
            // split("\n")[1] throws ArrayIndexOutOfBoundsException when a recorded outcome text
            // has only one line.
            List<String> outcomeSelected = Home.getOutcomeSelected().stream().map(e -> e.split("\n")[1]).collect(Collectors.toList());
            this.genericsMethods.isEqualList(outcomeSelected, this.mesQrCodesPage.listTexteCotes);
        } else {
            this.genericsMethods.isEqualList(Home.getCotesSelected(), this.mesQrCodesPage.listTexteCotes);
        }


    }

    @When("Je clique sur le chevron")
    public void cliquerChevron() throws Exception {
        // Clicks the chevron whatever its state, so the same step folds or unfolds; the one-second
        // pause lets the list finish moving.
        genericsMethods.clickElement(this.mesQrCodesPage.chevronPlie);
        Thread.sleep(1000);
    }

    @Then("Je peux voir le gains potentiel")
    public void verifierGainPotentiel() throws Exception {
        // Uses the first displayed potential-gain element; when none is displayed, get(0) throws.
        // Its text is only logged, not compared.
        WebElement gainPotentiel = this.mesQrCodesPage.valeurGainPotentiel.stream().filter(genericsMethods::isDisplayed).collect(Collectors.toList()).get(0);


        genericsMethods.isDisplayedElement(gainPotentiel);
        logger.info(StringUtils.concat("Valeur du Gain Potentiel : ", gainPotentiel.getText()));

    }

    @Then("Je peux voir la mise")
    public void voirMise() throws Exception {
        Thread.sleep(500);
        // findFirst().get() throws NoSuchElementException when no stake element is displayed; the
        // half-second pause gives the list time to render.
        WebElement mise = this.mesQrCodesPage.valeurMise.stream().filter(genericsMethods::isDisplayed).findFirst().get();
        this.genericsMethods.isDisplayedElement(mise);
        logger.info(StringUtils.concat("Valeur de la mise dans mes QR codes: ", mise.getText()));
    }

    @Then("Je peux voir le bonus combi boost identique a celui precedemment dans mon panier")
    public void voirCombiBoost() throws Exception {
        Thread.sleep(500);
        // A visible QR button is used as the sign that the bet summary is on screen; when none is
        // visible the page is scrolled down once before the combi boost label and amount are read.
        Optional<WebElement> qrCode = this.mesQrCodesPage.btnQrCode.stream().filter(WebElement::isDisplayed).findFirst();
        if (!qrCode.isPresent()) {
            this.genericsMethods.scrollDown(this.runContext.getDriver());
            Thread.sleep(2000);
        }

        checkCombiBoostData(this.mesQrCodesPage.labelCombiBoost.get(0), this.mesQrCodesPage.montantCombiBoost.get(0), "Valeur du bonus combi boost dans mes QR codes: ");

    }

    @Then("Je peux voir le bonus combi boost dans l affichage du qr code")
    public void voirCombiBoostDetailQRcode() throws Exception {

        Thread.sleep(500);
        checkCombiBoostData(this.mesQrCodesPage.labelCombiBoostDetailQRcode.get(0), this.mesQrCodesPage.montantCombiBoostDetailQRcode.get(0), "Valeur du bonus combi boost dans l affichage du QR code: ");


    }

    /**
     * Logs the amount, requires label and amount to be displayed, then compares both with the
     * values MonPanier recorded in the basket, spaces removed on both sides.
     */
    private void checkCombiBoostData(WebElement label, WebElement value, String info) throws Exception {
        logger.info(StringUtils.concat(info, value.getText()));
        this.genericsMethods.isDisplayedElements(label, value);
        this.genericsMethods.assertEquals(StringUtils.removeSpace(label.getText()), StringUtils.removeSpace(MonPanier.getLabelCombiBoost()));
        this.genericsMethods.assertEquals(StringUtils.removeSpace(value.getText()), StringUtils.removeSpace(MonPanier.getValueCombiBoost()));
    }

    @Then("Pour chaque evenement je vois la mise par defaut")
    public void verifierMise() throws Exception {

        // An empty stake list fails at once. The loop runs once per market label, so valeurMise
        // needs at least that many elements; each stake, after formatNoBreakingSpace, must read
        // "10 €" on web or "10,00 €" on apps.
        if (this.mesQrCodesPage.valeurMise.isEmpty()) {
            throw new Exception("Aucun champs mise n'est affiché");
        }
        int nbPronos = this.mesQrCodesPage.listLibelleMarket.size();
        this.genericsMethods.isDisplayedElements(this.runContext, this.mesQrCodesPage.valeurMise);
        String expected;
        for (int i = 0; i < nbPronos; i++) {

            expected = this.runContext.isWeb() ? "10 €" : "10,00 €";
            this.genericsMethods.assertEquals(StringUtils.formatNoBreakingSpace(this.mesQrCodesPage.valeurMise.get(i).getText()), expected);
        }
    }

    @Then("Je peux voir le bouton QR Code et Plus d options")
    public void verifierBoutons() throws Exception {
        Thread.sleep(1000);
        // Passes only when both the first view-QR button and the first options button are
        // displayed; either list being empty throws on get(0).
        if (genericsMethods.isDisplayed(this.mesQrCodesPage.btnVisualiserQrCode.get(0))
                && genericsMethods.isDisplayed(this.mesQrCodesPage.btnOptionQrCode.get(0))) {
            // Do nothing
        } else {
            throw new Exception("Problème d'affichage des boutons QR Code ou Plus d'options");
        }

    }

    @When("Je clique sur le bouton QR Codes")
    public void cliquerQrCode() throws Exception {

        // Opens the first bet's QR view; checkExactQRCodes relies on this click before decoding.
        this.genericsMethods.clickElement(this.mesQrCodesPage.btnVisualiserQrCode.get(0));
        Thread.sleep(1000);

    }

    @Then("Je suis redirige en haut de l ecran details Mes Qr Codes")
    public void verifierPageMesQrCodes() throws Exception {

        throw new Exception(ID_NON_IMPLIMENTE);

    }

    @Then("Je vois un QR code qui s affiche")
    public void afficheQRCode() throws Exception {
        // Decodes the first displayed QR image, splits it on ";" and splits the last field on ","
        // into one prono string per grid. The common fields are checked against the grid's saved
        // end-of-validity label, field 7 against the bar-code id of the grid type, and the prono
        // strings against the saved check states.
        this.genericsMethods.isDisplayedElement(this.mesQrCodesPage.imageQrCode.stream()
                .filter(WebElement::isDisplayed).findFirst().get());

        GrilleLotoSport grille = this.runContext.getGrilleLotoSport();
        String decodeQrCode = genericsMethods.decodeQRCode(
                this.mesQrCodesPage.imageQrCode.stream().filter(WebElement::isDisplayed).findFirst().get());
        logger.info(StringUtils.concat(LE_QR_CODE_EST, decodeQrCode));

        List<String> lDecodeQrCode = StringUtils.splitWithDelimiter(decodeQrCode, ";");
        List<String> lDecodeGrilles = StringUtils.splitWithDelimiter(lDecodeQrCode.get(lDecodeQrCode.size() - 1), ",");

        staticQrCodeCompare(lDecodeQrCode,
                Optional.of(DateUtils.verifierDateFormat(grille.getLibelleDateValidite().trim())));

        compareBarCodeId(grille.getTypeGrille(), lDecodeQrCode.get(7));
        comparePronos(grille, lDecodeGrilles);

    }

    /**
     * Converts the enum's bar-code id for the grid type to text and compares it with field 7 of
     * the decoded payload.
     */
    private void compareBarCodeId(String typeGrille, String barCodeIdRead) throws Exception {
        String barCodeIdExpected = String.valueOf(EnumGrilleType.getBarCodeId(typeGrille));
        logger.debug(StringUtils.concat(MesQrCodes.COMPARAISON, barCodeIdRead, " ", barCodeIdExpected));
        this.genericsMethods.assertEquals(barCodeIdRead, barCodeIdExpected);
    }

    /**
     * The QR must carry one prono string per saved grid, all the same length as the first; the
     * strings are then compared with the expected ones built from the saved check states.
     */
    private void comparePronos(GrilleLotoSport grille, List<String> pronos) throws Exception {
        this.genericsMethods.assertEquals(grille.getListGrilles().size(), pronos.size());
        int nbPronos = pronos.get(0).length();
        this.genericsMethods.assertTrue(this.runContext,
                pronos.stream().mapToInt(String::length).allMatch(nb -> nb == nbPronos));

        List<String> pronosValues = getPronosValues(grille);

        logger.debug(StringUtils.concat("Comparaison ", pronos, " ", pronosValues));
        this.genericsMethods.assertEquals(pronos, pronosValues);
    }

    /**
     * nbMatchs counts matches over all grids, since each match has three booleans; the layout of
     * checkedCases differs between web and apps, hence the two builders.
     */
    private List<String> getPronosValues(GrilleLotoSport grille) {
        int tailleGrille = EnumGrilleType.getTaillePronostics(grille.getTypeGrille().toLowerCase());
        int nbGrilles = grille.getListGrilles().size();
        int nbMatchs = grille.getPronosticsOutcomes().size() / 3;

        List<Boolean> checkedCases = grille.getPronosticsOutcomes();

        return this.runContext.isWeb() ? getQRcodePronoWeb(nbMatchs, tailleGrille, nbGrilles, checkedCases)
                : getQRcodePronoApps(tailleGrille, nbGrilles, checkedCases);
    }

    /**
     * Web layout stores each match as three consecutive booleans (1, N, 2), grids one after
     * another. Per grid there are nbMatchs / nbGrilles matches, so nbPronos booleans: 2 grids and
     * 30 booleans give nbMatchs 10, nbPronos 15, grid 1 reading cases 0 to 14 and grid 2 cases 15
     * to 29. Positions not filled keep the char default value; more matches than tailleGrille
     * throw ArrayIndexOutOfBoundsException.
     */
    private List<String> getQRcodePronoWeb(int nbMatchs, int tailleGrille, int nbGrilles,
                                           List<Boolean> checkedCases) {
        List<String> pronosValues = new ArrayList<>();

        int nbPronos = nbGrilles != 0 ? nbMatchs / nbGrilles * 3 : 0;

        for (int i = 0; i < nbGrilles; i++) {
            char[] pronostics = new char[tailleGrille];
            int j = i * nbPronos;
            int k = 0;
            while (j < (i + 1) * nbPronos) {
                pronostics[k] = getValueProno(checkedCases.get(j), checkedCases.get(j + 1), checkedCases.get(j + 2));
                j += 3;
                k++;
            }
            pronosValues.add(String.valueOf(pronostics));
        }

        return pronosValues;
    }

    /**
     * Builds the expected app-side grid strings from a column layout. For each grid, the block of
     * nbMatchs*3 booleans holds every "1" case first, then every "N" case, then every "2" case, so
     * match k reads positions j, j+nbMatchs and j+2*nbMatchs. nbMatchs is the boolean count of one
     * grid divided by 3, capped at tailleGrille. Positions past nbMatchs are padded with '0'.
     * Example: 1 grid, 21 booleans, tailleGrille 15 gives nbMatchs 7; char 0 reads cases 0, 7 and
     * 14, chars 7 to 14 stay '0'. With 2 grids and 42 booleans, grid 2 reads cases 21 to 41.
     */
    private List<String> getQRcodePronoApps(int tailleGrille, int nbGrilles, List<Boolean> checkedCases) {
        List<String> pronosValues = new ArrayList<>();
        // Integer division drops leftover booleans, and zero grids gives nbMatchs 0 and an empty
        // result instead of a division by zero.
        int nbMatchs = nbGrilles != 0 ? Math.min(checkedCases.size() / 3 / nbGrilles, tailleGrille) : 0;
        int nbPronos = nbMatchs * 3;

        for (int i = 0; i < nbGrilles; i++) {
            char[] pronostics = new char[tailleGrille];
            Arrays.fill(pronostics, '0');
            int j = i * nbPronos;
            int k = 0;
            // The loop walks only the "1" column of grid i; the N and 2 columns are reached by the
            // nbMatchs offsets, which is why j grows by 1 here and not by 3.
            while (j < i * nbPronos + nbMatchs) {
                pronostics[k] = getValueProno(checkedCases.get(j), checkedCases.get(j + nbMatchs),
                        checkedCases.get(j + nbMatchs * 2));
                j++;
                k++;
            }
            pronosValues.add(String.valueOf(pronostics));
        }
        return pronosValues;
    }

    /**
     * The digit is the sum of 1 for "1", 2 for "N" and 4 for "2": 1 and 2 checked give 1 + 4 = 5,
     * all three give 7, none gives 0. Both grid builders use this encoding.
     */
    private char getValueProno(boolean is1Checked, boolean isNChecked, boolean is2Checked) {
        char value;
        if (is1Checked) {
            if (isNChecked) {
                if (is2Checked) {
                    value = '7'; // 1 N 2
                } else {
                    value = '3'; // 1 N
                }
            } else if (is2Checked) {
                value = '5'; // 1 2
            } else {
                value = '1'; // 1
            }
        } else if (is2Checked) {
            if (isNChecked) {
                value = '6'; // N 2
            } else {
                value = '4'; // 2
            }
        } else if (isNChecked) {
            value = '2'; // N
        } else {
            value = '0'; // aucune case cochée
        }

        return value;
    }

    @When("Je clique sur l onglet mes Qr codes")
    public void cliquerOngletMesQrCodes() throws Exception {

        this.genericsMethods.clickElement(this.mesQrCodesPage.ongletQrCodes);

    }

    /**
     * Decodes the first displayed QR image. For type "s", the last field must equal
     * informationPari[0] and field 7 must be "13", and the type is read one field earlier. For
     * "c", or any type containing "m", field 7 must be "43" and the last informationPari.length
     * fields, read backwards, must match informationPari in order. The type field sits just before
     * them and must equal type in upper case.
     */
    private void verifierQrCode(String type, String[] informationPari) throws Exception {
        Thread.sleep(1000);
        List<WebElement> imagesDisplayed = new ArrayList<WebElement>();
        for (WebElement image : this.mesQrCodesPage.imageQrCode) {
            if (image.isDisplayed()) {
                imagesDisplayed.add(image);
            }
        }
        if (!imagesDisplayed.isEmpty()) {
            String decodeQrCode = this.genericsMethods.decodeQRCode(imagesDisplayed.get(0));
            logger.debug(StringUtils.concat(LE_QR_CODE_EST, decodeQrCode));
            List<String> lDecodeQrCode = StringUtils.splitWithDelimiter(decodeQrCode, ";");
            String infoPariQrCode;
            int i = 0;
            // Example for a multiple with tab ["10", expected]: the last field is compared with
            // "10", the one before with expected, and the third from the end with the uppercased
            // type such as "M2,3".
            if (lDecodeQrCode.size() > 0) {

                if (type.equalsIgnoreCase("s")) {
                    infoPariQrCode = lDecodeQrCode.get(lDecodeQrCode.size() - 1);
                    this.genericsMethods.assertEquals(infoPariQrCode, informationPari[0]);
                    this.genericsMethods.assertEquals("13", lDecodeQrCode.get(7));

                    i = 1;
                } else if ("c".equalsIgnoreCase(type) || type.toUpperCase().contains("m".toUpperCase())) {
                    this.genericsMethods.assertEquals("43", lDecodeQrCode.get(7));
                    for (i = 0; i < informationPari.length; i++) {
                        infoPariQrCode = lDecodeQrCode.get(lDecodeQrCode.size() - i - 1);
                        this.genericsMethods.assertEquals(infoPariQrCode, informationPari[i]);
                    }

                }
                String typePariQrCode = lDecodeQrCode.get(lDecodeQrCode.size() - i - 1);
                this.genericsMethods.assertEquals(typePariQrCode, type.toUpperCase());

                // The payload has no saved grid date here, so the expiry checked in field 6 comes
                // from getDateFromApp.
                staticQrCodeCompare(lDecodeQrCode, Optional.empty());

            } else {
                throw new Exception("Le format du QR Code n'est pas bon");
            }

        } else {
            throw new Exception("QR CODE IS NOT DISPLAYED !");
        }

    }

    /**
     * Common checks on any decoded payload: field 0 must be "3", fields 1 and 2 must equal two
     * fixed constants, and field 6 must be the expiry's day count from DateUtils.getNumberOfDays,
     * then ",", then hours and minutes as four digits. An empty Optional takes the expiry from the
     * first date recorded by Home.
     */
    private void staticQrCodeCompare(List<String> lDecodeQrCode, Optional<Date> expirDate) throws Exception {
        try {
            String versionQrCode = lDecodeQrCode.get(0);
            String versionExpected = "3";
            logger.debug(StringUtils.concat("Comparaison ", versionQrCode, " ", versionExpected));
            this.genericsMethods.assertEquals(versionQrCode, versionExpected);

            String fdj = lDecodeQrCode.get(1);
            logger.debug(StringUtils.concat("Comparaison ", fdj, " ", FDJ));
            this.genericsMethods.assertEquals(fdj, FDJ);

            String pdj = lDecodeQrCode.get(2);
            logger.debug(StringUtils.concat("Comparaison ", pdj, " ", PDJ));
            this.genericsMethods.assertEquals(pdj, PDJ);

            String cdc = lDecodeQrCode.get(6);
            // When expirDate is present the app date is not read, so afficheQRCode needs no Home
            // market data.
            Date expirationDate = expirDate.isPresent() ? expirDate.get() : getDateFromApp();
            String formatDateQrCode = StringUtils.concat(DateUtils.getNumberOfDays(expirationDate), ",",
                    getHoursMinutesFromDate(expirationDate));

            logger.debug(StringUtils.concat("Comparaison ", cdc, " ", formatDateQrCode));
            this.genericsMethods.assertEquals(cdc, formatDateQrCode);
        } catch (Exception e) {
            throw e;
        }

    }

    private Profile.Section getQrCodeSection() throws Exception {
        throw new Exception(LA_SECTION_N_EST_PAS_PRESENTE);
    }

    /**
     * Takes the first date from Home's market info, turns every 'h' into ':' so "dd/MM HHhmm" fits
     * the "dd/MM HH:mm" pattern, and sets the current year; a date already before today moves to
     * next year, so an event listed in January during December lands in the coming year.
     */
    private Date getDateFromApp() throws Exception {

        String dateApp = DateUtils.getFirstDateFromList(Home.getInformationMarketSelected()).trim();
        dateApp = dateApp.replace('h', ':');

        Date expirationDate = DateUtils.parse(dateApp, "dd/MM HH:mm");
        expirationDate.setYear(DateUtils.getToday().getYear());
        if (expirationDate.compareTo(DateUtils.getToday()) < 0) {
            expirationDate.setYear(DateUtils.getToday().getYear() + 1);
        }
        return expirationDate;
    }

    /**
     * Builds HHmm with zero padding: 9:05 gives "0905", 14:30 gives "1430", 10:00 gives "1000". A
     * null date gives null.
     */
    private String getHoursMinutesFromDate(Date date) throws Exception {
        if (date == null) {
            return null;
        }
        int hours = date.getHours();
        int minutes = date.getMinutes();
        String buildHoursMinutes;
        if (hours < 10) {
            buildHoursMinutes = StringUtils.concat("0", hours);
        } else {
            buildHoursMinutes = StringUtils.parse(hours);
        }

        if (minutes < 10) {
            buildHoursMinutes = StringUtils.concat(buildHoursMinutes, "0", minutes);
        } else {
            buildHoursMinutes = StringUtils.concat(buildHoursMinutes, minutes);
        }

        return buildHoursMinutes;
    }

    /**
     * Deleting goes through verifierPageVide, which removes every QR code through
     * supprimerQrCodes, not only one bet.
     */
    @When("Je supprime le Qr Code")
    public void supprimerQrCodeSimple() throws Exception {

        verifierPageVide();
    }

    @Then("je ne vois plus le Qr Code supprime")
    public void verifierAbsenceQrCode() throws Exception {
        genericsMethods.isDisplayedElement(this.mesQrCodesPage.texteAucunQrCode);

    }

    @When("Je ne vois aucun pari dans la liste de Mes QR Codes")
    public void verifierPageVide() throws Exception {
        // Despite its step text this step acts: it deletes all QR codes, leaving an empty list for
        // the next steps.
        this.genericsMethods.supprimerQrCodes();

    }

    /**
     * Builds the expected trailing payload fields from Home's market info and hands them to
     * verifierQrCode with the type letter. Boosted odds are checked as a simple bet. Unknown bet
     * types leave tab null, so no QR check runs and the step passes.
     */
    @Then("Je vois un Qr code {string}")
    public void verifierQrCodeSimple(String type) throws Exception {

        String data = buildBetInformation();

        String[] tab = null;
        StringBuilder expectedResult = new StringBuilder(data);

        if (type.equalsIgnoreCase(BetTypeEnum.COTES_BOOOSTEES.getBetType())) {
            type = BetTypeEnum.SIMPLE.getBetType();
        }
        // Only the first letter of the type is sent; verifierQrCode uppercases it before
        // comparing, so "simple" and "Simple" both give "S".
        String typePari = type.substring(0, 1);
        BetTypeEnum bet = BetTypeEnum.getBetType(type);
        String[] details;
        int nbPronos;
        switch (bet) {
            case SIMPLE:
                // The basket counter must equal the number of comma-separated details; each detail
                // then gets "M10" appended, so "a,b" becomes "aM10,bM10".
                nbPronos = this.runContext.getCompteurDuPanier();
                details = expectedResult.toString().split(",");
                genericsMethods.assertEquals(nbPronos, details.length);
                expectedResult = new StringBuilder();
                for (int i = 0; i < nbPronos; i++) {
                    details[i] = StringUtils.concat(details[i], "M10");
                    expectedResult.append(details[i]);
                    if (i + 1 < nbPronos) {
                        expectedResult.append(",");
                    }

                }
                tab = new String[]{expectedResult.toString()};
                break;
            case MULTIPLE:
                // A multiple's type field becomes the first letter plus "2,3", and "10" is
                // expected as the last field, before the joined details.
                typePari += "2,3";
                tab = new String[]{"10", expectedResult.toString()};
                break;

            case COMBINE:

                tab = new String[]{"10", expectedResult.toString()};

                break;

            default:
                break;
        }

        if (tab != null) {
            verifierQrCode(typePari, tab);
        }

    }

    /**
     * For each entry of Home's market info, appends the integer extracted from its first
     * space-separated token followed by "P1,", then drops the trailing comma. Null info gives an
     * empty string.
     */
    private String buildBetInformation() {
        String expectedResult = "";
        List<String> infoMarketSelected = Home.getInformationMarketSelected();
        if (infoMarketSelected == null)
            return expectedResult;

        for (String item : infoMarketSelected) {
            expectedResult = StringUtils.concat(expectedResult, StringUtils.extractIntegerFromString(StringUtils.splitWithDelimiter(item, " ").get(0)), "P1,");
        }

        expectedResult = StringUtils.rtrim(expectedResult, ",");
        return expectedResult;
    }

    @Then("Je ne vois pas de chevron dans la section PARI SIMPLE")
    public void verifierChevronPariSimple() throws Exception {

        // Fails when the collapsed chevron is displayed, since a simple bet section must show no
        // chevron.
        if (genericsMethods.isDisplayed(this.mesQrCodesPage.chevronPlie)) {
            throw new Exception("un chevron s'affiche dans la section PARI SIMPLE");
        }
    }

    @Then("Je peux visualiser le Qr code")
    public void verifierPresenceQrCode() throws Exception {
        Thread.sleep(1000);
        this.genericsMethods.isDisplayedElement(this.mesQrCodesPage.imageQrCode.stream().filter(e -> e.isDisplayed())
                .collect(Collectors.toList()).get(0));
    }

    @Then("Je vois que mon pari {string} est plie par defaut")
    public void verifierChevronPlier(String onglet) throws Exception {

        // s'il n'y a pas plusieurs paris on ne sait pas si les paris sont pliés par
        // défaut
        if (this.runContext.getCompteurDuPanier() > 1) {
            if (CollectionUtils.getSize(this.mesQrCodesPage.labelQrCodetxt) > 0) {
                // The OS name is uppercased before the switch: iOS requires the collapsed chevron
                // to be visible, Android requires the grid number text to be hidden. An OS with no
                // matching case skips straight to the header check.
                switch (this.runContext.getRunTypeOS().getOs().toUpperCase()) {
                    case "IOS":
                        if (!genericsMethods.isDisplayed(this.mesQrCodesPage.chevronPlie)) {
                            throw new Exception(CHEVERON_EN_MODE_DEPLIER);
                        }
                        break;

                    case "ANDROID":
                        if (genericsMethods.isDisplayed(this.mesParisPage.textNumGrille)) {
                            throw new Exception(CHEVERON_EN_MODE_DEPLIER);
                        }
                        break;
                    case "mac":
                        if (genericsMethods.isDisplayed(this.mesQrCodesPage.chevronPlie)) {
                            WebElement svg = this.mesQrCodesPage.chevronPlie.findElement(By.tagName("svg"));
                            if (svg.getAttribute("class").equals("svg-arrow-white-down-dims")) {
                                // OK
                            } else {
                                throw new Exception(CHEVERON_EN_MODE_DEPLIER);
                            }
                        } else {
                            throw new Exception(CHEVERON_EN_MODE_DEPLIER);
                        }
                        break;
                }
                boolean headerOk = true;
                // Newlines in the first header are turned into spaces and the text uppercased, so
                // a header split over two lines still matches the expected wording.
                String labelQrCodeTxt = this.mesQrCodesPage.labelQrCodetxt.get(0).getText()
                        .replace("\n", " ").toUpperCase();
                // Each bet type has its own expected wording, accents included; a type outside
                // this switch, or a header without its wording, fails with "Onglet Invalide.".
                switch (BetTypeEnum.getBetType(onglet)) {
                    case SIMPLE:
                        headerOk = labelQrCodeTxt.contains("SIMPLE");
                        break;
                    case MULTIPLE:
                        headerOk = labelQrCodeTxt.contains("MULTIPLES");
                        break;
                    case COMBINE:
                        headerOk = labelQrCodeTxt.contains("COMBINÉS");
                        break;
                    case COMBIBONUS:
                        headerOk = labelQrCodeTxt.contains(textQrCodeCombibonus);
                        break;
                    case COTES_BOOOSTEES:
                        headerOk = labelQrCodeTxt.contains("COTES BOOSTÉES");
                        break;
                    default:
                        throw new Exception("Onglet Invalide.");
                }
                if (!headerOk) {
                    throw new Exception("Onglet Invalide.");
                }
            } else {
                throw new Exception(AUCUN_HEADER_N_EST_DISPONIBLE);
            }
        }
    }

    @Then("Je vois La mise totale de la prise du jeu validee")
    public void verifierMiseTotale() throws Exception {
        // Both amount checks are left to generic helpers that read the detail elements themselves;
        // only the element handed over differs between the two steps.
        this.genericsMethods.verifierMiseTotaleByElement((this.mesQrCodesPage.valeurMiseTotaleDetail));
    }

    @Then("Je vois le gain potentiel de la prise du jeu validee")
    public void verifierPresenceGainPotentiel() throws Exception {
        this.genericsMethods.verifierGainPotentielByElement(this.mesQrCodesPage.valeurGainPotentiel.stream()
                .filter(e -> e.isDisplayed()).collect(Collectors.toList()).get(0));
    }

    @Then("Le type de multiple de la prise du jeu validee est egale a {string}")
    public void verifierTypeMultipleValide(String multipleType) throws Exception {

        this.genericsMethods.isDisplayedElement(this.mesQrCodesPage.typeMultiple);
        // The multiple type shown must equal the step argument exactly, case and spacing included.
        this.genericsMethods.assertEquals(this.mesQrCodesPage.typeMultiple.getText(), multipleType);

    }

    @When("Je clique sur le chevron de la prise de jeu")
    public void cliquerChevronPriseDeJeu() throws Exception {
        // Clicks the collapsed chevron if it is displayed, otherwise the expanded one, so one step
        // toggles either way; with neither displayed, get() throws NoSuchElementException.
        genericsMethods.clickElement(
                Stream.of(
                                this.mesQrCodesPage.chevronPlie,
                                this.mesQrCodesPage.chevronDeplie)
                        .filter(genericsMethods::isDisplayed)
                        .findFirst().get());
    }

    @And("Pour chaque evenement je vois l intitule")
    public void verifierIntituleEvent() throws Exception {
        this.genericsMethods.verifierLibeleOutcomeByElements(this.mesQrCodesPage.listMatchs, Home.getMatchSelected());

    }

    @And("Pour chaque evenement je vois le numero")
    public void verifierNumeroEvent() throws Exception {
        // For each market label Home recorded, its first word is used to cut the event info text
        // at the same index, and the part before it, spaces removed, is kept. Expected numbers get
        // non-breaking spaces normalised, then spaces removed. The split treats that word as a
        // regular expression.
        List<String> infoPDJ = new ArrayList<>();

        int max = Home.getMarketLabelSelected().size();
        for (int i = 0; i < max; i++) {
            String marketLabel = Home.getMarketLabelSelected().get(i).split(" ")[0];
            infoPDJ.add(StringUtils.removeSpace(
                    this.mesQrCodesPage.listInformationMatch.get(i).getText().split(marketLabel)[0]));
        }

        List<String> expectedResults = Home.getNumeroMarketSelected().stream()
                .map(str -> StringUtils.removeSpace(StringUtils.formatNoBreakingSpace(str))).collect(Collectors.toList());

        this.genericsMethods.assertEquals(expectedResults, infoPDJ);

    }

    /**
     * Apps show "label: value", so only the part after the colon is kept. Each entry is split on
     * ", ", so one combined entry gives several pronostics, and the expected list is cut to the
     * same length. Every pronostic shown must equal the one chosen at its place.
     */
    @And("Pour chaque evenement je vois les pronostics")
    public void verifierPronoEvent() throws Exception {
        List<String> pronos;
        if (this.runContext.isWeb()) {
            pronos = this.mesQrCodesPage.pronosticChoisi.stream().map(WebElement::getText).collect(Collectors.toList());
        } else {
            pronos = this.mesQrCodesPage.pronosticChoisi.stream()
                    .map(info -> info.getText().split(":")[1].trim())
                    .collect(Collectors.toList());
        }
        List<String> pronosInCart = new ArrayList<>();
        for (String pronoValue : pronos) {
            pronosInCart.addAll(Arrays.asList(MessageManager.formatText(pronoValue).split(StringUtils.concat(",", " "))));
        }

        // The recorded pronostics are cut to the number shown; subList throws when more pronostics
        // are shown than were recorded.
        List<String> expectedPronos = Home.getPronosticsSelected().subList(0, pronosInCart.size());

        // An empty expected list fails the step, so at least one pronostic must be shown.
        boolean isContained = !expectedPronos.isEmpty();
        for (String prono : expectedPronos) {
            // indexOf returns the first position of a value, so when the same pronostic was
            // recorded twice every copy is checked against the first position.
            int idx = expectedPronos.indexOf(prono);
            if (!pronosInCart.get(idx).equalsIgnoreCase(prono)) {
                isContained = false;
                break;
            }
        }

        this.genericsMethods.assertTrue(this.runContext, isContained);

    }

    @And("Pour chaque evenement je vois le libelle market du combi bonus")
    public void verifierLibelleMarket() throws Exception {
        // Web compares the trimmed labels with Home's list exactly, order included. Apps only
        // require that each displayed label, without spaces, contains the recorded label without
        // spaces and non-breaking spaces; for a repeated label, indexOf picks its first position.
        List<String> libellesMarkets = this.mesQrCodesPage.listLibelleMarket.stream().map(market -> market.getText().trim()).collect(Collectors.toList());
        if (this.runContext.isWeb()) {
            this.genericsMethods.assertEquals(libellesMarkets, Home.getMarketLabelSelected());
        } else {
            for (String item : Home.getMarketLabelSelected()) {
                int idx = Home.getMarketLabelSelected().indexOf(item);
                boolean isContained = libellesMarkets.get(idx).replaceAll(" ", "").trim()
                        .contains(item.replaceAll(" ", "").replaceAll("\u00A0", "").trim());
                this.genericsMethods.assertTrue(this.runContext, isContained);
            }
        }


    }

    @And("Pour chaque evenement je vois le gain potentiel du combi bonus")
    public void verifierGainEvent() throws Exception {
        // Every potential-gain element on the page is checked, including hidden ones, so the list
        // must only hold elements that carry a valid gain.
        List<WebElement> gains = this.mesQrCodesPage.valeurGainPotentiel;

        for (WebElement gain : gains) {
            this.genericsMethods.verifierGainPotentielByElement(gain);
        }

    }

    @And("Je ne vois plus l intitule, le numero et les pronostics")
    public void verifierNonAffichageIntituleNumPronoEvent() throws Exception {
        // Passes only when no event info row and no match row is displayed; any single visible row
        // fails the step.
        if (this.mesQrCodesPage.listInformationMatch.stream().filter(e -> e.isDisplayed()).collect(Collectors.toList()).isEmpty()
                && this.mesQrCodesPage.listMatchs.stream().filter(e -> e.isDisplayed()).collect(Collectors.toList())
                .isEmpty()) {

        } else {
            throw new Exception(INTITULE_LE_NUMERO_LES_PRONOSTICS_S_AFFICHENT_SUR_LE_PARI);
        }

    }

    @And("Je ne vois plus les informations detaillees du combi bonus")
    public void verifierNonAffichageDetailCombiBonus() throws Exception {
        // Each collapsed-detail list must be hidden, including the outcome labels taken from the
        // basket page object.
        this.genericsMethods.isNotDisplayedElements(this.mesQrCodesPage.coteCombiBonusAfterBonus);
        this.genericsMethods.isNotDisplayedElements(this.mesQrCodesPage.bonusCombiBonus);
        this.genericsMethods.isNotDisplayedElements(this.mesQrCodesPage.coteCombiBonusBeforeBonus);
        this.genericsMethods.isNotDisplayedElements(this.monPanierPage.outcomeLabelCombiBonus);
        this.genericsMethods.isNotDisplayedElements(this.mesQrCodesPage.listMatchs);

    }

    @And("Je Vois que la luminosite a augmente")
    public void verifierLuminositeAugmente() throws Exception {

    }

    @And("Je ne vois pas de bullet points ni fleches")
    public void verifierNonAffichageDetailNavigation() throws Exception {

        // Passes only when neither navigation arrow is displayed.
        if (!genericsMethods.isDisplayed(this.mesQrCodesPage.btnNavPrevious)
                && !genericsMethods.isDisplayed(this.mesQrCodesPage.btnNavNext)) {

        } else {
            throw new Exception(DE_NAVIGATION_S_AFFICHENT_AU_DESSOUS_DU_QR_CODE);
        }

    }

    @When("Je peux voir la mise totale")
    public void verifierMiseTotaleDetailQrCode() throws Exception {
        this.genericsMethods.isDisplayedElement(this.mesQrCodesPage.valeurMiseTotaleDetail);

    }

    @When("Je peux voir le gain potentiel depuis QR code")
    public void verifierGainPotentielDetailQrCode() throws Exception {
        this.genericsMethods.isDisplayedElement(this.mesQrCodesPage.valeurGainPotentielsDetail);
    }

    @When("Je vois de bullet points et la fleche droite")
    public void verifierFlecheDroite() throws Exception {
        // First code of the carousel: right arrow and dots shown, left arrow absent.
        this.genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnNavNext);
        this.genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnNavDetail);
        if (genericsMethods.isDisplayed(this.mesQrCodesPage.btnNavPrevious)) {
            throw new Exception(LA_FLECHE_GAUCHE_EST_VISIBLE);
        }
    }

    @When("Je vois de bullet points et les fleches droite et gauche")
    public void verifierDeuxFleches() throws Exception {
        this.genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnNavNext);
        this.genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnNavPrevious);
        this.genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnNavDetail);

    }

    /**
     * Declares no checked exception, which is what lets this method and cliquerFlecheGauche be
     * passed to checkExactQRCodes as a Runnable.
     */
    @When("Je clique sur la fleche droite au niveau du QrCode")
    public void cliquerFlecheDroite() {
        this.genericsMethods.clickElement(this.mesQrCodesPage.btnNavNext);
    }

    @When("Je clique sur la fleche gauche au niveau du QrCode")
    public void cliquerFlecheGauche() {
        this.genericsMethods.clickElement(this.mesQrCodesPage.btnNavPrevious);
    }

    @When("Je vois de bullet points et la fleche gauche")
    public void verifierFlecheGauche() throws Exception {
        this.genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnNavPrevious);
        this.genericsMethods.isDisplayedElement(this.mesQrCodesPage.btnNavDetail);
        if (genericsMethods.isDisplayed(this.mesQrCodesPage.btnNavNext)) {
            throw new Exception(LA_FLECHE_DROITE_EST_VISIBLE);
        }

    }

    @When("Je swipe a droite au niveau du QrCode")
    public void swiperGauche() throws Exception {
        this.genericsMethods.swipeLeft(1, this.runContext.getDriver());

    }

    @Then("Je vois le bouton {string} au niveau de l onglet Mes QR Codes")
    public void verifierBtnCommencerParier(String btnLabel) throws Exception {
        isTextDisplayed(this.mesQrCodesPage.btnCommencerParier, btnLabel);
    }

    @When("Je clique sur le bouton {string} au niveau de l onglet Mes QR Codes")
    public void cliquerBtnCommencerParier(String btnLabel) throws Exception {
        // The button label must match the configured text before the click, so a wrong button is
        // never pressed.
        WebElement btnCommencerParier = this.mesQrCodesPage.btnCommencerParier;
        this.genericsMethods.assertEquals(this.runContext.getPropertyValue(btnLabel), btnCommencerParier.getText().trim());
        this.genericsMethods.clickElement(btnCommencerParier);

    }

    @Then("Je vois les deux paris qui s affiche par ordre de validite croissant")
    public void verifierAffichageParOrdreCroissant() throws Exception {
        // Only the first two end-of-validity dates are compared, each read after the first ":";
        // equal dates pass. With exactly one element get(1) throws IndexOutOfBoundsException.
        if (CollectionUtils.getSize(this.mesQrCodesPage.dateFinValidite) > 0) {
            Date date1 = DateUtils.convertDateFormatMMDDHHhMM(
                    this.mesQrCodesPage.dateFinValidite.get(0).getText().split(":")[1].trim());
            Date date2 = DateUtils.convertDateFormatMMDDHHhMM(
                    this.mesQrCodesPage.dateFinValidite.get(1).getText().split(":")[1].trim());

            if (date1.compareTo(date2) > 0) {
                throw new Exception(LES_QR_CODES_NE_SONT_PAS_AFFICHE_PAR_ORDRE_CROISSANT);
            }
        } else {
            throw new Exception(ABSENCE_DES_DATES_DE_VALIDITES);

        }

    }

    @And("Je clique sur visualiser mon QR code")
    public void visualiserMonQRCode() throws Exception {

        // On Android with more than two view-QR buttons the page is scrolled up once so that the
        // first one is on screen. A failed click is printed and swallowed, so the step continues
        // and a later step reveals the problem.
        if (this.runContext.isAndroid() && this.mesQrCodesPage.btnVisualiserQrCode.size() > 2) {
            this.genericsMethods.scrollUp(1, this.runContext.getDriver());
        }
        genericsMethods.sleepUntilVisible(this.mesQrCodesPage.btnVisualiserQrCode.get(0));
        try {
            genericsMethods.clickElement(this.mesQrCodesPage.btnVisualiserQrCode.get(0));
        } catch (Exception e) {
            System.out.println(e);
        }
        Thread.sleep(1000);
    }

    @And("Je clique sur le bouton Retour")
    public void cliquerSurLeBoutonRetour() throws Exception {
        genericsMethods.clickElement(this.mesQrCodesPage.btnRetourQrCode);
        Thread.sleep(3000);
    }

    @When("Je clique sur Mes QR Codes")
    public void cliquerSurQrCode() throws Exception {
        genericsMethods.clickElement(this.mesQrCodesPage.ongletQrCode);
    }

    @When("Je vois le picto QR Codes vide")
    public void verifierQrCodeVide() throws Exception {
        genericsMethods.isDisplayedElement(this.mesQrCodesPage.pictoQrCodeVide);
    }

    @When("Je vois l information QR code vide {string}")
    public void verifierTexteQrCodeVide(String labelKey) throws Exception {
        isTextDisplayed(this.mesQrCodesPage.texteAucunQrCode, labelKey);
    }

    @When("Je vois la consigne {string} pour acceder a vos QR codes")
    public void verifierTexteValiderSelection(String labelKey) throws Exception {
        isTextDisplayed(this.mesQrCodesPage.texteValiderSelection, labelKey);
    }

    /**
     * The element must be displayed, and its trimmed text, after formatNoSpecialQuote, must equal
     * the configured value for labelKey.
     */
    private void isTextDisplayed(WebElement webElementQRcode, String labelKey) throws Exception {
        genericsMethods.isDisplayedElement(webElementQRcode);
        genericsMethods.assertEquals(this.runContext.getPropertyValue(labelKey),
                StringUtils.formatNoSpecialQuote(webElementQRcode.getText().trim()));
    }

    @Then("Je suis dans l onglet Mes QR codes")
    public void verifierOngletQrCode() throws Exception {
        // Web reads selection from the tab's "selected" CSS class; apps ask the generic helper,
        // which reads the native selected state.
        if (this.runContext.isWeb()) {
            if (!this.mesQrCodesPage.ongletQrCode.getAttribute("class").contains("selected")) {
                throw new Exception("Element does not selected");
            }
        } else {
            genericsMethods.isSelectedElement(this.mesQrCodesPage.ongletQrCode);
        }
    }

    @Then("Je suis redirige en haut de l ecran sur l onglet Mes Qr Codes")
    public void redirectionOnglet() throws Exception {
        WebElement ongletQrCode = this.mesQrCodesPage.ongletQrCode;
        genericsMethods.sleepUntilVisible(ongletQrCode);
        // Same wait-then-check on every platform; only the flag handed to isSelectedElement
        // differs, true on web and false on apps.
        if (this.runContext.isWeb()) {
            genericsMethods.isSelectedElement(ongletQrCode, true);
        } else {
            genericsMethods.isSelectedElement(ongletQrCode, false);
        }
    }

    @When("Je clique sur le bouton {string} dans mes QR Codes")
    public void cliqueSurBtnVoirMesGrilles(String labelBtn) throws Exception {
        // The label of the first displayed button is checked before clicking it; the pause lets
        // the grid recap open.
        checkLabel(labelBtn, this.mesQrCodesPage.labelVoirMesGrillesQR);
        genericsMethods.clickElement(this.mesQrCodesPage.labelVoirMesGrillesQR.stream()
                .filter(WebElement::isDisplayed).findFirst().get());
        Thread.sleep(1000);
    }

    @Then("Je suis sur la page de recapitulatif des grilles")
    public void voirPageRecapPDJMesQRCodes() throws Exception {
        this.genericsMethods.isDisplayedElements(this.runContext, this.mesQrCodesPage.labelTitleTypeGrille,
                this.mesQrCodesPage.labelNumeroGrille);
    }

    @Then("Je vois autant de pastilles que de grilles sur le QR code")
    public void voirPastilleGrille() throws Exception {
        // Each badge's text is parsed as an integer, so a non-numeric badge throws
        // NumberFormatException; the resulting list must equal the saved grid list.
        this.genericsMethods.isDisplayedElements(this.runContext, this.mesQrCodesPage.listGrillesPastillesQRcode);
        GrilleLotoSport grilleLotoSport = this.runContext.getGrilleLotoSport();

        if (grilleLotoSport != null) {
            this.genericsMethods.assertEquals(grilleLotoSport.getListGrilles(),
                    this.mesQrCodesPage.listGrillesPastillesQRcode.stream()
                            .mapToInt(elt -> Integer.parseInt(elt.getText())).boxed().collect(Collectors.toList()));
        } else {
            throw new Exception("Information de la PDJ non sauvegardee");
        }
    }

    @Then("Je retrouve les memes informations de ma grille")
    public void checkInfoGrille() throws Exception {
        Thread.sleep(1000);

        GrilleLotoSport grilleLotoSport = this.runContext.getGrilleLotoSport();
        // The title decides whether "SUPER PACTOLE" or "PACTOLE" is the separator used later to
        // cut the grid type and the pactole amount.
        String labelPactole = this.mesQrCodesPage.labelTitleTypeGrille.getText().contains("SUPER") ? "SUPER PACTOLE"
                : "PACTOLE";
        if (grilleLotoSport == null) {
            logger.error("Aucune info de la grille n'a été sauvegardee");
            throw new Exception();
        }
        List<String> expectedNbDouble = grilleLotoSport.getChampDouble();
        List<String> expectedNbTriple = grilleLotoSport.getChampTriple();

        // The grid type must equal the title text before the pactole label.
        this.genericsMethods.assertEquals(grilleLotoSport.getTypeGrille().trim(),
                this.mesQrCodesPage.labelTitleTypeGrille.getText().split(labelPactole)[0].trim());

        String[] infoGrille;
        String date;
        // Web reads the number and date from one element cut at "fin de valid."; apps read the
        // number from a " - " separated text and the date from its own element, commas removed and
        // reformatted by DateUtils before comparing.
        if (this.runContext.isWeb()) {
            infoGrille = this.mesQrCodesPage.numAndDateFinGrille.getText().split("fin de valid.");
            date = infoGrille[1].trim();
        } else {
            infoGrille = this.mesQrCodesPage.numAndPactoleInfo.getText().split(" - ");
            date = DateUtils.replaceDateFormatMMDDHHhMM(
                    this.mesQrCodesPage.dateFinvalidite.getText().split("Fin de valid.")[1].trim().replace(",", ""));
        }

        // The grid number is the integer after "N°" and must equal the saved number.
        int numeroGrille = Integer.parseInt(infoGrille[0].trim().split("N°")[1]);
        this.genericsMethods.assertEquals(numeroGrille, grilleLotoSport.getNumGrille());
        this.genericsMethods.assertEquals(date, grilleLotoSport.getLibelleDateValidite().trim());
        // The pactole amount is checked only when a pactole element is displayed; grids without
        // one skip this check.
        Optional<WebElement> pactoleElement = this.mesQrCodesPage.pactoleDetailGrille.stream()
                .filter(WebElement::isDisplayed).findFirst();
        String infoPactole;
        if (pactoleElement.isPresent()) {
            infoPactole = pactoleElement.get().getText().trim().split(labelPactole)[1];
            this.genericsMethods.assertEquals(StringUtils.formatNoBreakingSpace(infoPactole),
                    grilleLotoSport.getPactole());
        }

        int nbMatchs = grilleLotoSport.getNbMatchs();

        List<Integer> listNumeroMatchs = new ArrayList<>();
        List<String> listTeam1 = new ArrayList<>();
        List<String> listTeam2 = new ArrayList<>();
        List<Double> listHandicapTeam1 = new ArrayList<>();
        List<Double> listHandicapTeam2 = new ArrayList<>();
        List<String> listOutcome1 = new ArrayList<>();
        List<String> listPercents1 = new ArrayList<>();

        List<String> listOutcomeN = new ArrayList<>();
        List<String> listPercentsN = new ArrayList<>();

        List<String> listOutcome2 = new ArrayList<>();
        List<String> listPercents2 = new ArrayList<>();
        List<String> mises = new ArrayList<>();
        List<String> nbDouble = new ArrayList<>();
        List<String> nbTriple = new ArrayList<>();

        List<Boolean> statusAllOutcomesChecked = new ArrayList<>();

        String idLibelleOutcome = "text";

        boolean isWeb = this.runContext.isWeb();
        boolean isAndroid = this.runContext.isAndroid();
        boolean isIos = this.runContext.isIOS();
        boolean isScrolled;

        // Récupération des données des grilles
        List<WebElement> allLeftOutcomes;
        List<WebElement> allCenterOutcomes;
        List<WebElement> allRightOutcomes;

        List<WebElement> listNumerosMatchs;
        List<WebElement> equipe1;
        List<WebElement> equipe2;
        List<WebElement> equipe1Handicaps;
        List<WebElement> equipe2Handicaps;
        List<WebElement> leftPercents;
        List<WebElement> centerPercents;
        List<WebElement> rightPercents;
        List<Boolean> statusLeftOutcomesChecked;
        List<Boolean> statusRightOutcomesChecked;
        List<Boolean> statusCenterOutcomesChecked;
        WebElement leftOutcome;
        WebElement centerOutcome;
        WebElement rightOutcome;

        // One pass per grid badge: the badge is clicked, then the page lists are copied into new
        // ArrayLists, so the Android additions below never touch the page object's lists.
        for (int i = 0; i < this.mesQrCodesPage.listGrillesPastillesQRcode.size(); i++) {

            clickOnTopGrilleButton(this.mesQrCodesPage.listGrillesPastillesQRcode.get(i));

            // réinitialisation
            isScrolled = false;

            logger.info("Onglet QR Code - Récupération des données de la grille N°" + (i + 1));
            allLeftOutcomes = new ArrayList<>(this.mesQrCodesPage.leftOutcomesQRcode);
            allCenterOutcomes = new ArrayList<>(this.mesQrCodesPage.centerOutcomesQRcode);
            allRightOutcomes = new ArrayList<>(this.mesQrCodesPage.rightOutcomesQRcode);

            listNumerosMatchs = new ArrayList<>(this.mesQrCodesPage.listNumerosMatchsQRcode);
            equipe1 = new ArrayList<>(this.mesQrCodesPage.listEquipe1QRcode);
            equipe2 = new ArrayList<>(this.mesQrCodesPage.listEquipe2QRcode);
            leftPercents = new ArrayList<>(this.mesQrCodesPage.leftPercents);
            centerPercents = new ArrayList<>(this.mesQrCodesPage.centerPercents);
            rightPercents = new ArrayList<>(this.mesQrCodesPage.rightPercents);
            equipe1Handicaps = new ArrayList<>(this.mesQrCodesPage.listHandicapEquipe1QRcode);
            equipe2Handicaps = new ArrayList<>(this.mesQrCodesPage.listHandicapEquipe2QRcode);
            statusLeftOutcomesChecked = new ArrayList<>();
            statusCenterOutcomesChecked = new ArrayList<>();
            statusRightOutcomesChecked = new ArrayList<>();

            // Web lists hold every grid one after another, so grid i reads indices nbMatchs*i up
            // to nbMatchs*(i+1)-1: with 7 matches, grid 2 reads 7 to 13. Apps show one grid at a
            // time and always read from 0.
            int max = isWeb ? nbMatchs * (i + 1) : nbMatchs;

            for (int j = isWeb ? nbMatchs * i : 0; j < max; j++) {

                // On Android, the first time j passes 8 (only grids with 10 or more matches), the
                // page is scrolled down once, the refreshed lists from index 8 onwards are
                // appended, duplicates are dropped with distinct, and max becomes the combined
                // outcome count.
                if (isAndroid && j > 8 && !isScrolled) {
                    this.genericsMethods.scrollDown(this.runContext.getDriver());
                    Thread.sleep(1000);
                    int size = this.mesQrCodesPage.listNumerosMatchsQRcode.size();
                    int secondPart = 8;
                    this.mesQrCodesPage.listNumerosMatchsQRcode.subList(secondPart, size).forEach(listNumerosMatchs::add);
                    this.mesQrCodesPage.leftOutcomesQRcode.subList(secondPart, size).forEach(allLeftOutcomes::add);
                    this.mesQrCodesPage.centerOutcomesQRcode.subList(secondPart, size).forEach(allCenterOutcomes::add);
                    this.mesQrCodesPage.rightOutcomesQRcode.subList(secondPart, size).forEach(allRightOutcomes::add);
                    this.mesQrCodesPage.listEquipe1QRcode.subList(secondPart, size).forEach(equipe1::add);
                    this.mesQrCodesPage.listEquipe2QRcode.subList(secondPart, size).forEach(equipe2::add);
                    this.mesQrCodesPage.leftPercents.subList(secondPart, size).forEach(leftPercents::add);
                    this.mesQrCodesPage.centerPercents.subList(secondPart, size).forEach(centerPercents::add);
                    this.mesQrCodesPage.rightPercents.subList(secondPart, size).forEach(rightPercents::add);
                    allLeftOutcomes = allLeftOutcomes.stream().distinct().collect(Collectors.toList());
                    allCenterOutcomes = allCenterOutcomes.stream().distinct().collect(Collectors.toList());
                    allRightOutcomes = allRightOutcomes.stream().distinct().collect(Collectors.toList());

                    listNumerosMatchs = listNumerosMatchs.stream().distinct().collect(Collectors.toList());
                    equipe1 = equipe1.stream().distinct().collect(Collectors.toList());
                    equipe2 = equipe2.stream().distinct().collect(Collectors.toList());
                    leftPercents = leftPercents.stream().distinct().collect(Collectors.toList());
                    centerPercents = centerPercents.stream().distinct().collect(Collectors.toList());
                    rightPercents = rightPercents.stream().distinct().collect(Collectors.toList());


                    if (grilleLotoSport.isHandicap()) {
                        this.mesQrCodesPage.listHandicapEquipe1QRcode.subList(secondPart, size)
                                .forEach(equipe1Handicaps::add);
                        this.mesQrCodesPage.listHandicapEquipe2QRcode.subList(secondPart, size)
                                .forEach(equipe2Handicaps::add);
                        equipe1Handicaps = equipe1Handicaps.stream().distinct()
                                .collect(Collectors.toList());
                        equipe2Handicaps = equipe2Handicaps.stream().distinct()
                                .collect(Collectors.toList());
                    }

                    max = allLeftOutcomes.size();
                    isScrolled = true;
                }

                listNumeroMatchs.add(Integer.parseInt(getVisibleText(listNumerosMatchs.get(j))));

                listTeam1.add(getVisibleText(equipe1.get(j)));
                listTeam2.add(getVisibleText(equipe2.get(j)));

                // On Android the outcome text is read from the cell's first descendant, while the
                // checked state below is read from the cell itself.
                leftOutcome = isAndroid ? allLeftOutcomes.get(j).findElement(By.xpath(".//*"))
                        : allLeftOutcomes.get(j);

                centerOutcome = isAndroid ? allCenterOutcomes.get(j).findElement(By.xpath(".//*"))
                        : allCenterOutcomes.get(j);

                rightOutcome = isAndroid ? allRightOutcomes.get(j).findElement(By.xpath(".//*"))
                        : allRightOutcomes.get(j);

                listOutcome1.add(getVisibleText(leftOutcome));
                listOutcomeN.add(getVisibleText(centerOutcome));
                listOutcome2.add(getVisibleText(rightOutcome));

                // Checked states and percentages are read only on apps; percentages are kept only
                // when the three percent lists have the same size and that size equals nbMatchs.
                if (isIos || isAndroid) {
                    statusLeftOutcomesChecked.add(allLeftOutcomes.get(j).isSelected());
                    statusCenterOutcomesChecked.add(allCenterOutcomes.get(j).isSelected());
                    statusRightOutcomesChecked.add(allRightOutcomes.get(j).isSelected());

                    if (isPercentOK(nbMatchs, leftPercents, centerPercents, rightPercents)) {
                        listPercents1.add(leftPercents.get(j).getText());
                        listPercentsN.add(centerPercents.get(j).getText());
                        listPercents2.add(rightPercents.get(j).getText());
                    }
                }

                // Handicap values are read only for handicap grids and kept as signed numbers.
                if (grilleLotoSport.isHandicap()) {

                    listHandicapTeam1.add(StringUtils
                            .extractPositiveNegativeNumberFromString(getVisibleText(equipe1Handicaps.get(j))));
                    listHandicapTeam2.add(StringUtils
                            .extractPositiveNegativeNumberFromString(getVisibleText(equipe2Handicaps.get(j))));
                }

            }

            // Web reads the stake, doubles and triples of grid i as label plus value; apps show
            // only the current grid, so index 0 is read and the stake is cut before "€".
            if (isWeb) {
                mises.add(StringUtils.concat(this.mesQrCodesPage.labelMiseDetailGrille.get(i).getText(),
                        this.mesQrCodesPage.valeurMiseDetailGrille.get(i).getText()));
                nbDouble.add(StringUtils.concat(this.mesQrCodesPage.labelDoubleDetailGrille.get(i).getText(),
                        this.mesQrCodesPage.valeurDoubleDetailGrille.get(i).getText()));
                nbTriple.add(StringUtils.concat(this.mesQrCodesPage.labelTripleDetailGrille.get(i).getText(),
                        this.mesQrCodesPage.valeurTripleDetailGrille.get(i).getText()));
            } else {
                mises.add(this.mesQrCodesPage.valeurMiseDetailGrille.get(0).getText().split("€")[0].trim());
                nbDouble.add(this.mesQrCodesPage.valeurDoubleDetailGrille.get(0).getText());
                nbTriple.add(this.mesQrCodesPage.valeurTripleDetailGrille.get(0).getText());
                // Apps store each grid's states as all "1" cases, then all "N", then all "2", the
                // column layout that getQRcodePronoApps decodes.
                statusAllOutcomesChecked.addAll(
                        Stream.of(statusLeftOutcomesChecked, statusCenterOutcomesChecked, statusRightOutcomesChecked)
                                .flatMap(Collection::stream).collect(Collectors.toList()));
            }
        }

        // Applicatif Web
        if (isWeb) {
            // On web the read values include their labels, so the saved doubles and triples get
            // the same "Double :" and "Triple :" prefixes before comparing.
            expectedNbDouble = expectedNbDouble.stream()
                    .map(value -> StringUtils.concat("Double :", value)).collect(Collectors.toList());
            expectedNbTriple = expectedNbTriple.stream()
                    .map(value -> StringUtils.concat("Triple :", value)).collect(Collectors.toList());
        }

        // Every list collected over all grids must equal the saved one; grids and matches come in
        // the same order as they were recorded.
        this.genericsMethods.assertEquals(listNumeroMatchs, grilleLotoSport.getListNumeroMatchs());
        this.genericsMethods.assertEquals(listTeam1, grilleLotoSport.getListEquipe1());
        this.genericsMethods.assertEquals(listTeam2, grilleLotoSport.getListEquipe2());
        this.genericsMethods.assertEquals(listHandicapTeam1, grilleLotoSport.getListHandicapEquipe1());
        this.genericsMethods.assertEquals(listHandicapTeam2, grilleLotoSport.getListHandicapEquipe2());
        this.genericsMethods.assertEquals(listOutcome1, grilleLotoSport.getListOutcome1());
        this.genericsMethods.assertEquals(listOutcomeN, grilleLotoSport.getListOutcomeN());
        this.genericsMethods.assertEquals(listOutcome2, grilleLotoSport.getListOutcome2());
        this.genericsMethods.assertEquals(listPercents1, grilleLotoSport.getListPercents1());
        this.genericsMethods.assertEquals(listPercentsN, grilleLotoSport.getListPercentsN());
        this.genericsMethods.assertEquals(listPercents2, grilleLotoSport.getListPercents2());

        this.genericsMethods.assertEquals(mises, grilleLotoSport.getChampMise());
        this.genericsMethods.assertEquals(nbDouble, expectedNbDouble);
        this.genericsMethods.assertEquals(nbTriple, expectedNbTriple);
        // Web reads the checked state of every outcome input on the page in page order; apps use
        // the states collected grid by grid above.
        List<Boolean> pronostics = !isIos && !isAndroid
                ? this.mesQrCodesPage.allOutcomesQRcode.stream()
                .map(outcome -> this.genericsMethods.isCaseGrilleChecked(this.runContext.getDriver(),
                        outcome.findElement(By.tagName("input"))))
                .collect(Collectors.toList())
                : statusAllOutcomesChecked;

        this.genericsMethods.assertEquals(pronostics, grilleLotoSport.getPronosticsOutcomes());

        // The total stake is checked only when the QR code holds more than one grid.
        if (this.mesQrCodesPage.listGrillesPastillesQRcode.size() > 1) {
            this.genericsMethods.assertEquals(this.mesQrCodesPage.valeurMiseTotaleDetailGrille.getText(),
                    grilleLotoSport.getMiseTotale());
        }

    }

    /**
     * nbActiveMatchs is the saved match count per grid; any size mismatch means the percentages
     * are not all on screen and none are collected.
     */
    private boolean isPercentOK(int nbActiveMatchs, List<WebElement> leftPercents,
                                List<WebElement> centerPercents, List<WebElement> rightPercents) {
        return leftPercents.size() == centerPercents.size() && leftPercents.size() == rightPercents.size()
                && leftPercents.size() == nbActiveMatchs;
    }

    /**
     * For each recap row, reads the stake before " €" (iOS also cuts at the first space and
     * non-breaking space), the doubles and the triples, then compares them with the saved grid
     * values.
     */
    @Then("Je vois pour chaque grille: la mise, le nombre de doubles et le nombre de triples")
    public void checkInfoGrilleRecapQRcode()
            throws Exception {
        GrilleLotoSport grilleLotoSport = this.runContext.getGrilleLotoSport();
        if (grilleLotoSport == null) {
            logger.error("Aucune info de la grille n'a été sauvegardee");
            throw new Exception();
        }

        List<String> mises = new ArrayList<>();
        List<String> nbDouble = new ArrayList<>();
        List<String> nbTriple = new ArrayList<>();
        String currency = " €";

        for (int i = 0; i < this.mesQrCodesPage.gridIndiceRecapQRcode.size(); i++) {
            if (this.runContext.isIOS()) {
                mises.add(StringUtils.concat(
                        this.mesQrCodesPage.valeurMiseRecapGrille.get(i).getText().split(currency)[0].split(" ")[0].split("\u00A0")[0]));
            } else {
                mises.add(StringUtils.concat(this.mesQrCodesPage.valeurMiseRecapGrille.get(i).getText().split(currency)[0]));
            }

            nbDouble.add(StringUtils.concat(this.mesQrCodesPage.valeurDoubleRecapGrille.get(i).getText()));
            nbTriple.add(StringUtils.concat(this.mesQrCodesPage.valeurTripleRecapGrille.get(i).getText()));
        }

        // Comparaisons
        List<Integer> gridLines = this.mesQrCodesPage.gridIndiceRecapQRcode.stream()
                .mapToInt(elt -> Integer.parseInt(elt.getText())).boxed().collect(Collectors.toList());

        // Guava's isOrdered passes equal neighbours, so the grid indices only need to be
        // non-decreasing.
        this.genericsMethods.assertEquals(Boolean.TRUE, Ordering.natural().isOrdered(gridLines));

        // Only the part before the first comma is converted, so "2,50" and "2,00" both give the
        // number 2 on the read side.
        List<Double> misesReaded = mises.stream().map(mise -> StringUtils.extractPositiveNegativeNumberFromString(mise.split(",")[0])).collect(Collectors.toList());
        List<Double> saveMises = grilleLotoSport.getChampMise().stream().map(mise -> StringUtils.extractPositiveNegativeNumberFromString(mise)).collect(Collectors.toList());

        List<String> nbDoubleSaved = grilleLotoSport.getChampDouble();
        List<String> nbTripleSaved = grilleLotoSport.getChampTriple();

        this.genericsMethods.assertEquals(misesReaded, saveMises);
        this.genericsMethods.assertEquals(nbDouble, nbDoubleSaved);
        this.genericsMethods.assertEquals(nbTriple, nbTripleSaved);


    }

    @Then("Je ne vois pas les lignes des grilles")
    public void checkNoDisplayInfoGrille() throws Exception {
        // Passes when none of the recap row elements is displayed, and also when all of the lists
        // are empty.
        this.genericsMethods.assertTrue(this.runContext,
                Stream.of(this.mesQrCodesPage.gridIndiceRecapQRcode, this.mesQrCodesPage.labelMiseRecapGrille,
                                this.mesQrCodesPage.valeurMiseRecapGrille, this.mesQrCodesPage.labelDoubleRecapGrille,
                                this.mesQrCodesPage.valeurDoubleRecapGrille, this.mesQrCodesPage.labelTripleRecapGrille,
                                this.mesQrCodesPage.valeurTripleRecapGrille).flatMap(Collection::stream)
                        .noneMatch(genericsMethods::isDisplayed));
    }

    /**
     * A hidden element triggers one scroll (web to the first grid badge, apps one step up) before
     * its text is read; the text is read whether or not the scroll made it visible.
     */
    private String getVisibleText(WebElement element) throws Exception {
        if (!element.isDisplayed()) {
            if (this.runContext.isWeb()) {
                this.genericsMethods.scrollToSpecificElement(this.mesQrCodesPage.listGrillesPastillesQRcode.get(0),
                        this.runContext.getDriver());
            } else {
                this.genericsMethods.scrollUp(1, this.runContext.getDriver());
            }

        }
        return element.getText();
    }

    /**
     * A failed click is retried once after scrolling to the top (web) or one step up (apps); a
     * second failure propagates. The short pause lets the grid content switch.
     */
    private void clickOnTopGrilleButton(WebElement actionBtn) throws Exception {
        try {
            genericsMethods.clickElement(actionBtn);
        } catch (Exception e) {
            if (this.runContext.isWeb()) {
                this.genericsMethods.scrollUpTopPage(this.runContext.getDriver());
            } else {
                this.genericsMethods.scrollUp(1, this.runContext.getDriver());
            }
            genericsMethods.clickElement(actionBtn);
        }
        Thread.sleep(200);
    }

    @Then("Ma ou mes grilles validees apparaissent dans mes QR Codes")
    public void voirRecapPDJMesQRCodes() throws Exception {
        // In responsive mode the basket tab and then the QR codes tab are opened first, because
        // the recap is not reachable otherwise.
        if (this.runContext.isResponsiveMode()) {
            genericsMethods.clickElement(this.monPanierPage.ongletMonPanier.stream().filter(e -> e.isDisplayed()).findFirst().get());
            Thread.sleep(500);
            genericsMethods.clickElement(this.monPanierPage.ongletMesQRCodes);
        }
        Thread.sleep(500);
        this.genericsMethods.isDisplayedElements(this.runContext, this.mesQrCodesPage.recapPDJMesQRCodes);
    }

    @Then("Je vois le bouton {string} dans mes QR Codes")
    public void voirGrilleBtn(String labelBtn) throws Exception {
        checkLabel(labelBtn, this.mesQrCodesPage.labelVoirMesGrillesQR);
    }

    /**
     * Android only requires the displayed grid label to be contained in labelGrille and the
     * section to be visible; iOS checks the grid label exactly and the section for visibility; web
     * checks both labels exactly. On apps labelPDJSection is never compared.
     */
    @Then("Je vois ma prise de jeux {string} dans la zone {string}")
    public void voirLabelGrille(String labelGrille, String labelPDJSection)
            throws Exception {
        List<WebElement> labelsTypeGrilleQR = this.mesQrCodesPage.labelTypeGrilleQR;

        genericsMethods.sleepUntilVisible(this.runContext, labelsTypeGrilleQR.get(0));

        if (this.runContext.isAndroid()) {
            labelsTypeGrilleQR = this.mesQrCodesPage.labelTypeGrilleQR;
            if (!labelGrille.contains(
                    labelsTypeGrilleQR.stream().filter(WebElement::isDisplayed).findFirst().get().getText().trim().replace("\n", " "))) {
                throw new Exception();
            }

            genericsMethods.isDisplayedElements(this.runContext, this.mesQrCodesPage.labelPDJSectionQR);
        } else if (this.runContext.isIOS()) {
            checkLabel(labelGrille, labelsTypeGrilleQR);

            genericsMethods.isDisplayedElements(this.runContext, this.mesQrCodesPage.labelPDJSectionQR);
        } else {
            checkLabel(labelGrille, labelsTypeGrilleQR);
            checkLabel(labelPDJSection, this.mesQrCodesPage.labelPDJSectionQR);
        }
    }

    @Then("Je vois ma prise de jeux {string} dans la zone {string} en position {int}")
    public void voirLabelGrille(String labelGrille, String labelPDJSection,
                                int position) throws Exception {

        // The step's position is 1-based, so 1 is turned into index 0; it indexes only the
        // displayed elements.
        checkLabelPosition(labelGrille, this.mesQrCodesPage.labelTypeGrilleQR, position - 1);
        checkLabelPosition(labelPDJSection, this.mesQrCodesPage.labelPDJSectionQR, position - 1);

    }

    /**
     * Compares with the first displayed element, trimmed and with newlines turned into spaces;
     * none displayed throws NoSuchElementException.
     */
    private void checkLabel(String label, List<WebElement> webElements) throws Exception {
        this.genericsMethods.assertEquals(label,
                webElements.stream().filter(WebElement::isDisplayed).findFirst().get().getText().trim().replace("\n", " "));
    }

    private void checkLabelPosition(String label, List<WebElement> webElements, int position) throws Exception {
        this.genericsMethods.isDisplayedElements(this.runContext, webElements);
        this.genericsMethods.assertContained(label, webElements.stream().filter(WebElement::isDisplayed).collect(Collectors.toList()).get(position).getText().trim().replace("\n", " "));
    }

    /**
     * A folded recap means no displayed detail button carries the rotated arrow and no recap row
     * is visible.
     */
    @Then("Je vois la liste de mes grilles pliees par defaut")
    public void checkGrillePliee() throws Exception {
        this.genericsMethods.assertFalse(this.runContext, isRecapGrilleDepliee());
        this.checkNoDisplayInfoGrille();
    }

    @Then("Je vois le texte {string} suivi de la date de fin de validite")
    public void checkTextValidityDate(String textbeforeDate) throws Exception {
        this.genericsMethods.sleepUntilVisible(this.runContext, this.mesQrCodesPage.validDateRecapQRcode.get(0));

        String textDate = this.mesQrCodesPage.validDateRecapQRcode.stream().filter(WebElement::isDisplayed).findFirst().get().getText();

        // iOS skips the prefix check; the date is still checked on every platform.
        if (!this.runContext.isIOS()) {
            this.genericsMethods.assertTrue(this.runContext,
                    textDate.contains(this.runContext.getPropertyValue(textbeforeDate)));
        }

        // seule la partie date (avant l'heure) est comparée
        String[] fullDate = textDate.split(":")[1].trim().split(" à ");
        String expectedDate = this.runContext.getGrilleLotoSport().getLibelleDateValidite().trim();
        this.genericsMethods.assertTrue(this.runContext, expectedDate.contains(fullDate[0]));
    }

    @Then("Je vois la mise totale de la PDJ dans le recap QR codes")
    public void checkLabelAndValueMiseTotaleRecapQRcode() throws Exception {
        impCheckLabelAndValueMiseTotale(this.mesQrCodesPage.miseTotaleLabelRecapQRcode.get(0),
                this.mesQrCodesPage.miseTotaleValueRecapQRcode.get(0));
    }

    @Then("Je vois la mise totale de la PDJ dans l affichage du QR code")
    public void checkLabelAndValueMiseTotaleAffichageQRcode() throws Exception {
        impCheckLabelAndValueMiseTotale(this.mesQrCodesPage.miseTotaleLabelAffichageQRcode.get(0),
                this.mesQrCodesPage.miseTotaleValueAffichageQRcode.get(0));
    }

    @Then("Je vois le nombre de grilles dans le recap QR codes")
    public void checkLabelAndValueNombreGrilleRecapQRcode() throws Exception {
        // On iOS the step passes without a check.
        if (!this.runContext.isIOS()) {
            impCheckLabelAndValueNombreGrille(this.mesQrCodesPage.labelNombreGrilleRecapQRcode.get(0),
                    this.mesQrCodesPage.nombreGrilleValueRecapQRcode.get(0));
        }
    }

    @Then("Je vois le nombre de grilles dans l affichage du QR code")
    public void checkLabelAndValueNombreGrilleAffichageQRcode() throws Exception {
        impCheckLabelAndValueNombreGrille(this.mesQrCodesPage.labelNombreGrilleAffichageQRcode.get(0),
                this.mesQrCodesPage.nombreGrilleValueAffichageQRcode.get(0));
    }

    private void impCheckLabelAndValueMiseTotale(WebElement label, WebElement value) throws Exception {
        checkLabelAndValue(label, value, "Mise totale :", this.runContext.getGrilleLotoSport().getMiseTotale());
    }

    private void impCheckLabelAndValueNombreGrille(WebElement label, WebElement value) throws Exception {
        checkLabelAndValue(label, value, "Nombre de grilles :",
                String.valueOf(this.runContext.getGrilleLotoSport().getListGrilles().size()));
    }

    /**
     * The label must equal the expected one exactly; the values are compared as integers taken
     * from the text before " €", after non-breaking spaces are normalised on the read side.
     */
    private void checkLabelAndValue(WebElement label, WebElement value, String labelExpected,
                                    String valueExpected) throws Exception {
        String labelText = label.getText().trim();
        String valueText = value.getText().trim();

        this.genericsMethods.assertEquals(labelText, labelExpected);
        this.genericsMethods.assertEquals(
                StringUtils.parseToInt(StringUtils.formatNoBreakingSpace(valueText.split(" €")[0])),
                StringUtils.parseToInt(valueExpected.split(" €")[0]));

        logger.debug(StringUtils.concat(COMPARAISON, labelExpected, valueExpected, " ", valueText));
    }

    @Then("Je vois le numero de la grille")
    public void checkGridNumber() throws Exception {
        // The integer after "N°" in the first displayed grid number must equal the saved grid
        // number.
        String gridNumber = this.mesQrCodesPage.gridNumberRecapQRcode.stream().filter(WebElement::isDisplayed)
                .findFirst().get().getText();

        this.genericsMethods.assertEquals(
                Integer.parseInt(gridNumber.split("N°")[1].trim()),
                this.runContext.getGrilleLotoSport().getNumGrille());
    }

    @Then("Je vois les boutons {string} et {string}")
    public void checkButtonsQRcode(String labelButtonOptions, String labelButtonQRcode)
            throws Exception {
        // Waits three seconds, then compares the labels of the first displayed options and QR
        // buttons with the configured texts.
        Thread.sleep(3000);

        String labelOptions = this.mesQrCodesPage.btnPlusOptions.stream().filter(WebElement::isDisplayed).findFirst()
                .get().getText().trim();
        String labelQRcode = this.mesQrCodesPage.btnQrCode.stream().filter(WebElement::isDisplayed).findFirst().get()
                .getText().trim();

        this.genericsMethods.assertEquals(this.runContext.getPropertyValue(labelButtonOptions), labelOptions);
        this.genericsMethods.assertEquals(this.runContext.getPropertyValue(labelButtonQRcode), labelQRcode);
    }

    @Then("Je vois le bouton {string} dans l affichage du QR code")
    public void checkButtonGenererPDF(String labelBtnExpected) throws Exception {
        this.genericsMethods.isDisplayedElements(this.runContext, this.mesQrCodesPage.btnGenererPdfAffichageQRcode);
        String labelBtnPdf = this.mesQrCodesPage.btnGenererPdfAffichageQRcode.stream().filter(WebElement::isDisplayed)
                .findFirst().get().getText().trim();

        this.genericsMethods.assertEquals(labelBtnPdf, this.runContext.getPropertyValue(labelBtnExpected));
    }

    /**
     * True when the first displayed detail button holds a child with class "rotate-arrow-up".
     * Selenium's findElement throws instead of returning null, so a missing arrow, or no displayed
     * button, ends in the catch and gives false.
     */
    private boolean isRecapGrilleDepliee() {

        boolean isDepliee;
        try {
            isDepliee = this.mesQrCodesPage.btnDetailPdjQrCode.stream().filter(WebElement::isDisplayed).findFirst()
                    .get().findElement(By.className("rotate-arrow-up")) != null;
        } catch (Exception e) {
            isDepliee = false;
        }

        return isDepliee;
    }

    @When("Je clique sur le chevron de la PDJ")
    public void cliquerSurDetailPDJQrCode() throws Exception {
        Thread.sleep(1000);

        this.genericsMethods.clickElement(
                this.mesQrCodesPage.btnDetailPdjQrCode.stream()
                        .filter(WebElement::isDisplayed)
                        .findFirst()
                        .get());
    }

    @When("Je clique sur le chevron depliee de la PDJ")
    public void cliquerSurChevronDeplieePDJQrCode() throws Exception {
        Thread.sleep(1000);

        // iOS exposes the unfolded chevron as a separate element list; the other platforms click
        // the same button that unfolds the recap.
        if (this.runContext.isIOS()) {
            this.genericsMethods.clickElement(
                    this.mesQrCodesPage.btnDetailPdjQrCodeExpanded.stream()
                            .filter(WebElement::isDisplayed)
                            .findFirst()
                            .get());
        } else {
            this.genericsMethods.clickElement(
                    this.mesQrCodesPage.btnDetailPdjQrCode.stream()
                            .filter(WebElement::isDisplayed)
                            .findFirst()
                            .get());
        }

    }

    @When("Je clique sur le bouton Plus d options")
    public void cliquerSurOptionsQrCode() throws Exception {
        this.genericsMethods.clickElement(this.mesQrCodesPage.btnOptionQrCode.get(0));
    }

    @And("Je clique sur generer un PDF")
    public void cliquerSaveFormatPdf() throws Exception {
        this.genericsMethods.clickElement(this.mesQrCodesPage.btnSaveQRPdf);
    }

    @Then("Le fichier Pdf est genere")
    public void verifierPdfGenere() throws Exception {
        // The PDF is expected in a second browser window: the driver switches to the second
        // handle, and the step fails when that page contains ERR_FILE_NOT_FOUND. With a single
        // window get(1) throws.
        WebDriver webDriver = this.runContext.getDriver();
        if (webDriver != null) {
            ArrayList<String> tabs = new ArrayList<>(webDriver.getWindowHandles());
            webDriver.switchTo().window(tabs.get(1));
            if ((webDriver.getPageSource() != null && webDriver.getPageSource().contains(ERR_FILE_NOT_FOUND))) {
                throw new Exception("Le fichier Pdf n'est pas enregistré");
            }
        }
    }

    @Then("Je peux voir le meme libelle de l outcome valide sur le combi-bonus")
    public void verifierLabelOutcomeCombiBonus() throws Exception {

        // At least one combi bonus item must be shown. Then, for each odd Home recorded, the
        // after-bonus odd at the same index is parsed as a double, and the two lists must be
        // equal.
        if (this.mesQrCodesPage.combiBonusItems.isEmpty()) {
            throw new Exception("Aucun combibonus dans QR COde");
        }
        List outcomeList = new ArrayList();
        List expectedCotes = new ArrayList();
        for (int i = 0; i < Home.getCotesSelected().size(); i++) {
            outcomeList.add(StringUtils.parseToDouble(this.mesQrCodesPage.coteCombiBonusAfterBonus.get(i).getText()));
            expectedCotes.add(StringUtils.parseToDouble(Home.getCotesSelected().get(i)));
        }

        this.genericsMethods.assertEquals(expectedCotes, outcomeList);

    }

    @Then("Je peux voir la meme cote de l outcome valide sur le combi-bonus")
    public void verifierCoteCombiBonus() throws Exception {
        if (this.mesQrCodesPage.combiBonusItems.isEmpty()) {
            throw new Exception("Aucun combibonus dans le panier");
        }

        // Each basket outcome label is split on ", ", so one label can hold several matches; the
        // flattened list must equal Home's matches in order.
        List<String> listElement = new ArrayList<>();
        for (WebElement element : this.monPanierPage.outcomeLabelCombiBonus) {
            listElement.addAll(Arrays.asList(element.getText().split(StringUtils.concat(",", " "))));

        }
        this.genericsMethods.assertEquals(Home.getMatchSelected(), listElement);

    }

    @And("Pour chaque combi bonus je vois la cote avant application du bonus")
    public void checkAffichageCoteAvantApplicationBonus() throws Exception {
        // Odds shown before the bonus are compared numerically with the pre-bonus odds Home
        // recorded, through assertEqualsListsDouble.
        List<String> expectedCotes = this.mesQrCodesPage.coteCombiBonusBeforeBonus.stream().map(WebElement::getText).collect(Collectors.toList());
        this.genericsMethods.assertEqualsListsDouble(this.runContext, expectedCotes,
                Home.getCotesSelectedBeforeBonus());
    }

    @And("Pour chaque combi bonus je vois le pourcentage du bonus")
    public void checkAffichageBonus() throws Exception {
        this.genericsMethods.isDisplayedElements(this.runContext,
                this.mesQrCodesPage.bonusCombiBonus);

    }

    @And("Pour chaque combi bonus je vois la cote apres application du bonus")
    public void checkAffichageCoteApresApplicationBonus() throws Exception {
        // Odds shown after the bonus are read the same way on every platform and compared
        // numerically with the odds Home recorded.
        List<String> expectedCotes;
        if (this.runContext.isWeb()) {
            expectedCotes = this.mesQrCodesPage.coteCombiBonusAfterBonus.stream()
                    .map(WebElement::getText)
                    .collect(Collectors.toList());

        } else {
            expectedCotes = this.mesQrCodesPage.coteCombiBonusAfterBonus.stream()
                    .map(WebElement::getText)
                    .collect(Collectors.toList());
        }
        this.genericsMethods.assertEqualsListsDouble(this.runContext, expectedCotes,
                Home.getCotesSelected());

    }

}
