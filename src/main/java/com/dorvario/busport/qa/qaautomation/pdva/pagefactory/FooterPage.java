/*
 * Page object for a website footer: its contact block, help and legal links, sitemap links and
 * partner logos. Nearly every element is located by exact equality on a custom data attribute of
 * the form 'app-layout|name'. The constructor binds all the fields through the project's
 * MobileFieldDecorator.
 */
package com.dorvario.busport.qa.qaautomation.pdva.pagefactory;

import com.dorvario.busport.qa.qaautomation.application.common.page.factory.mobile.MobileFieldDecorator;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class FooterPage {
    /**
     * This compares the whole class attribute as one string, so a reordered or extra class stops
     * the match.
     */
    @FindBy(xpath = "//footer[@class='grid-footer footer']")
    public WebElement footerSection;
    
    @FindBy(xpath = "//div[@data='app-layout|contactLabel']")
    public WebElement contactLabel;
    
    /**
     * Accepts any tag carrying the data value, unlike the neighbouring div and a locators, which
     * also pin the tag name.
     */
    @FindBy(xpath = "//*[@data='app-layout|contactPhoneIcon']")
    public WebElement iconPhone;
    
    @FindBy(xpath = "//a[@data='app-layout|contactPhone']")
    public WebElement contactPhone;
    
	@FindBy(xpath = "//div[@data='app-layout|contactText']")
	public WebElement contactText;
	
	@FindBy(xpath="//a[@data='app-layout|linkFaq']")
	public WebElement faq;
	
    @FindBy(xpath="//div[@data='app-layout|aproposLabel']")
    public WebElement aPropos;
    
	/**
	 * The data value contains an accented character, and XPath equality matches it only if the
	 * page uses exactly the same character.
	 */
	@FindBy(xpath="//a[@data='app-layout|actualitéPS']")
	public WebElement actualitePS;
	
	@FindBy(xpath="//a[@data='app-layout|linkParionsSport']")
	public WebElement parionsSport;
	
	@FindBy(xpath="//a[@data='app-layout|linkLotoFootSite']")
	public WebElement lotoFoot;
	
	@FindBy(xpath="//*[@data='app-layout|linkCookies']")
	public WebElement gererCookies;
	
	@FindBy(xpath="//a[@data='app-layout|linkCharte']")
	public WebElement charteVP;
	
	@FindBy(xpath="//a[@data='app-layout|linkMentionsLeg']")
	public WebElement mentionsLR;
    
	@FindBy(xpath="//div[@data='app-layout|planSiteLabel']")
    public WebElement planSite;
    
	@FindBy(xpath="//a[@data='app-layout|linkFootballofDay']")
	public WebElement parisFootDuJour;
	
	@FindBy(xpath="//a[@data='app-layout|linkPDF-PS']")
	public WebElement listePDF;
	
	@FindBy(xpath="//a[@data='app-layout|linkResultatPS']")
	public WebElement resultatsPS;
	
	@FindBy(xpath="//a[@data='app-layout|linkAideLF']")
	public WebElement aideLF;
	
	@FindBy(xpath="//a[@data='app-layout|linkAideLR']")
	public WebElement aideLR;
	
	@FindBy(xpath="//a[@data='app-layout|linkAideLB']")
	public WebElement aideLB;
	
	@FindBy(xpath="//a[@data='app-layout|linkConseil']")
	public WebElement conseilJR;
	
	@FindBy(xpath="//*[@data='app-layout|18FooterLabel']")
	public WebElement moins18Picto;
	
	@FindBy(xpath="//div[@data='app-layout|partenairesLabel']")
	public WebElement partenaires;

	
	//Section partenaire
	@FindBy(xpath="//*[@data='app-layout|iconeFFBB']")
	public WebElement partenaireFFBB;
	
	@FindBy(xpath="//*[@data='app-layout|iconeFFHand']")
	public WebElement partenaireFFHand;
	
	@FindBy(xpath="//*[@data='app-layout|iconeLFH']")
	public WebElement partenaireLFH;
	
	@FindBy(xpath="//*[@data='app-layout|iconeRolandG']")
	public WebElement partenaireRolandG;
	
	/**
	 * The parent::a step moves from the icon to its enclosing element only if that element is an
	 * anchor, so this field is the link rather than the image, and it finds nothing if the parent
	 * is another tag.
	 */
	@FindBy(xpath="//*[@data='app-layout|iconeOlympL']//parent::a")
	public WebElement partenaireOlymp;

	
	/**
	 * Like the Olympic partner, this resolves to the link around the icon, not to the icon itself.
	 */
	@FindBy(xpath="//*[@data='app-layout|iconeOM']//parent::a")
	public WebElement partenaireOM;
	
	
	/**
	 * Without a parent step, this one and the next two partners resolve to the icon element
	 * itself.
	 */
	@FindBy(xpath="//*[@data='app-layout|iconeDavisCup']")
	public WebElement partenaireDavisCup;
	
	
	@FindBy(xpath="//*[@data='app-layout|iconeRolex']")
	public WebElement partenaireRolex;
	
	
	@FindBy(xpath="//*[@data='app-layout|iconeFedCup']")
	public WebElement partenaireFedCup;
	
	
	/**
	 * Resolves to the link around the NBA icon, in the same way as the other parent::a locators.
	 */
	@FindBy(xpath="//*[@data='app-layout|iconeNBA']//parent::a")
	public WebElement partenaireNBA;
		
   /**
    * The fields are set up only by this call, so a FooterPage built any other way would leave
    * every locator field null.
    */
   public FooterPage(WebDriver driver) {
       PageFactory.initElements(new MobileFieldDecorator(driver), this);
   }
}
