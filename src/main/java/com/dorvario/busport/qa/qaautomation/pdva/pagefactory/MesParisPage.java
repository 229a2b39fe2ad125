/*
 * Models the bets screen of the mobile app under test as a page object in which each public field
 * is one element or a list of elements, located by an Android locator, an iOS XCUITest locator
 * and, on a few fields, a web FindBy locator. The constructor passes the instance to PageFactory
 * with an AppiumFieldDecorator, which replaces each annotated field with a proxy bound to the
 * driver. Lookups happen when a proxy is used, not at construction, so a test can build the page
 * first and read fields after navigating to the screen. A single-element field fails on use when
 * nothing matches, while a List field comes back empty.
 */
package com.dorvario.busport.qa.qaautomation.pdva.pagefactory;

import io.appium.java_client.pagefactory.AndroidFindBy;
import io.appium.java_client.pagefactory.AppiumFieldDecorator;
import io.appium.java_client.pagefactory.iOSXCUITFindBy;

import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class MesParisPage{

	/**
	 * The Android union matches the tab whether or not a notification suffix, in English or in
	 * French, is appended to its content description; the iOS union likewise matches the tab
	 * header with or without its badge.
	 */
	@AndroidFindBy(xpath="//android.widget.LinearLayout[@content-desc=\"Onglet mes paris\"] | //android.widget.LinearLayout[@content-desc=\"Onglet mes paris, New notification\"] | //android.widget.LinearLayout[@content-desc=\"Onglet mes paris, Nouvelle notification\"]")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeOther[@name='com.parionssport.demat.mybets.tabheader'] |  //XCUIElementTypeOther[@name='com.parionssport.demat.mybets.tabheader.badge']")
	public WebElement ongletMesParis;

	@AndroidFindBy(id="myCartBetListButtonCombinedMode")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.typetab.combined")
	public WebElement ongletCombine;

	/**
	 * Holds every filter chip, in the order the elements appear in the UI tree.
	 */
	@AndroidFindBy(id="market_chip")
	@iOSXCUITFindBy(id = "com.parionssport.chipFilter.label")
	public List<WebElement> filtreMesParis;

	/**
	 * The match is partial on the resource id, so any node whose id only contains the stake suffix
	 * is included; on iOS the union gathers both per-bet stake labels and summary total stake
	 * labels into one list.
	 */
	@AndroidFindBy(xpath="//*[contains(@resource-id, 'total_stake_value')]")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name, 'bet.stakeValue')]|//XCUIElementTypeStaticText[contains(@name, 'summary.totalStakeValue')]")
	public List<WebElement> valeurMise;

	/**
	 * On iOS the union gathers the summary winnings label and the single-bet winnings label, so
	 * one list can mix both kinds.
	 */
	@AndroidFindBy(xpath="//*[contains(@resource-id, 'winnings_value')]")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeStaticText[contains(@name, 'com.parionssport.demat.qrcodes.oddsbetting.summary.potentialWinningsValue')] |//XCUIElementTypeStaticText[contains(@name, 'com.parionssport.demat.mycart.oddsbetting.bet.single.winningsvalue')]")
	public List<WebElement> valeurGainPotentiel;

	/**
	 * Matches the expand image of either an odds header or a boosted odds header; as a single
	 * element, the proxy uses the first match in tree order.
	 */
	@AndroidFindBy(xpath="//*[contains(@resource-id, 'bulletin_item_header_odds_expand_image_view')]|//*[contains(@resource-id, 'bulletin_item_header_boostedodds_expand_image_view')]")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[contains(@name,'chevronNotExpanded')]")
	public WebElement chevronPlie;

	/**
	 * On Android this id is also one branch of the chevronPlie locator, so the folded and unfolded
	 * fields are told apart only by their iOS names.
	 */
	@AndroidFindBy(id="bulletin_item_header_odds_expand_image_view")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeButton[contains(@name,'chevronExpanded')]")
	public WebElement chevronDeplie;

	/**
	 * The parenthesised node set of chips is filtered by the predicate that follows, so only chips
	 * whose text contains this label match; the two fields below use the same pattern with other
	 * labels.
	 */
	@AndroidFindBy(xpath="(//android.widget.Button[contains(@resource-id,'market_chip')])[contains(@text,'En cours')]")
	@iOSXCUITFindBy(xpath = "(//XCUIElementTypeStaticText[@name='com.parionssport.chipFilter.label'])[contains(@label,'En cours')]")
	public WebElement filtreParisEnCours;

	@AndroidFindBy(xpath="(//android.widget.Button[contains(@resource-id,'market_chip')])[contains(@text,'Terminés')]")
	@iOSXCUITFindBy(xpath = "(//XCUIElementTypeStaticText[@name='com.parionssport.chipFilter.label'])[contains(@label,'Terminés')]")
	public WebElement filtreParisTermines;

	@AndroidFindBy(xpath="(//android.widget.Button[contains(@resource-id,'market_chip')])[contains(@text,'Gagnés')]")
	@iOSXCUITFindBy(xpath = "(//XCUIElementTypeStaticText[@name='com.parionssport.chipFilter.label'])[contains(@label,'Gagnés')]")
	public WebElement filtreParisGagnes;

	/**
	 * The Android locator here is the same as in the four list fields that follow: it returns the
	 * status icon of every odds, loto and boosted odds card whatever its state. Only the iOS
	 * locators separate ongoing icons from the others.
	 */
	@AndroidFindBy(xpath="//android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_odds_status_image_view')] | //android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_loto_status_image_view')] | //android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_boostedodds_status_image_view')]")
	@iOSXCUITFindBy(xpath = "//*[contains(@name,'header.resultImage.ongoing')] | //*[contains(@name,'bet.status.ongoing')]")
	public List<WebElement> horlogeParisEnCours;

	@AndroidFindBy(xpath="//android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_odds_status_image_view')] | //android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_loto_status_image_view')] | //android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_boostedodds_status_image_view')]")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeImage[contains(@name,'header.resultImage')]")
	public List<WebElement> horlogeParisTermines;

	@AndroidFindBy(xpath="//android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_odds_status_image_view')] | //android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_loto_status_image_view')] | //android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_boostedodds_status_image_view')]")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeImage[contains(@name,'header.resultImage')]")
	public List<WebElement> horlogeParisGagnes;

	@AndroidFindBy(xpath="//android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_odds_status_image_view')] | //android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_loto_status_image_view')] | //android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_boostedodds_status_image_view')]")
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.lotoSport.header.resultImage.ongoing")
	public List<WebElement> pictoResultatPDJEnAttente;

	@AndroidFindBy(xpath="//android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_odds_status_image_view')] | //android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_loto_status_image_view')] | //android.widget.ImageView[contains(@resource-id , 'bulletin_item_header_boostedodds_status_image_view')]")
	@iOSXCUITFindBy(xpath = "//XCUIElementTypeImage[contains(@name,'header.resultImage')]")
	public List<WebElement> pictoAllResultatsMesParis;

	/**
	 * On Android only the status icon of plain odds cards matches, unlike the union used by the
	 * lists above.
	 */
	@AndroidFindBy(id="bulletin_item_header_odds_status_image_view")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.binbutton")
	public List<WebElement> pictoResultatPariEnAttente;

	@AndroidFindBy(id="bulletin_item_bet_base_event_score")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.eventinformationlabel")
	public List<WebElement> dateStartEvent;

	/**
	 * On Android these four fields are found by plain resource ids of the loto grid detail and its
	 * results button.
	 */
	@AndroidFindBy(id="cartBetDetails")
	@iOSXCUITFindBy(id="horloge")
	public WebElement textNumGrille;

	@AndroidFindBy(id="textViewLotoRightValue")
	@iOSXCUITFindBy(id="horloge")
	public WebElement textViewValeurMise;

	@AndroidFindBy(id="textViewLotoLeft")
	@iOSXCUITFindBy(id="horloge")
	public WebElement textViewNbGrilles;

	@AndroidFindBy(id="showResults")
	@iOSXCUITFindBy(id="horloge")
	public WebElement btnShowResults;

	/**
	 * When more than one empty-state title is present in the iOS tree, last() keeps only the final
	 * one.
	 */
	@AndroidFindBy(id="bets_empty_title_textView")
	@iOSXCUITFindBy(xpath="(//XCUIElementTypeStaticText[@name='com.parionssport.demat.mybets.empty.title'])[last()]")
	public WebElement texteAucunPari;

	@AndroidFindBy(id="bets_empty_subtitle_textView")
	@iOSXCUITFindBy(id="com.parionssport.demat.mybets.empty.message")
	public WebElement texteHistoriqueJeu;

	/**
	 * Carries three locators; the decorator applies the Android or iOS one that matches the
	 * driver's platform and falls back to the FindBy locator otherwise.
	 */
	@FindBy(xpath = "//p[@data='app-cart|mentionsPanierLabel']")
	@AndroidFindBy (xpath = "//*[contains(@resource-id,'my_cart_odds_warning_textView')] | //*[contains(@resource-id,'my_codes_odds_warning_textView')]")
	@iOSXCUITFindBy(id= "com.parionssport.demat.disclaimerLabel")
	public WebElement texteInformation;

	/**
	 * One list gathers the title of every card type, including odds, combined, boosted odds and
	 * loto, through a union of header patterns. The iOS branches also match any text containing
	 * COTES, PARI or Cote, but an XPath union returns each node once, so a title matched by
	 * several branches is not duplicated.
	 */
	@FindBy(xpath = "//*[@data='app-bet-display|inputTitleParisQR'] | //*[@data='app-combibonus-display|inputTitleParisQR']")
	@AndroidFindBy (xpath = "//android.view.ViewGroup[contains(@content-desc,'Pari')]/android.widget.TextView | //*[contains(@resource-id,'betslip_header_odds_textView')] | //*[contains(@resource-id,'bulletin_item_header_odds_text_view')] | //android.view.ViewGroup[contains(@resource-id,'betslipHeader')]/android.widget.TextView | //android.view.ViewGroup[@content-desc='Cotes Boostées, ']/android.widget.TextView | //android.widget.TextView[contains(@resource-id,'bulletin_item_header_combi_text_view')] | //android.view.ViewGroup[@content-desc=\"Cote boostée, \"]/android.widget.TextView | //android.widget.TextView[contains(@resource-id,'bulletin_item_header_loto_text_view')]")
	@iOSXCUITFindBy (xpath = "//*[@name ='com.parionssport.demat.qrcodes.oddsBetting.header.title'] | //XCUIElementTypeStaticText[contains(@name,'COTES')] | //XCUIElementTypeStaticText[@name='com.parionssport.demat.qrcodes.boostedOdds.header.title'] | //XCUIElementTypeStaticText[@name='com.parionssport.demat.qrcodes.lotoSport.header.title'] | //XCUIElementTypeStaticText[contains(@name,'PARI')] | //XCUIElementTypeStaticText[contains(@name,'Cote')] ")
	public List<WebElement> headerPanel;

	/**
	 * Collects the delete buttons of both odds cards and loto cards in one list.
	 */
	@AndroidFindBy (xpath ="//android.widget.Button[contains(@resource-id,'bulletin_item_footer_button')] | //android.widget.Button[contains(@resource-id,'bulletin_loto_footer_delete')]")
	@iOSXCUITFindBy (id = "com.parionssport.demat.mybets.deleteAction")
	public List<WebElement> btnSupprimerPanel;

	@FindBy(xpath = "//a[contains(text(),'Commencer à parier')]")
	@AndroidFindBy (id = "bets_empty_button")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mybets.empty.button")
	public WebElement btnCommencerParier;

	@AndroidFindBy (id = "bulletin_empty_imageView")
	@iOSXCUITFindBy(id=  "com.parionssport.demat.mybets.empty.image")
	public WebElement pictoMesParisVide;

	/**
	 * On Android the boosted odds details id appears in this locator and in the one below, so that
	 * node is present in both lists.
	 */
	@AndroidFindBy (xpath = "//*[contains(@resource-id,'bulletin_item_bet_base_event_name')] |  //*[contains(@resource-id,'cartBoostedOddsDetails')]")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.titlelabel")
	public List<WebElement> listInformationMatch;

	@AndroidFindBy (xpath = "//*[contains(@resource-id,'bulletin_item_bet_base_details')] | //*[contains(@resource-id,'cartBoostedOddsDetails')]| //*[contains(@resource-id,'bulletin_item_boostedodds_event_details')]")
	@iOSXCUITFindBy(id = "com.parionssport.demat.mycart.oddsbetting.bet.descriptionlabel")
	public List<WebElement> listMatchs;

	/**
	 * These three fields read the summary of a combined bet; as single elements they fail on use
	 * when no combined summary is shown.
	 */
	@AndroidFindBy (id = "bulletin_item_statement_odds_combined_total_stake_value")
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.oddsbetting.summary.totalStakeValue")
	public WebElement miseTotale;

	@AndroidFindBy (id = "bulletin_item_statement_odds_combined_total_winnings_value")
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.oddsbetting.summary.potentialWinningsValue")
	public WebElement gainPotentiels;

	@AndroidFindBy (id = "bulletin_item_statement_odds_combined_total_odds_value")
	@iOSXCUITFindBy(id = "com.parionssport.demat.qrcodes.oddsbetting.summary.totalOddsValue")
	public WebElement coteTotale;

	/**
	 * Carries only a web locator and no Android or iOS locator.
	 */
	@FindBy(xpath="//div[@data='app-home|hm-ltopParisLabel']")
	public WebElement headerTopParis;

	/**
	 * Android uses a dialog cancel button id, while iOS uses the secondary button of an error
	 * view.
	 */
	@iOSXCUITFindBy(id = "com.parionssport.errorView.secondaryButton")
	@AndroidFindBy(id="button_cancel")
	public WebElement btnFermerMesParis;

	/**
	 * Android uses a dialog confirm button id, while iOS uses the primary button of an error view.
	 */
	@iOSXCUITFindBy(id = "com.parionssport.errorView.primaryButton")
	@AndroidFindBy(id="button_positive")
	public WebElement btnCartePointsdeVente;

	/**
	 * On Android these two lists hold the boost label and the boost amount of combined bet
	 * summaries.
	 */
	@AndroidFindBy (id = "bulletin_item_statement_odds_combined_combi_boost_label")
	@iOSXCUITFindBy(id = "TODO")
	public List<WebElement> labelCombiBoostMesParis;

	@AndroidFindBy (id = "bulletin_item_statement_odds_combined_combi_boost_value")
	@iOSXCUITFindBy(id = "TODO")
	public List<WebElement> montantCombiBoostMesParis;


	/**
	 * Must receive a live driver, because each proxy keeps it and runs its lookup through it on
	 * every use.
	 */
	public MesParisPage (WebDriver driver){
		PageFactory.initElements(new AppiumFieldDecorator(driver), this);
	}
}
