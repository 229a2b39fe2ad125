// En-tête (menus) et pied de page des pages du site de test.
function e(tag, data, text, href) {
   return '<' + tag + ' data="' + data + '"' + (href ? ' href="' + href + '"' : '') + '>' + text + '</' + tag + '> ';
}
function f(tag, data, text, href) {
   return e(tag, 'app-layout|' + data, text, href);
}
document.body.insertAdjacentHTML('afterbegin', '<header>' + f('a', 'resultats', 'Résultats', '/web/resultats')
   + f('a', 'promos', 'Promos et actus', '/web/promos') + f('a', 'loto_sports', 'Loto Sports', '/web/loto-sports/') + f('a', 'btParionsSportHome', 'Accueil', '/web/')
   + f('a', 'paris_ouverts', 'Paris ouverts', '/web/paris-ouverts') + f('a', 'cotes_boostees', 'Cotes Boostées', '/web/cotes-boostees')
   + e('a', 'app-help-menu|mb-aide', 'Aide', '/web/aide')
   + e('a', 'app-help-menu|mb-lotoRugby', 'Loto Rugby', '/web/aide/loto-rugby')
   + e('a', 'app-help-menu|mb-jeuResponsable', 'Jouer responsable', '/web/jeu-responsable')
   + e('a', 'app-help-menu|mb-telechargerListes', 'Listes', '/web/Liste_A4_offre.pdf')
   + '<a data="app-help-menu|mb-newsletter" href="https://www.newsletter.example/" target="_blank">Newsletter</a></header>');
document.body.insertAdjacentHTML('beforeend', '<footer class="grid-footer footer">' + f('div', 'contactLabel', 'Contact')
   + f('span', 'contactPhoneIcon', 'T') + f('a', 'contactPhone', '01 23 45 67 89', 'tel:0123456789')
   + f('div', 'contactText', 'Du lundi au samedi') + f('a', 'linkFaq', 'FAQ', 'https://www.lottery.example/informations/faq#/home')
   + f('div', 'aproposLabel', 'A propos') + f('a', 'actualitéPS', 'Actualité', 'https://www.sportsnews.example/')
   + f('a', 'linkParionsSport', 'Paris en ligne', 'https://www.online.sportsbetting.example/')
   + f('a', 'linkLotoFootSite', 'Loto Foot', 'https://www.footballpool.example/') + f('span', 'linkCookies', 'Cookies')
   + f('a', 'linkCharte', 'Vie privée', '/web/charte-vie-privee') + f('a', 'linkMentionsLeg', 'Mentions légales', '/web/mentions-legales')
   + f('div', 'planSiteLabel', 'Plan du site') + f('a', 'linkFootballofDay', 'Foot du jour', '/web/paris-ouverts/football')
   + f('a', 'linkPDF-PS', 'Listes', '/web/Liste_A4_offre.pdf') + f('a', 'linkResultatPS', 'Résultats', '/web/resultats')
   + f('a', 'linkAideLF', 'Aide Loto Foot', '/web/aide/loto-foot') + f('a', 'linkAideLR', 'Aide Loto Rugby', '/web/aide/loto-rugby')
   + f('a', 'linkAideLB', 'Aide Loto Basket', '/web/aide/loto-basket') + f('a', 'linkConseil', 'Conseils', '/web/jeu-responsable')
   + f('div', 'partenairesLabel', 'Partenaires') + f('span', 'iconeFFBB', 'FFBB') + f('span', 'iconeFFHand', 'FFHB')
   + f('span', 'iconeLFH', 'LFH') + f('span', 'iconeRolandG', 'RG') + '<a href="https://www.ol.fr/fr">' + f('span', 'iconeOlympL', 'OL')
   + '</a><a href="https://www.om.fr/fr">' + f('span', 'iconeOM', 'OM') + '</a>' + f('span', 'iconeDavisCup', 'Davis')
   + f('span', 'iconeRolex', 'Rolex') + f('span', 'iconeFedCup', 'Fed') + '<a href="https://www.beinsports.com/france/nba/?gr=www">'
   + f('span', 'iconeNBA', 'NBA') + '</a></footer>');
