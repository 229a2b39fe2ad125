// Contenu de la page d'accueil du site de test : bandeaux, liste des paris, liens utiles, panier.
function h(tag, data, text, more) {
   return '<' + tag + ' data="app-' + data + '"' + (more || '') + '>' + text + '</' + tag + '>';
}
var rows = [['Ligue 1', 'Lyon - Paris', 'N°1001 1/N/2 Fin de valid. 20/12 21h00', ['1,05', '9,50', '25,00']],
   ['Ligue 1', 'Nice - Lens', 'N°1002 1/N/2 Fin de valid. 20/12 19h00', ['2,10', '3,20', '3,40']],
   ['Premier League', 'Arsenal - Chelsea', 'N°1003 1/N/2 Fin de valid. 21/12 17h30', ['1,85', '3,60', '4,20']],
   ['Top 14', 'Bayonne - Toulouse', 'N°1005 1/N/2 Fin de valid. 21/12 21h05', ['650,00', '40,00', '1,01']]];
var html = h('div', 'home|hm-ltopParisLabel', 'Top paris');
rows.forEach(function (r) {
   html += '<div>' + h('span', 'home|hm-ligueTitle', r[0]) + h('span', 'home|hm-tp-pictoSport-100', '⚽')
      + h('div', 'home|hm-lmatchTitle', r[1], ' onclick="location=\'/web/match/\'"') + h('p', 'home|marketTypeTopP', r[2]);
   ['1', 'N', '2'].forEach(function (o, i) {
      html += h('button', 'market-template|hm-outcome-' + o, o + '<br><span class="outcomeButton_value">' + r[3][i] + '</span>',
         ' class="outcomeButton"');
   });
   html += h('a', 'home|hm-moreBets', '+12', ' href="/web/match/"') + '</div>';
});
var links = [['lotoFoot', 'grilles/ouvertes/loto-foot'], ['resultatsLotoFoot', 'grilles/resultats/loto-foot'],
   ['combiBonus', 'combi-bonus'], ['prochainesGrillesLotoFoot', 'grilles/prochaines/loto-foot'],
   ['lotoRugby', 'grilles/ouvertes/loto-rugby'], ['listeParionsSport', 'Liste_A4_offre.pdf']];
html += '<div data="app-home|hm-relatedLinks">' + links.map(function (l) {
   return h('a', 'home|hm-relatedLink-' + l[0], l[1], ' href="/web/' + l[1] + '"');
}).join(' ') + '</div>';
document.body.insertAdjacentHTML('beforeend', '<div style="display:flex">' + h('div', 'home|hm-combiBonusLeftContent',
   h('h3', 'home-combi-bonus|hm-CombiBonusLabel', 'Combi bonus') + ' ' + h('h3', 'home-loto-sports|hm-LotoSportLabel', 'Loto Sports'),
   ' style="display:flex;gap:20px"') + '</div><main>' + html + '</main>');
document.querySelector('header').insertAdjacentHTML('beforeend', h('span', 'cart|nbreParisPanier', '', ' hidden'));
// Panier : un clic sur une cote la sélectionne ou la désélectionne ; le compteur est masqué à zéro.
document.querySelectorAll('.outcomeButton').forEach(function (b) {
   b.onclick = function () {
      b.classList.toggle('selected');
      var n = document.querySelectorAll('.outcomeButton.selected').length;
      var badge = document.querySelector('[data="app-cart|nbreParisPanier"]');
      badge.textContent = n;
      badge.hidden = n == 0;
   };
});
// Bandeau des cookies et smart banner (masquée pour la session une fois fermée).
document.body.insertAdjacentHTML('afterbegin', '<div id="popin"><button id="popin_tc_privacy_button_2">J\'accepte</button>'
   + '<button id="popin_tc_privacy_button_3">Continuer sans accepter</button></div>');
document.querySelectorAll('#popin button').forEach(function (b) {
   b.onclick = function () { document.getElementById('popin').remove(); };
});
if (!sessionStorage.getItem('smartBannerClosed')) {
   document.body.insertAdjacentHTML('afterbegin', h('div', 'layout|smartBanner', h('button', 'layout|smartBannerClose', 'X')
      + h('span', 'layout|smartBannerImg', 'PS') + h('div', 'layout|smartBannerTxt', 'L\'app Parions Sport Point de vente est disponible')
      + h('a', 'layout|smartBannerDownloadBtn', 'Télécharger', ' href="#"')));
   document.querySelector('[data="app-layout|smartBannerClose"]').onclick = function () {
      sessionStorage.setItem('smartBannerClosed', 'true');
      document.querySelector('[data="app-layout|smartBanner"]').remove();
   };
}
