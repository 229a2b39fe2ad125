# language: fr
Fonctionnalité: Loto Sports sur le site

  Scénario: L'offre Loto Sports du site
    Soit Ouvrir site PSPDVA
    Quand je suis sur une grille Loto-foot
    Alors Je suis redirige vers la page Loto Sports
    Et J arrive par defaut sur l onglet Grilles ouvertes
    Et Je vois toujours toutes les grilles proposees ordonnees par date de fin validite la plus proche
    Et Les grilles sont affichees sous la banniere "LOTO FOOT"
    Et Pour chaque grille avec pactole, je vois l information et le montant du pactole
    Et Je vois toute la ligne dediee au Pactole en gras
    Et Pour chaque grille, je vois le logo type de grille
    Et Je vois le numero de la grille et la date et l heure de validite
    Et Je vois l onglet "Prochaines grilles"
    Et L onglet "Resultats et rapports" est cliquable
    Et Je vois un bouton voir les grilles
    Et Je vois une section LIENS UTILES
    Quand Je clique sur une grille
    Alors Je suis redirige vers la page detail de la grille

  Scénario: Prochaines grilles du site
    Soit Ouvrir site PSPDVA
    Quand je suis sur une grille Loto-foot
    Et Je clique sur Prochaines grilles
    Alors J arrive sur l ecran Prochaines grilles
    Et Je vois les grilles jouables dans les prochains jours
    Et Je vois le placeholder "lotosport.consigneAucuneGrille"

  Scénario: Résultats et rapports du site
    Soit Ouvrir site PSPDVA
    Quand je suis sur une grille Loto-foot
    Et Je clique sur Resultats et rapports
    Alors J arrive sur l ecran Resultats et Rapports
    Et Je vois la liste des grilles resultees
    Et Je vois les filtres sur le type de grilles au dessus de la liste
    Et Les grilles sont ordonnees par l ordre decroissant
    Et Je vois trois boutons filtres LOTO FOOT, LOTO BASKET , LOTO RUGBY
    Et Chaque ligne contient un logo un numero et un rang
    Et Je vois le bouton filtre "Loto Foot"
    Quand Je clique sur le filtre "Loto Foot"
    Alors Le bouton "LOTO FOOT" passe en bleu
    Quand Je clique sur une grille "Loto Foot" 7 dans le page Resultats et Rapports
    Alors Je vois les resultats des matchs 1, N ou 2 ou mention Gagnant en vert
    Et Je vois le rapport avec nombre, gains et date de paiement
