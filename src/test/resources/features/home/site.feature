# language: fr
Fonctionnalité: Page d'accueil du site

  Scénario: H1 H11 H12 H14 H19 je parcours l accueil du site
    Soit Ouvrir site PSPDVA
    Quand Je clique sur le bouton continuer sans accepter
    Et Je clique sur le menu Resultats
    Et Je clique sur le logo PDV
    Alors Je suis sur la page d accueil
    Et Le cookie Monster ne s affiche plus
    Et Je vois un bandeau de gauche
    Et Je vois la section combi bonus en premiere position
    Et Je vois la section combi bonus en premiere position et la section Loto Sports en deuxieme position
    Quand Je scrolle jusqu a voir la section Liens Utiles
    Alors Je vois affiche les liens utiles de la page
    Et Je peux cliquer sur chaque lien utile
    Et Je verifie les liens utiles de la categorie "Loto Foot"
    Et Je vois dans le header un menu Cotes Boostees
    Et Je vois dans le header un menu Loto sports
    Et Je vois dans le header un menu paris ouverts
    Et Aucun appel effectue vers le back

  Plan du scénario: H5 H6 H8 H9 H10 je selectionne des cotes et j ouvre le detail d un evenement
    Soit Ouvrir site PSPDVA
    Alors Le compteur est absent
    Quand Je selectionne 4 outcomes meme event cas limite paris simples
    Et Je selectionne 2 outcomes de la ligne 3
    Alors Le compteur present sur le picto du floating action button est egale a 6
    Quand Je selectionne 2 outcome avec une cote inferieur a "1,50"
    Et Je selectionne 2 outcome avec la cote haute
    Et Je selectionne 1 outcome avec une cote superieur a "<seuil>"
    Et Je clique sur le bouton details matches depuis le home page d un evenement
    Alors Je vois la market affiche avec la Template sur trois colonnes

    Exemples:
      | seuil  |
      | 25,00  |
      | 900,00 |

  Scénario: H13 je masque la smart banner
    Soit Je suis en mode mobile responsive
    Et Ouvrir site PSPDVA
    Quand Je visualise le contenu de la smart banner affichee en haut de la page
    Alors Une croix de masquage est affichee a gauche conformement aux maquettes
    Et Le logo Parions Sport est affiche a droite de la croix
    Et La description L app Parions Sport Point de vente est disponible est affichee a droite du logo
    Et Un bouton Telecharger est affiche a droite
    Quand Je clique sur la croix du masquage a gauche
    Alors La Smart banner disparait le temps de la session de navigation
    Quand Je clique sur le logo PDV
    Alors La Smart banner disparait le temps de la session de navigation
