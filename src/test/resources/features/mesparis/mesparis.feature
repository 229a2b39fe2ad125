# language: fr
Fonctionnalité: Mes paris sur l'application

  Plan du scénario: J15 Je vois Mes paris vide
    Quand Je clique sur l onglet Mes PARIS
    Alors Je suis sur l onglet Mes Paris
    Et Je vois le picto Mes PARIS vide
    Et Je vois le texte Vous n avez aucun pari
    Et Je vois le texte historique "<cle>"
    Et Je vois le texte "panier.mentions"
    Et Je vois le bouton "mesparis.bouton.commencer" au niveau de l onglet Mes PARIS
    Quand Je clique sur le bouton commencer a parier depuis l onglet Mes PARIS

    Exemples:
      | cle                        |
      | panier.mesparis.historique |
      | panier.mentions            |

  Scénario: J16 Je vide Mes paris
    Alors Je peux voir le bouton supprimer
    Quand Je clique sur le bouton supprimer mes paris
    Et Je n’ai aucun pari dans mes paris
    Alors Je vois le picto Mes PARIS vide

  Plan du scénario: J18 Je vois l'horloge des paris en attente et je filtre Mes paris
    Alors horloge en attente affichee sur le header
    Quand Je clique sur le filtre "<filtre>" dans mes paris
    Alors Je ne vois que les paris "EN COURS"
    Quand Je clique sur le filtre "TERMINES" dans mes paris
    Alors Je ne vois que les paris "TERMINES"
    Et horloge en attente ne s affiche pas sur le header

    Exemples:
      | filtre   |
      | EN COURS |
      | PERDUS   |

  Plan du scénario: J19 Je vois la popin d'erreur de Mes paris
    Alors Je vois la popin d erreur "<titre>" et du texte suivant : "Une erreur est survenue"
    Et Je vois le bouton fermer popup Mes paris
    Et Je vois le bouton Carte des Points de Vente

    Exemples:
      | titre  |
      | Oups   |
      | Erreur |

  Plan du scénario: J17 Je retrouve dans Mes paris le pari validé
    Quand Je selectionne 2 outcome avec verification
    Et Je clique sur le panier
    Alors Je peux voir les pictos combi boost sur chacune de mes selections eligibles
    Quand Je valide ma selection
    Et Je clique sur l onglet Mes PARIS
    Alors Je vois le recap de mon pari "<cle>"
    Et Je vois le picto horloge dans le header et dans la ligne de chaque pari
    Quand Je clique sur le chevron de la prise de jeu dans mes Paris
    Alors Je peux voir la mise dans mes paris
    Et Je peux voir le gains potentiel dans mes paris
    Et Je vois La mise totale de la prise du jeu validee sur mes Paris
    Et Je vois le gain potentiel de la prise du jeu validee sur mes Paris
    Et Pour chaque evenement je vois l intitule sur mes Paris
    Et Pour chaque evenement je vois le numero sur mes Paris
    Et Pour chaque evenement je vois les pronostics sur mes Paris
    Et Pour chaque evenement je vois le nom de l event sur mes Paris
    Et Je peux voir la date de l event dans mes paris
    Et Je vois la prise de jeux affiche en haut de la liste
    Et Je peux voir le combi boost dans mes paris identique a celui precedemment dans mon panier

    Exemples:
      | cle                    |
      | mesparis.recap.pari    |
      | panier.vide.texte      |
