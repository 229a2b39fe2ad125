package com.dorvario.busport.qa.qaautomation.pdva.pagefactory;

import io.appium.java_client.pagefactory.AndroidFindBy;
import io.appium.java_client.pagefactory.AppiumFieldDecorator;
import io.appium.java_client.pagefactory.iOSXCUITFindBy;

import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class MesQrCodesPage {


	/*
	 * ANDROID
	 */
	// Etiquette : Mes QR codes
	@AndroidFindBy(xpath = "//android.widget.LinearLayout[@content-desc='Onglet mes QR codes']") // Content-desc
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.tabheader") // name
	public WebElement ongletQrCodes;
	// Bouton : Visualiser QR Code
	@FindBy(
			xpath ="//button[@data='app-bet-display|btQRCode'] | //button[@data='app-combibonus-display|btQRCode'] | //*[@data='app-grid-display|btQRCode']")
	@AndroidFindBy(id = "betSlipQrCodeButton") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.oddsbetting.actions.qrcode") // name
	public List<WebElement> btnVisualiserQrCode;
	// Bouton : Options QR code
	@FindBy(
			xpath = "//button[@data='app-bet-display|btOptionsQR'] | //button[@data='app-combibonus-display|btOptionsQR'] | //button[@data='app-grid-display|btOptionsQR']")
	@AndroidFindBy(id = "betSlipMoreOptionsButton") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.oddsbetting.actions.options") // name
	public List<WebElement> btnOptionQrCode;
	// Bouton : Repartir de ce pari
	@FindBy(xpath = "//li[@data='app-options-modal|linkReloadBet']")
	@AndroidFindBy(id = "betSlipMoreOptionsReUseText") // resource-id
	@iOSXCUITFindBy(id = "Repartir de ce pari") // label
	public WebElement btnRepartirDeCePari;
	// Bouton : Partager mon pari
	@AndroidFindBy(id = "betSlipMoreOptionsShareText") // resource-id
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='Partager mon QR Code']") // name
	public WebElement btnPartagerMonPari;
	// Bouton : X de la pop-up
	@iOSXCUITFindBy(id = "Annuler") // name
	public WebElement btnAnnulerOptionQrCode;
	// Etiquette : Référence/Numéro de la grille
	@AndroidFindBy(id = "textNumGrid") // resource-id
	@iOSXCUITFindBy(id = "A definir") // name
	public WebElement textNumGrid;
	// Valeur de la mise
	@FindBy(xpath = "//*[@data='app-bet-display|mtMiseSimpleQR'] | //*[@data='app-combibonus-display|valueMtCombiQR']")
	@AndroidFindBy(
			xpath = "//android.widget.TextView[contains(@resource-id, 'b27e_total_stake_value')] |"
					+ "//android.widget.TextView[contains(@resource-id, 'betslipItemStatementSimpleTotalStakeValue')] |"
					+ " //android.widget.TextView[contains(@resource-id, 'betslipItemStatementCombinedTotalStakeValue')] |"
					+ " //android.widget.TextView[contains(@resource-id, 'betslipItemStatementMultipleTotalStakeValue')] |"
					+ " //*[contains(@resource-id, 'bulletin_item_statement_odds_simple_total_stake_value')]|"
					+ " //*[contains(@resource-id, 'betslipBoostedOddsEventDetailedStakeValue')]") // resource-id
	@iOSXCUITFindBy(
			xpath = "//XCUIElementTypeStaticText[contains(@name, 'bet.stakeValue')]|"
					+ "//XCUIElementTypeStaticText[contains(@name, 'summary.totalStakeValue')]") // name
	public List<WebElement> valeurMise ;
	// Valeur du type de pari
	@FindBy(xpath = "//*[@data='app-bet-display|typeMultipleValueQR']")
	public WebElement typeMultiple;
	/*
	 * LOTO SPORT
	 */
	// Valeur de la mise de l'ensemble des grilles (détail de la grille)
	@FindBy(xpath = "//*[@data='app-loto-grid-display|valueMiseTotal']")
	@AndroidFindBy(id = "l21p_statement_total_stake") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.totalstake.value") // name
	public WebElement valeurMiseTotaleDetailGrille;
	// Label Pactole (détail de la grille)
	@FindBy(xpath = "//*[@data='app-loto-grid-display|pactole']|//span[@class='lotofoot-grid__jackpot']") // data
	@AndroidFindBy(xpath = "//android.view.ViewGroup[contains(@content-desc,'PACTOLE')]/android.widget.TextView[2]") // android.widget.TextView
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@value,'PACTOLE')]") // value
	public List<WebElement> pactoleDetailGrille;
	// Label + Valeur de la mise de la grille (détail de la grille)
	@FindBy(xpath = "//*[@data='app-loto-grid-item|valueMise']")
	@AndroidFindBy(id = "l21p_gridbet_stake_value") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.bet.value") // name
	public List<WebElement> valeurMiseDetailGrille;
	// Label + Valeur de la mise de la grille (récapitulatif de la grille)
	@FindBy(xpath = "//*[@data='app-grid-display|subTotalQR']")
	@AndroidFindBy(id = "betslipItemLotosportsGridItemStakeValue") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.lotoSport.bet.stakeValue") // name
	public List<WebElement> valeurMiseRecapGrille;
	// Label de la mise de la grille (détail de la grille)
	@FindBy(xpath = "//*[@data='app-loto-grid-item|labelMise']")
	@AndroidFindBy(id = "l21p_gridbet_stake_label") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.bet.label") // name
	public List<WebElement> labelMiseDetailGrille;
	// Label de la mise de la grille (récapitulatif de la grille)
	@FindBy(xpath = "//*[@class='lotofoot_betLabel']")
	@AndroidFindBy(id = "betslipItemLotosportsGridItemStakeLabel") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.lotoSport.bet.stakeLabel") // name
	public List<WebElement> labelMiseRecapGrille;

	// Valeur de la mise double (détail de la grille)
	@FindBy(xpath = "//*[@data='app-loto-grid-item|valueDouble']")
	@AndroidFindBy(id = "l21p_gridbet_double_value") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.double.value") //name
	public List<WebElement> valeurDoubleDetailGrille;
	// Valeur de la mise double (récapitulatif de la grille)
	@FindBy(xpath = "//*[@data='app-grid-display|valueDoubleTotalQR']")
	@AndroidFindBy(id = "betslipItemLotosportsGridItemDoubleValue") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.lotoSport.bet.doubleValue") //name
	public List<WebElement> valeurDoubleRecapGrille;
	// Label de la mise double (détail de la grille)
	@FindBy(xpath = "//*[@data='app-loto-grid-item|labelDouble']")
	@AndroidFindBy(id = "l21p_gridbet_double_label") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.double.label") //name
	public List<WebElement> labelDoubleDetailGrille;
	// Label de la mise double (récapitulatif de la grille)
	@FindBy(xpath = "//*[@data='app-grid-display|labelDoubleQR']")
	@AndroidFindBy(id = "betslipItemLotosportsGridItemDoubleLabel") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.lotoSport.bet.doubleLabel") //name
	public List<WebElement> labelDoubleRecapGrille;

	// Valeur de la mise triple (détail de la grille)
	@FindBy(xpath = "//*[@data='app-loto-grid-item|valueTriple']")
	@AndroidFindBy(id = "l21p_gridbet_triple_value") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.triple.value") // name
	public List<WebElement> valeurTripleDetailGrille;
	// Valeur de la mise triple (récapitulatif de la grille)
	@FindBy(xpath = "//*[@data='app-grid-display|valueTripleQR']")
	@AndroidFindBy(id = "betslipItemLotosportsGridItemTripleValue") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.lotoSport.bet.tripleValue") // name
	public List<WebElement> valeurTripleRecapGrille;
	// Label de la mise triple (détail de la grille)
	@FindBy(xpath = "//*[@data='app-loto-grid-item|labelTriple']")
	@AndroidFindBy(id = "l21p_gridbet_triple_label") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.triple.label") // name
	public List<WebElement> labelTripleDetailGrille;
	// Label de la mise triple (récapitulatif de la grille)
	@FindBy(xpath = "//*[@data='app-grid-display|labelTripleQR']")
	@AndroidFindBy(id = "betslipItemLotosportsGridItemTripleLabel") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.lotoSport.bet.tripleLabel") // name
	public List<WebElement> labelTripleRecapGrille;

	// Valeur des gains potentiels
	@FindBy(
			xpath = "//*[@data='app-bet-display|gainsTotMtQR'] | //*[@data='app-combibonus-display|gainsTotMtQR']")
	@AndroidFindBy(
			xpath = "//android.widget.TextView[contains(@resource-id, 'b27e_potential_winnings_value')] |"
					+ " //android.widget.TextView[contains(@resource-id, 'betslipItemStatementSimplePotentialWinningsValue')] |"
					+ " //android.widget.TextView[contains(@resource-id, 'betslipItemStatementCombinedPotentialWinningsValue')] |"
					+ " //android.widget.TextView[contains(@resource-id, 'betslipItemStatementMultiplePotentialWinningsValue')] |"
					+ " //*[contains(@resource-id, 'bulletin_item_statement_odds_simple_total_winnings_value')]|"
					+ "//*[contains(@resource-id, 'betslipBoostedOddsEventDetailedPotentialWinningsValue')]|"
					+ "//*[contains(@resource-id, 'betslipItemStatementBoostedOddsPotentialWinningsValue')]") // resource-id
	@iOSXCUITFindBy(
			xpath = "//XCUIElementTypeStaticText[contains(@name, 'com.parionssport.demat.qrcodes.oddsbetting.summary.potentialWinningsValue')]"
					+ " |//XCUIElementTypeStaticText[contains(@name, 'com.parionssport.demat.mycart.oddsbetting.bet.single.winningsvalue')]") // name
	public List<WebElement> valeurGainPotentiel;
	// Date de validité du QRCode
	@FindBy(xpath = "//*[@data='app-bet-display|validDateQR'] | //*[@data='app-combibonus-display|validDateQR']")
	@AndroidFindBy(id = "betslipItemExpirationDateInclude") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.validitylabel") // name
	public List<WebElement> dateFinValidite;
	// Etiquette : Pourcentage de mises
	@AndroidFindBy(id = "loto_draft_event_stake_distribution_value_left") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team1.percent.label") // name
	public List<WebElement> leftPercents;
	/**
	 * Middle column of the stake distribution, matched on iOS by the 'nul' percent label. Read it
	 * with leftPercents and rightPercents, which share the comment above.
	 */
	@AndroidFindBy(id = "loto_draft_event_stake_distribution_value_center") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.nul.percent.label") // name
	public List<WebElement> centerPercents;
	/**
	 * Right column of the same stake distribution, matched on iOS by the team2 percent label.
	 */
	@AndroidFindBy(id = "loto_draft_event_stake_distribution_value_right") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team2.percent.label") // name
	public List<WebElement> rightPercents;
	// Dossier : Trois onglets
	@AndroidFindBy(id = "tabLayout") // resource-id
	@iOSXCUITFindBy(id = "A definir") // name
	public WebElement troisOnglets;
	// CTA : Pastille à gauche de l'onglet Parier
	@AndroidFindBy(id = "notifyBetImage") // resource-id
	@iOSXCUITFindBy(id = "A definir") // name
	public WebElement pastilleBetImage;

	/**
	 * Only an Android locator is declared, with no web or iOS one, so this field is for Android
	 * runs only.
	 */
	@AndroidFindBy(id = "bottom_sheet") // resource-id
	public WebElement btnBottomSheet;

	/*
	 * ANDROID - RECAPITULATIF QR CODES
	 */
	// Label : Type de pari
	@FindBy(
			xpath = "//*[@data='app-bet-display|inputTitleParisQR'] | //*[@data='app-combibonus-display|inputTitleParisQR']")
	@AndroidFindBy(
			xpath = "//*[contains(@resource-id,'betslip_header_odds_textView')] |"
					+ " //android.view.ViewGroup[contains(@resource-id,'betslipHeader')]/android.widget.TextView") //resource-id
	@iOSXCUITFindBy(
			xpath = "//XCUIElementTypeStaticText[@name='com.parionssport.demat.qrcodes.boostedOdds.header.title'] |"
					+ " //XCUIElementTypeStaticText[@name=\"com.parionssport.demat.qrcodes.oddsBetting.header.title\"]"
					) //name
	public List<WebElement> labelQrCodetxt;
	// Vignette : PDJ
	@FindBy(
			xpath = "//*[@data='app-qr-code-content|inputTypeParisQR|parisAcotes'] |"
					+ " //*[@data='app-qr-code-content|inputTypeParisQR|combiBonus']")
	@AndroidFindBy(xpath = "//*[contains(@resource-id,'OddsCardView')]") //resource-id
	@iOSXCUITFindBy(
			xpath = "//XCUIElementTypeStaticText[@name='com.parionssport.demat.qrcodes.boostedOdds.header.title'] |"
					+ " //XCUIElementTypeStaticText[@name=\"com.parionssport.demat.qrcodes.oddsBetting.header.title\"]"
					) //name
	public List<WebElement> recapPDJ;
	// Bouton : Quiitter la page
	@AndroidFindBy(xpath = "//android.widget.ImageButton[@content-desc=\"Remonter\"]"
			+ " | //android.widget.ImageButton[@content-desc=\"Navigate up\"]") //android.widget.ImageButton
	@iOSXCUITFindBy(id = "Demat") //name
	public WebElement btnRetourQrCode;
	// Bouton : Supprimer le QR code
	@AndroidFindBy(id = "trashHeader") //resource-id
	public WebElement supprimerQrCodebtn;
	// QR Code
	@FindBy(xpath = "//*[@data='app-qr-code-modal|qrCode']")
	@AndroidFindBy(id = "qr_code_datamatrix_image") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodeDetails.qrcodeImage") //name
	public List<WebElement> imageQrCode;
	// Detail du QR code
	@FindBy(
			xpath = "//*[@data='app-bet-display|btDetailsBets'] | //*[@data='app-combibonus-display|btDetailsBets']")
	@AndroidFindBy(
			xpath = "//*[contains(@resource-id, 'betslipHeaderExpandImageView')] | "
					+ "//*[contains(@resource-id, 'betslipHeaderBoostedOddsExpandImageView')]") //resource-id
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='com.parionssport.demat.qrcodes.oddsBetting.header.chevronNotExpanded']"
			+ " | //XCUIElementTypeButton[@name='com.parionssport.demat.qrcodes.boostedOdds.header.chevronNotExpanded']"
					) //name
	public WebElement chevronPlie;
	// Detail du QR code
	@FindBy(
			xpath = "//*[@data='app-bet-display|btDetailsBets'] | //*[@data='app-combibonus-display|btDetailsBets']")
	@AndroidFindBy(
			xpath = "//*[contains(@resource-id, 'betslipHeaderExpandImageView')] | "
					+ "//*[contains(@resource-id, 'betslipHeaderBoostedOddsExpandImageView')]") //resource-id
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='com.parionssport.demat.qrcodes.oddsBetting.header.chevronExpanded']"
			+ " | //XCUIElementTypeButton[@name='com.parionssport.demat.qrcodes.boostedOdds.header.chevronExpanded'] ")
	public WebElement chevronDeplie;
	// Liste des match
	@FindBy(xpath = "//*[@data='app-bet-display|matchTitleQR'] | //*[@data='app-combibonus-display|matchTitleQR']")
	@AndroidFindBy(
			xpath = "//*[contains(@resource-id, 'cartBetEventName')] |"
					+ " //*[contains(@resource-id, 'cartBoostedOddsDetails')]") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.titlelabel") //name
	public List<WebElement> listMatchs;
	// Pronostic affiché pour chaque match
	@FindBy(
			xpath = "//*[@data='app-bet-display|marketBetsQRChoice'] |"
					+ " //*[@data='app-combibonus-display|marketBetsQRChoice']")
	@AndroidFindBy(
			xpath = "//*[contains(@resource-id, 'cartBoostedOddsDetails')] |"
					+ " //*[contains(@resource-id, 'cartBetDetails')]") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.descriptionlabel") //name
	public List<WebElement> pronosticChoisi;
	// Nom des Marchés
	@FindBy(
			xpath = "//*[@data='app-bet-display|marketIndex']|"
					+ " //*[@data='app-combibonus-display|marketIndex']")
	@AndroidFindBy(
			xpath = "//*[contains(@resource-id, 'cartBetDetails')] |"
					+ " //*[contains(@resource-id, 'cartBoostedOddsDetails')]") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.descriptionlabel") //name
	public List<WebElement> listInformationMatch;
	// Pronostiques disponibles
	@FindBy(
			xpath = "//*[@data='app-bet-display|marketBetsQRLabel']|"
					+ " //*[@data='app-combibonus-display|marketBetsQRLabel']")
	@AndroidFindBy(
			xpath = "//*[contains(@resource-id,'bulletin_item_bet_base_event_name')]"
					+ " |  //*[contains(@resource-id,'cartBoostedOddsDetails')]") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.descriptionlabel") //name
	public List<WebElement> listLibelleMarket;
	// Pastille Aucun QR
	@FindBy(xpath = "//*[@data='app-qr-code-content|noQRLabel']/h4") //data
	@AndroidFindBy(id = "code_empty_title_textView") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.empty.title") //name
	public WebElement texteAucunQrCode;
	// CTA : Accèder au options
	@FindBy(xpath = "//*[@data='app-grid-display|btOptionsQR']")
	@AndroidFindBy(id = "betSlipMoreOptionsButton") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.oddsbetting.actions.options") //name
	public List<WebElement> btnPlusOptions;
	// CTA : Supprimer le QR code
	@FindBy(xpath = "//li[@data='app-options-modal|linkDeleteBet']")
	@AndroidFindBy(id = "betSlipMoreOptionsDeleteText") //resource-id
	@iOSXCUITFindBy(id = "Supprimer") //name
	public WebElement btnSupprimerQrCodes;
	// POP-UP : Les options des QR Codes (X)
	@FindBy(className = "popup_wrapper") //className
	@AndroidFindBy(id = "todo") //resource-id
	@iOSXCUITFindBy(id = "todo") //name
	public WebElement popUpPlusOption;
	// CTA : Fermer la poup-up d'un PDJ sur la page Mes QR Codes
	@FindBy(xpath = "//span[@data='app-modal-container|btFermerModal'] | //button[@data='app-modal-container|btFermerModal']")
	@AndroidFindBy(xpath = "//android.widget.ImageButton[@content-desc='Remonter']") //android.widget.ImageButton
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[@name='Demat']") //name
	public List<WebElement> btnFermer;
	// CTA : Navitagtion Swpper
	@FindBy(className = "swiper-button-prev") //className
	@AndroidFindBy(id = "qr_code_detail_previous_button") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodeDetails.previous") //name
	public WebElement btnNavPrevious;
	/**
	 * Next arrow of the QR code detail pager, used with btnNavPrevious. On web, a single-element
	 * className lookup returns the first element in the DOM with the swiper-button-next class.
	 * Another carousel placed earlier on the page would therefore be matched instead.
	 */
	@FindBy(className = "swiper-button-next") //className
	@AndroidFindBy(id = "qr_code_detail_next_button") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodeDetails.next") //name
	public WebElement btnNavNext;
	// CTA : Détail du QR code
	@FindBy(xpath = "//*[@data='app-qr-code-modal|qrPaging']") //data
	@AndroidFindBy(id = "com.fdj.parionssport:id/qrCodeDetailPageIndicator") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodeDetails.pageIndicator") //name
	public WebElement btnNavDetail;

	// Mise totale
	@FindBy(xpath = "//*[@data='app-bet-display|miseTotMtQR'] | //*[@data='app-combibonus-display|miseTotMtQR']")
	@AndroidFindBy(
			xpath = "//android.widget.TextView[contains(@resource-id, 'cartBetListStatementSimpleTotalStake')] |"
					+ " //android.widget.TextView[contains(@resource-id, 'cartBetListStatementCombinedTotalStake')] |"
					+ " //android.widget.TextView[contains(@resource-id, 'betslipItemStatementMultipleTotalStakeValue')] |"
					+ " //android.widget.TextView[contains(@resource-id, 'TotalStakeValue')] |"
					+ " //android.widget.TextView[contains(@resource-id, 'betslipItemStatementBoostedOddsTotalStakeValue')]") //resource-id
	@iOSXCUITFindBy(
			xpath = "//XCUIElementTypeStaticText[@name='com.parionssport.demat.qrcodeDetails.firstLineValue']"
					+ " |//XCUIElementTypeStaticText[@name='com.parionssport.demat.qrcodes.oddsbetting.summary.totalStakeValue'] ") //name
	public WebElement valeurMiseTotaleDetail;
	// Gains potentiels
	@FindBy(xpath = "//*[@data='app-bet-display|gainsMtSimpleQR']|//*[@data='app-combibonus-bet|CombibonusPartialPotentialWinAmount']")
	@AndroidFindBy(
			xpath = "//android.widget.TextView[contains(@resource-id, 'cartBetListStatementSimplePotentialWinnings')] |"
					+ " //android.widget.TextView[contains(@resource-id, 'cartBetListStatementCombinedPotentialWinnings')] |"
					+ " //android.widget.TextView[contains(@resource-id, 'cartBetListStatementMultiplePotentialWinnings')] |"
					+ " //android.widget.TextView[contains(@resource-id, 'potentialWinningsValue')]") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodeDetails.secondLineValue") //name
	public WebElement valeurGainPotentielsDetail;
	// Lable header avec le type de PDJ
	@FindBy(xpath = "//*[@data='app-modal-container|modalTitleLabel']")
	@AndroidFindBy(
			xpath = "//android.view.ViewGroup[@content-desc='Loto Sports, ']/android.widget.TextView "
					+ "| //android.view.ViewGroup[contains(@content-desc,'Pari')]/android.widget.TextView"
					+ " | //android.view.ViewGroup[@content-desc=\"Simple, \"]/android.widget.TextView"
					+ " | //android.view.ViewGroup[contains(@content-desc,'Cotes')]/android.widget.TextView") //android.widget.TextView
	@iOSXCUITFindBy(
			xpath = "//XCUIElementTypeStaticText[@name='Loto Sports'] "
					+ "| //XCUIElementTypeStaticText[contains(@name, 'PARI')] | //XCUIElementTypeStaticText[contains(@name, 'COTES')]"
					+ " | //XCUIElementTypeStaticText[@name=\"Simple\"]") //name
	public WebElement headerPageQrCodeDetail;

	// QR CODE Vide et CTA Commencer parier
	@FindBy(xpath = "//*[@id=\"qr-code-empty\"]/div[2]/a")
	@AndroidFindBy(id = "my_codes_empty_button") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.empty.button") //name
	public WebElement btnCommencerParier;

	/*
 	* ANDROID - APPLICATIONS
 	 */
	// Liste des applications pour le partage
	@AndroidFindBy(id = "android:id/icon") //resource-id
	@iOSXCUITFindBy (xpath = "//XCUIElementTypeButton[@name='Message'] |"
			+ " //XCUIElementTypeButton[@name='Messages'] |"
			+ " //XCUIElementTypeCell[@name='Mail'] |"
			+ " //XCUIElementTypeButton[@name='Enregistrer l’image']") //name
	public WebElement appPartages;
	// Partager via Gmail
	@AndroidFindBy(xpath = "//*[@text='Gmail']") //text
	@iOSXCUITFindBy (xpath = "//XCUIElementTypeButton[@name=\"Mail\"]") //name
	public WebElement appMail;

	// Etiquette : Sélectionner des destinataires
	@AndroidFindBy(xpath = "//*[@text='Sélectionner des destinataires']"
			+ " | //*[@text='IGNORER']"
			+ " | //android.widget.ImageButton[@content-desc=\"Revenir en haut de la page\"]"
			+ " | //*[@content-desc='Retour.']"
			+ " | //*[@content-desc='Retour']") //Content-desc ou texte
	@iOSXCUITFindBy (xpath = "//XCUIElementTypeNavigationBar[@name='Nouveau message']/XCUIElementTypeButton[@name='Annuler']"
			+ " | //XCUIElementTypeNavigationBar[@name='Voici mon pronostic']/XCUIElementTypeButton[@name='Annuler']"
			+ " | //XCUIElementTypeButton[@name='Fermer']") //name
	public WebElement btnAnnulerMessageMail;
	// Etiquette : Envoyer
	@AndroidFindBy(xpath = "//android.widget.TextView[@content-desc=\"Envoyer\"]") //Content-desc ou texte
	@iOSXCUITFindBy (xpath = "//XCUIElementTypeNavigationBar[@name='Voici mon pronostic']/XCUIElementTypeButton[@name='Envoyer']") //name
	public WebElement btnEnvoyerMail;
	/**
	 * The two platforms point at different controls here. On Android it is an ImageButton whose
	 * content-desc is 'Naviguer vers le haut'; on iOS it is a button named 'Effacer le brouillon'.
	 * A step that taps this field ends on whatever screen each control leads to on its own
	 * platform, so later steps must allow for both.
	 */
	@AndroidFindBy(xpath = "//android.widget.ImageButton[@content-desc=\"Naviguer vers le haut\"]") //Content-desc ou texte
	@iOSXCUITFindBy (xpath = "//XCUIElementTypeButton[@name='Effacer le brouillon']") //name
	public WebElement btnEffacerBrouillonMail;


	/*
 	* BACK OFFICE - PRISE DE PARI
 	 */
	// CTA : Mes QR Codes
	@FindBy(xpath = "//button[@data='app-cart|qrCodes']")
	@AndroidFindBy(xpath = "//android.widget.LinearLayout[@content-desc='Onglet mes QR codes']") //Content-desc ou texte
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.tabheader") //name
	public WebElement ongletQrCode;
	// Etiquette : Grille
	// "Voir mes grilles (8)"
	@FindBy(xpath = "//*[@data='app-grid-display|labelVoirMesGrillesQR']")
	@AndroidFindBy(id = "betslipItemLotoSportsGridInfoGridLink") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.lotoSport.info.showGridLabel") //name
	public List<WebElement> labelVoirMesGrillesQR;
	// "Loto Foot"
	@FindBy(xpath = "//*[@data='app-grid-display|gridLabelQR']")
	@AndroidFindBy(id = "betslipItemLotosportsGridInfoLotoTypePart2") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.lotoSport.info.title") //name
	public List<WebElement> labelTypeGrilleQR;
	// "LOTO SPORTS"
	@FindBy(xpath = "(//*[@data='app-grid-display|inputTitleParisQR'])")
	@AndroidFindBy(id = "betslipHeaderSport") //resource-id
	@iOSXCUITFindBy(xpath = "//*[@name='LOTO SPORTS']") //name
	public List<WebElement> labelPDJSectionQR;
	// 1
	@FindBy(xpath = "//*[@data='app-loto-grid-item|outcome1']")
	@AndroidFindBy(id = "loto_draft_event_outcome_left") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team1.outcome.button") //name
	public List<WebElement> leftOutcomesQRcode;
	// N
	@FindBy(xpath = "//*[@data='app-loto-grid-item|outcomeN']")
	@AndroidFindBy(id = "loto_draft_event_outcome_center") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.nul.outcome.button") //name
	public List<WebElement> centerOutcomesQRcode;
	// 2
	@FindBy(xpath = "//*[@data='app-loto-grid-item|outcome2']")
	@AndroidFindBy(id = "loto_draft_event_outcome_right") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team2.outcome.button") //name
	public List<WebElement> rightOutcomesQRcode;
	// Liste des pronostics
	@FindBy(xpath = "//*[starts-with(@data,'app-loto-grid-item|outcome')]")
	public List<WebElement> allOutcomesQRcode;
	// Liste des équipes 1
	@FindBy(xpath = "//*[@data='app-loto-grid-item|team1']")
	@AndroidFindBy(id = "loto_draft_event_team1") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team1.label") //name
	public List<WebElement> listEquipe1QRcode;
	// Liste des handicaps équipe 1
	@FindBy(xpath = "//*[@data='app-loto-grid-item|handicap1']")
	@AndroidFindBy(id = "loto_draft_event_team1_handicap") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team1.detaillabel") //name
	public List<WebElement> listHandicapEquipe1QRcode;
	// Liste des équipes 2
	@FindBy(xpath = "//*[@data='app-loto-grid-item|team2']")
	@AndroidFindBy(id = "loto_draft_event_team2") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team2.label") //name
	public List<WebElement> listEquipe2QRcode;
	// Liste des handicaps équipe 2
	@FindBy(xpath = "//*[@data='app-loto-grid-item|handicap2']")
	@AndroidFindBy(id = "loto_draft_event_team2_handicap") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.team2.detaillabel") //name
	public List<WebElement> listHandicapEquipe2QRcode;
	// Liste des numéros de match
	@FindBy(xpath = "//*[@data='app-loto-grid-item|indiceEvent']")
	@AndroidFindBy(id = "loto_event_pos") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.cell.matchno.label") //name
	public List<WebElement> listNumerosMatchsQRcode;
	// Liste des pastilles
	@FindBy(xpath = "//*[@data='app-loto-grid-display|indice']")
	@AndroidFindBy(id = "loto_page_indicator_page") //resource-id
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeCell[contains(@name,'lotogrid.bet.button')]//XCUIElementTypeStaticText") //name
	public List<WebElement> listGrillesPastillesQRcode;
	// Les types des grilles
	// Lable header avec le type de la grille (Loto Sport)
	@FindBy(xpath = "//*[@data='app-modal-container|modalTitleLabel']")
	public WebElement labelTitlePopupRecapGrille;
	// Péruère partie du lable avec le numéro de la grille (détail grille)
	@FindBy(xpath = "//*[@data='app-loto-grid-display|type']")
	@AndroidFindBy(xpath = "//android.view.ViewGroup[contains(@content-desc,'LOTO')]/android.widget.TextView[1]") //android.widget.TextView
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.header.title") //name
	public WebElement labelTitleTypeGrille;
	// Deuxième partie du lable avec le numéro de la grille et le numéro dun pactole
	@AndroidFindBy(xpath = "//android.view.ViewGroup[contains(@content-desc,'LOTO')]/android.widget.TextView[2]") //android.widget.TextView
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.header.subtitle") //name
	public WebElement numAndPactoleInfo;
	// Lable avec le numéro de la grille
	@FindBy(xpath = "//*[@data='app-loto-grid-display|numero']")
	@AndroidFindBy(id = "toolbar") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.lotogrid.header.subtitle") //name
	public WebElement labelNumeroGrille;
	// Lable avec le numèro et date du fin de la grille
	@FindBy(xpath = "//*[@data='app-loto-grid-display|numAndDateFin']")
	public WebElement numAndDateFinGrille;
	/**
	 * Single element, Android and iOS only, for the grid's end-of-validity date. This is not the
	 * list dateFinValidite declared earlier. The names differ only in the case of the V, and Java
	 * treats them as two separate fields with different locators, so editing one leaves the other
	 * unchanged.
	 */
	@AndroidFindBy(id = "l21p_expiration_date") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.match.endValidityLabel") //name
	public WebElement dateFinvalidite;
	// Date du fin validité
	@FindBy(xpath = "//*[@data='app-loto-grid-display|dateFin']")
	public WebElement finValidGrille;
	// Date validité
	@FindBy(xpath = "//*[@data='app-grid-display|validDateQR']")
	@AndroidFindBy(id = "betslipItemExpirationDateInclude") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.validitylabel") //name
	public List<WebElement> validDateRecapQRcode;
	// Label Indice Réf
	@FindBy(xpath = "//*[@data='app-grid-display|gridNumberQR']")
	@AndroidFindBy(id = "betslipItemLotosportsGridInfoMarketIndexText") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.lotoSport.info.number") //name
	public List<WebElement> gridNumberRecapQRcode;
	// Indice de la grille
	@FindBy(xpath = "//*[@data='app-grid-display|indiceGridQR']")
	@AndroidFindBy(id = "betslipItemLotosportsGridItemGridNumber") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.lotoSport.bet.orderLabel") //name
	public List<WebElement> gridIndiceRecapQRcode;
	// Nombre de grille simple
	@FindBy(xpath = "//*[@data='app-grid-display|labelNombreGrilleQR']")
	@AndroidFindBy(id = "betslipItemStatementLotosportGridCountLabel") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.lotosport.oddsbetting.summary.gridsNumberLabel") //name
	public List<WebElement> labelNombreGrilleRecapQRcode;
	// Affichage Label
	@FindBy(xpath = "//*[@data='app-qr-code-modal|nbGridsLabelQR']")
	@AndroidFindBy(id = "grid_count_label") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodeDetails.firstLineTitle") //name
	public List<WebElement> labelNombreGrilleAffichageQRcode;
	// Nombre de grille simple VALUE
	@FindBy(xpath = "//*[@data='app-grid-display|valueNombreGrilleQR']")
	@AndroidFindBy(id = "betslipItemStatementSimpleGridCountValue") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.lotosport.oddsbetting.summary.gridsNumberValue") //name
	public List<WebElement> nombreGrilleValueRecapQRcode;
	// Affichage Value
	@FindBy(xpath = "//*[@data='app-qr-code-modal|nbGridsValueQR']")
	@AndroidFindBy(id = "grid_count_value") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodeDetails.firstLineValue") //name
	public List<WebElement> nombreGrilleValueAffichageQRcode;
	// Mise totale de la grille simple
	@FindBy(xpath = "//*[@data='app-grid-display|miseTotalLabelQR']")
	@AndroidFindBy(id = "betslipItemStatementLotosportStakeLabel") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.oddsbetting.summary.totalStakeLabel") //name
	public List<WebElement> miseTotaleLabelRecapQRcode;
	// Affichage Label
	@FindBy(xpath = "//*[@data='app-qr-code-modal|TotalGridsBetLabelQR']")
	@AndroidFindBy(id = "total_stake_label") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodeDetails.secondLineTitle") //name
	public List<WebElement> miseTotaleLabelAffichageQRcode;
	// Mise Total value de la grille simple
	@FindBy(xpath = "//*[@data='app-grid-display|miseTotalMtQR']")
	@AndroidFindBy(id = "betslipItemStatementLotosportStakeValue") // resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.oddsbetting.summary.totalStakeValue")
	public List<WebElement> miseTotaleValueRecapQRcode;
	// Affichage Value
	@FindBy(xpath = "//*[@data='app-qr-code-modal|TotalGridsBetValueQR']")
	@AndroidFindBy(id = "total_stake_value") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodeDetails.secondLineValue") //name
	public List<WebElement> miseTotaleValueAffichageQRcode;
	// Bouton "Générer un PDF avec chaque grille"
	@FindBy(xpath = "//*[@data='app-qr-code-modal|linkQRPdf']")
	public List<WebElement> btnGenererPdfAffichageQRcode;
	// Les numéros de grilles
	@AndroidFindBy(id = "textNumGrid") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.descriptionlabel") //name
	public List<WebElement> libellesNumeroGrille;

	// Picto QR code vide
	@FindBy(xpath = "//*[@data='app-qr-code-content|imgQRcode']")
	@AndroidFindBy(id = "betslip_empty_imageView") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.empty.image") //name
	public WebElement pictoQrCodeVide;
	// Texte valider votre selection
	@AndroidFindBy(id = "code_empty_subtitle_textView") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.empty.message") //name
	public WebElement texteValiderSelection;
	// CTA QR code pour un PDJ LotoSport
	@FindBy(xpath = "//*[@data='app-qr-code-content|inputTypeParisQR|grid']")
	@AndroidFindBy(id = "betSlipLotosportCardView") //resource-id
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeOther[@name='LOTO SPORTS']") //name
	public List<WebElement> recapPDJMesQRCodes;
	// CTA : Visualiser mon pari
	@FindBy(xpath = "//*[@data='app-grid-display|btQRCode']")
	@AndroidFindBy(id = "betSlipQrCodeButton") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.oddsbetting.actions.qrcode") //name
	public List<WebElement> btnQrCode;
	// CTA : Chevron + d'un PDJ sur la page Mes QR Codes
	@FindBy(xpath = "//*[@data='app-grid-display|btDetailsBetsQR']")
	@AndroidFindBy(id = "betslipHeaderLotosportsExpandImageView") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.lotoSport.header.chevronNotExpanded") //name
	public List<WebElement> btnDetailPdjQrCode;
	/**
	 * iOS only. The Loto Sports chevron has a different name once expanded, so on iOS
	 * btnDetailPdjQrCode matches only while the card is collapsed, and this list matches only
	 * after it is opened. No web or Android locator is declared here. chevronPlie and
	 * chevronDeplie likewise share their web and Android locators and differ only on iOS, so
	 * outside iOS the expanded or collapsed state cannot be told from which field matches.
	 */
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.lotoSport.header.chevronExpanded") //name
	public List<WebElement> btnDetailPdjQrCodeExpanded;
	// Label : Texte validité avant le
	@AndroidFindBy(id = "betslipItemExpirationDateText") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.validitylabel") //name
	public List<WebElement> listTexteValiditeAvantLe;
	// Label : Texte des cotes
	@FindBy(xpath = "//*[@data='app-bet-display|coteQR']")
	@AndroidFindBy(
			xpath = "//*[contains(@resource-id,'cartBetOdds')] |"
					+ " //*[contains(@resource-id,'bulletin_item_bet_base_odds')] |"
					+ " //*[contains(@resource-id,'bulletin_item_boostedodds_event_odds')]") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.oddslabel") //name
	public List<WebElement> listTexteCotes;
	// Label : Texte du match
	@AndroidFindBy(
			xpath = "//*[contains(@resource-id,'cartBetEventName')] | "
					+ "//*[contains(@resource-id,'bulletin_item_bet_base_event_name')]") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.titlelabel") //name
	public List<WebElement> listTexteMatch;
	// Liste des type de pari : Simple
	@AndroidFindBy(xpath = "//*[@text='PARI SIMPLE']") //text
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[@name=\"PARI SIMPLE\"]")
	public List<WebElement> listHeaderPariSimple;
	// Bouton : Enregistrer le QR Code au format PDF
	@FindBy(xpath = "//*[@data='app-options-modal|linkDownloadBetPDF']")
	public WebElement btnSaveQRPdf;
	// Liste des items dans le recap de pari combibonus
	@FindBy(xpath = "//*[@data='app-combibonus-display|itemQR']")
	public List<WebElement> combiBonusItems;
	// Cote avant bonus
	@FindBy(xpath = "//*[@data='app-combibonus-display|coteBeforeQR']")
	@AndroidFindBy(id = "cartOldBoostedOdds") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.oddsbetting.bet.subtitle.previous.value") //name
	public List<WebElement> coteCombiBonusBeforeBonus;
	// Bonus en %
	@FindBy(xpath = "//*[@data='app-combibonus-display|coteQR']")
	@AndroidFindBy(id = "betslipBoostedOddsEventBoostedOdds") //resource-id
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@value, '% = ')]") //name
	public List<WebElement> bonusCombiBonus;
	// Cote après bonus
	@FindBy(xpath = "//*[@data='app-combibonus-display|coteAfterQR']")
	@AndroidFindBy(id = "cartNewBoostedOdds") //resource-id
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.oddslabel") //name
	public List<WebElement> coteCombiBonusAfterBonus;
