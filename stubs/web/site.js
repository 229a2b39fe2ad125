// Stand-in for the PSPDVA web site: the header menus and the footer that every page of stubs/web shows.
function lien(tag, data, texte, href) {
   return '<' + tag + ' data="' + data + '"' + (href ? ' href="' + href + '"' : '') + '>' + texte + '</' + tag + '> ';
}
function pied(tag, data, texte, href) {
   return lien(tag, 'app-layout|' + data, texte, href);
}
document.body.insertAdjacentHTML('afterbegin', '<header>' + pied('a', 'resultats', 'Résultats', '/web/resultats')
   + lien('a', 'app-help-menu|mb-aide', 'Aide', '/web/aide') + '</header>');
document.body.insertAdjacentHTML('beforeend', '<footer class="grid-footer footer">' + pied('div', 'contactLabel', 'Contact')
   + pied('span', 'contactPhoneIcon', 'Tél.') + pied('a', 'contactPhone', '01 23 45 67 89', 'tel:0123456789')
   + pied('div', 'contactText', 'Du lundi au samedi') + pied('a', 'linkFaq', 'FAQ', 'https://www.lottery.example/informations/faq#/home')
   + pied('div', 'aproposLabel', 'A propos') + pied('a', 'actualitéPS', 'Actualité', 'https://www.sportsnews.example/')
   + pied('a', 'linkParionsSport', 'Paris en ligne', 'https://www.online.sportsbetting.example/')
   + pied('a', 'linkLotoFootSite', 'Loto Foot', 'https://www.footballpool.example/') + pied('span', 'linkCookies', 'Cookies')
   + pied('a', 'linkCharte', 'Vie privée', '/web/charte-vie-privee') + pied('a', 'linkMentionsLeg', 'Mentions légales', '/web/mentions-legales')
   + pied('div', 'planSiteLabel', 'Plan du site') + pied('a', 'linkFootballofDay', 'Foot du jour', '/web/paris-ouverts/football')
   + pied('a', 'linkPDF-PS', 'Listes', '/web/Liste_A4_offre.pdf') + pied('a', 'linkResultatPS', 'Résultats', '/web/resultats')
   + pied('a', 'linkAideLF', 'Aide Loto Foot', '/web/aide/loto-foot') + pied('a', 'linkAideLR', 'Aide Loto Rugby', '/web/aide/loto-rugby')
   + pied('a', 'linkAideLB', 'Aide Loto Basket', '/web/aide/loto-basket') + pied('a', 'linkConseil', 'Conseils', '/web/jeu-responsable')
   + pied('div', 'partenairesLabel', 'Partenaires') + pied('span', 'iconeFFBB', 'FFBB') + pied('span', 'iconeFFHand', 'FFHB')
   + pied('span', 'iconeLFH', 'LFH') + pied('span', 'iconeRolandG', 'RG') + '<a href="https://www.ol.fr/fr">'
   + pied('span', 'iconeOlympL', 'OL') + '</a><a href="https://www.om.fr/fr">' + pied('span', 'iconeOM', 'OM') + '</a>'
   + pied('span', 'iconeDavisCup', 'Davis') + pied('span', 'iconeRolex', 'Rolex') + pied('span', 'iconeFedCup', 'Fed')
   + '<a href="https://www.beinsports.com/france/nba/?gr=www">' + pied('span', 'iconeNBA', 'NBA') + '</a></footer>');
