# language: fr
Fonctionnalité: Loto Sport, grilles ouvertes sur le site

  Contexte:
    Soit Ouvrir site PSPDVA

  Scénario: J1 la page des grilles ouvertes
    Soit je suis sur la page Grille ouverts

  Scénario: J2 grilles en vente
    Soit Il y a une grille "Loto Foot" de type 7 avec pactole ouverte a la vente
    Et Il y a une grille "Loto Foot" de type 15 ouverte a la vente

  Scénario: J3 J4 ouvrir une grille et lire son détail
    Quand Je clique sur une grille loto foot 7
    Alors Je vois le detail de la grille
    Et Je vois la grille affichee
    Et Je vois le numero de tous les matchs dans la liste
    Et Je vois les cases cliquables pour chaque match
    Et Je vois de chaque cote des cases le nom des deux equipes
    Et Je vois la mise a gauche, le nombre de double au centre et le nombre de tripe a droites
    Et Je vois le numero de la grille, le jour et l heure de fin de validite
    Et Je vois les deux bouttons Supprimer et dupliquer en haut a droite de l ecran

  Scénario: J7 remplir des grilles
    Quand Je clique sur une grille loto foot 7
    Et Je remplis 2 grilles completes
    Alors Le nombre des grilles actives est inferieur a 8
    Et Je vois les boutons + et dupliquer
    Et Je verifie le nombre total des grilles

  Plan du scénario: J8 dupliquer une grille, ajouter une grille vide
    Quand Je clique sur une grille loto foot 7
    Et je tape sur une case d un match de la grille
    Et <action>
    Alors Je vois une nouvelle grille avec les memes cases cochees que precedemment
    Quand Je clique sur le bouton +
    Alors Je vois une nouvelle grille vide

    Exemples:
      | action                         |
      | je clique sur Dupliquer        |
      | Je vois le detail de la grille |

  Scénario: J9 valider une grille
    Quand Je clique sur une grille loto foot 7
    Et je tape sur une case d un match de la grille
    Alors Le boutton valider ma grille se transforme en "Valider ma grille" et devient bleu
    Et Je vais pouvoir valider ma grille

  Scénario: J9 valider une grille cochee sur chaque match
    Quand Je clique sur une grille loto foot 7
    Et je tape sur au moins sur une case de chaque match
    Alors Le boutton valider ma grille se transforme en "Valider ma grille" et devient bleu
    Et Je vais pouvoir valider ma grille

  Scénario: J10 sauvegarder la grille jouée
    Quand Je clique sur une grille loto foot 7
    Et je tape sur une case d un match de la grille
    Alors Je sauvegarde les infos completes de ma pdj
    Et Je sauvegarde les infos de ma pdj

  Scénario: J6 J8 J9 une grille cochée sur chaque match, dupliquée
    Quand Je clique sur une grille loto foot 7
    Alors Je vois et verifie les pourcentages et la repartition des enjeux
    Quand je tape sur au moins sur une case de chaque match
    Alors Le bouton valider ma grille est cliquable
    Quand je clique sur Dupliquer
    Alors Je vois une nouvelle grille creee avec les memes cases cochees que precedemment
