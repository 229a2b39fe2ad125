# language: fr
Fonctionnalité: Page d'accueil de l'application

  Scénario: H19 je verifie les appels au back
    Alors Je verifie les appels
      | /v1/loto-sport/grids |
      | /v1/top-events       |
    Et Je verifie les appels avec verification du cache
      | /v1/combi-bonus      |
      | /v1/top-events       |
    Et Je verfie les appels page Accueil

  Scénario: H1 je reviens sur la page d accueil
    Quand Je clique sur le bouton details matches depuis le home page d un evenement
    Et Je reviens sur la Home page
    Alors Je suis sur la page d accueil

  Plan du scénario: H18 je verifie les appels du lancement
    Alors Je check l ordre d appels firebase et catalogue
    Et <catalogue>
    Et Le catalogue n est pas recharge
    Et Je verifie l appel des bases de donnees

    Exemples:
      | catalogue                          |
      | Je verifie la l appel au catalogue |
      | Le catalogue n est pas recharge    |

  Plan du scénario: H3 je selectionne des outcomes avec verification
    Quand Je selectionne <nombre> outcome avec verification

    Exemples:
      | nombre |
      | 2      |
      | 5      |

  Plan du scénario: H4 je selectionne des cotes hors limites
    Quand Je selectionne 1 outcome generant une erreur
    Et Je selectionne 1 outcomes combinables generant une erreur cote min
    Et Je selectionne <nombre> outcomes combinables avec des cotes max
    Et Je selectionne 2 outcomes combinables generant une erreur

    Exemples:
      | nombre |
      | 1      |
      | 2      |

  Scénario: H6 je selectionne trop d outcomes sur une ligne
    Quand Je selectionne 4 outcomes de la ligne 2

  Plan du scénario: H7 je deselectionne des outcomes
    Quand Je deselectionne <nombre> outcome

    Exemples:
      | nombre |
      | 2      |
      | 3      |

  Scénario: H8 je verifie le compteur du panier
    Alors Le compteur present sur le picto du floating action button est egale a 2

  Plan du scénario: H9 je verifie le contenu de la home
    Alors Je vois 4 paris affiches dans la home page
    Et Je vois que des markets de type <types>
    Et Je vois des markets "1/N/2" avec le numero et la date de fin de validite du pari
    Et Je vois le nom du championnat
    Et Je vois le nom de l event du pari
    Et Je vois un lien vers details matches affiche avec le nombres des autres markets associe au meme match
    Et Je vois le Picto sport associe pour le pari
    Et Je peux voir plusieurs types de markets

    Exemples:
      | types                                                |
      | "1/N/2" ou "Vainqueur" ou "Handicap" ou "Plus/Moins" |
      | "Handicap" ou "Plus/Moins" ou "Score" ou "Mi-temps"  |

  Scénario: H13 je suis en mode responsive
    Soit Je suis en mode mobile responsive

  Scénario: H16 je vois l advert
    Alors Je vois l advert

  Scénario: H16 je ne vois pas d advert
    Alors Je ne vois pas d advert

  Scénario: H17 je mets a jour l application obsolete
    Alors Je vois la popup obsolescence
    Quand Je clique sur le boutton obsolescence
    Alors Je ne vois pas la popup obsolescence

  Scénario: H1 je suis sur la page d accueil
    Alors Je suis sur la page d accueil

  Plan du scénario: H14 je consulte les parametres des cookies
    Quand Je clique sur en savoir plus
    Alors La page parametres s affiche
    Et Le Cookie Mesure d audience est active
    Et Le Cookie Publicite est <etat>
    Et Le Push Notification personnalises est decoche
    Quand Je clique sur le bouton fermer de Popup
    Et Je clique sur accepter
    Alors Le cookie Monster ne s affiche plus
    Et Je suis sur la page d accueil

    Exemples:
      | etat    |
      | decoche |
      | active  |

  Scénario: H15 j autorise les notifications
    Quand Je clique sur allow notifications
    Alors Je suis sur la page d accueil

  Scénario: H10 j ouvre le detail du premier evenement
    Quand Je clique sur le bouton details matches depuis le home page d un evenement

  Scénario: H2 je filtre sur le sport Rank Event
    Quand je selectionne le filtre sport de type Rank Event sur la Home page
    Alors les markets de type Vainqueur s affiche sur la home page

  Scénario: H9 je vois plus de paris qu attendu
    Alors Je vois 3 paris affiches dans la home page
