# language: fr
Fonctionnalité: Cotes Boostées du site

  Scénario: J'ouvre la page Cotes Boostées du site
    Soit Ouvrir site PSPDVA
    Quand Je clique sur la page Cotes Boostees
    Alors Je suis redirige vers les paris en combi bonus de l application PSPDVA
    Et Je vois le sous titre : Tous les combi bonus du jour et Liste des combi bonus du jour et des jours a venir
    Et Je ne vois pas le bouton voir tous les combi bonus

  Scénario: Le bloc combi bonus de l'accueil
    Soit Ouvrir site PSPDVA
    Alors J ai des offres Combi bonus
    Et Je vois un bouton voir tous les combi bonus
    Et Je vois uniquement l offre combi bonus avec la date de fin de validite la plus proche et le plus petit index
    Et Je vois le titre de la page : Tous les combi bonus

  Scénario: Les combi bonus du site sont triés par date
    Soit Ouvrir site PSPDVA
    Quand Je clique sur le bouton voir tous les combi bonus
    Alors Je vois les combi bonus tries par date de fin de validite de la plus proche a la plus eloignee dans le temps
    Et Je vois l offre combi bonus sectionnee par date Aujourd hui demain etc

  Plan du scénario: Le contenu d'un combi bonus du site
    Soit Ouvrir site PSPDVA
    Quand Je clique sur le bouton voir tous les combi bonus
    Alors Je vois le label de la competition avec "<sport>" comme sport
    Et Je vois la liste des matchs de mon combi bonus avec "<sport>" comme sport
    Et Je vois la liste des paris choisis pour chaque evenement du combi bonus avec "<sport>" comme sport
    Et Je vois la cote totale avant bonus barree avec "<sport>" comme sport
    Et Je vois un combi bonus "<sport>" en label et le picto "Football"
    Et Je vois un combi bonus de type de pari "<type>"
    Et Je vois la cote avec le bonus de mon combi bonus que je peux selectionner avec "<sport>" comme sport

    Exemples:
      | sport     | type      |
      | Ligue 1   | Buteur    |
      | Ligue 1   | Handicap  |
      | ATP Paris | Vainqueur |

  Plan du scénario: Je mets des cotes boostées du site au panier
    Soit Ouvrir site PSPDVA
    Quand Je clique sur le bouton voir tous les combi bonus
    Alors Je n ai aucun combi-bonus selectionne
    Et Je ne vois aucun pari dans ma selection combi-bonus
    Et Le bouton cote est mise en orange
    Quand Je selectionne <nb> cotes boostees
    Alors la cote passe en bleu
    Et Le compteur du panier est incremente
    Et Je selectionne 1 cotes boostees du nouveau sport "ATP"

    Exemples:
      | nb |
      | 2  |
      | 3  |
