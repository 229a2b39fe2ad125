# language: fr
Fonctionnalité: Paris ouverts sur le site

  Contexte:
    Soit Ouvrir site PSPDVA
    Et Je clique sur la page Paris-ouverts

  Scénario: PO-5 Je parcours le menu des competitions et les pages sport
    Alors J arrive sur une page affichant mes filtres sport
    Et Je vois la liste des sports
    Quand Je clique sur le bouton voir tout
    Et Je clique sur toutes les competitions
    Et Je clique sur toute l offre
    Et Je clique sur une competition
    Alors Je suis redirige vers toutes les offres de celle-ci
    Quand Je reviens sur la page precedente
    Et Je vais sur les offres du sport "football"
    Et Je clique sur toute l offre cotes boostees

  Plan du scénario: PO-6 Je filtre la liste par libelle de market
    Quand Je filtre sur le libelle market "<market>"
    Alors Je vois uniquement les offres du libelle market "Handicap"

    Exemples:
      | market   |
      | Handicap |
      | Buteur   |

  Scénario: PO-8 Je vois la page match : en-tete, markets plies et deplies, pronostics
    Soit Je clique sur le bouton details matches depuis le home page d un evenement
    Alors Je suis redirige vers la page matches de l evenement
    Et Je vois la liste de tout les markets associes a ce match
    Et Je vois la liste des markets associe a ce match
    Et Je vois dans le header le nom des deux equipes et les noms des joueurs
    Et Je vois du pays avec le nom du championnat
    Et Je vois les 2 premiers types de markets deplies par defaut
    Et Je vois le reste des types de markets plies
    Et Je vois 2 onglets stickes au scroll
    Et Je vois la liste des pronostics associes pour les 2 markets
    Quand Je clique sur le chevron du premier market
    Alors Le market est plie
    Et Je ne vois pas la liste des pronostics associes
    Quand Je clique sur un market deplie
    Alors Je vois la liste des pronostics associe a cet market
    Et je suis redirige vers l url de stats betradar associe
    Et le picto forum ne s affiche pas

  Scénario: PO-10 Je prends et je rends des cotes
    Quand Je selectionne une cote
    Alors Le panier est incremente et la couleur du bouton de la cote changer de couleur
    Quand Je selectionne une cote
    Alors Le panier est incremente et la couleur du bouton de la cote changer de couleur
    Quand Je deselectionne 1 outcome de mes outcomes selectionnees
    Alors Le panier est incremente et la couleur du bouton de la cote changer de couleur
    Quand Je selectionne 1 outcome au niveau de la page paris ouverts

  Plan du scénario: PO-11 Je vois les markets rank de la liste
    Soit Je vais sur les offres du sport "football"
    Alors Je vois des markets de type rank avec le numero et la date de fin de validite
    Et Je vois le Picto sport associe pour le pari dans Paris Ouverts
    Et Je vois le nom de l event du pari dans Paris Ouverts
    Et Je vois les <premiers> premiers affiche
    Et Je vois la market affiche avec la Template sur une colonne
    Et Je vois le bouton afficher plus en dessous des 3 lignes

    Exemples:
      | premiers |
      | 3        |
      | 2        |

  Scénario: PO-12 Je vois les bandeaux des jours et les dates de fin de validite
    Soit Je vais sur les offres du sport "football"
    Alors Je vois dans le header l intitule "Aujourd’hui"
    Et Je vois dans le header l intitule "Demain"
    Et Je vois dans le header l intitule "Lendemain"
    Et Je vois le bandeau date avec l intitule "Demain" en dessous des filtre sports
    Et Le bandeau de la date avec l intitule "Aujourd’hui" n est plus affiche
    Et J ai des matches dont la date de fin de validite est aujourd hui
