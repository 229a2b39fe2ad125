# language: fr
Fonctionnalité: Cotes Boostées dans l'application

  Scénario: J'ouvre la page Cotes Boostées
    Quand Je clique sur la page Cotes Boostees
    Alors Je suis sur la page Cotes Boostees
    Et Je suis redirige vers la page Cotes Boostees
    Et Je suis redirige vers les paris en combi bonus de l app PSPDVA
    Et Je suis redirige vers les paris en combi bonus de l application PSPDVA
    Et Je vois le titre de la page : Tous les combi bonus
    Et Je peux scroller pour voir plus d offre

  Scénario: Je n'ai pas ouvert la page Cotes Boostées
    Alors Je suis redirige vers la page Cotes Boostees

  Scénario: Les cotes boostées sont ordonnées
    Alors Je peux voir que les events sont ordonnes par date de fin de validite plus proche et par index

  Plan du scénario: Je filtre les cotes boostées par sport
    Alors Je vois en dessous du header les filtres sports sous forme de picto
    Et Je vois tout l offre affiche dans la page Cotes Boostees
    Quand Je filtre dans la page cotes boostees sur le sport "<sport>"
    Alors Je vois uniquement l offre du sport "<sport>" dans la page cotes boostees
    Et on affiche uniquement l offre "<sport>" dans la page Combi bonus
    Et Je vois en dessous du header le filtre "<sport>" selectionne
    Quand Je clique sur le filtre "Tous" de cotes boostees
    Alors le filtre "<sport>" est deselectionne

    Exemples:
      | sport  |
      | Foot   |
      | Basket |

  Scénario: Je filtre les combibonus par date et par sport
    Quand je filtre par date les events au niveau combibonus
    Alors le nombre de matchs est mis a jour au niveau combibonus
    Et les events affiches correspondent aux dates choisies
    Quand je filtre par un sport les paris dans la page combibonus
    Alors les events affiches correspondent au sport choisi dans la page combibonus

  Plan du scénario: Je mets des cotes boostées au panier puis les retire
    Soit Je vois 2 combi bonus au niveau de la section Combi Bonus
    Et je vide le panier
    Et Je ne vois aucun pari dans ma selection combi-bonus
    Quand Je selectionne <nb> cotes boostees
    Alors la cote passe en bleu
    Et Le compteur du panier est incremente
    Quand Je deselectionne 1 cotes boostees
    Alors la cote passe en blanc
    Et le compteur du panier est decremente

    Exemples:
      | nb |
      | 1  |
      | 3  |

  Plan du scénario: Je valide trop de cotes boostées
    Quand Je clique sur le bouton valider cotes boostees
    Alors Je vois le message d erreur "<message>" affiches dans la zone de synthese au-dessus du bouton VALIDER CombiBonus

    Exemples:
      | message                                               |
      | Vous avez atteint le nombre maximum de cotes boostées |
      | Vous avez atteint le nombre maximum de paris          |

  Scénario: Je sélectionne des paris éligibles au combi boost
    Quand Je selectionne 2 outcomes eligibles au combi booste
    Alors Je vois le picto d eligibilite affiche a gauche de mes selections

  Scénario: Une sélection de mon panier n'est pas éligible
    Alors Je vois le picto d eligibilite affiche a gauche de mes selections

  Scénario: La page Cotes Boostées appelle le service des combi bonus
    Quand Je clique sur la page Cotes Boostees
    Alors Je verfie les appels page Cotes Boostees

  Scénario: Je sélectionne de nouveau une cote boostée déjà sélectionnée
    Quand Je selectionne 1 cotes boostees
    Et Je selectionne 1 cotes boostees
    Alors Le compteur du panier est incremente
