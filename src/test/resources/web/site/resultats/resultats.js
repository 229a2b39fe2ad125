// Pages Résultats du site de test, construites d'après leur adresse.
var p = location.pathname, h = '', m = '';
function e(tag, data, text, attrs) {
   return '<' + tag + ' data="' + data + '"' + (attrs || '') + '>' + text + '</' + tag + '> ';
}
function r(data, text) {
   return e('span', 'app-results-event|' + data, text);
}
if (/combi-bonus$/.test(p)) {
   [['Samedi 12 octobre', 'Football', 'Gagné'], ['Vendredi 11 octobre', 'Tennis', 'Perdu']].forEach(function (c) {
      h += e('div', 'app-combibonus-results|res-dateParisCote', c[0]) + e('div', 'app-combibonus-results|res-event',
         e('span', 'app-combibonus|res-cb-pictoSport-' + c[1], 'o') + e('span', 'app-combibonus|res-cb-sportLabel', c[1])
         + e('span', 'app-combibonus|res-cb-resultCombiB', c[2]) + e('span', 'app-combibonus|res-cb-validDate', c[0])
         + e('span', 'app-combibonus|res-cb-marketType', '1N2') + e('span', 'app-combibonus|res-cb-matchTitle', 'A - B')
         + e('span', 'app-combibonus|res-cb-resultMatch', '2 - 1'));
   });
} else if (/paris-termines\/./.test(p)) {
   h = e('h2', 'app-results-event|ligueCompletedLabel', 'Toute l\'offre - Paris terminés');
   [['Vendredi 2 janvier', 'football', 'Ligue 1'], ['Jeudi 1 janvier', 'football', 'Ligue 1'],
         ['Mercredi 31 décembre', 'tennis', 'ATP']].forEach(function (c) {
      if (p.indexOf(c[1]) > 0 || /tous-sports/.test(p)) {
         h += r('res-dateParisCote', c[0]) + e('div', 'app-results-event|res-match', r('res-pac-dateFin', 'Terminé')
            + r('res-matchTitle', 'A - B') + r('res-leagueTitle', c[2]) + r('res-pictoSport-' + c[1], 'o')
            + e('button', 'app-market-template|res-outcome', '1', ' class="outcomeButton_value resulted"'));
      }
   });
   m = /football/.test(p) ? ' class="filtres"' : '';
}
if (/paris-termines/.test(p)) {
   h = '<button class="go-back mobile-only" onclick="document.body.className=\'ouvert\'">Retour</button><div' + m + '>'
      + e('span', 'app-menu-competition|po-sportLabel', 'Football')
      + e('a', 'app-menu-competition|po-linkAllCompetitions', 'Tout', ' href="/web/resultats/paris-termines/football"')
      + e('a', 'app-menu-competition|po-leagueLabel', 'Ligue 1', ' href="/web/resultats/paris-termines/football/ligue-1"')
      + '</div>' + h;
}
document.body.insertAdjacentHTML('afterbegin', '<style>@media (min-width: 600px) { .mobile-only { display: none } }'
   + ' @media (max-width: 599px) { .filtres { display: none } .ouvert .filtres { display: block } }</style>' + h);
