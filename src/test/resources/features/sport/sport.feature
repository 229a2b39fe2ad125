# language: fr
Fonctionnalité: Page Sports

  Plan du scénario: Filtres sports dépliés par défaut
    Soit Je suis redirige vers la page Sport
    Alors Je vois les <nombre> premiers filtres sports et leurs chevrons a l etat deplie par defaut

    Exemples:
      | nombre |
      | 3      |
      | 4      |

  Plan du scénario: Toute l'offre d'un sport
    Soit Je clique sur le bouton Toute l offre d un sport
    Alors Je suis redirige vers toute l offre du sport en question
    Quand Je clique sur ce bouton retour au niveau de la page Toutes offre
    Et Je clique sur toute l offre du sport "<sport>"
    Alors Je vois uniquement l offre du sport "<sport>" dans la page sports

    Exemples:
      | sport    |
      | Foot     |
      | Football |

  Scénario: Une compétition de la page Sports
    Soit Je clique sur l une des competitions
    Alors Je suis redirige vers toutes les offres de celle-ci dans la page Sport
    Quand Je clique sur le bouton retour au niveau de la page match
    Alors Je suis redirige vers la page Sport

  Scénario: Etat du scroll conservé au retour sur toute l'offre
    Soit Je remonte tout en haut de l ecran
    Quand Je scroll vers le bas
    Et Je clique sur l une des competitions
    Et Je swipe a gauche
    Alors Je conserve l etat du scroll precedemment effectue
    Et Je suis sur la page de toute l offre du sport selectionne avec conservation de l etat du scroll
    Et Le contenu de la page se rafraichit

  Scénario: Etat du scroll relevé après le défilement
    Soit Je scroll vers le bas
    Et Je scroll vers le bas
    Quand Je clique sur ce bouton retour au niveau de la page Toutes offre
    Et Je clique sur le bouton Toute l offre d un sport
    Alors Je conserve l etat du scroll precedemment effectue

  Scénario: Afficher plus de compétitions
    Soit J ai plus que 6 competitions au niveau d un filtre
    Et Je vois le bouton Afficher plus
    Quand Je clique sur le bouton Afficher plus
    Alors Je vois le reste des competitions diponibles
    Et J ai moins que 6 competitions au niveau d un filtre
    Et Je ne vois pas le bouton Afficher plus

  Scénario: Pas de bouton Afficher plus sous le nombre de compétitions
    Soit J ai moins que 12 competitions au niveau d un filtre
    Alors Je ne vois pas le bouton Afficher plus

  Plan du scénario: Offre filtrée par market
    Soit Je filtre sur le market "<market>"
    Alors Je vois uniquement l offre correspondant au market "<market>" dans la page sports

    Exemples:
      | market   |
      | Buteur   |
      | Mi-temps |
