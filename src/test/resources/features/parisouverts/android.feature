# language: fr
Fonctionnalité: Paris ouverts sur Android

  Scénario: PO-1 J ouvre la page Paris ouverts et je m y deplace
    Soit Je clique sur la page Paris-ouverts
    Alors Je suis redirige vers la page Paris Ouverts
    Quand Je scrolle down dans la page
    Et Je scrolle up dans la page paris ouverts
    Et Je scroll en bas
    Et Je scrolle en haut
    Et Je suis sur la page Paris ouverts
    Quand Je reviens sur la page precedente
    Alors Je suis redirige vers la page Paris Ouverts

  Plan du scénario: PO-2 Je filtre les paris ouverts par un sport
    Soit Je vois tout l offre affiche dans la page paris ouverts
    Et Je vois les sports ordonnes par ordre de contribution semblable a celui dans le bandeau sport
    Et Je vois des events
    Et Je peux voir le filtre sport
    Et Je peux slider de droite a gauche dans mes filtres sports
    Et Je peux slider de gauche a droite dans mes filtres sports
    Et Je vois en dessous du header le filtre "Tous" selectionne de paris ouverts
    Et Le filtre "Tous" est selectionne
    Quand Je filtre dans la page paris ouverts sur le sport "<sport>"
    Alors Je vois uniquement l offre du sport "Foot" dans la page paris ouverts
    Et Les events affiches correspondent bien au filtre
    Et Je vois le filtre "Foot" s entourer d un cercle bleu
    Et Le filtre "Tous" est deselectionnee
    Quand Je clique sur le filtre "Foot" de paris ouverts
    Alors Je vois le cercle bleu disparaitre du filtre "Foot"
    Quand Je filtre par un sport les events
    Et filter les events sur "Foot"
    Alors Le filtre "Foot" est selectionne
    Quand Je scrolle down dans la page
    Alors Je ne vois pas le filtre sport
    Quand Je scrolle up dans la page paris ouverts
    Alors Je peux voir le filtre sport

    Exemples:
      | sport  |
      | Foot   |
      | Hockey |

  Scénario: PO-3 Je selectionne plusieurs sports du bandeau
    Soit Je selectionne un ou plusieurs sports de l offre depuis le bandeau Sports
    Alors Je vois la page se mettre a jour avec uniquement les offres de ces sports
    Quand Je clique sur le bouton Filtrer les competitions
    Alors Je vois apparaitre un ecran de filtres avec les sports selectionnes
    Et Je vois la case Toutes les competitions qui est cochee pour les sports en question
    Quand Je ferme l ecran filtre competition
    Et Je deselectionne l un des sports selectionnes depuis le bandeau Sports
    Alors Je vois uniquement l offre du sport "Basket" dans la page paris ouverts
    Quand Je clique sur le bouton Filtrer les competitions
    Alors Je vois apparaitre un ecran de filtres avec les sports selectionnes

  Plan du scénario: PO-4 Je filtre les paris ouverts par competition
    Soit Je vois le bouton Filtrer les competitions est affiche
    Quand Je clique sur le bouton Filtrer les competitions
    Alors Je vois l ecran des filtres
    Et Je vois apparatre un ecran de filtres avec le sport "Foot" deplie par defaut
    Et Je vois l ensemble des competitions avec une checkbox à cote de chaque competition decochee
    Et Je vois l ensemble des competitions unitaires "Foot" decochees
    Et Je vois la case Toutes les competitions de ce sport decochee
    Quand Je coche la case du "Ligue_1"
    Et Je ferme l ecran filtre competition
    Alors Je vois le bouton filtrer les competitions avec entre parentheses le nombre "1"
    Et Je vois dans la liste des paris ouverts uniquement les evenements "<competition>"
    Quand Je clique sur le bouton Filtrer les competitions
    Alors Le bouton Reinitialiser scrolle avec le contenu
    Quand Je scrolle up dans la page paris ouverts
    Alors Je vois un bouton reinitialiser au dessus des sports que j ai selectionnes
    Quand Je selectionne certaines competitions
    Et Je fais une tape sur le bouton reinitialiser
    Alors Je vois la ou les competitions precedemment cochees, se decocher
    Quand Je coche Toutes les competitions pour ce sport
    Alors les competitions de ce sport sont deselectionnees
    Quand Je ferme l ecran filtre competition
    Alors Je vois toute l offre sans aucun filtre
    Quand Je scrolle down dans la page
    Alors Le bouton Filtrer les competitions scrolle avec le contenu

    Exemples:
      | competition |
      | Ligue_1     |
      | Ligue_2     |

  Scénario: PO-14 J intercepte l appel de la page Paris ouverts
    Alors Je verfie les appels page Paris-ouverts