// Label du Combiboost
	@AndroidFindBy(id = "betslipItemStatementCombinedCombiBoost") //resource-id
	@iOSXCUITFindBy(id = "TODO") //name
	public List<WebElement> labelCombiBoost;
	// Montant du Combiboost / SummaryDetail
	@AndroidFindBy(id = "betslipItemStatementCombinedCombiBoostValue") //resource-id
	@iOSXCUITFindBy(id = "TODO") //name
	public List<WebElement> montantCombiBoost;
	// Label du Combiboost / QrCodeDetail
	@AndroidFindBy(id = "combiBoostLabel") //resource-id
	@iOSXCUITFindBy(id = "TODO") //name
	public List<WebElement> labelCombiBoostDetailQRcode;
	// Valeur du Combiboost
	@AndroidFindBy(id = "combiBoostValue") //resource-id
	@iOSXCUITFindBy(id = "TODO") //name
	public List<WebElement> montantCombiBoostDetailQRcode;

	public MesQrCodesPage(WebDriver driver){

		// AppiumFieldDecorator is what reads @AndroidFindBy and @iOSXCUITFindBy. With Selenium's
		// plain PageFactory.initElements(driver, this), only the @FindBy locators would be used.
		// The decorator picks the locator set from the driver's platform, so this one page object
		// serves web, Android and iOS runs. Each field only receives a proxy here; no element is
		// searched for until the field is used.
		PageFactory.initElements(new AppiumFieldDecorator(driver), this);
	}
}
